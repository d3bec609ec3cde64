/*
 * Home screen for skin testing. It tracks whether the USB skin camera is connected and sends the
 * test button to the matching flow. A camera state listener added in onStart and removed in onStop
 * keeps isConnected and the header texts current, and closes any upgrade dialog on every
 * connection event except charging. Tapping test asks for location and storage permissions first.
 * With a device connected it checks whether the device kernel needs an upgrade before opening the
 * user list; without one it opens a prompt or prepare screen. The invitation entry is shown only
 * to users whose level number is below 40.
 */
package com.dorvoria.skin.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.entity.BasicUserEntity;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.CustomTextView;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.skin.R;
import com.dorvoria.skin.R2;
import com.dorvoria.skin.base.XfBaseActivity;
import com.dorvoria.skin.base.XfBaseUtils;
import com.dorvoria.skin.bean.SkinUpgradeBean;
import com.dorvoria.skin.dialog.XfSkinUpgradeDialog;
import com.dorvoria.skin.utils.WebViewHelper;
import com.dorvoria.skin.utils.XfActivityUtil;
import com.dorvoria.skin.utils.XfHttpUtil;
import com.dorvoria.skin.utils.XfPreferenceUtil;
import com.raltebex.aoalibrary.AOAUvcCameraStateListener;
import com.raltebex.aoalibrary.AOAUvcCameraUtil;
import com.raltebex.aoalibrary.bean.AOAUsbDevice;

import java.util.List;

public class SkinIndexActivity extends XfBaseActivity {
    //region 声明和实例化
    @BindView(R2.id.hbv_head)
    HeaderBarView hbvHead;
    @BindView(R2.id.skin_test_tv)
    CustomTextView skinTestTv;
    @BindView(R2.id.tv_deviceState)
    TextView tvDeviceState;
    @BindView(R2.id.tv_deviceName)
    TextView tvDeviceName;
    @BindView(R2.id.tv_sendInvitation)
    CustomTextView tvSendInvitation;

    /**
     * Written only by setConnectState and read in jumpActivity to choose the flow.
     */
    boolean isConnected;
    private XfSkinUpgradeDialog skinUpgradeDialog;

    //endregion

    //region 初始化
    @Override
    public int getLayoutId() {
        return R.layout.activity_skin_index;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        XfBaseUtils.init(Utils.getContext());
        setViews();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(hbvHead, false).transparentBar().statusBarDarkFont(true, 0.9f)
                .navigationBarEnable(false).transparentNavigationBar().init();
    }

    private void setViews() {
        // If view binding did not fill these fields, nothing below is set up, not even the initial
        // disconnected texts.
        if (tvSendInvitation == null || skinTestTv == null) {
            return;
        }
        UserProfileEntity userProfile = CacheHelper.getInstance().getUser();
        if (userProfile != null) {
            BasicUserEntity userLevel = userProfile.getUser_top();
            // The level number is the text after the first underscore; for "lv_25" indexOf gives
            // 2, the substring is "25", and 25 < 40 shows the invitation button. With no
            // underscore indexOf returns -1, so the whole string is parsed.
            int level = Integer.valueOf(userLevel.getLevel().substring(userLevel.getLevel().indexOf("_") + 1));
            tvSendInvitation.setVisibility(level < 40 ? View.VISIBLE : View.GONE);
        } else {
            tvSendInvitation.setVisibility(View.GONE);
        }

        // Starts disconnected until the camera listener reports a device.
        setConnectState(false, "");
    }
    //endregion

    //region 生命流程
    AOAUvcCameraStateListener mAoaUvcCameraStateListener = new AOAUvcCameraStateListener(this) {

        @Override
        public void onDeviceConnected(AOAUsbDevice aoaUsbDevice) {
            goneSkinUpgradeDialog();
            // Only a successful connection sets connected; every other state below resets the
            // screen to disconnected with an empty device id.
            setConnectState(true, aoaUsbDevice.deviceID);
        }

        @Override
        public void onDeviceConnectionFailed(String connectionFailedMsg) {
            goneSkinUpgradeDialog();
            setConnectState(false, "");
        }

        @Override
        public void onNoDevice() {
            goneSkinUpgradeDialog();
            setConnectState(false, "");
        }

        @Override
        public void onCharge(int state) {

        }

        @Override
        public void onHaveDeviceConnecting() {
            goneSkinUpgradeDialog();
            setConnectState(false, "");
        }

        @Override
        public void onUserDeauthorization() {
            goneSkinUpgradeDialog();
            setConnectState(false, "");
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        AOAUvcCameraUtil.addUvcCameraStateListener(mAoaUvcCameraStateListener);
    }

    @Override
    protected void onStop() {
        super.onStop();
        AOAUvcCameraUtil.removeUvcCameraStateListener(this);
    }
    //endregion

    //region 点击事件
    @OnClick({R2.id.skin_test_tv, R2.id.tv_trainingGuidance, R2.id.tv_sendInvitation, R2.id.tv_testRecord})
    public void OnClick(View view) {
        if (view.getId() == R.id.skin_test_tv) {
            toTest();
        } else if (view.getId() == R.id.tv_testRecord) {
            startActivity(new Intent(Utils.getContext(), TestRecordsActivity.class));
        } else if (view.getId() == R.id.tv_sendInvitation) {
            startActivity(new Intent(Utils.getContext(), SendInvitationActivity.class));
        } else if (view.getId() == R.id.tv_trainingGuidance) {
            ARouter.getInstance().build("/activity/WebActivity")
                    .withString("url", "https://m.skin-app.example/static/training_guidance.html").navigation();
        }
    }

    private void toTest() {
        XXPermissions.with(this)
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Continues only when every requested permission was granted; partial
                        // grants do nothing.
                        if (!all) {
                            return;
                        }
                        jumpActivity();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // Only a permanent denial opens the system permission settings; an
                        // ordinary denial is ignored.
                        if (never) {
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(SkinIndexActivity.this, permissions);
                        }
                    }
                });
    }

    private void jumpActivity() {
        if (isConnected) {
            // The upgrade check uses the kernel version of the device currently held by
            // AOAUvcCameraUtil and blocks the test flow while an upgrade is needed.
            if (SkinUpgradeBean.isUpgrade(AOAUvcCameraUtil.getAOAUsbDevice().kernelVersion)) {
                showSkinUpgradeDialog();
                return;
            }
            Bundle bundle = new Bundle();
            // needFinish lets SkinAnalyticalActivity close UsersListActivity when it moves to the
            // result screen.
            bundle.putBoolean("needFinish", true);
            XfActivityUtil.jumpActivity(this, UsersListActivity.class, bundle);
        } else {
            // The saved skipPrompt flag lets returning users go straight to the prepare screen;
            // type 0 is sent to both screens.
            boolean isSkip = XfPreferenceUtil.getInstance(this).getBoolean("skipPrompt");
            Bundle bundle = new Bundle();
            bundle.putInt("type", 0);
            if (isSkip) {
                XfActivityUtil.jumpActivity(this, SkinPrepareActivity.class, bundle);
            } else {
                XfActivityUtil.jumpActivity(this, SkinPromptActivity.class, bundle);
            }
        }
    }
    //endregion

    private void setConnectState(boolean isConnect, String deviceID) {
        isConnected = isConnect;
        if (isConnect) {
            tvDeviceState.setText(getString(R.string.xf_skin_connected));
            // The device id is added after the device tag text, for example the tag followed by
            // the id from onDeviceConnected.
            tvDeviceName.setText(getString(R.string.xf_device_tag) + deviceID);
            skinTestTv.setText("开始检测");
        } else {
            tvDeviceState.setText("魔介肌肤检测");
            tvDeviceName.setText("定期检测肌肤状况，皮肤变化看得见");
            skinTestTv.setText("连接设备");
        }
    }

    private void goneSkinUpgradeDialog() {
        if (skinUpgradeDialog != null && skinUpgradeDialog.isShowing()) {
            skinUpgradeDialog.dismiss();
        }
        // The reference is cleared even when the dialog was not showing, so a later show always
        // makes a new dialog.
        skinUpgradeDialog = null;
    }

    /**
     * Any open dialog is closed first so that only one upgrade dialog is on screen.
     */
    private void showSkinUpgradeDialog() {
        if (skinUpgradeDialog != null && skinUpgradeDialog.isShowing()) {
            skinUpgradeDialog.dismiss();
        }
        skinUpgradeDialog = null;
        skinUpgradeDialog = new XfSkinUpgradeDialog(this);
        skinUpgradeDialog.setDialogListener(new XfSkinUpgradeDialog.UpgradeListener() {
            @Override
            public void onUpgrade() {
                XfActivityUtil.jumpActivity(SkinIndexActivity.this, SkinUpgradeActivity.class);
            }
        });
        skinUpgradeDialog.show();
    }


    //region 相关接口
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Creates the shared WebView only if the helper has none yet, using this activity.
            if (WebViewHelper.getInstance().getWebView() == null) {
                WebViewHelper.getInstance().initWebView(SkinIndexActivity.this);
            }
        }
    };
    @Override
    protected void onResume() {
        super.onResume();
        // Upgrade info is requested on every resume, so it is fresh before jumpActivity checks for
        // an upgrade.
        XfHttpUtil.getUpgrade();
    }
    //endregion

    //region 销毁
    @Override
    protected void onDestroy() {
        super.onDestroy();
        goneSkinUpgradeDialog();
        // The camera utility is released both here and in onBackPressed.
        AOAUvcCameraUtil.onRelease();
    }
    //endregion

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; the screen releases the camera and then finishes
        // itself.
        AOAUvcCameraUtil.onRelease();
        finish();

    }

}
