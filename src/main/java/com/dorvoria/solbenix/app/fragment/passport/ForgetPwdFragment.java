/*
 * First step of resetting a password: the user enters a phone number, and the next button requests
 * an SMS verification code for the "change_password" scene. A text watcher and a focus listener
 * keep the next button, the clear icon and the underline in step with the input. On success, the
 * phone number and the whole response, serialised with Gson, go to SettingPwdFragment. On a
 * "not_register" failure, a dialog can lead to RegisterFragment instead. The fragment is
 * subscribed to EventBus from onCreateView to onDestroy, so a LogoutForgetPwdEvent closes its
 * activity.
 */
package com.dorvoria.solbenix.app.fragment.passport;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorvoria.api.ApiClient;
import com.dorvoria.api.request.SmsSend_verify_codeRequest;
import com.dorvoria.api.response.SmsSend_verify_codeResponse;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.app.base.BaseAppFragment;
import com.dorvoria.solbenix.app.dialog.TipDialog;
import com.dorvoria.solbenix.app.event.LogoutForgetPwdEvent;
import com.dorvoria.solbenix.tframework.activity.PopActivity;
import com.dorvoria.solbenix.tframework.view.MyProgressDialog;
import com.dorvoria.solbenix.tframework.view.ToastView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ForgetPwdFragment extends BaseAppFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_ACTION_TYPE = "action_type";
    @InjectView(R.id.ivBack)
    ImageView ivBack;
    @InjectView(R.id.etTel)
    EditText etTel;
    @InjectView(R.id.ivDel)
    ImageView ivDel;
    @InjectView(R.id.rlTel)
    RelativeLayout rlTel;
    @InjectView(R.id.llNext)
    LinearLayout llNext;
    @InjectView(R.id.viewLineTel)
    View viewLineTel;

    private String sms_tele_token;
    SmsSend_verify_codeResponse smsSend_verify_codeResponse;

    /**
     * Sets the shared navigation-bar flag to false before building the fragment, and stores
     * action_type under its own key.
     */
    public static ForgetPwdFragment newInstance(String action_type) {
        PopActivity.gShowNavigationBar = false;
        ForgetPwdFragment fragment = new ForgetPwdFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ACTION_TYPE, action_type);
        fragment.setArguments(args);
        return fragment;
    }

    public ForgetPwdFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        myView = inflater.inflate(R.layout.fg_forget_pwd, container, false);

        ButterKnife.inject(this, myView);

        // onCreateView can run again on the same instance, which stays registered until onDestroy.
        // EventBus rejects registering one subscriber twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initEdit();

        return myView;
    }


    public void initEdit() {
        etTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The trimmed text decides the state, so a field holding only spaces keeps the
                // next button in its unselected look and hides the clear icon.
                if (!TextUtils.isEmpty(etTel.getText().toString().trim())) {
                    llNext.setBackgroundResource(R.drawable.shape_bg_login_selected);
                    ivDel.setVisibility(View.VISIBLE);
                } else {
                    llNext.setBackgroundResource(R.drawable.shape_bg_login_unselected);
                    ivDel.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etTel.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The focus change can arrive while the activity is detached or closing, and then
                // getActivity() cannot be used to reach resources.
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
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogoutForgetPwdEvent logoutForgetPwdEvent) {
        getActivity().finish();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Paired with the registration in onCreateView. Unregistering here rather than in
        // onDestroyView keeps the subscription alive while only the view is torn down.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick({R.id.ivBack, R.id.llNext, R.id.ivDel})
    public void onViewClicked(View view) {
        // All three ids come through this one method. Clearing the field for ivDel fires the text
        // watcher, which hides ivDel again.
        switch (view.getId()) {
            case R.id.ivBack:
                getActivity().finish();
                break;
            case R.id.ivDel:
                etTel.setText("");
                break;
            case R.id.llNext:
                sendCode();
                break;
        }
    }

    private void sendCode() {
        // There are two checks before any request. The trimmed text must be non-empty, and then
        // the untrimmed text must be exactly 11 characters long, so 11 digits followed by a space
        // (12 characters) are rejected.
        if (TextUtils.isEmpty(etTel.getText().toString().trim())) {
            ToastView.showMessage(getActivity(), "请输入手机号", "0");
            return;
        }

        if (etTel.getText().toString().length() != 11) {
            ToastView.showMessage(getActivity(), "请输入合法的手机号", "0");
            return;
        }

        // A new dialog is shown for each attempt, and both callbacks dismiss it before acting on
        // the response.
        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();
        SmsSend_verify_codeRequest smsSend_verify_codeRequest = new SmsSend_verify_codeRequest();
        // The trimmed number is sent, and the scene is fixed to "change_password".
        smsSend_verify_codeRequest.tele = etTel.getText().toString().trim();
        smsSend_verify_codeRequest.scene = "change_password";

        apiClient.doSmsSend_verify_code(smsSend_verify_codeRequest, new ApiClient.OnSuccessListener() {
                    @Override
                    public void callback(JSONObject json) {
                        // Returns without dismissing the dialog when the activity is gone or
                        // finishing, because there is no screen left to update.
                        if (getActivity() == null) {
                            return;
                        }
                        if (getActivity().isFinishing()) {
                            return;
                        }
                        if (myProgressDialog != null && myProgressDialog.isShowing()) {
                            myProgressDialog.dismiss();
                        }

                        smsSend_verify_codeResponse = new SmsSend_verify_codeResponse(json);

                        sms_tele_token = smsSend_verify_codeResponse.data.tele_token;

                        // SettingPwdFragment receives the trimmed phone number, the full response
                        // serialised to JSON by Gson, and the flag "1".
                        SettingPwdFragment settingPwdFragment = SettingPwdFragment.newInstance(etTel.getText().toString().trim(), new Gson().toJson(smsSend_verify_codeResponse), "1");
                        startActivityWithFragment(settingPwdFragment);
                    }
                }

                , new ApiClient.OnFailListener() {
                    @Override
                    public void callback(JSONObject json) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (getActivity().isFinishing()) {
                            return;
                        }
                        if (myProgressDialog != null && myProgressDialog.isShowing()) {
                            myProgressDialog.dismiss();
                        }

                        // The failure body is parsed with the same response type. Only a status of
                        // "not_register" leads anywhere; for any other failure, the dialog is
                        // simply closed.
                        smsSend_verify_codeResponse = new SmsSend_verify_codeResponse(json);

                        if (smsSend_verify_codeResponse.status.equals("not_register")) {
                            showDialog(smsSend_verify_codeResponse.result, "提示", true, new TipDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    // Opens registration only when the dialog reports confirm as
                                    // false; a confirm of true does nothing here.
                                    if (!confirm) {
                                        RegisterFragment registerFragment = RegisterFragment.newInstance(null, null);
                                        startActivityWithFragment(registerFragment);
                                    }
                                }
                            });
                        }

                    }
                }
        );
    }

}
