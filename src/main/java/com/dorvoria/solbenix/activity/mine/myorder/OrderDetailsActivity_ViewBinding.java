/*
 * Looks up each view that OrderDetailsActivity reads through its fields inside a given root view,
 * casts it to the field's type and stores it on the activity. Four of them (tv_copy, tv_jindu,
 * tv_fikuan, tv_quxiao) are also wired to the activity's single onViewClicked handler. Those four
 * views are kept in this object so unbind can later detach their listeners. The binding must be
 * built after the layout exists, and unbind can succeed only once; it clears the activity's fields
 * and the listeners in the same call.
 */
package com.dorvoria.solbenix.activity.mine.myorder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.view.OrderGoodsItemView;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what makes a second unbind call throw.
   */
  private OrderDetailsActivity target;

  /**
   * Holds the tv_copy view only so unbind can remove the click listener attached to it.
   */
  private View view7f0804ec;

  /**
   * Holds the tv_jindu view so its listener can be removed in unbind.
   */
  private View view7f08054d;

  /**
   * Holds the tv_fikuan view so its listener can be removed in unbind.
   */
  private View view7f080518;

  /**
   * Holds the tv_quxiao view so its listener can be removed in unbind.
   */
  private View view7f0805be;

  /**
   * Binds against the window's decor view, so every id below must exist somewhere in the
   * activity's view tree; call it only after the content view has been set.
   */
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is absent from source or the view is not
    // an instance of the given class; the quoted text names the field in that error.
    target.headbarview = Utils.findRequiredViewAsType(source, R.id.headbarview, "field 'headbarview'", HeaderBarView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvStatusSm = Utils.findRequiredViewAsType(source, R.id.tv_status_sm, "field 'tvStatusSm'", TextView.class);
    target.tvShouhuorenName = Utils.findRequiredViewAsType(source, R.id.tv_shouhuoren_name, "field 'tvShouhuorenName'", TextView.class);
    target.tvShouhuorenPhone = Utils.findRequiredViewAsType(source, R.id.tv_shouhuoren_phone, "field 'tvShouhuorenPhone'", TextView.class);
    target.tvShouhuorenAddress = Utils.findRequiredViewAsType(source, R.id.tv_shouhuoren_address, "field 'tvShouhuorenAddress'", TextView.class);
    target.tvShangpinRice = Utils.findRequiredViewAsType(source, R.id.tv_shangpin_rice, "field 'tvShangpinRice'", TextView.class);
    target.tvYuedikou = Utils.findRequiredViewAsType(source, R.id.tv_yuedikou, "field 'tvYuedikou'", TextView.class);
    target.tvYunfei = Utils.findRequiredViewAsType(source, R.id.tv_yunfei, "field 'tvYunfei'", TextView.class);
    target.tvHeji = Utils.findRequiredViewAsType(source, R.id.tv_heji, "field 'tvHeji'", TextView.class);
    target.tvDingdanbianhao = Utils.findRequiredViewAsType(source, R.id.tv_dingdanbianhao, "field 'tvDingdanbianhao'", TextView.class);
    // For clickable views, lookup and cast are split so the raw View can be stored for unbind and
    // given a listener; the message names both the field and the method, so a missing view reports
    // both.
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    view7f0804ec = view;
    // ButterKnife's debouncing listener ignores further clicks on debounced views until a reset
    // posted to the main thread has run, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // One handler serves all four clickable views, so onViewClicked has to tell them apart by
        // the view it receives, for example by its id.
        target.onViewClicked(p0);
      }
    });
    target.tvXiadanTime = Utils.findRequiredViewAsType(source, R.id.tv_xiadan_time, "field 'tvXiadanTime'", TextView.class);
    target.tvDingdanLeixing = Utils.findRequiredViewAsType(source, R.id.tv_dingdan_leixing, "field 'tvDingdanLeixing'", TextView.class);
    target.tvZhifuFangshi = Utils.findRequiredViewAsType(source, R.id.tv_zhifu_fangshi, "field 'tvZhifuFangshi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_jindu, "field 'tvJindu' and method 'onViewClicked'");
    target.tvJindu = Utils.castView(view, R.id.tv_jindu, "field 'tvJindu'", TextView.class);
    view7f08054d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fikuan, "field 'tvFikuan' and method 'onViewClicked'");
    target.tvFikuan = Utils.castView(view, R.id.tv_fikuan, "field 'tvFikuan'", TextView.class);
    view7f080518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quxiao, "field 'tvQuxiao' and method 'onViewClicked'");
    target.tvQuxiao = Utils.castView(view, R.id.tv_quxiao, "field 'tvQuxiao'", TextView.class);
    view7f0805be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llNamePhone = Utils.findRequiredViewAsType(source, R.id.ll_name_phone, "field 'llNamePhone'", LinearLayout.class);
    target.tvXinxiDizhi = Utils.findRequiredViewAsType(source, R.id.tv_xinxi_dizhi, "field 'tvXinxiDizhi'", TextView.class);
    target.goodsItemView = Utils.findRequiredViewAsType(source, R.id.order_goods_item, "field 'goodsItemView'", OrderGoodsItemView.class);
    target.tvZitiBeizhu = Utils.findRequiredViewAsType(source, R.id.tv_ziti_beizhu, "field 'tvZitiBeizhu'", TextView.class);
    target.rlShuifei = Utils.findRequiredViewAsType(source, R.id.rl_shuifei, "field 'rlShuifei'", RelativeLayout.class);
    target.tvShuifei = Utils.findRequiredViewAsType(source, R.id.tv_shuifei, "field 'tvShuifei'", TextView.class);
    target.llZitiInfo = Utils.findRequiredViewAsType(source, R.id.ll_ziti_info, "field 'llZitiInfo'", LinearLayout.class);
    target.tvZitiName = Utils.findRequiredViewAsType(source, R.id.tv_ziti_name, "field 'tvZitiName'", TextView.class);
    target.tvZitiPhone = Utils.findRequiredViewAsType(source, R.id.tv_ziti_phone, "field 'tvZitiPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDetailsActivity target = this.target;
    // Calling unbind a second time fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding no longer refers to the activity, whatever happens in the
    // lines below.
    this.target = null;

    target.headbarview = null;
    target.tvStatus = null;
    target.tvStatusSm = null;
    target.tvShouhuorenName = null;
    target.tvShouhuorenPhone = null;
    target.tvShouhuorenAddress = null;
    target.tvShangpinRice = null;
    target.tvYuedikou = null;
    target.tvYunfei = null;
    target.tvHeji = null;
    target.tvDingdanbianhao = null;
    target.tvCopy = null;
    target.tvXiadanTime = null;
    target.tvDingdanLeixing = null;
    target.tvZhifuFangshi = null;
    target.tvJindu = null;
    target.tvFikuan = null;
    target.tvQuxiao = null;
    target.llNamePhone = null;
    target.tvXinxiDizhi = null;
    target.goodsItemView = null;
    target.tvZitiBeizhu = null;
    target.rlShuifei = null;
    target.tvShuifei = null;
    target.llZitiInfo = null;
    target.tvZitiName = null;
    target.tvZitiPhone = null;

    // Each anonymous listener captures the activity as target, so detaching them removes those
    // references from the views.
    view7f0804ec.setOnClickListener(null);
    view7f0804ec = null;
    view7f08054d.setOnClickListener(null);
    view7f08054d = null;
    view7f080518.setOnClickListener(null);
    view7f080518 = null;
    view7f0805be.setOnClickListener(null);
    view7f0805be = null;
  }
}
