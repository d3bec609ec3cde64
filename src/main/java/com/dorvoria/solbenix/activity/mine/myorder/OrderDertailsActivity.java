/*
 * Shows the details of one order and the actions open to it. On each resume it asks the presenter
 * to load the order whose id came in the launching intent, and getOrderDetailResult fills the
 * status, delivery, price, type and payment views from the response. The order state decides which
 * action buttons appear and what text they carry. The click handler later reads those texts back
 * to choose between paying, confirming receipt, cancelling, or opening the logistics or
 * refund-progress screens. A "pay_result" observer registered in init leaves for the payment
 * result screen on success, and a handler ticks a one-second countdown while an order awaits
 * payment.
 */
package com.dorvoria.solbenix.activity.mine.myorder;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvoria.solbenix.activity.order.TuikuanJinduActivity;
import com.dorvoria.solbenix.activity.order.WuliuDetailActivity;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.mine.ZhifuResultActivity;
import com.dorvoria.solbenix.base.BaseActivity;
import com.dorvoria.solbenix.contract.mine.OrderDeatailsContract;
import com.dorvoria.solbenix.core.ObservableCenter;
import com.dorvoria.solbenix.entity.pay.OrderResultModel;
import com.dorvoria.solbenix.core.play.PayManager;
import com.dorvoria.solbenix.dialog.BaseDialog;
import com.dorvoria.solbenix.dialog.OrderGoodsListDialog;
import com.dorvoria.solbenix.dialog.PayDialog;
import com.dorvoria.solbenix.entity.OrderStateEnum;
import com.dorvoria.solbenix.entity.mine.OrderDetailReponse;
import com.dorvoria.solbenix.entity.mine.OrderGoodsEntity;
import com.dorvoria.solbenix.presenter.mine.OrderDetailsPresenter;
import com.dorvoria.solbenix.utils.DialogUtils;
import com.dorvoria.solbenix.utils.StringUtils;
import com.dorvoria.solbenix.utils.TimeUtils;
import com.dorvoria.solbenix.utils.ToastUtil;
import com.dorvoria.solbenix.view.HeaderBarView;
import com.dorvoria.solbenix.view.OrderGoodsItemView;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.core.ObservableTransformer;

import java.util.List;

/**
 * Implements the contract's View, so the presenter built in createPresenter can hand results to
 * getOrderDetailResult and sureShouhuoResult.
 */
public class OrderDertailsActivity extends BaseActivity<OrderDeatailsContract.View, OrderDeatailsContract.Presenter>
        implements OrderDeatailsContract.View {

    @BindView(R.id.headbarview)
    HeaderBarView headbarview;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_status_sm)
    TextView tvStatusSm;
    @BindView(R.id.tv_shouhuoren_name)
    TextView tvShouhuorenName;
    @BindView(R.id.tv_shouhuoren_phone)
    TextView tvShouhuorenPhone;
    @BindView(R.id.tv_shouhuoren_address)
    TextView tvShouhuorenAddress;
    @BindView(R.id.tv_dingdanbianhao)
    TextView tvDingdanbianhao;
    @BindView(R.id.tv_quxiao)
    TextView tvQuxiao;
    @BindView(R.id.tv_fikuan)
    TextView tvFikuan;
    @BindView(R.id.tv_jindu)
    TextView tvJindu;
    @BindView(R.id.tv_shangpin_rice)
    TextView tvShangpinRice;
    @BindView(R.id.tv_yuedikou)
    TextView tvYuedikou;
    @BindView(R.id.tv_yunfei)
    TextView tvYunfei;
    @BindView(R.id.tv_heji)
    TextView tvHeji;
    @BindView(R.id.tv_xinxi_dizhi)
    TextView tvXinxiDizhi;
    @BindView(R.id.ll_name_phone)
    LinearLayout llNamePhone;
    @BindView(R.id.tv_ziti_beizhu)
    TextView tvZitiBeizhu;
    @BindView(R.id.tv_xiadan_time)
    TextView tvXiadanTime;
    @BindView(R.id.tv_zhifu_fangshi)
    TextView tvZhifuFangshi;
    @BindView(R.id.order_goods_item)
    OrderGoodsItemView goodsItemView;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_dingdan_leixing)
    TextView tvDingdanLeixing;


    /**
     * Set to this in init; the countdown runnable uses it to check isFinishing before touching
     * views.
     */
    private OrderDertailsActivity context;
    /**
     * Created with no looper argument, so it posts to the thread that builds the activity.
     * onDestroy clears it with removeCallbacksAndMessages(null).
     */
    private Handler daojishiHandler = new Handler();
    /**
     * Payment deadline taken from the response's end_at, set only for created orders and read by
     * every countdown tick.
     */
    private String endAt;
    /**
     * Order id from the intent extra "id". It is passed to the presenter, PayManager and the
     * logistics and refund screens.
     */
    private String id;
    /**
     * Built lazily on first payment and reused for later ones.
     */
    private PayDialog payDialog;
    /**
     * Goods list dialog, built lazily; onBackPressed dismisses it before leaving the screen.
     */
    private OrderGoodsListDialog dialog;
    /**
     * Intent extra "type"; the value "member_order" puts the goods list dialog into member mode.
     */
    private String type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and the onViewClicked handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_order_details;
    }

    @Override
    public void init() {
        headbarview.setTitle("订单详情");
        this.context = this;
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        // Registered under the key "pay_result", which onDestroy removes. The payload is cast to
        // Boolean, so a non-Boolean value throws ClassCastException and null throws on unboxing.
        // Only true opens the result screen and finishes this one; false leaves the user here.
        ObservableCenter.addObserver("pay_result", new ObservableCenter.Observer() {
            @Override
            public void onChange(Object data) {
                boolean success = (Boolean) data;
                if (success) {
                    startActivity(new Intent(OrderDertailsActivity.this, ZhifuResultActivity.class));
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending countdown tick so no runnable updates views after destruction.
        daojishiHandler.removeCallbacksAndMessages(null);
        // Unregisters by the same key used in init, so a later payment result cannot start a
        // screen from this destroyed activity.
        ObservableCenter.removeObserver("pay_result");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first after init, so the views are rebuilt from the
        // order's current state each time the screen returns.
        getPresenter().getOrderDetail(id, true,false);

    }


    @Override
    public OrderDeatailsContract.Presenter createPresenter() {
        return new OrderDetailsPresenter(this);
    }

    /**
     * Schedules one tick 1000 ms ahead. Each tick rewrites the hint with the remaining time from
     * TimeUtils.daojishiDaifukuan(endAt). It schedules the next tick only while that text is
     * non-empty, so the chain ends once the helper returns an empty string. Ticks do nothing once
     * the activity is finishing.
     */
    private void daifukuandaojishiUpdateUi() {
        daojishiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!context.isFinishing()) {
                    tvStatusSm.setText("请在" + TimeUtils.daojishiDaifukuan(endAt) + "内完成支付，超时订单将自动取消");
                    if (!StringUtils.isEmpty(TimeUtils.daojishiDaifukuan(endAt))) {
                        daifukuandaojishiUpdateUi();
                    }
                }
            }
        }, 1000);
    }

    /**
     * Local mirror of the server state strings, used only to pick which buttons and hints show.
     * OrderStateEnum supplies just the status label.
     */
    private enum Order {
        created, confirmed, paid, shipped,
        received, refunded, closed, cancelled, refunding
    }

    @Override
    public void getOrderDetailResult(OrderDetailReponse response) {
        if (response != null) {
            // A null state becomes "" so the string switch below cannot throw. valueOf then falls
            // into the catch.
            String states = response.getState() == null ? "" : response.getState();
            try {
                // valueOf throws IllegalArgumentException for any state with no matching constant,
                // for example "". The label is then left blank.
                tvStatus.setText(OrderStateEnum.valueOf(states).getDesc());
            } catch (IllegalArgumentException e) {
                tvStatus.setText("");
            }
            // The hint and both bottom buttons start hidden, so each state below shows only what
            // it turns on.
            tvStatusSm.setVisibility(View.GONE);
            tvFikuan.setVisibility(View.GONE);
            tvQuxiao.setVisibility(View.GONE);
            Order order;
            switch (states) {
                case "refunding":
                    order = Order.refunding;
                    break;
                case "created":
                    order = Order.created;
                    break;
                case "confirmed":
                    order = Order.confirmed;
                    break;
                case "paid":
                    order = Order.paid;
                    break;
                case "shipped":
                    order = Order.shipped;
                    break;
                case "received":
                    order = Order.received;
                    break;
                case "refunded":
                    order = Order.refunded;
                    break;
                case "closed":
                    order = Order.closed;
                    break;
                case "cancelled":
                    order = Order.cancelled;
                    break;
                // Any unrecognised state, including "", is handled as cancelled, which shows no
                // buttons.
                default:
                    order = Order.cancelled;
                    break;
            }

            switch (order) {
                // Shows the hint at once and then starts the countdown. onViewClicked matches the
                // texts "取消订单" and "去付款" to decide what a tap does.
                case created://待付款
                    tvStatusSm.setVisibility(View.VISIBLE);
                    endAt = response.getEnd_at();
                    tvStatusSm.setText("请在" + TimeUtils.daojishiDaifukuan(endAt)+"内完成支付，超时订单将自动取消" );
                    daifukuandaojishiUpdateUi();
                    tvQuxiao.setText("取消订单");
                    tvQuxiao.setVisibility(View.VISIBLE);
                    tvFikuan.setText("去付款");
                    tvFikuan.setVisibility(View.VISIBLE);
                    break;
                // The confirmed, paid, closed and cancelled states keep the hint and all buttons
                // hidden.
                case confirmed:
                    break;
                case paid:
                    break;
                // tvQuxiao becomes the logistics link and tvFikuan the receipt confirmation, both
                // routed by their text in onViewClicked.
                case shipped:
                    tvQuxiao.setText("查看物流");
                    tvQuxiao.setVisibility(View.VISIBLE);
                    tvFikuan.setText("确认收货");
                    tvFikuan.setVisibility(View.VISIBLE);
                    break;
                // Received orders offer logistics through tvJindu instead, and the confirm button
                // stays hidden.
                case received:
                    tvJindu.setText("查看物流");
                    tvJindu.setVisibility(View.VISIBLE);
                    tvFikuan.setVisibility(View.GONE);
                    break;
                // The "退款进度" text here does two jobs: onViewClicked uses it to open refund
                // progress, and the purchase branch at the end uses it to decide whether tvJindu
                // stays visible.
                case refunded:
                    tvJindu.setText("退款进度");
                    tvJindu.setVisibility(View.VISIBLE);
                    tvStatusSm.setVisibility(View.VISIBLE);
                    tvStatusSm.setText("财务已退款，请您注意查收");
                    break;
                case refunding:
                    tvJindu.setText("退款进度");
                    tvJindu.setVisibility(View.VISIBLE);
                    tvStatusSm.setVisibility(View.VISIBLE);
                    tvStatusSm.setText("退款将按原支付方式返回，预计10个工作日内到账");
                    break;

                case closed:

                    break;

                case cancelled:

                    break;
            }
            // "self_take".equalsIgnoreCase(null) is false, so a missing delivery_from matches
            // neither branch and leaves these views as laid out. The self-take address joins its
            // parts with no separator, while express separates them with spaces.
            String delivery_from = response.getDelivery_from();
            if ("self_take".equalsIgnoreCase(delivery_from)) {
                llNamePhone.setVisibility(View.GONE);
                tvXinxiDizhi.setText("自提点信息");
                tvShouhuorenAddress.setVisibility(View.VISIBLE);
                tvShouhuorenAddress.setText("自提地址：" + response.getProvince() + response.getCity() + response.getDistrict() + response.getAddress());
                tvZitiBeizhu.setVisibility(View.VISIBLE);
                tvZitiBeizhu.setText(getResources().getText(R.string.ziti_shuoming));
            } else if ("express".equalsIgnoreCase(delivery_from)) {
                tvShouhuorenName.setText(response.getName());
                tvShouhuorenPhone.setText(response.getPhone());
                tvShouhuorenAddress.setText(response.getProvince() + " "
                        + response.getCity() + " "
                        + response.getDistrict() + " "
                        + response.getAddress());
            }
            // A null list skips the goods view; initRV also returns early on an empty list.
            List<OrderGoodsEntity> items = response.getItems();
            if (items != null){
                initRV(items);

            }

            // All four amounts pass through StringUtils.houLiangwei. The discount is shown with a
            // leading "-".
            tvShangpinRice.setText(" " + StringUtils.houLiangwei(response.getProduct_amount()));
            tvYuedikou.setText("-" + StringUtils.houLiangwei(response.getDiscount()));
            tvYunfei.setText(StringUtils.houLiangwei(response.getExpress_fee()));
            tvHeji.setText(" " + StringUtils.houLiangwei(response.getAmount()));

            tvDingdanbianhao.setText(response.getNo());
            // Creation time is rendered with the pattern yyyy-MM-dd HH:mm:ss.
            tvXiadanTime.setText(TimeUtils.parseFormatDate(response.getCreate_at(), "yyyy-MM-dd HH:mm:ss"));

            //            单笔订单（common）、提货订单（pick_up）、采购订单（purchase）
            String category = response.getCategory();
            // Starts blank, so a category other than the three listed leaves the type label empty.
            String orderType = "";
            switch (category) {
                case "common":
                    orderType = "发货订单";
                    break;
                case "pick_up":
                    orderType = "提货订单";
                    break;
                case "purchase":
                    orderType = "采购订单";
                    break;
            }
            tvDingdanLeixing.setText(orderType);

            // A missing or empty pay_from and an unrecognised value both show "未支付".
            if (!StringUtils.isEmpty(response.getPay_from())) {
                String pay_from = response.getPay_from();
                String payFrom;
                switch (pay_from) {
                    case "alipay":

                        payFrom = "支付宝支付";
                        break;
                    case "alipay_html":

                        payFrom = "支付宝网页支付";
                        break;
                    case "wechat":
                        payFrom = "微信支付";
                        break;
                    case "balance":
                        payFrom = "余额支付";
                        break;
                    case "offline":
                        payFrom = "线下支付";
                        break;
                    default:
                        payFrom = "未支付";
                }
                tvZhifuFangshi.setText(payFrom);
            } else {
                tvZhifuFangshi.setText("未支付");
            }
            // Runs after the state and delivery steps so it can override them. Purchase orders
            // replace the address block with the cloud-warehouse text. They keep tvJindu only when
            // the state step set it to refund progress, which hides the logistics link of received
            // orders. Other categories keep what earlier steps set.
            switch (category) {

                case "pick_up":

                    break;
                case "purchase":
//                  发货至云仓
                    llNamePhone.setVisibility(View.GONE);
                    tvXinxiDizhi.setText("配送方式");
                    tvShouhuorenAddress.setText("发货至云仓");
                    if ("退款进度".equalsIgnoreCase(tvJindu.getText().toString())){
                        tvJindu.setVisibility(View.VISIBLE);
                    }else {
                        tvJindu.setVisibility(View.GONE);
                    }
                    break;

            }

        }
    }

    //    初始化商品列表
    private void initRV(List<OrderGoodsEntity> itemsBeans) {
        // Nothing is bound for a null or empty list, and the more-click listener is not installed.
        if (itemsBeans == null || itemsBeans.size() == 0) {
            return;
        }
        // The goods view's order-detail mode.
        goodsItemView.setType("order_detail");
        // The more button opens the full list dialog with the same list given here.
        goodsItemView.setListener(new OrderGoodsItemView.OnGoodsItemClickListenerAdapter() {
            @Override
            public void onMoreClick() {
                showGoodsItemDialog(itemsBeans);
            }
        });

        goodsItemView.setOrderDetailData(itemsBeans);
    }



    @Override
    public void sureShouhuoResult(Object data) {
        // Both receipt confirmation and cancellation go through sureShouhuo, so reloading here
        // refreshes the state and buttons after either.
        getPresenter().getOrderDetail(id, true,false);

    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Requests bound with this transformer are disposed when the activity pauses. onResume
        // then starts a fresh load.
        return bindUntilEvent(ActivityEvent.PAUSE);
    }

    @Override
    public void setMsg(String msg) {

    }

    @Override
    public OrderDeatailsContract.View createView() {
        return this;
    }

    /**
     * The meaning of tv_fikuan, tv_quxiao and tv_jindu is read from their current text, set in
     * getOrderDetailResult. Changing a text there means changing the match here too.
     */
    @OnClick({R.id.tv_copy, R.id.tv_fikuan,R.id.tv_jindu, R.id.tv_quxiao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_copy:
                // Copies whatever order number the view currently shows.
                StringUtils.copy(this, tvDingdanbianhao.getText().toString());
                ToastUtil.showShortToast("复制成功");
                break;
            case R.id.tv_fikuan:
                if ("去付款".equalsIgnoreCase(tvFikuan.getText().toString())) {
                    // Requests payment info for this order id with the kind "order". Success opens
                    // the pay dialog; a failure is silently ignored here.
                    PayManager.getInstance().createPaymentInfo(id, "order", new PayManager.OrderResultCallback() {
                        @Override
                        public void createSuccess(OrderResultModel.PayInfo info) {
                            showPayDialog(info);
                        }

                        @Override
                        public void createFail(int code, String message) {

                        }
                    });

                } else if ("确认收货".equalsIgnoreCase(tvFikuan.getText().toString())) {
                    // Only the confirm button sends the "received" state through the presenter;
                    // cancel just closes the dialog.
                    DialogUtils.btnDialog(this, true, "确认收货",
                            "确认是否已经收到货物", "取消", "确定", new DialogUtils.OnClickDialog() {
                                @Override
                                public void onButtonClicked(Dialog dialog, Object data) {
                                    dialog.dismiss();
                                    getPresenter().sureShouhuo(id, "received", true, true);
                                }

                                @Override
                                public void onCancelDialog(Dialog dialog, Object data) {
                                    dialog.dismiss();
                                }
                            });
                }
                break;

            case R.id.tv_quxiao:
                // Only the logistics text opens logistics. Any other text, in practice "取消订单", is
                // treated as a cancel request that sends "cancelled" after confirmation.
                if ("查看物流".equalsIgnoreCase(tvQuxiao.getText().toString())) {
                    startActivity(new Intent(this, WuliuDetailActivity.class).putExtra("id", id));
                } else {

                    DialogUtils.btnDialog(this, true, "取消订单",
                            "订单一旦取消，无法恢复，请确认是否取消!", "取消", "确定", new DialogUtils.OnClickDialog() {
                                @Override
                                public void onButtonClicked(Dialog dialog, Object data) {
                                    dialog.dismiss();
                                    getPresenter().sureShouhuo(id, "cancelled", true, true);
                                }

                                @Override
                                public void onCancelDialog(Dialog dialog, Object data) {
                                    dialog.dismiss();
                                }
                            });
                }
                break;

            case R.id.tv_jindu:
                // Texts other than the two handled here do nothing.
                if ("查看物流".equalsIgnoreCase(tvJindu.getText().toString())) {
                    startActivity(new Intent(this, WuliuDetailActivity.class).putExtra("id", id));
                } else if ("退款进度".equalsIgnoreCase(tvJindu.getText().toString())) {
                    startActivity(new Intent(this, TuikuanJinduActivity.class).putExtra("id", id));
                }
                break;

        }
    }

    //    展示去付款弹窗
    private void showPayDialog(OrderResultModel.PayInfo info) {
        // The dialog is created once. Each call refreshes its pay type, pay_from and order id from
        // the latest info before showing it.
        if (payDialog == null) {
            payDialog = new PayDialog(this);
            payDialog.setActivity(this);
        }
        payDialog.setType(PayDialog.TYPE_PAY, info.pay_from);
        payDialog.setOrderId(info.id);
        PayDialog.safeShow(payDialog);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open goods list dialog first; only a second press leaves the screen.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    private void showGoodsItemDialog(List<OrderGoodsEntity> orderDataList) {
        // Creates the dialog lazily and ignores taps while it is already showing. Otherwise it
        // refreshes the list and member mode before each show.
        if (dialog == null) {
            dialog = new OrderGoodsListDialog(this);
        }
        if (dialog.isShowing()) {
            return;
        }
        dialog.setOrderDataList(orderDataList);
        dialog.setMemberOrder(TextUtils.equals(type, "member_order"));
        BaseDialog.safeShow(dialog);
    }
}
