/*
 * Shows four review lists in a view pager, one AuditChildFragment per status: "in_review",
 * "created", "rejected" and "blocked", in that order. Four tab buttons pick the page and highlight
 * themselves. A REFRESH_SOURCE_MINE bus event jumps back to the first tab.
 */
package com.dorvoria.solbenix.activity.source;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvoria.baselibs.adapter.FragmentPagerV1Adapter;
import com.dorvoria.baselibs.base.XFragment;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.bus.annotation.Subscribe;
import com.dorvoria.baselibs.bus.thread.EventThread;
import com.dorvoria.baselibs.entity.RefreshActionEntity;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.baselibs.widget.CustomTextView;
import com.dorvoria.baselibs.widget.CustomViewPager;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.presenter.source.AuditPresenter;

import java.util.ArrayList;
import java.util.List;

public class AuditFragment extends XFragment<AuditPresenter> {
    @BindView(R.id.tv_audit_ing)
    CustomTextView tvAuditIng;
    @BindView(R.id.tv_audit_cancel)
    CustomTextView tvAuditCancel;
    @BindView(R.id.tv_audit_off)
    CustomTextView tvAuditOff;
    @BindView(R.id.tv_audit_dis)
    CustomTextView tvAuditDis;
    @BindView(R.id.view_pager)
    CustomViewPager viewPager;

    private List<Fragment> fragmentList;

    @Override
    public AuditPresenter newP() {
        return new AuditPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audit;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        RxBus.get().register(this);

        initView();
        addListener();
    }

    private void initView() {
        viewPager.setNoScroll(false);
        fragmentList = new ArrayList<>();
        //正在审核
        fragmentList.add(new AuditChildFragment("in_review"));
        //已取消
        fragmentList.add(new AuditChildFragment("created"));
        //已驳回
        fragmentList.add(new AuditChildFragment("rejected"));
        //已下架
        fragmentList.add(new AuditChildFragment("blocked"));
        FragmentPagerV1Adapter fragmentPagerV1Adapter = new FragmentPagerV1Adapter(getChildFragmentManager(), fragmentList, null);
        viewPager.setAdapter(fragmentPagerV1Adapter);
        // The limit equals the page count, so every child list is kept alive and keeps receiving
        // refresh events.
        viewPager.setOffscreenPageLimit(fragmentList.size());

    }


    private void addListener() {

    }

    /**
     * Tab to page: ing 0 ("in_review"), cancel 1 ("created"), off 3 ("blocked"), dis 2
     * ("rejected").
     */
    @OnClick({R.id.tv_audit_ing, R.id.tv_audit_cancel, R.id.tv_audit_off, R.id.tv_audit_dis})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_audit_ing:
                setNoSelect(tvAuditIng);
                viewPager.setCurrentItem(0);
                break;

            case R.id.tv_audit_cancel:
                setNoSelect(tvAuditCancel);
                viewPager.setCurrentItem(1);
                break;
            case R.id.tv_audit_off:
                setNoSelect(tvAuditOff);
                viewPager.setCurrentItem(3);

                break;
            case R.id.tv_audit_dis:
                setNoSelect(tvAuditDis);
                viewPager.setCurrentItem(2);

                break;
            default:
                break;
        }
    }

    /**
     * Resets all four tabs to the unselected colors, then highlights the given one, so exactly one
     * tab looks selected.
     */
    private void setNoSelect(CustomTextView tvCurrent) {
        tvAuditIng.setSolidColor(R.color.color_F5F5F5);
        tvAuditIng.setTextColor(getResources().getColor(R.color.color_0A0A0A));

        tvAuditCancel.setSolidColor(R.color.color_F5F5F5);
        tvAuditCancel.setTextColor(getResources().getColor(R.color.color_0A0A0A));

        tvAuditOff.setSolidColor(R.color.color_F5F5F5);
        tvAuditOff.setTextColor(getResources().getColor(R.color.color_0A0A0A));

        tvAuditDis.setSolidColor(R.color.color_F5F5F5);
        tvAuditDis.setTextColor(getResources().getColor(R.color.color_0A0A0A));


        tvCurrent.setSolidColor(R.color.color_0A0A0A);
        tvCurrent.setTextColor(getResources().getColor(R.color.white));

    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void OnEvent(RefreshActionEntity actionEntity) {
        if (isDetached()) return;

        switch (actionEntity.getActionType()) {
            case Constant.REFRESH_SOURCE_MINE:
                // Views can be null when no view is bound; the switch to the first tab is skipped
                // then.
                if (viewPager != null && tvAuditOff != null) {
                    setNoSelect(tvAuditIng);
                    viewPager.setCurrentItem(0);
                }

                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData.
        RxBus.get().unregister(this);
    }
}
