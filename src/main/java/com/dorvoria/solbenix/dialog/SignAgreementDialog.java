/*
 * A centered confirm dialog that shows agreement text and reports the confirm tap to an
 * OnDialogSelectListener. It implements OnDialogListener, so a dialog manager can ask isCanShow,
 * attach show and dismiss callbacks, and learn through dismiss(boolean) whether the dialog was
 * crowded out. ButterKnife bindings are released in dismiss() and bound again in onStart, so the
 * same instance can be shown again. setData must come before the first show, because the text is
 * applied only in onCreate.
 */
package com.dorvoria.solbenix.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.dorvoria.baselibs.dialog.manage.OnCustomDismissListener;
import com.dorvoria.baselibs.dialog.manage.OnCustomShowListener;
import com.dorvoria.baselibs.dialog.manage.OnDialogListener;
import com.dorvoria.baselibs.utils.AppManager;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.MainActivity;
import com.dorvoria.solbenix.listener.OnDialogSelectListener;

public class SignAgreementDialog extends AlertDialog implements OnDialogListener {
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    @BindView(R.id.tv_content)
    TextView tvContent;

    private OnDialogSelectListener listener;
    private Unbinder unbinder;
    private String contentStr;

    public SignAgreementDialog(Context context) {
        super(context, R.style.CommonDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sign_agreement);
        setDialogStyle();
        // Views are bound before initView, which needs tvContent to set the text.
        unbinder = ButterKnife.bind(this);
        initView();
    }

    private void setDialogStyle() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
    }

    private void initView() {
        // A null or empty content leaves the layout's own text in place.
        if (tvContent == null || TextUtils.isEmpty(contentStr)) return;
        tvContent.setText(contentStr);
    }

    @OnClick({R.id.tv_confirm})
    public void OnClick(View view) {
        // A tap is handled only when isFastClick returns true.
        if (!FastClickHelper.isFastClick()) return;
        int id = view.getId();
        if (id == R.id.tv_confirm) {
            // The dialog is dismissed, and its views unbound, before the listener is called, so
            // the listener should not rely on this dialog's views.
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        }
    }

    @Override
    public void dismiss() {
        // Unbinding here clears the field, which lets onStart bind again on the next show.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.dismiss();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Rebinds only after the plain dismiss() cleared the binder; the first show is bound in
        // onCreate instead.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
    }

    public void setOnDialogSelectListener(OnDialogSelectListener listener) {
        this.listener = listener;
    }

    public void setData(String content) {
        this.contentStr = content;
    }

    /**
     * 弹窗消失
     */
    private boolean isCrowdOut;

    /**
     * Stores the flag and calls the superclass dismiss directly, skipping this class's dismiss(),
     * so the bindings stay in place. The flag is never reset, and a later plain dismiss still
     * reports it.
     */
    @Override
    public void dismiss(boolean isCrowdOut) {
        this.isCrowdOut = isCrowdOut;
        super.dismiss();
    }

    /**
     * 弹窗被挤掉回调
     */
    @Override
    public void setOnDismissListener(final OnCustomDismissListener onCustomDismissListener) {
        // Replaces any earlier dismiss listener and passes it the last isCrowdOut value.
        super.setOnDismissListener(dialog -> {
            onCustomDismissListener.onDismiss(isCrowdOut);
        });
    }

    /**
     * 弹出之后的回调
     */
    @Override
    public void setOnShowListener(OnCustomShowListener onCustomShowListener) {
        super.setOnShowListener(dialog -> {
            onCustomShowListener.onShow();
        });
    }

    /**
     * 弹出条件
     */
    @Override
    public boolean isCanShow() {
        boolean isCan = true;
        try {
            if (AppManager.getAppManager().getActivity(MainActivity.class) == null) {
                return false;
            }
        } catch (Exception e) {
            isCan = false;
        }
        return isCan;
    }
}
