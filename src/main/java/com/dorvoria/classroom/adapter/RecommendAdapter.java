/*
 * Binds a recommended product's image, name, description and price, each formatted through
 * StringUtils.formatTwo. It also shows the market price as a struck-through old price.
 */
package com.dorvoria.classroom.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.classroom.R;
import com.dorvoria.classroom.entity.ProductDetailsEntity;

import java.util.List;

public class RecommendAdapter extends BaseQuickAdapter<ProductDetailsEntity, BaseViewHolder> {
    public RecommendAdapter(List<ProductDetailsEntity> data) {
        super(R.layout.view_recommend_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductDetailsEntity item) {
        ImageView ivCover = helper.getView(R.id.iv_productCover);
        // Passes R.mipmap.ic_default as the default image for the cover load.
        ImageLoaderV4.getInstance()
                .displayImage(Utils.getContext(), item.getImage(), ivCover, R.mipmap.ic_default);
        helper.setText(R.id.tv_productTitle, item.getName());
        helper.setText(R.id.tv_productDescribe, item.getDescription());
        helper.setText(R.id.tv_productPrice, StringUtils.formatTwo(item.getPrice()));
        TextView tvOldPrice = helper.getView(R.id.tv_productOldPrice);
        tvOldPrice.getPaint().setAntiAlias(true);//抗锯齿
        // setFlags replaces every paint flag with only strike-through and anti-alias, so
        // anti-aliasing is kept alongside the strike line.
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvOldPrice.setText(StringUtils.formatTwo(item.getPrice_market()));
    }
}
