/*
 * Shows a centered prompt with two buttons that the user cannot cancel. Its texts depend on
 * dialogType: 0 asks whether to end the live stream, and any other value asks for real-name
 * verification. onCreate inflates the layout, binds the views through ButterKnife, sizes the
 * window and fills in the texts, and the dismiss listener later releases the binding. Only the
 * confirm button reaches the OnLiveExitListener, and it does so before the dialog is dismissed.
 */
package com.solbenix.live.ui.dialog;

import android.app.Activity;
import android.content.ContextWrapper;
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
import com.dorvoria.baselibs.widget.CustomTextView;

/**
 * description: 主播结束直播  实名认证
 */
public class WarmPromptDialog extends AlertDialog {
    @BindView(R2.id.tv_hint)
    TextView tvHint;
    @BindView(R2.id.ctv_cancel)
    CustomTextView ctvCancel;
    @BindView(R2.id.ctv_confirm)
    CustomTextView ctvConfirm;

    private OnLiveExitListener listener;
    private Unbinder unbinder;
    private int dialogType;

    public WarmPromptDialog(Activity activity) {
        // This constructor leaves dialogType at 0, so the dialog always shows the end-live texts.
        super(new ContextWrapper(activity), R.style.CommonDialog);
    }

    public WarmPromptDialog(Activity activity, int dialogType) {
        super(new ContextWrapper(activity), R.style.CommonDialog);
        this.dialogType = dialogType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_exit);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // window content.
        unbinder = ButterKnife.bind(this);

        setDialogStyle();
        initView();
    }

    private void initView() {
        if (dialogType == 0) {
            tvHint.setText(R.string.string_live_exit);
            ctvCancel.setText(R.string.string_live_resume);
            ctvConfirm.setText(R.string.string_live_end);
        } else {
            tvHint.setText(R.string.string_real_name_hint);
            ctvCancel.setText(R.string.string_cancel);
            ctvConfirm.setText(R.string.string_to_real_name);
        }

        // Because it is set during onCreate, this replaces any dismiss listener a caller attached
        // before the first show.
        setOnDismissListener(dialogInterface -> {
            if (unbinder != null) {
                unbinder.unbind();
            }
        });
    }

    private void setDialogStyle() {
        //设置dialog宽高
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        //设置dialog居中显示
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
        // With both cancel paths turned off, back presses and outside taps do nothing, so the two
        // buttons are the only way to close the dialog.
        setCancelable(false);
    }

    @OnClick({R2.id.ctv_cancel, R2.id.ctv_confirm})
    public void OnClick(View v) {
        if (v.getId() == R.id.ctv_cancel) {
            dismiss();
        }else  if (v.getId() == R.id.ctv_confirm) {
            // If no listener is set, confirm just closes the dialog.
            if (listener != null) {
                listener.onConfirm();
            }
            dismiss();
        }
    }

    public void setOnLiveExitListener(OnLiveExitListener listener) {
        this.listener = listener;
    }

    public interface OnLiveExitListener {
        void onConfirm();
    }
}
