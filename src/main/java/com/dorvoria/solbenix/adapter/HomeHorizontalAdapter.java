/*
 * Binds ItemProductEntity items into the horizontal product cards that HomeAdapter pages through.
 * Each card shows a cover image, name, description, price and a struck-through market price.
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

public class HomeHorizontalAdapter extends BaseQuickAdapter<ItemProductEntity, BaseViewHolder> {

    public HomeHorizontalAdapter(List<ItemProductEntity> data) {
        super(R.layout.home_xinpin_item, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ItemProductEntity item) {

        ImageView image = baseViewHolder.getView(R.id.iv_xinpin);
        // This card loads the item's cover rather than its image field, with icon_default passed
        // as the fallback drawable.
        ImageLoaderV4.getInstance().displayImage(Utils.getContext(), item.getCover(), image, R.mipmap.icon_default);

        baseViewHolder.setText(R.id.tv_xinpin_name, item.getName());
        // A null description is shown as empty text.
        baseViewHolder.setText(R.id.tv_xinpin_shuoming, item.getDescription() == null ? "" : "" + item.getDescription());
        baseViewHolder.setText(R.id.tv_xinpin_rice, StringUtils.formatTwo(item.getPrice()));
        TextView textView = baseViewHolder.getView(R.id.tv_xinpin_yuanjia);
        // setFlags overwrites the existing paint flags, so anti-aliasing has to be set together
        // with the strike-through.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//横线
        // Unlike the category and special adapters, this one always shows the market price, even
        // when it is zero.
        textView.setText(StringUtils.formatTwo(item.getPrice_market()));
    }
}
