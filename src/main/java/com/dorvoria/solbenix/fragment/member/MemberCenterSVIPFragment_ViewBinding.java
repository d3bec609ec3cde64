/*
 * ButterKnife binding that stores the title text, job-description text, list and activity image of
 * the fragment, and wires a tap on the job-description text to onViewClicked. unbind clears these
 * fields and detaches the listener, and it throws if called twice.
 */
package com.dorvoria.solbenix.fragment.member;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.dorvoria.solbenix.R;

public class MemberCenterSVIPFragment_ViewBinding implements Unbinder {
  private MemberCenterSVIPFragment target;

  private View view_tv_job_desc;

  public MemberCenterSVIPFragment_ViewBinding(final MemberCenterSVIPFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One lookup serves both the field and the listener; the view is kept in view_tv_job_desc so
    // unbind can remove the listener later.
    view = Utils.findRequiredView(source, R.id.tv_job_desc, "field 'tvJobDesc' and method 'onViewClicked'");
    target.tvJobDesc = Utils.castView(view, R.id.tv_job_desc, "field 'tvJobDesc'", TextView.class);
    view_tv_job_desc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler calls a no-argument method, so the fragment cannot learn from it which view
        // was tapped.
        target.onViewClicked();
      }
    });
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.ivActivityDesc = Utils.findRequiredViewAsType(source, R.id.iv_activity_desc, "field 'ivActivityDesc'", ImageView.class);
  }

  @Override
  public void unbind() {
    MemberCenterSVIPFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvJobDesc = null;
    target.rvContent = null;
    target.ivActivityDesc = null;

    view_tv_job_desc.setOnClickListener(null);
    view_tv_job_desc = null;
  }
}
