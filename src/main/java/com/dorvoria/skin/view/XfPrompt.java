package com.dorvoria.skin.view;

import android.content.Context;

import com.dorvoria.skin.dialog.XfTipDialog;

/**
 * One static dialog is shared by all callers, so at most one tip is visible at a time. Showing a
 * new tip replaces whatever is on screen.
 */
public class XfPrompt {
    public static XfTipDialog xfTipDialog;

    /**
     * This does nothing when no tip is showing. Any exception from dismiss is swallowed.
     */
    public static void dismis() {
        try {
            if (xfTipDialog != null && xfTipDialog.isShowing()) {
                xfTipDialog.dismiss();
            }
        } catch (Exception e) {

        }
    }

    public static void showTipOne(Context context, String content, String rightStr, XfTipDialog.OnTipListener onTipListener) {
        showTipOne(context, "", content, rightStr, onTipListener);
    }

    public static void showTipOne(Context context, String title, String content, String rightStr, XfTipDialog.OnTipListener onTipListener) {
        showTip(context, true, title, content, "", rightStr, onTipListener);
    }

    public static void showTip(Context context, String content, String leftStr, String rightStr, XfTipDialog.OnTipListener onTipListener) {
        showTip(context, "", content, leftStr, rightStr, onTipListener);
    }

    public static void showTip(Context context, String title, String content, String leftStr, String rightStr, XfTipDialog.OnTipListener onTipListener) {
        showTip(context, false, title, content, leftStr, rightStr, onTipListener);
    }

    /**
     * Every other overload ends here. The single-button variants pass true with an empty left
     * text. The previous tip is closed before the new one is built, and any exception during show
     * is silently swallowed.
     */
    public static void showTip(Context context, boolean isOnlyRight, String title, String content, String leftStr, String rightStr, XfTipDialog.OnTipListener onTipListener) {
        try {
            if (xfTipDialog != null && xfTipDialog.isShowing()) {
                xfTipDialog.dismiss();
            }
            xfTipDialog = null;
            xfTipDialog = new XfTipDialog(context, isOnlyRight, title, content, leftStr, rightStr, onTipListener);
            xfTipDialog.show();
        } catch (Exception e) {

        }
    }
}
