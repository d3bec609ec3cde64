/*
 * Shows the stock summary and the paged change history for one storage item whose skuId and
 * product_id arrive as Intent extras. The history is fetched through the presenter's
 * requestStorageShipmentHistory(skuId, page). The presenter reports back through
 * getStorageShipmentHistorySucceed or showErrorView. Both read the shared page field to decide
 * what a result means: page 1 fills the header and replaces the list, and later pages append rows
 * or end paging. Load-more, pull-to-refresh and retry each set page before they request, so the
 * handlers see the page that was asked for.
 */
package com.dorvoria.solbenix.activity.storage;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.entity.SpecificationsBean;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.baselibs.widget.loadmore.CustomLoadMoreView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.goods.GoodsDetailsActivity;
import com.dorvoria.solbenix.adapter.StorageShipmentHistoryAdapter;
import com.dorvoria.solbenix.entity.mine.JinchuMingxiResponse;
import com.dorvoria.solbenix.presenter.mine.YuncangJinchuMingxiPresenter;
import com.dorvoria.solbenix.utils.StringUtils;

import java.util.List;

public class YuncangJinchuMingxiActivity extends XActivity<YuncangJinchuMingxiPresenter> {

    @BindView(R.id.headbarview)
    HeaderBarView headbarview;//标题栏
    @BindView(R.id.status_view)
    MultipleStatusView statusView;//异常界面
    @BindView(R.id.tv_line1)
    TextView tvLine1;
    @BindView(R.id.iv_left_img)
    ImageView ivLeftImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_shuoming)
    TextView tvShuoming;
    @BindView(R.id.tv_zongjinhuo)
    TextView tvZongjinhuo;
    @BindView(R.id.tv_yishou)
    TextView tvYishou;
    @BindView(R.id.tv_ziti)
    TextView tvZiti;
    @BindView(R.id.tv_kucun)
    TextView tvKucun;
    @BindView(R.id.tv_line2)
    TextView tvLine2;
    @BindView(R.id.rv_mingxi)
    RecyclerView rvMingxi;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Created with no data; the first-page response supplies its rows through setNewInstance.
     */
    private StorageShipmentHistoryAdapter historyAdapter;

    /**
     * Key for every history request; it is null if the Intent had no "skuId" extra.
     */
    private String skuId;
    /**
     * Used only to open the goods detail screen from the header click.
     */
    private String product_id;

    /**
     * Page counter shared by the listeners and the result handlers; it starts at 1 and is reset to
     * 1 by refresh and retry.
     */
    private int page = 1;

    @Override
    public YuncangJinchuMingxiPresenter newP() {
        return new YuncangJinchuMingxiPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.yuncang_jinchu_mingxi;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        skuId = getIntent().getStringExtra("skuId");
        product_id = getIntent().getStringExtra("product_id");
        // The adapter and listeners must exist before the first request, because its callbacks use
        // historyAdapter.
        initView();
        statusView.showLoading();
        getP().requestStorageShipmentHistory(skuId, page);
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvMingxi.setLayoutManager(layoutManager);
        historyAdapter = new StorageShipmentHistoryAdapter(null);
        rvMingxi.setAdapter(historyAdapter);
        //自动加载更多
        historyAdapter.getLoadMoreModule().setAutoLoadMore(true);
        //自定义加载更多布局
        historyAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        //BaseQuickAdapter 加载更多监听
        historyAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // The page is raised before the request, so the success handler sees page > 1 and
            // appends instead of replacing.
            page++;
            getP().requestStorageShipmentHistory(skuId, page);
        });
        //设置下拉刷新监听
        refreshLayout.setOnRefreshListener(() -> {
            // Resetting to 1 makes the response rebuild both the header and the list.
            page = 1;
            getP().requestStorageShipmentHistory(skuId, page);
        });
        //重试监听
        statusView.setOnRetryClickListener(view -> {
            page = 1;
            getP().requestStorageShipmentHistory(skuId, page);
        });
    }

    //region 接口数据业务处理

    private void refreshHeaderView(JinchuMingxiResponse response) {
        // R.mipmap.ic_default is the placeholder passed to the image loader for when no thumbnail
        // can be shown.
        ImageLoaderV4.getInstance().displayImage(Utils.getContext(), response.getThumb(), ivLeftImg, R.mipmap.ic_default);
        tvName.setText(response.getProduct_sku_name());
        List<SpecificationsBean> specifications = response.getSpecifications();
        StringBuffer specificationsBuffer = new StringBuffer();
        // Joins the spec values with "、" only between items; for example, values "Red" and "XL"
        // give "Red、XL", and a single value gets no separator.
        for (int i = 0; i < specifications.size(); i++) {
            specificationsBuffer.append(specifications.get(i).getValue());
            if (i < specifications.size() - 1) {
                specificationsBuffer.append("、");
            }
        }
        tvShuoming.setText(specificationsBuffer.toString());
        // Each count is shown with its own label prefix, using whatever value the response
        // returns.
        tvKucun.setText("库存：" + response.getIn_stock_quantity());
        tvZongjinhuo.setText("总进货：" + response.getTotal_purchase_quantity());
        tvYishou.setText("已售：" + response.getSale_quantity());
        tvZiti.setText("自提：" + response.getPick_up_quantity());
    }

    public void getStorageShipmentHistorySucceed(JinchuMingxiResponse response) {
        // Stops the pull-to-refresh spinner for every result, including a null one.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        if (response == null) {
            // A null response replaces the screen with the error view only on the first page; on
            // later pages the method just returns.
            if (page == 1) {
                statusView.showError();
            }
            return;
        }
        // For page 1 the header is refreshed as well, so a pull-to-refresh also updates the stock
        // counts.
        if (page == 1) {
            statusView.showContent();
            refreshHeaderView(response);
            historyAdapter.setNewInstance(response.getStorage_change_details());
        } else {
            // An empty or missing list on a later page marks paging as finished, so auto load-more
            // stops asking for more pages.
            if (response.getStorage_change_details() == null || response.getStorage_change_details().isEmpty()) {
                historyAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                //成功获取更多数据
                historyAdapter.getLoadMoreModule().loadMoreComplete();
                historyAdapter.addData(response.getStorage_change_details());
            }
        }
    }

    public void showErrorView(String error) {
        ToastUtils.showShortToast(error);
        // Errors can arrive before initView has created the adapter; in that case only the toast
        // is shown.
        if (historyAdapter == null) {
            return;
        }
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // The full error view is used only when nothing is on screen; a failed refresh with rows
        // still showing keeps the rows and only shows the toast.
        if (page == 1 && historyAdapter.getItemCount() == 0) {
            statusView.showError();
        } else if (page > 1) {
            // Step back so a retry asks for the same page again.
            page--;
            // Lets the load-more footer show its failed state so paging can be tried again.
            historyAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @OnClick(R.id.cl_zaqizaba)
    public void onViewClicked() {
        // Without a product_id the header click does nothing.
        if (!StringUtils.isEmpty(product_id)) {
            startActivity(new Intent(Utils.getContext(), GoodsDetailsActivity.class).putExtra("id", product_id));
        }
    }

}
