/*
 * Links a phone number to a WeChat sign-in using an SMS code, then either returns to the caller or
 * opens the home tab. tvGetCode sends the typed number to the presenter for a code, and on success
 * sendRegisterCodeSucceed disables the button and runs a countdown on rxTimer. tvSure validates
 * the phone and code and sends a login request with the unionid and openid from the launching
 * intent. Results come back through the public methods: getUserProfile saves the profile,
 * saveSucceed finishes the flow, and startBindInviter moves on to the inviter screen. rxTimer is
 * created in initData and cancelled in onDestroy.
 */
package com.dorvoria.solbenix.activity.login_regist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.entity.RefreshActionEntity;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.utils.AppManager;
import com.dorvoria.baselibs.utils.KLog;
import com.dorvoria.baselibs.utils.KeyboardUtils;
import com.dorvoria.baselibs.utils.RxTimer;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.baselibs.widget.AutoSeparateTextWatcher;
import com.dorvoria.baselibs.widget.CustomClearEditText;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.MainActivity;
import com.dorvoria.solbenix.presenter.account.BindPhonePresenter;

import java.util.HashMap;

public class BindPhoneActivity extends XActivity<BindPhonePresenter> implements CustomClearEditText.OnEditListener {

    @BindView(R.id.edBindPhone)
    CustomClearEditText edBindPhone;
    @BindView(R.id.title_bar)
    HeaderBarView titleBar;
    @BindView(R.id.edCode)
    CustomClearEditText edCode;
    @BindView(R.id.tv_line1)
    TextView tv_line1;
    @BindView(R.id.tvSure)
    TextView tvSure;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.tv_line2)
    TextView tv_line2;
    //需要调整绑定手机号
    private boolean isChangeUser;
    /**
     * Created in initData, so sendRegisterCodeSucceed relies on initData having run first;
     * cancelled and nulled in onDestroy so no countdown tick outlives the screen.
     */
    private RxTimer rxTimer;

    @Override
    public BindPhonePresenter newP() {
        return new BindPhonePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bindphone;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        edBindPhone.setKeyboardShow(this);
        edCode.setKeyboardShow(this);
        edCode.setOnEditListener(this);
        edBindPhone.setOnEditListener(this);
        isChangeUser = getIntent().getBooleanExtra("type", false);
        rxTimer = new RxTimer();
        // Only the phone field gets the separator watcher, so only phone reads need spaces
        // removed.
        AutoSeparateTextWatcher.bindEditAutoSeparate(edBindPhone);
        KLog.e(isChangeUser);
    }

    @OnClick({R.id.tvSure, R.id.tvGetCode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSure:
                // Spaces are stripped before the numeric check, so the formatting separators do
                // not make a valid number fail it.
                String phone = edBindPhone.getText().toString().trim().replaceAll(" ", "");
                if (StringUtils.isEmpty(phone)) {
                    ToastUtils.showShortToast("请输入手机号");
                    return;
                }
                if (!StringUtils.isNumeric(phone)) {
                    ToastUtils.showShortToast("请输入正确的手机号");
                    return;
                }
                String code = edCode.getText().toString().trim();
                if (StringUtils.isEmpty(code)) {
                    ToastUtils.showShortToast("请输入验证码");
                    return;
                }
                KeyboardUtils.hideKeyboard(this);
                HashMap<String, String> map = new HashMap<>();
                map.put("mobile", phone);
                map.put("captcha", code);
                // getStringExtra gives null when the extra is missing, and HashMap accepts that
                // null as a value.
                map.put("unionid", getIntent().getStringExtra("unionid"));
                map.put("openid", getIntent().getStringExtra("openid"));
                map.put("login_way", "wechat");
                getP().requestLogin(map);
                break;
            case R.id.tvGetCode:
                // This read removes spaces but does not trim, unlike the read in the tvSure
                // branch.
                String codePhone = edBindPhone.getText().toString().replaceAll(" ", "");
                if (StringUtils.isEmpty(codePhone)) {
                    ToastUtils.showShortToast("请输入手机号");
                    return;
                }
                getP().requestRegisterCode(codePhone);
                break;
            default:
                break;
        }
    }

    @Override
    public void onTextChanged(String s) {

    }

    @Override
    protected void onDestroy() {
        if (rxTimer != null) {
            rxTimer.cancel();
            rxTimer = null;
        }
        KeyboardUtils.fixSoftInputLeaks(this);//解决虚拟键盘内存泄漏
        super.onDestroy();
    }

    public void getUserProfile(UserProfileEntity profileEntity) {
        // Removes the login screen from the stack before saving, so neither exit in saveSucceed
        // leads back to it.
        AppManager.getAppManager().finishActivity(LoginCodePassActivity.class);
        getP().saveUserToCache(profileEntity);
    }

    public void saveSucceed() {
        RxBus.get().post(new RefreshActionEntity(Constant.REFRESH_ACTION_LOGIN));
        // Even on this early exit, the refresh event above has already been posted.
        if (isChangeUser) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        Intent intent = new Intent(Utils.getContext(), MainActivity.class);
        intent.putExtra("position", Constant.TAB_HOME);
        startActivity(intent);
        finish();
    }

    public void showErrorView(String msg) {
        // tvSure is null once the views are unbound, so no toast is shown after that point.
        if (tvSure == null) return;
        ToastUtils.showShortToast(msg);
    }

    public void sendRegisterCodeSucceed() {
        ToastUtils.showShortToast("验证码已发送");
        // The toast is still shown, but no countdown starts once the activity is destroyed.
        if (isDestroyed()) return;
        if (tvGetCode != null) {
            // Disabled for the whole countdown so another code cannot be requested until the tick
            // with time 1 enables it again.
            tvGetCode.setEnabled(false);
            // Each tick shows time minus one, so a tick with time 30 reads "29秒后重新获取"; the tick
            // with time 1 restores the enabled "重新获取" state and dark text.
            rxTimer.intervalRange(61, time -> {
                // Ticks can arrive after the views are unbound, so a null button ends the tick
                // without doing anything.
                if (tvGetCode == null) return;
                if (time == 1) {
                    tvGetCode.setEnabled(true);
                    tvGetCode.setText("重新获取");
                    tvGetCode.setTextColor(getResources().getColor(R.color.color_0A0A0A));
                } else {
                    tvGetCode.setText((time - 1) + "秒后重新获取");
                    tvGetCode.setTextColor(getResources().getColor(R.color.color_CCCCCC));
                }
            });
        }
    }

    public void startBindInviter() {
        startActivity(new Intent(this, BindInviterActivity.class));
        // Finishing here means back from the inviter screen does not return to phone binding.
        finish();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focus changes arriving after the views are unbound are ignored.
        if (tv_line1 == null || tv_line2 == null) return;
        switch (v.getId()) {
            case R.id.edBindPhone:
                if (hasFocus) {
                    tv_line1.setBackgroundColor(getResources().getColor(R.color.color_0A0A0A));
                }else{
                    tv_line1.setBackgroundColor(getResources().getColor(R.color.color_E6E6E6));
                }
                break;
            case R.id.edCode:
                if (hasFocus) {
                    tv_line2.setBackgroundColor(getResources().getColor(R.color.color_0A0A0A));
                }else{
                    tv_line2.setBackgroundColor(getResources().getColor(R.color.color_E6E6E6));
                }
                break;
            default:
                break;
        }
    }

}
