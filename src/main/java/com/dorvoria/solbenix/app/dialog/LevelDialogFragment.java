/*
 * Shows a full-width dialog anchored to the bottom of the screen that lists User_levelTable rows
 * fetched with the agent-list request, and hands the tapped row to a caller-supplied
 * OnItemClickListener. onCreateView inflates and binds the layout, builds the ApiClient through
 * initApi, puts an adapter over the shared selectList, and sends the request. The success callback
 * refills selectList and only then calls initClick, so taps do nothing until data has loaded. The
 * ApiClient listener screens responses, shows server messages and calls signOut on a logged-out
 * status. An item tap and the llClose row both dismiss the dialog.
 */
package com.dorvoria.solbenix.app.dialog;

import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dorvoria.api.ApiClient;
import com.dorvoria.api.request.PublicGet_agent_listRequest;
import com.dorvoria.api.response.PublicGet_agent_listResponse;
import com.dorvoria.api.table.User_levelTable;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.app.adapter.level.LevelSelectListAdapter;
import com.dorvoria.solbenix.app.controller.UserController;
import com.dorvoria.solbenix.app.event.FinishAllEvent;
import com.dorvoria.solbenix.app.fragment.passport.LoginFragment;
import com.dorvoria.solbenix.tframework.activity.PopActivity;
import com.dorvoria.solbenix.tframework.utils.SharedPrefsUtil;
import com.dorvoria.solbenix.tframework.utils.Utils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class LevelDialogFragment extends DialogFragment {

    /**
     * Bundle keys under which newInstance stores its two strings; onCreate reads them back into
     * mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    ApiClient apiClient;

    @InjectView(R.id.lv_use)
    ListView lvUse;
    @InjectView(R.id.ivClose)
    ImageView ivClose;
    LevelSelectListAdapter formUseListAdapter;
    PublicGet_agent_listRequest publicGetAgentListRequest;
    PublicGet_agent_listResponse publicGetAgentListResponse;
    /**
     * The same list object is given to the adapter and read by the item-click handler, so a click
     * position indexes the rows being shown; it is cleared and refilled in place before
     * notifyDataSetChanged.
     */
    ArrayList<User_levelTable> selectList;
    private String mParam1;
    private String mParam2;
    /**
     * Null until setOnItemClickListener is called; item taps check it and still dismiss when it is
     * absent.
     */
    OnItemClickListener onItemClickListener;

    public static LevelDialogFragment newInstance(String param1, String param2) {
        LevelDialogFragment fragment = new LevelDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs once the dialog window exists, so its layout params can be changed here: BOTTOM gravity
     * anchors it to the lower edge and the transparent drawable removes the default window
     * background.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        // 使用ViewGroup.LayoutParams，以便Dialog 宽度充满整个屏幕
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE drops the title bar; the style has to be set here, before the dialog
        // itself is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);

        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent; the dialog window supplies the layout params, which onStart
        // then overrides.
        View view = inflater.inflate(R.layout.fg_dialog_level, null, false);
        ButterKnife.inject(this, view);

        // ColorDrawable(0) is fully transparent; onStart sets the same transparent background
        // again.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

        // Must run before the request below, because it is what assigns apiClient.
        initApi();

        selectList = new ArrayList<>();
        formUseListAdapter = new LevelSelectListAdapter(selectList, getActivity());
        lvUse.setAdapter(formUseListAdapter);

        publicGetAgentListRequest = new PublicGet_agent_listRequest();
        apiClient.doPublicGet_agent_list(publicGetAgentListRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject json) {
                // The response can arrive after the host activity is gone or finishing; returning
                // early leaves the list untouched for a dead screen.
                if (getActivity() == null) {
                    return;
                }

                if (getActivity().isFinishing()) {
                    return;
                }

                publicGetAgentListResponse = new PublicGet_agent_listResponse(json);
                selectList.clear();
                // Replaces the whole list with the response's data.list; an empty list leaves the
                // dialog with no rows.
                selectList.addAll(publicGetAgentListResponse.data.list);
                formUseListAdapter.notifyDataSetChanged();

                // Item clicks are wired only here, after a load succeeds; a later load just
                // replaces the listener with an identical one.
                initClick();
            }
        });

        return view;
    }


    public void initApi() {
        // afterAjaxPost returns false for a null response or any of the handled error statuses and
        // true otherwise; the flag goes back to ApiClient.
        apiClient = new ApiClient(getActivity(), new ApiClient.OnApiClientListener() {

            @Override
            public boolean afterAjaxPost(JSONObject obj, String url, boolean isReadCache) {
                try {
                    // A null object is treated as a network failure; the toast is skipped when no
                    // live activity is attached.
                    if (obj == null) {
                        if (getActivity() == null) {
                            return false;
                        } else if (getActivity().isFinishing()) {
                            return false;
                        }

                        toast("网络错误，请检查网络设置");
                        return false;
                    } else if (obj.getString("status").equals("3") || obj.getString("status").equals("need_login")) {
                        if (getActivity() == null) {
                            return false;
                        }
                        toast(obj.getString("result"));
                        signOut();
                        return false;
                    } else if (obj.getString("status").equals("0")) {

                        // Failures from URLs containing /user/exist still return false, just
                        // without a toast.
                        if (!url.contains("/user/exist")) {
                            toast(obj.getString("result"));
                        }
                        return false;
                    } else if (obj.getString("status").equals("stock_lack")) {
                        toast(obj.getString("result"));
                        return false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return true;
            }

            @Override
            public void beforeAjaxPost(JSONObject obj, String url, boolean isReadCache) {
            }

            @Override
            public String getApiUrl() {
                // The base URL comes from the solbenix.api.old system property, falling back to
                // the built-in default.
                return System.getProperty("solbenix.api.old", "https://api.example/index.php/api");
            }

            @Override
            public String getToken() {
                // The token is read from SharedPrefsUtil whenever ApiClient asks for it rather
                // than being cached here.
                return SharedPrefsUtil.getInstance(getActivity()).getSession();
            }
        });
    }

    /**
     * Order matters: local sign-out and FinishAllEvent come first, then LoginFragment is stored in
     * PopActivity.gCurrentFragment before PopActivity is started, and finally the host activity
     * finishes. Every step needs the activity, which is why afterAjaxPost checks getActivity() for
     * null before calling this.
     */
    public void signOut() {
        SharedPrefsUtil.getInstance(getActivity()).setAppInnerCopyTipFlag("1");

        UserController.getInstance().signout();
        //关闭主框架
        EventBus.getDefault().post(new FinishAllEvent());

        PopActivity.gCurrentFragment = LoginFragment.newInstance(null, null);
        Intent intent = new Intent(getActivity(), PopActivity.class);
        getActivity().startActivity(intent);
        getActivity().finish();
    }

    protected void toast(String text) {
        Utils.toast(getActivity(), text);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls lvUse and ivClose, undoing the inject call made in onCreateView.
        ButterKnife.reset(this);
    }

    public void initClick() {
        lvUse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onItemClickListener != null) {
                    // position indexes selectList, the same list that was handed to the adapter.
                    onItemClickListener.clickItem(selectList.get(position));
                }
                // Dismisses on every tap, whether or not a listener is set.
                dismiss();
            }
        });
    }

    @OnClick(R.id.llClose)
    public void onViewClicked() {
        dismiss();
    }


    /**
     * Can be set any time before a tap, since the click handler reads the field when the tap
     * happens.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void clickItem(User_levelTable user_levelTable);
    }
}
