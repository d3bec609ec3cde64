/*
 * Binds the share dialog's four clickable rows into the fragment's fields and sends a click on any
 * of them to the fragment's single onViewClicked handler. The fragment runs inject from
 * onCreateView once its layout is inflated, and runs reset from onDestroyView so the fragment
 * drops its view references.
 */
package com.dorvoria.solbenix.app.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvoria.solbenix.R;

public class ShareDialogFragment$$ViewInjector<T extends ShareDialogFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error that includes this description when the id is absent from
    // the inflated layout, so a renamed or removed row fails here rather than later.
    view = finder.findRequiredView(source, R.id.llWechatFriend, "field 'llWechatFriend' and method 'onViewClicked'");
    target.llWechatFriend = finder.castView(view, R.id.llWechatFriend, "field 'llWechatFriend'");
    // The debouncing listener suppresses clicks that arrive in quick succession, so a fast double
    // tap does not normally reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    // The other rows repeat the same pattern, and all four share one handler that switches on the
    // clicked view's id.
    view = finder.findRequiredView(source, R.id.llWechatCircle, "field 'llWechatCircle' and method 'onViewClicked'");
    target.llWechatCircle = finder.castView(view, R.id.llWechatCircle, "field 'llWechatCircle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.llWechatQrcode, "field 'llWechatQrcode' and method 'onViewClicked'");
    target.llWechatQrcode = finder.castView(view, R.id.llWechatQrcode, "field 'llWechatQrcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.llCancel, "field 'llCancel' and method 'onViewClicked'");
    target.llCancel = finder.castView(view, R.id.llCancel, "field 'llCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Nulling every bound field lets the destroyed view hierarchy be released while the fragment
   * instance itself may be kept.
   */
  @Override public void reset(T target) {
    target.llWechatFriend = null;
    target.llWechatCircle = null;
    target.llWechatQrcode = null;
    target.llCancel = null;
  }
}
