/*
 * Binds OrderDetailsV2Activity's views from a layout root into the activity's fields through
 * ButterKnife, and wires eleven clickable views to the activity's single OnClick(View) method
 * behind debouncing listeners. Every lookup is required, so the constructor must run after the
 * activity's content view exists, and a missing id fails with an exception naming the field. The
 * View fields here keep the clickable views so that unbind can detach their listeners. unbind then
 * clears the activity's fields and those listeners, and may be called only once per binding.
 */
package com.dorvoria.solbenix.activity.order;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.CustomTextView;
import com.dorvoria.solbenix.R;

public class OrderDetailsV2Activity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind; unbind checks it to refuse a second call.
   */
  private OrderDetailsV2Activity target;

  /**
   * Each of these View fields keeps a clickable view only so unbind can remove its listener. The
   * last two, for ctv_copy and ll_copy_order, are held nowhere else, since the activity has no
   * field for those views.
   */
  private View ctvCancelOrderView;

  private View ctvDeleteOrderView;

  private View ctvModifyAddressView;

  private View ctvRefundScheduleView;

  private View ctvRemindDeliveryView;

  private View ctvCheckLogisticsView;

  private View ctvPayView;

  private View ctvConfirmReceiptView;

  private View ctvApplyRefundView;

  private View ctvCopyView;

  private View llCopyOrderView;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole window;
   * the content view has to be set before this runs.
   */
  public OrderDetailsV2Activity_ViewBinding(OrderDetailsV2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, such as an inflated layout, and searches it for every id below.
   */
  public OrderDetailsV2Activity_ViewBinding(final OrderDetailsV2Activity target, View source) {
    this.target = target;

    View view;
    // Plain field bindings: each lookup finds the id under source and casts it to the stated
    // class, throwing if the view is absent or of another type; the quoted text only feeds that
    // error message.
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.tvOrderDowntime = Utils.findRequiredViewAsType(source, R.id.tv_order_downtime, "field 'tvOrderDowntime'", TextView.class);
    target.llPickup = Utils.findRequiredViewAsType(source, R.id.ll_pickup, "field 'llPickup'", LinearLayoutCompat.class);
    target.tvPickupAddress = Utils.findRequiredViewAsType(source, R.id.tv_pickup_address, "field 'tvPickupAddress'", TextView.class);
    target.tvPickupRemark = Utils.findRequiredViewAsType(source, R.id.tv_pickup_remark, "field 'tvPickupRemark'", TextView.class);
    target.tvPickupUser = Utils.findRequiredViewAsType(source, R.id.tv_pickup_user, "field 'tvPickupUser'", TextView.class);
    target.tvPickupPhone = Utils.findRequiredViewAsType(source, R.id.tv_pickup_phone, "field 'tvPickupPhone'", TextView.class);
    target.llConsignee = Utils.findRequiredViewAsType(source, R.id.ll_consignee, "field 'llConsignee'", LinearLayoutCompat.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvDetailsAddress = Utils.findRequiredViewAsType(source, R.id.tv_details_address, "field 'tvDetailsAddress'", TextView.class);
    target.llDistributionMode = Utils.findRequiredViewAsType(source, R.id.ll_distribution_mode, "field 'llDistributionMode'", LinearLayoutCompat.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.llIntegral = Utils.findRequiredViewAsType(source, R.id.ll_integral, "field 'llIntegral'", LinearLayoutCompat.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.llCouponsDeduction = Utils.findRequiredViewAsType(source, R.id.ll_coupons_deduction, "field 'llCouponsDeduction'", LinearLayoutCompat.class);
    target.tvCouponsDeduction = Utils.findRequiredViewAsType(source, R.id.tv_coupons_deduction, "field 'tvCouponsDeduction'", TextView.class);
    target.llTaxesFees = Utils.findRequiredViewAsType(source, R.id.ll_taxes_fees, "field 'llTaxesFees'", LinearLayoutCompat.class);
    target.tvTaxesFees = Utils.findRequiredViewAsType(source, R.id.tv_taxes_fees, "field 'tvTaxesFees'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_totalPrice, "field 'tvTotalPrice'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvBuyTime = Utils.findRequiredViewAsType(source, R.id.tv_buy_time, "field 'tvBuyTime'", TextView.class);
    target.tvDistribution = Utils.findRequiredViewAsType(source, R.id.tv_distribution, "field 'tvDistribution'", TextView.class);
    target.llDistribution = Utils.findRequiredViewAsType(source, R.id.ll_distribution, "field 'llDistribution'", LinearLayoutCompat.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvPaymentType = Utils.findRequiredViewAsType(source, R.id.tv_payment_type, "field 'tvPaymentType'", TextView.class);
    // Click bindings follow one pattern: look the view up, cast it into the activity field, keep
    // the raw view for unbind, then attach the listener. If any lookup or cast throws, no view
    // after it gets a listener.
    view = Utils.findRequiredView(source, R.id.ctv_cancelOrder, "field 'ctvCancelOrder' and method 'OnClick'");
    target.ctvCancelOrder = Utils.castView(view, R.id.ctv_cancelOrder, "field 'ctvCancelOrder'", CustomTextView.class);
    ctvCancelOrderView = view;
    // The debouncing listener ignores taps that arrive while an earlier click is still being
    // handled, so a quick double tap on, for example, pay calls OnClick once. All the buttons
    // share one OnClick, which has to tell them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view itself, passed through unchanged.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_deleteOrder, "field 'ctvDeleteOrder' and method 'OnClick'");
    target.ctvDeleteOrder = Utils.castView(view, R.id.ctv_deleteOrder, "field 'ctvDeleteOrder'", CustomTextView.class);
    ctvDeleteOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_modifyAddress, "field 'ctvModifyAddress' and method 'OnClick'");
    target.ctvModifyAddress = Utils.castView(view, R.id.ctv_modifyAddress, "field 'ctvModifyAddress'", CustomTextView.class);
    ctvModifyAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_refundSchedule, "field 'ctvRefundSchedule' and method 'OnClick'");
    target.ctvRefundSchedule = Utils.castView(view, R.id.ctv_refundSchedule, "field 'ctvRefundSchedule'", CustomTextView.class);
    ctvRefundScheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_remindDelivery, "field 'ctvRemindDelivery' and method 'OnClick'");
    target.ctvRemindDelivery = Utils.castView(view, R.id.ctv_remindDelivery, "field 'ctvRemindDelivery'", CustomTextView.class);
    ctvRemindDeliveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_checkLogistics, "field 'ctvCheckLogistics' and method 'OnClick'");
    target.ctvCheckLogistics = Utils.castView(view, R.id.ctv_checkLogistics, "field 'ctvCheckLogistics'", CustomTextView.class);
    ctvCheckLogisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_pay, "field 'ctvPay' and method 'OnClick'");
    target.ctvPay = Utils.castView(view, R.id.ctv_pay, "field 'ctvPay'", CustomTextView.class);
    ctvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_confirmReceipt, "field 'ctvConfirmReceipt' and method 'OnClick'");
    target.ctvConfirmReceipt = Utils.castView(view, R.id.ctv_confirmReceipt, "field 'ctvConfirmReceipt'", CustomTextView.class);
    ctvConfirmReceiptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_apply_refund, "field 'ctvApplyRefund' and method 'OnClick'");
    target.ctvApplyRefund = Utils.castView(view, R.id.ctv_apply_refund, "field 'ctvApplyRefund'", CustomTextView.class);
    ctvApplyRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // rvLabel sits among the click bindings but gets no listener.
    target.rvLabel = Utils.findRequiredViewAsType(source, R.id.rv_label, "field 'rvLabel'", RecyclerView.class);
    // ctv_copy and ll_copy_order are looked up only for their clicks; with no activity field to
    // fill, the error text names just the method.
    view = Utils.findRequiredView(source, R.id.ctv_copy, "method 'OnClick'");
    ctvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // This view routes to the same OnClick as the buttons above.
    view = Utils.findRequiredView(source, R.id.ll_copy_order, "method 'OnClick'");
    llCopyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local before clearing the field, so the rest of unbind can still reach
    // the activity while a second call sees null and throws.
    OrderDetailsV2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the activity drop its view references; any code that touches
    // these fields after unbind gets a NullPointerException.
    target.tvOrderState = null;
    target.tvOrderDowntime = null;
    target.llPickup = null;
    target.tvPickupAddress = null;
    target.tvPickupRemark = null;
    target.tvPickupUser = null;
    target.tvPickupPhone = null;
    target.llConsignee = null;
    target.tvUserName = null;
    target.tvPhone = null;
    target.tvDetailsAddress = null;
    target.llDistributionMode = null;
    target.rvGoods = null;
    target.tvGoodsPrice = null;
    target.llIntegral = null;
    target.tvIntegral = null;
    target.llCouponsDeduction = null;
    target.tvCouponsDeduction = null;
    target.llTaxesFees = null;
    target.tvTaxesFees = null;
    target.tvFreight = null;
    target.tvTotalPrice = null;
    target.tvOrderNo = null;
    target.tvBuyTime = null;
    target.tvDistribution = null;
    target.llDistribution = null;
    target.tvOrderType = null;
    target.tvPaymentType = null;
    target.ctvCancelOrder = null;
    target.ctvDeleteOrder = null;
    target.ctvModifyAddress = null;
    target.ctvRefundSchedule = null;
    target.ctvRemindDelivery = null;
    target.ctvCheckLogistics = null;
    target.ctvPay = null;
    target.ctvConfirmReceipt = null;
    target.ctvApplyRefund = null;
    target.rvLabel = null;

    // Each anonymous listener captures target, so a view that outlived the binding would otherwise
    // keep the activity reachable and could still fire OnClick on it. The View fields are nulled
    // afterwards so the binding holds no views either.
    ctvCancelOrderView.setOnClickListener(null);
    ctvCancelOrderView = null;
    ctvDeleteOrderView.setOnClickListener(null);
    ctvDeleteOrderView = null;
    ctvModifyAddressView.setOnClickListener(null);
    ctvModifyAddressView = null;
    ctvRefundScheduleView.setOnClickListener(null);
    ctvRefundScheduleView = null;
    ctvRemindDeliveryView.setOnClickListener(null);
    ctvRemindDeliveryView = null;
    ctvCheckLogisticsView.setOnClickListener(null);
    ctvCheckLogisticsView = null;
    ctvPayView.setOnClickListener(null);
    ctvPayView = null;
    ctvConfirmReceiptView.setOnClickListener(null);
    ctvConfirmReceiptView = null;
    ctvApplyRefundView.setOnClickListener(null);
    ctvApplyRefundView = null;
    ctvCopyView.setOnClickListener(null);
    ctvCopyView = null;
    llCopyOrderView.setOnClickListener(null);
    llCopyOrderView = null;
  }
}
