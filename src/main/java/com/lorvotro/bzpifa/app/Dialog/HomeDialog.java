/*
 * Promotion dialog that starts loading imageUrl into its image while it is built. Chained setters
 * attach one listener to two views and another to the close view.
 */
package com.lorvotro.bzpifa.app.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.Util.GlideImageLoader;

/**
 * Promotion pop-up: the image and its button lead on ("go"), the close button cancels.
 */
public class HomeDialog extends Dialog {

    public HomeDialog(Context context, String imageUrl) {
        super(context, R.style.AlertDialog1);
        setContentView(R.layout.dialog_home);
        // Image loading starts in the constructor, before a caller can attach any listener.
        GlideImageLoader.LoaderImg(context, imageUrl).into((ImageView) findViewById(R.id.iv_home_img));
    }

    /**
     * The same listener is set on both views, so tapping the image or the text button does the
     * same thing.
     */
    public HomeDialog setOnGoClickListener(View.OnClickListener cl) {
        findViewById(R.id.iv_home_img).setOnClickListener(cl);
        findViewById(R.id.tv_go).setOnClickListener(cl);
        return this;
    }

    public HomeDialog setOnCancelClickListener(View.OnClickListener cl) {
        findViewById(R.id.tv_close).setOnClickListener(cl);
        return this;
    }
}
