/*
 * ButterKnife-style binder for IntegralHistoryActivity. The constructor finds each annotated view
 * under a root view and assigns it to the activity field. It also routes clicks on both filter
 * labels to target.OnClick. unbind reverses this by clearing the fields and removing the
 * listeners, and it throws if called a second time.
 */
package com.dorvoria.solbenix.activity.member;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;

public class IntegralHistoryActivity_ViewBinding implements Unbinder {
  private IntegralHistoryActivity target;

  /**
   * The clickable label views are kept here so that unbind can remove their listeners after the
   * target's fields are nulled.
   */
  private View tvCategoryView;

  private View tvTimeTypeView;

  public IntegralHistoryActivity_ViewBinding(IntegralHistoryActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public IntegralHistoryActivity_ViewBinding(final IntegralHistoryActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type. The quoted text is used only in
    // that error message.
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusView'", MultipleStatusView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_transaction_type, "field 'tvCategory' and method 'OnClick'");
    target.tvCategory = Utils.castView(view, R.id.tv_transaction_type, "field 'tvCategory'", TextView.class);
    tvCategoryView = view;
    // The debouncing listener forwards the click to OnClick and drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_type, "field 'tvTimeType' and method 'OnClick'");
    target.tvTimeType = Utils.castView(view, R.id.tv_time_type, "field 'tvTimeType'", TextView.class);
    tvTimeTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    // viewLine is bound as a plain View, so no cast is needed.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  public void unbind() {
    IntegralHistoryActivity target = this.target;
    // The target is cleared first, which is what makes a second unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusView = null;
    target.swipeLayout = null;
    target.tvCategory = null;
    target.tvTimeType = null;
    target.rvHistory = null;
    target.viewLine = null;

    tvCategoryView.setOnClickListener(null);
    tvCategoryView = null;
    tvTimeTypeView.setOnClickListener(null);
    tvTimeTypeView = null;
  }
}
