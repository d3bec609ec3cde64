/*
 * Shows a two-column, paged grid of goods for one coin section and opens a goods detail page for
 * the item the user taps. The section comes from the intent. Each request is built from it plus
 * the shared sortType and page fields. The sort buttons reset page to 1 and onLoadMore advances
 * it. getIntegralGoodsSucceed replaces the list on page 1 and appends on later pages, while
 * showErrorView rolls page back when a later page fails. A tap first asks the presenter for the
 * user's integral data, and getIntegralDataSucceed then starts GoodsDetailsActivity with it.
 */
package com.dorvoria.solbenix.activity.member;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.gyf.immersionbar.ImmersionBar;
import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.utils.DensityUtil;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.CustomLoadMoreView;
import com.dorvoria.baselibs.widget.GridSpaceItemDecoration;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.goods.GoodsDetailsActivity;
import com.dorvoria.solbenix.adapter.ExchangeGoodsAdapter;
import com.dorvoria.solbenix.entity.GoodsEntity;
import com.dorvoria.solbenix.entity.IntegralMallEntity;
import com.dorvoria.solbenix.presenter.member.ExchangeZonePresenter;

import java.util.List;
import java.util.Map;

/**
 * 兑换专区
 */
public class ExchangeZoneActivity extends XActivity<ExchangeZonePresenter>
        implements OnLoadMoreListener, OnItemClickListener {

    @BindView(R.id.title_bar)
    HeaderBarView titleBar;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.iv_sort)
    ImageView ivSort;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;

    private ExchangeGoodsAdapter goodsAdapter;
    /**
     * 币种类型
     */
    private int coinSection;
    private int sortType = 0;//0 最新，1/2 价格排序
    /**
     * 1-based; page 1 replaces the list, and any higher page appends to it.
     */
    private int page = 1;

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(titleBar)
                .statusBarDarkFont(true, 0.9f).navigationBarEnable(false).transparentNavigationBar().init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exchange_zone;
    }

    @Override
    public ExchangeZonePresenter newP() {
        return new ExchangeZonePresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Defaults to 1 when the intent has no "type"; the value sets the title and goes into
        // every request.
        coinSection = getIntent().getIntExtra("type", 1);
        initView();
        requestIntegralGoods();
    }

    //请求积分商品列表
    private void requestIntegralGoods() {
        Map<String, Object> paramsMap = getP().newParamsMap(coinSection, sortType, page);
        getP().requestIntegralGoods(paramsMap);
    }

    private void initView() {
        titleBar.setTitle(getP().getTitle(coinSection));

        tvNew.setSelected(true);
        tvNew.getPaint().setFakeBoldText(true);

        // The 2 here must match the span count given to GridSpaceItemDecoration below.
        GridLayoutManager layoutManager = new GridLayoutManager(Utils.getContext(), 2);
        rvGoods.setLayoutManager(layoutManager);
        goodsAdapter = new ExchangeGoodsAdapter(null);
        rvGoods.setAdapter(goodsAdapter);

        // 间隔
        if (rvGoods.getItemDecorationCount() == 0) {
            final int spaceVal = DensityUtil.dip2px(Utils.getContext(), 10);
            rvGoods.addItemDecoration(new GridSpaceItemDecoration(2, 0, spaceVal));
        }

        // 去掉局部刷新动画
        ((SimpleItemAnimator) rvGoods.getItemAnimator()).setSupportsChangeAnimations(false);

        // With auto load-more, onLoadMore fires as the footer comes into view.
        goodsAdapter.getLoadMoreModule().setAutoLoadMore(true);
        goodsAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView(true));
        goodsAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        goodsAdapter.setOnItemClickListener(this);
    }

    public void getIntegralGoodsSucceed(List<GoodsEntity> data) {
        if (data == null || data.isEmpty()) {
            // An empty first page clears the grid; an empty later page marks load-more as ended so
            // the footer stops requesting.
            if (page == 1) {
                goodsAdapter.setNewInstance(null);
            } else {
                goodsAdapter.getLoadMoreModule().loadMoreEnd();
            }
            return;
        }
        if (page == 1) {
            goodsAdapter.setNewInstance(data);
        } else {
            // Marks the running load as done before appending, so the next scroll can trigger
            // another page.
            goodsAdapter.getLoadMoreModule().loadMoreComplete();
            goodsAdapter.addData(data);
        }
    }

    public void getIntegralDataSucceed(String goodsId, IntegralMallEntity entity) {
        if (entity == null) {
            return;
        }
        Intent intent = new Intent(Utils.getContext(), GoodsDetailsActivity.class);
        intent.putExtra("id", goodsId);
        intent.putExtra("coin", entity.getUser_account_vo().getCoin());
        intent.putExtra("from", "from_integral");
        startActivity(intent);
    }

    /**
     * When the list is empty, the error shows as a failed footer. Otherwise it shows as a toast,
     * so the existing items stay, and a failed later page also marks the footer as failed.
     */
    public void showErrorView(String message) {
        if (goodsAdapter == null) {
            return;
        }
        if (goodsAdapter.getItemCount() == 0) {
            goodsAdapter.getLoadMoreModule().loadMoreFail();
        } else {
            // Rolls back the page that onLoadMore advanced, so the retry asks for the same page.
            // For example, if page 3 fails, page returns to 2 and the next load-more requests 3
            // again.
            if (page > 1 && goodsAdapter.getLoadMoreModule().isLoading()) {
                page -= 1;
                goodsAdapter.getLoadMoreModule().loadMoreFail();
            }
            ToastUtils.showShortToast(message);
        }
    }

    @OnClick({R.id.tv_new, R.id.ll_sort})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_new: {
                sortType = 0;
                page = 1;
                // The sort icon's drawable level follows sortType, so it can show the newest,
                // first price or second price state.
                ivSort.getDrawable().setLevel(sortType);
                tvNew.setSelected(true);
                tvNew.getPaint().setFakeBoldText(true);
                tvSort.setSelected(false);
                tvSort.getPaint().setFakeBoldText(false);

                requestIntegralGoods();
                break;
            }
            case R.id.ll_sort: {
                // Cycles 0 → 1 → 2 → 1 → 2; newest (0) is reached again only through tv_new.
                if (sortType == 2) {
                    sortType = 1;
                } else {
                    sortType += 1;
                }
                page = 1;
                ivSort.getDrawable().setLevel(sortType);
                tvNew.setSelected(false);
                tvNew.getPaint().setFakeBoldText(false);
                tvSort.setSelected(true);
                tvSort.getPaint().setFakeBoldText(true);

                requestIntegralGoods();
                break;
            }
        }
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request; showErrorView undoes this if the page fails.
        page += 1;
        requestIntegralGoods();
    }

    //item点击
    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Ignores clicks with no position or with a position past the end of the list.
        if (goodsAdapter == null || position == -1 || position >= goodsAdapter.getItemCount()) {
            return;
        }
        // Continues only when FastClickHelper.isFastClick() returns true.
        if (!FastClickHelper.isFastClick()) {
            return;
        }

        GoodsEntity entity = goodsAdapter.getItem(position);
        // Does not open the detail page here; getIntegralDataSucceed does that once the data
        // arrives, and uses this goods id.
        getP().requestIntegralData(this, entity.getId());
    }
}
