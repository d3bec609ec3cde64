/*
 * Shows an order's goods as a strip of cover images, capped at three. Every row has a pickup badge
 * whose visibility comes from the single constructor flag.
 */
package com.dorvoria.solbenix.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.entity.GoodsSkuEntity;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.solbenix.R;

import java.util.List;

public class GoodsHorizontalAdapter extends BaseQuickAdapter<GoodsSkuEntity, BaseViewHolder> {

    private boolean isPickup;
    public GoodsHorizontalAdapter(List<GoodsSkuEntity> data,boolean isPickup) {
        super(R.layout.view_order_horizontal, data);
        this.isPickup = isPickup;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsSkuEntity item) {
        ImageView ivCover = helper.getView(R.id.iv_itemCover);
        ImageLoaderV4.getInstance().displayImage(Utils.getContext(), item.getThumb(), ivCover);
        helper.setVisible(R.id.tv_pickup,isPickup);
    }

    @Override
    public int getItemCount() {
        List<GoodsSkuEntity> data = getData();
        // Caps the count at three: five items give 3 rows, while two items fall through to the
        // superclass count.
        return data.size()<3?super.getItemCount():3;
    }
}
