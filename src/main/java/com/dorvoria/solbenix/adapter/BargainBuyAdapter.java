/*
 * Lists bargain-buy goods with image, name, description, price and a struck-through market price.
 * Each row has an add-to-cart icon that is enabled only while the count the adapter holds is above
 * zero. Changing that count through setCanSelectCount redraws every row.
 */
package com.dorvoria.solbenix.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.entity.GoodsDetailsEntity;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.solbenix.R;

import java.util.List;

public class BargainBuyAdapter extends BaseQuickAdapter<GoodsDetailsEntity, BaseViewHolder> {

    /**
     * Starts at 0, so every add-to-cart icon stays disabled until the caller sets a positive
     * count.
     */
    private int canSelectCount;

    public BargainBuyAdapter(List<GoodsDetailsEntity> data) {
        super(R.layout.view_bargain_buy, data);
    }

    public void setCanSelectCount(int canSelectCount) {
        this.canSelectCount = canSelectCount;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetailsEntity item) {
        ImageView goodCover = helper.getView(R.id.iv_good_cover);
        ImageView addCart = helper.getView(R.id.iv_add_cart);
        //选择能购买的状态
        addCart.setEnabled(canSelectCount > 0);
        ImageLoaderV4.getInstance().displayImage(getContext(), item.getImage(), goodCover);
        helper.setText(R.id.tv_good_name, item.getName());
        helper.setText(R.id.tv_price, StringUtils.formatTwo(item.getPrice()));
        helper.setText(R.id.tv_good_des, item.getDescription());
        TextView oldPriceView = helper.getView(R.id.tv_oldPrice);
        oldPriceView.setText(StringUtils.formatTwo(item.getPrice_market()));
        oldPriceView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        // A market price of zero or below hides the struck-through price, since there is no
        // meaningful original price to show.
        oldPriceView.setVisibility(item.getPrice_market() <= 0 ? View.GONE : View.VISIBLE);
        // Every row forces the add-to-cart icon to be visible and the sold-out label to be gone,
        // whatever the item holds.
        helper.setVisible(R.id.iv_add_cart, true);
        helper.setGone(R.id.tv_sell_out,true);
    }
}
