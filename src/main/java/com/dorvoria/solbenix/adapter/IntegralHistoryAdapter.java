/*
 * Renders the points history list, with load-more paging from the library's LoadMoreModule. For
 * each record, convert builds a label row from several fields. The category becomes a text label
 * through getIntegralType, and the commission category also shows the orderer's name. An order
 * number line appears only when one exists. The signed amount is coloured by its sign, and the
 * settlement state is coloured by its value. Each branch sets both the text and the visibility,
 * because rows are recycled and must not keep values from an earlier record.
 */
package com.dorvoria.solbenix.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.member.IntegralHistoryEntity;

import java.util.List;

public class IntegralHistoryAdapter extends BaseQuickAdapter<IntegralHistoryEntity, BaseViewHolder> implements LoadMoreModule {
    public IntegralHistoryAdapter(List<IntegralHistoryEntity> data) {
        super(R.layout.view_integral_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralHistoryEntity item) {
        helper.setText(R.id.tv_integralType, getIntegralType(item.getCategory()));
        // The match here ignores case, but getIntegralType's switch is case-sensitive. So a
        // category such as "Commission" shows the name line but gets an empty type label.
        if ("commission".equalsIgnoreCase(item.getCategory())) {
            helper.setVisible(R.id.tv_user_name, true);
            helper.setText(R.id.tv_user_name, "下单人姓名：" + item.getUser_nickname());
        } else {
            // The name line is hidden with gone rather than left blank, so it takes no space for
            // other categories.
            helper.setGone(R.id.tv_user_name, true);
        }
        // An empty order number both clears the text and hides the view. A recycled row that last
        // showed an order therefore shows nothing.
        if (StringUtils.isEmpty(item.getOrder_no())) {
            helper.setText(R.id.tv_orderNo, "");
            helper.setGone(R.id.tv_orderNo, true);
        } else {
            helper.setText(R.id.tv_orderNo, "订单编号：" + item.getOrder_no());
            helper.setVisible(R.id.tv_orderNo, true);
        }
        helper.setText(R.id.tv_time, item.getCreated_at());
        // Only a strictly positive amount gets a leading "+" and the red colour. For example, 150
        // is shown as "+" followed by addComma(150), while 0 and negative values go through the
        // else branch unsigned in dark text.
        if (item.getAmount() > 0) {
            helper.setText(R.id.tv_integralChange, "+" + StringUtils.addComma(item.getAmount()));
            helper.setTextColorRes(R.id.tv_integralChange, R.color.color_delete_E4100F);
        } else {
            helper.setText(R.id.tv_integralChange, StringUtils.addComma(item.getAmount()));
            helper.setTextColorRes(R.id.tv_integralChange, R.color.color_0A0A0A);
        }
        // The state must be non-null, since a switch on a null String throws NullPointerException.
        // A state not listed clears the label so the view shows nothing from its last binding.
        switch (item.getState()) {
            case "created":
                helper.setText(R.id.tv_integralState, "待结算");
                helper.setTextColorRes(R.id.tv_integralState, R.color.color_delete_E4100F);
                break;
            case "settled":
                helper.setText(R.id.tv_integralState, "已结算");
                helper.setTextColorRes(R.id.tv_integralState, R.color.color_999999);
                break;
            case "rejected":
                helper.setText(R.id.tv_integralState, "已驳回");
                helper.setTextColorRes(R.id.tv_integralState, R.color.color_999999);
                break;
            default:
                helper.setText(R.id.tv_integralState, "");
                break;

        }
    }


    /**
     * Maps a category code to its display label, and any code not listed yields an empty string.
     * The parameter must be non-null, because switching on a null String throws
     * NullPointerException.
     */
    private String getIntegralType(String state) {
        String integralType = "";
        switch (state) {
            case "manual":
                integralType = "系统调整";
                break;
            case "recharge":
                integralType = "充值赠送";
                break;
            case "pay":
                integralType = "兑换商品";
                break;
            case "commission":
                integralType = "奖励积分";
                break;
            case "promotion":
                integralType = "活动";
                break;
            case "check_in":
                integralType = "打卡签到";
                break;
            case "order":
                integralType = "购买商品";
                break;
            case "refund":
                integralType = "订单退款";
                break;
            case "refund_pay":
                integralType = "退款-兑换商品";
                break;
            case "refund_commission":
                integralType = "退款-奖励积分";
                break;
            case "refund_order":
                integralType = "退款-购买商品";
                break;
        }
        return integralType;

    }


}
