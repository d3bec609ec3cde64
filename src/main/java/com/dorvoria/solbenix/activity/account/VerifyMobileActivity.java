/*
 * Verifies the user's stored mobile number with an SMS code, either to confirm an account logout
 * or to start changing the number. The "type" extra picks the mode, and CacheHelper supplies the
 * number. Tapping the get-code button sends a request through VerifyMobilePresenter; on success
 * sendCodeSucceed focuses the input and runs a countdown on the button. The next button sends the
 * typed code, and verifyCodeSucceed then either returns it as a result or opens the new-mobile
 * screen.
 */
package com.dorvoria.solbenix.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.utils.KeyboardUtils;
import com.dorvoria.baselibs.utils.RxTimer;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.baselibs.widget.EmojiInputFilter;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.presenter.account.VerifyMobilePresenter;
import com.dorvoria.skin.bean.ActionEntity;

public class VerifyMobileActivity extends XActivity<VerifyMobilePresenter> implements HeaderBarView.onViewClick, TextWatcher {

    @BindView(R.id.head_bar)
    HeaderBarView headBar;
    @BindView(R.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R.id.tv_verify_mobile)
    TextView tvVerifyMobile;
    @BindView(R.id.cet_code)
    EditText cetCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.ctv_next)
    TextView ctvNext;

    /**
     * Cached user loaded once in initData; when it or its user_top is null, initView stops early
     * and OnClick ignores both buttons.
     */
    private UserProfileEntity profileEntity;
    /**
     * Mode read from the "type" extra: 0, also the default when the extra is missing, means logout
     * confirmation; any other value means changing the mobile number.
     */
    private int type;
    /**
     * Created only when a profile is present, and only the send-code path uses it; that path is
     * reachable only with a profile, and onDestroy checks for null.
     */
    private RxTimer rxTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_verify_mobile;
    }

    @Override
    public VerifyMobilePresenter newP() {
        return new VerifyMobilePresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        RxBus.get().register(this);

        // The mode and profile are read before initView, which depends on both.
        type = getIntent().getIntExtra("type", 0);
        profileEntity = CacheHelper.getInstance().getUser();
        initView();
        addListener();
    }

    private void initView() {
        if (type == 0) {
            tvSubTitle.setText(getString(R.string.string_logout_account));
        } else {
            tvSubTitle.setText(getString(R.string.string_modify_mobile));
            // In change-number mode the next button gets its own confirm label; logout mode keeps
            // the layout's text.
            ctvNext.setText("确认");
        }
        if (profileEntity == null || profileEntity.getUser_top() == null) {
            // Without a profile, the phone label, input filters and timer are all left unset.
            return;
        }
        String phone = StringUtils.settingPhone(profileEntity.getUser_top().getMobile());
        tvVerifyMobile.setText(getString(R.string.string_verify_mobile, phone));
        // Input is capped at 11 characters and passed through EmojiInputFilter.
        cetCode.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(11)
                , new EmojiInputFilter()
        });

        rxTimer = new RxTimer();
    }

    private void addListener() {
        cetCode.addTextChangedListener(this);
    }

    /**
     * 发送验证码成功
     */
    public void sendCodeSucceed() {
        ToastUtils.showShortToast("发送成功");
        // Guards against a reply that arrives after the views have been released.
        if (tvGetCode == null || cetCode == null) return;

        // Focus and keyboard are deferred by 100 ms through the button's message queue rather than
        // applied immediately.
        tvGetCode.postDelayed(()->{
            cetCode.requestFocus();
            KeyboardUtils.showKeyboard(this);
        }, 100);
        tvGetCode.setEnabled(false);
        // With count 61, a callback value of 1 re-enables the button and shows the retry text; any
        // other value l shows l − 1, so l = 61 reads as 60 seconds.
        rxTimer.intervalRange(61, l -> {
            if (tvGetCode == null) return;
            if (l == 1) {
                tvGetCode.setEnabled(true);
                tvGetCode.setText("重新获取");
            } else {
                tvGetCode.setText((l - 1) + "秒后重新获取");
            }
        });
    }

    /**
     * 效验验证码成功
     */
    public void verifyCodeSucceed(String code) {
        // In logout mode the code is returned to the caller with RESULT_OK, REFRESH_PHONE is
        // broadcast on RxBus and the screen closes; in the other mode the next screen opens and
        // this one stays.
        if (type == 0) {
            Intent intent = new Intent();
            intent.putExtra("data", code);
            setResult(Activity.RESULT_OK, intent);
            RxBus.get().post(new ActionEntity(Constant.REFRESH_PHONE));
            finish();
        } else {
            startActivity(new Intent(Utils.getContext(), SetNewMobileActivity.class));
        }

    }

    public void showErrorView(String message) {
        ToastUtils.showShortToast(message);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the countdown from updating the button after the screen is destroyed.
        if (rxTimer != null) {
            rxTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void leftClick(View view) {
        finish();
    }

    @Override
    public void rightClick(View view) {

    }

    @Override
    public void rightLeftClick(View view) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (ctvNext == null) return;
        // The next button is enabled from four characters; for example 3 typed characters leave it
        // disabled and 4 enable it, up to the 11-character cap.
        ctvNext.setEnabled(s.length() >= 4);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @OnClick({R.id.tv_get_code, R.id.ctv_next})
    public void OnClick(View view) {
        // Both buttons do nothing without a cached mobile number, which also keeps the send-code
        // path away from a null timer.
        if (profileEntity == null || profileEntity.getUser_top() == null) return;
        String phone = profileEntity.getUser_top().getMobile();
        switch (view.getId()) {
            case R.id.tv_get_code:
                getP().requestSendCode(this, phone);
                break;
            case R.id.ctv_next:
                // The code is sent as typed; length is checked only through the enable rule in
                // onTextChanged.
                String verifyCode = cetCode.getText().toString();
                getP().requestVerifyCode(this, phone, verifyCode);
                break;
        }
    }
}
