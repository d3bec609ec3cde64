/*
 * Walks the user through downloading a firmware file and then writing it to a connected camera
 * device. setState swaps between four controls: the download button (0), download progress (1),
 * the start button (2) and upgrade progress (3). The file's path comes from the upgrade URL, so a
 * file left by an earlier visit lets the screen open straight on the start button. Device progress
 * fills 0–90 of the bar. A background thread then fills the last 10 over about seven seconds
 * before the success dialog appears. Each finishing dialog leaves through onBackPressed. onDestroy
 * stops that thread, releases the firmware library and cancels the download.
 */
package com.dorvoria.skin.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.skin.R;
import com.dorvoria.skin.base.XfBaseActivity;
import com.dorvoria.skin.bean.SkinUpgradeBean;
import com.dorvoria.skin.dialog.XfTipDialog;
import com.dorvoria.skin.http.XfDownloadFileUtils;
import com.dorvoria.skin.http.bean.XfHttpError;
import com.dorvoria.skin.http.bean.XfHttpProgressInfo;
import com.dorvoria.skin.http.listeners.XfDownLoadListener;
import com.dorvoria.skin.utils.XfGlideUtil;
import com.dorvoria.skin.utils.XfSDCardUtils;
import com.dorvoria.skin.utils.XfStringUtils;
import com.dorvoria.skin.view.XfPrompt;
import com.dorvoria.skin.view.XfUpgradeProgressView;
import com.raltebex.aoalibrary.AOAUvcCameraUtil;
import com.raltebex.aoalibrary.AOAUvcFirmwareListener;
import com.raltebex.aoalibrary.bean.FirmWareNotSupport;
import com.raltebex.aoalibrary.bean.FirmWareState;

public class SkinUpgradeActivity extends XfBaseActivity {
    ImageView iv;
    Button btDownload;
    XfUpgradeProgressView upDownload;
    Button btStart;
    XfUpgradeProgressView upStart;

    /**
     * Fixed for a given upgrade URL, so every visit checks and writes the same file.
     */
    String downloadPath;
    /**
     * Key returned by downloadFile and passed to removeCall in onDestroy. It stays null if no
     * download was started.
     */
    String callKey;
    /**
     * Keeps the post-upgrade timer thread looping. It is set by the UI thread and cleared by the
     * thread itself or by onDestroy.
     */
    boolean isWait = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_skin_upgrade;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarDarkMode(true);
        // Prepares the firmware side of the camera library before any isOpenDevice,
        // canFirmwareUpgrade or updateFirmware call below.
        AOAUvcCameraUtil.initAOAFirmware(40);

        initView();

        // The hash of the URL is appended directly to the SD path, with no separator added here.
        downloadPath = XfSDCardUtils.getSDPath(Utils.getContext()) + XfStringUtils.encryptMD5ToString(SkinUpgradeBean.getUpgradeUrl());

        // An existing file at that path skips the download and shows the start button.
        if (XfDownloadFileUtils.isDownload(downloadPath)) {
            setState(2);
        } else {
            setState(0);
        }

    }

    private void initView() {
        iv = findViewById(R.id.skin_upgrade_iv);
        XfGlideUtil.loadResource(this, iv, R.drawable.skin_upgrade);

        btDownload = findViewById(R.id.skin_download_bt);
        upDownload = findViewById(R.id.skin_downloading_bt);
        btStart = findViewById(R.id.skin_start_bt);
        upStart = findViewById(R.id.skin_starting_bt);

        btDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Progress is reset first because the view may still show the value from an
                // earlier failed attempt.
                setState(1);
                upDownload.setDownloadProgress(0);
                downLoad();
            }
        });

        btStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setState(3);
                startUpgrade(downloadPath);
            }
        });
    }

    private void downLoad() {
        callKey = XfDownloadFileUtils.downloadFile(SkinUpgradeBean.getUpgradeUrl(), downloadPath, new XfDownLoadListener() {
            @Override
            public void onStart() {
                upDownload.setDownloadProgress(0);
            }

            @Override
            public void onFailed(XfHttpError error) {
                // Shows the retry/exit dialog and puts the download button back behind it.
                downloadFailed();
                setState(0);
            }

            @Override
            public void onProgress(XfHttpProgressInfo progressInfo) {
                super.onProgress(progressInfo);
                // The reported percent is passed to the download view unchanged.
                upDownload.setDownloadProgress(progressInfo.getPercent());
            }

            @Override
            public void onSuccess(String url) {
                // The file is now at downloadPath, the path startUpgrade receives.
                setState(2);
            }
        });
    }

    /**
     * 下载失败
     */
    private void downloadFailed() {
        // The left button repeats the same three steps as the download button. The right button
        // leaves the screen.
        XfPrompt.showTip(this, getString(R.string.xf_download_failed),
                getString(R.string.xf_download_failed_retry),
                getString(R.string.xf_retry),
                getString(R.string.xf_exit), new XfTipDialog.OnTipListener() {
                    @Override
                    public void onOne() {

                    }

                    @Override
                    public void onLeft() {
                        setState(1);
                        upDownload.setDownloadProgress(0);
                        downLoad();
                    }

                    @Override
                    public void onRight() {
                        onBackPressed();
                    }
                });
    }

    private void startUpgrade(String filePath) {
        // A device that is not open is handled like a failed upgrade: the failure dialog is shown
        // and the start button comes back.
        if (!AOAUvcCameraUtil.isOpenDevice()) {
            upgradeFailed();
            return;
        }
        FirmWareState firmWareState = AOAUvcCameraUtil.canFirmwareUpgrade();
        // Any firmware state other than STATE_CAN_UPGRADE shows the low-battery dialog instead of
        // starting.
        if (firmWareState != FirmWareState.STATE_CAN_UPGRADE) {
            lowPower();
            return;
        }
        AOAUvcCameraUtil.updateFirmware(filePath, new AOAUvcFirmwareListener() {
            @Override
            public void onNotSupportUpgrade(FirmWareNotSupport firmWareNotSupport) {
                upgradeFailed();
            }

            @Override
            public void onDisconnect() {
                upgradeFailed();
            }

            @Override
            public void onUpdateProgress(int percent) {
                // Maps the device's 0–100 onto 0–90 of the bar, leaving room for the wait after
                // success. For example, 50 gives 45 and 100 gives 90. The float division keeps
                // 50/100 from truncating to 0.
                int p = (int) (90 * (percent / 100f));
                upStart.setStartProgress(p);
            }

            @Override
            public void onUpdateFailed(String errorMessage) {
                upgradeFailed();
            }

            @Override
            public void onUpdateSuccess() {
                // The device reports success, but the dialog waits for the timer below to fill the
                // last 10 percent.
                isWait = true;
                upStart.setStartProgress(90);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        int time = 0;
                        // Each pass sleeps 50 ms, so 140 passes take about 7 seconds.
                        while (isWait) {
                            try {
                                Thread.sleep(50);
                            } catch (InterruptedException ex) {
                            }
                            // Checked again after the sleep so that onDestroy, which clears
                            // isWait, stops the thread before it posts anything to the UI.
                            if (!isWait) {
                                return;
                            }
                            time++;
                            // Copied into a variable that does not change, so the Runnable posted
                            // below can use it.
                            int finalTime = time;
                            if (time <= 140) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Maps ticks 1–140 onto 90–100. For example, tick 70 gives
                                        // 10*0.5+90 = 95 and tick 140 gives 100.
                                        int p = (int) ((10 * (finalTime / 140f)) + 90);
                                        upStart.setStartProgress(p);
                                    }
                                });
                            } else {
                                // On tick 141 the flag is cleared so the loop ends, and the
                                // success dialog is posted once.
                                isWait = false;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        upgradeSuccess();
                                    }
                                });
                            }
                        }
                    }
                }).start();
            }
        });
    }

    private void lowPower() {
        // Puts the start button back behind the dialog; the dialog's only button leaves the
        // screen.
        setState(2);
        XfPrompt.showTipOne(this, getString(R.string.xf_low_battery),
                getString(R.string.xf_low_battery_content), getString(R.string.xf_know), new XfTipDialog.OnTipListener() {
                    @Override
                    public void onOne() {
                        // Called directly because onKeyDown swallows the back key.
                        SkinUpgradeActivity.this.onBackPressed();
                    }

                    @Override
                    public void onLeft() {

                    }

                    @Override
                    public void onRight() {

                    }
                });
    }

    private void upgradeFailed() {
        // Shared by every failure path: the device is not open, upgrade is not supported, the
        // device disconnects, or the update fails.
        setState(2);
        XfPrompt.showTipOne(SkinUpgradeActivity.this, getString(R.string.xf_firmware_upgrade_failed),
                getString(R.string.xf_firmware_upgrade_failed_content), getString(R.string.xf_know), new XfTipDialog.OnTipListener() {
                    @Override
                    public void onOne() {
                        SkinUpgradeActivity.this.onBackPressed();
                    }

                    @Override
                    public void onLeft() {

                    }

                    @Override
                    public void onRight() {

                    }
                });
    }

    private void upgradeSuccess() {
        XfPrompt.showTipOne(SkinUpgradeActivity.this, getString(R.string.xf_firmware_upgrade_success),
                getString(R.string.xf_firmware_upgrade_success_content), getString(R.string.xf_know), new XfTipDialog.OnTipListener() {
                    @Override
                    public void onOne() {
                        SkinUpgradeActivity.this.onBackPressed();
                    }

                    @Override
                    public void onLeft() {

                    }

                    @Override
                    public void onRight() {

                    }
                });
    }

    /**
     * All four controls are hidden first and only the one for the given state is shown. A value
     * outside 0–3 leaves all of them hidden.
     */
    private void setState(int state) {
        btDownload.setVisibility(View.GONE);
        upDownload.setVisibility(View.GONE);
        btStart.setVisibility(View.GONE);
        upStart.setVisibility(View.GONE);
        switch (state) {
            case 0:
                btDownload.setVisibility(View.VISIBLE);
                break;
            case 1:
                upDownload.setVisibility(View.VISIBLE);
                break;
            case 2:
                btStart.setVisibility(View.VISIBLE);
                break;
            case 3:
                upStart.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer thread sees this at its next check and exits without showing the success
        // dialog.
        isWait = false;
        AOAUvcCameraUtil.onFirmWareDestroy();
        XfDownloadFileUtils.removeCall(callKey);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Dialogs still close the screen, because they call onBackPressed directly instead of
        // going through this key handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //不能主动点击返回
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
