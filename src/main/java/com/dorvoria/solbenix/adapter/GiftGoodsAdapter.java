/*
 * Lists the goods inside a gift package: each row shows a rounded thumbnail, the name, the joined
 * specification values and a quantity label. GoodsVerticalAdapter creates one per package row and
 * feeds it that package's gift list.
 */
package com.dorvoria.solbenix.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.entity.GoodsSkuEntity;
import com.dorvoria.baselibs.entity.SpecificationsBean;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.solbenix.R;

import java.util.List;

public class GiftGoodsAdapter extends BaseQuickAdapter<GoodsSkuEntity, BaseViewHolder> {
    public GiftGoodsAdapter(List<GoodsSkuEntity> data) {
        super(R.layout.view_gift_goods_item, data);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, GoodsSkuEntity data) {
        ImageView imgLogo = holder.getView(R.id.img_logo);
        // Passes a corner radius of 8 to the loader, with the default icon as placeholder.
        ImageLoaderV4.getInstance().displayRoundImage(getContext(), data.getThumb(), imgLogo, R.mipmap.icon_default, 8);
        // Chained setters fill the three text views; a quantity of 2 shows as "x2".
        holder.setText(R.id.tv_name, data.getName()).setText(R.id.tv_des, getSpecs(data.getSpecifications()))
                .setText(R.id.tv_num, "x" + data.getQuantity());
    }

    /**
     * Values are separated by "、", with none after the last; a null list yields an empty string.
     */
    private String getSpecs(List<SpecificationsBean> spec) {
        if (spec == null)
            return "";
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < spec.size(); i++) {
            SpecificationsBean specificationsBean = spec.get(i);
            builder.append(specificationsBean.getValue());
            if (i < spec.size() - 1) {
                builder.append("、");
            }
        }
        return builder.toString();
    }
}
