package com.lorvotro.bzpifa.app.Widget.autogridview;

import android.content.Context;
import android.util.AttributeSet;

import com.lorvotro.bzpifa.app.Widget.noscrollgridview.NoScrollGridView;

/**
 * Full-height GridView inflated from layouts; the measuring is NoScrollGridView's.
 */
public class AutoGridView2 extends NoScrollGridView {

    /**
     * The only constructor is the layout-inflation one, so this view is built from XML.
     */
    public AutoGridView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
