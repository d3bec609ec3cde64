/*
 * Lists the saved accounts, marks the active one, and lets the user switch to, delete or add an
 * account. initData builds the adapter from the cached token, registers on RxBus and asks the
 * presenter for the list, which arrives in getAllAccountSucceed. Row taps go through
 * onItemChildClick to a confirmation dialog. A confirmed switch updates selectToken and the
 * adapter before the presenter requests it, and the outcome comes back as switchAccountSucceed or
 * switchAccountFail. Each removal is followed by refreshAddView and by saving the remaining list
 * through the presenter.
 */
package com.dorvoria.solbenix.activity.account;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dorvoria.baselibs.base.XActivity;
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
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.MainActivity;
import com.dorvoria.solbenix.activity.login_regist.LoginCodePassActivity;
import com.dorvoria.solbenix.adapter.AccountManageAdapter;
import com.dorvoria.solbenix.entity.CacheUserEntity;
import com.dorvoria.solbenix.presenter.account.AccountManagePresenter;
import com.dorvoria.solbenix.utils.DialogUtils;
import com.tencent.smtt.sdk.QbSdk;

import java.util.List;

/**
 * Account list screen. Keeps the logged-in account's token in selectToken, hides the add row at 5
 * accounts, and reloads the list whenever a RefreshActionEntity with type 100 arrives.
 */
public class AccountManageActivity extends XActivity<AccountManagePresenter> implements HeaderBarView.onViewClick, OnItemChildClickListener {

    private AccountManageAdapter manageAdapter;
    /**
     * Token of the account treated as current. Rows whose token matches it, ignoring case, cannot
     * be switched to or deleted, and while it is empty no row tap is handled.
     */
    private String selectToken;
    @BindView(R.id.headbarview)
    HeaderBarView headbarview;
    @BindView(R.id.rv_account)
    RecyclerView rvAccount;
    @BindView(R.id.ll_tianjia)
    LinearLayout llTianjia;

    @Override
    public AccountManagePresenter newP() {
        return new AccountManagePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.zhanghaoguanli;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        headbarview.setTitle("账号管理");
        headbarview.setOnViewClick(this);
        initView();
        getP().getAllAccount();
    }

    @Override
    public void rightClick(View view) {

    }

    @Override
    public void rightLeftClick(View view) {

    }


    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void OnEvent(RefreshActionEntity action) {
        if (manageAdapter == null) {
            return;
        }

        // 100: account switched
        if (action.getActionType() == Constant.REFRESH_ACTION_LOGIN) {
            selectToken = CacheHelper.getInstance().getToken();
            manageAdapter.setCurrentToken(selectToken);
            getP().getAllAccount();
        }
    }


    /**
     * The token is read before the adapter is built so the first bind already marks the current
     * row. With change animations turned off, rows rebound after setCurrentToken redraw in place
     * without a cross-fade.
     */
    private void initView() {
        selectToken = CacheHelper.getInstance().getToken();
        rvAccount.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
        manageAdapter = new AccountManageAdapter(null);
        manageAdapter.setCurrentToken(selectToken);
        rvAccount.setAdapter(manageAdapter);
        manageAdapter.addChildClickViewIds(R.id.rl_item_account, R.id.tv_item_delete);
        manageAdapter.setOnItemChildClickListener(this);
        ((SimpleItemAnimator) rvAccount.getItemAnimator()).setSupportsChangeAnimations(false);

        RxBus.get().register(this);
    }


    /**
     * Must follow every change to the list: with 4 rows the add row shows, with 5 or more it is
     * gone, so deleting one of 5 accounts brings it back.
     */
    private void refreshAddView() {
        if (manageAdapter == null) {
            return;
        }
        if (manageAdapter.getItemCount() >= 5) {
            llTianjia.setVisibility(View.GONE);
        } else {
            llTianjia.setVisibility(View.VISIBLE);
        }
    }


    public void getAllAccountSucceed(List<CacheUserEntity> list) {
        if (manageAdapter == null) {
            return;
        }

        manageAdapter.setNewInstance(list);
        refreshAddView();
    }

    /**
     * The refresh event is posted before MainActivity opens on the home tab, so listeners reload
     * under the new account; the web view cache is then cleared and this screen closes.
     */
    public void switchAccountSucceed() {
        RxBus.get().post(new RefreshActionEntity(Constant.REFRESH_ACTION_LOGIN));
        Intent intent = new Intent(Utils.getContext(), MainActivity.class);
        intent.putExtra("position", Constant.TAB_HOME);
        startActivity(intent);

        QbSdk.clearAllWebViewCache(context, true);
        finish();

    }

    /**
     * selectToken already holds the failed account's token, set in the switch dialog, and position
     * is the index captured when that dialog opened.
     */
    public void switchAccountFail(int position) {
        if (manageAdapter == null) {
            return;
        }

        CacheHelper.getInstance().clearUserData();

        // Any exception from removing the row or saving the list is printed and swallowed, so
        // finish below still runs.
        try {
            manageAdapter.removeAt(position);
            refreshAddView();
            getP().saveAccountToCache(manageAdapter.getData());
        } catch (Exception e) {
            e.printStackTrace();
        }

        finish();
    }

    public void showErrorView(String msg) {
        ToastUtils.showShortToast(msg);
    }


    @OnClick(R.id.ll_tianjia)
    public void onViewClicked() {

        //添加一次，需要重新登录
        Intent intent = new Intent(Utils.getContext(), LoginCodePassActivity.class);
        intent.putExtra("type", false);
        startActivity(intent);
    }

    @Override
    public void leftClick(View view) {
        finish();
    }


    /**
     * A missing adapter, an empty current token, or a tap that FastClickHelper rejects ends the
     * call. Otherwise the clicked view's id picks switching or deleting, and either action on the
     * current account is refused: silently for a switch, with a toast for a delete.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (manageAdapter == null) {
            return;
        }
        if (StringUtils.isEmpty(selectToken)) {
            return;
        }
        if (!FastClickHelper.isFastClick()) {
            return;
        }

        CacheUserEntity entity = manageAdapter.getItem(position);
        switch (view.getId()) {
            case R.id.rl_item_account:
                if (selectToken.equalsIgnoreCase(entity.getToken())) {
                    return;
                }

                showSwitchAccountDialog(position, entity);

                break;
            case R.id.tv_item_delete:
                if (selectToken.equalsIgnoreCase(entity.getToken())) {
                    ToastUtils.showLongToast("当前账号不可删除");
                    return;
                }
                showDeleteAccountDialog(position, entity);
                break;
            default:
                break;

        }

    }

    /**
     * On confirm, selectToken and the highlight change before the request, switchUserCache writes
     * the entity to the user cache, and requestSwitchAccount gets the push token plus position so
     * a failure can remove that row.
     */
    private void showSwitchAccountDialog(int position, CacheUserEntity entity) {
        DialogUtils.btnDialog(this, true, "", "确定进行账号切换吗？", "取消", "确定", new DialogUtils.OnClickDialog() {
            @Override
            public void onButtonClicked(Dialog dialog, Object object) {
                dialog.dismiss();
                selectToken = entity.getToken();
                manageAdapter.setCurrentToken(selectToken);
                getP().switchUserCache(entity);
                getP().requestSwitchAccount(getP().getTPushToken(), position);
            }

            @Override
            public void onCancelDialog(Dialog dialog, Object object) {
                dialog.dismiss();
            }
        });
    }

    private void showDeleteAccountDialog(int position, CacheUserEntity entity) {
        DialogUtils.btnDialog(this, true, "", "是否删除该账号？", "取消", "确定", new DialogUtils.OnClickDialog() {
            @Override
            public void onButtonClicked(Dialog dialog, Object object) {
                dialog.dismiss();

                // The row is removed first, so refreshAddView sees the new count and getData holds
                // exactly the accounts still shown, which are then saved.
                manageAdapter.removeAt(position);
                refreshAddView();

                getP().saveAccountToCache(manageAdapter.getData());
            }

            @Override
            public void onCancelDialog(Dialog dialog, Object object) {
                dialog.dismiss();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }
}
