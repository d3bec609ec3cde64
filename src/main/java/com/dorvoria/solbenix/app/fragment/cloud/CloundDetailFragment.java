/*
 * Shows the pickup log for one yun_cang entry as a paged list below a header that sums up the
 * entry. onCreateView binds the list, attaches the adapter and an inflated header view, then asks
 * for page one for the id given as the first argument. onRefresh starts again from page one and
 * onLoadMore asks for the next page. Both replies go to callback, which refills the header only on
 * a fresh load and appends any log rows to the list the adapter reads.
 */
package com.dorvoria.solbenix.app.fragment.cloud;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorvoria.api.ApiClient;
import com.dorvoria.api.data.PageParamsData;
import com.dorvoria.api.data.Pick_up_logData;
import com.dorvoria.api.request.Yun_cangPick_up_log_listRequest;
import com.dorvoria.api.response.Yun_cangPick_up_log_listResponse;
import com.dorvoria.api.table.Yun_cangTable;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.app.adapter.cloud.CloudLogListAdapter;
import com.dorvoria.solbenix.app.base.BaseAppFragment;
import com.dorvoria.solbenix.tframework.activity.PopActivity;
import com.dorvoria.solbenix.tframework.utils.Utils;
import com.dorvoria.solbenix.tframework.view.MyProgressDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import org.json.JSONObject;

public class CloundDetailFragment extends BaseAppFragment implements ApiClient.OnSuccessListener, OnRefreshLoadMoreListener {
    @InjectView(R.id.lvCoursePeople)
    ListView lvItem;
    @InjectView(R.id.srl_list)
    SmartRefreshLayout srlList;

    /**
     * The rows cloudListAdapter shows. callback fills this list and requestList clears it.
     */
    ArrayList<Pick_up_logData> list;
    Yun_cangPick_up_log_listRequest yunCangPickUpLogListRequest;
    Yun_cangPick_up_log_listResponse yunCangPickUpLogListResponse;

    CloudLogListAdapter cloudListAdapter;

    /**
     * The header row above the log list. Its child views below are found once in onCreateView and
     * rewritten by initHead.
     */
    View headView;

    LinearLayout llDetail;
    ImageView ivItem;
    TextView tvTitle;
    TextView tvSku;
    TextView tvNums;


    /**
     * The entry summary from the latest fresh-load reply. initHead reads it, so it must be set
     * before that call.
     */
    Yun_cangTable yunCangTable;



    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * True while the latest request came from load-more, which stops callback from rebuilding the
     * header.
     */
    private boolean isLoadMore = false;



    /**
     * param1 is the entry id sent with every request. The title is fixed rather than taken from
     * the arguments.
     */
    public static CloundDetailFragment newInstance(String param1, String param2) {
        PopActivity.gShowNavigationBar = true;
        title = "进出货明细";
        CloundDetailFragment fragment = new CloundDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public CloundDetailFragment() {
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fg_clound_detail, container, false);
        ButterKnife.inject(this, view);
        srlList.setOnRefreshLoadMoreListener(this);
        initData();

        // Inflated with no parent so that it can be given to the ListView as a header. Its detail
        // section starts out hidden.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.item_clound_sub,
                null);
        ivItem = (ImageView) headView.findViewById(R.id.ivItem);
        tvTitle = (TextView) headView.findViewById(R.id.tvTitle);
        tvTitle.setMaxLines(2);

        tvSku = (TextView) headView.findViewById(R.id.tvSku);
        tvNums = (TextView) headView.findViewById(R.id.tvNums);
        llDetail = (LinearLayout) headView.findViewById(R.id.llDetail);
        llDetail.setVisibility(View.GONE);

        lvItem.addHeaderView(headView);


        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();

        yunCangPickUpLogListRequest = new Yun_cangPick_up_log_listRequest();
        // Asks for the first page, ten rows, for the entry id from the first argument.
        yunCangPickUpLogListRequest.yun_cang_id = mParam1;
        yunCangPickUpLogListRequest.pageParams = new PageParamsData();

        yunCangPickUpLogListRequest.pageParams.page = "1";
        yunCangPickUpLogListRequest.pageParams.perPage = "10";
        apiClient.doYun_cangPick_up_log_list(yunCangPickUpLogListRequest, this);
        return view;
    }

    public void initHead(){
        // The image and title keep their earlier content when the reply has none. The sku line has
        // no such check, so item_sku must be present; for example, name "Size" and val "L" give
        // "Size,L".
        if (!TextUtils.isEmpty(yunCangTable.img)) {
            Utils.getImage(getActivity(), ivItem, yunCangTable.img);
        }

        if (!TextUtils.isEmpty(yunCangTable.title)) {
            tvTitle.setText(yunCangTable.title);
        }



        tvSku.setText(yunCangTable.item_sku.name +"," + yunCangTable.item_sku.val);

        // The count line is written only when nums is non-empty, with a label in front of the
        // value.
        if (!TextUtils.isEmpty(yunCangTable.nums)) {
            tvNums.setText("数量\uFF1A" + yunCangTable.nums);
        }
    }

    public void initData() {
        list = new ArrayList<>();


        cloudListAdapter = new CloudLogListAdapter(list, getActivity());
        lvItem.setAdapter(cloudListAdapter);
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

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        isLoadMore = true;
        // The next page comes from the last one sent, so "1" becomes "2". The id is set again even
        // though the same request object is reused.
        int page = Integer.valueOf(yunCangPickUpLogListRequest.pageParams.page);
        yunCangPickUpLogListRequest.pageParams = new PageParamsData();
        yunCangPickUpLogListRequest.yun_cang_id = mParam1;
        yunCangPickUpLogListRequest.pageParams.page = String.valueOf(page + 1);
        yunCangPickUpLogListRequest.pageParams.perPage = "10";
        apiClient.doYun_cangPick_up_log_list(yunCangPickUpLogListRequest, this);
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        isLoadMore = false;
        requestList();
    }



    public void requestList() {
        // Clearing before the request leaves the list blank until page one returns, so rows are
        // not doubled on refresh.
        list.clear();
        cloudListAdapter.notifyDataSetChanged();

        yunCangPickUpLogListRequest = new Yun_cangPick_up_log_listRequest();
        yunCangPickUpLogListRequest.pageParams = new PageParamsData();
        yunCangPickUpLogListRequest.yun_cang_id = mParam1;
        yunCangPickUpLogListRequest.pageParams.page = "1";
        yunCangPickUpLogListRequest.pageParams.perPage = "10";
        apiClient.doYun_cangPick_up_log_list(yunCangPickUpLogListRequest, this);
    }

    @Override
    public void callback(JSONObject jsonObject) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (myProgressDialog != null && myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }
        yunCangPickUpLogListResponse = new Yun_cangPick_up_log_listResponse(jsonObject);

        // Only a fresh load reads yun_cang and rebuilds the header. Load-more replies only add
        // rows.
        if (!isLoadMore){
            yunCangTable = yunCangPickUpLogListResponse.data.yun_cang;
            initHead();
        }

        // An empty page changes nothing on screen in either mode: the header stays, and only the
        // indicators below are stopped.
        if (yunCangPickUpLogListResponse.data.list == null || yunCangPickUpLogListResponse.data.list.size() == 0) {
            if (!isLoadMore) {
            }

        } else {

            list.addAll(yunCangPickUpLogListResponse.data.list);

            cloudListAdapter.notifyDataSetChanged();
        }
        // Stops the refresh or the load-more indicator, whichever one started this request.
        srlList.finishRefresh();
        srlList.finishLoadMore();
    }


    public void initClick() {

    }
}
