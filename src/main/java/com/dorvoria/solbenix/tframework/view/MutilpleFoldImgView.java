/*
 * A horizontal row of small circular avatars that overlap one another.
 */
package com.dorvoria.solbenix.tframework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * 一排互相叠压的小头像，最多显示max个。
 */
public class MutilpleFoldImgView extends LinearLayout {
    public MutilpleFoldImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Replaces all children with at most max avatars, one per URL in order. A max of zero or less
     * leaves the row empty.
     */
    public void addView(ArrayList<String> urls, int max) {
        removeAllViews();
        // 30dp in pixels: at density 3.0 this is 90 px square.
        int size = (int) (30 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < urls.size() && i < max; i++) {
            CircleImageView imageView = new CircleImageView(getContext(), null);
            LayoutParams params = new LayoutParams(size, size);
            // A negative left margin pulls each avatar after the first over its neighbour by a
            // third of its size, 30 px of 90 at density 3.0.
            if (i > 0) params.leftMargin = -size / 3;
            addView(imageView, params);
            Glide.with(getContext()).load(urls.get(i)).into(imageView);
        }
    }
}
