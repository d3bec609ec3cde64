/*
 * Shows one category's goods as a paged list with cart state on each row, loading only when the
 * page is first made visible. onLazyLoad asks the presenter for the cart and the first product
 * page. Results come back through the public getUpgradeCartListSucceed, getProductListSucceed,
 * modifyGoodsNumberSucceed and showErrorView methods, which update the adapter and status view.
 * The shared page counter drives paging: refresh and retry reset it to 1, load-more raises it, and
 * a failed load-more steps it back. Tapping a row's select control requests goods details, and
 * showSelectDialog opens a SKU picker whose add action changes the cart through the presenter.
 */
package com.dorvoria.solbenix.fragment.member;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.dorvoria.baselibs.base.XLazyFragment;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.bus.annotation.Subscribe;
import com.dorvoria.baselibs.bus.thread.EventThread;
import com.dorvoria.baselibs.dialog.SelectSkuDialog;
import com.dorvoria.baselibs.entity.GoodsDetailsEntity;
import com.dorvoria.baselibs.entity.GoodsSkuEntity;
import com.dorvoria.baselibs.entity.RefreshActionEntity;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.baselibs.widget.CustomLoadMoreView;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.member.ShoppingUpgradeActivity;
import com.dorvoria.solbenix.adapter.UpgradeGoodsAdapter;
import com.dorvoria.solbenix.entity.ClassIfiResponse;
import com.dorvoria.solbenix.entity.GoodsEntity;
import com.dorvoria.solbenix.entity.mine.OrderGoodsEntity;
import com.dorvoria.solbenix.presenter.member.ShoppingUpgradeChildPresenter;

import java.util.List;
import java.util.Map;

public class ShoppingUpgradeFragment extends XLazyFragment<ShoppingUpgradeChildPresenter> implements
        OnLoadMoreListener, OnItemChildClickListener {

    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.status_view)
    MultipleStatusView statusView;

    private UpgradeGoodsAdapter goodsAdapter;

    /**
     * Category read back from the "data" argument in initData. Its id goes with every product-list
     * request, and a null value blocks lazy loading and retry.
     */
    private ClassIfiResponse categoryItem;

    /**
     * 1-based page last requested. Page 1 results replace the list; higher pages are appended.
     */
    private int page = 1;

    /**
     * Stores the category under the "data" key, which initData reads back. Fragments built any
     * other way have no arguments for initData to read.
     */
    public static ShoppingUpgradeFragment getInstance(ClassIfiResponse item) {
        ShoppingUpgradeFragment childFragment = new ShoppingUpgradeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", item);
        childFragment.setArguments(bundle);
        return childFragment;
    }

    @Override
    public ShoppingUpgradeChildPresenter newP() {
        return new ShoppingUpgradeChildPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        categoryItem = (ClassIfiResponse) getArguments().getSerializable("data");

        initView();
        addListener();
    }

    private void initView() {
        // The cached profile is read once here and handed to the adapter along with an empty
        // initial list.
        UserProfileEntity profileResponse = getP().getCacheUserProfile();
        statusView.setEmptyView(R.mipmap.kong_category, "有所期待才有所爱");

        rvGoods.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
        goodsAdapter = new UpgradeGoodsAdapter(null, profileResponse);
        rvGoods.setAdapter(goodsAdapter);
        ((SimpleItemAnimator) rvGoods.getItemAnimator()).setSupportsChangeAnimations(false);
        // Only the ctv_select view in each row is reported to onItemChildClick.
        goodsAdapter.addChildClickViewIds(R.id.ctv_select);

        // 自动开启加载更多
        goodsAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // 加载更多的View
        goodsAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());

        goodsAdapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMore);
        goodsAdapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    private void addListener() {
        // Registering lets OnEvent receive bus events; onDestroyView undoes it.
        RxBus.get().register(this);
        statusView.setOnRetryClickListener(view -> {
            // Retry does nothing without a category. Otherwise it restarts from page 1 behind the
            // loading view.
            if (categoryItem == null) return;
            page = 1;
            statusView.showLoading();
            getP().requestProductList(categoryItem.getId(), page);
        });

        // Pull-to-refresh resets to page 1, so getProductListSucceed replaces the list rather than
        // appending to it.
        refreshLayout.setOnRefreshListener(() -> {
            page = 1;
            getP().requestProductList(categoryItem.getId(), page);
        });
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void OnEvent(RefreshActionEntity actionEntity) {
        // Only the cache-refresh action is handled: rows re-read the cached cart. This is skipped
        // while the list is empty, since no rows would show it.
        if (actionEntity.getActionType() == Constant.REFRESH_ACTION_CACHE) {
            if (goodsAdapter == null || goodsAdapter.getItemCount() == 0) return;
            Map<String, Map<String, OrderGoodsEntity>> cartResponse = getP().getCacheCart();
            goodsAdapter.setCartMap(cartResponse);
        }
    }

    @Override
    public void onLazyLoad() {
        // Both guards hold only after initData has run. The cart and the product page are
        // requested together, and page is still 1 on the first load.
        if (goodsAdapter != null && categoryItem != null) {
            statusView.showLoading();
            getP().requestUpgradeCartList();
            getP().requestProductList(categoryItem.getId(), page);
        }
    }

    /**
     * 升级购物车列表成功
     */
    public void getUpgradeCartListSucceed(Map<String, Map<String, OrderGoodsEntity>> cartMap) {
        // Applies the cart to the rows and mirrors it to the host when that host is
        // ShoppingUpgradeActivity, so the activity holds the same cart.
        goodsAdapter.setCartMap(cartMap);

        if (getActivity() instanceof ShoppingUpgradeActivity) {
            ((ShoppingUpgradeActivity) getActivity()).saveTaskCart(cartMap);
        }
    }

    /**
     * 刷新购物车
     */
    public void refreshShoppingCart(int requestCode) {
        if (isDetached()) return;
        if (goodsAdapter == null) return;
        // A code of 0 clears cart state from the rows. Any other code reloads the cached cart.
        if (requestCode == 0) {
            goodsAdapter.setCartMap(null);
        } else {
            Map<String, Map<String, OrderGoodsEntity>> cartMap = getP().getCacheCart();
            goodsAdapter.setCartMap(cartMap);
        }
    }

    /**
     * 获取商品列表成功, 状态布局
     */
    public void getProductListSucceed(List<GoodsEntity> goodsList) {
        // The refresh spinner stops whether or not any goods came back.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }

        if (goodsList == null || goodsList.isEmpty()) {
            // Empty result: on page 1 the empty view is shown; on later pages the load-more module
            // is marked finished. For example, page 3 returning an empty list ends paging with two
            // pages shown.
            if (page == 1) {
                statusView.showEmpty();
            } else {
                goodsAdapter.getLoadMoreModule().loadMoreEnd();
            }
        } else {
            // Page 1 shows the content view and replaces the data. A later page closes the loading
            // footer and appends.
            if (page == 1) {
                statusView.showContent();
                goodsAdapter.setNewInstance(goodsList);
            } else {
                goodsAdapter.getLoadMoreModule().loadMoreComplete();
                goodsAdapter.addData(goodsList);
            }
        }
    }

    /**
     * 修改物品数量成功
     */
    public void modifyGoodsNumberSucceed(Map<String, Map<String, OrderGoodsEntity>> cartMap) {
        // Same cart handling as getUpgradeCartListSucceed, but skipped when the adapter does not
        // exist yet.
        if (goodsAdapter == null) return;
        goodsAdapter.setCartMap(cartMap);

        // 刷新商品购物车
        if (getActivity() instanceof ShoppingUpgradeActivity) {
            ((ShoppingUpgradeActivity) getActivity()).saveTaskCart(cartMap);
        }
    }

    /**
     * 接口失败, 状态布局
     */
    public void showErrorView(String error) {
        // Returns when the adapter or refresh layout is not set.
        if (goodsAdapter == null || refreshLayout == null) return;

        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }

        // A failed load-more steps the page back so the same page is asked for again.
        if (page > 1 && goodsAdapter.getLoadMoreModule().isLoading()) {
            // Example: a request for page 3 fails, page goes back to 2, and the next load-more
            // raises it to 3 again.
            page--;
            goodsAdapter.getLoadMoreModule().loadMoreFail();
        }

        // The full-screen error view is used only when nothing is shown yet. Otherwise the list
        // stays and the message appears as a toast.
        if (page == 1 && goodsAdapter.getItemCount() == 0) {
            statusView.showError();
        } else {
            ToastUtils.showShortToast(error);
        }
    }

    @Override
    public void onLoadMore() {
        // Raised before the request; showErrorView undoes this when the load-more fails.
        page++;
        getP().requestProductList(categoryItem.getId(), page);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignores positions outside the current data.
        if (goodsAdapter == null || position >= goodsAdapter.getItemCount()) return;
        GoodsEntity goodsItem = goodsAdapter.getItem(position);

        // The detail request is sent only when isFastClick() returns true.
        if (FastClickHelper.isFastClick()) {
            getP().requestUserProductsDetail(getActivity(), goodsItem.getId());
        }
    }

    /**
     * 底部弹出-选择规格
     */
    public void showSelectDialog(GoodsDetailsEntity goodsDetailsResponse, UserProfileEntity userProfileBean) {
        // The user level the presenter works out from the profile goes to the dialog together with
        // the goods details.
        String userLevel = getP().getUserLevel(userProfileBean);
        SelectSkuDialog selectSkuDialog = new SelectSkuDialog(getActivity(), 0, true);
        selectSkuDialog.setData(goodsDetailsResponse, userLevel);
        selectSkuDialog.show();

        // Only onAdded does anything; the other four callbacks are empty.
        selectSkuDialog.setOnSkuSelectListener(new SelectSkuDialog.OnSkuSelectListener() {
            @Override
            public void onAdded(GoodsSkuEntity storageGoodsSkuBean, int buyCount) {
                if (goodsAdapter == null || goodsDetailsResponse == null) return;
                try {
                    // The dialog is closed first. The cached cart is then updated with the chosen
                    // SKU and count, and the goods and SKU ids are saved. Any exception is printed
                    // and swallowed, so a failed add leaves the dialog closed without crashing.
                    selectSkuDialog.dismiss();
                    // 修改购物车, 购买数量
                    getP().modifyGoodsNumber(getP().getCacheCart(), goodsDetailsResponse, storageGoodsSkuBean, "",
                            buyCount);

                    getP().requestSaveUpgradeCartList(goodsDetailsResponse.getId(), storageGoodsSkuBean.getId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSkuSelected(GoodsSkuEntity storageGoodsSkuBean) {

            }

            @Override
            public void onItemClick(GoodsSkuEntity storageGoodsSkuBean) {

            }

            @Override
            public void onBuy(GoodsSkuEntity storageGoodsSkuBean, int buyCount) {

            }

            @Override
            public void onDismiss(GoodsSkuEntity storageGoodsSkuBean) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_storage_goods;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops bus delivery to this fragment once its views are gone.
        RxBus.get().unregister(this);
    }

}
