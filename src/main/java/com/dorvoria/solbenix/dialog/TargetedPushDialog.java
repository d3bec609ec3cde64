/*
 * Shows a centered dialog that asks the user to turn a recommendation push setting on or off, and
 * saves the choice through CacheHelper before closing. onCreate sets the layout, applies the
 * window style and then finds the views and wires the clicks. The OnDialogListener methods let a
 * dialog manager ask isCanShow, close the dialog with dismiss(boolean) and get that flag back in
 * its dismiss callback.
 */
package com.dorvoria.solbenix.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.dialog.manage.OnCustomDismissListener;
import com.dorvoria.baselibs.dialog.manage.OnCustomShowListener;
import com.dorvoria.baselibs.dialog.manage.OnDialogListener;
import com.dorvoria.baselibs.utils.AppManager;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.MainActivity;

/**
 * @Description 定向推送dialog
 */
public class TargetedPushDialog extends AlertDialog implements OnDialogListener, View.OnClickListener {

    /**
     * Set only by dismiss(boolean) and passed to the OnCustomDismissListener. A dismiss() from a
     * button click leaves it unchanged, so it stays false unless dismiss(boolean) ran before.
     */
    private boolean isCrowdOut = false;

    TextView tvTitle, tvContent, tvCanel, tvSure;

    View view_space;

    public TargetedPushDialog(Context context) {
        super(context, R.style.CommonDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_button);
        setDialogStyle();
        initView();
    }

    private void setDialogStyle() {
        Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        win.setGravity(Gravity.CENTER);
        // Closing by an outside touch writes no push setting, because only the two button clicks
        // call setPush.
        setCanceledOnTouchOutside(true);
    }

    /**
     * 初始化视图
     */
    private void initView() {

        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        tvCanel = findViewById(R.id.tv_canel);
        tvSure = findViewById(R.id.tv_sure);
        view_space = findViewById(R.id.view_space);

        tvCanel.setOnClickListener(this);
        tvSure.setOnClickListener(this);

        // Stops before hiding the title and filling in the text when any of the three checked
        // views is missing.
        if (tvContent == null || tvTitle == null || tvSure == null) {
            return;
        }

        tvTitle.setVisibility(View.GONE);
        view_space.setVisibility(View.GONE);

        tvContent.setText("为了呈现更有可能符合您的商品和内容，我们建议您开启个性化推荐服务，关闭后将不在推送服务。");
        tvSure.setText("开启");
        tvCanel.setText("关闭");
    }

    @Override
    public void dismiss(boolean b) {
        isCrowdOut = b;
        super.dismiss();
    }

    @Override
    public void setOnDismissListener(OnCustomDismissListener listener) {
        // The cast selects the platform OnDismissListener overload. The lambda reads isCrowdOut
        // when the dismiss happens, so the listener gets the value that dismiss(boolean) stored
        // just before super.dismiss().
        setOnDismissListener((DialogInterface.OnDismissListener) dialogInterface -> listener.onDismiss(isCrowdOut));
    }

    @Override
    public void setOnShowListener(OnCustomShowListener listener) {
        setOnShowListener(dialogInterface -> listener.onShow());
    }

    @Override
    public boolean isCanShow() {
        try {
            // Showing is allowed only while AppManager holds a MainActivity. An exception from
            // that lookup also counts as not showable.
            if (AppManager.getAppManager().getActivity(MainActivity.class) == null) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        // The click is handled only when FastClickHelper.isFastClick() returns true. Otherwise the
        // tap is ignored.
        if (!FastClickHelper.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_canel:

                // The disable button stores false and the enable button stores true, each before
                // dismissing. The saved flag therefore matches the last button pressed.
                CacheHelper.getInstance().setPush(false);

                dismiss();
                break;
            case R.id.tv_sure:
                CacheHelper.getInstance().setPush(true);
                dismiss();
                break;
        }
    }
}
