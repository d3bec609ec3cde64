/*
 * Turns a list of GridInfo entries into a grid of tappable cells, one child per entry: a TextView
 * for text entries and an InputView (a label plus an EditText) for input entries. setDataSet
 * rebuilds the children in list order, so child index i always matches entry i. On each measure
 * pass, measureWidth fixes itemWidth and maxWidth, measureHeight counts rows with them, and each
 * child is then restyled and sized. onLayout places the children using the same row-packing rule.
 * The selected index curPosition is shared by select, unSelect, onClick, the input focus listener
 * and getSelectValue.
 */
package com.dorvoria.solbenix.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.utils.DimensUtils;
import com.dorvoria.solbenix.utils.LogUtils;
import com.dorvoria.solbenix.utils.PaintUtils;
import com.dorvoria.solbenix.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格控件
 *
 * <p>
 * 两种布局模式：每格等宽等高（按列数均分控件宽度）；
 * 按内容宽度计算所占列数，一行放不下时换行（自动计算控件行数高度）
 */
public class FixedNineGridView extends ViewGroup implements View.OnClickListener {
    /**
     * 固定对齐
     */
    public static final int LAYOUT_MODEL_FIXED = 0x0;
    /**
     * 按内容自适应宽度
     */
    public static final int LAYOUT_MODEL_WRAP = 0x1;


    //选中样式
    private int selectTextColor;
    /**
     * Drawable resource id. It is 0 when the attribute is absent, and setBackgroundResource(0)
     * removes the background.
     */
    private int selectBg;
    //普通样式
    private int normalTextColor;
    private int normalBg;
    //不可选样式（只有TextView类型能用）
    private int unableTextColor;
    private int unableBg;
    //文字大小
    private int textSize;
    //输入框
    private int inputOccupyColumns;
    private int inputHintColor;
    private int inputHintTextSize;
    private String inputHint;
    private String inputFlag;

    /**
     * Defaults to 0. With 0 columns, onMeasure reports 0x0 and onLayout places nothing.
     */
    private int columns;
    /**
     * measureWidth reassigns this on every measure pass, so a value from setItemWidth lasts only
     * until the next measure.
     */
    private int itemWidth;
    /**
     * When left at 0 and the height is not EXACTLY, measureHeight replaces it with a third of
     * itemWidth (itemWidth 330 gives 110), and that value is kept from then on.
     */
    private int itemHeight;
    private int horizontalSpec;
    private int verticalSpec;
    private int layoutModel = LAYOUT_MODEL_FIXED;//布局模式 每格等分
    private int itemPadding = 0;

    /**
     * Index into dataSet and the children; -1 means nothing is selected.
     */
    private int curPosition = -1;

    //需要展示的数据
    private ArrayList<GridInfo> dataSet = null;

    //适用于自适应宽度的布局模式 需要计算最大宽度
    private int maxWidth = 0;

    /**
     * Measures text widths for wrap mode. setTextSize keeps its size in step with textSize.
     */
    private Paint paint;
    private InputMethodManager inputMananger;

    private GridItemClickListener listener;

    public FixedNineGridView(Context context) {
        super(context);
        initView(context, null);
    }

    public FixedNineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public FixedNineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Reads the styled attributes. Without attrs, every field keeps its Java default (0 or null),
     * except the field initializers of layoutModel and itemPadding. It then installs five entries
     * labelled with a fixed prefix plus their index, with index 3 disabled. A later setDataSet
     * call replaces them.
     */
    private void initView(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.FixedNineGridView, 0, 0);
            selectTextColor = typedArray.getColor(R.styleable.FixedNineGridView_fngSelectTextColor, 0);
            selectBg = typedArray.getResourceId(R.styleable.FixedNineGridView_fngSelectBg, 0);
            normalTextColor = typedArray.getColor(R.styleable.FixedNineGridView_fngNormalTextColor, 0);
            normalBg = typedArray.getResourceId(R.styleable.FixedNineGridView_fngNormalBg, 0);
            unableTextColor = typedArray.getColor(R.styleable.FixedNineGridView_fngUnableTextColor, 0);
            unableBg = typedArray.getResourceId(R.styleable.FixedNineGridView_fngUnableBg, 0);
            columns = typedArray.getInt(R.styleable.FixedNineGridView_fngColumns, 0);
            // Both gaps default to 15dp when the attribute is missing.
            horizontalSpec = typedArray.getDimensionPixelSize(R.styleable.FixedNineGridView_fngHorizontalSpec, DimensUtils.dp2px(getContext(), 15));
            verticalSpec = typedArray.getDimensionPixelSize(R.styleable.FixedNineGridView_fngVerticalSpec, DimensUtils.dp2px(getContext(), 15));
            itemHeight = typedArray.getDimensionPixelSize(R.styleable.FixedNineGridView_fngItemHeight, 0);
            textSize = typedArray.getDimensionPixelSize(R.styleable.FixedNineGridView_fngTextSize, DimensUtils.dp2px(getContext(), 12));
            inputOccupyColumns = typedArray.getInteger(R.styleable.FixedNineGridView_fngInputOccupyColumns, 2);
            inputHintColor = typedArray.getColor(R.styleable.FixedNineGridView_fngInputHintColor, 0);
            inputHint = typedArray.getString(R.styleable.FixedNineGridView_fngInputHint);
            inputFlag = typedArray.getString(R.styleable.FixedNineGridView_fngInputFlagValue);
            inputHintTextSize = typedArray.getDimensionPixelSize(R.styleable.FixedNineGridView_fngInputHintTextSize, 0);
            layoutModel = typedArray.getInt(R.styleable.FixedNineGridView_fngLayoutModel, LAYOUT_MODEL_FIXED);
            itemPadding = typedArray.getDimensionPixelSize(R.styleable.FixedNineGridView_fngItemPadding, DimensUtils.dp2px(context, 12));
            typedArray.recycle();
        }
        // Used by InputView to show and hide the soft keyboard.
        inputMananger = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        setFocusable(true);
        setFocusableInTouchMode(true);
        paint = new Paint();
        paint.setTextSize(textSize);
        ArrayList<GridInfo> arrayList = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            arrayList.add(new GridInfo("红色" + i, i != 3));
        }
        setDataSet(arrayList);
    }

    /**
     * measureWidth must run before measureHeight, because measureHeight and the span helpers read
     * the itemWidth and maxWidth it sets. Children are then restyled from curPosition and the
     * enable flag before each is given its computed width.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (columns == 0 || dataSet == null) {
            setMeasuredDimension(0, 0);
            return;
        }

        int realWidth = measureWidth(widthMeasureSpec);
        int realHeight = measureHeight(heightMeasureSpec);

        if (realHeight == 1) {//自定义控件宽度太宽
            LogUtils.E("自定义view太宽");
            setMeasuredDimension(0, 0);
            return;
        }

        // Child i is the view built for entry i, because setDataSet adds the children in list
        // order.
        for (int i = 0; i < dataSet.size(); i++) {
            View child = getChildAt(i);
            if (child != null) {
                //根据选中状态设置样式并测量子View
                GridInfo gridInfo = dataSet.get(i);
                float realItemWidth = getRealItemWidth(gridInfo);
                // Only the background of an input cell changes here; its text colors are set when
                // InputView is built.
                if (gridInfo.isInput()) {
                    ((InputView) child).setBackgroundResource(i == curPosition ? selectBg : normalBg);
                } else {
                    TextView tvChild = (TextView) child;
                    if (i == curPosition) {
                        tvChild.setBackgroundResource(selectBg);
                        tvChild.setTextColor(selectTextColor);
                    } else {
                        // A disabled entry that is not selected keeps the unable style.
                        tvChild.setBackgroundResource(gridInfo.enable ? normalBg : unableBg);
                        tvChild.setTextColor(gridInfo.enable ? normalTextColor : unableTextColor);
                    }
                }

                // A missing LayoutParams is created here. Either way, width and height are
                // overwritten with the computed cell size.
                ViewGroup.LayoutParams lp = child.getLayoutParams();
                if (lp == null) {
                    lp = new ViewGroup.LayoutParams(itemWidth, itemHeight);
                }
                lp.width = (int) realItemWidth;
                lp.height = itemHeight;
                child.setLayoutParams(lp);
                measureChild(child, (int) realItemWidth, itemHeight);
            }
        }
        setMeasuredDimension(realWidth, realHeight);
    }

    /**
     * EXACTLY uses the given width; AT_MOST and UNSPECIFIED both fall back to the screen width.
     * The cell width splits the content width into equal columns. Example: width 1080, no padding,
     * 3 columns, gap 45 gives (1080 - 90) / 3 = 330, using integer division. The returned width
     * includes the padding.
     */
    private int measureWidth(int widthMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);


        int width;
        if (widthSpecMode == MeasureSpec.EXACTLY) {
            width = widthSpecSize;
        } else {
            width = DimensUtils.getScreenWidth(getContext());
        }
        int realWidth = width - getPaddingLeft() - getPaddingRight();
        itemWidth = (realWidth - ((columns - 1) * horizontalSpec)) / columns;
        LogUtils.E("itemWidth=" + itemWidth + ",width=" + width + ",columns=" + columns + ",horizontalSpec=" + horizontalSpec + ",realWidth=" + realWidth);
        maxWidth = realWidth;
        return width;
    }

    //获取当前item占多少列
    private float getUseColumn(GridInfo gridInfo) {
        if (gridInfo.isInput()) {
            return inputOccupyColumns;
        } else {
            if (layoutModel == LAYOUT_MODEL_FIXED) {//每格等宽
                return 1;
            } else {//自适应宽度 得判断内容长度和item长度做对比 根据总列数计算
                // The local itemWidth is the padded text width; this.itemWidth is the grid column
                // width.
                float itemWidth = PaintUtils.getTextWidth(paint, gridInfo.text) + itemPadding * 2;
                if (itemWidth <= this.itemWidth) {
                    return 1;
                } else if (itemWidth >= maxWidth) {
                    return columns;
                } else {//按内容宽度计算占列数
                    return itemWidth / this.itemWidth;
                }
            }
        }
    }


    //获取当前item实际宽度
    private float getRealItemWidth(GridInfo gridInfo) {
        if (gridInfo.isInput()) {
            return legalInput() ? getInputItemWidth() : 0;
        } else {
            if (layoutModel == LAYOUT_MODEL_FIXED) {//每格等宽
                return itemWidth;
            } else {//自适应宽度 得判断内容长度和item长度做对比
                float itemWidth = PaintUtils.getTextWidth(paint, gridInfo.text) + itemPadding * 2;
                if (itemWidth <= this.itemWidth) {
                    return this.itemWidth;
                } else if (itemWidth >= maxWidth) {
                    return maxWidth;
                } else {
                    return itemWidth;
                }
            }
        }
    }

    private int getInputItemWidth() {
        // Includes the gaps the span covers. Example: 2 columns of 330 with gap 45 gives 705.
        return inputOccupyColumns * itemWidth + (inputOccupyColumns - 1) * horizontalSpec;
    }

    /**
     * A span is valid only from 1 up to the total column count.
     */
    private boolean legalInput() {
        return inputOccupyColumns > 0 && inputOccupyColumns <= columns;
    }

    /**
     * EXACTLY uses the given height as it is; in that case a zero itemHeight is not replaced.
     * Otherwise rows are counted greedily: spans are added up, and a cell that pushes the sum past
     * columns starts a new row with its own span. Example: columns 3 and spans 1, 1, 1.43, 1 give
     * sums 1, 2, then 3.43 (new row, reset to 1.43), then 2.43, so 2 rows. Height is rows ×
     * itemHeight plus the row gaps and vertical padding.
     */
    private int measureHeight(int heightMeasureSpec) {
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int realHeight = 0;
        int line = 1;
        if (heightSpecMode == MeasureSpec.EXACTLY) {
            realHeight = heightSpecSize;
        } else {
            if (itemHeight == 0) {
                itemHeight = (int) (itemWidth / 3f);
            }
            float columnCount = 0;
            for (int i = 0; i < dataSet.size(); i++) {
                GridInfo gridInfo = dataSet.get(i);
                // An input with an invalid span is skipped here, just as onLayout skips its zero
                // width, so the row counts agree.
                if (gridInfo.isInput()) {
                    if (!legalInput()) {
                        continue;
                    }
                }
                float useColumn = getUseColumn(gridInfo);
                columnCount += useColumn;
                if (columnCount <= columns) {
                } else {//另起一行
                    columnCount = useColumn;
                    line++;
                }
            }
            realHeight = line * itemHeight + (line - 1) * verticalSpec + getPaddingTop() + getPaddingBottom();
        }
        LogUtils.E("" + "itemHeight=" + itemHeight + ",height=" + realHeight + ",row=" + line + ",verticalSpec=" + verticalSpec);
        return realHeight;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (dataSet == null || columns == 0) {
            return;
        }
        int left = getPaddingLeft();
        int top = getPaddingTop();

        float columnCount = 0;
        for (int i = 0; i < dataSet.size(); i++) {
            View child = getChildAt(i);
            GridInfo gridInfo = dataSet.get(i);
            float realItemWidth = getRealItemWidth(gridInfo);
            // A zero-width cell does not count toward the columns and is never given a position.
            if (realItemWidth == 0) {
                continue;
            }
            columnCount += getUseColumn(gridInfo);
            if (columnCount <= columns) {//同一行
                child.layout(left, top, (int) (left + realItemWidth), top + itemHeight);
                left += realItemWidth + horizontalSpec;
            } else {//另起一行
                columnCount = getUseColumn(gridInfo);
                left = getPaddingLeft();
                top += (itemHeight + verticalSpec);
                child.layout(left, top, (int) (left + realItemWidth), top + itemHeight);
                left += realItemWidth + horizontalSpec;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * A null or empty list is ignored and the current cells stay. Otherwise the entries are copied
     * into this view's own list, every child is rebuilt, and the selection resets. If several
     * entries have select set, the last one wins.
     */
    public void setDataSet(List<GridInfo> dataSet) {
        if (dataSet == null || dataSet.isEmpty()) {
            return;
        }
        if (this.dataSet == null) {
            this.dataSet = new ArrayList<>();
        }
        this.dataSet.clear();
        this.dataSet.addAll(dataSet);
        removeAllViews();//清空之前的View
        curPosition = -1;
        for (int i = 0; i < this.dataSet.size(); i++) {
            GridInfo gridInfo = this.dataSet.get(i);
            if (gridInfo.select) {//默认选中
                curPosition = i;
            }
            if (gridInfo.isInput()) {
                InputView inputView = new InputView(getContext());
                inputView.setOnClickListener(this);
                // Both the container and its EditText carry the index tag and route clicks to
                // onClick, so a tap on either selects the cell.
                inputView.setTag(i);
                inputView.etInput.setTag(i);
                inputView.etInput.setOnClickListener(this);
                inputView.setOnClickListener(this);
                // The WRAP_CONTENT width is temporary; onMeasure replaces it with the computed
                // cell width.
                addView(inputView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, itemHeight));
            } else {
                TextView tv = new TextView(getContext());
                tv.setGravity(Gravity.CENTER);
                tv.setBackgroundResource(normalBg);
                tv.setTextColor(normalTextColor);
                // Text longer than two lines is shortened in the middle by the ellipsize setting
                // below.
                tv.setMaxLines(2);
                if (!gridInfo.enable) {//设置项的灰显
                    tv.setBackgroundResource(unableBg);
                    tv.setTextColor(unableTextColor);
                }
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                tv.setText(gridInfo.text);
                tv.setTag(i);
                tv.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                tv.setPadding(itemPadding, 0, itemPadding, 0);
                tv.setOnClickListener(this);
                addView(tv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, itemHeight));
            }
        }
    }

    /**
     * 设置选中
     */
    public void select(int position) {
        if (position < 0 || position >= dataSet.size()) {
            return;
        }
        GridInfo gridInfo = dataSet.get(position);
        if (curPosition >= 0 && curPosition < getChildCount()) {
            unSelect();
        }
        if (gridInfo.isInput()) {
            // For an input cell, selecting means focusing its EditText and opening the keyboard;
            // the focus listener supplies the highlight.
            InputView inputView = (InputView) getChildAt(position);
            inputView.gainFocus();
        } else {
            TextView tvChild = (TextView) getChildAt(position);
            tvChild.setBackgroundResource(selectBg);
            tvChild.setTextColor(selectTextColor);
        }
        curPosition = position;
    }

    public void unSelect() {
        unSelect(curPosition);
    }

    /**
     * Restores the normal look, or removes focus and hides the keyboard for an input cell.
     * curPosition is left unchanged; callers set it.
     */
    public void unSelect(int position) {
        if (position < 0 || position >= dataSet.size()) {
            return;
        }
        if (getChildAt(position) instanceof TextView) {
            TextView tvChild = (TextView) getChildAt(position);
            tvChild.setBackgroundResource(normalBg);
            tvChild.setTextColor(normalTextColor);
        } else {
            InputView inputView = (InputView) getChildAt(position);
            inputView.lossFocus();
        }
    }

    /**
     * The style setters below only store values. Existing cells pick up the new select, normal and
     * unable styles on the next onMeasure, which reapplies them.
     */
    public void setSelectTextColor(int selectTextColor) {
        this.selectTextColor = selectTextColor;
    }

    public void setSelectBg(int selectBg) {
        this.selectBg = selectBg;
    }

    public void setNormalTextColor(int normalTextColor) {
        this.normalTextColor = normalTextColor;
    }

    public void setNormalBg(int normalBg) {
        this.normalBg = normalBg;
    }

    public void setUnableTextColor(int unableTextColor) {
        this.unableTextColor = unableTextColor;
    }

    public void setUnableBg(int unableBg) {
        this.unableBg = unableBg;
    }

    /**
     * Already-built TextViews keep their old size; the paint is updated so later wrap-mode
     * measuring uses the new size.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        paint.setTextSize(textSize);
    }

    public void setInputOccupyColumns(int inputOccupyColumns) {
        this.inputOccupyColumns = inputOccupyColumns;
    }

    /**
     * The input setters affect only InputViews built by later setDataSet calls, because the values
     * are read when InputView is constructed.
     */
    public void setInputHintColor(int inputHintColor) {
        this.inputHintColor = inputHintColor;
    }

    public void setInputHintTextSize(int inputHintTextSize) {
        this.inputHintTextSize = inputHintTextSize;
    }

    public void setInputHint(String inputHint) {
        this.inputHint = inputHint;
    }

    public void setInputFlag(String inputFlag) {
        this.inputFlag = inputFlag;
    }

    /**
     * Used from the next measure pass onward; nothing here requests a new layout.
     */
    public void setColumns(int columns) {
        this.columns = columns;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    public void setHorizontalSpec(int horizontalSpec) {
        this.horizontalSpec = horizontalSpec;
    }

    public void setVerticalSpec(int verticalSpec) {
        this.verticalSpec = verticalSpec;
    }

    public void setLayoutModel(int layoutModel) {
        this.layoutModel = layoutModel;
    }

    public void setItemPadding(int itemPadding) {
        this.itemPadding = itemPadding;
    }

    public void setListener(GridItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only views tagged with an Integer index are handled. Taps on the cell that is already
     * selected, or on a disabled entry, do nothing. Otherwise the cell is selected and the
     * listener gets the entry's text, even for an input cell.
     */
    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (!(tag instanceof Integer)) {
            return;
        }
        int clickPosition = Integer.parseInt("" + tag);
        if (clickPosition < 0 || clickPosition >= getChildCount() || clickPosition == curPosition) {
            return;
        }
        GridInfo gridInfo = dataSet.get(clickPosition);
        if (!gridInfo.enable) {
            return;
        }
        select(clickPosition);
        if (listener != null) {
            listener.onGridItemClick(gridInfo.text, clickPosition);
        }
    }

    /**
     * Returns the label of a text cell or the typed content of an input cell, together with its
     * index. Returns null when nothing is selected.
     */
    public GridSelectInfo getSelectValue() {
        if (curPosition >= 0 && curPosition < getChildCount()) {
            View child = getChildAt(curPosition);
            if (child instanceof TextView) {
                return new GridSelectInfo(((TextView) child).getText() + "", curPosition);
            } else {
                InputView inputView = (InputView) child;
                return new GridSelectInfo(inputView.getValue(), curPosition);
            }
        }
        return null;
    }

    public interface GridItemClickListener {
        void onGridItemClick(String data, int position);
    }

    /**
     * A horizontal row holding a flag label and an EditText. It copies the outer view's colors,
     * sizes and hint when it is constructed.
     */
    private class InputView extends LinearLayout {
        private EditText etInput;

        public InputView(Context context) {
            super(context);
            initView();
        }

        private void initView() {
            setFocusable(true);
            setFocusableInTouchMode(true);
            setOrientation(LinearLayout.HORIZONTAL);
            setGravity(Gravity.CENTER_VERTICAL);

            TextView tvFlag = new TextView(getContext());
            tvFlag.setText(inputFlag);
            // The label and the typed text both use the selected text color.
            tvFlag.setTextColor(selectTextColor);
            tvFlag.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            LayoutParams llFlag = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            llFlag.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dp_12);
            llFlag.rightMargin = getResources().getDimensionPixelOffset(R.dimen.dp_12);
            addView(tvFlag, llFlag);

            etInput = new EditText(getContext());
            etInput.setHintTextColor(inputHintColor);
            // The hint is wrapped in an absolute-size span of inputHintTextSize pixels, so the
            // hint can differ in size from the typed text.
            if (inputHint != null) {
                SpannableString ss = new SpannableString(inputHint);
                int inputHintSize = inputHintTextSize;
                AbsoluteSizeSpan asp = new AbsoluteSizeSpan(inputHintSize, false);
                ss.setSpan(asp, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                etInput.setHint(ss);
            }
            etInput.setTextColor(selectTextColor);
            etInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            etInput.setBackground(null);
            etInput.setGravity(Gravity.CENTER_VERTICAL);
            // On gaining focus, the previous cell is unselected before curPosition is set to this
            // cell's tag. The reverse order would unselect this cell and drop its focus.
            etInput.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        setBackgroundResource(selectBg);
                        unSelect();
                        curPosition = StringUtils.toInt("" + getTag());
                    } else {
                        setBackgroundResource(normalBg);
                    }
                }
            });
            // Zero width with weight 1 lets the EditText fill the space left after the flag.
            LayoutParams etInputLl = new LayoutParams(0, LayoutParams.MATCH_PARENT);
            etInputLl.weight = 1;
            addView(etInput, etInputLl);
        }

        private String getValue() {
            if (etInput != null) {
                return etInput.getText().toString();
            }
            return null;
        }

        /**
         * Making the EditText unfocusable means a later tap is delivered as a click to onClick,
         * and gainFocus turns focusability back on.
         */
        private void lossFocus() {
            if (etInput != null) {
                etInput.clearFocus();
                etInput.setFocusable(false);
                if (inputMananger.isActive()) {
                    inputMananger.hideSoftInputFromWindow(etInput.getWindowToken(), 0); // 隐藏键盘
                }
            }
        }

        /**
         * The keyboard request is posted, so it runs on a later turn of the UI thread instead of
         * inside this call.
         */
        private void gainFocus() {
            if (etInput != null) {
                etInput.setFocusable(true);
                etInput.setFocusableInTouchMode(true);
                etInput.requestFocus();
                post(new Runnable() {
                    @Override
                    public void run() {
                        inputMananger.showSoftInput(etInput, 0); // 显示键盘
                    }
                });
            }
        }
    }

    /**
     * Returned by getSelectValue: the shown or typed value and its index.
     */
    public static class GridSelectInfo {
        public String value;
        public int position;

        public GridSelectInfo(String value, int position) {
            this.value = value;
            this.position = position;
        }
    }

    /**
     * The constructor leaves type at TYPE_TEXT and select at false; the public fields must be set
     * directly to make an input cell or a preselected cell.
     */
    public static class GridInfo {
        public static final int TYPE_TEXT = 0x0;
        public static final int TYPE_INPUT = 0x1;
        public String text;
        public boolean enable;
        public int type;
        public String key;
        public boolean select;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public GridInfo(String text, boolean enable) {
            this.text = text;
            this.enable = enable;
        }

        /**
         * Private, but the enclosing view can still call it because nested class members are
         * accessible to it.
         */
        private boolean isInput() {
            return type == TYPE_INPUT;
        }
    }
}
