/*
 * Binds the five face photo views of SkinResultReportFragment to its OnClickPicture method and
 * later undoes the binding. The constructor finds each view in source and installs a debouncing
 * listener that calls target.OnClickPicture. It keeps each view so unbind can detach the
 * listeners, and unbind may run only once.
 */
package com.dorvoria.skin.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.skin.R;

public class SkinResultReportFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private SkinResultReportFragment target;

  private View view1051;

  private View view1052;

  private View view1054;

  private View view1053;

  private View view1050;

  public SkinResultReportFragment_ViewBinding(final SkinResultReportFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from source; the text names the bound method in
    // that error.
    view = Utils.findRequiredView(source, R.id.f_skin_result_report_forehead_iv, "method 'OnClickPicture'");
    view1051 = view;
    // Drops repeat clicks that arrive too quickly, then forwards to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickPicture(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.f_skin_result_report_leftface_iv, "method 'OnClickPicture'");
    view1052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickPicture(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.f_skin_result_report_rightface_iv, "method 'OnClickPicture'");
    view1054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickPicture(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.f_skin_result_report_nose_iv, "method 'OnClickPicture'");
    view1053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickPicture(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.f_skin_result_report_chin_iv, "method 'OnClickPicture'");
    view1050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickPicture(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws instead of touching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops its reference to target, so the fragment is no longer reachable
    // through these views.
    view1051.setOnClickListener(null);
    view1051 = null;
    view1052.setOnClickListener(null);
    view1052 = null;
    view1054.setOnClickListener(null);
    view1054 = null;
    view1053.setOnClickListener(null);
    view1053 = null;
    view1050.setOnClickListener(null);
    view1050 = null;
  }
}
