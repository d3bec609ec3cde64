/*
 * Wires IntegralMallActivity to its layout: each annotated field is looked up by id in a root view
 * and cast to its declared type, and ButterKnife's required-view lookups throw when an id is
 * absent or the type does not match. Each of the seven ids in OnClick gets a
 * DebouncingOnClickListener that forwards to target.OnClick, and those views are kept in fields.
 * unbind later uses them to detach the listeners, nulls every bound field on the activity, and
 * throws if called a second time.
 */
package com.dorvoria.solbenix.activity.member;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.dorvoria.baselibs.widget.CustomTabLayout;
import com.dorvoria.baselibs.widget.CustomTextView;
import com.dorvoria.solbenix.R;
import com.youth.banner.Banner;
import com.zhpan.indicator.IndicatorView;

/**
 * Holds the activity and the clickable views between binding and unbind.
 */
public class IntegralMallActivity_ViewBinding implements Unbinder {
    private IntegralMallActivity target;

    private View ctvSignStateView;
    private View ivLuckyDrawView;
    private View ctvIntegralRecordView;
    private View ctvIntegralRuleView;
    private View ivCashGiftView;
    private View ivCashGift2View;
    private View ivCashGift3View;

    /**
     * Uses the window's decor view as the root, so every id is searched across the whole window.
     */
    public IntegralMallActivity_ViewBinding(IntegralMallActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public IntegralMallActivity_ViewBinding(final IntegralMallActivity target, View source) {
        this.target = target;

        target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
        target.tvIntegralNum = Utils.findRequiredViewAsType(source, R.id.tv_integral_num, "field 'tvIntegralNum'", TextView.class);
        target.tvForThe = Utils.findRequiredViewAsType(source, R.id.tv_forThe, "field 'tvForThe'", TextView.class);
        target.tvSignTotal = Utils.findRequiredViewAsType(source, R.id.tv_sign_total, "field 'tvSignTotal'", TextView.class);
        // This id is both a field and a click target, so it is found once, cast for the field, and
        // kept for unbind.
        View view = Utils.findRequiredView(source, R.id.ctv_sign_state, "field 'ctvSignState' and method 'OnClick'");
        target.ctvSignState = Utils.castView(view, R.id.ctv_sign_state, "field 'ctvSignState'", CustomTextView.class);
        ctvSignStateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.rvSign = Utils.findRequiredViewAsType(source, R.id.rv_sign_in, "field 'rvSign'", RecyclerView.class);
        target.flBanner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'flBanner'", FrameLayout.class);
        target.bannerCover = Utils.findRequiredViewAsType(source, R.id.banner_cover, "field 'bannerCover'", Banner.class);
        target.indicatorView = Utils.findRequiredViewAsType(source, R.id.indicator_view, "field 'indicatorView'", IndicatorView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CustomTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        // The lucky-draw image is likewise both a field and a click target.
        View view2 = Utils.findRequiredView(source, R.id.iv_lucky_draw, "field 'ivLuckyDraw' and method 'OnClick'");
        target.ivLuckyDraw = Utils.castView(view2, R.id.iv_lucky_draw, "field 'ivLuckyDraw'", ImageView.class);
        ivLuckyDrawView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // From here the ids have no field, so the shared local only supplies the view to attach
        // the listener to and to keep for unbind.
        view = Utils.findRequiredView(source, R.id.ctv_integral_record, "method 'OnClick'");
        ctvIntegralRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ctv_integral_rule, "method 'OnClick'");
        ctvIntegralRuleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_cash_gift, "method 'OnClick'");
        ivCashGiftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_cash_gift2, "method 'OnClick'");
        ivCashGift2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_cash_gift3, "method 'OnClick'");
        ivCashGift3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    /**
     * Clears the target before anything else, so a second call finds it null and throws instead of
     * nulling fields twice.
     */
    @Override
    public void unbind() {
        IntegralMallActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.appBar = null;
        target.tvIntegralNum = null;
        target.tvForThe = null;
        target.tvSignTotal = null;
        target.ctvSignState = null;
        target.rvSign = null;
        target.flBanner = null;
        target.bannerCover = null;
        target.indicatorView = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.ivLuckyDraw = null;

        // Removing each listener drops the view's reference back to the activity held by the
        // forwarding listener.
        ctvSignStateView.setOnClickListener(null);
        ctvSignStateView = null;
        ivLuckyDrawView.setOnClickListener(null);
        ivLuckyDrawView = null;
        ctvIntegralRecordView.setOnClickListener(null);
        ctvIntegralRecordView = null;
        ctvIntegralRuleView.setOnClickListener(null);
        ctvIntegralRuleView = null;
        ivCashGiftView.setOnClickListener(null);
        ivCashGiftView = null;
        ivCashGift2View.setOnClickListener(null);
        ivCashGift2View = null;
        ivCashGift3View.setOnClickListener(null);
        ivCashGift3View = null;
    }
}
