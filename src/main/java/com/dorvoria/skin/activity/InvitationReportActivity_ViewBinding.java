/*
 * Binds the TabLayout and ViewPager2 of InvitationReportActivity into its fields, searching the
 * window's decor view unless a source view is given, and clears them again in unbind. There are no
 * click bindings. unbind may run only once; a second call throws IllegalStateException.
 */
package com.dorvoria.skin.activity;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvoria.skin.R;
import com.google.android.material.tabs.TabLayout;

public class InvitationReportActivity_ViewBinding implements Unbinder {
    private InvitationReportActivity target;

    public InvitationReportActivity_ViewBinding(InvitationReportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public InvitationReportActivity_ViewBinding(InvitationReportActivity target, View source) {
        this.target = target;
        // Throws if tb_report is missing from source or is not a TabLayout; the same holds for
        // viewPager on the next line.
        target.tbReport = Utils.findRequiredViewAsType(source, R.id.tb_report, "field 'tbReport'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
    }

    @Override
    public void unbind() {
        InvitationReportActivity target = this.target;
        // A null target means unbind already ran, so the fields are not cleared twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tbReport = null;
        target.viewPager = null;
    }
}
