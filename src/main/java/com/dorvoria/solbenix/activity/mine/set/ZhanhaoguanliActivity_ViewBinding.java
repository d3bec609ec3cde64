/*
 * Binds ZhanhaoguanliActivity's header, swipe list and add container to its fields. It also routes
 * clicks on tv_add to onViewClicked through ButterKnife's DebouncingOnClickListener, which drops
 * extra clicks that arrive before the next frame. The clicked view is kept in a field so unbind
 * can remove the listener after nulling the three fields. A second unbind throws, because the
 * target is cleared first.
 */
package com.dorvoria.solbenix.activity.mine.set;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class ZhanhaoguanliActivity_ViewBinding implements Unbinder {
    private ZhanhaoguanliActivity target;

    /**
     * Holds the tv_add view only so unbind can detach its click listener; the field name comes
     * from ButterKnife and carries no meaning here.
     */
    private View view7f0804c1;

    @UiThread
    public ZhanhaoguanliActivity_ViewBinding(ZhanhaoguanliActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZhanhaoguanliActivity_ViewBinding(final ZhanhaoguanliActivity target, View source) {
        this.target = target;

        View view;
        target.headbarview = Utils.findRequiredViewAsType(source, R.id.headbarview, "field 'headbarview'", HeaderBarView.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", SwipeMenuRecyclerView.class);
        target.llTianjia = Utils.findRequiredViewAsType(source, R.id.ll_tianjia, "field 'llTianjia'", LinearLayout.class);
        // Looked up without a type, since only a click listener is attached; the message names the
        // method instead of a field.
        view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
        view7f0804c1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ZhanhaoguanliActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headbarview = null;
        target.rvContent = null;
        target.llTianjia = null;

        // Removing the listener stops the anonymous click handler from keeping a reference to the
        // activity after unbinding.
        view7f0804c1.setOnClickListener(null);
        view7f0804c1 = null;
    }
}
