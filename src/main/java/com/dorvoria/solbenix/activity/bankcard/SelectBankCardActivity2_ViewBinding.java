/*
 * Binds SelectBankCardActivity2's fields and search click to views found under a root view, and
 * undoes that in unbind. The one-argument constructor uses the activity's window decor view as
 * that root. Each lookup is required, so a missing or mistyped view fails at bind time with a
 * message naming the field or method. The search row's click goes through a
 * DebouncingOnClickListener to the activity's OnClick.
 */
package com.dorvoria.solbenix.activity.bankcard;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.baselibs.widget.SideBarV2;
import com.dorvoria.solbenix.R;

public class SelectBankCardActivity2_ViewBinding implements Unbinder {
    private SelectBankCardActivity2 target;

    /**
     * Held so that unbind can detach the click listener from the same view.
     */
    private View view2131231574;

    public SelectBankCardActivity2_ViewBinding(SelectBankCardActivity2 target) {
        this(target, target.getWindow().getDecorView());
    }

    public SelectBankCardActivity2_ViewBinding(final SelectBankCardActivity2 target, View source) {
        this.target = target;

        View view;
        target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", MultipleStatusView.class);
        target.rvBank = Utils.findRequiredViewAsType(source, R.id.rv_bank, "field 'rvBank'", RecyclerView.class);
        target.slideBar = Utils.findRequiredViewAsType(source, R.id.slide_bar, "field 'slideBar'", SideBarV2.class);
        view = Utils.findRequiredView(source, R.id.ll_search, "method 'OnClick'");
        view2131231574 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SelectBankCardActivity2 target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusView = null;
        target.rvBank = null;
        target.slideBar = null;

        view2131231574.setOnClickListener(null);
        view2131231574 = null;
    }
}
