/*
 * Shows one category of messages with paging, and opens the related order when an item is tapped.
 * The category string arrives as the "data" extra set by startMessageTypeV5Activity. initView uses
 * it to pick the title and background, and every page request passes it to the
 * MessageTypeV5Presenter with a refresh flag. Refresh, retry and first load send true, load-more
 * sends false, and responseCategoryMessage replaces or appends rows by that flag. A tapped item
 * first asks whether its order still exists, then responseExistence opens it or shows a toast.
 */
package com.dorvoria.solbenix.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.gyf.immersionbar.ImmersionBar;
import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.widget.CustomLoadMoreView;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.order.OrderDetailsV2Activity;
import com.dorvoria.solbenix.adapter.MessageTypeV5Adapter;
import com.dorvoria.solbenix.entity.v5.MessageBean;
import com.dorvoria.solbenix.presenter.mine.MessageTypeV5Presenter;

import java.util.List;

public class MessageTypeV5Activity extends XActivity<MessageTypeV5Presenter>
        implements OnLoadMoreListener {

    @BindView(R.id.headbarview)
    HeaderBarView headBar;
    @BindView(R.id.rv_message)
    RecyclerView rvMessage;
    @BindView(R.id.status_view)
    MultipleStatusView statusView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;


    private MessageTypeV5Adapter messageAdapter;

    /**
     * Read from the intent in initView; it is null or empty when the extra is missing.
     */
    private String itemType; //消息种类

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
    public MessageTypeV5Presenter newP() {
        return new MessageTypeV5Presenter();
    }

    @Override
    public void initData(Bundle savedState) {
        initView();
        // The first request goes out before the listeners are attached and before the loading
        // state is shown.
        requestData(true);
        addListener();

        statusView.showLoading();
    }


    //请求分类消息列表
    private void requestData(boolean isRefresh) {
        // The flag is true for first load, refresh and retry, and false only from onLoadMore;
        // responseCategoryMessage receives it back to choose between replacing and appending.
        getP().requestCategoryMessage(itemType, isRefresh);
    }


    private void initView() {
        itemType = getIntent().getStringExtra("data");
        // With no category the method returns here, before the layout manager and adapter are set
        // up.
        if (TextUtils.isEmpty(itemType)) {
            return;
        }
        // An unknown category keeps the layout's default title but still gets the list set up
        // below.
        switch (itemType) {
            case "logistics": //物流消息
                headBar.setTitle("交易物流");
                break;
            case "activity": //活动消息
                headBar.setTitle("活动公告");
                // Only the activity category switches the background to white; the others keep the
                // layout's colour.
                llBg.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case "system": //系统消息
                headBar.setTitle("系统消息");
                break;
            case "official": //官方通知
                headBar.setTitle("官方通知");
                break;
        }
        rvMessage.setLayoutManager(new LinearLayoutManager(context));
        messageAdapter = new MessageTypeV5Adapter(null);
        rvMessage.setAdapter(messageAdapter);
        // With auto load-more on, the module calls onLoadMore as the list scrolls to its end.
        messageAdapter.getLoadMoreModule().setAutoLoadMore(true);
        messageAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        messageAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        // Only taps on an item's ll_item view reach the listener below.
        messageAdapter.addChildClickViewIds(R.id.ll_item);
        messageAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.ll_item) {
                    // The cast holds because the adapter is only filled with MessageBean lists in
                    // responseCategoryMessage.
                    MessageBean bean = (MessageBean) adapter.getData().get(position);
                    // Only the order id is sent here; navigation waits for responseExistence.
                    getP().requestExistence(bean.getOrder_id());
                }
            }
        });
    }


    private void addListener() {
        statusView.setOnRetryClickListener(v -> requestData(true));
        refreshLayout.setOnRefreshListener(() -> requestData(true));
    }


    /**
     * 获取分类消息列表成功
     */
    public void responseCategoryMessage(List<MessageBean> messageList, boolean isRefresh) {
        // Stops the pull-to-refresh spinner for both refresh and paging replies.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // On refresh, null or empty shows the empty state. When paging, the same result ends
        // load-more so no further pages are requested.
        if (isRefresh) {
            if (null != messageList && !messageList.isEmpty()) {
                statusView.showContent();
                messageAdapter.setNewInstance(messageList);
            } else {
                statusView.showEmpty();
            }
        } else {
            if (null != messageList && !messageList.isEmpty()) {
                // Completes the pending load and appends the rows; for example, 20 shown rows plus
                // a page of 10 leaves 30, and load-more can fire again.
                messageAdapter.getLoadMoreModule().loadMoreComplete();
                messageAdapter.addData(messageList);
            } else {
                messageAdapter.getLoadMoreModule().loadMoreEnd();
            }
        }
    }


    /**
     * 获取是否存在订单
     */
    public void responseExistence(String orderId, boolean isExist) {
        // When the order exists, its id is passed as the "id" extra; otherwise a toast says the
        // order has been deleted.
        if (isExist) {
            Intent intent = new Intent(context, OrderDetailsV2Activity.class);
            intent.putExtra("id", orderId);
            startActivity(intent);
        } else {
            ToastUtils.showLongToast("该笔订单已删除");
        }
    }


    /**
     * 接口请求错误
     */
    public void showErrorViewMsg(String errMsg) {
        // Only toasts the message, leaving the status view and load-more state as they are.
        ToastUtils.showShortToast(errMsg);
    }


    /**
     * 接口请求错误处理
     */
    public void showErrorView(String errMsg) {
        if (null == messageAdapter) {
            return;
        }
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // With no rows the full error view appears. Otherwise a pending page is marked failed so
        // the user can retry it, and the rows already shown stay.
        if (messageAdapter.getItemCount() == 0) {
            statusView.showError();
        } else {
            if (messageAdapter.getLoadMoreModule().isLoading()) {
                messageAdapter.getLoadMoreModule().loadMoreFail();
            }
            ToastUtils.showShortToast(errMsg);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_message_type_v5;
    }

    public static void startMessageTypeV5Activity(Context context, String itemType) {
        // Puts the category under the "data" extra, which initView reads.
        context.startActivity(new Intent(context, MessageTypeV5Activity.class)
                .putExtra("data", itemType));
    }

    @Override
    public void onLoadMore() {
        // false makes the reply append to the list rather than replace it.
        requestData(false);
    }
}
