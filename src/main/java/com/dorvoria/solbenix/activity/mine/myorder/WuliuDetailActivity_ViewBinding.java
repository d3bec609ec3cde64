/*
 * Binds the views of WuliuDetailActivity's layout to its six fields, including the copy button and
 * the empty placeholder, and clears them on unbind. The one-argument constructor looks views up
 * under the window's decor view. Each lookup uses findRequiredViewAsType, which throws when an id
 * is absent or the view has another type. The stored target is nulled before the fields, so unbind
 * can succeed only once.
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
import com.dorvoria.solbenix.view.DefaultEmptyView;

public class WuliuDetailActivity_ViewBinding implements Unbinder {
    private WuliuDetailActivity target;

    @UiThread
    public WuliuDetailActivity_ViewBinding(WuliuDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WuliuDetailActivity_ViewBinding(WuliuDetailActivity target, View source) {
        // The target is kept only so unbind can reach the same activity and null its fields.
        this.target = target;

        target.rcContent = Utils.findRequiredViewAsType(source, R.id.rc_content, "field 'rcContent'", RecyclerView.class);
        target.tvWuliugongsi = Utils.findRequiredViewAsType(source, R.id.tv_wuliugongsi, "field 'tvWuliugongsi'", TextView.class);
        target.tvYundanbianhao = Utils.findRequiredViewAsType(source, R.id.tv_yundanbianhao, "field 'tvYundanbianhao'", TextView.class);
        target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
        target.headbarview = Utils.findRequiredViewAsType(source, R.id.headbarview, "field 'headbarview'", HeaderBarView.class);
        target.defaultEmptyview = Utils.findRequiredViewAsType(source, R.id.default_emptyview, "field 'defaultEmptyview'", DefaultEmptyView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WuliuDetailActivity target = this.target;
        // Guards against double unbinding: the first call nulls target, and any later call throws
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcContent = null;
        target.tvWuliugongsi = null;
        target.tvYundanbianhao = null;
        target.tvCopy = null;
        target.headbarview = null;
        target.defaultEmptyview = null;
    }
}
