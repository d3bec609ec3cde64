/*
 * Attaches a debounced click handler to the settings button that calls the activity's
 * onViewClicked. On unbind it swaps that listener out and drops its references.
 */
package com.dorvoria.solbenix.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.solbenix.R;
import com.tendcloud.dot.DotOnclickListener;

public class NoNetActivity_ViewBinding implements Unbinder {
  int _talking_data_codeless_plugin_modified;
  private NoNetActivity target;

  private View tvGoshezhiView;

  public NoNetActivity_ViewBinding(NoNetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoNetActivity_ViewBinding(final NoNetActivity target, View source) {
    this.target = target;

    View view;
    // Throws an exception that names onViewClicked if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.tv_goshezhi, "method 'onViewClicked'");
    tvGoshezhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Replacing the listener means the view no longer calls back into the released activity; the
    // reference is then dropped.
    tvGoshezhiView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    tvGoshezhiView = null;
  }
}
