/*
 * Keeps one shared tip dialog in static state, so showing a new tip first closes the previous one.
 * Every showTip and showTipOne overload ends in the seven-argument showTip. That method dismisses
 * any showing dialog, builds a new XfTipDialog, records the owning Activity through watchOwner and
 * then shows the dialog. The first time an Activity context arrives, a lifecycle callback is
 * registered on its Application. When the recorded Activity is destroyed, that callback clears
 * both static references. Exceptions from showing or dismissing are caught and dropped.
 */
package com.dorvoria.skin.view;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import com.dorvoria.skin.dialog.XfTipDialog;

public class XfPrompt {
    /**
     * The current dialog; it is replaced on each showTip and set to null when its recorded
     * Activity is destroyed.
     */
    public static XfTipDialog xfTipDialog;
    /**
     * Held weakly, so this static field does not by itself keep the Activity reachable.
     */
    private static WeakReference<Activity> tipActivity;
    /**
     * Set once the callback is registered, so later calls only update tipActivity and never
     * register a second callback.
     */
    private static boolean lifecycleWatched;

    /**
     * Records the Activity behind the dialog. A context that is not an Activity returns early and
     * leaves the previously recorded Activity in place.
     */
    private static void watchOwner(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        tipActivity = new WeakReference<>(activity);
        if (lifecycleWatched) {
            return;
        }
        lifecycleWatched = true;
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                // Matches by identity with the last recorded Activity only; destroying any other
                // Activity, or one already collected (get() returns null), leaves the dialog
                // reference as it is.
                if (tipActivity != null && tipActivity.get() == a) {
                    xfTipDialog = null;
                    tipActivity = null;
                }
            }
        });
    }

    public static void dismiss() {
        try {
            if (xfTipDialog != null && xfTipDialog.isShowing()) {
                xfTipDialog.dismiss();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Single-button variant with an empty title.
     */
    public static void showTipOne(Context context, String content, String rightStr, XfTipDialog.OnTipListener onTipListener) {
        showTipOne(context, "", content, rightStr, onTipListener);
    }

    public static void showTipOne(Context context, String title, String content, String rightStr, XfTipDialog.OnTipListener onTipListener) {
        // Passes isOnlyRight true and an empty left label, so only rightStr is supplied.
        showTip(context, true, title, content, "", rightStr, onTipListener);
    }

    public static void showTip(Context context, String content, String leftStr, String rightStr, XfTipDialog.OnTipListener onTipListener) {
        showTip(context, "", content, leftStr, rightStr, onTipListener);
    }

    public static void showTip(Context context, String title, String content, String leftStr, String rightStr, XfTipDialog.OnTipListener onTipListener) {
        showTip(context, false, title, content, leftStr, rightStr, onTipListener);
    }

    public static void showTip(Context context, boolean isOnlyRight, String title, String content, String leftStr, String rightStr, XfTipDialog.OnTipListener onTipListener) {
        try {
            if (xfTipDialog != null && xfTipDialog.isShowing()) {
                xfTipDialog.dismiss();
            }
            // The old dialog is dismissed before the new one is built, so two tips are never left
            // showing through this field.
            xfTipDialog = null;
            xfTipDialog = new XfTipDialog(context, isOnlyRight, title, content, leftStr, rightStr, onTipListener);
            // Called after construction, so if the XfTipDialog constructor throws, the recorded
            // Activity is not updated.
            watchOwner(context);
            xfTipDialog.show();
        } catch (Exception e) {

        }
    }
}
