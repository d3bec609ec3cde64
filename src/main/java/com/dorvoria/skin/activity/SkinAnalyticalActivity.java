/*
 * Runs one skin analysis upload and shows fake step-by-step progress until the result screen
 * opens. initData builds ten photo entries, a standard and a polarized image for each of five face
 * areas, and calls upload. upload starts a 50 ms timer that raises the progress bar through fixed
 * time steps and sends the photos through the presenter. The analysis result and the timer meet
 * through the shared time and isSuccess fields: the result screen opens only when the timer has
 * reached 7000 ms and the server has answered. A first failure is retried once on its own; a
 * second failure shows a panel to resubmit or leave.
 */
package com.dorvoria.skin.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.utils.AppManager;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.skin.R;
import com.dorvoria.skin.base.XfBaseActivity;
import com.dorvoria.skin.bean.ActionEntity;
import com.dorvoria.skin.bean.AnalyticalPhotoBean;
import com.dorvoria.skin.bean.EquipmentPhotoBean;
import com.dorvoria.skin.bean.SkinResultBean;
import com.dorvoria.skin.bean.TestUserEntity;
import com.dorvoria.skin.dialog.XfTipDialog;
import com.dorvoria.skin.prester.SkinAnalyticalPresenter;
import com.dorvoria.skin.utils.XfActivityUtil;
import com.dorvoria.skin.utils.XfGlideUtil;
import com.dorvoria.skin.view.XfPrompt;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 皮肤分析
 */

public class SkinAnalyticalActivity extends XfBaseActivity {
    //region 声明和实例化
    ImageView ivStep;
    TextView tvStep;
    ProgressBar pbStep;
    LinearLayout llFailed;
    TextView tvCancel;
    TextView tvResubmit;
    Timer timer;
    TestUserEntity user;
    /**
     * Milliseconds of fake progress since the last upload, raised by 50 on each timer tick on the
     * main thread.
     */
    long time = 0;// ms，毫秒
    TimerTask timerTask;
    /**
     * Set when the analysis succeeds before the 7000 ms animation ends, so the final tick knows to
     * open the result.
     */
    boolean isSuccess = false;
    ArrayList<AnalyticalPhotoBean> photoBeans = new ArrayList<>();
    /**
     * Holds the SkinResultBean under "data" until toResult hands it to SkinResultActivity.
     */
    Bundle bundle = new Bundle();
    //endregion

    //region 初始化
    @Override
    public int getLayoutId() {
        return R.layout.activity_skin_analytical;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarDarkMode(true);
        initView();
        ArrayList<EquipmentPhotoBean> photos = (ArrayList<EquipmentPhotoBean>) getIntent().getSerializableExtra("serialmodel");
        user = (TestUserEntity) getIntent().getSerializableExtra("data");
        // At least five capture entries are needed because indexes 0 to 4 are read below;
        // otherwise the screen closes right away.
        if (user == null || photos == null || photos.size() < 5) {
            onBackPressed();
            return;
        }
        XfGlideUtil.loadResource(this, ivStep, R.drawable.skin_loading);
        // The order and file names are fixed: forehead, left face, right face, nose and chin, each
        // with rgb before pl.
        photoBeans.add(new AnalyticalPhotoBean(photos.get(0).muscle_standard, "forehead_rgb.png"));
        photoBeans.add(new AnalyticalPhotoBean(photos.get(0).muscle_polarized, "forehead_pl.png"));
        photoBeans.add(new AnalyticalPhotoBean(photos.get(1).muscle_standard, "leftface_rgb.png"));
        photoBeans.add(new AnalyticalPhotoBean(photos.get(1).muscle_polarized, "leftface_pl.png"));
        photoBeans.add(new AnalyticalPhotoBean(photos.get(2).muscle_standard, "rightface_rgb.png"));
        photoBeans.add(new AnalyticalPhotoBean(photos.get(2).muscle_polarized, "rightface_pl.png"));
        photoBeans.add(new AnalyticalPhotoBean(photos.get(3).muscle_standard, "nose_rgb.png"));
        photoBeans.add(new AnalyticalPhotoBean(photos.get(3).muscle_polarized, "nose_pl.png"));
        photoBeans.add(new AnalyticalPhotoBean(photos.get(4).muscle_standard, "chin_rgb.png"));
        photoBeans.add(new AnalyticalPhotoBean(photos.get(4).muscle_polarized, "chin_pl.png"));
        upload();
    }

    private void initView() {
        ivStep = findViewById(R.id.analytical_step_iv);
        tvStep = findViewById(R.id.analytical_step_tv);
        pbStep = findViewById(R.id.analytical_step_pb);
        llFailed = findViewById(R.id.analytical_failed_ll);
        tvCancel = findViewById(R.id.analytical_cancel_tv);
        tvResubmit = findViewById(R.id.analytical_resubmit_tv);
    }

    @Override
    public SkinAnalyticalPresenter newP() {
        return new SkinAnalyticalPresenter();
    }
    //endregion

    //region 上传数据
    private void upload() {
        llFailed.setVisibility(View.GONE);
        // Stops any timer left from an earlier attempt, so a resubmit does not run two timers that
        // each add 50 ms per tick.
        closeTimer();
        tvStep.setText(getString(R.string.xf_analytical_step_1));
        pbStep.setProgress(0);
        isSuccess = false;
        time = 0;
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on a background thread; posting to the main looper keeps both the
                // view updates and the time field on the UI thread.
                new Handler(Looper.getMainLooper()).post(() -> {
                    time += 50;
                    // Thresholds are checked from highest to lowest, so each tick applies only the
                    // latest step. For example, time 3000 hits only the 2800 branch: step 3 at
                    // 40%. Below 1200 ms the step 1 text from upload stays at 0%.
                    if (time >= 7000) {
                        closeTimer();
                        if (isSuccess) {
                            toResult();
                        }
                    } else if (time >= 5700) {
                        tvStep.setText(getString(R.string.xf_analytical_step_7));
                        pbStep.setProgress(80);
                    } else if (time >= 5250) {
                        tvStep.setText(getString(R.string.xf_analytical_step_6));
                        pbStep.setProgress(73);
                    } else if (time >= 4900) {
                        tvStep.setText(getString(R.string.xf_analytical_step_5));
                        pbStep.setProgress(70);
                    } else if (time >= 4200) {
                        tvStep.setText(getString(R.string.xf_analytical_step_4));
                        pbStep.setProgress(65);
                    } else if (time >= 2800) {
                        tvStep.setText(getString(R.string.xf_analytical_step_3));
                        pbStep.setProgress(40);
                    } else if (time >= 1200) {
                        tvStep.setText(getString(R.string.xf_analytical_step_2));
                        pbStep.setProgress(20);
                    }
                });
            }
        };
        // A period of 50 ms means 140 ticks before the 7000 ms mark.
        timer.schedule(timerTask, 0, 50);
        ((SkinAnalyticalPresenter) getP()).postAnalytical(photoBeans, user.getId(), getIntent().getStringExtra("deviceId"),getIntent().getStringExtra("report_id"), true);
    }

    public void analysisSuccess(SkinResultBean data) {
        bundle.putSerializable("data", data);
        RxBus.get().post(new ActionEntity(Constant.REFRESH_ACTION_SKIN));
        // If the animation has already finished, the last tick has passed and will not check
        // isSuccess, so the result opens here. Otherwise the flag leaves that to the timer.
        if (time >= 7000) {
            toResult();
        } else {
            isSuccess = true;
        }
    }

    public void analysisFailed(boolean isFirst) {
        // The first failure resends the same photos with the last argument set to false, so the
        // next failure takes the else branch.
        if (isFirst) {
            ((SkinAnalyticalPresenter) getP()).postAnalytical(photoBeans, user.getId(), getIntent().getStringExtra("deviceId"), getIntent().getStringExtra("report_id"), false);
        } else {
            closeTimer();
            llFailed.setVisibility(View.VISIBLE);
            // Listeners are set again on every failure; resubmit runs upload, which hides this
            // panel and restarts at 0.
            tvResubmit.setOnClickListener(view -> upload());
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    XfPrompt.showTip(SkinAnalyticalActivity.this, getString(R.string.xf_confirm_exit), getString(R.string.xf_exit_delete), getString(R.string.xf_cancel), getString(R.string.xf_exit), new XfTipDialog.OnTipListener() {
                        @Override
                        public void onLeft() {

                        }

                        @Override
                        public void onRight() {
                            // Calling onBackPressed directly is not blocked by onKeyDown, which
                            // only swallows the hardware back key.
                            onBackPressed();
                        }

                        @Override
                        public void onOne() {

                        }
                    });
                }
            });
        }
    }
    //endregion

    //region 跳转结果页
    private void toResult() {
        if (pbStep != null) {
            pbStep.setProgress(100);
        }
        // needFinish is the flag SkinIndexActivity puts in its bundle when it opens
        // UsersListActivity.
        if (getIntent().getBooleanExtra("needFinish", false)) {
            AppManager.getAppManager().finishActivity(UsersListActivity.class);
        }
        // The 200 ms delay lets the full progress bar show before this screen is replaced and
        // finished.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            XfActivityUtil.jumpActivityNeedFinish(this, SkinResultActivity.class, bundle);
        }, 200);
    }
    //endregion

    //region 销毁
    private void closeTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // The timer field is cleared but timerTask is not; cancelling an already cancelled
        // TimerTask has no effect, so repeated calls are harmless.
        if (timerTask != null) {
            timerTask.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeTimer();
    }
    //endregion

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the user cannot leave during analysis except
        // through the failure panel.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
