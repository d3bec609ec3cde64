/*
 * Binds keypad cells from integer codes: 10 gives a blank cell, 11 shows "0", 12 shows the delete
 * icon, and any other value shows its own number.
 */
package com.dorvoria.solbenix.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.solbenix.R;

import java.util.List;

public class NumberKeypadAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public NumberKeypadAdapter(@Nullable List<Integer> data) {
        super(R.layout.view_number_input, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer integer) {
        if (integer == 10) {
            // A blank cell gets a transparent background, empty text and no icon.
            holder.setText(R.id.tv_num, "");
            holder.setBackgroundColor(R.id.tv_num, Color.TRANSPARENT);
            holder.setGone(R.id.iv_delete, true);
        } else if (integer == 11) {
            // Code 11 is the zero key, so a list ordered 1–9, 10, 11, 12 puts 0 between the blank
            // cell and the delete cell.
            holder.setText(R.id.tv_num, "0");
            holder.setGone(R.id.iv_delete, true);
        } else if (integer == 12) {
            holder.setImageResource(R.id.iv_delete, R.mipmap.icon_payment_back);
            holder.setText(R.id.tv_num, "");
            holder.setBackgroundColor(R.id.tv_num, Color.TRANSPARENT);
            holder.setVisible(R.id.iv_delete,true);
        } else {
            // Each branch sets the text and the delete icon's visibility itself, because recycled
            // holders keep the values of the cell they showed before.
            holder.setText(R.id.tv_num, String.valueOf(integer));
            holder.setVisible(R.id.tv_num,true);
            holder.setGone(R.id.iv_delete, true);
        }
    }
}
