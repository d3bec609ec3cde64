/*
 * Shows one selectable cell per string in the list and highlights the cell whose index equals
 * selectedPosition. A cell view is inflated only when no reusable view is passed in, and its child
 * views are kept in a ViewHolder stored as the view's tag, so later calls skip the lookups. The
 * caller changes selectedPosition and then refreshes the view to move the highlight.
 */
package com.dorvoria.solbenix.app.adapter.coin;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvoria.solbenix.R;

import java.util.ArrayList;

public class GVCoinListAdapter extends BaseAdapter {

    private ArrayList<String> list;
    private Context mContext;
    /**
     * -1 matches no index, so no cell is highlighted until a caller assigns a position.
     */
    public int selectedPosition = -1;

    public GVCoinListAdapter(ArrayList<String> list, Context mContext) {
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
        // Unlike getCount, this reads the list without a null check, so it needs a non-null list.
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
            view = LayoutInflater.from(mContext).inflate(R.layout.item_coin, null);
            viewHolder.llCoin = view.findViewById(R.id.llCoin);
            viewHolder.tvCoin = view.findViewById(R.id.tvCoin);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        if (!TextUtils.isEmpty(list.get(position))) {
            viewHolder.tvCoin.setText(list.get(position));
        }

        // Both branches set a background, so a reused cell never keeps the highlight of the
        // position it showed before.
        if (position == selectedPosition) {
            viewHolder.llCoin.setBackgroundResource(R.drawable.bc_main_stroke_4);
        } else {
            viewHolder.llCoin.setBackgroundResource(R.drawable.bc_main_gray_unselected_4);
        }

        return view;
    }

    /**
     * Holds the two child views found once at inflation.
     */
    class ViewHolder {
        LinearLayout llCoin;
        TextView tvCoin;
    }

}
