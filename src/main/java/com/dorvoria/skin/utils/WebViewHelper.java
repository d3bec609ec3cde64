/*
 * Lazily created, process-wide holder for one X5WebView. initWebView creates and configures it,
 * getWebView hands it out, and destroyView releases it; after that, getWebView returns null until
 * initWebView runs again.
 */
package com.dorvoria.skin.utils;

import android.app.Activity;

import com.dorvoria.baselibs.widget.webview.X5WebView;
import com.tencent.smtt.sdk.WebSettings;

public class WebViewHelper {

    private static WebViewHelper webViewHelper;
    private X5WebView mWebView;

    public static WebViewHelper getInstance() {
        // Double-checked creation: the lock is taken only while the instance is still null.
        if (webViewHelper == null) {
            synchronized (WebViewHelper.class) {
                if (webViewHelper == null) {
                    webViewHelper = new WebViewHelper();
                }
            }
        }
        return webViewHelper;
    }

    /**
     * 初始化X5 WEBVIEW
     */
    public void initWebView(Activity activity) {
        mWebView = new X5WebView(activity, null);
        WebSettings webSetting = mWebView.getSettings();
        // Mode 0 is Context.MODE_PRIVATE; getDir creates the named app directory if it is missing.
        webSetting.setAppCachePath(activity.getDir("appcache", 0).getPath());
        webSetting.setDatabasePath(activity.getDir("databases", 0).getPath());
        webSetting.setGeolocationDatabasePath(activity.getDir("geolocation", 0).getPath());
        webSetting.setLoadsImagesAutomatically(true);//设置自动加载图片
    }

    public void destroyView() {
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
    }

    public X5WebView getWebView() {
        return mWebView;
    }


}
