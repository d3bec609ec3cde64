/*
 * Connects InviterInfoDialog to its layout. ivLevel, ivUserAvatar, tvNickName and tvPhone become
 * dialog fields, and clicks on ctv_confirm and ctv_cancel both reach target.OnClick with the
 * clicked view. unbind clears all of these.
 */
package com.dorvoria.solbenix.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.solbenix.R;
import com.tendcloud.dot.DotOnclickListener;

public class InviterInfoDialog_ViewBinding implements Unbinder {
  int _talking_data_codeless_plugin_modified;
  private InviterInfoDialog target;

  private View ctvConfirmView;
  private View ctvCancelView;

  public InviterInfoDialog_ViewBinding(InviterInfoDialog target) {
    // Searches the window's decor view, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public InviterInfoDialog_ViewBinding(final InviterInfoDialog target, View source) {
    this.target = target;

    View view;
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_userAvatar, "field 'ivUserAvatar'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tvNickName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // The confirm and cancel views are kept only so that unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.ctv_confirm, "method 'OnClick'");
    ctvConfirmView = view;
    // DebouncingOnClickListener ignores clicks dispatched in the same main-thread pass as one it
    // has already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_cancel, "method 'OnClick'");
    ctvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InviterInfoDialog target = this.target;
    // Fails on a second call, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLevel = null;
    target.ivUserAvatar = null;
    target.tvNickName = null;
    target.tvPhone = null;

    // Replacing the listeners with ones built without target means the views stop referring to the
    // dialog.
    ctvConfirmView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    ctvConfirmView = null;
    ctvCancelView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    ctvCancelView = null;
  }
}
