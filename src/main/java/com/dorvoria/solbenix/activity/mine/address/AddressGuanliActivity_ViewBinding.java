/*
 * Links AddressGuanliActivity's annotated view fields and its add-address click handler to views
 * in the activity's layout. The constructor looks up each required view by id, assigns it to the
 * matching field and sends clicks through a debouncing listener to onViewClicked. unbind clears
 * the fields and that listener, and it may run only once.
 */
package com.dorvoria.solbenix.activity.mine.address;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.view.DefaultEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class AddressGuanliActivity_ViewBinding implements Unbinder {
  private AddressGuanliActivity target;

  private View viewTvAddNewAddress;

  public AddressGuanliActivity_ViewBinding(AddressGuanliActivity target) {
    // Searches the window's decor view, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddressGuanliActivity_ViewBinding(final AddressGuanliActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type; the quoted text names the field
    // in that error.
    target.headbarview = Utils.findRequiredViewAsType(source, R.id.headbarview, "field 'headbarview'", HeaderBarView.class);
    target.rvAddress = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'rvAddress'", SwipeMenuRecyclerView.class);
    target.srlSmart = Utils.findRequiredViewAsType(source, R.id.srlSmart, "field 'srlSmart'", SmartRefreshLayout.class);
    target.defaultEmptyview = Utils.findRequiredViewAsType(source, R.id.default_emptyview, "field 'defaultEmptyview'", DefaultEmptyView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_new_address, "method 'onViewClicked'");
    viewTvAddNewAddress = view;
    // The debouncing listener drops rapid repeat clicks, so one burst of taps opens the add screen
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddressGuanliActivity target = this.target;
    // A second call throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headbarview = null;
    target.rvAddress = null;
    target.srlSmart = null;
    target.defaultEmptyview = null;

    // Removing the listener drops the view's reference to the activity through the anonymous
    // class.
    viewTvAddNewAddress.setOnClickListener(null);
    viewTvAddNewAddress = null;
  }
}
