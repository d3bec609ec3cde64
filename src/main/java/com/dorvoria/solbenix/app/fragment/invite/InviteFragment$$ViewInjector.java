/*
 * Binds the invite screen's views into an InviteFragment and routes taps on the invite row to its
 * click handler. inject looks up five required views by id, casts each one and assigns it to the
 * matching field, then attaches a click listener to rlInvite. reset clears those five fields again
 * so the fragment no longer holds views after its layout is gone.
 */
package com.dorvoria.solbenix.app.fragment.invite;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.tframework.view.CircleImageView;

public class InviteFragment$$ViewInjector<T extends com.dorvoria.solbenix.app.fragment.invite.InviteFragment> implements ButterKnife.Injector<T> {
  /**
   * Each lookup names the field or method it serves, so a failed lookup reports which binding has
   * no matching view in the layout.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.ivAvatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvTip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tvTip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.ivQr, "field 'ivQr'");
    target.ivQr = finder.castView(view, R.id.ivQr, "field 'ivQr'");
    view = finder.findRequiredView(source, R.id.llRoot, "field 'llRoot'");
    target.llRoot = finder.castView(view, R.id.llRoot, "field 'llRoot'");
    // rlInvite is looked up only to attach the listener and is not stored on the target; the
    // debouncing listener collapses rapid repeat taps into a single onViewClicked call.
    view = finder.findRequiredView(source, R.id.rlInvite, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
  }

  /**
   * Only the five view fields are cleared; the click listener set in inject stays on the rlInvite
   * view itself.
   */
  @Override public void reset(T target) {
    target.ivAvatar = null;
    target.tvName = null;
    target.tvTip = null;
    target.ivQr = null;
    target.llRoot = null;
  }
}
