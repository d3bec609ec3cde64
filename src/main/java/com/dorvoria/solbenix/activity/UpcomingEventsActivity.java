/*
 * Shows upcoming events with pull-to-refresh and a status view for loading, content and error.
 * initData sets up the list and listeners, shows loading, and asks UpcomingEventsPresenter for the
 * events. The presenter answers through getUpcomingEventsSucceed or showErrorView, and both stop
 * the refresh spinner. Retry and pull-to-refresh repeat the same request, and each result replaces
 * the whole list. Load-more is switched on but ends at once, so the list is one page.
 */
package com.dorvoria.solbenix.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.gyf.immersionbar.ImmersionBar;
import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.CustomLoadMoreView;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.adapter.UpcomingEventsAdapter;
import com.dorvoria.solbenix.entity.UpcomingEventsEntity;
import com.dorvoria.solbenix.presenter.UpcomingEventsPresenter;

import java.util.List;

// 即将开始
public class UpcomingEventsActivity extends XActivity<UpcomingEventsPresenter> implements OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rv_event)
    RecyclerView rvEvent;
    @BindView(R.id.status_view)
    MultipleStatusView statusView;
    private UpcomingEventsAdapter eventsAdapter;


    @Override
    public void initImmersionBar() {
        // titleBar keeps the head bar clear of the status bar, and dark status bar text suits a
        // light header.
        ImmersionBar.with(this)
                .titleBar(R.id.head_bar_view)
                .statusBarDarkFont(true, 0.9f)
                .navigationBarEnable(false)
                .transparentNavigationBar()
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_upcoming_events;
    }

    @Override
    public UpcomingEventsPresenter newP() {
        return new UpcomingEventsPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
        addListener();
        statusView.showLoading();
        getP().requestUpcomingEvents();
    }


    private void initView() {
        rvEvent.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
        // The adapter starts without data; the first response fills it.
        eventsAdapter = new UpcomingEventsAdapter(null);
        rvEvent.setAdapter(eventsAdapter);
        // Load-more is enabled with a custom footer, but onLoadMore ends it at once.
        eventsAdapter.getLoadMoreModule().setEnableLoadMore(true);
        eventsAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView(true));
        eventsAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
    }

    private void addListener() {
        refreshLayout.setOnRefreshListener(this);
        statusView.setOnRetryClickListener(view -> {
            // Retry shows the loading view again before asking the presenter.
            statusView.showLoading();
            getP().requestUpcomingEvents();
        });
    }

    public void getUpcomingEventsSucceed(List<UpcomingEventsEntity> entities) {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        statusView.showContent();
        // setNewInstance replaces the whole list, so a refresh never appends.
        eventsAdapter.setNewInstance(entities);
    }

    public void showErrorView() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        statusView.showError();
    }


    @Override
    public void onRefresh() {
        // A refresh keeps the current view; only the spinner shows progress.
        getP().requestUpcomingEvents();
    }

    @Override
    public void onLoadMore() {
        // Marks the end at once: no further page is requested.
        eventsAdapter.getLoadMoreModule().loadMoreEnd();
    }
}
