/*
 * Wraps the source in a CharSequence that reports its length and answers every charAt with '*', so
 * the masked text matches the real text in length at every moment.
 */
package com.dorvoria.baselibs.widget.codeview;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

/**
 * Password masking that shows every character, the last typed one included, as '*'.
 */
public class AsteriskPasswordMethod_big extends PasswordTransformationMethod {
    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new CharSequence() {
            @Override
            public int length() {
                // Reads the source on each call, so the mask follows every edit.
                return source.length();
            }

            @Override
            public char charAt(int index) {
                return '*';
            }

            @Override
            public CharSequence subSequence(int start, int end) {
                return source.subSequence(start, end);
            }
        };
    }
}
