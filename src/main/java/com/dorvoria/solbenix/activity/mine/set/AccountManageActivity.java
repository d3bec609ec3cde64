/*
 * Lists the locally stored accounts and marks the one whose token matches the cached token. From
 * here the user can switch accounts, delete another account through a swipe menu, or add one
 * through the login screen. getAllAccount fills the list via getAllAccountSucceed, and the add row
 * is hidden once five accounts exist. Switching rewrites the cached token and API host, then asks
 * the presenter for user info. switchAccountSucceed broadcasts REFRESH_ACTION_LOGIN and opens the
 * home tab. Deleting removes the row and saves the remaining list back through saveAccountToCache.
 */
package com.dorvoria.solbenix.activity.mine.set;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.entity.RefreshActionEntity;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.MainActivity;
import com.dorvoria.solbenix.activity.login_regist.LoginActivity;
import com.dorvoria.solbenix.adapter.AccountManageAdapter;
import com.dorvoria.solbenix.entity.CacheUserEntity;
import com.dorvoria.solbenix.presenter.mine.AccountManagePresenter;
import com.dorvoria.solbenix.utils.DialogUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

/**
 * 账号管理
 */
public class AccountManageActivity extends XActivity<AccountManagePresenter> implements HeaderBarView.onViewClick, OnItemClickListener, SwipeMenuItemClickListener {
    int _talking_data_codeless_plugin_modified;


    @BindView(R.id.headbarview)
    HeaderBarView headbarview;
    @BindView(R.id.rv_content)
    SwipeMenuRecyclerView rvContent;
    @BindView(R.id.ll_tianjia)
    LinearLayout llTianjia;
    /**
     * This adapter is the working copy of the stored accounts; after a delete, its data is written
     * back to the cache.
     */
    private AccountManageAdapter manageAdapter;


    /**
     * 当前用户选中的Token
     */
    private String selectToken;

    @Override
    public int getLayoutId() {
        return R.layout.zhanghaoguanli;
    }

    @Override
    public AccountManagePresenter newP() {
        return new AccountManagePresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        headbarview.setTitle("账号管理");
        headbarview.setOnViewClick(this);
        initView();
        // The request is sent after initView, so the adapter exists when getAllAccountSucceed
        // delivers the list.
        getP().getAllAccount();
    }

    private void initView() {
        // The token is read once at startup. If it is empty, onItemClick ignores every tap, so no
        // switch can start.
        selectToken = CacheHelper.getInstance().getToken();

        //关闭item变更动画
        SimpleItemAnimator animator = (SimpleItemAnimator) rvContent.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
        // Every row gets a single delete item on the right side. That is why
        // onItemClick(SwipeMenuBridge) handles only RIGHT_DIRECTION.
        rvContent.setSwipeMenuCreator((leftMenu, rightMenu, viewType) -> {
            SwipeMenuItem deleteItem = new SwipeMenuItem(AccountManageActivity.this)
                    .setBackground(R.color.color_delete_E4100F)
                    .setText("删除")
                    .setTextColor(getResources().getColor(R.color.white))
                    .setTextSize(14)
                    .setWidth(128)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);
        });

        rvContent.setSwipeMenuItemClickListener(this);
        rvContent.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
        manageAdapter = new AccountManageAdapter(null);
        // The adapter compares each row's token with this value to mark the current account. It is
        // updated again when a switch is confirmed.
        manageAdapter.setCurrentToken(selectToken);
        rvContent.setAdapter(manageAdapter);
        manageAdapter.setOnItemClickListener(this);
    }

    /**
     * 刷新添加账号布局
     */
    private void refreshAddView() {
        if (manageAdapter == null) {
            return;
        }
        // Five accounts is the cap. With 5 or more rows the add row is hidden, and with 4 it
        // shows. Deleting from 5 to 4 brings it back, because the delete dialog calls this method
        // again.
        if (manageAdapter.getItemCount() >= 5) {
            llTianjia.setVisibility(View.GONE);
        } else {
            llTianjia.setVisibility(View.VISIBLE);
        }
    }

    public void getAllAccountSucceed(List<CacheUserEntity> allAccount) {
        if (manageAdapter == null) {
            return;
        }
        // The list is replaced first; refreshAddView then counts the new rows.
        manageAdapter.setNewInstance(allAccount);
        refreshAddView();
    }

    /**
     * The presenter calls this after requestUserInfo succeeds for the newly chosen account.
     */
    public void switchAccountSucceed() {
        //发送刷新通知
        RxBus.getDefault().post(new RefreshActionEntity(Constant.REFRESH_ACTION_LOGIN));
        //切换账号后跳转首页
        Intent intent = new Intent(Utils.getContext(), MainActivity.class);
        // The home screen opens on the TAB_HOME tab, and finish removes this screen from the back
        // stack.
        intent.putExtra("position", Constant.TAB_HOME);
        startActivity(intent);
        finish();
    }

    public void showErrorView(String msg) {
        ToastUtils.showShortToast(msg);
    }


    @Override
    public void rightClick(View view) {

    }

    @Override
    public void rightLeftClick(View view) {

    }

    @OnClick(R.id.ll_tianjia)
    public void onViewClicked() {
        //跳转登录页
        Intent intent = new Intent(Utils.getContext(), LoginActivity.class);
        // The login screen is started with "type" set to true.
        intent.putExtra("type", true);
        startActivity(intent);
    }

    @Override
    public void leftClick(View view) {
        finish();
    }


    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

        // Without a cached token there is no current account to compare against, so the tap is
        // ignored.
        if (manageAdapter == null || StringUtils.isEmpty(selectToken)) {
            return;
        }

        CacheUserEntity item = manageAdapter.getItem(position);
        // Tapping the current account, with tokens compared ignoring case, does nothing.
        if (selectToken.equalsIgnoreCase(item.getToken())) {
            return;
        }
        // The switch goes on only when FastClickHelper.isFastClick() returns true.
        if (!FastClickHelper.isFastClick()) {
            return;
        }
        //切换账号
        showSwitchAccountDialog(item);
    }

    @Override
    public void onItemClick(SwipeMenuBridge menuBridge) {
        // 任何操作必须先获取位置，调用此方法获取位置。
        int adapterPosition = menuBridge.getAdapterPosition();
        CacheUserEntity currentAccount = manageAdapter.getItem(adapterPosition);
        menuBridge.closeMenu();//关闭菜单
        // The current account cannot be removed. It is matched against selectToken, ignoring case,
        // as in onItemClick.
        if (selectToken.equalsIgnoreCase(currentAccount.getToken())) {
            // The menu is already closed here, so the row simply stays in place.
            ToastUtils.showLongToast("当前账号不可删除");
            return;
        }

        //左侧还是右侧菜单：
        int direction = menuBridge.getDirection();
        // Only the right menu is acted on. A swipe from the other side would do nothing.
        if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
            showDeleteAccountDialog(adapterPosition, currentAccount);
        }
    }

    //切换账号弹框
    private void showSwitchAccountDialog(CacheUserEntity item) {
        // The chosen item is captured when the dialog opens; nothing changes until the confirm
        // button is pressed.
        DialogUtils.btnDialog(this, true, "", "确定进行账号切换吗？", "取消", "确定",
                new DialogUtils.OnClickDialog() {
                    @Override
                    public void onButtonClicked(Dialog dialog, Object object) {
                        dialog.dismiss();
                        //切换账号
                        selectToken = item.getToken();
                        manageAdapter.setCurrentToken(selectToken);
                        CacheHelper.getInstance().clearUserData();
                        CacheHelper.getInstance().setToken(item.getToken());
                        CacheHelper.getInstance().setApiHost(item.getHost());
                        //接口请求用户信息
                        getP().requestUserInfo(AccountManageActivity.this);
                    }

                    @Override
                    public void onCancelDialog(Dialog dialog, Object object) {
                        dialog.dismiss();
                    }
                });
    }

    //删除账号弹框
    private void showDeleteAccountDialog(int adapterPosition, CacheUserEntity currentAccount) {
        // The prompt names the account by getName(); the row index is captured for removal on
        // confirm.
        DialogUtils.btnDialog(this, true, "", "是否删除" + currentAccount.getName() + "的账号", "取消", "确定",
                new DialogUtils.OnClickDialog() {
                    @Override
                    public void onButtonClicked(Dialog dialog, Object object) {
                        dialog.dismiss();

                        // The row is removed first. The add row is then re-checked, and the cache
                        // is saved from the adapter's remaining data, so memory and storage agree.
                        manageAdapter.removeAt(adapterPosition);
                        refreshAddView();
                        //刷新缓存 重新保存本地
                        getP().saveAccountToCache(manageAdapter.getData());
                    }

                    @Override
                    public void onCancelDialog(Dialog dialog, Object object) {
                        dialog.dismiss();
                    }
                });
    }
}
