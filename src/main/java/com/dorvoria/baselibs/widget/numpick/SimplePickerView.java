/*
 * A quantity stepper widget: a minus button, an editable number field and a plus button, inflated
 * from a layout and styled from XML attributes. Every text change, typed or set in code, passes
 * through afterTextChanged, which clamps it to minDefaultNum, maxValue and, when isMandatory is
 * set, currentInventory, then hands the result to a NumberEventSource whose listener is
 * propertyChange. propertyChange refreshes the minus button and reports (position, number) to the
 * change listener. While the field has focus, typed values are not reported; losing focus, or
 * hiding the keyboard once setRootView is called, commits them.
 */
package com.dorvoria.baselibs.widget.numpick;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dorvoria.baselibs.R;
import com.dorvoria.baselibs.utils.DensityUtil;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.SoftKeyBoardListener;
import com.dorvoria.baselibs.widget.numpick.listener.NumberEventSource;
import com.dorvoria.baselibs.widget.numpick.listener.OnClickInputListener;
import com.dorvoria.baselibs.widget.numpick.listener.OnInputNumberChangeListener;
import com.dorvoria.baselibs.widget.numpick.listener.OnInputNumberListener;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * The view is its own listener for button clicks, text changes, focus, keyboard visibility and
 * number events, so all of these paths share the hasFocus, silent and limit fields below.
 */
public class SimplePickerView extends LinearLayout implements View.OnClickListener, TextWatcher, PropertyChangeListener,
        SoftKeyBoardListener.OnSoftKeyBoardChangeListener, View.OnFocusChangeListener {

    /**
     * 数字输入框
     */
    private EditText mNumText;

    /**
     * 数量变化事件源
     */
    private NumberEventSource eventSource;


    /**
     * Receives (position, number) from propertyChange, but only when silent is false and the field
     * is unfocused.
     */
    private OnInputNumberChangeListener onNumberChangeListener;

    /**
     * Its beforeTextChanged and onTextChanged are forwarded only while unfocused; afterTextChanged
     * is skipped only when focused with empty or "0" text.
     */
    private OnInputNumberListener onInputNumberListener;//输入框输入监听

    /**
     * Gets the minimum, maximum and inventory warnings; with no listener set, the warnings do
     * nothing.
     */
    private OnClickInputListener onClickInputListener;


    /**
     * 最大值
     */
    private int maxValue = Integer.MAX_VALUE;

    /**
     * 可用库存
     */
    private int currentInventory = Integer.MAX_VALUE;

    /**
     * 文本大小
     */
    private int textDefaultSize = 14;


    /**
     * 默认最小值
     */
    private int minDefaultNum = 0;

    /**
     * 输入框是否获取焦点
     */
    boolean hasFocus;
    /**
     * 是否强制
     */
    boolean isMandatory;
    /**
     * propertyChange checks this flag; it is true only while setCurrentNum(int, boolean) runs, so
     * only notifications delivered during that call are muted.
     */
    private boolean silent;

    /**
     * Kept as a field because refreshSubView greys out and disables it at the minimum.
     */
    private TextView subText;

    /**
     * 默认位置
     */
    private int position = -1;


    public SimplePickerView(Context context) {
        super(context);
        // With a null attribute set, obtainStyledAttributes yields no values, so every default
        // below applies.
        initSimplePickerView(context, null);
    }

    public SimplePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSimplePickerView(context, attrs);
    }

    private void initSimplePickerView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_number_button, this);
        LinearLayout root = findViewById(R.id.root);
        TextView addText;
        addText = findViewById(R.id.button_add);
        subText = findViewById(R.id.button_sub);
        mNumText = findViewById(R.id.middle_count);
        mNumText.setLongClickable(false);
        addText.setOnClickListener(this);
        subText.setOnClickListener(this);
        mNumText.setOnClickListener(this);
        // Registering the watcher sends every setText in this class through afterTextChanged, so
        // programmatic values are validated too.
        mNumText.addTextChangedListener(this);
        mNumText.setOnFocusChangeListener(this::onFocusChange);

        //写自定义属性，给自定义属性指定一个默认值
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NumberButton);
        int background = ta.getResourceId(R.styleable.NumberButton_backgroud, R.drawable.bg_number_button);
        int addBackground = ta.getResourceId(R.styleable.NumberButton_addBackground, R.drawable.bg_button_right);
        int subBackground = ta.getResourceId(R.styleable.NumberButton_subBackground, R.drawable.bg_button_left);
        Drawable individer = ta.getDrawable(R.styleable.NumberButton_individer);
        boolean editable = ta.getBoolean(R.styleable.NumberButton_editable, true);
        // -1 marks an attribute as unset; the size checks below use > 0, so the layout defaults
        // stay.
        int buttonWidth = ta.getDimensionPixelSize(R.styleable.NumberButton_buttonWidth, -1);
        int textColor = ta.getColor(R.styleable.NumberButton_textColor, Color.BLACK);
        int buttonTextColor = ta.getColor(R.styleable.NumberButton_buttonTextColor, Color.BLACK);
        int textSize = ta.getDimensionPixelSize(R.styleable.NumberButton_textSize, -1);
        int editextWidth = ta.getDimensionPixelSize(R.styleable.NumberButton_editextWidth, -1);
        ta.recycle(); //要记得回收
        setEditable(editable);
        root.setBackgroundResource(background);
        root.setDividerDrawable(individer);
        subText.setBackgroundResource(subBackground);
        addText.setBackgroundResource(addBackground);

        addText.setTextColor(buttonTextColor);
        subText.setTextColor(buttonTextColor);
        mNumText.setTextColor(textColor);

        // Any add background other than the default clears both button labels, even if the sub
        // background is still the default.
        if (addBackground != R.drawable.bg_button_right) {
            subText.setText("");
            addText.setText("");
        }

        if (textSize > 0) {
            // The attribute arrives in pixels and setTextSize(float) takes sp, so it is converted;
            // the 14 default is used directly as sp.
            mNumText.setTextSize(DensityUtil.px2sp(context, textSize));
        } else {
            mNumText.setTextSize(textDefaultSize);
        }

        if (buttonWidth > 0) {
            // One LayoutParams instance is shared by both buttons, which get the given width and
            // fill the height.
            LayoutParams layoutParams = new LayoutParams(buttonWidth, LayoutParams.MATCH_PARENT);
            addText.setLayoutParams(layoutParams);
            subText.setLayoutParams(layoutParams);
        } else {
            Log.d("NumPickerView", "文本采用默认的宽高");
        }

        if (editextWidth > 0) {
            LayoutParams layoutParams = new LayoutParams(editextWidth, LayoutParams.MATCH_PARENT);
            mNumText.setLayoutParams(layoutParams);
        } else {
            Log.d("NumPickerView", "编辑框采用默认的宽高");
        }

        eventSource = new NumberEventSource();
        eventSource.setListener(this::propertyChange); // 通过NumberEventSource来指定监听器，收到事件通知时，propertyChange方法会自动调用

    }


    /**
     * 设置是否可以输入
     */
    public void setEditable(boolean editable) {
        if (editable) {
            mNumText.setFocusable(true);//输入
            // The default DigitsKeyListener accepts only 0-9, so no sign or decimal point can be
            // typed.
            mNumText.setKeyListener(new DigitsKeyListener());
        } else {
            mNumText.setFocusable(false);//不可输入
            mNumText.setKeyListener(null);
        }
    }

    /**
     * 获取输入的数量
     */
    public int getNumText() {
        try {
            String numStr = mNumText.getText().toString().trim();
            // An empty field reads as minDefaultNum. Text that does not parse, such as eleven
            // nines, which overflows int, is replaced by the minimum; that setText runs
            // afterTextChanged again.
            numStr = TextUtils.isEmpty(numStr) ? String.valueOf(minDefaultNum) : numStr;
            return Integer.parseInt(numStr);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            mNumText.setText(String.valueOf(minDefaultNum));
            return minDefaultNum;
        }
    }

    /**
     * 设置当前的窗口
     */
    public SimplePickerView setRootView(Activity rootView) {
        // Hiding the soft keyboard then calls keyBoardHide, which drops focus and commits the typed
        // value.
        new SoftKeyBoardListener(rootView).setOnSoftKeyBoardChangeListener(this);
        return this;
    }

    /**
     * 设置当前在库的库存量
     */
    public SimplePickerView setCurrentInventory(int mCurrentInventory) {
        // This only stores the limit; the shown number is not re-clamped until the next click,
        // edit or setCurrentNum.
        this.currentInventory = mCurrentInventory;
        return this;
    }


    /**
     * 获取可用库存
     */
    public int getCurrentInventory() {
        return currentInventory;
    }

    /**
     * 获取默认最小值
     */
    public int getMinDefaultNum() {
        return minDefaultNum;
    }

    /**
     * 设置默认最小值
     */
    public SimplePickerView setMinDefaultNum(int minDefaultNum) {
        this.minDefaultNum = minDefaultNum;
        return this;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public SimplePickerView setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        return this;
    }

    /**
     * 设置是否强制不能超过库存
     */
    public SimplePickerView setMandatory(boolean isMandatory) {
        this.isMandatory = isMandatory;
        return this;
    }

    /**
     * 绑定位置
     */
    public SimplePickerView setPosition(int mPosition) {
        this.position = mPosition;
        return this;
    }

    /**
     * 设置当前输入的数字
     */
    public SimplePickerView setCurrentNum(int currentNum) {
        // Values at or below the minimum show the minimum. Example with max 10 and inventory 5: 12
        // shows 10; 8 shows 5 when mandatory and 8 otherwise. Each setText then passes through
        // afterTextChanged as well.
        if (currentNum > minDefaultNum) {
            if (currentNum > maxValue) { //input very big
                mNumText.setText(String.valueOf(maxValue));
            } else if (currentNum <= currentInventory) {//input smaller
                mNumText.setText(String.valueOf(currentNum));
            } else if (currentNum > currentInventory) {
                if (isMandatory) {
                    mNumText.setText(String.valueOf(currentInventory));
                } else {
                    mNumText.setText(String.valueOf(currentNum));
                }
            } else {
                mNumText.setText(String.valueOf(currentInventory));
            }
            refreshSubView();
        } else {
            mNumText.setText(String.valueOf(minDefaultNum));
        }
        // With focus, the cursor is put back at the end of the new text.
        if (hasFocus) {
            mNumText.setCursorVisible(true);
            mNumText.setSelection(mNumText.getText().toString().length());
        }
        return this;
    }


    /** @param silent true: the change listener is not told about this number */
    public SimplePickerView setCurrentNum(int currentNum, boolean silent) {
        this.silent = silent;
        // The flag is reset right after the call, so later changes are reported again.
        setCurrentNum(currentNum);
        this.silent = false;
        return this;
    }

    /** true: a number above the stock is cut down to the stock. */
    public SimplePickerView setAutoAdjust(boolean autoAdjust) {
        // Same flag as setMandatory.
        return setMandatory(autoAdjust);
    }

    /**
     * 设置输入提示监听
     */
    public SimplePickerView setOnClickInputListener(OnClickInputListener mOnWarnListener) {
        this.onClickInputListener = mOnWarnListener;
        return this;
    }

    /**
     * 输入数量变换
     */
    public void setOnInputNumberChangeListener(OnInputNumberChangeListener onNumberChangeListener) {
        this.onNumberChangeListener = onNumberChangeListener;
    }


    /**
     * 设置输入事件
     */
    public SimplePickerView setOnInputNumberListener(OnInputNumberListener onInputNumberListener) {
        this.onInputNumberListener = onInputNumberListener;
        return this;
    }


    /**
     * 刷新减少按钮的状态
     */
    private void refreshSubView() {
        // It reads the displayed text, so it must run after that text has been set.
        int num = getNumText();
        if (num > minDefaultNum) {
            subText.setTextColor(ContextCompat.getColor(Utils.getContext(), R.color.black));
            subText.setEnabled(true);
        } else {
            subText.setTextColor(ContextCompat.getColor(Utils.getContext(), R.color.color_E6E6E6));
            subText.setEnabled(false);
        }
    }

    /**
     * 点击事件处理
     */
    @Override
    public void onClick(View v) {
        // The number field also uses this listener; its id matches neither button, so a tap there
        // only moves the cursor to the end.
        int id = v.getId();
        int num = getNumText();
        int newNum;
        if (id == R.id.button_sub) {
            newNum = num - 1;
            // Example with minimum 0: num 1 gives 0, which takes the else branch, showing 0 and
            // disabling the minus button.
            if (newNum > minDefaultNum) {
                mNumText.setText(String.valueOf(newNum));
            } else {
                mNumText.setText(String.valueOf(minDefaultNum));
                refreshSubView();
                Log.d("NumberPicker", "减少已经到达极限");
            }
        } else if (id == R.id.button_add) {
            // Example with max 10 and inventory 5: at 5 the plus button stops and warns about
            // inventory. It leaves the text alone when not mandatory, so the button never passes
            // the inventory. With inventory at or above max, it pins to max instead.
            if (num < Math.min(maxValue, currentInventory)) {
                newNum = num + 1;
                mNumText.setText(String.valueOf(newNum));
            } else if (currentInventory < maxValue) {
                if (isMandatory) {//强制不能输入超过库存的量
                    mNumText.setText(String.valueOf(currentInventory));
                }
                warningForInventory();
                Log.d("NumberPicker", "增加已经到达极限");
            } else {
                mNumText.setText(String.valueOf(maxValue));
                warningForMaxInput();
                Log.d("NumberPicker", "达到已经限制的输入数量");
            }
            refreshSubView();
        }
        // Clicks keep the cursor at the end of the text.
        mNumText.setSelection(mNumText.getText().toString().length());
    }

    /**
     * 输入之前
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // While the user is typing with focus, raw watcher callbacks are not forwarded.
        if (hasFocus) {
            return;
        }
        if (onInputNumberListener != null) {
            onInputNumberListener.beforeTextChanged(s, start, count, after);
        }
    }

    /**
     * 正在输入
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (hasFocus) {
            return;
        }
        if (onInputNumberListener != null) {
            onInputNumberListener.onTextChanged(s, start, before, count);
        }
    }

    /**
     * 输入完成后校验数值
     * 注:有焦点时，如果输入为空或者0，不做处理
     */
    @Override
    public void afterTextChanged(Editable s) {
        String editTxt = s.toString().trim();
        // While focused, an empty or "0" field is left as typed so the user can clear it and
        // retype; onFocusChange resolves it later.
        if (hasFocus && (StringUtils.isEmpty(editTxt) || "0".equals(editTxt))) {
            return;
        }
        if (onInputNumberListener != null) {
            onInputNumberListener.afterTextChanged(s);
        }
        try {
            // Removing the watcher stops the setText calls below from re-entering this method; it
            // is re-added on both the normal and the catch path.
            mNumText.removeTextChangedListener(this);
            int editvalue = Integer.parseInt(editTxt); //输入内容的值
            if (editvalue < minDefaultNum) {
                mNumText.setText(String.valueOf(minDefaultNum));
                warningForMinInput();
            } else if (editvalue <= Math.min(maxValue, currentInventory)) { //其他
                mNumText.setText(editTxt);
            } else if (editvalue >= maxValue && !(isMandatory && currentInventory < maxValue)) { //输入框输入值大于或者等于最大值
                mNumText.setText(String.valueOf(maxValue));
                warningForMaxInput(); //输入达到最大值
            } else {
                if (isMandatory) { //强制不能输入超过库存的量
                    mNumText.setText(String.valueOf(currentInventory)); //输入超过库存
                    warningForInventory();
                } else {
                    mNumText.setText(String.valueOf(editvalue)); //输入超过库存
                }
            }
            mNumText.addTextChangedListener(this);
            String newNum = mNumText.getText().toString();
            mNumText.setSelection(newNum.length());
            // Focused edits are not published here; onFocusChange publishes them when focus is
            // lost.
            if (!hasFocus) {
                eventSource.setNumber(Integer.valueOf(newNum));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            mNumText.addTextChangedListener(this);
        }
    }

    /**
     * 焦点更改
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // On focus loss, an empty or zero field becomes 1, or the minimum if that is higher, via
        // setCurrentNum. Its afterTextChanged sees hasFocus false and publishes. Any other value
        // is published directly.
        this.hasFocus = hasFocus;
        if (!hasFocus) {
            String nowNum = mNumText.getText().toString().trim();
            if (StringUtils.isEmpty(nowNum) || getNumText() == 0) {
                setCurrentNum(1);
            } else {
                int num = getNumText();
                eventSource.setNumber(num);
            }
        }
    }


    /**
     * 键盘需要显示
     */
    @Override
    public void keyBoardShow() {

    }

    /**
     * 键盘隐藏
     */
    @Override
    public void keyBoardHide() {
        // The flag is cleared first, and clearFocus then fires onFocusChange(false), which commits
        // the typed value.
        hasFocus = false;
        if (mNumText == null) {
            return;
        }
        mNumText.clearFocus();
    }

    /**
     * 输入属性改变监听
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // The minus button is refreshed on every event, even silent ones; only the listener call
        // depends on silent and focus.
        int num = (int) evt.getNewValue();
        refreshSubView();
        if (onNumberChangeListener != null && !silent) {
            if (!this.hasFocus) {//没有焦点
                onNumberChangeListener.OnNumberChange(position, num);
            }
        }
    }

    /**
     * 警告超过对应的库存
     */
    private void warningForInventory() {
        if (onClickInputListener != null) {
            onClickInputListener.onWarningForInventory(currentInventory);
        }

    }

    /**
     * 警告最小值
     */
    private void warningForMinInput() {
        if (onClickInputListener != null) {
            onClickInputListener.onWarningMinInput(mNumText, minDefaultNum);
        }
    }

    /**
     * 警告最大值输入框输入值大于或者等于最大值
     */
    private void warningForMaxInput() {
        if (onClickInputListener != null) {
            onClickInputListener.onWarningMaxInput(maxValue);
        }
    }
}
