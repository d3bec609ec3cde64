/*
 * Lets a user reset or change a password with an SMS verification code. The arguments carry the
 * phone number, the JSON of an earlier send-code response, and a type. onCreateView reads them,
 * shows the masked number, starts a 60-second resend countdown and wires the field listeners.
 * Confirm sends MD5 digests of the code and the new password together with the latest tele_token.
 * On success it posts LogoutForgetPwdEvent, which this fragment also receives and answers by
 * finishing its activity. Resending a code refreshes the token and restarts the countdown, and a
 * "not_register" failure offers registration.
 */
package com.dorvoria.solbenix.app.fragment.passport;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorvoria.api.ApiClient;
import com.dorvoria.api.request.SmsSend_verify_codeRequest;
import com.dorvoria.api.request.UserResetPasswordRequest;
import com.dorvoria.api.response.SmsSend_verify_codeResponse;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.app.base.BaseAppFragment;
import com.dorvoria.solbenix.app.dialog.TipDialog;
import com.dorvoria.solbenix.app.event.LogoutForgetPwdEvent;
import com.dorvoria.solbenix.tframework.activity.PopActivity;
import com.dorvoria.solbenix.tframework.utils.MD5;
import com.dorvoria.solbenix.tframework.view.MyProgressDialog;
import com.dorvoria.solbenix.tframework.view.ToastView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 设置密码
 */
public class SettingPwdFragment extends BaseAppFragment {

    /**
     * Views filled by the injector in onCreateView and nulled in onDestroyView, so listeners and
     * callbacks may touch them only while the view exists.
     */
    @InjectView(R.id.ivBack)
    ImageView ivBack;
    @InjectView(R.id.tvTip)
    TextView tvTip;
    @InjectView(R.id.tvTipTop)
    TextView tvTipTop;
    @InjectView(R.id.etCode)
    EditText etCode;
    @InjectView(R.id.tvCode)
    TextView tvCode;
    @InjectView(R.id.llGetCode)
    LinearLayout llGetCode;
    @InjectView(R.id.rlCode)
    RelativeLayout rlCode;
    @InjectView(R.id.etPwd)
    EditText etPwd;
    @InjectView(R.id.tvShow)
    TextView tvShow;
    @InjectView(R.id.rlPwd)
    RelativeLayout rlPwd;
    @InjectView(R.id.llConfirm)
    LinearLayout llConfirm;
    @InjectView(R.id.viewLineCode)
    View viewLineCode;
    @InjectView(R.id.viewLinePwd)
    View viewLinePwd;
    /**
     * Bundle keys: param1 carries the phone number, param2 the send-code response JSON, and "type"
     * the screen mode.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "type";
    /**
     * JSON of a SmsSend_verify_codeResponse, parsed once in initData to get the first tele_token.
     */
    private String jsonData;
    /**
     * A single countdown shared by initData, the resend callback and onDestroy.
     */
    TimeCount time;
    private String tel;
    private String type;
    SmsSend_verify_codeResponse smsSendVerifyCodeResponse;


    /**
     * Token from the most recent send-code response; each successful resend replaces it, and
     * resetPwd sends it with the code.
     */
    private String sms_tele_token;
    public SettingPwdFragment() {
        // Required empty public constructor
    }

    /**
     * True while etPwd masks its text; the tvShow click flips it and swaps the transformation to
     * match.
     */
    public boolean isHidePwd =true;
    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @param param3 Parameter 3.
     * @return A new instance of fragment SettingPwdFragment.
     */
    public static SettingPwdFragment newInstance(String param1, String param2,String param3) {
        // Sets a static flag on PopActivity at creation time, so it affects whichever PopActivity
        // reads it next, not just this fragment.
        PopActivity.gShowNavigationBar=false;
        SettingPwdFragment fragment = new SettingPwdFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, tel, jsonData and type stay null, yet onCreateView and initData
        // dereference all three.
        if (getArguments() != null) {
            tel = getArguments().getString(ARG_PARAM1);
            jsonData = getArguments().getString(ARG_PARAM2);
            type = getArguments().getString(ARG_PARAM3);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fg_setting_pwd, container, false);
        ButterKnife.inject(this, view);
        // The guard prevents double registration when the view is recreated, because unregistering
        // happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Only the exact string "1" selects the reset title; any other non-null value selects the
        // change-password title.
        if(type.equals("1")){
            //找回密码
            tvTipTop.setText("找回密码");
        }else{
            //修改密码
            tvTipTop.setText("修改密码");
        }
        initData();
        return view;
    }

    public void initData() {

        // jsonData must parse into a response whose data holds tele_token; the first confirm uses
        // that token unless a resend replaces it.
        smsSendVerifyCodeResponse = new Gson().fromJson(jsonData, SmsSend_verify_codeResponse.class);
        sms_tele_token = smsSendVerifyCodeResponse.data.tele_token;

        // Keeps the first three and last characters from index 7, e.g. "12345678901" becomes
        // "123****8901". tel must have at least 7 characters or substring throws.
        String replace = tel.substring(0, 3) + "****" + tel.substring(7, tel.length());
        tvTip.setText("已向" + replace + "发送验证码");

        // Runs 60000 ms with a tick every 1000 ms; onTick locks the resend button and onFinish
        // unlocks it.
        time = new TimeCount(60000, 1000);
        time.start();

        initEdit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogoutForgetPwdEvent event) {
        // Reached after resetPwd posts the event on success, so a successful reset closes the host
        // activity.
        getActivity().finish();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the view references are released here; the timer and the bus registration live
        // until onDestroy.
        ButterKnife.reset(this);
    }

    public void initEdit() {
        // The focused field's underline takes bg_Main and falls back to col_line on blur; the
        // activity check skips callbacks once the host is gone or finishing.
        etPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (getActivity() != null) {
                    if (getActivity().isFinishing()) {
                        return;
                    }
                } else {
                    return;
                }
                if (hasFocus) {
                    viewLinePwd.setBackgroundColor(getActivity().getResources().getColor(R.color.bg_Main));
                } else {
                    viewLinePwd.setBackgroundColor(getActivity().getResources().getColor(R.color.col_line));
                }
            }
        });
        etCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (getActivity() != null) {
                    if (getActivity().isFinishing()) {
                        return;
                    }
                } else {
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

                // Only changes how the confirm button looks: it appears active when both trimmed
                // fields are non-empty. resetPwd repeats the checks. Both watchers run the same
                // test, so editing either field updates the button.
                if (TextUtils.isEmpty(etCode.getText().toString().trim())||TextUtils.isEmpty(etPwd.getText().toString().trim())) {
                    llConfirm.setBackgroundResource(R.drawable.shape_bg_login_unselected);
                } else {
                    llConfirm.setBackgroundResource(R.drawable.shape_bg_login_selected);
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

                if (TextUtils.isEmpty(etCode.getText().toString().trim())||TextUtils.isEmpty(etPwd.getText().toString().trim())) {
                    llConfirm.setBackgroundResource(R.drawable.shape_bg_login_unselected);
                } else {
                    llConfirm.setBackgroundResource(R.drawable.shape_bg_login_selected);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from touching the cleared views after the fragment is destroyed.
        if (time != null) {
            time.cancel();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    /**
     * 定义一个倒计时的内部类
     */
    class TimeCount extends CountDownTimer {

        /**
         * 参数 第一个代表总时间 第二个代表间隔时间 millisInFuture总时间，countDownInterval间隔时间
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            // millisInFuture is the total run time and countDownInterval the gap between onTick
            // calls, both in milliseconds.
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            //如果计时器正常结束，则执行此代码
            if (getActivity() == null) {
                return;
            }
            if (getActivity().isFinishing()) {
                return;
            }
            tvCode.setText("获取验证码");
            llGetCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (getActivity() == null) {
                return;
            }
            if (getActivity().isFinishing()) {
                return;
            }
            // Keeps llGetCode unclickable for the whole countdown, so a new code can be requested
            // only after onFinish.
            llGetCode.setClickable(false);
            // Integer division drops the fraction, e.g. 42500 ms left shows "42s".
            tvCode.setText(millisUntilFinished / 1000 + "s");
        }
    }

    @OnClick({R.id.llConfirm, R.id.llGetCode, R.id.ivBack, R.id.tvShow})
    public void onViewClicked(View view) {
        // Ids not in the list fall through with no effect; ivBack finishes the activity without
        // any request.
        switch (view.getId()) {
            case R.id.llConfirm:
                resetPwd();
                break;
            case R.id.llGetCode:
                sendCode();
                break;
            case R.id.ivBack:
                getActivity().finish();
                break;
            case R.id.tvShow:
                // HideReturnsTransformationMethod shows the plain text and the label changes to
                // hide. PasswordTransformationMethod masks the text again and the label changes to
                // show.
                isHidePwd = !isHidePwd;
                if (isHidePwd) {
                    tvShow.setText("显示");
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    tvShow.setText("隐藏");
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
        }
    }

    public void resetPwd() {
        // The code is checked before the password, so only the first missing field is reported;
        // whitespace-only input counts as empty.
        if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
            ToastView.showMessage(getActivity(), "请输入验证码", "0");
            return;
        }
        if (TextUtils.isEmpty(etPwd.getText().toString().trim())) {
            ToastView.showMessage(getActivity(), "请输入密码", "0");
            return;
        }

        // myProgressDialog is replaced on each request, and the callback dismisses whichever
        // dialog is current at that moment.
        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();
        UserResetPasswordRequest userResetPasswordRequest = new UserResetPasswordRequest();
        userResetPasswordRequest.type = type;
        userResetPasswordRequest.tele = tel;
        userResetPasswordRequest.tele_token = sms_tele_token;
        // Both values are trimmed and sent only as MD5 digests, so leading or trailing spaces in
        // the password are ignored.
        userResetPasswordRequest.code = MD5.getMD5(etCode.getText().toString().trim());
        userResetPasswordRequest.newpassword = MD5.getMD5(etPwd.getText().toString().trim());
        apiClient.doUserResetPassword(userResetPasswordRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject data) {
                if (getActivity() == null) {
                    return;
                }
                if (getActivity().isFinishing()) {
                    return;
                }
                if (myProgressDialog != null && myProgressDialog.isShowing()) {

                    myProgressDialog.dismiss();
                }
                ToastView.showMessage(getActivity(), "重置密码成功", "0");

                // The event goes to every subscriber, including this fragment's onEvent, which
                // finishes the activity.
                EventBus.getDefault().post(new LogoutForgetPwdEvent());

            }
        });
    }
    private void sendCode() {
        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();
        SmsSend_verify_codeRequest smsSend_verify_codeRequest = new SmsSend_verify_codeRequest();
        smsSend_verify_codeRequest.tele = tel;
        // The scene is always "change_password", whatever the type argument is.
        smsSend_verify_codeRequest.scene = "change_password";
        apiClient.doSmsSend_verify_code(smsSend_verify_codeRequest,
                new ApiClient.OnSuccessListener() {
                    @Override
                    public void callback(JSONObject data) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (getActivity().isFinishing()) {
                            return;
                        }

                        if (myProgressDialog != null && myProgressDialog.isShowing()) {

                            myProgressDialog.dismiss();
                        }
                        // Rebuilds the response from the success JSON so the next reset request
                        // pairs the new code with the newly issued token.
                        smsSendVerifyCodeResponse = new SmsSend_verify_codeResponse(data);

                        sms_tele_token = smsSendVerifyCodeResponse.data.tele_token;
                        toast("验证码已发送", "1");
                        // Restarting the same timer begins again from the full 60 seconds and
                        // locks the resend button.
                        time.start();
                    }
                }, new ApiClient.OnFailListener() {
                    @Override
                    public void callback(JSONObject data) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (getActivity().isFinishing()) {
                            return;
                        }

                        if (myProgressDialog != null && myProgressDialog.isShowing()) {

                            myProgressDialog.dismiss();
                        }
                        smsSendVerifyCodeResponse = new SmsSend_verify_codeResponse(data);
                        // Only the "not_register" status gets a dialog; any other failure just
                        // closes the progress dialog.
                        if (smsSendVerifyCodeResponse.status.equals("not_register")) {
                            showDialog(smsSendVerifyCodeResponse.result, "提示", true, new TipDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    // The registration screen opens only when the dialog reports
                                    // confirm as false; a true result just leaves the dialog.
                                    if (!confirm) {
                                        RegisterFragment registerFragment=RegisterFragment.newInstance(null,null);
                                        startActivityWithFragment(registerFragment);
                                    }
                                }
                            });


                        }

                    }
                });
    }

}
