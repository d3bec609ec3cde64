/*
 * Shows one order's details. The order id comes from the launching intent, the presenter loads the
 * order, and it calls back getOrderDetailsSucceed, which fills the labels, goods rows, address
 * block and price rows. refreshOrderState then uses the order's state string to choose the status
 * text and which action buttons show. Buttons either open other screens with the same orderId or
 * go through confirmation dialogs that ask the presenter to cancel, confirm receipt, delete or
 * create a payment, and those results come back through the public callback methods. For an unpaid
 * order a CustomDownTimer counts down and asks for cancellation when it ends, and the RxBus
 * registration lets a payment-success event reload the details.
 */
package com.dorvoria.solbenix.activity.order;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.bus.annotation.Subscribe;
import com.dorvoria.baselibs.bus.thread.EventThread;
import com.dorvoria.baselibs.entity.GoodsSkuEntity;
import com.dorvoria.baselibs.entity.RefreshActionEntity;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.KLog;
import com.dorvoria.baselibs.utils.KeyboardUtils;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.TimerUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.baselibs.widget.CustomTextView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.WebActivity;
import com.dorvoria.solbenix.activity.payment.PaymentActivity;
import com.dorvoria.solbenix.adapter.ClearingGoodsAdapter;
import com.dorvoria.solbenix.adapter.LabelAdapter;
import com.dorvoria.solbenix.dialog.OrderGoodsListDialog;
import com.dorvoria.solbenix.entity.MerchantEntity;
import com.dorvoria.solbenix.entity.OrderStateEnum;
import com.dorvoria.solbenix.entity.TransferEntity;
import com.dorvoria.solbenix.entity.mine.OrderDetailReponse;
import com.dorvoria.solbenix.entity.mine.OrderGoodsEntity;
import com.dorvoria.solbenix.entity.pay.PaymentSlipEntity;
import com.dorvoria.solbenix.presenter.order.OrderDetailsV2Presenter;
import com.dorvoria.solbenix.utils.DialogUtils;
import com.dorvoria.solbenix.utils.TCAgentHelper;
import com.dorvoria.solbenix.utils.TimeUtils;
import com.dorvoria.solbenix.view.CustomDownTimer;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles two kinds of adapter taps: a tap on a row's goods-count view opens the goods list
 * dialog, and a ClearingGoodsAdapter child tap loads gift bag details for one sku.
 */
public class OrderDetailsV2Activity extends XActivity<OrderDetailsV2Presenter> implements OnItemChildClickListener, ClearingGoodsAdapter.OnChildClickListener {

    /**
     * Countdown for an order in the created state. It is cancelled with its listener cleared
     * before being replaced on a later refresh, and again in onDestroy.
     */
    private CustomDownTimer customDownTimer;
    /**
     * Holds one MerchantEntity per row. It is created empty in initView and refilled on each
     * successful detail load, with an optional pickup row appended.
     */
    private ClearingGoodsAdapter goodsAdapter;
    /**
     * Last loaded response. It stays null until the first successful load, so the click handlers
     * check it and createPaySucceed reads its category and business from it.
     */
    private OrderDetailReponse detailEntity;
    /**
     * Order id taken from the intent extra "id". Every button action, the countdown's cancel
     * request and the payment-success reload reuse it, and onNewIntent overwrites it.
     */
    private String orderId;

    @BindView(R.id.rv_label)
    RecyclerView rvLabel;
    private LabelAdapter labelAdapter;

    /**
     * Status title and the hint line under it; refreshOrderState sets both for each state and the
     * countdown rewrites the hint every tick.
     */
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.tv_order_downtime)
    TextView tvOrderDowntime;

    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;

    @BindView(R.id.ctv_apply_refund)
    CustomTextView ctvApplyRefund;

    @BindView(R.id.ll_distribution_mode)
    LinearLayoutCompat llDistributionMode;

    @BindView(R.id.ctv_checkLogistics)
    CustomTextView ctvCheckLogistics;

    @BindView(R.id.ll_pickup)
    LinearLayoutCompat llPickup;
    @BindView(R.id.tv_pickup_user)
    TextView tvPickupUser;
    @BindView(R.id.tv_pickup_phone)
    TextView tvPickupPhone;
    @BindView(R.id.tv_pickup_address)
    TextView tvPickupAddress;
    @BindView(R.id.tv_pickup_remark)
    TextView tvPickupRemark;


    @BindView(R.id.ll_consignee)
    LinearLayoutCompat llConsignee;

    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_details_address)
    TextView tvDetailsAddress;


    @BindView(R.id.ctv_refundSchedule)
    CustomTextView ctvRefundSchedule;
    @BindView(R.id.ctv_remindDelivery)
    CustomTextView ctvRemindDelivery;
    @BindView(R.id.ctv_modifyAddress)
    CustomTextView ctvModifyAddress;

    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_coupons_deduction)
    TextView tvCouponsDeduction;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_taxes_fees)
    TextView tvTaxesFees;
    @BindView(R.id.tv_totalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_buy_time)
    TextView tvBuyTime;
    @BindView(R.id.tv_distribution)
    TextView tvDistribution;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.tv_payment_type)
    TextView tvPaymentType;

    @BindView(R.id.ll_distribution)
    LinearLayoutCompat llDistribution;
    @BindView(R.id.ll_coupons_deduction)
    LinearLayoutCompat llCouponsDeduction;
    @BindView(R.id.ll_integral)
    LinearLayoutCompat llIntegral;
    @BindView(R.id.ll_taxes_fees)
    LinearLayoutCompat llTaxesFees;

    /**
     * Action buttons whose visibility refreshOrderState sets for each order state.
     */
    @BindView(R.id.ctv_pay)
    CustomTextView ctvPay;
    @BindView(R.id.ctv_cancelOrder)
    CustomTextView ctvCancelOrder;
    @BindView(R.id.ctv_deleteOrder)
    CustomTextView ctvDeleteOrder;
    @BindView(R.id.ctv_confirmReceipt)
    CustomTextView ctvConfirmReceipt;

    @Override
    public void initImmersionBar() {
        // Pads the title bar under the status bar, requests dark status-bar icons and keeps the
        // navigation bar transparent.
        ImmersionBar.with(this).titleBar(R.id.title_bar).statusBarDarkFont(true, 0.9f).navigationBarEnable(false).transparentNavigationBar().init();
    }

    @Override
    public OrderDetailsV2Presenter newP() {
        return new OrderDetailsV2Presenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both adapters and the RxBus registration must exist before the request goes out, because
        // the success callback writes straight into labelAdapter and goodsAdapter.
        initView();
        initLabel();
        requestOrderDetails(getIntent());
    }

    private void initLabel() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        // Labels scroll sideways in one row. The adapter starts with no data and receives the
        // labels through setNewInstance.
        manager.setOrientation(RecyclerView.HORIZONTAL);
        rvLabel.setLayoutManager(manager);
        labelAdapter = new LabelAdapter(null);
        rvLabel.setAdapter(labelAdapter);
    }

    private void initView() {
        rvGoods.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
        goodsAdapter = new ClearingGoodsAdapter(null,true,false);
        rvGoods.setAdapter(goodsAdapter);
        // Only taps on the tv_goodsCount view of a row reach onItemChildClick; other child views
        // of the row do not.
        goodsAdapter.addChildClickViewIds(R.id.tv_goodsCount);
        goodsAdapter.setOnItemChildClickListener(this);
        goodsAdapter.setOnChildClickListener(this);
        TCAgentHelper.getInstance().openOrderDetailsPage();
        // Needed for OnEvent to receive payment results; the matching unregister is in onDestroy.
        RxBus.get().register(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An instance that is already running and receives a new intent reloads with that intent's
        // id instead of the old one.
        requestOrderDetails(intent);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void OnEvent(RefreshActionEntity action){
        int actionType = action.getActionType();
        // Only a payment-success action reloads the details, using the id already stored in
        // orderId; every other action type is ignored.
        if (actionType == Constant.REFRESH_PAYMENT_SUCCESS){
            getP().requestOrderDetails(this, orderId);
        }
    }

    /**
     * 获取订单详情
     */
    private void requestOrderDetails(Intent intent) {
        // orderId is overwritten before the check, so a missing or empty extra also clears the
        // stored id. In that case no request is sent and the screen keeps whatever it showed.
        orderId = intent.getStringExtra("id");
        if (StringUtils.isEmpty(orderId)) return;
        getP().requestOrderDetails(this, orderId);
    }

    @OnClick({R.id.ctv_copy, R.id.ctv_apply_refund, R.id.ctv_checkLogistics, R.id.ctv_cancelOrder, R.id.ctv_confirmReceipt, R.id.ctv_deleteOrder, R.id.ctv_pay,
        R.id.ctv_refundSchedule, R.id.ll_copy_order, R.id.ctv_modifyAddress, R.id.ctv_remindDelivery})
    public void OnClick(View v) {
        // A tap goes on only when isFastClick() returns true; otherwise it is dropped before any
        // case runs.
        if (!FastClickHelper.isFastClick()) return;
        switch (v.getId()) {
            case R.id.ctv_copy://复制订单号
            case R.id.ll_copy_order://复制订单号
                // Copies whatever tvOrderNo currently shows, which is the order number once
                // details have loaded and empty text before that.
                KeyboardUtils.copyContentToClipboard(tvOrderNo.getText().toString(), Utils.getContext());
                ToastUtils.showShortToast("复制成功");
                break;
            case R.id.ctv_apply_refund://申请退款
                // The "from" extra tells ApplyRefundActivity the request came from this detail
                // screen.
                startActivity(new Intent(Utils.getContext(), ApplyRefundActivity.class)
                        .putExtra("id", orderId)
                        .putExtra("from", "FROM_DETAIL"));
                break;
            case R.id.ctv_checkLogistics:
                Intent wuliu = new Intent(Utils.getContext(), com.dorvoria.solbenix.activity.order.WuliuDetailActivity.class);
                wuliu.putExtra("id", orderId);
                startActivity(wuliu);
                break;
            case R.id.ctv_cancelOrder://取消订单
                // Nothing is sent to the server here; cancellation waits for the confirm button in
                // the dialog.
                showCancelOrderDialog(this, orderId);
                break;
            case R.id.ctv_confirmReceipt://确认收货
                showReceivedDialog(this, orderId);
                break;
            case R.id.ctv_deleteOrder:
                showDeleteDialog(this, orderId);
                break;
            case R.id.ctv_pay://立即支付
                // Payment is a two-step flow: the presenter first creates a payment slip, then
                // calls createPaySucceed, which opens PaymentActivity.
                getP().requestCreatePay(this, orderId);
                break;
            case R.id.ctv_refundSchedule://退款进度
                Intent refundSchedule = new Intent(Utils.getContext(), TuikuanJinduActivity.class);
                refundSchedule.putExtra("id", orderId);
                startActivity(refundSchedule);
                break;
        }
    }

    @Override
    public void onChildClick(int position, int child) {
        // Taps that arrive before the first successful load are ignored.
        if (detailEntity == null || goodsAdapter == null) return;
        MerchantEntity merchantEntity = goodsAdapter.getItem(position);
        List<GoodsSkuEntity> skuList = merchantEntity.getSku();
        // child indexes the tapped merchant's sku list, so a tap past its end is ignored; for
        // example, a merchant with 3 skus rejects child 3.
        if (child >= skuList.size()) return;
        GoodsSkuEntity skuEntity = skuList.get(child);
        // The same position and child are passed along so the result in getGiftBagDetailsSucceed
        // can be written back to this sku.
        if (FastClickHelper.isFastClick()) getP().requestGiftBagDetails(this, skuEntity.getId(), position, child);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Rejects -1, the RecyclerView no-position value, and any position at or past the current
        // item count, which can happen after the list has been replaced.
        if (goodsAdapter == null || position == -1 || position >= goodsAdapter.getItemCount()) return;
        MerchantEntity merchantEntity = goodsAdapter.getItem(position);
        // The presenter turns the row's skus into dialog entries; a null result shows nothing, and
        // style 0 is the only style used from this screen.
        List<TransferEntity> goodsList = getP().getGoodsList(merchantEntity.getSku());
        if (goodsList != null) showGoodsListDialog(goodsList, 0);
    }

    //------------------------------------------------DATA METHOD----------------------------------------------------------------------------

    public void getOrderDetailsSucceed(OrderDetailReponse entity) {
        // A null response leaves the screen as it was.
        if (entity == null) return;
        detailEntity = entity;
        //label
        labelAdapter.setNewInstance(entity.getLabels());
        //data
        List<OrderGoodsEntity> skuItems = entity.getSkuItems();
        // When skuItems is present, every sku of every enterprise gets its own new list holding a
        // copy of every skuItem (thumb, quantity, name, specifications) and is marked shown. This
        // expects the enterprises list and each sku list to be non-null. For example, 2
        // enterprises with 3 and 1 skus and 4 skuItems give 4 skus that each hold 4 entries.
        if (skuItems != null){
            for (int item = 0; item < detailEntity.getEnterprises().size(); item++) {
                for (int skuItem= 0; skuItem< detailEntity.getEnterprises().get(item).getSku().size(); skuItem++) {
                    List<GoodsSkuEntity> giftGoodsNum= new ArrayList<>();
                    for (int goodsIndex = 0; goodsIndex < entity.getSkuItems().size(); goodsIndex++) {
                        GoodsSkuEntity goodsSkuEntity = new GoodsSkuEntity();
                        goodsSkuEntity.setThumb(entity.getSkuItems().get(goodsIndex).getThumb());
                        goodsSkuEntity.setQuantity(entity.getSkuItems().get(goodsIndex).getQuantity());
                        goodsSkuEntity.setName(entity.getSkuItems().get(goodsIndex).getProduct_sku_name());
                        goodsSkuEntity.setSpecifications(entity.getSkuItems().get(goodsIndex).getSpecifications());
                        giftGoodsNum.add(goodsSkuEntity);
                    }
                    detailEntity.getEnterprises().get(item).getSku().get(skuItem).setGiftGoods(giftGoodsNum);
                    detailEntity.getEnterprises().get(item).getSku().get(skuItem).setShow(true);
                }
            }
        }
        // Replaces all rows; when the presenter builds a pickup entity from the pick-up items, it
        // is added as one extra row at the end.
        goodsAdapter.setNewInstance(entity.getEnterprises());
        MerchantEntity pickupEntity = getP().getPickupEntity(entity.getPick_up_items());
        if (pickupEntity != null) goodsAdapter.addData(pickupEntity);
        //address
        String deliveryFrom = entity.getDelivery_from();
        // Three layouts are possible. self_take shows only the pickup block. express delivery, or
        // the pick_up category, shows the consignee block, or the distribution-mode block for
        // purchase orders. In the remaining case both are hidden and only purchase orders show
        // distribution mode, while other categories keep that block's previous visibility.
        if ("self_take".equalsIgnoreCase(deliveryFrom)) { //自提
            llPickup.setVisibility(View.VISIBLE);
            llConsignee.setVisibility(View.GONE);
            llDistributionMode.setVisibility(View.GONE);
            tvPickupUser.setText(entity.getName());
            tvPickupPhone.setText(entity.getPhone());
            KLog.e(entity.getPhone());
            tvPickupAddress.setText(getP().getDetailsAddress(entity));
            // This pickup-hours text is fixed and does not come from the response.
            tvPickupRemark.setText("自提时间：周一至周五 09:00-17:00");
            tvPickupUser.setText(entity.getName());
        } else if ("express".equalsIgnoreCase(deliveryFrom) || "pick_up".equalsIgnoreCase(entity.getCategory())) { //配送
            llPickup.setVisibility(View.GONE);
            tvUserName.setText(entity.getName());
            tvPhone.setText(entity.getPhone());
            tvDetailsAddress.setText(getP().getDetailsAddress(entity));
            if ("purchase".equalsIgnoreCase(entity.getCategory())){
                llDistributionMode.setVisibility(View.VISIBLE);
                llConsignee.setVisibility(View.GONE);
            }else{
                llConsignee.setVisibility(View.VISIBLE);
                llDistributionMode.setVisibility(View.GONE);
            }
        } else {
            llPickup.setVisibility(View.GONE);
            llConsignee.setVisibility(View.GONE);
            if ("purchase".equalsIgnoreCase(entity.getCategory())){
                llDistributionMode.setVisibility(View.VISIBLE);
            }
        }
        //price
        runOnUiThread(()-> refreshOrderState(entity));

        tvGoodsPrice.setText(StringUtils.formatTwoV2(entity.getProduct_amount()));
        String coinStr = StringUtils.addComma(entity.getCoin_amount());
        tvIntegral.setText(coinStr + "积分");
        // The points row shows only for a positive coin amount; its text is filled in either way.
        llIntegral.setVisibility(entity.getCoin_amount() > 0 ? View.VISIBLE : View.GONE);
        // A positive discount shows the row with a minus sign. Otherwise the row is hidden only
        // for the four listed categories, and its text is set without a sign, so another category
        // with a zero discount keeps the row's earlier visibility and shows 0.00.
        if (entity.getDiscount()>0) {
            llCouponsDeduction.setVisibility(View.VISIBLE);
            tvCouponsDeduction.setText("-" + StringUtils.formatTwoV2(entity.getDiscount()));
        } else {
            if ("pick_up".equals(entity.getCategory()) || "common".equals(entity.getCategory())
                || "purchase".equals(entity.getCategory()) || "cross_border".equals(entity.getCategory())){
                llCouponsDeduction.setVisibility(View.GONE);
            }
            tvCouponsDeduction.setText(StringUtils.formatTwoV2(entity.getDiscount()));
        }

        tvFreight.setText(StringUtils.formatTwoV2(entity.getExpress_fee()));
        tvTaxesFees.setText(StringUtils.formatTwoV2(entity.getTax_fee()));
        // The tax row shows only for a positive tax fee.
        llTaxesFees.setVisibility(entity.getTax_fee() > 0 ? View.VISIBLE : View.GONE);
        String totalPrice = getP().getTotalPriceText(entity.getAmount(), entity.getCoin_amount());
        // The presenter builds the total from the cash amount and the coin amount; an empty result
        // falls back to ¥0.00.
        tvTotalPrice.setText(TextUtils.isEmpty(totalPrice) ? "\u00a50.00" : totalPrice);

        tvOrderNo.setText(entity.getNo());
        // Shows confirm_at when it is present and create_at otherwise, both formatted to seconds.
        if (StringUtils.isEmpty(entity.getConfirm_at())) {
            tvBuyTime.setText(TimeUtils.parseFormatDate(entity.getCreate_at(), "yyyy-MM-dd HH:mm:ss"));
        } else {
            tvBuyTime.setText(TimeUtils.parseFormatDate(entity.getConfirm_at(), "yyyy-MM-dd HH:mm:ss"));
        }
        String delivery = getP().getDistributionType(entity);
        tvDistribution.setText(delivery);
        // The distribution row is hidden whenever the presenter returns empty text for the
        // delivery type.
        llDistribution.setVisibility(StringUtils.isEmpty(delivery) ? View.GONE : View.VISIBLE);
        tvOrderType.setText(getP().getOrderType(entity.getCategory()));
        tvPaymentType.setText(getP().getPaymentType(entity.getPay_from()));
    }

    /**
     * Fallback for a response that cannot be shown: opens the order list in WebActivity and
     * finishes this screen, so a half-filled detail page is never left open.
     */
    private void startOrder() {
        Intent intent = new Intent(this,WebActivity.class);
        intent.putExtra("url", "https://m.orders.example/pages/mine/myorder");
        startActivity(intent);
        finish();
    }

    /**
     * Public and called on every successful load; it overwrites detailEntity even when entity is
     * null.
     */
    public void refreshOrderState(OrderDetailReponse entity) {
        this.detailEntity = entity;

        // Without a state string no button set can be chosen, so the screen is replaced by the
        // order list.
        if (entity == null) {
            startOrder();
            return;
        }
        if (TextUtils.isEmpty(entity.getState())) {
            startOrder();
            return;
        }
        try {
            // Purchase orders in the received state get their own fixed title. Every other state
            // must equal an OrderStateEnum constant name exactly, because valueOf is
            // case-sensitive; an unknown name throws IllegalArgumentException, which the catch
            // below turns into startOrder.
            if ("purchase".equals(entity.getCategory()) && "received".equals(entity.getState())){
                tvOrderState.setText("交易成功");
            }else{
                OrderStateEnum state = OrderStateEnum.valueOf(entity.getState());
                String orderState = state.getDesc();
                tvOrderState.setText(orderState);
            }
            // Each case sets every button it cares about, so the result does not depend on the
            // previous state. A state not listed here changes no buttons and no hint and keeps
            // what was shown before.
            switch (entity.getState()) {
                //created 已创建    confirmed 已确认   paid 已支付   shipped 已出库
                //received 已签收   refunded 已退款  closed 已关闭订单   cancelled 已取消  refunding 退款中
                case "paid":
                case "confirmed":
                    // Cross-border orders cannot request a refund while paid or confirmed; other
                    // categories can.
                    if ("cross_border".equals(entity.getCategory())){
                        ctvApplyRefund.setVisibility(View.GONE);
                    }else{
                        ctvApplyRefund.setVisibility(View.VISIBLE);
                    }

                    ctvCancelOrder.setVisibility(View.GONE);
                    ctvPay.setVisibility(View.GONE);
                    ctvModifyAddress.setVisibility(View.GONE);
                    ctvRefundSchedule.setVisibility(View.GONE);

                    ctvRemindDelivery.setVisibility(View.GONE);
                    ctvCheckLogistics.setVisibility(View.GONE);
                    ctvConfirmReceipt.setVisibility(View.GONE);
                    ctvDeleteOrder.setVisibility(View.GONE);

                    tvOrderDowntime.setVisibility(View.VISIBLE);
                    tvOrderDowntime.setText("商品加急打包中");
                    break;
                case "created":
                    tvOrderDowntime.setVisibility(View.VISIBLE);
                    // The end time is formatted to match what TimerUtils compares. A future end
                    // time starts the countdown against the response's system_at time. A past one
                    // only shows the zero-remaining text and starts no timer, so no automatic
                    // cancel request is sent.
                    String endTimer = TimerUtils.formatTime(entity.getEnd_at(), "yyyy-MM-dd HH:mm:ss");
                    boolean isAfter = TimerUtils.afterOfCurrentTime(endTimer);
                    if (isAfter) setDowntimeView(this, endTimer, entity.getSystem_at());
                    else {
                        tvOrderDowntime.setText("剩余00分00秒，超时将自动关闭");
                    }
                    ctvCancelOrder.setVisibility(View.VISIBLE);
                    ctvPay.setVisibility(View.VISIBLE);
                    ctvModifyAddress.setVisibility(View.GONE);
                    ctvRefundSchedule.setVisibility(View.GONE);
                    ctvRemindDelivery.setVisibility(View.GONE);
                    ctvCheckLogistics.setVisibility(View.GONE);
                    ctvConfirmReceipt.setVisibility(View.GONE);
                    ctvDeleteOrder.setVisibility(View.GONE);
                    ctvApplyRefund.setVisibility(View.GONE);
                    break;
                case "shipped":
                    ctvCancelOrder.setVisibility(View.GONE);
                    ctvPay.setVisibility(View.GONE);
                    ctvModifyAddress.setVisibility(View.GONE);
                    ctvRefundSchedule.setVisibility(View.GONE);

                    ctvRemindDelivery.setVisibility(View.GONE);
                    ctvCheckLogistics.setVisibility(View.VISIBLE);
                    // A shipped order offers tracking and confirm-receipt and nothing else.
                    ctvConfirmReceipt.setVisibility(View.VISIBLE);
                    ctvDeleteOrder.setVisibility(View.GONE);
                    ctvApplyRefund.setVisibility(View.GONE);

                    tvOrderDowntime.setVisibility(View.VISIBLE);
                    tvOrderDowntime.setText("包裹正在向你飞奔");
                    break;
                case "received":
                    tvOrderDowntime.setVisibility(View.VISIBLE);
                    tvOrderDowntime.setText("订单已完成，感谢您的支持");
                    ctvCancelOrder.setVisibility(View.GONE);
                    ctvPay.setVisibility(View.GONE);
                    ctvModifyAddress.setVisibility(View.GONE);
                    ctvRefundSchedule.setVisibility(View.GONE);

                    ctvRemindDelivery.setVisibility(View.GONE);
                    ctvApplyRefund.setVisibility(View.GONE);

                    // Completed purchase orders, and orders with no category, have no tracking
                    // button; other categories keep it.
                    if (TextUtils.isEmpty(entity.getCategory()) || "purchase".equals(entity.getCategory())){
                        ctvCheckLogistics.setVisibility(View.GONE);
                    }else{
                        ctvCheckLogistics.setVisibility(View.VISIBLE);
                    }
                    ctvConfirmReceipt.setVisibility(View.GONE);
                    ctvDeleteOrder.setVisibility(View.VISIBLE);
                    break;
                case "refunded":
                    tvOrderDowntime.setVisibility(View.VISIBLE);
                    tvOrderDowntime.setText("订单已退款，请注意查收");
                    ctvCancelOrder.setVisibility(View.GONE);
                    ctvPay.setVisibility(View.GONE);
                    ctvModifyAddress.setVisibility(View.GONE);
                    // Refunded and refunding orders show refund progress; only refunded also
                    // allows deletion.
                    ctvRefundSchedule.setVisibility(View.VISIBLE);

                    ctvRemindDelivery.setVisibility(View.GONE);
                    ctvCheckLogistics.setVisibility(View.GONE);
                    ctvConfirmReceipt.setVisibility(View.GONE);
                    ctvDeleteOrder.setVisibility(View.VISIBLE);
                    ctvApplyRefund.setVisibility(View.GONE);
                    break;
                case "cancelled":
                    tvOrderDowntime.setText("订单已取消，快去重新下单吧");
                    tvOrderDowntime.setVisibility(View.VISIBLE);
                    ctvCancelOrder.setVisibility(View.GONE);
                    ctvPay.setVisibility(View.GONE);
                    ctvModifyAddress.setVisibility(View.GONE);
                    ctvRefundSchedule.setVisibility(View.GONE);

                    ctvRemindDelivery.setVisibility(View.GONE);
                    ctvCheckLogistics.setVisibility(View.GONE);
                    ctvConfirmReceipt.setVisibility(View.GONE);
                    ctvDeleteOrder.setVisibility(View.VISIBLE);
                    ctvApplyRefund.setVisibility(View.GONE);
                    break;
                case "closed":
                    tvOrderDowntime.setText("订单超时关闭");
                    tvOrderDowntime.setVisibility(View.VISIBLE);
                    ctvCancelOrder.setVisibility(View.GONE);
                    ctvPay.setVisibility(View.GONE);
                    ctvModifyAddress.setVisibility(View.GONE);
                    ctvRefundSchedule.setVisibility(View.GONE);

                    ctvRemindDelivery.setVisibility(View.GONE);
                    ctvCheckLogistics.setVisibility(View.GONE);
                    ctvConfirmReceipt.setVisibility(View.GONE);
                    ctvDeleteOrder.setVisibility(View.VISIBLE);
                    ctvApplyRefund.setVisibility(View.GONE);
                    break;
                case "refunding":
                    tvOrderDowntime.setText("平台加急审核中");
                    tvOrderDowntime.setVisibility(View.VISIBLE);
                    ctvCancelOrder.setVisibility(View.GONE);
                    ctvPay.setVisibility(View.GONE);
                    ctvModifyAddress.setVisibility(View.GONE);
                    ctvRefundSchedule.setVisibility(View.VISIBLE);

                    ctvRemindDelivery.setVisibility(View.GONE);
                    ctvCheckLogistics.setVisibility(View.GONE);
                    ctvConfirmReceipt.setVisibility(View.GONE);
                    ctvDeleteOrder.setVisibility(View.GONE);
                    ctvApplyRefund.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            // Applied after the switch, so for this business value refund and confirm-receipt stay
            // hidden whatever the state chose.
            if (TextUtils.equals(entity.getBusiness(),"wechat_store")){
                ctvApplyRefund.setVisibility(View.GONE);
                ctvConfirmReceipt.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any failure while mapping state to views, such as an unknown enum name, sends the
            // user to the order list and finishes.
            startOrder();
            e.printStackTrace();
        }
    }

    /**
     * 删除成功
     */
    public void deleteOrderSucceed() {
        // Lets other subscribers refresh their order lists. This screen's own OnEvent ignores this
        // action type, and it finishes right after.
        RxBus.get().post(new RefreshActionEntity(Constant.REFRESH_ACTION_ORDER));
        ToastUtils.showShortToast("删除成功");
        finish();
    }

    /**
     * 创建支付单成功，跳转支付页
     */
    public void createPaySucceed(String orderId, PaymentSlipEntity entity) {
        // Reads the category and business from detailEntity, so it expects details to have loaded
        // before the pay request was made.
        Intent payIntent = new Intent(Utils.getContext(), PaymentActivity.class);
        payIntent.putExtra("data", entity);
        payIntent.putExtra("id", orderId);
        payIntent.putExtra("type", detailEntity.getCategory());
        payIntent.putExtra("state", detailEntity.getBusiness());
        payIntent.putExtra("from", "FROM_ORDER");
        startActivity(payIntent);
    }

    /**
     * 修改成功
     */
    public void modifyOrderStateSucceed() {
        // Only broadcasts the change; this screen itself reloads only on a payment-success event,
        // so its own buttons are not redrawn here.
        RxBus.get().post(new RefreshActionEntity(Constant.REFRESH_ACTION_ORDER));
    }

    public void showErrorView(String msg) {
        // Errors from the presenter are only shown as a toast; the current views stay as they are.
        ToastUtils.showShortToast(msg);
    }

    //------------------------------------------------------------------------------------------------------------------------------------

    /**
     * 待支付时间
     */
    private void setDowntimeView(Context mContext, String end_at, String systemAt) {
        if (StringUtils.isEmpty(end_at)) return;
        // Remaining time comes from TimerUtils comparing the end time with the system_at value
        // from the response.
        long timeDiffer = TimerUtils.getTimeDiffer(end_at, systemAt);
        // stop a countdown left over from an earlier refresh
        if (customDownTimer != null) {
            customDownTimer.cancel();
            // Clearing the listener as well as cancelling ensures the old timer cannot send
            // another tick or a cancel request.
            customDownTimer.setOnDownTimerListener(null);
        }
        customDownTimer = new CustomDownTimer(timeDiffer);
        customDownTimer.start();
        customDownTimer.setOnDownTimerListener(new CustomDownTimer.OnDownTimerListener() {
            @Override
            public void onTick(String time) {
                // Ticks before the view is bound, or with an empty time, are skipped; the text is
                // built from a string resource with the time inserted.
                if (tvOrderDowntime == null || StringUtils.isEmpty(time)) return;
                try {
                    String text = getString(R.string.string_order_downtime, time);
                    runOnUiThread(()->{
                        // The hint is rewritten only while the stored order is still in the
                        // created state, so a tick arriving after a refresh to another state does
                        // not overwrite that state's hint.
                        if (tvOrderDowntime != null && detailEntity.getState().equals("created")){
                            tvOrderDowntime.setText(text);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                // Uses the orderId field as it is when the timer ends, not the id at start;
                // success comes back through modifyOrderStateSucceed.
                getP().requestModifyOrderState(mContext, orderId, "cancelled");
            }
        });
    }

    /**
     * 取消订单
     */
    private void showCancelOrderDialog(Context mContext, String oid) {
        DialogUtils.btnDialog(this, true, "", "订单取消后将无法恢复，请确认是否取消", "暂不取消", "确认取消", new DialogUtils.OnClickDialog() {
            @Override
            public void onButtonClicked(Dialog dialog, Object tag) {
                // Requests the cancelled state for the given id; the negative button only closes
                // the dialog.
                getP().requestModifyOrderState(mContext, oid,"cancelled");
                dialog.dismiss();
            }

            @Override
            public void onCancelDialog(Dialog dialog, Object tag) {
                dialog.dismiss();
            }
        });
    }


    /**
     * 删除确认
     */
    private void showDeleteDialog(Context mContext ,String id) {
        DialogUtils.btnDialog(this, true, "", "删除之后订单无法恢复，是否确认删除", "取消", "确认", new DialogUtils.OnClickDialog() {
            @Override
            public void onButtonClicked(Dialog dialog, Object tag) {
                dialog.dismiss();
                // A successful delete returns through deleteOrderSucceed, which broadcasts a
                // refresh and closes this screen.
                getP().requestDeleteOrder(mContext, id);
            }

            @Override
            public void onCancelDialog(Dialog dialog, Object tag) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 确认收货
     */
    private void showReceivedDialog(Context mContext, String id) {
        DialogUtils.btnDialog(mContext, true, "", "请确认是否已经收到货物", "取消", "确定", new DialogUtils.OnClickDialog() {
            @Override
            public void onButtonClicked(Dialog dialog, Object tag) {
                dialog.dismiss();
                // Requests the received state; success only broadcasts a refresh through
                // modifyOrderStateSucceed.
                getP().requestModifyOrderState(mContext, id, "received");
            }

            @Override
            public void onCancelDialog(Dialog dialog, Object tag) {
                dialog.dismiss();
            }
        });
    }


    private void showGoodsListDialog(List<TransferEntity> goodsList, int viewStyle) {
        // viewStyle is passed straight through to the dialog.
        new OrderGoodsListDialog(this, viewStyle , goodsList).show();
    }

    public void getGiftBagDetailsSucceed(List<GoodsSkuEntity> giftGoodsNum, int position, int child){
        if (goodsAdapter != null) {
            List<MerchantEntity> data = goodsAdapter.getData();
            // Expects position and child to still be valid in the current data, since a reload
            // between request and response replaces the rows. The same list is set back into the
            // adapter before setNotify is called.
            data.get(position).getSku().get(child).setGiftGoods(giftGoodsNum);
            goodsAdapter.setNewInstance(data);
            goodsAdapter.setNotify();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown. The timer is then cancelled and its listener
        // cleared, so an onFinish cannot send a cancel request after the screen is gone.
        RxBus.get().unregister(this);
        super.onDestroy();
        if (customDownTimer != null) {
            customDownTimer.cancel();
            customDownTimer.setOnDownTimerListener(null);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_order_details_v2;
    }
}
