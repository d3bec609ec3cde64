/*
 * Adds other names for the listener and letter setters, and setSelectItem, which sets the
 * highlight directly without calling the listener.
 */
package com.dorvoria.baselibs.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

/**
 * {@link SideBar} whose highlighted letter follows the list (setSelectItem).
 */
public class SideBarV2 extends SideBar {
    public SideBarV2(Context context) {
        super(context);
    }

    public SideBarV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItemSelectedListener(OnTouchingLetterChangedListener listener) {
        setOnTouchingLetterChangedListener(listener);
    }

    public void setShowLetters(List<String> letters) {
        setLetters(letters);
    }

    public void setSelectItem(String letter) {
        // A letter not in the list gets -1 from indexOf, which clears the highlight.
        choose = letters.indexOf(letter);
        invalidate();
    }
}
