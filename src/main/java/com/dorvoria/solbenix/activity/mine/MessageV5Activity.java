/*
 * Shows the message home list, one row per message category, and opens the matching category page
 * when a row is tapped. MessageV5Presenter is asked for the home list on setup, on every resume,
 * on retry and on pull-to-refresh. responseMessageHome sets the content text and icon for each
 * known category before giving the list to the adapter, and showErrorView handles failures.
 * Tapping a row passes its category string to MessageTypeV5Activity.
 */
package com.dorvoria.solbenix.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.adapter.MessageV5Adapter;
import com.dorvoria.solbenix.entity.v5.MessageBean;
import com.dorvoria.solbenix.presenter.mine.MessageV5Presenter;

import java.util.List;

/**
 * Describe: 消息
 */
public class MessageV5Activity extends XActivity<MessageV5Presenter>
        implements OnItemClickListener {

    @BindView(R.id.headbarview)
    HeaderBarView headBar;
    @BindView(R.id.rv_message)
    RecyclerView rvMessage;
    @BindView(R.id.status_view)
    MultipleStatusView statusView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;


    private MessageV5Adapter messageAdapter;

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
    public void onResume() {
        super.onResume();
        // Runs on each resume, so returning from a category page reloads the home list.
        getP().requestHomeMessage();
    }

    @Override
    public MessageV5Presenter newP() {
        return new MessageV5Presenter();
    }

    @Override
    public void initData(Bundle savedState) {
        initView();
        addListener();

        statusView.showLoading();
        // Loading stays visible until responseMessageHome or showErrorView replaces it.
        getP().requestHomeMessage();

    }


    private void initView() {
        rvMessage.setLayoutManager(new LinearLayoutManager(context));
        // Starts with no data; setNewInstance supplies rows later.
        messageAdapter = new MessageV5Adapter(null);
        rvMessage.setAdapter(messageAdapter);
    }


    private void addListener() {
        // Whole-row taps go to this activity's onItemClick.
        messageAdapter.setOnItemClickListener(this);
        statusView.setOnRetryClickListener(v -> {
            // Retry shows loading again before requesting, while refresh relies on the refresh
            // spinner instead.
            statusView.showLoading();
            getP().requestHomeMessage();
        });
        refreshLayout.setOnRefreshListener(() -> {
            getP().requestHomeMessage();
        });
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
        // With no rows the error view appears; existing rows stay and the error is only toasted.
        if (messageAdapter.getItemCount() == 0) {
            statusView.showError();
        } else {
            ToastUtils.showShortToast(errMsg);
        }
    }


    /**
     * 获取首页消息
     */
    public void responseMessageHome(List<MessageBean> messageList) {
        // Stops the refresh spinner whichever request produced this reply.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // A null or empty list shows the empty state and leaves the adapter's old rows untouched.
        if (null != messageList && !messageList.isEmpty()) {
            statusView.showContent();
            // Edits the items in place, replacing each known category's content with a fixed title
            // and setting a local icon; for example, a "system" item gets "系统消息" and
            // icon_message_system. Items with other categories keep their content and icon.
            for (int i = 0; i < messageList.size(); i++) {
                if ("official".equals(messageList.get(i).getCategory())) { //分类为官方
                    messageList.get(i).setContent("官方通知");
                    messageList.get(i).setIcon(R.mipmap.icon_message_off);
                } else if ("system".equals(messageList.get(i).getCategory())) { //分类为系统消息
                    messageList.get(i).setContent("系统消息");
                    messageList.get(i).setIcon(R.mipmap.icon_message_system);
                } else if ("logistics".equals(messageList.get(i).getCategory())) { //分类为物流
                    messageList.get(i).setContent("交易物流");
                    messageList.get(i).setIcon(R.mipmap.icon_message_wu);
                } else if ("activity".equals(messageList.get(i).getCategory())) { //分类为活动公告
                    messageList.get(i).setContent("活动公告");
                    messageList.get(i).setIcon(R.mipmap.icon_message_activity);
                }
            }
            // The list is handed over only after every item has been relabelled.
            messageAdapter.setNewInstance(messageList);
        } else {
            statusView.showEmpty();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_v5;
    }

    public static void startMessageV5Activity(Context context) {
        context.startActivity(new Intent(context, MessageV5Activity.class));
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Position -1 and an absent data list are skipped before the category is read.
        if (null != messageAdapter && position != -1 && null != messageAdapter.getData()) {
            // Each known category opens the list page with the same string, for example
            // "logistics" opens MessageTypeV5Activity with "logistics" as its data extra. Other
            // categories do nothing.
            switch (messageAdapter.getData().get(position).getCategory()) {
                case "logistics": //物流消息
                    MessageTypeV5Activity.startMessageTypeV5Activity(
                            context, "logistics");
                    break;
                case "activity": //活动公告
                    MessageTypeV5Activity.startMessageTypeV5Activity(
                            context, "activity");
                    break;
                case "system": //系统消息
                    MessageTypeV5Activity.startMessageTypeV5Activity(
                            context, "system");
                    break;
                case "official": //官方通知
                    MessageTypeV5Activity.startMessageTypeV5Activity(
                            context, "official");
                    break;
            }
        }
    }
}
