/*
 * Feeds a ListView or similar AdapterView from a list of named options. Each row shows the
 * option's name and reports a tap on it to the listener given at construction. Views are recycled
 * through a tag-held ViewHolder, so each call to getView rebinds the text and click handler.
 */
package com.dorvoria.skin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvoria.skin.R;
import com.dorvoria.skin.bean.SelectControlBean;
import com.dorvoria.skin.model.SelectControlListener;

import java.util.ArrayList;

public class SelectControlAdapter extends BaseAdapter {
    private ArrayList<SelectControlBean> selectControlBeans = null;
    private Context mContext;
    private SelectControlListener selectControlListener;

    public SelectControlAdapter(Context mContext, ArrayList<SelectControlBean> selectControlBeans, SelectControlListener selectControlListener) {
        this.mContext = mContext;
        this.selectControlBeans = selectControlBeans;
        this.selectControlListener = selectControlListener;
    }

    @Override
    public int getCount() {
        // The list must be non-null, since a null list would throw here.
        return selectControlBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return selectControlBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated and its holder stored as a tag only once; recycled rows reuse
        // that holder and skip the lookup.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_select_control, null);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.select_control_name_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvName.setText(selectControlBeans.get(position).name);
        // Re-enabled on every bind, because a recycled view may arrive with any state set earlier.
        holder.tvName.setEnabled(true);
        // A new handler is attached on each bind and replaces the recycled one, capturing this
        // call's position; a tap does nothing while the listener is null.
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectControlListener != null) {
                    selectControlListener.onSelectControl(selectControlBeans.get(position));
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView tvName;
    }
}
