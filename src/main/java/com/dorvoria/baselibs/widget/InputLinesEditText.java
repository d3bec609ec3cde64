/*
 * Wraps an EditText and a character counter TextView, both inflated from a layout into this
 * LinearLayout. initView attaches a watcher that toggles a touch listener depending on whether the
 * field holds text. setInitView sets the hint, text size and length cap, and adds the watcher that
 * keeps the "count/max" label up to date. The counter updates only after setInitView has been
 * called, and each call adds one more watcher.
 */
package com.dorvoria.baselibs.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvoria.baselibs.R;

/**
 * @Description 带数量统计的EditText
 */
public class InputLinesEditText extends LinearLayout {

    private EditText etContent;
    private TextView tvNum;

    public InputLinesEditText(Context context) {
        this(context, null);
    }

    public InputLinesEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputLinesEditText(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_input_lines_edit_text, this);
        initView();
    }

    private void initView() {
        etContent = findViewById(R.id.et_content);
        tvNum = findViewById(R.id.tv_num);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // While the field has text, the touch listener stops ancestors from intercepting
                // down and move events so a scrollable parent doesn't steal gestures meant for the
                // text, and gives control back on up. It returns false, so the EditText still
                // handles every event. An empty field removes the listener so the parent scrolls
                // normally.
                if (!TextUtils.isEmpty(etContent.getText().toString())) {
                    etContent.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                v.getParent().requestDisallowInterceptTouchEvent(true);
                            }
                            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                                v.getParent().requestDisallowInterceptTouchEvent(true);
                            }
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                            }
                            return false;
                        }
                    });
                } else {
                    etContent.setOnTouchListener(null);
                }
            }
        });
    }

    public void setInitView(String hintText, int maxLength, int textSize) {
        if (null == etContent || null == tvNum) {
            return;
        }
        etContent.setHint(hintText);
        // setTextSize(float) takes sp.
        etContent.setTextSize(textSize);
        // Replaces any existing filters with a single length cap, so typed or pasted input stops
        // at maxLength.
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        // The label starts at zero regardless of text already in the field and only changes on the
        // next edit.
        tvNum.setText("0/" + maxLength);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For example, 12 characters with maxLength 200 shows "12/200".
                tvNum.setText(s.length()+"/"+maxLength);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Clearing focus on this wrapper clears it on the inner EditText.
     */
    @Override
    public void clearFocus() {
        if (null == etContent) {
            return;
        }
        etContent.clearFocus();
    }

    /**
     * Returns "" when the EditText was not found, so callers never get null.
     */
    public String getText() {
        if (null == etContent) {
            return "";
        }
        return etContent.getText().toString();
    }

    public void setText(String text) {
        if (null == etContent) {
            return;
        }
        etContent.setText(text);
    }
}
