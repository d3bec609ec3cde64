package com.dorvoria.baselibs.dialog;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * PopupWindow that the app's pop-ups build and size themselves.
 */
public class PopupWindowCompat extends PopupWindow {
    public PopupWindowCompat(Context context) {
        super(context);
    }
}
