/*
 * Lists one of three kinds of the user's content in a two-column grid, chosen by the type
 * argument, and opens a detail screen when an item is tapped. initData registers on the event bus,
 * sets up the grid and listeners, then makes the first request with a loading view.
 * Pull-to-refresh and a matching bus event request again without that view. The presenter answers
 * through responsePublished or responsePosterMine, or through showErrorView on failure, and
 * onDestroy unregisters from the bus.
 */
package com.dorvoria.solbenix.activity.source;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dorvoria.baselibs.base.XFragment;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.bus.annotation.Subscribe;
import com.dorvoria.baselibs.bus.thread.EventThread;
import com.dorvoria.baselibs.entity.RefreshActionEntity;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.adapter.SourceAdapter;
import com.dorvoria.solbenix.presenter.source.SourcePresenter;

import java.util.ArrayList;
import java.util.List;

public class SourceFragment extends XFragment<SourcePresenter> implements SwipeRefreshLayout.OnRefreshListener, OnItemChildClickListener {
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.statusView)
    MultipleStatusView statusView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    private SourceAdapter sourceAdapter;
    /**
     * Holds the type read from the arguments, reused for requests, titles and the detail intent.
     */
    private int type;

    public SourceFragment() {
    }

    /**
     * type is kept in the arguments, so a fragment the system recreates reads it back in onCreate.
     * Any other value loads nothing and gets an empty title.
     */
    public SourceFragment(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getInt yields 0 when the type key is absent.
        type = getArguments().getInt("type");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_source;
    }

    @Override
    public SourcePresenter newP() {
        return new SourcePresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        RxBus.get().register(this);
        initView();
        addListener();
        requestOrderList(true);
    }

    private void initView() {
        rvContent.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The adapter starts with no data; the empty view shows until a response installs a list,
        // and whenever that list is empty.
        sourceAdapter = new SourceAdapter(null);
        rvContent.setAdapter(sourceAdapter);
        View itemEmptyView = View.inflate(getContext(), R.layout.empty_view, null);
        TextView tvEmptyTitle = itemEmptyView.findViewById(R.id.tv_emptyTitle);
        ImageView ivEmptyIcon = itemEmptyView.findViewById(R.id.iv_emptyIcon);
        tvEmptyTitle.setText("暂无内容");
        ivEmptyIcon.setImageResource(R.mipmap.icon_source_empty);
        sourceAdapter.setEmptyView(itemEmptyView);
        // A zero change duration keeps changed items from cross-fading when their data is
        // replaced.
        rvContent.getItemAnimator().setChangeDuration(0);
    }

    private void addListener() {
        refreshLayout.setOnRefreshListener(this::onRefresh);
        // Taps register only on the cl_item child and reach onItemChildClick with that item's
        // position.
        sourceAdapter.addChildClickViewIds(R.id.cl_item);
        sourceAdapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    private void requestOrderList(boolean showLoading) {
        // Refreshes pass false, so the swipe spinner stands in for the full loading view.
        if (showLoading) {
            statusView.showLoading();
        }
        // A type outside the three constants sends no request.
        switch (type) {
            case Constant.SOURCE_MY_SEND:
                // 获取用户发布列表
                getP().requestPublished();
                break;
            case Constant.SOURCE_TIPPING:
                // 获取用户打赏列表（图片）
                getP().requestReward();
                break;
            case Constant.SOURCE_POSTER:
                // 获取用户海报列表（图片）
                getP().requestPosterMine();
                break;
        }
    }

    public void responsePublished(List<PublishedBean> publishedBeanList) {
        statusView.showContent();
        // Stops the swipe spinner when this answer came from a pull-to-refresh.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        sourceAdapter.setNewInstance(publishedBeanList);
    }

    public void responsePosterMine(List<PublishedBean> response) {
        statusView.showContent();
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // Poster answers carry their image paths in user_post_path, and each path is wrapped as a
        // PostListDTO and copied into post_list. Two paths give two entries, and a null path list
        // gives an empty post_list.
        List<PublishedBean> list = new ArrayList<>();
        for (int i = 0; i < response.size(); i++) {
            PublishedBean bean = response.get(i);
            List<PublishedBean.PostListDTO> postList = new ArrayList<>();
            List<String> userPostPathList = response.get(i).getUser_post_path();
            if (userPostPathList != null) {
                for (int j = 0; j < userPostPathList.size(); j++) {
                    postList.add(new PublishedBean.PostListDTO(response.get(i).getUser_post_path().get(j)));
                }
            }
            // The beans from the response are changed in place rather than copied.
            bean.setPost_list(postList);
            list.add(bean);
        }
        sourceAdapter.setNewInstance(list);
    }

    public void showErrorView(String msg) {
        statusView.showError();
    }

    @Override
    public void onRefresh() {
        requestOrderList(false);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the item from the adapter's current list at the tapped position.
        PublishedBean publishedBean = (PublishedBean) adapter.getData().get(position);
        Intent intent = new Intent(context, PostCategoryActivity.class);
        intent.putExtra("id", publishedBean.getId());
        intent.putExtra("type", type);
        // The title joins a per-type prefix with the item's name.
        intent.putExtra("name", getTitle(type, publishedBean.getName()));
        getContext().startActivity(intent);
    }



    /**
     * Example: for SOURCE_POSTER and the name "A", the result is the poster prefix, a middle dot,
     * then "A".
     */
    private String getTitle(int type, String subTitle) {
        String title = "";
        switch (type) {
            case Constant.SOURCE_MY_SEND:
                title = "我的发布·" + subTitle;
                break;
            case Constant.SOURCE_TIPPING:
                title = "我的打赏·" + subTitle;
                break;
            case Constant.SOURCE_POSTER:
                title = "我的海报·" + subTitle;
                break;
        }
        return title;
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void OnEvent(RefreshActionEntity actionEntity) {
        // A detached fragment skips the event, since its views may be gone.
        if (isDetached()) {
            return;
        }
        // Only REFRESH_POST_SECOND events reload, and they do so without the loading view.
        if (actionEntity.getActionType() == Constant.REFRESH_POST_SECOND) {
            requestOrderList(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering balances the register call in initData, so the bus stops delivering to a
        // destroyed fragment.
        RxBus.get().unregister(this);
    }
}
