/*
 * Binds each TransferEntity of an order to one dialog_order_goods_list_item row: cover, name,
 * spec, price and quantity, then extra income and cost lines whose visibility depends on
 * viewStyle. The two constructors differ only in isFromWechat. That flag swaps the payment label
 * and the amount shown, hides the replenishment text and locks the income panel closed. When the
 * item carries points, the price text combines points and money.
 */
package com.dorvoria.solbenix.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.TransferEntity;

import java.util.List;

public class OrderProductAdapter extends BaseQuickAdapter<TransferEntity, BaseViewHolder> {

    /**
     * Layout mode fixed at construction and shared by every row. Mode 1 shows the income and cost
     * lines, while 2 and 0 hide them. Any other value skips the switch, so only the common fields
     * are set.
     */
    private int viewStyle;

    /**
     * When true, the cost line shows incomeAmount under the earnings label instead of
     * amountOfPurchase, and the income panel and its arrow toggle are disabled.
     */
    private boolean isFromWechat = false;

    public OrderProductAdapter(@Nullable List<TransferEntity> data, int viewStyle) {
        super(R.layout.dialog_order_goods_list_item, data);
        this.viewStyle = viewStyle;
    }

    public OrderProductAdapter(@Nullable List<TransferEntity> data, int viewStyle, boolean isFromWechat) {
        super(R.layout.dialog_order_goods_list_item, data);
        this.viewStyle = viewStyle;
        this.isFromWechat = isFromWechat;
    }

    /**
     * Label prefix for tv_productCost, chosen by the same flag that picks incomeAmount over
     * amountOfPurchase in convert.
     */
    private String getPaymentTitle() {
        return isFromWechat ? "我的收益：" : "我的货款：";
    }

    @Override
    protected void convert(BaseViewHolder helper, TransferEntity item) {

        ImageView ivProductCover = helper.getView(R.id.iv_productCover);
        ImageLoaderV4.getInstance().displayImage(Utils.getContext(), item.thumb, ivProductCover, R.mipmap.icon_default);

        // The comparison is case-insensitive and called on the literal, so a null available_board
        // takes the plain-name branch without throwing.
        if ("redeem".equalsIgnoreCase(item.available_board)) {
            helper.setText(R.id.tv_productName, getSpannable(item.goodsName));
        } else {
            helper.setText(R.id.tv_productName, item.goodsName);
        }
        helper.setText(R.id.tv_productSKU, item.spec);
        // Items with points show the points text from getPriceText; otherwise only the price
        // formatted by StringUtils.formatTwoV2.
        if (item.integral > 0) {
            helper.setText(R.id.tv_productPrice, getPriceText(item));
        } else {
            helper.setText(R.id.tv_productPrice, StringUtils.formatTwoV2(item.price));
        }
        helper.setText(R.id.tv_productQuantity, "x" + item.quantity);
        switch (viewStyle) {
            case 1:
                helper.setGone(R.id.view_space, true);
                // The share-income line and its divider are hidden whenever amountOfDutyFree is
                // zero or positive, so they show only for a negative amount.
                helper.setGone(R.id.tv_shaneIncome, item.amountOfDutyFree >= 0);
                helper.setGone(R.id.view_line, item.amountOfDutyFree >= 0);
                helper.setText(R.id.tv_replenishment, "补货：" + item.stockInQuantity);
                helper.setVisible(R.id.tv_replenishment, !isFromWechat);
                helper.setText(R.id.tv_productIncome, "货款收入：" + StringUtils.formatTwoV2(item.amountOfReceipt));
                helper.setText(R.id.tv_shaneIncome, "支出O分享收益：" + StringUtils.formatTwoV2(item.amountOfDutyFree));
                TextView tvMyPrice = helper.getView(R.id.tv_productCost);
                tvMyPrice.setText(getPaymentTitle() + StringUtils.formatTwoV2(isFromWechat ? item.incomeAmount : item.amountOfPurchase));
                // Package items and the WeChat variant cannot expand the income panel: it is
                // hidden, the cost text is disabled and its arrow removed. Otherwise isShowIncome
                // decides both the panel and the arrow, top when open and icon_down when closed.
                if ("product_package".equalsIgnoreCase(item.available_board) || isFromWechat) {
                    helper.setGone(R.id.ll_income, true);
                    tvMyPrice.setEnabled(false);
                    tvMyPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                } else {
                    helper.setGone(R.id.ll_income, !item.isShowIncome);
                    tvMyPrice.setEnabled(true);
                    if (item.isShowIncome) {
                        tvMyPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.top, 0);
                    } else {
                        tvMyPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_down, 0);
                    }
                }
                break;
            case 2:
                helper.setGone(R.id.tv_replenishment, true);
                helper.setGone(R.id.tv_productCost, true);
                helper.setGone(R.id.tv_productIncome, true);
                helper.setGone(R.id.tv_productPrice, true);
                helper.setGone(R.id.ll_income, true);
                helper.setVisible(R.id.tv_replenishment, false);
                helper.setVisible(R.id.view_space, true);
                helper.setGone(R.id.tv_productCost, true);
                break;
            case 0:
                helper.setGone(R.id.tv_replenishment, true);
                helper.setGone(R.id.tv_productCost, true);
                helper.setGone(R.id.tv_productIncome, true);
                helper.setGone(R.id.ll_income, true);
                helper.setGone(R.id.view_space, true);
        }
    }

    /**
     * With integral 1200 and price 5.5 this yields addComma(1200) + "积分" + "+" + formatTwoV2(5.5).
     * A price of zero or less drops the "+" part, leaving only the points.
     */
    private String getPriceText(TransferEntity item) {
        StringBuilder builder = new StringBuilder();
        builder.append(StringUtils.addComma(item.integral));
        builder.append("积分");
        if (item.price > 0.0) {
            builder.append("+");
            builder.append(StringUtils.formatTwoV2(item.price));
        }
        return builder.toString();
    }

    /**
     * The prefix "换购" is two characters, so the span 0..2 colors just those and not the following
     * space or the name. INCLUSIVE_EXCLUSIVE also extends the color to text later inserted at
     * index 0.
     */
    private SpannableString getSpannable(String goodsName) {
        SpannableString spannable = new SpannableString("换购 " + goodsName);
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(Utils.getContext(),
                R.color.color_DAB278)), 0, 2,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
