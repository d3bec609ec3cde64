/*
 * Drives a registration screen in which text watchers and the agreement checkbox keep the register
 * button enabled only while the presenter's isCanNext accepts the phone, code and password texts
 * and the box is checked. A tap on tvGetyam asks the presenter to send a code, and the success
 * callback then runs a countdown on that button. A tap on the register button checks each input
 * again in turn, builds a parameter map through the presenter and submits it. On success the
 * returned token and host are cached and control passes to BindInviterActivity.
 */
package com.dorvoria.solbenix.activity.login_regist;

import android.content.Intent;
import android.os.Bundle;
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

import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.utils.KeyboardUtils;
import com.dorvoria.baselibs.utils.RxTimer;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.WebViewActivity;
import com.dorvoria.solbenix.entity.login_regist.TokenEntity;
import com.dorvoria.solbenix.presenter.login_regist.RegisterPresenter;
import com.dorvoria.solbenix.utils.TCAgentHelper;

import java.util.Map;

/**
 * 注册
 */
public class RegisterActivity extends XActivity<RegisterPresenter> implements TextWatcher {

    @BindView(R.id.title_bar)
    HeaderBarView titleBar;//返回
    @BindView(R.id.tv_zhuece)
    TextView tvZhuece;
    @BindView(R.id.ev_phone)
    EditText evPhone;//手机
    @BindView(R.id.tv_line1)
    TextView tvLine1;
    @BindView(R.id.ev_yanzm)
    EditText evYanzm;//验证码
    @BindView(R.id.tv_getyam)
    TextView tvGetyam;//获取验证码
    @BindView(R.id.tv_line2)
    TextView tvLine2;
    @BindView(R.id.ev_repassword)
    EditText evRepassword;//确认密码
    @BindView(R.id.tv_yincang)
    TextView tvYincang;//隐藏
    @BindView(R.id.tv_line3)
    TextView tvLine3;
    @BindView(R.id.ev_name)
    EditText evName;//姓名
    @BindView(R.id.tv_line4)
    TextView tvLine4;
    @BindView(R.id.ev_yaoqingren_phone)
    EditText evYaoqingrenPhone;//邀请人手机号
    @BindView(R.id.tv_line5)
    TextView tvLine5;
    @BindView(R.id.cb_xieyi)
    CheckBox cbXieyi;//协议选中
    @BindView(R.id.tv_xieyi1)
    TextView tvXieyi1;
    @BindView(R.id.tv_regist_xieyi)
    TextView tvRegistXieyi;//协议
    @BindView(R.id.tv_he)
    TextView tvHe;
    @BindView(R.id.tv_regist_zhengce)
    TextView tvRegistZhengce;//政策
    @BindView(R.id.tv_regist)
    TextView tvRegist;//注册



    /**
     * Starts false to match a masked password field; each tap on tvYincang flips this flag, the
     * label and the transformation method together, so they must change in step.
     */
    private boolean isShow = false;//眼睛是否打开


    /**
     * Created in initData and cancelled and cleared in onDestroy; it drives the countdown shown on
     * tvGetyam.
     */
    private RxTimer rxTimer;//循环定时器

    /**
     * 初始化 Presenter
     */
    @Override
    public RegisterPresenter newP() {
        // Supplies the presenter that getP() returns; every validation helper and request in this
        // screen goes through it.
        return new RegisterPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        rxTimer = new RxTimer();
        // Needs the views already bound, since it dereferences the view fields. Only the three
        // fields that refreshNextButton reads are watched; evName and evYaoqingrenPhone are
        // optional and do not affect the button.
        evPhone.addTextChangedListener(this);
        evYanzm.addTextChangedListener(this);
        evRepassword.addTextChangedListener(this);
        // Checking or unchecking the box re-runs the same check, so the button follows the
        // agreement as well as typing.
        cbXieyi.setOnCheckedChangeListener((button, isChecked) -> {
            refreshNextButton();
        });
        TCAgentHelper.getInstance().openRegisterPage();
    }

    /**
     * Reads the raw, untrimmed texts, while the register click trims them, so the button state and
     * the final checks can judge slightly different strings. Example: all three inputs pass
     * isCanNext but the box is unchecked, so the button stays disabled.
     */
    private void refreshNextButton() {
        String phone = evPhone.getText().toString();
        String yzm = evYanzm.getText().toString();
        String password = evRepassword.getText().toString();
        if (getP().isCanNext(phone, yzm, password)) {
            //输入校验通过，还需勾选协议
            if (cbXieyi.isChecked()) {
                tvRegist.setEnabled(true);
            } else {
                tvRegist.setEnabled(false);
            }
        } else {
            tvRegist.setEnabled(false);
        }
    }

    public void registerUserSucceed(TokenEntity tokenEntity) {//注册成功
        // Token and host are stored before the next screen starts, so they are in the cache when
        // BindInviterActivity opens; finish() then removes this screen from the back stack.
        CacheHelper.getInstance().setToken(tokenEntity.getToken());
        CacheHelper.getInstance().setApiHost(tokenEntity.getHost());
        startActivity(new Intent(Utils.getContext(), BindInviterActivity.class));
        finish();
    }

    public void sendRegisterCodeSucceed() { //验证码发送成功
        ToastUtils.showShortToast("验证码已发送");
        // The toast still shows, but no countdown starts once the activity is destroyed or its
        // views are unbound.
        if (isDestroyed() || tvGetyam == null) return;
        tvGetyam.setEnabled(false);
        // The button stays disabled while counting. Each tick shows number - 1, so a tick of 61
        // reads 60 and a tick of 2 reads 1; the tick of 1 re-enables the button and sets the retry
        // text.
        rxTimer.intervalRange(61, (number) -> {
            // unbind sets tvGetyam to null, so ticks that arrive after that return without
            // touching the view.
            if (tvGetyam == null) {
                return;
            }
            if (number == 1) {
                tvGetyam.setEnabled(true);
                tvGetyam.setText("重新获取");
            } else {
                tvGetyam.setText((number - 1) + "秒后重新获取");
            }
        });
    }

    public void showErrorView(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any change in a watched field re-evaluates the button; the other two TextWatcher hooks
        // are left empty because this one is enough.
        refreshNextButton();
    }

    @OnClick({R.id.tv_getyam, R.id.tv_yincang, R.id.cb_xieyi, R.id.tv_regist_xieyi, R.id.tv_regist_zhengce, R.id.tv_regist})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_getyam://获取验证码
                // Only emptiness is checked before the code request; the numeric check belongs to
                // the register path alone.
                String phone = evPhone.getText().toString().trim();
                if (StringUtils.isEmpty(phone)) {
                    ToastUtils.showShortToast("请输入手机号");
                    return;
                }
                getP().requestRegisterCode(this, phone);
                break;
            case R.id.tv_yincang://隐藏
                // isShow true means the text is currently visible, so this branch masks it again
                // and relabels the toggle.
                if (isShow) {//密码已经显示
                    //设置密码不可见
                    isShow = false;
                    tvYincang.setText("显示");
                    evRepassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    //设置密码可见
                    isShow = true;
                    tvYincang.setText("隐藏");
                    evRepassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
            // The agreement state is handled by the checked-change listener set in initData, so
            // the click needs no action here.
            case R.id.cb_xieyi:

                break;
            case R.id.tv_regist_xieyi://协议
                // Both links open WebViewActivity with a title and a page address, passing the
                // application context rather than this activity.
                WebViewActivity.launcher(Utils.getContext(), "服务协议", "https://m.service-site.example/static/register.html");
                break;
            case R.id.tv_regist_zhengce://政策
                WebViewActivity.launcher(Utils.getContext(), "隐私政策","https://m.service-site.example/static/user_agreement.html");
                break;
            case R.id.tv_regist://注册
                // Checks run in a fixed order and the first failure shows its toast and stops:
                // empty phone, non-numeric phone, password rejected by isPwd, empty code,
                // unchecked agreement. They repeat the button's gating on trimmed values.
                String rphone = evPhone.getText().toString().trim();
                if (StringUtils.isEmpty(rphone)) {
                    ToastUtils.showShortToast("请输入手机号");
                    return;
                }
                if (!StringUtils.isNumeric(rphone)) {
                    ToastUtils.showShortToast("请输入正确的手机号");
                    return;
                }
                String rpassword = evRepassword.getText().toString().trim();
                if (!StringUtils.isPwd(rpassword)) {
                    ToastUtils.showShortToast("请输入6-16位密码");
                    return;
                }
                String ryanzm = evYanzm.getText().toString().trim();
                if (StringUtils.isEmpty(ryanzm)) {
                    ToastUtils.showShortToast("请输入验证码");
                    return;
                }
                if (!cbXieyi.isChecked()) {
                    ToastUtils.showShortToast("请阅读并同意《服务协议》和《隐私政策》");
                    return;
                }
                // Name and inviter phone have no checks; they are passed trimmed, possibly empty,
                // to getParamMap.
                String name = evName.getText().toString().trim();
                String yaoqingrenPhone = evYaoqingrenPhone.getText().toString().trim();
                Map<String, String> params = getP().getParamMap(rphone, rpassword, ryanzm, name, yaoqingrenPhone);
                getP().requestRegisterUser(params);
                break;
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
        // The null check covers a destroy before initData created the timer; cancelling stops
        // further countdown ticks.
        if (rxTimer != null) {
            rxTimer.cancel();
            rxTimer = null;
        }
        KeyboardUtils.fixSoftInputLeaks(this);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        // Names the layout whose ids the generated binding class looks up.
        return R.layout.activity_register;
    }
}
