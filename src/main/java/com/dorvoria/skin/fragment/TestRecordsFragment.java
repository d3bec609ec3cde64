/*
 * Shows a pull-to-refresh list of test reports loaded through TestRecordsPresenter, either for one
 * state or for all reports, depending on the isInvite argument. initData reads the arguments,
 * builds the adapter and listeners, shows the loading view and sends the first request. The
 * presenter answers through getTestReportSucceed or getTestReportFail, which switch the status
 * view to content, empty or error. A swipe, a retry click and a REFRESH_ACTION_SKIN bus event all
 * resend the same request. Tapping a row opens UserArchivesActivity for that report's candidate.
 */
package com.dorvoria.skin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dorvoria.baselibs.base.XFragment;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.bus.annotation.Subscribe;
import com.dorvoria.baselibs.bus.thread.EventThread;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.skin.R;
import com.dorvoria.skin.activity.UserArchivesActivity;
import com.dorvoria.skin.adapter.InvitationReportAdapter;
import com.dorvoria.skin.bean.ActionEntity;
import com.dorvoria.skin.bean.InvitationReportEntity;
import com.dorvoria.skin.prester.TestRecordsPresenter;

import java.util.List;

public class TestRecordsFragment extends XFragment<TestRecordsPresenter> implements OnItemChildClickListener {
    @BindView(R.id.rv_testRecord)
    RecyclerView rvTestRecord;
    @BindView(R.id.status_view)
    MultipleStatusView statusView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;

    /**
     * Sent to the presenter only when isInvite is true; read from the "data" argument.
     */
    private String state;
    private boolean isInvite;
    private InvitationReportAdapter reportAdapter;

    /**
     * Stores state under "data" and isInvite under "type"; initData reads them back with these
     * same keys, so both places must change together.
     */
    public static TestRecordsFragment getInstance(String state, boolean isInvite) {
        TestRecordsFragment fragment = new TestRecordsFragment();
        Bundle args = new Bundle();
        args.putString("data", state);
        args.putBoolean("type", isInvite);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_test_records;
    }

    @Override
    public void initData(Bundle bundle) {
        isInvite = getArguments().getBoolean("type", false);
        state = getArguments().getString("data");
        // The adapter must exist before addListener runs, because addListener attaches the child
        // click listener to it.
        initAdapterView();
        addListener();
        statusView.showLoading();
        if (isInvite) {
            getP().requestTestReport(state);
        } else {
            getP().requestTestReport();
        }
    }

    @Override
    public TestRecordsPresenter newP() {
        return new TestRecordsPresenter();
    }

    private void addListener() {
        reportAdapter.setOnItemChildClickListener(this::onItemChildClick);
        swipeLayout.setOnRefreshListener(this::requestData);
        statusView.setOnRetryClickListener(view -> {
            statusView.showLoading();
            requestData();
        });
        // Registering here is paired with unregistering in onDestroyView, so bus events stop
        // reaching a fragment whose views are gone.
        RxBus.get().register(this);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void OnEvent(ActionEntity actionEntity) {
        if (actionEntity.getAction() == Constant.REFRESH_ACTION_SKIN) {
            requestData();
        }
    }

    /**
     * Uses the same branch as initData but does not show the loading view, so the retry handler
     * calls showLoading itself first.
     */
    public void requestData() {
        if (isInvite) {
            getP().requestTestReport(state);
        } else {
            getP().requestTestReport();
        }
    }

    private void initAdapterView() {
        rvTestRecord.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
        // Starts with no rows; they arrive through setNewInstance in getTestReportSucceed.
        reportAdapter = new InvitationReportAdapter(null, isInvite);
        rvTestRecord.setAdapter(reportAdapter);
        // Only taps on a row's cl_itemReport view reach onItemChildClick.
        reportAdapter.addChildClickViewIds(R.id.cl_itemReport);
    }

    public void getTestReportSucceed(List<InvitationReportEntity> testList) {
        // Stops the swipe spinner when this response answers a pull-to-refresh.
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        // A null or empty list shows the empty view without replacing the adapter data; a
        // non-empty list replaces the adapter's rows completely.
        if (testList == null || testList.isEmpty()) {
            statusView.showEmpty();
        } else {
            statusView.showContent();
            reportAdapter.setNewInstance(testList);
        }
    }

    public void getTestReportFail() {
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        statusView.showError();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // -1 is RecyclerView's no-position value, which a tap on a row that is being removed can
        // report.
        if (position != -1) {
            InvitationReportEntity entity = reportAdapter.getItem(position);
            Intent intent = new Intent(Utils.getContext(), UserArchivesActivity.class);
            intent.putExtra("id", entity.getSkin_test_candidate_id());
            // Only reports whose state equals "booked", in any letter case, also pass their own id
            // as report_id; other reports pass just the candidate id.
            if ("booked".equalsIgnoreCase(entity.getState())) {
                intent.putExtra("report_id", entity.getId());
            }
            startActivity(intent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.get().unregister(this);
    }
}
