/*
 * Assigns GoodsManagerFragment's status view and goods list from the source view, and clears them
 * in unbind. Each lookup throws an exception naming the field when the id is missing or the view
 * is of another type. A second call to unbind throws IllegalStateException, because target is
 * already null.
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

public class GoodsManagerFragment_ViewBinding implements Unbinder {
    private GoodsManagerFragment target;

    @UiThread
    public GoodsManagerFragment_ViewBinding(GoodsManagerFragment target, View source) {
        this.target = target;

        target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", MultipleStatusView.class);
        target.rvLiveGoods = Utils.findRequiredViewAsType(source, R.id.rv_liveGoods, "field 'rvLiveGoods'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsManagerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusView = null;
        target.rvLiveGoods = null;
    }
}
