/*
 * Butter Knife view binding for InvitationPosterActivity: finds its five views and the invite
 * button by id, forwards debounced clicks to OnClick, and clears every reference in unbind.
 */
package com.dorvoria.skin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.CustomImageView;
import com.dorvoria.skin.R;

public class InvitationPosterActivity_ViewBinding implements Unbinder {
  private InvitationPosterActivity target;

  private View inviteView;

  /**
   * Uses the window's decor view as the root for the id lookups.
   */
  public InvitationPosterActivity_ViewBinding(InvitationPosterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws, naming the field, if the id is missing or the view has another
   * type.
   */
  public InvitationPosterActivity_ViewBinding(final InvitationPosterActivity target, View source) {
    this.target = target;

    View view;
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", RelativeLayout.class);
    target.ivPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'ivPoster'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qrCode, "field 'ivQrCode'", CustomImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tvNickName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ctv_invite, "method 'OnClick'");
    inviteView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap opens one share dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InvitationPosterActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llShare = null;
    target.ivPoster = null;
    target.ivAvatar = null;
    target.ivQrCode = null;
    target.tvNickName = null;

    // The listener is removed so the invite view no longer holds the activity.
    inviteView.setOnClickListener(null);
    inviteView = null;
  }
}
