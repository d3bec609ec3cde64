/*
 * Shows one order's detail screen. On every resume it asks the presenter for the order whose id
 * came in the intent, and getOrderDetailResult fills in the status, address, amounts, payment
 * method and order type, and picks which action buttons to show and what they say. onViewClicked
 * reads those button labels back to choose an action, so the strings set in the response handler
 * and the strings matched on click must stay identical. Paying goes through PayManager and a
 * PayDialog, while a one-second Handler loop counts down the unpaid deadline and onDestroy tears
 * down the dialogs, that loop and the "pay_result" observer.
 */
package com.dorvoria.solbenix.activity.mine.myorder;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvoria.baselibs.share.ObservableCenter;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.mine.ZhifuResultActivity;
import com.dorvoria.solbenix.base.BaseActivity;
import com.dorvoria.solbenix.contract.mine.OrderDeatailsContract;
import com.dorvoria.solbenix.entity.pay.OrderResultModel;
import com.dorvoria.solbenix.core.play.PayManager;
import com.dorvoria.solbenix.dialog.BaseDialog;
import com.dorvoria.solbenix.dialog.OrderGoodsListDialog;
import com.dorvoria.solbenix.dialog.PayDialog;
import com.dorvoria.solbenix.entity.OrderStateEnum;
import com.dorvoria.solbenix.entity.mine.OrderDetailReponse;
import com.dorvoria.solbenix.presenter.mine.OrderDetailsPresenter;
import com.dorvoria.solbenix.utils.DialogUtils;
import com.dorvoria.solbenix.utils.StringUtils;
import com.dorvoria.solbenix.utils.TimeUtils;
import com.dorvoria.solbenix.view.OrderGoodsItemView;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.core.ObservableTransformer;

import java.util.List;

/**
 * 我的订单详情
 */
public class OrderDetailsActivity extends BaseActivity<OrderDeatailsContract.View, OrderDeatailsContract.Presenter> implements OrderDeatailsContract.View {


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
    @BindView(R.id.ll_name_phone)
    LinearLayout llNamePhone;
    @BindView(R.id.tv_shouhuoren_address)
    TextView tvShouhuorenAddress;
    @BindView(R.id.tv_xinxi_dizhi)
    TextView tvXinxiDizhi;
    @BindView(R.id.tv_shangpin_rice)
    TextView tvShangpinRice;
    @BindView(R.id.tv_yuedikou)
    TextView tvYuedikou;
    @BindView(R.id.tv_yunfei)
    TextView tvYunfei;
    @BindView(R.id.tv_heji)
    TextView tvHeji;
    @BindView(R.id.tv_dingdanbianhao)
    TextView tvDingdanbianhao;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_xiadan_time)
    TextView tvXiadanTime;
    @BindView(R.id.tv_zhifu_fangshi)
    TextView tvZhifuFangshi;
    @BindView(R.id.tv_dingdan_leixing)
    TextView tvDingdanLeixing;
    /**
     * Primary action button; its current text is both what the user sees and the key onViewClicked
     * uses to choose between paying and confirming receipt.
     */
    @BindView(R.id.tv_fikuan)
    TextView tvFikuan;
    /**
     * Secondary action button; any text other than the logistics label makes a click offer order
     * cancellation.
     */
    @BindView(R.id.tv_quxiao)
    TextView tvQuxiao;
    @BindView(R.id.ll_ziti_info)
    LinearLayout llZitiInfo;
    @BindView(R.id.tv_ziti_name)
    TextView tvZitiName;
    @BindView(R.id.tv_ziti_phone)
    TextView tvZitiPhone;
    @BindView(R.id.tv_ziti_beizhu)
    TextView tvZitiBeizhu;
    /**
     * Progress button for logistics or refund progress; like the other buttons, its text decides
     * what a click opens.
     */
    @BindView(R.id.tv_jindu)
    TextView tvJindu;
    @BindView(R.id.order_goods_item)
    OrderGoodsItemView goodsItemView;
    @BindView(R.id.tv_shuifei)
    TextView tvShuifei;
    @BindView(R.id.rl_shuifei)
    RelativeLayout rlShuifei;

    /**
     * Goods list popup, created on first use and reused; onBackPressed closes it before leaving
     * the screen.
     */
    private OrderGoodsListDialog dialog;
    /**
     * Order id from the intent extra "id"; every presenter request and every screen launched from
     * here uses it.
     */
    private String id;

    private PayDialog payDialog;

    /**
     * Intent extra "type"; it is only compared with "member_order" to flag the goods popup.
     */
    private String type;

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread creating the
     * activity, normally the main thread, which lets the countdown touch views directly.
     */
    private final Handler daojishiHandler = new Handler();
    /**
     * Payment deadline from the latest response, shared between getOrderDetailResult and the
     * countdown loop.
     */
    private String endAt;

    @Override
    public OrderDeatailsContract.Presenter createPresenter() {
        return new OrderDetailsPresenter(this);
    }

    @Override
    public OrderDeatailsContract.View createView() {
        return this;
    }

    @Override
    public void init() {
        headbarview.setTitle("订单详情");
        // No null check here; a missing extra would be passed as null to the detail request and
        // the pay and status calls.
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        // The callback value is cast to Boolean and only true acts, opening the result screen and
        // closing this one; a non-Boolean value would throw here, and onDestroy removes this
        // observer.
        ObservableCenter.addObserver("pay_result", reportResult -> {
            Boolean con = (Boolean) reportResult;
            if (con) {
                //跳转到支付结果界面
                startActivity(new Intent(Utils.getContext(), ZhifuResultActivity.class));
                finish();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume rather than once in init, so returning from payment, logistics
        // or refund screens shows fresh state; requests are bound to PAUSE by bindLifecycle, and
        // this reload replaces any that were dropped.
        getPresenter().getOrderDetail(id, true, false);
    }

    /**
     * Self-reposting one-second tick: each run rewrites the deadline hint and schedules the next
     * only while the deadline is still ahead and the remaining-time text is non-empty.
     */
    private void daifukuandaojishiUpdateUi() {
        daojishiHandler.postDelayed(() -> {
            // Skips the update once the activity is finishing, which ends the chain even if
            // onDestroy has not yet cleared the handler.
            if (!isFinishing()) {
                // When the deadline has passed nothing is reposted, so the hint keeps the last
                // value written and the loop stops.
                if (TimeUtils.afterOfCurrentTime(endAt)) {
                    String daojishi = TimeUtils.daojishiDaifukuan(endAt);
                    tvStatusSm.setText("请在" + daojishi + "内完成支付，超时订单将自动取消");
                    if (!StringUtils.isEmpty(daojishi)) {//还有倒计时,就继续计算
                        daifukuandaojishiUpdateUi();
                    }
                }
            }
        }, 1000);
    }

    @Override
    public void getOrderDetailResult(OrderDetailReponse reponse) {
        if (reponse != null) {
            String state = reponse.getState();
            String category = reponse.getCategory();
            // 状态
            try {
                // An unknown state only logs and leaves the previous status text; the state switch
                // below still runs with the raw string.
                tvStatus.setText(OrderStateEnum.valueOf(state).getDesc());
            } catch (IllegalArgumentException e) {
                Log.e("OrderDetails", "没有OrderStateEnum--->" + state);
            }

            //状态提示/底部按钮/进度条显示等情况
            {
                // Hide the hint and both action buttons first so each state case below only turns
                // on what it needs.
                tvStatusSm.setVisibility(View.GONE);
                tvFikuan.setVisibility(View.GONE);
                tvQuxiao.setVisibility(View.GONE);
            }
            switch (state) {
                case "created":
                    tvStatusSm.setVisibility(View.VISIBLE);
                    // Starting from the initial text, the loop posts its first tick one second
                    // later; a deadline already past shows zero time and the loop ends on that
                    // first tick.
                    endAt = reponse.getEnd_at();
                    if (TimeUtils.afterOfCurrentTime(endAt)) {
                        String daojishi = TimeUtils.daojishiDaifukuan(endAt);
                        tvStatusSm.setText("请在" + daojishi + "内完成支付，超时订单将自动取消");
                    } else {
                        tvStatusSm.setText("请在00:00:00内完成支付，超时订单将自动取消");
                    }
                    daifukuandaojishiUpdateUi();
                    tvQuxiao.setText("取消订单");
                    tvQuxiao.setVisibility(View.VISIBLE);
                    tvFikuan.setText("去付款");
                    tvFikuan.setVisibility(View.VISIBLE);
                    break;
                case "shipped":
                    tvQuxiao.setText("查看物流");
                    tvQuxiao.setVisibility(View.VISIBLE);
                    tvFikuan.setText("确认收货");
                    tvFikuan.setVisibility(View.VISIBLE);
                    break;
                // Received orders get logistics on the progress button instead of the secondary
                // button used while shipped.
                case "received":
                    tvJindu.setText("查看物流");
                    tvJindu.setVisibility(View.VISIBLE);
                    tvFikuan.setVisibility(View.GONE);
                    break;
                case "refunded":
                    tvJindu.setText("退款进度");
                    tvJindu.setVisibility(View.VISIBLE);
                    tvStatusSm.setVisibility(View.VISIBLE);
                    tvStatusSm.setText("财务已退款，请您注意查收");
                    break;
                case "refunding":
                    tvJindu.setText("退款进度");
                    tvJindu.setVisibility(View.VISIBLE);
                    tvStatusSm.setVisibility(View.VISIBLE);
                    tvStatusSm.setText("退款将按原支付方式返回，预计10个工作日内到账");
                    break;
            }

            //配送方式
            String delivery_from = reponse.getDelivery_from();
            // Self pickup hides the recipient row and shows the pickup point address and the
            // pickup contact block; delivery values other than these two leave the address views
            // untouched.
            if ("self_take".equalsIgnoreCase(delivery_from)) {
                tvShouhuorenName.setText(reponse.getName());
                tvShouhuorenPhone.setText(reponse.getPhone());
                //自提,隐藏提货人信息
                llNamePhone.setVisibility(View.GONE);
                tvXinxiDizhi.setText("自提点信息"); //自提
                tvShouhuorenAddress.setVisibility(View.VISIBLE);
                tvShouhuorenAddress.setText("工厂地址：" + reponse.getProvince() + reponse.getCity() + reponse.getDistrict() + reponse.getAddress());
                tvZitiBeizhu.setVisibility(View.VISIBLE);
                tvZitiBeizhu.setText(getResources().getText(R.string.ziti_shuoming));
                llZitiInfo.setVisibility(View.VISIBLE);
                tvZitiName.setText(reponse.getName());
                tvZitiPhone.setText(reponse.getPhone());
            } else if ("express".equalsIgnoreCase(delivery_from)) {
                //快递
                tvShouhuorenName.setText(reponse.getName());
                tvShouhuorenPhone.setText(reponse.getPhone());
                llNamePhone.setVisibility(View.VISIBLE);
                // Express joins the address parts with spaces, unlike the self-pickup line, which
                // concatenates them without separators.
                tvShouhuorenAddress.setText(reponse.getProvince() + " " + reponse.getCity() + " " + reponse.getDistrict() + " " + reponse.getAddress());
            }

            List<OrderDetailReponse.ItemsBean> items = reponse.getItems();
            // A null list skips the goods view entirely; initRV also returns early on an empty
            // list.
            if (items != null) {
                //商品信息
                initRV(items);
            }
            //商品米币
            tvShangpinRice.setText(" " + StringUtils.houLiangwei(reponse.getProduct_amount()));
            //月抵扣
            tvYuedikou.setText("-" + StringUtils.houLiangwei(reponse.getDiscount()));
            //运费,免邮就是0
            tvYunfei.setText(StringUtils.houLiangwei(reponse.getExpress_fee()));
            //合计米币
            tvHeji.setText(" " + StringUtils.houLiangwei(reponse.getAmount()));
            //月抵扣
            tvYuedikou.setText("- " + StringUtils.houLiangwei(reponse.getDiscount()));
            //订单编号
            tvDingdanbianhao.setText(reponse.getNo());
            //下单时间
            tvXiadanTime.setText(TimeUtils.parseFormatDate(reponse.getCreate_at(), "yyyy-MM-dd HH:mm:ss"));
            //税费
            double taxFee = reponse.getTax_fee();

            // The tax row appears only for a positive fee; zero or negative hides it.
            if (taxFee > 0) {
                rlShuifei.setVisibility(View.VISIBLE);
                tvShuifei.setText(StringUtils.houLiangwei(taxFee));
            } else {
                rlShuifei.setVisibility(View.GONE);
            }
            //订单类型
            String orderTypeText = "";
            // Categories not listed here leave the order type blank.
            switch (category) {
                case "pick_up":
                    orderTypeText = "提货订单";
                    break;
                case "common":
                    orderTypeText = "发货订单";
                    break;
                case "cross_border":
                    orderTypeText = "海淘订单";
                    break;
                case "purchase":
                    orderTypeText = "采购订单";
                    break;
            }

            tvDingdanLeixing.setText(orderTypeText);
            //支付方式
            if (!StringUtils.isEmpty(reponse.getPay_from())) {
                String payType = "未支付";
                switch (reponse.getPay_from()) {
                    // Several Alipay-related sources collapse to one displayed label.
                    case "alipay_html":
                    case "alipay":
                    case "flower_staging":
                    case "pcredit":
                        payType = "支付宝";
                        break;

                    case "offline":
                        payType = "线下";
                        break;

                    case "wechat":
                        payType = "微信";
                        break;

                    case "balance":
                        payType = "余额";
                        break;
                }
                tvZhifuFangshi.setText(payType);
            } else {
                tvZhifuFangshi.setText("未支付");
            }
            // Runs after the delivery block, so for purchase orders it overrides the address title
            // and text set there.
            switch (category) {
                case "purchase":
                    llNamePhone.setVisibility(View.GONE);
                    tvXinxiDizhi.setText("配送方式");
                    tvShouhuorenAddress.setText("发货至云仓");
                    // For purchase orders the progress button stays only when it already reads
                    // refund progress, so a logistics entry set for received orders is hidden.
                    if ("退款进度".equalsIgnoreCase(tvJindu.getText().toString())) {
                        tvJindu.setVisibility(View.VISIBLE);
                    } else {
                        tvJindu.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }


    /**
     * 初始化商品列表
     *
     * @param itemsBeans 数据
     */
    private void initRV(List<OrderDetailReponse.ItemsBean> itemsBeans) {
        if (itemsBeans == null || itemsBeans.size() == 0) {
            return;
        }
        // The view is told it is in order-detail mode before data arrives; its "more" callback
        // opens the full goods list popup with the same list.
        goodsItemView.setType("order_detail");
        goodsItemView.setListener(new OrderGoodsItemView.OnGoodsItemClickListenerAdapter() {
            @Override
            public void onMoreClick() {
                showGoodsItemDialog(itemsBeans);
            }
        });
        goodsItemView.setOrderDetailData(itemsBeans);

    }


    /**
     * 确认收货
     */
    @Override
    public void sureShouhuoResult(Object result) {
        // Any status change (receipt, refund request, cancel) is followed by a full reload, which
        // redraws the buttons for the new state.
        getPresenter().getOrderDetail(id, true, false);
    }


    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Requests started here are cut off when the activity pauses; onResume fetches again.
        return bindUntilEvent(ActivityEvent.PAUSE);
    }


    @Override
    public void setMsg(String msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_order_details;
    }


    @OnClick({R.id.tv_copy, R.id.tv_fikuan, R.id.tv_jindu, R.id.tv_quxiao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_copy:
                // Copies whatever the order number view shows, so it copies an empty string before
                // the first response arrives.
                StringUtils.copy(Utils.getContext(), tvDingdanbianhao.getText().toString());
                ToastUtils.showShortToast("复制成功");
                break;
            case R.id.tv_fikuan:
                // The button text set by getOrderDetailResult decides the action; "去付款" creates
                // payment info, "确认收货" asks for confirmation first.
                String text = tvFikuan.getText().toString();
                if ("去付款".equalsIgnoreCase(text)) {
                    // Payment info is created asynchronously; on success the pay dialog opens, and
                    // a failure does nothing on this screen.
                    PayManager.getInstance().createPaymentInfo(id, "order", new PayManager.OrderResultCallback() {
                        @Override
                        public void createSuccess(OrderResultModel.PayInfo payInfo) {
                            // Guards the async callback, because showing a dialog on a destroyed
                            // activity would fail.
                            if (isDestroyed()) {
                                return;
                            }
                            showPayDialog(payInfo);
                        }

                        @Override
                        public void createFail(int payType, String error) {

                        }
                    });
                } else if ("确认收货".equalsIgnoreCase(text)) {
                    DialogUtils.btnDialog(OrderDetailsActivity.this, true, "确认收货", "确认是否已经收到货物", "取消",
                            "确定", new DialogUtils.OnClickDialog() {
                                @Override
                                public void onButtonClicked(Dialog dialog, Object userdata) {
                                    dialog.dismiss();
                                    // Sends the target state "received" for this order; the result
                                    // reloads the detail through sureShouhuoResult.
                                    getPresenter().sureShouhuo(id, "received", true, true);
                                }

                                @Override
                                public void onCancelDialog(Dialog dialog, Object userdata) {
                                    dialog.dismiss();
                                }
                            });
                }
                break;
            case R.id.tv_jindu:
                // Reuses the same text variable as the primary button and switches on the progress
                // button's label.
                text = tvJindu.getText().toString();
                //查看物流
                if ("查看物流".equalsIgnoreCase(text)) {
                    startActivity(new Intent(Utils.getContext(), WuliuDetailActivity.class).putExtra("id", id));
                } else if ("退款进度".equalsIgnoreCase(text)) {
                    //退款进度
                    startActivity(new Intent(Utils.getContext(), TuikuanJinduActivity.class).putExtra("id", id));
                } else if ("申请退款".equalsIgnoreCase(text)) {
                    //申请退款
                    DialogUtils.btnDialog(OrderDetailsActivity.this, true, "申请退款", "订单一旦申请退款，无法恢复，请确认是否申请", "取消",
                            "确定", new DialogUtils.OnClickDialog() {
                                @Override
                                public void onButtonClicked(Dialog dialog, Object userdata) {
                                    dialog.dismiss();
                                    // Sends "refunding" as the target state, with a different
                                    // first flag from the receipt and cancel calls.
                                    getPresenter().sureShouhuo(id, "refunding", false, true);
                                }

                                @Override
                                public void onCancelDialog(Dialog dialog, Object userdata) {
                                    dialog.dismiss();
                                }
                            });
                }
                break;
            case R.id.tv_quxiao:
                // Only the logistics label opens the logistics screen; every other label,
                // including "取消订单", leads to the cancel dialog.
                text = tvQuxiao.getText().toString();
                //查看物流
                if ("查看物流".equalsIgnoreCase(text)) {
                    startActivity(new Intent(Utils.getContext(), WuliuDetailActivity.class).putExtra("id", id));
                } else {
                    //取消订单
                    DialogUtils.btnDialog(OrderDetailsActivity.this, true, "取消订单", "订单一旦取消，无法恢复，请确认是否取消!", "取消",
                            "确定", new DialogUtils.OnClickDialog() {
                                @Override
                                public void onButtonClicked(Dialog dialog, Object userdata) {
                                    dialog.dismiss();
                                    // Sends "cancelled" as the target state after the user
                                    // confirms.
                                    getPresenter().sureShouhuo(id, "cancelled", true, true);
                                }

                                @Override
                                public void onCancelDialog(Dialog dialog, Object userdata) {
                                    dialog.dismiss();
                                }
                            });
                }
                break;
        }
    }

    /**
     * 显示支付弹框
     *
     * @param payInfo 支付信息
     */
    private void showPayDialog(OrderResultModel.PayInfo payInfo) {

        // Created once and reused, so repeated taps reconfigure the same dialog with the new pay
        // info and order id instead of stacking dialogs.
        if (payDialog == null) {
            payDialog = new PayDialog(OrderDetailsActivity.this);
            payDialog.setActivity(this);
        }
        payDialog.setType(PayDialog.TYPE_PAY, payInfo);
        payDialog.setOrderId(payInfo.id);
        PayDialog.safeShow(payDialog);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open goods popup and stays on the screen; only a second press
        // leaves.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        } else {
            super.onBackPressed();
        }
    }


    private void showGoodsItemDialog(List<OrderDetailReponse.ItemsBean> itemsBeans) {
        if (dialog == null) {
            dialog = new OrderGoodsListDialog(this);
        }
        // Returns early if already showing, so repeated "more" taps do not reset the list on
        // screen.
        if (dialog.isShowing()) {
            return;
        }
        dialog.setOrderDataList(itemsBeans);
        dialog.setMemberOrder(TextUtils.equals(type, "member_order"));
        BaseDialog.safeShow(dialog);
    }

    @Override
    protected void onDestroy() {

        // Dismiss both dialogs before the window goes away so neither stays attached to a
        // destroyed activity.
        if (payDialog != null) {
            payDialog.dismiss();
        }
        if (dialog != null) {
            dialog.dismiss();
        }

        if (daojishiHandler != null) {
            // Passing null drops every pending countdown tick, stopping the one-second loop.
            daojishiHandler.removeCallbacksAndMessages(null);
        }

        // Unregisters the observer added in init so a later payment result cannot reach this
        // finished activity.
        ObservableCenter.removeObserver("pay_result");

        super.onDestroy();
    }
}
