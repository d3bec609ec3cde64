/*
 * Binds the order-details screen's views to fields of an OrderDertailsActivity and wires its
 * clicks. The constructor looks up each view by resource id under a root view, checks its type and
 * stores it on the activity. Four of those views also get a debounced listener that forwards to
 * the activity's single onViewClicked handler. The binding keeps the target and those four views
 * so that unbind can later null every field and detach the listeners, and unbind may run only
 * once.
 */
package com.dorvoria.solbenix.activity.mine.myorder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.view.HeaderBarView;
import com.dorvoria.solbenix.view.OrderGoodsItemView;

/**
 * Holds the activity until unbind, plus one reference for each click-wired view; plain views are
 * not kept here because unbind clears them through the activity's fields.
 */
public class OrderDertailsActivity_ViewBinding implements Unbinder {
    private OrderDertailsActivity target;
    /**
     * Kept only so unbind can remove the listener set on this view; the next three fields do the
     * same for their views.
     */
    private View tvCopyClickView;
    private View tvJinduClickView;
    private View tvFikuanClickView;
    private View tvQuxiaoClickView;

    public OrderDertailsActivity_ViewBinding(OrderDertailsActivity target) {
        // Searches the window's decor view, so any view in the activity's window can be found; it
        // has to run after the content view is set, or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    public OrderDertailsActivity_ViewBinding(final OrderDertailsActivity target, View source) {
        this.target = target;

        // Each required lookup throws if no view with this id exists under source or if it is not
        // of the given class, and the quoted text names the field in that error, so binding stops
        // at the first missing view instead of leaving a null field.
        target.headbarview = Utils.findRequiredViewAsType(source, R.id.headbarview, "field 'headbarview'", HeaderBarView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvStatusSm = Utils.findRequiredViewAsType(source, R.id.tv_status_sm, "field 'tvStatusSm'", TextView.class);
        target.tvShouhuorenName = Utils.findRequiredViewAsType(source, R.id.tv_shouhuoren_name, "field 'tvShouhuorenName'", TextView.class);
        target.tvShouhuorenPhone = Utils.findRequiredViewAsType(source, R.id.tv_shouhuoren_phone, "field 'tvShouhuorenPhone'", TextView.class);
        target.tvShouhuorenAddress = Utils.findRequiredViewAsType(source, R.id.tv_shouhuoren_address, "field 'tvShouhuorenAddress'", TextView.class);
        target.tvShangpinRice = Utils.findRequiredViewAsType(source, R.id.tv_shangpin_rice, "field 'tvShangpinRice'", TextView.class);
        target.tvYuedikou = Utils.findRequiredViewAsType(source, R.id.tv_yuedikou, "field 'tvYuedikou'", TextView.class);
        target.tvYunfei = Utils.findRequiredViewAsType(source, R.id.tv_yunfei, "field 'tvYunfei'", TextView.class);
        target.tvHeji = Utils.findRequiredViewAsType(source, R.id.tv_heji, "field 'tvHeji'", TextView.class);
        target.tvDingdanbianhao = Utils.findRequiredViewAsType(source, R.id.tv_dingdanbianhao, "field 'tvDingdanbianhao'", TextView.class);
        View view;
        // Clickable views are fetched untyped first because the same view is both stored on the
        // activity, after castView checks its type, and kept locally for listener removal.
        view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
        target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
        tvCopyClickView = view;
        // ButterKnife's debouncing listener drops a click that arrives before the previous
        // debounced click is re-enabled on the next frame, and that flag is shared by all such
        // listeners.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four clickable views call the same activity method with the clicked view, so
                // the activity has to tell them apart by the view's id.
                target.onViewClicked(v);
            }
        });
        target.tvXiadanTime = Utils.findRequiredViewAsType(source, R.id.tv_xiadan_time, "field 'tvXiadanTime'", TextView.class);
        target.tvDingdanLeixing = Utils.findRequiredViewAsType(source, R.id.tv_dingdan_leixing, "field 'tvDingdanLeixing'", TextView.class);
        target.tvZhifuFangshi = Utils.findRequiredViewAsType(source, R.id.tv_zhifu_fangshi, "field 'tvZhifuFangshi'", TextView.class);
        View view1;
        view1 = Utils.findRequiredView(source, R.id.tv_jindu, "field 'tvJindu' and method 'onViewClicked'");
        target.tvJindu = Utils.castView(view1, R.id.tv_jindu, "field 'tvJindu'", TextView.class);
        tvJinduClickView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view2;
        view2 = Utils.findRequiredView(source, R.id.tv_fikuan, "field 'tvFikuan' and method 'onViewClicked'");
        target.tvFikuan = Utils.castView(view2, R.id.tv_fikuan, "field 'tvFikuan'", TextView.class);
        tvFikuanClickView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view3;
        view3 = Utils.findRequiredView(source, R.id.tv_quxiao, "field 'tvQuxiao' and method 'onViewClicked'");
        target.tvQuxiao = Utils.castView(view3, R.id.tv_quxiao, "field 'tvQuxiao'", TextView.class);
        tvQuxiaoClickView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llNamePhone = Utils.findRequiredViewAsType(source, R.id.ll_name_phone, "field 'llNamePhone'", LinearLayout.class);
        target.tvXinxiDizhi = Utils.findRequiredViewAsType(source, R.id.tv_xinxi_dizhi, "field 'tvXinxiDizhi'", TextView.class);
        target.goodsItemView = Utils.findRequiredViewAsType(source, R.id.order_goods_item, "field 'goodsItemView'", OrderGoodsItemView.class);
        target.tvZitiBeizhu = Utils.findRequiredViewAsType(source, R.id.tv_ziti_beizhu, "field 'tvZitiBeizhu'", TextView.class);
    }

    @Override
    public void unbind() {
        OrderDertailsActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headbarview = null;
        target.tvStatus = null;
        target.tvStatusSm = null;
        target.tvShouhuorenName = null;
        target.tvShouhuorenPhone = null;
        target.tvShouhuorenAddress = null;
        target.tvShangpinRice = null;
        target.tvYuedikou = null;
        target.tvYunfei = null;
        target.tvHeji = null;
        target.tvDingdanbianhao = null;
        target.tvCopy = null;
        target.tvXiadanTime = null;
        target.tvDingdanLeixing = null;
        target.tvZhifuFangshi = null;
        target.tvJindu = null;
        target.tvFikuan = null;
        target.tvQuxiao = null;
        target.llNamePhone = null;
        target.tvXinxiDizhi = null;
        target.goodsItemView = null;
        target.tvZitiBeizhu = null;

        // Each anonymous listener captures the activity, so removing them stops the views from
        // keeping it reachable; the four views are non-null here because the constructor assigns
        // all of them or throws.
        tvCopyClickView.setOnClickListener(null);
        tvCopyClickView = null;
        tvJinduClickView.setOnClickListener(null);
        tvJinduClickView = null;
        tvFikuanClickView.setOnClickListener(null);
        tvFikuanClickView = null;
        tvQuxiaoClickView.setOnClickListener(null);
        tvQuxiaoClickView = null;
    }
}
