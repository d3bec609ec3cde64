/*
 * Assigns AnchorFragment's status view and list from the given source view, and clears both in
 * unbind. A missing or wrongly typed view makes the constructor throw an exception that names the
 * field. Calling unbind a second time throws IllegalStateException, because the first call clears
 * target.
 */
package com.solbenix.live.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solbenix.live.R;
import com.dorvoria.baselibs.widget.MultipleStatusView;

public class AnchorFragment_ViewBinding implements Unbinder {
    private AnchorFragment target;

    @UiThread
    public AnchorFragment_ViewBinding(AnchorFragment target, View source) {
        this.target = target;

        target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", MultipleStatusView.class);
        target.rvLive = Utils.findRequiredViewAsType(source, R.id.rv_live, "field 'rvLive'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AnchorFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusView = null;
        target.rvLive = null;
    }
}
