/*
 * Adapts the goods list for a ListView, one item_goods_list row per item, filled through
 * GridItemListAdapter.bind with the cart button always shown. Cart taps go to a listener of the
 * grid adapter's type, along with the row's position.
 */
package com.dorvoria.solbenix.app.adapter.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorvoria.api.table.ItemTable;
import com.dorvoria.solbenix.R;

import java.util.ArrayList;

/**
 * Goods as list rows (same content as the grid cells); row taps go through the list view.
 */
public class ItemListAdapter extends BaseAdapter {
    private ArrayList<ItemTable> list;
    private Context mContext;
    GridItemListAdapter.OnAddCartListener onAddCartListener;

    public ItemListAdapter(ArrayList<ItemTable> list, Context context) {
        this.list = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when given; otherwise it inflates with no parent, so layout
        // attributes on the row's root are dropped and the list's defaults apply.
        View view = convertView != null ? convertView : LayoutInflater.from(mContext).inflate(R.layout.item_goods_list, null);
        GridItemListAdapter.bind(mContext, view, list.get(position), false);
        // Set again on every call because a reused row would otherwise report the position it had
        // before.
        view.findViewById(R.id.ivCart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAddCartListener != null) onAddCartListener.clickCartAdd(position);
            }
        });
        return view;
    }

    public void setOnAddCartListener(GridItemListAdapter.OnAddCartListener onAddCartListener) {
        this.onAddCartListener = onAddCartListener;
    }
}
