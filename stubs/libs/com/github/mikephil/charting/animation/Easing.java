// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.animation.Easing): the easing the app uses.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {
    public interface EasingFunction extends TimeInterpolator {}

    public static final EasingFunction EaseInOutQuad = input -> {
        input *= 2f;
        return input < 1f ? 0.5f * input * input : -0.5f * ((input - 1f) * (input - 3f) - 1f);
    };
}
