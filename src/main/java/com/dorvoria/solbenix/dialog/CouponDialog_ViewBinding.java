/*
 * Connects CouponDialog to its layout. The constructor fills tvTitle, tvPrice, tvQixian and
 * tvName, and sends clicks on iv_close and tv_shiyong to the same target.OnClick with the clicked
 * view. unbind undoes this, and only once.
 */
package com.dorvoria.solbenix.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.solbenix.R;
import com.tendcloud.dot.DotOnclickListener;

public class CouponDialog_ViewBinding implements Unbinder {
  int _talking_data_codeless_plugin_modified;
  private CouponDialog target;

  private View ivCloseView;
  private View tvShiyongView;

  public CouponDialog_ViewBinding(CouponDialog target) {
    // The one-argument form binds against the window's decor view, which must already hold the
    // layout, or the required lookups throw IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  public CouponDialog_ViewBinding(final CouponDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvQixian = Utils.findRequiredViewAsType(source, R.id.tv_qixian, "field 'tvQixian'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The close view is kept only for its listener, not as a dialog field.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'OnClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shiyong, "method 'OnClick'");
    tvShiyongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CouponDialog target = this.target;
    // A second unbind fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPrice = null;
    target.tvQixian = null;
    target.tvName = null;

    // The listeners are swapped for ones built without target before the views are dropped, so
    // neither view keeps a reference to the dialog.
    ivCloseView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    ivCloseView = null;
    tvShiyongView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    tvShiyongView = null;
  }
}
