/*
 * Fills item_order_text rows of a ListView from LinkData entries, putting title in tvTitle and
 * sub_title in tvSubTitle; OrderListTextAdapter uses it unchanged for commission rows.
 */
package com.dorvoria.solbenix.app.adapter.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvoria.api.data.LinkData;
import com.dorvoria.solbenix.R;

import java.util.ArrayList;

/**
 * Rows of "title ... sub_title" (price breakdown of an order: item total, freight, coupon ...).
 */
public class OrderSubItemListAdapter extends BaseAdapter {
    private ArrayList<LinkData> list;
    private Context mContext;

    public OrderSubItemListAdapter(ArrayList<LinkData> list, Context context) {
        this.list = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // A null list gives an empty list view rather than an exception.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when offered; new rows are inflated with no parent, so the
        // list's default layout params apply.
        View view = convertView != null ? convertView : LayoutInflater.from(mContext).inflate(R.layout.item_order_text, null);
        ((TextView) view.findViewById(R.id.tvTitle)).setText(list.get(position).title);
        ((TextView) view.findViewById(R.id.tvSubTitle)).setText(list.get(position).sub_title);
        return view;
    }
}
