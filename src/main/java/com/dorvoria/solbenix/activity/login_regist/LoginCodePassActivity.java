/*
 * Runs a login screen with three routes: password, SMS code and WeChat. The password form and the
 * code form are inflated into one ViewFlipper, and edits or checkbox changes on either form call
 * refreshNextButton to enable that form's login button. Clicks pass a FastClickHelper gate into
 * onClick, which validates input, asks for agreement consent through a dialog if the page's
 * checkbox is clear, and hands a parameter map to the presenter. WeChat authorization codes arrive
 * as an RxBus event, so the activity registers in initData and unregisters in onDestroy. Public
 * methods such as responseWxLogin, saveSucceed and sendRegisterCodeSucceed are never called inside
 * this class and act on login results. The "type" extra (isNotForce) decides whether leaving
 * closes the screen or opens MainActivity on the home tab.
 */
package com.dorvoria.solbenix.activity.login_regist;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.bus.annotation.Subscribe;
import com.dorvoria.baselibs.bus.thread.EventThread;
import com.dorvoria.baselibs.entity.RefreshActionEntity;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.KeyboardUtils;
import com.dorvoria.baselibs.utils.RxTimer;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.baselibs.widget.AutoSeparateTextWatcher;
import com.dorvoria.baselibs.widget.CustomClearEditText;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.widget.SoftKeyBoardChangeListener;
import com.dorvoria.baselibs.widget.SpaceFilter;
import com.dorvoria.baselibs.widget.codeview.AsteriskPasswordMethod_big;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.MainActivity;
import com.dorvoria.solbenix.presenter.login_regist.LoginCodePassPresenter;
import com.dorvoria.solbenix.utils.CustomClickableSpan;
import com.dorvoria.solbenix.utils.DialogUtils;
import com.dorvoria.solbenix.utils.TCAgentHelper;
import com.dorvoria.skin.bean.WeChatLoginEntity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;

/**
 * 登录界面
 */

public class LoginCodePassActivity extends XActivity<LoginCodePassPresenter> implements HeaderBarView.onViewClick, TextWatcher, View.OnClickListener, CustomClearEditText.OnEditListener {


    private TextView pass_tvCodeLogin;
    private TextView pass_tv_switch;
    private TextView pass_tv_forget_pwd;
    private TextView pass_tv_login;
    private TextView pass_tv_register;
    private View pass_tv_line1;
    private View pass_tv_line2;
    private TextView code_tv_send_code;
    private TextView code_tv_login;
    private CustomClearEditText pass_et_password;
    private CustomClearEditText pass_ev_phone;
    private CustomClearEditText code_ev_phone;
    private CustomClearEditText code_ev_yanzm;
    private View code_tv_line1;
    private View code_tv_line2;
    private CheckBox cb_pwd;
    private TextView tv_agreement_pdw;
    private TextView tv_agreement_code;
    private CheckBox cb_code;

    /**
     * True while the password is shown as plain text; pwdShowHide flips it, and it starts false to
     * match the asterisk masking set in initView.
     */
    private boolean isShow = false;
    /**
     * Tracks which flipper page is visible and starts true because the password page is added
     * first; codePwd updates it and preWxLogin reads it to pick the checkbox to check.
     */
    private boolean isPwdLogin = true;
    @BindView(R.id.viewflipper)
    ViewFlipper viewflipper;
    @BindView(R.id.title_bar)
    HeaderBarView titleBar;
    @BindView(R.id.ll_wx_login)
    LinearLayout llWxLogin;
    /**
     * Drives the resend-code countdown; created in initData, then cancelled and nulled in
     * onDestroy so no countdown tick runs after the activity is gone.
     */
    private RxTimer rxTimer;
    /**
     * Holds the code from the latest WeChat authorization event accepted by OnEvent.
     */
    private String wxCode;
    private String from;
    private boolean isNotForce;// true时返回直接关闭页面，否则回到首页

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_register;
    }


    @Override
    public LoginCodePassPresenter newP() {
        return new LoginCodePassPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //初始化view
        initView();
        // Must exist before sendRegisterCodeSucceed, which calls rxTimer.intervalRange without a
        // null check.
        rxTimer = new RxTimer();

        from = getIntent().getStringExtra("from");
        isNotForce = getIntent().getBooleanExtra("type", false);
        // A missing or empty "from" extra becomes "normal".
        if (TextUtils.isEmpty(from)) {
            from = "normal";
        }
        // Registration lets OnEvent receive WeChatLoginEntity posts; onDestroy undoes it.
        RxBus.get().register(this);

    }

    /**
     * Builds both flipper pages, with password first and code second, and wires every phone,
     * password and code field to this activity as TextWatcher and OnEditListener, so any edit
     * re-runs refreshNextButton.
     */
    private void initView() {
        titleBar.setOnViewClick(this);
        TCAgentHelper.getInstance().openSignInPage();
        View view = View.inflate(this, R.layout.view_middle_login_pass, null);
        tv_agreement_pdw = view.findViewById(R.id.tv_agreement);
        cb_pwd = view.findViewById(R.id.cb_agreement);
        pass_tv_line1 = view.findViewById(R.id.pass_tv_line1);
        pass_tv_line2 = view.findViewById(R.id.pass_tv_line2);
        pass_tv_register = view.findViewById(R.id.tv_pwd_code);
        pass_ev_phone = view.findViewById(R.id.pass_ev_phone);
        pass_ev_phone.addTextChangedListener(this);
        pass_ev_phone.setOnEditListener(this);
        pass_et_password = view.findViewById(R.id.et_password);
        pass_et_password.setOnEditListener(this);
        // Limits the password to 16 characters; with the 6-character minimum in refreshNextButton,
        // the password button only enables for 6 to 16 characters.
        pass_et_password.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16), new SpaceFilter()});
        pass_et_password.setTransformationMethod(new AsteriskPasswordMethod_big());
        pass_et_password.addTextChangedListener(this);
        pass_tv_switch = view.findViewById(R.id.tv_pwd_switch);
        pass_tv_login = view.findViewById(R.id.tv_login);
        pass_tv_forget_pwd = view.findViewById(R.id.tv_forget_pwd);

        // The phone fields get automatic separators, which is why every place that sends a phone
        // number strips spaces first.
        AutoSeparateTextWatcher.bindEditAutoSeparate(pass_ev_phone);

        pass_tv_register.setOnClickListener(this);
        pass_tv_login.setOnClickListener(this);
        pass_tv_forget_pwd.setOnClickListener(this);
        pass_tv_switch.setOnClickListener(this);

        View view2 = View.inflate(this, R.layout.view_middle_login_code, null);
        tv_agreement_code = view2.findViewById(R.id.tv_agreement);
        cb_code = view2.findViewById(R.id.cb_agreement);
        code_tv_line1 = view2.findViewById(R.id.code_tv_line1);
        code_tv_line2 = view2.findViewById(R.id.code_tv_line2);
        pass_tvCodeLogin = view2.findViewById(R.id.tv_code_pwd);
        code_tv_send_code = view2.findViewById(R.id.tv_send_code);
        code_tv_login = view2.findViewById(R.id.code_tv_login);
        code_ev_phone = view2.findViewById(R.id.ev_phone);
        code_ev_phone.setKeyboardShow(this);
        code_ev_phone.addTextChangedListener(this);
        code_ev_phone.setOnEditListener(this);
        code_ev_yanzm = view2.findViewById(R.id.ev_yanzm);
        code_ev_yanzm.setKeyboardShow(this);
        code_ev_yanzm.setOnEditListener(this);
        code_ev_yanzm.addTextChangedListener(this);

        AutoSeparateTextWatcher.bindEditAutoSeparate(code_ev_phone);

        code_tv_login.setOnClickListener(this);
        code_tv_send_code.setOnClickListener(this);
        pass_tvCodeLogin.setOnClickListener(this);

        // Adding order fixes child 0 as the password page and child 1 as the code page, which the
        // isPwdLogin default relies on.
        viewflipper.addView(view);
        viewflipper.addView(view2);

        initListener();
        // The boolean only picks the color of one span range: white on the password page, gray on
        // the code page.
        setSpanClick(tv_agreement_pdw, false);
        setSpanClick(tv_agreement_code, true);


    }

    private void initListener() {
        // Toggling either agreement checkbox re-evaluates button state, though the checkbox value
        // does not enter that result.
        cb_code.setOnCheckedChangeListener((buttonView, isChecked) -> refreshNextButton());
        cb_pwd.setOnCheckedChangeListener((buttonView, isChecked) -> refreshNextButton());
        // Installs the soft-keyboard listener that resets touch counts and clears field focus.
        setKeyboardShow(this);
        llWxLogin.setOnClickListener(this);
    }


    @Override
    public void leftClick(View view) {
        // Routes the header's back arrow through the same isNotForce rule as the system back key.
        onBackPressed();
    }

    @Override
    public void rightLeftClick(View view) {

    }


    @Override
    public void rightClick(View view) {

    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Fires for all four watched fields, so both pages' buttons are recomputed on every
        // keystroke.
        refreshNextButton();
    }


    @Override
    public void afterTextChanged(Editable s) {


    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }


    public void showErrorView(String msg) {
        ToastUtils.showShortToast(msg);
    }

    /**
     * isNotForce为true时直接关闭当前页面，否则回到首页
     */
    @Override
    public void onBackPressed() {

        if (isNotForce) {
            finish();
        } else {
            Intent intent = new Intent(Utils.getContext(), MainActivity.class);
            intent.putExtra("position", Constant.TAB_HOME);
            startActivity(intent);

        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (rxTimer != null) {
            rxTimer.cancel();
            rxTimer = null;
        }
        // Hides the soft keyboard so it does not stay up after the screen closes.
        KeyboardUtils.hideKeyboard(this);

        RxBus.get().unregister(this);
    }

    /**
     * Caches the received profile through the presenter, then clears all WebView caches through
     * QbSdk.
     */
    public void getUserProfile(UserProfileEntity userProfileEntity) {
        getP().saveUserToCache(userProfileEntity);
        QbSdk.clearAllWebViewCache(context, true);
    }

    public void saveSucceed() {

        // Posts the login refresh action before leaving, so subscribers see it whichever branch
        // runs.
        RxBus.get().post(new RefreshActionEntity(Constant.REFRESH_ACTION_LOGIN));
        if (isNotForce) {
            // The caller receives RESULT_OK; otherwise MainActivity opens on the home tab.
            // finish() runs in both cases.
            setResult(RESULT_OK);
        } else {
            Intent intent = new Intent(Utils.getContext(), MainActivity.class);
            intent.putExtra("position", Constant.TAB_HOME);
            startActivity(intent);
        }

        finish();
    }

    /**
     * 微信授权的回调
     *
     * @param weChatCode 微信授权结果的code
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void OnEvent(WeChatLoginEntity weChatCode) {
        // doWXLogin sets Constant.weChatValue to VALUE_WECHAT_LOGIN just before sending its
        // request; events arriving while the shared flag holds another value are ignored.
        if (Constant.weChatValue == Constant.VALUE_WECHAT_LOGIN) {
            wxCode = weChatCode.getCode();
            getP().requestWeChatLogin(weChatCode.getCode());
        }

    }

    public void responseWxLogin(com.dorvoria.solbenix.entity.login_regist.WeChatLoginEntity weChatLoginEntity) {

        // An empty user_id sends unionid, openid and isNotForce (as "type") to BindPhoneActivity,
        // and this activity stays open; otherwise the same ids go into a "wechat" login request.
        if (TextUtils.isEmpty(weChatLoginEntity.getUser_id())) {
            Intent intent = new Intent(this, BindPhoneActivity.class);
            intent.putExtra("unionid", weChatLoginEntity.getUnionid());
            intent.putExtra("openid", weChatLoginEntity.getOpenid());
            intent.putExtra("type", isNotForce);
            startActivity(intent);
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("login_way", "wechat");
            map.put("unionid", weChatLoginEntity.getUnionid());
            map.put("openid", weChatLoginEntity.getOpenid());
            getP().requestLogin(map);
        }
    }

    /**
     * Shows the toast first, then stops if the activity is already destroyed, so no countdown
     * starts on a dead screen.
     */
    public void sendRegisterCodeSucceed() {

        ToastUtils.showShortToast("验证码已发送");

        if (isDestroyed()) return;

        if (code_tv_send_code != null) {
            code_tv_send_code.setEnabled(false);

            // For each tick value l the label reads l minus 1 seconds, so l = 61 shows 60 and l =
            // 2 shows 1. The tick value 1 instead re-enables the button and restores the dark
            // "retry" text.
            rxTimer.intervalRange(61L, l -> {
                // Views can be cleared before a late tick, so each tick checks again.
                if (code_tv_send_code == null) return;
                if (l == 1L) {
                    code_tv_send_code.setEnabled(true);
                    code_tv_send_code.setText("重新获取");
                    code_tv_send_code.setTextColor(getResources().getColor(R.color.color_0A0A0A));
                } else {
                    code_tv_send_code.setText(l - 1L + "秒后重新获取");
                    code_tv_send_code.setTextColor(getResources().getColor(R.color.color_CCCCCC));
                }
            });
        }
    }


    /**
     * Recomputes both login buttons from current field text. The password button needs a non-empty
     * trimmed phone and an untrimmed password of at least 6 characters, so 5 characters keep it
     * disabled and 6 enable it. The code button follows the presenter's isCanNext.
     */
    private void refreshNextButton() {


        String phone = pass_ev_phone.getText().toString().trim();
        String pass = pass_et_password.getText().toString();
        boolean passEnable = (!StringUtils.isEmpty(phone) && pass.length() >= 6);
        pass_tv_login.setEnabled(passEnable);

        String name = code_ev_phone.getText().toString();
        String pass2 = code_ev_yanzm.getText().toString();
        boolean mEnabled = getP().isCanNext(name, pass2);
        code_tv_login.setEnabled(mEnabled);
    }

    private void changeLineColor(View view, boolean b) {
        // Dark underline while the field has focus, light gray otherwise.
        view.setBackgroundColor(b ? getResources().getColor(R.color.color_0A0A0A) : getResources().getColor(R.color.color_E6E6E6));
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Maps each edit field's id to its own underline; focus changes from other ids change
        // nothing.
        switch (v.getId()) {

            case R.id.ev_phone:
                changeLineColor(code_tv_line1, hasFocus);
                break;
            case R.id.ev_yanzm:
                changeLineColor(code_tv_line2, hasFocus);
                break;
            case R.id.pass_ev_phone:
                changeLineColor(pass_tv_line1, hasFocus);
                break;
            case R.id.et_password:
                changeLineColor(pass_tv_line2, hasFocus);
                break;
        }

    }

    public void startBindInviter() {
        // Opens inviter binding and closes this screen.
        startActivity(new Intent(this, BindInviterActivity.class));
        finish();

    }

    @Override
    public void onClick(View v) {
        // Clicks that FastClickHelper.isFastClick rejects are dropped before any handling.
        if (!FastClickHelper.isFastClick()) return;
        switch (v.getId()) {
            case R.id.tv_send_code:
                // Spaces inserted by the separator watcher are removed. Only emptiness is checked
                // here, while doCodeLogin also requires digits.
                String toString = code_ev_phone.getText().toString().trim().replaceAll(" ", "");
                if (StringUtils.isEmpty(toString)) {
                    ToastUtils.showShortToast("请输入手机号");
                    return;
                }
                getP().requestRegisterCode(toString);
                break;
            case R.id.tv_pwd_switch:
                pwdShowHide();
                break;
            case R.id.tv_forget_pwd:
                startActivity(new Intent(Utils.getContext(), ForgetPwdOneActivity.class));
                break;
            case R.id.tv_pwd_code:
                pwd2Code();
                break;
            case R.id.tv_code_pwd:
                code2pwd();
                break;
            case R.id.code_tv_login:
                doCodeLogin();
                break;
            case R.id.tv_login:
                doPwdLogin();
                break;
            case R.id.ll_wx_login:
                preWxLogin();
                break;

        }
    }

    private void code2pwd() {
        codePwd(pass_ev_phone, code_ev_phone, true);
    }

    private void pwd2Code() {
        codePwd(code_ev_phone, pass_ev_phone, false);
    }

    /**
     * tv1 is the destination page's phone field and tv2 the source page's. A non-empty number is
     * copied across and the cursor placed at its end, which also fires the TextWatcher. With
     * exactly two children, showNext always lands on the other page, and b records which page that
     * is.
     */
    private void codePwd(CustomClearEditText tv1, CustomClearEditText tv2, boolean b) {
        tv1.setFocusable(true);
        tv1.setFocusableInTouchMode(true);
        tv1.requestFocus();
        String trim = tv2.getText().toString();
        if (!TextUtils.isEmpty(trim)) {
            tv1.setText(trim);
            tv1.setSelection(trim.length());
        }
        viewflipper.showNext();
        isPwdLogin = b;

    }

    /**
     * Focus is requested even when the password is empty, but then nothing toggles. Hiding
     * restores the asterisk method together with the sp_10 pixel size and normal typeface; showing
     * only swaps the transformation.
     */
    private void pwdShowHide() {
        pass_et_password.setFocusable(true);
        pass_et_password.setFocusableInTouchMode(true);
        pass_et_password.requestFocus();
        if (TextUtils.isEmpty(pass_et_password.getText().toString())) {
            return;
        }

        if (isShow) {
            isShow = false;
            pass_tv_switch.setText("显示");
            pass_et_password.setTransformationMethod(new AsteriskPasswordMethod_big());
            pass_et_password.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_10));
            pass_et_password.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            isShow = true;
            pass_tv_switch.setText("隐藏");
            pass_et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        // Changing the transformation moves the cursor, so it is put back at the end.
        pass_et_password.setSelection(pass_et_password.getText().toString().length());
    }

    /**
     * Hides the keyboard, then checks in order: phone present, phone all digits, code present. The
     * first failure shows a toast and stops.
     */
    private void doCodeLogin() {
        String phone = code_ev_phone.getText().toString().trim().replaceAll(" ", "");
        String yanzm = code_ev_yanzm.getText().toString().trim();

        KeyboardUtils.hideKeyboard(this);
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showShortToast("请输入手机号");
            return;
        }
        if (!StringUtils.isNumeric(phone)) {
            ToastUtils.showShortToast("请输入正确的手机号");
            return;
        }
        if (StringUtils.isEmpty(yanzm)) {
            ToastUtils.showShortToast("请输入验证码");
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("captcha", yanzm);
        map.put("login_way", "captcha");

        // With the box unticked, the prepared map rides in the dialog, so accepting sends this
        // same login.
        if (!cb_code.isChecked()) {
            showAgreementDialog(cb_code, map);
        } else {
            getP().requestLogin(map);
        }

    }


    /**
     * Checks the agreement box of the page currently shown. The null map tells showAgreementDialog
     * to resume with doWXLogin after consent.
     */
    private void preWxLogin() {

        if (isPwdLogin) {
            if (!cb_pwd.isChecked()) {
                showAgreementDialog(cb_pwd, null);
                return;
            }
        } else {
            if (!cb_code.isChecked()) {
                showAgreementDialog(cb_code, null);
                return;
            }
        }
        doWXLogin();
    }


    private void doPwdLogin() {

        KeyboardUtils.hideKeyboard(this);
        // Only spaces are removed from the phone; it is not trimmed and not checked for digits
        // here, unlike the code route.
        String toString = pass_ev_phone.getText().toString().replaceAll(" ", "");
        if (StringUtils.isEmpty(toString)) {
            ToastUtils.showShortToast("请输入手机号");
            return;
        }

        // The password is trimmed both for the emptiness check and for the value sent.
        String trim = pass_et_password.getText().toString().trim();
        if (StringUtils.isEmpty(trim)) {
            ToastUtils.showShortToast("请输入密码");
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", toString);
        map.put("password", trim);
        map.put("login_way", "password");
        //未勾选协议时先弹窗确认
        if (!cb_pwd.isChecked()) {
            showAgreementDialog(cb_pwd, map);
        } else {
            getP().requestLogin(map);
        }


    }


    /**
     * Registers the app with the WeChat SDK and, if WeChat is not installed, shows a long toast
     * and sends nothing.
     */
    private void doWXLogin() {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxapi.registerApp("YOUR_WECHAT_APP_ID");
        if (!wxapi.isWXAppInstalled()) {
            ToastUtils.showLongToast(getResources().getString(R.string.string_wechat_no_login));
        } else {
            // Must be set before sendReq so that OnEvent accepts the resulting authorization code.
            Constant.weChatValue = Constant.VALUE_WECHAT_LOGIN;
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "mj_wx_state";
            wxapi.sendReq(req);

        }

    }

    /**
     * Accepting ticks the given checkbox, so later attempts skip the dialog, dismisses it, and
     * resumes either WeChat login (null map) or the held login request. Declining only dismisses,
     * leaving the box clear and nothing sent.
     */
    private void showAgreementDialog(CheckBox cb, HashMap<String, String> requestMap) {

        DialogUtils.btnDialogSpan(this, getString(R.string.str_agreement_dialog_title), "不同意",
                "同意", new DialogUtils.OnClickDialog() {
                    @Override
                    public void onButtonClicked(Dialog dialog, Object object) {
                        if (cb != null) {
                            cb.setChecked(true);
                        }
                        dialog.dismiss();
                        if (requestMap == null) {
                            doWXLogin();
                        } else {
                            getP().requestLogin(requestMap);
                        }
                    }

                    @Override
                    public void onCancelDialog(Dialog dialog, Object object) {
                        dialog.dismiss();
                    }
                });


    }

    /**
     * 设置协议的Span点击事件
     */
    private void setSpanClick(TextView tv, boolean necessary) {
        String string = getString(R.string.str_agreement_login);
        SpannableStringBuilder styles = new SpannableStringBuilder(string);
        // The span offsets are fixed character positions inside str_agreement_login, so rewording
        // that string shifts which characters become links.
        styles.setSpan(new CustomClickableSpan(this, "https://m.app.example/static/register.html"), 7, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        styles.setSpan(new CustomClickableSpan(this, "https://m.app.example/static/user_agreement.html"), 12, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The color comes from necessary, so only this range differs between the two pages.
        styles.setSpan(new ForegroundColorSpan(Color.parseColor(necessary ? "#ff999999" : "#ffffff")), 16, 28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
        tv.setText(styles);
        // A transparent highlight stops a tapped link from staying tinted.
        tv.setHighlightColor(ContextCompat.getColor(context, android.R.color.transparent));
        // LinkMovementMethod is what lets the clickable spans receive taps.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Showing or resizing the keyboard resets every field's touch count, and hiding it may clear
     * focus, so underlines revert through onFocusChange.
     */
    public void setKeyboardShow(Activity activity) {
        SoftKeyBoardChangeListener changeListener = new SoftKeyBoardChangeListener(activity);
        changeListener.setOnSoftKeyBoardChangeListener(new SoftKeyBoardChangeListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow() {

                resetEtTouch();
            }

            @Override
            public void keyBoardChange() {

                resetEtTouch();
            }

            @Override
            public void keyBoardHide() {

                clearEtFocus();
            }
        });
    }

    /**
     * Clears focus from all four fields only when each field's getTouch() is 0 or less; a positive
     * value on any field leaves focus as it is.
     */
    private void clearEtFocus() {

        if (checkEtNull()) return;
        if (pass_ev_phone.getTouch() <= 0) {
            if (pass_et_password.getTouch() <= 0) {
                if (code_ev_phone.getTouch() <= 0) {
                    if (code_ev_yanzm.getTouch() <= 0) {

                        pass_et_password.clearFocus();
                        pass_ev_phone.clearFocus();
                        code_ev_phone.clearFocus();
                        code_ev_yanzm.clearFocus();

                    }
                }
            }
        }

    }

    private void resetEtTouch() {

        if (checkEtNull()) return;
        pass_et_password.resetTouch();
        pass_ev_phone.resetTouch();
        code_ev_phone.resetTouch();
        code_ev_yanzm.resetTouch();

    }

    /**
     * Any unassigned field makes clearEtFocus and resetEtTouch do nothing, covering keyboard
     * callbacks that arrive before initView has run.
     */
    private boolean checkEtNull() {

        return pass_ev_phone == null || pass_et_password == null
                || code_ev_phone == null || code_ev_yanzm == null;
    }

    /**
     * The OnEditListener text callback does nothing; button state is already handled by the
     * TextWatcher overload above.
     */
    @Override
    public void onTextChanged(String text) {

    }
}
