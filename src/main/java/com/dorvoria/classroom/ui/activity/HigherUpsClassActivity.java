/*
 * Shows a paged list of entries from HigherUpsClassPresenter with pull-to-refresh, retry and
 * load-more. The page field holds the last requested page: refresh and retry reset it to 1 and
 * load-more increments it. Results come back tagged with their page, so page 1 replaces the list
 * and later pages append or end loading. Tapping an entry opens its details screen.
 */
package com.dorvoria.classroom.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.classroom.R;
import com.dorvoria.classroom.R2;
import com.dorvoria.classroom.adapter.HigherUpsAdapter;
import com.dorvoria.classroom.entity.HigherUpsEntity;
import com.dorvoria.classroom.prester.HigherUpsClassPresenter;

import java.util.List;

public class HigherUpsClassActivity extends XActivity<HigherUpsClassPresenter> implements OnItemChildClickListener {

    @BindView(R2.id.status_view)
    MultipleStatusView statusView;
    @BindView(R2.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R2.id.rv_higherUps)
    RecyclerView rvHigherUps;


    private HigherUpsAdapter higherUpsAdapter;
    /**
     * One-based; load-more requests also return with this number.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_higherups_class;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();

        statusView.showLoading();
        getP().requestHigherUpsList(page);
    }

    @Override
    public HigherUpsClassPresenter newP() {
        return new HigherUpsClassPresenter();
    }

    private void initAdapter() {

        rvHigherUps.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
        higherUpsAdapter = new HigherUpsAdapter(null);
        rvHigherUps.setAdapter(higherUpsAdapter);
        // The action button and the whole row both open the same details screen.
        higherUpsAdapter.addChildClickViewIds(R.id.tv_toLearn, R.id.cl_higherupsItem);
        higherUpsAdapter.setOnItemChildClickListener(this::onItemChildClick);
        // Increments before requesting, so after page 2 the next request asks for page 3.
        higherUpsAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page = page + 1;
            getP().requestHigherUpsList(page);
        });

        swipeLayout.setOnRefreshListener(() -> {
            page = 1;
            getP().requestHigherUpsList(page);

        });

        // Retry asks for page 1 again without switching to the loading view.
        statusView.setOnRetryClickListener(view -> {
            page = 1;
            getP().requestHigherUpsList(page);
        });
    }

    public void getHigherUpsList(int page, List<HigherUpsEntity> list) {
        // A later page that answers after a refresh went back to page 1 is dropped.
        if (page > this.page) return;
        // Page 1 always replaces the whole list, even with an empty or null result.
        if (page == 1) {
            statusView.showContent();
            if (swipeLayout.isRefreshing()) swipeLayout.setRefreshing(false);
            higherUpsAdapter.setNewInstance(list);

        } else if (list == null || list.isEmpty()) {
            higherUpsAdapter.getLoadMoreModule().loadMoreEnd();

        } else {
            higherUpsAdapter.addData(list);
            higherUpsAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    /**
     * A failed page 1 shows the error view with retry. A failed later page ends load-more and
     * toasts the message, so scrolling will not request it again until a refresh.
     */
    public void getHigherUpsListFail(int page, String errorMsg) {
        if (page > this.page) return;
        if (swipeLayout.isRefreshing()) swipeLayout.setRefreshing(false);
        if (page == 1) {
            statusView.showError();
        } else {
            higherUpsAdapter.getLoadMoreModule().loadMoreEnd();
            ToastUtils.showShortToast(errorMsg);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A position of -1 is ignored.
        if (position != -1 && higherUpsAdapter != null) {
            HigherUpsEntity entity = higherUpsAdapter.getItem(position);
            Intent intent = new Intent(Utils.getContext(), HigherUpsDetailsActivity.class);
            intent.putExtra("data", entity);
            startActivity(intent);
        }
    }
}
