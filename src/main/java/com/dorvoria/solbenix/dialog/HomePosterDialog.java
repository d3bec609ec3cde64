/*
 * Shows a promotion poster image in a small centered dialog that can be driven by a dialog manager
 * through OnDialogListener. onCreate binds the views, sizes the window to its content and loads
 * the poster image when data is present. Tapping the poster passes the click to the listener
 * without closing the dialog. The close button, or a touch outside, dismisses it. The manager's
 * dismiss and show callbacks are adapted onto the platform listeners. The dismiss callback carries
 * the isCrowdOut flag recorded by dismiss(boolean).
 */
package com.dorvoria.solbenix.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvoria.baselibs.dialog.manage.OnCustomDismissListener;
import com.dorvoria.baselibs.dialog.manage.OnCustomShowListener;
import com.dorvoria.baselibs.dialog.manage.OnDialogListener;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.AppManager;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.MainActivity;
import com.dorvoria.solbenix.entity.home.PromotionResponse;

public class HomePosterDialog extends AlertDialog implements OnDialogListener {

    @BindView(R.id.iv_poster)
    ImageView ivPoster;
    private PromotionResponse data;
    private View.OnClickListener listener;

    public HomePosterDialog(Context context, PromotionResponse data) {
        super(context, R.style.CommonDialog);
        this.data = data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_home_poster);
        ButterKnife.bind(this);
        setDialogStyle();
        if (ivPoster != null && data != null) {
            ImageLoaderV4.getInstance().displayImage(Utils.getContext(), data.getImage(), ivPoster);
        }
    }

    private void setDialogStyle() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();// 获取对话框当前的参数值

        p.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        p.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p);
        dialogWindow.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
    }


    @OnClick({R.id.iv_close, R.id.iv_poster})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.iv_poster:
                // The poster tap leaves the dialog open; closing it is left to the listener.
                if (listener != null) {
                    listener.onClick(view);
                }
                break;
        }
    }

    public void setOnDialogListener(View.OnClickListener listener) {
        this.listener = listener;
    }


    /**
     * Keeps its last value, false at first, when the dialog is closed by plain dismiss(), such as
     * from the close button or an outside touch.
     */
    private boolean isCrowdOut;

    @Override
    public void dismiss(boolean isCrowdOut) {
        // The flag is stored before dismissing, so the dismiss listener, which reads it, sees the
        // new value.
        this.isCrowdOut = isCrowdOut;
        super.dismiss();
    }


    @Override
    public void setOnDismissListener(OnCustomDismissListener listener) {
        // The cast picks the platform's setOnDismissListener; the lambda alone could also fit this
        // overload.
        this.setOnDismissListener((DialogInterface.OnDismissListener) dialog -> listener.onDismiss(isCrowdOut));
    }

    @Override
    public void setOnShowListener(OnCustomShowListener listener) {
        this.setOnShowListener(dialog -> listener.onShow());
    }


    @Override
    public boolean isCanShow() {
        try {
            // Returns true only when AppManager holds a MainActivity instance. Any exception
            // during the lookup gives false.
            Activity activity = AppManager.getAppManager().getActivity(MainActivity.class);
            return activity != null;
        } catch (Exception e) {
            return false;
        }
    }
}
