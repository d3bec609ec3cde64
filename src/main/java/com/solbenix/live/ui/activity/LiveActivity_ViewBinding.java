/*
 * Looks up LiveActivity's views by id, stores them in its fields and routes clicks on seven
 * controls to LiveActivity.OnClick through debouncing listeners; unbind reverses all of it. Every
 * lookup is required, so binding must happen after the activity's layout is set, and the instance
 * keeps the target and the click views until unbind, which may run only once.
 */
package com.solbenix.live.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solbenix.live.R;
import com.dorvoria.baselibs.widget.CustomTextView;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class LiveActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind finds null and throws.
   */
  private LiveActivity target;

  /**
   * Kept only so that unbind can remove the click listeners.
   */
  private View ctvEditView;
  private View ivDataView;
  private View ivCloseView;
  private View ivStoreView;
  private View ivSwitchCamView;
  private View ivShareView;
  private View ctvStartLiveView;

  public LiveActivity_ViewBinding(LiveActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LiveActivity_ViewBinding(final LiveActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field description if the id is missing or the
    // view is not of the expected type.
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.llPreview = Utils.findRequiredViewAsType(source, R.id.ll_preview, "field 'llPreview'", LinearLayoutCompat.class);
    target.tvDownTime = Utils.findRequiredViewAsType(source, R.id.tv_downTime, "field 'tvDownTime'", TextView.class);
    target.tvPlanAt = Utils.findRequiredViewAsType(source, R.id.tv_planAt, "field 'tvPlanAt'", TextView.class);
    target.mTXCloudVideoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mTXCloudVideoView'", TXCloudVideoView.class);
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'ivPortrait'", ImageView.class);
    target.tvLiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_liveTitle, "field 'tvLiveTitle'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.llAnchorData = Utils.findRequiredViewAsType(source, R.id.ll_anchor_data, "field 'llAnchorData'", LinearLayoutCompat.class);
    target.tvAnchorData = Utils.findRequiredViewAsType(source, R.id.tv_anchor_data, "field 'tvAnchorData'", TextView.class);
    // ctv_edit and iv_data are both stored in fields and wired for clicks.
    view = Utils.findRequiredView(source, R.id.ctv_edit, "field 'ctvEdit' and method 'OnClick'");
    target.ctvEdit = Utils.castView(view, R.id.ctv_edit, "field 'ctvEdit'", CustomTextView.class);
    ctvEditView = view;
    // ButterKnife's debouncing listener drops a second click posted in the same main-loop pass;
    // OnClick then applies its own FastClickHelper check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_data, "field 'ivData' and method 'OnClick'");
    target.ivData = Utils.castView(view, R.id.iv_data, "field 'ivData'", ImageView.class);
    ivDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // close, store, switch camera, share and start live have no fields; only the listener is
    // attached.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'OnClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_store, "method 'OnClick'");
    ivStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switch_cam, "method 'OnClick'");
    ivSwitchCamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'OnClick'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_startLive, "method 'OnClick'");
    ctvStartLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LiveActivity target = this.target;
    // Guards against a second unbind and marks this binding as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the view fields so that the activity no longer holds the view hierarchy.
    target.rlRoot = null;
    target.llPreview = null;
    target.tvDownTime = null;
    target.tvPlanAt = null;
    target.mTXCloudVideoView = null;
    target.ivPortrait = null;
    target.tvLiveTitle = null;
    target.tvLocation = null;
    target.llAnchorData = null;
    target.tvAnchorData = null;
    target.ctvEdit = null;
    target.ivData = null;

    // Removing the listeners drops the anonymous listeners' references to the target activity.
    ctvEditView.setOnClickListener(null);
    ctvEditView = null;
    ivDataView.setOnClickListener(null);
    ivDataView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivStoreView.setOnClickListener(null);
    ivStoreView = null;
    ivSwitchCamView.setOnClickListener(null);
    ivSwitchCamView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ctvStartLiveView.setOnClickListener(null);
    ctvStartLiveView = null;
  }
}
