/*
 * Reads screen metrics from a context's display: size in pixels, dp-to-pixel conversion and the
 * status bar height.
 */
package com.lorvotro.bzpifa.app.Util;

import android.content.Context;

public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** dp to px */
    public static int getPixel(Context context, int dp) {
        // Adding 0.5 rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // When the system has no status_bar_height resource, it falls back to 25 dp converted to
        // pixels.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : getPixel(context, 25);
    }
}
