/*
 * Shows the home screen as a single RecyclerView list built from data the presenter loads, with
 * pull-to-refresh, a header bar with search, scan and message actions, and banner taps. initData
 * wires up the views, shows the loading state and asks the presenter for data. The presenter
 * answers through getHomeDataSucceed, which turns the response into view-type entries for
 * HomeAdapter. A banner tap looks up its promotion in the adapter's banner list and hands it to
 * the presenter to open. Scanning starts only once the camera permission is granted.
 */
package com.dorvoria.solbenix.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.dorvoria.baselibs.base.XFragment;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.dialog.GetPermissionsDialog;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.SystemUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.ScanActivity;
import com.dorvoria.solbenix.activity.login_regist.LoginCodePassActivity;
import com.dorvoria.solbenix.activity.mine.MessageActivity;
import com.dorvoria.solbenix.activity.search.AllSearchActivity;
import com.dorvoria.solbenix.adapter.HomeAdapter;
import com.dorvoria.solbenix.entity.HomeShuckEntity;
import com.dorvoria.solbenix.entity.home.PromotionResponse;
import com.dorvoria.solbenix.presenter.home.HomeV2Presenter;
import com.dorvoria.skin.bean.ViewTypeEntity;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

public class HomeV2Fragment extends XFragment<HomeV2Presenter> implements
    HeaderBarView.onViewClick, OnBannerListener {
  @BindView(R.id.refresh_layout)
  SwipeRefreshLayout refreshLayout;
  @BindView(R.id.rv_home)
  RecyclerView rvHome;
  @BindView(R.id.iv_luckyDraw)
  ImageView ivLuckyDraw;
  @BindView(R.id.title_bar)
  HeaderBarView titleBar;
  @BindView(R.id.status_view)
  MultipleStatusView statusView;

  /**
   * Created empty in initView and filled in getHomeDataSucceed. OnBannerClick checks it for null
   * before use.
   */
  private HomeAdapter homeAdapter;

  @Override
  public HomeV2Presenter newP() {
    return new HomeV2Presenter();
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    // Views and listeners are set up before the first request, so the success callback finds the
    // adapter in place.
    initView();
    addListener();
    statusView.showLoading();
    getP().requestHomeCloudData();
  }

  private void initView() {
    titleBar.setRightLeftDrawable(R.mipmap.home_scan);
    titleBar.visitSearch();

    rvHome.setNestedScrollingEnabled(false);
    rvHome.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
    homeAdapter = new HomeAdapter(null, this);
    rvHome.setAdapter(homeAdapter);
    homeAdapter.setOnBannerListener(this::OnBannerClick);
  }

  private void addListener() {
    titleBar.setOnViewClick(this);
    titleBar.setSearchClick(v -> {
      Intent intent = new Intent(Utils.getContext(), AllSearchActivity.class);
      intent.putExtra("from", "search_normal");
      startActivity(intent);
    });
    statusView.setOnRetryClickListener(v -> {});
    // Pull-to-refresh reuses the first-load request, and getHomeDataSucceed stops the spinner.
    refreshLayout.setOnRefreshListener(() -> getP().requestHomeCloudData());
  }

  /**
   * Presenter success callback. It shows the content, stops the refresh spinner if it is running,
   * then gives the adapter the raw data before the row list, so the data is already set when
   * setNewInstance rebinds the rows.
   */
  public void getHomeDataSucceed(HomeShuckEntity data) {
    statusView.showContent();
    if (refreshLayout.isRefreshing()) {
      refreshLayout.setRefreshing(false);
    }
    // 拼装数据
    List<ViewTypeEntity> list = getP().getViewTypeList(data);
    homeAdapter.setHomeData(data);
    homeAdapter.setNewInstance(list);
  }

  @Override
  public void leftClick(View view) { }

  @Override
  public void rightClick(View view) {
    // An empty token means no login, so the message icon leads to the login screen instead of
    // messages.
    if (StringUtils.isEmpty(CacheHelper.getInstance().getToken())) {//检测是否有token
      Intent intent = new Intent(Utils.getContext(), LoginCodePassActivity.class);
      startActivity(intent);
    } else {//有token
      startActivity(new Intent(Utils.getContext(), MessageActivity.class));
    }
  }

  @Override
  public void rightLeftClick(View view) {
    // The scan starts once the camera is granted, whatever happens to the other permission.
    XXPermissions.with(this)
        .permission("android.permission.CAMERA")
        .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
        .request(new OnPermissionCallback() {
          @Override
          public void onGranted(List<String> permissions, boolean all) {
            // onGranted can report a partial grant. Without the camera in the granted list there
            // is nothing to scan with.
            if (!permissions.contains("android.permission.CAMERA")) {
              return ;
            }
            // The integrator is built on the host activity, so the scan result returns to that
            // activity rather than to this fragment.
            IntentIntegrator integrator = new IntentIntegrator(HomeV2Fragment.this.getActivity());
            integrator.setCaptureActivity(ScanActivity.class);
            integrator.initiateScan();
          }

          @Override
          public void onDenied(List<String> permissions, boolean never) {
            // never is true when a permission was denied permanently. Only then is the app's
            // system permission page opened so the user can grant it by hand.
            if (never) {
              XXPermissions.startPermissionActivity(HomeV2Fragment.this.getActivity(), permissions);
            }
          }
        });
  }

  /**
   * position indexes the adapter's banner list, so a tap on the third banner (position 2) opens
   * the third promotion. The tap is ignored when there are no banners or the promotion has an
   * empty parameter, because there is nothing to open.
   */
  @Override
  public void OnBannerClick(Object o, int position) {
    if (homeAdapter == null) {
      return;
    }
    if (homeAdapter.getBannerList() == null || homeAdapter.getBannerList().isEmpty()) {
      return;
    }
    PromotionResponse promotionResponse = homeAdapter.getBannerList().get(position);
    if (StringUtils.isEmpty(promotionResponse.getParameter())) {
      return;
    }
    getP().clickJump(getActivity(), promotionResponse);
  }

  /**
   * Shows a permission dialog of the given type. Its button sends the user to the system
   * permission settings and closes the dialog.
   */
  private void showGetPermissionsDialog(int type) {
    GetPermissionsDialog dialog = new GetPermissionsDialog(getActivity(), type);
    dialog.setOnClickListener(v -> {
      SystemUtils.jumpPermissionPage(Utils.getContext());
      dialog.dismiss();
    });
    dialog.show();
  }

  /**
   * Presenter error callback. It leaves the status view and the refresh spinner as they are.
   */
  public void showErrorView(String error) {
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_home_v2;
  }
}
