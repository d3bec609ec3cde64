// Stand-in for XPopup (com.lxj.xpopup.core.BasePopupView): on first show inflates getImplLayoutId() and calls
// onCreate(); shows in a full-screen translucent Dialog (back press / outside touch dismiss as the options say).
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.lxj.xpopup.impl.FullScreenPopupView;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private Dialog dialog;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected int getPopupWidth() {
        return 0;
    }

    protected int getPopupHeight() {
        return 0;
    }

    protected void onCreate() {}

    public BasePopupView show() {
        if (!created) {
            created = true;
            View content = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            LayoutParams lp = (LayoutParams) content.getLayoutParams();
            if (this instanceof FullScreenPopupView) {
                lp.width = lp.height = LayoutParams.MATCH_PARENT;
            } else {
                // Uses a fixed half-black backdrop, whereas the library's shadow colour can be
                // configured and fades in.
                setBackgroundColor(0x80000000);
                lp.gravity = Gravity.CENTER;
                if (getPopupWidth() > 0) lp.width = getPopupWidth();
                if (getPopupHeight() > 0) lp.height = getPopupHeight();
            }
            content.setClickable(true);
            addView(content, lp);
            setOnClickListener(v -> {
                if (popupInfo.isDismissOnTouchOutside) dismiss();
            });
            onCreate();
        }
        if (dialog == null) {
            dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(this);
        }
        dialog.setCancelable(popupInfo.isDismissOnBackPressed);
        dialog.show();
        return this;
    }

    /**
     * Closes at once with no exit animation, whereas the library animates the popup out before
     * removing it.
     */
    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }
}
