/*
 * Connects AddressManageActivity's view fields to views in its layout and sends clicks on the
 * add-address button to its OnClick method. The one-argument constructor searches the activity
 * window's decor view. unbind undoes the wiring and may run only once.
 */
package com.dorvoria.solbenix.activity.mine.address;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;
import com.tendcloud.dot.DotOnclickListener;

public class AddressManageActivity_ViewBinding implements Unbinder {
  private AddressManageActivity target;

  /**
   * The add button is kept here so unbind can detach its listener after the activity's field is
   * cleared.
   */
  private View tvAddAddressView;

  int _talking_data_codeless_plugin_modified;

  public AddressManageActivity_ViewBinding(AddressManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddressManageActivity_ViewBinding(final AddressManageActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is missing or has
    // the wrong type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", HeaderBarView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", MultipleStatusView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rvAddress = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'rvAddress'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_new_address, "field 'tvAddAddress' and method 'OnClick'");
    target.tvAddAddress = Utils.castView(view, R.id.tv_add_new_address, "field 'tvAddAddress'", TextView.class);
    tvAddAddressView = view;
    // The debouncing listener drops a click that follows another too closely before it forwards to
    // OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddressManageActivity target = this.target;
    // A second call throws, because target is set to null below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.statusView = null;
    target.refreshLayout = null;
    target.rvAddress = null;
    target.tvAddAddress = null;

    // The add button gets the listener from DotOnclickListener.getDotOnclickListener(null), so the
    // debounced one that referenced the activity is gone.
    tvAddAddressView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    tvAddAddressView = null;
  }
}
