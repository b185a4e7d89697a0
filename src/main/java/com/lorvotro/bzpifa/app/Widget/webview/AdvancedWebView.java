package com.lorvotro.bzpifa.app.Widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The WebView of InnerWebActivity; it uses the plain WebView members only.
 */
public class AdvancedWebView extends WebView {

    /**
     * The only constructor is the inflation one, so this view comes from a layout.
     */
    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
