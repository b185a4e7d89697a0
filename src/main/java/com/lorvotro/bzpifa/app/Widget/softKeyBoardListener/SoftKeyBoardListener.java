/*
 * Watches the decor view's global layouts and compares the visible window height with the last
 * recorded one. A drop of more than 200 px reports the keyboard shown, and a rise of more than 200
 * px reports it hidden. Each report passes the change in height.
 */
package com.lorvotro.bzpifa.app.Widget.softKeyBoardListener;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes, from changes of the window's visible height.
 */
public class SoftKeyBoardListener {

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    public static void setListener(Activity activity, final OnSoftKeyBoardChangeListener listener) {
        final View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Per-listener baseline: 0 until the first layout, then updated only when a show or
            // hide is reported, so smaller changes are ignored.
            private int visibleHeight;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                root.getWindowVisibleDisplayFrame(r);
                int h = r.height();
                if (visibleHeight == 0) {
                    visibleHeight = h;
                } else if (visibleHeight - h > 200) {
                    // Example: 1800 then 1100 visible px reports keyBoardShow(700), and going back
                    // to 1800 reports keyBoardHide(700).
                    listener.keyBoardShow(visibleHeight - h);
                    visibleHeight = h;
                } else if (h - visibleHeight > 200) {
                    listener.keyBoardHide(h - visibleHeight);
                    visibleHeight = h;
                }
            }
        });
    }
}
