/*
 * Lets the user enter a new password twice during password recovery and sends it with the phone
 * number from the launching intent. The activity is both the ForgetPwdContract view for a
 * ForgetpwdPresenter and the TextWatcher for both password fields. Of the presenter callbacks,
 * only zhaohuiPwdResult and showErrorView act here. Clicks arrive through onViewClicked, bound by
 * id with @OnClick. The confirm button is enabled by the watcher, throttled in onViewClicked and
 * validated before the request. A successful reset clears the cached account and opens
 * LoginActivity.
 */
package com.dorvoria.solbenix.activity.mine.set;

import android.content.Intent;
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

import com.dorvoria.baselibs.utils.KeyboardUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.widget.SpaceFilter;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.login_regist.LoginActivity;
import com.dorvoria.solbenix.base.BaseActivity;
import com.dorvoria.solbenix.contract.login_regist.ForgetPwdContract;
import com.dorvoria.solbenix.core.AccountMgr;
import com.dorvoria.solbenix.presenter.login_regist.ForgetpwdPresenter;
import com.dorvoria.solbenix.utils.StringUtils;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.core.ObservableTransformer;

import java.util.HashMap;

/**
 * 找回密码设置密码
 */

public class UpdatePwdTwoActivity extends BaseActivity<ForgetPwdContract.View, ForgetPwdContract.Presenter>
        implements ForgetPwdContract.View, TextWatcher {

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
     * Read from the "phone" extra in init and sent as "mobile". It is null if the extra was not
     * supplied.
     */
    private String phone;

    /**
     * Whether each field currently shows plain text. Both start false, so the first tap on a
     * toggle reveals that field's text.
     */
    private boolean isShowOne = false;
    private boolean isShowTwo = false;

    /**
     * Time in ms of the last accepted confirm tap. Starting at 0 lets the first tap through.
     */
    private long lastClickTime = 0;

    @Override
    public ForgetPwdContract.Presenter createPresenter() {
        return new ForgetpwdPresenter(this);
    }

    @Override
    public ForgetPwdContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.update_pwd_two;
    }

    @Override
    public void init() {
        titleBar.setOnViewClick(new HeaderBarView.onViewClick() {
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
        });
        phone = getIntent().getStringExtra("phone");
        // Both fields share the same filter and the same watcher, so editing either one
        // re-evaluates the confirm button.
        evSetpwd.setFilters(new InputFilter[]{new SpaceFilter()});
        evSetpwdTwo.setFilters(new InputFilter[]{new SpaceFilter()});
        evSetpwd.addTextChangedListener(this);
        evSetpwdTwo.addTextChangedListener(this);
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Observables composed with this transformer stop emitting once the activity reaches STOP,
        // not only on destroy.
        return this.bindUntilEvent(ActivityEvent.STOP);
    }

    @Override
    public void sendCodeSucceed() {

    }

    @Override
    public void verifyCodeSucceed() {

    }

    @Override
    public void zhaohuiPwdResult(Object object) {
        ToastUtils.showShortToast("修改密码成功，请重新登录");
        // The account cache is cleared before LoginActivity is launched. This screen then finishes
        // so that Back does not return to it.
        AccountMgr.getInstance().removeUserCache();
        startActivity(new Intent(Utils.getContext(), LoginActivity.class));
        finish();
    }

    @Override
    public void getYzmResult(Object object) {

    }

    @Override
    public void showErrorView(String errorType) {
        ToastUtils.showShortToast(errorType);
    }



    @OnClick({R.id.iv_clear_one, R.id.tv_yincang, R.id.iv_clear_two, R.id.tv_yincang_two, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear_one:
                evSetpwd.setText("");
                break;
            case R.id.tv_yincang:
                // The flag, the toggle's label and the field's transformation method are switched
                // together, so the label always reflects the current state.
                if (isShowOne) {
                    isShowOne = false;
                    tvYincang.setText("显示");
                    evSetpwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    isShowOne = true;
                    tvYincang.setText("隐藏");
                    evSetpwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end of the text after the transformation method
                // changes, so typing continues after the last character.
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
                long currentTime = System.currentTimeMillis();
                // Taps within 3 * 1000 ms of the last accepted tap are ignored. For example, with
                // the last tap at 10000 and this one at 12500 the gap is 2500, so nothing happens.
                // The time is recorded before validation, so a tap rejected below still starts a
                // new 3 s wait.
                if (currentTime - lastClickTime > 3 * 1000) {
                    lastClickTime = currentTime;
                    // Both values are trimmed before checking and sending, so leading or trailing
                    // whitespace is not part of the new password.
                    String pwd = evSetpwd.getText().toString().trim();
                    String pwdTwo = evSetpwdTwo.getText().toString().trim();
                    // The password rule itself is in StringUtils.isPwd. Only the first entry is
                    // checked, because the second must then equal it exactly.
                    if (!StringUtils.isPwd(pwd)) {
                        ToastUtils.showShortToast("请输入6-16位新密码");
                        return;
                    }
                    if (!pwd.equals(pwdTwo)) {
                        ToastUtils.showShortToast("两次输入的密码不一致，请重新输入");
                        return;
                    }
                    HashMap<String, String> paramsMap = new HashMap<>();
                    paramsMap.put("mobile", phone);
                    paramsMap.put("password", pwd);
                    getPresenter().zhaohuiPwd(paramsMap, true, false);
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads both fields rather than s, because one watcher serves both fields and the button
        // depends on each of them.
        String pwd = evSetpwd.getText().toString();
        String pwdTwo = evSetpwdTwo.getText().toString();

        // Length is counted untrimmed and only the six-character minimum is applied here. The full
        // rule and the equality check run on confirm.
        if (pwd.length() >= 6 && pwdTwo.length() >= 6) {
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
        // The activity is passed to fixSoftInputLeaks before the base class's onDestroy runs.
        KeyboardUtils.fixSoftInputLeaks(this);
        super.onDestroy();
    }
}
