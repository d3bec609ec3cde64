/*
 * Shows one order's details and lets the user act on it according to the order's state. init reads
 * the order id from the launching intent and listens for a payment result. Each onResume asks the
 * presenter for the order, and the presenter hands it back through getOrderDetailResult, which
 * fills the status, address, goods, price and payment views and decides which action buttons
 * appear. Button clicks are dispatched on the label text those buttons were given, so the labels
 * set in getOrderDetailResult and the strings tested in onViewClicked must stay identical. Status
 * changes go back through the presenter, whose results reload the page and set a flag that makes
 * onStop tell the order list to refresh, while a Handler ticks the unpaid-order countdown once a
 * second.
 */
package com.dorvoria.solbenix.activity.order;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.entity.CouponEntity;
import com.dorvoria.baselibs.entity.RefreshActionEntity;
import com.dorvoria.baselibs.share.ObservableCenter;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.baselibs.widget.CustomTextView;
import com.dorvoria.solbenix.view.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.goods.GoodsDetailsActivity;
import com.dorvoria.solbenix.activity.payment.PaymentActivity;
import com.dorvoria.solbenix.activity.payment.PaymentResultActivity;
import com.dorvoria.solbenix.base.BaseActivity;
import com.dorvoria.solbenix.contract.mine.OrderDeatailsContract;
import com.dorvoria.solbenix.entity.pay.PaymentSlipEntity;
import com.dorvoria.solbenix.dialog.BaseDialog;
import com.dorvoria.solbenix.dialog.CouponDialog;
import com.dorvoria.solbenix.dialog.OrderGoodsListDialog;
import com.dorvoria.solbenix.dialog.PayDialog;
import com.dorvoria.solbenix.entity.OrderStateEnum;
import com.dorvoria.solbenix.entity.PayResultEntity;
import com.dorvoria.solbenix.entity.TransferEntity;
import com.dorvoria.solbenix.entity.mine.OrderDetailReponse;
import com.dorvoria.solbenix.entity.mine.OrderGoodsEntity;
import com.dorvoria.solbenix.presenter.mine.OrderDetailsPresenter;
import com.dorvoria.solbenix.utils.DialogUtils;
import com.dorvoria.solbenix.utils.StringUtils;
import com.dorvoria.solbenix.utils.TimeUtils;
import com.dorvoria.solbenix.view.OrderGoodsItemView;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.core.ObservableTransformer;

import java.util.List;

/**
 * Acts as the contract's View: the presenter built in createPresenter calls back into the result
 * methods below.
 */
public class OrderDetailsActivity extends BaseActivity<OrderDeatailsContract.View, OrderDeatailsContract.Presenter> implements OrderDeatailsContract.View {
    /**
     * Views bound by ButterKnife from mine_order_details; tv_fikuan is the primary action button
     * (pay or confirm receipt), tv_quxiao the secondary one (cancel or logistics), tv_jindu the
     * progress button (logistics or refund progress), and ctv_deleteOrder the delete button.
     */
    @BindView(R.id.headbarview)
    HeaderBarView headbarview;
    @BindView(R.id.tv_fikuan)
    CustomTextView tvFikuan;
    @BindView(R.id.tv_quxiao)
    CustomTextView tvQuxiao;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_jindu)
    CustomTextView tvJindu;
    @BindView(R.id.tv_status_sm)
    TextView tvStatusSm;
    @BindView(R.id.tv_shouhuoren_name)
    TextView tvShouhuorenName;
    @BindView(R.id.tv_shouhuoren_phone)
    TextView tvShouhuorenPhone;
    @BindView(R.id.ll_name_phone)
    LinearLayout llNamePhone;
    @BindView(R.id.tv_xinxi_dizhi)
    TextView tvXinxiDizhi;
    @BindView(R.id.tv_shouhuoren_address)
    TextView tvShouhuorenAddress;
    @BindView(R.id.tv_ziti_beizhu)
    TextView tvZitiBeizhu;
    @BindView(R.id.ll_ziti_info)
    LinearLayout llZitiInfo;
    @BindView(R.id.tv_ziti_name)
    TextView tvZitiName;
    @BindView(R.id.tv_ziti_phone)
    TextView tvZitiPhone;
    @BindView(R.id.order_goods_item)
    OrderGoodsItemView goodsItemView;
    @BindView(R.id.tv_shangpin_rice)
    TextView tvShangpinRice;
    @BindView(R.id.tv_yuedikou)
    TextView tvYuedikou;
    @BindView(R.id.tv_integralTotal)
    TextView tvIntegralTotal;
    @BindView(R.id.rl_coupons)
    RelativeLayout rlCoupons;
    @BindView(R.id.tv_heji)
    TextView tvHeji;
    @BindView(R.id.tv_dingdanbianhao)
    TextView tvDingdanbianhao;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_dingdan_leixing)
    TextView tvDingdanLeixing;
    @BindView(R.id.tv_xiadan_time)
    TextView tvXiadanTime;
    @BindView(R.id.tv_zhifu_fangshi)
    TextView tvZhifuFangshi;
    @BindView(R.id.rl_shuifei)
    RelativeLayout rlShuifei;
    @BindView(R.id.tv_yunfei)
    TextView tvYunfei;
    @BindView(R.id.tv_shuifei)
    TextView tvShuifei;
    @BindView(R.id.rl_integralTotal)
    RelativeLayout rlIntegralTotal;
    @BindView(R.id.ctv_deleteOrder)
    CustomTextView ctvDeleteOrder;

    /**
     * Order id from the launching intent's "id" extra; used for reloading, payment, status changes
     * and the logistics and refund screens, but not for deletion, which uses the order_id of the
     * loaded response.
     */
    private String id;
    private String from;

    /**
     * 订单状态是否已变更，离开页面时通知列表刷新
     */
    private boolean isClick;

    /**
     * Checked together with paymentId in onResume; the dialog is dismissed there only when both
     * are set.
     */
    private PayDialog payDialog;
    private String paymentId;
    /**
     * Latest response passed to getOrderDetailResult, read by the delete button; null until the
     * first load returns.
     */
    private OrderDetailReponse orderDetailReponse;
    /**
     * orderGoodsListDialog
     */
    private OrderGoodsListDialog dialog;
    /**
     * Payment deadline of an order in the created state, read again by each countdown tick.
     */
    private String endAt;

    @Override
    public OrderDeatailsContract.Presenter createPresenter() {
        return new OrderDetailsPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_order_details;
    }

    @Override
    public void init() {
        // Registered under the key "pay_result", which onDestroy removes; a true value opens the
        // payment result screen and closes this one, while false leaves the page as it is.
        headbarview.setTitle("订单详情");

        id = getIntent().getStringExtra("id");
        from = getIntent().getStringExtra("from");

        ObservableCenter.addObserver("pay_result", o -> {
            Boolean flag = (Boolean) o;
            if (flag) {
                startActivity(new Intent(Utils.getContext(), PaymentResultActivity.class));
                finish();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes a payment dialog still open when the user returns, before the order is reloaded.
        if (!StringUtils.isEmpty(paymentId) && payDialog != null)
            payDialog.dismiss();

        // Reloads the order on every resume, so coming back from the payment, logistics or refund
        // screens shows the current state; the request is bound until pause by bindLifecycle.
        getPresenter().getOrderDetail(id, true, false);
    }

    /**
     * Created with the thread that builds the activity, so the countdown ticks run there;
     * onDestroy removes any tick still pending.
     */
    private final Handler daojishiHandler = new Handler();

    /**
     * 待付款倒计时更新UI
     */
    private void daifukuandaojishiUpdateUi() {
        // Each tick waits one second, rewrites the hint with the time left and schedules the next
        // tick only while the deadline is still ahead and the formatted remaining time is
        // non-empty; once either check fails the chain stops and the last text stays.
        daojishiHandler.postDelayed(() -> {
            // A tick that fires after the activity began finishing does nothing, which also ends
            // the chain.
            if (isFinishing()) {
                return;
            }

            //大于当前时间才去执行倒计时
            if (TimeUtils.afterOfCurrentTime(endAt)) {
                String resource = "请在" + TimeUtils.daojishiDaifukuan(endAt) + "内完成支付，超时订单将自动取消";
                tvStatusSm.setText(resource);

                if (!StringUtils.isEmpty(TimeUtils.daojishiDaifukuan(endAt))) {
                    daifukuandaojishiUpdateUi();
                }
            }
        }, 1000);
    }

    @Override
    public void getOrderDetailResult(OrderDetailReponse data) {
        orderDetailReponse = data;
        // A null response, or one without a state, leaves every view as it was.
        if (data == null || StringUtils.isEmpty(data.getState()))
            return;

        String state = data.getState();
        String category = data.getCategory();

        try {
            // valueOf throws for a state missing from OrderStateEnum; the catch logs it and keeps
            // the previous status text, while the button switch below still runs. For purchase
            // orders the completed description is replaced by 交易成功.
            String desc = OrderStateEnum.valueOf(state).getDesc();
            if ("purchase".equals(category))
                if ("已完成".equals(desc))
                    desc = "交易成功";
            tvStatus.setText(desc);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("shuchang", "没有OrderStateEnum--->" + state);
        }
        // Hint, primary and secondary buttons are hidden first and shown again only by the states
        // that need them; the progress and delete buttons are not reset here.
        tvStatusSm.setVisibility(View.GONE);
        tvFikuan.setVisibility(View.GONE);
        tvQuxiao.setVisibility(View.GONE);
        switch (state) {
            // Unpaid: shows the deadline hint, with a zero countdown when the deadline has already
            // passed, starts the one-second ticks and offers cancel and pay.
            case "created":
                tvStatusSm.setVisibility(View.VISIBLE);
                endAt = data.getEnd_at();
                if (TimeUtils.afterOfCurrentTime(endAt)) {
                    String resource = "请在" + TimeUtils.daojishiDaifukuan(endAt) + "内完成支付，超时订单将自动取消";
                    tvStatusSm.setText(resource);
                } else
                    tvStatusSm.setText("请在" + "00:00:00" + "内完成支付，超时订单将自动取消");

                daifukuandaojishiUpdateUi();
                tvQuxiao.setText("取消订单");
                tvQuxiao.setVisibility(View.VISIBLE);
                tvFikuan.setText("付款");
                tvFikuan.setVisibility(View.VISIBLE);

                break;
            // Cancelled and closed orders only offer deletion.
            case "cancelled":
            case "closed":
                ctvDeleteOrder.setVisibility(View.VISIBLE);
                break;
            // Shipped orders offer logistics on the secondary button and receipt confirmation on
            // the primary one.
            case "shipped":
                tvQuxiao.setText("查看物流");
                tvQuxiao.setVisibility(View.VISIBLE);
                tvFikuan.setText("确认收货");
                tvFikuan.setVisibility(View.VISIBLE);
                break;
            case "received":
                tvJindu.setText("查看物流");
                tvJindu.setVisibility(View.VISIBLE);
                tvFikuan.setVisibility(View.GONE);
                ctvDeleteOrder.setVisibility(View.VISIBLE);
                break;
            // Refunding orders show the refund progress button and the note about the refund
            // returning by the original payment method.
            case "refunding":
                tvJindu.setText("退款进度");
                tvJindu.setVisibility(View.VISIBLE);
                tvStatusSm.setVisibility(View.VISIBLE);
                tvStatusSm.setText("退款将按原支付方式返回，预计10个工作日内到账");
                break;
            case "refunded":
                tvJindu.setText("退款进度");
                // Once refunded, the progress button is drawn filled dark with white text and no
                // stroke, and deletion becomes available.
                tvJindu.setSolidColor(R.color.color_0A0A0A);
                tvJindu.setStrokeColorAndWidth(0, 0);
                tvJindu.setTextColor(Color.WHITE);
                tvJindu.setVisibility(View.VISIBLE);
                ctvDeleteOrder.setVisibility(View.VISIBLE);
                tvStatusSm.setVisibility(View.VISIBLE);
                tvStatusSm.setText("财务已退款，请您注意查收");

                break;
            default:
                break;
        }

        String delivery_from = data.getDelivery_from();
        // Self pickup shows the pickup point: the address parts are joined without spaces after a
        // prefix, name and phone move to the pickup block, and the pickup note appears. Express
        // shows the recipient row with the parts separated by spaces. Any other value leaves this
        // block untouched.
        if ("self_take".equalsIgnoreCase(delivery_from)) {
            tvShouhuorenName.setText(data.getName());
            tvShouhuorenPhone.setText(data.getPhone());
            llNamePhone.setVisibility(View.GONE);
            tvXinxiDizhi.setText("自提点信息");
            tvShouhuorenAddress.setVisibility(View.VISIBLE);
            tvShouhuorenAddress.setText("工厂地址：" + data.getProvince() + data.getCity() + data.getDistrict() + data.getAddress());

            tvZitiBeizhu.setVisibility(View.VISIBLE);
            tvZitiBeizhu.setText(getResources().getText(R.string.ziti_shuoming));
            llZitiInfo.setVisibility(View.VISIBLE);
            tvZitiName.setText(data.getName());
            tvZitiPhone.setText(data.getPhone());

        } else if ("express".equalsIgnoreCase(delivery_from)) {
            tvShouhuorenName.setText(data.getName());
            tvShouhuorenPhone.setText(data.getPhone());

            llNamePhone.setVisibility(View.VISIBLE);
            tvShouhuorenAddress.setText(data.getProvince() + " " + data.getCity() + " " +
                    data.getDistrict() + " " + data.getAddress());
        }

        List<OrderGoodsEntity> items = data.getItems();
        // Without items the goods view keeps its previous content.
        if (items != null)
            initRV(items);

        // A positive discount shows the coupon row and is printed with a minus sign, so 5 becomes
        // "-" followed by the formatted 5; a discount of 0 hides the row and prints the formatted
        // value unsigned.
        if (data.getDiscount() > 0) {
            rlCoupons.setVisibility(View.VISIBLE);
        } else {
            rlCoupons.setVisibility(View.GONE);
        }
        tvShangpinRice.setText(" " + StringUtils.houLiangwei(data.getProduct_amount()));
        if (data.getDiscount() > 0) {
            tvYuedikou.setText("-" + StringUtils.houLiangwei(data.getDiscount()));
        } else {
            tvYuedikou.setText(StringUtils.houLiangwei(data.getDiscount()));
        }
        tvYunfei.setText(StringUtils.houLiangwei(data.getExpress_fee()));
        // When points were used the total reads points then cash: coin_amount 200 with amount 15.5
        // gives "200积分+" followed by the formatted 15.5, and with amount 0 it is just "200积分".
        // Without points the total is the formatted amount and the points row is hidden.
        if (data.getCoin_amount() > 0) {
            StringBuilder sb = new StringBuilder();
            sb.append(data.getCoin_amount()).append("积分");

            if (data.getAmount() > 0) {
                sb.append("+").append(StringUtils.houLiangwei(data.getAmount()));
            }
            tvHeji.setText(sb.toString());

            tvIntegralTotal.setText(data.getCoin_amount() + "积分");
            rlIntegralTotal.setVisibility(View.VISIBLE);
        } else {
            rlIntegralTotal.setVisibility(View.GONE);
            tvHeji.setText(StringUtils.houLiangwei(data.getAmount()));
        }

        tvDingdanbianhao.setText(data.getNo());
        // The confirmation time is shown when present, otherwise the creation time, both in the
        // same pattern.
        if (StringUtils.isEmpty(data.getConfirm_at()))
            tvXiadanTime.setText(TimeUtils.parseFormatDate(data.getCreate_at(), "yyyy-MM-dd HH:mm:ss"));
        else
            tvXiadanTime.setText(TimeUtils.parseFormatDate(data.getConfirm_at(), "yyyy-MM-dd HH:mm:ss"));

        // The tax row appears only for a positive tax fee.
        if (data.getTax_fee() > 0) {
            rlShuifei.setVisibility(View.VISIBLE);
            tvShuifei.setText(StringUtils.houLiangwei(data.getTax_fee()));
        } else {
            rlShuifei.setVisibility(View.GONE);
        }

        // A category not listed leaves the order type label empty.
        String dingdanType = "";
        switch (category) {
            case "common":
                dingdanType = "发货订单";
                break;
            case "purchase":
                dingdanType = "采购订单";
                break;
            case "pick_up":
                dingdanType = "提货订单";
                break;
            case "cross_border":
                dingdanType = "海淘订单";
                break;
        }
        tvDingdanLeixing.setText(dingdanType);

        // All four Alipay variants share one label; a non-empty pay_from that is not listed keeps
        // the 未支付 label, the same as an empty one.
        if (!StringUtils.isEmpty(data.getPay_from())) {
            String pays = "未支付";
            switch (data.getPay_from()) {
                case "alipay":
                case "alipay_html":
                case "flower_staging":
                case "pcredit":
                    pays = "支付宝";
                    break;
                case "wechat":
                    pays = "微信";
                    break;
                case "balance":
                    pays = "余额";
                    break;
                case "coin":
                    pays = "积分";
                    break;
                case "cpcn_bank_app_pay":
                    pays = "网银支付";
                    break;
                case "cpcn_quick_pay":
                    pays = "快捷支付";
                    break;
                case "offline":
                    pays = "线下";
                    break;
            }
            tvZhifuFangshi.setText(pays);
        } else {
            tvZhifuFangshi.setText("未支付");
        }

        // Purchase orders go to the cloud warehouse, so the address block is replaced, and the
        // progress button survives only with the refund progress label, which hides the logistics
        // button set for received orders.
        if ("purchase".equals(category)) {
            llNamePhone.setVisibility(View.GONE);
            tvXinxiDizhi.setText("配送方式");
            tvShouhuorenAddress.setText("发货至云仓");
            if ("退款进度".equalsIgnoreCase(tvJindu.getText().toString()))
                tvJindu.setVisibility(View.VISIBLE);
            else
                tvJindu.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing for an empty list. With one item, taps are ignored; with more, tapping the item
     * or the more control opens the full goods list dialog.
     */
    private void initRV(List<OrderGoodsEntity> data) {
        if (data == null || data.size() == 0)
            return;

        goodsItemView.setType("order_detail");
        goodsItemView.setListener(new OrderGoodsItemView.OnGoodsItemClickListenerAdapter() {
            @Override
            public void onMoreClick() {
                if (data.size() == 1) return;
                showGoodsItemDialog(data);
            }

            @Override
            public void onGoodsItemClick(int position) {
                if (data.size() == 1) return;
                showGoodsItemDialog(data);
            }
        });

        goodsItemView.setOrderDetailData(data);
    }

    @Override
    public void setMsg(String msg) {
        ToastUtils.showShortToast(msg);
    }

    /**
     * Result of every status change sent through sureShouhuo (receipt, cancellation, refund
     * request); marks the order as changed for onStop and reloads it.
     */
    @Override
    public void sureShouhuoResult(Object data) {
        isClick = true;
        //更新页面
        getPresenter().getOrderDetail(id, true, false);
    }

    @Override
    public void deleteOrderSucceed() {
        // Posts the order-list refresh right away, because the screen closes immediately after.
        RxBus.getDefault().post(new RefreshActionEntity(Constant.REFRESH_ACTION_ORDER));
        ToastUtils.showShortToast("删除成功");
        finish();
    }

    @Override
    public void createPaySucceed(String paymentId, PaymentSlipEntity data) {
        // Opens the payment screen with the slip, the payment id and a marker of this origin; the
        // page reloads in onResume when the user comes back.
        startActivity(new Intent(Utils.getContext(), PaymentActivity.class)
                .putExtra("data", data)
                .putExtra("id", paymentId)
                .putExtra("from", "FROM_ORDER")
        );
    }

    @Override
    public void checkPayResultSucceed(PayResultEntity data) {

    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Presenter requests end when the activity pauses; onResume starts a fresh load.
        return bindUntilEvent(ActivityEvent.PAUSE);
    }

    @OnClick({R.id.tv_quxiao, R.id.tv_jindu, R.id.tv_fikuan, R.id.tv_copy, R.id.ctv_deleteOrder})
    public void onViewClicked(View view) {
        // The action is chosen from the button's current label, as set in getOrderDetailResult.
        switch (view.getId()) {
            case R.id.ctv_deleteOrder:
                // Uses the order_id from the loaded response, so a load must have completed first.
                showDeleteDialog(orderDetailReponse.getOrder_id());
                break;
            case R.id.tv_fikuan:
                // Pay creates a payment through the presenter, answered in createPaySucceed;
                // confirm receipt asks first and then sets the status to received.
                if ("付款".equalsIgnoreCase(tvFikuan.getText().toString())) {
                    getPresenter().requestCreatePay(id);
                } else if ("确认收货".equalsIgnoreCase(tvFikuan.getText().toString())) {
                    DialogUtils.btnDialog(this, true, "确认收货", "确认是否已经收到货物", "取消", "确定",
                            new DialogUtils.OnClickDialog() {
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
            case R.id.tv_copy:
                // Copies the displayed order number, so it copies whatever the last load put
                // there.
                StringUtils.copy(Utils.getContext(), tvDingdanbianhao.getText().toString());
                ToastUtils.showShortToast("复制成功");
                break;
            case R.id.tv_quxiao:
                // Labelled for logistics, this button opens the logistics screen; otherwise it is
                // the cancel button, which after confirmation sets the status to cancelled.
                if ("查看物流".equalsIgnoreCase(tvQuxiao.getText().toString())) {
                    startActivity(new Intent(Utils.getContext(), WuliuDetailActivity.class).putExtra("id", id));
                } else {
                    DialogUtils.btnDialog(this, true, "取消订单", "订单一旦取消，无法恢复，请确认是否取消!", "取消", "确定", new DialogUtils.OnClickDialog() {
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
                // Opens logistics or refund progress by label; the 申请退款 branch asks first and then
                // requests the refunding status with the third argument false, unlike the other
                // status changes.
                if ("查看物流".equalsIgnoreCase(tvJindu.getText().toString())) {
                    startActivity(new Intent(Utils.getContext(), WuliuDetailActivity.class).putExtra("id", id));
                } else if ("退款进度".equalsIgnoreCase(tvJindu.getText().toString())) {
                    startActivity(new Intent(Utils.getContext(), TuikuanJinduActivity.class).putExtra("id", id));
                } else if ("申请退款".equalsIgnoreCase(tvJindu.getText().toString())) {
                    DialogUtils.btnDialog(this, true, "申请退款", "订单一旦申请退款，无法恢复，请确认是否申请", "取消", "确定",
                            new DialogUtils.OnClickDialog() {
                                @Override
                                public void onButtonClicked(Dialog dialog, Object data) {
                                    dialog.dismiss();
                                    getPresenter().sureShouhuo(id, "refunding", false, true);
                                }

                                @Override
                                public void onCancelDialog(Dialog dialog, Object data) {
                                    dialog.dismiss();
                                }
                            });
                }
                break;
        }
    }

    //删除订单前dialog提醒
    private void showDeleteDialog(final String id) {
        // Confirming dismisses the dialog and asks the presenter to delete; success arrives in
        // deleteOrderSucceed.
        DialogUtils.btnDialog(this, true, "温馨提示", "删除之后订单无法恢复，是否确认删除", "取消", "确认", new DialogUtils.OnClickDialog() {
            @Override
            public void onButtonClicked(Dialog dialog, Object data) {
                dialog.dismiss();
                //删除
                getPresenter().requestDeleteOrder(id);
            }

            @Override
            public void onCancelDialog(Dialog dialog, Object data) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void showCouponDialog(CouponEntity couponEntity) {
        CouponDialog couponDialog=new CouponDialog(this,couponEntity);
        couponDialog.show();
        couponDialog.setOnCouponListener(() -> {
            // A product id that is null or not numeric has no product page, so tapping the coupon
            // does nothing. This screen closes after opening the product.
            int productId;
            try {
                productId = Integer.parseInt(couponEntity.getProduct_id());
            } catch (NumberFormatException e) {
                return;
            }
            startActivity(new Intent(Utils.getContext(),GoodsDetailsActivity.class).putExtra("id",productId));
            finish();
        });
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open goods list dialog instead of leaving the screen.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            return;
        }
        super.onBackPressed();
    }

    private void showGoodsItemDialog(List<OrderGoodsEntity> itemsBeans) {
        // The dialog is built on first use from the converted list and then reused; an already
        // showing dialog is not shown again, and BaseDialog.safeShow does the display.
        List<TransferEntity> data = getPresenter().getCommodityList(itemsBeans);
        if (dialog == null)
            dialog = new OrderGoodsListDialog(this, data);
        if (dialog.isShowing())
            return;
        BaseDialog.safeShow(dialog);
    }

    @Override
    public OrderDeatailsContract.View createView() {
        return this;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Tells the order list to refresh when a status change happened here; the event is posted
        // on each stop while the flag stays set.
        if (isClick)
            RxBus.getDefault().post(new RefreshActionEntity(Constant.REFRESH_ACTION_ORDER));

    }

    @Override
    protected void onDestroy() {
        // Dismisses both dialogs, removes pending countdown ticks and unregisters the payment
        // observer before the base teardown.
        if (payDialog != null)
            payDialog.dismiss();

        if (dialog != null)
            dialog.dismiss();

        if (daojishiHandler != null) {
            daojishiHandler.removeCallbacksAndMessages(null);
        }

        ObservableCenter.removeObserver("pay_result");

        super.onDestroy();
    }
}
