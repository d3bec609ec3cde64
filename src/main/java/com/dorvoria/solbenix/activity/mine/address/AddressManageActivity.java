/*
 * Shows the user's shipping addresses and lets them add, edit or delete one, or set a default.
 * When started with "from" equal to 1, it also lets the user pick one address and returns it as
 * the result. initData reads the "data" and "from" extras, builds the list, and asks the presenter
 * for all addresses. The presenter answers through getAddressListSucceed, deleteAddressSucceed or
 * showErrorView. A pull-to-refresh, or an RxBus event of type REFRESH_ACTION_ADDRESS, reloads the
 * whole list. selectAddress holds the current choice; reloads and deletions keep it up to date,
 * and onBackPressed hands it back.
 */
package com.dorvoria.solbenix.activity.mine.address;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.rxjava3.disposables.Disposable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.entity.RefreshActionEntity;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.search.AllSearchActivity;
import com.dorvoria.solbenix.adapter.AddressManageAdapter;
import com.dorvoria.solbenix.entity.mine.AddressGuanliResponse;
import com.dorvoria.solbenix.presenter.mine.AddressManagePresenter;
import com.dorvoria.solbenix.utils.DialogUtils;

import java.util.List;
import java.util.Objects;

/**
 * 收货地址管理
 */
public class AddressManageActivity extends XActivity<AddressManagePresenter> implements HeaderBarView.onViewClick, OnItemChildClickListener {

    @BindView(R.id.title_bar)
    HeaderBarView titleBar;
    @BindView(R.id.status_view)
    MultipleStatusView statusView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rv_address)
    RecyclerView rvAddress;
    @BindView(R.id.tv_add_new_address)
    TextView tvAddAddress;

    private AddressManageAdapter manageAdapter;
    /**
     * The address passed in with the "data" extra, later replaced by the row the user taps. Null
     * means nothing is selected, and onBackPressed then sets no result.
     */
    private AddressGuanliResponse selectAddress;
    //0管理 1选择
    private int from;
    /**
     * The subscription to RxBus refresh events. onDestroy disposes it so the bus stops calling
     * into a finished screen.
     */
    private Disposable refreshDisposable;

    @Override
    public void initImmersionBar() {
        ImmersionBar
                .with(this)
                .titleBar(titleBar)
                .statusBarDarkFont(true, 0.9f)
                .navigationBarEnable(false)
                .transparentNavigationBar()
                .init();
    }

    @Override
    public AddressManagePresenter newP() {
        return new AddressManagePresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // This is null when the caller passed no "data" extra, so nothing starts out selected.
        selectAddress = getIntent().getParcelableExtra("data");
        from = getIntent().getIntExtra("from", 0);

        initView();
        addListener();
        // The loading state stays until a callback replaces it with the content, empty or error
        // view.
        statusView.showLoading();
        getP().requestAllAddress();
    }

    private void initView() {
        if (from == 1) {
            titleBar.setTitle("选择收货地址");
        }

        rvAddress.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
        // The adapter starts with no data and is filled later by setNewInstance. It also gets
        // "from", so it can render the list for managing or for choosing.
        manageAdapter = new AddressManageAdapter(null, from);
        rvAddress.setAdapter(manageAdapter);
        manageAdapter.setSelectAddress(selectAddress);
        // Only taps on these four child ids reach onItemChildClick; taps elsewhere on a row are
        // ignored.
        manageAdapter.addChildClickViewIds(R.id.tv_edit, R.id.tv_delete, R.id.ll_default, R.id.rl_itemAddress);
    }

    private void addListener() {
        titleBar.setOnViewClick(this);
        manageAdapter.setOnItemChildClickListener(this);
        // A pull sends the same request as the first load. The spinner is stopped in
        // getAddressListSucceed or showErrorView.
        refreshLayout.setOnRefreshListener(() -> getP().requestAllAddress());

        //刷新rv
        refreshDisposable = RxBus.getDefault().toObservable(RefreshActionEntity.class)
                .subscribe(refreshActionEntity -> {
                    // Events with any other action type are ignored. Errors from the stream are
                    // only printed.
                    if (refreshActionEntity.getActionType() == Constant.REFRESH_ACTION_ADDRESS) {
                        //刷新整个列表
                        getP().requestAllAddress();
                    }
                }, Throwable::printStackTrace);
    }

    public void getAddressListSucceed(List<AddressGuanliResponse> addressList) {
        // Both checks keep a late presenter callback from touching views that are no longer bound.
        if (refreshLayout != null && manageAdapter != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }

            if (addressList == null || addressList.isEmpty()) {
                statusView.showEmpty();
            } else {
                // The presenter's refreshSelect output replaces selectAddress before the new list
                // reaches the adapter.
                selectAddress = getP().refreshSelect(addressList, selectAddress);
                statusView.showContent();
                manageAdapter.setNewInstance(addressList);
            }
        }
    }

    public void deleteAddressSucceed(int currentPosition) {
        // currentPosition is the index captured when the delete dialog opened. The bound check
        // skips removal if the list has since shrunk: with 3 rows left, position 3 is ignored.
        if (manageAdapter != null && currentPosition < manageAdapter.getItemCount()) {
            AddressGuanliResponse removed = manageAdapter.getItem(currentPosition);
            // Ids are compared with Objects.equals, so a null id does not throw. Clearing the
            // selection keeps onBackPressed from returning an address that was just deleted.
            if (selectAddress != null && Objects.equals(selectAddress.getId(), removed.getId())) {
                selectAddress = null;
            }
            manageAdapter.removeAt(currentPosition);
            // Removing the last row switches to the empty state.
            if (manageAdapter.getItemCount() == 0) {
                statusView.showEmpty();
            }
        }
    }

    public void showErrorView(String msg) {
        if (manageAdapter == null) {
            return;
        }
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // With nothing on screen the full error view is shown. Otherwise a toast reports the
        // message and the existing rows stay visible.
        if (manageAdapter.getItemCount() == 0) {
            statusView.showError();
        } else {
            ToastUtils.showShortToast(msg);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.address_guanli;
    }

    @OnClick({R.id.tv_add_new_address})
    public void OnClick(View view) {
        // The add screen gets no extras, unlike the edit path, which passes "address".
        startActivity(new Intent(Utils.getContext(), AddNewAddressActivity.class));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A position of -1 means the tapped row has no adapter position, so there is nothing to
        // act on.
        if (manageAdapter != null && position != -1) {
            // The tap goes on only when FastClickHelper.isFastClick() returns true.
            if (!FastClickHelper.isFastClick()) {
                return;
            }
            //当前点击的地址
            AddressGuanliResponse address = manageAdapter.getItem(position);
            if (view.getId() == R.id.tv_edit) {
                //编辑地址
                startActivity(new Intent(Utils.getContext(), AddNewAddressActivity.class).putExtra("address", address));
            } else if (view.getId() == R.id.tv_delete) {
                //删除地址
                showDeleteDialog(address, position);
            } else if (view.getId() == R.id.ll_default) {
                //请求更新默认地址
                getP().requestUpdateAddress(this, address);
            } else if (view.getId() == R.id.rl_itemAddress) {
                //当前被点击的地址 只有选择地址才有此需求
                if (from == 1) {
                    // In selection mode, tapping a row stores it and leaves through onBackPressed,
                    // which puts it into the result.
                    selectAddress = address;
                    onBackPressed();
                }
            }
        }
    }

    @Override
    public void leftClick(View view) {
        onBackPressed();
    }

    @Override
    public void rightClick(View view) {
        Intent intent = new Intent(Utils.getContext(), AllSearchActivity.class);
        // The "search_address" value is passed to AllSearchActivity as its "from" extra.
        intent.putExtra("from", "search_address");
        startActivity(intent);
    }

    @Override
    public void rightLeftClick(View view) {

    }

    private void showDeleteDialog(AddressGuanliResponse item, int position) {
        // The address and position are captured when the dialog opens. The position is later
        // handed to deleteAddressSucceed.
        DialogUtils.btnDialog(this, true, "", "确认要删除该收货地址吗？", "取消", "删除",
                new DialogUtils.OnClickDialog() {
                    @Override
                    public void onButtonClicked(Dialog dialog, Object object) {
                        dialog.dismiss();
                        // The list changes only after the presenter reports success through
                        // deleteAddressSucceed, not here.
                        getP().requestDeleteAddress(AddressManageActivity.this, item.getId(), position);
                    }

                    @Override
                    public void onCancelDialog(Dialog dialog, Object object) {
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // A result is set only in selection mode with a non-null choice. In every other case the
        // activity finishes without setting one.
        if (from == 1 && selectAddress != null) {
            Intent intent = new Intent();
            intent.putExtra("result", selectAddress);
            setResult(Activity.RESULT_OK, intent);
        }

        finish();
    }

    @Override
    protected void onDestroy() {
        // The RxBus subscription is disposed before the base teardown, so no reload is triggered
        // on a destroyed screen.
        if (refreshDisposable != null) {
            refreshDisposable.dispose();
        }
        super.onDestroy();
    }
}
