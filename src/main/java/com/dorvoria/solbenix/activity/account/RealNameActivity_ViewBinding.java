/*
 * ButterKnife binding for RealNameActivity. It assigns the header bar, the name and ID-number
 * inputs, the save button and the clear icon. Save and clear both call onViewClicked with the
 * tapped view, so that one method must handle both. unbind nulls the five fields and removes both
 * listeners. Binding throws if any id is missing or has another view type.
 */
package com.dorvoria.solbenix.activity.account;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;

public class RealNameActivity_ViewBinding implements Unbinder {
  private RealNameActivity target;

  /**
   * Kept past the activity's fields so unbind can still reach the views and clear their listeners.
   */
  private View view_tv_save;
  private View view_iv_clear;

  public RealNameActivity_ViewBinding(RealNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RealNameActivity_ViewBinding(final RealNameActivity target, View source) {
    this.target = target;

    View view;
    target.headbarview = Utils.findRequiredViewAsType(source, R.id.headbarview, "field 'headbarview'", HeaderBarView.class);
    target.evName = Utils.findRequiredViewAsType(source, R.id.ev_name, "field 'evName'", EditText.class);
    target.evShenfz = Utils.findRequiredViewAsType(source, R.id.ev_shenfz, "field 'evShenfz'", EditText.class);
    // Save is stored as a TextView and wired to onViewClicked from one lookup.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    view_tv_save = view;
    // Debouncing drops quick repeat taps, so a double tap does not save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Clear is an ImageView; castView throws if the layout uses another type for this id.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    view_iv_clear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RealNameActivity target = this.target;
    // A second unbind throws, since target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headbarview = null;
    target.evName = null;
    target.evShenfz = null;
    target.tvSave = null;
    target.ivClear = null;

    // Removing the listeners stops the anonymous classes, which capture target, from keeping the
    // activity alive through its views.
    view_tv_save.setOnClickListener(null);
    view_tv_save = null;
    view_iv_clear.setOnClickListener(null);
    view_iv_clear = null;
  }
}
