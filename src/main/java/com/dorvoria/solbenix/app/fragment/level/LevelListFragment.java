/*
 * Shows a list of member levels, each row with one action button, and runs the server calls behind
 * those buttons. onCreateView binds the views, sets up the shared list and adapter and shows a
 * loading dialog; onResume then fetches the rows, and the reply refills the list in place. Each
 * row's btn_action string picks a flow: send an upgrade request, cancel a pending one, open the
 * level activation screen, or open the invite screen. A single progress dialog field is shown
 * before each request and dismissed in its callbacks, and after a change the list is loaded again.
 */
package com.dorvoria.solbenix.app.fragment.level;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dorvoria.api.ApiClient;
import com.dorvoria.api.data.Upgrade_index_itemData;
import com.dorvoria.api.request.UserCancel_upgradeRequest;
import com.dorvoria.api.request.UserHandle_upgradeRequest;
import com.dorvoria.api.request.UserUpgrade_indexRequest;
import com.dorvoria.api.response.UserHandle_upgradeResponse;
import com.dorvoria.api.response.UserUpgrade_indexResponse;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.app.adapter.level.LevelListAdapter;
import com.dorvoria.solbenix.app.base.BaseAppFragment;
import com.dorvoria.solbenix.app.dialog.TipDialog;
import com.dorvoria.solbenix.app.fragment.invite.InviteFragment;
import com.dorvoria.solbenix.tframework.activity.PopActivity;
import com.dorvoria.solbenix.tframework.view.MyProgressDialog;
import com.dorvoria.solbenix.tframework.view.ToastView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 申请升级
 */
public class LevelListFragment extends BaseAppFragment {


    @InjectView(R.id.lvCoursePeople)
    ListView lvCoursePeople;
    @InjectView(R.id.srl_footer)
    ClassicsFooter srlFooter;
    @InjectView(R.id.srl_list)
    SmartRefreshLayout srlList;
    @InjectView(R.id.ll_empty_text)
    TextView llEmptyText;
    @InjectView(R.id.ll_empty)
    LinearLayout llEmpty;
    @InjectView(R.id.srl_empty)
    SmartRefreshLayout srlEmpty;
    @InjectView(R.id.top_menu_text_title)
    TextView topMenuTextTitle;
    @InjectView(R.id.iv_back)
    LinearLayout ivBack;
    @InjectView(R.id.toprightbtn)
    TextView toprightbtn;

    /**
     * list is the only backing store given to the adapter; it is cleared and refilled in place and
     * never replaced, so the adapter always sees the current rows.
     */
    LevelListAdapter levelListAdapter;
    ArrayList<Upgrade_index_itemData> list;

    UserUpgrade_indexRequest userUpgradeIndexRequest;
    UserUpgrade_indexResponse userUpgradeIndexResponse;
    UserCancel_upgradeRequest userCancelUpgradeRequest;


    /**
     * Argument keys that newInstance writes and onCreate reads back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Also clears the static PopActivity.gShowNavigationBar flag before building the fragment,
     * which affects whatever reads that shared flag.
     */
    public static LevelListFragment newInstance(String param1, String param2) {
        PopActivity.gShowNavigationBar = false;
        LevelListFragment fragment = new LevelListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public LevelListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the plain constructor rather than
        // newInstance; both params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fg_level_list, container, false);
        ButterKnife.inject(this, view);
        // Pull-to-refresh and load-more are off on both refresh layouts, so rows only arrive
        // through requestData.
        srlList.setEnableRefresh(false).setEnableLoadMore(false);
        srlEmpty.setEnableRefresh(false).setEnableLoadMore(false);

        topMenuTextTitle.setText("申请升级");
        toprightbtn.setText("升级记录");

        // Must run before onResume calls requestData, whose callback clears list and notifies
        // levelListAdapter.
        initData();

        // This dialog is dismissed by requestData's success or failure callback, which onResume
        // starts.
        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();

        return view;
    }

    /**
     * Only the presence of an argument matters: requestData() from onResume reloads quietly, while
     * requestData("1") after an upgrade or cancel also shows a success toast. With no arguments
     * Java passes an empty array, so the length check is the one that decides.
     */
    public void requestData(String... isShowTip) {

        userUpgradeIndexRequest = new UserUpgrade_indexRequest();

        apiClient.doUserUpgrade_index(userUpgradeIndexRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject jo) {

                // The reply can come back after the activity has finished; returning early keeps
                // the callback away from a dead UI.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                if (myProgressDialog != null && myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }

                userUpgradeIndexResponse = new UserUpgrade_indexResponse(jo);

                // Clearing and then adding keeps the adapter's list object the same, so
                // notifyDataSetChanged is enough to redraw.
                list.clear();

                list.addAll(userUpgradeIndexResponse.data.list);

                levelListAdapter.notifyDataSetChanged();

                // The apply listener is only installed here, after a successful load, so it reads
                // the rows that were just loaded.
                initClick();

                if (isShowTip != null && isShowTip.length != 0) {
                    ToastView.showMessage(getActivity(), "操作成功", "0");
                }
            }
        }, new ApiClient.OnFailListener() {
            @Override
            public void callback(JSONObject jo) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                if (myProgressDialog != null && myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }

                ToastView.showMessage(getActivity(), "加载失败", "1");
            }
        });

    }

    public void initData() {
        list = new ArrayList<>();

        levelListAdapter = new LevelListAdapter(list, getActivity());
        lvCoursePeople.setAdapter(levelListAdapter);

    }

    /**
     * Dispatches on the tapped row's btn_action. An empty value and any string other than upgrade,
     * cancel_upgrade, activate or invite do nothing.
     */
    public void initClick() {
        levelListAdapter.setOnApplyClickListener(new LevelListAdapter.OnApplyClickListener() {
            @Override
            public void clickApply(int position) {

                if (TextUtils.isEmpty(list.get(position).btn_action)) {
                    //如果为空
                } else if (list.get(position).btn_action.equals("upgrade")) {
                    requestUpgrade(position);
                } else if (list.get(position).btn_action.equals("cancel_upgrade")) {
                    requestCancelUpgrade();
                } else if (list.get(position).btn_action.equals("activate")) {
                    //激活

                    String title = "";

                    // Maps level_id "1" to "5" to a display title; any other id leaves the title
                    // empty. The same mapping appears in two more places in requestUpgrade, and
                    // all three must change together.
                    if (list.get(position).level_id.equals("1")) {
                        title = "联合创始人";
                    } else if (list.get(position).level_id.equals("2")) {
                        title = "董事";
                    } else if (list.get(position).level_id.equals("3")) {
                        title = "总代";
                    } else if (list.get(position).level_id.equals("4")) {
                        title = "金牌";
                    } else if (list.get(position).level_id.equals("5")) {
                        title = "VIP";
                    }


                    // LevelGoFragment receives both the display title and the raw level_id.
                    LevelGoFragment levelGoFragment = LevelGoFragment.newInstance(title, list.get(position).level_id);
                    startActivityWithFragment(levelGoFragment);

                } else if (list.get(position).btn_action.equals("invite")) {
                    //邀请徒弟

                    InviteFragment inviteFragment = InviteFragment.newInstance(null, null);
                    startActivityWithFragment(inviteFragment);
                }

            }
        });
    }


    /**
     * Asks for confirmation and names the target level from the row's user_level.title. The
     * request is sent only when the dialog's callback reports confirm as false.
     */
    public void requestUpgrade(final int position) {
        showDialog("确定申请升级至" + list.get(position).user_level.title + "？", "提示", true, new TipDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (!confirm) {

                    myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
                    myProgressDialog.show();

                    UserHandle_upgradeRequest userHandle_upgradeRequest = new UserHandle_upgradeRequest();

                    // The row's level_id and its code (as upgrade_type) make up the whole request.
                    userHandle_upgradeRequest.level_id = list.get(position).level_id;

                    userHandle_upgradeRequest.upgrade_type = list.get(position).code;

                    apiClient.doUserHandle_upgrade(userHandle_upgradeRequest, new ApiClient.OnSuccessListener() {
                        @Override
                        public void callback(JSONObject jo) {
                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }

                            // For an invite-type upgrade, the reload with a tip dismisses the
                            // progress dialog and shows the success toast. For other types, this
                            // branch does those steps itself and then opens the activation screen.
                            if (list.get(position).code.equals("invite")) {
                                //邀请徒弟时，刷新当前页面
                                requestData("1");

                            } else {

                                if (myProgressDialog != null && myProgressDialog.isShowing()) {
                                    myProgressDialog.dismiss();
                                }

                                ToastView.showMessage(getActivity(), "操作成功", "1");

                                String title = "";

                                if (list.get(position).level_id.equals("1")) {
                                    title = "联合创始人";
                                } else if (list.get(position).level_id.equals("2")) {
                                    title = "董事";
                                } else if (list.get(position).level_id.equals("3")) {
                                    title = "总代";
                                } else if (list.get(position).level_id.equals("4")) {
                                    title = "金牌";
                                } else if (list.get(position).level_id.equals("5")) {
                                    title = "VIP";
                                }


                                LevelGoFragment levelGoFragment = LevelGoFragment.newInstance(title, list.get(position).level_id);
                                startActivityWithFragment(levelGoFragment);
                            }

                        }
                    }, new ApiClient.OnFailListener() {
                        @Override
                        public void callback(JSONObject jo) {
                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }

                            if (myProgressDialog != null && myProgressDialog.isShowing()) {
                                myProgressDialog.dismiss();
                            }

                            // The failure reply is parsed for a status. expend_coin shows the
                            // server's message only; activate_first shows it and opens the
                            // activation screen when confirm is false. Any other status just
                            // closes the progress dialog, with no message.
                            final UserHandle_upgradeResponse userHandle_upgradeResponse = new UserHandle_upgradeResponse(jo);

                            if (userHandle_upgradeResponse.status.equals("expend_coin")) {
                                showDialog(userHandle_upgradeResponse.result, "提示", true, new TipDialog.OnCloseListener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean confirm) {
                                    }
                                }, "1");
                            } else if (userHandle_upgradeResponse.status.equals("activate_first")) {
                                showDialog(userHandle_upgradeResponse.result, "提示", true, new TipDialog.OnCloseListener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean confirm) {
                                        if (!confirm) {

                                            String title = "";

                                            if (list.get(position).level_id.equals("1")) {
                                                title = "联合创始人";
                                            } else if (list.get(position).level_id.equals("2")) {
                                                title = "董事";
                                            } else if (list.get(position).level_id.equals("3")) {
                                                title = "总代";
                                            } else if (list.get(position).level_id.equals("4")) {
                                                title = "金牌";
                                            } else if (list.get(position).level_id.equals("5")) {
                                                title = "VIP";
                                            }


                                            LevelGoFragment levelGoFragment = LevelGoFragment.newInstance(title, list.get(position).level_id);
                                            startActivityWithFragment(levelGoFragment);

                                        }
                                    }
                                });
                            }


                        }
                    });
                }
            }
        });

    }


    /**
     * Asks for confirmation first, because the dialog text says cancelling clears the user's
     * current upgrade progress. As in requestUpgrade, the call goes out only when confirm is
     * false.
     */
    public void requestCancelUpgrade() {
        showDialog("取消申请将清空您当前的升级进度，请确认", "提示", true, new TipDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (!confirm) {

                    myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
                    myProgressDialog.show();

                    // On success nothing is dismissed here; requestData("1") reloads the rows,
                    // closes the progress dialog and shows the success toast.
                    userCancelUpgradeRequest = new UserCancel_upgradeRequest();

                    apiClient.doUserCancel_upgrade(userCancelUpgradeRequest, new ApiClient.OnSuccessListener() {
                        @Override
                        public void callback(JSONObject jo) {
                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }

                            //刷新当前页面
                            requestData("1");
                        }
                    }, new ApiClient.OnFailListener() {
                        @Override
                        public void callback(JSONObject jo) {
                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }

                            if (myProgressDialog != null && myProgressDialog.isShowing()) {
                                myProgressDialog.dismiss();
                            }

                            // On failure the list is left as it was, and only a failure toast is
                            // shown.
                            ToastView.showMessage(getActivity(), "操作失败", "1");
                        }
                    });


                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every resume, so coming back from the activation, invite or record screens
        // shows the server's current state.
        requestData();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the injector's reset.
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.toprightbtn})
    public void onViewClicked(View view) {
        // Back finishes the whole host activity; the top-right button opens the upgrade record
        // list in a new screen.
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;

            case R.id.toprightbtn:
                LevelRecordListFragment levelRecordListFragment = LevelRecordListFragment.newInstance(null, null);
                startActivityWithFragment(levelRecordListFragment);
                break;
        }
    }
}
