/*
 * Tints the system bars by laying a colored view in the decor view under each bar that the window
 * has translucent. The window flags are read once, in the constructor, so translucency must be set
 * before this is created. Each view starts hidden with a default color. The setters show, hide,
 * recolor or fade them. Every setter does nothing for a bar whose view was never added.
 */
package com.lorvotro.bzpifa.app.Util;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Tints the system bars of a window that is translucent when this is created, with a view laid
 * under each bar in the decor view (the SystemBarTint API).
 */
public class SystemBarTintManager {

    private View mStatusBarTintView;
    private View mNavBarTintView;

    public SystemBarTintManager(Activity activity) {
        int flags = activity.getWindow().getAttributes().flags;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Only bars flagged translucent get a tint view; the other field stays null.
        if ((flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0) {
            mStatusBarTintView = addTintView(activity, decor, ScreenUtil.getStatusBarHeight(activity), Gravity.TOP);
        }
        if ((flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0) {
            int id = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            // If the system lacks the navigation_bar_height resource, the height is 0 and the view
            // takes no space.
            int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
            mNavBarTintView = addTintView(activity, decor, height, Gravity.BOTTOM);
        }
    }

    private static View addTintView(Activity activity, ViewGroup decor, int height, int gravity) {
        View view = new View(activity);
        view.setBackgroundColor(0x99000000);
        // Hidden until the matching set...TintEnabled(true) call.
        view.setVisibility(View.GONE);
        // The decor view gets FrameLayout params, and the gravity pins the view to the top or
        // bottom edge at full width.
        decor.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height, gravity));
        return view;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        if (mStatusBarTintView != null) {
            mStatusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    public void setNavigationBarTintEnabled(boolean enabled) {
        if (mNavBarTintView != null) {
            mNavBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    public void setStatusBarTintResource(int res) {
        if (mStatusBarTintView != null) {
            // A resource background replaces the default color set in addTintView.
            mStatusBarTintView.setBackgroundResource(res);
        }
    }

    public void setStatusBarAlpha(float alpha) {
        if (mStatusBarTintView != null) {
            // Alpha fades the whole view, including its background, and leaves its visibility
            // unchanged.
            mStatusBarTintView.setAlpha(alpha);
        }
    }
}
