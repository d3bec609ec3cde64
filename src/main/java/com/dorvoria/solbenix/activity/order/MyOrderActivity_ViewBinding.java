/*
 * Binds MyOrderActivity's custom tab layout and view pager by id, and sends clicks on the back
 * image and the search text to one OnClick(View), which must tell them apart by the view it
 * receives. Neither clickable view is a field on the activity, so the two references here are the
 * only handles unbind can use to detach their listeners.
 */
package com.dorvoria.solbenix.activity.order;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import androidx.viewpager.widget.ViewPager;
import com.dorvoria.baselibs.widget.CustomTabLayout;
import com.dorvoria.solbenix.R;

public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  private View view_iv_left;
  private View view_ctv_search;

  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
    this.target = target;

    View view;
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", CustomTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'OnClick'");
    view_iv_left = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The local view is reassigned after its first value was saved in view_iv_left.
    view = Utils.findRequiredView(source, R.id.ctv_search, "method 'OnClick'");
    view_ctv_search = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyOrderActivity target = this.target;
    // A second unbind throws, since the first clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewPager = null;

    view_iv_left.setOnClickListener(null);
    view_iv_left = null;
    view_ctv_search.setOnClickListener(null);
    view_ctv_search = null;
  }
}
