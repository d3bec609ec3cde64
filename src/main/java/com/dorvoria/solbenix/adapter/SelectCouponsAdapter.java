/*
 * Binds coupons for selection: face value with an enlarged first character, template name, expiry
 * date, remark, and a selected or unselected icon from the item's select flag. Each row has a
 * short and an expanded remark view; tapping the arrow area swaps which one shows and flips the
 * arrow. convert resets every bound row to the short view, so a rebind or recycle drops any
 * expansion.
 */
package com.dorvoria.solbenix.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.goods.CouponVosBean;
import com.dorvoria.solbenix.utils.TimeUtils;

import java.util.List;

public class SelectCouponsAdapter extends BaseQuickAdapter<CouponVosBean, BaseViewHolder> {

    public SelectCouponsAdapter(List<CouponVosBean> data) {
        super(R.layout.sure_youhuiquan_item, data);

    }

    @Override
    protected void convert(BaseViewHolder holder, CouponVosBean item) {
        TextView tv_price = (TextView) holder.getView(R.id.tv_price);
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        TextView tv_youxiaoqi = (TextView) holder.getView(R.id.tv_youxiaoqi);
        TextView tv_shuoming = (TextView) holder.getView(R.id.tv_shuoming);
        TextView tv_shuoming_xiangxi = (TextView) holder.getView(R.id.tv_shuoming_xiangxi);
        ImageView iv_select_quan = (ImageView) holder.getView(R.id.iv_select_quan);
        Spannable wordtoSpan = new SpannableString(StringUtils.formatTwo(item.getFace_value()));
        // Only the first character of the formatted value, index 0 to 1, is drawn at 18dp (the
        // true flag means dp units); the rest keeps the view's own text size.
        wordtoSpan.setSpan(new AbsoluteSizeSpan(18, true), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv_price.setText(wordtoSpan);

        tv_name.setText(item.getCoupon_template_name());
        // The end time is formatted as year-month-day by TimeUtils.parseFormatDate and shown after
        // the validity label.
        tv_youxiaoqi.setText("有效期至" + TimeUtils.parseFormatDate(item.getEnd_at(), "yyyy-MM-dd"));
        tv_shuoming.setVisibility(View.VISIBLE);
        tv_shuoming_xiangxi.setVisibility(View.GONE);
        tv_shuoming.setText(item.getRemark());
        // Both views hold the same remark text; the toggle below only switches which of them is
        // visible.
        tv_shuoming_xiangxi.setText(item.getRemark());
        if (item.isSelect()){
            iv_select_quan.setImageResource(R.mipmap.hah_checked);
        }else{
            iv_select_quan.setImageResource(R.mipmap.hah_check);
        }
        ImageView iv_shensuo = (ImageView) holder.getView(R.id.iv_shensuo);
        iv_shensuo.setImageResource(R.mipmap.youhuiquan_arrow_down);
        LinearLayout ll_shengsuo = (LinearLayout) holder.getView(R.id.ll_shengsuo);
        ll_shengsuo.setOnClickListener(v -> {
            // The expanded view's visibility is the toggle state itself, so no extra field is
            // kept; the short view and arrow icon are set to match it.
            if (tv_shuoming_xiangxi.getVisibility() == View.VISIBLE) {
                tv_shuoming_xiangxi.setVisibility(View.GONE);
                tv_shuoming.setVisibility(View.VISIBLE);
                iv_shensuo.setImageResource(R.mipmap.youhuiquan_arrow_down);
            } else {
                iv_shensuo.setImageResource(R.mipmap.youhuiquan_arrow_up);
                tv_shuoming_xiangxi.setVisibility(View.VISIBLE);
                tv_shuoming.setVisibility(View.GONE);
            }
        });

    }
}
