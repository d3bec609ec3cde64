/*
 * Shows short or long toasts with a custom layout from any thread. Every public text or resource
 * overload funnels into showCustomToast(Context, String, int), which ignores a null Context, shows
 * at once when already on the main looper and otherwise posts the work to a Handler on it.
 * showToast then inflates the message layout from the application context, builds a new Toast
 * centred on screen and stores it and its TextView in the static fields. The two showAddCartToast
 * methods build their own centred success toast with fixed text and call show on the caller's
 * thread without switching.
 */
package com.dorvoria.baselibs.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvoria.baselibs.R;

public class ToastUtils {

    /**
     * Overwritten by every showToast call with the newest toast and its message view; each call
     * creates a fresh Toast rather than updating the previous one.
     */
    private static TextView stoast;
    private static Toast toast;

    public static void showShortToast(String msg) {
        // Only this overload drops messages that StringUtils.isEmpty rejects; the other String
        // overloads pass them on to the layout.
        if (StringUtils.isEmpty(msg)) {
            return;
        }
        showCustomToast(Utils.getContext(), msg, Toast.LENGTH_SHORT);
    }

    public static void showShortToast(Context context, String msg) {
        showCustomToast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showShortToast(int msgId) {
        // Resource overloads look up the string through the Context before the null-Context check
        // is reached, so the Context must be non-null for resource IDs.
        showCustomToast(Utils.getContext(), msgId);
    }

    public static void showLongToast(String msg) {
        showCustomToast(Utils.getContext(), msg, Toast.LENGTH_LONG);
    }

    public static void showLongToast(Context context, String msg) {
        showCustomToast(context, msg, Toast.LENGTH_LONG);
    }

    public static void showLongToast(int msgId) {
        showCustomToast(Utils.getContext(), msgId, Toast.LENGTH_LONG);
    }

    public static void showToastInUiThread(final Activity activity, final String msg) {
        if (activity == null) {
            return;
        }
        // Runs on the UI thread, so showCustomToast finds the main looper and shows without
        // posting again.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showCustomToast(activity, msg);
            }
        });
    }

    public static void showToastInUiThread(final Activity activity, final int stringId) {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showCustomToast(activity, stringId);
            }
        });
    }

    public static void showAddCartToast(Context mContext) {
        // The card is sized explicitly to a 115 dp square, converted to pixels with
        // DensityUtil.dip2px.
        View v = LayoutInflater.from(mContext).inflate(R.layout.view_custom_toast, null);
        RelativeLayout cardLayout = v.findViewById(R.id.cd_toast);
        ImageView icon = v.findViewById(R.id.iv_state);
        TextView textView = v.findViewById(R.id.tv_state);
        textView.setText("加入购物车成功");
        icon.setImageResource(R.mipmap.icon_toast_success);
        int width = DensityUtil.dip2px(Utils.getContext(), 115);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width);
        cardLayout.setLayoutParams(params);
        Toast toast = new Toast(mContext);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(v);
        toast.show();
    }

    /**
     * 加入购物车
     */
    public static void showAddCartToast(Context mContext, boolean isUpdate) {
        //是否是跟新数量
        if (isUpdate)
            return;
        // Reached only when isUpdate is false; unlike the one-argument form, the card keeps the
        // size given in the layout file.
        View v = LayoutInflater.from(mContext).inflate(R.layout.view_custom_toast, null);
        ImageView icon = v.findViewById(R.id.iv_state);
        TextView textView = v.findViewById(R.id.tv_state);
        textView.setText("加入购物车成功");
        icon.setImageResource(R.mipmap.icon_toast_success);
        Toast toast = new Toast(mContext);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(v);
        toast.show();
    }

    private static void showCustomToast(final Context context, final int msgId) {
        // Resolves the resource text, then shows it as a short toast.
        showCustomToast(context, context.getResources().getString(msgId));
    }

    private static void showCustomToast(final Context context, final String msg) {
        showCustomToast(context, msg, Toast.LENGTH_SHORT);
    }

    private static void showCustomToast(final Context context, final int msgId, final int duration) {
        showCustomToast(context, context.getResources().getString(msgId), duration);
    }

    private static void showCustomToast(final Context context, final String msg, final int duration) {
        // A null Context is ignored without any message.
        if (context == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showToast(context, msg, duration);
        } else {
            // A new Handler on the main looper per call; the lambda captures context, msg and
            // duration for the later run.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> showToast(context, msg, duration));
        }
    }

    private static void showToast(Context context, String msg, int duration) {
        if (context != null) {
            try {
                // Built from the application context each time, after which the static fields
                // point at this instance.
                toast = new Toast(context.getApplicationContext());
                LayoutInflater inflater = LayoutInflater
                        .from(context.getApplicationContext());
                View toastView = inflater.inflate(
                        R.layout.toast_layout, null);
                stoast = toastView
                        .findViewById(R.id.message);
                stoast.setText(msg);
                toast.setDuration(duration);
                toastView.bringToFront();
                toast.setView(toastView);
                toast.setGravity(
                        Gravity.CENTER, 0, 0);
                toast.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
