/*
 * Lists Yun_cangTable rows requested with type "pickup", lets the user check rows and set a
 * quantity per row, and sends the checked rows to OrderTransFragment. Loading follows a fixed
 * cycle: onResume and refresh restart at page 1 with a cleared list, load-more requests the next
 * page, and callback appends rows or shows the empty layout. The adapter's callbacks change
 * isChecked and tempNums on rows of the shared list. getSelectedTotalNums and isHaveChecked then
 * scan that list to update the count label and the confirm bar's color. onViewClicked turns the
 * checked rows into CartTable entries passed as JSON.
 */
package com.dorvoria.solbenix.app.fragment.cloud;

import android.app.Dialog;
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

import com.google.gson.Gson;
import com.dorvoria.api.ApiClient;
import com.dorvoria.api.data.PageParamsData;
import com.dorvoria.api.request.Yun_cangListsRequest;
import com.dorvoria.api.response.Yun_cangListsResponse;
import com.dorvoria.api.table.CartTable;
import com.dorvoria.api.table.Yun_cangTable;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.app.adapter.cloud.CloudItemSelectListAdapter;
import com.dorvoria.solbenix.app.base.BaseAppFragment;
import com.dorvoria.solbenix.app.dialog.NumsDialog;
import com.dorvoria.solbenix.app.fragment.order.OrderTransFragment;
import com.dorvoria.solbenix.tframework.activity.PopActivity;
import com.dorvoria.solbenix.tframework.utils.ArithmeticUtil;
import com.dorvoria.solbenix.tframework.view.MyProgressDialog;
import com.dorvoria.solbenix.tframework.view.ToastView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import org.json.JSONObject;

public class CloundSelectListFragment extends BaseAppFragment implements ApiClient.OnSuccessListener, OnRefreshLoadMoreListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    @InjectView(R.id.lvItem)
    ListView lvItem;
    @InjectView(R.id.srl_list)
    SmartRefreshLayout srlList;
    /**
     * The same ArrayList is shared with the adapter and holds the selection state, isChecked and
     * tempNums, on each row.
     */
    ArrayList<Yun_cangTable> list;
    CloudItemSelectListAdapter cloudListAdapter;
    Yun_cangListsRequest yunCangListsRequest;
    Yun_cangListsResponse yunCangListsResponse;
    @InjectView(R.id.ll_empty_text)
    TextView llEmptyText;
    @InjectView(R.id.llConfirm)
    LinearLayout llConfirm;
    @InjectView(R.id.tvSelectTotalNums)
    TextView tvSelectTotalNums;
    NumsDialog numsDialog;
    @InjectView(R.id.ll_empty)
    LinearLayout llEmpty;
    @InjectView(R.id.srl_empty)
    SmartRefreshLayout srlEmpty;

    /**
     * Set to true only by onLoadMore, so callback does not replace visible rows with the empty
     * layout when a later page is empty.
     */
    private boolean isLoadMore = false;

    public CloundSelectListFragment() {
    }

    public static CloundSelectListFragment newInstance(String param1, String param2) {
        PopActivity.gShowNavigationBar = true;
        // Like the static navigation-bar flag, title is assigned before the instance exists, so it
        // is shared rather than stored per fragment.
        title = "选择提货商品";
        CloundSelectListFragment fragment = new CloundSelectListFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_tihuo_select, container, false);
        ButterKnife.inject(this, view);

        srlList.setOnRefreshLoadMoreListener(this);
        srlEmpty.setOnRefreshLoadMoreListener(this);
        initData();
        // The adapter must already exist here, so initData has to run before initClick.
        initClick();
        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();
        return view;
    }


    public void initData() {
        list = new ArrayList<Yun_cangTable>();
        cloudListAdapter = new CloudItemSelectListAdapter(list, getActivity());
        lvItem.setAdapter(cloudListAdapter);
    }


    /**
     * Counts checked rows, not quantities. For example, three checked rows with tempNums "2", "5"
     * and "1" give 3. A null list gives 0.
     */
    public int getSelectedTotalNums() {
        if (list == null) {
            return 0;
        }


        int result = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isChecked) {
                result += 1;
            }
        }
        return result;
    }


    public void initClick() {
        cloudListAdapter.setOnNumsClickListener(new CloudItemSelectListAdapter.OnNumsClickListener() {
            @Override
            public void clickNums(String clickTag, int selectPost) {
                // "0": decrease by one, "1": enter amount in dialog, "2": increase by one
                if (clickTag.equals("0")) {
                    // This is a string comparison, so the decrement is refused only when tempNums
                    // is exactly "1". For example, "3" goes through ArithmeticUtil.sub and is
                    // stored as the result.
                    if (list.get(selectPost).tempNums.equals("1")) {
                        ToastView.showMessage(getActivity(), "该宝贝不能在减少了哟", "0");
                    } else {
                        String nums = ArithmeticUtil.sub(list.get(selectPost).tempNums, "1");
                        list.get(selectPost).tempNums = nums;
                        cloudListAdapter.notifyDataSetChanged();
                    }
                } else if (clickTag.equals("1")) {
                    showNumsDialog(selectPost, list.get(selectPost).tempNums);
                } else if (clickTag.equals("2")) {
                    String nums = ArithmeticUtil.add(list.get(selectPost).tempNums, "1");
                    // The incremented value is discarded with a toast whenever
                    // ArithmeticUtil.compareBig(nums, stock) returns true; otherwise it replaces
                    // tempNums.
                    if (ArithmeticUtil.compareBig(nums, list.get(selectPost).stock)) {
                        ToastView.showMessage(getActivity(), "超过库存", "0");
                    } else {
                        list.get(selectPost).tempNums = nums;
                        cloudListAdapter.notifyDataSetChanged();
                    }
                }
            }
        });


        cloudListAdapter.setOnCheckedClickListener(new CloudItemSelectListAdapter.OnCheckedClickListener() {
            @Override
            public void clickSelect(int selectPost) {

                // When ArithmeticUtil.compare("0", stock) returns true, the toggle is refused and
                // the row, the bar color and the count stay unchanged.
                if (ArithmeticUtil.compare("0", list.get(selectPost).stock)) {
                    ToastView.showMessage(getActivity(), "补货中，请稍候再试", "0");
                    return;
                }

                // The flag is flipped before the bar color and count are recomputed, because both
                // read the updated list.
                list.get(selectPost).isChecked = !list.get(selectPost).isChecked;
                cloudListAdapter.notifyDataSetChanged();

                if (!isHaveChecked()) {
                    // The bar takes spec_text_color when no row is checked and bg_Main once at
                    // least one row is.
                    llConfirm.setBackgroundColor(getActivity().getResources().getColor(R.color.spec_text_color));
                } else {
                    llConfirm.setBackgroundColor(getActivity().getResources().getColor(R.color.bg_Main));
                }

                tvSelectTotalNums.setText("已选：" + getSelectedTotalNums() + "件");
            }
        });
    }


    /**
     * Stops at the first checked row; a null or empty list counts as nothing checked.
     */
    public boolean isHaveChecked() {
        if (list == null || list.size() == 0) {
            return false;
        }

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isChecked) {
                return true;
            }
        }

        return false;
    }

    public void showNumsDialog(int selectPost, String oldNums) {
        // Each call builds a new dialog, passing it the row's stock, the current quantity, "0" and
        // true. The listener writes sendNums into tempNums only when the dialog reports confirm as
        // false.
        numsDialog = new NumsDialog(getActivity(), R.style.dialog, list.get(selectPost).stock, oldNums, "0", true, new NumsDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm, String sendNums) {

                if (confirm == false) {
                    list.get(selectPost).tempNums = sendNums;
                    cloudListAdapter.notifyDataSetChanged();
                }
            }
        });
        numsDialog.show();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Repeats requestList inline, so the rows, together with any checks and quantities set on
        // them, are replaced by a fresh page 1 each time the screen resumes.
        isLoadMore = false;
        list.clear();
        cloudListAdapter.notifyDataSetChanged();
        yunCangListsRequest = new Yun_cangListsRequest();
        yunCangListsRequest.pageParams = new PageParamsData();
        yunCangListsRequest.pageParams.page = "1";
        yunCangListsRequest.pageParams.perPage = "10";
        yunCangListsRequest.type = "pickup";
        apiClient.doYun_cangLists(yunCangListsRequest, this);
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

    @OnClick(R.id.llConfirm)
    public void onViewClicked() {


        // Submitting with no checked row only shows a toast.
        if (!isHaveChecked()) {
            ToastView.showMessage(getActivity(), "请选择提货商品", "0");
            return;
        }

        ArrayList<CartTable> yunItems = new ArrayList<>();
        
        
        
        // For example, a checked row with tempNums "3" and an unchecked row produce one CartTable
        // with nums "3", carrying that row's item_id and sku_id.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isChecked) {
                CartTable cartTable = new CartTable();
                cartTable.item_id = list.get(i).item_id;
                cartTable.sku_id = list.get(i).sku_id;
                cartTable.nums = list.get(i).tempNums;
                yunItems.add(cartTable);
            }
        }

        // The order screen receives "2" and the selected items serialized as a JSON array by Gson.
        startActivityWithFragment(OrderTransFragment.newInstance("2", new Gson().toJson(yunItems)));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Computes the next page from the previous request, so "1" becomes "2". The type "pickup"
        // is kept so later pages come from the same filtered list.
        isLoadMore = true;
        int page = Integer.valueOf(yunCangListsRequest.pageParams.page);
        yunCangListsRequest.pageParams = new PageParamsData();
        yunCangListsRequest.pageParams.perPage = "10";
        yunCangListsRequest.pageParams.page = String.valueOf(page + 1);
        yunCangListsRequest.type = "pickup";
        apiClient.doYun_cangLists(yunCangListsRequest, this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isLoadMore = false;
        requestList();
    }


    public void requestList() {
        list.clear();
        cloudListAdapter.notifyDataSetChanged();
        yunCangListsRequest = new Yun_cangListsRequest();
        yunCangListsRequest.pageParams = new PageParamsData();
        yunCangListsRequest.pageParams.page = "1";
        yunCangListsRequest.pageParams.perPage = "10";
        yunCangListsRequest.type = "pickup";
        apiClient.doYun_cangLists(yunCangListsRequest, this);
    }

    @Override
    public void callback(JSONObject data) {

        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (myProgressDialog != null && myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }

        yunCangListsResponse = new Yun_cangListsResponse(data);

        // Unlike the plain list screen, an empty response here leaves the confirm bar visible.
        if (yunCangListsResponse.data.list.size() == 0 || yunCangListsResponse.data.list == null) {
            if (!isLoadMore) {
                srlList.setVisibility(View.GONE);
                srlEmpty.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.VISIBLE);
                llEmptyText.setText("暂无数据");
            }
        } else {
            srlEmpty.setVisibility(View.GONE);
            srlList.setVisibility(View.VISIBLE);
            list.addAll(yunCangListsResponse.data.list);
            cloudListAdapter.notifyDataSetChanged();
        }


        srlList.finishRefresh();
        srlList.finishLoadMore();
        srlEmpty.finishRefresh();
        srlEmpty.finishLoadMore();
        // The count and bar color are recomputed after every response. After a reload, which
        // cleared the list, they reflect only the rows just received.
        tvSelectTotalNums.setText("已选：" + getSelectedTotalNums() + "件");
        if (!isHaveChecked()) {
            llConfirm.setBackgroundColor(getActivity().getResources().getColor(R.color.spec_text_color));
        } else {
            llConfirm.setBackgroundColor(getActivity().getResources().getColor(R.color.bg_Main));
        }
    }
}
