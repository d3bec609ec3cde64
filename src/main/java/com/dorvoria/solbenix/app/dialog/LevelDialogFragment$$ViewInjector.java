/*
 * Binds LevelDialogFragment's views. inject finds each required view by id, casts it into the
 * target's lvUse and ivClose fields, and wires the llClose row to onViewClicked. reset nulls both
 * fields again. The fragment calls inject in onCreateView and reset in onDestroyView.
 */
package com.dorvoria.solbenix.app.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvoria.solbenix.R;

public class LevelDialogFragment$$ViewInjector<T extends LevelDialogFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_use, "field 'lvUse'");
    target.lvUse = finder.castView(view, R.id.lv_use, "field 'lvUse'");
    view = finder.findRequiredView(source, R.id.ivClose, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.ivClose, "field 'ivClose'");
    // llClose gets no field, only a debounced click listener, so reset has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.llClose, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override public void reset(T target) {
    target.lvUse = null;
    target.ivClose = null;
  }
}
