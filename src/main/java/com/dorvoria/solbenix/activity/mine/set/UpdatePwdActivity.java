/*
 * Handles the first step of changing the login password. It reads the phone number from the
 * "phone" extra, shows it masked, and lets the user request an SMS code and submit it through
 * ForgetpwdPresenter. The contract callbacks drive the rest of the flow. sendCodeSucceed starts a
 * countdown on the resend button, and verifyCodeSucceed opens UpdatePwdTwoActivity with the same
 * phone and closes this screen. showErrorView re-enables resending unless a countdown is running,
 * and the counting flag is what links the countdown to that error path.
 */
package com.dorvoria.solbenix.activity.mine.set;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvoria.baselibs.utils.KeyboardUtils;
import com.dorvoria.baselibs.utils.RxTimer;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.base.BaseActivity;
import com.dorvoria.solbenix.contract.login_regist.ForgetPwdContract;
import com.dorvoria.solbenix.presenter.login_regist.ForgetpwdPresenter;
import com.dorvoria.solbenix.utils.StringUtils;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.core.ObservableTransformer;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码：先校验手机验证码
 */
public class UpdatePwdActivity extends BaseActivity<ForgetPwdContract.View, ForgetPwdContract.Presenter> implements ForgetPwdContract.View, HeaderBarView.onViewClick {

    @BindView(R.id.title_bar)
    HeaderBarView titleBar;
    @BindView(R.id.tv_miaoshu)
    TextView tvMiaoshu;
    @BindView(R.id.ev_yzm)
    EditText evYzm;
    @BindView(R.id.tv_regetyzm)
    TextView tvRegetyzm;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tv_zhmm)
    TextView tvZhmm;

    /**
     * Null when the activity was started without a "phone" extra. It is sent as "mobile" in both
     * the send-code and verify requests.
     */
    private String phone;
    private RxTimer rxTimer;
    /**
     * Set when a countdown starts and cleared on the tick of 1. showErrorView reads it to decide
     * whether resending may be re-enabled.
     */
    private boolean counting;

    @Override
    public ForgetPwdContract.View createView() {
        return this;
    }

    @Override
    public ForgetPwdContract.Presenter createPresenter() {
        return new ForgetpwdPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.update_pwd;
    }

    @Override
    public void init() {
        phone = getIntent().getStringExtra("phone");
        titleBar.setOnViewClick(this);
        tvMiaoshu.setText("为了保证您的账号安全，请验证手机号"+ StringUtils.phoneMask(phone));
        rxTimer = new RxTimer();
        evYzm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Submitting is allowed from four characters up, and fewer disables it again. The
                // clear icon shows only while there is text.
                if (s.length() >= 4)
                    tvLogin.setEnabled(true);
                else
                    tvLogin.setEnabled(false);
                ivClear.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void getYzmResult(Object o) {

    }

    @Override
    public void zhaohuiPwdResult(Object o) {

    }
    /**
     * 验证发送成功后调用
     */
    @Override
    public void sendCodeSucceed() {
        // The send result can arrive after the activity is gone. In that case no countdown is
        // started.
        if (isDestroyed()){
            return;
        }
        counting = true;
        // The callback shows the tick value minus one as the seconds left. For example, a tick of
        // 30 reads "29秒后重新获取", and a tick of 1 ends the countdown and re-enables the button.
        rxTimer.intervalRange(61, aLong -> {
            // Ticks can still arrive after the view has been unbound. A null view means the tick
            // is ignored.
            if (tvRegetyzm == null) return;
            if (aLong == 1) {
                counting = false;
                tvRegetyzm.setEnabled(true);
                tvRegetyzm.setText("重新获取");
            } else {
                tvRegetyzm.setText((aLong - 1) + "秒后重新获取");
            }
        });
    }

    /**验证码验证成功后调用*/
    @Override
    public void verifyCodeSucceed() {

        // The same phone is passed on for the next step. finish keeps the back button from
        // returning to the code step.
        Intent zhmmIntent = new Intent(Utils.getContext(), UpdatePwdTwoActivity.class);
        zhmmIntent.putExtra("phone", phone);
        startActivity(zhmmIntent);
        finish();
    }

    @Override
    public void showErrorView(String msg) {
        // Resending was disabled on tap, so an error must enable it again unless a countdown runs.
        if (!counting) tvRegetyzm.setEnabled(true);
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void rightClick(View v) {

    }

    @Override
    public void rightLeftClick(View v) {

    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Requests bound through this transformer stop once the activity reaches STOP, so their
        // results do not reach a hidden screen.
        return this.bindUntilEvent(ActivityEvent.STOP);
    }

    @Override
    public void leftClick(View v) {
        finish();
    }

    @OnClick({R.id.iv_clear, R.id.tv_regetyzm, R.id.tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                evYzm.setText("");
                break;
            case R.id.tv_regetyzm:
                // The button is disabled at once so repeated taps send no duplicate requests. It
                // is enabled again when the countdown ends or by showErrorView. The send request
                // carries an empty captcha.
                tvRegetyzm.setEnabled(false);
                Map<String, String> params_regetyzm = new HashMap<>();
                params_regetyzm.put("mobile", phone);
                params_regetyzm.put("captcha", "");
                getPresenter().getYzm(params_regetyzm, true, false);
                break;
            case R.id.tv_login:
                // The trimmed code can be empty even when the button is enabled. For example, four
                // spaces pass the length check of four but trim to empty, so the toast shows and
                // nothing is sent.
                String trim = evYzm.getText().toString().trim();
                if (StringUtils.isEmpty(trim)) {
                    ToastUtils.showShortToast("请输入验证码");
                    return;
                }
                Map<String, String> params = new HashMap<>();
                params.put("mobile", phone);
                params.put("captcha", trim);
                getPresenter().verifyCode(params, true, false);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // The timer is cancelled and dropped before the activity is destroyed, so no tick runs
        // against a destroyed screen.
        KeyboardUtils.fixSoftInputLeaks(this);
        if (rxTimer != null) {
            rxTimer.cancel();
            rxTimer = null;
        }
        super.onDestroy();
    }

}
