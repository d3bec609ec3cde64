/*
 * Binds the status view, swipe layout and invitation list of a SendInvitationActivity into the
 * activity's fields, and unbind clears them again. The one-argument constructor searches from the
 * window's decor view. The other constructor accepts any root view. A second unbind finds target
 * null and throws.
 */
package com.dorvoria.skin.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.skin.R;

public class SendInvitationActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private SendInvitationActivity target;

    public SendInvitationActivity_ViewBinding(SendInvitationActivity target) {
        // The activity's content must already be set; before that, the decor view holds none of
        // these ids and the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public SendInvitationActivity_ViewBinding(SendInvitationActivity target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing or the view has another class; the quoted field
        // name appears in that error.
        target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", MultipleStatusView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        target.rvInvitation = Utils.findRequiredViewAsType(source, R.id.rv_invitation, "field 'rvInvitation'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SendInvitationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so any later unbind call throws instead of nulling fields
        // twice.
        this.target = null;
        target.statusView = null;
        target.swipeLayout = null;
        target.rvInvitation = null;
    }
}
