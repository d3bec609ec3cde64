/*
 * Binds the views of SkinIndexActivity's layout to its fields and sends clicks on four of them to
 * its OnClick method, then undoes all of that on unbind. The constructor looks up each required
 * view in the source view and casts it when the activity keeps a field for it. It also keeps every
 * clickable view in its own fields, so unbind can clear their listeners even for views the
 * activity never stores. unbind may run only once per binding; a second call throws.
 */
package com.dorvoria.skin.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvoria.baselibs.widget.CustomTextView;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.skin.R;

public class SkinIndexActivity_ViewBinding implements Unbinder {
  private SkinIndexActivity target;

  private View skinTestTvView;

  private View tvSendInvitationView;

  private View tvTestRecordView;

  private View tvTrainingGuidanceView;

  public SkinIndexActivity_ViewBinding(SkinIndexActivity target) {
    // Uses the window's decor view as the lookup root, so views anywhere in the activity window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public SkinIndexActivity_ViewBinding(final SkinIndexActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.hbvHead = Utils.findRequiredViewAsType(source, R.id.hbv_head, "field 'hbvHead'", HeaderBarView.class);
    target.tvDeviceState = Utils.findRequiredViewAsType(source, R.id.tv_deviceState, "field 'tvDeviceState'", TextView.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_deviceName, "field 'tvDeviceName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.skin_test_tv, "field 'skinTestTv' and method 'OnClick'");
    target.skinTestTv = Utils.castView(view, R.id.skin_test_tv, "field 'skinTestTv'", CustomTextView.class);
    skinTestTvView = view;
    // The debouncing listener ignores clicks that arrive right after a handled one, so a quick
    // double tap reaches OnClick once. All four views call the same OnClick, which must tell them
    // apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sendInvitation, "field 'tvSendInvitation' and method 'OnClick'");
    target.tvSendInvitation = Utils.castView(view, R.id.tv_sendInvitation, "field 'tvSendInvitation'", CustomTextView.class);
    tvSendInvitationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // This view and tv_trainingGuidance have no field on the activity; they are kept here only so
    // unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.tv_testRecord, "method 'OnClick'");
    tvTestRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trainingGuidance, "method 'OnClick'");
    tvTrainingGuidanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SkinIndexActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind fail at once instead of
    // touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hbvHead = null;
    target.tvDeviceState = null;
    target.tvDeviceName = null;
    target.skinTestTv = null;
    target.tvSendInvitation = null;

    // Removing the listeners stops each view from holding a listener that refers back to the
    // activity.
    skinTestTvView.setOnClickListener(null);
    skinTestTvView = null;
    tvSendInvitationView.setOnClickListener(null);
    tvSendInvitationView = null;
    tvTestRecordView.setOnClickListener(null);
    tvTestRecordView = null;
    tvTrainingGuidanceView.setOnClickListener(null);
    tvTrainingGuidanceView = null;
  }
}
