/*
 * Shows a fixed four rows of the qa item layout and binds nothing, so each row appears exactly as
 * inflated. No item click listener is set.
 */
package com.dorvoria.solbenix.adapter;

import android.content.Context;

import com.dorvoria.solbenix.R;

/**
 * description: 课堂首页qa adapter
 *
 *
 */
public class ClassRoomIndexQaAdapter extends BaseRecyclerViewAdapter {


    public ClassRoomIndexQaAdapter(Context context) {
        super(context);
    }


    @Override
    public void bindViewHolder(BaseViewHolder holder, int position, int realPosition) {




    }

    @Override
    public int getItemCount() {
        // The row count is constant and does not depend on any data.
        return 4;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.classroom_index_qa_item;
    }


}
