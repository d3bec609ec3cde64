/*
 * Drives the anchor's preview-then-live screen: initData reads the room and its state from the
 * intent and requests permissions, and once they are granted the camera preview starts, with a
 * location lookup as well if the room shows location. showStartLiveDownTime, which startPreview
 * calls directly when the state is "begun", runs a countdown that ends in startPublish. A
 * successful push creates the room through the presenter and starts heartbeat and live-data
 * timers, and createRoomSucceed then creates the IM group before the live controls appear.
 * Presenter results come back through the public show and refresh methods, exit while pushing
 * needs confirmation, and onDestroy cancels the timers.
 */
package com.solbenix.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.solbenix.live.R;
import com.solbenix.live.R2;
import com.solbenix.live.base.LiveBaseActivity;
import com.solbenix.live.callback.OnDialogClickListener;
import com.solbenix.live.entity.LiveDataEntity;
import com.solbenix.live.entity.LiveRoomEntity;
import com.solbenix.live.entity.LiveViolationEntity;
import com.solbenix.live.entity.LocationEntity;
import com.solbenix.live.prester.LivePresenter;
import com.solbenix.live.room.IMLVBLiveRoomListener;
import com.solbenix.live.ui.dialog.ForbidPushDialog;
import com.solbenix.live.ui.dialog.GoodsManagerPopup;
import com.solbenix.live.ui.dialog.LiveDataDialog;
import com.solbenix.live.ui.dialog.LiveShareDialog;
import com.solbenix.live.ui.dialog.WarmPromptDialog;
import com.solbenix.live.utils.TCLocationHelper;
import com.solbenix.live.widget.LiveDownTimer;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.entity.BasicUserEntity;
import com.dorvoria.baselibs.entity.RefreshActionEntity;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.KLog;
import com.dorvoria.baselibs.utils.RxTimer;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.CustomTextView;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class LiveActivity extends LiveBaseActivity<LivePresenter> implements TCLocationHelper.OnLocationListener {

  /**
   * Set by onLocationChanged and sent with requestCreateRoom; stays null until a location arrives,
   * for example when the room does not show location.
   */
  private LocationEntity locationEntity;

  @BindView(R2.id.rl_root)
  RelativeLayout rlRoot;
  @BindView(R2.id.videoView)
  TXCloudVideoView mTXCloudVideoView;
  @BindView(R2.id.iv_portrait)
  ImageView ivPortrait;
  @BindView(R2.id.tv_liveTitle)
  TextView tvLiveTitle;
  @BindView(R2.id.tv_location)
  TextView tvLocation;
  @BindView(R2.id.ll_preview)
  LinearLayoutCompat llPreview;
  @BindView(R2.id.tv_downTime)
  TextView tvDownTime;
  @BindView(R2.id.ll_anchor_data)
  LinearLayoutCompat llAnchorData;
  @BindView(R2.id.tv_planAt)
  TextView tvPlanAt;
  @BindView(R2.id.tv_anchor_data)
  TextView tvAnchorData;

  @BindView(R2.id.ctv_edit)
  CustomTextView ctvEdit;
  @BindView(R2.id.iv_data)
  ImageView ivData;

  /**
   * Defaults to "approved" when the intent has none and becomes "begun" in startPublish;
   * startPreview uses it to decide whether to start the countdown, and it is also passed to the
   * goods popup.
   */
  private String state;

  private LiveDownTimer liveDownTimer;

  /**
   * Heartbeat timer created in onPushSucceed; it is cancelled on push failure and in onDestroy.
   */
  private RxTimer rxTimer;
  /**
   * Live-data poll every 3000 ms created in onPushSucceed; unlike rxTimer it is cancelled only in
   * onDestroy.
   */
  private RxTimer refreshTimer;

  @Override
  public void initImmersionBar() {
    ImmersionBar.with(this)
        .titleBar(R.id.rl_titleBar)
        .navigationBarEnable(false)
        .transparentNavigationBar()
        .init();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_live;
  }

  @Override
  public LivePresenter newP() {
    return new LivePresenter();
  }

  @Override
  public void initData(Bundle bundle) {
    // May be null if the intent has no "data" extra; initView and most click handlers return early
    // in that case.
    roomEntity = (LiveRoomEntity) getIntent().getSerializableExtra("data");
    state = getIntent().getStringExtra("state");
    if (StringUtils.isEmpty(state)) {
      state = "approved";
    }

    // The preview is started only from the permission result, so nothing is shown on camera until
    // the user grants the request.
    addListener();
  }

  @Override
  protected void initView() {
    super.initView();
    if (roomEntity == null) {
      return;
    }
    // Shows a count of 0 until the first poll result reaches refreshLiveData.
    tvAnchorData.setText(getString(R.string.string_anchor_data, 0));

    tvPlanAt.setText(getP().getPlanAt(roomEntity.getPlan_at()));
    ImageLoaderV4.getInstance().displayCircleImage(Utils.getContext(), roomEntity.getUser_avatar(), ivPortrait, R.mipmap.icon_default_circle);
    tvLiveTitle.setText(roomEntity.getSubject());
  }

  private void addListener() {
    // Whether the room shows location is passed to getPermissionArray, so the requested set
    // depends on that flag; a refusal toasts and closes the screen.
    getRxPermissions()
        .request(getP().getPermissionArray(roomEntity != null && roomEntity.isShow_location()))
        .compose(SchedulerHelper.getScheduler())
        .subscribe(granted -> {
          if (granted) {
            if (roomEntity != null && roomEntity.isShow_location()) {
              TCLocationHelper.getMineLocation(this, this::onLocationChanged);
            }
            startPreview();
          } else {
            ToastUtils.showShortToast(R.string.string_permissions_reject_hint);
            finish();
          }
        });
  }

  @OnClick({R2.id.iv_close, R2.id.iv_store, R2.id.iv_data, R2.id.iv_switch_cam, R2.id.iv_share, R2.id.ctv_startLive, R2.id.ctv_edit})
  public void OnClick(View view) {
    // A click is handled only when FastClickHelper.isFastClick() returns true; otherwise it is
    // ignored.
    if (!FastClickHelper.isFastClick()) {
      return;
    }

    if (view.getId() == R.id.iv_close) {
      onBackPressed();
    } else if (view.getId() == R.id.iv_store) {
      if (roomEntity == null) {
        return;
      }
      showLiveGoodsManagePopup(roomEntity.getId(), state);
    } else if (view.getId() == R.id.iv_data) {
      if (roomEntity == null) {
        return;
      }
      // Passes true here, while the periodic poll in onPushSucceed passes false for the same
      // request.
      getP().requestLiveData(roomEntity.getId(), true);
    } else if (view.getId() == R.id.iv_switch_cam) {
      if (mLiveRoom != null) {
        mLiveRoom.switchCamera();
      }
    } else if (view.getId() == R.id.iv_share) {
      if (roomEntity == null) {
        return;
      }
      getP().requestShareParam(this, roomEntity);
    } else if (view.getId() == R.id.ctv_startLive) {
      if (roomEntity == null) {
        return;
      }
      getP().requestStartLive(roomEntity.getId());
    } else if (view.getId() == R.id.ctv_edit) {
      showChatInputPopupWindow(rlRoot);
    }
  }

  @Override
  public void onLocationChanged(int result, double latitude, double longitude, String province) {
    // The result code is not inspected, so the coordinates and province are stored as delivered.
    this.locationEntity = new LocationEntity(latitude, longitude, province);
    // 直接回到主线程更新
    tvLocation.post(() -> {
      KLog.i("TAG", "--->" + province);
      tvLocation.setText(province);
    });
  }

  private void startPreview() {
    // Preview starts for every state; only a "begun" state also starts the countdown straight
    // away.
    mLiveRoom.startLocalPreview(true, mTXCloudVideoView);
    if ("begun".equalsIgnoreCase(state)) {
      showStartLiveDownTime();
    }

    // A nickname and avatar are sent to the room only when getUserInfo returns a user; otherwise
    // no profile is set.
    String headPic = null;
    String nickname = null;
    BasicUserEntity userEntity = getP().getUserInfo();
    if (userEntity != null) {
      nickname = userEntity.getNickname();
      headPic = userEntity.getAvatar();

      mLiveRoom.setSelfProfile(nickname, headPic);
    }
  }

  @Override
  protected void startPublish() {
    // Set before posting so that later calls, such as the goods popup, already see "begun";
    // runOnUiThread makes the push URL and base publish run on the main thread whichever thread
    // calls this.
    state = "begun";
    runOnUiThread(() -> {
      mLiveRoom.setPushUrl(roomEntity.getPushRTMPUrl());
      super.startPublish();
    });
  }

  /**
   * Requires a non-null roomEntity. It swaps the preview panel for the countdown text, and when
   * the countdown finishes it starts publishing and hides that text.
   */
  public void showStartLiveDownTime() {
    tvDownTime.setVisibility(View.VISIBLE);
    llPreview.setVisibility(View.GONE);
    if (roomEntity.isShow_location()) {
      tvLocation.setVisibility(View.VISIBLE);
    } else {
      tvLocation.setVisibility(View.GONE);
    }
    liveDownTimer = LiveDownTimer.getInstance(tvDownTime);
    liveDownTimer.setOnDownTimerListener(() -> {
      startPublish();
      tvDownTime.setVisibility(View.GONE);
    });
    liveDownTimer.start();
  }

  public void refreshLiveData(LiveDataEntity dataEntity) {
    if (tvAnchorData != null && dataEntity != null) {
      tvAnchorData.setText(getString(R.string.string_anchor_data, dataEntity.getTotal_view()));
    }
  }

  /**
   * Runs once the IM group exists: it reveals the chat input, the data button and the audience
   * panel, marks the entity "begun" and posts the system notice.
   */
  private void initSDKSucceed() {
    if (ctvEdit != null && ivData != null) {
      ctvEdit.setVisibility(View.VISIBLE);
      ivData.setVisibility(View.VISIBLE);
      llAnchorData.setVisibility(View.VISIBLE);
    }
    if (roomEntity != null) {
      roomEntity.setState("begun");
    }
    addSystemNotice();
  }

  /***************************************************************************************
   * IM房间
   ***************************************************************************************/
  public void showErrorView(String msg) {
    KLog.e("TAG", "showErrorView -> " + msg);
    ToastUtils.showShortToast(msg);
  }

  @Override
  public void onPushSucceed() {
    // Creates the room on the server with whatever location is known at this moment, then starts a
    // heartbeat every 1000 ms and a data refresh every 3000 ms, both for this room id.
    KLog.e("TAG", "onPushSucceed()");
    if (roomEntity == null) {
      return;
    }
    getP().requestCreateRoom(roomEntity, locationEntity);

    rxTimer = new RxTimer();
    rxTimer.interval(1000L, number -> {
      getP().requestHeartbeat(roomEntity.getId());
    });

    refreshTimer = new RxTimer();
    refreshTimer.interval(3000L, number -> {
      getP().requestLiveData(roomEntity.getId(), false);
    });
  }

  @Override
  protected void onPushFail(int errCode) {
    KLog.e("TAG", "onPushFail --> ");

    // Only the heartbeat stops here. With errCode 0 nothing else happens; any other code asks the
    // presenter for the ban duration.
    if (rxTimer != null) {
      rxTimer.cancel();
    }

    if (errCode == 0) {
      return;
    }

    getP().requestBanDuration(roomEntity.getId());
  }

  @Override
  protected void onWeakNetwork() {
    ToastUtils.showShortToast(getString(R.string.string_weak_network));
  }

  public void createRoomSucceed(String groupId, String groupName) {
    KLog.e("TAG", "createRoomSucceed()");
    // On success initSDKSucceed reveals the live controls. On failure it toasts and shows the
    // forbid dialog with isShow false and no violation, so no "ended" message is sent.
    mLiveRoom.createIMGroup(groupId, groupName, new IMLVBLiveRoomListener.CreateRoomCallback() {
      @Override
      public void onSuccess(String roomId) {
        initSDKSucceed();
      }

      @Override
      public void onError(int errorCode, String errorInfo) {
        ToastUtils.showShortToast("IM群创建失败");
        showForbidPushDialog(false, null);
      }
    });
  }

  public void showShareDialog(String param) {
    if (roomEntity == null) {
      return;
    }
    new LiveShareDialog(this, roomEntity, param).show();
  }

  public void showLiveDataDialog(LiveDataEntity dataEntity) {
    if (dataEntity == null) {
      return;
    }
    new LiveDataDialog(this, dataEntity).show();
  }

  private void showLiveGoodsManagePopup(String roomId, String roomState) {
    GoodsManagerPopup goodsManagerPopup = new GoodsManagerPopup(roomId, roomState);
    goodsManagerPopup.show(getSupportFragmentManager(), "dialog");
    // Messages go to the room only while pushing: type 0 sends "goods_notice" and any other type
    // sends "goods_explain".
    goodsManagerPopup.setOnPopupListener(type -> {
      if (!mLiveRoom.isPushing()) {
        return;
      }
      if (type == 0) {
        mLiveRoom.sendRoomCustomMsg("goods_notice", "", null);
      } else {
        mLiveRoom.sendRoomCustomMsg("goods_explain", "", null);
      }
    });
  }

  /**
   * With isShow true an "ended" custom message is sent before the dialog appears. Either button
   * dismisses the dialog and leaves through noticeLastActivity, and confirm also opens the online
   * service web page in a new task.
   */
  public void showForbidPushDialog(boolean isShow, LiveViolationEntity violationEntity) {
    if (isShow) {
      mLiveRoom.sendRoomCustomMsg("ended", "", null);
    }
    ForbidPushDialog pushDialog = new ForbidPushDialog(this, isShow, violationEntity);
    pushDialog.show();
    pushDialog.setOnDialogClickListener(new OnDialogClickListener() {
      @Override
      public void onCancel() {
        pushDialog.dismiss();
        noticeLastActivity();
      }

      @Override
      public void onConfirm() {
        pushDialog.dismiss();
        ARouter.getInstance().build("/activity/WebActivity")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .withString("url", "https://m.shop.example/pages/mine/online_service")
            .navigation();
        noticeLastActivity();
      }
    });
  }

  protected void showExitDialog() {
    WarmPromptDialog promptDialog = new WarmPromptDialog(this);
    promptDialog.show();
    // On a confirmed exit it closes the live on the server if a room exists, stops publishing,
    // then notifies subscribers and finishes.
    promptDialog.setOnLiveExitListener(() -> {
      if (roomEntity != null) {
        getP().requestCloseLive(roomEntity.getId());
      }
      stopPublish();
      noticeLastActivity();
    });
  }

  private void noticeLastActivity() {
    // Posts a RefreshActionEntity built with 17 on RxBus for subscribers before this screen
    // finishes.
    RxBus.get().post(new RefreshActionEntity(17));
    finish();
  }

  @Override
  public void onBackPressed() {
    // While pushing, back opens the exit confirmation instead of finishing.
    if (mLiveRoom != null && mLiveRoom.isPushing()) {
      showExitDialog();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onDestroy() {
    // Cancels and clears every timer before base teardown, so no heartbeat, poll or countdown
    // callback reaches a destroyed activity.
    if (rxTimer != null) {
      rxTimer.cancel();
      rxTimer = null;
    }

    if (refreshTimer != null) {
      refreshTimer.cancel();
      refreshTimer = null;
    }

    if (liveDownTimer != null) {
      liveDownTimer.onDestroy();
      liveDownTimer = null;
    }

    super.onDestroy();
  }
}
