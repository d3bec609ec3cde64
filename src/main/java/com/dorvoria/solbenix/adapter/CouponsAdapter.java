/*
 * Binds coupons to youhuiquan_item cards showing the face value with an enlarged first character,
 * name, expiry date and remark. A coupon whose state is begun gets normal colours and the use
 * label; any other state is greyed out. The item's unfold flag picks which of the two remark views
 * is shown.
 */
package com.dorvoria.solbenix.adapter;

import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.entity.CouponEntity;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.utils.TimeUtils;

import java.util.List;

public class CouponsAdapter extends BaseQuickAdapter<CouponEntity, BaseViewHolder> {

    public CouponsAdapter(List<CouponEntity> data) {
        super(R.layout.youhuiquan_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponEntity item) {
        SpannableString spannableString = new SpannableString(StringUtils.formatTwo(item.getFace_value()));
        // 18 dip applies to the first character only; the flag value 18 is
        // Spanned.SPAN_INCLUSIVE_INCLUSIVE.
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), 0, 1, 18);
        helper.setText(R.id.tv_price, spannableString);
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_youxiaoqi, "有效期至" + TimeUtils.parseFormatDate(item.getEnd_at(), "yyyy-MM-dd"));
        // Both remark views get the same text; the visibility set here is overridden by the unfold
        // block below, which has the final say.
        helper.setVisible(R.id.tv_shuoming, true);
        helper.setText(R.id.tv_shuoming, item.getRemark());
        helper.setGone(R.id.tv_shuoming_xiangxi, true);
        helper.setText(R.id.tv_shuoming_xiangxi, item.getRemark());

        String state = item.getState();
        // Compared ignoring case, and a null state is not begun, so it takes the greyed branch.
        if ("begun".equalsIgnoreCase(state)) {
            helper.setVisible(R.id.tv_shiyong, true);
            helper.setTextColorRes(R.id.tv_price, R.color.red);
            helper.setTextColorRes(R.id.tv_name, R.color.color_0A0A0A);
            helper.setTextColorRes(R.id.tv_youxiaoqi, R.color.color_999999);
            helper.setTextColorRes(R.id.tv_shuoming, R.color.app_gray_666);
            helper.setTextColorRes(R.id.tv_shuoming_xiangxi, R.color.app_gray_666);
            helper.setTextColorRes(R.id.tv_sm, R.color.app_gray_666);
            helper.setBackgroundResource(R.id.ll_youhui_item, R.drawable.bg_white_f5f5f5);
        } else {

            // GONE removes the use label; the begun branch sets it visible again, since rows are
            // recycled.
            helper.setGone(R.id.tv_shiyong, true);
            helper.setTextColorRes(R.id.tv_price, R.color.color_CCCCCC);
            helper.setTextColorRes(R.id.tv_name, R.color.color_CCCCCC);
            helper.setTextColorRes(R.id.tv_youxiaoqi, R.color.color_CCCCCC);
            helper.setTextColorRes(R.id.tv_shuoming, R.color.color_CCCCCC);
            helper.setTextColorRes(R.id.tv_shuoming_xiangxi, R.color.color_CCCCCC);
            helper.setTextColorRes(R.id.tv_sm, R.color.color_CCCCCC);
            helper.setBackgroundResource(R.id.ll_youhui_item, R.drawable.bg_white_cccccc);
        }
        // Unfolded shows the detailed remark with the up arrow, folded shows the short one with
        // the down arrow, so exactly one remark view is visible.
        if (item.isUnfold()) {
            helper.setImageResource(R.id.iv_shensuo, R.mipmap.youhuiquan_arrow_up);
            helper.setGone(R.id.tv_shuoming, true);
            helper.setVisible(R.id.tv_shuoming_xiangxi, true);
        } else {
            helper.setImageResource(R.id.iv_shensuo, R.mipmap.youhuiquan_arrow_down);
            helper.setVisible(R.id.tv_shuoming, true);
            helper.setGone(R.id.tv_shuoming_xiangxi, true);
        }
    }

}
