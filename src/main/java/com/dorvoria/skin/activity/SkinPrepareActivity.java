/*
 * Shows whether a USB skin camera is connected and lets the user start a test once it is. initView
 * wires the views, shows the connecting state and registers a camera state listener. Every
 * listener callback except onCharge closes each dialog and prompt this screen manages, then shows
 * the new state or the single dialog that event needs. After a no-device event a 20-second timer
 * on the main handler opens a search-failed dialog. setConnectState cancels all pending handler
 * tasks, so any later state change stops that timer. The test button checks the device kernel
 * version and either offers an upgrade or opens the next screen chosen by the intent's type extra.
 */
package com.dorvoria.skin.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvoria.baselibs.utils.DensityUtil;
import com.dorvoria.skin.R;
import com.dorvoria.skin.base.XfBaseActivity;
import com.dorvoria.skin.bean.SkinUpgradeBean;
import com.dorvoria.skin.dialog.XfDeauthorizationDialog;
import com.dorvoria.skin.dialog.XfSkinSearchFailDialog;
import com.dorvoria.skin.dialog.XfSkinUpgradeDialog;
import com.dorvoria.skin.dialog.XfTipDialog;
import com.dorvoria.skin.utils.XfActivityUtil;
import com.dorvoria.skin.utils.XfGlideUtil;
import com.dorvoria.skin.view.XfPrompt;
import com.dorvoria.skin.view.XfTitleBarView;
import com.raltebex.aoalibrary.AOAUvcCameraStateListener;
import com.raltebex.aoalibrary.AOAUvcCameraUtil;
import com.raltebex.aoalibrary.bean.AOAUsbDevice;

public class SkinPrepareActivity extends XfBaseActivity {
    XfTitleBarView titleBarView;
    Button btTest;
    TextView tvTitle, tvContent, tvTip;
    ImageView ivPrepare;
    /**
     * Main-looper handler that runs the delayed search-failed task on the UI thread;
     * setConnectState and onDestroy clear it.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True until the first onUserDeauthorization. The first denial shows the deauthorization
     * dialog, and every later one shows the retry prompt instead.
     */
    boolean isAoaDeauthorizationFirst;
    //没有连接提醒弹框
    private XfDeauthorizationDialog dialog = null;
    //搜索不到设备弹框
    private XfSkinSearchFailDialog searchFailDialog;
    //皮肤升级弹框
    private XfSkinUpgradeDialog skinUpgradeDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_skin_prepare;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarDarkMode(true);
        initView();
    }

    private void initView() {
        titleBarView = findViewById(R.id.xf_title_bar);
        btTest = findViewById(R.id.skin_prepare_bt);
        tvTitle = findViewById(R.id.skin_prepare_title_tv);
        tvContent = findViewById(R.id.skin_prepare_content_tv);
        ivPrepare = findViewById(R.id.skin_prepare_iv);
        tvTip = findViewById(R.id.skin_prepare_tip_tv);
        isAoaDeauthorizationFirst = true;
        titleBarView.setOnBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Reserves the dp_300 height for the other content. If the rest is smaller than dp_250,
        // the image becomes a square of that size. For example, with a 1600 px screen, dp_300 at
        // 900 px and dp_250 at 750 px, the image becomes 700 by 700.
        int height = DensityUtil.getHeightInPx(this) - dpSp2px(R.dimen.dp_300);
        if (height < dpSp2px(R.dimen.dp_250)) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) ivPrepare.getLayoutParams();
            params.height = height;
            params.width = height;
            ivPrepare.setLayoutParams(params);
        }
        btTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //内核版本判断是否升级
                if (SkinUpgradeBean.isUpgrade(AOAUvcCameraUtil.getAOAUsbDevice().kernelVersion)) {
                    showSkinUpgradeDialog();
                }else{
                    toTest();
                }

            }
        });
        // Shows the disabled connecting state before the listener is registered, so the screen has
        // a state before any callback arrives.
        setConnectState(false, "");
        AOAUvcCameraUtil.addUvcCameraStateListener(mAoaUvcCameraStateListener);
    }

    /**
     * A missing type extra also reads as 0. Type 0 opens the user list with needFinish set. Any
     * other value passes this intent's extras on to the photo screen.
     */
    private void toTest() {
        if (getIntent().getIntExtra("type", 0) == 0) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("needFinish", true);
            XfActivityUtil.jumpActivityNeedFinish(this, UsersListActivity.class, bundle);
        } else {
            XfActivityUtil.jumpActivityNeedFinish(this, SkinEquipmentPhotoActivity.class, getIntent().getExtras());
        }
    }

    /**
     * Created with the activity passed to the listener's constructor; it is registered once in
     * initView.
     */
    AOAUvcCameraStateListener mAoaUvcCameraStateListener = new AOAUvcCameraStateListener(this) {


        @Override
        public void onNoDevice() {
            setConnectState(false, "");
            goneDeauthorization();
            goneSearchFailDialog();
            goneSkinUpgradeDialog();
            XfPrompt.dismiss();
            // setConnectState above has already cleared the handler, so only this newly posted
            // 20-second timer is pending.
            showSearchFailed();

        }

        // Charge level is not shown on this screen.
        @Override
        public void onCharge(int charge) {

        }

        @Override
        public void onHaveDeviceConnecting() {
            //正在连接中
            goneDeauthorization();
            goneSearchFailDialog();
            goneSkinUpgradeDialog();
            XfPrompt.dismiss();
            setConnectState(false, "");
        }

        @Override
        public void onDeviceConnectionFailed(String msg) {
            goneDeauthorization();
            goneSearchFailDialog();
            goneSkinUpgradeDialog();
            XfPrompt.dismiss();
            //连接不成功，请再次连接
            setConnectState(false, "");
        }

        @Override
        public void onUserDeauthorization() {
            setConnectState(false, "");
            goneDeauthorization();
            goneSearchFailDialog();
            goneSkinUpgradeDialog();
            XfPrompt.dismiss();
            // The first denial shows the reauthorization dialog. Later denials show a prompt whose
            // left button leaves the screen and right button asks for authorization again.
            if (isAoaDeauthorizationFirst) {
                showDeauthorization();

            } else {
                XfPrompt.showTip(SkinPrepareActivity.this, getString(R.string.xf_please_try_again), getString(R.string.xf_usb), getString(R.string.xf_cancel),
                        getString(R.string.xf_retry), new XfTipDialog.OnTipListener() {
                            @Override
                            public void onLeft() {
                                onBackPressed();
                            }

                            @Override
                            public void onOne() {

                            }

                            @Override
                            public void onRight() {
                                AOAUvcCameraUtil.onReauthorization();
                            }
                        });
            }
            // Set after either branch, so only the very first denial gets the dialog.
            isAoaDeauthorizationFirst = false;


        }

        @Override
        public void onDeviceConnected(AOAUsbDevice data) {
            //连接成功
            goneDeauthorization();
            goneSearchFailDialog();
            goneSkinUpgradeDialog();
            XfPrompt.dismiss();

            // The device ID is appended after the device tag label text.
            setConnectState(true, data.deviceID);
        }
    };

    private void showSearchFailed() {
        // Runs 20000 ms later unless setConnectState or onDestroy clears the handler first.
        // Confirming calls this method again, so the dialog comes back after another 20 seconds
        // rather than right away.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //先关闭弹框
                if (searchFailDialog != null && searchFailDialog.isShowing()) {
                    searchFailDialog.dismiss();
                }
                searchFailDialog = null;
                searchFailDialog = new XfSkinSearchFailDialog(SkinPrepareActivity.this);
                searchFailDialog.setDialogListener(new XfSkinSearchFailDialog.NodeviceListener() {
                    @Override
                    public void onCancel() {
                        onBackPressed();
                    }

                    @Override
                    public void onConfirm() {
                        showSearchFailed();
                    }
                });
                searchFailDialog.show();
            }
        }, 20000);
    }


    /**
     * Dismisses only if showing and always drops the reference, so it works when no dialog exists
     * and the next show builds a new one.
     */
    private void goneDeauthorization() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    /**
     * 关闭提示弹框
     */
    private void goneSearchFailDialog() {
        if (searchFailDialog != null && searchFailDialog.isShowing()) {
            searchFailDialog.dismiss();
        }
        searchFailDialog = null;
    }

    /**
     * 关闭皮肤升级弹框
     */
    private void goneSkinUpgradeDialog() {
        if (skinUpgradeDialog != null && skinUpgradeDialog.isShowing()) {
            skinUpgradeDialog.dismiss();
        }
        skinUpgradeDialog = null;
    }

    /**
     * 显示提示弹框
     */
    private void showDeauthorization() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        dialog = null;
        // A new dialog is built on every call. Its confirm button only asks the camera util to
        // reauthorize and leaves closing the dialog to the next state callback.
        dialog = new XfDeauthorizationDialog(SkinPrepareActivity.this);
        dialog.setDialogListener(new XfDeauthorizationDialog.DeauthorizationListener() {
            @Override
            public void onConfirm() {
                AOAUvcCameraUtil.onReauthorization();

            }
        });
        dialog.show();
    }

    /**
     * 显示皮肤升级弹框
     */
    private void showSkinUpgradeDialog() {
        if (skinUpgradeDialog != null && skinUpgradeDialog.isShowing())
            skinUpgradeDialog.dismiss();
        skinUpgradeDialog = null;
        skinUpgradeDialog = new XfSkinUpgradeDialog(SkinPrepareActivity.this);
        skinUpgradeDialog.setDialogListener(new XfSkinUpgradeDialog.UpgradeListener() {
            @Override
            public void onUpgrade() {
                // Goes to the upgrade screen without passing this intent's extras.
                XfActivityUtil.jumpActivityNeedFinish(SkinPrepareActivity.this, SkinUpgradeActivity.class);
            }
        });
        skinUpgradeDialog.show();
    }



    private void setConnectState(boolean isConnected, String deviceID) {
        // Passing null removes every pending runnable on this handler, including a scheduled
        // search-failed dialog. Any connect or disconnect update therefore cancels that timer.
        handler.removeCallbacksAndMessages(null);
        if (isConnected) {
            tvTitle.setText(getString(R.string.xf_skin_connected));
            tvContent.setText(getString(R.string.xf_device_tag) + deviceID);
            tvTip.setText(getString(R.string.xf_prepare_content));
            btTest.setText(getString(R.string.xf_start_testing));
            // The button can only be pressed in the connected state; the branch below disables it
            // again.
            btTest.setEnabled(true);
            XfGlideUtil.loadResource(this, ivPrepare, R.drawable.skin_prepare_connected);
        } else {
            tvTitle.setText(getString(R.string.xf_skin_connecting));
            tvContent.setText(getString(R.string.xf_connected_state));
            tvTip.setText(getString(R.string.xf_prepare_for_test));
            btTest.setText(getString(R.string.xf_in_connecting));
            btTest.setEnabled(false);
            XfGlideUtil.loadResource(this, ivPrepare, R.drawable.skin_prepare_connecting);
        }
    }


    @Override
    protected void onDestroy() {
        // Closes every dialog and the prompt and cancels the timer, so the delayed task cannot
        // open a dialog after the activity is gone.
        super.onDestroy();
        goneDeauthorization();
        goneSearchFailDialog();
        goneSkinUpgradeDialog();
        XfPrompt.dismiss();
        handler.removeCallbacksAndMessages(null);
    }
}
