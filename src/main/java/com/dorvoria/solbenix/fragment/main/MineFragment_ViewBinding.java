/*
 * Connects a MineFragment to its inflated layout with Butter Knife. The constructor looks up each
 * view by resource id in source and stores it in a field of target. For fourteen clickable views
 * it also attaches a debouncing listener that passes the click to target.onClick. Those fourteen
 * views are kept in this object's own fields, so unbind can replace their listeners and null every
 * reference on both sides. unbind may run at most once. Between construction and unbind the
 * fragment's view fields point at the live layout, and after unbind they are null.
 */
package com.dorvoria.solbenix.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.view.LimitedTimeView;
import com.tendcloud.dot.DotOnclickListener;

/**
 * As an Unbinder, the fragment releases the whole layout through the single unbind call.
 */
public class MineFragment_ViewBinding implements Unbinder {
  // Marker field added by the TalkingData codeless plugin
  int _talking_data_codeless_plugin_modified;

  /**
   * Stays non-null from construction until unbind, which treats null here as the sign that the
   * bindings were already cleared.
   */
  private MineFragment target;

  /**
   * This and each View field below keep the uncast clicked view so unbind can replace its
   * listener, while the typed reference, where there is one, lives in target.
   */
  private View ivHeadView;

  private View llShangpinshoucangView;

  private View llYouhuiquanView;

  private View llMykechengView;

  private View tvAllorderView;

  /**
   * This is the only click view with no typed counterpart: ll_daifukuan is looked up for its click
   * but never cast or stored on target.
   */
  private View llDaifukuanView;

  private View llDaifahuoView;

  private View llDaishouhuoView;

  private View llYiwanchengView;

  private View llShouhouView;

  private View tvNameView;

  private View ivLevelView;

  private View clYuncangView;

  private View tvGoHomeView;

  /**
   * source is the root searched for every id, and target supplies both the fields and onClick. An
   * id missing from source, or a view of the wrong class, makes Butter Knife's Utils throw an
   * IllegalStateException that quotes the description string, so the layout and these ids must
   * change together.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // view is reused for each clickable lookup, and the listeners never read it, since each one
    // receives the clicked view as p0.
    View view;
    // A view with no click handler is found and cast in one call and stored only on target.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", HeaderBarView.class);
    // A clickable view takes two steps, find then cast, so the plain View can also be saved in
    // ivHeadView for unbind while the typed ImageView goes to target.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onClick'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    ivHeadView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All fourteen listeners call the same target.onClick, so that method must branch on p0's
        // id, and each anonymous listener keeps target reachable until unbind swaps it out.
        target.onClick(p0);
      }
    });
    target.llPerinfo = Utils.findRequiredViewAsType(source, R.id.ll_perinfo, "field 'llPerinfo'", LinearLayout.class);
    target.tvShouchangNum = Utils.findRequiredViewAsType(source, R.id.tv_shouchang_num, "field 'tvShouchangNum'", TextView.class);
    // The clickable views below repeat the find, cast, save and listen pattern used for ivHead.
    view = Utils.findRequiredView(source, R.id.ll_shangpinshoucang, "field 'llShangpinshoucang' and method 'onClick'");
    target.llShangpinshoucang = Utils.castView(view, R.id.ll_shangpinshoucang, "field 'llShangpinshoucang'", LinearLayout.class);
    llShangpinshoucangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvYouhuiquanNum = Utils.findRequiredViewAsType(source, R.id.tv_youhuiquan_num, "field 'tvYouhuiquanNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_youhuiquan, "field 'llYouhuiquan' and method 'onClick'");
    target.llYouhuiquan = Utils.castView(view, R.id.ll_youhuiquan, "field 'llYouhuiquan'", LinearLayout.class);
    llYouhuiquanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMykechengNum = Utils.findRequiredViewAsType(source, R.id.tv_mykecheng_num, "field 'tvMykechengNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mykecheng, "field 'llMykecheng' and method 'onClick'");
    target.llMykecheng = Utils.castView(view, R.id.ll_mykecheng, "field 'llMykecheng'", LinearLayout.class);
    llMykechengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLine1 = Utils.findRequiredViewAsType(source, R.id.tv_line1, "field 'tvLine1'", TextView.class);
    target.tvMyOrder = Utils.findRequiredViewAsType(source, R.id.tv_my_order, "field 'tvMyOrder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_allorder, "field 'tvAllorder' and method 'onClick'");
    target.tvAllorder = Utils.castView(view, R.id.tv_allorder, "field 'tvAllorder'", TextView.class);
    tvAllorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_daifukuan is bound for its click only: the description names just the method, and no
    // castView or target assignment follows.
    view = Utils.findRequiredView(source, R.id.ll_daifukuan, "method 'onClick'");
    llDaifukuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_daifahuo, "field 'llDaifahuo' and method 'onClick'");
    target.llDaifahuo = Utils.castView(view, R.id.ll_daifahuo, "field 'llDaifahuo'", LinearLayout.class);
    llDaifahuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_daishouhuo, "field 'llDaishouhuo' and method 'onClick'");
    target.llDaishouhuo = Utils.castView(view, R.id.ll_daishouhuo, "field 'llDaishouhuo'", LinearLayout.class);
    llDaishouhuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yiwancheng, "field 'llYiwancheng' and method 'onClick'");
    target.llYiwancheng = Utils.castView(view, R.id.ll_yiwancheng, "field 'llYiwancheng'", LinearLayout.class);
    llYiwanchengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shouhou, "field 'llShouhou' and method 'onClick'");
    target.llShouhou = Utils.castView(view, R.id.ll_shouhou, "field 'llShouhou'", LinearLayout.class);
    llShouhouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These lookups only fill target fields and add no listener.
    target.tvLine2 = Utils.findRequiredViewAsType(source, R.id.tv_line2, "field 'tvLine2'", TextView.class);
    target.tvMyYuncang = Utils.findRequiredViewAsType(source, R.id.tv_my_yuncang, "field 'tvMyYuncang'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.rvYuncang = Utils.findRequiredViewAsType(source, R.id.rv_yuncang, "field 'rvYuncang'", RecyclerView.class);
    target.tvLine3 = Utils.findRequiredViewAsType(source, R.id.tv_line3, "field 'tvLine3'", TextView.class);
    target.tvMyServer = Utils.findRequiredViewAsType(source, R.id.tv_my_server, "field 'tvMyServer'", TextView.class);
    // tv_name and iv_level both pass to the same onClick as the head image, so that method must
    // recognise both ids.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onClick'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_level, "field 'ivLevel' and method 'onClick'");
    target.ivLevel = Utils.castView(view, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    ivLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvGodo = Utils.findRequiredViewAsType(source, R.id.tv_godo, "field 'tvGodo'", TextView.class);
    // refreshLayout, rvYuncang and rvFuwu are only stored here, and this class sets no refresh
    // listener or adapter on them.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.llOneHang = Utils.findRequiredViewAsType(source, R.id.ll_one_hang, "field 'llOneHang'", LinearLayout.class);
    target.tvJiantou2 = Utils.findRequiredViewAsType(source, R.id.tv_jiantou2, "field 'tvJiantou2'", ImageView.class);
    target.llNoYucang = Utils.findRequiredViewAsType(source, R.id.ll_no_yucang, "field 'llNoYucang'", LinearLayout.class);
    target.rlYuncang = Utils.findRequiredViewAsType(source, R.id.rl_yuncang, "field 'rlYuncang'", RelativeLayout.class);
    // cl_yuncang must be a ConstraintLayout in the layout, or the cast fails at bind time; its
    // click is passed on like the others.
    view = Utils.findRequiredView(source, R.id.cl_yuncang, "field 'clYuncang' and method 'onClick'");
    target.clYuncang = Utils.castView(view, R.id.cl_yuncang, "field 'clYuncang'", ConstraintLayout.class);
    clYuncangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvFuwu = Utils.findRequiredViewAsType(source, R.id.rv_fuwu, "field 'rvFuwu'", RecyclerView.class);
    // limitView must be a LimitedTimeView in the layout, or the cast fails at bind time.
    target.limitView = Utils.findRequiredViewAsType(source, R.id.limit_time_view, "field 'limitView'", LimitedTimeView.class);
    target.llLimit = Utils.findRequiredViewAsType(source, R.id.ll_limit_time, "field 'llLimit'", LinearLayout.class);
    target.tvOtherStatus = Utils.findRequiredViewAsType(source, R.id.tv_other_status, "field 'tvOtherStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_home, "field 'tvGoHome' and method 'onClick'");
    target.tvGoHome = Utils.castView(view, R.id.tv_go_home, "field 'tvGoHome'", TextView.class);
    tvGoHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLine4 = Utils.findRequiredViewAsType(source, R.id.tv_line4, "field 'tvLine4'", TextView.class);
    // These nine count views come in three groups of three for the daifukuan, daifahuo and
    // daishouhuo rows bound above; none is clickable, so each is only stored on target.
    target.tvDaifukuanShiweishuNum = Utils.findRequiredViewAsType(source, R.id.tv_daifukuan_shiweishu_num, "field 'tvDaifukuanShiweishuNum'", TextView.class);
    target.tvDaifukuanGeweishuNum = Utils.findRequiredViewAsType(source, R.id.tv_daifukuan_geweishu_num, "field 'tvDaifukuanGeweishuNum'", TextView.class);
    target.tvDaifukuanJiujiujiaNum = Utils.findRequiredViewAsType(source, R.id.tv_daifukuan_jiujiujia_num, "field 'tvDaifukuanJiujiujiaNum'", TextView.class);
    target.tvDaifahuoGeweiNum = Utils.findRequiredViewAsType(source, R.id.tv_daifahuo_gewei_num, "field 'tvDaifahuoGeweiNum'", TextView.class);
    target.tvDaifahuoShiweiNum = Utils.findRequiredViewAsType(source, R.id.tv_daifahuo_shiwei_num, "field 'tvDaifahuoShiweiNum'", TextView.class);
    target.tvDaifahuoJiujiujiaNum = Utils.findRequiredViewAsType(source, R.id.tv_daifahuo_jiujiujia_num, "field 'tvDaifahuoJiujiujiaNum'", TextView.class);
    target.tvDaishouhuoGeweiNum = Utils.findRequiredViewAsType(source, R.id.tv_daishouhuo_gewei_num, "field 'tvDaishouhuoGeweiNum'", TextView.class);
    target.tvDaishouhuoShiweiNum = Utils.findRequiredViewAsType(source, R.id.tv_daishouhuo_shiwei_num, "field 'tvDaishouhuoShiweiNum'", TextView.class);
    target.tvDaishouhuoJiujiujiaNum = Utils.findRequiredViewAsType(source, R.id.tv_daishouhuo_jiujiujia_num, "field 'tvDaishouhuoJiujiujiaNum'", TextView.class);
  }

  /**
   * The null check on target turns a second call into an IllegalStateException instead of a
   * NullPointerException on views that were already cleared.
   */
  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field resets, so the guard above trips on any later call.
    this.target = null;

    // Resets every target field the constructor assigned, so the fragment no longer refers to the
    // old layout; ll_daifukuan has no entry because no target field was assigned for it.
    target.titleBar = null;
    target.ivHead = null;
    target.llPerinfo = null;
    target.tvShouchangNum = null;
    target.llShangpinshoucang = null;
    target.tvYouhuiquanNum = null;
    target.llYouhuiquan = null;
    target.tvMykechengNum = null;
    target.llMykecheng = null;
    target.tvLine1 = null;
    target.tvMyOrder = null;
    target.tvAllorder = null;
    target.llDaifahuo = null;
    target.llDaishouhuo = null;
    target.llYiwancheng = null;
    target.llShouhou = null;
    target.tvLine2 = null;
    target.tvMyYuncang = null;
    target.tvMore = null;
    target.rvYuncang = null;
    target.tvLine3 = null;
    target.tvMyServer = null;
    target.tvName = null;
    target.ivLevel = null;
    target.tvGodo = null;
    target.refreshLayout = null;
    target.llOneHang = null;
    target.tvJiantou2 = null;
    target.llNoYucang = null;
    target.rlYuncang = null;
    target.clYuncang = null;
    target.rvFuwu = null;
    target.limitView = null;
    target.llLimit = null;
    target.tvOtherStatus = null;
    target.tvGoHome = null;
    target.tvLine4 = null;
    target.tvDaifukuanShiweishuNum = null;
    target.tvDaifukuanGeweishuNum = null;
    target.tvDaifukuanJiujiujiaNum = null;
    target.tvDaifahuoGeweiNum = null;
    target.tvDaifahuoShiweiNum = null;
    target.tvDaifahuoJiujiujiaNum = null;
    target.tvDaishouhuoGeweiNum = null;
    target.tvDaishouhuoShiweiNum = null;
    target.tvDaishouhuoJiujiujiaNum = null;

    // Replaces the debouncing listener with the one DotOnclickListener.getDotOnclickListener
    // returns for null, which drops the anonymous class and its reference to target, and then
    // nulls the saved View.
    ivHeadView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    ivHeadView = null;
    // Each remaining click view gets the same release step; a View field set in the constructor
    // but left out here would keep its listener, and through it target, reachable.
    llShangpinshoucangView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    llShangpinshoucangView = null;
    llYouhuiquanView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    llYouhuiquanView = null;
    llMykechengView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    llMykechengView = null;
    tvAllorderView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    tvAllorderView = null;
    llDaifukuanView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    llDaifukuanView = null;
    llDaifahuoView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    llDaifahuoView = null;
    llDaishouhuoView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    llDaishouhuoView = null;
    llYiwanchengView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    llYiwanchengView = null;
    llShouhouView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    llShouhouView = null;
    tvNameView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    tvNameView = null;
    ivLevelView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    ivLevelView = null;
    clYuncangView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    clYuncangView = null;
    tvGoHomeView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    tvGoHomeView = null;
  }
}
