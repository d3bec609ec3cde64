/*
 * Binds MemberUpgradeActivity's annotated fields to views in the Butter Knife way. The constructor
 * finds each required view by id under a root view and stores it in the activity. The views
 * tvQuxiao and tvGenghuan also get debounced click listeners that both call onViewClicked. unbind
 * clears every field and listener and throws on a second call.
 */
package com.dorvoria.solbenix.activity.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;

public class MemberUpgradeActivity_ViewBinding implements Unbinder {
    private MemberUpgradeActivity target;

    /**
     * Kept so unbind can detach the click listeners after the activity's fields are nulled.
     */
    private View tvQuxiaoView;
    private View tvGenghuanView;

    public MemberUpgradeActivity_ViewBinding(MemberUpgradeActivity target) {
        // The decor view is the lookup root, so this needs the activity's content view to be in
        // place already.
        this(target, target.getWindow().getDecorView());
    }

    public MemberUpgradeActivity_ViewBinding(final MemberUpgradeActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", HeaderBarView.class);
        target.ivActivityDesc = Utils.findRequiredViewAsType(source, R.id.iv_activity_desc, "field 'ivActivityDesc'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvJobDesc = Utils.findRequiredViewAsType(source, R.id.tv_job_desc, "field 'tvJobDesc'", TextView.class);
        target.rvJob = Utils.findRequiredViewAsType(source, R.id.rv_job, "field 'rvJob'", RecyclerView.class);
        View view;
        // One lookup feeds both the field and the click handler, and the error text names both.
        view = Utils.findRequiredView(source, R.id.tv_quxiao, "field 'tvQuxiao' and method 'onViewClicked'");
        target.tvQuxiao = Utils.castView(view, R.id.tv_quxiao, "field 'tvQuxiao'", TextView.class);
        tvQuxiaoView = view;
        // Both listeners route to the same onViewClicked, which tells the two views apart by the
        // view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_genghuan, "field 'tvGenghuan' and method 'onViewClicked'");
        target.tvGenghuan = Utils.castView(view, R.id.tv_genghuan, "field 'tvGenghuan'", TextView.class);
        tvGenghuanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound with findRequiredView and no type, so the field holds a plain View with no cast.
        target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
        target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", MultipleStatusView.class);
    }

    @Override
    public void unbind() {
        MemberUpgradeActivity target = this.target;
        // The null target marks bindings that were already cleared, which makes repeated unbind
        // calls fail.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.ivActivityDesc = null;
        target.tvTitle = null;
        target.tvJobDesc = null;
        target.rvJob = null;
        target.tvQuxiao = null;
        target.tvGenghuan = null;
        target.viewBottom = null;
        target.statusView = null;

        // The saved view references are used here because tvQuxiao and tvGenghuan on the activity
        // are already null.
        tvQuxiaoView.setOnClickListener(null);
        tvQuxiaoView = null;
        tvGenghuanView.setOnClickListener(null);
        tvGenghuanView = null;
    }
}
