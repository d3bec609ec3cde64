/*
 * Shows one label per string in a RecyclerView, highlighting the entry equal to the public nums
 * field and tinting every label by the public level_id. Both fields are read only while binding,
 * so a caller that changes them must notify the adapter before visible rows show the change. Only
 * the matching row's label is visible; the other rows keep its space but show nothing.
 */
package com.dorvoria.solbenix.app.adapter;

import android.content.Context;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvoria.solbenix.R;

import java.util.ArrayList;

public class RVNumsListAdapter extends RecyclerView.Adapter {
    private ArrayList<String> list;
    /**
     * Compared as text with each entry; with the default "0", only an entry "0" is highlighted.
     */
    public String nums = "0";
    /**
     * The values "1" to "5" each pick a text colour. Any other value, or null or empty, leaves the
     * label's current colour unchanged.
     */
    public String level_id;
    private Context mContext;


    public RVNumsListAdapter(ArrayList<String> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }


    @Override
    public int getItemCount() {
        if (list != null) {
            return list.size();
        }
        return 0;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_nums_pro, null);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        viewHolder.position = position;
        // For example, with nums "3" and the list ["1", "3", "5"], only the second row is visible
        // and reads "已平推3".
        if (nums.equals(list.get(position) + "")) {
            viewHolder.tvNums.setVisibility(View.VISIBLE);
            viewHolder.tvNums.setText("已平推" + list.get(position));
        } else {
            // INVISIBLE rather than GONE keeps each row's height equal whether or not it is
            // highlighted.
            viewHolder.tvNums.setVisibility(View.INVISIBLE);
            viewHolder.tvNums.setText("已推" + list.get(position));
        }
        if (!TextUtils.isEmpty(level_id)) {
            if (level_id.equals("1")) {
                viewHolder.tvNums.setTextColor(Color.parseColor("#f4e1b3"));
            } else if (level_id.equals("2")) {
                viewHolder.tvNums.setTextColor(Color.parseColor("#333333"));
            } else if (level_id.equals("3")) {
                viewHolder.tvNums.setTextColor(Color.parseColor("#6E382B"));
            } else if (level_id.equals("4")) {
                viewHolder.tvNums.setTextColor(Color.parseColor("#7D561E"));
            } else if (level_id.equals("5")) {
                viewHolder.tvNums.setTextColor(Color.parseColor("#2F3A49"));
            }
        }

    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Holds the row's label and the position it was last bound to.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tvNums;

        public int position;

        public ItemViewHolder(View view) {
            super(view);
            tvNums = (TextView) view.findViewById(R.id.tvNums);

        }
    }

}
