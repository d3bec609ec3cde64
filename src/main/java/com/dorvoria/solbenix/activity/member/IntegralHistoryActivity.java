/*
 * Shows the member's point history as a paged list that can be filtered by transaction type or by
 * month. initData loads page 1 through the presenter, and results come back through
 * getIntegralHistory and showErrorView. Both of these read the shared page field to choose between
 * replacing the list and appending to it. The fields page, category and dateStr are shared by
 * load-more, retry, refresh and the two filter popups. Choosing one filter clears the other, and a
 * swipe refresh clears both.
 */
package com.dorvoria.solbenix.activity.member;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.dialog.TimeSelectPopupWindow;
import com.dorvoria.baselibs.utils.DensityUtil;
import com.dorvoria.baselibs.utils.TimerUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.CustomLoadMoreView;
import com.dorvoria.baselibs.widget.FixedNineGridView;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.adapter.IntegralHistoryAdapter;
import com.dorvoria.solbenix.entity.member.IntegralHistoryEntity;
import com.dorvoria.solbenix.presenter.member.IntegralHistoryPresenter;
import com.dorvoria.solbenix.utils.DimensUtils;
import com.dorvoria.solbenix.view.CustomPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class IntegralHistoryActivity extends XActivity<IntegralHistoryPresenter> {

    @BindView(R.id.status_view)
    MultipleStatusView statusView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.tv_transaction_type)
    TextView tvCategory;
    @BindView(R.id.tv_time_type)
    TextView tvTimeType;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.view_line)
    View viewLine;


    private IntegralHistoryAdapter historyAdapter;
    private TimeSelectPopupWindow timePopup;
    private CustomPopupWindow transactionTypePopup;
    /**
     * Grid labels for the type popup. The chosen grid position, not the label text, is passed to
     * getP().getCategory, so the label order must match the presenter's categories.
     */
    private String[] transactionArray = new String[]{"全部", "充值赠送", "购买商品", "奖励积分", "系统调整", "兑换商品", "打卡签到"};
    /**
     * One-based page number. On page 1, results replace the list and empty or error states fill
     * the screen. Higher pages append to the list.
     */
    private int page = 1;
    /**
     * These stay null until a refresh or a filter choice sets them. After any choice, at most one
     * of them is non-empty.
     */
    private String category, dateStr;

    @Override
    public IntegralHistoryPresenter newP() {
        return new IntegralHistoryPresenter();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(R.id.title_bar)
                .statusBarDarkFont(true, 0.9f)
                .navigationBarEnable(false).transparentNavigationBar()
                .init();

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
        statusView.showLoading();
        // The first load uses the overload without filters.
        getP().requestIntegralHistory(page);
    }

    private void initView() {
        rvHistory.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
        historyAdapter = new IntegralHistoryAdapter(null);
        rvHistory.setAdapter(historyAdapter);
        //加载更多
        historyAdapter.getLoadMoreModule().setAutoLoadMore(true);
        historyAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // The page number is incremented before the request. showErrorView rolls it back on
        // failure, so the next load-more asks for the same page again.
        historyAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page++;
            getP().requestIntegralHistory(page, category, dateStr);
        });
        //点击后重试
        statusView.setOnRetryClickListener(view -> {
            page = 1;
            getP().requestIntegralHistory(page, category, dateStr);
        });
        // A swipe refresh drops both filters and restores the default labels, then requests an
        // unfiltered page 1.
        swipeLayout.setOnRefreshListener(() -> {
            resetSelect();
            getP().requestIntegralHistory(page);
        });
    }

    private void resetSelect() {
        page = 1;
        category = "";
        dateStr = "";
        tvCategory.setText("交易类型");
        tvTimeType.setText("选择时间");
    }

    /**
     * Each label toggles its own popup and first dismisses the other one, so that at most one
     * popup is open.
     */
    @OnClick({R.id.tv_transaction_type, R.id.tv_time_type})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_transaction_type:
                if (timePopup != null) {
                    timePopup.dismiss();
                }
                if (transactionTypePopup != null && transactionTypePopup.isShowing()) {
                    transactionTypePopup.dismiss();
                } else {
                    showTransactionTypePopup();
                }
                break;
            case R.id.tv_time_type:
                if (transactionTypePopup != null) {
                    transactionTypePopup.dismiss();
                }
                if (timePopup != null && timePopup.isShowing()) {
                    timePopup.dismiss();
                } else {
                    showSelectTimePopup();
                }
                break;
        }
    }

    /**
     * Stops the refresh spinner, then branches on page. For example, page 1 with 20 items replaces
     * the list. Page 3 with no items calls loadMoreEnd, which stops further loading, and page
     * stays 3.
     */
    public void getIntegralHistory(List<IntegralHistoryEntity> integralHistories) {
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        if (integralHistories == null || integralHistories.isEmpty()) {
            if (page == 1) {
                statusView.showEmpty();
            } else {
                historyAdapter.getLoadMoreModule().loadMoreEnd();
            }
            return;
        }
        if (page == 1) {
            statusView.showContent();
            historyAdapter.setNewInstance(integralHistories);
        } else {
            historyAdapter.getLoadMoreModule().loadMoreComplete();
            historyAdapter.addData(integralHistories);
        }
    }


    public void showErrorView(String message) {
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        // The full-screen error is shown only when nothing is displayed yet. Otherwise a toast is
        // shown. If page 3 fails, page drops to 2, and the next load-more requests 3 again.
        if (page == 1 && historyAdapter.getItemCount() == 0) {
            statusView.showError();
        } else {
            if (page > 1) {
                page--;
                historyAdapter.getLoadMoreModule().loadMoreFail();
            }
            ToastUtils.showShortToast(message);
        }
    }

    private void showTransactionTypePopup() {
        // The popup takes its height from statusView. Before the first layout that height is 0, so
        // the click does nothing.
        if (statusView.getMeasuredHeight() <= 0) {
            return;
        }
        View view = getLayoutInflater().inflate(R.layout.popup_trans_type, null);

        if (transactionTypePopup == null) {
            // The popup is built only once, with the size measured at that moment, and is then
            // reused.
            transactionTypePopup = CustomPopupWindow.newBuilder(this)
                    .setContentView(view)
                    .setTouchable(true)
                    .setWidth(DimensUtils.getScreenWidth(Utils.getContext()))
                    .setHeight(statusView.getMeasuredHeight())
                    .build();
        }
        // The popup drops down from viewLine, the divider under the filter bar.
        transactionTypePopup.showAsDropDown(viewLine, 0, 0, Gravity.BOTTOM);

        FixedNineGridView gridView = view.findViewById(R.id.grid_view);
        gridView.setDataSet(getTransactionViewList(transactionArray));
        // The isShowing guard ignores taps that arrive after the popup has closed. A pick resets
        // page to 1, clears the month filter, updates the label, reloads and then closes the
        // popup.
        gridView.setListener((data, position) -> {
            if (transactionTypePopup.isShowing()) {
                page = 1;
                dateStr = "";
                category = getP().getCategory(position);
                tvCategory.setText(data);
                getP().requestIntegralHistory(page, category, dateStr);
                transactionTypePopup.dismiss();
            }
        });


        // Tapping the mask area closes the popup and leaves the filters unchanged.
        view.findViewById(R.id.mask_view).setOnClickListener(v -> {
            if (transactionTypePopup.isShowing()) {
                transactionTypePopup.dismiss();
            }
        });

    }

    private void showSelectTimePopup() {
        if (timePopup == null) {
            // The height is the screen height minus 45dp converted to pixels. The popup and its
            // listener are created once and reused on later clicks.
            float height = DimensUtils.getScreenHeight(Utils.getContext()) - DensityUtil.dip2px(Utils.getContext(), 45);
            timePopup = new TimeSelectPopupWindow(this);
            timePopup.setHeight((int) height);
            timePopup.setListener(date -> {
                page = 1;
                category = "";
                // Only the year and month are kept, so the filter covers a whole month. The type
                // filter is cleared.
                dateStr = TimerUtils.formatTime(date, "yyyy-MM");
                tvTimeType.setText(dateStr);
                getP().requestIntegralHistory(page, category, dateStr);
            });
        }
        timePopup.showAtLocation(viewLine, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Builds one grid cell per label, in array order, so a cell's position equals its index in the
     * array. Each cell uses the label as both its text and its key.
     */
    public List<FixedNineGridView.GridInfo> getTransactionViewList(String[] trans) {
        List<FixedNineGridView.GridInfo> gridInfos = new ArrayList<>();
        for (int i = 0; i < trans.length; i++) {
            FixedNineGridView.GridInfo gridInfo = new FixedNineGridView.GridInfo(trans[i], true);
            gridInfo.setKey(trans[i]);
            gridInfos.add(gridInfo);
        }
        return gridInfos;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_integral_history;
    }
}
