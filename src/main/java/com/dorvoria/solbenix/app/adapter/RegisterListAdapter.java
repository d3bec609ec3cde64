/*
 * Fills a ListView with one row per LinkData, showing its title and sub_title in two TextViews of
 * a reused row layout. The constructor keeps the caller's list reference, so changes the caller
 * makes to that list appear after notifyDataSetChanged. A null list gives zero rows.
 */
package com.dorvoria.solbenix.app.adapter;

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

public class RegisterListAdapter extends BaseAdapter {

    private ArrayList<LinkData> list;
    private Context mContext;

    public RegisterListAdapter(ArrayList<LinkData> list, Context mContext) {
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
    public Object getItem(int arg0) {
        // Returns the LinkData at that index; the index must be below getCount.
        return list.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are inflated only when no recycled view is offered, and the holder is stored as the
        // view's tag for later reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_register_dialog, null);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.tvSubTitle = (TextView) convertView.findViewById(R.id.tvSubTitle);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A null or empty title or subtitle clears that TextView's text.
        if (!TextUtils.isEmpty(list.get(position).title)) {
            holder.tvTitle.setText(list.get(position).title);
        } else {
            holder.tvTitle.setText("");
        }
        if (!TextUtils.isEmpty(list.get(position).sub_title)) {
            holder.tvSubTitle.setText(list.get(position).sub_title);
        } else {
            holder.tvSubTitle.setText("");
        }


        return convertView;
    }

    /**
     * Caches the two TextViews so rebinding a recycled row skips findViewById.
     */
    class ViewHolder {
        TextView tvTitle;
        TextView tvSubTitle;
    }
}
