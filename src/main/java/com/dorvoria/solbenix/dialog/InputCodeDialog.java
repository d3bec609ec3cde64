/*
 * Shows a centered, non-cancelable dialog for entering a verification code sent to the given
 * mobile number, and passes results to an OnInputCodeListener. onCreate binds the views, fills the
 * hint and starts a resend countdown that keeps the resend button disabled until it runs out. A
 * finished code goes to onInputComplete and a resend tap goes to onAgainGet. refreshDownTime can
 * be called again to restart the countdown. dismiss stops the timer and releases the view
 * bindings.
 */
package com.dorvoria.solbenix.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.HideDataUtils;
import com.dorvoria.baselibs.utils.RxTimer;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.widget.codeview.VerificationCodeView;
import com.dorvoria.solbenix.R;

public class InputCodeDialog extends AlertDialog implements VerificationCodeView.OnCodeFinishListener {

    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.et_codeInput)
    VerificationCodeView etCodeInput;
    @BindView(R.id.tv_getCode)
    TextView tvGetCode;
    /**
     * Shown in the hint and passed back unchanged to onAgainGet; when empty, the hint keeps its
     * layout text.
     */
    private String mobile;

    private OnInputCodeListener listener;
    private RxTimer rxTimer;
    private Unbinder unbinder;

    public InputCodeDialog(Activity context,String mobile) {
        super(context);
        this.mobile = mobile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_code);
        // Views must be bound before initView runs, because it writes to tvHint, etCodeInput and
        // tvGetCode.
        unbinder = ButterKnife.bind(this);
        initView();
        setDialogStyle();
    }

    private void setDialogStyle() {
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // AlertDialog windows can carry FLAG_ALT_FOCUSABLE_IM, which stops the soft keyboard from
        // showing; clearing it lets the code input bring up the keyboard.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    private void initView() {
        if(!StringUtils.isEmpty(mobile)){
            String mobileStr = HideDataUtils.hidePhoneNo(mobile);
            // The hint reads roughly: code sent to the number as returned by hidePhoneNo, valid
            // for 10 minutes.
            tvHint.setText("验证码已发送至" + mobileStr + "\n有效期10分钟");
        }
        etCodeInput.setOnCodeFinishListener(this);
        rxTimer = new RxTimer();

        refreshDownTime();
    }

    /***
     * 刷新下倒计时
     */
    public void refreshDownTime() {
        // The resend button stays disabled until the countdown callback reaches 1.
        tvGetCode.setEnabled(false);

        //60秒倒计时
        rxTimer.cancel();
        // Cancelling first means a repeated call restarts the countdown instead of running a
        // second one alongside it. The displayed number is the callback value minus one, so a
        // value of 61 shows 60 seconds and a value of 2 shows 1 second; at 1 the button is
        // re-enabled with dark text.
        rxTimer.intervalRange(61, remaining -> {
            if (remaining == 1) {
                tvGetCode.setEnabled(true);
                tvGetCode.setTextColor(getContext().getResources().getColor(R.color.color_0A0A0A));
                tvGetCode.setText("重新获取");
            } else {
                // Ticks that arrive after dismiss has unbound the views find tvGetCode null and
                // are skipped.
                if (tvGetCode == null) return;
                tvGetCode.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                tvGetCode.setText((remaining - 1) + "秒后重新获取");
            }
        });
    }

    @OnClick({R.id.img_close, R.id.tv_getCode})
    public void OnClick(View view) {
        // Returns early when the fast-click check fails.
        if (!FastClickHelper.isFastClick()) return;
        switch (view.getId()) {
            case R.id.img_close:
                dismiss();
                break;
            case R.id.tv_getCode:
                // Only notifies the listener; restarting the countdown is left to the caller
                // through refreshDownTime.
                if (listener != null) listener.onAgainGet(mobile);
                break;
        }
    }

    @Override
    public void onComplete(View view, String content) {
        // Forwards the finished code without checking it or closing the dialog.
        if (listener != null) listener.onInputComplete(content);
    }

    @Override
    public void onTextChange(View view, String content) {

    }

    public void requestCustomFocus(Activity mContext) {
        if (etCodeInput == null) return;
        etCodeInput.requestCustomFocus(mContext);
    }

    public void clearCustomFocus() {
        if (etCodeInput == null) return;
        etCodeInput.clearCustomFocus();
    }

    public void setOnInputCodeListener(OnInputCodeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBackPressed() {
        // Back still closes the dialog despite setCancelable(false), because this override
        // dismisses directly without notifying the listener.
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The timer is cancelled before unbinding; if onCreate never ran, both fields are null,
        // hence the checks.
        if (rxTimer != null) rxTimer.cancel();
        if (unbinder != null) unbinder.unbind();
    }

    /**
     * Callbacks the host implements: onInputComplete receives the entered code and onAgainGet
     * receives the mobile number for a resend.
     */
    public interface OnInputCodeListener {
        void onInputComplete(String content);

        void onCancel();

        void onAgainGet(String mobile);
    }
}
