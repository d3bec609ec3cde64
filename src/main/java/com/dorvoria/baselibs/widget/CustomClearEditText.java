/*
 * Turns an EditText into a field whose right-hand compound drawable works as a clear button. The
 * drawable given in the layout is taken off at construction and shown again only while the field
 * has focus and holds text. Focus changes and text changes both recompute the icon. When
 * magnifying is on, they also switch the font size and weight. The hasFocus field written in
 * onFocusChange decides what onTextChanged and onTouchEvent do. Lifting a finger inside the right
 * padding wipes the text, and an optional OnEditListener hears of focused edits and of every focus
 * change.
 */
package com.dorvoria.baselibs.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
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

public class CustomClearEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {

    /**
     * When true, a focused field with content gets larger bold text, and returns to the sp_15
     * normal style when emptied while focused; defaults to true when the attribute is absent.
     */
    private boolean textMagnify;
    /**
     * Mirrors the latest onFocusChange value; starts false, so text set before the first focus
     * leaves the icon hidden and the listener silent.
     */
    private boolean hasFocus = false;
    private Drawable left;//左侧图标
    /**
     * Held here because the view itself drops it after construction; null if the layout set none.
     */
    private Drawable right;//右侧清除图标
    private OnEditListener editListener;
    private int textSize;
    private int magnifyTextSize;
    /**
     * X coordinate in pixels of the last ACTION_UP, readable through getTouch; 0 until a touch
     * ends or after resetTouch.
     */
    private int xUp = 0;

    public CustomClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributeSet(context, attrs);
    }

    public CustomClearEditText(Context context) {
        // Goes through the two-argument constructor, so even a field built in code gets the
        // platform EditText style.
        this(context, null);
    }

    public CustomClearEditText(Context context, AttributeSet attrs) {
        //注意，此处默认使用了系统的样式，但建议自定义一个style，特别是对于多个editText同时存在时为了需要统一，特别需要如此
        this(context, attrs, android.R.attr.editTextStyle);
    }

    /**
     * 获取自定义属性
     */
    private void initAttributeSet(Context context, AttributeSet attrs) {
        // Missing attributes fall back to textMagnify true and 15 for both sizes;
        // getDimensionPixelSize yields raw pixels, not sp.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomClearEditText);
        textMagnify = array.getBoolean(R.styleable.CustomClearEditText_textMagnify, true);
        textSize = array.getDimensionPixelSize(R.styleable.CustomClearEditText_textNormalTextSize, 15);
        magnifyTextSize = array.getDimensionPixelSize(R.styleable.CustomClearEditText_textMagnifyTextSize, 15);

        try {
            //获取EditText的DrawableLeft,获取图片左右,上下则为1、3
            left = getCompoundDrawables()[0];
            right = getCompoundDrawables()[2];
            // 清除EditText右侧的默认图片，只保留左图
            setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);
            // Sits inside the try, so if reading the drawables throws, no focus listener is
            // attached and the icon never toggles on focus.
            addListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加监听
     */
    private void addListeners() {
        try {
            // 监听焦点
            setOnFocusChangeListener(this);
            // onTextChanged overrides the TextView hook, which already reports every text change.
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 设置监听
    public void setOnEditListener(OnEditListener editListener) {
        this.editListener = editListener;
    }

    /**
     * 输入监听、是否显示清除图标、放大文字
     *
     * @param s      文字
     * @param start  文字开始索引
     * @param before 被替换文字的长度
     * @param after  新增文字的长度
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int after) {
        // Unfocused changes, such as setText from code, neither toggle the icon, notify the
        // listener nor resize the text.
        if (hasFocus) {
            if (TextUtils.isEmpty(s)) {// 内容为空，清除图标隐藏
                this.setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);
            } else {// 内容不为空，显示清除图标
                // Falls back to whatever right drawable is on the view now, for a field whose
                // layout gave none; if that is also null, no icon appears.
                if (right == null) right = getCompoundDrawables()[2];
                this.setCompoundDrawablesWithIntrinsicBounds(left, null, right, null);
            }
            // Receives the full current text, which is "" right after a clear.
            if (editListener != null) editListener.onTextChanged(s.toString());
            if (textMagnify) {
                if (s.length() == 0) {
                    // getDimension already returns pixels, hence COMPLEX_UNIT_PX.
                    this.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_15));
                    this.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                } else {
                    // A field masked by AsteriskPasswordMethod_big gets the sp_10 size instead of
                    // sp_17.
                    if (getTransformationMethod() instanceof AsteriskPasswordMethod_big) {//密码专用
                        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_10));//密码字体较大
                    } else {
                        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_17));
                    }
                    this.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
            }
        }
    }

    /**
     * 点击右侧按钮出现监听
     *
     * @param event 触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        try {
            // Only the release counts, so a tap on the icon clears on finger lift, and the stored
            // x is from that lift.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                //获得抬起时的横坐标
                xUp = (int) event.getX();

                // Clears when the lift point lies within the right compound padding, which
                // includes the icon. For example, width 300 and padding-right 48 give 300 - x <=
                // 48, so any x from 252 up clears.
                if (hasFocus && getWidth() - xUp <= getCompoundPaddingRight() && !TextUtils.isEmpty(getText().toString())) {//判断抬起位置是否在删除图标区域且是否有内容
                    // setText fires onTextChanged, which, while focused, resets the text style and
                    // passes "" to the listener.
                    this.setText("");
                    this.setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The event still reaches EditText, so cursor placement and focus work as usual, even
        // after a clear.
        return super.onTouchEvent(event);
    }

    /**
     * 点击出现或隐藏清除按钮
     *
     * @param v        View
     * @param hasFocus 焦点出现
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        try {
            // Stored before anything else, because onTextChanged and onTouchEvent read it.
            this.hasFocus = hasFocus;
            if (hasFocus && !TextUtils.isEmpty(this.getText().toString())) {
                //设置清除图标
                if (right == null) right = getCompoundDrawables()[2];
                this.setCompoundDrawablesWithIntrinsicBounds(left, null, right, null);
            } else {
                //不设置清除图标
                this.setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);
            }
            if (textMagnify) {
                // Only gaining focus with content applies the big bold style; losing focus leaves
                // size and typeface as they were.
                if (hasFocus && !TextUtils.isEmpty(this.getText().toString())) {
                    //内容不为空，字体加粗 放大字体
                    if (getTransformationMethod() instanceof AsteriskPasswordMethod_big) {//密码专用
                        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_10));

                    } else {
                        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_17));
                    }
                    this.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try, so the listener hears of the focus change even if the icon update
        // threw.
        if (editListener != null) {
            editListener.onFocusChange(v, hasFocus);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Last lift x in pixels; 0 by default or after resetTouch.
     */
    public int getTouch() {
        return xUp;
    }

    //设置回默认值
    public void resetTouch() {
        xUp = 0;
    }

    //监听键盘的显示与隐藏
    public void setKeyboardShow(Activity activity) {
        // Each call makes a new SoftKeyBoardListener for the activity; its callbacks do nothing
        // while this view is not shown.
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(activity);
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow() {
                if (!isShown()) {
                    return;
                }
                setCursorVisible(true);
            }

            @Override
            public void keyBoardHide() {
                if (!isShown()) {
                    return;
                }
                // Dropping focus runs onFocusChange with false, which hides the clear icon and
                // informs the OnEditListener.
                clearFocus();
            }
        });
    }

    /**
     * onTextChanged fires only for edits made while focused; onFocusChange fires on every focus
     * change.
     */
    public interface OnEditListener {
        void onTextChanged(String str);

        void onFocusChange(View v, boolean hasFocus);
    }
}
