package com.dorvoria.baselibs.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's swipe-switchable ViewPager ({@link com.dorvoria.solbenix.view.CustomViewPager}) under
 * the name the library screens import.
 */
public class CustomViewPager extends com.dorvoria.solbenix.view.CustomViewPager {
    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
