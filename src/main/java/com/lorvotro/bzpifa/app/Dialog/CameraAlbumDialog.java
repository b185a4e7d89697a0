/*
 * Picker dialog built from dialog_camera_album in the AlertDialog1 style and stretched to the full
 * window width. Callers attach a listener to each of its three buttons through setters that return
 * the dialog, so the calls can be chained.
 */
package com.lorvotro.bzpifa.app.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.lorvotro.bzpifa.app.R;

/**
 * Full-width sheet with camera, album and cancel buttons.
 */
public class CameraAlbumDialog extends Dialog {

    public CameraAlbumDialog(Context context) {
        super(context, R.style.AlertDialog1);
        setContentView(R.layout.dialog_camera_album);
        // The window attributes are copied, widened to MATCH_PARENT and written back; without
        // setAttributes the new width is not applied.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(attributes);
    }

    public CameraAlbumDialog setOnCameraClickListener(View.OnClickListener cl) {
        findViewById(R.id.tv_camera).setOnClickListener(cl);
        return this;
    }

    public CameraAlbumDialog setOnAlbumClickListener(View.OnClickListener cl) {
        findViewById(R.id.tv_album).setOnClickListener(cl);
        return this;
    }

    /**
     * No setter dismisses the dialog, so each listener has to call dismiss itself.
     */
    public CameraAlbumDialog setOnCancleClickListener(View.OnClickListener cl) {
        findViewById(R.id.tv_cancel).setOnClickListener(cl);
        return this;
    }
}
