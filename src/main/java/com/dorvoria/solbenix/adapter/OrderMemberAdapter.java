/*
 * Binds one product line of a transfer list in one of three layouts picked by `viewStyle`: order
 * confirmation, order detail or share list. Every style sets the cover, name, spec, price and
 * quantity; the style then decides which income, cost and restock views show. `isFromWechat` hides
 * the up icon and bottom block, hides the restock text, and switches the cost label and the amount
 * it shows.
 */
package com.dorvoria.solbenix.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.TransferEntity;

import java.util.List;

/**
 * @description 订单确认、订单详情页, 分享列表适配器
 */
public class OrderMemberAdapter extends BaseQuickAdapter<TransferEntity, BaseViewHolder> {

    /**
     * Values other than 0, 1 and 2 leave the style-specific views as the holder last had them.
     */
    private int viewStyle;//0:订单确认  1:订单详情   2:分享列表
    private boolean isFromWechat = false; //from wechat; 直播间

    public OrderMemberAdapter(List<TransferEntity> data, int viewStyle, boolean isFromWechat) {
        super(R.layout.view_order_member, data);
        this.viewStyle = viewStyle;
        this.isFromWechat = isFromWechat;
    }

    /**
     * Label that goes before the cost amount on detail rows.
     */
    private String getPaymentTitle(){
        if (isFromWechat) {
            return "我的收益：";
        } else {
            return "我的货款：";
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, TransferEntity item) {
        ImageView imgCover = helper.getView(R.id.iv_productCover);
        ImageLoaderV4.getInstance().displayImage(getContext(), item.thumb, imgCover);

        // Redeem products get a coloured "换购" prefix; the board value is compared ignoring case.
        if ("redeem".equalsIgnoreCase(item.available_board)) {
            helper.setText(R.id.tv_productName, getSpannable(item.goodsName));
        } else {
            helper.setText(R.id.tv_productName, item.goodsName);
        }

        helper.setText(R.id.tv_productSKU, item.spec);//SKU
        // With points, the price shows points plus any cash; with no points, it shows only the
        // cash price.
        if (item.integral > 0) {
            helper.setText(R.id.tv_productPrice, getPriceText(item));//商品价格 (OSHOP)
        } else {
            helper.setText(R.id.tv_productPrice, StringUtils.formatTwoV2(item.price));//商品价格 (OSHOP)
        }
        helper.setText(R.id.tv_productQuantity, "x" + item.quantity);//数量

        // setGone with the flag hides these views for live-room orders and shows them for all
        // others.
        helper.setGone(R.id.img_up, isFromWechat);
        helper.setGone(R.id.ll_bottom, isFromWechat);
        switch (viewStyle) {
            case 0://订单确认
                helper.setGone(R.id.tv_replenishment, true);
                helper.setGone(R.id.tv_productCost, true);
                helper.setGone(R.id.tv_productIncome, true);
                break;
            case 1://订单详情
                // The share-income line and its divider are hidden when amountOfDutyFree is 0 or
                // more, so they show only when it is negative.
                helper.setGone(R.id.tv_shaneIncome, item.amountOfDutyFree >= 0); //免税门槛收益
                helper.setGone(R.id.view_line, item.amountOfDutyFree >= 0);
                //补货
                if (item.stockInQuantity > 0) {
                    helper.setGone(R.id.tv_replenishment, false);
                    helper.setText(R.id.tv_replenishment, "补货：" + item.stockInQuantity);
                } else {
                    helper.setGone(R.id.tv_replenishment, true);
                }
                // INVISIBLE overrides the restock text set just above but keeps its space in the
                // layout.
                if (isFromWechat) {
                    helper.setVisible(R.id.tv_replenishment, false);
                }

                helper.setText(R.id.tv_productIncome, "货款收入：" + StringUtils.formatTwoV2(item.amountOfReceipt));//货款收入 (0SHOP)
                helper.setText(R.id.tv_shaneIncome, "支出O分享收益：" + StringUtils.formatTwoV2(item.amountOfDutyFree));//支出O分享收益
                ((TextView)helper.getView(R.id.tv_productCost)).setText(getPaymentTitle() + (StringUtils.formatTwoV2(isFromWechat ? item.incomeAmount : item.amountOfPurchase)));//我的货款
                break;
            case 2://分享列表
                helper.setGone(R.id.tv_replenishment, true);
                helper.setGone(R.id.tv_productCost, true);
                helper.setGone(R.id.tv_productIncome, true);
                // Share-list rows also hide the price, leaving name, spec and quantity.
                helper.setGone(R.id.tv_productPrice, true);

                helper.setVisible(R.id.tv_replenishment, false);
                helper.setGone(R.id.tv_productCost, true);
                break;
            default:
                break;
        }
    }

    /**
     * Example: 500 points and 12.5 cash give the comma-grouped points, "积分", "+" and the formatted
     * 12.5; with 0 cash the "+" part is left out.
     */
    private String getPriceText(TransferEntity item) {
        StringBuilder builder = new StringBuilder();
        builder.append(StringUtils.addComma(item.integral));
        builder.append("积分");
        if (item.price > 0) {
            builder.append("+");
            builder.append(StringUtils.formatTwoV2(item.price));
        }
        return builder.toString();
    }

    //换购
    private SpannableString getSpannable(String str) {
        // The prefix "换购 " puts three characters before the name.
        SpannableString spannableString = new SpannableString("换购 " + str);
        // 设置高亮文本
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(Utils.getContext(), R.color.color_DAB278));
        // The colour covers indices 0 to 2, the two prefix characters but not the space.
        // INCLUSIVE_EXCLUSIVE makes text inserted at the start take the colour, while text
        // inserted at the end does not.
        spannableString.setSpan(colorSpan,0,2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
