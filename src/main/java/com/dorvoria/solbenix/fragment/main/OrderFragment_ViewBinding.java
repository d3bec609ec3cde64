/*
 * Binds OrderFragment's three view fields by id from the inflated layout and clears them on
 * unbind. Each lookup throws, naming the field, when its id is missing or holds another view type.
 */
package com.dorvoria.solbenix.fragment.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.view.DefaultEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderFragment_ViewBinding implements Unbinder {

    private OrderFragment target;

    public OrderFragment_ViewBinding(OrderFragment target, View source) {
        this.target = target;
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.srlSmart = Utils.findRequiredViewAsType(source, R.id.srlSmart, "field 'srlSmart'", SmartRefreshLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", DefaultEmptyView.class);
    }

    @Override
    public void unbind() {
        OrderFragment target = this.target;
        if (target == null) {
            // A second unbind throws, since the first one set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Dropping the fields releases the fragment's references to views of the destroyed layout.
        target.rvContent = null;
        target.srlSmart = null;
        target.emptyView = null;
    }

}
