/*
 * Shows a fixed three rows of the five-minute item layout with no data bound. Tapping any row
 * opens SmallClassRoomIndexActivity using the constructor's context.
 */
package com.dorvoria.solbenix.adapter;

import android.content.Context;
import android.content.Intent;

import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.classroom.SmallClassRoomIndexActivity;

/**
 * description: 课堂-首页小班课
 *
 *
 */
public class ClassRoomIndexSmallAdapter extends BaseRecyclerViewAdapter {


    public ClassRoomIndexSmallAdapter(Context context) {
        super(context);
        setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position is ignored, so every row starts the same activity with no extras.
                startActivity(new Intent(context, SmallClassRoomIndexActivity.class));
            }
        });
    }


    @Override
    public void bindViewHolder(BaseViewHolder holder, int position, int realPosition) {




    }

    @Override
    public int getItemCount() {
        // The count is constant, so the list always shows three rows.
        return 3;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.classroom_index_five_minute_item;
    }


}
