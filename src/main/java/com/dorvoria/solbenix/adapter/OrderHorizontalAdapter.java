/*
 * Shows one goods thumbnail per entity in a horizontal strip, hiding the left divider of the first
 * cell and the cover of any entity with no thumb.
 */
package com.dorvoria.solbenix.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.mine.OrderGoodsEntity;

import java.util.List;

/**
 * @description 水平商品
 */
public class OrderHorizontalAdapter extends BaseQuickAdapter<OrderGoodsEntity, BaseViewHolder> {

    public OrderHorizontalAdapter(List<OrderGoodsEntity> data) {
        super(R.layout.view_order_horizontal, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderGoodsEntity item) {
        ImageView imgItem = helper.getView(R.id.iv_itemCover);

        if (!TextUtils.isEmpty(item.getThumb())) {
            imgItem.setVisibility(View.VISIBLE);
            ImageLoaderV4.getInstance().displayImage(getContext(), item.getThumb(), imgItem);
        } else {
            // INVISIBLE, not GONE, so a cell without a thumb keeps its width and the strip spacing
            // stays even.
            imgItem.setVisibility(View.INVISIBLE);
        }

        //竖线
        helper.setGone(R.id.view_left, helper.getAdapterPosition() == 0 ? true : false);
    }


    @Override
    public int getItemCount() {
        // Reports the full list, including any trailing blank entity the caller added.
        return super.getItemCount();
    }
}
