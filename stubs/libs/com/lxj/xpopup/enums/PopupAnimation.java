// Stand-in for XPopup (com.lxj.xpopup.enums.PopupAnimation).
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    ScaleAlphaFromCenter
}
