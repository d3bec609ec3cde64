/*
 * Shows a full-width sheet anchored to the bottom of the screen, with three share actions and a
 * cancel action, and passes the chosen action to an OnShareListener. Each action, and a cancelable
 * back press, first calls dismiss() when isDismiss is set and then passes the isClick latch.
 * Because of that latch, at most one callback fires per show(). The enabled state of tvCancel is a
 * second latch: dismiss() disables it and does nothing more while it stays disabled. show()
 * re-enables it and clears isClick, so show() must run before the dialog can close or respond
 * again.
 */
package com.dorvoria.skin.dialog;

import android.content.Context;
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

import com.dorvoria.skin.R;
import com.dorvoria.skin.utils.XfActivityUtil;

public class XfInviteFriendsDialog extends XfBaseDialog {

    Context mContext;
    boolean mCancelable = true;
    OnShareListener onShareListener;
    /**
     * Set by the first handled action and cleared only in show(), so later taps in the same
     * showing reach no listener, even when isDismiss is false.
     */
    boolean isClick;
    /**
     * Set to true in the constructor; when false, actions still fire the listener but leave the
     * dialog open.
     */
    boolean isDismiss;
    ConstraintLayout cl;

    ImageView ivWeChat;
    ImageView ivMoments;
    ImageView ivDownload;
    TextView  tvCancel;

    public XfInviteFriendsDialog(Context context) {
        super(context, R.style.CommonDialog);
        setContentView(R.layout.dialog_invite_friends);
        mContext     = context;
        isDismiss     = true;
        cl           = findViewById(R.id.invite_friends_cl);
        ivWeChat     = findViewById(R.id.invite_friends_wechat_iv);
        ivMoments    = findViewById(R.id.invite_friends_moments_iv);
        ivDownload   = findViewById(R.id.invite_friends_download_iv);
        tvCancel     = findViewById(R.id.invite_friends_cancel_tv);
        // dismiss() runs before the latch check, so a repeated tap still calls it; dismiss()
        // returns early once tvCancel is disabled.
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
        ivDownload.setOnClickListener(view -> {
            if (isDismiss) dismiss();
            if (isClick) return;
            isClick = true;
            if (onShareListener != null) {
                onShareListener.onDownload();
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
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        window.setGravity(Gravity.BOTTOM);
        // Only a back-key ACTION_DOWN while mCancelable is consumed and reported as onCancel; the
        // matching ACTION_UP and all other keys return false and get the default handling.
        this.setOnKeyListener((dialog, keyCode, event) -> {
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
    public XfInviteFriendsDialog setSelectControlDismiss(boolean isDismiss) {
        this.isDismiss = isDismiss;
        return this;
    }
    public XfInviteFriendsDialog setSelectControlListener(OnShareListener onShareListener) {
        this.onShareListener = onShareListener;
        return this;
    }
    /**
     * This override also applies the flag to outside touches, so setCancelable(false) stops both
     * back presses and outside taps from closing the sheet.
     */
    @Override
    public void setCancelable(boolean flag) {
        mCancelable = flag;
        super.setCanceledOnTouchOutside(mCancelable);
        super.setCancelable(mCancelable);
    }
    /**
     * Closes the window at once, without an out-animation; any exception from super.dismiss() is
     * caught and ignored.
     */
    @Override
    public final void dismiss() {
        if (XfActivityUtil.isDialogContextExist(mContext)) {
            if (!tvCancel.isEnabled())
                return;
            tvCancel.setEnabled(false);
            try {
                super.dismiss();
            } catch (Exception e){}
        }
    }
    /**
     * Hides cl and sets the out-animation on it, then closes the window in the same call.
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
            } catch (Exception e) {}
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
        void onDownload();
        void onCancel();
    }
}
