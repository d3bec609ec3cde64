/*
 * Bottom sheet that lists payment methods as rows, lets the user pick one, and either hands the
 * choice to a listener or, for offline payment, opens the offline payment screen. Each setType
 * overload builds one PayItem row per method string, converting it with
 * PayManager.convertToLocalPayType. All rows share the dialog's selectItem and selectPayType, so
 * selecting one row unchecks the previous one. The confirm button runs surePay, which reads that
 * shared state plus payId. Closing or pressing back asks for confirmation first, and setActivity
 * must have been called before then, because those paths dereference activity.
 */
package com.dorvoria.solbenix.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.FixedNineGridView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.buy.SureOrderV2Activity;
import com.dorvoria.solbenix.activity.order.OrderDetailsActivity;
import com.dorvoria.solbenix.activity.payment.OldOfflineActivity;
import com.dorvoria.solbenix.entity.pay.InstallmentPayEntity;
import com.dorvoria.solbenix.core.play.PayManager;
import com.dorvoria.solbenix.entity.pay.PaymentSlipEntity;
import com.dorvoria.solbenix.entity.RequestCreateOrder;
import com.dorvoria.solbenix.utils.DialogUtils;
import com.dorvoria.solbenix.utils.StringUtils;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.List;

public class PayDialog extends BaseBottomDialog {

    public static final int TYPE_PAY = 0;
    public static final int TYPE_RECHARGE = 1;
    /**
     * Host screen used for lifecycle checks, the leave-confirmation dialog and navigation; it is
     * dereferenced without a null check.
     */
    private Activity activity;
    private int useType; // 0: 支付 , 1: 充值
    /**
     * Row that is currently checked, or null; PayItem.select keeps it pointing at the single
     * checked row.
     */
    private PayItem selectItem;
    private LinearLayout layoutContent;
    private RequestCreateOrder requestInfo = null;
    /**
     * Local pay type of the checked row; -1 means nothing is chosen, and surePay then stops with a
     * toast.
     */
    private int selectPayType = -1;
    private OnPaymentSelectListener listener;
    private String orderId;
    /**
     * Sent to the listener and to the offline screen; it starts empty and is overwritten by
     * setPayId or by the slip overload of setType.
     */
    private String payId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_pay;
    }

    public PayDialog(Context context) {
        super(context);
    }

    public PayDialog(Context context, int themeId) {
        super(context, themeId);
    }

    protected void initView() {   //初始化界面控件
        super.initView();
        // Ignored once the host is finishing, so the confirmation dialog is never shown over a
        // dying window.
        safeRequestViewById(R.id.img_close).setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
            if (activity.isDestroyed() || activity.isFinishing())
                return;
            showBackPressedDialog();
        }));
        safeRequestViewById(R.id.btn_sure).setOnClickListener(DotOnclickListener.getDotOnclickListener(view -> {
            surePay();
        }));
        // Container that the setType overloads clear and refill with pay rows.
        layoutContent = safeRequestViewById(R.id.ll_pay_type);
    }

    /**
     * Rows built here get no slip info and none is preselected, so the user must tap one before
     * confirming. A null or empty list leaves the earlier rows and button text untouched.
     */
    public void setType(int type, List<String> list) {
        if (list == null || list.isEmpty())
            return;
        useType = type;
        if (useType == TYPE_PAY) {
            ((Button) findViewById(R.id.btn_sure)).setText("确认支付");
        } else {
            ((Button) findViewById(R.id.btn_sure)).setText("确认充值");
        }
        // Drops rows from any earlier call before rebuilding.
        layoutContent.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            int payType = PayManager.convertToLocalPayType(list.get(i));
            PayItem item = new PayItem(payType);
            layoutContent.addView(item.rootView);
            // Only the final row hides its divider.
            if (i == (list.size() - 1)) {
                item.lastItem();
            }
        }
    }

    /**
     * 设置支付类型和支付信息
     */
    public void setType(int type, PaymentSlipEntity paymentSlipEntity) {
        // Also puts the amount on the confirm button and gives every row the slip, so balance and
        // instalment rows can show their details. Does nothing if the slip or its pay_from list is
        // null or empty.
        if (paymentSlipEntity == null || paymentSlipEntity.pay_from == null || paymentSlipEntity.pay_from.isEmpty())
            return;
        payId = paymentSlipEntity.id; // the slip the offline page pays (the older screens hand it only here)
        useType = type;
        if (useType == TYPE_PAY) {
            ((Button) findViewById(R.id.btn_sure)).setText("确认支付 " + StringUtils.houLiangwei(paymentSlipEntity.amount));
        } else {
            ((Button) findViewById(R.id.btn_sure)).setText("确认充值");
        }

        layoutContent.removeAllViews();
        List<String> list = paymentSlipEntity.pay_from;
        // Local pay type preselected so far; stays -1 until some row is chosen.
        int selectedType = -1;
        for (int i = 0; i < list.size(); i++) {
            int payType = PayManager.convertToLocalPayType(list.get(i));
            PayItem item = new PayItem(payType);
            layoutContent.addView(item.rootView);
            item.setInfo(paymentSlipEntity);
            if (i == (list.size() - 1)) {
                item.lastItem();
            }
            // Example: pay_from balance, alipay, wechat with balance 10 and amount 50 skips the
            // balance row, selects alipay at i = 1, then skips wechat because selectedType is
            // already set. Only the row at index 0 gets the balance check.
            if (i == 0) {
                //默认选中第一个支付方式，余额不足时顺延到下一个
                if (payType == PayManager.PAY_TYPE_BALANCE && paymentSlipEntity.balance < paymentSlipEntity.amount)
                    continue;
                // select(true) also picks the first instalment option when this row is
                // PAY_TYPE_HBFQ.
                item.select(true);
                selectedType = payType;
            } else {
                if (selectedType != -1)
                    continue;
                item.select(true);
                selectedType = payType;
            }
        }
    }

    public void setActivity(Activity context) {
        this.activity = context;
    }

    /**
     * Confirm handler that requires a chosen method. Offline payment with slip data is routed to
     * OldOfflineActivity; every other case reports payId, the pay type and an optional instalment
     * count to the listener.
     */
    private void surePay() {
        if (selectPayType == -1) {
            ToastUtils.showLongToast("请选择支付方式!");
            return;
        }
        // Offline reads selectItem.payInfo, which only the PaymentSlipEntity overload of setType
        // fills in. Without it the choice goes to the listener like the other methods.
        if (selectPayType == PayManager.PAY_TYPE_OFFLINE && selectItem != null && selectItem.payInfo != null) {
            // The extras are the slip id plus the amount and user_state of the slip held by the
            // selected row.
            Intent offIntent = new Intent(getContext(), OldOfflineActivity.class);
            offIntent.putExtra("id", payId);
            offIntent.putExtra("data", selectItem.payInfo.amount);
            offIntent.putExtra("state", selectItem.payInfo.user_state);
            startActivity(offIntent);
            // Dismisses only while the host is still alive.
            if (!(activity.isDestroyed() || activity.isFinishing())) {
                dismiss();
            }
            return;
        }
        // Stays null for every method except PAY_TYPE_HBFQ and PAY_TYPE_HB.
        String staginsMonth = null;
        if (selectPayType == PayManager.PAY_TYPE_HBFQ) {
            // The number of instalments chosen in the row's grid, e.g. 6 when the selected entry's
            // number is 6. A result of 0 means no valid option and leaves staginsMonth null.
            int money = selectItem == null ? 0 : selectItem.getStagingsNum();
            if (money != 0) {
                staginsMonth = money + "";
            }
        } else if (selectPayType == PayManager.PAY_TYPE_HB) {
            // Plain PAY_TYPE_HB is reported as a single instalment.
            staginsMonth = "1";
        }
        // Without a listener the tap has no further effect.
        if (listener != null) {
            listener.OnPayment(payId, selectPayType, staginsMonth);
        }
    }

    /**
     * One payment-method row: it inflates dialog_pay_item and sets icon and label from the local
     * pay type. For PAY_TYPE_HBFQ it also shows a grid of instalment options, which setInfo fills.
     */
    private class PayItem {
        /**
         * Slip set by setInfo; stays null for rows built by the list overload of setType.
         */
        private PaymentSlipEntity payInfo;
        private final View rootView;
        private final ImageView imgIcon;
        private final TextView txtName;
        private final TextView txtRecom; //推荐
        private final TextView txtTip; //状态描述

        private final View splitView;
        private final ImageView imgCheck;
        private final int payType;
        private boolean select;

        private final FixedNineGridView gridView;
        /**
         * Index of the tapped instalment option within payInfo.flower_stagings; 0 by default.
         */
        private int selectPosition = 0;

        private PayItem(int payType) {
            this.payType = payType;
            select = false;
            rootView = View.inflate(getContext(), R.layout.dialog_pay_item, null);
            // A tap on the row counts as a user choice, so an instalment row also selects its
            // first option.
            rootView.setOnClickListener(view -> {
                select(true);
            });
            imgIcon = rootView.findViewById(R.id.iv_pay_type_icon);
            txtName = rootView.findViewById(R.id.tv_pay_type_name);
            txtRecom = rootView.findViewById(R.id.tv_pay_type_recom);
            txtTip = rootView.findViewById(R.id.tv_pay_type_tip);
            splitView = rootView.findViewById(R.id.pay_type_split_view);
            gridView = rootView.findViewById(R.id.other_info); //专用于花呗分期
            // A grid tap records the position and checks the row without resetting the grid to
            // option 0.
            gridView.setListener((text, pos) -> {
                selectPosition = pos;
                select(false);
            });
            imgCheck = rootView.findViewById(R.id.img_play_type_check);
            // Pay types not matched below keep the layout's default icon and name.
            if (payType == PayManager.PAY_TYPE_ALIPAY) {
                imgIcon.setImageResource(R.mipmap.icon_ali_pay);
                txtName.setText("支付宝");
            } else if (payType == PayManager.PAY_TYPE_WECHAT) {
                imgIcon.setImageResource(R.mipmap.icon_wechat_pay);
                txtName.setText("微信支付");
            } else if (payType == PayManager.PAY_TYPE_BALANCE) {
                imgIcon.setImageResource(R.mipmap.icon_balance_72_72);
                txtName.setText("余额支付");
            } else if (payType == PayManager.PAY_TYPE_HBFQ) {
                imgIcon.setImageResource(R.mipmap.icon_hbfq_pay);
                txtName.setText("花呗分期");
                gridView.setVisibility(View.VISIBLE);
            } else if (payType == PayManager.PAY_TYPE_OFFLINE) {
                imgIcon.setImageResource(R.mipmap.icon_offline_pay);
                txtName.setText("线下支付");
            } else if (payType == PayManager.PAY_TYPE_HB) {
                imgIcon.setImageResource(R.mipmap.huabei_logo);
                txtName.setText("花呗");

            }
        }

        /**
         * Makes this row the checked one. It does nothing if the row is already checked; otherwise
         * it sets the shared pay type, swaps the check icon and unchecks the previous row.
         */
        private void select(boolean userSelect) {
            if (selectItem == this)
                return;
            select = true;
            selectPayType = payType;
            imgCheck.setImageResource(R.mipmap.icon_check_54_54_black);
            if (selectItem != null) {
                selectItem.unSelect();
            }
            if (payType == PayManager.PAY_TYPE_HBFQ && userSelect) {
                if (gridView != null) {
                    gridView.select(0);
                }
            }
            // Assigned last so that the unSelect call above reaches the previous row rather than
            // this one.
            selectItem = this;
        }

        /**
         * Restores the unchecked icon and clears the instalment grid's selection; the caller
         * updates selectItem.
         */
        private void unSelect() {
            select = false;
            imgCheck.setImageResource(R.mipmap.icon_uncheck);
            if (payType == PayManager.PAY_TYPE_HBFQ) {
                if (gridView != null)
                    gridView.unSelect();
            }
        }

        /**
         * Returns the number field of the staging at selectPosition, e.g. 12 for an entry whose
         * number is 12. Returns 0 for non-instalment rows, no slip, an empty list, an out-of-range
         * position or a null entry.
         */
        private int getStagingsNum() {
            if (payType == PayManager.PAY_TYPE_HBFQ) {
                if (payInfo != null && payInfo.flower_stagings != null && !payInfo.flower_stagings.isEmpty() && selectPosition < payInfo.flower_stagings.size() && selectPosition >= 0) {
                    InstallmentPayEntity payEntity = payInfo.flower_stagings.get(selectPosition);
                    if (payEntity == null)
                        return 0;
                    return payEntity.number;
                }
            }
            return 0;
        }

        /**
         * Only balance and instalment rows use the slip; every other type just stores it.
         */
        private void setInfo(PaymentSlipEntity payInfo) {
            this.payInfo = payInfo;
            if (this.payInfo == null)
                return;
            if (payType == PayManager.PAY_TYPE_BALANCE) {
                txtName.setText("余额支付(" + StringUtils.houLiangwei(payInfo.balance) + ")");
                // A balance below the amount greys the name, hides the check mark and shows a tip.
                // Otherwise the normal colour and the check mark are restored.
                if (payInfo.balance < payInfo.amount) {
                    //不够消费
                    imgCheck.setVisibility(View.GONE);
                    txtTip.setVisibility(View.VISIBLE);
                    txtTip.setText("余额不足");
                    txtName.setTextColor(getColor(R.color.app_gray_999));
                } else {
                    txtName.setTextColor(getColor(R.color.app_black));
                    imgCheck.setVisibility(View.VISIBLE);
                    txtTip.setVisibility(View.GONE);
                }
            } else if (payType == PayManager.PAY_TYPE_HBFQ) {
                // With no staging options, the grid is left as it was.
                List<InstallmentPayEntity> stagings = payInfo.flower_stagings;
                if (stagings == null || stagings.isEmpty())
                    return;
                List<FixedNineGridView.GridInfo> list = new ArrayList<>();
                for (int i = 0; i < stagings.size(); i++) {
                    InstallmentPayEntity entity = stagings.get(i);
                    // Label is each_prin formatted by houLiangwei, then x, the count and 期; a
                    // count of 3 gives a label ending in x3期.
                    String text = StringUtils.houLiangwei(entity.each_prin) + "x" + entity.number + "期";
                    FixedNineGridView.GridInfo info = new FixedNineGridView.GridInfo(text, true);
                    info.select = false;
                    StringBuilder subBuilder = new StringBuilder();
                    // The subtext either states there is no fee or gives the per-period fee from
                    // each_fee.
                    if (entity.exempt_interest) {
                        subBuilder.append("免手续费");
                    } else {
                        subBuilder.append("含手续费");
                        subBuilder.append(StringUtils.houLiangwei(entity.each_fee));
                        subBuilder.append("/期");
                    }
                    info.subText = subBuilder.toString();
                    list.add(info);
                }
                // Options start unselected; taps on the grid come back through the listener set in
                // the constructor.
                gridView.setDataSet(list);
            }
        }

        public void setRecomText(String text) {
            txtRecom.setText(text);
            txtRecom.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }

        /**
         * Styles the bottom row: the divider is hidden, and an instalment grid loses its bottom
         * margin.
         */
        private void lastItem() {
            splitView.setVisibility(View.GONE);
            if (payType == PayManager.PAY_TYPE_HBFQ) {
                if (gridView != null) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) gridView.getLayoutParams();
                    if (params != null)
                        params.bottomMargin = 0;
                    gridView.setLayoutParams(params);
                }
            }
        }
    }

    /**
     * Asks whether to give up paying. One callback closes only the confirmation. The other closes
     * both dialogs and, when the host is a SureOrderV2Activity with a known orderId, moves to the
     * order details.
     */
    private void showBackPressedDialog() {
        DialogUtils.btnDialog(activity,
                true,
                "",
                "是否放弃本次付款？",
                "残忍离开",
                "继续支付",
                new DialogUtils.OnClickDialog() {
                    @Override
                    public void onButtonClicked(Dialog dialog, Object popBean) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancelDialog(Dialog dialog, Object popBean) {
                        dismiss();
                        dialog.dismiss();
                        if (activity instanceof SureOrderV2Activity) {
                            if (StringUtils.isEmpty(orderId)) {
                                return;
                            }
                            jumpOrderDetails();
                        }
                    }
                }
        );
    }

    /**
     * Opens OrderDetailsActivity for orderId with type my_order, then finishes the host so it
     * leaves the back stack.
     */
    private void jumpOrderDetails() {
        //跳转订单详情页
        if (StringUtils.isEmpty(orderId))
            return;
        Intent orderDetails = new Intent(Utils.getContext(), OrderDetailsActivity.class);
        orderDetails.putExtra("id", orderId);
        orderDetails.putExtra("type", "my_order");
        activity.startActivity(orderDetails);
        activity.finish();
    }

    public void setPayRequestInfo(RequestCreateOrder requestInfo) {
        this.requestInfo = requestInfo;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    /**
     * Back goes through the same confirmation as the close icon instead of dismissing at once.
     */
    @Override
    public void onBackPressed() {
        showBackPressedDialog();
    }

    public void setOnPaymentSelectListener(OnPaymentSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Receives payId, the local pay type, and the instalment count as text, which is null when
     * none applies.
     */
    public interface OnPaymentSelectListener {
        void OnPayment(String id, int payType, String stagins);
    }
}
