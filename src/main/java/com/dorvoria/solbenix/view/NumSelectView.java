/*
 * A quantity stepper: an input field between decrease and increase buttons whose number is kept
 * between minValue and maxValue. The buttons write text straight into the field, and typed text
 * goes through the TextWatcher, which raises or lowers out-of-range numbers. After a change,
 * resetSize re-centres the digits and notifyListener reports the parsed number. The floor comes
 * from the nsvDefaultValue attribute, and setMaxValue moves both bounds and disables the control
 * when the maximum is 0. While the view is attached, a global layout listener watches the visible
 * window height to drop focus when the soft keyboard closes and to refill an empty or zero field.
 */
package com.dorvoria.solbenix.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvoria.baselibs.utils.PaintUtils;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.utils.DimensUtils;

/*
 *  数量选择器，支持键盘输入筛选
 */
public class NumSelectView extends LinearLayout {

    private TextView tvIncrease;
    private TextView tvDecrease;
    private EditText etInput;

    /**
     * Integer.MAX_VALUE means no upper cap until setMaxValue is called.
     */
    private int maxValue = Integer.MAX_VALUE;
    /**
     * Replaced in initView by the parsed default value, so the starting number is also the floor.
     */
    private int minValue = 1;
    private int operateType;//最近一次的操作类型
    private String defaultValue;
    private String initialDefaultValue;
    private OnNumChangeListener listener;
    private NumInputFilter inputFilter;
    private int opItemWidth = 0;
    private int inputItemWidth = 0;
    /**
     * When set, forbidOperate leaves the buttons' clickability alone.
     */
    private boolean isGoueuItem = false;
    /**
     * One-shot flag: the next watcher pass clears it and skips clamping and notifying.
     */
    private boolean isFromgouwuche = false;
    private final int height = 0;
    /**
     * Root of the inflated layout, used to measure the window's visible frame and the root view
     * height.
     */
    private View mChildOfContent;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Starts at 0, so the first global layout pass always runs the check body.
     */
    private int usableHeightPrevious;

    public NumSelectView(Context context) {
        super(context);
        initView(context, null);
    }

    public NumSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public NumSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }


    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.num_select_view, this, true);
        mChildOfContent = getChildAt(0);


        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NumSelectView, 0, 0);

            // A missing width gives 0.
            this.inputItemWidth = typedArray.getDimensionPixelSize(R.styleable.NumSelectView_nsvInputItemWidth, 0);
            this.opItemWidth = typedArray.getDimensionPixelSize(R.styleable.NumSelectView_nsvOpItemWidth, 0);

            defaultValue = typedArray.getString(R.styleable.NumSelectView_nsvDefaultValue);

            // Without the attribute the default, and with it the floor, is 1.
            if (defaultValue == null) {
                defaultValue = "1";
            }
            typedArray.recycle();
        }

        minValue = StringUtils.toInt(defaultValue);
        // Kept so setMaxValue can restore the default and floor after a maximum of 0 has replaced
        // them.
        initialDefaultValue = defaultValue;
        tvIncrease = findViewById(R.id.tv_increase);
        // Each button gets the nsvOpItemWidth width, which is 0 when the attribute is unset.
        LinearLayout.LayoutParams amountEditTextLayoutParam = (LinearLayout.LayoutParams) tvIncrease.getLayoutParams();
        amountEditTextLayoutParam.width = opItemWidth;
        tvIncrease.setLayoutParams(amountEditTextLayoutParam);
        tvIncrease.setOnClickListener(view -> {
            Editable text = etInput.getText();
            operateType = 1;
            if (text == null) {
                etInput.setText(defaultValue);
                resetSize(defaultValue);
                etInput.setSelection(defaultValue.length());
                notifyListener();
                return;
            }

            int intValue = StringUtils.toInt(text.toString());

            // At the cap the text is not changed; instead the add listener gets one past the cap,
            // e.g. max 5 and text "5" give onAddClickChange(6).
            if (intValue == maxValue) {
                addClickListener(intValue + 1);
            } else {
                String num = "" + Math.min(intValue + 1, maxValue);
                // setText runs the TextWatcher, which also notifies, before this handler notifies
                // again.
                etInput.setText(num);
                resetSize(num);
                etInput.setSelection(num.length());
                notifyListener();
            }
        });

        tvDecrease = findViewById(R.id.tv_decrease);
        LinearLayout.LayoutParams amountEditTextLayoutParams = (LinearLayout.LayoutParams) tvDecrease.getLayoutParams();
        amountEditTextLayoutParams.width = opItemWidth;
        tvDecrease.setLayoutParams(amountEditTextLayoutParams);
        tvDecrease.setOnClickListener(view -> {
            operateType = 2;
            Editable editable = etInput.getText();
            if (editable == null) {
                etInput.setText(defaultValue);
                resetSize(defaultValue);
                etInput.setSelection(defaultValue.length());

                notifyListener();
                return;
            }

            // If the text does not parse, the parsed default is used in its place.
            int intValue = StringUtils.toInt(editable.toString(), StringUtils.toInt(defaultValue));
            // The field never goes below the floor by this button; otherwise it drops by one, e.g.
            // min 1 and "3" become "2".
            if (intValue == minValue) {
                return;
            }
            --intValue;
            String num = "" + intValue;
            etInput.setText(num);
            resetSize(num);
            if (!StringUtils.isEmpty(num)) {
                etInput.setSelection(num.length());
            }
            notifyListener();
        });

        etInput = findViewById(R.id.et_input);
        LinearLayout.LayoutParams amountEditTextLayoutParams1 = (LinearLayout.LayoutParams) etInput.getLayoutParams();
        amountEditTextLayoutParams1.width = inputItemWidth;
        etInput.setLayoutParams(amountEditTextLayoutParams1);

        // Written before the filter and watcher are attached, so construction sends no
        // notification.
        etInput.setText(defaultValue);
        resetSize(defaultValue);

        inputFilter = new NumInputFilter(minValue, maxValue);


        etInput.setFilters(new InputFilter[]{inputFilter});
        etInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                preValue = s + "";
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field is neither corrected nor reported here;
                // possiblyResizeChildOfContent refills it later.
                if (TextUtils.isEmpty(s.toString())) {
                    return;
                }
                if (isFromgouwuche) {
                    isFromgouwuche = false;
                    return;
                }
                String num;
                // Example with min 1 and max 5: "8" is rewritten to "5", "0" to "1", and "3" is
                // kept as typed.
                if (!TextUtils.isEmpty(s.toString()) && StringUtils.toInt(s.toString()) >= minValue) {

                    if (StringUtils.toInt(s.toString()) > maxValue) {
                        num = "" + maxValue;
                        // This setText runs the watcher again with the clamped text, which passes
                        // the checks and notifies; then this pass resizes and notifies as well.
                        etInput.setText(num);
                        etInput.setSelection(num.length());
                    } else {
                        num = s.toString();
                    }

                } else {
                    // Anything below the floor becomes the floor itself.
                    num = String.valueOf(minValue);
                    etInput.setText(num);
                    etInput.setSelection(num.length());
                }

                resetSize(num);
                notifyListener();

            }
        });

        // Created here but only registered in onAttachedToWindow and removed in
        // onDetachedFromWindow.
        layoutListener = () -> possiblyResizeChildOfContent();


        etInput.setOnClickListener(view -> {
            // gainFocus first restores the focusability that lossFocus removed, so the keyboard
            // has a focused target.
            gainFocus();
            InputMethodManager imm = (InputMethodManager) etInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(etInput, 0);
        });
    }


    private void resetSize(String value) {
        // Pads the left edge to centre the digits, measured at 12dp; e.g. a 100px field and 21.5px
        // of text give (int) 78.5 = 78, halved to 39.
        float width = PaintUtils.getTextWidth(DimensUtils.dp2px(getContext(), 12.0F), value);
        int maginLeft = (int) (inputItemWidth - width) / 2;
        etInput.setPadding(maginLeft, 0, 0, 0);
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        // A maximum of 0 forces the floor and default to 0 as well, so the only allowed value is
        // 0.
        if (maxValue == 0) {
            minValue = 0;
            defaultValue = "0";
        } else {
            defaultValue = initialDefaultValue;
            minValue = StringUtils.toInt(defaultValue);
        }


        // The filter holds its own copies of the bounds, so both must be updated here.
        inputFilter.setMinValue(minValue);
        inputFilter.setMaxValue(maxValue);
        forbidOperate(maxValue == 0 ? true : false);
    }


    public void setFromGouwucheItem() {
        isGoueuItem = true;
    }

    public void setGoueucheValue(int value) {
        // Consumed by the watcher pass this setText causes, so that value is shown without
        // clamping or a notification.
        isFromgouwuche = true;
        etInput.setText("" + value);
        resetSize(value + "");
    }

    public String getValue() {
        String result = null;
        // Returns the raw field text, or null when the field has no Editable.
        if (etInput.getText() != null) {
            result = etInput.getText().toString();
        }
        return result;
    }

    public void setValue(int value) {
        // Values above the cap are ignored; values below the floor go through the watcher and are
        // raised to it.
        if (value > maxValue) {
            return;
        }
        etInput.setText(value + "");
        resetSize(value + "");
    }


    public void forbidOperate(boolean flag) {
        if (!isGoueuItem) {
            tvDecrease.setClickable(!flag);
            tvIncrease.setClickable(!flag);
        }
        // The chosen quantity stays. Only one outside the bounds is written again, so the watcher
        // clamps it and notifies the listener.
        int value = StringUtils.toInt(getValue());
        if (value > maxValue || value < minValue) {
            etInput.setText(String.valueOf(value));
        }
        // Keeps the caret after the last digit.
        etInput.setSelection(etInput.length());
        etInput.setClickable(!flag);
        etInput.setFocusableInTouchMode(!flag);
        etInput.setFocusable(!flag);
        etInput.setEnabled(!flag);
    }

    private String preValue;

    /**
     * An InputFilter that returns null in every branch, so typed text is accepted unchanged; it
     * only records deletions in operateType and builds the prospective text.
     */
    private class NumInputFilter implements InputFilter {

        private int minValue;
        private int maxValue;
        private int preValue;

        private NumInputFilter(int minValue, int maxValue) {
            this.minValue = minValue;
            this.maxValue = maxValue;
        }


        public void setMinValue(int minValue) {
            this.minValue = minValue;
        }

        public void setMaxValue(int maxValue) {
            this.maxValue = maxValue;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            preValue = StringUtils.toInt(etInput.getText().toString());
            // An empty source over a non-empty range is a deletion, recorded as operateType 3.
            if (TextUtils.isEmpty(source)) {
                if (dstart < dend) {
                    operateType = 3;
                    return null;
                }
            }

            String sourceText = dest.toString();
            String num = "";
            // Example with dest "12": typing "3" at position 2 gives "123", at position 0 gives
            // "312", and replacing range 0 to 1 with "5" gives "52".
            if (dstart == sourceText.length() && dstart == dend) {
                num = sourceText + source;
            } else if (dend == 0 && dstart == dend) {
                num = source + sourceText;
            } else {
                num = sourceText.substring(0, dstart) + source + sourceText.substring(dend);
            }


            int intValue = StringUtils.toInt(num);

            return null;
        }
    }


    public void lossFocus() {
        // Turning focusability off releases the focus; gainFocus must turn it back on before the
        // field can be focused again.
        etInput.setFocusable(false);
        etInput.clearFocus();
    }

    public void gainFocus() {
        etInput.setFocusable(true);
        etInput.setFocusableInTouchMode(true);
        etInput.requestFocus();
    }

    private void notifyListener() {
        String result = getValue();
        if (listener != null) {
            // The listener gets the parsed text, not the Editable.
            listener.onNumChange(StringUtils.toInt(result));
        }
    }

    private void addClickListener(int value) {
        // Called only when increase is pressed at the cap; the value is one past maxValue.
        if (onAddClickListener != null) {
            onAddClickListener.onAddClickChange(value);
        }
    }

    public void setListener(OnNumChangeListener listener) {
        this.listener = listener;
    }

    public void setAddClickListener(OnAddClickListener listener) {
        this.onAddClickListener = listener;
    }

    private OnAddClickListener onAddClickListener;

    public interface OnAddClickListener {
        void onAddClickChange(int result);
    }

    public interface OnNumChangeListener {
        void onNumChange(int result);
    }

    //可见高度变化时：键盘收起则失去焦点，空值或0重置为1
    private void possiblyResizeChildOfContent() {
        // Runs on every global layout, but only acts when the visible height has changed since the
        // previous pass.
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // A quarter of the root height is the threshold, e.g. root 2000 and visible 1800
            // differ by 200, at most 500, so the keyboard is taken as closed, while visible 1100
            // differs by 900 and counts as open.
            if (heightDifference <= (usableHeightSansKeyboard / 4)) {
                //系统键盘收起已经缩回
                Log.e("TAG", "键盘收起");
                lossFocus();
            }
            // Runs on any height change, whether the keyboard opened or closed; the literal "1"
            // still goes through the watcher, so with a maximum of 0 it becomes "0".
            String value = etInput.getText().toString();
            if (StringUtils.isEmpty(value)) {
                etInput.setText("1");
            } else {
                if ("0".equalsIgnoreCase(value)) {
                    etInput.setText("1");
                }
            }
            mChildOfContent.requestLayout();
            // Storing the height makes the next layout pass a no-op unless the height moves again.
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        //取出当前窗口的可见区域（去除系统占用部分）
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // The soft keyboard shrinks this frame, which is what the height comparison detects.
        return (r.bottom - r.top);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is tied to attachment so the listener does not outlive the window; removal
        // below must stay paired with it.
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        super.onDetachedFromWindow();
    }

}
