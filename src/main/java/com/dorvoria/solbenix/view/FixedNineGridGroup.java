/*
 * Lays out groups of grid choices vertically: each group gets a title TextView followed by a
 * FixedNineGridView. Every grid is configured from styling read once from the FixedNineGridView
 * XML attributes. Each grid is tagged with its group index, which getSelectValue uses as the key
 * when it collects each grid's selection, while item clicks are forwarded to the listener with the
 * group title and indexes. The listener is read at click time, so setListener and setDataSet may
 * be called in either order.
 */
package com.dorvoria.solbenix.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.utils.DimensUtils;
import com.dorvoria.solbenix.utils.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FixedNineGridGroup extends LinearLayout {

    private int selectTextColor;
    private int selectBg;
    private int normalTextColor;
    private int normalBg;
    private int unableBg;
    private int inputHintColor;
    private int inputHintTextSize;

    private int unableTextColor;
    private int verticalSpec;
    private int horizontalSpec;
    private int columns;
    private int itemHeight;
    private int textSize;
    private int inputOccupyColumns;
    private String inputFlag;
    private String inputHint;

    /**
     * Stays at the fixed model when the view is created without attributes.
     */
    private int layoutModel = FixedNineGridView.LAYOUT_MODEL_FIXED;
    private int itemPadding = 0;


    private GridGroupSelectListener listener;
    private List<GridGroupInfo> dataList = null;
    /**
     * Kept so every child grid is constructed with the same XML attributes as this group.
     */
    private AttributeSet attrs;

    public FixedNineGridGroup(Context context) {
        super(context);
        // Without attributes, every styling field keeps its Java default (0 or null), and
        // itemPadding is 0 rather than the 12dp XML default.
        initialize(context, null);
    }

    public FixedNineGridGroup(Context context, AttributeSet set) {
        super(context, set);
        this.attrs = set;
        initialize(context, set);
    }

    public FixedNineGridGroup(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
        this.attrs = set;
        initialize(context, set);
    }

    private void initialize(Context context, AttributeSet set) {
        this.attrs = set;

        if (set != null) {
            // Reads the grid view's own styleable, so one set of XML attributes styles both the
            // group and its grids.
            TypedArray typedArray = context.obtainStyledAttributes(set, R.styleable.FixedNineGridView, 0, 0);
            // Background resource ids default to 0.
            selectTextColor = typedArray.getColor(R.styleable.FixedNineGridView_fngSelectTextColor, Color.TRANSPARENT);
            selectBg = typedArray.getResourceId(R.styleable.FixedNineGridView_fngSelectBg, Color.TRANSPARENT);

            normalTextColor = typedArray.getColor(R.styleable.FixedNineGridView_fngNormalTextColor, Color.TRANSPARENT);
            normalBg = typedArray.getResourceId(R.styleable.FixedNineGridView_fngNormalBg, Color.TRANSPARENT);

            unableTextColor = typedArray.getColor(R.styleable.FixedNineGridView_fngUnableTextColor, Color.TRANSPARENT);
            unableBg = typedArray.getResourceId(R.styleable.FixedNineGridView_fngUnableBg, Color.TRANSPARENT);

            // A missing column count leaves 0, which is passed unchanged to every grid.
            columns = typedArray.getInt(R.styleable.FixedNineGridView_fngColumns, 0);

            // Both spacings fall back to 15dp only when attributes exist.
            horizontalSpec = typedArray.getDimensionPixelSize(R.styleable.FixedNineGridView_fngHorizontalSpec, DimensUtils.dp2px(getContext(), 15));
            verticalSpec = typedArray.getDimensionPixelSize(R.styleable.FixedNineGridView_fngVerticalSpec, DimensUtils.dp2px(getContext(), 15));

            itemHeight = typedArray.getDimensionPixelSize(R.styleable.FixedNineGridView_fngItemHeight, 0);
            textSize = typedArray.getDimensionPixelSize(R.styleable.FixedNineGridView_fngTextSize, DimensUtils.dp2px(getContext(), 12));

            // By default, the input item spans 2 columns.
            inputOccupyColumns = typedArray.getInteger(R.styleable.FixedNineGridView_fngInputOccupyColumns, 2);
            inputHintColor = typedArray.getColor(R.styleable.FixedNineGridView_fngInputHintColor, Color.TRANSPARENT);

            inputHint = typedArray.getString(R.styleable.FixedNineGridView_fngInputHint);
            inputFlag = typedArray.getString(R.styleable.FixedNineGridView_fngInputFlagValue);

            inputHintTextSize = typedArray.getDimensionPixelSize(R.styleable.FixedNineGridView_fngInputHintTextSize, 0);

            layoutModel = typedArray.getInt(R.styleable.FixedNineGridView_fngLayoutModel, FixedNineGridView.LAYOUT_MODEL_FIXED);

            itemPadding = typedArray.getDimensionPixelSize(R.styleable.FixedNineGridView_fngItemPadding, DimensUtils.dp2px(context, 12));

            /*recycle the typed array*/
            typedArray.recycle();
        }

        // Vertical, so that each title sits above its grid.
        setOrientation(VERTICAL);

    }

    public void setDataSet(List<GridGroupInfo> dataList) {
        // A null or empty list leaves the current children in place instead of clearing them.
        if (dataList == null || dataList.isEmpty()) {
            return;
        }

        // Clears earlier titles and grids so that a repeated call replaces them instead of
        // appending.
        removeAllViews();

        int topMargin = DimensUtils.dp2px(getContext(), 20);
        for (int i = 0; i < dataList.size(); i++) {
            GridGroupInfo group = dataList.get(i);
            // A null entry stops the build: groups before it stay, and those after it are not
            // added.
            if (group == null) {
                return;
            }
            TextView tv_group_title = new TextView(getContext());
            tv_group_title.setText(group.title);
            tv_group_title.setTextColor(group.titleTextColor);
            tv_group_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, group.titleTextSize);
            LayoutParams layoutParams_title = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // The first title sits flush at the top. Later titles get 20dp above them, and each
            // grid gets half of that (10dp) below its title.
            if (i != 0) {
                layoutParams_title.topMargin = topMargin;
            }
            addView(tv_group_title, layoutParams_title);

            FixedNineGridView gridView = buildGridView(i, group.title);
            // The index tag is the key that getSelectValue uses for this grid's selection.
            gridView.setTag(i);
            gridView.setDataSet(group.list);

            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = topMargin / 2;
            addView(gridView, layoutParams);

        }

    }

    /**
     * The instanceof check skips the title TextViews. The LinkedHashMap keeps the grids in child
     * order, keyed by the group index parsed back from each tag.
     */
    public Map<Integer, FixedNineGridView.GridSelectInfo> getSelectValue() {
        Map<Integer, FixedNineGridView.GridSelectInfo> map = new LinkedHashMap<>();

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child instanceof FixedNineGridView) {
                FixedNineGridView gridView = (FixedNineGridView) child;
                map.put(StringUtils.toInt("" + gridView.getTag()), gridView.getSelectValue());
            }

        }

        return map;
    }


    /**
     * @param i     下标
     * @param group 组
     * @return 网格布局
     */
    private FixedNineGridView buildGridView(int i, String group) {
        // The grid reads the shared attributes itself, and the setters then apply the values
        // already parsed here. With no attributes, they push the zero defaults.
        FixedNineGridView gridView = new FixedNineGridView(getContext(), attrs);
        gridView.setSelectTextColor(selectTextColor);
        gridView.setSelectBg(selectBg);
        gridView.setNormalTextColor(normalTextColor);
        gridView.setNormalBg(normalBg);
        gridView.setUnableTextColor(unableTextColor);
        gridView.setUnableBg(unableBg);
        gridView.setVerticalSpec(verticalSpec);
        gridView.setHorizontalSpec(horizontalSpec);
        gridView.setColumns(columns);
        gridView.setItemHeight(itemHeight);
        gridView.setTextSize(textSize);
        gridView.setInputOccupyColumns(inputOccupyColumns);
        gridView.setInputFlag(inputFlag);
        gridView.setInputHint(inputHint);

        gridView.setInputHintColor(inputHintColor);
        gridView.setInputHintTextSize(inputHintTextSize);

        gridView.setLayoutModel(layoutModel);
        gridView.setItemPadding(itemPadding);

        // The listener field is read on each click, not captured here, so a listener set after the
        // grids are built still receives clicks.
        gridView.setListener(new FixedNineGridView.GridItemClickListener() {
            @Override
            public void onGridItemClick(String itemValue, int index) {
                if (listener != null) {
                    // Passes the group's title and position together with the grid's own item
                    // value and index.
                    listener.onGroupItemClick(group, i, itemValue, index);
                }
            }
        });
        return gridView;
    }


    public void setListener(GridGroupSelectListener listener) {
        this.listener = listener;
    }


    /**
     * Reports a click as the group title, the group index, the item value and the item's index
     * within its grid.
     */
    public interface GridGroupSelectListener {

        void onGroupItemClick(String group, int groupIndex, String value, int itemIndex);
    }

    /**
     * Describes one group. titleTextSize is applied in pixels, and list is handed directly to the
     * group's grid.
     */
    public static class GridGroupInfo {
        public String title;
        public int titleTextSize;
        public int titleTextColor;
        public ArrayList<FixedNineGridView.GridInfo> list;
    }

}
