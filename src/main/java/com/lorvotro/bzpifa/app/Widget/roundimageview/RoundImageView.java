package com.lorvotro.bzpifa.app.Widget.roundimageview;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Circular image (head images), on the RoundedImageView library; centre-cropped unless the layout sets a scale type.
 */
public class RoundImageView extends RoundedImageView {

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOval(true);
        // A scaleType given in the layout is kept; attrs must be non-null, so create this from a
        // layout.
        if (attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "scaleType") == null) {
            setScaleType(ScaleType.CENTER_CROP);
        }
    }
}
