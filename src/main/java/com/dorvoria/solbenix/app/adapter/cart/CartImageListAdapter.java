/*
 * Shows cart item images as thumbnails whose width is a third of the window less a fixed margin.
 * getView reuses rows through a ViewHolder tag and recomputes the thumbnail width on every call.
 * It then either loads item.img through Utils.getImage or clears the view with Glide when there is
 * no image.
 */
package com.dorvoria.solbenix.app.adapter.cart;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorvoria.api.table.CartTable;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.tframework.utils.Utils;

import java.util.ArrayList;

public class CartImageListAdapter extends BaseAdapter {
    private ArrayList<CartTable> list;
    private Context mContext;

    public CartImageListAdapter(ArrayList<CartTable> list, Context context) {
        this.list = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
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
        ViewHolder viewHolder = null;
        View view;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_order_img, null);
            viewHolder.ivItem = (ImageView) view.findViewById(R.id.ivItem);

            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        // Width is the window width less 135dp, split in three with integer division; if 135dp
        // comes to 405px, a 1080px window gives (1080 - 405) / 3 = 225px.
        int widthMargin = Utils.pxFromDip(mContext, 135);
        int width = (Utils.getWindowWidth(mContext) - widthMargin) / 3;

        viewHolder.ivItem.setLayoutParams(Utils.get1to1LayoutParamRela(mContext, width));

        if (!TextUtils.isEmpty(list.get(position).item.img)) {
            Utils.getImage(mContext, viewHolder.ivItem, list.get(position).item.img);
        } else {
            // Clearing cancels any load still pending for a recycled view and drops its old image,
            // so an item without img shows no picture from an earlier row.
            Glide.with(mContext).clear(viewHolder.ivItem);
        }

        return view;
    }

    class ViewHolder {
        ImageView ivItem;
    }
}
