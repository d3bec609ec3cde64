/*
 * Connects PreviewDialog to its layout. viewPager (a ViewPager2), tvIndex, tvSum and tvSku become
 * dialog fields, and iv_close is the one view whose clicks reach target.OnClick. unbind clears
 * them.
 */
package com.dorvoria.solbenix.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.viewpager2.widget.ViewPager2;
import com.dorvoria.solbenix.R;
import com.tendcloud.dot.DotOnclickListener;

public class PreviewDialog_ViewBinding implements Unbinder {
  int _talking_data_codeless_plugin_modified;
  private PreviewDialog target;

  private View ivCloseView;

  public PreviewDialog_ViewBinding(PreviewDialog target) {
    // The layout must already be in the window, since lookups start from its decor view and throw
    // IllegalStateException for a missing id.
    this(target, target.getWindow().getDecorView());
  }

  public PreviewDialog_ViewBinding(final PreviewDialog target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tvSum'", TextView.class);
    target.tvSku = Utils.findRequiredViewAsType(source, R.id.tv_sku, "field 'tvSku'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'OnClick'");
    ivCloseView = view;
    // Clicks pass through DebouncingOnClickListener, which ignores a click dispatched while the
    // previous one's re-enable is still queued.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PreviewDialog target = this.target;
    // target goes null before the fields are cleared, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvIndex = null;
    target.tvSum = null;
    target.tvSku = null;

    ivCloseView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    ivCloseView = null;
  }
}
