/*
 * Implements a quantity stepper made of a minus button, a numeric edit box and a plus button,
 * which keeps the shown count between a minimum, a maximum and a stock limit. Button taps and
 * typed text both end in afterTextChanged. That method clamps the value and sets button visibility
 * and the plus-button background through the warningFor helpers. When the box is unfocused, it
 * also hands the result to a NumberEventSource whose listener is propertyChange. propertyChange
 * runs the slide animations and reports the count, with the stored position, to the change
 * listener. Limits and flags are set through chained setters and take effect on the next tap or
 * edit.
 */
package com.dorvoria.baselibs.widget.numpick;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvoria.baselibs.R;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.entity.StorageItemEntity;
import com.dorvoria.baselibs.utils.DensityUtil;
import com.dorvoria.baselibs.utils.KLog;
import com.dorvoria.baselibs.utils.ParseUtils;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.widget.numpick.listener.NumberEventSource;
import com.dorvoria.baselibs.widget.numpick.listener.OnClickInputListener;
import com.dorvoria.baselibs.widget.numpick.listener.OnInputNumberChangeListener;
import com.dorvoria.baselibs.widget.numpick.listener.OnInputNumberListener;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.Map;

/**
 * 带进货库存检测的数量控制器
 */
public class StorageNumberView extends LinearLayout implements View.OnClickListener, TextWatcher, PropertyChangeListener, View.OnFocusChangeListener  {
    /**
     * 最大数值
     */
    private int maxValue = Integer.MAX_VALUE;
    /**
     * 购买库存
     */
    private int currentInventory = Integer.MAX_VALUE;

    /**
     * 加号按钮
     */
    private TextView addText;
    /**
     * 减号按钮
     */
    private TextView subText;

    /**
     * 动画 : 加号按钮的右边界
     */
    private int addViewSpan;
    /**
     * 动画 : 减号按钮的右边界
     */
    private int reduceViewSpan;

    /**
     * 数字编辑框
     */
    private EditText mNumText;
    /**
     * 最小值
     */
    private int minDefaultNum = 0;

    /**
     * 默认字体大小
     */
    private int textDefaultSize = 14;

    /**
     * 数量达到限制时的提醒监听
     */
    private OnClickInputListener onClickInputListener;

    /**
     * 自定义输入监听
     */
    private OnInputNumberListener onInputNumberListener;

    /**
     * 数值变化监听
     */
    private OnInputNumberChangeListener onNumberChangeListener;

    /**
     * Built in the two-argument constructor with propertyChange as its listener; afterTextChanged
     * and onFocusChange push committed counts into it.
     */
    private NumberEventSource eventSource;

    /**
     * Passed unchanged as the first argument of OnNumberChange; stays -1 until setPosition is
     * called.
     */
    private int position =  -1;

    /**
     * When empty, a plus tap reads the cart from getLocalStorage, otherwise from
     * getLocalStoragePik.
     */
    private String from;

    /**
     * 判断是否有实际焦点
     *
     * @see #onFocusChange(View, boolean)
     */
    boolean isOpen;

    /**
     * Last visible window height seen by the listener from setRootView; 0 means none is recorded
     * yet, so the first layout pass only stores a baseline.
     */
    int rootViewVisibleHeight;


    /**
     * Compared in onClick with the isBao flag of selected cart items; a plus tap is refused when
     * the cart holds selected items of the other kind.
     */
    private boolean isBao;

    //代表是必须进货库存数量的，true如果进货多了就是对应库存，false 代表单纯的进货 不会检查是否进货超过库存
    boolean isMandatory;

    public StorageNumberView(Context context) {
        super(context);
    }

    public StorageNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout inflater uses this two-argument constructor, and it is the one that inflates
        // the children and sets up eventSource.
        initNumberPickerView(context, attrs);
    }

    /**
     * Inflates view_number_storage into this layout, wires the listeners, then applies the
     * NumberButton attributes. The size defaults are MATCH_PARENT, which is negative, so the later
     * > 0 checks treat them as not set.
     */
    private void initNumberPickerView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_number_storage, this);
        LinearLayout numberPickView = findViewById(R.id.root);
        subText = findViewById(R.id.button_sub);
        addText = findViewById(R.id.button_add);
        mNumText = findViewById(R.id.middle_count);
        // Listeners are attached only after the findViewById calls, because they use these child
        // fields.
        addListener();

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NumberButton);
        boolean editable = typedArray.getBoolean(R.styleable.NumberButton_editable, true);
        int buttonWidth = typedArray.getDimensionPixelSize(R.styleable.NumberButton_buttonWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        int textColor = typedArray.getColor(R.styleable.NumberButton_textColor, Color.BLACK);
        int btnTextColor = typedArray.getColor(R.styleable.NumberButton_buttonTextColor, Color.BLACK);
        int textSize = typedArray.getDimensionPixelSize(R.styleable.NumberButton_textSize, ViewGroup.LayoutParams.MATCH_PARENT);
        int editextWidth = typedArray.getDimensionPixelSize(R.styleable.NumberButton_editextWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        // All values are read before recycling, since a recycled TypedArray must not be read
        // again.
        typedArray.recycle();

        setEditable(editable);
        addText.setTextColor(btnTextColor);
        subText.setTextColor(btnTextColor);
        mNumText.setTextColor(textColor);

        if (textSize > 0) {
            // The attribute arrives in pixels, while setTextSize(float) takes sp, so it is
            // converted back with px2sp.
            mNumText.setTextSize(DensityUtil.px2sp(context, textSize));
        } else {
            mNumText.setTextSize(textDefaultSize);
        }

        if (buttonWidth > 0) {
            // Both buttons share one LayoutParams instance with the given width and full height.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(buttonWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            addText.setLayoutParams(params);
            subText.setLayoutParams(params);
        } else {
            Log.d("NumPickerView", "文本采用默认的宽高");
        }
        if (editextWidth > 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(editextWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            mNumText.setLayoutParams(params);
        } else {
            Log.d("NumPickerView", "编辑框采用默认的宽高");
        }

        eventSource = new NumberEventSource();
        eventSource.setListener(this::propertyChange);
    }

    /**
     * Long clicks on the edit box are disabled, and each of the three views gets this object as
     * its click listener.
     */
    private void addListener() {
        mNumText.setLongClickable(false);
        addText.setOnClickListener(this);
        subText.setOnClickListener(this);
        mNumText.setOnClickListener(this);
        mNumText.addTextChangedListener(this);
        mNumText.setOnFocusChangeListener(this::onFocusChange);

        // Each listener reads a button's right edge on the first layout pass, when getRight is
        // meaningful, and then removes itself. addViewSpan minus reduceViewSpan is the distance
        // the minus button slides, e.g. right edges 300 and 100 give a 200 px slide.
        addText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                addViewSpan = addText.getRight();
                addText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        subText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                reduceViewSpan = subText.getRight();
                subText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });


    }

    /**
     * 数字输入框 是否可编辑输入
     */
    public void setEditable(boolean editable) {
        // A default DigitsKeyListener accepts digits only, with no sign or decimal point, so text
        // is empty or a non-negative number. Turning focus off and removing the key listener makes
        // the box display-only.
        if (editable) {
            mNumText.setFocusable(true);
            mNumText.setKeyListener(new DigitsKeyListener());
        } else {
            mNumText.setFocusable(false);
            mNumText.setKeyListener(null);
        }
    }

    /**
     * Parses the trimmed box text. On empty or non-numeric text it falls back to minDefaultNum and
     * writes that back, which also runs afterTextChanged. Example: an empty box with the default
     * minimum returns 0 and shows "0".
     */
    public int getNumText() {
        int count = 0;
        try {
            String  num = mNumText.getText().toString().trim();
            count = Integer.parseInt(num);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            count = minDefaultNum;
            mNumText.setText(String.valueOf(count));
        }
        return count;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.isOpen = hasFocus;
        if (!hasFocus) {
            String inputCountStr = mNumText.getText().toString().trim();
            // Leaving the box with "0" or nothing calls setCurrentNum(1). Its setText re-enters
            // afterTextChanged with isOpen already false, so the 1 is committed there.
            if (StringUtils.isEmpty(inputCountStr)|| Integer.valueOf(inputCountStr)==0) {
                setCurrentNum(1);
            } else {
                eventSource.setNumber(Integer.valueOf(inputCountStr));
            }
        }

    }

    /**
     * 监听软键盘释放
     *
     * @param rootView 当前窗口
     */
    public StorageNumberView setRootView(Window rootView) {
        final View decorView = rootView.getDecorView();
        // Keyboard state is inferred from the visible display frame. A shrink of more than 200 px
        // counts as opening and a growth of more than 200 px as closing. Smaller changes are
        // ignored and do not update the stored height. Example: 1800 to 1000 stores 1000, and a
        // later 1800 counts as closing.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect rect = new Rect();
            decorView.getWindowVisibleDisplayFrame(rect);
            int displayHeight = rect.height();
            if (rootViewVisibleHeight == 0) {
                rootViewVisibleHeight = displayHeight;
                return;
            }
            //可见高度未变化
            if (rootViewVisibleHeight == displayHeight) {
                return;
            }
            //软键盘弹出
            if (rootViewVisibleHeight - displayHeight > 200) {
                rootViewVisibleHeight = displayHeight;
                return;
            }
            //软键盘收起
            if (displayHeight - rootViewVisibleHeight > 200) {
                rootViewVisibleHeight = displayHeight;
                isOpen = false;
                // Clearing focus runs onFocusChange(false), which commits whatever was typed.
                mNumText.clearFocus();
            }
        });
        return this;
    }


    /**
     * 当前的进货库存
     */
    public StorageNumberView setCurrentInventory(int maxInventory) {
        // Only stored; setCurrentNum, onClick and afterTextChanged read it later, and the shown
        // count is not re-checked here.
        this.currentInventory = maxInventory;
        return this;
    }

    public int getCurrentInventory() {
        return currentInventory;
    }


    public int getMinDefaultNum() {
        return minDefaultNum;
    }

    /**
     * 设置textView的最小值
     *
     * @param minDefaultNum 最小值
     */
    public StorageNumberView setMinDefaultNum(int minDefaultNum) {
        // Takes effect on the next tap, edit or setCurrentNum; the current text is not re-checked.
        this.minDefaultNum = minDefaultNum;
        return this;
    }


    public int getMaxValue() {
        return maxValue;
    }

    /**
     * 设置textView的最大值
     */
    public StorageNumberView setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        return this;
    }


    public StorageNumberView setFrom(String from) {
        this.from = from;
        return this;

    }


    public StorageNumberView setIsBao(boolean isBao) {
        this.isBao = isBao;
        return this;

    }


    public StorageNumberView setMandatory(boolean mandatory) {
        this.isMandatory = mandatory;
        return this;

    }


    /**
     * 设置所在位置
     */
    public StorageNumberView setPosition(int position) {
        this.position = position;
        return this;
    }

    /**
     * 设置当前数字
     */
    public StorageNumberView setCurrentNum(int currentNum) {
        // A value below the minimum hides the box and shows 0. Otherwise the value is capped at
        // maxValue, and above the stock it is cut to currentInventory only when isMandatory is
        // set. Example: max 10, stock 5, value 8 shows 5 when mandatory and 8 when not. Each
        // setText also passes through afterTextChanged.
        if (currentNum >= minDefaultNum) {
            if (currentNum > maxValue) {
                mNumText.setText(String.valueOf(maxValue));
            } else {
                if(currentNum <=currentInventory)
                {
                    mNumText.setText(String.valueOf(currentNum));

                }else  if(currentNum >currentInventory)
                {
                    if(isMandatory)
                    {
                        mNumText.setText(String.valueOf(currentInventory));
                    }else {
                        mNumText.setText(String.valueOf(currentNum));

                    }
                }else
                {
                    mNumText.setText(String.valueOf(currentInventory));
                }

            }
        } else {
            mNumText.setVisibility(GONE);
            mNumText.setText(String.valueOf(0));
        }

        // While the box has focus, the cursor is moved to the end of the new text.
        if (isOpen) {
            mNumText.setCursorVisible(true);
            mNumText.setSelection(mNumText.getText().toString().length());
        }

        return this;
    }


    public StorageNumberView setOnClickInputListener(OnClickInputListener mOnWarnListener) {
        this.onClickInputListener = mOnWarnListener;
        return this;
    }

    /**
     * 添加数值变化监听
     */
    public void setOnInputNumberChangeListener(OnInputNumberChangeListener onNumberChangeListener) {
        this.onNumberChangeListener = onNumberChangeListener;
    }

    public StorageNumberView setOnInputNumberListener(OnInputNumberListener onInputNumberListener) {
        this.onInputNumberListener = onInputNumberListener;
        return this;
    }

    /**
     * Reads the count, resetting bad text to the minimum, and changes it by one. Every setText
     * here passes through afterTextChanged, which clamps again and sets visibility. A tap on the
     * box itself matches neither branch and only moves the cursor.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        int inputCount = getNumText();
        if (id == R.id.button_sub) {
            // Example with minimum 0: count 3 becomes 2. Count 1 becomes 0 because 0 is not above
            // the minimum, so the views are hidden. Since 1 was above the minimum, the minus
            // button is made visible again only so it can slide out.
            if (inputCount - 1 > minDefaultNum) {
                mNumText.setText(String.valueOf(inputCount - 1));
            } else {
                mNumText.setText(String.valueOf(minDefaultNum));
                warningForMinInput();
                if (inputCount > minDefaultNum) {
                    subText.setVisibility(VISIBLE);
                    animClose(subText);
                }
                Log.d("NumberPicker", "减少已经到达极限");
            }
        } else if (id == R.id.button_add) {

            Map<String, StorageItemEntity> storageItemEntityMaps = new HashMap<>();

            if(StringUtils.isEmpty(from))
            {
                storageItemEntityMaps =getLocalStorageData();
            }else {
                storageItemEntityMaps =getLocalStorageDataPik();
            }
            KLog.e(new Gson().toJson(storageItemEntityMaps));

            //当前购物车状态,0是空车 1是车中有商品 2是车中有已选的保鲜商品
            int state = 0;
            if (storageItemEntityMaps == null || storageItemEntityMaps.size() == 0) {
                state = 0;
            } else {
                // A map whose entries have no selected count leaves the state at 0. A selected
                // isBao entry raises it to 2, whatever the order of the values.
                if (getGoodsTotalNum(storageItemEntityMaps) > 0) {
                    state = 1;//购物车中有商品
                }
                for (StorageItemEntity value : storageItemEntityMaps.values()) {
                    if (value.isBao() && value.getHasSelectNum()>0) {
                        state = 2;//保鲜商品在购物车的状态
                    }
                }
            }


            // The tap is refused without changing the count when its kind differs from what is
            // already selected; an empty cart allows either kind.
            if (isBao && state == 1) {
                ToastUtils.showShortToast("提货购物车中存在不可一同下单商品，请分别操作提货");
                return;
            }

            if (!isBao && state == 2) {
                ToastUtils.showShortToast("提货购物车中存在不可一同下单商品，请分别操作提货");
                return;
            }

            // The upper bound is the smaller of maxValue and currentInventory. Example: max 10,
            // stock 4, count 3 becomes 4. Count 4 warns about stock and rewrites 4 only if
            // mandatory. A non-mandatory count already above the stock is never raised by this
            // button.
            if (inputCount < Math.min(maxValue, currentInventory)) {
                mNumText.setText(String.valueOf(inputCount + 1));
                // Rising from the minimum slides the minus button back in.
                if (inputCount <= minDefaultNum) animOpen(subText);
            } else {

                if(currentInventory <maxValue)
                {

                    //强制设置成最大库存或者不变
                    if (isMandatory) {
                        mNumText.setText(String.valueOf(currentInventory));

                    }

                    warningForInventory();
                    Log.d("NumberPicker", "增加已经到达极限");
                }else
                {
                    mNumText.setText(String.valueOf(maxValue));
                    warningForMaxInput();
                    Log.d("NumberPicker", "达到已经限制的输入数量");
                }

            }
        }
        // Keeps the cursor at the end after every tap.
        mNumText.setSelection(mNumText.getText().toString().length());
    }

    /**
     * Both before and on-change events are forwarded unchanged to the custom input listener when
     * one is set.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        if (onInputNumberListener != null) {
            onInputNumberListener.beforeTextChanged(charSequence, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (onInputNumberListener != null) {
            onInputNumberListener.onTextChanged(charSequence, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString().trim();
        // While the box has focus, empty or "0" text is left alone so the user can clear it and
        // retype; onFocusChange turns it into 1 when focus leaves.
        if (isOpen && (StringUtils.isEmpty(text) || "0".equals(text))) {
            return;
        }
        if (onInputNumberListener != null) {
            onInputNumberListener.afterTextChanged(editable);
        }
        try {
            // The watcher is detached so the setText calls below do not re-enter this method, and
            // every branch attaches it again.
            mNumText.removeTextChangedListener(this);
            int inputCount;
            if (!TextUtils.isEmpty(text)) {
                inputCount = Integer.parseInt(text);
                // Clamping order: at or below the minimum shows the minimum and hides the views.
                // Up to the smaller limit the text is kept, and the max look is shown exactly at
                // that limit. At or above maxValue it is capped. Above the stock but below
                // maxValue it is cut only when mandatory. Example with min 0, max 10, stock 5: "3"
                // stays, "5" disables plus, "12" becomes 10, "7" becomes 5 or stays.
                if (inputCount <= minDefaultNum) {
                    mNumText.setText(String.valueOf(minDefaultNum));
                    warningForMinInput();
                } else if (inputCount <= Math.min(maxValue,currentInventory)) {
                    mNumText.setText(text);
                    if(inputCount==Math.min(maxValue,currentInventory))
                    warningForMaxInput();
                    else
                    warningForInput();
                } else if (inputCount >= maxValue) {
                    mNumText.setText(String.valueOf(maxValue));
                    warningForMaxInput();
                } else {
                    if(isMandatory)
                    {
                        mNumText.setText(String.valueOf(currentInventory));
                        warningForInventory();
                    }else {
                        mNumText.setText(String.valueOf(inputCount));
                    }
                }
                mNumText.addTextChangedListener(this);
                String resCount = mNumText.getText().toString();
                mNumText.setSelection(resCount.length());

                // Counts are pushed only while the box lacks focus; a value typed with focus is
                // pushed by onFocusChange instead.
                if (!isOpen) {
                    eventSource.setNumber(Integer.valueOf(resCount));
                }

            } else {
                mNumText.addTextChangedListener(this);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            //数字无法解析时重新挂上监听
            mNumText.addTextChangedListener(this);
        }
    }

    /**
     * Slides the view from the offset between the two buttons' right edges back to its laid-out
     * place, turning it half a turn over 300 ms.
     */
    private void animOpen(final View view) {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator go = ObjectAnimator.ofFloat(view, "translationX", addViewSpan - reduceViewSpan, 0);
        ObjectAnimator go1 = ObjectAnimator.ofFloat(view, "rotation", 0, 180);
        set.play(go).with(go1);
        set.setDuration(300).start();
    }

    /**
     * Slides the view toward the plus button by the same offset while turning it half a turn, then
     * resets its translation to zero with a zero-length animator.
     */
    private void animClose(final View view) {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator go = ObjectAnimator.ofFloat(view, "translationX", 0, addViewSpan - reduceViewSpan);
        ObjectAnimator go1 = ObjectAnimator.ofFloat(view, "rotation", 0, 180);
        set.play(go).with(go1);
        set.setDuration(300).start();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ObjectAnimator go = ObjectAnimator.ofFloat(view, "translationX", addViewSpan - reduceViewSpan, 0);
                go.setDuration(0).start();
                // A count raised again during the slide keeps the minus button.
                if (mNumText.getVisibility() != VISIBLE) view.setVisibility(GONE);
            }
        });
    }

    /**
     * Receives counts from eventSource. A count below 1 while the box is visible slides the minus
     * button out, and a count of exactly 1 while the box is hidden slides it in. The count then
     * goes to the change listener with position, unless the box has focus.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        int count = (Integer) evt.getNewValue();
        KLog.d("propertyChange:" + count);
        try {
            //处理动画
            if (count < 1 && mNumText.getVisibility() == VISIBLE) {
                animClose(subText);
            } else if (count == 1 && mNumText.getVisibility() == GONE) {
                animOpen(subText);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // 处理回调
        if (onNumberChangeListener != null && !isOpen) {
            onNumberChangeListener.OnNumberChange(position, count);
        }

    }


    /**
     * 当前进货数量到达了库存
     */
    private void warningForInventory() {
        // Reports currentInventory itself, for the stock branches of onClick and afterTextChanged.
        if (onClickInputListener != null) {
            onClickInputListener.onWarningForInventory(currentInventory);
        }
    }

    /**
     * 达到最小输入数量
     */
    private void warningForMinInput() {
        KLog.d("TAG", "warningForMinInput()  -》 " + isOpen);
        // The views are hidden at once; a tap that drops the count to the minimum slides the minus
        // button out in onClick.
        subText.setVisibility(GONE);
        mNumText.setVisibility(GONE);
        // The plus button keeps its enabled background, since the count sits at the bottom.
        addText.setBackgroundResource(R.mipmap.circle_plus);

        // This callback fires only while the box has focus, so it covers typed input and not taps
        // made while the box is unfocused.
        if (onClickInputListener != null && isOpen) {
            onClickInputListener.onWarningMinInput(mNumText, minDefaultNum);
        }
    }

    /**
     * 达到最大输入数量
     */
    private void warningForMaxInput() {
        // Shows the views again in case a minimum had hidden them, and gives the plus button its
        // disabled background.
        subText.setVisibility(VISIBLE);
        mNumText.setVisibility(VISIBLE);
        addText.setBackgroundResource(R.mipmap.circle_plus_dis);
        if (onClickInputListener != null) {
            // The max case reports the smaller of maxValue and the stock through the stock
            // callback, so listeners get the limit that was reached.
            onClickInputListener.onWarningForInventory(Math.min(maxValue, currentInventory));
        }
    }

    /**
     * 监听输入
     */
    private void warningForInput() {

        // Restores the normal look for a count above the minimum and below the upper bound.
        subText.setVisibility(VISIBLE);
        mNumText.setVisibility(VISIBLE);
        addText.setBackgroundResource(R.mipmap.circle_plus);
    }

    /**
     * 获取缓存的购物车
     */
    public Map<String, StorageItemEntity> getLocalStorageData() {
        // The anonymous TypeToken subclass carries the full generic Map type to
        // ParseUtils.parseJson; onClick handles a null result as an empty cart.
        return (Map<String, StorageItemEntity>) ParseUtils.parseJson(CacheHelper.getInstance().getLocalStorage(),
                new TypeToken<Map<String, StorageItemEntity>>() {
                }.getType());
    }

    public Map<String, StorageItemEntity> getLocalStorageDataPik() {
        // Same parsing as getLocalStorageData, but over the cache used when from is set.
        return (Map<String, StorageItemEntity>) ParseUtils.parseJson(CacheHelper.getInstance().getLocalStoragePik(),
                new TypeToken<Map<String, StorageItemEntity>>() {
                }.getType());
    }

    /**
     * 获取所有商品(包括保鲜和非保鲜)的总数量
     */
    public int getGoodsTotalNum(Map<String, StorageItemEntity> storageItemEntityMaps) {
        // Sums getHasSelectNum over all entries; a null or empty map gives 0, and entries with 2
        // and 3 give 5.
        int totalNum = 0;
        if (storageItemEntityMaps != null && !storageItemEntityMaps.isEmpty()) {

            for (String key : storageItemEntityMaps.keySet()) {
                totalNum = totalNum + storageItemEntityMaps.get(key).getHasSelectNum();
            }

        }
        return totalNum;
    }
}
