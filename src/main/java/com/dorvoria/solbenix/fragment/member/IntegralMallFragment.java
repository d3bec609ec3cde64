/*
 * Shows a paged two-column grid of exchange goods for one category id and opens a goods detail
 * page when an item is tapped. The category id comes in through the getInstance arguments, and
 * initData builds the list before onLazyLoad asks the presenter for page 1. Page results arrive in
 * getIntegralGoodsSucceed and failures in showErrorView. Both read the shared page counter to
 * decide whether to replace the list, append to it, or show a full-screen state. Tapping an item
 * first requests integral data, and getIntegralDataSucceed then starts GoodsDetailsActivity with
 * the goods id and the user's coin value.
 */
package com.dorvoria.solbenix.fragment.member;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.dorvoria.baselibs.base.XLazyFragment;
import com.dorvoria.baselibs.utils.DensityUtil;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.CustomLoadMoreView;
import com.dorvoria.baselibs.widget.GridSpaceItemDecoration;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.goods.GoodsDetailsActivity;
import com.dorvoria.solbenix.adapter.ExchangeGoodsAdapter;
import com.dorvoria.solbenix.entity.GoodsEntity;
import com.dorvoria.solbenix.entity.IntegralMallEntity;
import com.dorvoria.solbenix.presenter.member.IntegralMallChildPresenter;

import java.util.List;

/**
 * 积分商城数据列表Fragment
 */
public class IntegralMallFragment extends XLazyFragment<IntegralMallChildPresenter>
        implements OnLoadMoreListener, OnItemClickListener {

    @BindView(R.id.multiple_status_view)
    MultipleStatusView statusView;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;

    /**
     * Created in initView, so it stays null until initData has run; showErrorView checks for that.
     */
    private ExchangeGoodsAdapter goodsAdapter;

    private String categoryId;
    /**
     * One-based page counter shared by every request path. A value of 1 means a result replaces
     * the list, and any higher value means it appends.
     */
    private int page = 1;

    /**
     * The category id is stored under "id", the key initData reads back, so the fragment should be
     * created through this factory.
     */
    public static IntegralMallFragment getInstance(String id) {
        IntegralMallFragment fragment = new IntegralMallFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_integral_mall;
    }

    @Override
    public IntegralMallChildPresenter newP() {
        return new IntegralMallChildPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        categoryId = getArguments().getString("id");
        // Builds the adapter and listeners here so they exist before onLazyLoad or any result
        // method touches them.
        initView();
    }

    @Override
    public void onLazyLoad() {
        // A null or empty category id sends no request, and the status view is left as it was.
        if (StringUtils.isEmpty(categoryId)){
            return;
        }
        statusView.showLoading();
        getP().requestIntegralGoods(categoryId, page);
    }

    @Override
    public void onLoadMore() {
        // The counter is advanced before the request so the result handlers see the page being
        // loaded. If loading page 3 fails, showErrorView moves the counter back to 2, so the next
        // load-more asks for page 3 again.
        page++;
        getP().requestIntegralGoods(categoryId, page);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(Utils.getContext(), 2);
        rvGoods.setLayoutManager(gridLayoutManager);
        goodsAdapter = new ExchangeGoodsAdapter(null);
        rvGoods.setAdapter(goodsAdapter);
        // Adds the 10dp spacing decoration only when none is attached, so a second call cannot
        // stack the spacing.
        if (rvGoods.getItemDecorationCount() == 0) {
            int space = DensityUtil.dip2px(Utils.getContext(), 10);
            rvGoods.addItemDecoration(new GridSpaceItemDecoration(2, 0, space));
        }
        ((SimpleItemAnimator) rvGoods.getItemAnimator()).setSupportsChangeAnimations(false);

        //设置加载更多和商品item点击监听
        goodsAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // Auto load-more calls onLoadMore through the listener set on the next line when the list
        // nears its end.
        goodsAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView(true));
        goodsAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        goodsAdapter.setOnItemClickListener(this);
        // Retry starts over from page 1, so its result goes through the replace branch of
        // getIntegralGoodsSucceed.
        statusView.setOnRetryClickListener(view -> {
            page = 1;
            statusView.showLoading();
            getP().requestIntegralGoods(categoryId, page);
        });
    }

    /**
     * 获取积分商品列表成功
     */
    public void getIntegralGoodsSucceed(List<GoodsEntity> goodsList) {
        // A null or empty result on page 1 shows the empty state. On later pages it ends load-more
        // so no further pages are requested.
        if (goodsList == null || goodsList.isEmpty()) {
            if (page == 1) {
                statusView.showEmpty();
            } else {
                goodsAdapter.getLoadMoreModule().loadMoreEnd();
            }
        } else {
            if (page == 1) {
                statusView.showContent();
                goodsAdapter.setNewInstance(goodsList);
            } else {
                // Clears the loading footer before appending, so auto load-more can fire again for
                // the next page.
                goodsAdapter.getLoadMoreModule().loadMoreComplete();
                goodsAdapter.addData(goodsList);
            }
        }
    }

    /**
     * 获取积分数据成功，跳转商品详情
     */
    public void getIntegralDataSucceed(String goodsId, IntegralMallEntity entity) {
        // A null entity opens nothing.
        if (entity == null) {
            return;
        }
        Intent intent = new Intent(Utils.getContext(), GoodsDetailsActivity.class);
        // The "id" and "from" extras pass the goods id and the marker "from_integral" next to the
        // coin value taken from the entity's account part.
        intent.putExtra("id", goodsId);
        intent.putExtra("coin", entity.getUser_account_vo().getCoin());
        intent.putExtra("from", "from_integral");
        startActivity(intent);
    }

    /**
     * 设置接口返回错误的提示信息
     */
    public void showErrorView(String msg) {
        // Nothing can be updated before initView has created the adapter.
        if (goodsAdapter == null) {
            return;
        }
        // A failure during load-more rolls the page counter back and marks the footer as failed,
        // so the same page can be requested again.
        if (goodsAdapter.getLoadMoreModule().isLoading()) {
            page--;
            goodsAdapter.getLoadMoreModule().loadMoreFail();
        }
        // With no items shown, the full-screen error view with its retry is used. Otherwise the
        // items stay visible and only a toast reports the message.
        if (goodsAdapter.getItemCount() == 0) {
            statusView.showError();
        } else {
            ToastUtils.showShortToast(msg);
        }
    }

    /**
     * 商品条目点击事件
     */
    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (goodsAdapter != null){
            // Skips position -1 and anything past the adapter's current item count.
            if (position != -1 && position < goodsAdapter.getItemCount()){
                // Continues only when FastClickHelper.isFastClick() returns true.
                if (FastClickHelper.isFastClick()){
                    //跳转积分商品详情页面
                    GoodsEntity goodsEntity = goodsAdapter.getItem(position);
                    // Navigation waits for this request; getIntegralDataSucceed receives the same
                    // goods id back and starts the detail page.
                    getP().requestIntegralData(getActivity(), goodsEntity.getId());
                }
            }
        }
    }
}
