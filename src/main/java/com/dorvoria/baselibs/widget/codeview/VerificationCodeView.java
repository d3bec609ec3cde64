/*
 * Builds its boxes in the constructor from the styled attributes, one single-character EditText
 * each, weighted to share the width, with this view as every box's text watcher and key listener.
 * Boxes fill in order: setCustomInput and afterTextChanged work from the first empty box,
 * backFocus and the delete key from the box before it. Every text change sends the joined content
 * to the listener, and onComplete follows whenever all boxes hold a character.
 */
package com.dorvoria.baselibs.widget.codeview;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dorvoria.baselibs.R;
import com.dorvoria.baselibs.utils.DensityUtil;

/**
 * A row of one-digit boxes for an SMS code or a payment password. Attributes: vcv_number (boxes,
 * default 6), vcv_password (mask the digits), vcv_custom_input (digits come from setCustomInput /
 * backFocus, e.g. an on-screen keypad, and the soft keyboard stays closed).
 */
public class VerificationCodeView extends LinearLayout implements TextWatcher, View.OnKeyListener {
    /**
     * Count fixed by vcv_number; getContent joins them in this order.
     */
    private final EditText[] boxes;
    /**
     * When true the soft keyboard is neither shown on focus nor requested.
     */
    private final boolean customInput;
    private OnCodeFinishListener listener;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VerificationCodeView);
        // The count must be at least 1: setEmpty reads boxes[0] and requestCustomFocus
        // boxes[length - 1].
        int number = a.getInt(R.styleable.VerificationCodeView_vcv_number, 6);
        boolean password = a.getBoolean(R.styleable.VerificationCodeView_vcv_password, false);
        customInput = a.getBoolean(R.styleable.VerificationCodeView_vcv_custom_input, false);
        a.recycle();
        setOrientation(HORIZONTAL);
        boxes = new EditText[number];
        int margin = DensityUtil.dip2px(context, 4);
        for (int i = 0; i < number; i++) {
            EditText box = new EditText(context);
            // Width 0 with weight 1 splits the row equally; each box is 45 dp high with 4 dp on
            // either side.
            LayoutParams lp = new LayoutParams(0, DensityUtil.dip2px(context, 45), 1f);
            lp.setMargins(margin, 0, margin, 0);
            box.setLayoutParams(lp);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(20);
            box.setBackgroundResource(R.drawable.baselibs_code_box);
            box.setInputType(InputType.TYPE_CLASS_NUMBER | (password ? InputType.TYPE_NUMBER_VARIATION_PASSWORD : 0));
            // One character per box; a longer paste is cut to its first character.
            box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            box.setCursorVisible(false);
            // With custom input the keypad supplies the digits, so focus does not open the
            // keyboard.
            box.setShowSoftInputOnFocus(!customInput);
            box.addTextChangedListener(this);
            box.setOnKeyListener(this);
            addView(box);
            boxes[i] = box;
        }
    }

    public void setOnCodeFinishListener(OnCodeFinishListener listener) {
        this.listener = listener;
    }

    public String getContent() {
        StringBuilder sb = new StringBuilder();
        for (EditText box : boxes) {
            sb.append(box.getText());
        }
        return sb.toString();
    }

    /**
     * Returns boxes.length when every box is filled, which callers read as no empty box.
     */
    private int firstEmpty() {
        for (int i = 0; i < boxes.length; i++) {
            if (boxes[i].length() == 0) {
                return i;
            }
        }
        return boxes.length;
    }

    public void requestCustomFocus(Activity activity) {
        // With every box full, focus goes to the last one.
        EditText box = boxes[Math.min(firstEmpty(), boxes.length - 1)];
        box.requestFocus();
        if (!customInput) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(box, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void clearCustomFocus() {
        for (EditText box : boxes) {
            box.clearFocus();
        }
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindowToken(), 0);
    }

    /** Puts the digit in the first empty box. */
    public void setCustomInput(String digit) {
        // Ignored when every box is full; a longer string is cut to one character by the box's
        // filter.
        int i = firstEmpty();
        if (i < boxes.length) {
            boxes[i].setText(digit);
        }
    }

    /** Clears the last filled box. */
    public void backFocus() {
        // One before the first empty box is the last filled one while boxes fill left to right;
        // with none filled nothing happens.
        int i = firstEmpty() - 1;
        if (i >= 0) {
            boxes[i].setText("");
            boxes[i].requestFocus();
        }
    }

    public void setEmpty() {
        // Each setText fires afterTextChanged, so the listener hears onTextChange once per box as
        // the content shrinks from the end.
        for (int i = boxes.length - 1; i >= 0; i--) {
            boxes[i].setText("");
        }
        boxes[0].requestFocus();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Delete on an already empty box clears the one before it; on a filled box the key is left
        // to the EditText, which removes its own character. Only the key-down counts, so one press
        // acts once.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN && ((EditText) v).length() == 0) {
            backFocus();
            return true;
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int next = firstEmpty();
        // Focus moves on only after a character is added; a cleared box keeps the focus backFocus
        // gave it.
        if (s.length() > 0 && next < boxes.length) {
            boxes[next].requestFocus();
        }
        String content = getContent();
        if (listener != null) {
            listener.onTextChange(this, content);
            // E.g. with 6 boxes the sixth digit sends onTextChange and then onComplete, both with
            // all six digits.
            if (content.length() == boxes.length) {
                listener.onComplete(this, content);
            }
        }
    }

    public interface OnCodeFinishListener {
        void onTextChange(View view, String content);

        void onComplete(View view, String content);
    }
}
