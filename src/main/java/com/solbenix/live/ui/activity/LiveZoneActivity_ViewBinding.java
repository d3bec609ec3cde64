/*
 * Binds LiveZoneActivity's views by id and routes clicks on the back and apply buttons to its
 * OnClick. The constructor looks up each view, stores it in the activity's fields, and keeps the
 * two clickable views so that unbind can detach their listeners. unbind clears all of this and
 * throws if it is called a second time.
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
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.youth.banner.Banner;
import com.zhpan.indicator.IndicatorView;

public class LiveZoneActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private LiveZoneActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View tvApplyLiveView;

  private View ivBackView;

  @UiThread
  public LiveZoneActivity_ViewBinding(LiveZoneActivity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveZoneActivity_ViewBinding(final LiveZoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, so a renamed id fails here at
    // bind time rather than later, and the message names the field and method.
    view = Utils.findRequiredView(source, R.id.tv_applyLive, "field 'tvApplyLive' and method 'OnClick'");
    target.tvApplyLive = Utils.castView(view, R.id.tv_applyLive, "field 'tvApplyLive'", TextView.class);
    tvApplyLiveView = view;
    // The debouncing listener forwards the click to OnClick, which then applies its own fast-click
    // check and dispatches by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", MultipleStatusView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rvLive = Utils.findRequiredViewAsType(source, R.id.rv_live, "field 'rvLive'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_top, "field 'banner'", Banner.class);
    target.indicatorView = Utils.findRequiredViewAsType(source, R.id.indicator_view, "field 'indicatorView'", IndicatorView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    ivBackView = view;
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
    LiveZoneActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvApplyLive = null;
    target.statusView = null;
    target.refreshLayout = null;
    target.rvLive = null;
    target.banner = null;
    target.indicatorView = null;

    // Removing the listeners stops these views from keeping references to the activity.
    tvApplyLiveView.setOnClickListener(null);
    tvApplyLiveView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
