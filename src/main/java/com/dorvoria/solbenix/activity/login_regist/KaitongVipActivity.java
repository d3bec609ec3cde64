/*
 * Drives a form where the user enters a phone number, a verification code, a password and a
 * nickname, and submits them through KaitongVipPresenter. The submission also carries the mobile
 * number of the cached user's user_top. After every edit the presenter is asked whether submission
 * is allowed, and the commit button is enabled or disabled to match. Asking for a code disables
 * the send button until getYzmResult's countdown ends, showErrorView runs, or onStop restores it.
 * RxTimer drives that countdown and onStop cancels it.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.utils.KeyboardUtils;
import com.dorvoria.baselibs.utils.RxTimer;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.widget.SpaceFilter;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.login_regist.TokenEntity;
import com.dorvoria.solbenix.presenter.login_regist.KaitongVipPresenter;
import com.dorvoria.solbenix.utils.TCAgentHelper;

import java.util.HashMap;

public class KaitongVipActivity extends XActivity<KaitongVipPresenter>
        implements HeaderBarView.onViewClick, TextWatcher{

    @BindView(R.id.title_bar)
    HeaderBarView titleBar;
    @BindView(R.id.ev_phone)
    EditText evPhone;
    @BindView(R.id.ev_yanzm)
    EditText evYanzm;
    @BindView(R.id.tv_send_code)
    TextView tvGetyam;
    @BindView(R.id.ev_repassword)
    EditText evRepassword;
    @BindView(R.id.tv_yincang)
    TextView tvYincang;
    @BindView(R.id.ev_name)
    EditText evName;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    /**
     * Whether the password is shown as plain text; it starts false, so the first tap on tv_yincang
     * reveals it.
     */
    private boolean isShow = false;
    /**
     * Runs the resend countdown: initData creates it, onStop cancels and nulls it, and
     * getYzmResult creates a new one if it is null.
     */
    private RxTimer rxTimer;
    /**
     * Cached user, read once in initData; its user_top mobile is sent as invite_user_mobile, and
     * if it is null the commit path stops without a message.
     */
    private UserProfileEntity profileEntity;

    @Override
    public KaitongVipPresenter newP() {
        return new KaitongVipPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.kaitong_vip;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setOnViewClick(this);
        // Only the password field gets SpaceFilter; the other fields take input unfiltered.
        evRepassword.setFilters(new InputFilter[]{new SpaceFilter()});
        // The activity watches all four fields, so an edit in any of them goes through
        // onTextChanged and re-checks the commit button.
        evYanzm.addTextChangedListener(this);
        evPhone.addTextChangedListener(this);
        evRepassword.addTextChangedListener(this);
        evName.addTextChangedListener(this);

        profileEntity = CacheHelper.getInstance().getUser();

        rxTimer = new RxTimer();

        TCAgentHelper.getInstance().openVIPPage();
    }

    @Override
    public void leftClick(View view) {
        finish();
    }

    /**
     * One handler serves all three buttons; the view binding routes each of their clicks here
     * through a debouncing listener.
     */
    @OnClick({R.id.tv_commit, R.id.tv_send_code, R.id.tv_yincang})
    public void onViewClicked(View view) {
        HashMap<String, String> params;
        switch (view.getId()) {
            case R.id.tv_commit:
                // Checks run in order: phone, phone digits, password, code, nickname. The first
                // failure shows its toast and returns, so one tap gives at most one message.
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
                    ToastUtils.showShortToast("请输入6-16位含字母或数字或下划线的密码");
                    return;
                }
                String yam = evYanzm.getText().toString().trim();
                if (StringUtils.isEmpty(yam)) {
                    ToastUtils.showShortToast("请输入验证码");
                    return;
                }
                String name = evName.getText().toString().trim();
                if (StringUtils.isEmpty(name)) {
                    ToastUtils.showShortToast("请输入会员昵称");
                    return;
                }
                // Without a cached user there is no inviter mobile, so the request is dropped
                // silently after all field checks pass.
                if(profileEntity==null){
                    return;
                }
                // The map is built only after every check passes, so no request leaves with a
                // missing field.
                params = new HashMap<>();
                params.put("mobile", phone);
                params.put("password", pwd);
                params.put("captcha", yam);
                params.put("nickname", name);
                params.put("invite_user_mobile", profileEntity.getUser_top().getMobile());
                params.put("register_from", "Android");

                getP().kaitongVip(params);
                break;
            case R.id.tv_send_code:
                phone = evPhone.getText().toString().trim();
                if (StringUtils.isEmpty(phone)) {
                    ToastUtils.showShortToast("请输入手机号");
                    return;
                }
                // Disabled before the request so repeated taps cannot send it twice.
                tvGetyam.setEnabled(false);
                params = new HashMap<>();
                params.put("mobile", phone);
                // The code request sends an empty captcha value alongside the phone.
                params.put("captcha", "");
                getP().getYzm(params);
                break;
            case R.id.tv_yincang:
                // Each tap flips between masked and plain text and sets the label to the opposite
                // action.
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
        }
    }

    @Override
    public void rightClick(View view) {

    }

    @Override
    public void rightLeftClick(View view) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String phone = evPhone.getText().toString();
        String yzm = evYanzm.getText().toString();
        String pwd = evRepassword.getText().toString();
        String name = evName.getText().toString();
        boolean canCommit = getP().isCanSubmit(phone, yzm, pwd, name);
        tvCommit.setEnabled(canCommit);
    }

    /**
     * On success a toast is shown and the screen closes.
     */
    public void kaitongVipResult(TokenEntity data) {
        ToastUtils.showShortToast("开通成功");
        finish();
    }

    public void registResult(TokenEntity data) {

    }

    /**
     * Shows a toast, then starts a countdown that relabels the send button on each tick and
     * re-enables it at the end.
     */
    public void getYzmResult(Object data) {
        ToastUtils.showShortToast("验证码已发送");
        if (rxTimer == null) {
            rxTimer = new RxTimer();
        }
        // Countdown before the code can be requested again
        rxTimer.intervalRange(61L, tick -> {
            // A tick can arrive after unbind has set the views to null, so it is ignored then.
            if (tvGetyam == null) return;
            // Tick value 1 ends the countdown. Any other value n shows n minus 1; for example, a
            // tick of 5 shows 4 followed by the seconds suffix.
            if (tick == 1) {
                tvGetyam.setEnabled(true);
                tvGetyam.setText("重新获取");
            } else {
                tvGetyam.setText((tick - 1) + "秒后重新获取");
            }
        });
    }

    public void showErrorView(String msg) {
        ToastUtils.showShortToast(msg);
        // Re-enables the send button so a failed code request can be retried; the commit button is
        // left as it is.
        if (!tvGetyam.isEnabled()) {
            tvGetyam.setEnabled(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling and nulling stops a countdown from running while the screen is stopped. The
        // button is reset because no further tick would enable it; getYzmResult makes a new timer
        // when one is needed.
        if (rxTimer != null) {
            rxTimer.cancel();
            rxTimer = null;
            tvGetyam.setEnabled(true);
            tvGetyam.setText("重新获取");
        }
        // Runs on every stop, whether or not a countdown was active.
        KeyboardUtils.fixSoftInputLeaks(KaitongVipActivity.this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
