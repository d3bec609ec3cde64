/*
 * Serves as an abstract Dialog base. Every constructor runs initView, which calls initData,
 * inflates getLayoutId into rootView, and sets the content. It then applies gravity and animation
 * from the abstract getters with a full-width window, and finally calls setupViews. These hooks
 * run inside the superclass constructor, before a subclass's field initializers have run. It also
 * has null-tolerant helpers for views, resources and starting activities, and a static safeShow.
 */
package com.dorvoria.solbenix.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
        initView();
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    protected BaseDialog(@NonNull Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    /**
     * Defaults to re-showing a dialog that is already visible.
     */
    public static void safeShow(Dialog dialog) {
        safeShow(dialog, true);
    }

    /**
     * A null dialog does nothing. If the dialog is showing and isFinished is false, it is left
     * alone; if isFinished is true, it is dismissed and shown again. A dialog that is not showing
     * is simply shown.
     */
    public static void safeShow(Dialog dialog, boolean isFinished) {
        if (dialog == null) {
            return;
        } else if (dialog.isShowing()) {
            if (!isFinished) {
                return;
            }
            dialog.dismiss();
        }
        dialog.show();
    }

    protected abstract int getLayoutId();

    protected abstract int getGravity();

    protected abstract int getWindowAnimations();

    /**
     * Holds the inflated layout; assigned in initView during construction.
     */
    protected View rootView;

    protected void initData() {

    }

    protected void setupViews() {

    }

    /**
     * initData runs before inflation, so it cannot touch views. setupViews runs after
     * setContentView, so findViewById works there.
     */
    protected void initView() {
        initData();
        rootView = View.inflate(getContext(), this.getLayoutId(), null);
        setContentView(rootView);
        setDialogStyle();
        setupViews();
    }

    private void setDialogStyle() {
        Window window = this.getWindow();
        if (window != null) {
            window.setGravity(this.getGravity());
            window.setWindowAnimations(this.getWindowAnimations());
            // Starts at full width and content height; setDisplaySize can change this later.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Non-positive sizes fall back to match_parent width and wrap_content height.
     */
    public void setDisplaySize(int width, int height) {
        // For example, setDisplaySize(600, 0) gives a window 600px wide with wrap_content height.
        Window window = this.getWindow();
        if (window != null) {
            window.setLayout(width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT, height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Nullable
    @SuppressWarnings({"unchecked"})
    public <T extends View> T safeRequestViewById(@IdRes int id) {
        // On API 28 and above the platform requireViewById throws when the id is missing. The
        // older path throws the same exception type, so the method either returns a view or
        // throws.
        if (Build.VERSION.SDK_INT >= 28) {
            return requireViewById(id);
        }
        T view = findViewById(id);
        if (view == null) {
            throw new IllegalArgumentException("ID does not reference a View inside this Dialog");
        }
        return view;
    }

    /**
     * Returns 0 without a context. It uses the theme-less Resources.getColor, so theme-dependent
     * colour lists are not resolved against the dialog theme.
     */
    public int getColor(@ColorRes int id) {
        if (getContext() == null) {
            return 0;
        }
        return getContext().getResources().getColor(id);
    }

    public int getDimensionPixelSize(@DimenRes int id) {
        if (getContext() == null) {
            return 0;
        }
        return getContext().getResources().getDimensionPixelSize(id);
    }

    /**
     * Does nothing when the id is missing or the view is not a TextView; the setImageView
     * overloads follow the same pattern for ImageView.
     */
    public void setTextView(@IdRes int viewId, @StringRes int stringId) {
        View view = findViewById(viewId);
        if (view instanceof TextView) {
            ((TextView) view).setText(stringId);
        }
    }

    public void setTextView(@IdRes int viewId, String text) {
        View view = findViewById(viewId);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    public void setImageView(@IdRes int viewId, @DrawableRes int drawableId) {
        View view = findViewById(viewId);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(drawableId);
        }
    }

    public void setImageView(@IdRes int viewId, Bitmap bitmap) {
        View view = findViewById(viewId);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(bitmap);
        }
    }

    public void startActivity(Intent intent) {
        if (getContext() != null) {
            getContext().startActivity(intent);
        }
    }

    /**
     * Only works when the dialog's context is an Activity; any other context makes it a silent
     * no-op.
     */
    public void startActivityForResult(Intent intent, int requestCode) {
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).startActivityForResult(intent, requestCode);
        }
    }
}
