/*
 * Binds the two views of IntegralMallFragment by looking them up by id in the source view and
 * assigning them to the fragment's package-private fields. Calling unbind nulls those fields and
 * drops the target reference.
 */
package com.dorvoria.solbenix.fragment.member;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;

public class IntegralMallFragment_ViewBinding implements Unbinder {
    private IntegralMallFragment target;

    public IntegralMallFragment_ViewBinding(IntegralMallFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the field name
        // appears in that error.
        target.statusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'statusView'", MultipleStatusView.class);
        target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        IntegralMallFragment target = this.target;
        // A second unbind throws, because the target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusView = null;
        target.rvGoods = null;
    }
}
