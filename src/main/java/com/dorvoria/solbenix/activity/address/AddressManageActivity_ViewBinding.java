/*
 * ButterKnife binding for AddressManageActivity. It assigns the title bar, address list, status
 * view, refresh layout and add-address button to the activity's fields, and sends taps on the
 * button to OnClick. Field names differ from ids in two places: statusView comes from
 * multiplestatusview, and tvAddAddress from tv_add_new_address. Renaming an id in the layout
 * therefore means changing it here too. unbind nulls the fields and removes the listener.
 */
package com.dorvoria.solbenix.activity.address;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;

public class AddressManageActivity_ViewBinding implements Unbinder {
  private AddressManageActivity target;

  /**
   * Kept so unbind can clear the button's listener after the activity's field is nulled.
   */
  private View view_tv_add_new_address;

  public AddressManageActivity_ViewBinding(AddressManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddressManageActivity_ViewBinding(final AddressManageActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", HeaderBarView.class);
    target.rvAddress = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'rvAddress'", RecyclerView.class);
    // The id is multiplestatusview, not status_view as in other screens.
    target.statusView = Utils.findRequiredViewAsType(source, R.id.multiplestatusview, "field 'statusView'", MultipleStatusView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // The button is found once; the same view becomes the field and the click source.
    view = Utils.findRequiredView(source, R.id.tv_add_new_address, "field 'tvAddAddress' and method 'OnClick'");
    target.tvAddAddress = Utils.castView(view, R.id.tv_add_new_address, "field 'tvAddAddress'", TextView.class);
    view_tv_add_new_address = view;
    // The debouncing wrapper drops quick repeat taps before calling OnClick.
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
    // Throws on a repeated unbind, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rvAddress = null;
    target.statusView = null;
    target.refreshLayout = null;
    target.tvAddAddress = null;

    // Detaching the listener frees the captured activity.
    view_tv_add_new_address.setOnClickListener(null);
    view_tv_add_new_address = null;
  }
}
