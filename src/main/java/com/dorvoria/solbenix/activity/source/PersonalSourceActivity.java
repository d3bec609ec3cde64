/*
 * Shows the current user's source profile, with header counters, avatar and level above four tabs.
 * The first three tabs are SourceFragment lists for published, tipping and poster items, and the
 * fourth is an AuditFragment. initData registers on RxBus, builds the tabs, asks the presenter for
 * the user data and listens for app bar collapse. The presenter answers with responsePostUser or
 * showErrorView. The stored bean is shared with the app bar listener, and a REFRESH_SOURCE_MINE
 * event switches to the fourth tab.
 */
package com.dorvoria.solbenix.activity.source;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.dorvoria.baselibs.adapter.FragmentPagerV1Adapter;
import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.bus.annotation.Subscribe;
import com.dorvoria.baselibs.bus.thread.EventThread;
import com.dorvoria.baselibs.entity.PersonalSourceBean;
import com.dorvoria.baselibs.entity.RefreshActionEntity;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.KLog;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.baselibs.widget.CustomTabLayout;
import com.dorvoria.baselibs.widget.CustomViewPager;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.presenter.source.PersonalSourcePresenter;
import com.dorvoria.solbenix.view.AppBarStateChangeListener;

import java.util.ArrayList;

public class PersonalSourceActivity extends XActivity<PersonalSourcePresenter> implements HeaderBarView.onViewClick {

    @BindView(R.id.hbv_head)
    HeaderBarView hbvHead;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.tab_layout)
    CustomTabLayout tabLayout;
    @BindView(R.id.view_pager)
    CustomViewPager viewPager;
    @BindView(R.id.statusView)
    MultipleStatusView statusView;
    @BindView(R.id.img_heard)
    ImageView imgHeard;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.img_level)
    ImageView imgLevel;
    @BindView(R.id.tv_my_m)
    TextView tvMyM;
    @BindView(R.id.tv_all_m)
    TextView tvAllM;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.tv_down)
    TextView tvDown;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;

    /**
     * Paired with fragments by position in the pager adapter, so the order here must match the
     * order in initTabLayout.
     */
    private String titles[] = {"我的发布", "我的打赏", "我的海报", "审核进度"};
    private ArrayList<Fragment> fragments;
    /**
     * Stays null until responsePostUser runs; the collapse listener checks it before reading the
     * nickname.
     */
    private PersonalSourceBean bean;

    @Override
    public PersonalSourcePresenter newP() {
        return new PersonalSourcePresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        RxBus.get().register(this);
        initView();
        initTabLayout();
        requestData();
        initListener();
    }

    private void initView() {
        hbvHead.setOnViewClick(this);
    }

    private void initTabLayout() {
        viewPager.setNoScroll(false);
        fragments = new ArrayList<>();
        fragments.add(new SourceFragment(Constant.SOURCE_MY_SEND));
        fragments.add(new SourceFragment(Constant.SOURCE_TIPPING));
        fragments.add(new SourceFragment(Constant.SOURCE_POSTER));
        fragments.add(new AuditFragment());
        FragmentPagerV1Adapter adapter = new FragmentPagerV1Adapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // A limit equal to titles.length, which is 4, keeps all four pages alive once created, so
        // switching tabs does not recreate their fragments' views.
        viewPager.setOffscreenPageLimit(titles.length);
    }

    private void requestData() {
        // The loading state remains until the presenter calls responsePostUser or showErrorView.
        statusView.showLoading();
        getP().requestPostUser();
    }

    private void initListener() {
        appBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                KLog.e(state);
                // The nickname appears as the title only when the bar is fully collapsed and the
                // bean has arrived; every other state clears the title.
                if (state == State.EXPANDED) {
                    //展开状态
                    hbvHead.setTitle("");
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    if (bean != null) hbvHead.setTitle(bean.getNickname());
                } else {
                    //中间状态
                    hbvHead.setTitle("");
                }
            }
        });
    }

    public void showErrorView(String msg) {
        statusView.showError();
        ToastUtils.showShortToast(msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_source;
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

    public void responsePostUser(PersonalSourceBean bean) {
        this.bean = bean;
        statusView.showContent();

        // Each count is turned into a string and passed through addComma for display.
        tvMyM.setText(StringUtils.addComma(String.valueOf(bean.getMana_quantity())));
        tvAllM.setText(StringUtils.addComma(String.valueOf(bean.getMana_receipt_quantity())));
        tvSend.setText(StringUtils.addComma(String.valueOf(bean.getPost_quantity())));
        tvDown.setText(StringUtils.addComma(String.valueOf(bean.getDownload_quantity())));
        tvName.setText(bean.getNickname());
        // Keeps the part after the first underscore, so "lv_3" gives "3" and then 3. Without an
        // underscore, indexOf returns -1, so the whole string is parsed; a non-numeric result
        // throws NumberFormatException.
        String substring = bean.getLevel().substring(bean.getLevel().indexOf("_") + 1);
        int i = Integer.valueOf(substring);
        // The parsed number is handed to the drawable through Drawable.setLevel, and the drawable
        // decides how to render it.
        imgLevel.getDrawable().setLevel(i);

        ImageLoaderV4.getInstance().displayImage(context, bean.getAvatar(), imgHeard);
        // The add entry is shown only when isPost_show is true.
        llAdd.setVisibility(bean.isPost_show() ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.ll_add)
    public void onViewClicked(View view) {
        // The click goes ahead only when isFastClick returns true.
        if (!FastClickHelper.isFastClick()) return;

        switch (view.getId()) {
            case R.id.ll_add:
                startActivity(new Intent(context, ReleaseSourceActivity.class));
                break;
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void OnEvent(RefreshActionEntity action) {
        // Events that arrive while the activity is finishing are ignored.
        if (isFinishing()) return;
        switch (action.getActionType()) {
            case Constant.REFRESH_SOURCE_MINE:
                if (tabLayout == null) return;
                // Index 3 is the AuditFragment, the fourth page added in initTabLayout.
                tabLayout.selectTab(tabLayout.getTabAt(3));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the registration in initData.
        RxBus.get().unregister(this);
    }
}
