/*
 * ButterKnife binding for MainActivity. It assigns the main frame and the bottom navigation view
 * from the layout to the activity's fields, and clears them on unbind. Both views are required; a
 * missing id or a wrong type throws while binding.
 */
package com.dorvoria.solbenix.activity;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import android.widget.FrameLayout;
import com.dorvoria.solbenix.view.MainBottomView;
import com.dorvoria.solbenix.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view is the root, so call this only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    target.mainFrame = Utils.findRequiredViewAsType(source, R.id.mainFrame, "field 'mainFrame'", FrameLayout.class);
    target.mbvView = Utils.findRequiredViewAsType(source, R.id.mbv_view, "field 'mbvView'", MainBottomView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Guards against a second unbind, which would find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainFrame = null;
    target.mbvView = null;
  }
}
