/*
 * Binds product cards showing image, name, price, a struck-through market price and an optional
 * cart icon, and caps the list at eight cards. When the data holds nine or more items,
 * getItemCount reports 8. The first card shows view_space and the last counted card shows
 * view_last.
 */
package com.dorvoria.solbenix.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.entity.GoodsDetailsEntity;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.solbenix.R;

import java.util.List;

public class ShoppingCartHeaderAdapter extends BaseQuickAdapter<GoodsDetailsEntity, BaseViewHolder> {
    public ShoppingCartHeaderAdapter(List<GoodsDetailsEntity> data) {
        super(R.layout.view_cart_header_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsDetailsEntity item) {
        holder.setGone(R.id.view_space, holder.getAdapterPosition() != 0);
        // Uses the capped count, so with 12 items view_last appears on position 7, not 11.
        holder.setGone(R.id.view_last, holder.getAdapterPosition() != getItemCount() - 1);
        ImageView cover = holder.getView(R.id.iv_good_cover);
        ImageLoaderV4.getInstance().displayImage(getContext(), item.getImage(), cover);

        holder.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_price, "¥" + StringUtils.formatTwoNoTag(item.getPrice()));

        TextView tvPriceMarket = holder.getView(R.id.tv_price_market);
        // A market price of 0 leaves the text empty. The strike-through flags are set either way,
        // and setFlags replaces the paint's other flags.
        tvPriceMarket.setText(item.getPrice_market() == 0 ? "" : "¥" + StringUtils.formatTwoNoTag(item.getPrice_market()));

        tvPriceMarket.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.setGone(R.id.img_car, !item.isChangeCarIcon());
    }

    @Override
    public int getItemCount() {
        // Example: 12 items give 8, 9 give 8, 8 give 8 and 5 give 5; null data falls back to the
        // base count.
        return getData() != null && getData().size() >= 9 ? 8 : super.getItemCount();
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the item id.
        return position;
    }
}
