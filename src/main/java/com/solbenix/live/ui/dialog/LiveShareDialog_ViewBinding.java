/*
 * Binds the share card's views of LiveShareDialog by ID and routes taps on the share icon, the
 * save icon and the cancel text to the dialog's single OnClick, which tells them apart by view ID.
 * Each clickable view is also kept in a field of this class so that unbind can detach its
 * listener. unbind nulls both the dialog's fields and these references, and it may run only once.
 */
package com.solbenix.live.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbenix.live.R;
import com.dorvoria.baselibs.widget.CustomTextView;

public class LiveShareDialog_ViewBinding implements Unbinder {
  private LiveShareDialog target;

  /**
   * These three fields exist only so that unbind can clear the listeners; the dialog has no fields
   * for these views.
   */
  private View ivWechatView;

  private View ivSaveView;

  private View tvCancelView;

  public LiveShareDialog_ViewBinding(LiveShareDialog target) {
    // Searches the window's decor view, so the dialog's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LiveShareDialog_ViewBinding(final LiveShareDialog target, View source) {
    this.target = target;

    target.clShareView = Utils.findRequiredViewAsType(source, R.id.cl_shareView, "field 'clShareView'", ConstraintLayout.class);
    target.ivLiveCover = Utils.findRequiredViewAsType(source, R.id.iv_live_cover, "field 'ivLiveCover'", ImageView.class);
    target.tvLiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_live_title, "field 'tvLiveTitle'", TextView.class);
    target.ctvLiveState = Utils.findRequiredViewAsType(source, R.id.ctv_live_state, "field 'ctvLiveState'", CustomTextView.class);
    target.ivUserPortrait = Utils.findRequiredViewAsType(source, R.id.iv_user_portrait, "field 'ivUserPortrait'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.ivSunCode = Utils.findRequiredViewAsType(source, R.id.iv_sun_code, "field 'ivSunCode'", ImageView.class);
    // One local variable is reused for all three clickable views, and each view is stored in its
    // own field before the next lookup overwrites it.
    View view = Utils.findRequiredView(source, R.id.iv_wechat, "method 'OnClick'");
    ivWechatView = view;
    // DebouncingOnClickListener ignores further taps until the pending one has been delivered;
    // this runs before the dialog's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_save, "method 'OnClick'");
    ivSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'OnClick'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LiveShareDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clShareView = null;
    target.ivLiveCover = null;
    target.tvLiveTitle = null;
    target.ctvLiveState = null;
    target.ivUserPortrait = null;
    target.tvNickname = null;
    target.ivSunCode = null;

    // Clearing the listeners keeps these views from calling back into the dialog after it has been
    // unbound.
    ivWechatView.setOnClickListener(null);
    ivWechatView = null;
    ivSaveView.setOnClickListener(null);
    ivSaveView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
