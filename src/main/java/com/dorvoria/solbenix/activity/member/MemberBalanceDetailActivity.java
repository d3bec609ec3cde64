/*
 * Shows a paged list of balance transactions that can be filtered by type and by month. initData
 * requests page 1, and the public callbacks getBanaceDetailResult (data) and setMsg (error) choose
 * between the full-page status views and the adapter's load-more states according to page. The
 * fields page, mType and mDate are shared by the load-more listener, the retry button and both
 * popups. Every filter change resets page to 1 before it requests, so the result replaces the
 * list. The type and month popups dismiss each other so only one is open, and back closes an open
 * popup before leaving.
 */
package com.dorvoria.solbenix.activity.member;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.dialog.TimeSelectPopupWindow;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.CustomLoadMoreView;
import com.dorvoria.baselibs.widget.FixedNineGridView;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.adapter.BalanceDetailListAdapter;
import com.dorvoria.solbenix.entity.mine.cashin.BanaceDetailsResponse;
import com.dorvoria.solbenix.presenter.member.BalanceDetailsPresenter;
import com.dorvoria.solbenix.utils.DimensUtils;
import com.dorvoria.solbenix.utils.TimeUtils;
import com.dorvoria.solbenix.view.CustomPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * describe： 余额明细
 */

public class MemberBalanceDetailActivity extends XActivity<BalanceDetailsPresenter> implements OnLoadMoreListener {

    @BindView(R.id.tv_transaction_type)
    TextView tvTransType;
    @BindView(R.id.tv_transaction_date)
    TextView tvTransDate;
    @BindView(R.id.split_view2)
    View splitView;
    @BindView(R.id.title_bar)
    HeaderBarView titleBar;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.statusView)
    MultipleStatusView statusView;

    private CustomPopupWindow typeWindow;
    private TimeSelectPopupWindow timeWindow;

    /**
     * keyStrs and valueStrs are parallel arrays: index i pairs a request key with its display
     * label. initGridInfoList loops over keyStrs.length and indexes valueStrs, so both must keep
     * the same length and order.
     */
    String[] keyStrs = {"", "recharge", "pay", "refund", "borrow"};
    String[] valueStrs = {"全部", "充值", "消费", "退款", "借款"};

    /**
     * mType and mDate start null and are passed as they are to the presenter until a popup sets
     * them.
     */
    private String mType;//类型
    private String mDate;//时间

    /**
     * 1-based page index: page 1 replaces the list or shows a full-page status, and any higher
     * page appends or ends load-more.
     */
    private int page = 1;

    private BalanceDetailListAdapter listAdapter;

    private List<FixedNineGridView.GridInfo> gridInfoList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.member_balance_detail_activity;
    }

    @Override
    public BalanceDetailsPresenter newP() {
        return new BalanceDetailsPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initGridInfoList();
        initView();
        statusView.showLoading();
        getP().requestBalanceDetails(page, mType, mDate);
    }

    private void initView() {
        tvTransType.setOnClickListener(view -> showTypePopup());
        tvTransDate.setOnClickListener(view -> showTimePopup());

        rvContent.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
        listAdapter = new BalanceDetailListAdapter(null);
        rvContent.setAdapter(listAdapter);
        rvContent.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
        // Auto load-more calls onLoadMore when the list is scrolled to its end. The listener is
        // this activity.
        listAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        listAdapter.getLoadMoreModule().setAutoLoadMore(true);
        listAdapter.getLoadMoreModule().setOnLoadMoreListener(MemberBalanceDetailActivity.this);
        listAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            // Ignores clicks whose position is not within the adapter's item count before reading
            // the item.
            if (i >= listAdapter.getItemCount()) {
                return;
            }
            BanaceDetailsResponse banaceDetailsResponse = listAdapter.getItem(i);
            if ("cpcn_o2o".equalsIgnoreCase(banaceDetailsResponse.getPay_from())) {
                // o2o订单
            } else if ("offline".equalsIgnoreCase(banaceDetailsResponse.getPay_from())) {
                // 后补单
            }
        });
        // Retry starts again from page 1, so a successful result replaces the list through
        // showContent.
        statusView.setOnRetryClickListener(view -> {
            page = 1;
            getP().requestBalanceDetails(page, mType, mDate);
        });
    }

    private void initGridInfoList() {
        for (int i = 0; i < keyStrs.length; i++) {
            FixedNineGridView.GridInfo info = new FixedNineGridView.GridInfo(valueStrs[i], true);
            info.setKey(keyStrs[i]);
            gridInfoList.add(info);
        }
    }

    /**
     * Error callback. On page 1 with nothing shown, the full-page error view is used. Otherwise
     * the toast is shown and, past page 1, page is stepped back, undoing the increment from
     * onLoadMore so the next load asks for the same page.
     */
    public void setMsg(String string) {
        if (page == 1 && listAdapter.getItemCount() == 0) {
            statusView.showError();
        } else {
            // loadMoreFail is called only while a load-more is in flight, so the footer shows the
            // failure instead of spinning.
            if (listAdapter.getLoadMoreModule().isLoading()) {
                listAdapter.getLoadMoreModule().loadMoreFail();
            }
            if (page > 1) {
                page--;
            }
            ToastUtils.showShortToast(string);
        }
    }

    /**
     * Example: page 1 with an empty or null list shows the empty view; page 3 empty calls
     * loadMoreEnd, which stops further loads; page 1 with rows replaces all rows through
     * setNewInstance; page 2 with rows completes the load and appends.
     */
    public void getBanaceDetailResult(List<BanaceDetailsResponse> banaceDetailsResponseList) {
        if (banaceDetailsResponseList == null || banaceDetailsResponseList.isEmpty()) {
            if (page == 1) {
                statusView.showEmpty();
            } else {
                listAdapter.getLoadMoreModule().loadMoreEnd();
            }
        } else {
            if (page == 1) {
                statusView.showContent();
                listAdapter.setNewInstance(banaceDetailsResponseList);
            } else {
                listAdapter.getLoadMoreModule().loadMoreComplete();
                listAdapter.addData(banaceDetailsResponseList);
            }
        }
    }

    @Override
    public void onLoadMore() {
        // page is raised before the request; setMsg steps it back if the request fails.
        page++;
        getP().requestBalanceDetails(page, mType, mDate);
    }

    private void showTypePopup() {
        // Closes the month popup first so the two never overlap.
        if (timeWindow != null && timeWindow.isShowing()) {
            timeWindow.dismiss();
        }
        // Built once on first open. Its height is the status view's measured height at that moment
        // and is not updated later.
        if (typeWindow == null) {
            View rootView = getLayoutInflater().inflate(R.layout.popup_trans_type, null);
            FixedNineGridView gridView = rootView.findViewById(R.id.grid_view);
            gridView.setDataSet(gridInfoList);
            gridView.setListener((item, position) -> {
                page = 1;
                // position indexes gridInfoList, which maps the tapped label back to its request
                // key; page resets to 1 so the new filter replaces the list.
                mType = gridInfoList.get(position).getKey();
                tvTransType.setText(item);
                getP().requestBalanceDetails(page, mType, mDate);
                if (typeWindow != null)
                    typeWindow.dismiss();
            });
            rootView.findViewById(R.id.mask_view).setOnClickListener(view -> {
                if (typeWindow != null)
                    typeWindow.dismiss();
            });
            typeWindow = CustomPopupWindow.newBuilder(this)
                    .setContentView(rootView)
                    .setTouchable(true)
                    .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setHeight(statusView.getMeasuredHeight())
                    .build();
        }

        // Drops down under the split view only when it is not already showing.
        if (!typeWindow.isShowing() && statusView != null) {
            typeWindow.showAsDropDown(splitView, 0, 0, Gravity.BOTTOM);
        }
    }

    private void showTimePopup() {
        if (typeWindow != null && typeWindow.isShowing()) {
            typeWindow.dismiss();
        }
        if (timeWindow == null) {
            // The month picker is sized to the full screen height.
            float height = DimensUtils.getScreenHeight(Utils.getContext());
            timeWindow = new TimeSelectPopupWindow(this);
            timeWindow.setHeight((int) height);
            timeWindow.setListener(date -> {
                page = 1;
                // The same year-month string, year followed by a two-digit month, is used for the
                // label and for the request value.
                tvTransDate.setText(TimeUtils.dateToStr(date, "yyyy-MM"));
                mDate = TimeUtils.dateToStr(date, "yyyy-MM");
                getP().requestBalanceDetails(page, mType, mDate);
            });
        }

        if (timeWindow.isShowing()) return;

        timeWindow.showAtLocation((View) findViewById(R.id.root_view), Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Back first dismisses whichever popup is open and consumes the press; it leaves the
        // screen only when neither popup is showing.
        if (typeWindow != null && typeWindow.isShowing()) {
            typeWindow.dismiss();
            return;
        }
        if (timeWindow != null && timeWindow.isShowing()) {
            timeWindow.dismiss();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
        // The grid entries are cleared once the activity is finishing.
        gridInfoList.clear();
    }
}
