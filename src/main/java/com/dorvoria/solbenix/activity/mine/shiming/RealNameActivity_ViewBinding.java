/*
 * Connects RealNameActivity's annotated fields to views in its layout and sends clicks on the save
 * and clear views to onViewClicked. Every lookup is required, so the constructor must run after
 * the layout is set. unbind undoes the binding once, nulling the fields and detaching the two
 * click views.
 */
package com.dorvoria.solbenix.activity.mine.shiming;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.tendcloud.dot.DotOnclickListener;

public class RealNameActivity_ViewBinding implements Unbinder {
  private RealNameActivity target;

  /**
   * Kept here because unbind nulls the activity fields before it detaches these listeners.
   */
  private View tvSaveClickView;

  private View ivClearClickView;

  @UiThread
  public RealNameActivity_ViewBinding(RealNameActivity target) {
    // With no source view given, lookups search the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameActivity_ViewBinding(final RealNameActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type fails at bind time, with a message that names the
    // field.
    target.headbarview = Utils.findRequiredViewAsType(source, R.id.headbarview, "field 'headbarview'", HeaderBarView.class);
    target.evName = Utils.findRequiredViewAsType(source, R.id.ev_name, "field 'evName'", EditText.class);
    target.evShenfz = Utils.findRequiredViewAsType(source, R.id.ev_shenfz, "field 'evShenfz'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveClickView = view;
    // The debouncing base drops a click that arrives before the previous click's reset has been
    // posted to the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    ivClearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headbarview = null;
    target.evName = null;
    target.evShenfz = null;
    target.tvSave = null;
    target.ivClear = null;

    // The saved click views are the only way to reach these views here, since the activity fields
    // were nulled above.
    tvSaveClickView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    tvSaveClickView = null;
    ivClearClickView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    ivClearClickView = null;
  }
}
