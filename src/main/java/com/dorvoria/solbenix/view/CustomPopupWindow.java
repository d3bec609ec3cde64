/*
 * Wraps an Android PopupWindow that is configured through a fluent Builder and can lower the host
 * Activity window's alpha while it is shown. build() creates the wrapper, sets up a new
 * PopupWindow from the Builder's fields and attaches it, so every instance from
 * newBuilder(...).build() already holds its popup. The show methods display the popup and set the
 * alpha to 0.5. dismiss() and the popup's own dismiss listener restore the alpha. Child views of
 * the content view can be looked up through the wrapper and given click listeners.
 */
package com.dorvoria.solbenix.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.core.widget.PopupWindowCompat;

/**
 * description：自定义PopupWindow
 */
public class CustomPopupWindow {

    /**
     * Content view, context and mask flag are copied from the Builder when build() starts, so
     * later changes to that Builder do not reach this wrapper.
     */
    private final View contentView;
    private final Context mContext;
    private final boolean needMask;
    /**
     * build() assigns this just before returning the wrapper, and it is the only caller of the
     * private constructor, so outside code never sees this field null.
     */
    private PopupWindow mPopupWindow;

    private CustomPopupWindow(Builder builder) {
        this.contentView = builder.contentView;
        this.mContext = builder.context;
        this.needMask = builder.needMask;
        // The host window is dimmed each time the popup is shown. Both
        // dismiss() and the dismiss listener set the alpha back to 1.
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * 关闭弹窗
     */
    public void dismiss() {
        // Only a popup that is currently showing is closed, so a second call, or a call before any
        // show, leaves the window alpha untouched.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            setBackgroundAlpha(1.0F);
        }
    }

    public CustomPopupWindow showAtLocation(View parent, int gravity, int x, int y) {
        if (mPopupWindow != null) {
            mPopupWindow.showAtLocation(parent, gravity, x, y);
            // setBackgroundAlpha ignores this when needMask is false, so popups built without a
            // mask show with the window unchanged.
            setBackgroundAlpha(0.5F);
        }
        return this;
    }

    public CustomPopupWindow showAsDropDown(View anchor, int xOff, int yOff, int gravity){
        if (mPopupWindow != null) {
            mPopupWindow.showAsDropDown(anchor,xOff,yOff,gravity);
            setBackgroundAlpha(0.5F);
        }
        return this;
    }

    public CustomPopupWindow showAsDropDown(View anchor) {
        if (mPopupWindow != null) {
            mPopupWindow.showAsDropDown(anchor);
            setBackgroundAlpha(0.5F);
        }
        return this;
    }

    /**
     * The width is always reset to MATCH_PARENT here; the width given to the Builder is not
     * reused.
     */
    public void update(int height) {
        if (mPopupWindow != null) {
            mPopupWindow.update(ViewGroup.LayoutParams.MATCH_PARENT,height);
        }
    }

    public boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    public View getItemView(int viewId) {
        if (mPopupWindow != null) {
            return contentView.findViewById(viewId);
        }
        return null;
    }

    /**
     * 设置点击事件
     */
    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getItemView(viewId);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * 设置弹框外黑色遮罩效果
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // When needMask is true the context must be an Activity, because it is cast to one to
        // reach its window attributes.
        if (mContext != null && needMask) {
            WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
            lp.alpha = bgAlpha;
            ((Activity) mContext).getWindow().setAttributes(lp);
        }
    }

    /**
     * Any field left unset keeps its Java default: width and height 0, animation style 0, not
     * touchable, no overlap, no mask and layout type 0.
     */
    public static class Builder {

        private View contentView;
        private int width;
        private int height;
        private int animStyle;
        private boolean touchable;
        private PopupWindow.OnDismissListener dismissListener;
        private boolean overlapAnchor;
        private int layoutType;
        private final Context context;
        /**
         * 设置弹窗背景遮罩
         */
        private boolean needMask;

        private Builder(Context ctx) {
            this.context = ctx;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setAnimationStyle(int animStyle) {
            this.animStyle = animStyle;
            return this;
        }

        public Builder setTouchable(boolean touchable) {
            this.touchable = touchable;
            return this;
        }

        public Builder setDismissListener(PopupWindow.OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public Builder setOverlapAnchor(boolean overlapAnchor) {
            this.overlapAnchor = overlapAnchor;
            return this;
        }

        public Builder setWindowLayoutType(int layoutType) {
            this.layoutType = layoutType;
            return this;
        }

        /**
         * 是否需要设置背景遮罩 true  显示  false 不显示
         */
        public Builder setNeedMask(boolean needMask) {
            this.needMask = needMask;
            return this;
        }

        /**
         * 创建 popupWindow
         */
        public CustomPopupWindow build() {
            final CustomPopupWindow customWrapper = new CustomPopupWindow(this);
            PopupWindow popupWindow = new PopupWindow();
            // With a null content view the popup is built with no content.
            if (contentView != null) {
                popupWindow.setContentView(contentView);
            }
            // 设置宽高
            popupWindow.setWidth(width);
            popupWindow.setHeight(height);
            // 设置动画
            popupWindow.setAnimationStyle(animStyle);
            // 设置外部是否可以点击
            popupWindow.setTouchable(touchable);
            // The single touchable flag controls both touches inside the popup and whether it is
            // told about touches outside it.
            popupWindow.setOutsideTouchable(touchable);
            // 设置消失监听
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                // This runs for every dismissal, including ones the PopupWindow starts itself, so
                // the alpha is restored even when the wrapper's dismiss() is not called.
                @Override
                public void onDismiss() {
                    customWrapper.setBackgroundAlpha(1.0F);
                    // dismissListener is read from this Builder when the popup closes, not when
                    // build() ran, so a setDismissListener call made after build() still takes
                    // effect.
                    if (dismissListener != null) {
                        dismissListener.onDismiss();
                    }
                }
            });
            // 用于设置弹窗的类型（WindowManager.LayoutParams.TYPE_APPLICATION_PANEL 弹窗类型显示时窗口是当前 activity界面  WindowManager.LayoutParams.TYPE_APPLICATION 弹窗类型显示时显示置顶 alertdialog 才可以覆盖）
            if (layoutType != 0) {
                // Zero is the unset default, so only an explicitly given type is applied.
                PopupWindowCompat.setWindowLayoutType(popupWindow, layoutType);
            }
            PopupWindowCompat.setOverlapAnchor(popupWindow, overlapAnchor);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            customWrapper.mPopupWindow = popupWindow;
            return customWrapper;
        }
    }
}
