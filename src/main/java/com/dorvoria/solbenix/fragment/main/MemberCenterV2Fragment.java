/*
 * Shows the member center as a RecyclerView of view-type rows built from member data the presenter
 * loads, and reloads that data on many triggers. A request goes out in initData, on
 * pull-to-refresh and retry, on RefreshActionEntity events from RxBus, and, only when a token is
 * cached, on onResume and when the fragment is shown again. getMemberCenterDataSucceedV2 keeps the
 * response and its user, posts a user refresh event when the presenter reports an upgrade over the
 * previous user, and rebuilds the adapter. Row taps open member screens or web pages. Bus
 * registration starts in addListener and ends in onDestroyView.
 */
package com.dorvoria.solbenix.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.dorvoria.baselibs.base.XFragment;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.bus.annotation.Subscribe;
import com.dorvoria.baselibs.bus.thread.EventThread;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.entity.RefreshActionEntity;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.WebActivity;
import com.dorvoria.solbenix.activity.member.MemberGiftBagActivity;
import com.dorvoria.solbenix.activity.member.MemberSjVVIPActivity;
import com.dorvoria.solbenix.activity.member.MemberUpgradeActivity;
import com.dorvoria.solbenix.activity.payment.PaymentActivity;
import com.dorvoria.solbenix.adapter.MemberCenterAdapter;
import com.dorvoria.solbenix.entity.TaskTemplateEntity;
import com.dorvoria.solbenix.entity.member.FavourableActivityTemplateEntity;
import com.dorvoria.solbenix.entity.member.MemberCenterEntity;
import com.dorvoria.solbenix.entity.member.MemberInfoEntity;
import com.dorvoria.solbenix.entity.pay.PaymentSlipEntity;
import com.dorvoria.solbenix.presenter.member.MemberCenterV2Presenter;
import com.dorvoria.solbenix.utils.TCAgentHelper;
import com.dorvoria.skin.activity.SkinIndexActivity;
import com.dorvoria.skin.bean.ViewTypeEntity;

import java.util.List;

public class MemberCenterV2Fragment extends XFragment<MemberCenterV2Presenter>
    implements OnItemChildClickListener {
  @BindView(R.id.rv_memberCenter)
  RecyclerView rvMemberCenter;
  @BindView(R.id.status_view)
  MultipleStatusView statusView;
  @BindView(R.id.swipe_layout)
  SwipeRefreshLayout swipeLayout;

  /**
   * Created empty in initView and filled on each successful load.
   */
  private MemberCenterAdapter memberCenterAdapter;
  /**
   * Latest member center response. It stays null until the first success, which the template tap
   * checks for.
   */
  private MemberCenterEntity dataEntity;
  /**
   * User from the previous successful response. It is compared with the new user to detect an
   * upgrade before being replaced.
   */
  private MemberInfoEntity currentAccount;

  @Override
  public MemberCenterV2Presenter newP() {
    return new MemberCenterV2Presenter();
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    initView();
    addListener();
    statusView.showLoading();
    getP().requestMemberCenterDataV2();
  }

  @Override
  public void onResume() {
    super.onResume();

    // No token means logged out, so the reload on resume is skipped. initData still makes the
    // first request either way.
    if (StringUtils.isEmpty(CacheHelper.getInstance().getToken())) {
      return;
    }

    getP().requestMemberCenterDataV2();
  }

  @Override
  public void initImmersionBar() {
    ImmersionBar.with(this).statusBarView(R.id.view_member_top).statusBarDarkFont(true)
        .navigationBarColor(R.color.transparent)
        .addTag("member_status_bar")
        .init();

  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // Only a change from hidden to shown restyles the status bar and reloads. Becoming hidden does
    // nothing more.
    if (hidden) {
      return;
    }
    initImmersionBar();

    if (StringUtils.isEmpty(CacheHelper.getInstance().getToken())) {
      return;
    }

    getP().requestMemberCenterDataV2();
  }

  public void initView() {
    rvMemberCenter.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
    memberCenterAdapter = new MemberCenterAdapter(null);
    rvMemberCenter.setAdapter(memberCenterAdapter);

    // 控制子项点击事件
    memberCenterAdapter.addChildClickViewIds(R.id.ll_member_giftBg, R.id.ll_local_store,
        R.id.iv_member_cover, R.id.ctv_sign_state, R.id.iv_aiSkin);
    // 点击事件
    memberCenterAdapter.setOnChildClickListener((adapter, view, position) ->
        onItemChildClick(adapter, view, position));
    // Both listener setters lead to onItemChildClick, where the fast-click check filters repeated
    // taps.
    memberCenterAdapter.setOnItemChildClickListener((adapter, view, position) ->
        onItemChildClick(adapter, view, position));

    ((SimpleItemAnimator) rvMemberCenter.getItemAnimator()).setSupportsChangeAnimations(false);
  }

  private void addListener() {
    // Registering lets OnEvent receive RefreshActionEntity posts until onDestroyView unregisters.
    RxBus.get().register(this);
    swipeLayout.setOnRefreshListener(() -> getP().requestMemberCenterDataV2());
    // Retry switches back to the loading view before requesting, while pull-to-refresh relies on
    // its own spinner instead.
    statusView.setOnRetryClickListener(v -> {
      statusView.showLoading();
      getP().requestMemberCenterDataV2();
    });
  }

  /**
   * Runs on the main thread. Cart, template, integral and cache events reload at once. Login first
   * clears the cached cart and then reloads. Payment success reloads after a delay. Other action
   * types are ignored.
   */
  @Subscribe(thread = EventThread.MAIN_THREAD)
  public void OnEvent(RefreshActionEntity entity) {
    // A detached fragment has no use for the reload, so the event is dropped.
    if (isDetached()) {
      return;
    }

    switch (entity.getActionType()) {
      case Constant.REFRESH_ACTION_CART:
      case Constant.REFRESH_ACTION_TEMPLATE:
      case Constant.REFRESH_ACTION_INTEGRAL:
      case Constant.REFRESH_ACTION_CACHE:
        getP().requestMemberCenterDataV2();
        break;
      case Constant.REFRESH_ACTION_LOGIN:
        // 清除购物车
        CacheHelper.getInstance().saveCacheCart("");
        getP().requestMemberCenterDataV2();
        break;
      case Constant.REFRESH_PAYMENT_SUCCESS:
        if (statusView != null) {
          // The reload is posted on statusView with a delay of 2000 ms, so it runs two seconds
          // after the payment event.
          statusView.postDelayed(() -> getP().requestMemberCenterDataV2(), 2000);
        }
        break;
    }
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    // Taps for which FastClickHelper.isFastClick returns false are dropped before any navigation.
    if (!FastClickHelper.isFastClick()) {
      return;
    }
    switch (view.getId()) {
      case R.id.iv_aiSkin:
        startActivity(new Intent(Utils.getContext(), SkinIndexActivity.class));
        TCAgentHelper.getInstance().openSkinTestPage();
        break;
      case R.id.ctv_sign_state: // 去签到
        getP().requestSignIn(getActivity());
        break;
      case R.id.iv_member_cover:
        toH5Activity("https://m.shop.example/pages/member/points_mall/points_mall");
        break;
      case R.id.iv_templateCover: // 用户升级协议背景按钮
        // Both the stored response and the adapter are needed. currentAccount is set in the same
        // success callback as dataEntity.
        if (dataEntity == null || memberCenterAdapter == null) {
          return;
        }
        TaskTemplateEntity taskTemplateEntity = memberCenterAdapter.getItemTemplate(position);
        FavourableActivityTemplateEntity template = memberCenterAdapter.getTemplate();
        String taskingLevel = getP().getTaskingLevel(dataEntity);

        // The tapped template's level picks the screen. level_40 opens the VVIP screen with the
        // presenter's tasking level. level_30 and level_20 open the upgrade screen with the tapped
        // level, the tasking level and the store and area flags. Any other level opens nothing.
        // For example, tapping a level_20 template sends "level_20" as level to
        // MemberUpgradeActivity.
        if (taskTemplateEntity.getLevel().equals("level_40")) {
          Intent mIntent = new Intent(Utils.getContext(), MemberSjVVIPActivity.class)
              .putExtra("id", template.getId())
              .putExtra("level", taskingLevel)
              .putExtra("user_level", currentAccount.getLevel())
              .putExtra("userInfoResponse", currentAccount);
          startActivity(mIntent);
        } else if (taskTemplateEntity.getLevel().equals("level_30") ||
            taskTemplateEntity.getLevel().equals("level_20")) {
          Intent mIntent = new Intent(Utils.getContext(), MemberUpgradeActivity.class)
              .putExtra("id", template.getId())
              .putExtra("level", taskTemplateEntity.getLevel())
              .putExtra("renwuLevel", taskingLevel)
              .putExtra("user_level", currentAccount.getLevel())
              .putExtra("isShowMendian", getP().isShowMendian(dataEntity.getTemplate()))
              .putExtra("isShowQuyu", getP().isShowArea(dataEntity.getTemplate()))
              .putExtra("userInfoResponse", currentAccount);
          startActivity(mIntent);
        }
        break;
      case R.id.ll_local_store: // 附近门店
        toH5Activity("https://m.shop.example/pages/offline_store/store_list");
        break;
      case R.id.ll_member_giftBg: // 礼包
        startActivity(new Intent(Utils.getContext(), MemberGiftBagActivity.class));
        break;
      case R.id.cv_gift_bag: // 礼包
        Intent giftBagIntent = new Intent(Utils.getContext(), MemberGiftBagActivity.class);
        giftBagIntent.putExtra("position", position);
        startActivity(giftBagIntent);
        break;
      default:
    }
  }

  /**
   * Opens the given address in WebActivity, passed under the "url" extra.
   */
  public void toH5Activity(String url){
    startActivity(new Intent(Utils.getContext(), WebActivity.class).putExtra("url", url));
  }

  /**
   * Presenter success callback. It ends the refresh spinner, shows the content and stores the
   * response.
   */
  public void getMemberCenterDataSucceedV2(MemberCenterEntity data) {
    swipeLayout.setRefreshing(false);
    statusView.showContent();
    dataEntity = data;
    // The upgrade check needs the previous user, which is null on the first load, so it must run
    // before currentAccount is overwritten.
    if (getP().isUpgradeSucceed(currentAccount, dataEntity.getUser())) {
      // 升级提醒
      RxBus.get().post(new RefreshActionEntity(Constant.REFRESH_ACTION_USER));
    }

    currentAccount = data.getUser();
    // View data goes to the adapter before the row list, so it is already set when setNewInstance
    // rebinds the rows.
    memberCenterAdapter.setViewData(dataEntity);
    List<ViewTypeEntity> list = getP().getViewList(data);
    memberCenterAdapter.setNewInstance(list);
  }

  /**
   * Presenter callback once a balance order exists. It stops the spinner and opens PaymentActivity
   * with the payment slip and the from_recharge source.
   */
  public void createBalanceOrderSucceed(PaymentSlipEntity data) {
    swipeLayout.setRefreshing(false);
    Intent intent = new Intent(Utils.getContext(), PaymentActivity.class);
    intent.putExtra("data", data);
    intent.putExtra("from", "from_recharge");
    startActivity(intent);
  }

  /**
   * With no items in the adapter the status view shows the error. Otherwise the current rows stay
   * and the message appears as a toast. For example, a failed first load shows the error view,
   * while a failed later refresh only toasts.
   */
  public void showErrorView(String error) {
    swipeLayout.setRefreshing(false);
    if (memberCenterAdapter == null || memberCenterAdapter.getItemCount() == 0) {
      statusView.showError();
      return ;
    }

    ToastUtils.showShortToast(error);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Pairs with the register call in addListener, so the bus stops delivering events once the
    // views are gone.
    RxBus.get().unregister(this);
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_member_center;
  }
}
