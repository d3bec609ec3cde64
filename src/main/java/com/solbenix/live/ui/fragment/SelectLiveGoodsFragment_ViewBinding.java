/*
 * Connects SelectLiveGoodsFragment's two view fields to the status_view and rv_goods views of its
 * layout, and disconnects them on unbind.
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

/**
 * Binds the status view and the goods list. unbind nulls both fields.
 */
public class SelectLiveGoodsFragment_ViewBinding implements Unbinder {
    private SelectLiveGoodsFragment target;

    @UiThread
    public SelectLiveGoodsFragment_ViewBinding(SelectLiveGoodsFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing or has another type, and the error
        // message names the field.
        target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", MultipleStatusView.class);
        target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectLiveGoodsFragment target = this.target;
        // Because the first call cleared target, a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's statusView null checks rely on these fields becoming null here.
        target.statusView = null;
        target.rvGoods = null;
    }
}
