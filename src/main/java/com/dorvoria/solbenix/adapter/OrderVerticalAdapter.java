/*
 * Shows an order's goods as a short vertical list of view_order_vertical rows, never more than
 * two, with cover, name, spec, quantity and total price. Redeem items get a colored two-character
 * prefix, and package items show a gift-bag details view. When the spec string is empty, the spec
 * falls back to joining the specification values.
 */
package com.dorvoria.solbenix.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.entity.SpecificationsBean;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.mine.OrderGoodsEntity;

import java.util.List;

public class OrderVerticalAdapter extends BaseQuickAdapter<OrderGoodsEntity, BaseViewHolder> {


    public OrderVerticalAdapter(@Nullable List<OrderGoodsEntity> data) {
        super(R.layout.view_order_vertical, data);

    }


    @Override
    protected void convert(BaseViewHolder helper, OrderGoodsEntity item) {
        ImageView ivGoods = helper.getView(R.id.iv_goodsCover);
        ImageLoaderV4.getInstance().displayImage(Utils.getContext(), item.getThumb(), ivGoods);

        // The span covers indices 0..2, only the two prefix characters, and getColorSpan builds a
        // fresh span for each bind.
        if ("redeem".equalsIgnoreCase(item.getAvailable_board())) {
            SpannableString spannable = new SpannableString("换购 " + item.getProduct_sku_name());
            spannable.setSpan(getColorSpan(), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_goodsName, spannable);
        } else {
            helper.setText(R.id.tv_goodsName, item.getProduct_sku_name());
        }
        // An empty spec falls back to the joined specification values, which is itself an empty
        // string when the list is null.
        if (StringUtils.isEmpty(item.getSpec())) {
            helper.setText(R.id.tv_goodsSku, getSkuStr(item.getSpecifications()));
        } else {
            helper.setText(R.id.tv_goodsSku, item.getSpec());
        }
        helper.setText(R.id.tv_goodsQuantity, "x" + item.getQuantity());

        // Coins take priority: coin > 0 shows comma-grouped points plus an optional "+price", e.g.
        // coin 300 and price 0 gives only the points part. Otherwise only the price is shown.
        if (item.getCoin() > 0) {
            StringBuilder builder = new StringBuilder();
            builder.append(StringUtils.addComma(item.getCoin()));
            builder.append("积分");
            if (item.getPrice() > 0.0) {
                builder.append("+");
                builder.append(StringUtils.formatTwoV2(item.getPrice()));
            }
            helper.setText(R.id.tv_priceTotal, builder.toString());
        } else {
            helper.setText(R.id.tv_priceTotal, StringUtils.formatTwoV2(item.getPrice()));
        }
        // Both branches set the view's state, so a recycled row never keeps the gift-bag view of
        // an earlier package item.
        if ("product_package".equalsIgnoreCase(item.getAvailable_board())) {
            helper.setVisible(R.id.ctv_giftBag_details, true);
        } else {
            helper.setGone(R.id.ctv_giftBag_details, true);
        }
    }

    /**
     * Caps the rows at two regardless of data size, e.g. five goods render only the first two. The
     * full list stays available in getData().
     */
    @Override
    public int getItemCount() {
        if (getData().size() > 2) {
            return 2;
        } else {
            return super.getItemCount();
        }
    }

    /**
     * Joins the values with "、" only between items, so values A, B, C give "A、B、C" and a single
     * value gets no separator.
     */
    private String getSkuStr(List<SpecificationsBean> specifications) {
        StringBuilder stringBuilder = new StringBuilder();
        if (specifications != null) {
            for (int i = 0; i < specifications.size(); i++) {
                stringBuilder.append(specifications.get(i).getValue());
                if (i < specifications.size() - 1) {
                    stringBuilder.append("、");
                }
            }
        }
        return stringBuilder.toString();
    }

    private ForegroundColorSpan getColorSpan() {
        return new ForegroundColorSpan(Utils.getContext().getResources().getColor(R.color.color_DAB278));
    }

}
