/*
 * Binds the views of a HomeFragment layout into the fragment's fields and sends clicks on two of
 * them to the fragment's onClick, then undoes all of this in unbind. The constructor looks up each
 * id in the source view and fails if a required view is missing or has the wrong type. The two
 * clickable views are also kept in this object, so their listeners can still be removed after the
 * fragment's fields are cleared. unbind may run only once after construction, and a second call
 * throws.
 */
package com.dorvoria.solbenix.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.youth.banner.Banner;
import com.zhpan.indicator.IndicatorView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get filled. unbind sets it to null, and that null also marks the
   * bindings as already cleared.
   */
  private HomeFragment target;

  /**
   * Held here so unbind can detach the click listener, because the fragment's rlLuckyAnim field is
   * nulled first.
   */
  private View rlLuckyAnimView;

  private View imgActivityView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.ivBannerTop = Utils.findRequiredViewAsType(source, R.id.iv_banner_top, "field 'ivBannerTop'", Banner.class);
    target.indicatorView = Utils.findRequiredViewAsType(source, R.id.indicator_view, "field 'indicatorView'", IndicatorView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", HeaderBarView.class);
    target.rvAdvertising = Utils.findRequiredViewAsType(source, R.id.rv_advertising, "field 'rvAdvertising'", RecyclerView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // The view is looked up once as a plain View and then cast for the field, so the field and the
    // listener share one instance. The description names both the field and the method for the
    // error raised if the id is missing.
    View view = Utils.findRequiredView(source, R.id.rl_luckyAnim, "field 'rlLuckyAnim' and method 'onClick'");
    target.rlLuckyAnim = Utils.castView(view, R.id.rl_luckyAnim, "field 'rlLuckyAnim'", RelativeLayout.class);
    rlLuckyAnimView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession and forwards the rest
    // through doClick to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivLuckyDraw = Utils.findRequiredViewAsType(source, R.id.iv_luckyDraw, "field 'ivLuckyDraw'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_activity, "field 'imgActivity' and method 'onClick'");
    target.imgActivity = Utils.castView(view, R.id.img_activity, "field 'imgActivity'", ImageView.class);
    imgActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Guards against a second unbind, which would otherwise clear an already released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBannerTop = null;
    target.indicatorView = null;
    target.refreshLayout = null;
    target.titleBar = null;
    target.rvAdvertising = null;
    target.llContent = null;
    target.rlLuckyAnim = null;
    target.ivLuckyDraw = null;
    target.imgActivity = null;
    target.svContent = null;

    // Listeners are removed through the saved views because the fragment's fields were nulled
    // above.
    rlLuckyAnimView.setOnClickListener(null);
    rlLuckyAnimView = null;
    imgActivityView.setOnClickListener(null);
    imgActivityView = null;
  }
}
