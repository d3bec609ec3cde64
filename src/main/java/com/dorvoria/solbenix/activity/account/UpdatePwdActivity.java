/*
 * First step of a password change. The user verifies the phone from the "phone" extra with an SMS
 * code. onViewClicked asks the presenter to send or verify a code. sendCodeSucceed starts a
 * countdown on the resend button; verifyCodeSucceed opens UpdatePwdTwoActivity with the same phone
 * and closes this screen; showErrorView shows a toast. The confirm button is enabled only with at
 * least four characters, and the counting flag keeps the resend button disabled while a countdown
 * runs.
 */
package com.dorvoria.solbenix.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.utils.KeyboardUtils;
import com.dorvoria.baselibs.utils.RxTimer;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.presenter.login_regist.UpdatePwdPresenter;
import com.dorvoria.solbenix.utils.TCAgentHelper;

public class UpdatePwdActivity extends XActivity<UpdatePwdPresenter>
        implements HeaderBarView.onViewClick {
    @BindView(R.id.title_bar)
    HeaderBarView titleBar;
    @BindView(R.id.tv_zhmm)
    TextView tvZhmm;
    @BindView(R.id.tv_miaoshu)
    TextView tvMiaoshu;
    @BindView(R.id.ev_yzm)
    EditText evYzm;
    @BindView(R.id.tv_regetyzm)
    TextView tvRegetyzm;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    private RxTimer rxTimer;
    private String phone;
    /**
     * Set from a successful send until the countdown ends; showErrorView reads it.
     */
    private boolean counting;

    @Override
    public UpdatePwdPresenter newP() {
        return new UpdatePwdPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.update_pwd;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        phone = getIntent().getStringExtra("phone");
        titleBar.setOnViewClick(this);
        tvMiaoshu.setText("为了保证您的账号安全，请验证手机号" + StringUtils.phoneMask(phone));
        TCAgentHelper.getInstance().openChangePasswordPage();
        rxTimer = new RxTimer();
        evYzm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: "123" leaves the confirm button disabled and "1234" enables it; the
                // clear icon is hidden only while the field is empty.
                if (s.length() >= 4) {
                    tvLogin.setEnabled(true);
                } else {
                    tvLogin.setEnabled(false);
                }
                ivClear.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void sendCodeSucceed() {
        // No countdown is started once the activity is destroyed.
        if (isDestroyed()) {
            return;
        }
        counting = true;
        // The label shows number - 1 seconds, for example 11 gives 10. The tick with number 1 ends
        // the countdown, clears counting and enables the button again.
        rxTimer.intervalRange(61L, (number) -> {
            // Skips ticks that arrive after the bound view field has been cleared.
            if (tvRegetyzm == null) {
                return;
            }
            if (number == 1L) {
                counting = false;
                tvRegetyzm.setEnabled(true);
                tvRegetyzm.setText("重新获取");
            } else {
                tvRegetyzm.setText(number - 1L + "秒后重新获取");
            }
        });
    }

    public void verifyCodeSucceed() {
        Intent intent = new Intent(Utils.getContext(), UpdatePwdTwoActivity.class);
        intent.putExtra("phone", phone);
        startActivity(intent);
        // Finishing removes this step, so going back from the next screen does not return here.
        finish();
    }

    public void showErrorView(String msg) {
        // The button was disabled when the code was requested. It is re-enabled so the user can
        // retry, unless a countdown runs.
        if (!counting) {
            tvRegetyzm.setEnabled(true);
        }
        ToastUtils.showShortToast(msg);
    }

    @OnClick({R.id.tv_regetyzm, R.id.iv_clear, R.id.tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_regetyzm:
                // Disabled before the request, so repeated taps send no duplicate requests; the
                // countdown's end or showErrorView enables it again.
                tvRegetyzm.setEnabled(false);
                getP().requestUpdatePwdCode(phone);
                break;
            case R.id.iv_clear:
                evYzm.setText("");
                break;
            case R.id.tv_login:
                // Only a non-empty trimmed code is required here; the four-character minimum is
                // enforced only through the button state.
                String yzm = evYzm.getText().toString().trim();
                if (StringUtils.isEmpty(yzm)) {
                    ToastUtils.showShortToast("请输入验证码");
                    return;
                }
                getP().verifyUpdatePwdCode(this, phone, yzm);
                break;
        }
    }

    @Override
    public void leftClick(View view) {
        finish();
    }

    @Override
    public void rightLeftClick(View view) {

    }

    @Override
    public void rightClick(View view) {

    }

    @Override
    protected void onDestroy() {
        KeyboardUtils.fixSoftInputLeaks(this);
        // Cancelled and nulled before super.onDestroy, so no more ticks touch the views.
        if (rxTimer != null) {
            rxTimer.cancel();
            rxTimer = null;
        }
        super.onDestroy();
    }
}
