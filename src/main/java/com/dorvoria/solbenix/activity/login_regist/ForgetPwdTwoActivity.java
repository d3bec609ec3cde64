/*
 * Second step of password recovery: sends a verification code to the phone from step one, runs a
 * resend countdown and submits the code with a new password. Calls go out through
 * ForgetPwdPresenter. Answers come back through sendCodeSucceed, resetPasswordSucceed and
 * showErrorView. isRequestingCode links a code request to its failure path, so a failed code send
 * makes the resend button usable again. A failed password reset leaves the resend button alone.
 * One TextWatcher and one focus listener are shared by both input fields.
 */
package com.dorvoria.solbenix.activity.login_regist;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.utils.AppManager;
import com.dorvoria.baselibs.utils.KeyboardUtils;
import com.dorvoria.baselibs.utils.RxTimer;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.widget.SpaceFilter;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.presenter.login_regist.ForgetPwdPresenter;

public class ForgetPwdTwoActivity extends XActivity<ForgetPwdPresenter> implements TextWatcher, View.OnFocusChangeListener {

    @BindView(R.id.title_bar)
    HeaderBarView titleBar;
    @BindView(R.id.tv_zhmm)
    TextView tvZhmm;
    @BindView(R.id.ev_yzm)
    EditText evYzm;
    @BindView(R.id.tv_regetyzm)
    TextView tvRegetyzm;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tv_line1)
    TextView tvLine1;
    @BindView(R.id.ev_setpwd)
    EditText evSetpwd;
    @BindView(R.id.tv_yincang)
    TextView tvYincang;
    @BindView(R.id.tv_line2)
    TextView tvLine2;
    @BindView(R.id.tv_yifasong)
    TextView tvYifasong;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    private String phone;

    //计时器
    private RxTimer rxTimer;


    /**
     * Tracks whether the password is currently shown in plain text. It starts hidden, and the
     * toggle button flips it.
     */
    private boolean isShow = false;//是否显示密码
    /**
     * Time of the last accepted confirm tap, in epoch milliseconds. Zero lets the first tap
     * through.
     */
    private long lastClickTime = 0;//上次点击时间
    private boolean isRequestingCode = false;//验证码请求是否进行中

    @Override
    public ForgetPwdPresenter newP() {
        return new ForgetPwdPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.loginandregist_forgettwo;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        phone = getIntent().getStringExtra("phone");

        initView(title);

        // Sends the first code at once. The resend button stays disabled until the countdown
        // started by sendCodeSucceed ends, or until the code request fails.
        isRequestingCode = true;
        getP().requestUpdatePwdCode(phone);//发送忘记密码验证码
    }

    private void initView(String title) {
        if (!StringUtils.isEmpty(title)) {
            tvZhmm.setText(title);
        }

        // Resend starts disabled and grey, because the first code is already being requested in
        // initData.
        tvRegetyzm.setEnabled(false);
        tvRegetyzm.setTextColor(getResources().getColor(R.color.color_CCCCCC));

        // Caps the new password at 20 characters and applies SpaceFilter. The confirm button still
        // needs at least 6 characters.
        evSetpwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20), new SpaceFilter()});

        tvYifasong.setText("已向" + StringUtils.phoneMask(phone) + "发送验证码");

        rxTimer = new RxTimer();

        evSetpwd.addTextChangedListener(this);
        evYzm.addTextChangedListener(this);
        evYzm.setOnFocusChangeListener(this);
        evSetpwd.setOnFocusChangeListener(this);
    }

    /**
     * 发送成功
     */
    public void sendCodeSucceed() {
        isRequestingCode = false;
        // The callback gets the current tick value. On a tick of 1 the resend button is enabled
        // and reset. On any other tick it shows one less than the value, so a tick of 30 displays
        // 29 seconds left, greyed.
        rxTimer.intervalRange(61L, aLong -> {
            if (aLong == 1L) {
                tvRegetyzm.setEnabled(true);
                tvRegetyzm.setText("重新获取");
                tvRegetyzm.setTextColor(getResources().getColor(R.color.color_0A0A0A));
            } else {
                tvRegetyzm.setText(aLong - 1L + "秒后重新获取");
                tvRegetyzm.setTextColor(getResources().getColor(R.color.color_CCCCCC));
            }
        });
    }

    /**
     * 修改成功
     */
    public void resetPasswordSucceed() {
        ToastUtils.showShortToast("修改成功");
        // Navigation after success is left to AppManager.fallbackTwoActivity; this screen does not
        // finish itself here.
        AppManager.getAppManager().fallbackTwoActivity();
    }

    public void showErrorView(String msg) {
        ToastUtils.showShortToast(msg);
        // Only a failure while a code request is pending re-enables resend. A failure from
        // requestResetPassword finds the flag already cleared by sendCodeSucceed and changes
        // nothing but the toast.
        if (isRequestingCode) {
            isRequestingCode = false;
            tvRegetyzm.setEnabled(true);
            tvRegetyzm.setText("重新获取");
            tvRegetyzm.setTextColor(getResources().getColor(R.color.color_0A0A0A));
        }
    }

    @OnClick({R.id.tv_regetyzm, R.id.tv_yincang, R.id.tv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_regetyzm:
                // Disabled before the request so repeated taps send no duplicate codes. The
                // countdown reaching 1, or a failed code request, enables it again.
                tvRegetyzm.setEnabled(false);
                isRequestingCode = true;
                getP().requestUpdatePwdCode(phone);//发送忘记密码验证码
                break;
            case R.id.tv_yincang:

                if (isShow) {
                    isShow = false;
                    tvYincang.setText("显示");
                    evSetpwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    isShow = true;
                    tvYincang.setText("隐藏");
                    evSetpwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Moves the cursor to the end of the password after the display mode changes.
                evSetpwd.setSelection(evSetpwd.getText().toString().length());

                break;
            case R.id.tv_sure:
                long currentTimeMillis = System.currentTimeMillis();
                // Allows one submit per 3000 ms. The time is saved before validation, so a tap
                // that fails validation also blocks the next tap for 3 seconds.
                if (currentTimeMillis - lastClickTime > 3000) {
                    lastClickTime = currentTimeMillis;

                    String yzm = evYzm.getText().toString().trim();
                    String pwd = evSetpwd.getText().toString().trim();

                    if (StringUtils.isEmpty(yzm)) {
                        ToastUtils.showShortToast("请输入验证码");
                        return;
                    }

                    // StringUtils.isPwd decides validity. The toast speaks of 6 to 16 characters,
                    // while the field accepts up to 20.
                    if (!StringUtils.isPwd(pwd)) {
                        ToastUtils.showShortToast( "请输入6-16位新密码");
                        return;
                    }

                    getP().requestResetPassword(this, phone, yzm, pwd);

                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Reads both fields on each edit, whichever one changed, so the confirm button reflects
        // their combined state.
        String yzm = evYzm.getText().toString();
        String pwd = evSetpwd.getText().toString();

        // For example, a 4-character code with a 6-character password enables confirm. A
        // 3-character code keeps it disabled whatever the password length.
        if (yzm.length() >= 4 && pwd.length() >= 6) {
            tvSure.setEnabled(true);
        } else {
            tvSure.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    protected void onDestroy() {
        KeyboardUtils.fixSoftInputLeaks(this);
        // Cancels the countdown so its callback cannot update views of a destroyed screen. The
        // null check covers destruction before initView ran.
        if (rxTimer != null) {
            rxTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // Stays null for any view other than the two inputs; setLineBgColor then does nothing.
        TextView textView = null;
        switch (view.getId()) {
            case R.id.ev_yzm:
                textView = tvLine1;
                break;
            case R.id.ev_setpwd:
                textView = tvLine2;
                break;
        }
        setLineBgColor(textView, b);
    }

    private void setLineBgColor(TextView line, boolean b) {
        if (line != null) {
            line.setBackgroundColor(getResources().getColor(b ? R.color.color_0A0A0A : R.color.color_E6E6E6));
        }

    }
}
