/*
 * Shows a two-column grid of SmallClassEntity items for the category and subcategory passed in the
 * Intent, paged through the presenter. Pull-to-refresh resets page to 1 and load-more raises it,
 * and both then call requestProductList. The presenter hands each result to setViewData along with
 * the page it asked for, and setViewData replaces the grid for page 1 or appends to it for later
 * pages. Tapping an item opens a video or audio screen.
 */
package com.dorvoria.classroom.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.utils.DensityUtil;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.GridSpaceItemDecoration;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.classroom.R;
import com.dorvoria.classroom.adapter.ProductAdapter;
import com.dorvoria.classroom.entity.SmallClassEntity;
import com.dorvoria.classroom.prester.ProductListPresenter;

import java.io.Serializable;
import java.util.List;

public class ProductListActivity extends XActivity<ProductListPresenter> implements
        OnItemChildClickListener {
    @BindView(R.id.hbv_head)
    HeaderBarView hbvHead;
    @BindView(R.id.status_view)
    MultipleStatusView statusView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.rv_product)
    RecyclerView rvProduct;

    /**
     * Page of the latest request; refresh sets it to 1 and load-more adds one before requesting.
     */
    private int page = 1;
    private ProductAdapter productAdapter;

    private String category;
    private String subcategory;

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String name = getIntent().getStringExtra("name");
        category = getIntent().getStringExtra("category");
        subcategory = getIntent().getStringExtra("subcategory");

        initView(name);
        addListener();
        requestProductList(true);
    }

    /**
     * Only the first load passes true and shows the full-screen loading state; refresh and
     * load-more rely on their own indicators.
     */
    private void requestProductList(boolean isLoading) {
        if (isLoading) {
            statusView.showLoading();
        }
        getP().requestProductList(category, subcategory, page);
    }

    @Override
    public ProductListPresenter newP() {
        return new ProductListPresenter();
    }

    private void initView(String name) {
        if (!StringUtils.isEmpty(name)) {
            //设置标题内容
            hbvHead.setTitle(name);
        }

        rvProduct.setLayoutManager(new GridLayoutManager(Utils.getContext(), 2));
        productAdapter = new ProductAdapter(null);
        rvProduct.setAdapter(productAdapter);
        // 15dp converted to pixels and used for both spacing arguments of the two-column
        // decoration.
        int space = DensityUtil.dip2px(Utils.getContext(), 15.0F);
        rvProduct.addItemDecoration(new GridSpaceItemDecoration(2, space, space));
        productAdapter.setAnimationEnable(true);
        productAdapter.addChildClickViewIds(R.id.ll_product);
        // With auto load-more the listener fires as the list scrolls near its end, with no tap
        // needed.
        productAdapter.getLoadMoreModule().setAutoLoadMore(true);
    }

    private void addListener() {
        productAdapter.setOnItemChildClickListener(this);
        swipeLayout.setOnRefreshListener(() -> {
            //下拉刷新
            page = 1;
            requestProductList(false);
        });
        productAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            //加载更多
            page++;
            requestProductList(false);
        });
    }

    public void setViewData(int page, List<SmallClassEntity> tempList) {
        // A later page that answers after a refresh went back to page 1 is dropped.
        if (page > this.page) return;
        // Page 1 stops the refresh spinner and chooses between the empty state and a fresh list;
        // for later pages an empty result ends load-more, and a non-empty one is appended and the
        // load-more state reset.
        if (page == 1) {
            swipeLayout.setRefreshing(false);
            if (tempList == null || tempList.isEmpty()) {
                statusView.showEmpty();
            } else {
                statusView.showContent();
                productAdapter.setNewInstance(tempList);
            }
        } else {
            if (tempList == null || tempList.isEmpty()) {
                productAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                productAdapter.addData(tempList);
                productAdapter.getLoadMoreModule().loadMoreComplete();
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (position == RecyclerView.NO_POSITION)
            return;

        SmallClassEntity item = productAdapter.getItem(position);

        Intent intent;
        // Video items open VideoClassActivity with their own fields; others open
        // AudioClassActivity at index 0 with a list the presenter builds from this one item, and
        // with "from" set to 1.
        if ("video".equalsIgnoreCase(item.getMedium_category())) {
            intent = new Intent(Utils.getContext(), VideoClassActivity.class);
            intent.putExtra("id", item.getId());
            intent.putExtra("name", item.getTitle());
            intent.putExtra("data", item.getMedium_url());
            intent.putExtra("url", item.getImage());
        } else {
            List<SmallClassEntity> array = getP().getClassArray(item);
            intent = new Intent(Utils.getContext(), AudioClassActivity.class);
            intent.putExtra("from", 1);
            intent.putExtra("data", (Serializable) array);
            intent.putExtra("index", 0);
        }
        startActivity(intent);
    }

}
