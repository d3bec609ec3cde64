/*
 * Builds the member's personal page: the profile header, order status badges, a grid of service
 * shortcuts chosen by member level, a horizontal strip of cloud storage items, and a sales
 * restriction banner. initData sets up the title bar and listeners, then asks the presenter for
 * user data. Results come back through getUserProfileSucceed and getCloudStore, and
 * getUserProfileSucceed hands off to refreshUserView, initFuwuList and initFuwuRv. The last
 * profile and its raw level string are kept in fields that later clicks and events reuse. RxBus
 * events and onHiddenChanged start reloads, and a missing token clears the page and opens login.
 */
package com.dorvoria.solbenix.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.base.XFragment;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.entity.BasicUserEntity;
import com.dorvoria.baselibs.entity.RefreshActionEntity;
import com.dorvoria.baselibs.entity.StorageItemEntity;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.DeafaultNullActivity;
import com.dorvoria.solbenix.activity.InviteShareActivity;
import com.dorvoria.solbenix.activity.MainActivity;
import com.dorvoria.solbenix.activity.WebViewActivity;
import com.dorvoria.solbenix.activity.login_regist.KaitongVipActivity;
import com.dorvoria.solbenix.activity.login_regist.LoginActivity;
import com.dorvoria.solbenix.activity.mine.CustomerServiceActivity;
import com.dorvoria.solbenix.activity.mine.MessageActivity;
import com.dorvoria.solbenix.activity.mine.MyShoucangActivity;
import com.dorvoria.solbenix.activity.mine.MyYouhuiquanActivity;
import com.dorvoria.solbenix.activity.address.AddressManageActivity;
import com.dorvoria.solbenix.activity.account.EditPersonInfoActivity;
import com.dorvoria.solbenix.activity.account.SettingActivity;
import com.dorvoria.solbenix.activity.order.MemberOrderActivity;
import com.dorvoria.solbenix.activity.order.MyOrderActivity;
import com.dorvoria.solbenix.activity.order.RefundOrderActivity;
import com.dorvoria.solbenix.activity.storage.CloudStorageActivity;
import com.dorvoria.solbenix.core.AccountMgr;
import com.dorvoria.solbenix.entity.mine.MyFuwuBean;
import com.dorvoria.solbenix.presenter.mine.MinePresenter;
import com.dorvoria.solbenix.utils.StringUtils;
import com.dorvoria.solbenix.utils.TimeUtils;
import com.dorvoria.solbenix.view.LimitedTimeView;
import com.trello.rxlifecycle4.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员个人界面
 */
public class MineFragment extends XFragment<MinePresenter> implements HeaderBarView.onViewClick {

    /**
     * Each field is bound by ButterKnife to the view with the matching id in the main_mine layout
     * returned by getLayoutId.
     */
    @BindView(R.id.title_bar)
    HeaderBarView titleBar;
    @BindView(R.id.cl_yuncang)
    ConstraintLayout clYuncang;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.tv_godo)
    TextView tvGodo;
    @BindView(R.id.limit_time_view)
    LimitedTimeView limitView;
    @BindView(R.id.tv_other_status)
    TextView tvOtherStatus;
    @BindView(R.id.ll_limit_time)
    LinearLayout llLimit;
    @BindView(R.id.ll_perinfo)
    LinearLayout llPerinfo;
    @BindView(R.id.ll_shangpinshoucang)
    LinearLayout llShangpinshoucang;
    @BindView(R.id.tv_shouchang_num)
    TextView tvShouchangNum;
    @BindView(R.id.tv_youhuiquan_num)
    TextView tvYouhuiquanNum;
    @BindView(R.id.tv_mykecheng_num)
    TextView tvMykechengNum;
    @BindView(R.id.tv_allorder)
    TextView tvAllorder;
    /**
     * Each order status has three badge views: one for single digits, one for two digits and one
     * for counts above 99. The code hides all three and then passes only one of them to showNum,
     * so at most one is visible.
     */
    @BindView(R.id.tv_daifukuan_shiweishu_num)
    TextView tvDaifukuanShiweishuNum;
    @BindView(R.id.tv_daifukuan_geweishu_num)
    TextView tvDaifukuanGeweishuNum;
    @BindView(R.id.tv_daifukuan_jiujiujia_num)
    TextView tvDaifukuanJiujiujiaNum;
    @BindView(R.id.tv_daifahuo_gewei_num)
    TextView tvDaifahuoGeweiNum;
    @BindView(R.id.tv_daifahuo_shiwei_num)
    TextView tvDaifahuoShiweiNum;
    @BindView(R.id.tv_daifahuo_jiujiujia_num)
    TextView tvDaifahuoJiujiujiaNum;
    @BindView(R.id.tv_daishouhuo_gewei_num)
    TextView tvDaishouhuoGeweiNum;
    @BindView(R.id.tv_daishouhuo_shiwei_num)
    TextView tvDaishouhuoShiweiNum;
    @BindView(R.id.tv_daishouhuo_jiujiujia_num)
    TextView tvDaishouhuoJiujiujiaNum;
    @BindView(R.id.rv_fuwu)
    RecyclerView rvFuwu;
    @BindView(R.id.ll_one_hang)
    LinearLayout llOneHang;
    @BindView(R.id.ll_daishouhuo)
    LinearLayout llDaishouhuo;
    @BindView(R.id.ll_daifahuo)
    LinearLayout llDaifahuo;
    @BindView(R.id.ll_yiwancheng)
    LinearLayout llYiwancheng;
    @BindView(R.id.ll_shouhou)
    LinearLayout llShouhou;
    @BindView(R.id.ll_no_yucang)
    LinearLayout llNoYucang;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.tv_jiantou2)
    ImageView tvJiantou2;
    @BindView(R.id.rl_yuncang)
    RelativeLayout rlYuncang;
    @BindView(R.id.rv_yuncang)
    RecyclerView rvYuncang;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.tv_line1)
    TextView tvLine1;
    @BindView(R.id.tv_line2)
    TextView tvLine2;
    @BindView(R.id.tv_line3)
    TextView tvLine3;
    @BindView(R.id.tv_line4)
    TextView tvLine4;
    @BindView(R.id.tv_go_home)
    TextView tvGoHome;
    @BindView(R.id.ll_youhuiquan)
    LinearLayout llYouhuiquan;
    @BindView(R.id.ll_mykecheng)
    LinearLayout llMykecheng;
    @BindView(R.id.tv_my_order)
    TextView tvMyOrder;
    @BindView(R.id.tv_my_yuncang)
    TextView tvMyYuncang;
    @BindView(R.id.tv_my_server)
    TextView tvMyServer;

    /**
     * The adapter holds at most eight storage items, while ycDataList keeps the full list so the
     * eighth row can tell whether more items exist.
     */
    private BaseQuickAdapter ycAdapter;
    private List<StorageItemEntity> ycDataList;
    /**
     * Avatar URL last passed to the image loader. refreshUserView compares the new avatar against
     * it before reloading.
     */
    String headUrl;

    @Override
    public int getLayoutId() {
        return R.layout.main_mine;
    }

    @Override
    public MinePresenter newP() {
        return new MinePresenter(getActivity());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The title bar and listeners are set up before the first request, so the refresh spinner
        // and the RxBus handlers are in place when results or events arrive.
        initView();
        addListener();
        getP().requestUserData(true,false);
    }

    private void initView() {
        titleBar.setLeftIvGone();
        titleBar.setRightLeftDrawable(R.mipmap.home_notice);
        titleBar.setRightDrawable(R.mipmap.mine_setting);
        titleBar.setOnViewClick(this);

    }

    private void addListener() {
        // A pull-to-refresh only reloads the data. The spinner is stopped by
        // getUserProfileSucceed, getCloudStore or setMsg.
        refreshLayout.setOnRefreshListener(() -> getP().requestRefreshData(false,false));
        // When the limit view's listener fires, the user state is requested again and the page
        // switches from the limit view to the plain status text.
        limitView.setListener(() -> {
            getP().requestUpdateUserState(getActivity());
            if (limitView != null && tvOtherStatus != null){
                // The swap is posted to the view's queue so that it runs on the UI thread after
                // the listener returns. The null checks skip it when the bound views are not set.
                limitView.post(() -> {
                    limitView.setVisibility(View.GONE);
                    tvOtherStatus.setVisibility(View.VISIBLE);
                });
            }

        });
        /**
         * 通知事件,Action
         */
        RxBus.getDefault().toObservable(RefreshActionEntity.class).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).subscribe(actionEntity -> {
            // Events arrive through RxBus until the view is destroyed. A login event reloads the
            // full user data, the general refresh events reload without it, and the two message
            // events only change the title bar dot or the service grid.
            switch (actionEntity.getActionType()) {
                case Constant.REFRESH_ACTION_LOGIN:
                    getP().requestUserData(true,false);
                    break;
                case Constant.REFRESH_ACTION:
                case Constant.REFRESH_ACTION_CACHE:
                case Constant.REFRESH_ACTION_STORAGE:
                case Constant.REFRESH_ACTION_ORDER:
                case Constant.REFRESH_ACTION_USER:
                    getP().requestRefreshData(true,false);
                    break;
                case Constant.REFRESH_PAYMENT_SUCCESS:
                    // After a payment the reload waits 2000 ms before running; the code does not
                    // say why.
                    titleBar.postDelayed(() -> getP().requestRefreshData(true,false),2000);
                    break;
                case Constant.REFRESH_ACTION_MSG://关闭消息通知
                    titleBar.setRightLeftIvRedShow(false);
                    break;
                case Constant.REFRESH_ACTION_MSG2:
                    // The return leaves only this event's handler, and the subscription keeps
                    // receiving later events. With no profile loaded, this event does nothing.
                    if (userEntity == null) return;
                    // The stored profile's supply count is set to 0 and the grid is rebuilt from
                    // it. showNum hides a count of 0, so the member order badge disappears without
                    // a request.
                    userEntity.getOrder_summary().setSupply_order_quantity(0);
                    initFuwuRv(initFuwuList(userEntity));
                    break;

            }

        }, throwable -> {
            // In RxJava an error ends the stream, so after this handler runs no later refresh
            // events reach this fragment.
            throwable.printStackTrace();
        });
    }

    /**
     * 监听fragment显示隐藏
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment becomes visible again. Hiding the fragment starts no
        // request.
        if (!hidden){
            isLogin();
        }
    }

    private void isLogin() {
        //判断是否登录
        if (StringUtils.isEmpty(CacheHelper.getInstance().getToken())) {
            // With no cached token, the page is cleared before the login screen opens, so the
            // previous user's counts and avatar are not left behind.
            resetUI();
            startActivity(new Intent(Utils.getContext(), LoginActivity.class));
        } else {
           // Only the refresh request is made here, not the full user data request that initData
           // makes.
           getP().requestRefreshData(false,false);
        }
    }

    private void initFuwuRv(List<MyFuwuBean> dataList) {
        // Each call creates a new four-column layout manager and a new adapter, so the whole grid
        // is replaced rather than updated.
        rvFuwu.setLayoutManager(new GridLayoutManager(Utils.getContext(), 4));
        BaseQuickAdapter adapter = new BaseQuickAdapter<MyFuwuBean, BaseViewHolder>(R.layout.mine_fuwu_item, dataList) {

            @Override
            protected void convert(BaseViewHolder helper, MyFuwuBean item) {
                                    ImageView iv_fuwu = helper.getView(R.id.iv_fuwu);
                                    iv_fuwu.setImageResource(item.getImagId());
                                    helper.setText(R.id.tv_fuwu, item.getFuwuName());
                                    TextView tv_gewei_num = helper.getView(R.id.tv_gewei_num);
                                    TextView tv_shiwei_num = helper.getView(R.id.tv_shiwei_num);
                                    TextView tv_jiujiujia_num = helper.getView(R.id.tv_jiujiujia_num);

                                    tv_gewei_num.setVisibility(View.GONE);
                                    tv_shiwei_num.setVisibility(View.GONE);
                                    tv_jiujiujia_num.setVisibility(View.GONE);
                                    // Example: a count of 7 goes to the single-digit view as "7",
                                    // 42 goes to the two-digit view, and 150 goes to the third
                                    // view, where showNum writes "99+". A count of 0 or less falls
                                    // into the first branch and is hidden.
                                    if (item.getNum() < 10) {
                                        showNum(tv_gewei_num, item.getNum());
                                    } else if (item.getNum() > 99) {
                                        showNum(tv_jiujiujia_num, item.getNum());
                                    } else {
                                        showNum(tv_shiwei_num, item.getNum());
                                    }

                                }
                            };

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (FastClickHelper.isFastClick()) {
                // The click position indexes the dataList captured for this adapter, which matches
                // the list the adapter was built from.
                clickItem(dataList.get(position));
            }
        });

        rvFuwu.setAdapter(adapter);

    }

    private void clickItem(MyFuwuBean bean) {
        // Items are matched by their trimmed display name, so these labels must match the names
        // set in initFuwuList. A name that matches no case is ignored.
        switch (bean.getFuwuName().trim()) {
            case "会员订单"://我的服务的订单
                startActivity(new Intent(Utils.getContext(), MemberOrderActivity.class));
                break;
            case "开通会员":
                startActivity(new Intent(Utils.getContext(), KaitongVipActivity.class));
                break;
            case "收货地址":
                startActivity(new Intent(Utils.getContext(), AddressManageActivity.class));
                break;
            case "邀请好友":
                // Passes the last stored profile, which is null if no profile has been received
                // yet.
                startActivity(new Intent(Utils.getContext(), InviteShareActivity.class).putExtra("userInfo",userEntity));
                break;
            case "联系客服":
                startActivity(new Intent(Utils.getContext(), CustomerServiceActivity.class));
                break;
            case "关于我们":
                WebViewActivity.launcher(Utils.getContext(), "关于我们", "https://m.mall.example/static/about_us.html");
                break;
            case "授权书":
                String token = CacheHelper.getInstance().getToken();
                // The cached token is appended as the id query value of the page address.
                WebViewActivity.launcher(Utils.getContext(), "授权书", "https://m.mall.example/pages/mine/authorization?id=" + token);
                break;
        }

    }
    /**
     * Hides the view for a count of zero or less. Any count above 99 is shown as "99+", so 100 and
     * 5000 look the same.
     */
    public void showNum(TextView textView, int num) {
        if (num > 0) {
            textView.setVisibility(View.VISIBLE);
            if (num > 99) {
                textView.setText("99+");
            } else {
                textView.setText(String.valueOf(num));
            }
        } else {
            textView.setVisibility(View.GONE);
        }

    }

    /**
     * Raw level string from the last profile, such as "level_30". It decides the service grid
     * entries and one case in getCloudStore.
     */
    private String user_level;
    /**
     * Last profile received. It is passed on to the settings, edit profile and invite screens and
     * changed in place by the second message event.
     */
    private UserProfileEntity userEntity;

    /**
     * Besides building the grid list, this updates the three order status badges as a side effect.
     * With no order summary the badges keep their current state and the member order count stays
     * 0.
     */
    private List<MyFuwuBean> initFuwuList(UserProfileEntity userInfoResponse) {
        int num = 0;
        if (null != userInfoResponse.getOrder_summary()) {
            tvDaifukuanShiweishuNum.setVisibility(View.GONE);
            tvDaifukuanGeweishuNum.setVisibility(View.GONE);
            tvDaifukuanJiujiujiaNum.setVisibility(View.GONE);
            tvDaifahuoGeweiNum.setVisibility(View.GONE);
            tvDaifahuoShiweiNum.setVisibility(View.GONE);
            tvDaifahuoJiujiujiaNum.setVisibility(View.GONE);
            tvDaishouhuoGeweiNum.setVisibility(View.GONE);
            tvDaishouhuoShiweiNum.setVisibility(View.GONE);
            tvDaishouhuoJiujiujiaNum.setVisibility(View.GONE);
            // The supply order count is used only as the badge on the member order grid entry.
            num = userInfoResponse.getOrder_summary().getSupply_order_quantity();

            if (userInfoResponse.getOrder_summary().getConfirmed_order_quantity() < 10) {
                showNum(tvDaifahuoGeweiNum, userInfoResponse.getOrder_summary().getConfirmed_order_quantity());
            } else if (userInfoResponse.getOrder_summary().getConfirmed_order_quantity() > 99) {
                showNum(tvDaifahuoJiujiujiaNum, userInfoResponse.getOrder_summary().getConfirmed_order_quantity());
            } else {
                showNum(tvDaifahuoShiweiNum, userInfoResponse.getOrder_summary().getConfirmed_order_quantity());
            }

            if (userInfoResponse.getOrder_summary().getCreated_order_quantity() < 10) {
                showNum(tvDaifukuanGeweishuNum, userInfoResponse.getOrder_summary().getCreated_order_quantity());
            } else if (userInfoResponse.getOrder_summary().getCreated_order_quantity() > 99) {
                showNum(tvDaifukuanJiujiujiaNum, userInfoResponse.getOrder_summary().getCreated_order_quantity());
            } else {
                showNum(tvDaifukuanShiweishuNum, userInfoResponse.getOrder_summary().getCreated_order_quantity());
            }

            if (userInfoResponse.getOrder_summary().getShipped_order_quantity() < 10) {
                showNum(tvDaishouhuoGeweiNum, userInfoResponse.getOrder_summary().getShipped_order_quantity());
            } else if (userInfoResponse.getOrder_summary().getShipped_order_quantity() > 99) {
                showNum(tvDaishouhuoJiujiujiaNum, userInfoResponse.getOrder_summary().getShipped_order_quantity());
            } else {
                showNum(tvDaishouhuoShiweiNum, userInfoResponse.getOrder_summary().getShipped_order_quantity());
            }
        }

        // Resulting order by level: level_60 gives address, invite, about, service. level_50 and
        // level_40 add join member after invite. level_30, level_20 and level_10 start with member
        // orders and add authorization and join member. Any other or null level gives invite, join
        // member, about and service.
        List<MyFuwuBean> list = new ArrayList<>();

        if ("level_60".equalsIgnoreCase(user_level)) {
            MyFuwuBean bean2 = new MyFuwuBean();
            bean2.setFuwuName("收货地址");
            bean2.setImagId(R.mipmap.myfuwu_dizhi);
            list.add(bean2);
        }
        if ("level_50".equalsIgnoreCase(user_level)||"level_40".equalsIgnoreCase(user_level)) {
            MyFuwuBean bean2 = new MyFuwuBean();
            bean2.setFuwuName("收货地址");
            bean2.setImagId(R.mipmap.myfuwu_dizhi);
            list.add(bean2);
        }
        if ("level_30".equalsIgnoreCase(user_level) || "level_20".equalsIgnoreCase(user_level) || "level_10".equalsIgnoreCase(user_level)) {
            MyFuwuBean myfuwuBean = new MyFuwuBean();
            myfuwuBean.setFuwuName("会员订单");
            myfuwuBean.setImagId(R.mipmap.myfuwu_order);
            myfuwuBean.setNum(num);
            list.add(myfuwuBean);

            MyFuwuBean bean2 = new MyFuwuBean();
            bean2.setFuwuName("收货地址");
            bean2.setImagId(R.mipmap.myfuwu_dizhi);
            list.add(bean2);
        }

        MyFuwuBean bean4 = new MyFuwuBean();
        bean4.setFuwuName("邀请好友");
        bean4.setImagId(R.mipmap.myfuwu_yaoqing);
        list.add(bean4);

        if ("level_30".equalsIgnoreCase(user_level) || "level_20".equalsIgnoreCase(user_level) || "level_10".equalsIgnoreCase(user_level)) {
            MyFuwuBean bean5 = new MyFuwuBean();
            bean5.setFuwuName("授权书");
            bean5.setImagId(R.mipmap.myfuwu_shouquan);
            list.add(bean5);
        }
        // Every level except level_60, including an unknown or null level, gets the join member
        // entry.
        if (!"level_60".equalsIgnoreCase(user_level)) {
            MyFuwuBean bean6 = new MyFuwuBean();
            bean6.setFuwuName("开通会员");
            bean6.setImagId(R.mipmap.myfuwu_agent);
            list.add(bean6);
        }

        MyFuwuBean bean7 = new MyFuwuBean();
        bean7.setFuwuName("关于我们");
        bean7.setImagId(R.mipmap.myfuwu_aboutus);
        list.add(bean7);

        MyFuwuBean bean8 = new MyFuwuBean();
        bean8.setFuwuName("联系客服");
        bean8.setImagId(R.mipmap.myfuwu_kefu);
        list.add(bean8);

        return list;
    }


    /**
     * Takes a loaded profile, keeps it, and redraws the page from it. Any exception inside, such
     * as a missing user section or a badly formed level, is printed and the remaining redraw is
     * skipped.
     */
    public void getUserProfileSucceed(UserProfileEntity userInfoResponse) {
        // The profile is stored before the try block, so it is kept even if the redraw below
        // fails.
        this.userEntity = userInfoResponse;
        try {
            refreshLayout.setRefreshing(false);
            user_level = userInfoResponse.getUser_top().getLevel();
            AccountMgr.getInstance().setUserInfo(userInfoResponse);

            // Parses the text after the first underscore. For "level_30" this is substring(6),
            // which gives 30. With no underscore, indexOf gives -1, the whole string is parsed,
            // and the resulting NumberFormatException is caught below.
            int level = Integer.parseInt(user_level.substring(user_level.indexOf("_") + 1));
            refreshUserView(userInfoResponse, level);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Fills or empties the storage strip. For a null or empty list, the adapter is only notified,
     * so the items it already holds are not removed here.
     */
    public void getCloudStore(List<StorageItemEntity> cloudStoreResponses) {
        refreshLayout.setRefreshing(false);
        if (null == cloudStoreResponses || cloudStoreResponses.isEmpty()) {
            // This check uses the level from the last profile, so it depends on a profile having
            // arrived before this call. Only level_40 hides the whole storage card when the list
            // is empty.
            if ("level_40".equalsIgnoreCase(user_level)){
                clYuncang.setVisibility(View.GONE);
            }
            llNoYucang.setVisibility(View.VISIBLE);
            rvYuncang.setVisibility(View.GONE);
            // Setting the list to null also means the eighth row no longer reports more items.
            ycDataList = null;
            if (null != ycAdapter) {
                ycAdapter.notifyDataSetChanged();
            }
        } else {
            rvYuncang.setVisibility(View.VISIBLE);
            llNoYucang.setVisibility(View.GONE);
            initYuncangRv(cloudStoreResponses);
        }
    }

    /**
     * Fills the header, counts, service grid and restriction banner from one profile. level is the
     * number parsed from the level string.
     */
    private void refreshUserView(UserProfileEntity userInfoResponse, int level) {
        BasicUserEntity userTop = userInfoResponse.getUser_top();
        tvName.setText(userTop.getNickname());

        titleBar.setRightLeftIvRedShow(userTop.getMessages_quantity() > 0);
        // The avatar is reloaded only when its URL changes, so a refresh with the same avatar does
        // not reload the image. headUrl starts null, so the first profile always loads. A null
        // avatar is compared like any other value.
        if (!TextUtils.equals(userTop.getAvatar(), headUrl)) {
            headUrl = userTop.getAvatar();
            ImageLoaderV4.getInstance().displayCircleImage(Utils.getContext(), userTop.getAvatar(), ivHead, R.mipmap.ic_default_circle);//头像
        }

        // The parsed number, for example 30, is set as the level of the level icon's drawable.
        ivLevel.getDrawable().setLevel(level);
        // The storage card is hidden only for levels above 30 with no stored items. For example,
        // level 40 with 0 items hides it, while level 20 with 0 items still shows it.
        if (level>30&&userInfoResponse.getStorage_quantity()<=0){
            clYuncang.setVisibility(View.GONE);
        }else {
            clYuncang.setVisibility(View.VISIBLE);
        }

        tvShouchangNum.setText(String.valueOf(userTop.getUser_favorite_quantity()));//收藏
        tvYouhuiquanNum.setText(String.valueOf(userTop.getCoupon_quantity()));
        tvMykechengNum.setText(String.valueOf(0));//课程
        tvMore.setText("共" + userInfoResponse.getStorage_quantity() + "件");//云仓总量

        //用户服务
        initFuwuRv(initFuwuList(userInfoResponse));

        //小黑屋
        String saleRestrictAt = userTop.getSale_restrict_at();
        //判断小黑屋
        if (TextUtils.equals(userTop.getState(), "sale_restricted")) {
            // A restricted state shows the banner with the status text and never the limit view,
            // whatever the restriction time is.
            llLimit.setVisibility(View.VISIBLE);
            tvOtherStatus.setVisibility(View.VISIBLE);
            limitView.setVisibility(View.GONE);
        } else {
            // With a restriction time set, the banner and limit view are shown only while that
            // time is after now. The time is passed to the limit view in either case.
            if (!TextUtils.isEmpty(saleRestrictAt)) {// 有日期 判断是否在当前时间之后
                boolean isgonext = TimeUtils.isGreaterThanCurrent(saleRestrictAt);
                llLimit.setVisibility(isgonext ? View.VISIBLE : View.GONE);
                tvOtherStatus.setVisibility(View.GONE);
                limitView.setVisibility(isgonext ? View.VISIBLE : View.GONE);// 小黑屋
                limitView.setXiaoheiwuLimit(saleRestrictAt);
            } else {
                llLimit.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Shows up to the first eight storage items in a horizontal list. Example: with 12 items,
     * positions 0 to 7 are shown and the eighth row shows the more link.
     */
    private void initYuncangRv(List<StorageItemEntity> yuncangList) {
        ycDataList = yuncangList;
        LinearLayoutManager layoutManager = new LinearLayoutManager(Utils.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvYuncang.setLayoutManager(layoutManager);
        List<StorageItemEntity> datas = new ArrayList<>();
        if (ycDataList.size() > 8) {
            for (int i = 0; i < ycDataList.size(); i++) {
                if (i < 8) {
                    datas.add(ycDataList.get(i));
                }
            }
        } else {
            // With eight or fewer items, the adapter uses the same list object that was passed in
            // instead of a copy.
            datas = ycDataList;
        }

        ycAdapter = new BaseQuickAdapter<StorageItemEntity, BaseViewHolder>(R.layout.mine_yuncang_item, datas) {
                                @Override
                                protected void convert(BaseViewHolder helper, StorageItemEntity item) {
                                    ImageView iv_yuncang = helper.getView(R.id.iv_yuncang);
                                    ImageLoaderV4.getInstance().displayImage(Utils.getContext(), item.getThumb(), iv_yuncang, R.mipmap.ic_default);
                                    helper.setText(R.id.tv_kucun, "库存：" + item.getQuantity());
                                    helper.setText(R.id.tv_name, item.getProduct_name());
                                    LinearLayout ll_kangengduo = helper.getView(R.id.ll_kangengduo);
                                    // Only the eighth row, position 7, can show the more link, and
                                    // only when the full list has more than eight items. With
                                    // exactly eight items it stays hidden.
                                    if (helper.getAdapterPosition() == 7) {
                                        if (ycDataList.size() > 8) {
                                            ll_kangengduo.setVisibility(View.VISIBLE);
                                        } else {
                                            ll_kangengduo.setVisibility(View.GONE);
                                        }
                                    } else {
                                        ll_kangengduo.setVisibility(View.GONE);
                                    }
                                }
                            };
        // Any item opens the full storage screen; the position is not used.
        ycAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!FastClickHelper.isFastClick()) return;
            startActivity(new Intent(Utils.getContext(), CloudStorageActivity.class));
        });

        rvYuncang.setAdapter(ycAdapter);
    }


    /**
     * Stops the refresh spinner for any message. The message "登录" stops the spinner but shows no
     * toast.
     */
    public void setMsg(String msg) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        if (msg.equals("登录")) return;
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void leftClick(View v) {

    }

    @Override
    public void rightClick(View v) {
        // Opens settings with the last stored profile when a token is cached, and the login screen
        // when it is not.
        if (!FastClickHelper.isFastClick()) return;
        //判断是否登录
        if (StringUtils.isEmpty(CacheHelper.getInstance().getToken())) {
            startActivity(new Intent(Utils.getContext(), LoginActivity.class));
        } else {
            startActivity(new Intent(Utils.getContext(), SettingActivity.class).putExtra("userInfoResponse", userEntity));
        }
    }

    @Override
    public void rightLeftClick(View v) {
        if (!FastClickHelper.isFastClick()) return;
        startActivity(new Intent(Utils.getContext(), MessageActivity.class));
    }

    /**
     * All these views share one throttled handler. Each click opens the screen that matches the
     * view id.
     */
    @OnClick({R.id.iv_head, R.id.tv_name, R.id.iv_level, R.id.cl_yuncang, R.id.ll_shangpinshoucang, R.id.ll_youhuiquan, R.id.ll_mykecheng, R.id.tv_allorder, R.id.ll_daifukuan, R.id.ll_daifahuo, R.id.ll_daishouhuo, R.id.ll_yiwancheng, R.id.ll_shouhou, R.id.tv_go_home})
    public void onClick(View view) {
        if (!FastClickHelper.isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_head:
            case R.id.iv_level:
            case R.id.tv_name:
                if (StringUtils.isEmpty(CacheHelper.getInstance().getToken())) {
                    startActivity(new Intent(Utils.getContext(), LoginActivity.class));
                } else {
                    startActivity(new Intent(Utils.getContext(), EditPersonInfoActivity.class).putExtra("userInfoResponse", userEntity));
                }
                break;
            // The cast assumes the host activity is MainActivity; goFragment is asked to switch to
            // the home tab.
            case R.id.tv_go_home: //首页
                ((MainActivity) (getActivity())).goFragment(Constant.TAB_HOME, "");
                break;

            case R.id.cl_yuncang://云仓
                startActivity(new Intent(Utils.getContext(), CloudStorageActivity.class));
                break;
            case R.id.ll_shangpinshoucang://商品收藏
                startActivity(new Intent(Utils.getContext(), MyShoucangActivity.class));
                break;
            case R.id.ll_youhuiquan://优惠券
                startActivity(new Intent(Utils.getContext(), MyYouhuiquanActivity.class));
                break;
            case R.id.ll_mykecheng://我的课程
                startActivity(new Intent(Utils.getContext(), DeafaultNullActivity.class).putExtra("title", "我的课程").putExtra("content", "您还没有报名课程哦").putExtra("imgRes", R.mipmap.kong_kecheng));
                break;
            case R.id.tv_allorder://全部
                startActivity(new Intent(Utils.getContext(), MyOrderActivity.class));
                break;
            case R.id.ll_daifukuan://待付款
                // The tab extra selects a tab of the order list: 1 to 4 for the four status rows,
                // while the all orders entry passes none.
                startActivity(new Intent(Utils.getContext(), MyOrderActivity.class).putExtra("tab", 1));
                break;
            case R.id.ll_daifahuo://待发货
                startActivity(new Intent(Utils.getContext(), MyOrderActivity.class).putExtra("tab", 2));
                break;
            case R.id.ll_daishouhuo://待收货
                startActivity(new Intent(Utils.getContext(), MyOrderActivity.class).putExtra("tab", 3));
                break;
            case R.id.ll_yiwancheng://已完成
                startActivity(new Intent(Utils.getContext(), MyOrderActivity.class).putExtra("tab", 4));
                break;
            case R.id.ll_shouhou://售后
                startActivity(new Intent(Utils.getContext(), RefundOrderActivity.class));
                break;

        }
    }

    /**
     * Clears the user's data from the page when no token is cached. It does not reset the service
     * grid, the level icon or the stored profile.
     */
    private void resetUI() {
        ivHead.setImageResource(R.mipmap.ic_default_circle);
        tvName.setText("---");
        // tryStop is called on the limit view before the badges and storage list are cleared.
        limitView.tryStop();
        tvDaifukuanShiweishuNum.setVisibility(View.GONE);
        tvDaifukuanGeweishuNum.setVisibility(View.GONE);
        tvDaifukuanJiujiujiaNum.setVisibility(View.GONE);
        tvDaifahuoGeweiNum.setVisibility(View.GONE);
        tvDaifahuoShiweiNum.setVisibility(View.GONE);
        tvDaifahuoJiujiujiaNum.setVisibility(View.GONE);
        tvDaishouhuoGeweiNum.setVisibility(View.GONE);
        tvDaishouhuoShiweiNum.setVisibility(View.GONE);
        tvDaishouhuoJiujiujiaNum.setVisibility(View.GONE);
        // The storage list is replaced with an empty list and the adapter's items are cleared
        // before the adapter is notified.
        ycDataList = new ArrayList<>();
        if (null != ycAdapter) {
            ycAdapter.getData().clear();
            ycAdapter.notifyDataSetChanged();
        }
    }

}
