/*
 * Connects MemberCenterMendianFragment's annotated fields to its layout and routes clicks on
 * tv_shenqing to onViewClicked. The constructor looks up every view as required, so a missing id
 * or wrong view type fails at bind time. unbind reverses this once, clearing the fields and the
 * button listener.
 */
package com.dorvoria.solbenix.fragment.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.solbenix.R;
import com.tendcloud.dot.DotOnclickListener;

public class MemberCenterMendianFragment_ViewBinding implements Unbinder {
  int _talking_data_codeless_plugin_modified;

  private MemberCenterMendianFragment target;

  /**
   * Holds the apply button so that unbind can detach its listener.
   */
  private View view7f08069c;

  public MemberCenterMendianFragment_ViewBinding(final MemberCenterMendianFragment target,
      View source) {
    this.target = target;

    View view;
    target.ivActivityDesc = Utils.findRequiredViewAsType(source, R.id.iv_activity_desc, "field 'ivActivityDesc'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvJobDesc = Utils.findRequiredViewAsType(source, R.id.tv_job_desc, "field 'tvJobDesc'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    view = view7f08069c = Utils.findRequiredView(source, R.id.tv_shenqing, "method 'onViewClicked'");
    // A debounced listener, so a rapid double tap produces a single onViewClicked call and a
    // single dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MemberCenterMendianFragment target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivActivityDesc = null;
    target.tvTitle = null;
    target.tvJobDesc = null;
    target.rvContent = null;

    // Detaches the click handler from the button before the reference is dropped, so a late tap no
    // longer calls into the fragment.
    view7f08069c.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view7f08069c = null;

  }
}
