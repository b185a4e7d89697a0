package com.lorvotro.bzpifa.app.Widget.horizonScrollTextView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * One-line text that scrolls sideways without end (marquee) when it is wider than the view.
 */
public class HorizonScrollTextView extends TextView {

    public HorizonScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Marquee scrolling needs a single line; MARQUEE ellipsize with repeat limit -1 scrolls
        // for ever instead of cutting the text.
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    public void setText(Context context, String text) {
        setText(text);
        // a marquee runs only on a selected or focused TextView
        setSelected(true);
    }
}
