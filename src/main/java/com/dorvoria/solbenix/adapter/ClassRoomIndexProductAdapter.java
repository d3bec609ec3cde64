/*
 * Shows a fixed four rows of the product item layout and binds no data into them. Tapping any row
 * opens ClassRoomProductActivity using the context given to the constructor.
 */
package com.dorvoria.solbenix.adapter;

import android.content.Context;
import android.content.Intent;

import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.classroom.ClassRoomProductActivity;

/**
 * description: 课堂-首页产品
 *
 *
 */
public class ClassRoomIndexProductAdapter extends BaseRecyclerViewAdapter {


    public ClassRoomIndexProductAdapter(Context context) {
        super(context);
        setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position is ignored, so every row opens the same screen with no extras on
                // the Intent.
                startActivity(new Intent(context, ClassRoomProductActivity.class));
            }
        });
    }


    @Override
    public void bindViewHolder(BaseViewHolder holder, int position, int realPosition) {




    }

    @Override
    public int getItemCount() {
        // The count is constant, so the list always shows four rows.
        return 4;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.classroom_index_product_item;
    }


}
