/*
 * Binds StorageShipmentDetailsActivity to its views. The constructor looks up ten required views
 * by id into the activity's fields and attaches a click handler on left_image_icon that calls
 * onViewClicked. unbind reverses both steps, nulling the fields and detaching the listener, and
 * may be called only once per binding.
 */
package com.dorvoria.solbenix.activity.storage;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;

public class StorageShipmentDetailsActivity_ViewBinding implements Unbinder {
  private StorageShipmentDetailsActivity target;

  /**
   * Kept only so unbind can remove the click listener it set; the activity has no field for this
   * view.
   */
  private View view_left_image_icon;

  public StorageShipmentDetailsActivity_ViewBinding(StorageShipmentDetailsActivity target) {
    // An activity binding searches from the window's decor view, so every id in the activity's
    // content layout is reachable.
    this(target, target.getWindow().getDecorView());
  }

  public StorageShipmentDetailsActivity_ViewBinding(final StorageShipmentDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception whose message uses the quoted description when
    // the id is absent or the view is of another type.
    target.headbarview = Utils.findRequiredViewAsType(source, R.id.headbarview, "field 'headbarview'", HeaderBarView.class);
    target.ivLeftImg = Utils.findRequiredViewAsType(source, R.id.iv_left_img, "field 'ivLeftImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvShuoming = Utils.findRequiredViewAsType(source, R.id.tv_shuoming, "field 'tvShuoming'", TextView.class);
    target.tvKucun = Utils.findRequiredViewAsType(source, R.id.tv_kucun, "field 'tvKucun'", TextView.class);
    target.tvLine1 = Utils.findRequiredViewAsType(source, R.id.tv_line1, "field 'tvLine1'", TextView.class);
    target.tvLine2 = Utils.findRequiredViewAsType(source, R.id.tv_line2, "field 'tvLine2'", TextView.class);
    target.rvMingxi = Utils.findRequiredViewAsType(source, R.id.rv_mingxi, "field 'rvMingxi'", RecyclerView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", MultipleStatusView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.left_image_icon, "method 'onViewClicked'");
    view_left_image_icon = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a quick double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    StorageShipmentDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headbarview = null;
    target.ivLeftImg = null;
    target.tvName = null;
    target.tvShuoming = null;
    target.tvKucun = null;
    target.tvLine1 = null;
    target.tvLine2 = null;
    target.rvMingxi = null;
    target.statusView = null;
    target.refreshLayout = null;

    // Detaching the listener drops the anonymous class's reference to the activity captured as
    // target.
    view_left_image_icon.setOnClickListener(null);
    view_left_image_icon = null;
  }
}
