// Stand-in for SmartRefreshLayout 1.x ClassicsFooter: only the members this app calls.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends TextView implements RefreshFooter {
    private final GradientDrawable icon = new GradientDrawable();

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // The text stays fixed here, unlike the library's footer, which changes it while loading.
        setText("上拉加载更多");
        icon.setShape(GradientDrawable.OVAL);
        icon.setColor(0xFF999999);
        setDrawableSize(16);
    }

    public ClassicsFooter setDrawableSize(float dp) {
        int px = (int) (dp * getResources().getDisplayMetrics().density);
        icon.setBounds(0, 0, px, px);
        setCompoundDrawables(icon, null, null, null);
        return this;
    }

    @Override
    public View getView() {
        return this;
    }
}
