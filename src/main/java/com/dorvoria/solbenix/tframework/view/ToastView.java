package com.dorvoria.solbenix.tframework.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvoria.solbenix.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * A toast with a custom view that has two layouts: plain text (llSimpleTip), or icon plus text
 * (cvTip), where the icon is chosen by resultIndex.
 */
public class ToastView {
    private Toast mToast;
    private Timer timer;

    public ToastView(Context context, String text, String resultIndex) {
        this(context, text, R.layout.tf_toast_view, resultIndex);
    }

    public ToastView(Context context, int resId, String resultIndex) {
        this(context, resId, R.layout.tf_toast_view, resultIndex);
    }

    public ToastView(Context context, String text, int layout, String resultIndex) {
        final View toastRoot = LayoutInflater.from(context).inflate(layout, null);
        LinearLayout llSimpleTip = (LinearLayout) toastRoot.findViewById(R.id.llSimpleTip);
        TextView toastText = (TextView) toastRoot.findViewById(R.id.toast_text);
        LinearLayout cvTip = (LinearLayout) toastRoot.findViewById(R.id.cvTip);
        ImageView ivTip = (ImageView) toastRoot.findViewById(R.id.ivTip);
        TextView tvTip = (TextView) toastRoot.findViewById(R.id.tvTip);
        // The icon layout is used only when the text contains one of these keywords. Otherwise
        // resultIndex is ignored, and it may be null. Inside this branch resultIndex must be
        // non-null.
        if (text.contains("加入购物车") || text.contains("充值") || text.contains("库存")) {
            llSimpleTip.setVisibility(View.GONE);
            cvTip.setVisibility(View.VISIBLE);
            // "0" gives the failed icon, "1" the success icon, and "2" the error icon. Any other
            // value shows cvTip with no icon or text set here.
            if (resultIndex.equals("0")) {
                ivTip.setImageResource(R.drawable.ico_pay_failed);
                tvTip.setText(text);
            } else if (resultIndex.equals("1")) {
                ivTip.setImageResource(R.drawable.ico_pay_success);
                tvTip.setText(text);
            } else if (resultIndex.equals("2")) {
                ivTip.setImageResource(R.drawable.ico_error);
                tvTip.setText(text);
            }
        } else {
            llSimpleTip.setVisibility(View.VISIBLE);
            cvTip.setVisibility(View.GONE);
            toastText.setText(text);

        }
        mToast = new Toast(context);
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.setView(toastRoot);
    }

    public ToastView(Context context, int resId, int layout, String resultIndex) {
        final View toastRoot = LayoutInflater.from(context).inflate(layout, null);
        LinearLayout llSimpleTip = (LinearLayout) toastRoot.findViewById(R.id.llSimpleTip);
        TextView toastText = (TextView) toastRoot.findViewById(R.id.toast_text);
        LinearLayout cvTip = (LinearLayout) toastRoot.findViewById(R.id.cvTip);
        ImageView ivTip = (ImageView) toastRoot.findViewById(R.id.ivTip);
        TextView tvTip = (TextView) toastRoot.findViewById(R.id.tvTip);
        // Unlike the String constructor, the layout is chosen by resultIndex alone. Null or ""
        // gives plain text.
        if (TextUtils.isEmpty(resultIndex)) {
            llSimpleTip.setVisibility(View.VISIBLE);
            cvTip.setVisibility(View.GONE);
            toastText.setText(resId);
        } else {
            llSimpleTip.setVisibility(View.GONE);
            cvTip.setVisibility(View.VISIBLE);
            if (resultIndex.equals("0")) {
                ivTip.setImageResource(R.drawable.ico_pay_failed);
                tvTip.setText(resId);
            } else if (resultIndex.equals("1")) {
                ivTip.setImageResource(R.drawable.ico_pay_success);
                tvTip.setText(resId);
            } else if (resultIndex.equals("2")) {
                ivTip.setImageResource(R.drawable.ico_error);
                tvTip.setText(resId);
            }
        }

        mToast = new Toast(context);
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.setView(toastRoot);
    }

    /**
     * Position your toast using this function.
     *
     * @param gravity The {@link Gravity} constant for the desired placement of the toast.
     * @param xOffset The horizontal offset of the gravity gesture. This can be negative.
     * @param yOffset The vertical offset of the gravity gesture. This can be negative.
     */
    public void setGravity(int gravity, int xOffset, int yOffset) {
        mToast.setGravity(gravity, xOffset, yOffset);
    }

    /**
     * Set how long to show the toast.
     * For {@link Toast#LENGTH_SHORT} and {@link Toast#LENGTH_LONG},
     * this is the time the view is kept shown. It does not include fading-in and fading-out times.
     *
     * @param duration {@link Toast#LENGTH_SHORT} or {@link Toast#LENGTH_LONG}
     */
    public void setDuration(int duration) {
        mToast.setDuration(duration);
    }

    /**
     * Custom setting longer display time.
     */
    public void setDurationLong(final int time) {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            int mDuration = time;

            @Override
            public void run() {
                if (mDuration - 1000 >= 0) {
                    show();
                    mDuration -= 1000;
                } else {
                    timer.cancel();
                }
            }
        }, 0, 1000);
    }

    public void show() {
        mToast.show();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
        }
        mToast.cancel();
    }

    /* Top-level 'Toast' reference variable */
    private static ToastView mInstance = null;

    /**
     * Top-level convenience method for showing a short-duration message
     * centered on the screen.
     *
     * @param context The application's {@link Context} object.
     * @param message The message to show.
     */
    public static void showMessage(final Context context, final String message, String resultIndex) {
        mInstance = new ToastView(context, message, resultIndex);
        mInstance.setGravity(Gravity.CENTER, 0, 0);
        mInstance.show();
    }

    /**
     * Top-level convenience method for canceling the toast last shown
     * through {@link #showMessage}.
     */
    public static void hide() {
        if (mInstance != null) {
            mInstance.cancel();
        }
    }
}
