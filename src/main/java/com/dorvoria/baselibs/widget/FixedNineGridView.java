/*
 * Shows a list of GridInfo options as a grid of child views: a centred TextView for each plain
 * option and an InputView (a flag label plus an EditText) for each input option. setDataSet
 * rebuilds the children in the same order as the data, tagging each with its index. onMeasure
 * derives itemWidth from the available width and the column count, counts rows by summing the
 * column share of each item, and restyles each child for its selected or enabled state. onLayout
 * repeats the same column accounting to place children left to right, starting a new row when the
 * running count passes columns. curPosition is the selection shared by select, unSelect, onClick,
 * getSelectValue and the input's focus listener.
 */
package com.dorvoria.baselibs.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvoria.baselibs.R;
import com.dorvoria.baselibs.utils.DensityUtil;
import com.dorvoria.baselibs.utils.KLog;
import com.dorvoria.baselibs.utils.PaintUtils;
import com.dorvoria.baselibs.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :固定列数的网格选项控件，慎用wrap_content
 */

public class FixedNineGridView extends ViewGroup implements View.OnClickListener {


    public static final int LAYOUT_MODEL_FIXED = 0;
    public static final int LAYOUT_MODEL_WRAP = 1;

    /**
     * View布局模式
     * LAYOUT_MODEL_FIXED 0：所有控件都等分一行的宽度
     * LAYOUT_MODEL_WRAP 1：每个控件按文字的宽度排版，最小为单列宽度，最大为一行宽度
     */
    private int layoutModel = LAYOUT_MODEL_FIXED;

    /**
     * 单个item的padding
     */
    private int itemPadding = 0;


    /**
     * Colours are ARGB values read with getColor, while the three *Bg fields are drawable resource
     * ids passed to setBackgroundResource.
     */
    private int selectTextColor;
    private int selectSubTextColor;
    private int selectBg;
    private int normalTextColor;
    private int normalSubTextColor;
    private int normalBg;
    private int unableTextColor;
    private int unableBg;
    /**
     * Text sizes are in pixels and are applied with COMPLEX_UNIT_PX.
     */
    private int textSize;
    private int subTextSize;
    /**
     * Number of columns an input cell spans; it is drawn only when it lies in 1..columns (see
     * legalInput).
     */
    private int inputOccupyColumns;
    private int inputHintColor;
    private String inputHint;
    private String inputFlag;
    private int inputHintTextSize;

    /**
     * Zero means nothing is measured or laid out, so a grid built without attributes stays 0x0
     * until setColumns is called.
     */
    private int columns;
    /**
     * Width of one single-column cell, recomputed on every measureWidth pass.
     */
    private int itemWidth;

    /**
     * Zero from attributes means measureHeight derives it as itemWidth / 3 when the height is not
     * EXACTLY.
     */
    private int itemHeight;
    private int horizontalSpec;
    private int verticalSpec;
    private ArrayList<GridInfo> dataSet;
    /**
     * Index into dataSet and the child list of the selected cell; -1 means nothing is selected.
     */
    private int curPosition = -1;
    /**
     * 每行的最大宽度，限定itemwidth超出的不再扩大
     */
    private int maxWidth = 0;
    /**
     * Receives the text and index of an enabled cell after it is selected by a click.
     */
    private GridItemClickListener listener;

    /**
     * Each constructor goes through initView; without an AttributeSet every styled field keeps its
     * Java default of zero or null.
     */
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

    private Paint paint;//取布局的文字宽度

    /**
     * Reads the styleable attributes with fallbacks of 15dp for both spacings, 12dp for both text
     * sizes, 6dp item padding and 2 input columns, then prepares the paint used to measure text
     * widths.
     */
    private void initView(Context context, AttributeSet attrs) {
        dataSet = null;
        if (attrs != null) {
            TypedArray tArray = context.obtainStyledAttributes(attrs, R.styleable.FixedNineGridView, 0, 0);
            selectTextColor = tArray.getColor(R.styleable.FixedNineGridView_fngSelectTextColor, 0);
            selectBg = tArray.getResourceId(R.styleable.FixedNineGridView_fngSelectBg, 0);
            normalTextColor = tArray.getColor(R.styleable.FixedNineGridView_fngNormalTextColor, 0);
            normalBg = tArray.getResourceId(R.styleable.FixedNineGridView_fngNormalBg, 0);
            unableTextColor = tArray.getColor(R.styleable.FixedNineGridView_fngUnableTextColor, 0);
            unableBg = tArray.getResourceId(R.styleable.FixedNineGridView_fngUnableBg, 0);
            columns = tArray.getInt(R.styleable.FixedNineGridView_fngColumns, 0);
            horizontalSpec = tArray.getDimensionPixelSize(R.styleable.FixedNineGridView_fngHorizontalSpec, DensityUtil.dip2px(getContext(), 15));
            verticalSpec = tArray.getDimensionPixelSize(R.styleable.FixedNineGridView_fngVerticalSpec, DensityUtil.dip2px(getContext(), 15));
            itemHeight = tArray.getDimensionPixelSize(R.styleable.FixedNineGridView_fngItemHeight, 0);
            textSize = tArray.getDimensionPixelSize(R.styleable.FixedNineGridView_fngTextSize, DensityUtil.dip2px(getContext(), 12));
            inputOccupyColumns = tArray.getInteger(R.styleable.FixedNineGridView_fngInputOccupyColumns, 2);
            inputHintColor = tArray.getColor(R.styleable.FixedNineGridView_fngInputHintColor, 0);
            inputHint = tArray.getString(R.styleable.FixedNineGridView_fngInputHint);
            inputFlag = tArray.getString(R.styleable.FixedNineGridView_fngInputFlagValue);
            inputHintTextSize = tArray.getDimensionPixelSize(R.styleable.FixedNineGridView_fngInputHintTextSize, 0);
            layoutModel = tArray.getInt(R.styleable.FixedNineGridView_fngLayoutModel, LAYOUT_MODEL_FIXED);
            itemPadding = tArray.getDimensionPixelSize(R.styleable.FixedNineGridView_fngItemPadding, DensityUtil.dip2px(context, 6));
            selectSubTextColor = tArray.getColor(R.styleable.FixedNineGridView_fngSelectSubTextColor, 0);
            normalSubTextColor = tArray.getColor(R.styleable.FixedNineGridView_fngNormalSubTextColor, 0);
            subTextSize = tArray.getDimensionPixelSize(R.styleable.FixedNineGridView_fngSubTextSize, DensityUtil.dip2px(getContext(), 12));
            tArray.recycle();
        }
        // Kept for InputView, which shows and hides the soft keyboard through it.
        inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        setFocusable(true);
        setFocusableInTouchMode(true);

        // The paint shares textSize so that PaintUtils widths in wrap mode match the text the
        // cells draw.
        paint = new Paint();
        paint.setTextSize(textSize);

        //test
        ArrayList<GridInfo> infos = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            GridInfo info = new GridInfo("红色" + i, i != 3);
            infos.add(info);
        }
        setDataSet(infos);
    }

    /**
     * measureWidth has to run before measureHeight because the height and every item width depend
     * on the itemWidth it computes.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (columns == 0 || dataSet == null) {
            setMeasuredDimension(0, 0);
            return;
        }
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        if (height == 1) {
            KLog.i("自定义view太宽");
            setMeasuredDimension(0, 0);
            return;
        }
        // Children were added in dataSet order, so child i is styled and sized from
        // dataSet.get(i).
        for (int i = 0; i < dataSet.size(); i++) {
            View childView = getChildAt(i);
            if (childView == null) {
                continue;
            }
            GridInfo info = dataSet.get(i);
            // Zero for an input cell whose column span is out of range, which onLayout then skips.
            float width1 = getRealItemWidth(info);
            // Input cells only swap their background here; their text colours are fixed when the
            // InputView is built.
            if (info.isInput()) {
                InputView inputView = (InputView) childView;
                inputView.setBackgroundResource(i == curPosition ? selectBg : normalBg);
            } else {
                TextView textView = (TextView) childView;
                if (i == curPosition) {//选中
                    textView.setBackgroundResource(selectBg);
                    textView.setTextColor(selectTextColor);
                    if (info.hasSub()) {
                        // For text "ab" and sub "cd" the target is "ab\ncd" (length 5): the main
                        // spans cover [0,2), the newline at 2 gets no span, and the sub spans
                        // cover [3,5).
                        final String target = info.text + "\n" + info.subText;
                        final SpannableString ss = new SpannableString(target);
                        final int textLength = info.text == null ? 0 : info.text.length();
                        ss.setSpan(new AbsoluteSizeSpan(textSize), 0, textLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        ss.setSpan(new ForegroundColorSpan(selectTextColor), 0, textLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        int subLength = target.length();
                        ss.setSpan(new AbsoluteSizeSpan(subTextSize), textLength + 1, subLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        ss.setSpan(new ForegroundColorSpan(selectSubTextColor), textLength + 1, subLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        textView.setText(ss);
                    }
                } else {//未选中
                    // Unselected cells use the unable colours whenever enable is false, including
                    // for the sub text.
                    textView.setBackgroundResource(info.enable ? normalBg : unableBg);
                    textView.setTextColor(info.enable ? normalTextColor : unableTextColor);
                    if (info.hasSub()) {
                        final String target = info.text + "\n" + info.subText;
                        final SpannableString ss = new SpannableString(target);
                        final int textLength = info.text == null ? 0 : info.text.length();
                        ss.setSpan(new AbsoluteSizeSpan(textSize), 0, textLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        ss.setSpan(new ForegroundColorSpan(info.enable ? normalTextColor : unableTextColor), 0, textLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        int subLength = target.length();
                        ss.setSpan(new AbsoluteSizeSpan(subTextSize), textLength + 1, subLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        ss.setSpan(new ForegroundColorSpan(info.enable ? normalSubTextColor : unableTextColor), textLength + 1, subLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        textView.setText(ss);
                    }
                }
            }
            // Setting lp.width and lp.height to fixed sizes makes measureChild give the child
            // EXACTLY these sizes, whatever the parent spec. The float width is truncated, so
            // 436.7 becomes 436.
            LayoutParams lp = childView.getLayoutParams();
            if (lp == null) {
                lp = new LayoutParams(itemWidth, itemHeight);
            }
            lp.width = (int) width1;
            lp.height = itemHeight;
            childView.setLayoutParams(lp);
            measureChild(childView,
                    (int) width1,
                    itemHeight);
        }
        setMeasuredDimension(width, height);
    }

    /**
     * Any mode other than EXACTLY falls back to the phone width. For example, a width of 1080 with
     * no padding, 4 columns and a spacing of 45 gives realWidth 1080 and itemWidth (1080 - 135) /
     * 4 = 236, with the remainder dropped.
     */
    private int measureWidth(int widthMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (widthSpecMode != MeasureSpec.EXACTLY) {
            width = DensityUtil.getPhoneWidth(getContext());
        }
        int realWidth = width - getPaddingLeft() - getPaddingRight();
        itemWidth = (realWidth - horizontalSpec * (columns - 1)) / columns;
        KLog.i("itemWidth=" + itemWidth + ",width=" + width + ",columns=" + columns + ",horizontalSpec=" + horizontalSpec + ",realWidth=" + realWidth);
        // maxWidth is the full content width, so a wrap-mode cell never grows wider than one row.
        maxWidth = realWidth;
        return width;
    }

    /**
     * getUseColumn
     * 获取需要占几列，layoutModel=固定等分宽,返回1
     * layoutModel = wrap_content,按文字刚好适合的宽
     */
    private float getUseColumn(GridInfo info) {
        if (info.isInput()) {
            return inputOccupyColumns;
        }
        // Fixed mode always gives one column per text cell, whatever the text length.
        if (layoutModel == LAYOUT_MODEL_FIXED) {
            return 1.0f;
        }
        // Wrap mode converts the padded text width into a fractional span. With itemWidth 236,
        // maxWidth 1080, text 400 and itemPadding 18, the width is 436, giving 436 / 236 ≈ 1.85
        // columns; 1080 or more gives the whole row.
        float width = PaintUtils.getTextWidth(paint, info.text);
        width += itemPadding * 2;
        float column = 1.0f;
        if (width > itemWidth) {
            if (width >= maxWidth) {
                column = columns;
            } else {
                column = Math.min(width / itemWidth, columns);
            }
        }
        return column;
    }

    /**
     * Pixel width of a cell. An input spans its columns plus the gaps between them (2 columns at
     * 236 with a spacing of 45 gives 517), and a wrap-mode text cell is its padded text width
     * clamped to the range itemWidth..maxWidth.
     */
    private float getRealItemWidth(GridInfo info) {
        float result = 0;
        if (info.isInput()) {
            if (legalInput()) {
                result = itemWidth * inputOccupyColumns + horizontalSpec * (inputOccupyColumns - 1);
            }
        } else {
            if (layoutModel == LAYOUT_MODEL_FIXED) {
                result = itemWidth;
            } else {
                float width = PaintUtils.getTextWidth(paint, info.text);
                width += itemPadding * 2;
                if (width <= itemWidth) {
                    result = itemWidth;
                } else if (width >= maxWidth) {
                    result = maxWidth;
                }else {
                    result = width;
                }
            }
        }
        return result;
    }

    private int getInputItemWidth() {
        return itemWidth * inputOccupyColumns + horizontalSpec * (inputOccupyColumns - 1);
    }

    /**
     * An input spanning zero, a negative count or more columns than exist is treated as absent by
     * the width, row and layout passes.
     */
    private boolean legalInput() {
        return inputOccupyColumns > 0 && inputOccupyColumns <= columns;
    }

    /**
     * An EXACTLY height is returned unchanged and leaves itemHeight as configured; otherwise the
     * height follows from counting rows.
     */
    private int measureHeight(int heightMeasureSpec) {
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);//布局中声明的高度的模式
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (heightSpecMode != MeasureSpec.EXACTLY) {
            // For example, an itemWidth of 236 gives an itemHeight of 78.
            if (itemHeight == 0) {
                itemHeight = (int) (itemWidth / 3.0f);
            }
            int row = 1;//所占用的行数
            float countColumn = 0;
            for (int i = 0; i < dataSet.size(); i++) {
                GridInfo info = dataSet.get(i);
                // An out-of-range input uses no columns, which matches onLayout skipping
                // zero-width cells.
                if (info.isInput()) {
                    if (!legalInput()) {
                        continue;
                    }
                }
                float inputColumns = getUseColumn(info);
                countColumn += inputColumns;
                // A row may be filled exactly: four one-column items with columns 4 sum to 4 and
                // stay on one row, while a fifth pushes the sum to 5, opens row 2 and resets the
                // count to that item's share.
                if (countColumn <= columns) {
                    continue;
                } else {
                    row++;
                    countColumn = inputColumns;
                }
            }
            // Gaps are counted only between rows, so 2 rows of 78 with a spacing of 45 give 201
            // plus the vertical padding.
            height = row * itemHeight + (row - 1) * verticalSpec + getPaddingTop() + getPaddingBottom();
        }
        return height;
    }


    /**
     * Must follow the same column accounting as measureHeight, or cells would land outside the
     * measured height.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (dataSet == null || columns == 0) {
            return;
        }
        // Positions are relative to this view, so layout starts at the padding and ignores l and
        // t.
        int start_left = 0 + getPaddingLeft();
        int start_top = 0 + getPaddingTop();
        float countColumn = 0;//已经用掉几列

        for (int i = 0; i < dataSet.size(); i++) {
            View view = getChildAt(i);
            GridInfo info = dataSet.get(i);
            float width = getRealItemWidth(info);
            // Skipped cells do not advance the column count or the x position.
            if (width == 0) {
                continue;
            }
            countColumn += getUseColumn(info);
            if (countColumn <= columns) {
                view.layout(start_left, start_top, (int) (start_left + width), start_top + itemHeight);
                start_left += (width + horizontalSpec);//下一个item开始的left
            } else {
                // The overflowing item starts the new row, so the count restarts at its own share
                // rather than at zero.
                countColumn = getUseColumn(info);//新开一行
                start_top += (itemHeight + verticalSpec);
                start_left = 0 + getPaddingLeft();
                view.layout(start_left, start_top, (int) (start_left + width), start_top + itemHeight);
                start_left += (width + horizontalSpec);//下一个item开始的left
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * A null or empty list is ignored and keeps the current children. Any other list replaces the
     * data and every child, and the selection becomes the last item whose select flag is set.
     */
    public void setDataSet(List<GridInfo> dataSet) {
        if (dataSet != null && !dataSet.isEmpty()) {
            if (this.dataSet == null) {
                this.dataSet = new ArrayList<>();
            }
            this.dataSet.clear();
            this.dataSet.addAll(dataSet);
            // Children are rebuilt so that child index i stays paired with dataSet index i, which
            // measure, layout and click handling rely on.
            removeAllViews();
            curPosition = -1;
            for (int i = 0; i < this.dataSet.size(); i++) {
                GridInfo info = this.dataSet.get(i);
                if (info.select) {
                    curPosition = i;
                }
                // Both the container and its EditText carry the index tag and this listener, so a
                // tap on either reaches onClick with the same position.
                if (info.isInput()) {
                    InputView inputView = new InputView(getContext());
                    inputView.setOnClickListener(this);
                    inputView.setTag(i);
                    inputView.etInput.setTag(i);
                    inputView.etInput.setOnClickListener(this);
                    inputView.setOnClickListener(this);
                    // The width given here is replaced during onMeasure by the computed cell
                    // width.
                    addView(inputView, new LayoutParams(LayoutParams.WRAP_CONTENT, itemHeight));
                } else {
                    TextView t = new TextView(getContext());
                    t.setGravity(Gravity.CENTER);
                    t.setBackgroundResource(normalBg);
                    // Two lines leave room for the main text and a sub text separated by a
                    // newline.
                    t.setMaxLines(2);
                    TextPaint paint = t.getPaint();
                    paint.setFakeBoldText(true);
                    if (!info.enable) {
                        t.setBackgroundResource(unableBg);
                        t.setTextColor(unableTextColor);
                    }
                    t.setTextColor(normalTextColor);
                    t.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    if (!info.hasSub()) {
                        t.setText(info.text);
                    } else {
                        final String target = info.text + "\n" + info.subText;
                        final SpannableString ss = new SpannableString(target);
                        final int textLength = info.text == null ? 0 : info.text.length();
                        ss.setSpan(new AbsoluteSizeSpan(textSize), 0, textLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        ss.setSpan(new ForegroundColorSpan(info.enable ? normalTextColor : unableTextColor), 0, textLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        int subLength = target.length();
                        ss.setSpan(new AbsoluteSizeSpan(subTextSize), textLength + 1, subLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        ss.setSpan(new ForegroundColorSpan(info.enable ? normalSubTextColor : unableTextColor), textLength + 1, subLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        t.setText(ss);
                    }
                    t.setTag(i);
                    // Text too long for two lines is shortened in the middle.
                    t.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                    t.setPadding(itemPadding, 0, itemPadding, 0);
                    t.setOnClickListener(this);
                    addView(t, new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, itemHeight));
                }
            }
        }
    }

    /**
     * Indices outside the data are ignored. The previous cell is restyled first so that only one
     * cell shows as selected, and the index is stored last.
     */
    public void select(int position) {
        if (position < 0 || position >= dataSet.size()) {
            return;
        }
        GridInfo info = dataSet.get(position);
        if (curPosition >= 0 && curPosition < getChildCount()) {
            unSelect();
        }
        if (info.isInput()) {
            InputView inputView = (InputView) getChildAt(position);
            // Giving focus to the EditText also fires its focus listener, which sets the selected
            // background.
            inputView.gainFocus();
        } else {
            TextView item = (TextView) getChildAt(position);
            item.setBackgroundResource(selectBg);
            item.setTextColor(selectTextColor);
            if (info.hasSub()) {
                final String target = info.text + "\n" + info.subText;
                final SpannableString ss = new SpannableString(target);
                final int textLength = info.text == null ? 0 : info.text.length();
                ss.setSpan(new AbsoluteSizeSpan(textSize), 0, textLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(selectTextColor), 0, textLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                int subLength = target.length();
                ss.setSpan(new AbsoluteSizeSpan(subTextSize), textLength + 1, subLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(selectSubTextColor), textLength + 1, subLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                item.setText(ss);
            }
        }
        curPosition = position;
    }

    /**
     * Restyles the current cell and then clears the index, so a later select finds no previous
     * cell.
     */
    public void unSelect() {
        unSelect(curPosition);
        curPosition = -1;
    }

    /**
     * Chooses the branch by the child's view type rather than GridInfo.type. The text branch
     * always applies the normal colours, and the stored index is left unchanged.
     */
    public void unSelect(int position) {
        if (position < 0 || position >= dataSet.size()) {
            return;
        }
        GridInfo info = dataSet.get(position);
        if (getChildAt(position) instanceof TextView) {
            TextView item = (TextView) getChildAt(position);
            item.setBackgroundResource(normalBg);
            item.setTextColor(normalTextColor);
            if (info.hasSub()) {
                final String target = info.text + "\n" + info.subText;
                final SpannableString ss = new SpannableString(target);
                final int textLength = info.text == null ? 0 : info.text.length();
                ss.setSpan(new AbsoluteSizeSpan(textSize), 0, textLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(normalTextColor), 0, textLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                int subLength = target.length();
                ss.setSpan(new AbsoluteSizeSpan(subTextSize), textLength + 1, subLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(normalSubTextColor), textLength + 1, subLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                item.setText(ss);
            }
        } else {
            InputView inputView = (InputView) getChildAt(position);
            // Clearing focus fires the input's focus listener, which restores normalBg.
            inputView.lossFocus();
        }
    }

    /**
     * Style setters only store the value, so they show up at the next measure pass or when views
     * are next rebuilt.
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
     * Also updates the measuring paint so that wrap-mode widths follow the new size.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        paint.setTextSize(textSize);
    }

    public void setInputOccupyColumns(int inputOccupyColumns) {
        this.inputOccupyColumns = inputOccupyColumns;
    }

    /**
     * The input settings are read when an InputView is built, so they reach only views created by
     * a later setDataSet.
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
     * measureWidth divides by this value, and onMeasure and onLayout do nothing while it is 0.
     */
    public void setColumns(int columns) {
        this.columns = columns;
    }

    /**
     * Overwritten by measureWidth on the next measure pass.
     */
    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    /**
     * Applied to the layout params of every child on the next onMeasure.
     */
    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    public void setHorizontalSpec(int horizontalSpec) {
        this.horizontalSpec = horizontalSpec;
    }

    public void setVerticalSpec(int verticalSpec) {
        this.verticalSpec = verticalSpec;
    }

    /**
     * Expects LAYOUT_MODEL_FIXED or LAYOUT_MODEL_WRAP; any other value is handled like wrap mode
     * by the width methods.
     */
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
     * Views without an Integer tag are ignored. Tapping the selected cell again does nothing, and
     * disabled cells are neither selected nor reported.
     */
    @Override
    public void onClick(View v) {
        Object ss = v.getTag();
        if (!(ss instanceof Integer)) {
            return;
        }
        int position = Integer.parseInt(ss + "");
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        if (position == curPosition) {//已选中
            return;
        }
        GridInfo info = dataSet.get(position);
        if (info.enable) {
            select(position);
            if (listener != null) {
                listener.onGridItemClick(info.text, position);
            }
        }
    }

    /**
     * Returns null when nothing is selected. A text cell reports its displayed text, which
     * includes "\n" and the sub text when present, and an input cell reports what was typed.
     */
    public GridSelectInfo getSelectValue() {
        if (curPosition < 0 || curPosition >= getChildCount()) {
            return null;
        }
        View childView = getChildAt(curPosition);
        if (childView instanceof TextView) {
            return new GridSelectInfo(((TextView) childView).getText() + "", curPosition);
        } else {
            InputView v = (InputView) childView;
            return new GridSelectInfo(v.getValue(), curPosition);
        }
    }

    /**
     * Value and index pair returned by getSelectValue.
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
     * Data for one cell. text is always shown, subText adds a second line when it is not empty,
     * and select marks the initial selection.
     */
    public static class GridInfo {
        public static final int TYPE_TEXT = 0;
        public static final int TYPE_INPUT = 1;

        public GridInfo(String text, boolean enable) {
            this.text = text;
            this.enable = enable;
        }

        /**
         * 主显示文本
         */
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

        public String text;//界面显示内容
        public String key;
        public String subText;//副文本，显示在第二行
        public boolean select;//是否默认选中
        public boolean enable;//是否可选
        /**
         * TYPE_INPUT turns the cell into an editable InputView instead of a TextView.
         */
        public int type = TYPE_TEXT;//是否自己输入

        private boolean isInput() {
            return type == TYPE_INPUT;
        }

        private boolean hasSub() {
            return !TextUtils.isEmpty(subText);
        }
    }


    private InputMethodManager inputManager;

    /**
     * Row made of the inputFlag label and an EditText that takes the remaining width through a
     * weight of 1.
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

            TextView tvTag = new TextView(getContext());
            tvTag.setText(inputFlag);
            tvTag.setTextColor(selectTextColor);
            tvTag.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dp_12);
            lp.rightMargin = getResources().getDimensionPixelOffset(R.dimen.dp_12);
            addView(tvTag, lp);

            etInput = new EditText(getContext());
            etInput.setHintTextColor(inputHintColor);
            // The hint gets its own absolute pixel size through a span, independent of the input
            // text size.
            if (inputHint != null) {
                SpannableString ssHint = new SpannableString(inputHint);
                AbsoluteSizeSpan ass = new AbsoluteSizeSpan(inputHintTextSize, false);
                ssHint.setSpan(ass, 0, ssHint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                etInput.setHint(ssHint);
            }
            etInput.setTextColor(selectTextColor);
            etInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            etInput.setBackground(null);
            etInput.setGravity(Gravity.CENTER_VERTICAL);

            // Gaining focus highlights this cell, clears the previous selection and stores this
            // cell's index. The index comes from the InputView's own tag, which setDataSet set to
            // the data position.
            etInput.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        setBackgroundResource(selectBg);
                        unSelect();
                        curPosition = StringUtils.toInt(getTag() + "");
                    } else {
                        setBackgroundResource(normalBg);
                    }
                }
            });

            // A width of 0 with weight 1 lets the EditText fill whatever the label leaves.
            lp = new LayoutParams(0, LayoutParams.MATCH_PARENT);
            lp.weight = 1f;
            addView(etInput, lp);
        }

        /**
         * Returns null only when the EditText is missing; an empty field gives an empty string.
         */
        private String getValue() {
            String result = null;
            if (etInput != null) {
                result = etInput.getText().toString();
            }
            return result;
        }

        /**
         * Making the EditText unfocusable keeps it from taking focus again until gainFocus turns
         * focus back on. The keyboard is hidden only while the input method manager reports itself
         * active.
         */
        private void lossFocus() {
            if (etInput != null) {
                etInput.clearFocus();
                etInput.setFocusable(false);
                if (inputManager.isActive()) {
                    inputManager.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
                }
            }
        }

        /**
         * Restores the focusability that lossFocus removed before requesting focus.
         */
        private void gainFocus() {
            if (etInput != null) {
                etInput.setFocusable(true);
                etInput.setFocusableInTouchMode(true);
                etInput.requestFocus();
                // Posting runs showSoftInput after the current work on the UI thread, once the
                // focus request has been handled.
                post(() -> {
                    inputManager.showSoftInput(etInput, 0);
                });
            }
        }
    }

    /**
     * Called from onClick with the GridInfo text and data index of the cell that was just
     * selected.
     */
    public interface GridItemClickListener {
        void onGridItemClick(String value, int tag);
    }


}
