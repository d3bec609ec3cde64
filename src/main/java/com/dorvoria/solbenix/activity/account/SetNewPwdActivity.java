/*
 * Collects a new password twice for the phone number passed in the launching intent's "phone"
 * extra, and asks SetNewPwdPresenter to reset it. The presenter replies through
 * resetPasswordSucceed or showErrorView. The activity acts as a single TextWatcher for both fields
 * to keep the confirm button's enabled state current. Each field can be switched between masked
 * and plain text. Submissions are throttled to one per three seconds, and on success the cached
 * account is removed and the login screen replaces this one.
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
import com.dorvoria.solbenix.presenter.login_regist.SetNewPwdPresenter;

public class SetNewPwdActivity extends XActivity<SetNewPwdPresenter> implements TextWatcher {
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
    /**
     * true while the matching field shows plain text; each toggle tap flips it.
     */
    private boolean isShowOne = false;
    private boolean isShowTwo = false;
    /**
     * Null when the launching intent carries no "phone" extra; it is passed on to the presenter as
     * is.
     */
    private String phone;
    /**
     * Time of the last accepted confirm tap; starting at 0 lets the first tap through.
     */
    private long lastClickTime = 0;

    @Override
    public SetNewPwdPresenter newP() {
        return new SetNewPwdPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_new_password;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both password fields take at most 16 characters, matching the upper bound named in the
        // 6-16 prompt, with SpaceFilter also applied.
        evSetpwdTwo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16), new SpaceFilter(),});
        evSetpwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16), new SpaceFilter(),});

        titleBar.setOnViewClick(new HeaderBarView.onViewClick() {
            @Override
            public void leftClick(View v) {
                finish();
            }

            @Override
            public void rightLeftClick(View v) {
            }

            @Override
            public void rightClick(View v) {
            }
        });
        phone = getIntent().getStringExtra("phone");

        evSetpwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16), new SpaceFilter()});
        evSetpwdTwo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16), new SpaceFilter()});
        //文字转变监听
        evSetpwd.addTextChangedListener(this);
        // The same watcher serves both fields, so onTextChanged rereads both texts on every edit
        // to either one.
        evSetpwdTwo.addTextChangedListener(this);
    }

    public void resetPasswordSucceed() {
        ToastUtils.showShortToast("修改成功");
        // The cached account is removed before login opens, and finish takes this screen off the
        // back stack.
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
                // PasswordTransformationMethod masks the characters;
                // HideReturnsTransformationMethod shows them as typed.
                if (isShowOne) {
                    //隐藏密码
                    isShowOne = false;
                    tvYincang.setText("显示");
                    evSetpwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    //显示密码
                    isShowOne = true;
                    tvYincang.setText("隐藏");
                    evSetpwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Moves the cursor to the end after the transformation changes, so typing
                // continues after the existing text.
                evSetpwd.setSelection(evSetpwd.getText().length());

                break;
            case R.id.iv_clear_two:
                evSetpwdTwo.setText("");
                break;
            case R.id.tv_yincang_two:
                if (isShowTwo) {
                    //隐藏密码
                    isShowTwo = false;
                    tvYincangTwo.setText("显示");
                    evSetpwdTwo.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    //显示密码
                    isShowTwo = true;
                    tvYincangTwo.setText("隐藏");
                    evSetpwdTwo.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                evSetpwdTwo.setSelection(evSetpwdTwo.getText().length());

                break;
            case R.id.tv_sure:
                long currentTimeMillis = System.currentTimeMillis();
                // With lastClickTime 0, a tap at 10000 ms passes and is recorded; a tap at 12000
                // ms (2000 later) is dropped; a tap at 13001 ms passes. The time is recorded even
                // if validation then fails.
                if (currentTimeMillis - lastClickTime > 3000) {
                    lastClickTime = currentTimeMillis;
                } else {
                    return;
                }

                // Both values are trimmed before checking, so the match test compares trimmed
                // text; StringUtils.isPwd decides validity, and its failure toast asks for 6-16
                // characters.
                String pwd = evSetpwd.getText().toString().trim();
                String pwdTwo = evSetpwdTwo.getText().toString().trim();
                if (!StringUtils.isPwd(pwd)) {
                    ToastUtils.showShortToast("请输入6-16位新密码");
                } else if (!pwd.equals(pwdTwo)) {
                    ToastUtils.showShortToast("两次输入的密码不一致，请重新输入");
                } else {
                    // The phone read from the intent, possibly null, is sent together with the
                    // trimmed password.
                    getP().requestResetPassword(this, phone, pwd);
                }
                break;
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        String sFirst = evSetpwd.getText().toString();
        String sSecond = evSetpwdTwo.getText().toString();
        // Uses untrimmed lengths, so six spaces would count; for example, lengths 6 and 5 keep the
        // button disabled. Full validation still happens on the tap.
        if (sFirst.length() >= 6 && sSecond.length() >= 6) {
            tvSure.setEnabled(true);
        } else {
            tvSure.setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy so that the keyboard's hold on this activity is released
        // while it is still intact.
        KeyboardUtils.fixSoftInputLeaks(this);
        super.onDestroy();
    }
}
