/*
 * Binds each GoodsEntity into one classifi_right_item row: image, name, price, description, a
 * struck-through market price and a cart icon. Implementing LoadMoreModule turns on the quick
 * adapter's load-more support for paged lists.
 */
package com.dorvoria.solbenix.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.GoodsEntity;

import java.util.List;

public class HomeCategoryGoodsAdapter extends BaseQuickAdapter<GoodsEntity, BaseViewHolder> implements LoadMoreModule {

    public HomeCategoryGoodsAdapter(List<GoodsEntity> data) {
        super(R.layout.classifi_right_item, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GoodsEntity item) {

        ImageView image = baseViewHolder.getView(R.id.iv_left);
        ImageLoaderV4.getInstance().displayImage(Utils.getContext(), item.getImage(), image, R.mipmap.icon_default);

        baseViewHolder.setText(R.id.tv_name, item.getName());
        baseViewHolder.setText(R.id.tv_rice, StringUtils.formatTwo(item.getPrice()));

        baseViewHolder.setText(R.id.tv_shuoming, item.getDescription());

        TextView oldPrice = baseViewHolder.getView(R.id.tv_yuanjia);
        // setFlags replaces all paint flags, so anti-aliasing is set in the same call as the
        // strike-through.
        oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//横线
        oldPrice.setText(StringUtils.formatTwo(item.getPrice_market()));
        // A market price of zero or less hides the old price completely, so only a positive list
        // price appears.
        oldPrice.setVisibility(item.getPrice_market() > 0 ? View.VISIBLE : View.GONE);

        // Exclusive goods hide the add-to-cart icon; all other goods show it.
        baseViewHolder.setGone(R.id.iv_join_gouwuche, item.isExclusive());
    }
}
