// Stand-in for XPopup (com.lxj.xpopup.core.PopupInfo): the builder options a popup reads.
package com.lxj.xpopup.core;

public class PopupInfo {
    public boolean isDismissOnTouchOutside = true;
    public boolean isDismissOnBackPressed = true;
}
