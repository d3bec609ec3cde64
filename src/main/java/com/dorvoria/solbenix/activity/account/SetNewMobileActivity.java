/*
 * Lets the user replace the account's mobile number with a new 11-character number confirmed by an
 * SMS code. Network work is delegated to ModifyMobilePresenter, which answers through
 * sendCodeSucceed, modifyMobileSucceed and showErrorView. Both inputs report edits to
 * onTextChanged, which keeps the confirm button enabled only while each field holds text.
 * SetNewMobileActivity_ViewBinding assigns the view fields and sets them back to null on unbind.
 * After a successful change, cached user data is cleared and the app opens the login screen over
 * the main screen.
 */
package com.dorvoria.solbenix.activity.account;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.RxTimer;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.CustomClearEditText;
import com.dorvoria.baselibs.widget.EmojiInputFilter;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.MainActivity;
import com.dorvoria.solbenix.activity.login_regist.LoginCodePassActivity;
import com.dorvoria.solbenix.presenter.account.ModifyMobilePresenter;

import java.util.Map;

public class SetNewMobileActivity extends XActivity<ModifyMobilePresenter> implements CustomClearEditText.OnEditListener {

    @BindView(R.id.et_mobile)
    CustomClearEditText etMobile;
    @BindView(R.id.et_code)
    CustomClearEditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.view_line2)
    View viewLine2;
    /**
     * Created in initView; sendCodeSucceed does nothing while this is still null.
     */
    private RxTimer rxTimer;

    @Override
    public ModifyMobilePresenter newP() {
        return new ModifyMobilePresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
        addListener();
    }

    private void initView() {
        rxTimer = new RxTimer();

        // The mobile field takes at most 11 characters, so the length check in OnClick admits only
        // numbers exactly 11 characters long; the code field takes at most 6.
        etMobile.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11), new EmojiInputFilter()});
        etCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6), new EmojiInputFilter()});
    }

    private void addListener() {
        etMobile.setKeyboardShow(this);
        etMobile.setOnEditListener(this);
        etCode.setKeyboardShow(this);
        etCode.setOnEditListener(this);
    }

    public void sendCodeSucceed() {
        if (rxTimer == null) {
            return;
        }

        // Disabled so that no second code can be requested while the countdown runs.
        tvGetCode.setEnabled(false);
        long sumTime = 61;
        rxTimer.intervalRange(sumTime, aLong -> {
            // unbind sets the bound fields to null, so a tick that arrives after the views are
            // released returns here instead of throwing.
            if(tvGetCode == null){
                return;
            }
            // Any tick value n above 1 is shown as n − 1 seconds, so 61 shows 60 and 2 shows 1. A
            // tick of 1 re-enables the button and shows the retry label.
            if (aLong == 1) {
                tvGetCode.setEnabled(true);
                tvGetCode.setText("重新获取");

            } else {
                tvGetCode.setText((aLong - 1) + "秒后重新获取");
            }
        });
    }

    public void modifyMobileSucceed() {
        ToastUtils.showShortToast("修改成功");
        // Cached user data is cleared before the new screens open.
        CacheHelper.getInstance().clearUserData();

        Intent value1 = new Intent(Utils.getContext(), MainActivity.class);
        Intent value2 = new Intent(Utils.getContext(), LoginCodePassActivity.class);

        // getActivities starts both intents as one stack with LoginCodePassActivity on top of
        // MainActivity, so backing out of login lands on the main screen. FLAG_IMMUTABLE stops the
        // intents from being altered when sent.
        PendingIntent pendingIntent = PendingIntent.getActivities(Utils.getContext(), 0,
                new Intent[]{value1, value2}, PendingIntent.FLAG_IMMUTABLE);

        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }

    public void showErrorView(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @OnClick({R.id.tv_get_code, R.id.tv_confirm})
    public void OnClick(View view) {
        // A click for which the helper returns false is dropped before any validation runs.
        if (!FastClickHelper.isFastClick()) {
            return;
        }

        String mobile = etMobile.getText().toString();
        switch (view.getId()) {
            case R.id.tv_get_code:
                if (StringUtils.isEmpty(mobile)) {
                    ToastUtils.showShortToast("请输入有效手机号");
                } else if (mobile.length() < 11) {
                    ToastUtils.showShortToast("手机号格式不正确，请重新输入");
                } else {
                    getP().requestSendCode(this, mobile);
                }
                break;
            case R.id.tv_confirm:
                String codeNew = etCode.getText().toString();
                if (StringUtils.isEmpty(mobile)) {
                    ToastUtils.showShortToast("请输入有效手机号");
                } else if (mobile.length() < 11) {
                    ToastUtils.showShortToast("手机号格式不正确，请重新输入");
                } else if (StringUtils.isEmpty(codeNew)) {
                    ToastUtils.showShortToast("请输入验证码");
                } else {
                    // The code is only checked for being non-empty. The request pairs the
                    // presenter's stored old number with parameters built from the new number and
                    // code.
                    Map<String, String> paramsMap = getP().newCodeParams(mobile, codeNew);
                    getP().requestModifyMobile(this, getP().getOldMobile(), paramsMap);
                }
                break;
        }
    }

    @Override
    public void onTextChanged(String charSequence) {
        String mobile = etMobile.getText().toString();
        String code = etCode.getText().toString();

        // Both texts are read before posting; the enable state is then applied from the confirm
        // button's message queue.
        tvConfirm.post(() -> {
            if (StringUtils.isEmpty(mobile) || StringUtils.isEmpty(code)) {
                tvConfirm.setEnabled(false);
            } else {
                tvConfirm.setEnabled(true);
            }
        });

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Any view other than the mobile field is treated as the code field, so its focus
        // recolours the second underline.
        if (v.getId() == etMobile.getId()) {
            viewLine.setBackgroundResource(hasFocus ? R.color.color_0A0A0A : R.color.color_E6E6E6);
        } else {
            viewLine2.setBackgroundResource(hasFocus ? R.color.color_0A0A0A : R.color.color_E6E6E6);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_mobile;
    }
}
