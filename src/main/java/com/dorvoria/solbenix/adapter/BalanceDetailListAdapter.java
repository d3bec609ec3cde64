/*
 * Lists balance history entries with category, order number, formatted date, a signed and colored
 * amount, a status and an optional remark. Implementing LoadMoreModule enables the
 * BaseQuickAdapter library's load-more paging for this list.
 */
package com.dorvoria.solbenix.adapter;

import com.alibaba.android.arouter.utils.TextUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.mine.cashin.BanaceDetailsResponse;
import com.dorvoria.solbenix.utils.TimeUtils;

import java.util.List;

public class BalanceDetailListAdapter extends BaseQuickAdapter<BanaceDetailsResponse, BaseViewHolder> implements LoadMoreModule {

    public BalanceDetailListAdapter(List<BanaceDetailsResponse> data) {
        super(R.layout.member_balance_detail_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BanaceDetailsResponse item) {
        helper.setText(R.id.tv_title, item.getCategory());

        String no = item.getNo();
        // The order number row is hidden when the number is empty or when the category is one of
        // the three listed names, which are compared ignoring case.
        if (TextUtils.isEmpty(no) || "充值".equalsIgnoreCase(item.getCategory()) || "调整".equalsIgnoreCase(item.getCategory()) || "货款充值".equalsIgnoreCase(item.getCategory())) {
            helper.setGone(R.id.tv_order_id, true);
        } else {
            helper.setVisible(R.id.tv_order_id,true);
        }
        // The text is set even when the view is hidden, so a null number becomes "null" in the
        // hidden text.
        helper.setText(R.id.tv_order_id, "订单编号：" + no);

        helper.setText(R.id.tv_date, TimeUtils.parseFormatDate(item.getCreate_at()));

        // Zero counts as income: it gets the "+" prefix and red text. Negative amounts get no
        // added prefix and are drawn in the dark color.
        if (item.getAmount() >= 0) {
            helper.setText(R.id.tv_money, "+" + StringUtils.formatTwoNoTag(item.getAmount()));
            helper.setTextColorRes(R.id.tv_money, R.color.red);
        } else {
            helper.setText(R.id.tv_money, StringUtils.formatTwoNoTag(item.getAmount()));
            helper.setTextColorRes(R.id.tv_money, R.color.color_0B0B0B);
        }

        helper.setText(R.id.tv_status, item.getOffline_payment_state());

        // The remark line shows only when the remark is non-empty, but its text is always written
        // so that recycled rows never keep an old remark.
        if (!StringUtils.isEmpty(item.getRemark())) {
            helper.setVisible(R.id.tv_beizhu,true);
        } else {
            helper.setGone(R.id.tv_beizhu, true);
        }
        helper.setText(R.id.tv_beizhu, "备注：" + item.getRemark());
    }

}
