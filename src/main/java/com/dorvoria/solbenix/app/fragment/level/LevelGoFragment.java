/*
 * Shows the user's level-upgrade progress: it fetches upgrade details from the API and fills the
 * header, title, tip, job list and the change and cancel buttons from them. Job-button taps open a
 * recharge or category screen. The injector binds views on inflate and onDestroyView releases
 * them. requestData runs on every onResume and again after a successful change-level or cancel
 * request, so initUI and initClick re-run on each load. The shared myProgressDialog field is shown
 * before requests and dismissed in the callbacks.
 */
package com.dorvoria.solbenix.app.fragment.level;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dorvoria.api.ApiClient;
import com.dorvoria.api.data.Upgrade_jobData;
import com.dorvoria.api.request.UserCancel_upgradeRequest;
import com.dorvoria.api.request.UserHandle_upgradeRequest;
import com.dorvoria.api.request.UserUpgrade_detailRequest;
import com.dorvoria.api.response.UserHandle_upgradeResponse;
import com.dorvoria.api.response.UserUpgrade_detailResponse;
import com.dorvoria.api.table.User_levelTable;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.app.adapter.level.LevelGoAdapter;
import com.dorvoria.solbenix.app.base.BaseAppFragment;
import com.dorvoria.solbenix.app.dialog.LevelDialogFragment;
import com.dorvoria.solbenix.app.dialog.TipDialog;
import com.dorvoria.solbenix.app.fragment.cate.CateFragment;
import com.dorvoria.solbenix.app.fragment.coin.MyCoinFragment;
import com.dorvoria.solbenix.tframework.activity.PopActivity;
import com.dorvoria.solbenix.tframework.view.MyListView2;
import com.dorvoria.solbenix.tframework.view.MyProgressDialog;
import com.dorvoria.solbenix.tframework.view.ToastView;

import java.util.ArrayList;

import org.json.JSONObject;

public class LevelGoFragment extends BaseAppFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    UserCancel_upgradeRequest userCancelUpgradeRequest;

    @InjectView(R.id.tvTip)
    TextView tvTip;
    @InjectView(R.id.lvItem)
    MyListView2 lvItem;
    LevelGoAdapter levelGoAdapter;
    @InjectView(R.id.top_menu_text_title)
    TextView topMenuTextTitle;
    @InjectView(R.id.iv_back)
    LinearLayout ivBack;
    @InjectView(R.id.llChangeLevel)
    LinearLayout llChangeLevel;
    @InjectView(R.id.llCancelLevel)
    LinearLayout llCancelLevel;

    private String mParam1;
    private String mParam2;
    /**
     * Row data handed to the adapter in initData; initUI clears and refills this same list object,
     * then notifies the adapter.
     */
    ArrayList<Upgrade_jobData> list;
    LevelDialogFragment levelDialogFragment;
    UserHandle_upgradeRequest userHandleUpgradeRequest;
    UserUpgrade_detailRequest userUpgradeDetailRequest;
    /**
     * Latest detail response, assigned in the requestData callback just before initUI reads it.
     */
    UserUpgrade_detailResponse userUpgradeDetailResponse;


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment LevelGoFragment.
     */
    @SuppressWarnings("hiding")
    public static LevelGoFragment newInstance(String param1, String param2) {
        // Sets a static flag on PopActivity before the fragment is even created, so it affects
        // whatever reads that flag and not only this instance.
        PopActivity.gShowNavigationBar = false;
        LevelGoFragment fragment = new LevelGoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without newInstance there may be no arguments, and both params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fg_level_go, container, false);
        // Must run before initData, which uses the injected lvItem.
        ButterKnife.inject(this, view);
        initData();
        // Shown once per view creation; the first detail callback in requestData dismisses it.
        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();

        return view;
    }

    public void initData() {
        list = new ArrayList<>();
        levelGoAdapter = new LevelGoAdapter(list, getActivity());
        lvItem.setAdapter(levelGoAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume, so data is refreshed whenever the fragment returns to the
        // foreground, for example after a screen opened from the job list closes.
        requestData();
    }

    /**
     * tips only decides whether the success toast appears: requestData() gives an empty array and
     * no toast, while requestData("1") shows it. The value itself is never read.
     */
    public void requestData(String... tips) {
        userUpgradeDetailRequest = new UserUpgrade_detailRequest();
        apiClient.doUserUpgrade_detail(userUpgradeDetailRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject json) {
                // The response can arrive after the host activity has gone away; return before
                // touching any UI in that case.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (myProgressDialog != null && myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }
                userUpgradeDetailResponse = new UserUpgrade_detailResponse(json);

                initUI();
                initClick();
                if (tips != null && tips.length != 0) {
                    ToastView.showMessage(getActivity(), "提交成功", "1");
                }
            }
        });
    }

    public void initUI() {
        // The header is a fixed prefix followed by the level title from data.user_level.
        topMenuTextTitle.setText("激活" + userUpgradeDetailResponse.data.user_level.title);
        // An empty title or sub_title leaves the previous text in place, not a blank.
        if (!TextUtils.isEmpty(userUpgradeDetailResponse.data.title)) {
            tvTitle.setText(userUpgradeDetailResponse.data.title);
        }
        if (!TextUtils.isEmpty(userUpgradeDetailResponse.data.sub_title)) {
            tvTip.setText(userUpgradeDetailResponse.data.sub_title);
        }

        list.clear();
        list.addAll(userUpgradeDetailResponse.data.job_list);
        levelGoAdapter.notifyDataSetChanged();

        // Both buttons are hidden first because this runs on every reload. Each reappears only
        // when its flag is exactly "1", so an empty or any other value keeps it hidden.
        llCancelLevel.setVisibility(View.GONE);
        llChangeLevel.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(userUpgradeDetailResponse.data.is_cancel_upgrade) && userUpgradeDetailResponse.data.is_cancel_upgrade.equals("1")) {
            llCancelLevel.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(userUpgradeDetailResponse.data.is_change_level) && userUpgradeDetailResponse.data.is_change_level.equals("1")) {
            llChangeLevel.setVisibility(View.VISIBLE);
        }


    }

    public void initClick() {
        // Replaces the adapter's bottom-button listener on every reload.
        levelGoAdapter.setOnBottomClickListener(new LevelGoAdapter.OnBottomClickListener() {
            @Override
            public void clickBottom(int position) {
                // btn_disable "1" makes the tap do nothing. A code other than "recharge" or
                // "order" also does nothing.
                if (list.get(position).btn_disable.equals("1")) {
                    return;
                }
                if (list.get(position).code.equals("recharge")) {
                    MyCoinFragment fragment = MyCoinFragment.newInstance(null, null);
                    startActivityWithFragment(fragment);
                } else if (list.get(position).code.equals("order")) {
                    // Opens the category screen with "1" as its first argument.
                    CateFragment fragment = CateFragment.newInstance("1", null);
                    startActivityWithFragment(fragment);
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected view fields through the injector's reset.
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Back closes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    @OnClick(R.id.llChangeLevel)
    public void clickChangeLevel() {
        // The listener is attached right after show. Picking a level starts a handle_upgrade
        // request for that level's id.
        levelDialogFragment = LevelDialogFragment.newInstance(null, null);
        levelDialogFragment.show(getActivity().getFragmentManager(), "use");

        levelDialogFragment.setOnItemClickListener(new LevelDialogFragment.OnItemClickListener() {
            @Override
            public void clickItem(User_levelTable user_levelTable) {
                myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
                myProgressDialog.show();
                userHandleUpgradeRequest = new UserHandle_upgradeRequest();
                userHandleUpgradeRequest.level_id = user_levelTable.id;
                apiClient.doUserHandle_upgrade(userHandleUpgradeRequest, new ApiClient.OnSuccessListener() {
                            @Override
                            public void callback(JSONObject json) {
                                if (getActivity() == null || getActivity().isFinishing()) {
                                    return;
                                }
                                // On success the details are reloaded with a tip argument, which
                                // dismisses the progress dialog and shows the success toast.
                                requestData("1");
                            }
                        },
                        new ApiClient.OnFailListener() {
                            @Override
                            public void callback(JSONObject json) {
                                if (getActivity() == null || getActivity().isFinishing()) {
                                    return;
                                }
                                // On failure requestData is not called, so the progress dialog has
                                // to be dismissed here.
                                if (myProgressDialog != null && myProgressDialog.isShowing()) {
                                    myProgressDialog.dismiss();
                                }
                                final UserHandle_upgradeResponse userHandleUpgradeResponse = new UserHandle_upgradeResponse(json);
                                // Only the "expend_coin" and "activate_first" statuses get a
                                // dialog; any other failure status just closes the loading dialog.
                                if (userHandleUpgradeResponse.status.equals("expend_coin")) {
                                    showDialog(userHandleUpgradeResponse.result, "提示", true, new TipDialog.OnCloseListener() {
                                        @Override
                                        public void onClick(Dialog dialog, boolean confirm) {
                                        }
                                    }, "1");

                                } else if (userHandleUpgradeResponse.status.equals("activate_first")) {
                                    showDialog(userHandleUpgradeResponse.result, "提示", true, new TipDialog.OnCloseListener() {
                                        @Override
                                        public void onClick(Dialog dialog, boolean confirm) {
                                            // Navigation happens only when the dialog reports
                                            // confirm as false.
                                            if (!confirm) {
                                                // Maps level ids "1" to "5" to display titles, and
                                                // any other id leaves the title empty. Example:
                                                // level_id "3" selects the third title and passes
                                                // "3" as param2.
                                                String title = "";
                                                if (userHandleUpgradeRequest.level_id.equals("1")) {
                                                    title = "联合创始人";
                                                } else if (userHandleUpgradeRequest.level_id.equals("2")) {
                                                    title = "董事";
                                                } else if (userHandleUpgradeRequest.level_id.equals("3")) {
                                                    title = "总代";
                                                } else if (userHandleUpgradeRequest.level_id.equals("4")) {
                                                    title = "金牌";
                                                } else if (userHandleUpgradeRequest.level_id.equals("5")) {
                                                    title = "VIP";
                                                }

                                                // Opens another instance of this screen for the
                                                // chosen level through startActivityWithFragment.
                                                LevelGoFragment levelHomeFragment = LevelGoFragment.newInstance(title, userHandleUpgradeRequest.level_id);
                                                startActivityWithFragment(levelHomeFragment);
                                            }
                                        }
                                    });

                                }
                            }
                        });
            }
        });
    }

    @OnClick(R.id.llCancelLevel)
    public void clickCancelLevel() {
        // Asks for confirmation before cancelling. As with the activate_first handler, the request
        // runs only when confirm is false.
        showDialog("取消申请将清空您当前的升级进度，请确认", "提示", true, new TipDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (!confirm) {
                    myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
                    myProgressDialog.show();
                    userCancelUpgradeRequest = new UserCancel_upgradeRequest();
                    apiClient.doUserCancel_upgrade(userCancelUpgradeRequest, new ApiClient.OnSuccessListener() {
                        @Override
                        public void callback(JSONObject json) {
                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }
                            // On success it reloads with the toast, and that reload also dismisses
                            // the progress dialog shown above.
                            requestData("1");
                        }
                    });
                }
            }
        });

    }
}
