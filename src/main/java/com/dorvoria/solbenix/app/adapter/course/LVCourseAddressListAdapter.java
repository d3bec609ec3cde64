/*
 * Lists Course_skuTable entries as selectable rows, each showing its name and val. The row at
 * selectedPosition gets an orange background with white text, and the others get a gray stroke
 * with main-colour text. The divider under a row is hidden on the last row only. Row views are
 * reused through a ViewHolder kept as the view's tag. The caller sets selectedPosition and
 * refreshes the list to move the selection.
 */
package com.dorvoria.solbenix.app.adapter.course;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvoria.api.table.Course_skuTable;
import com.dorvoria.solbenix.R;

import java.util.ArrayList;

public class LVCourseAddressListAdapter extends BaseAdapter {

    private ArrayList<Course_skuTable> list;
    private Context mContext;
    /**
     * -1 matches no index, so no row starts selected.
     */
    public int selectedPosition = -1;

    public LVCourseAddressListAdapter(ArrayList<Course_skuTable> list, Context mContext) {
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
            view = LayoutInflater.from(mContext).inflate(R.layout.item_course_address, null);
            viewHolder.llAddress = view.findViewById(R.id.llAddress);
            viewHolder.tvAddress = view.findViewById(R.id.tvAddress);
            viewHolder.viewBottom = view.findViewById(R.id.viewBottom);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Text is written only when name is non-empty. val follows after two spaces, so name "A"
        // and val "B" show as "A  B".
        if (!TextUtils.isEmpty(list.get(position).name)) {
            viewHolder.tvAddress.setText(list.get(position).name + "  " + list.get(position).val);
        }

        // Background and text colour are set together in both branches, so a reused row drops the
        // styling of its earlier position.
        if (position == selectedPosition) {
            viewHolder.llAddress.setBackgroundResource(R.drawable.bc_main_orange);
            viewHolder.tvAddress.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            viewHolder.llAddress.setBackgroundResource(R.drawable.bc_main_stroke_gray_2);
            viewHolder.tvAddress.setTextColor(mContext.getResources().getColor(R.color.bg_Main));
        }


        // The last index is size - 1. With 3 items only position 2 hides its divider, and
        // visibility is set both ways because rows are reused.
        if (position == list.size() - 1) {
            viewHolder.viewBottom.setVisibility(View.GONE);
        } else {
            viewHolder.viewBottom.setVisibility(View.VISIBLE);
        }

        return view;
    }

    /**
     * Holds the row's views, found once at inflation.
     */
    class ViewHolder {
        LinearLayout llAddress;
        TextView tvAddress;
        View viewBottom;
    }

}
