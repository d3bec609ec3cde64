/*
 * Runs the phone-and-password sign-in screen and routes the user to the agreement pages, password
 * reset and registration. initData reads the caller's from and type extras, sets up views and
 * listeners, and then opens LoginCodePassActivity on top at once. A change in either field
 * re-decides whether the login button is enabled. Tapping it checks the input and the agreement
 * checkbox before the mobile number and password go to the presenter. getUserProfile passes a
 * profile to the presenter to cache, and saveSucceed posts a login refresh and then either opens
 * the home tab or returns RESULT_OK, depending on the type extra.
 */
package com.dorvoria.solbenix.activity.login_regist;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.entity.RefreshActionEntity;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.KeyboardUtils;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.widget.SpaceFilter;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.MainActivity;
import com.dorvoria.solbenix.activity.WebActivity;
import com.dorvoria.solbenix.core.AccountMgr;
import com.dorvoria.solbenix.presenter.login_regist.LoginPresenter;
import com.dorvoria.solbenix.utils.TCAgentHelper;

import java.util.HashMap;

public class LoginActivity extends XActivity<LoginPresenter> implements HeaderBarView.onViewClick, TextWatcher {
    /** "true" while ZhanhaoguanliActivity adds an account through this screen */
    public static String FROM_ZHGL = "false";

    @BindView(R.id.title_bar)
    HeaderBarView titleBar;
    @BindView(R.id.ev_phone)
    EditText evPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_xianshi)
    TextView tvXianshi;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.tv_user_agreement)
    TextView tvUserAgreement;
    @BindView(R.id.tv_privacy_policy)
    TextView tvPrivacyPolicy;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_regist)
    TextView tvRegist;


    /**
     * Where the screen was opened from; it defaults to normal, and only api_intercept marks the
     * account token as expired.
     */
    private String from;
    /**
     * Mirrors the agreement checkbox, and login is refused while it is false.
     */
    private boolean isAgree;
    /**
     * Whether the password is shown as plain text; it starts hidden.
     */
    private boolean isShow = false;
    /**
     * Taken from the boolean extra type, false by default. When true, back just closes and a
     * successful login opens the home tab. When false, back opens the home tab and a successful
     * login returns RESULT_OK.
     */
    private boolean isNotForce;

    @Override
    public LoginPresenter newP() {
        return new LoginPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.loginandregist_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        from = getIntent().getStringExtra("from");
        isNotForce = getIntent().getBooleanExtra("type", false);
        if (TextUtils.isEmpty(from)) {
            from = "normal";
        }
        initView();
        addListener();
        // Started on every launch right after setup, so this screen opens above the password form.
        startActivity(new Intent(this, LoginCodePassActivity.class));
    }

    private void initView() {
        // Set before the null guard, so the token flag is updated even when the agreement views
        // are absent.
        AccountMgr.getInstance().setTokenExpired(TextUtils.equals(from, "api_intercept"));
        if(tvUserAgreement == null || tvPrivacyPolicy == null){
            return;
        }
        //设置下划线
        tvUserAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        //抗锯齿
        tvUserAgreement.getPaint().setAntiAlias(true);
        //设置下划线
        tvPrivacyPolicy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        //抗锯齿
        tvPrivacyPolicy.getPaint().setAntiAlias(true);
    }

    private void addListener() {
        titleBar.setOnViewClick(this);
        evPhone.addTextChangedListener(this);
        // Only the password field gets SpaceFilter; the phone field has no input filter.
        etPassword.setFilters(new InputFilter[]{new SpaceFilter()});
        etPassword.addTextChangedListener(this);
        cbAgreement.setOnCheckedChangeListener((buttonView, isChecked) -> isAgree = isChecked);
        TCAgentHelper.getInstance().openSignInPage();
    }


    @Override
    public void leftClick(View view) {
        onBackPressed();
    }

    @Override
    public void rightLeftClick(View view) {

    }

    @Override
    public void rightClick(View view) {

    }


    @OnClick({R.id.tv_xianshi, R.id.tv_user_agreement, R.id.tv_privacy_policy, R.id.tv_forget_pwd, R.id.tv_login,
            R.id.tv_regist})
    public void onClick(View view) {
        // All six buttons share this gate, and a click is handled only when
        // FastClickHelper.isFastClick() returns true.
        if (!FastClickHelper.isFastClick()) {
            return;
        }
        String phone, pwd;
        switch (view.getId()) {
            case R.id.tv_xianshi: //显示密码
                // Each tap flips between the password mask and plain text and swaps the label to
                // match, so isShow always reflects what is on screen.
                if (isShow) {
                    isShow = false;
                    tvXianshi.setText("显示");
                    //设置成密码样式
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    isShow = true;
                    tvXianshi.setText("隐藏");
                    //显示明文
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
            case R.id.tv_user_agreement:
                toWebActivity("https://m.app.example/static/register.html");
                break;
            case R.id.tv_privacy_policy:
                toWebActivity("https://m.app.example/static/user_agreement.html");
                break;
            case R.id.tv_forget_pwd:
                startActivity(new Intent(Utils.getContext(), ForgetPwdOneActivity.class));
                break;
            case R.id.tv_login:
                // The button is enabled based on untrimmed text, so these checks on trimmed values
                // still reject a phone field that holds only spaces.
                phone = evPhone.getText().toString().trim();
                if (StringUtils.isEmpty(phone)) {
                    ToastUtils.showShortToast("请输入手机号");
                    return;
                }
                pwd = etPassword.getText().toString().trim();
                if (StringUtils.isEmpty(pwd)) {
                    ToastUtils.showShortToast("请输入密码");
                    return;
                }
                // Checked last, so a missing-field message takes priority over the agreement
                // message.
                if (!isAgree) {
                    ToastUtils.showShortToast("请先阅读并同意相关协议");
                    return;
                }
                KeyboardUtils.hideKeyboard(this);
                HashMap<String, String> params = new HashMap<>();
                params.put("mobile", phone);
                params.put("password", pwd);
                params.put("captcha", "");
                getP().requestLogin(params);
                break;
            case R.id.tv_regist:
                startActivity(new Intent(Utils.getContext(), RegisterActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both fields share this watcher, so a change in either one re-checks both. The password
        // needs at least 6 characters: 12345 keeps the button disabled, while 123456 enables it
        // once a phone number is present.
        String phone = evPhone.getText().toString();
        String pwd = etPassword.getText().toString();
        if (StringUtils.isEmpty(phone) || pwd.length() < 6) {
            tvLogin.setEnabled(false);
        } else {
            tvLogin.setEnabled(true);
        }
    }

    /**
     * Only forwards the profile to the presenter for caching; navigation takes place in
     * saveSucceed.
     */
    public void getUserProfile(UserProfileEntity profileEntity) {
        getP().saveUserToCache(profileEntity);
    }

    public void saveSucceed() {
        // The login refresh event is posted before any navigation or finish.
        RxBus.get().post(new RefreshActionEntity(Constant.REFRESH_ACTION_LOGIN));

        if (isNotForce){
            Intent intent = new Intent(Utils.getContext(), MainActivity.class);
            intent.putExtra("position", Constant.TAB_HOME);
            startActivity(intent);
        }else {
            setResult(RESULT_OK);
        }

        finish();
    }

    private void toWebActivity(String url) {
        Intent intent = new Intent(Utils.getContext(), WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("external_links", true);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Follows the same isNotForce split as saveSucceed. Back either closes this screen or
        // opens MainActivity's home tab, and in the second case this screen is not finished here.
        if(isNotForce){
            finish();
        }
        else {
            Intent intent = new Intent(Utils.getContext(), MainActivity.class);
            intent.putExtra("position", Constant.TAB_HOME);
            startActivity(intent);
        }
    }

    public void showErrorView(String errorStr) {
        // tvLogin is null once the bindings are cleared, so an error that arrives after unbind
        // shows nothing.
        if(tvLogin == null){
            return;
        }
        // Posting through the view queues the toast on the main thread, whichever thread calls
        // this.
        tvLogin.post(() -> ToastUtils.showShortToast(errorStr));
    }

    @Override
    protected void onDestroy() {
        // Hidden before super.onDestroy, so the keyboard does not stay open after the screen
        // closes.
        KeyboardUtils.hideKeyboard(this);
        super.onDestroy();
    }
}
