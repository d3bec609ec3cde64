/*
 * Binds SearchIndexFragment's only @BindView field, textview1, from the given root and sets it to
 * null on unbind. That fragment looks up its other views by hand in init. A second unbind throws
 * because target is already null.
 */
package com.dorvoria.solbenix.fragment.search;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvoria.solbenix.R;

public class SearchIndexFragment_ViewBinding implements Unbinder {
  private SearchIndexFragment target;

  @UiThread
  public SearchIndexFragment_ViewBinding(SearchIndexFragment target, View source) {
    this.target = target;

    target.textview1 = Utils.findRequiredViewAsType(source, R.id.textview1, "field 'textview1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchIndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textview1 = null;
  }
}
