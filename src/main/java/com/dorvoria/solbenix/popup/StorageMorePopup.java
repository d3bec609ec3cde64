/*
 * A small drop-down menu popup with two entries. Tapping an entry reports its index to the
 * OnStorageMoreListener (0 for the exchange entry, 1 for the detail entry) and then closes the
 * popup. The constructor inflates and configures the window before wiring the clicks, because
 * addListener needs contentView.
 */
package com.dorvoria.solbenix.popup;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvoria.baselibs.dialog.PopupWindowCompat;
import com.dorvoria.solbenix.R;

public class StorageMorePopup {
    private PopupWindowCompat popupWindow;
    private View contentView;
    private OnStorageMoreListener listener;

    public StorageMorePopup(Activity mContext) {
        init(mContext);
        addListener();
    }

    private void init(Activity mContext) {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_storage_more, null);
        popupWindow = new PopupWindowCompat(mContext);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(contentView);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.TopAnimation);
        // Together with outside-touchable and focusable, this lets a tap outside the menu close
        // it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    private void addListener() {
        if (contentView == null) return;
        contentView.findViewById(R.id.tv_exchange).setOnClickListener(v -> {
            if (listener != null) {
                listener.onMoreItemClick(0);
            }
            dismiss();
        });
        contentView.findViewById(R.id.tv_detail).setOnClickListener(v -> {
            if (listener != null) {
                listener.onMoreItemClick(1);
            }
            dismiss();
        });
    }

    /**
     * The offsets are raw pixels: the popup is shifted 180 px left of, and 110 px below, the
     * anchor's bottom-left corner.
     */
    public void showAsDropDown(View parent) {
        if (popupWindow == null) return;
        int heightMargin = 110;
        int widthMargin = -180;
        popupWindow.showAsDropDown(parent, widthMargin, heightMargin);
    }

    public void dismiss() {
        if (popupWindow == null) return;
        popupWindow.dismiss();
    }

    public void setOnStorageMoreListener(OnStorageMoreListener listener) {
        this.listener = listener;
    }

    /**
     * Receives 0 or 1; with no listener set, a tap only dismisses the popup.
     */
    public interface OnStorageMoreListener {
        void onMoreItemClick(int position);
    }
}
