/*
 * Connects SettingActivity to its inflated layout. The constructor looks up each required view by
 * id and assigns the six view fields the activity reads. It also attaches a debouncing click
 * listener to twelve views, and each listener forwards the tapped view to onViewClicked. For the
 * clickable views it keeps its own references so that unbind can detach their listeners later.
 * unbind reverses the work once: it clears the activity's fields, swaps out every listener and
 * drops the references, and a second call throws.
 */
package com.dorvoria.solbenix.activity.mine.set;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.tendcloud.dot.DotOnclickListener;

public class SettingActivity_ViewBinding implements Unbinder {
    int _talking_data_codeless_plugin_modified;
    /**
     * Non-null from construction until unbind. unbind uses null to detect that it has already run.
     */
    private SettingActivity target;

    /**
     * Each of these twelve references exists only so unbind can replace that view's listener.
     */
    private View llJingxiaoshangXieyiView;
    private View rlInfoView;
    private View rlBankCardView;
    private View rlXiugaiMimaView;
    private View rlShouhuodizhiView;
    private View rlBanbengengxinView;
    private View rlQingchuhuancunView;
    private View llYinsixieyiView;
    private View tvExitView;
    private View llYonghuxieyiView;
    private View tvQiehuanView;
    private View rlShimingView;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content must already be
     * set. Otherwise the required lookups fail.
     */
    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequired call throws an exception naming the quoted field or method if the id is
     * missing from source or the view has the wrong type.
     */
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        target.headbarview = Utils.findRequiredViewAsType(source, R.id.headbarview, "field 'headbarview'", HeaderBarView.class);
        target.tvBanben = Utils.findRequiredViewAsType(source, R.id.tv_banben, "field 'tvBanben'", TextView.class);
        target.tvHcdaxiao = Utils.findRequiredViewAsType(source, R.id.tv_hcdaxiao, "field 'tvHcdaxiao'", TextView.class);
        // This view is both a field and a click target. It is found once as a plain View, stored
        // for unbind and cast to RelativeLayout for the activity.
        view = Utils.findRequiredView(source, R.id.ll_jingxiaoshang_xieyi, "field 'llJingxiaoshangXieyi' and method 'onViewClicked'");
        target.llJingxiaoshangXieyi = Utils.castView(view, R.id.ll_jingxiaoshang_xieyi, "field 'llJingxiaoshangXieyi'", RelativeLayout.class);
        llJingxiaoshangXieyiView = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled. This keeps a double tap from opening a screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The divider is only toggled for visibility, so it stays a plain View with no cast.
        target.tvJxsLine = Utils.findRequiredView(source, R.id.tv_jxs_line, "field 'tvJxsLine'");
        target.tvGorz = Utils.findRequiredViewAsType(source, R.id.tv_gorz, "field 'tvGorz'", TextView.class);
        // Views that are only clicked are not stored on the activity. The message therefore names
        // just the method.
        view = Utils.findRequiredView(source, R.id.rl_info, "method 'onViewClicked'");
        rlInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_bankCard, "method 'onViewClicked'");
        rlBankCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_xiugai_mima, "method 'onViewClicked'");
        rlXiugaiMimaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_shouhuodizhi, "method 'onViewClicked'");
        rlShouhuodizhiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_banbengengxin, "method 'onViewClicked'");
        rlBanbengengxinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_qingchuhuancun, "method 'onViewClicked'");
        rlQingchuhuancunView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_yinsixieyi, "method 'onViewClicked'");
        llYinsixieyiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_exit, "method 'onViewClicked'");
        tvExitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_yonghuxieyi, "method 'onViewClicked'");
        llYonghuxieyiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_qiehuan, "method 'onViewClicked'");
        tvQiehuanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_shiming, "method 'onViewClicked'");
        rlShimingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Takes the target, then clears this.target before anything else, so a repeated call hits the
     * exception instead of touching views again. The activity's six fields are then set to null.
     */
    public void unbind() {
        SettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.headbarview = null;
        target.tvBanben = null;
        target.tvHcdaxiao = null;
        target.llJingxiaoshangXieyi = null;
        target.tvJxsLine = null;
        target.tvGorz = null;
        // For each stored view, the listener holding the final target is replaced with what
        // DotOnclickListener returns for null, and then the reference is dropped.
        llJingxiaoshangXieyiView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        llJingxiaoshangXieyiView = null;
        rlInfoView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        rlInfoView = null;
        rlBankCardView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        rlBankCardView = null;
        rlXiugaiMimaView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        rlXiugaiMimaView = null;
        rlShouhuodizhiView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        rlShouhuodizhiView = null;
        rlBanbengengxinView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        rlBanbengengxinView = null;
        rlQingchuhuancunView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        rlQingchuhuancunView = null;
        llYinsixieyiView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        llYinsixieyiView = null;
        tvExitView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        tvExitView = null;
        llYonghuxieyiView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        llYonghuxieyiView = null;
        tvQiehuanView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        tvQiehuanView = null;
        rlShimingView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        rlShimingView = null;
    }
}
