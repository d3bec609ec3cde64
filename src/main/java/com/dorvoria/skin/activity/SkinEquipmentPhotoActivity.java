/*
 * Runs a five-step skin photo session on a USB camera attached through AOAUvcCameraUtil,
 * collecting one standard and one polarized image path per face area (forehead, left face, right
 * face, nose, chin). Camera state callbacks and preview callbacks switch the screen between a
 * connecting overlay, a no-device dialog, a re-authorization prompt and the live shooting view,
 * and most of them set or clear the inherited isLockedTouch flag. A shot is captured on a new
 * thread and shown in a review panel; only its confirm button appends the result to
 * equipmentPhotos and advances step. After the fifth confirm, the list and deviceId are added to
 * the incoming extras and the activity jumps to SkinAnalyticalActivity and finishes. Back opens a
 * choice dialog that either drops the last photo and steps back, or leaves the test.
 */
package com.dorvoria.skin.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvoria.baselibs.utils.DensityUtil;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.skin.R;
import com.dorvoria.skin.base.XfBaseActivity;
import com.dorvoria.skin.bean.EquipmentPhotoBean;
import com.dorvoria.skin.bean.SelectControlBean;
import com.dorvoria.skin.dialog.XfSelectControlDialog;
import com.dorvoria.skin.dialog.XfSkinNodeviceDialog;
import com.dorvoria.skin.dialog.XfTipDialog;
import com.dorvoria.skin.model.SelectControlListener;
import com.dorvoria.skin.utils.LocationUtils;
import com.dorvoria.skin.utils.XfActivityUtil;
import com.dorvoria.skin.utils.XfEncryptUtil;
import com.dorvoria.skin.utils.XfGlideUtil;
import com.dorvoria.skin.utils.XfSPUtils;
import com.dorvoria.skin.view.XfPrompt;
import com.dorvoria.skin.view.XfSkinArrowView;
import com.dorvoria.skin.view.XfTitleBarView;
import com.raltebex.aoalibrary.AOAUvcCameraCaptureListener;
import com.raltebex.aoalibrary.AOAUvcCameraPreviewListener;
import com.raltebex.aoalibrary.AOAUvcCameraStateListener;
import com.raltebex.aoalibrary.AOAUvcCameraUtil;
import com.raltebex.aoalibrary.bean.AOAMode;
import com.raltebex.aoalibrary.bean.AOAUsbDevice;
import com.raltebex.aoalibrary.bean.PreviewError;
import com.raltebex.aoalibrary.view.AOAImageView;

import java.util.ArrayList;

/**
 * Function：皮肤检测设备拍照页面
 */
public class SkinEquipmentPhotoActivity extends XfBaseActivity {
    /**
     * Live preview target handed to initAOACameraListener; initPreview sizes it to a 9:16 box that
     * covers the screen.
     */
    AOAImageView ivPreview;
    /**
     * Overlay of the same size as the preview; it shows the single frame from onCaptureOne during
     * a capture and is hidden again on success or failure.
     */
    ImageView ivCapture;
    XfTitleBarView titleBarView;
    /**
     * Light-source toggles; setShootMode keeps exactly one of this and llPolarized selected to
     * mirror the LED mode.
     */
    LinearLayout llStandard;
    LinearLayout llPolarized;
    // 拍照按钮
    ImageView ivShoot;
    // 拍摄步骤指引
    ConstraintLayout clShootStep;
    /**
     * Hidden and shown together with clShootStep everywhere in this class, so both always share
     * one visibility state.
     */
    XfSkinArrowView xsvShootStep;
    TextView tvShootNum;
    TextView tvShootName;
    ImageView ivShootNum;
    // 连接中动画
    LinearLayout llConnecting;
    /**
     * Holds the loading animation while connecting; goneConnectAllView replaces its image with a
     * transparent color.
     */
    ImageView ivConnecting;
    LinearLayout llShooting;
    ImageView ivShooting;
    /**
     * Review panel for the last capture; while it is shown, onBackPressed does nothing.
     */
    LinearLayout llShow;
    ImageView ivShowStandard;
    ImageView ivShowPolarized;
    ImageView ivShowRephotograph;
    ImageView ivShowConfirm;
    /**
     * Filled from the device in onPreviewOpen and forwarded to the analysis screen by shootSure.
     */
    String deviceId;
    String bluetoothId;
    String firmwareId;

    /**
     * Current face area, 1 to 5; shootSure raises it, the back option lowers it, and initPreview
     * resets it to 1. shootSure leaves the screen at step 5 instead of raising it further.
     */
    int step = 1;
    /**
     * Confirmed photos in step order; its size stays step - 1 while shooting because each confirm
     * adds one and raises step, and each step back removes one.
     */
    ArrayList<EquipmentPhotoBean> equipmentPhotos = new ArrayList<>();

    /**
     * Tags that tell the two options of the back dialog apart in onSelectControl.
     */
    private static final int TAG_SELECT_CONTROL_BEAN_BACK = 1;
    private static final int TAG_SELECT_CONTROL_BEAN_EXIT = 2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_skin_equipment_photo;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The status bar becomes translucent, which is why initView later pushes the title bar
        // down by the status bar height.
        setTranslucentStatus();

        // Each location fix is stored in shared preferences under lat and lng, narrowed to float.
        LocationUtils.getInstance(this).setAddressCallback((latitude, longitude) -> {
            XfSPUtils.getInstance().put("lat",(float)latitude);
            XfSPUtils.getInstance().put("lng",(float)longitude);
        });

        initView();
    }

    /**
     * Binds all views, wires the title bar and the three buttons, then hands over to initPreview,
     * which registers the camera preview listener.
     */
    private void initView() {
        ivPreview =  findViewById(R.id.equipment_shoot_aoa_preview_iv);
        ivCapture = findViewById(R.id.equipment_shoot_single_iv);
        titleBarView = findViewById(R.id.xf_title_bar);
        llStandard = findViewById(R.id.equipment_standard_ll);
        llPolarized = findViewById(R.id.equipment_polarized_ll);
        ivShoot = findViewById(R.id.equipment_shoot_iv);
        clShootStep = findViewById(R.id.equipment_position_cl);
        xsvShootStep = findViewById(R.id.equipment_sav);
        tvShootNum = findViewById(R.id.equipment_position_num_tv);
        tvShootName = findViewById(R.id.equipment_position_name_tv);
        ivShootNum = findViewById(R.id.equipment_position_iv);
        llConnecting = findViewById(R.id.equipment_connecting_ll);
        ivConnecting = findViewById(R.id.equipment_connecting_iv);
        llShooting = findViewById(R.id.equipment_shooting_ll);
        ivShooting = findViewById(R.id.equipment_shooting_iv);
        llShow = findViewById(R.id.equipment_show_ll);
        ivShowStandard = findViewById(R.id.equipment_show_standard_iv);
        ivShowPolarized = findViewById(R.id.equipment_show_polarized_iv);
        ivShowRephotograph = findViewById(R.id.equipment_show_rephotograph_iv);
        ivShowConfirm = findViewById(R.id.equipment_show_confirm_iv);

        // The top margin equals the status bar height so the title bar sits below the translucent
        // status bar.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) titleBarView.getLayoutParams();
        params.topMargin = DensityUtil.getStatusBarHeight(SkinEquipmentPhotoActivity.this);
        titleBarView.setLayoutParams(params);

        titleBarView.setLeftIconColor(Color.parseColor("#ffffff"));
        titleBarView.setOnBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        //切换standard 光源
        llStandard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored unless the preview is open, no LED switch is running and no
                // capture is running; the polarized and shoot buttons repeat these three guards.
                if (!AOAUvcCameraUtil.isOpenPreview()) {
                    // 相机未开启预览
                    return;
                }

                if (AOAUvcCameraUtil.getSwitchLedState()) {
                    // 光源切换中
                    return;
                }

                if (AOAUvcCameraUtil.getCaptureState()) {
                    // 相机正在拍照中
                    return;
                }

                // switchLedMode is given no target mode, so this check is what makes sure it is
                // only called when the LED is not already standard.
                if (AOAUvcCameraUtil.getLedMode() == AOAMode.STANDARD) {
                    // 当前已是standard光源
                    return;
                }

                // Touch stays locked until onSwitchSuccess or onSwitchFail clears it; the
                // selection set here is provisional, and both callbacks reset it to the mode the
                // device reports.
                isLockedTouch = true;

                setShootMode(true);
                AOAUvcCameraUtil.switchLedMode();
            }
        });
        //切换 Polarized 光源
        llPolarized.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AOAUvcCameraUtil.isOpenPreview()) {
                    // 相机未开启预览
                    return;
                }

                if (AOAUvcCameraUtil.getSwitchLedState()) {
                    // 光源切换中
                    return;
                }

                if (AOAUvcCameraUtil.getCaptureState()) {
                    // 相机正在拍照中
                    return;
                }

                if (AOAUvcCameraUtil.getLedMode() == AOAMode.POLARIZED) {
                    // 当前已是polarized光源
                    return;
                }

                // Mirror of the standard button: lock touch, select polarized provisionally, and
                // let the switch callbacks report the real mode.
                isLockedTouch = true;

                setShootMode(false);
                AOAUvcCameraUtil.switchLedMode();
            }
        });
        //点击拍照动作
        ivShoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AOAUvcCameraUtil.isOpenPreview()) {
                    // 相机未开启预览
                    return;
                }

                if (AOAUvcCameraUtil.getSwitchLedState()) {
                    // 光源切换中
                    return;
                }

                if (AOAUvcCameraUtil.getCaptureState()) {
                    // 相机正在拍照中
                    return;
                }

                // Touch stays locked until onCaptureSuccess or onCaptureFail clears it.
                isLockedTouch = true;
                // 显示拍照中动画
                showShoot();

                // The step-to-name mapping and the capture request run on a new thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The step picks the face-area name used as the file-name suffix; a step
                        // outside 1..5 refreshes the guide and returns without capturing.
                        switch (step){
                            case 1:
                                muscle_name = "forehead";
                                break;
                            case 2:
                                muscle_name = "leftface";
                                break;
                            case 3:
                                muscle_name = "rightface";
                                break;
                            case 4:
                                muscle_name = "nose";
                                break;
                            case 5:
                                muscle_name = "chin";
                                break;
                            default:
                                muscle_name = "";
                                if (AOAUvcCameraUtil.isOpenPreview()) {
                                    setShootStep();
                                }
                                return;
                        }

                        // The file name is the hash from encryptMD5ToString of step, underscore
                        // and current millis, followed by underscore and the area; at step 2 this
                        // is the hash of "2_<millis>" plus "_leftface", so repeated shots of one
                        // area get distinct names.
                        String path = XfEncryptUtil.encryptMD5ToString(step + "_" + System.currentTimeMillis()) + "_" + muscle_name;
                        AOAUvcCameraUtil.capturePicture(path, new AOAUvcCameraCaptureListener() {
                            @Override
                            public void onCaptureSuccess(final String pathStandard,final String pathPolarized,AOAMode currentCaptureMode) {
                                EquipmentPhotoBean equipmentPhotoBean = new EquipmentPhotoBean();
                                equipmentPhotoBean.muscle_standard = pathStandard;
                                equipmentPhotoBean.muscle_polarized = pathPolarized;
                                ivCapture.setVisibility(View.GONE);
                                setShootMode(currentCaptureMode == AOAMode.STANDARD);
                                setShowView(true, equipmentPhotoBean);
                                goneShoot();
                                isLockedTouch = false;
                            }

                            @Override
                            public void onCaptureOne(String photoPath) {
                                super.onCaptureOne(photoPath);
                                // 显示拍照中的单张图片预览
                                XfGlideUtil.loadResource(SkinEquipmentPhotoActivity.this,ivCapture,photoPath,720,1280);
                                ivCapture.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onCaptureFail(AOAMode currentCaptureMode) {
                                ivCapture.setVisibility(View.GONE);
                                goneShoot();
                                setShootMode(currentCaptureMode == AOAMode.STANDARD);
                                ToastUtils.showShortToast(getString(R.string.xf_shoot_failed));
                                isLockedTouch = false;
                            }
                        });
                    }
                }).start();
            }
        });

        initPreview();
    }

    private void initPreview() {
        // 预览窗口适配屏幕
        ConstraintLayout.LayoutParams pLayoutParams = (ConstraintLayout.LayoutParams) ivPreview.getLayoutParams();
        // Adding the navigation bar height lets the preview cover the whole physical screen
        // height.
        int w = DensityUtil.getWidthInPx(this);
        int h = DensityUtil.getHeightInPx(this) + DensityUtil.getNavBarHeight(this);
        // Compares the screen ratio against 9:16 without division; a screen wider than 9:16 fills
        // the width and overflows in height, otherwise it fills the height and overflows in width.
        // For 1080 by 1800, 17280 > 16200 gives height 1920; for 1080 by 2400, 17280 < 21600 gives
        // width 1350. Integer division rounds down.
        if (w * 16 > h * 9) {
            pLayoutParams.width = w;
            pLayoutParams.height = w * 16 / 9;
        } else {
            pLayoutParams.height = h;
            pLayoutParams.width = h * 9 / 16;
        }
        ivPreview.setLayoutParams(pLayoutParams);

        // The capture overlay copies the preview size so a single frame lines up exactly over the
        // live image.
        ConstraintLayout.LayoutParams tcLayoutParams = (ConstraintLayout.LayoutParams) ivCapture.getLayoutParams();
        tcLayoutParams.width = pLayoutParams.width;
        tcLayoutParams.height = pLayoutParams.height;
        ivCapture.setLayoutParams(tcLayoutParams);
        // The UI is put in its starting state (standard selected, review hidden, connecting shown,
        // step 1 guide) before the preview listener is registered.
        setShootMode(true);

        setShowView(false,null);
        // 显示连接中
        showConnecting();
        // 初始化拍照步骤
        step = 1;
        goneShoot();
        setShootStep();

        AOAUvcCameraUtil.initAOACameraListener(ivPreview, mAOAUvcCameraPreviewListener);
    }
    /**
     * 展示查看拍摄图片的布局
     *
     */
    private void setShowView(boolean isShow,EquipmentPhotoBean equipmentPhotoBean) {
        // When isShow is true the bean must be non-null; the click listeners are rebound on each
        // call so confirm always acts on the latest capture. When false the panel is only hidden
        // and the bean is ignored, so null is allowed.
        if (isShow) {
            llShow.setVisibility(View.VISIBLE);
            XfGlideUtil.loadResource(this, ivShowStandard, equipmentPhotoBean.muscle_standard);
            XfGlideUtil.loadResource(this, ivShowPolarized, equipmentPhotoBean.muscle_polarized);

            ivShowRephotograph.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the right button acts: it hides the panel and drops the capture without
                    // touching step, so the same area is shot again; the left button keeps the
                    // panel.
                    XfPrompt.showTip(SkinEquipmentPhotoActivity.this, getString(R.string.xf_delete_shoot_content),getString(R.string.xf_cancel),getString(R.string.xf_delete_shoot),new XfTipDialog.OnTipListener() {
                        @Override
                        public void onLeft() {
                        }

                        @Override
                        public void onRight() {
                            llShow.setVisibility(View.GONE);
                        }

                        @Override
                        public void onOne() {

                        }
                    });
                }
            });

            ivShowConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records the capture and advances before hiding the panel.
                    shootSure(equipmentPhotoBean);
                    llShow.setVisibility(View.GONE);
                }
            });
        } else {
            llShow.setVisibility(View.GONE);
        }
    }

    /**
     * For steps 1 to 4 it appends the photo and moves the guide on; at step 5 it appends the fifth
     * photo and leaves, adding the list under serialmodel and deviceId to the extras the activity
     * was started with.
     */
    private void shootSure(EquipmentPhotoBean equipmentPhotoBean) {

        if (step < 5) {
            step++;
            equipmentPhotos.add(equipmentPhotoBean);
            setShootStep();
        } else {
            equipmentPhotos.add(equipmentPhotoBean);
            Bundle bundle = getIntent().getExtras();
            bundle.putSerializable("serialmodel",equipmentPhotos);
            bundle.putString("deviceId",deviceId);
            XfActivityUtil.jumpActivityNeedFinish(this,SkinAnalyticalActivity.class,bundle);
        }
    }
    /**
     * Keeps exactly one light-source toggle selected.
     */
    private void setShootMode(boolean isStandard) {
        if (isStandard) {
            llStandard.setSelected(true);
            llPolarized.setSelected(false);
        } else {
            llStandard.setSelected(false);
            llPolarized.setSelected(true);
        }
    }
    /**
     * 设置拍摄步骤
     */
    public void setShootStep() {

        // Shows the guide picture, number and name for the current area; any other step only
        // blanks the two texts and leaves the picture as it was.
        switch (step){
            case 1:
                XfGlideUtil.loadResource(SkinEquipmentPhotoActivity.this,ivShootNum,R.drawable.skin_forehead);
                tvShootNum.setText("1");
                tvShootName.setText(getString(R.string.xf_shoot_forehead));
                break;
            case 2:
                XfGlideUtil.loadResource(SkinEquipmentPhotoActivity.this,ivShootNum,R.drawable.skin_leftcheeks);
                tvShootNum.setText("2");
                tvShootName.setText(getString(R.string.xf_shoot_leftface));
                break;
            case 3:
                XfGlideUtil.loadResource(SkinEquipmentPhotoActivity.this,ivShootNum,R.drawable.skin_rightcheeks);
                tvShootNum.setText("3");
                tvShootName.setText(getString(R.string.xf_shoot_rightface));
                break;
            case 4:
                XfGlideUtil.loadResource(SkinEquipmentPhotoActivity.this,ivShootNum,R.drawable.skin_nosewing);
                tvShootNum.setText("4");
                tvShootName.setText(getString(R.string.xf_shoot_nose));
                break;
            case 5:
                XfGlideUtil.loadResource(SkinEquipmentPhotoActivity.this,ivShootNum,R.drawable.skin_chin);
                tvShootNum.setText("5");
                tvShootName.setText(getString(R.string.xf_shoot_chin));
                break;
            default:
                tvShootNum.setText("");
                tvShootName.setText("");
                break;
        }
    }
    /**
     * Created on first use by showNoDevice and reused after that.
     */
    private XfSkinNodeviceDialog nodeviceDialog = null;
    // 相机事件监听
    AOAUvcCameraStateListener mAoaUvcCameraStateListener = new AOAUvcCameraStateListener(this) {
        // Every state handler returns early once isDestroyed is set; this listener is handed to
        // the camera on each onResume.
        @Override
        public void onHaveDeviceConnecting() {
            //设备连接中
            if (isDestroyed){
                return;
            }
            isLockedTouch = true;
            // 显示连接中
            showConnecting();
        }
        @Override
        public void onDeviceConnected(AOAUsbDevice aoaUsbDevice) {
            //设备已经连接打开预览
            if (isDestroyed){
                return;
            }
            isLockedTouch = true;
            // 显示连接中
            showConnecting();
            // A connected device only starts the preview; the outcome arrives as onPreviewOpen or
            // onPreviewError on the preview listener.
            AOAUvcCameraUtil.openPreview();
        }

        @Override
        public void onDeviceConnectionFailed(final String errMsg) {
            // 设备连接失败
            if (isDestroyed){
                return;
            }
            // 显示无设备
            showNoDevice();
            // Unlocks touch so the no-device dialog can be answered.
            isLockedTouch = false;
        }

        @Override
        public void onCharge(int battery) {
            // 电池状态改变
        }

        @Override
        public void onUserDeauthorization() {
            // 用户取消设备授权
            if (isDestroyed){
                return;
            }
            // Offers retry (re-authorization) or cancel (leave the test).
            showAuthorization();
            isLockedTouch = false;
        }

        @Override
        public void onNoDevice() {
            //设备未插入
            if (isDestroyed){
                return;
            }
            // 显示无设备
            showNoDevice();
            isLockedTouch = false;
        }


    };
    /**
     * 预览监听
     */
    AOAUvcCameraPreviewListener mAOAUvcCameraPreviewListener = new AOAUvcCameraPreviewListener() {
        // Preview handlers share the isDestroyed guard and each one ends by unlocking touch.
        @Override
        public void onPreviewOpen(AOAUsbDevice usbDevice, AOAMode currentMode) {
            if (isDestroyed){
                return;
            }
            deviceId = usbDevice.deviceID;
            // Fixed value, not read from the device; firmwareId is the device kernel version as
            // text.
            bluetoothId = String.valueOf(10000);
            firmwareId = String.valueOf(usbDevice.kernelVersion);
            // 隐藏连接中、无设备等视图
            goneConnectAllView();
            // 更新模式UI
            setShootMode(currentMode == AOAMode.STANDARD);

            isLockedTouch = false;
        }

        @Override
        public void onSwitchSuccess(AOAMode currentMode) {
            if (isDestroyed){
                return;
            }
            // 更新模式UI
            setShootMode(currentMode == AOAMode.STANDARD);

            isLockedTouch = false;
        }

        @Override
        public void onSwitchFail(AOAMode currentMode) {
            if (isDestroyed){
                return;
            }
            // 更新模式UI
            setShootMode(currentMode == AOAMode.STANDARD);

            isLockedTouch = false;
        }

        @Override
        public void onPreviewError(PreviewError previewError) {
            if (isDestroyed){
                return;
            }
            // 显示无设备
            showNoDevice();
            isLockedTouch = false;
        }
    };
    /**
     * Set in onDestroy so camera callbacks that still arrive leave the views alone.
     */
    boolean isDestroyed = false;
    /**
     * 显示连接中
     */
    private void showConnecting() {
        // 去除其他所有view
        goneConnectAllView();
        // 隐藏拍摄指引
        clShootStep.setVisibility(View.GONE);
        // goneConnectAllView has just made the guide visible, so it is hidden again while
        // connecting.
        xsvShootStep.setVisibility(View.GONE);
        // 加载动画
        XfGlideUtil.loadResourceSkipMemoryCache(this, ivConnecting, R.drawable.skin_loading);
        // 显示连接中
        llConnecting.setVisibility(View.VISIBLE);
    }
    /**
     * 显示无设备
     */
    private void showNoDevice() {
        // Repeated no-device events do not stack dialogs; the listener is rebound on each show and
        // its confirm leaves the test.
        if (nodeviceDialog != null && nodeviceDialog.isShowing()) {
            return;
        }

        // 去除其他所有view
        goneConnectAllView();
        // 隐藏拍摄指引
        clShootStep.setVisibility(View.GONE);
        xsvShootStep.setVisibility(View.GONE);

        if (nodeviceDialog == null) {
            nodeviceDialog = new XfSkinNodeviceDialog(SkinEquipmentPhotoActivity.this);
        }
        nodeviceDialog.setDialogListener(new XfSkinNodeviceDialog.NodeviceListener() {
            @Override
            public void onConfirm() {
                quitTest();
            }
        });
        nodeviceDialog.show();
    }

    /**
     * 显示重新授权提示
     */
    private void showAuthorization() {
        // 去除其他所有view
        goneConnectAllView();
        // 隐藏拍摄指引
        clShootStep.setVisibility(View.GONE);
        // The guide is hidden while the authorization prompt is up; goneConnectAllView shows it
        // again once a preview opens.
        xsvShootStep.setVisibility(View.GONE);

        // Left button is cancel and leaves the test; right button is retry and asks the camera to
        // request permission again.
        XfPrompt.showTip(SkinEquipmentPhotoActivity.this, getString(R.string.xf_please_try_again),getString(R.string.xf_usb),getString(R.string.xf_cancel),getString(R.string.xf_retry),new XfTipDialog.OnTipListener() {
            @Override
            public void onLeft() {
                quitTest();
            }

            @Override
            public void onRight() {
               AOAUvcCameraUtil.onReauthorization();
            }

            @Override
            public void onOne() {

            }
        });
    }

    /**
     * Returns the screen to shooting mode: it dismisses the authorization prompt, the no-device
     * dialog and the choice dialog, discards any unconfirmed capture in the review panel, clears
     * the loading image and shows the guide. Nulling selectControlDialog lets onBackPressed open a
     * fresh one.
     */
    private void goneConnectAllView() {
        // 隐藏连接中
        llConnecting.setVisibility(View.GONE);
        // 隐藏用户未授权
        XfPrompt.dismiss();
        // 隐藏无设备 dialog
        if (nodeviceDialog != null && nodeviceDialog.isShowing()) {
            nodeviceDialog.dismiss();
        }
        // 隐藏选择控件 dialog
        if (selectControlDialog != null && selectControlDialog.isShowing()) {
            selectControlDialog.dismiss();
            selectControlDialog = null;
        }

        setShowView(false,null);

        XfGlideUtil.loadResource(SkinEquipmentPhotoActivity.this, ivConnecting,R.color.transparent);

        clShootStep.setVisibility(View.VISIBLE);
        xsvShootStep.setVisibility(View.VISIBLE);
    }

    /**
     * 显示拍摄中
     */
    private void showShoot() {
        // Skips the memory cache when loading the animation, as showConnecting does.
        XfGlideUtil.loadResourceSkipMemoryCache(SkinEquipmentPhotoActivity.this, ivShooting, R.drawable.skin_loading);

        llShooting.setVisibility(View.VISIBLE);
        clShootStep.setVisibility(View.GONE);
        xsvShootStep.setVisibility(View.GONE);
    }

    /**
     * 隐藏拍摄中
     */
    private void goneShoot() {
        // Undoes showShoot; both capture callbacks call it.
        llShooting.setVisibility(View.GONE);
        clShootStep.setVisibility(View.VISIBLE);
        xsvShootStep.setVisibility(View.VISIBLE);
    }

    /**
     * The screen is kept on only while the activity is in the foreground; camera resume or pause
     * failures are printed and otherwise ignored.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            AOAUvcCameraUtil.onCameraResume(mAoaUvcCameraStateListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            AOAUvcCameraUtil.onCameraPause(SkinEquipmentPhotoActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isDestroyed is set before the camera is released, so callbacks fired during release are
     * ignored.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestroyed = true;
        AOAUvcCameraUtil.onCameraDestroy();
    }

    /**
     * Back does nothing while the review panel or the choice dialog is open; otherwise it opens
     * the choice dialog, without the step-back option at step 1.
     */
    @Override
    public void onBackPressed() {
        if (llShow.isShown()) {
            return;
        }
        if (selectControlDialog != null && selectControlDialog.isShowing()) {
            return;
        }

        showPopupWindow(step == 1);
    }

    /**
     * Rebuilt on each showPopupWindow and nulled by goneConnectAllView.
     */
    XfSelectControlDialog selectControlDialog;

    /**
     * 显示选择dialog
     * 拍摄引导页，按返回可退出当前测试
     * @param isFirst 是否处于第一步，第一步不显示删除上一张的选项
     */
    private void showPopupWindow(boolean isFirst) {
        // The delete-previous option comes first when present, and the exit option is always last.
        ArrayList<SelectControlBean> selectControlBeans = new ArrayList<>();
        if (!isFirst) {
            SelectControlBean backSelectControlBean = new SelectControlBean();
            backSelectControlBean.name = getString(R.string.xf_delete_previous_shoot);
            backSelectControlBean.tag = TAG_SELECT_CONTROL_BEAN_BACK;
            selectControlBeans.add(backSelectControlBean);
        }

        SelectControlBean exitSelectControlBean = new SelectControlBean();
        exitSelectControlBean.name = getString(R.string.xf_exit_current_test);
        exitSelectControlBean.tag = TAG_SELECT_CONTROL_BEAN_EXIT;
        selectControlBeans.add(exitSelectControlBean);

        selectControlDialog = new XfSelectControlDialog(SkinEquipmentPhotoActivity.this);
        // The guide is hidden while the dialog is open; the back option and onCancel show it
        // again, and exit leaves.
        clShootStep.setVisibility(View.GONE);
        xsvShootStep.setVisibility(View.GONE);

        selectControlDialog.setSelectControlBeans(selectControlBeans)
                .setSelectControlListener(new SelectControlListener() {
                    @Override
                    public void onSelectControl(SelectControlBean selectControlBean) {
                        // The tag is cast to int to match the two constants.
                        int tag = (int) selectControlBean.tag;
                        switch (tag) {
                            case TAG_SELECT_CONTROL_BEAN_BACK:
                                clShootStep.setVisibility(View.VISIBLE);
                                xsvShootStep.setVisibility(View.VISIBLE);
                                // Step and equipmentPhotos drop together, so their sizes stay
                                // aligned; at step 3 with two photos this gives step 2, one photo
                                // and the left-face guide. At step 1 it returns before the dismiss
                                // below.
                                if (step == 1) {
                                    return;
                                }
                                step--;
                                equipmentPhotos.remove(equipmentPhotos.size()-1);
                                setShootStep();
                                break;
                            case TAG_SELECT_CONTROL_BEAN_EXIT:
                                quitTest();
                                break;
                        }
                        selectControlDialog.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        clShootStep.setVisibility(View.VISIBLE);
                        xsvShootStep.setVisibility(View.VISIBLE);
                    }
                })
                .show();
    }


    /**
     * Calls the superclass back handling directly, skipping the override above that would open the
     * choice dialog again.
     */
    private void quitTest() {
        super.onBackPressed();
    }

    /**
     * Written by the capture thread and only used to build the capture file name.
     */
    private String muscle_name = "";
}
