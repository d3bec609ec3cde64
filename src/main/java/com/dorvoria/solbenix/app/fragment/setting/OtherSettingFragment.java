/*
 * A settings screen that shows server-supplied config entries in a list and handles cache
 * clearing, binding or unbinding a WeChat account, a message-notification switch and sign-out.
 * onCreateView binds the views, attaches an adapter to an empty list and shows the progress
 * dialog. Each onResume calls initData, which fetches the settings, refills that list, reinstalls
 * the row and switch handlers and reveals the root layout. The bind and unbind paths finish by
 * calling initData with "1" or "0", which reloads the list and picks the matching toast. Row
 * positions from the ListView and the adapter index directly into the shared list.
 */
package com.dorvoria.solbenix.app.fragment.setting;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.gallefen.umengshare.UMengLoginHelper;
import com.dorvoria.api.ApiClient;
import com.dorvoria.api.data.LinkData;
import com.dorvoria.api.request.UserLogoutRequest;
import com.dorvoria.api.request.UserSettingsRequest;
import com.dorvoria.api.request.UserUpdateRequest;
import com.dorvoria.api.request.User_bindCallbackRequest;
import com.dorvoria.api.request.User_bindDeleteRequest;
import com.dorvoria.api.response.UserSettingsResponse;
import com.dorvoria.api.response.User_bindCallbackResponse;
import com.dorvoria.api.table.UserTable;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.app.adapter.setting.OtherSettingListAdapter;
import com.dorvoria.solbenix.app.base.BaseAppFragment;
import com.dorvoria.solbenix.app.controller.UserController;
import com.dorvoria.solbenix.app.dialog.TipDialog;
import com.dorvoria.solbenix.app.fragment.passport.BindAccountFragment;
import com.dorvoria.solbenix.app.fragment.passport.LoginFragment;
import com.dorvoria.solbenix.tframework.activity.PopActivity;
import com.dorvoria.solbenix.tframework.utils.CleanDataUtils;
import com.dorvoria.solbenix.tframework.view.MyProgressDialog;
import com.dorvoria.solbenix.tframework.view.ToastView;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class OtherSettingFragment extends BaseAppFragment {
    @InjectView(R.id.lvOtherSetting)
    ListView lvOtherSetting;
    @InjectView(R.id.llSignOut)
    LinearLayout llSignOut;
    @InjectView(R.id.rlRoot)
    RelativeLayout rlRoot;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    UserSettingsRequest userSettingsRequest;
    UserSettingsResponse userSettingsResponse;
    /**
     * This list is the one object the adapter was built with, so it is always changed in place and
     * never replaced, and each change is followed by notifyDataSetChanged.
     */
    private ArrayList<LinkData> list;
    OtherSettingListAdapter otherSettingListAdapter;
    TipDialog tipDialog;

    public OtherSettingFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment OtherSettingFragment.
     */
    public static OtherSettingFragment newInstance(String param1, String param2) {
        PopActivity.gShowNavigationBar = true;
        title="设置";
        OtherSettingFragment fragment = new OtherSettingFragment();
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
        View view = inflater.inflate(R.layout.fg_other_setting, container, false);
        ButterKnife.inject(this, view);
        list = new ArrayList<>();
        otherSettingListAdapter = new OtherSettingListAdapter(list, getActivity());
        lvOtherSetting.setAdapter(otherSettingListAdapter);

        // The dialog shown here is dismissed by the first initData callback, which onResume
        // triggers.
        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();
        return view;
    }

    /**
     * With no argument, as on resume, nothing is toasted. With "1" the bind toast is shown, and
     * with any other first value the unbind toast is shown.
     */
    public void initData(final String... bind) {
        userSettingsRequest = new UserSettingsRequest();
        apiClient.doUserSettings(userSettingsRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject jsonObject) {
                if (getActivity() == null)
                    return;
                if (getActivity().isFinishing())
                    return;
                if (myProgressDialog != null && myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }
                userSettingsResponse = new UserSettingsResponse(jsonObject);
                initUI(userSettingsResponse);
                //事件
                initClick();

                rlRoot.setVisibility(View.VISIBLE);
                if (bind.length == 0 || bind == null) {

                } else {
                    if (bind[0].equals("1")) {
                        ToastView.showMessage(getActivity(), "绑定成功", "1");
                    } else {
                        ToastView.showMessage(getActivity(), "解绑成功", "1");
                    }
                }

            }
        });
    }

    public void initUI(UserSettingsResponse publicationNormalResponse) {
        // Clearing and refilling keeps the adapter's list instance, so config_list replaces the
        // old entries entirely.
        list.clear();
        list.addAll(publicationNormalResponse.data.config_list);
        otherSettingListAdapter.notifyDataSetChanged();
    }

    private void initClick() {
        lvOtherSetting.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows are dispatched by their code. A tap on a row with any code other than these
                // two does nothing.
                if (list.get(position).code.equals("clear_cache")) {
                    CleanDataUtils.clearAllCache(getActivity());
                    ToastView.showMessage(getActivity(), "清理成功", "1");
                } else if (list.get(position).code.equals("auth_wechat")) {
                    // For the WeChat row, num "0" starts a bind and any other value unbinds the
                    // "wx" type.
                    if (!list.get(position).num.equals("0")) {//解绑
                        userBindDelete("wx");
                    } else {//绑定
                        bind(position);
                    }
                }
            }
        });

        otherSettingListAdapter.setOnSwitchClikListener(new OtherSettingListAdapter.OnSwitchClikListener() {
            @Override
            public void clickSwitch(final int position) {
                // The new flag is the opposite of the current num: "0" becomes "1", and any other
                // value becomes "0".
                updateUser(position, list.get(position).code, list.get(position).num.equals("0") ? "1" : "0");
            }
        });

    }

    /**
     * The request carries a fresh UserTable, and only the code "message_notify" sets a field on it
     * (msg_sys). Any other code sends the table without setting any field here.
     */
    public void updateUser(final int position, String code, final String flag) {
        UserUpdateRequest userUpdateRequest = new UserUpdateRequest();
        userUpdateRequest.user = new UserTable();

        if (code.equals("message_notify")) {
            userUpdateRequest.user.msg_sys = flag;
        }

        apiClient.doUserUpdate(userUpdateRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject jsonObject) {
                if (getActivity() == null)
                    return;

                if (getActivity().isFinishing())
                    return;

                if (myProgressDialog != null && myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }

                // The row's num changes only after the server reports success, so the switch shows
                // the stored state rather than the tap.
                list.get(position).num = flag;
                otherSettingListAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshing on every resume also reloads the list after returning from the screens this
        // fragment opens, such as BindAccountFragment.
        initData();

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


    @OnClick(R.id.llSignOut)
    public void onViewClicked() {
        // The logout request runs only when the listener reports confirm as false. Any other
        // outcome just closes the dialog.
        tipDialog = new TipDialog(getActivity(),
                R.style.dialog, "确定退出登录吗？", null, true, false, new TipDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (!confirm) {
                    myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
                    myProgressDialog.show();
                    UserLogoutRequest userLogoutRequest = new UserLogoutRequest();
                    // The device's JPush registration ID is sent with the logout request.
                    userLogoutRequest.push_token = JPushInterface.getRegistrationID(getActivity());
                    apiClient.doUserLogout(userLogoutRequest, new ApiClient.OnSuccessListener() {
                        @Override
                        public void callback(JSONObject jsonObject) {
                            if (getActivity() == null)
                                return;
                            if (getActivity().isFinishing())
                                return;
                            if (myProgressDialog != null && myProgressDialog.isShowing()) {
                                myProgressDialog.dismiss();
                            }

                            // Local sign-out happens before the login screen starts, and the
                            // current activity is finished afterwards so the settings screen is
                            // not left behind it.
                            UserController.getInstance().signout();
                            LoginFragment loginFragment = LoginFragment.newInstance(null, "1");
                            startActivityWithFragment(loginFragment);
                            getActivity().finish();
                        }
                    });
                }
            }
        });
        tipDialog.show();


    }


    /**
     * Runs a WeChat login through UMengLoginHelper and passes the result to userBindRequest with
     * the unionid as keyid. Name and icon values that are missing or empty become null. An error
     * dismisses the dialog and shows a toast, and a cancel only dismisses the dialog.
     */
    public void bind(final int position) {
        UMengLoginHelper loginHelper = new UMengLoginHelper(getActivity());
        loginHelper.setOnThirdCallbackListener(new UMengLoginHelper.OnThirdCallbackListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(int platform, Map<String, String> map) {
                // Only the keys are logged; the values may hold access tokens
                for (String key : map.keySet()) {
                    Log.e("-----thirdcallbackdata", "Key=" + key);
                }

                String wechatName = !TextUtils.isEmpty(map.get("name")) ? map.get("name") : null;
                String wechatImage = !TextUtils.isEmpty(map.get("iconurl")) ? map.get("iconurl") : null;
                if (myProgressDialog != null && myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }
                userBindRequest(map.get("unionid"), wechatName, wechatImage, "wx", position);

            }

            @Override
            public void onError(int platform, final Throwable t) {
                if (getActivity() == null)
                    return;
                if (getActivity().isFinishing())
                    return;
                if (myProgressDialog != null && myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }
                ToastView.showMessage(getActivity(), "获取用户资料失败", "2");
                Log.e("-----wechat", t.toString());
            }

            @Override
            public void onCancel(int platform) {
                if (myProgressDialog != null && myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }
            }
        });
        loginHelper.loginWechat();
    }

    /**
     * On success initData("1") reloads the list, dismisses the dialog and shows the bind toast. On
     * failure the dialog is dismissed, and a "not_bind" status opens BindAccountFragment with the
     * WeChat id, name, image and type; any other failure status shows nothing more.
     */
    private void userBindRequest(final String keyid, final String wechatName, final String wechatImage, final String type, final int position) {
        User_bindCallbackRequest user_bindCallbackRequest = new User_bindCallbackRequest();
        user_bindCallbackRequest.type = type;
        user_bindCallbackRequest.keyid = keyid;
        apiClient.doUser_bindCallback(user_bindCallbackRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject jsonObject) {
                if (getActivity() == null)
                    return;
                if (getActivity().isFinishing())
                    return;
                initData("1");
            }
        }, new ApiClient.OnFailListener() {
            @Override
            public void callback(JSONObject jsonObject) {
                if (getActivity() == null)
                    return;
                if (getActivity().isFinishing())
                    return;
                if (myProgressDialog != null && myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }
                User_bindCallbackResponse user_bindCallbackResponse = new User_bindCallbackResponse(jsonObject);
                if (user_bindCallbackResponse.status.equals("not_bind")) {
                    BindAccountFragment bindAccountFragment = BindAccountFragment.newInstance(keyid, "2", wechatName, wechatImage, type);
                    startActivityWithFragment(bindAccountFragment);
                }
            }
        });
    }

    /**
     * Shows the dialog, asks the server to remove the binding of the given type and, on success,
     * calls initData("0"). That call dismisses the dialog, reloads the list and shows the unbind
     * toast.
     */
    private void userBindDelete(String type) {
        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();
        User_bindDeleteRequest user_bindDeleteRequest = new User_bindDeleteRequest();
        user_bindDeleteRequest.type = type;
        apiClient.doUser_bindDelete(user_bindDeleteRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject jsonObject) {
                if (getActivity() == null)
                    return;
                if (getActivity().isFinishing())
                    return;
                initData("0");
            }
        });
    }
}
