/*
 * Fills the activity's header bar and recycler view fields with views found by id under a root
 * view, which defaults to the window's decor view. Both lookups are required, and unbind sets the
 * fields back to null.
 */
package com.dorvoria.classroom.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.classroom.R;

public class AnswerActivity_ViewBinding implements Unbinder {

    private AnswerActivity target;

    public AnswerActivity_ViewBinding(AnswerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AnswerActivity_ViewBinding(AnswerActivity target, View source) {
        this.target = target;

        target.hbvHead = Utils.findRequiredViewAsType(source, R.id.hbv_head, "field 'hbvHead'", HeaderBarView.class);
        target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AnswerActivity target = this.target;
        // Clearing target makes unbind single-use; a second call throws instead of nulling the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.hbvHead = null;
        target.rvRecommend = null;

    }
}
