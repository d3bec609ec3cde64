/*
 * First step of a password change, which requires a code sent by text message to the account's
 * phone before the password form opens. onCreateView binds the views, creates a 60-second
 * countdown and shows the current user's phone. A tap on the get-code row sends a code request; on
 * success the reply's code is stored and the countdown starts, which disables that row and shows
 * the remaining seconds until it ends. A tap on confirm checks the typed code against the stored
 * one and, if they match, opens UpdatePwdFragment and finishes the current activity.
 */
package com.dorvoria.solbenix.app.fragment.setting;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dorvoria.api.ApiClient;
import com.dorvoria.api.request.SmsSend_verify_codeRequest;
import com.dorvoria.api.response.SmsSend_verify_codeResponse;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.app.base.BaseAppFragment;
import com.dorvoria.solbenix.app.controller.UserController;
import com.dorvoria.solbenix.app.dialog.TipDialog;
import com.dorvoria.solbenix.app.fragment.passport.RegisterFragment;
import com.dorvoria.solbenix.tframework.activity.PopActivity;
import com.dorvoria.solbenix.tframework.utils.MD5;
import com.dorvoria.solbenix.tframework.view.MyProgressDialog;
import com.dorvoria.solbenix.tframework.view.ToastView;

import org.json.JSONObject;

public class UpdatePwdMiddleFragment extends BaseAppFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    @InjectView(R.id.tvTelText)
    TextView tvTelText;
    @InjectView(R.id.tvTel)
    TextView tvTel;
    @InjectView(R.id.tvCode)
    TextView tvCode;
    @InjectView(R.id.etCode)
    EditText etCode;
    @InjectView(R.id.tvCodeText)
    TextView tvCodeText;
    @InjectView(R.id.llGetCode)
    LinearLayout llGetCode;
    @InjectView(R.id.llConfirm)
    LinearLayout llConfirm;

    /**
     * Holds the last reply from the code request, whether it succeeded or failed; the failure path
     * reads its status and result.
     */
    SmsSend_verify_codeResponse smsSend_verify_codeResponse;
    /**
     * Code taken from a successful reply. It stays null until one arrives, which is the first
     * thing clickConfirm tests, and it is compared against MD5.getMD5 of the typed input rather
     * than the raw text.
     */
    String sms_code;
    /**
     * Created in onCreateView and cancelled in onDestroy.
     */
    TimeCount time;

    public UpdatePwdMiddleFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment UpdatePwdMiddleFragment.
     */
    public static UpdatePwdMiddleFragment newInstance(String param1, String param2) {
        PopActivity.gShowNavigationBar = true;
        title = "修改密码";
        UpdatePwdMiddleFragment fragment = new UpdatePwdMiddleFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fg_update_pwd_middle, container, false);
        ButterKnife.inject(this, view);
        // 60000 ms in 1000 ms steps gives about sixty ticks before onFinish makes the get-code row
        // clickable again.
        time = new TimeCount(60000, 1000);
        initData();
        return view;
    }


    public void initData() {
        // Reads the phone from the current user; sendCode later takes the number from this label,
        // not from UserController.
        tvTel.setText(UserController.getInstance().getUser().tele);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }


    private void sendCode() {
        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();
        SmsSend_verify_codeRequest request = new SmsSend_verify_codeRequest();
        request.tele = tvTel.getText().toString();
        request.scene = "change_password";
        apiClient.doSmsSend_verify_code(request, new ApiClient.OnSuccessListener() {
                    @Override
                    public void callback(JSONObject jo) {
                        // Both callbacks return early if the fragment is detached or its activity
                        // is closing, leaving the dialog and the countdown untouched.
                        if (getActivity() == null) {
                            return;
                        }
                        if (getActivity().isFinishing()) {
                            return;
                        }
                        if (myProgressDialog != null && myProgressDialog.isShowing()) {
                            myProgressDialog.dismiss();
                        }
                        smsSend_verify_codeResponse = new SmsSend_verify_codeResponse(jo);
                        sms_code = smsSend_verify_codeResponse.data.code;
                        toast("验证码已发送", "1");
                        // The countdown starts only after a successful send, so a failed request
                        // leaves the get-code row clickable for another try.
                        time.start();
                    }

                }, new ApiClient.OnFailListener() {
                    @Override
                    public void callback(JSONObject jo) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (getActivity().isFinishing()) {
                            return;
                        }
                        if (myProgressDialog != null && myProgressDialog.isShowing()) {
                            myProgressDialog.dismiss();
                        }
                        UpdatePwdMiddleFragment.this.smsSend_verify_codeResponse = new SmsSend_verify_codeResponse(jo);
                        // Only a not_register status gets a further response here, a dialog with
                        // the server's message; any other failure only dismisses the progress
                        // dialog.
                        if (UpdatePwdMiddleFragment.this.smsSend_verify_codeResponse.status.equals("not_register")) {
                            showDialog(smsSend_verify_codeResponse.result, "提示", true, new TipDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirmed) {
                                    // Registration opens when the dialog closes with confirmed
                                    // false; closing with true does nothing more.
                                    if (!confirmed) {
                                        RegisterFragment fragment = RegisterFragment.newInstance(null, null);
                                        startActivityWithFragment(fragment);
                                    }
                                }
                            });

                        }
                    }
                }
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // time is null if onCreateView never ran; cancelling it stops further ticks after the
        // fragment is destroyed.
        if (time != null) {
            time.cancel();
        }
    }

    @OnClick(R.id.llConfirm)
    public void clickConfirm() {
        // This fails until a send has succeeded, because sms_code is only set in the success
        // callback.
        if (TextUtils.isEmpty(sms_code)) {
            ToastView.showMessage(getActivity(), "请获取验证码", "0");
            return;
        }
        // The input is trimmed here and again below, so surrounding spaces never count as part of
        // the code.
        if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
            ToastView.showMessage(getActivity(), "请输入验证码", "0");
            return;
        }
        // The trimmed input is passed through MD5.getMD5 and must equal sms_code exactly;
        // otherwise the user sees an error toast and stays on this screen.
        if (!sms_code.equals(MD5.getMD5(etCode.getText().toString().trim()))) {
            ToastView.showMessage(getActivity(), "验证码错误", "0");
            return;
        }
        // The password form is requested first, and then the activity hosting this step is
        // finished.
        startActivityWithFragment( UpdatePwdFragment.newInstance(null, null));
        getActivity().finish();
    }

    @OnClick(R.id.llGetCode)
    public void clickGetCode() {
        sendCode();
    }


    /**
     * Counts down the wait before another code can be requested. Each tick disables the get-code
     * row and shows the whole seconds left, and onFinish restores the label and makes the row
     * clickable again.
     */
    class TimeCount extends CountDownTimer {
             /**
              * 参数 millisInFuture 表示以毫秒为单位 倒计时的总数
              * 例如 millisInFuture=1000 表示1秒
              * 参数countDownInterval 表示 间隔 多少毫秒 调用一次 	onTick 方法
              * 例如: countDownInterval =1000 ; 表示每1000毫秒调用一次onTick()
              */
             public TimeCount(long millisInFuture, long countDownInterval) {
                 super(millisInFuture, countDownInterval);
             }

             @Override
             public void onFinish() {
                 // Like the network callbacks, this skips the view updates when the fragment is
                 // detached or its activity is closing.
                 if (getActivity() == null) {
                     return;
                 }
                 if (getActivity().isFinishing()) {
                     return;
                 }
                 tvCodeText.setText("获取验证码");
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
                 llGetCode.setClickable(false);
                 // Integer division drops the remainder: 45500 ms left shows as 45s.
                 tvCodeText.setText(millisUntilFinished / 1000 + "s");
             }
         }
}
