/*
 * An EditText whose right-hand compound drawable acts as a clear button, shown only while the
 * field has focus and holds text. The drawables set at inflation are captured first, then the
 * right one is hidden until onFocusChange or onTextChanged shows it again. An ACTION_UP tap inside
 * the right padding empties the field. Text size and weight follow the content: the sp_15
 * dimension with normal weight when empty, otherwise bold sp_17, or bold sp_10 when the
 * transformation method is AsteriskPasswordMethod_big. An optional OnEditListener hears of text
 * and focus changes, and setKeyboardShow ties focus to the soft keyboard.
 */
package com.dorvoria.baselibs.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.dorvoria.baselibs.R;
import com.dorvoria.baselibs.widget.codeview.AsteriskPasswordMethod_big;

/**
 * 带有清除功能的EditText
 */

public class ClearEditTextChangeSize extends EditText implements TextWatcher, View.OnFocusChangeListener {
    /**
     * Left compound drawable as inflated; it is passed again on every redraw of the drawables, so
     * it always stays visible.
     */
    private Drawable left;

    /**
     * Clear icon, captured before initDatas hides it, because after hiding,
     * getCompoundDrawables()[2] returns null.
     */
    private Drawable right;

    /**
     * Last focus state reported to onFocusChange. onTextChanged changes icon and size only while
     * this is true, so text set on an unfocused field leaves both alone.
     */
    private boolean hasFocus = false;

    /**
     * X of the last ACTION_UP in view pixels, read by getTouch until resetTouch puts it back to 0.
     */
    private int xUp = 0;

    private OnEditListener editListener;

    public ClearEditTextChangeSize(Context context) {
        this(context, null);
    }

    public ClearEditTextChangeSize(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditTextChangeSize(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWidget();
    }

    /**
     * Runs after the super constructor, so drawables from XML attributes are already applied; any
     * exception is printed and construction continues.
     */
    private void initWidget() {
        try {
            left = getCompoundDrawables()[0];
            right = getCompoundDrawables()[2];
            initDatas();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initDatas() {
        try {
            // 默认隐藏清除图标
            setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);
            // 添加焦点和文字变化时的监听
            addListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addListeners() {
        try {
            setOnFocusChangeListener(this);
            // onTextChanged overrides the TextView hook, which already reports every text change.
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty, like beforeTextChanged; both exist only to satisfy TextWatcher.
     */
    @Override
    public void afterTextChanged(Editable arg0) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (hasFocus) {
            // 根据editText是否有内容决定是否显示清除图标
            if (TextUtils.isEmpty(s)) {
                setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);
            } else {
                if (right == null) {
                    right = getCompoundDrawables()[2];
                }
                // If no right drawable was ever set, right stays null and only the left one shows.
                setCompoundDrawablesWithIntrinsicBounds(left, null, right, null);
            }
            // The listener receives the whole current text, not the changed range.
            if (editListener != null) {
                editListener.onTextChanged(s.toString());
            }
            // Example: typing a first character into an empty focused field switches from sp_15
            // normal to bold sp_17, or to bold sp_10 when masked, and deleting the last character
            // switches back.
            if (s.length() == 0) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.sp_15));
                setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            } else {
                // Checked on each change, so a new transformation method takes effect at the next
                // edit.
                if (getTransformationMethod() instanceof AsteriskPasswordMethod_big) {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.sp_10));
                    setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.sp_17));
                    setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                xUp = (int) event.getX();
                // A tap clears only while the icon is showing and its x lies within the right
                // compound padding. Example: width 600 and right padding 80 means x from 520 to
                // 600 clears.
                if (getCompoundDrawables()[2] != null && getWidth() - xUp <= getCompoundPaddingRight()) {
                    if (!TextUtils.isEmpty(getText().toString())) {
                        this.setText("");
                        // setText("") also reaches onTextChanged, but that hides the icon only
                        // when focused; this call hides it in every case.
                        setCompoundDrawablesWithIntrinsicBounds(left, null, null,
                                null);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The event always goes on to super, so normal cursor and focus handling still run after a
        // clear.
        return super.onTouchEvent(event);
    }

    /**
     * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与否
     */
    public void onFocusChange(View v, boolean hasFocus) {
        try {
            // Stored first so later onTextChanged calls see the new state. Gaining focus with text
            // shows the icon and applies the same bold size rule; gaining focus while empty, or
            // losing focus, hides the icon and leaves the size unchanged.
            this.hasFocus = hasFocus;
            if (hasFocus) {
                String text = getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    if (right == null) {
                        right = getCompoundDrawables()[2];
                    }
                    setCompoundDrawablesWithIntrinsicBounds(left, null, right,
                            null);
                    if (getTransformationMethod() instanceof AsteriskPasswordMethod_big) {
                        setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.sp_10));
                        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.sp_17));
                        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }
                } else {
                    setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);
                }
            } else {
                setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try, so the listener is told even if the drawable updates threw.
        if (editListener != null) {
            editListener.onFocusChange(v, hasFocus);
        }
    }

    public interface OnEditListener {
        void onTextChanged(String charSequence);

        void onFocusChange(View v, boolean hasFocus);
    }

    public void setOnEditListener(OnEditListener editListener) {
        this.editListener = editListener;
    }

    public int getTouch() {
        return xUp;
    }

    public void resetTouch() {
        xUp = 0;
    }

    /**
     * Each call registers a new SoftKeyBoardListener on the activity. Keyboard shown makes the
     * cursor visible; keyboard hidden clears focus, which hides the icon through onFocusChange.
     * Both do nothing while the view is not shown.
     */
    public void setKeyboardShow(Activity activity) {
        new SoftKeyBoardListener(activity)
                .setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow() {
                if (!isShown()) {
                    return;
                }
                ClearEditTextChangeSize.this.setCursorVisible(true);
            }

            @Override
            public void keyBoardHide() {
                if (!isShown()) {
                    return;
                }
                ClearEditTextChangeSize.this.clearFocus();
            }
        });
    }
}
