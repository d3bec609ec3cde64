/*
 * Shows an upgrade prompt with the version and release notes, and forwards the upgrade and cancel
 * taps to IOnClickListener. It implements OnDialogListener so a dialog manager can ask whether it
 * may show, register show and dismiss callbacks, and dismiss it with a crowd-out flag that is
 * passed on to the dismiss callback. ButterKnife binds the views in onCreate, and they are unbound
 * when the dialog is dismissed. A forced upgrade hides cancel and turns off cancellation by back
 * key or outside touch.
 */
package com.dorvoria.solbenix.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorvoria.baselibs.dialog.manage.OnCustomDismissListener;
import com.dorvoria.baselibs.dialog.manage.OnCustomShowListener;
import com.dorvoria.baselibs.dialog.manage.OnDialogListener;
import com.dorvoria.baselibs.utils.AppManager;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.MainActivity;
import com.dorvoria.solbenix.adapter.ApkUpgradePromptAdapter;
import com.dorvoria.solbenix.entity.ApkUpgradeInfo;
import com.dorvoria.solbenix.utils.DimensUtils;

public class ApkUpgradePromptDialog extends AlertDialog implements OnDialogListener {

    public interface IOnClickListener {

        void onCancelClick(ApkUpgradePromptDialog baseDialog, View v);

        void onSureClick(View v);

    }

    private IOnClickListener listener;
    private Unbinder unbinder;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;

    /**
     * May be null; initView then leaves every view at its layout default.
     */
    private ApkUpgradeInfo upgradeInfo;

    public ApkUpgradePromptDialog(@NonNull Context context, ApkUpgradeInfo upgradeInfo) {
        super(context, R.style.apk_upgrade_prompt_dialog_style);
        this.upgradeInfo = upgradeInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upgrade_prompt_dialog);
        // Binding must follow setContentView, because the annotated fields are looked up in that
        // layout, and initView uses them right after.
        unbinder = ButterKnife.bind(this);
        // setDialogStyle sets the dialog cancelable first, so that initView can turn that off for
        // forced upgrades; reversing the two calls would undo the force setting.
        setDialogStyle();
        initView();
    }

    private void setDialogStyle() {
        Window window = this.getWindow();
        // Same sizing as the download dialog: the screen width less 48dp on each side, measured
        // with the application context.
        window.setLayout(DimensUtils.getScreenWidth(Utils.getContext()) - DimensUtils.dp2px(Utils.getContext(), 48) * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
    }

    @SuppressLint("DefaultLocale")
    private void initView() {
        if (upgradeInfo == null) {
            return;
        }
        // For example, a version of 2.1.0 is shown as V2.1.0.
        tvVersion.setText(String.format("V%s", upgradeInfo.version));
        if (upgradeInfo.force) {
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }
        // Forced upgrades remove the cancel icon completely, so the upgrade button is the only way
        // out.
        ivCancel.setVisibility(upgradeInfo.force ? View.GONE : View.VISIBLE);
        rvContent.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
        ApkUpgradePromptAdapter adapter = new ApkUpgradePromptAdapter(upgradeInfo.message);
        rvContent.setAdapter(adapter);
        // swallow the back key
        setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
    }

    /**
     * True only when AppManager holds a MainActivity instance; a null result or any exception from
     * the lookup gives false.
     */
    @Override
    public boolean isCanShow() {
        try {
            Activity activity = AppManager.getAppManager().getActivity(MainActivity.class);
            if (activity == null) {
                return false;
            }
        } catch (Exception ignore) {
            return false;
        }
        return true;
    }

    /**
     * Recorded by dismiss(boolean) and read by the dismiss callback. A plain dismiss() leaves the
     * last stored value, which is false until set.
     */
    private boolean isCrowdOut;

    @Override
    public void dismiss(boolean isCrowdOut) {
        this.isCrowdOut = isCrowdOut;
        super.dismiss();
    }

    /**
     * 对话框消失监听
     */
    @Override
    public void setOnDismissListener(final OnCustomDismissListener listener) {
        // The cast picks the platform overload, so this call does not recurse into the method
        // itself. Registering here replaces any earlier platform dismiss listener. unbinder is set
        // to null so that a repeat dismiss does not unbind twice.
        setOnDismissListener((DialogInterface.OnDismissListener) dialog -> {
            if (unbinder != null) {
                unbinder.unbind();
                unbinder = null;
            }
            listener.onDismiss(isCrowdOut);
        });
    }

    /**
     * 对话框显示监听
     */
    @Override
    public void setOnShowListener(final OnCustomShowListener listener) {
        // The cast picks the platform overload rather than recursing into this method.
        this.setOnShowListener((DialogInterface.OnShowListener) dialog -> listener.onShow());
    }

    public void setIOnClickListener(IOnClickListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.btn_upgrade, R.id.iv_cancel})
    public void onClick(View v) {
        // 防止重复点击
        if (listener != null && FastClickHelper.isFastClick()) {
            switch (v.getId()) {
                case R.id.btn_upgrade:
                    //升级
                    listener.onSureClick(v);
                    break;
                case R.id.iv_cancel:
                    //取消
                    listener.onCancelClick(this, v);
                    break;
                default:
                    break;
            }
        }
    }


}
