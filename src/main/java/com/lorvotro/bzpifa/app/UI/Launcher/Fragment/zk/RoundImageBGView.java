package com.lorvotro.bzpifa.app.UI.Launcher.Fragment.zk;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * The rounded banner image (corner radius set in banner_item).
 */
public class RoundImageBGView extends RoundedImageView {

    /**
     * Only the XML constructor exists, so this view can only be inflated from a layout.
     */
    public RoundImageBGView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
