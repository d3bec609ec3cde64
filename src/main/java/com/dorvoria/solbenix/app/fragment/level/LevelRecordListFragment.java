/*
 * Shows a paged list of level log records with pull-to-refresh and load-more, and requests the
 * first page as soon as the view is created. Every request goes through apiClient with this
 * fragment as the listener. callback appends each returned page to the list backing the adapter
 * and switches between the list layout and the empty layout. isLoadMore decides what an empty page
 * means: during load-more the current rows stay, otherwise the empty state is shown. initData must
 * run before the first request so list and adapter exist when callback fires.
 */
package com.dorvoria.solbenix.app.fragment.level;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dorvoria.api.ApiClient;
import com.dorvoria.api.data.PageParamsData;
import com.dorvoria.api.request.User_level_logListsRequest;
import com.dorvoria.api.response.User_level_logListsResponse;
import com.dorvoria.api.table.User_level_logTable;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.app.adapter.level.LevelRecoredListAdapter;
import com.dorvoria.solbenix.app.base.BaseAppFragment;
import com.dorvoria.solbenix.tframework.activity.PopActivity;
import com.dorvoria.solbenix.tframework.view.MyProgressDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import org.json.JSONObject;

public class LevelRecordListFragment extends BaseAppFragment implements ApiClient.OnSuccessListener, OnRefreshLoadMoreListener {


    @InjectView(R.id.lvCoursePeople)
    ListView lvCoursePeople;
    @InjectView(R.id.srl_footer)
    ClassicsFooter srlFooter;
    @InjectView(R.id.srl_list)
    SmartRefreshLayout srlList;
    @InjectView(R.id.ll_empty_text)
    TextView llEmptyText;
    @InjectView(R.id.ll_empty)
    LinearLayout llEmpty;
    @InjectView(R.id.srl_empty)
    SmartRefreshLayout srlEmpty;
    /**
     * onLoadMore sets this to true and onRefresh sets it to false. Starting at false makes the
     * initial request behave like a refresh in callback.
     */
    private boolean isLoadMore=false;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    LevelRecoredListAdapter levelRecordListAdapter;
    ArrayList<User_level_logTable> list;
    /**
     * Holds the current page number as a string, and onLoadMore reads it to build the next page,
     * so it must be set before any load-more.
     */
    User_level_logListsRequest userLevelLogListsRequest;
    User_level_logListsResponse userLevelLogListsResponse;
    @InjectView(R.id.top_menu_text_title)
    TextView topMenuTextTitle;
    @InjectView(R.id.iv_back)
    LinearLayout ivBack;
    @InjectView(R.id.toprightbtn)
    TextView toprightbtn;
    /**
     * Clears PopActivity.gShowNavigationBar as a side effect before the fragment is even attached.
     * The two strings travel in the arguments Bundle, so onCreate can read them again after
     * recreation.
     */
    public static LevelRecordListFragment newInstance(String param1, String param2) {
        PopActivity.gShowNavigationBar=false;
        LevelRecordListFragment fragment = new LevelRecordListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fg_level_list, container, false);
        // Injection must come before anything below, because every injected field is null until
        // this call.
        ButterKnife.inject(this, v);
        topMenuTextTitle.setText("升级记录");
        // Both refresh layouts share this fragment as listener, so pulling on the empty state also
        // triggers onRefresh or onLoadMore.
        srlList.setOnRefreshLoadMoreListener(this);
        srlEmpty.setOnRefreshLoadMoreListener(this);
        initData();
        // myProgressDialog and apiClient come from BaseAppFragment. The dialog shown here is
        // dismissed in callback.
        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();
        userLevelLogListsRequest = new User_level_logListsRequest();
        userLevelLogListsRequest.pageParams = new PageParamsData();
        // Pages are numbered from "1" and hold 10 rows each.
        userLevelLogListsRequest.pageParams.page = "1";
        userLevelLogListsRequest.pageParams.perPage = "10";
        apiClient.doUser_level_logLists(userLevelLogListsRequest, this);

        return v;
    }

    public void initData() {
        list = new ArrayList<>();
        levelRecordListAdapter = new LevelRecoredListAdapter(list, getActivity());

        lvCoursePeople.setAdapter(levelRecordListAdapter);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            getActivity().finish();
        }

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isLoadMore=true;
        // Example: after the first page, page is "1", so this asks for page "2". The number
        // advances when the request is sent, not when rows arrive.
        int page=Integer.valueOf(userLevelLogListsRequest.pageParams.page);
        userLevelLogListsRequest.pageParams = new PageParamsData();
        userLevelLogListsRequest.pageParams.page = String.valueOf(page+1);
        userLevelLogListsRequest.pageParams.perPage = "10";
        apiClient.doUser_level_logLists(userLevelLogListsRequest, this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isLoadMore=false;
        requestList();
    }

    /**
     * Clearing the list and notifying the adapter first removes stale rows while page 1 loads. A
     * new request object resets the page to "1".
     */
    public void requestList(){
        list.clear();
        levelRecordListAdapter.notifyDataSetChanged();
        userLevelLogListsRequest = new User_level_logListsRequest();
        userLevelLogListsRequest.pageParams = new PageParamsData();
        userLevelLogListsRequest.pageParams.page = "1";
        userLevelLogListsRequest.pageParams.perPage = "10";
        apiClient.doUser_level_logLists(userLevelLogListsRequest, this);
    }

    @Override
    public void callback(JSONObject jsonObject) {
        // In this early return the dialog is left as it is.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (myProgressDialog != null && myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }
        // getView is null after onDestroyView, where reset nulled the injected fields, so this
        // return keeps callback from touching them.
        if (getView() == null) {
            return;
        }
        userLevelLogListsResponse = new User_level_logListsResponse(jsonObject);
        // Refresh cleared the list in requestList, so a non-empty page replaces the rows on
        // refresh and appends to them on load-more.
        if (userLevelLogListsResponse.data.list != null && userLevelLogListsResponse.data.list.size() != 0) {
            srlEmpty.setVisibility(View.GONE);
            srlList.setVisibility(View.VISIBLE);
            list.addAll(userLevelLogListsResponse.data.list);
            levelRecordListAdapter.notifyDataSetChanged();
        } else {
            if (!isLoadMore){
                srlList.setVisibility(View.GONE);
                srlEmpty.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.VISIBLE);
                llEmptyText.setText("暂无数据");
            }
        }
        // Both layouts are finished for both actions, because callback does not track which layout
        // or gesture started the request.
        srlList.finishRefresh();
        srlList.finishLoadMore();

        srlEmpty.finishRefresh();
        srlEmpty.finishLoadMore();
    }


}
