/*
 * Binds MemberOrderActivity's search text, custom tab layout and view pager by id, and sends
 * clicks on both the search text and the back image to one OnClick(View), which must tell them
 * apart by the view passed in. unbind may run once; it nulls the three fields and removes both
 * listeners through the references held here, since the back image has no field on the activity.
 */
package com.dorvoria.solbenix.activity.order;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.dorvoria.baselibs.widget.CustomTabLayout;
import com.dorvoria.solbenix.R;

public class MemberOrderActivity_ViewBinding implements Unbinder {
  private MemberOrderActivity target;

  private View view_iv_left;
  private View view_ctv_search;

  public MemberOrderActivity_ViewBinding(MemberOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberOrderActivity_ViewBinding(final MemberOrderActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the ctvSearch field and its click listener; the raw view is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.ctv_search, "field 'ctvSearch' and method 'OnClick'");
    target.ctvSearch = Utils.castView(view, R.id.ctv_search, "field 'ctvSearch'", TextView.class);
    view_ctv_search = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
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
  }

  @Override
  public void unbind() {
    MemberOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctvSearch = null;
    target.tablayout = null;
    target.viewPager = null;

    // Listeners are removed through saved references because target.ctvSearch was just nulled and
    // iv_left was never a field.
    view_iv_left.setOnClickListener(null);
    view_iv_left = null;
    view_ctv_search.setOnClickListener(null);
    view_ctv_search = null;
  }
}
