// Stand-in for XPopup (com.lxj.xpopup.core.CenterPopupView): its content sits in the middle over a dimmed screen.
package com.lxj.xpopup.core;

import android.content.Context;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }
}
