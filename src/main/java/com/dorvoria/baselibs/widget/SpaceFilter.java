/*
 * Returns null to accept the input unchanged, or the input as a String without spaces, which drops
 * any spans the inserted text carried.
 */
package com.dorvoria.baselibs.widget;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Drops spaces from what is typed or pasted.
 */
public class SpaceFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String input = source.subSequence(start, end).toString();
        return input.contains(" ") ? input.replace(" ", "") : null;
    }
}
