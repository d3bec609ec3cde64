/*
 * Binds an AuditFragment to its inflated layout by finding four required text views and a view
 * pager by id and storing them in the target's fields. Clicks on the four text views all go to the
 * target's onViewClicked through debouncing listeners. unbind reverses this, and each binding can
 * be unbound only once because the target reference is cleared first. The view fields keep their
 * own references to the clickable views, so unbind can still detach their listeners after the
 * target's fields are nulled.
 */
package com.dorvoria.solbenix.activity.source;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.CustomTextView;
import com.dorvoria.baselibs.widget.CustomViewPager;
import com.dorvoria.solbenix.R;

public class AuditFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value is how unbind detects that it
     * already ran.
     */
    private AuditFragment target;

    /**
     * Holds the clickable view so unbind can remove its listener; the names are used as they
     * stand.
     */
    private View view7f0c02e2;
    private View view7f0c027f;
    private View view7f0c0275;
    private View view7f0c02a5;

    public AuditFragment_ViewBinding(final AuditFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted description if the id is missing from the layout,
        // so removing one of these ids breaks binding at once rather than on the first click.
        view = Utils.findRequiredView(source, R.id.tv_audit_ing, "field 'tvAuditIng' and method 'onViewClicked'");
        target.tvAuditIng = Utils.castView(view, R.id.tv_audit_ing, "field 'tvAuditIng'", CustomTextView.class);
        view7f0c02e2 = view;
        // The debouncing base class filters rapid repeated clicks before doClick forwards the view
        // to the target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_audit_cancel, "field 'tvAuditCancel' and method 'onViewClicked'");
        target.tvAuditCancel = Utils.castView(view, R.id.tv_audit_cancel, "field 'tvAuditCancel'", CustomTextView.class);
        view7f0c027f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_audit_dis, "field 'tvAuditDis' and method 'onViewClicked'");
        target.tvAuditDis = Utils.castView(view, R.id.tv_audit_dis, "field 'tvAuditDis'", CustomTextView.class);
        view7f0c0275 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_audit_off, "field 'tvAuditOff' and method 'onViewClicked'");
        target.tvAuditOff = Utils.castView(view, R.id.tv_audit_off, "field 'tvAuditOff'", CustomTextView.class);
        view7f0c02a5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The pager gets no click listener, so unbind only clears its field.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomViewPager.class);
    }

    @Override
    public void unbind() {
        AuditFragment target = this.target;
        // A second unbind call ends here instead of dereferencing views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAuditIng = null;
        target.tvAuditCancel = null;
        target.tvAuditDis = null;
        target.tvAuditOff = null;
        target.viewPager = null;

        // Removing the listeners drops the anonymous listeners' references to the fragment along
        // with the views.
        view7f0c02e2.setOnClickListener(null);
        view7f0c02e2 = null;
        view7f0c027f.setOnClickListener(null);
        view7f0c027f = null;
        view7f0c0275.setOnClickListener(null);
        view7f0c0275 = null;
        view7f0c02a5.setOnClickListener(null);
        view7f0c02a5 = null;
    }
}
