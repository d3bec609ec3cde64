/*
 * Fills RefundReasonDialog's confirm, list and close fields from the views with matching ids, and
 * clears them again on unbind. Each instance binds once and can be unbound once, so a later rebind
 * through ButterKnife.bind needs a new instance.
 */
package com.dorvoria.solbenix.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvoria.solbenix.R;

public class RefundReasonDialog_ViewBinding implements Unbinder {
    private RefundReasonDialog target;

    @UiThread
    public RefundReasonDialog_ViewBinding(RefundReasonDialog target) {
        // Searches the dialog window's decor view, so the dialog's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RefundReasonDialog_ViewBinding(RefundReasonDialog target, View source) {
        this.target = target;

        // Each required lookup throws if its id is missing or the view is not of the given type.
        target.ctvConfirm = Utils.findRequiredViewAsType(source, R.id.ctv_confirm, "field 'ctvConfirm'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'rv'", RecyclerView.class);
        target.imClose = Utils.findRequiredViewAsType(source, R.id.im_close, "field 'imClose'", ImageView.class);
    }

    @Override
    public void unbind() {
        RefundReasonDialog target = this.target;
        // A second unbind throws, which is why the dialog drops its reference after unbinding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ctvConfirm = null;
        target.rv = null;
        target.imClose = null;
    }
}
