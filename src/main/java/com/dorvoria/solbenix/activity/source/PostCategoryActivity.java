/*
 * Shows one category's posts split by its second-level categories, as a horizontal title strip
 * above a pager with one CategoryFragment per entry. Intent extras supply the category id, name
 * and type, and requestData chooses the presenter call by type. responseCategory builds the title
 * list with a leading all entry and one page per entry. Title taps move the pager and pager swipes
 * move the strip selection, so both stay on the same index. A REFRESH_POST_SECOND event requests
 * the categories again, which rebuilds the strip and pages.
 */
package com.dorvoria.solbenix.activity.source;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorvoria.baselibs.adapter.FragmentPagerV1Adapter;
import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.bus.annotation.Subscribe;
import com.dorvoria.baselibs.bus.thread.EventThread;
import com.dorvoria.baselibs.entity.RefreshActionEntity;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.baselibs.widget.CustomViewPager;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.adapter.CategoryTitleAdapter;
import com.dorvoria.solbenix.entity.source.CategoryBean;
import com.dorvoria.solbenix.presenter.source.PostCategoryPresenter;

import java.util.ArrayList;
import java.util.List;

public class PostCategoryActivity extends XActivity<PostCategoryPresenter> implements HeaderBarView.onViewClick, OnItemClickListener {

    @BindView(R.id.hbv_head)
    HeaderBarView hbvHead;
    @BindView(R.id.rv_title)
    RecyclerView rvTitle;
    @BindView(R.id.view_pager)
    CustomViewPager viewPager;

    private int type;
    private int categoryId;
    private String name;
    private CategoryTitleAdapter titleAdapter;
    private ArrayList<Fragment> fragments;

    @Override
    public PostCategoryPresenter newP() {
        return new PostCategoryPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        RxBus.get().register(this);
        Intent intent = getIntent();
        categoryId = intent.getIntExtra("id", 0);
        name = intent.getStringExtra("name");
        // A missing type extra defaults to SOURCE_MY_SEND.
        type = intent.getIntExtra("type", Constant.SOURCE_MY_SEND);
        initView();
        requestData();
    }

    private void requestData() {
        // Uses the same three type constants as CategoryFragment; any other value sends no
        // request.
        switch (type) {
            case Constant.SOURCE_MY_SEND:
                getP().requestPublishedCategory(categoryId);
                break;
            case Constant.SOURCE_TIPPING:
                getP().requestRewardCategory(categoryId);
                break;
            case Constant.SOURCE_POSTER:
                getP().requestMineCategory(categoryId);
                break;
        }
    }

    private void initView() {
        hbvHead.setOnViewClick(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTitle.setLayoutManager(layoutManager);
        titleAdapter = new CategoryTitleAdapter(null);
        rvTitle.setAdapter(titleAdapter);
        titleAdapter.setOnItemClickListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the strip's selected entry in step with swipes.
                titleAdapter.setNoSelect(position);
            }
        });

    }

    public void showErrorView(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_post_category;
    }

    @Override
    public void leftClick(View view) {
        finish();
    }

    @Override
    public void rightLeftClick(View view) {

    }

    @Override
    public void rightClick(View view) {

    }

    /**
     * With no data or no sub-category list, the title is just the name and the strip is emptied,
     * while the pager is left as it was.
     */
    public void responseCategory(CategoryBean data) {
        if (data == null || data.getPost_category_vos() == null) {
            //无二级分类
            hbvHead.setTitle(name);
            titleAdapter.setNewInstance(null);
            return;
        }
        List<CategoryBean.PostCategoryVosDTO> list = new ArrayList<>();
        // The leading entry is built locally, and its id is passed as second_id to the first page.
        CategoryBean.PostCategoryVosDTO allDTO = new CategoryBean.PostCategoryVosDTO("全部", true);
        list.add(allDTO);
        list.addAll(data.getPost_category_vos());
        titleAdapter.setNewInstance(list);
        // Example: name "Art" with count 12 gives "Art（12）", using full-width parentheses.
        hbvHead.setTitle(name + "（" + data.getCount() + "）");

        viewPager.setNoScroll(false);
        fragments = new ArrayList<>();
        // One fragment per list entry makes pager position i match strip position i; each response
        // replaces both the fragment list and the adapter.
        for (int i = 0; i < list.size(); i++) {
            fragments.add(new CategoryFragment(type, categoryId, list.get(i).getId()));
        }
        FragmentPagerV1Adapter adapter = new FragmentPagerV1Adapter(getSupportFragmentManager(), fragments, null);
        viewPager.setAdapter(adapter);
        // A limit equal to the page count keeps every page alive once it is created.
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // When the page actually changes, onPageSelected repeats the same selection.
        titleAdapter.setNoSelect(position);
        viewPager.setCurrentItem(position);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void OnEvent(RefreshActionEntity action) {
        // Only REFRESH_POST_SECOND triggers a reload; other actions are ignored.
        switch (action.getActionType()) {
            case Constant.REFRESH_POST_SECOND:
                requestData();
                break;
        }
    }
}
