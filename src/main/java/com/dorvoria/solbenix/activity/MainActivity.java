/*
 * Hosts the five main tabs as fragments inside one frame. It switches tabs by hiding the current
 * fragment and showing the chosen one, adding it on first use. Switches are driven by bottom-bar
 * taps, RxBus refresh events and a position extra in incoming intents. All of these paths read and
 * update lastPosition, and initView must run first because it builds the fragments array they
 * index. Public methods let results update the bottom bar (avatar, cart count, member-centre
 * visibility), queue agreement and push dialogs in DialogManager by priority, start the camera
 * scanner after permission, and forward scanned text to the presenter. A second back press within
 * two seconds exits the app.
 */
package com.dorvoria.solbenix.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.bus.annotation.Subscribe;
import com.dorvoria.baselibs.bus.thread.EventThread;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.dialog.manage.DialogManager;
import com.dorvoria.baselibs.dialog.manage.DialogParam;
import com.dorvoria.baselibs.entity.BasicUserEntity;
import com.dorvoria.baselibs.entity.RefreshActionEntity;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.utils.AppManager;
import com.dorvoria.baselibs.utils.ParseUtils;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.login_regist.CodeScannSureActivity;
import com.dorvoria.solbenix.activity.member.MemberCenterRenwuActivity;
import com.dorvoria.solbenix.activity.member.MemberGiftBagActivity;
import com.dorvoria.solbenix.core.network.AccessPoint;
import com.dorvoria.solbenix.core.network.NetworkMonitor;
import com.dorvoria.solbenix.core.network.NetworkMonitorMgr;
import com.dorvoria.solbenix.dialog.SignAgreementDialog;
import com.dorvoria.solbenix.dialog.TargetedPushDialog;
import com.dorvoria.solbenix.dialog.UserAgreementDialog;
import com.dorvoria.solbenix.entity.CheckVipCodeBean;
import com.dorvoria.solbenix.entity.UserXieyiResponse;
import com.dorvoria.solbenix.entity.member.MemberRenwuResponse;
import com.dorvoria.solbenix.entity.v5.SplashIconBean;
import com.dorvoria.solbenix.fragment.main.HomeV5Fragment;
import com.dorvoria.solbenix.fragment.main.MemberCenterV5Fragment;
import com.dorvoria.solbenix.fragment.main.MineV5Fragment;
import com.dorvoria.solbenix.fragment.main.ShoppingCartV2Fragment;
import com.dorvoria.solbenix.fragment.main.SortFragment;
import com.dorvoria.solbenix.listener.OnDialogDismissListener;
import com.dorvoria.solbenix.listener.OnDialogSelectListener;
import com.dorvoria.solbenix.presenter.MainPresenter;
import com.dorvoria.solbenix.utils.ActionActivityUtils;
import com.dorvoria.solbenix.utils.DialogUtils;
import com.dorvoria.solbenix.view.MainBottomView;

import java.util.List;

public class MainActivity extends XActivity<MainPresenter> {

    /**
     * Holds the index into fragments of the tab now shown; it starts at 0, which matches
     * homeFragment, the fragment initView shows first.
     */
    private int                    lastPosition = 0;
    /**
     * Tab order is home, sort, member centre, cart, mine. Positions from goFragment and the bottom
     * bar index this array, and index Constant.TAB_CLASS must hold the SortFragment because
     * switchFragment casts it.
     */
    private Fragment[]             fragments;
    private HomeV5Fragment         homeFragment;
    private SortFragment           sortFragment;
    private MineV5Fragment         mineV5Fragment;
    private MemberCenterV5Fragment v5Fragment;
    /**
     * Non-null while an agreement dialog built by showUserAgreementDialog exists; its dismiss and
     * cancel callbacks reset it to null so that a later call can build a new one.
     */
    private UserAgreementDialog    userDialog;
    private ShoppingCartV2Fragment shoppingCartFragment;
    private String                 token;
    private SplashIconBean         splashIconBean;
    /**
     * Time in ms of the last back press that showed the exit hint; it starts at 0, so the first
     * press always shows the hint.
     */
    private long                   firstClick;

    @BindView(R.id.mainFrame)
    FrameLayout      mainFrame;

    @BindView(R.id.mbv_view)
    MainBottomView   mbvView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The cached icon JSON is parsed first because the bottom bar needs its icon list before
        // anything else uses mbvView.
        splashIconBean = ParseUtils.fromJson(CacheHelper.getInstance().getIconBean(), SplashIconBean.class);
        mbvView.initData(splashIconBean.getIcon_list());

        NetworkMonitorMgr.register(this);
        // initView must run before handleJump, because goFragment and switchFragment index the
        // fragments array that initView creates.
        initView();

        handleJump(getIntent());
        // The upgrade check runs here at start and runs again from onNetChange whenever the
        // network becomes available.
        getP().checkAppUpgrade(this);
        showTargetedDialog();
    }

    @Override
    public MainPresenter newP() {
        return new MainPresenter();
    }

    /**
     * Hides fragments[lastfragment], adds fragments[index] to mainFrame if it was never added,
     * then shows it. Added fragments keep their state because they are only hidden, never removed.
     * name reaches SortFragment only on its first add; later switches to that tab ignore it.
     */
    private void switchFragment(final int lastfragment, int index, String name) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.hide(fragments[lastfragment]);//隐藏上个Fragment
        if (!fragments[index].isAdded()) {
            if (index == Constant.TAB_CLASS) {
                // This cast requires the fragment at index Constant.TAB_CLASS to be the
                // SortFragment.
                SortFragment fragment = (SortFragment) fragments[index];
                fragment.setName(name);
                ft.add(R.id.mainFrame, fragment);
            } else {
                ft.add(R.id.mainFrame, fragments[index]);
            }

        }
        // commitAllowingStateLoss does not throw when state was already saved, and
        // executePendingTransactions applies the change at once, so the switch is complete when
        // this method returns.
        ft.show(fragments[index]).commitAllowingStateLoss();
        getSupportFragmentManager().executePendingTransactions();
    }

    private void initView() {
        homeFragment = new HomeV5Fragment();
        sortFragment = new SortFragment();
        shoppingCartFragment = new ShoppingCartV2Fragment();
        v5Fragment = new MemberCenterV5Fragment();
        mineV5Fragment = new MineV5Fragment();

        //添加到数组
        fragments = new Fragment[]{homeFragment, sortFragment, v5Fragment, shoppingCartFragment, mineV5Fragment};
        // Home goes into the frame directly here, so it is already added when switchFragment later
        // shows it again.
        getSupportFragmentManager().beginTransaction().replace(R.id.mainFrame, homeFragment).show(homeFragment).commit();

        // Registering only after the fragments exist means OnEvent can never switch to a tab
        // before the array is built; onDestroy unregisters.
        RxBus.get().register(this);
        initMainBottomView();
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void OnEvent(final RefreshActionEntity action) {
        // Action types without a case are ignored. For example, REFRESH_MAIN_SORT with name "x"
        // switches to the sort tab and hands "x" to SortFragment only if the tab was never added
        // before.
        switch (action.getActionType()) {

            case Constant.REFRESH_ACTION_LOGIN:
                if (mbvView == null) return;
                goFragment(Constant.TAB_HOME, action.getName());
                break;
            case Constant.REFRESH_ACTION_CART:
                getP().requestCartGoodsNum();
                break;
            case Constant.REFRESH_ACTION_USER:
                UserProfileEntity user = CacheHelper.getInstance().getUser();
                // With no cached user, or a user without a top-level profile, the avatar stays
                // unchanged.
                if (user == null || user.getUser_top() == null) break;
                mbvView.setMineHeard(user.getUser_top().getAvatar());
                break;
            case Constant.REFRESH_HOME_ICON_TOP:
            // Both home icon types fall through to one call, which receives the action type to
            // tell them apart.
            case Constant.REFRESH_HOME_ICON_MID:
                mbvView.setHomeIcon(action.getActionType());
                break;
            case Constant.REFRESH_MAIN_SORT:
                goFragment(Constant.TAB_CLASS, action.getName());
                break;
            case Constant.SELECT_MAIN_VIP:
                //大会员中心跳转到底部
                goFragment(Constant.TAB_MEMBER, action.getName());
                break;

        }
    }

    /**
     * 切换底部 fragment
     *
     * @param position
     * @param name
     */
    public void goFragment(int position, String name) {
        // Does nothing while mbvView is null. Choosing the tab already shown switches nothing but
        // still sets the bottom-bar selection. For example, with lastPosition 0 and position 3,
        // index 0 is hidden, index 3 is shown and lastPosition becomes 3.
        if (mbvView == null) return;
        if (lastPosition != position) {
            switchFragment(lastPosition, position, name);
            lastPosition = position;
        }
        mbvView.setSelectPosition(position);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleJump(intent);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The token is read on every resume, so a login or logout done on another screen shows up
        // here. With no token the member centre is hidden, the avatar cleared and the cart count
        // set to 0; otherwise the presenter reloads user info and the cart count.
        token = CacheHelper.getInstance().getToken();
        if (StringUtils.isEmpty(token)) {
            isShowMemberCenter(false);
            mbvView.setMineHeard("");
            showGouwucheNum(0);
        } else {
            getP().getLocalUserInfo();
            getP().requestCartGoodsNum();
        }
    }

    /**
     * 按 intent 中的 position 跳转主页对应页面
     *
     * @param intent
     */
    private void handleJump(Intent intent) {
        // -1 is the default when the intent has no position extra, and then the current tab stays.
        // This runs both at creation and from onNewIntent.
        int position = intent.getIntExtra("position", -1);
        if (position != -1) {
            goFragment(position, "");
        }
    }

    private void initMainBottomView() {
        mbvView.setBottomListener(new MainBottomView.OnClickViewChangeListener() {
            @Override
            public void onClickViewChange(int position) {
                // Unlike goFragment, this path does not call setSelectPosition and always passes
                // an empty name.
                if (lastPosition != position) {
                    switchFragment(lastPosition, position, "");
                    lastPosition = position;
                }
            }
        });
    }

    /**
     * Called for the unknown and Wi-Fi network types listed here, and checks for an upgrade again
     * only when the network is available.
     */
    @NetworkMonitor(
            monitorType = {
                    AccessPoint.NET_TYPE_UNKNOWN,
                    AccessPoint.NET_TYPE_WIFI
            }
    )
    public void onNetChange(AccessPoint accessPoint) {
        if (accessPoint.netAvailable) {
            getP().checkAppUpgrade(this);
        }
    }

    /**
     * 刷新购物车数量
     *
     * @param carNum
     */
    public void showGouwucheNum(int carNum) {
        // Skipped while mbvView is null, so a cart count that arrives early is dropped.
        if (mbvView == null) return;
        mbvView.setCarNum(carNum);
    }

    /**
     * 是否显示会员中心
     */
    public void isShowMemberCenter(boolean isShowMemberCenter) {
        mbvView.setVipCenter(isShowMemberCenter);
    }

    public void refreshView(UserProfileEntity profileEntity) {
        // Returns without changes when the profile or its top-level user is missing.
        if (profileEntity == null || profileEntity.getUser_top() == null) return;
        BasicUserEntity user_top = profileEntity.getUser_top();
        mbvView.setMineHeard(user_top.getAvatar());
        // The presenter decides member-centre visibility from the top-level user.
        boolean isShowMemberView = getP().isShowMemberView(user_top);
        isShowMemberCenter(isShowMemberView);
        //用户协议升级弹窗
        getP().requestUserAgreement(false, profileEntity);

    }


    public void showErrorView(String code, String errorMsg) {
        // The toast appears only while the app is in the foreground, so errors from requests that
        // finish in the background are not shown.
        if (AppManager.getAppManager().isForeground(this)) {
            ToastUtils.showShortToast(errorMsg);
        }
    }

    /**
     * 签署协议弹窗
     *
     * @param message
     */
    public void showSignAgreementDialog(String message) {
        SignAgreementDialog signAgreementDialog = new SignAgreementDialog(this);
        signAgreementDialog.setData(message);
        signAgreementDialog.setOnDialogSelectListener(new OnDialogSelectListener() {
            @Override
            public void onConfirm() {
                getP().signAgreement();
            }

            @Override
            public void onCancel() {

            }
        });
        // Queued in DialogManager at priority 8. Confirming asks the presenter to sign, and
        // cancelling does nothing.
        DialogParam dialogParam = new DialogParam.Builder().dialog(signAgreementDialog).priority(8).build();
        DialogManager.getInstance().add(dialogParam);
    }

    /**
     * 用户更新强制弹窗提醒
     *
     * @param entity
     */
    public void showUserAgreementDialog(UserXieyiResponse entity, boolean isRefresh, UserProfileEntity userProfileEntity) {
        // While an agreement dialog exists, a new call builds nothing and only asks DialogManager
        // to show its queue, so at most one instance is queued at a time.
        if (userDialog != null) {
            DialogManager.getInstance().show();
            return;
        }
        userDialog = new UserAgreementDialog(MainActivity.this, userProfileEntity);
        // Neither back nor a tap outside dismisses it, so the user must use the dialog's own
        // buttons.
        userDialog.setCancelable(false);
        userDialog.setCanceledOnTouchOutside(false);
        userDialog.setOnDismissListener(new OnDialogDismissListener() {
            @Override
            public void onDismiss() {
                if (userDialog != null) {
                    userDialog = null;
                }
            }
        });
        userDialog.setOnDialogSelectListener(new OnDialogSelectListener() {
            @Override
            public void onCancel() {
                if (userDialog != null) {
                    userDialog = null;
                }
            }

            @Override
            public void onConfirm() {
                // entity is captured from the call that built the dialog, and later calls made
                // while it exists do not replace it.
                getP().requestConfirmAgreement(entity.getId());
            }
        });
        // Priority 6, which DialogManager weighs against 8 for the sign dialog and 11 for the
        // targeted push dialog.
        DialogParam dialogParam = new DialogParam.Builder().dialog(userDialog).priority(6).build();
        DialogManager.getInstance().add(dialogParam);
        DialogManager.getInstance().show();
    }

    /**
     * 购买任务事件
     *
     * @param app_renwu
     * @param memberRenwuResponse
     */
    public void doSomething(String app_renwu, MemberRenwuResponse memberRenwuResponse) {
        // The task screen opens only when the response and its configuration item both exist;
        // otherwise a toast asks the user to contact support.
        if (memberRenwuResponse != null && memberRenwuResponse.getConfiguration_item() != null) {
            startActivity(new Intent(Utils.getContext(), MemberCenterRenwuActivity.class).putExtra("memberRenwuResponse", memberRenwuResponse).putExtra("renwuId", app_renwu));
        } else {
            ToastUtils.showShortToast("参数异常，请联系客服");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the scan parser first. Only non-null scanned text is forwarded to
        // the presenter and consumed; a cancelled scan or any other request falls through to
        // super.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null && result.getContents() != null) {
            getP().requestScanResult(result.getContents());
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed and handed to onAppExit; other keys return false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onAppExit();
            return true;
        }
        return false;
    }

    //退出应用
    public void onAppExit() {
        // Two back presses within 2000 ms exit the app. A press at 10000 ms stores 10000 and shows
        // the hint, and a press at 11500 ms (1500 apart) calls AppExit. A press at 12500 ms would
        // instead show the hint again and reset the timer.
        if ((System.currentTimeMillis() - firstClick) > 2000) {
            firstClick = System.currentTimeMillis();
            Toast.makeText(MainActivity.this, "再按一次退出", Toast.LENGTH_LONG).show();
        } else {
            AppManager.getAppManager().AppExit();
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any exception from unregistering is swallowed, so DialogManager.clear and the network
        // unregister below still run.
        try {
            RxBus.get().unregister(this);
        } catch (Exception e) {
        }
        DialogManager.getInstance().clear();
        NetworkMonitorMgr.unRegister(this);
    }

    public void gotoSignUrl(String signUrl) {
        Intent intent = new Intent(Utils.getContext(), WebActivity.class);
        intent.putExtra("url", signUrl);
        startActivity(intent);
    }

    public void startCodeScannSureActivity(String scann_code) {
        Intent intent = new Intent(Utils.getContext(), CodeScannSureActivity.class);
        intent.putExtra("scann_code", scann_code);
        startActivity(intent);
    }

    public void responseCheckVipCode(CheckVipCodeBean checkVipCodeBean) {
        Intent intent = new Intent(Utils.getContext(), MemberGiftBagActivity.class);
        intent.putExtra("store_id", checkVipCodeBean.getStore_id());
        startActivity(intent);
    }

    public void responseCheckYuNan(String message) {
        // Confirming requests the camera permission and dismisses the dialog at once without
        // waiting for the answer; cancelling only dismisses.
        DialogUtils.btnDialog(context, false, null, message, "", "确认", new DialogUtils.OnClickDialog() {
            @Override
            public void onButtonClicked(Dialog dialog, Object o) {
                XXPermissions.with(MainActivity.this).permission("android.permission.CAMERA").request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Scanning starts only when every requested permission was granted.
                        if (!all) {
                            return;
                        }
                        IntentIntegrator integrator = new IntentIntegrator(context);
                        // The scan runs in ScanActivity, and its result comes back through
                        // onActivityResult.
                        integrator.setCaptureActivity(ScanActivity.class);
                        integrator.initiateScan();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // When the denial is permanent, XXPermissions opens its permission page
                        // for the denied permissions.
                        if (never) XXPermissions.startPermissionActivity(MainActivity.this, permissions);
                    }
                });
                dialog.dismiss();
            }

            @Override
            public void onCancelDialog(Dialog dialog, Object o) {
                dialog.dismiss();
            }
        });
    }

    public void showTargetedDialog() {
        try {
            // Once the cached flag is set, this dialog is never queued again. The flag is set
            // before show() runs, so a failure in show() still leaves it marked; any exception
            // here is swallowed.
            if (CacheHelper.getInstance().getPushDialog()) return;
            TargetedPushDialog targetedPushDialog = new TargetedPushDialog(this);
            DialogParam dialogParam = new DialogParam.Builder().dialog(targetedPushDialog).priority(11).build();
            DialogManager.getInstance().add(dialogParam);
            CacheHelper.getInstance().setPushDialog(true);
            DialogManager.getInstance().show();
        } catch (Exception e) {
        }
    }

    public void startGoodDetails(String id) {
        // "product" tells ActionActivityUtils which screen to open for id.
        ActionActivityUtils.actionStartActivity(this.context, "product", id, false);
    }


}
