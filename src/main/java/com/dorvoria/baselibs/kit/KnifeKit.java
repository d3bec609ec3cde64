/*
 * Binds the target's ButterKnife-annotated fields to views inside source. Keep the returned
 * Unbinder to unbind later.
 */
package com.dorvoria.baselibs.kit;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public class KnifeKit {
    public static Unbinder bind(Object target, View source) {
        return ButterKnife.bind(target, source);
    }
}
