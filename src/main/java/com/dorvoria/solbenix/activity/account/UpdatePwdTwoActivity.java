/*
 * Second step of a password change: the user enters the new password twice for the phone from the
 * "phone" extra. Both fields are capped at 16 characters and filtered by SpaceFilter. The activity
 * is the TextWatcher for both fields and enables the confirm button once each holds six or more
 * characters. Each field has a show/hide toggle and a clear icon. A confirm tap is throttled to
 * one per three seconds, then checked with StringUtils.isPwd and for equality before the presenter
 * request. resetPasswordSucceed drops the cached user and opens the login screen; showErrorView
 * only shows a toast.
 */
package com.dorvoria.solbenix.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.utils.KeyboardUtils;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.widget.SpaceFilter;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.login_regist.LoginCodePassActivity;
import com.dorvoria.solbenix.core.AccountMgr;
import com.dorvoria.solbenix.presenter.login_regist.UpdatePwdTwoPresenter;

public class UpdatePwdTwoActivity extends XActivity<UpdatePwdTwoPresenter> implements TextWatcher {
    @BindView(R.id.title_bar)
    HeaderBarView titleBar;
    @BindView(R.id.ev_setpwd)
    EditText evSetpwd;
    @BindView(R.id.tv_yincang)
    TextView tvYincang;
    @BindView(R.id.ev_setpwd_two)
    EditText evSetpwdTwo;
    @BindView(R.id.tv_yincang_two)
    TextView tvYincangTwo;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    private String phone;
    // 密码是否以明文显示
    private boolean isShowOne = false;
    /**
     * Same as isShowOne, for the second field.
     */
    private boolean isShowTwo = false;
    /**
     * Starting at 0 lets the first tap through. It changes only when a tap passes the three-second
     * gate, even if validation then rejects the input.
     */
    private long lastClickTime = 0; // 上次点击的时间
    @Override
    public UpdatePwdTwoPresenter newP() {
        return new UpdatePwdTwoPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.update_pwd_two;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The 16-character cap matches the upper bound named in the confirm message.
        evSetpwdTwo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16), new SpaceFilter()});
        evSetpwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16), new SpaceFilter()});
        titleBar.setOnViewClick(new HeaderBarView.onViewClick() {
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
        });
        phone = getIntent().getStringExtra("phone");
        evSetpwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16), new SpaceFilter()});
        evSetpwdTwo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16), new SpaceFilter()});
        // One watcher serves both fields, so onTextChanged reads both fields again instead of
        // using its arguments.
        evSetpwd.addTextChangedListener(this);
        evSetpwdTwo.addTextChangedListener(this);
    }

    public void resetPasswordSucceed() {
        ToastUtils.showShortToast("修改密码成功，请重新登录");
        // The cache is emptied before the login activity starts; this screen then finishes.
        AccountMgr.getInstance().removeUserCache();
        startActivity(new Intent(Utils.getContext(), LoginCodePassActivity.class));
        finish();
    }

    public void showErrorView(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @OnClick({R.id.iv_clear_one, R.id.tv_yincang, R.id.iv_clear_two, R.id.tv_yincang_two, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear_one:
                evSetpwd.setText("");
                break;
            case R.id.tv_yincang:
                // true means plain text through HideReturnsTransformationMethod and false means
                // masked. The label names the action the next tap will take.
                if (isShowOne) {
                    isShowOne = false;
                    tvYincang.setText("显示");
                    evSetpwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    isShowOne = true;
                    tvYincang.setText("隐藏");
                    evSetpwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Puts the cursor at the end after the method swap, so typing appends.
                evSetpwd.setSelection(evSetpwd.getText().length());
                break;
            case R.id.iv_clear_two:
                evSetpwdTwo.setText("");
                break;
            case R.id.tv_yincang_two:
                if (isShowTwo) {
                    isShowTwo = false;
                    tvYincangTwo.setText("显示");
                    evSetpwdTwo.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    isShowTwo = true;
                    tvYincangTwo.setText("隐藏");
                    evSetpwdTwo.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                evSetpwdTwo.setSelection(evSetpwdTwo.getText().length());
                break;
            case R.id.tv_sure:
                long now = System.currentTimeMillis();
                // Example: a tap at 10000 ms passes; one at 12000 ms is ignored because 2000 is
                // not above 3000; one at 13001 ms passes.
                if (now - lastClickTime > 3*1000) {
                    lastClickTime = now;
                    String pwd = evSetpwd.getText().toString().trim();
                    String pwdSure = evSetpwdTwo.getText().toString().trim();
                    // Validity is decided by StringUtils.isPwd. A rejected or mismatched entry
                    // still uses up the three-second window.
                    if (!StringUtils.isPwd(pwd)) {
                        ToastUtils.showShortToast("请输入6-16位新密码");
                        return;
                    }
                    if (!pwd.equals(pwdSure)) {
                        ToastUtils.showShortToast("两次输入的密码不一致，请重新输入");
                        return;
                    }
                    getP().requestResetPassword(this, phone, pwd);
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String pwd = evSetpwd.getText().toString();
        String pwdSure = evSetpwdTwo.getText().toString();
        // Only lengths are checked, so "abcdef" and "123456" enable the button; the mismatch is
        // caught only on tap.
        if (pwd.length() >= 6 && pwdSure.length() >= 6) {
            tvSure.setEnabled(true);
        } else {
            tvSure.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected void onDestroy() {
        KeyboardUtils.fixSoftInputLeaks(this);
        super.onDestroy();
    }
}
