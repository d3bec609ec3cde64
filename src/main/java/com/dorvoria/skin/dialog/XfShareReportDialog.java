/*
 * Shows a sheet anchored to the bottom of the screen, with two share actions and a cancel button,
 * and reports the choice to an OnShareListener. Every action, and a cancelable back press, first
 * calls dismiss() when isDismiss is set, then passes the isClick latch, so at most one callback
 * fires per show(). dismiss() hides cl and closes the window 200 ms later, with tvCancel's enabled
 * state marking that a close is in progress. show() clears both latches, and dismissNoDelayed()
 * uses the same latch but closes at once.
 */
package com.dorvoria.skin.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvoria.baselibs.utils.DensityUtil;
import com.dorvoria.skin.R;
import com.dorvoria.skin.utils.XfActivityUtil;

public class XfShareReportDialog extends XfBaseDialog {

    Context mContext;
    boolean mCancelable = true;
    OnShareListener onShareListener;
    /**
     * Cleared only in show(), so with isDismiss false a second action in the same showing is
     * ignored.
     */
    boolean isClick;
    boolean isDismiss;
    ConstraintLayout cl;

    ImageView ivWeChat;
    ImageView ivMoments;
    TextView  tvCancel;

    public XfShareReportDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_share_report);
        mContext     = context;
        isDismiss     = true;
        cl           = findViewById(R.id.share_report_cl);
        ivWeChat     = findViewById(R.id.share_report_wechat_iv);
        ivMoments    = findViewById(R.id.share_report_moments_iv);
        tvCancel     = findViewById(R.id.share_report_cancel_tv);
        // dismiss() comes before the latch check, so a repeated tap still calls it; it returns
        // early once tvCancel is disabled.
        ivWeChat.setOnClickListener(view -> {
            if (isDismiss) dismiss();
            if (isClick) return;
            isClick = true;
            if (onShareListener != null) {
                onShareListener.onWeChat();
            }
        });
        ivMoments.setOnClickListener(view -> {
            if (isDismiss) dismiss();
            if (isClick) return;
            isClick = true;
            if (onShareListener != null) {
                onShareListener.onMoments();
            }
        });
        tvCancel.setOnClickListener(view -> {
            if (isDismiss) dismiss();
            if (isClick) return;
            isClick = true;
            if (onShareListener != null) {
                onShareListener.onCancel();
            }
        });
        Window window = this.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        window.getDecorView().setPadding(0, 0, 0, 0);
        attributes.width  = ViewGroup.LayoutParams.MATCH_PARENT;
        // The height in pixels is DensityUtil's screen height minus its status-bar and
        // navigation-bar heights, e.g. 2340 − 80 − 120 = 2140.
        attributes.height = DensityUtil.getHeightInPx(context) - DensityUtil.getStatusBarHeight(context) - DensityUtil.getNavBarHeight(context);
        window.setAttributes(attributes);
        // Consumes only a back-key ACTION_DOWN while mCancelable is set, reporting onCancel at
        // most once per show(); every other event returns false for the default handling.
        setOnKeyListener((dialog, keyCode, event) -> {
            if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && mCancelable && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                if (isDismiss) dismiss();
                if (isClick) return true;
                isClick = true;
                if (onShareListener != null) {
                    onShareListener.onCancel();
                }
                return true;
            } else {
                return false;
            }
        });
    }
    public XfShareReportDialog setSelectControlDismiss(boolean isDismiss) {
        this.isDismiss = isDismiss;
        return this;
    }
    public XfShareReportDialog setSelectControlListener(OnShareListener onShareListener) {
        this.onShareListener = onShareListener;
        return this;
    }
    @Override
    public void setCancelable(boolean flag) {
        mCancelable = flag;
        super.setCancelable(mCancelable);
    }
    @Override
    public final void dismiss() {
        if (XfActivityUtil.isDialogContextExist(mContext)) {
            if (!tvCancel.isEnabled())
                return;
            tvCancel.setEnabled(false);
            // Hide the content and set the out-animation now; the window closes 200 ms later
            // unless show() has run again inside that interval.
            cl.setVisibility(View.GONE);
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.select_control_out);
            cl.setAnimation(animation);
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                public void run() {
                    // Any exception from the framework dismiss is caught and ignored.
                    try {
                        if (!tvCancel.isEnabled())
                            XfShareReportDialog.super.dismiss();
                    } catch (Exception e){}
                }
            }, 200);
        }
    }
    /**
     * Applies the same latch and hiding as dismiss() but closes the window in this call, so no
     * later show() can keep it open.
     */
    public final void dismissNoDelayed() {
        if (XfActivityUtil.isDialogContextExist(mContext)) {
            if (!tvCancel.isEnabled())
                return;
            tvCancel.setEnabled(false);
            cl.setVisibility(View.GONE);
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.select_control_out);
            cl.setAnimation(animation);
            try {
                super.dismiss();
            } catch (Exception e){}
        }
    }
    @Override
    public final void show() {
        if (XfActivityUtil.isDialogContextExist(mContext)) {
            super.show();
            tvCancel.setEnabled(true);
            isClick = false;
            cl.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.select_control_in);
            cl.setAnimation(animation);
        }
    }

    public interface OnShareListener {
        void onWeChat();
        void onMoments();
        void onCancel();
    }
}
