/*
 * Shows the invitation home list: statistics, reports and poster backgrounds. On start it shows a
 * loading state and asks the presenter for data; getInvitationSucceed or getInvitationReportFail
 * then switches the status view to content or error and ends any swipe refresh. The same request
 * is sent again from swipe-to-refresh, the retry button, and any RxBus REFRESH_ACTION_SKIN event.
 * Child clicks on list rows open the full report list, a user archive, or a poster screen, using
 * the last statistics entity kept in a field.
 */
package com.dorvoria.skin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.bus.annotation.Subscribe;
import com.dorvoria.baselibs.bus.thread.EventThread;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.skin.R;
import com.dorvoria.skin.R2;
import com.dorvoria.skin.adapter.InvitationHomeAdapter;
import com.dorvoria.skin.bean.ActionEntity;
import com.dorvoria.skin.bean.InvitationPosterEntity;
import com.dorvoria.skin.bean.InvitationReportEntity;
import com.dorvoria.skin.bean.InvitationStatisticsEntity;
import com.dorvoria.skin.bean.ViewTypeEntity;
import com.dorvoria.skin.prester.SendInvitationPresenter;

import java.util.List;

/**
 * 发送邀请
 */

public class SendInvitationActivity extends XActivity<SendInvitationPresenter> implements OnItemChildClickListener {
    @BindView(R2.id.status_view)
    MultipleStatusView statusView;
    @BindView(R2.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;

    @BindView(R2.id.rv_invitation)
    RecyclerView rvInvitation;

    /**
     * Created once in initView; each successful load replaces both its statistics entity and its
     * row list.
     */
    private InvitationHomeAdapter homeAdapter;
    /**
     * Last successful payload; onItemChildClick indexes its report and background lists by click
     * position.
     */
    private InvitationStatisticsEntity statisticsEntity;

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_invitation;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initView must run before showLoading because it sets up the views and the adapter that
        // the callbacks use.
        initView();
        statusView.showLoading();
        getP().requestInvitationReport();
    }

    @Override
    public SendInvitationPresenter newP() {
        return new SendInvitationPresenter();
    }

    private void initView() {
        // A pull refresh leaves the current content visible; the spinner is stopped in whichever
        // result callback runs.
        swipeLayout.setOnRefreshListener(() -> getP().requestInvitationReport());

        rvInvitation.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
        // The click handler is given to the adapter here as well as through
        // setOnItemChildClickListener below, so clicks raised inside the adapter's own row views
        // reach the same method.
        homeAdapter = new InvitationHomeAdapter(null, SendInvitationActivity.this::onItemChildClick);
        rvInvitation.setAdapter(homeAdapter);

        // Only tv_viewMore is registered as a child click id on the outer adapter; the other ids
        // handled in onItemChildClick come through the listener passed to the constructor.
        homeAdapter.addChildClickViewIds(R.id.tv_viewMore);
        homeAdapter.setOnItemChildClickListener(SendInvitationActivity.this::onItemChildClick);

        statusView.setOnRetryClickListener(view -> {
            statusView.showLoading();
            getP().requestInvitationReport();
        });

        // Registration happens once in initView and is paired with unregister in onDestroy.
        RxBus.get().register(this);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void OnEvent(ActionEntity action) {
        // REFRESH_ACTION_SKIN is posted by SkinAnalyticalActivity after a successful analysis, so
        // a finished test reloads this list.
        if (action.getAction() == Constant.REFRESH_ACTION_SKIN) {
            getP().requestInvitationReport();
        }
    }

    public void getInvitationSucceed(List<ViewTypeEntity> viewTypeEntityList, InvitationStatisticsEntity data) {
        this.statisticsEntity = data;
        statusView.showContent();
        // The check skips turning refreshing off when the load did not come from a pull gesture.
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        // The entity is set before setNewInstance so rows bound during the list reset already read
        // the new data.
        homeAdapter.setDataEntity(data);
        homeAdapter.setNewInstance(viewTypeEntityList);
    }

    public void getInvitationReportFail() {
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        statusView.showError();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // -1 is the usual no-position value, and it would not index the lists below.
        if (position == -1){
            return;
        }

        if (view.getId() == R.id.tv_viewMore){
            startActivity(new Intent(Utils.getContext(), InvitationReportActivity.class));
        } else if (view.getId() == R.id.cl_itemReport){
            // position is used as an index into report_vos, so it has to be the item's place in
            // that list and not its row in the outer adapter.
            InvitationReportEntity reportVosBean = statisticsEntity.getReport_vos().get(position);
            Intent intent = new Intent(Utils.getContext(), UserArchivesActivity.class);
            intent.putExtra("id", reportVosBean.getSkin_test_candidate_id());
            // The report id is sent only when the state matches "booked", ignoring case, for
            // example "BOOKED"; for any other state the archive screen gets just the candidate id.
            if ("booked".equalsIgnoreCase(reportVosBean.getState())){
                intent.putExtra("report_id",reportVosBean.getId());
            }
            startActivity(intent);
        } else  if (view.getId() == R.id.iv_poster){
            // Here position indexes background_vos, and the invite URL travels with the poster
            // under the "from" key.
            InvitationPosterEntity backgroundVosBean = statisticsEntity.getBackground_vos().get(position);
            Intent intent = new Intent(Utils.getContext(), InvitationPosterActivity.class);
            intent.putExtra("data", backgroundVosBean);
            intent.putExtra("from", statisticsEntity.getInvite_url());
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }
}
