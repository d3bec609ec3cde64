/*
 * ButterKnife binding for WebActivity. The constructor assigns the share icon, download button,
 * title text, X5 web view and title-bar container to the activity's fields. It routes taps on
 * share, download and back to the one method WebActivity.OnClick, which tells them apart by the
 * view it receives. unbind nulls the fields and detaches the three click listeners. Every view is
 * required, so a missing id throws while binding.
 */
package com.dorvoria.solbenix.activity;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import com.dorvoria.baselibs.widget.CustomTextView;
import com.dorvoria.baselibs.widget.webview.X5WebView;
import com.dorvoria.solbenix.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners; back has no field
   * on the activity.
   */
  private View view_iv_back;
  private View view_iv_share;
  private View view_ctv_download;

  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView then castView gives the same checks as findRequiredViewAsType; the text
    // only feeds the error message.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'OnClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    view_iv_share = view;
    // The debouncing listener drops rapid repeat taps, then passes the tapped view to OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_download, "field 'ctvDownload' and method 'OnClick'");
    target.ctvDownload = Utils.castView(view, R.id.ctv_download, "field 'ctvDownload'", CustomTextView.class);
    view_ctv_download = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.x5WebView = Utils.findRequiredViewAsType(source, R.id.xWebView, "field 'x5WebView'", X5WebView.class);
    target.ll_titleBar = Utils.findRequiredViewAsType(source, R.id.ll_titleBar, "field 'll_titleBar'", LinearLayoutCompat.class);
    // Back is wired only to OnClick and is never stored on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    view_iv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShare = null;
    target.ctvDownload = null;
    target.tvTitle = null;
    target.x5WebView = null;
    target.ll_titleBar = null;

    // The anonymous listeners capture target, so they are removed to stop the views from keeping
    // the activity reachable.
    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
    view_iv_share.setOnClickListener(null);
    view_iv_share = null;
    view_ctv_download.setOnClickListener(null);
    view_ctv_download = null;
  }
}
