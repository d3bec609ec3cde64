/*
 * ButterKnife binding for HotZoneActivity. The constructor finds the title bar, goods list, status
 * view and two cart containers by id under a root view and assigns them to the activity's fields;
 * unbind sets those fields back to null. Each lookup throws if the id is missing or the view is of
 * another type, so the layout must contain all five.
 */
package com.dorvoria.solbenix.activity;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;

public class HotZoneActivity_ViewBinding implements Unbinder {
  private HotZoneActivity target;

  public HotZoneActivity_ViewBinding(HotZoneActivity target) {
    // Uses the window's decor view as the root, so it must run after the activity has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  public HotZoneActivity_ViewBinding(final HotZoneActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", HeaderBarView.class);
    target.rv_goods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rv_goods'", RecyclerView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", MultipleStatusView.class);
    target.flCart = Utils.findRequiredViewAsType(source, R.id.fl_cart, "field 'flCart'", FrameLayout.class);
    target.llCart = Utils.findRequiredViewAsType(source, R.id.ll_cart, "field 'llCart'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HotZoneActivity target = this.target;
    // unbind works only once: target is cleared first, so a second call throws instead of touching
    // the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rv_goods = null;
    target.statusView = null;
    target.flCart = null;
    target.llCart = null;
  }
}
