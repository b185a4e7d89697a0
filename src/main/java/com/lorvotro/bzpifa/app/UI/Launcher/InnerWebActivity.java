/*
 * Shows a web page inside the app. onCreate reads an optional title and a URL from the launching
 * intent, sets the nav title, and then initViews sets up the web view and loads the URL. If no
 * title extra was passed, the page's own title fills the nav bar once the chrome client receives
 * it. Both the nav back action and the hardware back key step back through the web history first,
 * and close the activity only when there is no earlier page.
 */
package com.lorvotro.bzpifa.app.UI.Launcher;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorvotro.bzpifa.app.Base.BaseActivity;
import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.Widget.webview.AdvancedWebView;

@SuppressLint("DefaultLocale")
public class InnerWebActivity extends BaseActivity {

    /**
     * Intent extra keys; callers put the nav title and the page address under these.
     */
    public static final String KEY_TITLE = "KEY_TITLE";
    public static final String KEY_URL = "KEY_URL";

    private AdvancedWebView webView;

    /**
     * Null when the intent carried no title, which lets onReceivedTitle take the page's title
     * instead.
     */
    String webtitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inner_web);

        webtitle = getIntent().getStringExtra(KEY_TITLE);

        initNav(webtitle);
        initViews();
    }

    @Override
    protected void initDatas() {

    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    protected void initViews() {
        webView = (AdvancedWebView) findViewById(R.id.webview);

        webView.getSettings().setJavaScriptEnabled(true);
        // No cache is used, so every load fetches the page from the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // A wide viewport together with overview mode zooms the page out to fit the screen width.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            public void onPageFinished(WebView view, String url) {
            }
        });
        // Runs before loadUrl so the built-in bridge is gone before any page script executes.
        removeJI();
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page title is used only when the caller gave none; a title from the intent
                // is never overwritten.
                if (webtitle == null) {
                    initNav(title);
                }
            }
        });
        String url = getIntent().getStringExtra(KEY_URL);
        if (!(url == null || url.trim().toLowerCase().startsWith("http://") || url.trim().toLowerCase().startsWith("https://"))) {
            url = "http://" + url;
        }

        // The bridge is added before the first page loads, so its script can call it; before 4.2
        // any page could reach the app's Java classes through a bridge, so none is added there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.addJavascriptInterface(new Object() {
                                               @JavascriptInterface
                                               public void OnClickOfAndroid() {
                                               }
                                           }
                    , "android");
        }

        webView.loadUrl(url);
    }
    @Override
    protected void leftNavBack() {
        // The nav back action uses the same rule as the hardware key: earlier web pages come
        // before leaving the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    //重点：webview在4.2之前是存在安全漏洞的，需要在loadUrl之前移除这个接口
    @SuppressWarnings("deprecation")
    protected void removeJI() {
        // Only devices below API 17 have this system bridge removed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack())// 点击返回按钮的时候判断有没有上一页
        {
            webView.goBack(); // goBack()表示返回webView的上一页面

            // Returning true consumes the key so the activity is not closed while web history
            // remains.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
