/*
 * Runs the account sign-up form: phone, SMS code, password, an optional nickname and inviter
 * phone, and an agreement checkbox. Edits to the phone, code and password fields, and changes to
 * the checkbox, recompute whether the register button is enabled, using the presenter's isCanNext
 * check. Button clicks go through onClick, which either requests an SMS code or validates the form
 * and hands it to the presenter. The presenter answers through getYzmResult, registResult or
 * showErrorView. A successful sign-up stores the returned token and host, then moves on to inviter
 * binding and closes this screen.
 */
package com.dorvoria.solbenix.activity.login_regist;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.utils.KeyboardUtils;
import com.dorvoria.baselibs.utils.RxTimer;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.WebViewActivity;
import com.dorvoria.solbenix.base.BaseActivity;
import com.dorvoria.solbenix.contract.login_regist.RegistContract;
import com.dorvoria.solbenix.entity.login_regist.TokenEntity;
import com.dorvoria.solbenix.presenter.login_regist.RegistPresenter;
import com.dorvoria.solbenix.utils.StringUtils;
import com.tendcloud.dot.DotOnCheckedChangeListener;

import io.reactivex.rxjava3.core.ObservableTransformer;

import java.util.HashMap;

/**
 * 注册账号页面
 **/

public class RegistActivity extends BaseActivity<RegistContract.View, RegistContract.Presenter>
        implements RegistContract.View, TextWatcher {
    int _talking_data_codeless_plugin_modified;
    @BindView(R.id.title_bar)
    HeaderBarView titleBar;
    @BindView(R.id.tv_zhuece)
    TextView tvZhuece;
    @BindView(R.id.ev_phone)
    EditText evPhone;
    @BindView(R.id.tv_line1)
    TextView tvLine1;
    @BindView(R.id.ev_yanzm)
    EditText evYanzm;
    @BindView(R.id.tv_getyam)
    TextView tvGetyam;
    @BindView(R.id.tv_line2)
    TextView tvLine2;
    @BindView(R.id.tv_yincang)
    TextView tvYincang;
    @BindView(R.id.tv_line3)
    TextView tvLine3;
    @BindView(R.id.ev_name)
    EditText evName;
    @BindView(R.id.tv_line4)
    TextView tvLine4;
    @BindView(R.id.ev_yaoqingren_phone)
    EditText evYaoqingrenPhone;
    @BindView(R.id.tv_line5)
    TextView tvLine5;
    @BindView(R.id.cb_xieyi)
    CheckBox cbXieyi;
    @BindView(R.id.tv_xieyi1)
    TextView tvXieyi1;
    @BindView(R.id.tv_regist_xieyi)
    TextView tvRegistXieyi;
    @BindView(R.id.tv_he)
    TextView tvHe;
    @BindView(R.id.tv_regist_zhengce)
    TextView tvRegistZhengce;
    @BindView(R.id.tv_regist)
    TextView tvRegist;
    @BindView(R.id.ev_repassword)
    EditText evRepassword;
    /**
     * Drives the resend countdown after a code is sent; it is cancelled and cleared in onDestroy.
     */
    private RxTimer rxTimer;

    //是否显示密码
    private boolean isShow = false;

    @Override
    public int getLayoutId() {
        return R.layout.loginandregist_regist;
    }

    @Override
    public RegistContract.Presenter createPresenter() {
        return new RegistPresenter(this);
    }

    @Override
    public RegistContract.View createView() {
        return this;
    }

    @Override
    public void init() {
        // Created here because getYzmResult uses the timer without a null check.
        rxTimer = new RxTimer();
        // Only these three fields are watched, so the nickname and inviter fields never affect
        // whether the register button is enabled.
        evPhone.addTextChangedListener(this);
        evYanzm.addTextChangedListener(this);
        evRepassword.addTextChangedListener(this);
        // The checkbox has no case in onClick; its state reaches the button through this
        // checked-change listener.
        cbXieyi.setOnCheckedChangeListener(DotOnCheckedChangeListener.getOnCheckChangeListener((buttonView, isChecked) -> {
            refreshNextButton();
        }));
    }

    /**
     * Enables the register button only when the presenter accepts phone, code and password and the
     * agreement box is checked. For example, valid fields with the box unchecked leave it
     * disabled.
     */
    private void refreshNextButton() {
        String phone = evPhone.getText().toString();
        String y = evYanzm.getText().toString();
        String y2 = evRepassword.getText().toString();
        boolean canNext = getPresenter().isCanNext(phone, y, y2);
        if (canNext && cbXieyi.isChecked()) {
            tvRegist.setEnabled(true);
        } else {
            tvRegist.setEnabled(false);
        }
    }


    @OnClick({R.id.tv_getyam, R.id.tv_yincang, R.id.cb_xieyi, R.id.tv_regist,
            R.id.tv_regist_xieyi, R.id.tv_regist_zhengce
    })
    public void onClick(final View v) {
        switch (v.getId()) {
            // Only checks that a trimmed phone number is present; its format is not checked before
            // the code is requested.
            case R.id.tv_getyam:
                //获取验证码
                String pp = evPhone.getText().toString().trim();
                if (StringUtils.isEmpty(pp)) {
                    ToastUtils.showShortToast("请输入手机号");
                    return;
                }
                HashMap<String, String> stringStringHashMap = new HashMap<>();
                stringStringHashMap.put("mobile", pp);
                stringStringHashMap.put("captcha", "");
                getPresenter().getYzm(stringStringHashMap, false, false);
                break;
            case R.id.tv_yincang:
                // When isShow is false the password is masked and the toggle reads 显示; each click
                // flips both the masking and the label.
                if (isShow) {
                    isShow = false;
                    tvYincang.setText("显示");
                    evRepassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    isShow = true;
                    tvYincang.setText("隐藏");
                    evRepassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
            // The checks run in a fixed order and stop at the first failure with its own toast:
            // empty phone, non-numeric phone, password rejected by isPwd, empty code, then an
            // unchecked agreement.
            case R.id.tv_regist:
                //注册账号
                String phone = evPhone.getText().toString().trim();
                if (StringUtils.isEmpty(phone)) {
                    ToastUtils.showShortToast("请输入手机号");
                    return;
                }
                if (!StringUtils.isNumeric(phone)) {
                    ToastUtils.showShortToast("请输入正确的手机号");
                    return;
                }
                String pwd = evRepassword.getText().toString().trim();
                if (!StringUtils.isPwd(pwd)) {
                    ToastUtils.showShortToast("请输入6-16位密码");
                    return;
                }
                String yz = evYanzm.getText().toString().trim();
                if (StringUtils.isEmpty(yz)) {
                    ToastUtils.showShortToast("请输入验证码");
                    return;
                }
                if (!cbXieyi.isChecked()) {
                    ToastUtils.showShortToast("请阅读并同意《服务协议》和《隐私政策》");
                    return;
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("mobile", phone);
                map.put("password", pwd);
                map.put("captcha", yz);
                // Nickname and inviter phone are optional and are sent as trimmed text, which may
                // be empty.
                map.put("nickname", evName.getText().toString().trim());
                map.put("invite_user_mobile", evYaoqingrenPhone.getText().toString().trim());
                map.put("register_from", "Android");
                getPresenter().regist(map, true, false);
                break;
            case R.id.tv_regist_xieyi:
                WebViewActivity.launcher(Utils.getContext(), "服务协议", "https://m.service.example/static/register.html");
                break;
            case R.id.tv_regist_zhengce:
                WebViewActivity.launcher(Utils.getContext(), "隐私政策", "https://m.service.example/static/user_agreement.html");
                break;
        }
    }

    @Override
    public void registResult(TokenEntity entity) {
        // Token and API host are saved before leaving; finish() then drops the sign-up page from
        // the back stack once inviter binding is open.
        CacheHelper.getInstance().setToken(entity.getToken());
        CacheHelper.getInstance().setApiHost(entity.getHost());
        startActivity(new Intent(Utils.getContext(), BindInviterActivity.class));
        finish();
    }

    @Override
    public void getYzmResult(Object o) {
        // The toast shows even if the page is already gone; the checks below then stop before any
        // view or the timer is touched.
        ToastUtils.showShortToast("验证码已发送");
        if (isDestroyed()) return;
        if (tvGetyam == null) return;
        tvGetyam.setEnabled(false);
        // Each tick with value n other than 1 shows n-1 seconds, so 61 shows 60 and 2 shows 1. A
        // tick of 1 re-enables the button with the retry label.
        rxTimer.intervalRange(61L, number -> {
            // Ignores ticks that arrive after the views have been unbound.
            if (tvGetyam == null) return;

            if (number == 1L) {
                tvGetyam.setEnabled(true);
                tvGetyam.setText("重新获取");
            } else {
                tvGetyam.setText((number - 1L) + "秒后重新获取");
            }

        });
    }

    @Override
    public void showErrorView(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Lets the presenter tie its streams to this activity's lifecycle through the base class
        // binding.
        return this.bindToLifecycle();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every keystroke in any of the three watched fields.
        refreshNextButton();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Required by the contract but not used on this screen.
     */
    @Override
    public void kaitongVipResult(TokenEntity entity) {

    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy stops the countdown ticks once the activity is going
        // away.
        if (rxTimer != null) {
            rxTimer.cancel();
            rxTimer = null;
        }
        KeyboardUtils.fixSoftInputLeaks(this);
        super.onDestroy();
    }
}
