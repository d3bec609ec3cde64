/*
 * Shows a two-column staggered list of CategorySecondBean items for one category and second-level
 * id, loading it page by page. The constructor's values travel through the argument bundle and are
 * read back in onCreate. initData builds the list and listeners and requests page 0, and the
 * presenter answers through responseList or showErrorView. Pull-to-refresh, retry and the
 * REFRESH_POST_SECOND bus event reset page to 0, while reaching the end of the list increments it.
 * The page value decides whether a response replaces or extends the list, and RxBus registration
 * in initData is paired with unregistration in onDestroyView.
 */
package com.dorvoria.solbenix.activity.source;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.dorvoria.baselibs.base.XFragment;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.bus.annotation.Subscribe;
import com.dorvoria.baselibs.bus.thread.EventThread;
import com.dorvoria.baselibs.entity.RefreshActionEntity;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.baselibs.widget.CustomLoadMoreView;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.adapter.CategoryAdapter;
import com.dorvoria.solbenix.entity.source.CategorySecondBean;
import com.dorvoria.solbenix.presenter.source.CategoryPresenter;

import java.util.List;

public class CategoryFragment extends XFragment<CategoryPresenter> implements SwipeRefreshLayout.OnRefreshListener, OnItemChildClickListener, OnLoadMoreListener {

    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.statusView)
    MultipleStatusView statusView;

    /**
     * Zero-based index of the page last requested; every request path sets it first because
     * responseList reads it to choose between replacing and appending.
     */
    private int page = 0;
    /**
     * Chooses which presenter request requestOrderList issues and is also passed to the adapter
     * and the detail screen.
     */
    private int type;
    private String second_id;
    private int category_id;
    private CategoryAdapter categoryAdapter;

    public CategoryFragment() {
    }

    /**
     * The values go into the argument bundle rather than fields so they are still there when the
     * system recreates the fragment through the empty constructor.
     */
    public CategoryFragment(int type, int category_id, String second_id) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("category_id", category_id);
        args.putString("second_id", second_id);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments to have been set, as the three-argument constructor does.
        type = getArguments().getInt("type");
        category_id = getArguments().getInt("category_id");
        second_id = getArguments().getString("second_id");
    }

    @Override
    public CategoryPresenter newP() {
        return new CategoryPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        RxBus.get().register(this);
        initView();
        addListener();
        page = 0;
        requestOrderList(true);
    }

    private void initView() {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvContent.setLayoutManager(layoutManager);
        // The adapter starts with no items; responseList fills it later.
        categoryAdapter = new CategoryAdapter(null, type);
        rvContent.setAdapter(categoryAdapter);

        // The adapter shows this layout whenever it holds no items.
        View emptyView = View.inflate(getContext(), R.layout.empty_view, null);
        TextView tvEmptyTitle = emptyView.findViewById(R.id.tv_emptyTitle);
        ImageView ivEmptyIcon = emptyView.findViewById(R.id.iv_emptyIcon);
        tvEmptyTitle.setText("暂无内容");
        ivEmptyIcon.setImageResource(R.mipmap.icon_empty);
        categoryAdapter.setEmptyView(emptyView);
    }

    private void addListener() {
        refreshLayout.setOnRefreshListener(this);
        categoryAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        // With auto loading on, onLoadMore fires as the list nears its end.
        categoryAdapter.getLoadMoreModule().setAutoLoadMore(true);
        categoryAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView(true));
        categoryAdapter.addChildClickViewIds(R.id.tv_more);
        categoryAdapter.setOnItemChildClickListener(this);
        statusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 0;
                requestOrderList(true);
            }
        });
    }

    /**
     * isLoading shows the full-screen loading state; refresh, load-more and bus events pass false
     * because their own indicator is already on screen. Type values other than the three constants
     * send no request.
     */
    private void requestOrderList(boolean isLoading) {
        if (isLoading) statusView.showLoading();
        switch (type) {
            case Constant.SOURCE_MY_SEND:
                getP().requestPublishedList(category_id, page, second_id);
                break;
            case Constant.SOURCE_TIPPING:
                getP().requestRewardList(category_id, page, second_id);
                break;
            case Constant.SOURCE_POSTER:
                getP().requestMineList(category_id, page, second_id);
                break;
        }
    }

    /**
     * Example: on page 0 with ten items, the list is replaced and content is shown; on page 2 with
     * an empty list, loadMoreEnd is called, which stops further automatic loading. An empty page 0
     * shows the status view's empty state instead. The refresh spinner is stopped first in every
     * case.
     */
    public void responseList(List<CategorySecondBean> listBeans) {
        if (refreshLayout.isRefreshing()) refreshLayout.setRefreshing(false);
        if (listBeans != null && !listBeans.isEmpty()) {
            if (page == 0) {
                statusView.showContent();
                categoryAdapter.setNewInstance(listBeans);
            } else {
                categoryAdapter.addData(listBeans);
                categoryAdapter.getLoadMoreModule().loadMoreComplete();
            }
        } else {
            if (page == 0) {
                statusView.showEmpty();
            } else {
                categoryAdapter.getLoadMoreModule().loadMoreEnd();
            }
        }
    }

    /**
     * msg is not used; the error state's retry button restarts from page 0.
     */
    public void showErrorView(String msg) {
        statusView.showError();
    }

    @Override
    public void onRefresh() {
        page = 0;
        requestOrderList(false);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The click goes ahead only when isFastClick returns true.
        if (!FastClickHelper.isFastClick()) return;

        // position indexes the adapter's data, so bean is the item whose more button was tapped.
        CategorySecondBean bean = (CategorySecondBean) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.tv_more:
                Intent intent = new Intent(context, PostDetailedDataActivity.class);
                intent.putExtra("id", bean.getId());
                intent.putExtra("type", type);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // The page advances before the request so that a non-empty response is appended.
        page += 1;
        requestOrderList(false);
    }

    /**
     * Delivered on the main thread, so the handler can update views directly.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void OnEvent(RefreshActionEntity action) {
        // This reloads from page 0. PostCategoryActivity reloads its categories on the same event
        // type, and any other action type is ignored.
        switch (action.getActionType()) {
            case Constant.REFRESH_POST_SECOND:
                page = 0;
                requestOrderList(false);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.get().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_source;
    }
}
