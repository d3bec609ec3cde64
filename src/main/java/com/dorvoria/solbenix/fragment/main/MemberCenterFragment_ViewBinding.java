/*
 * Connects MemberCenterFragment's view fields to the views with matching ids under a root view,
 * and routes clicks on five of those views to the fragment's onViewClicked. The constructor does
 * all lookups and listener setup in one pass. unbind reverses it: it nulls the fragment's fields,
 * then detaches the listeners through the five views this binding kept. unbind works once; a
 * second call throws.
 */
package com.dorvoria.solbenix.fragment.main;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.view.LimitedTimeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MemberCenterFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind, so a null value marks the binding as
   * already cleared.
   */
  private MemberCenterFragment target;

  /**
   * The clickable views are kept here so unbind can still reach them after it has nulled the
   * fragment's own fields.
   */
  private View btnApplyView;

  private View ivVvipHuodongView;

  private View ivMendianHuodongView;

  private View ivQuyuHuodongView;

  /**
   * iv_aiSkin has no matching field on the fragment, so this reference is the only handle unbind
   * has for removing its listener.
   */
  private View ivAiSkinView;

  public MemberCenterFragment_ViewBinding(final MemberCenterFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws from Butter Knife if the id is absent or the view has the wrong
    // type, so the layout must contain every id listed here.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", HeaderBarView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvMemberLevel = Utils.findRequiredViewAsType(source, R.id.tv_member_level, "field 'tvMemberLevel'", TextView.class);
    target.tvEffectTime = Utils.findRequiredViewAsType(source, R.id.tv_effect_time, "field 'tvEffectTime'", TextView.class);
    target.llPerinfo = Utils.findRequiredViewAsType(source, R.id.ll_perinfo, "field 'llPerinfo'", LinearLayout.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvBalanceTitle = Utils.findRequiredViewAsType(source, R.id.tv_balance_title, "field 'tvBalanceTitle'", TextView.class);
    target.tvLine1 = Utils.findRequiredViewAsType(source, R.id.tv_line1, "field 'tvLine1'", TextView.class);
    target.tvXianshiyouhuiWz = Utils.findRequiredViewAsType(source, R.id.tv_xianshiyouhui_wz, "field 'tvXianshiyouhuiWz'", TextView.class);
    target.clXianshiyouhui = Utils.findRequiredViewAsType(source, R.id.cl_xianshiyouhui, "field 'clXianshiyouhui'", ConstraintLayout.class);
    target.tvRenwuIng = Utils.findRequiredViewAsType(source, R.id.tv_renwu_ing, "field 'tvRenwuIng'", TextView.class);
    target.rvJob = Utils.findRequiredViewAsType(source, R.id.rv_job, "field 'rvJob'", RecyclerView.class);
    target.clInfo = Utils.findRequiredViewAsType(source, R.id.cl_info, "field 'clInfo'", ConstraintLayout.class);
    target.limitTimeView = Utils.findRequiredViewAsType(source, R.id.limit_time_view, "field 'limitTimeView'", LimitedTimeView.class);
    // Clickable views are found once and then cast, so one lookup serves both the field and the
    // listener; the description string names both uses in any error.
    view = Utils.findRequiredView(source, R.id.btn_apply, "field 'btnApply' and method 'onViewClicked'");
    target.btnApply = Utils.castView(view, R.id.btn_apply, "field 'btnApply'", Button.class);
    btnApplyView = view;
    // Debounced: a click that arrives while an earlier debounced click is still pending is
    // dropped, which stops double taps from firing onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five click handlers call the same onViewClicked and pass it the clicked view, which
        // is how it can tell them apart.
        target.onViewClicked(p0);
      }
    });
    target.smlRefresh = Utils.findRequiredViewAsType(source, R.id.sml_refresh, "field 'smlRefresh'", SmartRefreshLayout.class);
    target.tvSxrq = Utils.findRequiredViewAsType(source, R.id.tv_sxrq, "field 'tvSxrq'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_vvip_huodong, "field 'ivVvipHuodong' and method 'onViewClicked'");
    target.ivVvipHuodong = Utils.castView(view, R.id.iv_vvip_huodong, "field 'ivVvipHuodong'", ImageView.class);
    ivVvipHuodongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mendian_huodong, "field 'ivMendianHuodong' and method 'onViewClicked'");
    target.ivMendianHuodong = Utils.castView(view, R.id.iv_mendian_huodong, "field 'ivMendianHuodong'", ImageView.class);
    ivMendianHuodongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_quyu_huodong, "field 'ivQuyuHuodong' and method 'onViewClicked'");
    target.ivQuyuHuodong = Utils.castView(view, R.id.iv_quyu_huodong, "field 'ivQuyuHuodong'", ImageView.class);
    ivQuyuHuodongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivVvipJinxingzhong = Utils.findRequiredViewAsType(source, R.id.iv_vvip_jinxingzhong, "field 'ivVvipJinxingzhong'", ImageView.class);
    target.ivMendianJinxingzhong = Utils.findRequiredViewAsType(source, R.id.iv_mendian_jinxingzhong, "field 'ivMendianJinxingzhong'", ImageView.class);
    target.ivQuyuJinxingzhong = Utils.findRequiredViewAsType(source, R.id.iv_quyu_jinxingzhong, "field 'ivQuyuJinxingzhong'", ImageView.class);
    // Only a click handler is wired here; the fragment gets no field for this view.
    view = Utils.findRequiredView(source, R.id.iv_aiSkin, "method 'onViewClicked'");
    ivAiSkinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the fragment's references so its views can be released, then removes the click
   * listeners, which hold the fragment through target.
   */
  @Override
  public void unbind() {
    MemberCenterFragment target = this.target;
    // Guarding on this.target makes a repeated unbind fail loudly instead of nulling fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding stops referring to the fragment even if
    // a later step throws.
    this.target = null;

    // Every field set in the constructor is nulled here; a field added there also needs a line
    // here, or the fragment keeps holding that view.
    target.titleBar = null;
    target.ivHead = null;
    target.tvMemberLevel = null;
    target.tvEffectTime = null;
    target.llPerinfo = null;
    target.tvBalance = null;
    target.tvBalanceTitle = null;
    target.tvLine1 = null;
    target.tvXianshiyouhuiWz = null;
    target.clXianshiyouhui = null;
    target.tvRenwuIng = null;
    target.rvJob = null;
    target.clInfo = null;
    target.limitTimeView = null;
    target.btnApply = null;
    target.smlRefresh = null;
    target.tvSxrq = null;
    target.ivVvipHuodong = null;
    target.ivMendianHuodong = null;
    target.ivQuyuHuodong = null;
    target.ivVvipJinxingzhong = null;
    target.ivMendianJinxingzhong = null;
    target.ivQuyuJinxingzhong = null;

    // Listeners are removed through the saved views, because the fragment fields pointing to them
    // were nulled above.
    btnApplyView.setOnClickListener(null);
    btnApplyView = null;
    ivVvipHuodongView.setOnClickListener(null);
    ivVvipHuodongView = null;
    ivMendianHuodongView.setOnClickListener(null);
    ivMendianHuodongView = null;
    ivQuyuHuodongView.setOnClickListener(null);
    ivQuyuHuodongView = null;
    // The view without a fragment field is unhooked the same way, through the reference kept for
    // it.
    ivAiSkinView.setOnClickListener(null);
    ivAiSkinView = null;
  }
}
