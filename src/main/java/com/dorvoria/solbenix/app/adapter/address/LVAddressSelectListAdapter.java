/*
 * Shows CityTable names in a single-choice list, where the row at selectPosition is drawn in the
 * bg_Main color with a check icon and other rows in filter_text_color without it. getView reuses a
 * recycled row through the ViewHolder stored in its tag, then resets text, color, icon and the
 * bottom view on every call, so a reused row keeps no state from its previous position.
 */
package com.dorvoria.solbenix.app.adapter.address;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvoria.api.table.CityTable;
import com.dorvoria.solbenix.R;

import java.util.ArrayList;

public class LVAddressSelectListAdapter extends BaseAdapter {

    private ArrayList<CityTable> list;
    private Context mContext;
    /**
     * -1 matches no row, so nothing is highlighted until the caller sets an index and refreshes.
     */
    public int selectPosition = -1;

    public LVAddressSelectListAdapter(ArrayList<CityTable> list, Context context) {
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
        // A new row is inflated and its three views cached in a ViewHolder tag; a recycled row
        // gets its holder back from the tag, avoiding repeated findViewById calls.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_address_select, null);
            viewHolder.viewBottom = view.findViewById(R.id.viewBottom);
            viewHolder.tvAddress = (TextView) view.findViewById(R.id.tvAddress);
            viewHolder.ivSelected = (ImageView) view.findViewById(R.id.ivSelected);

            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        // Empty names are cleared on purpose because the row may be a reused one still showing
        // another city.
        if (!TextUtils.isEmpty(list.get(position).name)) {
            viewHolder.tvAddress.setText(list.get(position).name);
        } else {
            viewHolder.tvAddress.setText("");
        }

        if (selectPosition == position) {
            viewHolder.tvAddress.setTextColor(mContext.getResources().getColor(R.color.bg_Main));
            viewHolder.ivSelected.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvAddress.setTextColor(mContext.getResources().getColor(R.color.filter_text_color));
            viewHolder.ivSelected.setVisibility(View.GONE);
        }

        // viewBottom shows only under the last row; with three items, only position 2 gets it.
        if (position == list.size() - 1) {
            viewHolder.viewBottom.setVisibility(View.VISIBLE);
        } else {
            viewHolder.viewBottom.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Caches the row's child views; it lives in the row's tag, set once when the row is inflated.
     */
    class ViewHolder {
        TextView tvAddress;
        View viewBottom;
        ImageView ivSelected;
    }
}
