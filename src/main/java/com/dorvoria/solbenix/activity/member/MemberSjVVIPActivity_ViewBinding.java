/*
 * Binds MemberSjVVIPActivity's annotated fields to views in the Butter Knife way. The constructor
 * finds each required view by id under a root view and stores it in the activity. The apply and
 * buy views also get debounced click listeners that call the activity's OnClick. unbind clears the
 * fields and listeners and can run only once per binding.
 */
package com.dorvoria.solbenix.activity.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.CustomTextView;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;

public class MemberSjVVIPActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private MemberSjVVIPActivity target;

    /**
     * Kept so unbind can remove the click listeners after the activity fields are cleared.
     */
    private View ctvApplyForView;
    private View ctvBuyView;

    public MemberSjVVIPActivity_ViewBinding(MemberSjVVIPActivity target) {
        // Uses the window's decor view as the root, so the activity's content must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public MemberSjVVIPActivity_ViewBinding(final MemberSjVVIPActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the field when the id is missing or
        // the view has another type.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", HeaderBarView.class);
        target.ivActivityDesc = Utils.findRequiredViewAsType(source, R.id.iv_activity_desc, "field 'ivActivityDesc'", ImageView.class);
        target.tvJobDesc = Utils.findRequiredViewAsType(source, R.id.tv_job_desc, "field 'tvJobDesc'", TextView.class);
        target.rvJob = Utils.findRequiredViewAsType(source, R.id.rv_job, "field 'rvJob'", RecyclerView.class);
        View view;
        // One lookup serves both the field and the click handler, so the description names both
        // for the error message.
        view = Utils.findRequiredView(source, R.id.ctv_applyFor, "field 'ctvApplyFor' and method 'OnClick'");
        target.ctvApplyFor = Utils.castView(view, R.id.ctv_applyFor, "field 'ctvApplyFor'", CustomTextView.class);
        ctvApplyForView = view;
        // DebouncingOnClickListener suppresses closely repeated clicks, so a fast double tap
        // reaches OnClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ctv_buy, "field 'ctvBuy' and method 'OnClick'");
        target.ctvBuy = Utils.castView(view, R.id.ctv_buy, "field 'ctvBuy'", CustomTextView.class);
        ctvBuyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.cvTask = Utils.findRequiredViewAsType(source, R.id.cv_task, "field 'cvTask'", CardView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_taskName, "field 'tvTaskName'", TextView.class);
        target.tvDiffer = Utils.findRequiredViewAsType(source, R.id.tv_differ, "field 'tvDiffer'", TextView.class);
        target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", MultipleStatusView.class);
    }

    @Override
    public void unbind() {
        MemberSjVVIPActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.ivActivityDesc = null;
        target.tvJobDesc = null;
        target.rvJob = null;
        target.ctvApplyFor = null;
        target.ctvBuy = null;
        target.cvTask = null;
        target.progressBar = null;
        target.tvTaskName = null;
        target.tvDiffer = null;
        target.statusView = null;

        // Listeners are removed through the saved references, because the activity fields were
        // already set to null above.
        ctvApplyForView.setOnClickListener(null);
        ctvApplyForView = null;
        ctvBuyView.setOnClickListener(null);
        ctvBuyView = null;
    }
}
