/*
 * Shows a header for one item (image, name, joined specification values and in_stock_quantity) and
 * a paged history of its storage changes. It reads skuId, product_id, add_buy and isBao from the
 * launching intent. isBao picks which of two presenter calls loads every page, and the first load,
 * load-more, pull-to-refresh and retry all repeat that choice. Page 1 replies fill the header and
 * replace the list, later pages are appended or end load-more, and showErrorView steps page back
 * after a failed later page. A click on left_image_icon opens a details page for product_id unless
 * add_buy was set.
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
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.CustomLoadMoreView;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.WebActivity;
import com.dorvoria.solbenix.activity.goods.GoodsDetailsActivity;
import com.dorvoria.solbenix.adapter.StorageShipmentHistoryAdapter;
import com.dorvoria.solbenix.entity.mine.JinchuMingxiResponse;
import com.dorvoria.solbenix.presenter.storage.StorageShipmentDetailsPresenter;

import java.util.List;

public class StorageShipmentDetailsActivity extends XActivity<StorageShipmentDetailsPresenter> {
    @BindView(R.id.headbarview)
    HeaderBarView headbarview;
    @BindView(R.id.iv_left_img)
    ImageView ivLeftImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_shuoming)
    TextView tvShuoming;
    @BindView(R.id.tv_kucun)
    TextView tvKucun;
    @BindView(R.id.tv_line1)
    TextView tvLine1;
    @BindView(R.id.tv_line2)
    TextView tvLine2;
    @BindView(R.id.rv_mingxi)
    RecyclerView rvMingxi;
    @BindView(R.id.status_view)
    MultipleStatusView statusView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    private StorageShipmentHistoryAdapter historyAdapter;
    /**
     * Both come from the intent; product_id is used only to open a details page.
     */
    private String skuId, product_id;
    /**
     * Set from the add_buy extra; when true, onViewClicked returns at once.
     */
    private boolean isAddBuy;
    /**
     * At 1, a reply refreshes the header and replaces the list; at higher values the reply is
     * appended.
     */
    private int page = 1;
    /**
     * Chooses requestStorageShipmentHistoryBAo over requestStorageShipmentHistory for every load,
     * and WebActivity over GoodsDetailsActivity on click.
     */
    private boolean isBao;

    @Override
    public int getLayoutId() {
        return R.layout.yuncang_jinchu_mingxi;
    }

    @Override
    public StorageShipmentDetailsPresenter newP() {
        return new StorageShipmentDetailsPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        skuId = getIntent().getStringExtra("skuId");
        product_id = getIntent().getStringExtra("product_id");
        isAddBuy = getIntent().getBooleanExtra("add_buy", false);
        isBao = getIntent().getBooleanExtra("isBao", false);
        initView();
        statusView.showLoading();
        // When the extras are missing, both flags are false and the second request is used.
        if (isBao) {
            getP().requestStorageShipmentHistoryBAo(skuId, page);
        } else {
            getP().requestStorageShipmentHistory(skuId, page);
        }

    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvMingxi.setLayoutManager(layoutManager);
        historyAdapter = new StorageShipmentHistoryAdapter(null);
        rvMingxi.setAdapter(historyAdapter);

        historyAdapter.getLoadMoreModule().setAutoLoadMore(true);
        historyAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Bumps page before requesting so the reply reaches the append branch of
        // getStorageShipmentHistorySucceed.
        historyAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page++;
            if (isBao) {
                getP().requestStorageShipmentHistoryBAo(skuId, page);
            } else {
                getP().requestStorageShipmentHistory(skuId, page);
            }

        });

        // Pull-to-refresh and retry both restart at page 1. The spinner is stopped by either
        // result callback.
        refreshLayout.setOnRefreshListener(() -> {
            page = 1;
            if (isBao) {
                getP().requestStorageShipmentHistoryBAo(skuId, page);
            } else {
                getP().requestStorageShipmentHistory(skuId, page);
            }

        });

        statusView.setOnRetryClickListener(v -> {
            page = 1;
            if (isBao) {
                getP().requestStorageShipmentHistoryBAo(skuId, page);
            } else {
                getP().requestStorageShipmentHistory(skuId, page);
            }
        });
    }

    /**
     * Expects a non-null specification list. Its values are joined with the separator, so values A
     * and B show as A、B, and an empty list gives an empty text.
     */
    private void refreshHeaderView(JinchuMingxiResponse data) {
        ImageLoaderV4.getInstance().displayImage(Utils.getContext(), data.getThumb(), ivLeftImg, R.mipmap.icon_default);
        tvName.setText(data.getProduct_sku_name());
        List<SpecificationsBean> specList = data.getSpecifications();
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < specList.size(); i++) {
            buffer.append(specList.get(i).getValue());
            if (i < specList.size() - 1) {
                buffer.append("、");
            }
        }
        tvShuoming.setText(buffer.toString());
        tvKucun.setText("库存：" + data.getIn_stock_quantity());
    }

    /**
     * Stops any refresh spinner first, whatever the reply. A null reply shows the error view only
     * when page is 1.
     */
    public void getStorageShipmentHistorySucceed(JinchuMingxiResponse data) {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        if (data == null) {
            if (page == 1) {
                statusView.showError();
            }
            return;
        }

        // Page 1 also reloads the header, so a refresh picks up a new stock count; later pages
        // touch only the list.
        if (page == 1) {
            statusView.showContent();
            refreshHeaderView(data);
            historyAdapter.setNewInstance(data.getStorage_change_details());
        } else {
            if (data.getStorage_change_details() == null || data.getStorage_change_details().isEmpty()) {
                // 没有新数据
                historyAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                historyAdapter.getLoadMoreModule().loadMoreComplete();
                historyAdapter.addData(data.getStorage_change_details());
            }
        }
    }

    @OnClick(R.id.left_image_icon)
    public void onViewClicked() {
        if (isAddBuy) {
            return;
        }
        // With isBao, WebActivity opens a fixed goods_details address with product_id appended.
        // Otherwise GoodsDetailsActivity opens, but only for a non-empty product_id.
        if (isBao) {
            Intent intent = new Intent(Utils.getContext(), WebActivity.class);
            intent.putExtra("url", "https://m.shop.example/pages/home/goods_details?id=" + product_id);
            startActivity(intent);
        } else {
            if (StringUtils.isEmpty(product_id)) {
                return;
            } else {
                startActivity(new Intent(Utils.getContext(), GoodsDetailsActivity.class).putExtra("id", product_id));
            }


        }
    }

    /**
     * The toast always shows and any refresh spinner is stopped before the list is checked.
     */
    public void showErrorView(String msg) {
        ToastUtils.showShortToast(msg);
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        if (historyAdapter == null) {
            return;
        }

        // An empty first page shows the error view. A failed later page steps page back, so if
        // page 4 fails, page becomes 3 and the next load-more asks for 4 again. A page-1 failure
        // with items listed leaves those items in place.
        if (page == 1 && historyAdapter.getItemCount() == 0) {
            statusView.showError();
        } else if (page > 1) {
            page--;
            historyAdapter.getLoadMoreModule().loadMoreFail();
        }
    }
}
