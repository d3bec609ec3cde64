/*
 * Shows and hides the soft keyboard through the InputMethodManager, hides it when a touch lands
 * outside the focused EditText, clears the manager's hidden references to a finishing activity's
 * views by reflection, and passes clipboard copies to StringUtils.
 */
package com.dorvoria.baselibs.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.lang.reflect.Field;

public class KeyboardUtils {

    /** Shows the soft keyboard for the focused view. */
    public static void showKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // The decor view stands in when nothing has focus, so a window token is always at hand.
        if (view == null) view = activity.getWindow().getDecorView();
        // SHOW_IMPLICIT is only a request, and the system may decline it.
        getImm(activity).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) view = activity.getWindow().getDecorView();
        getImm(activity).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideKeyboard(View view, Activity activity) {
        getImm(activity).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Hides the keyboard when a touch goes down outside the focused EditText. */
    public static void hideKeyboard(MotionEvent ev, View focusView, Activity activity) {
        // Only the first touch of a gesture is checked, so moves and lifts never hide the
        // keyboard. Focus on anything but an EditText is ignored.
        if (ev.getAction() != MotionEvent.ACTION_DOWN || !(focusView instanceof EditText)) return;
        Rect rect = new Rect();
        focusView.getGlobalVisibleRect(rect);
        // The global visible rect and the raw touch point are both in screen coordinates, so they
        // can be compared directly.
        if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
            getImm(activity).hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
    }

    /** Lets the input method manager drop the views of a finishing activity it still holds. */
    public static void fixSoftInputLeaks(Activity activity) {
        InputMethodManager imm = getImm(activity);
        // These are hidden fields that differ between Android versions. A missing one throws, and
        // that is swallowed, so only the fields present are cleared.
        for (String name : new String[]{"mLastSrvView", "mServedView", "mNextServedView", "mCurRootView"}) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                field.setAccessible(true);
                Object view = field.get(imm);
                // Only views whose root is this activity's decor root are cleared, so views of
                // other windows stay held.
                if (view instanceof View && ((View) view).getRootView() == activity.getWindow().getDecorView().getRootView()) {
                    field.set(imm, null);
                }
            } catch (Throwable ignored) {
            }
        }
    }

    public static void copyContentToClipboard(String content, Context context) {
        StringUtils.copy(context, content);
    }

    private static InputMethodManager getImm(Context context) {
        // The service comes from the context passed in, here always the activity.
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
