/*
 * Lists points-store goods in at most eight cells, each with a cover image, a name and a combined
 * points-and-price line. The eighth cell also shows a "more" view, but only when the data holds
 * more than eight goods. getItemCount caps the count, so goods past the eighth are never bound.
 */
package com.dorvoria.solbenix.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.classifi.GoodsEntity;

import java.util.List;

/**
 * 积分商品 Adapter
 */
public class IntegralGoodsAdapter extends BaseQuickAdapter<GoodsEntity, BaseViewHolder> {

    public IntegralGoodsAdapter(@Nullable List<GoodsEntity> data) {
        super(R.layout.view_integral_goods, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GoodsEntity item) {
        //商品封面
        ImageView iv_goodsCover = helper.getView(R.id.iv_goodsCover);
        // The default mipmap is passed as the placeholder for a cover that is loading or cannot be
        // loaded.
        ImageLoaderV4.getInstance().displayImage(Utils.getContext(), item.getImage(), iv_goodsCover, R.mipmap.ic_default);

        helper.setText(R.id.tv_goodsName, item.getName());

        StringBuilder priceStr = new StringBuilder();
        // Points always come first, and the cash part is added only when price is above zero. For
        // example, 200 points at price 0 shows 200积分.
        priceStr.append(item.getShow_coin()).append("积分");
        if (item.getPrice() > 0) {
            priceStr.append("+").append(StringUtils.formatTwo(item.getPrice()));
        }
        helper.setText(R.id.tv_integralAndPrice, priceStr.toString());

        // Position 7 is the last of the eight cells. The else branch hides the view again on
        // recycled holders, and exactly eight goods also hides it because nothing is left over.
        if (helper.getAdapterPosition() == 7 && getData().size() > 8) {
            helper.setVisible(R.id.ll_more, true);
        } else {
            helper.setGone(R.id.ll_more, true);
        }
    }

    @Override
    public int getItemCount() {
        // For example, 12 goods give 8 cells, while 3 goods fall through to the base count.
        if (getData().size() >= 8) {
            return 8;
        }
        return super.getItemCount();
    }
}
