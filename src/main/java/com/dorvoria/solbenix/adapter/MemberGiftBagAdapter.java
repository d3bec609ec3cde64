/*
 * Binds membership gift bag rows. Each row shows a level label image chosen by the bag's level,
 * plus either the bag's product cover with a buy prompt or, when the bag has no product, an empty
 * placeholder.
 */
package com.dorvoria.solbenix.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.member.GiftBagEntity;
import com.dorvoria.solbenix.entity.member.GiftBagItemEntity;

import java.util.List;

/**
 * @Desc 会员中心礼包item
 */
public class MemberGiftBagAdapter extends BaseQuickAdapter<GiftBagEntity, BaseViewHolder> {
    public MemberGiftBagAdapter(List<GiftBagEntity> data) {
        super(R.layout.view_membercenter_giftbag_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GiftBagEntity giftBagEntity) {
        // Level match ignores case. Levels other than these three set no label, so the row's label
        // image is cleared.
        if ("level_50".equalsIgnoreCase(giftBagEntity.getLevel())) {
            holder.setImageResource(R.id.iv_giftbag_label, R.mipmap.giftbag_vip_label);
        } else if ("level_40".equalsIgnoreCase(giftBagEntity.getLevel())) {
            holder.setImageResource(R.id.iv_giftbag_label, R.mipmap.giftbag_vvip_label);
        } else if ("level_30".equalsIgnoreCase(giftBagEntity.getLevel())) {
            holder.setImageResource(R.id.iv_giftbag_label, R.mipmap.giftbag_svip_label);
        } else {
            // Clearing the drawable means a recycled row does not keep the label set for an
            // earlier bag.
            ImageView label = holder.getView(R.id.iv_giftbag_label);
            label.setImageDrawable(null);
        }

        GiftBagItemEntity giftBagItemEntity = giftBagEntity.getPackage_product();
        // These three visibility calls switch on the same null test: the cover and the buy prompt
        // show only when there is a product, and the empty placeholder shows only when there is
        // none.
        holder.setGone(R.id.iv_giftbag_cover, giftBagItemEntity == null);
        holder.setGone(R.id.tv_choose_buy, giftBagItemEntity == null);
        holder.setGone(R.id.iv_giftbag_empty, giftBagItemEntity != null);

        if (giftBagItemEntity != null) {
            ImageView cover = holder.getView(R.id.iv_giftbag_cover);
            // Loads the product image into the cover, with icon_default as the placeholder.
            ImageLoaderV4.getInstance().displayImage(Utils.getContext(), giftBagItemEntity.getImage(), cover, R.mipmap.icon_default);
        }
    }
}
