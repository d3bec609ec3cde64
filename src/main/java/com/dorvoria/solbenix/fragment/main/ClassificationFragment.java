/*
 * Hosts the category screen: a category list beside a pager holding one CategoryItemFragment per
 * category. initData sets up the views, asks the presenter for categories and registers on RxBus;
 * the answer arrives in getCategorySucceed or showErrorView. Pull to refresh, retry and a login
 * refresh event all request the categories again. Picking a category marks it selected through the
 * presenter and moves the pager to the same position, so list order and page order must match.
 */
package com.dorvoria.solbenix.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.dorvoria.baselibs.adapter.FragmentPagerV1Adapter;
import com.dorvoria.baselibs.base.XFragment;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.bus.annotation.Subscribe;
import com.dorvoria.baselibs.bus.thread.EventThread;
import com.dorvoria.baselibs.entity.RefreshActionEntity;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.baselibs.widget.CustomViewPager;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.search.AllSearchActivity;
import com.dorvoria.solbenix.adapter.GoodsCategoryAdapter;
import com.dorvoria.solbenix.entity.ClassIfiResponse;
import com.dorvoria.solbenix.presenter.classifi.ClassificationPresenter;

import java.util.ArrayList;
import java.util.List;

public class ClassificationFragment extends XFragment<ClassificationPresenter> implements
        OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rv_category)
    RecyclerView rvCategory;
    @BindView(R.id.statusView)
    MultipleStatusView statusView;
    @BindView(R.id.viewPager)
    CustomViewPager viewPager;

    /**
     * 菜单
     */
    private GoodsCategoryAdapter categoryAdapter;
    /**
     * 子 Fragment
     */
    private List<Fragment> fragmentList;
    private FragmentPagerV1Adapter viewPagerAdapter;

    @Override
    public ClassificationPresenter newP() {
        return new ClassificationPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_classification;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();

        statusView.showLoading();
        getP().requestProductCategories();

        // Registration follows the first request; the matching unregister is in onDestroyView.
        RxBus.get().register(this);
    }

    @Override
    public void initImmersionBar() {
            // Also re-applied from onHiddenChanged each time the fragment is shown again.
            ImmersionBar.with(this)
                    .statusBarView(R.id.view_classification_top)
                    .statusBarDarkFont(true)
                    .navigationBarColor(R.color.transparent)
                    .addTag("classification_status_bar")
                    .init();
    }

    private void initView() {
        viewPager.setNoScroll(false);
        rvCategory.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
        categoryAdapter = new GoodsCategoryAdapter(null);
        rvCategory.setAdapter(categoryAdapter);

        categoryAdapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        statusView.setOnRetryClickListener(view -> {
            statusView.showLoading();
            getP().requestProductCategories();
        });
    }

    public void getCategorySucceed(List<ClassIfiResponse> categoryList) {
        statusView.showContent();
        if(refreshLayout.isRefreshing()){
            refreshLayout.setRefreshing(false);
        }
        // The first category is marked selected before the list is shown, matching the pager's
        // setCurrentItem(0) below.
        getP().setSelectItem(categoryList, 0);
        categoryAdapter.setNewInstance(categoryList);

        // Every success rebuilds the fragment list and pager adapter, so a refresh replaces all
        // category pages with new instances.
        fragmentList = new ArrayList<>();

        for (ClassIfiResponse categoryEntity : categoryList) {
            CategoryItemFragment categoryItemFragment = CategoryItemFragment.getInstance(categoryEntity);
            fragmentList.add(categoryItemFragment);
        }

        viewPagerAdapter = new FragmentPagerV1Adapter(getChildFragmentManager(), fragmentList, null);
        viewPager.setAdapter(viewPagerAdapter);
        // The offscreen limit equals the number of categories, e.g. 6 categories keep all 6 pages
        // alive, so switching category does not recreate a page and lose its loaded list.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.setCurrentItem(0);
    }

    public void showErrorView() {
        // The spinner is stopped first so a failed pull to refresh ends its animation.
        if(refreshLayout.isRefreshing()){
            refreshLayout.setRefreshing(false);
        }

        if (statusView == null) {
            return;
        }

        statusView.showError();
    }

    @Override
    public void onRefresh() {
        // Skips the request once the fragment is detached from its activity.
        if (isDetached()) {
            return;
        }
        getP().requestProductCategories();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            return;
        }

        initImmersionBar();
    }
    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (categoryAdapter == null || position > categoryAdapter.getItemCount()) {
            return;
        }

        // The presenter updates the selection flags in the adapter's data; the redraw and page
        // switch are posted to the list's message queue so they run after the current click has
        // been handled.
        getP().setSelectItem(categoryAdapter.getData(), position);
        rvCategory.post(()->{
            categoryAdapter.notifyDataSetChanged();
            viewPager.setCurrentItem(position);
        });
    }

    @OnClick({R.id.ll_search})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_search: {
                Intent intent = new Intent(Utils.getContext(), AllSearchActivity.class);
                intent.putExtra("from", "search_normal");
                startActivity(intent);
            }
            break;
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void OnEvent(RefreshActionEntity refreshActionEntity) {
        // Only login refresh events reload the categories; the null check drops events that arrive
        // while the views are not bound.
        if (refreshActionEntity.getActionType() == Constant.REFRESH_ACTION_LOGIN) {
            if (rvCategory == null) {
                return;
            }
            onRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.get().unregister(this);
    }
}
