/*
 * Binds a favorites row: a cover image with a default placeholder, name, description, current
 * price, and a struck-through market price shown only when it is above zero.
 */
package com.dorvoria.solbenix.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.mine.MineCollectionEntity;

import java.util.List;

/**
 * @Des:收藏项数据VH
 */

public class MineCollectionAdapter extends BaseQuickAdapter<MineCollectionEntity, BaseViewHolder> {
    public MineCollectionAdapter(List<MineCollectionEntity> data) {
        super(R.layout.mine_shoucang_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineCollectionEntity item) {
        ImageView coverImage = helper.getView(R.id.iv_left);
        ImageLoaderV4.getInstance().displayImage(Utils.getContext(), item.getImage(), coverImage, R.mipmap.icon_default);
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_miaoshu, item.getDescription());
        helper.setText(R.id.tv_price, StringUtils.formatTwo(item.getPrice()));
        TextView tvYuanjia = helper.getView(R.id.tv_price_yuanjia);
        // setFlags replaces all paint flags with strike-through plus anti-aliasing, and this is
        // redone on every bind because row views are recycled.
        tvYuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // A market price of 0 hides the view (GONE) but the next line still sets its text.
        tvYuanjia.setVisibility(item.getPrice_market() > 0 ? View.VISIBLE : View.GONE);

        tvYuanjia.setText(StringUtils.formatTwo(item.getPrice_market()));
    }
}
