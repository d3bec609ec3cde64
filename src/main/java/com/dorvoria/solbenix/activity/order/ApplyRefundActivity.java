/*
 * Loads an order's details into a refund form, lets the user pick a reason and confirm, then
 * submits the refund through ApplyRefundPresenter. initData starts the detail request and wires
 * the clicks, and the presenter calls back into getOrderDetailsSucceed, responseRefund,
 * applyRefundSucceed or showErrorView. Tapping the reason row asks the presenter for refund
 * reasons; that result opens RefundReasonDialog, which writes the chosen text into tvReason.
 * Confirming checks tvReason and both input fields, then shows a second confirmation dialog before
 * the request is sent. The order id from the intent is used by every request and by the order
 * details screen opened on success.
 */
package com.dorvoria.solbenix.activity.order;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.entity.RefreshActionEntity;
import com.dorvoria.baselibs.utils.AppManager;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.baselibs.widget.CustomTextView;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.dialog.RefundReasonDialog;
import com.dorvoria.solbenix.entity.mine.OrderDetailReponse;
import com.dorvoria.solbenix.entity.mine.RefundBean;
import com.dorvoria.solbenix.presenter.order.ApplyRefundPresenter;
import com.dorvoria.solbenix.utils.DialogUtils;
import com.dorvoria.solbenix.utils.SoftKeyboardUtil;

/**
 * 申请退款
 */

public class ApplyRefundActivity extends XActivity<ApplyRefundPresenter> {

    @BindView(R.id.headbarview)
    HeaderBarView headbarview;
    @BindView(R.id.statusView)
    MultipleStatusView statusView;
    @BindView(R.id.ctv_confirm)
    CustomTextView ctvConfirm;
    @BindView(R.id.tv_refund_money)
    TextView tvRefundMoney;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.ll_refund_reason)
    LinearLayoutCompat llRefundReason;
    @BindView(R.id.et_refund_name)
    EditText etRefundName;
    @BindView(R.id.et_refund_phone)
    EditText etRefundPhone;
    /**
     * Order id read from the "id" extra. It may be null if the caller omits it, and it is passed
     * unchanged to all three presenter requests.
     */
    private String id;
    /**
     * Holds the "from" extra. Only the value "FROM_DETAIL" changes how applyRefundSucceed leaves
     * the screen.
     */
    private String form;

    @Override
    public ApplyRefundPresenter newP() {
        return new ApplyRefundPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        id = getIntent().getStringExtra("id");
        form = getIntent().getStringExtra("from");
        // The loading state stays up until getOrderDetailsSucceed receives non-null data, so a
        // null response never switches to content.
        statusView.showLoading();
        getP().requestOrderDetails(id);
        initView();
    }

    private void initView() {
        llRefundReason.setOnClickListener(view -> {
            // Each click handler goes on only when FastClickHelper.isFastClick() returns true;
            // otherwise the tap is ignored.
            if(!FastClickHelper.isFastClick()){
                return;
            }
            getP().requestRefunding(id);
        });
        ctvConfirm.setOnClickListener(view -> {
            if(!FastClickHelper.isFastClick()){
                return;
            }
            preConfirm();
        });

    }

    /**
     * 检测输入内容
     */
    private void preConfirm() {
        String reason = tvReason.getText().toString().trim();
        // If the reason view still shows the R.string.str_select text, no reason was picked,
        // because only the RefundReasonDialog listener in responseRefund replaces it.
        if(getString(R.string.str_select).equals(reason)){
            ToastUtils.showShortToast(getString(R.string.str_refund_reason));
            return;
        }
        String name = etRefundName.getText().toString().trim();
        if(TextUtils.isEmpty(name)){
            ToastUtils.showShortToast(getString(R.string.str_input_name));
            return;
        }
        String phone = etRefundPhone.getText().toString().trim();
        if(TextUtils.isEmpty(phone)){
            ToastUtils.showShortToast(getString(R.string.str_input_phone));
            return;
        }

        showRefundDialog(id,reason,name,phone);
        SoftKeyboardUtil.hideSoftKeyboard(this);
    }

    private void showRefundDialog(String id, String strReason, String strRefundName, String strRefundPhone) {

        DialogUtils.btnDialog(this, true, null, "订单一旦退款，将不可恢复，请确认是否申请退款", "再想想", "确认退款", new DialogUtils.OnClickDialog() {
            @Override
            public void onButtonClicked(Dialog dialog, Object tag) {
                dialog.dismiss();
                // The refund is submitted only after the user confirms this second prompt.
                // Cancelling just dismisses the dialog and leaves the form as filled.
                getP().ApplyRefund(ApplyRefundActivity.this.id,strReason,strRefundName,strRefundPhone);
            }

            @Override
            public void onCancelDialog(Dialog dialog, Object tag) {
                dialog.dismiss();
            }
        });
    }

    public void responseRefund(RefundBean refundBean) {
        if(refundBean==null){
            return;
        }
        RefundReasonDialog dialog = new RefundReasonDialog(this,refundBean);
        // Picking a reason replaces the placeholder text and darkens its colour, which is what
        // lets preConfirm pass the reason check.
        dialog.setReasonListener(reason -> {
            tvReason.setText(reason);
            tvReason.setTextColor(ContextCompat.getColor(this,R.color.color_0A0A0A));
        });
        dialog.show();
        SoftKeyboardUtil.hideSoftKeyboard(this);
    }

    public void applyRefundSucceed() {
        ToastUtils.showShortToast(getString(R.string.str_refund_success));
        Intent intent;
        // Posts a REFRESH_ACTION_ORDER event on RxBus before leaving, so screens listening for it
        // can reload.
        RxBus.get().post(new RefreshActionEntity(Constant.REFRESH_ACTION_ORDER));
        // With "FROM_DETAIL", AppManager takes two activities off instead of finishing only this
        // one. In both cases a new OrderDetailsV2Activity for the same id is then started.
        if("FROM_DETAIL".equals(form)){
            AppManager.getAppManager().fallbackTwoActivity();
        }else{
            finish();
        }
        intent = new Intent(Utils.getContext(), OrderDetailsV2Activity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    public void showErrorView(String message) {
        ToastUtils.showShortToast(message);
    }

    public void getOrderDetailsSucceed(OrderDetailReponse data) {
        if(data==null){
            return;
        }
        statusView.showContent();
        // The amount is formatted through StringUtils.formatTwoV2. Name and phone are prefilled
        // from the order and stay editable before confirming.
        tvRefundMoney.setText(StringUtils.formatTwoV2(data.getAmount()));
        etRefundName.setText(data.getName());
        etRefundPhone.setText(data.getPhone());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_refund;
    }
}
