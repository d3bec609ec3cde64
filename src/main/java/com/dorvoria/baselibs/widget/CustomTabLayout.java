/*
 * Extends the Material TabLayout so each tab uses the view_tab_layout custom view and tabs share
 * the screen width. By reflection it writes TabLayout's private scrollableTabMinWidth field: zero
 * at construction, then a share of the screen width once setTitle knows the tab count. The layout
 * registers itself as its own selection listener to restyle the custom tab views. It passes each
 * selection on, as a position, to its own OnTabSelectedListener.
 */
package com.dorvoria.baselibs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.dorvoria.baselibs.R;
import com.dorvoria.baselibs.utils.ArithUtils;
import com.dorvoria.baselibs.utils.DensityUtil;
import com.dorvoria.baselibs.utils.Utils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 自定义TabLayout，通过反射调整页签的最小宽度
 */

public class CustomTabLayout extends TabLayout implements TabLayout.OnTabSelectedListener {

    /**
     * Titles from the last setTitle call; empty until then.
     */
    private List<String> titles;
    private OnTabSelectedListener listener;

    public CustomTabLayout(Context context) {
        super(context);
        init();
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        titles = new ArrayList<>();
        addOnTabSelectedListener(this);//事件监听自己，可回调进行分发
        // If the field is absent or cannot be set, the exception is printed and tabs keep
        // TabLayout's own minimum width.
        final Class<?> tablayout = TabLayout.class;
        try {
            Field tabMinWidth = tablayout.getDeclaredField("scrollableTabMinWidth");// 反射获取页签的属性
            tabMinWidth.setAccessible(true);
            tabMinWidth.set(this, 0);
            invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setTabItemWidth(int itemCount) {
        try {
            int width = getTabItemWidth(itemCount);
            Field tabMinWidth = TabLayout.class.getDeclaredField("scrollableTabMinWidth");// 反射获取页签的属性
            tabMinWidth.setAccessible(true);
            tabMinWidth.set(this, width);
            invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Screen width less 40 dp, split over itemCount by ArithUtils.div and truncated to int; for
     * example, on a 1080 px screen where 40 dp is 120 px, 960 px is shared.
     */
    private int getTabItemWidth(int itemCount) {
        return (int) ArithUtils.div(DensityUtil.getPhoneWidth(Utils.getContext()) - DensityUtil.dip2px(Utils.getContext(), 40), itemCount);
    }

    private void updateTabTextView(Tab tab, boolean isSelected) {
        // Tabs without a custom view keep the default styling.
        if (tab.getCustomView() == null) return;
        TextView textView = tab.getCustomView().findViewById(R.id.tab_text);
        textView.getPaint().setFakeBoldText(isSelected);
        ImageView imageView = tab.getCustomView().findViewById(R.id.tab_indicator);
        if (isSelected) {
            imageView.setImageResource(R.drawable.tab_indicator_item);
            // Indicator drawn at alpha 130 of 255; plain setTextSize uses sp, 17 when selected
            // versus 14 otherwise.
            imageView.setImageAlpha(130);
            textView.setTextSize(17);
        } else {
            // Resource 0 clears the image, hiding the indicator.
            imageView.setImageResource(0);
            textView.setTextSize(14);
        }
    }

    public void setTitle(List<String> titles) {
        this.titles = titles;
        // Up to four tabs use MODE_AUTO and split the width by their count; more tabs scroll, each
        // a quarter of the width, so four fit on screen.
        if (titles.size() <= 4) {
            setTabMode(MODE_AUTO);
            setTabItemWidth(titles.size());
        } else {
            setTabMode(MODE_SCROLLABLE);
            setTabItemWidth(4);
        }
        // Existing tabs are not removed, so a second call appends after them; adding the first tab
        // to an empty layout selects it, which runs onTabSelected.
        for (String title : this.titles) {
            Tab tab = newTab();
            tab.setCustomView(R.layout.view_tab_layout);
            if (tab.getCustomView() != null) {
                TextView textView = tab.getCustomView().findViewById(R.id.tab_text);
                textView.setText(title);
            }
            addTab(tab);
        }
    }

    /**
     * Takes this class's nested OnTabSelectedListener, which hides TabLayout's interface of the
     * same name inside this class.
     */
    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTabSelected(Tab tab) {
        updateTabTextView(tab, true);
        if (listener != null) {
            // Reports the index from getSelectedTabPosition instead of passing the Tab.
            listener.onTabSelected(getSelectedTabPosition());
        }
    }

    @Override
    public void onTabUnselected(Tab tab) {
        updateTabTextView(tab, false);
    }

    @Override
    public void onTabReselected(Tab tab) {
        // Reapplies the selected styling.
        updateTabTextView(tab, true);
    }

    /**
     * Carries only the selected tab's position; unselect and reselect are not forwarded.
     */
    public interface OnTabSelectedListener {
        void onTabSelected(int index);
    }
}
