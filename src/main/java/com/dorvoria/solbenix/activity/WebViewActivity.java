/*
 * Shows one web page under a header bar. The title and URL come from the launching intent. Pages
 * run with JavaScript and open inside this view. Back first steps through the page history, and
 * the header's left button closes the screen. The screen has no presenter.
 */
package com.dorvoria.solbenix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;

/**
 * 网页: shows one page (agreements, notices) under a title.
 */
public class WebViewActivity extends XActivity<XPresent> implements HeaderBarView.onViewClick {

    @BindView(R.id.title_bar)
    HeaderBarView titleBar;
    @BindView(R.id.web_view)
    WebView webView;

    /**
     * Puts the title and URL into the extras that initData reads.
     */
    public static void launcher(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        // NEW_TASK lets a non-Activity context, such as the application, start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public XPresent newP() {
        // Nothing here calls getP(), so no presenter is created.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setTitle(getIntent().getStringExtra("title"));
        titleBar.setOnViewClick(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, tapped links load in this WebView instead of opening an
        // external browser.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // With no URL extra, the view stays blank.
        if (url != null) webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back first walks the page history; only on the first page does it close the activity.
        if (webView.canGoBack()) webView.goBack();
        else super.onBackPressed();
    }

    @Override
    public void leftClick(View view) {
        // The header's left button closes the activity at once, skipping any page history.
        finish();
    }

    @Override
    public void rightLeftClick(View view) {
    }

    @Override
    public void rightClick(View view) {
    }
}
