/*
 * Shows one paged list of review items for a single status, passed as "type" through the
 * arguments. Pages start at 0. onResume, pull-to-refresh, retry and bus events reload page 0, and
 * load-more asks for the next page. The presenter answers through responseReviewList or
 * showErrorView. Cancel and delete actions go through a confirm dialog to the presenter. Their
 * success calls responseRefresh, which broadcasts a refresh that every registered list, this one
 * included, answers by reloading page 0.
 */
package com.dorvoria.solbenix.activity.source;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.baselibs.widget.CustomLoadMoreView;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.adapter.SourceAuditAdapter;
import com.dorvoria.solbenix.presenter.source.AuditChildPresenter;
import com.dorvoria.solbenix.utils.DialogUtils;

import java.util.List;

public class AuditChildFragment extends XFragment<AuditChildPresenter> implements OnItemChildClickListener {
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.statusView)
    MultipleStatusView statusView;
    private SourceAuditAdapter adapter;
    /**
     * Index of the last requested page; load-more raises it before the request and a failed
     * load-more lowers it again.
     */
    private int page = 0;
    private String type;

    public AuditChildFragment() {
    }

    /**
     * Storing the type in the arguments rather than a field keeps it when the system recreates the
     * fragment through the empty constructor.
     */
    public AuditChildFragment(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getString("type");
    }

    @Override
    public AuditChildPresenter newP() {
        return new AuditChildPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audit_child;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen reloads from the first page with the full loading view.
        page = 0;
        requestReviewList(true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        RxBus.get().register(this);
        initView();
        addListener();
    }


    private void initView() {
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list starts empty; data arrives through responseReviewList.
        adapter = new SourceAuditAdapter(null, type);
        rvContent.setAdapter(adapter);

        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView(true));
        rvContent.getItemAnimator().setChangeDuration(0);
    }

    private void addListener() {
        adapter.addChildClickViewIds(R.id.tv_view, R.id.tv_submit, R.id.tv_delete, R.id.tv_cancel);
        adapter.setOnItemChildClickListener(this);

        statusView.setOnRetryClickListener(view -> requestReviewList(true));
        refreshLayout.setOnRefreshListener(() -> {
            page = 0;
            // Refresh keeps the swipe spinner instead of the full-screen loading view.
            requestReviewList(false);

        });
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page++;
            requestReviewList(false);
        });
    }

    /**
     * isLoading selects the full-screen loading view; refresh and load-more pass false because
     * they have their own indicators.
     */
    private void requestReviewList(boolean isLoading) {
        if (isLoading) {
            statusView.showLoading();
        }
        getP().requestReviewList(type, page);
    }

    public void responseReviewList(List<ReviewListBean> reviewListBeanList) {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }

        // An empty first page shows the empty view; an empty later page ends load-more.
        if (reviewListBeanList == null || reviewListBeanList.isEmpty()) {
            if (page == 0) {
                statusView.showEmpty();
            } else {
                adapter.getLoadMoreModule().loadMoreEnd();
            }
            return;
        }

        // Page 0 replaces the whole list; later pages are appended.
        if (page == 0) {
            statusView.showContent();
            adapter.setNewInstance(reviewListBeanList);
        } else {
            adapter.addData(reviewListBeanList);
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    /**
     * A running pull-to-refresh is stopped. With no items, or for any request but a running
     * load-more, the error view is shown. A failed load-more steps the page back, is marked failed
     * and toasted.
     */
    public void showErrorView(String msg) {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        if (adapter.getItemCount() == 0 || !adapter.getLoadMoreModule().isLoading()) {
            statusView.showError();
        } else {
            page--;
            adapter.getLoadMoreModule().loadMoreFail();
            ToastUtils.showShortToast(msg);
        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // The click is handled only when isFastClick() returns true.
        if (!FastClickHelper.isFastClick()) return;
        ReviewListBean bean = (ReviewListBean) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Cancel and delete each ask for confirmation with two buttons, and both act on
                // the item's id.
                cancelOrDeleteDialog(true, "cancel", bean.getId(), "您确认要取消审核吗？", "温馨提示：取消后可再次编辑重新提交或删除此素材", "确定", "关闭");
                break;
            case R.id.tv_delete:
                cancelOrDeleteDialog(true, "delete", bean.getId(), "", "您确认要删除此素材吗？", "删除", "取消");
                break;
            case R.id.tv_submit:
                // 编辑
                Intent intent = new Intent(getContext(), ReleaseSourceActivity.class);
                intent.putExtra("id", bean.getId());
                startActivity(intent);
                break;
            case R.id.tv_view:
                // Shows the item's reject reason with one button only. The title depends on
                // whether this list holds rejected items; the "result" type makes the confirm
                // button just close the dialog.
                cancelOrDeleteDialog(false, "result", "", "rejected".equals(type) ? "驳回原因" : "下架原因", bean.getReject_reason(), "我知道了", "取消");
                break;
            default:
                break;

        }

    }

    public void cancelOrDeleteDialog(boolean hasLeft, String typeItem, String id, String title, String content, String rightString, String leftString) {
        DialogUtils.btnDialog(getContext(), hasLeft, title, content, leftString, rightString, new DialogUtils.OnClickDialog() {
            @Override
            public void onButtonClicked(Dialog dialog, Object o) {
                dialog.dismiss();
                // A confirmed cancel posts the status "created" for the item; "result" dialogs
                // only dismiss.
                if (typeItem.equalsIgnoreCase("cancel")) {
                    getP().requestPostCancel(id, "created");
                } else if (typeItem.equalsIgnoreCase("delete")) {
                    getP().requestPostDelete(id);
                }
            }

            @Override
            public void onCancelDialog(Dialog dialog, Object o) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Broadcasts REFRESH_POST so that every subscribed list reloads, not only this one.
     */
    public void responseRefresh() {
        RxBus.get().post(new RefreshActionEntity(Constant.REFRESH_POST));

    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void OnEvent(RefreshActionEntity actionEntity) {
        // Events can reach a detached fragment; they are ignored then.
        if (isDetached()) return;

        switch (actionEntity.getActionType()) {
            case Constant.REFRESH_POST:
                //审核
                page = 0;
                requestReviewList(false);
                break;

        }
    }


    public void showToastMsg(String msg) {
        ToastUtils.showLongToast(msg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initData.
        RxBus.get().unregister(this);
    }
}
