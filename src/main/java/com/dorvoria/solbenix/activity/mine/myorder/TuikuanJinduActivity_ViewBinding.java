/*
 * Binds the views of TuikuanJinduActivity's layout to its fields and later clears them. The
 * one-argument constructor searches under the activity window's decor view. The two-argument
 * constructor resolves each id with ButterKnife's findRequiredViewAsType, which throws when a view
 * is missing or has another type. unbind is meant to run once, because it nulls the stored target
 * first.
 */
package com.dorvoria.solbenix.activity.mine.myorder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;

public class TuikuanJinduActivity_ViewBinding implements Unbinder {
    private TuikuanJinduActivity target;

    @UiThread
    public TuikuanJinduActivity_ViewBinding(TuikuanJinduActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TuikuanJinduActivity_ViewBinding(TuikuanJinduActivity target, View source) {
        this.target = target;

        // The quoted field names only appear in the exception message when a lookup fails.
        target.headbarview = Utils.findRequiredViewAsType(source, R.id.headbarview, "field 'headbarview'", HeaderBarView.class);
        target.tvWuliugongsi = Utils.findRequiredViewAsType(source, R.id.tv_wuliugongsi, "field 'tvWuliugongsi'", TextView.class);
        target.tvYundanbianhao = Utils.findRequiredViewAsType(source, R.id.tv_yundanbianhao, "field 'tvYundanbianhao'", TextView.class);
        target.rcContent = Utils.findRequiredViewAsType(source, R.id.rc_content, "field 'rcContent'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TuikuanJinduActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headbarview = null;
        target.tvWuliugongsi = null;
        target.tvYundanbianhao = null;
        target.rcContent = null;
    }
}
