/*
 * Shows the user center screen: a list of menu groups under a header with avatar, name, level
 * badge, an upgrade or lock button and a countdown. On each onResume, each pull-to-refresh and
 * each countdown end, load() fetches the data and stores it in data. It then merges the user into
 * the cached user and fills the header through initHeadData. After that it filters the menu into
 * the shared list through getListData and wires navigation through initClick. One CountDownTimer
 * lives in countDownTimer and is cancelled before it is replaced and in onDestroy. Asynchronous
 * callbacks check the activity, and the load callback also checks srl_list, because
 * ButterKnife.reset nulls injected views.
 */
package com.dorvoria.solbenix.app.fragment.my;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.dorvoria.api.ApiClient;
import com.dorvoria.api.data.LinkData;
import com.dorvoria.api.data.UserUcenterData;
import com.dorvoria.api.request.UserUcenterRequest;
import com.dorvoria.api.request.User_bindUpdate_push_tokenRequest;
import com.dorvoria.api.response.PublicSettingsResponse;
import com.dorvoria.api.response.UserUcenterResponse;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.app.adapter.user.UserCenterListAdapter;
import com.dorvoria.solbenix.app.base.BaseAppFragment;
import com.dorvoria.solbenix.app.controller.UserController;
import com.dorvoria.solbenix.app.dialog.TipDialog;
import com.dorvoria.solbenix.app.dialog.TipSpecialDialog;
import com.dorvoria.solbenix.app.fragment.address.AddressListFragment;
import com.dorvoria.solbenix.app.fragment.agent.AgentFragment;
import com.dorvoria.solbenix.app.fragment.cloud.CloundListFragment;
import com.dorvoria.solbenix.app.fragment.coin.CoinDetailListFragment;
import com.dorvoria.solbenix.app.fragment.coin.MyCoinFragment;
import com.dorvoria.solbenix.app.fragment.course.MyCourseContainerFragment;
import com.dorvoria.solbenix.app.fragment.favs.FavsFragment;
import com.dorvoria.solbenix.app.fragment.invite.InviteFragment;
import com.dorvoria.solbenix.app.fragment.level.LevelGoFragment;
import com.dorvoria.solbenix.app.fragment.level.LevelListFragment;
import com.dorvoria.solbenix.app.fragment.money.GoodsMoneyFragment;
import com.dorvoria.solbenix.app.fragment.order.InviteOrderFragment;
import com.dorvoria.solbenix.app.fragment.order.OrderContainerFragment;
import com.dorvoria.solbenix.app.fragment.quan.QuanContainerFragment;
import com.dorvoria.solbenix.app.fragment.setting.OtherSettingFragment;
import com.dorvoria.solbenix.app.fragment.web.ServiceWebviewFragment;
import com.dorvoria.solbenix.app.fragment.web.WebviewFragment;
import com.dorvoria.solbenix.tframework.activity.PopActivity;
import com.dorvoria.solbenix.tframework.utils.ArithmeticUtil;
import com.dorvoria.solbenix.tframework.utils.SharedPrefsUtil;
import com.dorvoria.solbenix.tframework.utils.TimeTools;
import com.dorvoria.solbenix.tframework.utils.Utils;
import com.dorvoria.solbenix.tframework.view.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import org.json.JSONObject;

public class UserFragment extends BaseAppFragment implements OnRefreshLoadMoreListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Backing list handed to the adapter in initData; load() clears and refills this same
     * instance, so the adapter keeps seeing it.
     */
    ArrayList<LinkData> list;
    UserCenterListAdapter userCenterListAdapter;
    /**
     * Latest user-center payload from load(); the header click listeners read this field when
     * tapped, so they act on the newest response, not the one present when they were set.
     */
    UserUcenterData data;
    /**
     * At most one running timer: startCountDown cancels any previous one before creating a new
     * one, and onDestroy cancels the last.
     */
    CountDownTimer countDownTimer;

    @InjectView(R.id.lv_list)
    ListView lv_list;
    @InjectView(R.id.srl_footer)
    ClassicsFooter srl_footer;
    @InjectView(R.id.srl_list)
    SmartRefreshLayout srl_list;

    /**
     * Header row inflated from ucenter_header in onCreateView; the fields below are looked up
     * inside it by id rather than injected.
     */
    View headView;
    CircleImageView ivAvatar;
    TextView tvName;
    TextView tvStatusText;
    LinearLayout llGoLevel;
    LinearLayout llUserInfo;
    ImageView ivLevel;
    LinearLayout llCountDown;
    TextView tvHour;
    TextView tvMinute;
    TextView tvSeconds;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment UserFragment.
     */
    public static UserFragment newInstance(String param1, String param2) {
        // Static flag on PopActivity, set as a side effect of every factory call before the
        // fragment is even created.
        PopActivity.gShowNavigationBar = false;
        UserFragment fragment = new UserFragment();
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
        View view = inflater.inflate(R.layout.fg_user, container, false);
        // Injection must come before initData, which sets the adapter on lv_list and would fail on
        // a null list.
        ButterKnife.inject(this, view);

        initData();
        // Inflated with no parent and then attached as a list header, so it scrolls together with
        // the menu rows.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.ucenter_header, null);
        ivAvatar = (CircleImageView) headView.findViewById(R.id.ivAvatar);
        tvName = (TextView) headView.findViewById(R.id.tvUserName);
        tvStatusText = (TextView) headView.findViewById(R.id.tvStatusText);
        llGoLevel = (LinearLayout) headView.findViewById(R.id.llGoLevel);
        llUserInfo = (LinearLayout) headView.findViewById(R.id.llUserInfo);
        ivLevel = (ImageView) headView.findViewById(R.id.ivLevel);
        llCountDown = (LinearLayout) headView.findViewById(R.id.llCountDown);
        tvHour = (TextView) headView.findViewById(R.id.tvHour);
        tvMinute = (TextView) headView.findViewById(R.id.tvMinute);
        tvSeconds = (TextView) headView.findViewById(R.id.tvSeconds);

        lv_list.addHeaderView(headView);

        // Only pull-to-refresh is used: load-more is switched off and its footer hidden, and
        // onLoadMore merely closes any load-more state.
        srl_list.setEnableLoadMore(false);
        srl_footer.setVisibility(View.GONE);

        srl_list.setOnRefreshLoadMoreListener(this);

        //更新推送
        if (UserController.getInstance().isUserReady()) {
            if (!TextUtils.isEmpty(JPushInterface.getRegistrationID(getActivity()))) {
                User_bindUpdate_push_tokenRequest update_push_tokenRequest = new User_bindUpdate_push_tokenRequest();
                update_push_tokenRequest.token = JPushInterface.getRegistrationID(getActivity());
                apiClient.doUser_bindUpdate_push_token(update_push_tokenRequest, new ApiClient.OnSuccessListener() {
                    @Override
                    public void callback(JSONObject object) {
                        if (getActivity() != null && !getActivity().isFinishing()) {
                        }
                    }
                });
            }
        }

        return view;
    }

    public void initData() {
        // Creates the list and adapter once per created view; later loads only change the list's
        // contents.
        list = new ArrayList<>();
        userCenterListAdapter = new UserCenterListAdapter(list, getActivity());
        lv_list.setAdapter(userCenterListAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including returns from the fragments opened by the click
        // handlers below.
        load();
    }

    public void load() {
        apiClient.doUserUcenter(new UserUcenterRequest(), new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject object) {
                // The response can arrive after the fragment's activity has finished or its view
                // was destroyed; updating views then is skipped.
                if (getActivity() != null && !getActivity().isFinishing() && srl_list != null) {
                    UserUcenterResponse ucenterResponse = new UserUcenterResponse(object);
                    // Stored in the field so getListData, initHeadData and the click listeners all
                    // work from the same response.
                    data = ucenterResponse.data;
                    //更新本地缓存用户信息
                    UserController.getInstance().setUserTable(UserController.getInstance().getUser().update(data.user));
                    initHeadData();

                    ArrayList<LinkData> _list = getListData();
                    // Cleared and refilled in place instead of replaced, because the adapter holds
                    // a reference to this exact list.
                    list.clear();
                    list.addAll(_list);
                    userCenterListAdapter.notifyDataSetChanged();

                    // Ends whichever of refresh or load-more is in progress, chained on the layout
                    // that finishRefresh returns.
                    srl_list.finishRefresh().finishLoadMore();

                    // Runs after every successful load; each call replaces the avatar and adapter
                    // listeners set by the previous call.
                    initClick();
                }
            }
        });
    }

    /**
     * Drops menu groups whose code contains "header" anywhere, e.g. a code "user_header" is
     * skipped while "order" is kept; the rest keep their order. The local list shadows the field
     * of the same name.
     */
    public ArrayList<LinkData> getListData() {
        ArrayList<LinkData> list = new ArrayList<>();
        for (int i = 0; i < data.menu_group_list.size(); i++) {
            if (!data.menu_group_list.get(i).code.contains("header")) {
                list.add(data.menu_group_list.get(i));
            }
        }

        return list;
    }

    /**
     * Fills the header from data; each text or image is set only when its value is non-empty, so
     * an empty value leaves whatever an earlier load showed.
     */
    public void initHeadData() {

        if (!TextUtils.isEmpty(data.user.img)) {
            Utils.getImage(getActivity(), ivAvatar, data.user.img);
        }

        if (!TextUtils.isEmpty(data.user_level_id)) {

            // The badge URL needs assets_url from public settings cached as JSON in shared
            // preferences; if nothing is cached, no badge is loaded.
            String publicSettingStr = SharedPrefsUtil.getInstance(getActivity()).getPublicSetting();
            if (!TextUtils.isEmpty(publicSettingStr)) {
                Gson gson = new Gson();
                PublicSettingsResponse publicSettings = gson.fromJson(publicSettingStr, PublicSettingsResponse.class);
                // e.g. an assets_url of X and level id "3" give X +
                // "/app/api/view/public/images/user_level/3.png".
                String url = publicSettings.data.assets_url + "/app/api/view/public/images/user_level/" + data.user_level_id + ".png";

                Utils.getImage(getActivity(), ivLevel, url);
            }
        }

        if (!TextUtils.isEmpty(data.user.username)) {
            tvName.setText(data.user.username);
        }

        // The upgrade button is shown only when upgrade_btn exists with a non-empty title, and
        // that title becomes its label; otherwise it is GONE and takes no space.
        if (data.upgrade_btn != null && !TextUtils.isEmpty(data.upgrade_btn.title)) {
            llGoLevel.setVisibility(View.VISIBLE);
            tvStatusText.setText(data.upgrade_btn.title);
        } else {
            llGoLevel.setVisibility(View.GONE);
        }

        // The countdown shows only for user status "2" with a non-empty remaining-seconds value
        // for which ArithmeticUtil.compareBig against "0" holds; every other case makes it
        // INVISIBLE, which keeps its space in the header.
        if (!TextUtils.isEmpty(data.user.status) && data.user.status.equals("2")) {

            if (!TextUtils.isEmpty(data.black_remain_seconds)) {
                if (ArithmeticUtil.compareBig(data.black_remain_seconds, "0")) {
                    llCountDown.setVisibility(View.VISIBLE);
                    // Restarts the timer on each load that reaches this branch; a timer from an
                    // earlier load is cancelled inside startCountDown.
                    startCountDown(data.black_remain_seconds);
                } else {
                    llCountDown.setVisibility(View.INVISIBLE);
                }
            } else {
                llCountDown.setVisibility(View.INVISIBLE);
            }
        } else {
            llCountDown.setVisibility(View.INVISIBLE);
        }

        // Set again on every load; it returns early while the countdown is hidden.
        llCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (llCountDown.getVisibility() == View.INVISIBLE) {
                    return;
                }

                String title = "提示";
                String content = "由于您的余额不足以处理下级采购订单，请在倒计时结束前及时充值以免进入被锁定状态。被锁定状态：无法获得自动补货所产生的差价收益。";
                // Shows a tip dialog about the low balance and the countdown; only a callback with
                // confirm false opens MyCoinFragment.
                showDialogSpecial(content, title, true, new TipSpecialDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {

                        if (!confirm) {
                            MyCoinFragment fragment = MyCoinFragment.newInstance(null, null);
                            startActivityWithFragment(fragment);
                        }
                    }
                });
            }
        });

        llGoLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads the field data when tapped: code "upgrade" opens LevelGoFragment, "lock"
                // shows a tip dialog, and any other code or a missing button does nothing.
                if (data.upgrade_btn != null && !TextUtils.isEmpty(data.upgrade_btn.code)) {
                    if (data.upgrade_btn.code.equals("upgrade")) {
                        // Maps level ids "1" to "5" to display names; any other id passes an empty
                        // name along with the id itself.
                        String levelName = "";
                        if (data.user_level_id.equals("1")) {
                            levelName = "联合创始人";
                        }
                        else if (data.user_level_id.equals("2")) {
                            levelName = "董事";
                        }
                        else if (data.user_level_id.equals("3")) {
                            levelName = "总代";
                        }
                        else if (data.user_level_id.equals("4")) {
                            levelName = "金牌";
                        }
                        else if (data.user_level_id.equals("5")) {
                            levelName = "VIP";
                        }
                        LevelGoFragment fragment = LevelGoFragment.newInstance(levelName, data.user_level_id);
                        startActivityWithFragment(fragment);
                    } else if (data.upgrade_btn.code.equals("lock")) {

                        String title = "提示";
                        String content = "由于您的余额不足以处理下级采购订单，并且在24小时内未充值余额。目前您已无法获得自动补货的差价收益，请及时前往充值。";
                        // As with the countdown dialog, only a callback with confirm false
                        // navigates to MyCoinFragment.
                        showDialog(content, title, true, new TipDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {

                                if (!confirm) {
                                    MyCoinFragment fragment = MyCoinFragment.newInstance(null, null);
                                    startActivityWithFragment(fragment);
                                }

                            }
                        });
                    }
                }

            }
        });
    }

    /**
     * dataLong holds the remaining seconds as a string; the timer length is that value times 1000
     * in milliseconds.
     */
    public void startCountDown(String dataLong) {
        // Cancelling first keeps a single timer alive when load() runs again before the previous
        // countdown has ended.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        long millis = 0;

        // If the multiplication result cannot be parsed as a long, the exception is swallowed and
        // millis stays 0. For "90" seconds, a result of "90000" gives a 90-second timer.
        try {
            millis = Long.parseLong(ArithmeticUtil.mul(dataLong, "1000"));
        } catch (Exception e) {
        }

        // The 1000 ms interval makes onTick update the hour, minute and second views once per
        // second.
        countDownTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Ticks can outlive the screen, so nothing is updated once the activity is gone or
                // finishing.
                if (getActivity() != null && !getActivity().isFinishing()) {
                } else {
                    return;
                }

                // The formatted string is expected to hold at least three colon-separated parts,
                // taken in order as hours, minutes and seconds.
                String time = TimeTools.getCountTimeByLong(millisUntilFinished);

                String hours = time.split(":")[0];
                String mins = time.split(":")[1];
                String seconds = time.split(":")[2];

                tvHour.setText(hours);
                tvMinute.setText(mins);
                tvSeconds.setText(seconds);
            }

            @Override
            public void onFinish() {

                if (getActivity() != null && !getActivity().isFinishing()) {
                } else {
                    return;
                }

                // When the countdown reaches zero the user center is reloaded, which refreshes the
                // status and either starts a new countdown or hides it.
                load();
            }
        }.start();

    }


    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Load-more is disabled in onCreateView; this only closes the load-more state if it is
        // ever triggered.
        srl_list.finishLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pull-to-refresh reloads, and load() ends the refresh once the response arrives.
        load();
    }

    private void initClick() {

        // Tapping the avatar opens UserEditFragment; coming back triggers onResume and so another
        // load.
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserEditFragment fragment = UserEditFragment.newInstance(null, null);
                startActivityWithFragment(fragment);
            }
        });

        userCenterListAdapter.setOnItemClickListener(new UserCenterListAdapter.OnItemClickListener() {
            // The parameter data shadows the field data, so the branches read the tapped LinkData.
            // Checks run in order: contact_service goes to ServiceWebviewFragment even with a URL,
            // any other item with a non-empty url opens WebviewFragment whatever its code, only
            // items without a url are routed by code, and unknown codes do nothing.
            @Override
            public void clickItem(LinkData data) {

                //联系客服
                if (data.code.equals("contact_service")) {
                    ServiceWebviewFragment fragment = ServiceWebviewFragment.newInstance(null, data.url);
                    startActivityWithFragment(fragment);
                } else if (!TextUtils.isEmpty(data.url)) {
                    WebviewFragment fragment = WebviewFragment.newInstance(null, data.url);
                    startActivityWithFragment(fragment);
                } else if (data.code.equals("order")) {
                    OrderContainerFragment fragment = OrderContainerFragment.newInstance(null, null);
                    startActivityWithFragment(fragment);
                } else if (data.code.equals("no_pay")) {
                    // The order-state codes no_pay, pay, delivery and finish are passed as the
                    // second argument, while plain order passes null.
                    OrderContainerFragment fragment = OrderContainerFragment.newInstance(null, data.code);
                    startActivityWithFragment(fragment);
                } else if (data.code.equals("pay")) {
                    OrderContainerFragment fragment = OrderContainerFragment.newInstance(null, data.code);
                    startActivityWithFragment(fragment);
                } else if (data.code.equals("delivery")) {
                    OrderContainerFragment fragment = OrderContainerFragment.newInstance(null, data.code);
                    startActivityWithFragment(fragment);
                } else if (data.code.equals("finish")) {
                    OrderContainerFragment fragment = OrderContainerFragment.newInstance(null, data.code);
                    startActivityWithFragment(fragment);
                } else if (data.code.equals("balance")) {
                    MyCoinFragment fragment = MyCoinFragment.newInstance(null, null);
                    startActivityWithFragment(fragment);
                } else if (data.code.equals("goods_payment")) {
                    GoodsMoneyFragment fragment = GoodsMoneyFragment.newInstance(null, null);
                    startActivityWithFragment(fragment);
                } else if (data.code.equals("cloud_warehouse")) {
                    CloundListFragment fragment = CloundListFragment.newInstance(null, null);
                    startActivityWithFragment(fragment);
                } else if (data.code.equals("quan")) {
                    QuanContainerFragment fragment = QuanContainerFragment.newInstance(null, null);
                    startActivityWithFragment(fragment);
                } else if (data.code.equals("upgrade")) {
                    LevelListFragment fragment = LevelListFragment.newInstance(null, null);
                    startActivityWithFragment(fragment);
                } else if (data.code.equals("course")) {
                    MyCourseContainerFragment fragment = MyCourseContainerFragment.newInstance(null, null);
                    startActivityWithFragment(fragment);
                } else if (data.code.equals("my_favs")) {
                    FavsFragment fragment = FavsFragment.newInstance(null, null);
                    startActivityWithFragment(fragment);
                } else if (data.code.equals("address")) {
                    AddressListFragment fragment = AddressListFragment.newInstance(null, null);
                    startActivityWithFragment(fragment);
                } else if (data.code.equals("invite_qr")) {
                    InviteFragment fragment = InviteFragment.newInstance(null, null);
                    startActivityWithFragment(fragment);
                } else if (data.code.equals("agent_apply")) {
                    AgentFragment fragment = AgentFragment.newInstance(null, null);
                    startActivityWithFragment(fragment);
                } else if (data.code.equals("settings")) {
                    OtherSettingFragment fragment = OtherSettingFragment.newInstance(null, null);
                    startActivityWithFragment(fragment);
                }
                else if (data.code.equals("invite_order")) {
                    // invite_order also passes its own code as the second argument.
                    InviteOrderFragment fragment = InviteOrderFragment.newInstance(null, data.code);
                    startActivityWithFragment(fragment);
                }
            }
        });


        userCenterListAdapter.setOnChargeClickListener(new UserCenterListAdapter.OnChargeClickListener() {
            @Override
            public void clickCharge(int position) {
                // Position 0 opens CoinDetailListFragment; any other position opens
                // MyCoinFragment.
                if (position == 0) {
                    CoinDetailListFragment fragment = CoinDetailListFragment.newInstance(null, null);
                    startActivityWithFragment(fragment);
                } else {
                    MyCoinFragment fragment = MyCoinFragment.newInstance(null, null);
                    startActivityWithFragment(fragment);
                }

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views; the load callback's srl_list check relies on this to skip
        // responses that arrive after the view is gone.
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops the countdown so neither its ticks nor its final load() run after the fragment is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
