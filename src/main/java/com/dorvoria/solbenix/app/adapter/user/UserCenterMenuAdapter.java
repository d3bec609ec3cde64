/*
 * Fills a grid or list with LinkData entries, showing a title and a sub title per cell and reusing
 * views through a tagged ViewHolder.
 */
package com.dorvoria.solbenix.app.adapter.user;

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

/**
 * The constructor holds the caller's list itself. A null list gives a count of zero, while getItem
 * and getView index the list directly.
 */
public class UserCenterMenuAdapter extends BaseAdapter {

    private ArrayList<LinkData> ucenterConfigItemData;
    private Context mContext;

    public UserCenterMenuAdapter(ArrayList<LinkData> ucenterConfigItemData, Context context) {
        this.ucenterConfigItemData = ucenterConfigItemData;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        if (ucenterConfigItemData != null) {
            return ucenterConfigItemData.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return ucenterConfigItemData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The layout is inflated only when no recycled view is passed; otherwise the cached
        // TextViews come from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_user_menu, null);
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            viewHolder.tvSubTitle = (TextView) convertView.findViewById(R.id.tvSubTitle);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Both texts are cleared when empty, so a recycled cell does not keep text from an earlier
        // item.
        if (!TextUtils.isEmpty(ucenterConfigItemData.get(position).sub_title)) {
            viewHolder.tvSubTitle.setText(ucenterConfigItemData.get(position).sub_title);
        } else {
            viewHolder.tvSubTitle.setText("");
        }

        if (!TextUtils.isEmpty(ucenterConfigItemData.get(position).title)) {
            viewHolder.tvTitle.setText(ucenterConfigItemData.get(position).title);
        } else {
            viewHolder.tvTitle.setText("");
        }

        return convertView;
    }

    class ViewHolder {
        TextView tvTitle, tvSubTitle;
    }

}
