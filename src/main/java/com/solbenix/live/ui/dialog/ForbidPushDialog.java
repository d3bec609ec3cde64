/*
 * Shows a centered notice that live streaming is blocked, and the user cannot cancel it. The
 * notice is either a ban, with its lock duration and violation category, or a generic failure to
 * create a live session. Views are bound with ButterKnife in onCreate and unbound in the dismiss
 * listener. Both buttons go through OnClick to an OnDialogClickListener, as onConfirm or onCancel.
 * Neither click dismisses the dialog, so the listener decides when it closes.
 */
package com.solbenix.live.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solbenix.live.R;
import com.solbenix.live.R2;
import com.solbenix.live.callback.OnDialogClickListener;
import com.solbenix.live.entity.LiveViolationEntity;

public class ForbidPushDialog extends AlertDialog {
    @BindView(R2.id.tv_limitTime)
    TextView tvLimitTime;
    @BindView(R2.id.tv_hint)
    TextView tvHint;
    @BindView(R2.id.ctv_customerService)
    TextView ctvCustomerService;
    private Activity mActivity;
    private Unbinder unbinder;
    private boolean isBan;
    private LiveViolationEntity violationEntity;
    private OnDialogClickListener listener;

    public ForbidPushDialog(Activity activity, boolean isBan, LiveViolationEntity violationEntity) {
        // The activity is passed to the dialog and also kept for the destroyed check on the
        // customer-service button.
        super(activity, R.style.CommonDialog);
        this.mActivity = activity;
        this.isBan = isBan;
        this.violationEntity = violationEntity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_forbid_push);
        // The style step also registers the dismiss listener that later unbinds the views bound in
        // initView.
        setDialogStyle();
        initView();
    }

    private void initView() {
        unbinder = ButterKnife.bind(this);
        // The ban branch needs both the flag and a non-null entity. A ban flag with a null entity
        // falls through to the generic failure text, which hides the limit time and the
        // customer-service button.
        if (isBan && violationEntity != null) {
            tvLimitTime.setVisibility(View.VISIBLE);
            tvLimitTime.setText(getContext().getString(R.string.string_violations_duration,violationEntity.getLock_duration()));
            tvHint.setText(getContext().getString(R.string.string_live_forbid_text, violationEntity.getCategory()));
        } else {
            tvHint.setText(R.string.string_create_live_fail);
            tvLimitTime.setVisibility(View.GONE);
            ctvCustomerService.setVisibility(View.GONE);
        }
    }

    private void setDialogStyle() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER);
        // Neither the back key nor an outside tap closes the dialog, so it closes only when code
        // calls dismiss.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        // Bound view fields are released on dismiss. unbinder is still null if the dialog is
        // dismissed before onCreate ran.
        setOnDismissListener(dialogInterface -> {
            if (unbinder != null) {
                unbinder.unbind();
            }
        });
    }


    @OnClick({R2.id.ctv_customerService, R2.id.ctv_iSee})
    public void OnClick(View view) {
        if (view.getId() == R.id.ctv_customerService) {
            // A destroyed activity skips the confirm callback, so the listener is not asked to act
            // on a finished screen.
            if (mActivity.isDestroyed()) {
                return;
            }
            if (listener != null) {
                listener.onConfirm();
            }
        } else if (view.getId() == R.id.ctv_iSee) {
            if (listener != null) {
                listener.onCancel();
            }
        }
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }
}
