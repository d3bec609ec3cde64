/*
 * Binds SelectLiveGoodsActivity's views by id and sends clicks on the back, search, selected-goods
 * and confirm views to its single OnClick. The constructor stores five views in the activity's
 * fields and keeps the four clickable views so that unbind can detach their listeners. unbind
 * clears all of them and throws if it is called a second time.
 */
package com.solbenix.live.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbenix.live.R;
import com.dorvoria.baselibs.widget.CustomViewPager;
import com.dorvoria.baselibs.widget.MultipleStatusView;

public class SelectLiveGoodsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which marks the binding as cleared.
   */
  private SelectLiveGoodsActivity target;

  /**
   * This and the next three clickable views are kept only so unbind can remove their listeners.
   */
  private View ivBackView;

  private View llSearchView;

  private View ctvToViewView;

  private View ctvConfirmView;

  @UiThread
  public SelectLiveGoodsActivity_ViewBinding(SelectLiveGoodsActivity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectLiveGoodsActivity_ViewBinding(final SelectLiveGoodsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, naming
    // the field in the message, so a layout mismatch fails at bind time.
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", MultipleStatusView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
    target.tvNumTotal = Utils.findRequiredViewAsType(source, R.id.tv_numTotal, "field 'tvNumTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    ivBackView = view;
    // Each clickable view forwards to the same OnClick, so a tap passes both the debouncing
    // listener and the activity's own fast-click check before any action runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'OnClick'");
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_toView, "method 'OnClick'");
    ctvToViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_confirm, "method 'OnClick'");
    ctvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectLiveGoodsActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusView = null;
    target.refreshLayout = null;
    target.rvCategory = null;
    target.viewPager = null;
    target.tvNumTotal = null;

    // Removing the listeners stops the views from keeping references to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    ctvToViewView.setOnClickListener(null);
    ctvToViewView = null;
    ctvConfirmView.setOnClickListener(null);
    ctvConfirmView = null;
  }
}
