/*
 * Shows each gift bag in the super-member list as a rounded image of its package product's package
 * image.
 */
package com.dorvoria.solbenix.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.member.GiftBagEntity;

import java.util.List;

public class MemberSuperAdapter extends BaseQuickAdapter<GiftBagEntity, BaseViewHolder> {
    public MemberSuperAdapter(List<GiftBagEntity> data) {
        super(R.layout.item_member_super, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GiftBagEntity item) {
        // Every item must have a non-null package product, because its package image is read
        // directly; icon_default_15_8 is the placeholder.
        ImageLoaderV4.getInstance().displayRoundImage(getContext(),
                item.getPackage_product().getPackage_image(),
                holder.getView(R.id.img_content), R.mipmap.icon_default_15_8, 8);
    }
}
