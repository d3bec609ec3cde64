/*
 * Shows a paged list of items for one category, either as a two-column grid or as a single list,
 * with both adapters backed by one shared ArrayList. onCreateView binds the views, builds the
 * adapters and prepares a page-1 request for the category in param3; with param1 "0" it loads at
 * once, otherwise the first refresh() call loads. Every list response reaches callback, which
 * appends rows or shows the empty layout, ends the spinners and wires the click handlers. A cart
 * tap fetches item detail, may show an upgrade dialog, or else opens SkuDialogActivity, whose
 * result routes to an order screen chosen by item type.
 */
package com.dorvoria.solbenix.app.fragment.cate;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.dorvoria.api.ApiClient;
import com.dorvoria.api.data.PageParamsData;
import com.dorvoria.api.request.ItemGetRequest;
import com.dorvoria.api.request.ItemListsRequest;
import com.dorvoria.api.response.ItemGetResponse;
import com.dorvoria.api.response.ItemListsResponse;
import com.dorvoria.api.table.CartTable;
import com.dorvoria.api.table.ItemTable;
import com.dorvoria.api.table.Item_skuTable;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.app.activity.SkuDialogActivity;
import com.dorvoria.solbenix.app.adapter.item.GridItemListAdapter;
import com.dorvoria.solbenix.app.adapter.item.HorizontalItemDecoration;
import com.dorvoria.solbenix.app.adapter.item.ItemListAdapter;
import com.dorvoria.solbenix.app.base.BaseAppFragment;
import com.dorvoria.solbenix.app.controller.UserController;
import com.dorvoria.solbenix.app.dialog.TipDialog;
import com.dorvoria.solbenix.app.fragment.home.HomeDetailFragment;
import com.dorvoria.solbenix.app.fragment.home.ItemDetailFragment;
import com.dorvoria.solbenix.app.fragment.level.LevelListFragment;
import com.dorvoria.solbenix.app.fragment.order.OrderTransFragment;
import com.dorvoria.solbenix.app.fragment.order.OrderTransLiBaoFragment;
import com.dorvoria.solbenix.app.fragment.order.OrderTransQiangGouFragment;
import com.dorvoria.solbenix.app.fragment.order.OrderTransWelfareFragment;
import com.dorvoria.solbenix.app.fragment.passport.LoginFragment;
import com.dorvoria.solbenix.tframework.activity.PopActivity;
import com.dorvoria.solbenix.tframework.view.MyListView2;
import com.dorvoria.solbenix.tframework.view.MyProgressDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import org.json.JSONObject;

public class ItemFragment extends BaseAppFragment implements OnRefreshLoadMoreListener, ApiClient.OnSuccessListener {
    /**
     * Argument keys: param1 decides whether loading starts in onCreateView, param2 drives the
     * navigation bar flag in newInstance, and param3 is sent as the category id.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    /**
     * Set by onLoadMore and cleared only by onRefresh; callback uses it to tell an exhausted
     * load-more from an empty first page.
     */
    private boolean isLoadMore = false;
    @InjectView(R.id.lvItem)
    MyListView2 lvItem;
    @InjectView(R.id.rvItem)
    RecyclerView rvItem;
    /**
     * One instance shared by both adapters, so any change to it must be followed by notifying both
     * of them.
     */
    ArrayList<ItemTable> list;
    /**
     * onLoadMore reads the page number held here to work out the next page, so this must exist
     * before any load-more.
     */
    ItemListsRequest itemListsRequest;//分页参数
    @InjectView(R.id.ptrl_sv)
    SmartRefreshLayout srlList;
    @InjectView(R.id.ll_empty_text)
    TextView llEmptyText;
    @InjectView(R.id.ll_empty)
    LinearLayout llEmpty;
    @InjectView(R.id.srl_empty)
    SmartRefreshLayout srlEmpty;
    @InjectView(R.id.llRoot)
    LinearLayout llRoot;
    /**
     * Last list response received; refresh() treats null as nothing loaded yet.
     */
    ItemListsResponse itemListsResponse;
    ItemListAdapter itemListAdapter;
    GridItemListAdapter gridItemListAdapter;
    private String mParam1;
    private String mParam2;
    private String mParam3;
    String cateId;

    public ItemFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @param param3 Parameter 3.
     * @return A new instance of fragment ItemFragment.
     */
    public static ItemFragment newInstance(String param1, String param2, String param3) {

        // A side effect on a static flag: it becomes true only when param2 is exactly "showTop",
        // and null, empty or any other value makes it false; it is set when the fragment is
        // created, not when it is shown.
        if (!TextUtils.isEmpty(param2)) {
            if (param2.equals("showTop")) {
                PopActivity.gShowNavigationBar = true;
            } else {
                PopActivity.gShowNavigationBar = false;
            }
        } else {
            PopActivity.gShowNavigationBar = false;
        }

        ItemFragment fragment = new ItemFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mParam1 must be present, because onCreateView calls equals on it and refresh parses it
        // as an int.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            mParam3 = getArguments().getString(ARG_PARAM3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fg_item_list, container, false);
        ButterKnife.inject(this, view);

        // Both refresh layouts share this listener, so pulling on the empty layout also reloads.
        srlList.setOnRefreshLoadMoreListener(this);
        srlEmpty.setOnRefreshLoadMoreListener(this);

        // Must run before any request, because callback writes into the list and adapters created
        // here.
        initData();

        // First request: page "1", 10 per page, category from param3.
        itemListsRequest = new ItemListsRequest();
        itemListsRequest.pageParams = new PageParamsData();
        itemListsRequest.pageParams.page = "1";
        itemListsRequest.pageParams.perPage = "10";
        itemListsRequest.cate_id = mParam3;

        // With param1 "0" the first page loads now behind a progress dialog; any other value, for
        // example "1", waits for refresh().
        if (mParam1.equals("0")) {
            myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
            myProgressDialog.show();
            apiClient.doItemLists(itemListsRequest, this);
        }

        return view;
    }

    /**
     * Both adapters wrap the same list, so a single addAll shows up in the grid and the list
     * alike; the grid uses two columns.
     */
    public void initData() {
        list = new ArrayList<>();

        gridItemListAdapter = new GridItemListAdapter(list, getActivity());

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        rvItem.setLayoutManager(gridLayoutManager);
        rvItem.addItemDecoration(new HorizontalItemDecoration(10, getActivity()));
        rvItem.setAdapter(gridItemListAdapter);

        itemListAdapter = new ItemListAdapter(list, getActivity());
        lvItem.setAdapter(itemListAdapter);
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

    /**
     * Switches between grid and list, then loads only when param1 is not 0 and no response has
     * arrived yet; later calls just toggle the layout. The value goes through parseInt here, so
     * mParam1 must be numeric.
     */
    public void refresh(boolean isGrid) {
        if (isGrid) {
            rvItem.setVisibility(View.VISIBLE);
            lvItem.setVisibility(View.GONE);
        } else {
            rvItem.setVisibility(View.GONE);
            lvItem.setVisibility(View.VISIBLE);
        }
        if (Integer.parseInt(mParam1) == 0) {
            return;
        }

        if (itemListsResponse == null) {
            onRefresh(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Keeps the current rows and views if the next page comes back empty.
        isLoadMore = true;

        // Example: page "1" becomes a fresh PageParamsData with page "2", perPage "10"; the
        // category is set again from param3.
        int page = Integer.valueOf(itemListsRequest.pageParams.page);

        itemListsRequest.pageParams = new PageParamsData();
        itemListsRequest.pageParams.page = String.valueOf(page + 1);
        itemListsRequest.pageParams.perPage = "10";
        itemListsRequest.cate_id = mParam3;

        apiClient.doItemLists(itemListsRequest, this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isLoadMore = false;

        requestList();
    }

    public void requestList() {

        // The list is emptied before the request is sent, and the adapters are told at once so
        // their item counts match it.
        list.clear();
        itemListAdapter.notifyDataSetChanged();
        gridItemListAdapter.notifyDataSetChanged();
        // Rebuilding the request resets the page to 1, so the next onLoadMore asks for page 2.
        itemListsRequest = new ItemListsRequest();
        itemListsRequest.pageParams = new PageParamsData();
        itemListsRequest.pageParams.page = "1";
        itemListsRequest.pageParams.perPage = "10";
        itemListsRequest.cate_id = mParam3;

        apiClient.doItemLists(itemListsRequest, this);
    }

    @Override
    public void callback(JSONObject data) {
        // Responses can arrive after the screen has gone away. Without these checks, the dialog and
        // views below would be touched on a dead activity or a destroyed view.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // The dialog is dismissed before the view check, so it closes even when the view is
        // already gone.
        if (myProgressDialog!= null && (myProgressDialog.isShowing())) {
            myProgressDialog.dismiss();
        }
        if (getView() == null) {
            return;
        }

        // Replaced on every response, load-more included; refresh() only checks it for null.
        itemListsResponse = new ItemListsResponse(data);

        // On a refresh, an empty or missing list shows the empty layout with its text; on a
        // load-more, the current list stays visible and only the spinners stop.
        if (itemListsResponse.data.list == null || itemListsResponse.data.list.size() == 0) {
            if (isLoadMore == false) {
                srlList.setVisibility(View.GONE);
                srlEmpty.setVisibility(View.VISIBLE);

                llEmpty.setVisibility(View.VISIBLE);
                llEmptyText.setText("暂无数据");
            }
        } else {
            srlEmpty.setVisibility(View.GONE);
            srlList.setVisibility(View.VISIBLE);

            // After a refresh the list was cleared in requestList, so this holds just page 1;
            // after a load-more it appends, for example 10 rows plus 10 gives 20.
            list.addAll(itemListsResponse.data.list);
            itemListAdapter.notifyDataSetChanged();
            gridItemListAdapter.notifyDataSetChanged();
        }

        // Both layouts finish both kinds of spinner, because either layout may have started the
        // request.
        srlList.finishRefresh();
        srlList.finishLoadMore();

        srlEmpty.finishRefresh();
        srlEmpty.finishLoadMore();

        // Re-run on every response; the listeners look items up by position at click time, so they
        // always read the current list.
        initClick();

        llRoot.setVisibility(View.VISIBLE);
    }

    /**
     * A cart tap in either adapter fetches that item's detail through requestItemGet; a row tap
     * opens a detail screen chosen by the item's type.
     */
    public void initClick() {
        gridItemListAdapter.setOnAddCartListener(new GridItemListAdapter.OnAddCartListener() {
            @Override
            public void clickCartAdd(int p) {
                requestItemGet(list.get(p).id);
            }
        });

        // The list adapter takes the grid adapter's listener type.
        itemListAdapter.setOnAddCartListener(new GridItemListAdapter.OnAddCartListener() {
            @Override
            public void clickCartAdd(int p) {
                requestItemGet(list.get(p).id);
            }
        });

        lvItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Types "0", "1" and "3", as well as an empty or null type, open
                // HomeDetailFragment; any other value, for example "2", opens ItemDetailFragment.
                if (!TextUtils.isEmpty(list.get(position).type)) {
                    if (list.get(position).type.equals("0") || list.get(position).type.equals("1") || list.get(position).type.equals("3")) {
                        HomeDetailFragment homeDetailFragment = HomeDetailFragment.newInstance(null, list.get(position).id);
                        startActivityWithFragment(homeDetailFragment);
                    } else {
                        ItemDetailFragment itemDetailFragment = ItemDetailFragment.newInstance(null, list.get(position).id);
                        startActivityWithFragment(itemDetailFragment);
                    }
                } else {
                    HomeDetailFragment homeDetailFragment = HomeDetailFragment.newInstance(null, list.get(position).id);
                    startActivityWithFragment(homeDetailFragment);
                }
            }
        });

        gridItemListAdapter.setOnItemClickListener(new GridItemListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int p) {
                // Same routing rule as the list's row click; the two must be changed together.
                if (!TextUtils.isEmpty(list.get(p).type)) {
                    if (list.get(p).type.equals("0") || list.get(p).type.equals("1") || list.get(p).type.equals("3")) {
                        HomeDetailFragment homeDetailFragment = HomeDetailFragment.newInstance(null, list.get(p).id);
                        startActivityWithFragment(homeDetailFragment);
                    } else {
                        ItemDetailFragment itemDetailFragment = ItemDetailFragment.newInstance(null, list.get(p).id);
                        startActivityWithFragment(itemDetailFragment);
                    }
                } else {
                    HomeDetailFragment homeDetailFragment = HomeDetailFragment.newInstance(null, list.get(p).id);
                    startActivityWithFragment(homeDetailFragment);
                }
            }
        });
    }

    /**
     * A user who is not logged in goes to the login screen and no request is sent; otherwise the
     * item is fetched behind a progress dialog and passed to jumpSkuSelect.
     */
    public void requestItemGet(String str) {
        if (!UserController.getInstance().isUserReady()) {
            startActivityWithFragment(LoginFragment.newInstance(null, null));
            return;
        }

        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();

        ItemGetRequest itemGetRequest = new ItemGetRequest();
        itemGetRequest.id = str;

        apiClient.doItemGet(itemGetRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject data) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (myProgressDialog!= null && myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }

                ItemGetResponse itemGetResponse = new ItemGetResponse(data);

                // "1" is forwarded unchanged as the "mParam1" extra of SkuDialogActivity.
                jumpSkuSelect("1", itemGetResponse);
            }
        });
    }

    /**
     * The parameters shadow the fields: mParam1 here is the argument, not the fragment's param1.
     */
    public void jumpSkuSelect( String mParam1, ItemGetResponse mParam2) {

        // Stays "" when buy_error is null or its code is empty, and the flow then goes straight to
        // the SKU screen.
        String errorCode = "";
        if (mParam2.data.buy_error != null) {
            if (!TextUtils.isEmpty(mParam2.data.buy_error.code)) {
                errorCode = mParam2.data.buy_error.code;
            }
        }

        if (!TextUtils.isEmpty(errorCode)) {
            // "default_only" and "need_upgrade" both show buy_error.title and open
            // LevelListFragment when the dialog closes with confirmed false; they differ only in
            // the extra "1" passed to showDialog. Any other non-empty code falls through to the
            // SKU screen.
            if (errorCode.equals("default_only")) {
                showDialog(mParam2.data.buy_error.title, "提示", true, new TipDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirmed) {
                        if (!confirmed) {
                            //升级礼包
                            LevelListFragment fragment = LevelListFragment.newInstance(null, null);
                            startActivityWithFragment(fragment);
                        }
                    }
                }, "1");
                return;
            } else if (errorCode.equals("need_upgrade")) {
                showDialog(mParam2.data.buy_error.title, "提示", true, new TipDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirmed) {
                        if (!confirmed) {
                            //升级礼包
                            LevelListFragment fragment = LevelListFragment.newInstance(null, null);
                            startActivityWithFragment(fragment);
                        }
                    }
                });
                return;
            }
        }

        // The whole item response is passed as Gson JSON under "mParam2", and "mParam3" is empty.
        Intent intent = new Intent(getActivity(), SkuDialogActivity.class);
        intent.putExtra("mParam1", mParam1);
        intent.putExtra("mParam2", new Gson().toJson(mParam2));
        intent.putExtra("mParam3", "");

        // Request code 1995 must match the check in onActivityResult; the transition override
        // after it makes the activity slide in from the bottom.
        startActivityForResult(intent, 1995);


        //切换动画
        getActivity().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 1995 with result code 2012 is handled; any other code, such as a cancel,
        // does nothing.
        if (requestCode != 1995) {
            return;
        }

        if (resultCode != 2012) {
            return;
        }

        String itemSkuJson = "";
        String cartTableJson = "";

        itemSkuJson = data.getStringExtra("itemSkuJson");
        cartTableJson = data.getStringExtra("cartTableJson");

        // Both extras are parsed, but the raw cartTableJson string is what gets passed to the
        // order screen.
        CartTable cartTable = new Gson().fromJson(cartTableJson, CartTable.class);
        Item_skuTable item_skuTable = new Gson().fromJson(itemSkuJson, Item_skuTable.class);

        // Types "0" and "1", or an empty type, open OrderTransFragment; "2", "3" and "4" open the
        // QiangGou, Welfare and LiBao screens; any other non-empty type, for example "5", opens
        // nothing.
        if (!TextUtils.isEmpty(cartTable.item.type)) {
            if (cartTable.item.type.equals("0") || cartTable.item.type.equals("1")) {
                OrderTransFragment orderTransFragment = OrderTransFragment.newInstance("0", cartTableJson);
                startActivityWithFragment(orderTransFragment);
            } else if (cartTable.item.type.equals("2")) {
                OrderTransQiangGouFragment orderTransQiangGouFragment = OrderTransQiangGouFragment.newInstance("0", cartTableJson);
                startActivityWithFragment(orderTransQiangGouFragment);
            } else if (cartTable.item.type.equals("3")) {
                OrderTransWelfareFragment orderTransWelfareFragment = OrderTransWelfareFragment.newInstance("0", cartTableJson);
                startActivityWithFragment(orderTransWelfareFragment);
            } else if (cartTable.item.type.equals("4")) {
                OrderTransLiBaoFragment orderTransLiBaoFragment = OrderTransLiBaoFragment.newInstance("0", cartTableJson);
                startActivityWithFragment(orderTransLiBaoFragment);
            }
        } else {
            OrderTransFragment orderTransFragment = OrderTransFragment.newInstance("0", cartTableJson);
            startActivityWithFragment(orderTransFragment);
        }
    }
}
