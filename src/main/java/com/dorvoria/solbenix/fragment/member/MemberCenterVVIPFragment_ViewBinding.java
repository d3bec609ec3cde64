/*
 * Binds the VVIP fragment's views from the inflated layout and wires its apply button, then clears
 * them on unbind. The constructor looks up each required view by id, assigns it to the target's
 * fields and attaches a click listener that calls onViewClicked. unbind nulls those fields and
 * detaches the listener, and it may run only once.
 */
package com.dorvoria.solbenix.fragment.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.solbenix.R;

public class MemberCenterVVIPFragment_ViewBinding implements Unbinder {
  private MemberCenterVVIPFragment target;

  /**
   * Kept separately so unbind can still remove the click listener after the target's fields are
   * nulled.
   */
  private View tvApplyForView;

  public MemberCenterVVIPFragment_ViewBinding(final MemberCenterVVIPFragment target,
      View source) {
    this.target = target;

    target.ivActivityDesc = Utils.findRequiredViewAsType(source, R.id.iv_activity_desc, "field 'ivActivityDesc'", ImageView.class);
    target.tvJobDesc = Utils.findRequiredViewAsType(source, R.id.tv_job_desc, "field 'tvJobDesc'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_applyFor, "field 'tvApplyFor' and method 'onViewClicked'");
    target.tvApplyFor = Utils.castView(view, R.id.tv_applyFor, "field 'tvApplyFor'", TextView.class);
    tvApplyForView = view;
    // DebouncingOnClickListener drops a repeated click that arrives right after one it has just
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rvJob = Utils.findRequiredViewAsType(source, R.id.rv_job, "field 'rvJob'", RecyclerView.class);
    target.nesrScrollview = Utils.findRequiredViewAsType(source, R.id.nesr_scrollview, "field 'nesrScrollview'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    MemberCenterVVIPFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivActivityDesc = null;
    target.tvJobDesc = null;
    target.tvApplyFor = null;
    target.rvJob = null;
    target.nesrScrollview = null;

    tvApplyForView.setOnClickListener(null);
    tvApplyForView = null;
  }
}
