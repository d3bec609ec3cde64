/*
 * ButterKnife binding for SaomiaoActivity. The constructors look up the header bar and barcode
 * view in the decor view or a given root and assign them to the activity's fields. Each lookup
 * fails when a view is missing or has the wrong type. unbind clears those fields.
 */
package com.dorvoria.solbenix.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;

public class SaomiaoActivity_ViewBinding implements Unbinder {
  private SaomiaoActivity target;

  @UiThread
  public SaomiaoActivity_ViewBinding(SaomiaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaomiaoActivity_ViewBinding(SaomiaoActivity target, View source) {
    this.target = target;

    target.headbarview = Utils.findRequiredViewAsType(source, R.id.headbarview, "field 'headbarview'", HeaderBarView.class);
    target.mBarcodeView = Utils.findRequiredViewAsType(source, R.id.zxing_barcode_scanner, "field 'mBarcodeView'", DecoratedBarcodeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaomiaoActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headbarview = null;
    target.mBarcodeView = null;
  }
}
