/*
 * Binds redeemed cart items to read-only view_cart_redeem rows: a coloured two-character prefix
 * before the name, the specification values, quantity, price and a struck-through market price.
 * One flag, set through setLimitRedeem, decides for every row whether the checkbox is shown.
 */
package com.dorvoria.solbenix.adapter;

import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.entity.SpecificationsBean;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.shoppingcart.CartItemsBean;
import com.dorvoria.solbenix.entity.shoppingcart.ProductSkuBean;

import java.util.List;

public class CartRedeemAdapter extends BaseQuickAdapter<CartItemsBean, BaseViewHolder> {

    private boolean isLimitRedeem;

    public CartRedeemAdapter(List<CartItemsBean> data) {
        super(R.layout.view_cart_redeem, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CartItemsBean item) {
        ProductSkuBean productSkuBean = item.getProduct_sku();
        //图片
        ImageView imageView = helper.getView(R.id.iv_goodsCover);
        ImageLoaderV4.getInstance().displayImage(getContext(), productSkuBean.getThumb(), imageView);
        //商品名称
        SpannableString builder = new SpannableString("换购 " + productSkuBean.getName());
        // The span covers indexes 0 to 2, the two-character prefix without its trailing space;
        // INCLUSIVE_EXCLUSIVE lets it grow only over text inserted at its start.
        builder.setSpan(getColorSpan(), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_goodsName, builder)
                //商品规格
                .setText(R.id.tv_specs, getSpecs(productSkuBean.getSpecifications()))
                .setText(R.id.tv_goodsCount, "x" + item.getQuantity())
                //商品价格
                .setText(R.id.tv_itemPrice, StringUtils.formatTwo(item.getProduct_sku().getPrice()))
                // 原价
                .setText(R.id.tv_itemOldPrice, StringUtils.formatTwo(item.getProduct_sku().getPrice_market()));
        TextView tvItemOldPrice = helper.getView(R.id.tv_itemOldPrice);
        // Hidden but still taking space when the market price is zero or below.
        tvItemOldPrice.setVisibility(item.getProduct_sku().getPrice_market() > 0 ? View.VISIBLE : View.INVISIBLE);

        // setFlags overwrites every paint flag, hence anti-aliasing is set together with
        // strike-through.
        tvItemOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // The flag is read only at bind time, so the checkbox follows it row by row as rows are
        // bound.
        if (isLimitRedeem) {
            helper.setVisible(R.id.cb_itemCart, true);
        } else {
            helper.setVisible(R.id.cb_itemCart, false);
        }
    }

    /**
     * 设置是否显示勾选框
     */
    public void setLimitRedeem(boolean limitRedeem) {
        // Does not refresh any row itself; callers must notify the adapter for rows already on
        // screen to change.
        isLimitRedeem = limitRedeem;
    }

    /**
     * Joins values with 、 as the normal cart does; a null list gives an empty string.
     */
    private String getSpecs(List<SpecificationsBean> specifications) {
        if (specifications == null) return "";
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < specifications.size(); i++) {
            builder.append(specifications.get(i).getValue());
            if (i < specifications.size() - 1) {
                builder.append("、");
            }
        }
        return builder.toString();
    }

    private ForegroundColorSpan getColorSpan() {
        // The colour is resolved through the context from Utils rather than the adapter's, and a
        // new span is built on every call.
        int colorRes = Utils.getContext().getResources().getColor(R.color.color_B30B0A);
        return new ForegroundColorSpan(colorRes);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they shift when rows move.
        return position;
    }
}
