/*
 * Binds nine views of the course SKU dialog's layout into the fragment's fields and wires two
 * click targets: llConfirm goes to onViewClicked and llClose goes to clickClose. llClose gets a
 * listener but no field, so reset clears just the nine fields. Every lookup is required, so the
 * view passed as source must contain each id, or inject fails with the quoted description.
 */
package com.dorvoria.solbenix.app.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvoria.solbenix.R;

// Generated code from Butter Knife. Do not modify!
public class CourseSkuDialogFragment$$ViewInjector<T extends com.dorvoria.solbenix.app.dialog.CourseSkuDialogFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llConfirm, "field 'llConfirm' and method 'onViewClicked'");
    target.llConfirm = finder.castView(view, R.id.llConfirm, "field 'llConfirm'");
    // The debouncing listener ignores further clicks until a posted re-enable runs on the main
    // thread, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.ivItem, "field 'ivItem'");
    target.ivItem = finder.castView(view, R.id.ivItem, "field 'ivItem'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.ivClose, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.ivClose, "field 'ivClose'");
    view = finder.findRequiredView(source, R.id.llConfirmBig, "field 'llConfirmBig'");
    target.llConfirmBig = finder.castView(view, R.id.llConfirmBig, "field 'llConfirmBig'");
    view = finder.findRequiredView(source, R.id.tvBtn, "field 'tvBtn'");
    target.tvBtn = finder.castView(view, R.id.tvBtn, "field 'tvBtn'");
    view = finder.findRequiredView(source, R.id.flTag, "field 'flTag'");
    target.flTag = finder.castView(view, R.id.flTag, "field 'flTag'");
    view = finder.findRequiredView(source, R.id.flUse, "field 'flUse'");
    target.flUse = finder.castView(view, R.id.flUse, "field 'flUse'");
    // The close area is looked up only to attach its listener, and the fragment keeps no reference
    // to it.
    view = finder.findRequiredView(source, R.id.llClose, "method 'clickClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickClose();
      }
    });
  }

  /**
   * Listeners stay on the views; only the nine references are dropped.
   */
  @Override public void reset(T target) {
    target.llConfirm = null;
    target.ivItem = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.ivClose = null;
    target.llConfirmBig = null;
    target.tvBtn = null;
    target.flTag = null;
    target.flUse = null;
  }
}
