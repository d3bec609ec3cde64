/*
 * Lists the user's messages and marks them all read each time the list is loaded. initData sets up
 * the list and listeners, shows a loading state, then asks the MessagePresenter for all messages
 * and to mark them read; retry and pull-to-refresh repeat the same two requests.
 * getAllMessageSucceed, setReadSucceed and showErrorView take the outcome and switch the status
 * view between content, empty and error. Tapping an item's action area opens the member balance
 * page, and every onStop posts a message refresh event on RxBus.
 */
package com.dorvoria.solbenix.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.entity.RefreshActionEntity;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.member.MemberBalanceActivity;
import com.dorvoria.solbenix.adapter.MessageAdapter;
import com.dorvoria.solbenix.entity.mine.XiaoxiResponse;
import com.dorvoria.solbenix.presenter.mine.MessagePresenter;
import com.dorvoria.solbenix.utils.TCAgentHelper;

import java.util.List;

/**
 * Describe: 消息
 */
public class MessageActivity extends XActivity<MessagePresenter>
        implements OnItemChildClickListener {

    @BindView(R.id.headbarview)
    HeaderBarView headBar;
    @BindView(R.id.rv_message)
    RecyclerView rvMessage;
    @BindView(R.id.status_view)
    MultipleStatusView statusView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;


    /**
     * Created in initView with no data; showErrorView checks it for null in case an error arrives
     * before setup.
     */
    private MessageAdapter messageAdapter;

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(headBar)
                .statusBarDarkFont(true, 0.9f)
                .navigationBarEnable(false)
                .transparentNavigationBar()
                .init();
    }

    @Override
    public MessagePresenter newP() {
        return new MessagePresenter();
    }

    @Override
    public void initData(Bundle savedState) {
        // initView must run first, because addListener attaches to the adapter that initView
        // creates.
        initView();
        addListener();

        // The loading state stays until a success or error callback replaces it.
        statusView.showLoading();
        getP().requestAllMessage();
        // Both requests go out together without waiting on each other, so their completion order
        // is not fixed here.
        getP().requestSetRead();
    }


    private void initView() {
        rvMessage.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
        // Starts with no data; setNewInstance swaps in the list when messages arrive.
        messageAdapter = new MessageAdapter(null);
        rvMessage.setAdapter(messageAdapter);
        // Only taps on an item's ll_dowhat child reach onItemChildClick; taps elsewhere on the row
        // are not delivered.
        messageAdapter.addChildClickViewIds(R.id.ll_dowhat);
        // Reports the opening of the message box page through TCAgentHelper once per initView
        // call.
        TCAgentHelper.getInstance().openMessageBoxPage();
    }


    private void addListener() {
        // A method reference to this activity's own onItemChildClick, which it also provides by
        // implementing the listener interface.
        messageAdapter.setOnItemChildClickListener(this::onItemChildClick);
        statusView.setOnRetryClickListener(v -> {
            getP().requestAllMessage();
            getP().requestSetRead();
        });
        refreshLayout.setOnRefreshListener(() -> {
            getP().requestAllMessage();
            getP().requestSetRead();
        });
    }


    /**
     * 获取全部消息列表成功
     */
    public void getAllMessageSucceed(List<XiaoxiResponse> messageList) {
        // Stops the pull-to-refresh spinner whether the reply follows a refresh, a retry or the
        // first load.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // A null list and an empty list both show the empty state, and the adapter keeps whatever
        // it held before.
        if (null != messageList && !messageList.isEmpty()) {
            statusView.showContent();
            messageAdapter.setNewInstance(messageList);
        } else {
            statusView.showEmpty();
        }

    }


    /**
     * 全部消息已读成功
     */
    public void setReadSucceed() {
        // Posts a RefreshActionEntity tagged REFRESH_ACTION_MSG, so RxBus subscribers can update
        // their message state.
        RxBus.get().post(new RefreshActionEntity(Constant.REFRESH_ACTION_MSG));
    }


    /**
     * 接口请求错误处理
     */
    public void showErrorView(String errMsg) {
        // Errors that arrive before initView has created the adapter are ignored.
        if (null == messageAdapter) {
            return;
        }
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // If nothing is shown yet, the full error view with its retry action appears; if rows are
        // already on screen they stay and the error is only toasted.
        if (messageAdapter.getItemCount() == 0) {
            statusView.showError();
        } else {
            ToastUtils.showShortToast(errMsg);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Position -1 means no valid adapter position. Every valid row opens the same balance
        // page, whatever the message holds.
        if (null != messageAdapter && position != -1 ){
            startActivity(new Intent(Utils.getContext(), MemberBalanceActivity.class));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Posts the refresh event each time the page stops, whether or not the set-read request
        // has succeeded.
        setReadSucceed();
    }
}
