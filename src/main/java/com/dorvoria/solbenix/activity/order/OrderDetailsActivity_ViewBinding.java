/*
 * Binds OrderDetailsActivity's annotated fields to views in the order details layout. Clicks on
 * five views (tvCopy, tvJindu, tvFikuan, tvQuxiao, ctvDeleteOrder) go to the activity's single
 * onViewClicked, which tells them apart by view id. The constructor resolves every view as
 * required, so a layout lacking any listed id fails at bind time. unbind may run once: it drops
 * the target, nulls each bound field and detaches the five click views kept in the ClickView
 * fields.
 */
package com.dorvoria.solbenix.activity.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.CustomTextView;
import com.dorvoria.solbenix.view.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.view.OrderGoodsItemView;
import com.tendcloud.dot.DotOnclickListener;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a binding that is already
   * cleared.
   */
  private OrderDetailsActivity target;

  /**
   * Each clickable view is also stored here, because unbind nulls the activity's copy before it
   * replaces the listeners.
   */
  private View tvCopyClickView;

  private View tvJinduClickView;

  private View tvFikuanClickView;

  private View tvQuxiaoClickView;

  private View ctvDeleteOrderClickView;

  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    // Uses the decor view as the search root, so ids anywhere in the window can match.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    this.target = target;

    // HeaderBarView is imported from the app's own view package, not the base library one bound on
    // the real-name screen, so the activity field must be declared with that type.
    target.headbarview = Utils.findRequiredViewAsType(source, R.id.headbarview, "field 'headbarview'", HeaderBarView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvStatusSm = Utils.findRequiredViewAsType(source, R.id.tv_status_sm, "field 'tvStatusSm'", TextView.class);
    target.tvShouhuorenName = Utils.findRequiredViewAsType(source, R.id.tv_shouhuoren_name, "field 'tvShouhuorenName'", TextView.class);
    target.tvShouhuorenPhone = Utils.findRequiredViewAsType(source, R.id.tv_shouhuoren_phone, "field 'tvShouhuorenPhone'", TextView.class);
    target.tvShouhuorenAddress = Utils.findRequiredViewAsType(source, R.id.tv_shouhuoren_address, "field 'tvShouhuorenAddress'", TextView.class);
    // A view whose class does not match the requested type fails the cast at bind time, and the
    // quoted field name appears in the error.
    target.tvShangpinRice = Utils.findRequiredViewAsType(source, R.id.tv_shangpin_rice, "field 'tvShangpinRice'", TextView.class);
    target.tvYuedikou = Utils.findRequiredViewAsType(source, R.id.tv_yuedikou, "field 'tvYuedikou'", TextView.class);
    target.tvYunfei = Utils.findRequiredViewAsType(source, R.id.tv_yunfei, "field 'tvYunfei'", TextView.class);
    // Two rows are bound as RelativeLayout containers, apart from the TextViews that hold values
    // such as the integral total.
    target.rlIntegralTotal = Utils.findRequiredViewAsType(source, R.id.rl_integralTotal, "field 'rlIntegralTotal'", RelativeLayout.class);
    target.rlCoupons = Utils.findRequiredViewAsType(source, R.id.rl_coupons, "field 'rlCoupons'", RelativeLayout.class);
    target.tvIntegralTotal = Utils.findRequiredViewAsType(source, R.id.tv_integralTotal, "field 'tvIntegralTotal'", TextView.class);
    target.tvHeji = Utils.findRequiredViewAsType(source, R.id.tv_heji, "field 'tvHeji'", TextView.class);
    target.tvDingdanbianhao = Utils.findRequiredViewAsType(source, R.id.tv_dingdanbianhao, "field 'tvDingdanbianhao'", TextView.class);
    View view;
    // findRequiredView first returns the plain View, so the same reference can take the listener;
    // castView then checks its type for the field.
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    tvCopyClickView = view;
    // All five listeners forward to the same onViewClicked; the debouncing base drops a click that
    // arrives before the previous click's reset runs on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvXiadanTime = Utils.findRequiredViewAsType(source, R.id.tv_xiadan_time, "field 'tvXiadanTime'", TextView.class);
    target.tvDingdanLeixing = Utils.findRequiredViewAsType(source, R.id.tv_dingdan_leixing, "field 'tvDingdanLeixing'", TextView.class);
    target.tvZhifuFangshi = Utils.findRequiredViewAsType(source, R.id.tv_zhifu_fangshi, "field 'tvZhifuFangshi'", TextView.class);
    // tvJindu, tvFikuan, tvQuxiao and ctvDeleteOrder are cast to CustomTextView, so the layout
    // must use that widget for these ids.
    view = Utils.findRequiredView(source, R.id.tv_jindu, "field 'tvJindu' and method 'onViewClicked'");
    target.tvJindu = Utils.castView(view, R.id.tv_jindu, "field 'tvJindu'", CustomTextView.class);
    tvJinduClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fikuan, "field 'tvFikuan' and method 'onViewClicked'");
    target.tvFikuan = Utils.castView(view, R.id.tv_fikuan, "field 'tvFikuan'", CustomTextView.class);
    tvFikuanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quxiao, "field 'tvQuxiao' and method 'onViewClicked'");
    target.tvQuxiao = Utils.castView(view, R.id.tv_quxiao, "field 'tvQuxiao'", CustomTextView.class);
    tvQuxiaoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_deleteOrder, "field 'ctvDeleteOrder' and method 'onViewClicked'");
    target.ctvDeleteOrder = Utils.castView(view, R.id.ctv_deleteOrder, "field 'ctvDeleteOrder'", CustomTextView.class);
    ctvDeleteOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining lookups each search source on their own, so their order has no effect on the
    // result.
    target.llNamePhone = Utils.findRequiredViewAsType(source, R.id.ll_name_phone, "field 'llNamePhone'", LinearLayout.class);
    target.tvXinxiDizhi = Utils.findRequiredViewAsType(source, R.id.tv_xinxi_dizhi, "field 'tvXinxiDizhi'", TextView.class);
    // The goods area is bound as a single OrderGoodsItemView under id order_goods_item.
    target.goodsItemView = Utils.findRequiredViewAsType(source, R.id.order_goods_item, "field 'goodsItemView'", OrderGoodsItemView.class);
    target.tvZitiBeizhu = Utils.findRequiredViewAsType(source, R.id.tv_ziti_beizhu, "field 'tvZitiBeizhu'", TextView.class);
    target.rlShuifei = Utils.findRequiredViewAsType(source, R.id.rl_shuifei, "field 'rlShuifei'", RelativeLayout.class);
    target.tvShuifei = Utils.findRequiredViewAsType(source, R.id.tv_shuifei, "field 'tvShuifei'", TextView.class);
    target.llZitiInfo = Utils.findRequiredViewAsType(source, R.id.ll_ziti_info, "field 'llZitiInfo'", LinearLayout.class);
    target.tvZitiName = Utils.findRequiredViewAsType(source, R.id.tv_ziti_name, "field 'tvZitiName'", TextView.class);
    target.tvZitiPhone = Utils.findRequiredViewAsType(source, R.id.tv_ziti_phone, "field 'tvZitiPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsActivity target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the bound views.
    target.headbarview = null;
    target.tvStatus = null;
    target.tvStatusSm = null;
    target.tvShouhuorenName = null;
    target.tvShouhuorenPhone = null;
    target.tvShouhuorenAddress = null;
    target.tvShangpinRice = null;
    target.tvYuedikou = null;
    target.tvYunfei = null;
    target.rlIntegralTotal = null;
    target.rlCoupons = null;
    target.tvIntegralTotal = null;
    target.tvHeji = null;
    target.tvDingdanbianhao = null;
    target.tvCopy = null;
    target.tvXiadanTime = null;
    target.tvDingdanLeixing = null;
    target.tvZhifuFangshi = null;
    target.tvJindu = null;
    target.tvFikuan = null;
    target.tvQuxiao = null;
    target.ctvDeleteOrder = null;
    target.llNamePhone = null;
    target.tvXinxiDizhi = null;
    target.goodsItemView = null;
    target.tvZitiBeizhu = null;
    target.rlShuifei = null;
    target.tvShuifei = null;
    target.llZitiInfo = null;
    target.tvZitiName = null;
    target.tvZitiPhone = null;

    // The activity fields are already null here, so these saved references are the only way to
    // reach the click views. Each view gets its replacement listener before its reference is
    // dropped.
    tvCopyClickView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    tvCopyClickView = null;
    tvJinduClickView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    tvJinduClickView = null;
    tvFikuanClickView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    tvFikuanClickView = null;
    tvQuxiaoClickView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    tvQuxiaoClickView = null;
    ctvDeleteOrderClickView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    ctvDeleteOrderClickView = null;
  }
}
