/*
 * Connects ApkUpgradePromptDialog to its layout. The constructor fills tvVersion, rvContent and
 * ivCancel and routes clicks on btn_upgrade and iv_cancel to target.onClick; unbind undoes both.
 * The binding holds the dialog and its two clickable views only between those calls.
 */
package com.dorvoria.solbenix.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.recyclerview.widget.RecyclerView;
import com.dorvoria.solbenix.R;
import com.tendcloud.dot.DotOnclickListener;

public class ApkUpgradePromptDialog_ViewBinding implements Unbinder {
  int _talking_data_codeless_plugin_modified;
  private ApkUpgradePromptDialog target;

  private View btnUpgradeView;
  private View ivCancelView;

  public ApkUpgradePromptDialog_ViewBinding(ApkUpgradePromptDialog target) {
    // Searches the dialog window's decor view, so the content must be set first; a missing id
    // throws IllegalStateException naming the field or method.
    this(target, target.getWindow().getDecorView());
  }

  public ApkUpgradePromptDialog_ViewBinding(final ApkUpgradePromptDialog target, View source) {
    this.target = target;

    View view;
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_upgrade, "method 'onClick'");
    btnUpgradeView = view;
    // DebouncingOnClickListener drops any click that arrives in the same main-thread pass as one
    // it has already passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onClick'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    ivCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApkUpgradePromptDialog target = this.target;
    // target is cleared first, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;
    target.rvContent = null;
    target.ivCancel = null;

    // The replacement listener is built without target, so the buttons no longer reach the dialog.
    btnUpgradeView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    btnUpgradeView = null;
    ivCancelView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    ivCancelView = null;
  }
}
