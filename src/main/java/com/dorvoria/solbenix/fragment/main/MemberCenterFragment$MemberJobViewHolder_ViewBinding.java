/*
 * Connects a MemberJobViewHolder to its row layout. The constructor looks up six child views of
 * the source view by id, checks each against its widget type and stores it on the holder. unbind
 * later clears the same six fields. The quoted field names are only used in the error raised when
 * a required view is missing.
 */
package com.dorvoria.solbenix.fragment.main;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvoria.solbenix.R;

public class MemberCenterFragment$MemberJobViewHolder_ViewBinding implements Unbinder {
  private MemberCenterFragment.MemberJobViewHolder target;

  @UiThread
  public MemberCenterFragment$MemberJobViewHolder_ViewBinding(
      MemberCenterFragment.MemberJobViewHolder target, View source) {
    // Kept so that unbind can reach the same holder; the holder is the only owner of the looked-up
    // views.
    this.target = target;

    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.btnComplete = Utils.findRequiredViewAsType(source, R.id.btn_complete, "field 'btnComplete'", Button.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberCenterFragment.MemberJobViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are, so any later unbind call hits the guard
    // above.
    this.target = null;

    target.imgIcon = null;
    target.tvTitle = null;
    target.tvDescribe = null;
    target.progressBar = null;
    target.btnComplete = null;
    target.tvProgress = null;
  }
}
