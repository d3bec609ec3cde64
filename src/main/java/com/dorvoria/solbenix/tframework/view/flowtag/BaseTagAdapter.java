/*
 * The shared base for the tag adapters. It keeps the items in a list, builds a fresh padded
 * TextView for each position, and colours that view by a per-position state. Subclasses supply the
 * text and can override the state.
 */
package com.dorvoria.solbenix.tframework.view.flowtag;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签适配器的公共部分：数据列表和一个文字标签视图。
 */
abstract class BaseTagAdapter<T> extends BaseAdapter {
    protected final Context mContext;
    protected final List<T> mDataList = new ArrayList<>();

    BaseTagAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces the contents and notifies observers. A FlowTagLayout using this adapter rebuilds
     * all its tags on that notification. datas must not be null.
     */
    public void clearAndAddAll(List<T> datas) {
        mDataList.clear();
        mDataList.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public T getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not stay stable across clearAndAddAll.
        return position;
    }

    /** 标签文字 */
    abstract String text(T item);

    /** 0 普通，1 选中，-1 不可选 */
    int state(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, and a new view is built on every call.
        TextView textView = new TextView(mContext);
        // 8dp: at density 2.0, pad is 16 px, which gives 32 px of padding on the left and right
        // and 16 px on the top and bottom.
        int pad = (int) (8 * mContext.getResources().getDisplayMetrics().density);
        textView.setPadding(pad * 2, pad, pad * 2, pad);
        textView.setText(text(getItem(position)));
        int state = state(position);
        // State 1 draws white text on red. State -1 draws light grey text on light grey. Any other
        // value draws dark grey text on light grey.
        textView.setTextColor(state == 1 ? Color.WHITE : state == -1 ? Color.LTGRAY : Color.DKGRAY);
        textView.setBackgroundColor(state == 1 ? 0xFFE8383D : 0xFFF2F2F2);
        return textView;
    }
}
