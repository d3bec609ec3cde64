/*
 * Connects an UpdatePwdTwoActivity to its layout. The constructor looks up six views by resource
 * id and stores them in the activity's fields. It also attaches click listeners to five views, and
 * each of them forwards to the activity's single onViewClicked(View) handler. The views that carry
 * listeners are kept in this object so unbind can detach them. Lookups run against the live view
 * hierarchy, so construction must come after the activity's content view is set, and unbind may be
 * called only once.
 */
package com.dorvoria.solbenix.activity.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;

public class UpdatePwdTwoActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; unbind sets it to null, which makes a second unbind call
     * throw.
     */
    private UpdatePwdTwoActivity target;

    /**
     * Kept only so unbind can remove the listeners; the two clear icons have no activity field, so
     * these are their only references.
     */
    private View tvYincangClickView;
    private View tvYincangTwoClickView;
    private View tvSureClickView;
    private View ivClearOneClickView;
    private View ivClearTwoClickView;

    public UpdatePwdTwoActivity_ViewBinding(UpdatePwdTwoActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    public UpdatePwdTwoActivity_ViewBinding(final UpdatePwdTwoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class;
        // the quoted text names the field in that error message.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", HeaderBarView.class);
        target.evSetpwd = Utils.findRequiredViewAsType(source, R.id.ev_setpwd, "field 'evSetpwd'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.tv_yincang, "field 'tvYincang' and method 'onViewClicked'");
        target.tvYincang = Utils.castView(view, R.id.tv_yincang, "field 'tvYincang'", TextView.class);
        tvYincangClickView = view;
        // All five listeners call the same handler, so onViewClicked must tell the views apart by
        // id; the debouncing base class drops repeated clicks that arrive too close together.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.evSetpwdTwo = Utils.findRequiredViewAsType(source, R.id.ev_setpwd_two, "field 'evSetpwdTwo'", EditText.class);
        View view1 = Utils.findRequiredView(source, R.id.tv_yincang_two, "field 'tvYincangTwo' and method 'onViewClicked'");
        target.tvYincangTwo = Utils.castView(view1, R.id.tv_yincang_two, "field 'tvYincangTwo'", TextView.class);
        tvYincangTwoClickView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
        target.tvSure = Utils.castView(view2, R.id.tv_sure, "field 'tvSure'", TextView.class);
        tvSureClickView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Only a click handler is bound here, with no activity field, so this view is held solely
        // in ivClearOneClickView.
        View view3 = Utils.findRequiredView(source, R.id.iv_clear_one, "method 'onViewClicked'");
        ivClearOneClickView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.iv_clear_two, "method 'onViewClicked'");
        ivClearTwoClickView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UpdatePwdTwoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.evSetpwd = null;
        target.tvYincang = null;
        target.evSetpwdTwo = null;
        target.tvYincangTwo = null;
        target.tvSure = null;

        // Removing each listener drops the anonymous class, and with it the captured target, from
        // the view.
        tvYincangClickView.setOnClickListener(null);
        tvYincangClickView = null;
        tvYincangTwoClickView.setOnClickListener(null);
        tvYincangTwoClickView = null;
        tvSureClickView.setOnClickListener(null);
        tvSureClickView = null;

        ivClearOneClickView.setOnClickListener(null);
        ivClearOneClickView = null;
        ivClearTwoClickView.setOnClickListener(null);
        ivClearTwoClickView = null;
    }
}
