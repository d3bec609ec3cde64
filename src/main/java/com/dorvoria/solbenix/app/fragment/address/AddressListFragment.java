/*
 * Shows the user's shipping addresses in a paged pull-to-refresh list, either for managing them
 * or, when the second argument is non-empty, for picking one and posting it on the EventBus. List
 * requests go through apiClient with this fragment as listener, and each reply lands in callback.
 * callback uses isLoadMore to choose between replacing and appending to list, switches between the
 * list and empty refresh layouts, and rebinds the adapter's choose, edit and delete handlers.
 * userAddressListsRequest carries the current page: onResume or requestList resets it and
 * onLoadMore advances it. A deleted row is removed locally only after its delete call returns, and
 * the adapter's selectPosition is shifted to match.
 */
package com.dorvoria.solbenix.app.fragment.address;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dorvoria.api.ApiClient;
import com.dorvoria.api.data.PageParamsData;
import com.dorvoria.api.request.User_addressDeleteRequest;
import com.dorvoria.api.request.User_addressListsRequest;
import com.dorvoria.api.response.User_addressListsResponse;
import com.dorvoria.api.table.User_addressTable;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.app.adapter.address.LVAddressListAdapter;
import com.dorvoria.solbenix.app.base.BaseAppFragment;
import com.dorvoria.solbenix.app.dialog.OrderTipDialog;
import com.dorvoria.solbenix.app.event.AddressCalculateEvent;
import com.dorvoria.solbenix.tframework.activity.PopActivity;
import com.dorvoria.solbenix.tframework.view.MyProgressDialog;
import com.dorvoria.solbenix.tframework.view.ToastView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class AddressListFragment extends BaseAppFragment implements ApiClient.OnSuccessListener, OnRefreshLoadMoreListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    private String mParam1;
    private String mParam2;
    /**
     * Set before every list request and read in callback. true means append the reply to list and
     * keep the current view on an empty page; false means replace list and show the empty layout
     * when nothing comes back.
     */
    private boolean isLoadMore = false;

    @InjectView(R.id.iv_back)
    LinearLayout llBack;
    @InjectView(R.id.top_menu_text_title)
    TextView topMenuTextTitle;
    @InjectView(R.id.lvAddress)
    ListView lvAddress;
    @InjectView(R.id.rlNewAddress)
    RelativeLayout rlNewAddress;
    @InjectView(R.id.ptrl_sv)
    SmartRefreshLayout srlList;
    @InjectView(R.id.ptrl_sv_no)
    SmartRefreshLayout srlEmpty;
    @InjectView(R.id.ll_empty_text)
    TextView llEmptyText;
    @InjectView(R.id.ll_empty)
    LinearLayout llEmpty;
    @InjectView(R.id.toprightbtn)
    TextView toprightbtn;
    /**
     * The same instance backs addressListAdapter, so every change here must be followed by
     * notifyDataSetChanged.
     */
    ArrayList<User_addressTable> list;
    LVAddressListAdapter addressListAdapter;
    OrderTipDialog orderTipDialog;

    /**
     * Also clears the static PopActivity.gShowNavigationBar flag, which is shared state read
     * outside this fragment.
     */
    public static AddressListFragment newInstance(String param1, String param2) {
        PopActivity.gShowNavigationBar = false;
        AddressListFragment fragment = new AddressListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public AddressListFragment() {
        // Required empty public constructor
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
        View rootView = inflater.inflate(R.layout.fg_address, container, false);
        ButterKnife.inject(this, rootView);

        // A non-empty mParam2 switches to pick mode: the picking title is shown and the top-right
        // confirm button becomes visible. The same value is handed to the adapter as its type in
        // initData.
        if (!TextUtils.isEmpty(mParam2)) {
            topMenuTextTitle.setText("选择收货地址");
            toprightbtn.setVisibility(View.VISIBLE);
            toprightbtn.setText("确定");
        } else {
            topMenuTextTitle.setText("地址管理");
            toprightbtn.setVisibility(View.GONE);
        }

        // Both layouts report to this fragment, so a pull on either the list or the empty view
        // goes through onRefresh and onLoadMore.
        srlEmpty.setOnRefreshLoadMoreListener(this);
        srlList.setOnRefreshLoadMoreListener(this);

        // The progress dialog is shown here but dismissed only in callback, after the page 1
        // request that onResume sends.
        initData();
        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();

        return rootView;
    }

    public void initData() {
        list = new ArrayList<>();
        addressListAdapter = new LVAddressListAdapter(list, getActivity());
        addressListAdapter.type = mParam2;
        lvAddress.setAdapter(addressListAdapter);
    }

    /***************************************************************************************************************
     * Override methods
     **************************************************************************************/
    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, so an address added or edited in AddressUpdateFragment
        // appears on return. This also creates userAddressListsRequest before onLoadMore can read
        // it.
        isLoadMore = false;

        userAddressListsRequest = new User_addressListsRequest();
        userAddressListsRequest.pageParams = new PageParamsData();
        userAddressListsRequest.pageParams.page = "1";
        userAddressListsRequest.pageParams.perPage = "10";
        this.apiClient.doUser_addressLists(this.userAddressListsRequest, this);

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


    /**
     * Opens AddressUpdateFragment with no id, which is the add-address path; editing passes an id
     * from clickEdit.
     */
    @OnClick(R.id.rlNewAddress)
    public void onViewClicked() {

        AddressUpdateFragment fragment = AddressUpdateFragment.newInstance(null, null);
        startActivityWithFragment(fragment);

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isLoadMore = true;

        // The next page number is taken from the last request. For example, page "1" becomes "2",
        // and after that reply list holds up to 20 rows. If an empty page comes back, the number
        // is kept, so the next pull asks for that page again.
        int page = Integer.valueOf(userAddressListsRequest.pageParams.page);
        userAddressListsRequest.pageParams = new PageParamsData();
        userAddressListsRequest.pageParams.page = String.valueOf(page + 1);
        userAddressListsRequest.pageParams.perPage = "10";
        this.apiClient.doUser_addressLists(this.userAddressListsRequest, this);

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isLoadMore = false;
        requestList();
    }

    /**************************************************************************************************************
     * Request methods
     **************************************************************************************/
    User_addressListsRequest userAddressListsRequest;
    User_addressListsResponse userAddressListsResponse;


    /**
     * Same request as in onResume; with isLoadMore false, its reply replaces list.
     */
    public void requestList() {
        userAddressListsRequest = new User_addressListsRequest();
        userAddressListsRequest.pageParams = new PageParamsData();
        userAddressListsRequest.pageParams.page = "1";
        userAddressListsRequest.pageParams.perPage = "10";
        this.apiClient.doUser_addressLists(this.userAddressListsRequest, this);
    }

    @Override
    public void callback(JSONObject jsonData) {
        // Replies can arrive after the user has left the screen; returning early avoids touching a
        // detached activity.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (null != myProgressDialog && myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }
        userAddressListsResponse = new User_addressListsResponse(jsonData);


        // An empty page while loading more leaves the current rows and layouts as they are, so
        // pages already shown stay visible.
        if (userAddressListsResponse.data.list == null || userAddressListsResponse.data.list.size() == 0) {

            if (!isLoadMore) {
                srlList.setVisibility(View.GONE);
                srlEmpty.setVisibility(View.VISIBLE);

                llEmpty.setVisibility(View.VISIBLE);
                llEmptyText.setText("暂无数据");

            }

        } else {
            srlEmpty.setVisibility(View.GONE);
            srlList.setVisibility(View.VISIBLE);

            // On a refresh, list is cleared before the new rows are added. With 15 rows shown, a
            // refresh returning 10 leaves 10, while a load-more returning 10 leaves 25.
            if (!isLoadMore) {
                list.clear();
            }
            list.addAll(userAddressListsResponse.data.list);
            addressListAdapter.notifyDataSetChanged();

        }

        // Both layouts are finished whatever the result, because either one may have started the
        // refresh or load-more animation.
        srlList.finishRefresh();
        srlList.finishLoadMore();
        srlEmpty.finishRefresh();
        srlEmpty.finishLoadMore();

        // Runs after every reply. Each setter replaces the adapter's previous listener, so
        // repeated calls do not stack handlers.
        initClick();
    }

    public void initClick() {

        addressListAdapter.setOnChooseClickListener(new LVAddressListAdapter.OnChooseClickListener() {
            @Override
            public void clickChoose(int Position) {
                // selectPosition is the index into list that the confirm button later reads; -1
                // means no row is chosen.
                addressListAdapter.selectPosition = Position;
                addressListAdapter.notifyDataSetChanged();
            }
        });

        addressListAdapter.setOnEditClickListener(new LVAddressListAdapter.OnEditClickListener() {
            @Override
            public void clickEdit(int Position) {
                // The row's id makes AddressUpdateFragment edit that address instead of creating a
                // new one.
                AddressUpdateFragment fragment = AddressUpdateFragment.newInstance(null, list.get(Position).id);
                startActivityWithFragment(fragment);
            }
        });

        addressListAdapter.setInDeleteItemListener(new LVAddressListAdapter.InDeleteItemListener() {
            @Override
            public void deleteItem(final int position) {
                orderTipDialog = new OrderTipDialog(getActivity(), R.style.dialog, "确定删除地址吗？", true, new OrderTipDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (!confirm) {
                            requestAddressDelete(position);
                        }

                    }
                });
                orderTipDialog.show();

            }
        });

    }


    public void requestAddressDelete(final int Position) {
        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();
        User_addressDeleteRequest userAddressDeleteRequest = new User_addressDeleteRequest();
        // The id is read when the request is sent, but the row at Position is removed only in the
        // success callback below.
        userAddressDeleteRequest.id = list.get(Position).id;
        apiClient.doUser_addressDelete(userAddressDeleteRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject jsonData) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (null != myProgressDialog && myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }
                // After a removal, later rows move up one index, so selectPosition follows them.
                // If row 3 is selected and row 1 is deleted, it becomes 2; deleting row 3 itself
                // clears the choice to -1; deleting row 5 leaves 3 unchanged.
                list.remove(Position);
                if (addressListAdapter.selectPosition == Position) {
                    addressListAdapter.selectPosition = -1;
                } else if (addressListAdapter.selectPosition > Position) {
                    addressListAdapter.selectPosition--;
                }
                addressListAdapter.notifyDataSetChanged();

                // Deleting the last row switches to the empty layout without another list request.
                if (list.size() == 0) {
                    srlList.setVisibility(View.GONE);
                    srlEmpty.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.VISIBLE);
                    llEmptyText.setText("暂无数据");
                } else {
                    srlList.setVisibility(View.VISIBLE);
                    srlEmpty.setVisibility(View.GONE);
                }

            }
        });
    }


    @OnClick({R.id.iv_back, R.id.toprightbtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.toprightbtn:

                // The confirm button needs both a non-empty list and a chosen row; either gap
                // shows the same toast and keeps the screen open.
                if (list == null || list.size() == 0) {
                    ToastView.showMessage(getActivity(), "请选择地址", "0");
                    return;
                }

                if (addressListAdapter.selectPosition == -1) {
                    ToastView.showMessage(getActivity(), "请选择地址", "0");
                    return;
                }

                // The chosen address is posted to subscribers of AddressCalculateEvent before the
                // activity closes, so the receiver gets it on return.
                EventBus.getDefault().post(new AddressCalculateEvent("ok", list.get(addressListAdapter.selectPosition)));
                getActivity().finish();

                break;
        }
    }


}
