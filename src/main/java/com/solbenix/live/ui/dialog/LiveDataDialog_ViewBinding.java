/*
 * Binds the views of LiveDataDialog's layout into the dialog's fields by resource ID, routes taps
 * on the close icon to the dialog's OnClick, and clears all of it again in unbind. The
 * one-argument constructor searches the dialog window's decor view, and the two-argument one does
 * the same work against any root view. unbind may run only once, and after it the dialog's view
 * fields are null.
 */
package com.solbenix.live.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbenix.live.R;

public class LiveDataDialog_ViewBinding implements Unbinder {
  private LiveDataDialog target;

  /**
   * Kept only so that unbind can detach the click listener from the close icon.
   */
  private View ivCloseView;

  public LiveDataDialog_ViewBinding(LiveDataDialog target) {
    // Searches from the window's decor view, which holds the dialog's content view, so every ID
    // below must be present there.
    this(target, target.getWindow().getDecorView());
  }

  public LiveDataDialog_ViewBinding(final LiveDataDialog target, View source) {
    this.target = target;

    target.bgDialog = Utils.findRequiredViewAsType(source, R.id.bg_dialog, "field 'bgDialog'", ImageView.class);
    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvDialogTitle'", TextView.class);
    // The close icon is looked up once, then used both as the ivClose field and as the source of
    // clicks.
    View view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'OnClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // DebouncingOnClickListener ignores further taps until the pending one has been delivered to
    // the dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.viewSpace = Utils.findRequiredView(source, R.id.view_space, "field 'viewSpace'");
    target.tvShareNumber = Utils.findRequiredViewAsType(source, R.id.tv_share_number, "field 'tvShareNumber'", TextView.class);
    target.tvPopularValue = Utils.findRequiredViewAsType(source, R.id.tv_popular_value, "field 'tvPopularValue'", TextView.class);
    target.tvOnlineNumber = Utils.findRequiredViewAsType(source, R.id.tv_online_number, "field 'tvOnlineNumber'", TextView.class);
    target.tvLikeNumber = Utils.findRequiredViewAsType(source, R.id.tv_like_number, "field 'tvLikeNumber'", TextView.class);
    target.tvInviteNumber = Utils.findRequiredViewAsType(source, R.id.tv_invite_number, "field 'tvInviteNumber'", TextView.class);
    target.tvPlaceOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_place_order_number, "field 'tvPlaceOrderNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveDataDialog target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgDialog = null;
    target.tvDialogTitle = null;
    target.ivClose = null;
    target.viewSpace = null;
    target.tvShareNumber = null;
    target.tvPopularValue = null;
    target.tvOnlineNumber = null;
    target.tvLikeNumber = null;
    target.tvInviteNumber = null;
    target.tvPlaceOrderNumber = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
