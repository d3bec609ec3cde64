/*
 * Shows one string per cell, as used for a section name split into single characters, with a
 * divider after every cell but the last.
 */
package com.dorvoria.solbenix.adapter.home;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.solbenix.R;

import java.util.List;

public class RvTitleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public RvTitleAdapter(List<String> data) {
        super(R.layout.view_title_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_title,item);
        // With 4 cells, positions 0 to 2 show tv_line and position 3 hides it; the else branch
        // restores the line on recycled cells.
        if (helper.getAdapterPosition() == getItemCount()-1){
            helper.getView(R.id.tv_line).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_line).setVisibility(View.VISIBLE);
        }
    }
}
