/*
 * Binds a TestRecordsFragment's record list, status view and swipe layout from a given root view,
 * and nulls them on unbind. Only the two-argument constructor exists, so the caller must pass the
 * fragment's inflated view. Unbind is allowed once.
 */
package com.dorvoria.skin.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.skin.R;

public class TestRecordsFragment_ViewBinding implements Unbinder {
    private TestRecordsFragment target;

    public TestRecordsFragment_ViewBinding(TestRecordsFragment target, View source) {
        this.target = target;
        // Throws if the id is missing from the source view or has another class; the quoted name
        // is used in the message.
        target.rvTestRecord = Utils.findRequiredViewAsType(source, R.id.rv_testRecord, "field 'rvTestRecord'", RecyclerView.class);
        target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", MultipleStatusView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        TestRecordsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a second unbind throws at the check above.
        this.target = null;
        target.rvTestRecord = null;
        target.statusView = null;
        target.swipeLayout = null;
    }
}
