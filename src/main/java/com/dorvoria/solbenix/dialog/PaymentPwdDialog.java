/*
 * Shows a bottom-sheet payment password entry with the amount, a code input and an in-app number
 * keypad of three columns. Keypad taps feed digits into the VerificationCodeView, and when it
 * reports completion the code goes to onPay. The close icon and the forgot-password link only
 * notify the OnBalancePayListener, and back and outside taps are ignored, so the host decides when
 * to dismiss. The view bindings are released in the dismiss listener.
 */
package com.dorvoria.solbenix.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dorvoria.baselibs.utils.DensityUtil;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.GridSpaceItemDecoration;
import com.dorvoria.baselibs.widget.codeview.VerificationCodeView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.adapter.NumberKeypadAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 密码输入弹框
 */

public class PaymentPwdDialog extends AlertDialog implements OnItemChildClickListener, VerificationCodeView.OnCodeFinishListener {

    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.et_pwd_input)
    VerificationCodeView etPwdInput;
    @BindView(R.id.rv_num)
    RecyclerView rvNum;

    private Activity mActivity;
    /**
     * Formatted by StringUtils.formatTwoV2 into the amount text when the views are built.
     */
    private double amount;

    private OnBalancePayListener listener;
    /**
     * Keypad values 1 to 12 in grid order; a value's index in this list equals its adapter
     * position, which onItemChildClick relies on.
     */
    private List<Integer> numberList;
    private Unbinder unbinder;

    public PaymentPwdDialog(@NonNull Activity activity, double amount) {
        super(activity, R.style.ActionSheetDialogStyle);
        this.mActivity = activity;
        this.amount = amount;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_payment_password);
        setDialogStyle();
        initView();
        addListener();
    }

    private void initView() {
        // Binding happens here rather than in onCreate, so addListener, which uses etPwdInput,
        // must run after initView.
        unbinder = ButterKnife.bind(this);

        tvAmount.setText(StringUtils.formatTwoV2(amount));

        numberList = newNumData();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(Utils.getContext(), 3);
        rvNum.setLayoutManager(gridLayoutManager);
        NumberKeypadAdapter keypadAdapter = new NumberKeypadAdapter(numberList);
        rvNum.setAdapter(keypadAdapter);

        //第一次都没有才添加
        if (rvNum.getItemDecorationCount() == 0) {
            int spacingInPixels = DensityUtil.dip2px(Utils.getContext(), 10.0F);
            rvNum.addItemDecoration(new GridSpaceItemDecoration(3, spacingInPixels, spacingInPixels));
        }

        keypadAdapter.addChildClickViewIds(R.id.tv_num);
        keypadAdapter.setOnItemChildClickListener(this::onItemChildClick);

        // Focus is requested 100 ms later so the input is attached and laid out before it takes
        // focus with the host activity.
        rvNum.postDelayed(() -> {
            etPwdInput.requestCustomFocus(mActivity);
        }, 100);
    }

    private void setDialogStyle() {
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);

        // Together with the empty onBackPressed, this means the dialog closes only when code calls
        // dismiss.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onBackPressed() {
    }

    private void addListener() {
        etPwdInput.setOnCodeFinishListener(this);

        // Unbinding on dismiss covers every close path, since the host dismisses the dialog
        // itself.
        this.setOnDismissListener(dialog -> {
            if (unbinder != null) {
                unbinder.unbind();
            }
        });
    }

    @OnClick({R.id.iv_close, R.id.tv_forget_pwd})
    public void OnClick(View view) {
        if (!FastClickHelper.isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_close:
                // Does not dismiss; the listener must close the dialog when cancelling.
                if (listener != null) listener.onCancelPay();
                break;
            case R.id.tv_forget_pwd:
                if (listener != null) listener.onForgetPassword();
                break;
        }
    }

    @Override
    public void onTextChange(View view, String content) {

    }

    @Override
    public void onComplete(View view, String content) {
        // The dialog stays shown after onPay; setEmpty lets the host clear the input for another
        // attempt.
        if (listener != null) listener.onPay(content);
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // -1 is RecyclerView's no-position value, which arrives when the row is no longer bound.
        if (numberList == null || position == -1 || position >= numberList.size()) return;
        Integer number = numberList.get(position);
        // Values 1 to 9 enter that digit, 11 enters 0 and 12 calls backFocus; value 10 matches no
        // branch, so that key does nothing.
        if (number < 10) {
            etPwdInput.setCustomInput(String.valueOf(number));
        } else if (number == 11) {
            etPwdInput.setCustomInput(String.valueOf(0));
        } else if (number == 12) {
            etPwdInput.backFocus();
        }
    }

    public void setEmpty() {
        // Ignored when the views are unbound or the dialog is not showing.
        if (etPwdInput == null || !isShowing()) return;
        etPwdInput.setEmpty();
    }

    private List<Integer> newNumData() {
        List<Integer> integerList = new ArrayList<>();
        // Builds 1 to 12; with three columns this gives rows 1-3, 4-6 and 7-9, then a last row of
        // 10, 11 and 12, where 11 enters 0.
        for (int i = 1; i < 13; i++) {
            integerList.add(i);
        }
        return integerList;
    }

    public void setOnPaymentListener(OnBalancePayListener listener) {
        this.listener = listener;
    }

    public interface OnBalancePayListener {
        void onPay(String password);

        void onForgetPassword();

        void onCancelPay();
    }
}
