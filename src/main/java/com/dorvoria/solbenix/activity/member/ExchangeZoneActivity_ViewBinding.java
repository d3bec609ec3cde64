/*
 * Binds ExchangeZoneActivity's annotated views to its fields and sends clicks on tv_new and
 * ll_sort to its OnClick method. The constructor finds each view by id, failing if one is missing
 * or has the wrong type. It keeps the two clickable views so unbind can detach their listeners.
 * unbind clears everything and may run only once.
 */
package com.dorvoria.solbenix.activity.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;

public class ExchangeZoneActivity_ViewBinding implements Unbinder {
  private ExchangeZoneActivity target;

  private View view7f09082a;

  private View view7f090411;

  public ExchangeZoneActivity_ViewBinding(ExchangeZoneActivity target) {
    // Uses the window's decor view as the root that is searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public ExchangeZoneActivity_ViewBinding(final ExchangeZoneActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", HeaderBarView.class);
    view = Utils.findRequiredView(source, R.id.tv_new, "field 'tvNew' and method 'OnClick'");
    target.tvNew = Utils.castView(view, R.id.tv_new, "field 'tvNew'", TextView.class);
    // Kept only so unbind can remove this listener.
    view7f09082a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
    target.ivSort = Utils.findRequiredViewAsType(source, R.id.iv_sort, "field 'ivSort'", ImageView.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    // ll_sort has no field on the activity; it is looked up only to attach the click handler,
    // whose view is kept in view7f090411.
    view = Utils.findRequiredView(source, R.id.ll_sort, "method 'OnClick'");
    view7f090411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExchangeZoneActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvNew = null;
    target.tvSort = null;
    target.ivSort = null;
    target.rvGoods = null;

    view7f09082a.setOnClickListener(null);
    view7f09082a = null;
    view7f090411.setOnClickListener(null);
    view7f090411 = null;
  }
}
