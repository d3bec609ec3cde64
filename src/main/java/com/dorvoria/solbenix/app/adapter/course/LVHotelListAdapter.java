/*
 * Shows LinkData items as rows with a title and subtitle. One public isOrder flag sets the title
 * colour for every row. Row views are inflated only when none is passed in for reuse, and their
 * child views are kept in a ViewHolder stored as the tag.
 */
package com.dorvoria.solbenix.app.adapter.course;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvoria.api.data.LinkData;
import com.dorvoria.solbenix.R;

import java.util.ArrayList;

public class LVHotelListAdapter extends BaseAdapter {

    private ArrayList<LinkData> list;
    private Context mContext;
    /**
     * Read on every getView call, so a change shows only on rows drawn afterwards. Set it before
     * the list first draws, or notify the adapter after changing it.
     */
    public boolean isOrder;

    public LVHotelListAdapter(ArrayList<LinkData> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_lv_hotel, null);
            viewHolder.tvTitle = view.findViewById(R.id.tvTitle);
            viewHolder.tvSubTitle = view.findViewById(R.id.tvSubTitle);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // The colour is set on every call whatever the item holds, so a reused row always reflects
        // the current isOrder value.
        if (isOrder) {
            viewHolder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.bg_Main));
        } else {
            viewHolder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.spec_text_color));
        }
        // Title and subtitle are each written only when non-empty, so an empty value leaves that
        // text view as it was.
        if (!TextUtils.isEmpty(list.get(position).title)) {
            viewHolder.tvTitle.setText(list.get(position).title);
        }

        if (!TextUtils.isEmpty(list.get(position).sub_title)) {
            viewHolder.tvSubTitle.setText(list.get(position).sub_title);
        }

        return view;
    }

    /**
     * Holds the two text views, found once when the row is inflated.
     */
    class ViewHolder {
        TextView tvTitle;
        TextView tvSubTitle;

    }

}
