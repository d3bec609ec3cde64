/*
 * Drives password setup as a small state machine on step: it optionally verifies the old password,
 * then takes a new one and its repeat. Digits are typed into a VerificationCodeView from an
 * on-screen keypad, and the view's onComplete advances the flow. Results of the presenter requests
 * arrive through verifyPaymentPasswordSucceed, setPaymentPwdSucceed and showErrorView.
 */
package com.dorvoria.solbenix.activity.payment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.utils.DensityUtil;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.GridSpaceItemDecoration;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.widget.codeview.VerificationCodeView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.adapter.NumberKeypadAdapter;
import com.dorvoria.solbenix.presenter.payment.PaymentPwdPresenter;

import java.util.List;

/**
 * 支付密码: "state" true (a password exists) asks for the old one first; then the new one twice.
 */
public class PaymentPwdActivity extends XActivity<PaymentPwdPresenter> implements HeaderBarView.onViewClick, VerificationCodeView.OnCodeFinishListener {

    @BindView(R.id.title_bar)
    HeaderBarView titleBar;
    @BindView(R.id.tv_pwd_title)
    TextView tvPwdTitle;
    @BindView(R.id.et_pwd_input)
    VerificationCodeView etPwdInput;
    @BindView(R.id.rv_num)
    RecyclerView rvNum;

    private List<Integer> numberList;
    /** 0 old password, 1 new password, 2 confirm */
    private int step;
    /**
     * First entry of the new password, checked against the confirmation in step 2.
     */
    private String newPassword;

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment_pwd;
    }

    @Override
    public PaymentPwdPresenter newP() {
        return new PaymentPwdPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setOnViewClick(this);
        // A missing extra reads as false.
        step = getIntent().getBooleanExtra("state", false) ? 0 : 1;
        showStep();
        numberList = getP().newNumData();
        rvNum.setLayoutManager(new GridLayoutManager(Utils.getContext(), 3));
        NumberKeypadAdapter keypadAdapter = new NumberKeypadAdapter(numberList);
        rvNum.setAdapter(keypadAdapter);
        // 10dp in pixels, passed as both spacing arguments of the three-column keypad grid.
        int spacing = DensityUtil.dip2px(Utils.getContext(), 10.0F);
        rvNum.addItemDecoration(new GridSpaceItemDecoration(3, spacing, spacing));
        keypadAdapter.addChildClickViewIds(R.id.tv_num);
        keypadAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (position < 0 || position >= numberList.size()) return;
            Integer number = numberList.get(position);
            // Keys below 10 type their digit, 11 types 0 and 12 calls backFocus; any other value,
            // such as 10, is ignored.
            if (number < 10) {
                etPwdInput.setCustomInput(String.valueOf(number));
            } else if (number == 11) {
                etPwdInput.setCustomInput(String.valueOf(0));
            } else if (number == 12) {
                etPwdInput.backFocus();
            }
        });
        etPwdInput.setOnCodeFinishListener(this);
    }

    /**
     * Also clears the input so each step starts from an empty code.
     */
    private void showStep() {
        if (step == 0) {
            tvPwdTitle.setText("请输入原支付密码");
        } else if (step == 1) {
            tvPwdTitle.setText("请设置6位数字支付密码");
        } else {
            tvPwdTitle.setText("请再次输入支付密码");
        }
        etPwdInput.setEmpty();
    }

    public void verifyPaymentPasswordSucceed() {
        step = 1;
        showStep();
    }

    public void setPaymentPwdSucceed() {
        ToastUtils.showShortToast("支付密码设置成功");
        finish();
    }

    /**
     * The step is kept, so a wrong old password or a failed save only clears the field for another
     * try.
     */
    public void showErrorView(int code, String msg) {
        ToastUtils.showShortToast(msg);
        etPwdInput.setEmpty();
    }

    @Override
    public void onTextChange(View view, String content) {
    }

    /**
     * Fires once the code field is full. For example, an existing password is entered and a verify
     * request goes out, with step staying at 0 until success. Then 123456 is stored and step
     * becomes 2. 123465 gives a mismatch toast and goes back to step 1, and 123456 twice sends the
     * save request.
     */
    @Override
    public void onComplete(View view, String content) {
        if (step == 0) {
            getP().requestVerifyPaymentPassword(content);
        } else if (step == 1) {
            newPassword = content;
            step = 2;
            showStep();
        } else if (StringUtils.isEmpty(newPassword) || !newPassword.equals(content)) {
            ToastUtils.showShortToast("两次输入的密码不一致");
            step = 1;
            showStep();
        } else {
            getP().requestSetPaymentPassword(content);
        }
    }

    @Override
    public void leftClick(View view) {
        finish();
    }

    @Override
    public void rightLeftClick(View view) {
    }

    @Override
    public void rightClick(View view) {
    }
}
