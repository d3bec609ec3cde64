/*
 * Reformats the whole field after every edit. afterTextChanged strips the spaces, rebuilds the
 * grouped text and writes it back only when it differs, and a flag stops its own replace call from
 * running the formatting again.
 */
package com.dorvoria.baselibs.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps the field's text split by spaces into groups of the given sizes (the last size repeats),
 * e.g. a phone number as "138 1234 5678". Readers strip the spaces.
 */
public class AutoSeparateTextWatcher implements TextWatcher {
    private final EditText editText;
    private final int[] groups;
    /**
     * True only while afterTextChanged writes its own result back, so the nested callback that
     * replace triggers returns at once.
     */
    private boolean formatting;

    public AutoSeparateTextWatcher(EditText editText, int... groups) {
        this.editText = editText;
        this.groups = groups;
    }

    /**
     * Groups of 3 and then 4, and the 4 repeats: 11 digits give "138 1234 5678".
     */
    public static void bindEditAutoSeparate(EditText editText) {
        editText.addTextChangedListener(new AutoSeparateTextWatcher(editText, 3, 4));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        String raw = s.toString().replace(" ", "");
        StringBuilder sb = new StringBuilder();
        int group = 0;
        // groups must hold at least one size; left counts the characters the current group still
        // takes before a space is due.
        int left = groups[0];
        for (int i = 0; i < raw.length(); i++) {
            if (left == 0) {
                sb.append(' ');
                // Past the last size, group stays on it, so that size repeats for the rest of the
                // text.
                group = Math.min(group + 1, groups.length - 1);
                left = groups[group];
            }
            sb.append(raw.charAt(i));
            left--;
        }
        // Text that is already grouped is left alone, so the cursor is not moved.
        if (sb.toString().equals(s.toString())) {
            return;
        }
        formatting = true;
        s.replace(0, s.length(), sb);
        // The cursor always goes to the end, even when the edit was made in the middle.
        editText.setSelection(s.length());
        formatting = false;
    }
}
