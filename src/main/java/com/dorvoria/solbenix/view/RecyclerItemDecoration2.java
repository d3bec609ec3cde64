/*
 * Sets item spacing for a RecyclerView: every item gets itemSpaceCenter on top, the first item
 * itemSpaceLeft on its left, and the last item itemSpaceLeft on its right.
 */
package com.dorvoria.solbenix.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvoria.baselibs.utils.KLog;

/**
 * <p>Description: 灵活设置左上右和中间item间距，一般设置为左侧的间距比中间的间距大</p>
 */
public class RecyclerItemDecoration2 extends RecyclerView.ItemDecoration {

    private final int itemSpaceLeft;
    private final int itemSpaceCenter;


    public RecyclerItemDecoration2(int itemSpaceLeft, int itemSpaceCenter) {
        this.itemSpaceLeft = itemSpaceLeft;
        this.itemSpaceCenter = itemSpaceCenter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter().getItemCount();

        KLog.i("=============count:" + count);

        // Applied to every item, including the first row.
        outRect.top = itemSpaceCenter;

        // RecyclerView passes outRect zeroed, so left and right stay 0 when no children are
        // attached.
        if (parent.getChildCount() > 0) {
            //第一个item
            if (position == 0) {
                outRect.left = itemSpaceLeft;
                outRect.right = itemSpaceCenter;
            } else {
                //最后一个item
                if (position == count - 1) {
                    outRect.left = 0;
                    outRect.right = itemSpaceLeft;
                } else {
                    //中间的item
                    outRect.right = itemSpaceCenter;
                }
            }
        }
    }
}
