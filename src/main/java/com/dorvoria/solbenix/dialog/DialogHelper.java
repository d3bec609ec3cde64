/*
 * Builds Android dialogs through a fluent Builder that collects content, theme, window size,
 * gravity, animation and listeners, then constructs a DialogHelper in builder(). The constructor
 * is private, so instances come only from Builder.builder(), and builder() throws unless a context
 * was set first. A built dialog offers helpers that look up views by id and act only when the view
 * has the expected type, plus helpers that start activities through its context. The static
 * safeShow methods work on any Dialog and can re-show one that is already visible by dismissing it
 * first.
 */
package com.dorvoria.solbenix.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvoria.solbenix.R;

public class DialogHelper extends Dialog {

    /**
     * Style presets read by Builder.builder(): NONE keeps the builder's own theme, gravity and
     * animation, while CENTER and BOTTOM overwrite all three.
     */
    public static final int DIALOG_STYLE_NONE = 0;
    public static final int DIALOG_STYLE_CENTER = 1;
    public static final int DIALOG_STYLE_BOTTOM = 2;

    /**
     * Copied from the builder at the end of builder(); the listener has already been called once
     * by then, and the dialog only stores it here.
     */
    private onDialogListener dialogListener;

    private DialogHelper(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Uses toggle mode, so a dialog that is already visible is dismissed and shown again.
     */
    public static void safeShow(Dialog dialog) {
        safeShow(dialog, true);
    }

    /**
     * A null dialog is ignored. A visible dialog is left alone when isToggleShow is false; when it
     * is true the dialog is dismissed and then falls through to show().
     */
    public static void safeShow(Dialog dialog, boolean isToggleShow) {
        if (dialog == null) {
            return;
        }
        if (dialog.isShowing()) {
            if (isToggleShow) {
                dialog.dismiss();
            } else {
                return;
            }
        }
        dialog.show();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Returns the view or throws when the id is absent. On API 28+ it uses the platform
     * requireViewById; below that it does the same with findViewById plus a null check. The result
     * is cast to the caller's type T without a check.
     */
    public <T extends View> T safeRequestViewById(int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return requireViewById(id);
        } else {
            T view = findViewById(id);
            if (view == null) {
                throw new IllegalArgumentException("ID does not reference a View inside this Dialog");
            } else {
                return view;
            }
        }
    }

    /**
     * Returns 0 when there is no context; otherwise resolves the colour with the theme-less
     * Resources.getColor(int).
     */
    public int getColor(int id) {
        if (getContext() == null) {
            return 0;
        }
        return getContext().getResources().getColor(id);
    }

    /**
     * Follows the same null-context rule as getColor, returning 0 in that case.
     */
    public int getDimensionPixelSize(int id) {
        if (getContext() == null) {
            return 0;
        }
        return getContext().getResources().getDimensionPixelSize(id);
    }

    /**
     * Sets text only when the id resolves to a TextView; missing views and views of another type
     * are skipped silently, and the other setters below follow the same pattern.
     */
    public void setTextView(int viewId, int textRes) {
        View view = findViewById(viewId);
        if (view instanceof TextView) {
            ((TextView) view).setText(textRes);
        }
    }

    public void setTextView(int viewId, String text) {
        View view = findViewById(viewId);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    public void setImageView(int viewId, int resId) {
        View view = findViewById(viewId);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(resId);
        }
    }

    public void setImageView(int viewId, Bitmap bitmap) {
        View view = findViewById(viewId);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(bitmap);
        }
    }

    /**
     * Starts the activity through the dialog's context, which need not be an Activity, unlike
     * startActivityForResult below.
     */
    public void startActivity(Intent intent) {
        if (getContext() != null) {
            getContext().startActivity(intent);
        }
    }

    /**
     * Results must come back to an Activity, so the method walks the context chain for one and
     * does nothing if none is found.
     */
    public void startActivityForResult(Intent intent, int requestCode) {
        Activity activity = findActivity(getContext());
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Unwraps ContextWrapper layers through getBaseContext until it reaches an Activity; it
     * returns null when it reaches a context that is not a wrapper first.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Receives the freshly built dialog before the caller shows it, so views can be filled in.
     */
    public interface onDialogListener {
        void onDialogInit(Dialog dialog);
    }

    /**
     * Collects settings through chainable setters and applies them in builder(). builder() writes
     * its resolved theme, gravity, animation and sizes back into these fields, so a reused Builder
     * keeps them.
     */
    public static class Builder {

        private int dialogStyle = DIALOG_STYLE_NONE;
        private Context context;
        private int themeResId;
        private int layoutId;
        private View rootView;
        private boolean cancelable;
        /**
         * Defaults to bottom gravity even when no style preset is chosen.
         */
        private int gravity = Gravity.BOTTOM;
        private int windowAnimations;
        /**
         * Values of 0 or less are replaced in builder(): width becomes MATCH_PARENT and height
         * becomes WRAP_CONTENT.
         */
        private int width;
        private int height;
        private DialogInterface.OnDismissListener dismissListener;
        private DialogInterface.OnCancelListener cancelListener;
        private DialogInterface.OnShowListener showListener;
        private DialogHelper.onDialogListener dialogListener;

        private Builder() {
        }

        /**
         * 设置视图id
         */
        public Builder setLayoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        /**
         * 设置视图
         */
        public Builder setRootView(View rootView) {
            this.rootView = rootView;
            return this;
        }

        /**
         * 是否可取消
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * 设置theme_res_id
         */
        public Builder setThemeResId(int themeResId) {
            this.themeResId = themeResId;
            return this;
        }


        /**
         * 处理dialog样式
         */
        public Builder setDialogStyle(int dialogStyle) {
            this.dialogStyle = dialogStyle;
            return this;
        }

        /**
         * 设置Context
         */
        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * 处理dialog坐落位置
         */
        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * 处理dialog动画
         */
        public Builder setWindowAnimations(int windowAnimations) {
            this.windowAnimations = windowAnimations;
            return this;
        }

        /**
         * 处理dialog宽度
         */
        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        /**
         * 处理dialog高度
         */
        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        /**
         * 增加监听
         */
        public Builder setDialogListener(onDialogListener dialogListener) {
            this.dialogListener = dialogListener;
            return this;
        }

        /**
         * 增加关闭监听
         */
        public Builder setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        /**
         * 增加取消监听
         */
        public Builder setOnCancelListener(DialogInterface.OnCancelListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        /**
         * 设置显示监听
         */
        public Builder setOnShowListener(DialogInterface.OnShowListener showListener) {
            this.showListener = showListener;
            return this;
        }

        /**
         * 创建Dialog
         */
        public DialogHelper builder() {
            // Context is the only required setting; everything else falls back to defaults.
            if (context == null) {
                throw new IllegalArgumentException("context is null");
            }
            // A preset overrides theme, gravity and animation values set through the setters; for
            // example, setGravity(Gravity.TOP) combined with DIALOG_STYLE_CENTER ends up as
            // CENTER.
            if (dialogStyle == DIALOG_STYLE_BOTTOM) {
                themeResId = R.style.MJDialog_Style;
                gravity = Gravity.BOTTOM;
                windowAnimations = R.style.BottomDialog_Anim;
            } else if (dialogStyle == DIALOG_STYLE_CENTER) {
                themeResId = R.style.MJDialog_Style;
                gravity = Gravity.CENTER;
                windowAnimations = R.style.CenterDialog_Anim;
            }
            // themeResId is 0 when neither a preset nor setThemeResId supplied one, and the Dialog
            // constructor then uses its default dialog theme.
            DialogHelper dialog = new DialogHelper(context, themeResId);
            dialog.setCancelable(cancelable);
            // Cancelling by touching outside follows the same flag as back-press cancelling, so
            // the two are always enabled or disabled together.
            dialog.setCanceledOnTouchOutside(cancelable);
            // An explicit rootView takes precedence over layoutId.
            if (rootView != null) {
                dialog.setContentView(rootView);
            } else {
                dialog.setContentView(layoutId);
            }

            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                // Example: with width 0 and height 300, the window gets MATCH_PARENT by 300 px.
                width = width <= 0 ? WindowManager.LayoutParams.MATCH_PARENT : width;
                height = height <= 0 ? WindowManager.LayoutParams.WRAP_CONTENT : height;
                dialogWindow.setLayout(width, height);
                dialogWindow.setGravity(gravity);
                dialogWindow.setWindowAnimations(windowAnimations);
            }

            // Each listener is attached only when it was set, leaving the Dialog's own behaviour
            // otherwise.
            if (dismissListener != null) {
                dialog.setOnDismissListener(dismissListener);
            }

            if (cancelListener != null) {
                dialog.setOnCancelListener(cancelListener);
            }

            if (showListener != null) {
                dialog.setOnShowListener(showListener);
            }

            // onDialogInit runs after content, window and listeners are configured, but before any
            // show().
            if (dialogListener != null) {
                dialogListener.onDialogInit(dialog);
            }
            dialog.dialogListener = dialogListener;

            return dialog;
        }

    }
}
