/*
 * Shows one category's goods as a paged, lazily loaded list inside a status view. The fragment is
 * built through getInstance with a serialized category, initData reads it back and wires the
 * adapter, and onLazyLoad sends the first page request through the presenter. Results come back
 * through getGoodsListSucceed or showErrorView, which share the page counter with onLoadMore.
 * Tapping an item's cart button requests its details, getGoodsDetailsSucceed checks the cached
 * user and level limit, showSelectDialog lets the user pick a SKU, and addCartSucceed confirms the
 * add and posts a cart refresh on RxBus.
 */
package com.dorvoria.solbenix.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.dorvoria.baselibs.base.XLazyFragment;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.dialog.SelectSkuDialog;
import com.dorvoria.baselibs.entity.BasicUserEntity;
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
import com.dorvoria.solbenix.activity.goods.GoodsDetailsActivity;
import com.dorvoria.solbenix.activity.login_regist.LoginCodePassActivity;
import com.dorvoria.solbenix.adapter.HomeCategoryGoodsAdapter;
import com.dorvoria.solbenix.entity.ClassIfiResponse;
import com.dorvoria.solbenix.entity.GoodsEntity;
import com.dorvoria.solbenix.presenter.classifi.CategoryItemPresenter;
import com.dorvoria.solbenix.utils.TCAgentHelper;

import java.util.List;

public class CategoryItemFragment extends XLazyFragment<CategoryItemPresenter> implements OnItemChildClickListener
        , OnLoadMoreListener {

    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.statusView)
    MultipleStatusView statusView;

    private HomeCategoryGoodsAdapter goodsAdapter;

    private ClassIfiResponse categoryEntity;

    /**
     * Page currently requested or last loaded; reset to 1 for first loads and retries, raised by
     * onLoadMore and lowered again when a load-more request fails.
     */
    private int page = 1;

    /**
     * Stores the category under the "data" key so initData can read it back when the fragment is
     * created or restored.
     */
    public static CategoryItemFragment getInstance(ClassIfiResponse categoryEntity) {
        CategoryItemFragment fragment = new CategoryItemFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", categoryEntity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public CategoryItemPresenter newP() {
        return new CategoryItemPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_category_item;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getArguments() == null) {
            return;
        }
        // Left null when the arguments lack this key; onLazyLoad then skips loading.
        categoryEntity = (ClassIfiResponse) getArguments().getSerializable("data");

        // initView runs only when arguments exist, so without them goodsAdapter stays null and
        // showErrorView and onItemChildClick return early.
        initView();
    }

    private void initView() {
        rvGoods.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
        // Starts with no data; the first page arrives through setNewInstance in
        // getGoodsListSucceed.
        goodsAdapter = new HomeCategoryGoodsAdapter(null);
        rvGoods.setAdapter(goodsAdapter);

        goodsAdapter.addChildClickViewIds(R.id.iv_join_gouwuche, R.id.cl_goodsView);
        goodsAdapter.setOnItemChildClickListener(this);
        goodsAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // With auto load more on, scrolling to the end of the list calls onLoadMore.
        goodsAdapter.getLoadMoreModule().setAutoLoadMore(true);
        goodsAdapter.getLoadMoreModule().setOnLoadMoreListener(this);

        // Retry restarts from page 1, so a failed first load is requested again in full.
        statusView.setOnRetryClickListener(view -> {
            page = 1;
            statusView.showLoading();
            getP().requestGoodsList(categoryEntity, page);
        });
    }

    @Override
    public void onLazyLoad() {
        // Without a category no request is sent and no loading state is shown.
        if (categoryEntity == null) return;

        page = 1;
        statusView.showLoading();
        getP().requestGoodsList(categoryEntity, page);
    }

    public void getGoodsListSucceed(List<GoodsEntity> goodsList) {
        // An empty result on page 1 means the category has no goods, so the empty view is shown;
        // on a later page it means the list is exhausted, so load more is closed instead.
        if (goodsList == null || goodsList.isEmpty()) {
            if (page == 1) {
                statusView.showEmpty();
            } else {
                goodsAdapter.getLoadMoreModule().loadMoreEnd();
            }
            return;
        }

        // Page 1 replaces the adapter's data; later pages append, e.g. page 2 adds its items after
        // those of page 1 and marks the load-more step complete.
        if (page == 1) {
            statusView.showContent();
            goodsAdapter.setNewInstance(goodsList);
        } else {
            goodsAdapter.getLoadMoreModule().loadMoreComplete();
            goodsAdapter.addData(goodsList);
        }
    }

    public void showErrorView(String errMsg) {
        if (statusView == null || goodsAdapter == null) {
            return;
        }

        // With no items yet the full error view is shown; otherwise only a failing load more is
        // rolled back. Example: page is 2 during load more, the request fails, page drops back to
        // 1, and the next onLoadMore asks for page 2 again.
        if (goodsAdapter.getItemCount() == 0) {
            statusView.showError();
        } else {
            if (goodsAdapter.getLoadMoreModule().isLoading()) {
                page--;
                goodsAdapter.getLoadMoreModule().loadMoreFail();
            }
        }
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request so getGoodsListSucceed sees the number of the page
        // just fetched.
        page++;
        getP().requestGoodsList(categoryEntity, page);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignores positions outside the adapter's current items.
        if(goodsAdapter == null || position >= goodsAdapter.getItemCount()){
            return;
        }

        GoodsEntity goodsEntity = goodsAdapter.getItem(position);

        switch (view.getId()) {
            case R.id.iv_join_gouwuche: {
                // Both actions go ahead only when FastClickHelper.isFastClick() returns true.
                if (FastClickHelper.isFastClick()) {
                    // The details answer comes back through getGoodsDetailsSucceed, which may open
                    // the SKU dialog.
                    getP().requestCommodityDetails(getActivity(), goodsEntity.getId());
                }
            }
            break;
            case R.id.cl_goodsView: {
                if(FastClickHelper.isFastClick()){
                    Intent intent = new Intent(Utils.getContext(), GoodsDetailsActivity.class);
                    intent.putExtra("id", goodsEntity.getId());
                    startActivity(intent);
                }
            }
            break;
        }
    }
    public void showSelectDialog(GoodsDetailsEntity goodsDetailsInfo, UserProfileEntity userProfileEntity) {
        // The level id from the presenter is passed to the dialog together with the product
        // details.
        String levelId = getP().getUserLevel(userProfileEntity);
        final SelectSkuDialog selectSkuDialog = new SelectSkuDialog(getActivity(), 0);
        selectSkuDialog.setIgnoreToast(true);
        selectSkuDialog.setData(goodsDetailsInfo, levelId);
        selectSkuDialog.show();
        // Only onAdded acts: it closes the dialog and asks the presenter to add the chosen SKU id
        // and quantity to the cart, whose success reaches addCartSucceed.
        selectSkuDialog.setOnSkuSelectListener(new SelectSkuDialog.OnSkuSelectListener() {
            @Override
            public void onItemClick(GoodsSkuEntity skus) {

            }

            @Override
            public void onAdded(GoodsSkuEntity skus, int num) {
                selectSkuDialog.dismiss();
                getP().requestAddCart(getActivity(), skus.getId(), num);
            }

            @Override
            public void onBuy(GoodsSkuEntity skus, int num) {

            }

            @Override
            public void onSkuSelected(GoodsSkuEntity currentSku) {

            }

            @Override
            public void onDismiss(GoodsSkuEntity currentSku) {

            }
        });
    }
    public void getGoodsDetailsSucceed(GoodsDetailsEntity result) {
        // Without a cached user the login screen opens instead of the dialog; a user without
        // top-level info is ignored silently.
        UserProfileEntity userProfileEntity = CacheHelper.getInstance().getUser();
        if (userProfileEntity == null) {
            startActivity(new Intent(Utils.getContext(), LoginCodePassActivity.class));
        } else {
            BasicUserEntity loginEntity = userProfileEntity.getUser_top();
            if (loginEntity == null) {
                return;
            }
            // When the presenter reports that the product's limit level excludes the user's level,
            // a long toast is shown and the dialog is not opened.
            if (getP().isLimit(result.getLimit_level(), loginEntity.getLevel())) {
                ToastUtils.showLongToast("您的会员类型不符合购买要求");
                return;
            }
            showSelectDialog(result, userProfileEntity);
        }
    }
    public void addCartSucceed() {
        try {
            ToastUtils.showAddCartToast(Utils.getContext());
            // The refresh event lets RxBus subscribers watching Constant.REFRESH_ACTION_CART
            // reload; any exception from the toast, the event or the statistics call is caught and
            // printed so it does not escape.
            RxBus.get().post(new RefreshActionEntity(Constant.REFRESH_ACTION_CART));
            //  统一购物车加入点击统计
            TCAgentHelper.getInstance().onClickAddCart("ClassPage");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
