/*
 * Shows a paged list of storage change records that can be narrowed by a category picked from a
 * grid popup or by a month picked from a time popup, and picking one filter clears the other.
 * Every load goes through the presenter's requestStorageOrderList with the current page, category
 * and dateStr, and getStorageOrderListSucceed and showErrorView handle the reply. The page field
 * is shared by the first load, the load-more listener, the retry button and both pickers. A filter
 * choice or a retry resets page to 1 so the reply replaces the list, while load-more increments it
 * so the reply is appended.
 */
package com.dorvoria.solbenix.activity.storage;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.adapter.StorageOrderAdapter;
import com.dorvoria.solbenix.entity.mine.YuncangResponse;
import com.dorvoria.solbenix.presenter.storage.StorageDetailsPresenter;
import com.dorvoria.solbenix.utils.DimensUtils;
import com.dorvoria.solbenix.view.CustomPopupWindow;

import java.util.List;

/**
 * Lists storage change records for one filter, either a category key or a yyyy-MM month. page
 * holds the page number last requested, stepped back when a load-more fails.
 */
public class StorageDetailsActivity extends XActivity<StorageDetailsPresenter> implements HeaderBarView.onViewClick {
    @BindView(R.id.head_bar)
    HeaderBarView headBar;
    @BindView(R.id.iv_select_liebie)
    ImageView ivSelectType;
    @BindView(R.id.iv_select_time)
    ImageView ivSelectTime;
    @BindView(R.id.tv_select_liebie)
    TextView tvSelectType;
    @BindView(R.id.tv_select_time)
    TextView tvSelectTime;
    @BindView(R.id.view_space)
    View viewSpace;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.ll_select_title)
    LinearLayout llSelectTitle;
    @BindView(R.id.status_view)
    MultipleStatusView statusView;
    @BindView(R.id.rv_storageOrder)
    RecyclerView rvStorageOrder;

    private StorageOrderAdapter orderAdapter;
    private CustomPopupWindow typeWindow;
    private TimeSelectPopupWindow timePopup;
    /**
     * The filters sent with every request; both start null, and picking one filter sets the other
     * to an empty string.
     */
    private String category, dateStr;
    /**
     * Captured in initView before any filter changes the labels, so the label of the filter not in
     * use can be restored to its layout text.
     */
    private CharSequence defaultTypeLabel, defaultTimeLabel;
    /**
     * Built once in initData; the type popup will not open while this is still null.
     */
    private List<FixedNineGridView.GridInfo> selectTypeViews;

    /**
     * keyStrs[i] is paired with valueStrs[i], so both arrays must keep the same length and order.
     */
    String[] keyStrs = {"", "purchase", "sale", "pick_up", "purchase_return", "sale_return", "pick_up_return",
            "promotion", "manual", "exchange"};
    String[] valueStrs = {"全部", "采购商品", "向会员发货", "云仓提货", "取消采购", "会员退货", "取消退货", "活动赠送", "系统调整", "产品替换"};
    /**
     * Page 1 is the value both callbacks treat as a fresh list rather than an append.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.yuncang_mingxi;
    }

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
    public StorageDetailsPresenter newP() {
        return new StorageDetailsPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Runs first so the adapter, listeners and default labels exist before any reply can
        // arrive.
        initView();
        selectTypeViews = getP().getGridInfoViews(keyStrs, valueStrs);
        statusView.showLoading();
        // The first load asks for page 1 with category and dateStr still null.
        getP().requestStorageOrderList(page, category, dateStr);
    }

    private void initView() {
        headBar.setOnViewClick(this);
        defaultTypeLabel = tvSelectType.getText();
        defaultTimeLabel = tvSelectTime.getText();

        rvStorageOrder.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
        orderAdapter = new StorageOrderAdapter(null);
        rvStorageOrder.setAdapter(orderAdapter);

        // Auto load-more fires the listener below as the end of the list comes into view; page is
        // bumped before the request so the reply takes the append branch.
        orderAdapter.getLoadMoreModule().setAutoLoadMore(true);
        orderAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        orderAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page++;
            getP().requestStorageOrderList(page, category, dateStr);
        });

        // Retry from the error view restarts at page 1 and keeps the current filters.
        statusView.setOnRetryClickListener(v -> {
            page = 1;
            getP().requestStorageOrderList(page, category, dateStr);
        });

        // Passes the list's new measured height to an open type popup each time the list is laid
        // out again.
        rvStorageOrder.addOnLayoutChangeListener((view, i, i1, i2, i3, i4, i5, i6, i7) -> {
            if (typeWindow == null) {
                return;
            }
            if (typeWindow.isShowing()) {
                typeWindow.update(rvStorageOrder.getMeasuredHeight());
            }
        });
    }

    /**
     * Chooses by page: a null or empty reply shows the empty view on page 1 and ends load-more on
     * later pages. A non-empty reply replaces the adapter data on page 1 and is appended on later
     * pages. For example, a filter change sets page to 1, so its reply replaces whatever was
     * listed.
     */
    public void getStorageOrderListSucceed(List<YuncangResponse> responses) {
        if (responses == null || responses.isEmpty()) {
            if (page == 1) {
                statusView.showEmpty();
            } else {
                orderAdapter.getLoadMoreModule().loadMoreEnd();
            }
            return;
        }

        if (page == 1) {
            statusView.showContent();
            orderAdapter.setNewInstance(responses);
        } else {
            orderAdapter.getLoadMoreModule().loadMoreComplete();
            orderAdapter.addData(responses);
        }
    }

    /**
     * The toast always shows. The views are left alone when the adapter or status view is not set.
     */
    public void showErrorView(String msg) {
        ToastUtils.showShortToast(msg);
        if (orderAdapter == null || statusView == null) {
            return;
        }

        // An empty first page switches to the error view. Otherwise only a running load-more is
        // rolled back: if page 3 fails, page returns to 2 and the next load-more asks for 3 again.
        // A failed page-1 reload with items listed keeps those items.
        if (page == 1 && orderAdapter.getItemCount() == 0) {
            statusView.showError();
        } else {
            if (orderAdapter.getLoadMoreModule().isLoading()) {
                page--;
                orderAdapter.getLoadMoreModule().loadMoreFail();
            }
        }
    }

    /**
     * Each filter bar toggles its own popup and closes the other first, so the two popups are not
     * left open together.
     */
    @OnClick({R.id.ll_select_liebie, R.id.ll_select_time})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.ll_select_liebie:
                if (selectTypeViews == null) {
                    return;
                }
                if (timePopup != null) {
                    timePopup.dismiss();
                }
                if (typeWindow != null && typeWindow.isShowing()) {
                    typeWindow.dismiss();
                } else {
                    showSelectTypePopup();
                }
                break;
            case R.id.ll_select_time:
                if (typeWindow != null) {
                    typeWindow.dismiss();
                }
                if (timePopup != null && timePopup.isShowing()) {
                    timePopup.dismiss();
                } else {
                    showSelectTimePopup();
                }
                break;
        }
    }

    @Override
    public void leftClick(View view) {
        finish();
    }

    /**
     * Required by HeaderBarView.onViewClick and left without action, as is rightClick.
     */
    @Override
    public void rightLeftClick(View view) {

    }

    @Override
    public void rightClick(View view) {

    }

    /**
     * Builds the window on first use, as wide as the screen and as tall as the status view's
     * measured height at that moment, and drops it below viewSpace.
     */
    private void showSelectTypePopup() {
        View popupView = getLayoutInflater().inflate(R.layout.popup_trans_type, null);
        if (typeWindow == null) {
            typeWindow = CustomPopupWindow.newBuilder(this)
                    .setContentView(popupView)
                    .setTouchable(true)
                    .setWidth(DimensUtils.getScreenWidth(Utils.getContext()))
                    .setHeight(statusView.getMeasuredHeight())
                    .build();
        }
        typeWindow.showAsDropDown(viewSpace, 0, 0, 0);

        FixedNineGridView nineGridView = popupView.findViewById(R.id.grid_view);
        nineGridView.setDataSet(selectTypeViews);
        // Picking a category resets page and clears the month filter so the reply replaces the
        // list. It then puts the chosen text on the type label and the default text back on the
        // time label.
        nineGridView.setListener((v, position) -> {
            // The isShowing check ignores taps that arrive after the window has closed.
            if (typeWindow.isShowing()) {
                page = 1;
                dateStr = "";
                category = selectTypeViews.get(position).getKey();

                getP().requestStorageOrderList(page, category, dateStr);
                typeWindow.dismiss();
                tvSelectType.setText(selectTypeViews.get(position).getText());
                tvSelectTime.setText(defaultTimeLabel);
            }
        });

        View maskView = popupView.findViewById(R.id.mask_view);
        // A tap on the mask area closes the popup and leaves the filter unchanged.
        maskView.setOnClickListener(v -> {
            if (typeWindow.isShowing()) {
                typeWindow.dismiss();
            }
        });
    }

    /**
     * Created once and reused. Its height is the screen height minus 45dp in pixels; for example,
     * a 1920px screen at density 3 gives 1920 − 135 = 1785.
     */
    private void showSelectTimePopup() {
        if (timePopup == null) {
            float customHeight = DimensUtils.getScreenHeight(Utils.getContext()) -
                    DensityUtil.dip2px(Utils.getContext(), 45.0f);
            timePopup = new TimeSelectPopupWindow(this);
            timePopup.setHeight((int) customHeight);
            // A chosen date becomes a yyyy-MM string that replaces the category filter and resets
            // page to 1. The type label goes back to its default text.
            timePopup.setListener(date -> {
                page = 1;
                category = "";
                dateStr = TimerUtils.formatTime(date, "yyyy-MM");
                tvSelectTime.setText(dateStr);
                tvSelectType.setText(defaultTypeLabel);

                getP().requestStorageOrderList(page, category, dateStr);
            });
        }
        timePopup.showAtLocation(viewSpace, Gravity.BOTTOM, 0, 0);
    }
}
