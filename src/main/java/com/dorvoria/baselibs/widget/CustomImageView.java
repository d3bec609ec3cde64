/*
 * A plain AppCompatImageView subclass with the code and XML constructors; it adds no behaviour of
 * its own.
 */
package com.dorvoria.baselibs.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView for avatars and QR codes in layouts.
 */
public class CustomImageView extends AppCompatImageView {
    public CustomImageView(Context context) {
        super(context);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
