/*
 * Connects YuncangJinchuMingxiActivity to its layout: each bound field is looked up by id in a
 * source view and cast to its type. The cl_zaqizaba view is wired so that a click calls
 * onViewClicked. unbind can run only once: it clears every field set here and replaces the click
 * listener, and a second call throws.
 */
package com.dorvoria.solbenix.activity.storage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;
import com.tendcloud.dot.DotOnclickListener;

public class YuncangJinchuMingxiActivity_ViewBinding implements Unbinder {
  int _talking_data_codeless_plugin_modified;

  /**
   * This is set to null by unbind, which marks the bindings as cleared.
   */
  private YuncangJinchuMingxiActivity target;

  /**
   * Kept so unbind can replace the listener that refers to the activity.
   */
  private View clZaqizabaView;

  public YuncangJinchuMingxiActivity_ViewBinding(YuncangJinchuMingxiActivity target) {
    // Uses the window's decor view, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public YuncangJinchuMingxiActivity_ViewBinding(YuncangJinchuMingxiActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has another
    // type, and the quoted text names the field in that error.
    target.headbarview = Utils.findRequiredViewAsType(source, R.id.headbarview, "field 'headbarview'", HeaderBarView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", MultipleStatusView.class);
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
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cl_zaqizaba, "method 'onViewClicked'");
    clZaqizabaView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    YuncangJinchuMingxiActivity target = this.target;
    // Guards against a second unbind; the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call fails at the guard above.
    this.target = null;

    target.headbarview = null;
    target.statusView = null;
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
    target.refreshLayout = null;

    // Replaces the debouncing listener, which held the activity, before the view reference is
    // dropped.
    clZaqizabaView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    clZaqizabaView = null;
  }
}
