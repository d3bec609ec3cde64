/*
 * Lets the user pick goods for a live session across product categories and returns the picks to
 * the caller. Categories from the presenter fill a left-hand list and a pager with one
 * SelectLiveGoodsFragment each, and tapping a category switches the pager page. The running
 * selection starts from the intent extra "data" and lives in the public selectList, and
 * refreshGoodsCount keeps the count label in step with it. Confirm returns the list with RESULT_OK
 * under "data". Search and the selected-goods dialog can also change the list, and afterwards the
 * pages are told to refresh.
 */
package com.solbenix.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.solbenix.live.R;
import com.solbenix.live.R2;
import com.solbenix.live.entity.ClassIfiResponse;
import com.solbenix.live.entity.LiveGoodsEntity;
import com.solbenix.live.prester.SelectLiveGoodsPresenter;
import com.solbenix.live.ui.adapter.GoodsCategoryAdapter;
import com.solbenix.live.ui.dialog.LiveGoodsAlertDialog;
import com.solbenix.live.ui.fragment.SelectLiveGoodsFragment;
import com.dorvoria.baselibs.adapter.FragmentPagerV1Adapter;
import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.ParseUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.CustomViewPager;
import com.dorvoria.baselibs.widget.MultipleStatusView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectLiveGoodsActivity extends XActivity<SelectLiveGoodsPresenter>
        implements OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R2.id.status_view)
    MultipleStatusView statusView;
    @BindView(R2.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R2.id.rv_category)
    RecyclerView rvCategory;
    @BindView(R2.id.viewPager)
    CustomViewPager viewPager;
    @BindView(R2.id.tv_numTotal)
    TextView tvNumTotal;

    private GoodsCategoryAdapter categoryAdapter;
    /**
     * Pages in category order, rebuilt on every successful category load; null until the first
     * one.
     */
    private List<Fragment> fragmentList;
    /**
     * The current selection. onActivityResult swaps in the returned list object rather than
     * copying entries into this one.
     */
    public List<LiveGoodsEntity> selectList = new ArrayList<>();

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(R.id.toolBar)
                .statusBarDarkFont(true, 0.9f).navigationBarEnable(false)
                .transparentNavigationBar().init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_goods;
    }

    @Override
    public SelectLiveGoodsPresenter newP() {
        return new SelectLiveGoodsPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Null when the extra is absent, and initView then starts with an empty selection.
        List<LiveGoodsEntity> data = (List<LiveGoodsEntity>) getIntent().getSerializableExtra("data");
        initView(data);
        addListener();

        statusView.showLoading();
        getP().requestProductCategories();
    }

    private void addListener() {
        categoryAdapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        statusView.setOnRetryClickListener(view -> {
            statusView.showLoading();
            getP().requestProductCategories();
        });
    }

    private void initView(List<LiveGoodsEntity> liveGoodsList) {
        // selectList is filled by copying entries, not by keeping the intent's list object.
        if (liveGoodsList != null) {
            selectList.clear();
            selectList.addAll(liveGoodsList);
            refreshGoodsCount();
        }
        viewPager.setNoScroll(false);
        rvCategory.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
        categoryAdapter = new GoodsCategoryAdapter(null);
        rvCategory.setAdapter(categoryAdapter);
    }

    public void getCategorySucceed(List<ClassIfiResponse> list) {
        statusView.showContent();
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // The first category is marked selected before the adapter gets the list, so the highlight
        // matches pager page 0.
        getP().setSelectItem(list, 0);
        categoryAdapter.setNewInstance(list);
        fragmentList = new ArrayList<>();
        // One fragment per category, in adapter order, so adapter position n maps to pager page n.
        for (ClassIfiResponse response : list) {
            SelectLiveGoodsFragment fragment = SelectLiveGoodsFragment.getInstance(response);
            fragmentList.add(fragment);
        }
        FragmentPagerV1Adapter adapter = new FragmentPagerV1Adapter(getSupportFragmentManager(), fragmentList, null);
        viewPager.setAdapter(adapter);
        // The offscreen limit equals the category count, which keeps every page alive for the
        // loops in showLiveGoodsDialog and notifyAllDataSetChanged; for example, 6 categories keep
        // all 6 pages.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.setCurrentItem(0);
    }

    public void showErrorView() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // statusView is null-checked, so an error reported after the views are cleared does
        // nothing further.
        if (statusView == null) return;
        statusView.showError();
    }

    @Override
    public void onRefresh() {
        // A refresh is ignored once the activity is finishing or destroyed.
        if (!isFinishing() && !isDestroyed()) {
            getP().requestProductCategories();
        }
    }

    @OnClick({R2.id.iv_back, R2.id.ll_search, R2.id.ctv_toView, R2.id.ctv_confirm})
    public void OnClick(View v) {
        // The click is handled only when isFastClick() returns true, and the branches below
        // dispatch by view id.
        if (!FastClickHelper.isFastClick()) return;
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.ll_search) {
            //搜索
            ARouter.getInstance().build("/activity/AllSearchActivity")
                    .withString("from", "search_live_goods")
                    .withSerializable("data", ParseUtils.toJson(selectList))
                    .navigation(this, 1);
        } else if (v.getId() == R.id.ctv_toView) {
            //已选择
            showLiveGoodsDialog(selectList);
        } else if (v.getId() == R.id.ctv_confirm) {
            //确定
            Intent intent = new Intent();
            // The list itself is put as the result extra under "data". The search screen instead
            // gets it as JSON with request code 1, and its RESULT_OK answer replaces selectList in
            // onActivityResult.
            intent.putExtra("data", (Serializable) selectList);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        //商品分类
        if (categoryAdapter == null) return;
        if (position > categoryAdapter.getItemCount()) return;
        List<ClassIfiResponse> data = categoryAdapter.getData();
        // The presenter moves the selected mark to the tapped category; the redraw and page switch
        // are posted so they run after click dispatch finishes.
        getP().setSelectItem(data, position);
        rvCategory.post(() -> {
            categoryAdapter.notifyDataSetChanged();
            viewPager.setCurrentItem(position);
        });
    }

    private void refreshGoodsCount() {
        if (selectList == null || tvNumTotal == null) return;
        int size = selectList.size();
        tvNumTotal.setText("已选择（" + size + "）");
    }

    /**
     * 选中商品或取消选择
     */
    public void switchSelectGoods(LiveGoodsEntity entity) {
        if (entity == null) return;
        // getPosition returns -1 when the entity is not in selectList, which makes this a toggle:
        // a match at index 2 is removed, and no match appends the entity.
        int position = getP().getPosition(selectList, entity);
        if (position != -1) {
            //已选中，作取消选择
            selectList.remove(position);
        } else {
            selectList.add(entity);
        }
        refreshGoodsCount();
    }

    /**
     * 显示已选择商品弹框
     */
    private void showLiveGoodsDialog(List<LiveGoodsEntity> selectList) {
        // The dialog is given the same list object that selectList holds.
        LiveGoodsAlertDialog dialog = new LiveGoodsAlertDialog(this, selectList);
        dialog.show();
        dialog.setOnItemDeleteListener(position -> {
            // The entity is read by position before anything is removed, so the index refers to
            // the list the dialog showed. Every page is told at once to drop its mark, while the
            // removal from selectList and the count update wait 200 ms.
            LiveGoodsEntity entity = this.selectList.get(position);
            if (fragmentList != null)
            for (Fragment fragment : fragmentList) {
                if (fragment instanceof SelectLiveGoodsFragment) {
                    ((SelectLiveGoodsFragment) fragment).cancelSelect(entity);
                }
            }
            tvNumTotal.postDelayed(() -> {
                this.selectList.remove(entity);
                refreshGoodsCount();
            }, 200);
        });
    }

    /**
     * 刷新所有子列表
     */
    public void notifyAllDataSetChanged() {
        // There is nothing to refresh before the pager exists or categories have loaded.
        if (viewPager == null) return;
        if (fragmentList == null || fragmentList.isEmpty()) return;
        // Posted to the pager, so the count and every page refresh on a later UI pass; the cast
        // holds because getCategorySucceed fills fragmentList only with SelectLiveGoodsFragment.
        viewPager.post(() -> {
            refreshGoodsCount();
            for (int i = 0; i < fragmentList.size(); i++) {
                ((SelectLiveGoodsFragment) fragmentList.get(i)).refreshSelect();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is acted on, for any request code; the returned list replaces selectList
        // and all pages redraw their marks.
        if (resultCode != RESULT_OK) return;
        selectList = (List<LiveGoodsEntity>) data.getSerializableExtra("data");
        notifyAllDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        selectList.clear();
        super.onDestroy();
    }
}
