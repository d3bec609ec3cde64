/*
 * Lists storage order records page by page, filtered by a transaction type or by a month. Both
 * filters feed requestStorageOrderList(page, category, dateStr) through the shared page, category
 * and dateStr fields. Choosing a type clears the month, and choosing a month clears the type.
 * Either choice resets page to 1, so the success handler replaces the list. The type grid popup
 * and the month popup are toggled from the filter bar, and opening one dismisses the other.
 * Load-more raises page, and a failed load-more lowers it again, so the next attempt asks for the
 * same page.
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
import com.dorvoria.baselibs.widget.FixedNineGridView;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.baselibs.widget.loadmore.CustomLoadMoreView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.adapter.StorageOrderAdapter;
import com.dorvoria.solbenix.entity.mine.YuncangResponse;
import com.dorvoria.solbenix.presenter.mine.YuncangMingxiPresenter;
import com.dorvoria.solbenix.utils.DimensUtils;
import com.dorvoria.solbenix.view.CustomPopupWindow;
import com.tendcloud.dot.DotOnclickListener;

import java.util.List;

/**
 * 云仓明细
 */
public class YuncangMingxiActivity extends XActivity<YuncangMingxiPresenter> implements HeaderBarView.onViewClick {
    int _talking_data_codeless_plugin_modified;

    @BindView(R.id.head_bar)
    HeaderBarView headBar;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.ll_select_title)
    LinearLayout llSelectTitle;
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
    @BindView(R.id.status_view)
    MultipleStatusView statusView;//异常界面
    @BindView(R.id.rv_storageOrder)
    RecyclerView rvStorageOrder;

    private StorageOrderAdapter orderAdapter;

    /**
     * Both popups are created on first open and reused after that.
     */
    private CustomPopupWindow typeWindow;
    private TimeSelectPopupWindow timePopup;

    /**
     * Read by getStorageOrderListSucceed and showErrorView to tell a first-page result from an
     * appended one.
     */
    private int page = 1;
    private String category;//交易类型
    private String dateStr;//交易时间，格式YYYY-MM 例如：2022-02:2月份的数据
    /**
     * Captured from the layout in initView, so choosing a type can restore the time label to its
     * starting text.
     */
    private CharSequence defaultTimeLabel;

    /**
     * keyStrs and valueStrs are parallel arrays of nine entries: the key at index i is sent as
     * category and the label at the same index is shown.
     */
    String[] keyStrs = {"", "purchase", "sale", "pick_up", "purchase_return", "sale_return", "pick_up_return", "promotion", "manual"};
    String[] valueStrs = {"全部", "采购商品", "向会员发货", "云仓提货", "取消采购", "会员退货", "取消退货", "活动赠送", "系统调整"};
    /**
     * Null until initData fills it after initView, so OnClick guards it before opening the type
     * popup.
     */
    private List<FixedNineGridView.GridInfo> selectTypeViews;

    @Override
    public void initImmersionBar() {
        // Pads the header bar below the status bar and uses dark status bar text.
        ImmersionBar.with(this)
                .titleBar(headBar)
                .statusBarDarkFont(true, 0.9F)
                .navigationBarEnable(false)
                .transparentNavigationBar()
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.yuncang_mingxi;
    }

    @Override
    public YuncangMingxiPresenter newP() {
        return new YuncangMingxiPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initView runs first so the adapter exists before the presenter is called; category and
        // dateStr are still null for this first request.
        initView();
        selectTypeViews = getP().getGridInfoViews(keyStrs, valueStrs);
        statusView.showLoading();
        getP().requestStorageOrderList(page, category, dateStr);
    }

    private void initView() {
        headBar.setOnViewClick(this);
        defaultTimeLabel = tvSelectTime.getText();
        rvStorageOrder.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
        // Created empty; the first page is supplied through setNewInstance.
        orderAdapter = new StorageOrderAdapter(null);
        rvStorageOrder.setAdapter(orderAdapter);
        //自动加载更多
        orderAdapter.getLoadMoreModule().setAutoLoadMore(true);
        //自定义加载更多布局
        orderAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        //BaseQuickAdapter 加载更多监听
        orderAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // Raised before the request so the handler appends; the current category and dateStr
            // are reused, so paging stays in the active filter.
            page++;
            getP().requestStorageOrderList(page, category, dateStr);
        });
        //重试监听
        statusView.setOnRetryClickListener(view -> {
            page = 1;
            getP().requestStorageOrderList(page, category, dateStr);
        });

        // While the type popup is showing, its height follows the list's measured height whenever
        // the list is laid out again.
        rvStorageOrder.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (typeWindow == null) {
                return;
            }
            if (typeWindow.isShowing()) {
                typeWindow.update(rvStorageOrder.getMeasuredHeight());
            }
        });
    }

    //region 点击事件监听
    @OnClick({R.id.ll_select_liebie, R.id.ll_select_time})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_select_liebie:
                // The grid data is needed before the type popup can open.
                if (selectTypeViews == null) {
                    return;
                }
                // The popups are exclusive: opening either one first dismisses the other.
                if (timePopup != null) {
                    timePopup.dismiss();
                }
                // A second tap on the same filter closes its popup instead of reopening it.
                if (typeWindow != null && typeWindow.isShowing()) {
                    typeWindow.dismiss();
                } else {
                    //弹出页面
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
                    //弹出页面
                    showSelectTimePopup();
                }
                break;
            default:
                break;
        }
    }
    //endregion 点击事件监听

    @Override
    public void leftClick(View view) {
        // The header's left button closes the screen; the right-side callbacks do nothing.
        finish();
    }

    @Override
    public void rightClick(View view) {

    }

    @Override
    public void rightLeftClick(View view) {

    }

    //region 展示弹出下拉页面
    private void showSelectTypePopup() {
        final View contentView = getLayoutInflater().inflate(R.layout.popup_trans_type, null);
        if (typeWindow == null) {
            // Built once, with the screen width and the height of the status view at the time of
            // the first open.
            typeWindow = CustomPopupWindow.newBuilder(this)
                    .setContentView(contentView)
                    .setTouchable(true)
                    .setWidth(DimensUtils.getScreenWidth(Utils.getContext()))
                    .setHeight(statusView.getMeasuredHeight())
                    .build();
        }
        typeWindow.showAsDropDown(viewSpace, 0, 0, 0);
        FixedNineGridView gridView = contentView.findViewById(R.id.grid_view);
        gridView.setDataSet(selectTypeViews);
        // Choosing a type starts a new first-page query: the month filter and its label are reset,
        // and the key at the tapped position becomes the category.
        gridView.setListener((name, position) -> {
            if (typeWindow.isShowing()) {
                page = 1;
                dateStr = "";
                tvSelectTime.setText(defaultTimeLabel);
                category = selectTypeViews.get(position).getKey();
                getP().requestStorageOrderList(page, category, dateStr);
                typeWindow.dismiss();
            }
        });

        // Tapping the mask area outside the grid closes the popup.
        contentView.findViewById(R.id.mask_view).setOnClickListener(DotOnclickListener.getDotOnclickListener(view1 -> {
            if (typeWindow.isShowing()) {
                typeWindow.dismiss();
            }
        }));
    }
    //endregion

    //region 展示时间选择弹框
    private void showSelectTimePopup() {
        if (timePopup == null) {
            // The height is the screen height minus 45dp converted to pixels.
            float timePopupHeight = DimensUtils.getScreenHeight(Utils.getContext()) - DensityUtil.dip2px(Utils.getContext(), 45F);
            timePopup = new TimeSelectPopupWindow(YuncangMingxiActivity.this);
            timePopup.setHeight((int) timePopupHeight);
            // Choosing a month clears category and starts a new first-page query for that month.
            timePopup.setListener((date) -> {
                page = 1;
                category = "";
                dateStr = TimerUtils.formatTime(date, "yyyy-MM");
                tvSelectTime.setText(dateStr);
                getP().requestStorageOrderList(page, category, dateStr);
            });
        }
        // Anchored at the bottom of the window, relative to viewSpace.
        timePopup.showAtLocation(viewSpace, Gravity.BOTTOM, 0, 0);
    }
    //endregion

    //region 接口数据业务处理

    public void getStorageOrderListSucceed(List<YuncangResponse> dataList) {
        // An empty first page shows the empty state; an empty later page ends paging so auto
        // load-more stops.
        if (dataList == null || dataList.isEmpty()) {
            if (page == 1) {
                statusView.showEmpty();
            } else {
                orderAdapter.getLoadMoreModule().loadMoreEnd();
            }
            return;
        }
        if (page == 1) {
            statusView.showContent();
            orderAdapter.setNewInstance(dataList);
        } else {
            // The pending load-more is completed before rows are appended.
            orderAdapter.getLoadMoreModule().loadMoreComplete();
            orderAdapter.addData(dataList);
        }
    }

    public void showErrorView(String error) {
        ToastUtils.showShortToast(error);
        // Errors may arrive before initView or after the views are unbound; in that case only the
        // toast is shown.
        if (orderAdapter == null || statusView == null) {
            return;
        }
        // The error view is used only when the first page fails and nothing is listed; a failed
        // filter change with rows still showing only shows the toast.
        if (page == 1 && orderAdapter.getItemCount() == 0) {
            statusView.showError();
        } else if (orderAdapter.getLoadMoreModule().isLoading()) {
            page--;
            orderAdapter.getLoadMoreModule().loadMoreFail();
        }
    }
    //endregion
}
