/*
 * Guides the user through two steps before the device screen. The first tap on the next button
 * shows the step-two panel, and the second tap moves on to SkinPrepareActivity with this intent's
 * extras. The title bar's right action stores skipPrompt as true and moves on at once. Back while
 * step two is showing returns to step one instead of leaving the screen.
 */
package com.dorvoria.skin.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvoria.baselibs.utils.DensityUtil;
import com.dorvoria.skin.R;
import com.dorvoria.skin.base.XfBaseActivity;
import com.dorvoria.skin.utils.XfActivityUtil;
import com.dorvoria.skin.utils.XfGlideUtil;
import com.dorvoria.skin.utils.XfPreferenceUtil;
import com.dorvoria.skin.view.XfTitleBarView;

/**
 * 皮肤提示页
 */
public class SkinPromptActivity extends XfBaseActivity {
    XfTitleBarView titleBarView;
    Button tvNext;
    ImageView ivStep1, ivStep2;
    ConstraintLayout clStep2;
    /**
     * 0 means only the first image shows and 1 means the step-two panel is visible. The next
     * button and back are the only places that change it.
     */
    int step = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_skin_promt;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarDarkMode(true);
        initView();
        titleBarView.setOnBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleBarView.setTvRight(R.string.xf_no_tip);
        titleBarView.setTvRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves skipPrompt before leaving, so it is stored even though the user never
                // finished the steps.
                XfPreferenceUtil.getInstance(SkinPromptActivity.this).putBoolean("skipPrompt", true);
                jump();
            }
        });

        clStep2.setVisibility(View.GONE);
        step = 0;
        // If the height left after dp_330 is below dp_400, the first image takes that height and
        // keeps a 247:400 width ratio. For example, a height of 600 px gives a width of 370 px
        // (370.5 is cut down by the int cast), with a top margin of dp_40.
        int height = DensityUtil.getHeightInPx(this) - dpSp2px(R.dimen.dp_330);
        if (height < dpSp2px(R.dimen.dp_400)) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) ivStep1.getLayoutParams();
            params.height = height;
            params.width = (int) (height * 247 / 400f);
            params.topMargin = dpSp2px(R.dimen.dp_40);
            ivStep1.setLayoutParams(params);
        }
        XfGlideUtil.loadResource(this, ivStep1, R.drawable.skin_phone);
        XfGlideUtil.loadResource(this, ivStep2, R.drawable.skin_device_connected);

        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap only reveals step two; any tap after that leaves the screen.
                if (step == 0) {
                    step = 1;
                    clStep2.setVisibility(View.VISIBLE);
                } else {
                    jump();
                }
            }
        });
    }

    private void initView() {
        titleBarView = findViewById(R.id.xf_title_bar);
        tvNext = findViewById(R.id.skin_promt_next_bt);
        ivStep1 = findViewById(R.id.skin_prompt_1_iv);
        clStep2 = findViewById(R.id.skin_prompt_2_cl);
        ivStep2 = findViewById(R.id.skin_prompt_2_iv);
    }


    private void jump() {
        // Forwards the extras so SkinPrepareActivity.toTest still sees the type value this screen
        // received.
        XfActivityUtil.jumpActivityNeedFinish(this, SkinPrepareActivity.class, getIntent().getExtras());
    }


    @Override
    public void onBackPressed() {
        // Back on step two hides it and resets step to 0; only back on step one runs the default
        // back behaviour.
        if (step != 0) {
            step = 0;
            clStep2.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }

    }
}
