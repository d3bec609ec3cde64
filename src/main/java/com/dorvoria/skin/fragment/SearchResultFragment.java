/*
 * Shows search results as either a list of users or a list of skin-test report records, with a
 * status view that switches between loading, content, empty and error. requestSearchKeywords saves
 * the search type and keywords, shows loading and hands the query to the presenter. The public
 * success and failure methods then fill one list, clear the other and set the status view. Retry
 * reruns the saved search. Tapping a row opens UserArchivesActivity with the ids that row holds.
 */
package com.dorvoria.skin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dorvoria.baselibs.base.XFragment;
import com.dorvoria.baselibs.utils.KeyboardUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.skin.R;
import com.dorvoria.skin.activity.UserArchivesActivity;
import com.dorvoria.skin.adapter.InvitationReportAdapter;
import com.dorvoria.skin.adapter.UsersListAdapter;
import com.dorvoria.skin.bean.InvitationReportEntity;
import com.dorvoria.skin.bean.TestUserEntity;
import com.dorvoria.skin.prester.SearchResultPresenter;

import java.util.List;

/**
 * 功能介绍：搜索结果
 */
public class SearchResultFragment extends XFragment<SearchResultPresenter> implements OnItemChildClickListener {
    @BindView(R.id.rv_userResult)
    RecyclerView rvUserResult;

    @BindView(R.id.rv_reportResult)
    RecyclerView rvReportResult;

    @BindView(R.id.status_view)
    MultipleStatusView statusView;

    /**
     * Both adapters share this fragment as their child-click listener, so onItemChildClick tells
     * them apart by the clicked view id.
     */
    private UsersListAdapter userAdapter;
    private InvitationReportAdapter reportAdapter;

    /**
     * Saved by requestSearchKeywords so that the retry button can repeat the last query; before
     * any search it holds 0 and null.
     */
    private int searchType;
    private String keywords;

    /**
     * @return 返回一个实例
     */
    public static SearchResultFragment getInstance() {
        return new SearchResultFragment();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_result;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
    }

    private void initAdapter() {
        // 查询用户测肤记录
        rvUserResult.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
        // Starts with no data; the success methods later supply the list through setNewInstance.
        userAdapter = new UsersListAdapter(null);
        rvUserResult.setAdapter(userAdapter);
        // Only a tap on this registered child view reaches onItemChildClick; a tap elsewhere in
        // the row is not dispatched.
        userAdapter.addChildClickViewIds(R.id.cl_item);
        userAdapter.setOnItemChildClickListener(this);
        //查询测肤报告记录
        rvReportResult.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
        reportAdapter = new InvitationReportAdapter(null, false);
        rvReportResult.setAdapter(reportAdapter);
        reportAdapter.addChildClickViewIds(R.id.cl_itemReport);
        reportAdapter.setOnItemChildClickListener(this);

        // Reuses the stored type and keywords, so retry repeats exactly the last query, or a
        // type-0 search with null keywords if none ran yet.
        statusView.setOnRetryClickListener(view -> {
            statusView.showLoading();
            requestSearchKeywords(searchType, keywords);
        });
    }

    @Override
    public SearchResultPresenter newP() {
        return new SearchResultPresenter();
    }

    /**
     * 查询用户列表请求成功
     */
    public void searchUserSucceed(List<TestUserEntity> userList) {
        // The report list is emptied first, so a user search that follows a report search leaves
        // no old report rows on screen.
        reportAdapter.setNewInstance(null);
        // A null list and an empty list are treated the same and both lead to the empty state.
        if (null != userList && !userList.isEmpty()) {
            statusView.showContent();
            userAdapter.setNewInstance(userList);
        } else {
            userAdapter.setNewInstance(null);
            statusView.showEmpty();
        }
    }

    /**
     * 查询测肤记录列表请求成功
     */
    public void searchReportSucceed(List<InvitationReportEntity> reportList) {
        // The user list is emptied for the same reason, so only one result list ever holds data.
        userAdapter.setNewInstance(null);
        if (null != reportList && !reportList.isEmpty()) {
            statusView.showContent();
            reportAdapter.setNewInstance(reportList);
        } else {
            reportAdapter.setNewInstance(null);
            statusView.showEmpty();
        }
    }

    /**
     * 查询列表请求失败，显示错误
     */
    public void searchFail(String message) {
        statusView.showError();
    }

    /**
     * 根据关键字去请求服务器数据
     *
     * @param type 0、测肤记录；1、用户信息
     */
    public void requestSearchKeywords(int type, String keywords) {
        this.searchType = type;
        this.keywords = keywords;
        // The view may not be bound yet when a search starts, and then the loading state is
        // skipped while the request still goes out.
        if (statusView != null) {
            statusView.showLoading();
        }
        // Any type other than 0 searches users; for example, type 1 calls requestSearchUser.
        if (type == 0) {
            getP().requestSearchTestRecords(keywords);
        } else {
            getP().requestSearchUser(keywords);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // -1 means the row has no current adapter position, for example while the list is
        // changing, so there is no item to open.
        if (position == -1) {
            return;
        }
        if (view.getId() == R.id.cl_item) { //查用户档案主页
            TestUserEntity entity = userAdapter.getItem(position);
            Intent intent = new Intent(Utils.getContext(), UserArchivesActivity.class);
            intent.putExtra("id", entity.getId());
            startActivity(intent);
        } else if (view.getId() == R.id.cl_itemReport) { //查测肤记录详情
            InvitationReportEntity reportEntity = reportAdapter.getItem(position);
            Intent intent = new Intent(Utils.getContext(), UserArchivesActivity.class);
            // Both branches open the same screen; a report row passes its candidate id rather than
            // its own id.
            intent.putExtra("id", reportEntity.getSkin_test_candidate_id());
            if ("booked".equalsIgnoreCase(reportEntity.getState())) { //如果未预约则不传入测肤记录ID
                intent.putExtra("report_id", reportEntity.getId());
            }
            startActivity(intent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 使用完后解除泄露
        KeyboardUtils.fixSoftInputLeaks(getActivity());
    }
}
