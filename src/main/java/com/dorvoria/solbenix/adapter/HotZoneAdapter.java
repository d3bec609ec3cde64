/*
 * Binds product entities to the view_zone_item card layout in a list. For each item, convert loads
 * the cover image and sets the name, description and current price. It then draws the market price
 * as a struck-through old price.
 */
package com.dorvoria.solbenix.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.home.ItemProductEntity;

import java.util.List;

public class HotZoneAdapter extends BaseQuickAdapter<ItemProductEntity, BaseViewHolder> {
    public HotZoneAdapter(List<ItemProductEntity> data) {
        super(R.layout.view_zone_item, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ItemProductEntity item) {
        ImageView goodsCover = helper.getView(R.id.iv_goodsCover);
        // icon_default is the placeholder resource handed to the loader for this cover.
        ImageLoaderV4.getInstance().displayImage(Utils.getContext(), item.getCover(), goodsCover, R.mipmap.icon_default);
        helper.setText(R.id.tv_goodsName, item.getName());
        helper.setText(R.id.tv_goodsDescribe, item.getDescription());
        // Both prices go through StringUtils.formatTwo, so the current and old prices use the same
        // number format.
        helper.setText(R.id.tv_goodsPrice, StringUtils.formatTwo(item.getPrice()));
        TextView tvGoodsOldPrice = helper.getView(R.id.tv_goodsOldPrice);
        tvGoodsOldPrice.setText(StringUtils.formatTwo(item.getPrice_market()));
        // setFlags replaces every paint flag with just these two, so the old price is always
        // struck through and anti-aliased. Because it runs on every bind, a recycled view never
        // loses the strike-through.
        tvGoodsOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

    }

}
