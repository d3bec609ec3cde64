/*
 * Binds the date-time picker of SelectTimerDialog into its timePicker field and routes taps on the
 * close icon and the confirm text to the dialog's OnClick. unbind nulls timePicker, detaches both
 * listeners and rejects a second call.
 */
package com.solbenix.live.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbenix.live.R;
import com.solbenix.live.widget.picker.DateTimePickerView;

public class SelectTimerDialog_ViewBinding implements Unbinder {
  private SelectTimerDialog target;

  /**
   * The close and confirm views are kept here only so that unbind can remove their listeners.
   */
  private View ivCloseView;

  private View tvConfigView;

  public SelectTimerDialog_ViewBinding(SelectTimerDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectTimerDialog_ViewBinding(final SelectTimerDialog target, View source) {
    this.target = target;

    target.timePicker = Utils.findRequiredViewAsType(source, R.id.time_picker, "field 'timePicker'", DateTimePickerView.class);
    // Bound only for the click; the dialog has no field for this view.
    View view = Utils.findRequiredView(source, R.id.iv_close, "method 'OnClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_config, "method 'OnClick'");
    tvConfigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SelectTimerDialog target = this.target;
    // The dialog's dismiss listener nulls its unbinder after calling this, which keeps this check
    // from firing on a later dismiss.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timePicker = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvConfigView.setOnClickListener(null);
    tvConfigView = null;
  }
}
