/*
 * Looks up the header bar and chapter list of HigherUpsDetailsActivity by id, stores them in its
 * fields and clears them on unbind. Lookups use the window's decor view unless another root view
 * is given.
 */
package com.dorvoria.classroom.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.classroom.R;

public class HigherUpsDetailsActivity_ViewBinding implements Unbinder {
  private HigherUpsDetailsActivity target;

  public HigherUpsDetailsActivity_ViewBinding(HigherUpsDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HigherUpsDetailsActivity_ViewBinding(HigherUpsDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so the layout must
    // contain both views.
    target.hbvHead = Utils.findRequiredViewAsType(source, R.id.hbv_head, "field 'hbvHead'", HeaderBarView.class);
    target.rvChapter = Utils.findRequiredViewAsType(source, R.id.rv_chapter, "field 'rvChapter'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HigherUpsDetailsActivity target = this.target;
    // The first unbind sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hbvHead = null;
    target.rvChapter = null;
  }
}
