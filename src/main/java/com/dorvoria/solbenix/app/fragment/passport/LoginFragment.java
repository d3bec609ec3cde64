/*
 * Runs a login screen with two modes, phone plus password or phone plus an SMS code, and a WeChat
 * login. Views are injected in onCreateView. After that, text watchers keep the login button's
 * look in step with the fields and with the isUseCodeLogin flag set by the mode tabs. A code
 * request stores the returned tele_token for the later login call and starts a 60-second TimeCount
 * that locks the get-code button. A successful phone login saves the session and user, may update
 * the push token, and then posts LogoutEvent, which this fragment itself receives to finish its
 * activity.
 */
package com.dorvoria.solbenix.app.fragment.passport;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.gallefen.umengshare.UMengLoginHelper;
import com.dorvoria.api.ApiClient;
import com.dorvoria.api.request.SmsSend_verify_codeRequest;
import com.dorvoria.api.request.UserLoginRequest;
import com.dorvoria.api.request.User_bindCallbackRequest;
import com.dorvoria.api.request.User_bindUpdate_push_tokenRequest;
import com.dorvoria.api.response.SmsSend_verify_codeResponse;
import com.dorvoria.api.response.UserLoginResponse;
import com.dorvoria.api.response.User_bindCallbackResponse;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.app.activity.MainActivity;
import com.dorvoria.solbenix.app.base.BaseAppFragment;
import com.dorvoria.solbenix.app.controller.UserController;
import com.dorvoria.solbenix.app.dialog.TipDialog;
import com.dorvoria.solbenix.app.event.FinishMainEvent;
import com.dorvoria.solbenix.app.event.LogoutEvent;
import com.dorvoria.solbenix.tframework.activity.PopActivity;
import com.dorvoria.solbenix.tframework.utils.MD5;
import com.dorvoria.solbenix.tframework.utils.SharedPrefsUtil;
import com.dorvoria.solbenix.tframework.view.MyProgressDialog;
import com.dorvoria.solbenix.tframework.view.ToastView;

import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class LoginFragment extends BaseAppFragment {
    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    /**
     * When non-empty, leaving by back or by ivBack also posts FinishMainEvent and starts
     * MainActivity before the activity finishes.
     */
    private String mParam2;
    @InjectView(R.id.tvPwdLogin)
    TextView tvPwdLogin;
    @InjectView(R.id.viewPwdLogin)
    View viewPwdLogin;
    @InjectView(R.id.tvFastLogin)
    TextView tvFastLogin;
    @InjectView(R.id.viewFastLogin)
    View viewFastLogin;
    @InjectView(R.id.etTel)
    EditText etTel;
    @InjectView(R.id.ivDel)
    ImageView ivDel;
    @InjectView(R.id.rlTel)
    RelativeLayout rlTel;
    @InjectView(R.id.etPwd)
    EditText etPwd;
    @InjectView(R.id.tvShow)
    TextView tvShow;
    @InjectView(R.id.rlPwd)
    RelativeLayout rlPwd;
    @InjectView(R.id.etCode)
    EditText etCode;
    @InjectView(R.id.tvCode)
    TextView tvCode;
    @InjectView(R.id.llGetCode)
    LinearLayout llGetCode;
    @InjectView(R.id.rlCode)
    RelativeLayout rlCode;
    @InjectView(R.id.tvForgetPwd)
    TextView tvForgetPwd;
    @InjectView(R.id.llLogin)
    LinearLayout llLogin;

    /**
     * Set by the mode tabs. It decides which fields the watchers check, what login validates, and
     * whether the request carries a code or a password. The tab handlers set it before clearing
     * the fields, so the watchers fired by that clearing already use the new mode.
     */
    private boolean isUseCodeLogin = false;//是否使用验证码登录
    /**
     * Starts true to match the masked password; each tvShow click flips it.
     */
    public boolean isHidePwd = true;
    @InjectView(R.id.viewLine)
    View viewLine;
    @InjectView(R.id.viewLineCode)
    View viewLineCode;

    /**
     * Besides packing the arguments, this clears the static PopActivity.gShowNavigationBar flag
     * when the fragment is created, which affects every later reader of that flag, not only this
     * fragment.
     */
    public static LoginFragment newInstance(String param1, String param2) {

        PopActivity.gShowNavigationBar = false;

        LoginFragment fragment = new LoginFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built without newInstance. Both strings then
        // stay null, and mParam2 counts as empty in the exit paths.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @InjectView(R.id.ivBack)
    ImageView ivBack;
    @InjectView(R.id.tvGoRegister)
    TextView tvGoRegister;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup
            container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_login, container, false);
        // Injection must come before initEdit, whose listeners dereference the bound fields.
        ButterKnife.inject(this, view);

        // EventBus throws if an object registers twice, so registration is guarded. The matching
        // unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // 60000 ms in total with a tick every 1000 ms. It is created here so it already exists
        // when a sendCode success calls start on it.
        time = new TimeCount(60000, 1000);

        initEdit();

        return view;
    }

    /**
     * The three watchers apply one rule. The login button shows as selected only when the phone
     * and the active mode's second field (code or password) are both non-blank after trimming. For
     * example, in password mode a filled phone with a password of only spaces stays unselected.
     * The look is just a hint, because login repeats its own checks.
     */
    public void initEdit() {

        etTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (isUseCodeLogin) {
                    if (TextUtils.isEmpty(etTel.getText().toString().trim()) ||
                            TextUtils.isEmpty(etCode.getText().toString().trim())) {
                        llLogin.setBackgroundResource(R.drawable.shape_bg_login_unselected);
                    } else {
                        llLogin.setBackgroundResource(R.drawable.shape_bg_login_selected);
                    }
                } else {
                    if (TextUtils.isEmpty(etTel.getText().toString().trim()) ||
                            TextUtils.isEmpty(etPwd.getText().toString().trim())) {
                        llLogin.setBackgroundResource(R.drawable.shape_bg_login_unselected);
                    } else {
                        llLogin.setBackgroundResource(R.drawable.shape_bg_login_selected);
                    }
                }

                // Only the phone watcher drives the clear button, which is shown while the trimmed
                // phone text is non-empty.
                if (!TextUtils.isEmpty(etTel.getText().toString().trim())) {
                    ivDel.setVisibility(View.VISIBLE);
                } else {
                    ivDel.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Each focus listener recolors the underline of its own field: bg_Main while focused,
        // col_line otherwise. The activity checks skip the change once the fragment is detached or
        // its activity is closing.
        etTel.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (getActivity() == null) {
                    return;
                }
                if (getActivity().isFinishing()) {
                    return;
                }
                if (hasFocus) {
                    viewLineTel.setBackgroundColor(getActivity().getResources().getColor(R.color.bg_Main));
                } else {
                    viewLineTel.setBackgroundColor(getActivity().getResources().getColor(R.color.col_line));
                }
            }
        });

        etPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (getActivity() == null) {
                    return;
                }
                if (getActivity().isFinishing()) {
                    return;
                }
                if (hasFocus) {
                    viewLine.setBackgroundColor(getActivity().getResources().getColor(R.color.bg_Main));
                } else {
                    viewLine.setBackgroundColor(getActivity().getResources().getColor(R.color.col_line));
                }
            }
        });

        etCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (getActivity() == null) {
                    return;
                }
                if (getActivity().isFinishing()) {
                    return;
                }
                if (hasFocus) {
                    viewLineCode.setBackgroundColor(getActivity().getResources().getColor(R.color.bg_Main));
                } else {
                    viewLineCode.setBackgroundColor(getActivity().getResources().getColor(R.color.col_line));
                }
            }
        });

        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (isUseCodeLogin) {
                    if (TextUtils.isEmpty(etTel.getText().toString().trim()) ||
                            TextUtils.isEmpty(etCode.getText().toString().trim())) {
                        llLogin.setBackgroundResource(R.drawable.shape_bg_login_unselected);
                    } else {
                        llLogin.setBackgroundResource(R.drawable.shape_bg_login_selected);
                    }
                } else {
                    if (TextUtils.isEmpty(etTel.getText().toString().trim()) ||
                            TextUtils.isEmpty(etPwd.getText().toString().trim())) {
                        llLogin.setBackgroundResource(R.drawable.shape_bg_login_unselected);
                    } else {
                        llLogin.setBackgroundResource(R.drawable.shape_bg_login_selected);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (isUseCodeLogin) {
                    if (TextUtils.isEmpty(etTel.getText().toString().trim()) ||
                            TextUtils.isEmpty(etCode.getText().toString().trim())) {
                        llLogin.setBackgroundResource(R.drawable.shape_bg_login_unselected);
                    } else {
                        llLogin.setBackgroundResource(R.drawable.shape_bg_login_selected);
                    }
                } else {
                    if (TextUtils.isEmpty(etTel.getText().toString().trim()) ||
                            TextUtils.isEmpty(etPwd.getText().toString().trim())) {
                        llLogin.setBackgroundResource(R.drawable.shape_bg_login_unselected);
                    } else {
                        llLogin.setBackgroundResource(R.drawable.shape_bg_login_selected);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected fields. The timer and the EventBus registration live on until
        // onDestroy.
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancelling stops any further onTick or onFinish call from touching views after the
        // fragment is gone.
        if (time != null) {
            time.cancel();
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Receives LogoutEvent on the main thread, including the one login posts on success, and
     * closes the host activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogoutEvent event) {
        getActivity().finish();
    }

    /**
     * Each id listed here has a matching listener in LoginFragment$$ViewInjector that calls this
     * method with the clicked view.
     */
    @OnClick({R.id.llGetCode, R.id.ivDel, R.id.tvShow, R.id.llPwdLogin, R.id.llFastLogin, R.id.tvForgetPwd, R.id.llLogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llGetCode:
                sendCode();
                break;
            case R.id.ivDel:
                // Setting empty text fires the phone watcher, which hides ivDel and greys out the
                // login button.
                etTel.setText("");
                break;
            case R.id.tvShow:
                // Switches between PasswordTransformationMethod (masked) and
                // HideReturnsTransformationMethod (plain text), and the label text changes to
                // match.
                isHidePwd = !isHidePwd;
                if (isHidePwd) {
                    tvShow.setText("显示");
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    tvShow.setText("隐藏");
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
            // Password tab: shows the password row and the forgot link, hides the code row, and
            // clears all three fields so no input carries over between modes.
            case R.id.llPwdLogin:
                tvForgetPwd.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.VISIBLE);
                isUseCodeLogin = false;
                etTel.setText("");
                etCode.setText("");
                etPwd.setText("");
                rlCode.setVisibility(View.GONE);
                rlPwd.setVisibility(View.VISIBLE);
                tvPwdLogin.setTextColor(getActivity().getResources().getColor(R.color.bg_Main));
                viewPwdLogin.setVisibility(View.VISIBLE);
                tvFastLogin.setTextColor(getActivity().getResources().getColor(R.color.filter_text_color));
                viewFastLogin.setVisibility(View.GONE);
                break;
            case R.id.llFastLogin:
                // Code tab, the mirror of the password tab. The forgot link is made INVISIBLE
                // rather than GONE, so it keeps its space in the layout.
                tvForgetPwd.setVisibility(View.INVISIBLE);
                viewLine.setVisibility(View.GONE);
                isUseCodeLogin = true;
                etTel.setText("");
                etCode.setText("");
                etPwd.setText("");
                rlCode.setVisibility(View.VISIBLE);
                rlPwd.setVisibility(View.GONE);
                tvPwdLogin.setTextColor(getActivity().getResources().getColor(R.color.filter_text_color));
                viewPwdLogin.setVisibility(View.GONE);
                tvFastLogin.setTextColor(getActivity().getResources().getColor(R.color.bg_Main));
                viewFastLogin.setVisibility(View.VISIBLE);
                break;
            case R.id.tvForgetPwd:
                startActivityWithFragment(ForgetPwdFragment.newInstance(null));
                break;
            case R.id.llLogin:
                login();
                break;
        }
    }

    @OnClick({R.id.ivBack, R.id.tvGoRegister})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tvGoRegister:
                startActivityWithFragment(RegisterFragment.newInstance(null, null));
                break;

            case R.id.ivBack:

                // Same exit path as onBackPressed.
                if (!TextUtils.isEmpty(mParam2)) {
                    EventBus.getDefault().post(new FinishMainEvent("ok"));
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    startActivity(intent);
                }

                getActivity().finish();
                break;
        }
    }

    //处理返回事件
    @Override
    public boolean onBackPressed() {
        // Always finishes the activity and returns true. With mParam2 set, it first posts
        // FinishMainEvent and opens a new MainActivity.
        if (!TextUtils.isEmpty(mParam2)) {
            EventBus.getDefault().post(new FinishMainEvent("ok"));
            Intent intent = new Intent(getActivity(), MainActivity.class);
            startActivity(intent);
        }

        getActivity().finish();
        return true;
    }

    /**
     * Validates the active mode, shows a progress dialog and sends UserLoginRequest. Whichever
     * callback ends the flow dismisses the dialog.
     */
    private void login() {
        if (isUseCodeLogin) {
            // Code mode checks that the phone is non-empty, then the code, then that the phone has
            // exactly 11 characters, so a 10- or 12-character number fails with the phone message.
            // Password mode checks only that both fields are non-empty.
            if (TextUtils.isEmpty(etTel.getText().toString().trim())) {
                ToastView.showMessage(getActivity(), "请输入正确的手机号", "0");
                return;
            }

            if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
                ToastView.showMessage(getActivity(), "请输入验证码", "0");
                return;
            }

            if (etTel.getText().toString().trim().length() != 11) {
                ToastView.showMessage(getActivity(), "请输入正确的手机号", "0");
                return;
            }

        } else {
            if (TextUtils.isEmpty(etTel.getText().toString().trim())) {
                ToastView.showMessage(getActivity(), "请输入正确的手机号", "0");
                return;
            }

            if (TextUtils.isEmpty(etPwd.getText().toString().trim())) {
                ToastView.showMessage(getActivity(), "请输入密码", "0");
                return;
            }

        }

        // Each call makes a new dialog and overwrites the shared myProgressDialog field that the
        // callbacks dismiss.
        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();
        UserLoginRequest request = new UserLoginRequest();
        request.tele = etTel.getText().toString().trim();
        request.scene = "login";
        if (isUseCodeLogin) {
            // sms_tele_token comes from the last successful sendCode. If none has succeeded in
            // this fragment, it is still null here.
            request.tele_token = sms_tele_token;
            // Code and password are both sent as the MD5 of the trimmed text, not as typed.
            request.code = MD5.getMD5(etCode.getText().toString().trim());

            // Once a code login is submitted, the countdown stops and the get-code button becomes
            // usable again before the server replies.
            if(time != null) {
                time.cancel();
            }

            tvCode.setText("获取验证码");
            llGetCode.setClickable(true);

        } else {
            request.password = MD5.getMD5(etPwd.getText().toString().trim());
        }

        apiClient.doUserLogin(request, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject response) {
                // Each callback returns early when the fragment is detached or its activity is
                // finishing, because it uses the activity and its views.
                if (getActivity() == null) {
                    return;
                }
                if (getActivity().isFinishing()) {
                    return;
                }

                UserLoginResponse userloginResponse = new UserLoginResponse(response);

                SharedPrefsUtil.getInstance(LoginFragment.this.getActivity()).setSession(userloginResponse.data.token);
                // Stored with the session: a push token update that fails calls neither of its handlers.
                UserController.getInstance().setUserTable(userloginResponse.data);

                // Without a JPush registration ID there is nothing to upload, so the login ends
                // here: the dialog is dismissed, the user is stored again and LogoutEvent is
                // posted.
                if (TextUtils.isEmpty(JPushInterface.getRegistrationID(getActivity()))) {
                    if(myProgressDialog != null && myProgressDialog.isShowing()) {
                        myProgressDialog.dismiss();
                    }

                    UserController.getInstance().setUserTable(userloginResponse.data);

                    EventBus.getDefault().post(new LogoutEvent());

                    return;
                }

                User_bindUpdate_push_tokenRequest request = new User_bindUpdate_push_tokenRequest();
                request.token = JPushInterface.getRegistrationID(getActivity());
                // A failed update finishes the login too, as the session is already saved.
                ApiClient.OnSuccessListener finishLogin = new ApiClient.OnSuccessListener() {
                    @Override
                    public void callback(JSONObject response) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (getActivity().isFinishing()) {
                            return;
                        }

                        if(myProgressDialog != null && myProgressDialog.isShowing()) {
                            myProgressDialog.dismiss();
                        }

                        UserController.getInstance().setUserTable(userloginResponse.data);

                        EventBus.getDefault().post(new LogoutEvent());
                    }
                };
                // The method reference adapts finishLogin's callback to the failure-listener type,
                // so one object handles both outcomes.
                apiClient.doUser_bindUpdate_push_token(request, finishLogin, finishLogin::callback);

            }

        }, new ApiClient.OnFailListener() {
            @Override
            public void callback(JSONObject response) {
                if (getActivity() == null) {
                    return;
                }
                if (getActivity().isFinishing()) {
                    return;
                }
                if(myProgressDialog != null && myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }

                UserLoginResponse userloginResponse = new UserLoginResponse(response);
                // A not_register status opens a dialog, and only closing it with confirmed false
                // leads on to registration. Every other status shows the result text from the
                // response.
                if (userloginResponse.status.equals("not_register")) {
                    showDialog(userloginResponse.result, "提示", true, new TipDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirmed) {
                            if (!confirmed) {
                                RegisterFragment fragment = RegisterFragment.newInstance(null, null);
                                startActivityWithFragment(fragment);
                            }
                        }
                    });
                } else {
                    toast(userloginResponse.result);
                }
            }
        });
    }

    /**
     * The last SMS response, replaced by both the success and the failure callback.
     */
    SmsSend_verify_codeResponse smsSend_verify_codeResponse;
    private String sms_tele_token;

    /**
     * Requests an SMS code for the trimmed phone text with scene login. The number gets no
     * emptiness or length check here.
     */
    private void sendCode() {
        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();

        SmsSend_verify_codeRequest smsSend_verify_codeRequest = new SmsSend_verify_codeRequest();
        smsSend_verify_codeRequest.tele = etTel.getText().toString().trim();
        smsSend_verify_codeRequest.scene = "login";
        apiClient.doSmsSend_verify_code(smsSend_verify_codeRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject response) {
                if (getActivity() == null) {
                    return;
                }
                if (getActivity().isFinishing()) {
                    return;
                }
                if(myProgressDialog != null && myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }

                smsSend_verify_codeResponse = new SmsSend_verify_codeResponse(response);
                // Kept for login, which sends it back together with the code.
                sms_tele_token = smsSend_verify_codeResponse.data.tele_token;

                Toast.makeText(getActivity(), "验证码已发送", Toast.LENGTH_SHORT).show();

                // Starts the 60-second lock; the first onTick makes llGetCode unclickable.
                time.start();

            }
        }, new ApiClient.OnFailListener() {
            @Override
            public void callback(JSONObject response) {
                if (getActivity() == null) {
                    return;
                }
                if (getActivity().isFinishing()) {
                    return;
                }
                if(myProgressDialog != null && myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }

                smsSend_verify_codeResponse = new SmsSend_verify_codeResponse(response);
                // Same not_register handling as a failed login.
                if (smsSend_verify_codeResponse.status.equals("not_register")) {
                    showDialog(smsSend_verify_codeResponse.result, "提示", true, new TipDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirmed) {
                            if (!confirmed) {
                                RegisterFragment fragment = RegisterFragment.newInstance(null, null);
                                startActivityWithFragment(fragment);
                            }
                        }
                    });
                } else {
                    toast(smsSend_verify_codeResponse.result);
                }
            }
        });
    }

    /**
     * 定时器
     */
    TimeCount time;

    /**
     * A non-static inner class, so its callbacks can reach the fragment's views directly.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            if (getActivity() == null) {
                return;
            }
            if (getActivity().isFinishing()) {
                return;
            }

            // Restores the get-code label and makes the button clickable again once the full 60
            // seconds have run.
            tvCode.setText("获取验证码");
            llGetCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            if (getActivity() == null) {
                return;
            }
            if (getActivity().isFinishing()) {
                return;
            }

            llGetCode.setClickable(false);
            // Integer division gives whole seconds remaining, so 45300 ms shows as 45s.
            tvCode.setText(millisUntilFinished / 1000 + "s");
        }

    }

    @InjectView(R.id.viewLineTel)
    View viewLineTel;
    @InjectView(R.id.tvGoThirdLogin)
    TextView tvGoThirdLogin;

    /**
     * Overload bound only to tvGoThirdLogin; it takes no View because it needs none.
     */
    @OnClick(R.id.tvGoThirdLogin)
    public void onViewClicked() {
        bind();
    }

    /**
     * Starts WeChat authorization through UMengLoginHelper. The results arrive in the listener,
     * which is set before loginWechat is called.
     */
    public void bind() {
        final UMengLoginHelper helper = new UMengLoginHelper(getActivity());
        helper.setOnThirdCallbackListener(new UMengLoginHelper.OnThirdCallbackListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(int action, Map<String, String> data) {
                // Only the keys of the returned map are logged, never their values.
                Iterator<String> keys = data.keySet().iterator();
                while (keys.hasNext()) {
                    String key = keys.next();
                    Log.e("-----thirdcallbackdata", "Key=" + key);
                }

                // unionid becomes the key id for the bind call, and name and iconurl stay null
                // when they are missing or empty.
                String keyId = data.get("unionid");

                String wechatName = null;
                if (!TextUtils.isEmpty(data.get("name"))) {
                    wechatName = data.get("name");
                }
                String wechatImage = null;
                if (!TextUtils.isEmpty(data.get("iconurl"))) {
                    wechatImage = data.get("iconurl");
                }

                if (myProgressDialog != null && myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }

                // The type wx is passed through to the bind request and, if needed, on to
                // BindAccountFragment.
                userBindRequest(keyId, wechatName, wechatImage, "wx");
            }

            @Override
            public void onError(int action, Throwable t) {
                if (getActivity() == null) {
                    return;
                }
                if (getActivity().isFinishing()) {
                    return;
                }
                if (myProgressDialog != null && myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }
                ToastView.showMessage(getActivity(), "获取用户资料失败", "2");
                Log.e("-----wechat", t.toString());

            }

            @Override
            public void onCancel(int action) {

                if (myProgressDialog != null && myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }

            }
        });
        helper.loginWechat();
    }

    /**
     * Only type and keyid go into the request. The name and image are held in the closure for the
     * not_bind case.
     */
    private void userBindRequest(final String keyId, final String wechatName, final String wechatImage, final String type) {
        User_bindCallbackRequest request = new User_bindCallbackRequest();
        request.type = type;
        request.keyid = keyId;
        apiClient.doUser_bindCallback(request, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject response) {
                if (getActivity() == null) {
                    return;
                }
                if (getActivity().isFinishing()) {
                    return;
                }
                if (myProgressDialog != null && myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }

                User_bindCallbackResponse userBindCallbackResponse = new User_bindCallbackResponse(response);
                // A bound account logs in directly: the session and user are stored, MainActivity
                // is started and this activity is finished, without the LogoutEvent route the
                // phone login takes.
                SharedPrefsUtil.getInstance(getActivity()).setSession(userBindCallbackResponse.data.token);
                UserController.getInstance().setUserTable(userBindCallbackResponse.data);

                Intent intent = new Intent(getActivity(), MainActivity.class);
                getActivity().startActivity(intent);
                getActivity().finish();

            }
        }, new ApiClient.OnFailListener() {
            @Override
            public void callback(JSONObject response) {
                if (getActivity() == null) {
                    return;
                }
                if (getActivity().isFinishing()) {
                    return;
                }

                if (myProgressDialog != null && myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }

                User_bindCallbackResponse userbindCallbackResponse = new User_bindCallbackResponse(response);
                // not_bind opens BindAccountFragment with the key id, the fixed argument 1, the
                // name, the image and the type. Any other failure status ends after the dialog is
                // dismissed, with no message.
                if (userbindCallbackResponse.status.equals("not_bind")) {
                    BindAccountFragment fragment = BindAccountFragment.newInstance(keyId, "1", wechatName, wechatImage, type);
                    startActivityWithFragment(fragment);
                }
            }
        });
    }

    public void initData() {

    }
}
