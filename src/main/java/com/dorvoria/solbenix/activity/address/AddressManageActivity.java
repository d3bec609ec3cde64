/*
 * Lists the shipping addresses for one business (the "from" extra) and either manages them (type
 * 0) or lets the user pick one to hand back to the caller (type 1). The presenter reloads the list
 * on start, on pull-to-refresh and whenever an address refresh event arrives on RxBus, which
 * AddNewAddressActivity posts after a save. Item taps edit, delete, set as default or select, and
 * results come back through getAddressListSucceed, deleteAddressSucceed and showErrorView.
 * selectAddress starts as the preselected entry from the "data" extra and is what gets returned in
 * "result" when select mode closes.
 */
package com.dorvoria.solbenix.activity.address;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.bus.annotation.Subscribe;
import com.dorvoria.baselibs.bus.thread.EventThread;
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
import com.dorvoria.solbenix.utils.TCAgentHelper;

import java.util.List;

/**
 * 地址管理
 */
public class AddressManageActivity extends XActivity<AddressManagePresenter> implements HeaderBarView.onViewClick, OnItemChildClickListener {
    @BindView(R.id.title_bar)
    HeaderBarView titleBar;
    @BindView(R.id.rv_address)
    RecyclerView rvAddress;
    @BindView(R.id.multiplestatusview)
    MultipleStatusView statusView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.tv_add_new_address)
    TextView tvAddAddress;

    private AddressManageAdapter manageAdapter;
    /**
     * The currently chosen entry; it is given to the adapter, replaced after each list load and
     * returned on back in select mode.
     */
    private AddressGuanliResponse selectAddress;
    private int type;
    private String business;

    @Override
    public int getLayoutId() {
        return R.layout.address_guanli;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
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
        selectAddress = getIntent().getParcelableExtra("data");
        type = getIntent().getIntExtra("type", 0);//0为管理地址，1为选择收货地址
        // business is passed to every list request, to the adapter and to the add and edit screen.
        business = getIntent().getStringExtra("from");
        initView();
        addListener();
        // The loading view stays until getAddressListSucceed or showErrorView replaces it.
        statusView.showLoading();
        getP().requestAllAddress(business);
    }

    private void initView() {
        if(type == 1){//选择收货地址
            titleBar.setTitle("选择收货地址");
        }
        if("cross_border".equalsIgnoreCase(business)){
            titleBar.setRightDrawable(-1);
        }
        rvAddress.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
        // The adapter starts with no data, and the first successful load fills it.
        manageAdapter = new AddressManageAdapter(null,business,type);
        rvAddress.setAdapter(manageAdapter);
        manageAdapter.setSelectAddress(selectAddress);
        // Only these child ids reach onItemChildClick.
        manageAdapter.addChildClickViewIds(R.id.tv_edit, R.id.tv_delete, R.id.ll_default, R.id.rl_itemAddress);
        TCAgentHelper.getInstance().openAddressPage();
    }

    private void addListener() {
        titleBar.setOnViewClick(this);
        manageAdapter.setOnItemChildClickListener(this);
        // Registered here and unregistered in onDestroy; OnEvent receives posts on the main
        // thread.
        RxBus.get().register(this);
        refreshLayout.setOnRefreshListener(() -> getP().requestAllAddress(business));
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void OnEvent(RefreshActionEntity entity) {
        // Other action types are ignored; the reload keeps the current business.
        if (entity.getActionType() == Constant.REFRESH_ACTION_ADDRESS) {
            getP().requestAllAddress(business);
        }
    }

    @Override
    public void leftClick(View v) {
        onBackPressed();
    }

    @Override
    public void rightClick(View v) {
        Intent intent = new Intent(Utils.getContext(), AllSearchActivity.class);
        // Tells the search screen whether it serves management or selection, and passes business
        // under the "type" key.
        if(type == 0){
            intent.putExtra("from", "search_address");
        }else{
            intent.putExtra("from", "search_address_select");
        }
        intent.putExtra("type", business);
        startActivity(intent);
    }

    @Override
    public void rightLeftClick(View v) {
    }

    public void getAddressListSucceed(List<AddressGuanliResponse> data) {
        // A response arriving after the views are unbound changes nothing, because these
        // references are then null.
        if (refreshLayout != null && manageAdapter != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
            if (data != null && !data.isEmpty()) {
                // selectAddress is replaced by whatever refreshSelect returns for the new list
                // before the list is shown.
                selectAddress = getP().refreshSelect(data, selectAddress);
                statusView.showContent();
                manageAdapter.setNewInstance(data);
                // For cross_border, three or more entries disable the add button (3 disable it, 2
                // keep it enabled); other businesses always allow adding.
                if("cross_border".equalsIgnoreCase(business)){
                    if(data.size()>=3){
                        tvAddAddress.setEnabled(false);
                    }else{
                        tvAddAddress.setEnabled(true);
                    }
                }else{
                    tvAddAddress.setEnabled(true);
                }

            } else {
                // A null or empty list still replaces the adapter data, so old rows do not stay
                // under the empty view.
                manageAdapter.setNewInstance(data);
                statusView.showEmpty();
                tvAddAddress.setEnabled(true);
                tvAddAddress.setVisibility(View.VISIBLE);
            }
        }
    }

    public void deleteAddressSucceed(int data) {
        // data is the removed position; one at or beyond the item count is ignored rather than
        // passed to removeAt.
        if (manageAdapter != null && data < manageAdapter.getItemCount()) {
            manageAdapter.removeAt(data);
            // Dropping below three re-enables adding; for other businesses the button was enabled
            // already.
            if(manageAdapter.getItemCount() < 3){
                tvAddAddress.setEnabled(true);
            }
            if(manageAdapter.getItemCount() == 0){
                statusView.showEmpty();
            }
        }
    }

    public void showErrorView(String msg) {
        if (manageAdapter == null) {
            return;
        }
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // An empty list gets the full error view; otherwise the rows stay and only a toast shows
        // msg.
        if (manageAdapter.getItemCount() == 0) {
            statusView.showError();
        } else {
            ToastUtils.showShortToast(msg);
        }
    }

    @OnClick(R.id.tv_add_new_address)
    public void OnClick(View view) {
        // Opens the add screen in new mode (no "data" extra) only when
        // FastClickHelper.isFastClick() returns true.
        if (FastClickHelper.isFastClick()) {
            Intent intent = new Intent(Utils.getContext(), AddNewAddressActivity.class);
            intent.putExtra("from", business);
            startActivity(intent);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Position -1 and taps that FastClickHelper rejects are dropped before getItem is called.
        if (manageAdapter == null || position == -1 || !FastClickHelper.isFastClick()){
            return;
        }
        AddressGuanliResponse itemEntity = manageAdapter.getItem(position);
        if (view.getId() == R.id.tv_edit) {//编辑收货地址
            Intent intent = new Intent(Utils.getContext(), AddNewAddressActivity.class);
            // Passing the entity as "data" puts AddNewAddressActivity into edit mode.
            intent.putExtra("data", itemEntity);
            intent.putExtra("from", business);
            startActivity(intent);
        } else if (view.getId() == R.id.tv_delete) {//删除收货地址
            showDeleteDialog(itemEntity, position);
        }else if(view.getId() == R.id.ll_default){//设置为默认地址
            // The whole entity goes to the presenter; the list itself is not changed here.
            getP().requestUpdateAddress(this,itemEntity);
        }else if(view.getId() == R.id.rl_itemAddress){//选择收货地址
            // Row taps act only in select mode: they record the entry and leave through
            // onBackPressed, which returns it.
            if(type == 1){
                selectAddress = itemEntity;
                onBackPressed();
            }
        }


    }

    /**
     * 删除地址
     */
    private void showDeleteDialog(final AddressGuanliResponse itemEntity, final int data) {
        DialogUtils.btnDialog(this, true, "", "确认要删除该收货地址吗？", "取消", "删除", new DialogUtils.OnClickDialog() {
            @Override
            public void onButtonClicked(Dialog dialog, Object tag) {
                // Deletion starts only from this button; cancel just closes the dialog.
                dialog.dismiss();
                getP().requestDeleteAddress(AddressManageActivity.this, itemEntity.getId(),data);
            }

            @Override
            public void onCancelDialog(Dialog dialog, Object tag) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // In select mode with a choice, the entry is returned under "result" with RESULT_OK;
        // otherwise the screen closes with no result set.
        if(type == 1 && selectAddress != null){
            Intent intent = new Intent();
            intent.putExtra("result",selectAddress);
            setResult(RESULT_OK,intent);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in addListener.
        RxBus.get().unregister(this);
    }


}
