/*
 * Connects a SelectCouponsDialog to its layout. The constructor looks up the coupon list, the
 * empty-state container and the close view, stores them in the dialog's fields, and routes clicks
 * on the close and sure views through debouncing listeners to the dialog's OnClick. unbind()
 * reverses this once: it nulls the dialog's fields and replaces both click listeners, and a second
 * call throws IllegalStateException.
 */
package com.dorvoria.solbenix.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.dorvoria.solbenix.R;
import com.tendcloud.dot.DotOnclickListener;

public class SelectCouponsDialog_ViewBinding implements Unbinder {
  int _talking_data_codeless_plugin_modified;
  private SelectCouponsDialog target;

  private View ivCloseView;
  private View tvSureView;

  /**
   * Binds against the dialog's window decor view, so the dialog's content view must already be set
   * or the required lookups fail.
   */
  public SelectCouponsDialog_ViewBinding(SelectCouponsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectCouponsDialog_ViewBinding(final SelectCouponsDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the quoted field, when the id is
    // missing from source, so the dialog never ends up with a silently null field.
    target.rvCoupons = Utils.findRequiredViewAsType(source, R.id.rv_coupons, "field 'rvCoupons'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'OnClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // tv_sure has no field on the dialog. Only the view is kept here, so that unbind can still
    // reach it and detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'OnClick'");
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectCouponsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCoupons = null;
    target.llEmpty = null;
    target.ivClose = null;

    ivCloseView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    ivCloseView = null;
    tvSureView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    tvSureView = null;
  }
}
