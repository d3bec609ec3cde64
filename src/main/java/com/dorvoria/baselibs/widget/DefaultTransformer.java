/*
 * Makes pager pages slide vertically with a fade. translationX cancels the horizontal scroll,
 * translationY moves each page by position times its height, and alpha falls linearly to 0 at
 * position ±1; for example, alpha is 0.5 at ±0.5.
 */
package com.dorvoria.baselibs.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class DefaultTransformer implements ViewPager.PageTransformer{

    @Override
    public void transformPage(@NonNull View view, float position) {
        float alpha = 0;
        if (0 <= position && position <= 1) {
            alpha = 1 - position;
        } else if (-1 < position && position < 0) {
            alpha = position + 1;
        }
        view.setAlpha(alpha);
        view.setTranslationX(view.getWidth() * -position);
        float yPosition = position * view.getHeight();
        view.setTranslationY(yPosition);
    }
}
