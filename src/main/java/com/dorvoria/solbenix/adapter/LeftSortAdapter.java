/*
 * Adapter for a sorted left-hand category column whose rows change look around the selected entry.
 * Each item carries a select type. setSelectItem writes type 2 on the chosen row, 1 on the row
 * above and 3 on the row below, and 0 on every other row. convert then turns those types into text
 * size, weight, a divider and background drawables. A trailing view on the last row takes a
 * background that matches the selection.
 */
package com.dorvoria.solbenix.adapter;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.v5.ProductCateSubBean;

import java.util.List;

public class LeftSortAdapter extends BaseQuickAdapter<ProductCateSubBean, BaseViewHolder> {
    public LeftSortAdapter(List<ProductCateSubBean> data) {
        super(R.layout.item_left_sort, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProductCateSubBean item) {
        holder.setText(R.id.tv_left, item.getName());
        // The tv_line divider shows only on the selected row.
        holder.setGone(R.id.tv_line, item.getSelectType() != 2);
        TextView selectTextView = holder.getView(R.id.tv_left);
        // getDimension returns pixels, so the size is set in COMPLEX_UNIT_PX to avoid scaling it a
        // second time.
        selectTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, item.getSelectType() == 2 ? getResources().getDimension(R.dimen.sp_15) : getResources().getDimension(R.dimen.sp_13));
        selectTextView.setTypeface(null, item.getSelectType() == 2 ? Typeface.BOLD : Typeface.NORMAL);
        LinearLayout linearLayout = holder.getView(R.id.ll_background);
        // view_last is shown only on the final row of the data.
        holder.setGone(R.id.view_last, holder.getAdapterPosition() != getData().size() - 1);
        // The default background is reset on every bind because case 2 below overrides it. Without
        // this reset, a recycled last row would keep the selected look.
        holder.setBackgroundResource(R.id.view_last, R.drawable.bg_f5f5f5);
        // select types: 1 = above selected, 2 = selected, 3 = below selected, others = default
        switch (item.getSelectType()) {
            case 1:
                linearLayout.setBackground(getResources().getDrawable(R.drawable.bg_frame_f5f5f5_right_bottom_12));
                break;
            case 2:
                linearLayout.setBackground(getResources().getDrawable(R.drawable.bg_white));
                holder.setBackgroundResource(R.id.view_last, R.drawable.bg_frame_f5f5f5_right_top_12);
                break;
            case 3:
                linearLayout.setBackground(getResources().getDrawable(R.drawable.bg_frame_f5f5f5_right_top_12));
                break;
            default:
                linearLayout.setBackground(getResources().getDrawable(R.drawable.bg_f5f5f5));
        }


    }


    public Resources getResources() {
        return getContext().getResources();
    }

    /**
     * Example with five items and position 2: the types become 0, 1, 2, 3, 0. With position equal
     * to the item count, the guard passes and only the last row gets type 1, because no index
     * matches position.
     */
    public void setSelectItem(int position) {
        if (position > getItemCount()) {
            return;
        }
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setSelectType(i == position ? 2 : 0);
        }
        if (position > 0) {
            getData().get(position - 1).setSelectType(1);
        }
        if (position < getData().size() - 1) {
            getData().get(position + 1).setSelectType(3);
        }
        // Every row is rebound, since up to three rows change type and the others reset to 0.
        notifyDataSetChanged();
    }
}
