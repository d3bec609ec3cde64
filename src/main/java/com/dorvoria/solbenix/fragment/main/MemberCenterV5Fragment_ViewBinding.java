/*
 * Fills the fragment's four @BindView fields with views found by id in the inflated layout, and
 * clears them on unbind. findRequiredViewAsType fails if an id is missing or the view has another
 * type. unbind sets the target to null first, so it can succeed only once.
 */
package com.dorvoria.solbenix.fragment.main;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;

public class MemberCenterV5Fragment_ViewBinding implements Unbinder {
    private MemberCenterV5Fragment target;

    public MemberCenterV5Fragment_ViewBinding(MemberCenterV5Fragment target, View source) {
        this.target = target;

        target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", MultipleStatusView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        target.rvMemberCenter = Utils.findRequiredViewAsType(source, R.id.rv_memberCenter, "field 'rvMemberCenter'", RecyclerView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MemberCenterV5Fragment target = this.target;
        // A second unbind finds the target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these fields are set to null, the fragment's null checks on statusView and
        // swipeLayout drop late callbacks.
        target.statusView = null;
        target.swipeLayout = null;
        target.rvMemberCenter = null;
        target.rlTitle = null;
    }
}
