/*
 * Binds the views of an order details screen into fields of MemberOrderDetailsActivity by looking
 * each one up by id under a root view, and routes debounced clicks on the copy view to the
 * activity's onViewClicked. The constructor does every lookup at once, so every listed id must
 * exist in the layout with the stated type. unbind reverses the work: it nulls each field and
 * detaches the click listener. It may run only once per binding.
 */
package com.dorvoria.solbenix.activity.mine.myorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.view.OrderGoodsItemView;

public class MemberOrderDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind so the fields can be cleared there; null afterwards marks the binding as
     * already cleared.
     */
    private MemberOrderDetailsActivity target;

    /**
     * Kept separately because unbind nulls target.tvCopy before it removes this view's listener.
     */
    private View copyView;

    public MemberOrderDetailsActivity_ViewBinding(MemberOrderDetailsActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole window;
        // the content view must already be set, or the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public MemberOrderDetailsActivity_ViewBinding(final MemberOrderDetailsActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the quoted field if the id is missing or
        // the view has another type. A layout change that drops one of these ids therefore fails
        // here, at bind time, rather than later as a NullPointerException.
        target.headbarview = Utils.findRequiredViewAsType(source, R.id.headbarview, "field 'headbarview'", HeaderBarView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvStatusSm = Utils.findRequiredViewAsType(source, R.id.tv_status_sm, "field 'tvStatusSm'", TextView.class);
        target.tvShouhuorenName = Utils.findRequiredViewAsType(source, R.id.tv_shouhuoren_name, "field 'tvShouhuorenName'", TextView.class);
        target.tvShouhuorenPhone = Utils.findRequiredViewAsType(source, R.id.tv_shouhuoren_phone, "field 'tvShouhuorenPhone'", TextView.class);
        target.tvShouhuorenAddress = Utils.findRequiredViewAsType(source, R.id.tv_shouhuoren_address, "field 'tvShouhuorenAddress'", TextView.class);
        target.tvLoanIncom = Utils.findRequiredViewAsType(source, R.id.tv_loan_income, "field 'tvLoanIncom'", TextView.class);
        target.tvMyPayment = Utils.findRequiredViewAsType(source, R.id.tv_my_payment, "field 'tvMyPayment'", TextView.class);
        target.tvExpenditure = Utils.findRequiredViewAsType(source, R.id.tv_expenditure, "field 'tvExpenditure'", TextView.class);
        target.rvOfenxiang = Utils.findRequiredViewAsType(source, R.id.rv_ofenxiang, "field 'rvOfenxiang'", RelativeLayout.class);
        target.tvHeji = Utils.findRequiredViewAsType(source, R.id.tv_heji, "field 'tvHeji'", TextView.class);
        target.tvDingdanbianhao = Utils.findRequiredViewAsType(source, R.id.tv_dingdanbianhao, "field 'tvDingdanbianhao'", TextView.class);
        View view;
        // Found untyped first because the same view both fills tvCopy and receives the click
        // listener; castView then checks its type.
        view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
        target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
        copyView = view;
        // ButterKnife's debouncing listener ignores further debounced clicks until the main thread
        // has handled the current one, so a quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view is not passed on, because the handler takes no arguments.
                target.onViewClicked();
            }
        });
        target.tvXiadanTime = Utils.findRequiredViewAsType(source, R.id.tv_xiadan_time, "field 'tvXiadanTime'", TextView.class);
        target.tvDingdanLeixing = Utils.findRequiredViewAsType(source, R.id.tv_dingdan_leixing, "field 'tvDingdanLeixing'", TextView.class);
        target.tvZhifuFangshi = Utils.findRequiredViewAsType(source, R.id.tv_zhifu_fangshi, "field 'tvZhifuFangshi'", TextView.class);
        target.llNamePhone = Utils.findRequiredViewAsType(source, R.id.ll_name_phone, "field 'llNamePhone'", LinearLayout.class);
        target.tvXinxiDizhi = Utils.findRequiredViewAsType(source, R.id.tv_xinxi_dizhi, "field 'tvXinxiDizhi'", TextView.class);
        target.goodsItemView = Utils.findRequiredViewAsType(source, R.id.order_goods_item, "field 'goodsItemView'", OrderGoodsItemView.class);
        target.tvHuankuan = Utils.findRequiredViewAsType(source, R.id.tv_huankuan, "field 'tvHuankuan'", TextView.class);
        target.rvHuankuan = Utils.findRequiredViewAsType(source, R.id.rv_huankuan, "field 'rvHuankuan'", RelativeLayout.class);
        target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
        target.tvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tvPeople'", TextView.class);
        target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
        target.tvKouchushouyi = Utils.findRequiredViewAsType(source, R.id.tv_kouchushouyi, "field 'tvKouchushouyi'", TextView.class);
        target.rvKouchushouyi = Utils.findRequiredViewAsType(source, R.id.rv_kouchushouyi, "field 'rvKouchushouyi'", RelativeLayout.class);
        target.tvHuokuanshouyi = Utils.findRequiredViewAsType(source, R.id.tv_huokuanshouyi, "field 'tvHuokuanshouyi'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local before the field is nulled so the steps below can still reach the
        // activity.
        MemberOrderDetailsActivity target = this.target;
        // A second unbind finds target already null and fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to views in the bound hierarchy.
        target.headbarview = null;
        target.tvStatus = null;
        target.tvStatusSm = null;
        target.tvShouhuorenName = null;
        target.tvShouhuorenPhone = null;
        target.tvShouhuorenAddress = null;
        target.tvLoanIncom = null;
        target.tvMyPayment = null;
        target.tvExpenditure = null;
        target.rvOfenxiang = null;
        target.tvHeji = null;
        target.tvDingdanbianhao = null;
        target.tvCopy = null;
        target.tvXiadanTime = null;
        target.tvDingdanLeixing = null;
        target.tvZhifuFangshi = null;
        target.llNamePhone = null;
        target.tvXinxiDizhi = null;
        target.goodsItemView = null;
        target.tvHuankuan = null;
        target.rvHuankuan = null;
        target.llAddress = null;
        target.tvPeople = null;
        target.ivLevel = null;
        target.tvKouchushouyi = null;
        target.rvKouchushouyi = null;
        target.tvHuokuanshouyi = null;

        // The anonymous listener captures target, so removing it means the view no longer refers
        // to the activity.
        copyView.setOnClickListener(null);
        copyView = null;
    }
}
