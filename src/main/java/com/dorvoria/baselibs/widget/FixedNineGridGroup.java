/*
 * Stacks, in a vertical layout, one title TextView and one FixedNineGridView for each group in the
 * list given to setDataSet. Styling attributes are read once from the FixedNineGridView styleable
 * and pushed into every child grid, and each grid is also built with the same AttributeSet. Each
 * grid is tagged with its group index. getSelectValue reads the tags back to key each grid's
 * selection, and item clicks are forwarded to one group listener with the group title and index
 * attached.
 */
package com.dorvoria.baselibs.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorvoria.baselibs.R;
import com.dorvoria.baselibs.utils.DensityUtil;
import com.dorvoria.baselibs.utils.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 分组的九宫格视图
 * 1）带分组标题栏；2）可控制整个组的每个ItemView样式；
 */
public class FixedNineGridGroup extends LinearLayout {

    private final List<GridGroupInfo> dataList = null;
    /**
     * Group-level item styling that buildGridView copies into every child grid. Without an
     * AttributeSet they all stay 0 or null, including the spacing and padding that otherwise
     * default to 15, 15 and 12 dp.
     */
    private int selectTextColor;
    private int selectBg;
    private int normalTextColor;
    private int normalBg;
    private int unableTextColor;
    private int unableBg;
    private int verticalSpec;
    private int horizontalSpec;
    private int columns;
    private int itemHeight;
    private int textSize;
    private int inputOccupyColumns;
    private int inputHintColor;
    private String inputHint;
    private int inputHintTextSize;//仅输入框提示字体大小
    private int layoutModel;//布局风格
    private int itemPadding;//Item内padding
    private String inputFlag;//待输入标识

    private GridGroupSelectListener listener;
    /**
     * Kept so that each child grid is constructed with the same attributes as this group.
     */
    private AttributeSet attrs;


    public FixedNineGridGroup(Context context) {
        super(context);
        initView(context, null);
    }

    public FixedNineGridGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.attrs = attrs;
        initView(context, attrs);
    }

    public FixedNineGridGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.attrs = attrs;
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        this.attrs = attrs;
        if (attrs != null) {
            // Reads the FixedNineGridView styleable, so one set of attributes in XML styles both
            // this group and its grids.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FixedNineGridView, 0, 0);
            selectTextColor = typedArray.getColor(R.styleable.FixedNineGridView_fngSelectTextColor, 0);
            selectBg = typedArray.getResourceId(R.styleable.FixedNineGridView_fngSelectBg, 0);

            normalTextColor = typedArray.getColor(R.styleable.FixedNineGridView_fngNormalTextColor, 0);
            normalBg = typedArray.getResourceId(R.styleable.FixedNineGridView_fngNormalBg, 0);

            unableTextColor = typedArray.getColor(R.styleable.FixedNineGridView_fngUnableTextColor, 0);
            unableBg = typedArray.getResourceId(R.styleable.FixedNineGridView_fngUnableBg, 0);

            columns = typedArray.getInt(R.styleable.FixedNineGridView_fngColumns, 0);//列数
            horizontalSpec = typedArray.getDimensionPixelSize(R.styleable.FixedNineGridView_fngHorizontalSpec, DensityUtil.dip2px(getContext(), 15));
            verticalSpec = typedArray.getDimensionPixelSize(R.styleable.FixedNineGridView_fngVerticalSpec, DensityUtil.dip2px(getContext(), 15));

            itemHeight = typedArray.getDimensionPixelSize(R.styleable.FixedNineGridView_fngItemHeight, 0);//Item View高度
            textSize = typedArray.getDimensionPixelSize(R.styleable.FixedNineGridView_fngTextSize, DensityUtil.dip2px(getContext(), 12));//Item文字大小
            inputOccupyColumns = typedArray.getInteger(R.styleable.FixedNineGridView_fngInputOccupyColumns, 2);//输入框占据列数, 默认2列
            inputHintColor = typedArray.getColor(R.styleable.FixedNineGridView_fngInputHintColor, 0);
            inputHint = typedArray.getString(R.styleable.FixedNineGridView_fngInputHint);
            inputFlag = typedArray.getString(R.styleable.FixedNineGridView_fngInputFlagValue);
            inputHintTextSize = typedArray.getDimensionPixelSize(R.styleable.FixedNineGridView_fngInputHintTextSize, 0);
            layoutModel = typedArray.getInt(R.styleable.FixedNineGridView_fngLayoutModel, 0);
            itemPadding = typedArray.getDimensionPixelSize(R.styleable.FixedNineGridView_fngItemPadding, DensityUtil.dip2px(context, 12));

            typedArray.recycle();
        }

        // Vertical, so each title sits above its grid.
        setOrientation(VERTICAL);
    }

    /**
     * 设置数据集
     */
    public void setDataSet(List<GridGroupInfo> dataList) {
        // Returns before removeAllViews, so an empty or null list leaves the current groups on
        // screen.
        if (dataList == null || dataList.isEmpty()) return;

        removeAllViews();
        // 20 dp goes above every title except the first, and half of it between each title and its
        // grid.
        int margin = DensityUtil.dip2px(getContext(), 20);
        for (int item = 0; item < dataList.size(); item++) {
            GridGroupInfo groupInfo = dataList.get(item);
            // A null entry ends the build: groups before it stay, and later ones are never added.
            if (groupInfo == null) return;

            TextView title = new TextView(getContext());
            title.setText(groupInfo.title);
            title.setTextColor(groupInfo.titleTextColor);
            // titleTextSize is in pixels and titleTextColor is a packed color, so a color of 0
            // makes the title transparent.
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, groupInfo.titleTextSize);
            LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            //按样式设置，添加顶部间距
            if (item != 0) {
                titleParams.topMargin = margin;
            }

            addView(title, titleParams);
            // The group index and title are captured by this grid's click listener.
            FixedNineGridView gridView = buildGridView(item, groupInfo.title);
            gridView.setTag(item);//设置tag,获取选择值时作为下标
            gridView.setDataSet(groupInfo.list);

            LayoutParams gridLP = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            gridLP.topMargin = margin/2;
            addView(gridView, gridLP);
        }
    }

    /**
     * 获取选择值
     * @return Map<下标位置, GridSelectInfo>
     */
    public Map<Integer, FixedNineGridView.GridSelectInfo> getSelectValue() {
        // LinkedHashMap keeps child order, which is also group order.
        Map<Integer, FixedNineGridView.GridSelectInfo> data = new LinkedHashMap<>();
        int cnt =  getChildCount();
        for (int i = 0; i < cnt; i++) {
            View view = getChildAt(i);
            // Title TextViews are skipped, so only grids add entries.
            if (view != null && view instanceof FixedNineGridView) {
                FixedNineGridView gridView = (FixedNineGridView) view;
                // The Integer tag is turned into a string and parsed back, so tag 2 becomes key 2.
                data.put(StringUtils.toInt(gridView.getTag() + ""), gridView.getSelectValue());
            }
        }

        return data;
    }

    /**
     * 构建GridView
     * @param groupValue 所属分组
     * @return FixedNineGridView
     */
    private FixedNineGridView buildGridView(final int groupIndex, final String groupValue) {
        // Each setter pushes the value this group read, so all grids in the group look alike.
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
        gridView.setListener(new FixedNineGridView.GridItemClickListener() {
            @Override
            public void onGridItemClick(String value, int position) {
                // The listener is read at click time, so setListener may be called before or after
                // setDataSet; with no listener set, clicks are ignored here.
                if (null != listener) {
                    listener.onGroupItemClick(groupValue, groupIndex, value, position);
                }
            }
        });
        return gridView;
    }

    //设置GroupItem点击事件监听
    public void setListener(GridGroupSelectListener listener) {
        this.listener = listener;
    }

    public interface GridGroupSelectListener {
        public void onGroupItemClick(String groupValue, int groupPosition, String value, int position);
    }

    /**
     * A plain holder for one group; list is handed to that group's grid as its items.
     */
    public static class GridGroupInfo {
        public String title;
        public int titleTextColor;
        public int titleTextSize;

        public ArrayList<FixedNineGridView.GridInfo> list;
    }

}
