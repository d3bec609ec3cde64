/*
 * Screen where the logged-in user changes their password by entering the old one, a new one and a
 * confirmation. newInstance sets static navigation state and packs two optional strings into the
 * arguments, which onCreate reads back. onCreateView inflates the form and binds its fields and
 * click handler, and onDestroyView unbinds them. A click on the confirm row runs onViewClicked,
 * which validates the entries, stops with a toast at the first failure and otherwise sends a reset
 * request whose success callback closes the hosting activity.
 */
package com.dorvoria.solbenix.app.fragment.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dorvoria.api.ApiClient;
import com.dorvoria.api.request.UserResetPasswordRequest;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.app.base.BaseAppFragment;
import com.dorvoria.solbenix.app.controller.UserController;
import com.dorvoria.solbenix.tframework.activity.PopActivity;
import com.dorvoria.solbenix.tframework.utils.MD5;
import com.dorvoria.solbenix.tframework.view.MyProgressDialog;
import com.dorvoria.solbenix.tframework.view.ToastView;

import org.json.JSONObject;

public class UpdatePwdFragment extends BaseAppFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
     @InjectView(R.id.etOldPwd)
    EditText etOldPwd;
    @InjectView(R.id.etNewPwd)
    EditText etNewPwd;
    @InjectView(R.id.etConfirmPwd)
    EditText etConfirmPwd;
    @InjectView(R.id.llConfirm)
    LinearLayout llConfirm;

    public UpdatePwdFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment UpdatePwdFragment.
     */
    public static UpdatePwdFragment newInstance(String param1, String param2) {
        // Both assignments change static state rather than this instance, and they run before the
        // fragment is created.
        PopActivity.gShowNavigationBar = true;
        title = "修改密码";
        UpdatePwdFragment fragment = new UpdatePwdFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the empty constructor instead of
        // newInstance, and both params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fg_update_pwd, container, false);
        // Binding must follow inflation so that the fields are set before initData or any click
        // uses them.
        ButterKnife.inject(this, view);
        initData();
        return view;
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

    @Override
    public void onDestroy() {
        super.onDestroy();
    }




    public void initData() {

    }



    @OnClick(R.id.llConfirm)
    public void onViewClicked() {
        String oldPwd =etOldPwd.getText().toString();
        String newPwd =etNewPwd.getText().toString();
        String confirmPwd =etConfirmPwd.getText().toString();
        // The checks run in this order: empty old, empty new, empty confirm, then length, then
        // match. Only the first failing check is reported.
        if (TextUtils.isEmpty(oldPwd)) {
            ToastView.showMessage(getActivity(), "请输入旧密码", "0");
            return;
        }
        if (TextUtils.isEmpty(newPwd)) {
            ToastView.showMessage(getActivity(), "请输入新密码", "0");
            return;
        }
        if (TextUtils.isEmpty(confirmPwd)) {
            ToastView.showMessage(getActivity(), "请输入确认密码", "0");
            return;
        }
        // Only old and new are length-checked; confirm must later equal new, so the same bound
        // applies to it. Example: an old password of 5 characters fails here even if the others
        // are fine, while any length from 6 to 20 inclusive passes.
        if (oldPwd.length()<6||oldPwd.length()>20||newPwd.length()<6||newPwd.length()>20) {
            ToastView.showMessage(getActivity(), "请输入6-20位有效密码", "0");
            return;
        }
        // Example: new abcdef with confirm abcdeg passes the length check and is rejected here.
        if (!newPwd.equals(confirmPwd)) {
            ToastView.showMessage(getActivity(), "两次密码不一致", "0");
            return;
        }
        // myProgressDialog and apiClient are inherited fields, and the dialog stays up until the
        // success callback dismisses it.
        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();
        UserResetPasswordRequest request = new UserResetPasswordRequest();
        request.tele = UserController.getInstance().getUser().tele;
        // Both passwords are passed through MD5.getMD5 rather than sent as typed, and the phone
        // number comes from the current user held by UserController.
        request.oldpassword = MD5.getMD5(oldPwd);
        request.newpassword = MD5.getMD5(newPwd);
        request.type = "2";
        apiClient.doUserResetPassword(request, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject jo) {
                // The reply can arrive after the fragment is detached or while its activity is
                // closing; in both cases the callback returns before touching the dialog or
                // showing a toast.
                if (getActivity() == null) {
                    return;
                }
                if (getActivity().isFinishing()) {
                    return;
                }
                if (myProgressDialog != null && myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }
                ToastView.showMessage(getActivity(), "操作成功", "1");
                getActivity().finish();
            }


        });
    }
}
