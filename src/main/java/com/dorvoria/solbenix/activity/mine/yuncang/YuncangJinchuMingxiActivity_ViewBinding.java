/*
 * Connects YuncangJinchuMingxiActivity to its layout. The constructor looks up each required view
 * by id under the given root and stores it in the activity's matching field. It also wires a
 * debounced click on cl_zaqizaba to the activity's onViewClicked(). unbind() reverses this by
 * nulling those fields and detaching the listener, and it may run only once per binding.
 */
package com.dorvoria.solbenix.activity.mine.yuncang;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class YuncangJinchuMingxiActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); null means the bindings are already released,
   * which is how a second unbind() is detected.
   */
  private YuncangJinchuMingxiActivity target;

  /**
   * Kept only so unbind() can remove the click listener; the activity has no field for this view.
   */
  private View clZaqizabaView;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set on the
   * activity when this runs.
   */
  @UiThread
  public YuncangJinchuMingxiActivity_ViewBinding(YuncangJinchuMingxiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YuncangJinchuMingxiActivity_ViewBinding(final YuncangJinchuMingxiActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under the root or the view is not of the requested
    // class; the quoted text names the field in that error.
    target.headbarview = Utils.findRequiredViewAsType(source, R.id.headbarview, "field 'headbarview'", HeaderBarView.class);
    target.tvLine1 = Utils.findRequiredViewAsType(source, R.id.tv_line1, "field 'tvLine1'", TextView.class);
    target.ivLeftImg = Utils.findRequiredViewAsType(source, R.id.iv_left_img, "field 'ivLeftImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvShuoming = Utils.findRequiredViewAsType(source, R.id.tv_shuoming, "field 'tvShuoming'", TextView.class);
    target.tvZongjinhuo = Utils.findRequiredViewAsType(source, R.id.tv_zongjinhuo, "field 'tvZongjinhuo'", TextView.class);
    target.tvYishou = Utils.findRequiredViewAsType(source, R.id.tv_yishou, "field 'tvYishou'", TextView.class);
    target.tvZiti = Utils.findRequiredViewAsType(source, R.id.tv_ziti, "field 'tvZiti'", TextView.class);
    target.tvKucun = Utils.findRequiredViewAsType(source, R.id.tv_kucun, "field 'tvKucun'", TextView.class);
    target.tvLine2 = Utils.findRequiredViewAsType(source, R.id.tv_line2, "field 'tvLine2'", TextView.class);
    target.rvMingxi = Utils.findRequiredViewAsType(source, R.id.rv_mingxi, "field 'rvMingxi'", RecyclerView.class);
    target.smlRefresh = Utils.findRequiredViewAsType(source, R.id.sml_refresh, "field 'smlRefresh'", SmartRefreshLayout.class);
    // Looked up only as a click target; the quoted text names the handler method if the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.cl_zaqizaba, "method 'onViewClicked'");
    clZaqizabaView = view;
    // The debouncing listener ignores further clicks until its reset, posted to the main thread,
    // has run, so a quick double tap calls onViewClicked() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YuncangJinchuMingxiActivity target = this.target;
    // A second unbind() fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headbarview = null;
    target.tvLine1 = null;
    target.ivLeftImg = null;
    target.tvName = null;
    target.tvShuoming = null;
    target.tvZongjinhuo = null;
    target.tvYishou = null;
    target.tvZiti = null;
    target.tvKucun = null;
    target.tvLine2 = null;
    target.rvMingxi = null;
    target.smlRefresh = null;

    // The anonymous listener captures the activity, so detaching it stops the view from keeping a
    // reference to the activity after unbinding.
    clZaqizabaView.setOnClickListener(null);
    clZaqizabaView = null;
  }
}
