/*
 * Shows the signed-in user's personal center: a RecyclerView with pull-to-refresh whose rows come
 * from the presenter, under a header bar with settings and message buttons. Loading starts in
 * initData(Bundle). It runs again when the fragment is unhidden, when the list is swiped, or when
 * an RxBus RefreshActionEntity asks for it. With no cached token the list is cleared and the login
 * screen opens; otherwise the presenter fetches data and answers through refreshDataSucceed or
 * showErrorView. The latest profile and enterprise state are kept in fields, and the click
 * handlers read them to choose between activities, web pages and WeChat mini programs.
 */
package com.dorvoria.solbenix.fragment.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.dorvoria.baselibs.base.XFragment;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.bus.annotation.Subscribe;
import com.dorvoria.baselibs.bus.thread.EventThread;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.entity.OrderStatusNumEntity;
import com.dorvoria.baselibs.entity.RefreshActionEntity;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.share.WeChatHelper;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.InviteShareActivity;
import com.dorvoria.solbenix.activity.MainActivity;
import com.dorvoria.solbenix.activity.WebActivity;
import com.dorvoria.solbenix.activity.WebViewActivity;
import com.dorvoria.solbenix.activity.account.EditPersonInfoActivity;
import com.dorvoria.solbenix.activity.account.SettingActivity;
import com.dorvoria.solbenix.activity.address.AddressManageActivity;
import com.dorvoria.solbenix.activity.bankcard.AddPersonalCardActivity;
import com.dorvoria.solbenix.activity.login_regist.KaitongVipActivity;
import com.dorvoria.solbenix.activity.login_regist.LoginCodePassActivity;
import com.dorvoria.solbenix.activity.member.MemberBalanceActivity;
import com.dorvoria.solbenix.activity.member.MemberZoneActivity;
import com.dorvoria.solbenix.activity.mine.MessageActivity;
import com.dorvoria.solbenix.activity.mine.MineCollectionActivity;
import com.dorvoria.solbenix.activity.mine.MyYouhuiquanActivity;
import com.dorvoria.solbenix.activity.order.MemberOrderActivity;
import com.dorvoria.solbenix.activity.order.MyOrderActivity;
import com.dorvoria.solbenix.activity.order.RefundOrderActivity;
import com.dorvoria.solbenix.activity.storage.CloudStorageActivity;
import com.dorvoria.solbenix.adapter.MineAdapter;
import com.dorvoria.solbenix.dialog.DialogXpopUtils;
import com.dorvoria.solbenix.dialog.OnDialogStringListener;
import com.dorvoria.solbenix.entity.EnterpriseBean;
import com.dorvoria.solbenix.entity.mine.MineServiceEntity;
import com.dorvoria.solbenix.entity.mine.MineV2Presenter;
import com.dorvoria.solbenix.listener.UserProfileSourceListener;
import com.dorvoria.solbenix.presenter.mine.MineUserCloudEntity;
import com.dorvoria.solbenix.utils.DialogUtils;
import com.dorvoria.solbenix.utils.TCAgentHelper;
import com.dorvoria.solbenix.view.LimitedTimeView;
import com.dorvoria.skin.bean.ViewTypeEntity;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

/**
 * @description 我的页面
 */
public class  MineV2Fragment extends XFragment<MineV2Presenter>
        implements HeaderBarView.onViewClick, OnItemChildClickListener, PropertyChangeListener, LimitedTimeView.OnLimitListener {

    @BindView(R.id.title_bar)
    HeaderBarView titleBar;
    @BindView(R.id.statusView)
    MultipleStatusView statusView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.rv_mine)
    RecyclerView rvMine;

    /**
     * Created empty in initView; each successful load replaces its row types and fills its section
     * data in refreshDataSucceed.
     */
    private MineAdapter mineAdapter;
    /**
     * Null until the first successful load or a propertyChange. Handlers that need user data, such
     * as balance, invite and the mini-program entries, return without acting while it is null.
     * rightClick opens login instead of settings in that case.
     */
    private UserProfileEntity profileEntity;
    /**
     * Created in addListener with this fragment as its listener. refreshDataSucceed hands it each
     * newly loaded profile, and the changes it reports arrive in propertyChange.
     */
    private UserProfileSourceListener eventSource;
    /**
     * Set both by the full data load and by responseEnterpriseCpcn. The enterprise entry ignores
     * taps until it is non-null, and its open flag picks between the web page and the open-account
     * dialog.
     */
    private EnterpriseBean enterpriseBean;

    @Override
    public void initImmersionBar() {
        // Pads the view with id view_top_bar to the status bar height and uses dark status-bar
        // icons. The tag saves this configuration under a name.
        ImmersionBar.with(this)
                .statusBarView(R.id.view_top_bar)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.transparent)
                .addTag("mine_status_bar")
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_v2;
    }

    @Override
    public MineV2Presenter newP() {
        return new MineV2Presenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Order matters. initView creates the adapter that addListener attaches listeners to, and
        // both must run before initData, whose logged-out branch checks that the adapter exists.
        initView();

        addListener();

        // The loading state lasts until refreshDataSucceed or showErrorView switches to content.
        // Nothing here shows loading again, so later refreshes rely on the swipe indicator.
        statusView.showLoading();

        initData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads each time the fragment becomes visible again, so data changed while it was
        // hidden shows up without a manual swipe.
        if (hidden) {
            return;
        }
        initData();
    }

    /**
     * Shared by the first load, unhide, swipe-to-refresh and most bus events. An empty token
     * counts as logged out.
     */
    private void initData() {
        if (StringUtils.isEmpty(CacheHelper.getInstance().getToken())) {
            // Once initView has run, the logged-out branch empties the list so the previous user's
            // rows are not left on screen, then launches login. This happens on every trigger, so
            // each unhide while logged out opens login again.
            if(mineAdapter!=null&&rvMine!=null){
                mineAdapter.setNewInstance(null);
                startActivity(new Intent(Utils.getContext(), LoginCodePassActivity.class));
            }
        } else {
            // Runs asynchronously; the presenter answers through refreshDataSucceed or
            // showErrorView.
            getP().getMineData();
        }
    }

    private void initView() {

        //设置右侧的消息 item
        titleBar.setRightLeftDrawable(R.mipmap.home_notice_black);

        ((SimpleItemAnimator) rvMine.getItemAnimator()).setSupportsChangeAnimations(false);
        // Item change animations are turned off just above, so rows updated in place by
        // setMineData or refreshUserView redraw without a fade.
        rvMine.setLayoutManager(new LinearLayoutManager(Utils.getContext()));

        mineAdapter = new MineAdapter(null);
        rvMine.setAdapter(mineAdapter);

        // Time-limit callbacks from the adapter's LimitedTimeView come back to onLimit.
        mineAdapter.setOnEndListener(this);
    }

    private void addListener() {
        titleBar.setOnViewClick(this);

        // A swipe reuses initData; refreshDataSucceed and showErrorView are what stop the spinner.
        swipeLayout.setOnRefreshListener(this::initData);

        mineAdapter.setOnItemChildClickListener(this);

        mineAdapter.addOnItemChildClickListener(this);
        // Taps on these child views, in any row, are delivered to onItemChildClick, where they are
        // dispatched by view id.
        mineAdapter.addChildClickViewIds(R.id.cl_header, R.id.ll_balance, R.id.ll_integral, R.id.ctv_anchor_center,
                R.id.rl_allOrder, R.id.ll_waitPay, R.id.ll_waitDelivery, R.id.ll_transport,
                R.id.ll_complete, R.id.ll_refund,R.id.ll_allStorageGoods,R.id.tv_go_home,R.id.ll_downTime,
                R.id.ll_enterprise, R.id.ll_live_share);

        // Makes OnEvent receive bus posts; onDestroyView unregisters it.
        RxBus.get().register(this);

        eventSource = new UserProfileSourceListener();
        eventSource.setListener(this);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void OnEvent(RefreshActionEntity action) {
        // Most action types trigger a full reload. An enterprise refresh only re-queries
        // enterprise state. Cache and payment-success events wait 1200 ms before reloading. A
        // message event only clears the unread dot.
        switch (action.getActionType()) {
            case Constant.REFRESH_ACTION_LOGIN:
            case Constant.REFRESH_ACTION:
            case Constant.REFRESH_ACTION_STORAGE:
            case Constant.REFRESH_ACTION_ORDER:
            case Constant.REFRESH_ACTION_USER:
            case Constant.REFRESH_ACTION_MSG2:
                //刷新列表
                initData();
                break;
            case Constant.REFRESH_ENTERPRISE:
                getP().requestEnterpriseCpcn();
                break;
            case Constant.REFRESH_ACTION_CACHE:
            case Constant.REFRESH_PAYMENT_SUCCESS:
                // Skips the delayed reload when the header view is not bound.
                if (titleBar == null) return;
                // The delay is posted on titleBar, so the reload runs on the main thread 1200 ms
                // later.
                titleBar.postDelayed(() -> {
                    initData();
                }, 1200);

                break;
            case Constant.REFRESH_ACTION_MSG:
                // The dot comes back from messages_quantity on the next successful load.
                titleBar.setRightLeftIvRedShow(false);
                break;
            default:
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Keeps the field in step with the event source and asks the presenter to write the
        // profile into the cached user data. The cast expects the event's new value to be a
        // UserProfileEntity.
        profileEntity = (UserProfileEntity) evt.getNewValue();
        getP().refreshCacheUserData(profileEntity);
    }

    /**
     * Presenter callback for a successful getMineData. The profile and enterprise state are stored
     * first because click handlers read them later.
     */
    public void refreshDataSucceed(MineUserCloudEntity mineUserCloudEntity) {
        //数据存储下来
        profileEntity = mineUserCloudEntity.getUserData();
        enterpriseBean = mineUserCloudEntity.getEnterpriseBean();

        // Passes the fresh profile to the change source feeding propertyChange.
        eventSource.setProfileEntity(mineUserCloudEntity.getUserData());

        //用户等级
        int level = getP().getUserLevel(mineUserCloudEntity.getUserData());

        ///////////////////////界面//////////////////////////
        if (swipeLayout.isRefreshing()) swipeLayout.setRefreshing(false);

        // Ends the initial loading state started in initData(Bundle).
        statusView.showContent();

        //有未读消息时显示红点
        titleBar.setRightLeftIvRedShow(mineUserCloudEntity.getUserData().getUser_top().getMessages_quantity() > 0);

        //个人中心配置列表
        List<ViewTypeEntity> viewTypes = (getP()).getViewTypeList(mineUserCloudEntity.getUserData());

        //订单数量
        OrderStatusNumEntity orderStatusNum = mineUserCloudEntity.getUserData().getOrder_summary();
        // A missing order summary becomes an empty entity, so getSupply_order_quantity can be read
        // without a null check.
        if (orderStatusNum == null) orderStatusNum = new OrderStatusNumEntity();

        //服务列表
        List<MineServiceEntity> mineServiceList =
                (getP()).getMineServiceList(level, orderStatusNum.getSupply_order_quantity());

        // setNewInstance replaces the row types first; setMineData then fills those rows with the
        // profile, list data, services and enterprise state.
        mineAdapter.setNewInstance(viewTypes);
        mineAdapter.setMineData(mineUserCloudEntity.getUserData(), mineUserCloudEntity.getListData(),
                mineServiceList,mineUserCloudEntity.getEnterpriseBean());
    }

    /**
     * Failure callback. It toasts the message and stops the spinner, then shows content rather
     * than an error page, so rows from an earlier load stay visible.
     */
    public void showErrorView(String errMsg) {
        ToastUtils.showShortToast(errMsg);
        if (swipeLayout.isRefreshing()) swipeLayout.setRefreshing(false);
        statusView.showContent();
    }

    @Override
    public void leftClick(View view) {

    }

    @Override
    public void rightClick(View view) {
        // A false result from isFastClick drops the tap, throttling repeated taps. The same guard
        // starts each click handler below.
        if (!FastClickHelper.isFastClick()) return;
        // With no profile loaded the user goes to login; otherwise settings receives the profile
        // as the userInfoResponse extra.
        if (profileEntity == null) {
            startActivity(new Intent(Utils.getContext(), LoginCodePassActivity.class));
        } else {
            startActivity(new Intent(Utils.getContext(), SettingActivity.class)
                    .putExtra("userInfoResponse", profileEntity));
        }
    }

    @Override
    public void rightLeftClick(View view) {
        if (!FastClickHelper.isFastClick()) return;

        startActivity(new Intent(Utils.getContext(), MessageActivity.class));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (!FastClickHelper.isFastClick()) return;
        // Dispatches on the tapped child view's id; unknown ids do nothing.
        switch (view.getId()) {
            case R.id.ll_itemServe:
                //获取条目
                MineServiceEntity item = mineAdapter.getItemServe(position);
                if(item == null)return;
                switchJump(item);
                break;
            case R.id.cl_header:
                // Passes the current profile, which may still be null, under the same extra key
                // settings uses.
                startActivity(new Intent(Utils.getContext(), EditPersonInfoActivity.class)
                        .putExtra("userInfoResponse", profileEntity));
                break;
            case R.id.cl_itemStorage:
            case R.id.ll_allStorageGoods:
                startActivity(new Intent(Utils.getContext(), CloudStorageActivity.class));
                break;
            case R.id.ll_balance:
                // The balance screen needs the user's level from the loaded profile.
                if (profileEntity == null) return;
                startActivity(new Intent(Utils.getContext(), MemberBalanceActivity.class)
                        .putExtra("level", profileEntity.getUser_top().getLevel()));
                break;
            case R.id.ll_integral:
                Intent intent1 = new Intent(Utils.getContext(), WebActivity.class);
                intent1.putExtra("url", "https://m.shop.example/pages/member/points_mall/points_mall");
                startActivity(intent1);
                break;
            case R.id.rl_allOrder:
                startActivity(new Intent(Utils.getContext(), MyOrderActivity.class));
                break;
            case R.id.ll_waitPay:
                // ll_waitPay, ll_waitDelivery, ll_transport and ll_complete map to tab extras 1 to
                // 4 in that order. The all-orders entry passes no tab extra.
                startActivity(new Intent(Utils.getContext(), MyOrderActivity.class).putExtra("tab", 1));
                break;
            case R.id.ll_waitDelivery:
                startActivity(new Intent(Utils.getContext(), MyOrderActivity.class).putExtra("tab", 2));
                break;
            case R.id.ll_transport:
                startActivity(new Intent(Utils.getContext(), MyOrderActivity.class).putExtra("tab", 3));
                break;
            case R.id.ll_complete:
                startActivity(new Intent(Utils.getContext(), MyOrderActivity.class).putExtra("tab", 4));
                break;
            case R.id.ll_refund:
                startActivity(new Intent(Utils.getContext(), RefundOrderActivity.class));
                break;
            case R.id.tv_go_home:
                // Switches to the home tab only when hosted by MainActivity; under any other host
                // the tap does nothing.
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).goFragment(Constant.TAB_HOME,"");
                }
                break;
            case R.id.ctv_anchor_center://直播中心
                if (profileEntity == null) {
                    return;
                }
                // openWXMiniProgram appends "token=" plus the token to this path, which is why the
                // path ends in "?".
                openWXMiniProgram(profileEntity.getWechat_live_author_source_id(), "/subPackages/mine/anchor_center?");
                break;
            case R.id.ll_enterprise:
                if (enterpriseBean == null) return;
                // When open_enterprise is true the enterprise web page opens. Otherwise a dialog
                // offers to open a personal account first, and its confirm button launches
                // AddPersonalCardActivity with a title extra.
                if(enterpriseBean.isOpen_enterprise()){
                    Intent intent = new Intent(Utils.getContext(), WebActivity.class);
                    intent.putExtra("url","https://m.shop.example/pages/mine/enterprise/middle_page");
                    startActivity(intent);
                }else {
                    DialogUtils.btnDialog(context, true, null,
                            "您的个人账户暂未开通，请开通后再申请企业账户", "取消", "去开通", new DialogUtils.OnClickDialog() {
                                @Override
                                public void onButtonClicked(Dialog dialog, Object data) {
                                    dialog.dismiss();
                                    Intent intent = new Intent(Utils.getContext(), AddPersonalCardActivity.class);
                                    intent.putExtra("name", "开通个人账户");
                                    startActivity(intent);
                                }

                                @Override
                                public void onCancelDialog(Dialog dialog, Object data) {
                                    dialog.dismiss();
                                }
                            });

                }
                break;
            case R.id.ll_live_share:
                if (profileEntity == null) {
                    return;
                }
                openWXMiniProgram(profileEntity.getWechat_live_sharer_source_id(), "/livePages/live_streaming/live_sharer?");
                break;
            default:
        }
    }

    @Override
    public void onLimit() {
        if (profileEntity != null && mineAdapter != null) {
            // When the adapter's limited-time view ends, the presenter's setUserLock result
            // replaces the stored profile and only the user view is redrawn. Both the profile and
            // the adapter must exist.
            profileEntity = getP().setUserLock(profileEntity);

            mineAdapter.refreshUserView(profileEntity);
        }
    }

    /**
     * 条目跳转
     */
    private void switchJump(MineServiceEntity item) {
        // Dispatches on the service's display name, trimmed so surrounding spaces still match. A
        // name not listed here does nothing, so renaming an item in the presenter's list needs the
        // same change here.
        switch (item.getName().trim()) {
            case "会员专区":
                startActivity(new Intent(Utils.getContext(), MemberZoneActivity.class));
                break;
            case "会员订单":
                startActivity(new Intent(Utils.getContext(), MemberOrderActivity.class));
                break;
            case "关于我们":
                Intent intent = new Intent(Utils.getContext(), WebActivity.class);
                intent.putExtra("url", "https://m.shop.example/pages/mine/about_us?type=1");
                startActivity(intent);
                TCAgentHelper.getInstance().openAboutUsPage();
                break;
            // The customer-service page needs microphone access. If RECORD_AUDIO is already
            // granted the page opens at once; otherwise an explanation dialog comes first, and
            // only its confirm button requests the permission.
            case "联系客服":
                //需要跳h5 有调启动用麦克风需要对应权限
                if (XXPermissions.isGrantedPermissions(context, "android.permission.RECORD_AUDIO")) {
                    //就绪了
                    Intent intent1 = new Intent(Utils.getContext(), WebActivity.class);
                    intent1.putExtra("url", "https://m.shop.example/pages/mine/online_service");
                    startActivity(intent1);
                    TCAgentHelper.getInstance().openCustomerServicePage();
                } else {
                    //去授权
                    String content = "请授权设备麦克风。以使用语音消息、语音通话功能";
                    DialogXpopUtils.insertDialog().dialogCenterComm(context,
                            "“悦选”想访问你的麦克风",
                            content,
                            "允许",
                            "不允许",
                            new OnDialogStringListener() {
                                @Override
                                public void onSure(String msg) {
                                    //再次申请
                                    XXPermissions.with(getContext())
                                            .permission("android.permission.RECORD_AUDIO")
                                            .request(new OnPermissionCallback() {

                                                @Override
                                                public void onGranted(List<String> permissions, boolean all) {
                                                    // The page opens only when every requested
                                                    // permission was granted; a partial grant, or a
                                                    // denial reported to onDenied, leaves the user here.
                                                    if (!all) return;

                                                    Intent intent = new Intent(Utils.getContext(), WebActivity.class);
                                                    intent.putExtra("url", "https://m.shop.example/pages/mine/online_service");
                                                    startActivity(intent);
                                                    TCAgentHelper.getInstance().openCustomerServicePage();
                                                }

                                                @Override
                                                public void onDenied(List<String> permissions, boolean never) {
                                                }

                                            });
                                }

                                // Closing the explanation dialog requests nothing.
                                public void onCancel() {

                                }
                            });

                }

                break;
            case "知识讲堂":
                Intent intent2 = new Intent(Utils.getContext(), WebActivity.class);
                intent2.putExtra("url", "https://m.shop.example/pages/classroom/index");
                startActivity(intent2);
                TCAgentHelper.getInstance().openKnowledgeLectureHallPage();
                break;
            case "邀请好友":
                // The invite screen receives the whole loaded profile as its userInfo extra.
                if (profileEntity == null) return;
                startActivity(new Intent(Utils.getContext(), InviteShareActivity.class)
                        .putExtra("userInfo", profileEntity));
                break;
            case "授权书":
                // The cached token is sent as the id query parameter of the authorization page.
                String token = CacheHelper.getInstance().getToken();
                WebViewActivity.launcher(Utils.getContext(), "授权书", "https://m.shop.example/pages/mine/authorization?id=" + token);
                break;
            case "优惠券":
                startActivity(new Intent(Utils.getContext(), MyYouhuiquanActivity.class));
                break;
            case "开通会员":
                startActivity(new Intent(Utils.getContext(), KaitongVipActivity.class));
                break;
            case "线下沙龙":
                // The mini-program id is read from the loaded profile, so nothing opens before the
                // first load.
                if (profileEntity == null) {
                    return;
                }
                openWXMiniProgram(profileEntity.getOffline_salon_wechat_source_id(), "/pages/offline_salon/index?");
                break;
            case "商品收藏":
                startActivity(new Intent(Utils.getContext(), MineCollectionActivity.class));
                break;
            case "直播专区":
                if (profileEntity == null) {
                    return;
                }
                openWXMiniProgram(profileEntity.getWechat_live_source_id(), "/pages/mine/live_streaming/index?");
                break;
            case "收货地址":
                startActivity(new Intent(Utils.getContext(), AddressManageActivity.class));
                break;
            default:
        }
    }

    /**
     * 小程序调用接口
     */
    private void openWXMiniProgram(String appId, String path) {

        // Without WeChat installed a toast is shown and nothing opens.
        boolean flag = getWechatHelper().isWXAppInstalled();
        if (!flag) {
            ToastUtils.showShortToast(getString(R.string.str_install_wx_tip));
            return;
        }
        String token = CacheHelper.getInstance().getToken();

        // The token is appended to the path; for example "/pages/offline_salon/index?" becomes
        // "/pages/offline_salon/index?token=" followed by the cached token.
        getWechatHelper().openWXMiniProgram(appId,
                path + "token=" + token);
    }

    /**
     * 获取微信操作工具类
     */
    private WeChatHelper getWechatHelper() {
        // Looked up on each call with the app id and application context instead of being kept in
        // a field.
        return WeChatHelper.getInstance("YOUR_WECHAT_APP_ID", Utils.getContext());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (eventSource != null) eventSource.removeListener(this::propertyChange);

        // Matches the register in addListener, so bus events no longer reach OnEvent after the
        // view is destroyed.
        RxBus.get().unregister(this);
    }

    public void responseEnterpriseCpcn(EnterpriseBean enterpriseBean) {
        // Stores the bean for later ll_enterprise taps. An empty or null state hides the
        // enterprise entry, and any other value shows it.
        this.enterpriseBean = enterpriseBean;
        mineAdapter.setLllEnterprise(TextUtils.isEmpty(enterpriseBean.getState()) ? View.GONE : View.VISIBLE,enterpriseBean,true);
    }
}
