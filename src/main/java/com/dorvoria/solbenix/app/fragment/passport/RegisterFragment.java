/*
 * Runs a phone-number sign-up screen in which the user enters phone, SMS code, password, referrer
 * phone and real name, picks a level from a dialog and ticks the agreement. register checks the
 * fields locally, then requestRegisterConfirm sends the details for confirmation and shows the
 * reply in a dialog. Closing that dialog calls requestRegister, which sends a login request with
 * scene "register", MD5 digests of the code and password, and the tele_token kept by sendCode. On
 * success it saves the session, optionally binds the push id, and posts a LogoutEvent that this
 * fragment's own subscriber uses to finish the activity. Text watchers and the level callback keep
 * the register button's look in step with the inputs, and TimeCount locks the get-code button for
 * 60 seconds after each send.
 */
package com.dorvoria.solbenix.app.fragment.passport;

import android.app.Dialog;
import android.os.Build;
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

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.dorvoria.api.ApiClient;
import com.dorvoria.api.request.SmsSend_verify_codeRequest;
import com.dorvoria.api.request.UserLoginRequest;
import com.dorvoria.api.request.UserRegister_confirmRequest;
import com.dorvoria.api.request.User_bindUpdate_push_tokenRequest;
import com.dorvoria.api.response.PublicSettingsResponse;
import com.dorvoria.api.response.SmsSend_verify_codeResponse;
import com.dorvoria.api.response.UserLoginResponse;
import com.dorvoria.api.response.UserRegister_confirmResponse;
import com.dorvoria.api.table.User_levelTable;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.app.base.BaseAppFragment;
import com.dorvoria.solbenix.app.controller.UserController;
import com.dorvoria.solbenix.app.dialog.LevelDialogFragment;
import com.dorvoria.solbenix.app.dialog.RegisterConfirmDialog;
import com.dorvoria.solbenix.app.event.LogoutEvent;
import com.dorvoria.solbenix.app.fragment.web.WebviewFragment;
import com.dorvoria.solbenix.tframework.activity.PopActivity;
import com.dorvoria.solbenix.tframework.utils.MD5;
import com.dorvoria.solbenix.tframework.utils.SharedPrefsUtil;
import com.dorvoria.solbenix.tframework.view.MyProgressDialog;
import com.dorvoria.solbenix.tframework.view.ToastView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 注册
 */
public class RegisterFragment extends BaseAppFragment {
    /**
     * These bundle keys are shared by newInstance and onCreate, so changing one side without the
     * other leaves mParam1 and mParam2 null.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    //发送验证码返回对象
    SmsSend_verify_codeResponse smsSend_verify_codeResponse;
    //验证码凭证
    private String sms_tele_token;
    //注册信息二次确认请求对象
    UserRegister_confirmRequest userRegisterConfirmRequest;
    //注册信息二次确认返回对象
    UserRegister_confirmResponse userRegisterConfirmResponse;
    //弹框
    RegisterConfirmDialog registerConfirmDialog;

    /**
     * Created in onCreateView and started only by a successful sendCode; onDestroy cancels it.
     */
    TimeCount time;
    /**
     * The injected view fields are package-private so the injector can assign them. They are null
     * before onCreateView and again after onDestroyView calls ButterKnife.reset.
     */
    @InjectView(R.id.etTel)
    EditText etTel;
    @InjectView(R.id.ivDel)
    ImageView ivDel;
    @InjectView(R.id.rlTel)
    RelativeLayout rlTel;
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
    @InjectView(R.id.tvLevel)
    TextView tvLevel;
    @InjectView(R.id.rlLevel)
    RelativeLayout rlLevel;
    @InjectView(R.id.etInviteTel)
    EditText etInviteTel;
    @InjectView(R.id.rlInvite)
    RelativeLayout rlInvite;
    @InjectView(R.id.etName)
    EditText etName;
    @InjectView(R.id.rlName)
    RelativeLayout rlName;
    @InjectView(R.id.llRegister)
    LinearLayout llRegister;
    @InjectView(R.id.ivChecked)
    ImageView ivChecked;
    @InjectView(R.id.tvAggrement)
    TextView tvAggrement;

    //密码默认隐藏
    public boolean isHidePwd = true;

    //是否同意服务协议
    public boolean isAgree;

    //等级id
    public String levelId;


    /**
     * The platform recreates fragments through this public no-argument constructor, which is why
     * the inputs travel in the arguments bundle rather than in constructor parameters.
     */
    public RegisterFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment RegisterFragment.
     */
    public static RegisterFragment newInstance(String param1, String param2) {
        // This is a static flag, so setting it here is process-wide rather than per fragment, and
        // it happens before the fragment even exists.
        PopActivity.gShowNavigationBar = false;
        RegisterFragment fragment = new RegisterFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the plain constructor instead of
        // newInstance, and both params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fg_register, container, false);
        // This must run before initEdit, which dereferences the injected fields and divider views.
        ButterKnife.inject(this, view);
        // EventBus throws if the same subscriber registers twice. onCreateView can run again on
        // the same instance after onDestroyView, but unregistering happens only in onDestroy,
        // hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A 60000 ms total with 1000 ms ticks makes the label count down from about "60s" in
        // one-second steps before onFinish restores it.
        time = new TimeCount(60000, 1000);

        //编辑框
        initEdit();

        return view;
    }


    /**
     * Wires focus listeners that recolour each field's divider, plus text watchers that recompute
     * the register button background. It reads injected views, so it is only valid after
     * ButterKnife.inject.
     */
    public void initEdit(){

        etTel.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus can change while the activity is closing or after the fragment is
                // detached, when getActivity() returns null. Returning early avoids calling
                // getResources on a missing activity.
                if(getActivity() == null || getActivity().isFinishing()){
                    return;
                }
                if(hasFocus){
                    // bg_Main highlights the focused field's divider and col_line restores the
                    // idle colour; the same pairing repeats for the other four fields.
                    viewLineTel.setBackgroundColor(getActivity().getResources().getColor(R.color.bg_Main));
                }else{
                    viewLineTel.setBackgroundColor(getActivity().getResources().getColor(R.color.col_line));
                }
            }
        });

        etCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(getActivity() == null || getActivity().isFinishing()){
                    return;
                }
                if(hasFocus){
                    viewLineCode.setBackgroundColor(getActivity().getResources().getColor(R.color.bg_Main));
                }else{
                    viewLineCode.setBackgroundColor(getActivity().getResources().getColor(R.color.col_line));
                }
            }
        });

        etPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(getActivity() == null || getActivity().isFinishing()){
                    return;
                }
                if(hasFocus){
                    viewLinePwd.setBackgroundColor(getActivity().getResources().getColor(R.color.bg_Main));
                }else{
                    viewLinePwd.setBackgroundColor(getActivity().getResources().getColor(R.color.col_line));
                }
            }
        });

        etInviteTel.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(getActivity() == null || getActivity().isFinishing()){
                    return;
                }
                if(hasFocus){
                    viewLineInviteTel.setBackgroundColor(getActivity().getResources().getColor(R.color.bg_Main));
                }else{
                    viewLineInviteTel.setBackgroundColor(getActivity().getResources().getColor(R.color.col_line));
                }
            }
        });

        etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(getActivity() == null || getActivity().isFinishing()){
                    return;
                }
                if(hasFocus){
                    viewLineRealName.setBackgroundColor(getActivity().getResources().getColor(R.color.bg_Main));
                }else{
                    viewLineRealName.setBackgroundColor(getActivity().getResources().getColor(R.color.col_line));
                }
            }
        });

        // Only the phone watcher also toggles the clear icon ivDel; the other four watchers just
        // recompute the button state.
        etTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button looks active only when all five trimmed fields are non-empty and a
                // level has been picked. For example, if every field is filled but no level is
                // chosen, levelId is still null and the unselected background stays. This is only
                // visual, because register() repeats its own checks on click.
                if (!TextUtils.isEmpty(etTel.getText().toString().trim()) && !TextUtils.isEmpty(etCode.getText().toString().trim())
                        && !TextUtils.isEmpty(etPwd.getText().toString().trim())
                        && !TextUtils.isEmpty(etInviteTel.getText().toString().trim())
                        && !TextUtils.isEmpty(etName.getText().toString().trim())
                        && !TextUtils.isEmpty(levelId)) {
                    llRegister.setBackgroundResource(R.drawable.shape_bg_login_selected);
                } else {
                    llRegister.setBackgroundResource(R.drawable.shape_bg_login_unselected);
                }

                // The check uses trimmed text, so typing only spaces counts as empty and keeps the
                // clear icon hidden.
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

        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(etTel.getText().toString().trim()) && !TextUtils.isEmpty(etCode.getText().toString().trim())
                        && !TextUtils.isEmpty(etPwd.getText().toString().trim())
                        && !TextUtils.isEmpty(etInviteTel.getText().toString().trim())
                        && !TextUtils.isEmpty(etName.getText().toString().trim())
                        && !TextUtils.isEmpty(levelId)) {
                    llRegister.setBackgroundResource(R.drawable.shape_bg_login_selected);
                } else {
                    llRegister.setBackgroundResource(R.drawable.shape_bg_login_unselected);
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
                if (!TextUtils.isEmpty(etTel.getText().toString().trim()) && !TextUtils.isEmpty(etCode.getText().toString().trim())
                        && !TextUtils.isEmpty(etPwd.getText().toString().trim())
                        && !TextUtils.isEmpty(etInviteTel.getText().toString().trim())
                        && !TextUtils.isEmpty(etName.getText().toString().trim())
                        && !TextUtils.isEmpty(levelId)) {
                    llRegister.setBackgroundResource(R.drawable.shape_bg_login_selected);
                } else {
                    llRegister.setBackgroundResource(R.drawable.shape_bg_login_unselected);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etInviteTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(etTel.getText().toString().trim()) && !TextUtils.isEmpty(etCode.getText().toString().trim())
                        && !TextUtils.isEmpty(etPwd.getText().toString().trim())
                        && !TextUtils.isEmpty(etInviteTel.getText().toString().trim())
                        && !TextUtils.isEmpty(etName.getText().toString().trim())
                        && !TextUtils.isEmpty(levelId)) {
                    llRegister.setBackgroundResource(R.drawable.shape_bg_login_selected);
                } else {
                    llRegister.setBackgroundResource(R.drawable.shape_bg_login_unselected);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(etTel.getText().toString().trim()) && !TextUtils.isEmpty(etCode.getText().toString().trim())
                        && !TextUtils.isEmpty(etPwd.getText().toString().trim())
                        && !TextUtils.isEmpty(etInviteTel.getText().toString().trim())
                        && !TextUtils.isEmpty(etName.getText().toString().trim())
                        && !TextUtils.isEmpty(levelId)) {
                    llRegister.setBackgroundResource(R.drawable.shape_bg_login_selected);
                } else {
                    llRegister.setBackgroundResource(R.drawable.shape_bg_login_unselected);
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
        // Drops the references to the destroyed view hierarchy. The fragment instance, its timer
        // and its EventBus registration live on until onDestroy.
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls, which would otherwise keep touching
        // the views after the fragment is gone.
        if (time != null) {
            time.cancel();
        }

        // Matches the guarded register call in onCreateView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * This is a non-static inner class because its callbacks use the enclosing fragment's
     * getActivity, tvCode and llGetCode.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            // The timer keeps running independently of the UI, so both callbacks bail out once the
            // activity is gone or finishing.
            if (getActivity() == null) {
                return;
            }
            if (getActivity().isFinishing()) {
                return;
            }
            //计时完毕时触发
            tvCode.setText("获取验证码");
            tvCode.setTextColor(getActivity().getResources().getColor(R.color.bg_Main));
            // Re-enables the button that onTick kept disabled throughout the countdown.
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
            //计时过程显示
            llGetCode.setClickable(false);
            // Integer division floors the remaining time, so 59600 ms shows "59s". The button is
            // disabled again on every tick, which keeps it locked for the whole run.
            tvCode.setTextColor(getActivity().getResources().getColor(R.color.g_col));
            tvCode.setText(millisUntilFinished / 1000 + "s");
        }

    }

    /**
     * 订阅事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogoutEvent event) {
        // The LogoutEvent that requestRegister posts on success arrives here on the main thread
        // and closes the host activity. Any other LogoutEvent posted while this fragment is
        // registered closes it too.
        getActivity().finish();
    }

    @OnClick({R.id.llGetCode, R.id.ivDel, R.id.tvShow, R.id.rlLevel, R.id.llRegister})
    public void onViewClicked(View view) {
        // Dispatches on the id of the clicked view; the five ids match those wired by the
        // injector.
        switch (view.getId()) {
            case R.id.llGetCode:
                sendCode();
                break;
            // Clearing the text fires the phone watcher, which hides ivDel and greys the register
            // button.
            case R.id.ivDel:
                //删除手机号
                etTel.setText("");
                break;
            case R.id.tvShow:
                //显示密码

                isHidePwd = !isHidePwd;
                // isHidePwd starts out true, so the first tap reveals the password and relabels
                // the button 隐藏. The label always names the next action.
                if (isHidePwd) {
                    tvShow.setText("显示");
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    tvShow.setText("隐藏");
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
            case R.id.rlLevel:

                //选择等级
                levelDialogFragment = LevelDialogFragment.newInstance(null, null);
                // A new dialog is created on every tap. Its selection callback writes both the
                // displayed title and levelId.
                levelDialogFragment.show(getActivity().getFragmentManager(), "use");
                levelDialogFragment.setOnItemClickListener(new LevelDialogFragment.OnItemClickListener() {
                    @Override
                    public void clickItem(User_levelTable user_levelTable) {
                        tvLevel.setText(user_levelTable.title);
                        // levelId is what the button check and both requests read; the title only
                        // changes the display.
                        levelId = user_levelTable.id;
                        //判断注册按钮是否可以点击
                        if (!TextUtils.isEmpty(etTel.getText().toString().trim()) && !TextUtils.isEmpty(etCode.getText().toString().trim())
                                && !TextUtils.isEmpty(etPwd.getText().toString().trim())
                                && !TextUtils.isEmpty(etInviteTel.getText().toString().trim())
                                && !TextUtils.isEmpty(etName.getText().toString().trim())
                                && !TextUtils.isEmpty(levelId)) {
                            llRegister.setBackgroundResource(R.drawable.shape_bg_login_selected);
                        } else {
                            llRegister.setBackgroundResource(R.drawable.shape_bg_login_unselected);
                        }
                    }
                });
                break;
            case R.id.llRegister:
                //注册
                register();
                break;
        }
    }

    @OnClick(R.id.ivBack)
    public void clickBack() {
        // Closes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    //注册
    private void register() {
        // code and pwd are read here only for the emptiness checks; requestRegister reads the
        // fields again itself.
        String tele = etTel.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();

        if (TextUtils.isEmpty(tele)) {
            ToastView.showMessage(getActivity(), "请输入正确的手机号", "0");
            return;
        }

        // Checks run in a fixed order and stop at the first failure. So an empty name is reported
        // before a wrong-length phone number, and only one toast appears per tap.
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            ToastView.showMessage(getActivity(), "请输入姓名", "0");
            return;
        }

        // Length is the only format check on the phone number. For example, "1234567890a" has 11
        // characters and passes, while 10 or 12 digits fail.
        if (tele.length() != 11) {
            ToastView.showMessage(getActivity(), "请输入正确的手机号", "0");
            return;
        }

        if (TextUtils.isEmpty(code)) {
            ToastView.showMessage(getActivity(), "请输入正确的验证码", "0");
            return;
        }

        if (TextUtils.isEmpty(pwd)) {
            ToastView.showMessage(getActivity(), "请输入正确的密码", "0");
            return;
        }

        if (TextUtils.isEmpty(etInviteTel.getText().toString().trim())) {
            ToastView.showMessage(getActivity(), "请输入正确的推荐人手机号", "0");
            return;
        }

        // isAgree comes from the llChecked toggle and stays false until the first tap. levelId is
        // not checked in this method.
        if (!isAgree) {
            ToastView.showMessage(getActivity(), "请勾选用户协议", "0");
            return;
        }
        requestRegisterConfirm();
    }

    /**
     * 注册信息二次确认
     */
    public void requestRegisterConfirm() {
        // The dialog is stored in the myProgressDialog field, which sendCode and requestRegister
        // also overwrite. Each callback dismisses whatever instance the field holds at that
        // moment.
        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();

        userRegisterConfirmRequest = new UserRegister_confirmRequest();
        userRegisterConfirmRequest.tele = etTel.getText().toString().trim();
        userRegisterConfirmRequest.realname = etName.getText().toString().trim();
        userRegisterConfirmRequest.invite_tele = etInviteTel.getText().toString().trim();
        userRegisterConfirmRequest.user_level_id = levelId;
        // This call sends phone, name, referrer phone and level but no code or password. The
        // parsed reply is kept for the confirmation dialog.
        apiClient.doUserRegister_confirm(userRegisterConfirmRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject response) {
                // The reply can arrive after the user has left the screen, so nothing touches the
                // UI once the activity is gone or finishing.
                if (getActivity() == null) {
                    return;
                }
                if (getActivity().isFinishing()) {
                    return;
                }
                if (myProgressDialog != null && myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }
                userRegisterConfirmResponse = new UserRegister_confirmResponse(response);
                //确认注册信息弹框
                showDialogTip();
            }
        });
    }

    public void showDialogTip(){
        // The confirm response is handed to the dialog as a Gson-serialised JSON string. The
        // callback does not read confirm, so every onClick the dialog makes starts
        // requestRegister.
        registerConfirmDialog = new RegisterConfirmDialog(getActivity(), R.style.dialog,
                new Gson().toJson(userRegisterConfirmResponse), true, new RegisterConfirmDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                requestRegister();
            }
        });

        registerConfirmDialog.show();
    }


    /**
     * The account is created through the login endpoint. The request combines the fields as they
     * are now, the SMS token from sendCode and the chosen level.
     */
    public void requestRegister(){
        String tele = etTel.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();
        UserLoginRequest userLoginRequest = new UserLoginRequest();
        userLoginRequest.tele = tele;
        // The scene matches the one sent with the SMS code request in sendCode.
        userLoginRequest.scene = "register";
        userLoginRequest.tele = tele;
        // The code and password are sent only as digests from the MD5 helper. tele_token is the
        // value saved by sendCode and is null if no code was sent from this fragment instance.
        userLoginRequest.code = MD5.getMD5(code);
        userLoginRequest.tele_token = sms_tele_token;
        userLoginRequest.password = MD5.getMD5(pwd);
        userLoginRequest.realname = etName.getText().toString().trim();
        userLoginRequest.invite_tele = etInviteTel.getText().toString().trim();
        userLoginRequest.user_level_id = levelId;
        // The device label joins brand and model with a space, for example a brand "X" and model
        // "Y1" give "X Y1".
        userLoginRequest.dev = android.os.Build.BRAND + " " + android.os.Build.MODEL;
        apiClient.doUserLogin(userLoginRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject response) {
                if (getActivity() == null) {
                    return;
                }
                if (getActivity().isFinishing()) {
                    return;
                }
                UserLoginResponse userLoginResponse = new UserLoginResponse(response);
                // The session token and user table are stored before branching, so both paths
                // below end with a saved session.
                SharedPrefsUtil.getInstance(getActivity()).setSession(userLoginResponse.data.token);
                UserController.getInstance().setUserTable(userLoginResponse.data);
                // If the push SDK has no registration id yet, the bind step is skipped and the
                // flow finishes at once.
                if (TextUtils.isEmpty(JPushInterface.getRegistrationID(getActivity()))) {
                    if (myProgressDialog != null && myProgressDialog.isShowing()) {
                        myProgressDialog.dismiss();
                    }

                    // The LogoutEvent is received by this fragment's onEvent, which finishes the
                    // activity.
                    EventBus.getDefault().post(new LogoutEvent());
                } else {
                    User_bindUpdate_push_tokenRequest user_bindUpdate_push_tokenRequest = new User_bindUpdate_push_tokenRequest();
                    user_bindUpdate_push_tokenRequest.token = JPushInterface.getRegistrationID(getActivity());
                    // A failed update finishes it too, as the session is already saved.
                    ApiClient.OnSuccessListener finishRegister = new ApiClient.OnSuccessListener() {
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

                            EventBus.getDefault().post(new LogoutEvent());
                        }
                    };
                    apiClient.doUser_bindUpdate_push_token(user_bindUpdate_push_tokenRequest, finishRegister, finishRegister::callback);
                }
            }
        });

    }

    //用户定义等级弹框
    LevelDialogFragment levelDialogFragment;

    /**
     * This is the no-argument overload wired to llChecked; it flips isAgree, which register()
     * requires to be true, and swaps the check icon to match.
     */
    @OnClick(R.id.llChecked)
    public void onViewClicked() {
        isAgree = !isAgree;
        if(isAgree){
            ivChecked.setImageResource(R.drawable.ico_checked_login);
        }else{
            ivChecked.setImageResource(R.drawable.ico_unchecked_login);
        }
    }

    //获取验证码
    private void sendCode(){
        // The trimmed phone is sent as typed, with no local validation, under the same "register"
        // scene that requestRegister uses.
        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();
        SmsSend_verify_codeRequest smsSend_verify_codeRequest = new SmsSend_verify_codeRequest();
        smsSend_verify_codeRequest.tele = etTel.getText().toString().trim();
        smsSend_verify_codeRequest.scene = "register";
        apiClient.doSmsSend_verify_code(smsSend_verify_codeRequest, new ApiClient.OnSuccessListener() {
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
                smsSend_verify_codeResponse = new SmsSend_verify_codeResponse(response);
                // requestRegister needs this token, and a later send overwrites it with the newer
                // token.
                sms_tele_token = smsSend_verify_codeResponse.data.tele_token;
                toast("验证码已发送", "1");
                // The countdown starts only after a successful send, so the button stays tappable
                // while the request is in flight.
                time.start();
            }
        });
    }

    /**
     * The divider views are injected like the fields above and recoloured by the focus listeners
     * in initEdit.
     */
    @InjectView(R.id.viewLineTel)
    View viewLineTel;
    @InjectView(R.id.viewLineCode)
    View viewLineCode;
    @InjectView(R.id.viewLinePwd)
    View viewLinePwd;
    @InjectView(R.id.viewLineInviteTel)
    View viewLineInviteTel;
    @InjectView(R.id.viewLineRealName)
    View viewLineRealName;

    @OnClick(R.id.tvAggrement)
    public void clickAgree(){
        // The agreement URL comes from a cached public-settings JSON string. If nothing has been
        // cached, the tap does nothing.
        String publicSetting = SharedPrefsUtil.getInstance(getActivity()).getPublicSetting();
        if(!TextUtils.isEmpty(publicSetting)){
            PublicSettingsResponse publicSettingsResponse = new Gson().fromJson(publicSetting, PublicSettingsResponse.class);
            // Opens the agreement page in a WebviewFragment, passing only the URL.
            startActivityWithFragment(WebviewFragment.newInstance(null, publicSettingsResponse.data.agreement_url));
        }

    }
}
