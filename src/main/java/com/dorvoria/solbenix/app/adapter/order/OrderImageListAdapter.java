/*
 * Fills an adapter view with one item_order_img thumbnail per order item, sizing each so that
 * three fit across the window after a fixed 135 offset.
 */
package com.dorvoria.solbenix.app.adapter.order;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorvoria.api.table.Order_itemTable;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.tframework.utils.Utils;

import java.util.ArrayList;

/**
 * Thumbnails of an order's items, three to a row (same cell size as the checkout thumbnails).
 */
public class OrderImageListAdapter extends BaseAdapter {
    private ArrayList<Order_itemTable> list;
    private Context mContext;

    public OrderImageListAdapter(ArrayList<Order_itemTable> list, Context context) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled cell when offered; a new one is inflated without a parent.
        View view = convertView != null ? convertView : LayoutInflater.from(mContext).inflate(R.layout.item_order_img, null);
        ImageView ivItem = (ImageView) view.findViewById(R.id.ivItem);
        // Recomputed on each call: for a 1080 window where the 135 offset comes to 405, each cell
        // is (1080 - 405) / 3 = 225, and the division drops any remainder.
        int width = (Utils.getWindowWidth(mContext) - Utils.pxFromDip(mContext, 135)) / 3;
        ivItem.setLayoutParams(Utils.get1to1LayoutParamRela(mContext, width));
        if (!TextUtils.isEmpty(list.get(position).img)) {
            Utils.getImage(mContext, ivItem, list.get(position).img);
        } else {
            // Clearing keeps a reused cell from showing the previous item's image.
            Glide.with(mContext).clear(ivItem);
        }
        return view;
    }
}
