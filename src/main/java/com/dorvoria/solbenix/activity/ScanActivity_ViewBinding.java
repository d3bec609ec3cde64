/*
 * Finds the header bar and the barcode scanner view in a view tree and assigns them to a
 * ScanActivity's fields. unbind() nulls both fields and may run only once, throwing on a second
 * call.
 */
package com.dorvoria.solbenix.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;

public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  public ScanActivity_ViewBinding(ScanActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ScanActivity_ViewBinding(ScanActivity target, View source) {
    this.target = target;

    target.headbarview = Utils.findRequiredViewAsType(source, R.id.headbarview, "field 'headbarview'", HeaderBarView.class);
    // Throws if zxing_barcode_scanner is missing or is not a DecoratedBarcodeView.
    target.mBarcodeView = Utils.findRequiredViewAsType(source, R.id.zxing_barcode_scanner, "field 'mBarcodeView'", DecoratedBarcodeView.class);
  }

  @Override
  public void unbind() {
    ScanActivity target = this.target;
    // Reading the target and then nulling it first makes a repeated unbind() fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headbarview = null;
    target.mBarcodeView = null;
  }
}
