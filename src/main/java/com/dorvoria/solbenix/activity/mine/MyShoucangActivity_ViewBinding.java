/*
 * Generated binding for MyShoucangActivity. The constructor finds the header bar, swipe list and
 * empty view under the source view and stores them in the activity's fields. unbind clears them
 * once and rejects any second call.
 */
package com.dorvoria.solbenix.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.view.DefaultEmptyView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class MyShoucangActivity_ViewBinding implements Unbinder {
  private MyShoucangActivity target;

  public MyShoucangActivity_ViewBinding(MyShoucangActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyShoucangActivity_ViewBinding(MyShoucangActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has a different view type, naming the field in
    // the message.
    target.headbarview = Utils.findRequiredViewAsType(source, R.id.headbarview, "field 'headbarview'", HeaderBarView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", SwipeMenuRecyclerView.class);
    target.defaultEmptyview = Utils.findRequiredViewAsType(source, R.id.default_emptyview, "field 'defaultEmptyview'", DefaultEmptyView.class);
  }

  @Override
  public void unbind() {
    MyShoucangActivity target = this.target;
    // The target is cleared first, so calling unbind again throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headbarview = null;
    target.rvContent = null;
    target.defaultEmptyview = null;
  }
}
