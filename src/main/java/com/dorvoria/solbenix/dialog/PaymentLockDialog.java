/*
 * Shows a centered, non-cancelable notice that payment is locked, with an acknowledge button
 * driven by a countdown. The button label counts down and the button is enabled once five or fewer
 * remain. At zero the label switches to its final text and the listener is notified. Both the
 * timeout and a button tap only call OnDismiss, so closing the dialog is left to the listener;
 * dismiss stops the timer.
 */
package com.dorvoria.solbenix.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.RxTimer;
import com.dorvoria.solbenix.R;

/**
 * 支付锁定弹框
 */
public class PaymentLockDialog extends XBaseDialog {
    @BindView(R.id.tv_i_see)
    TextView tvISee;

    private RxTimer rxTimer;

    private OnPaymentLockListener listener;

    public PaymentLockDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        rxTimer = new RxTimer();

        // The callback value is shown minus one, so a starting value of 11 displays 10. The button
        // is enabled for shown values 5 down to 1, and at 0 the label changes and OnDismiss fires
        // without a tap.
        rxTimer.intervalRange(11, count -> {
            count = count - 1;
            tvISee.setText(getContext().getString(R.string.string_payment_lock_btn, count));

            if (count <= 5 && count > 0) {
                tvISee.setEnabled(true);
            } else if (count == 0) {
                tvISee.setText(R.string.string_i_see);

                if (this.listener != null) {
                    this.listener.OnDismiss();
                }
            }
        });
    }

    @OnClick({R.id.tv_i_see})
    public void OnClick(View view) {
        if (!FastClickHelper.isFastClick()) return;
        if (this.listener != null) {
            this.listener.OnDismiss();
        }
    }

    @Override
    public void dismiss() {
        if (rxTimer != null) rxTimer.cancel();
        super.dismiss();
    }

    public void setOnPaymentLockListener(OnPaymentLockListener listener) {
        this.listener = listener;
    }

    /**
     * These four overrides answer XBaseDialog's configuration queries: the layout, no text
     * editing, centered gravity and not cancelable.
     */
    @Override
    public int getLayoutId() {
        return R.layout.dialog_payment_lock;
    }

    @Override
    public boolean enableEdit() {
        return false;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public boolean isCancelable() {
        return false;
    }

    public interface OnPaymentLockListener {
        void OnDismiss();
    }
}
