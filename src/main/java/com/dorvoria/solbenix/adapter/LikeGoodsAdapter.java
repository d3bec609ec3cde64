/*
 * Binds "guess you like" products into a grid of cards. Each card has a square cover sized from
 * the screen width, plus the name, description, price and market price.
 */
package com.dorvoria.solbenix.adapter;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.entity.CainiXihuanResponse;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.DensityUtil;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.solbenix.R;

import java.util.List;

public class LikeGoodsAdapter extends BaseQuickAdapter<CainiXihuanResponse, BaseViewHolder> {
    public LikeGoodsAdapter(List<CainiXihuanResponse> data) {
        super(R.layout.view_like_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CainiXihuanResponse item) {
        ImageView goodsCover = helper.getView(R.id.iv_goodsCover);
        // The cover is a square whose side is half the screen width minus dip2px of 20. For
        // example, with a width of 1080 and dip2px returning 60, the side is 540 - 60 = 480. The
        // new LayoutParams replace the existing ones, dropping any constraints declared in the
        // layout.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(DensityUtil.getPhoneWidth(Utils.getContext()) / 2 - DensityUtil.dip2px(Utils.getContext(), 20), DensityUtil.getPhoneWidth(Utils.getContext()) / 2 - DensityUtil.dip2px(Utils.getContext(), 20));
        goodsCover.setLayoutParams(layoutParams);
        ImageLoaderV4.getInstance().displayImage(Utils.getContext(), item.getImage(), goodsCover, R.mipmap.icon_default);
        helper.setText(R.id.tv_goodsName, item.getName());
        helper.setText(R.id.tv_goodsIntroduce, item.getDescription());
        helper.setText(R.id.tv_goodsPrice, StringUtils.formatTwo(item.getPrice()));
        // Unlike the hot zone card, no strike-through flag is set on the old price here.
        helper.setText(R.id.tv_goodsOldPrice, StringUtils.formatTwo(item.getPrice_market()));

    }

}
