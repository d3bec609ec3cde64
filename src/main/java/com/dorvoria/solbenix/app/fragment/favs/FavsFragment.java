/*
 * Shows the user's favourites as a paged list with pull-to-refresh and load-more, and lets an
 * entry be opened or deleted. onCreateView builds an empty list and adapter. Each onResume then
 * clears them and requests page 1 with 10 rows. onLoadMore asks for the next page and onRefresh
 * starts again from page 1. Every list reply arrives in callback, which appends rows and switches
 * between the list and the empty-state refresh layout. The isLoadMore flag, set before each
 * request, tells callback whether an empty page means no favourites at all or only no more pages.
 */
package com.dorvoria.solbenix.app.fragment.favs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorvoria.api.ApiClient;
import com.dorvoria.api.data.PageParamsData;
import com.dorvoria.api.request.Item_favsDeleteRequest;
import com.dorvoria.api.request.Item_favsListsRequest;
import com.dorvoria.api.response.Item_favsListsResponse;
import com.dorvoria.api.table.ItemTable;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.app.adapter.favs.LVFavsListAdapter;
import com.dorvoria.solbenix.app.base.BaseAppFragment;
import com.dorvoria.solbenix.app.dialog.OrderTipDialog;
import com.dorvoria.solbenix.app.fragment.home.HomeDetailFragment;
import com.dorvoria.solbenix.app.fragment.home.ItemDetailFragment;
import com.dorvoria.solbenix.tframework.activity.PopActivity;
import com.dorvoria.solbenix.tframework.view.MyProgressDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import org.json.JSONObject;

public class FavsFragment extends BaseAppFragment implements ApiClient.OnSuccessListener, OnRefreshLoadMoreListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * True only while the pending list request is a next-page load. When that page comes back
     * empty, callback reads this flag and keeps the current rows on screen.
     */
    private boolean isLoadMore = false;
    private String mParam1;
    private String mParam2;

    public FavsFragment() {}

    /**
     * Sets the static navigation-bar flag and the title before the fragment exists, so the screen
     * that hosts it picks them up. Both arguments are stored in the Bundle for onCreate.
     */
    public static FavsFragment newInstance(String param1, String param2) {
        PopActivity.gShowNavigationBar = true;
        title = "我的收藏";
        FavsFragment fragment = new FavsFragment();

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
        View view = inflater.inflate(R.layout.fg_favs,
                container, false);
        // Views must be bound before the listeners and initData below touch them.
        ButterKnife.inject(this,view);

        // Both refresh layouts report to this fragment, so a pull on either the list or the empty
        // state runs the same onRefresh and onLoadMore.
        srlList.setOnRefreshLoadMoreListener(this);
        srlEmpty.setOnRefreshLoadMoreListener(this);

        initData();
        // The dialog stays up until callback dismisses it. The first list request is sent from
        // onResume, which runs after this method.
        myProgressDialog = new MyProgressDialog(getActivity(),"加载中");
        myProgressDialog.show();

        return view;
    }

    /**
     * The adapter holds this same list object. Later clear, addAll and remove calls, each followed
     * by notifyDataSetChanged, are what update the screen.
     */
    public void initData(){
        list = new ArrayList<>();
        favsListAdapter = new LVFavsListAdapter(list,getActivity());
        lvFavs.setAdapter(favsListAdapter);
    }

    /**
     * callback calls this after every list reply, so these listeners are replaced each time rather
     * than added to.
     */
    public void initClick(){
        lvFavs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null or empty type, or type "0", "1" or "3", opens HomeDetailFragment; any
                // other type opens ItemDetailFragment. For example, type "2" goes to
                // ItemDetailFragment.
                if(!TextUtils.isEmpty(list.get(position).type)){
                    if(!list.get(position).type.equals("0") && !list.get(position).type.equals("1") && !list.get(position).type.equals("3")){
                        ItemDetailFragment itemDetailFragment = ItemDetailFragment.newInstance(null,list.get(position).id);
                        startActivityWithFragment(itemDetailFragment);
                    }else{
                        HomeDetailFragment homeDetailFragment = HomeDetailFragment.newInstance(null,list.get(position).id);
                        startActivityWithFragment(homeDetailFragment);
                    }
                }else{
                    HomeDetailFragment homeDetailFragment = HomeDetailFragment.newInstance(null,list.get(position).id);
                    startActivityWithFragment(homeDetailFragment);
                }
            }
        });
        favsListAdapter.setInDeleteItemListener(new LVFavsListAdapter.InDeleteItemListener() {
            @Override
            public void deleteItem(int position) {
                // The delete request is sent from the dialog's close callback, using the position
                // captured when the row's delete was pressed.
                orderTipDialog = new OrderTipDialog(getActivity(), R.style.dialog, "确定删除收藏吗？", true, new OrderTipDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (!confirm){
                            requestItemFavsDelete(position);
                        }
                    }
                });
                orderTipDialog.show();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each return to this screen drops the rows shown and reloads from page 1. Clearing
        // isLoadMore makes an empty reply show the empty state.
        list.clear();
        favsListAdapter.notifyDataSetChanged();
        isLoadMore = false;
        // A fresh request object discards any page number that onLoadMore advanced.
        itemFavsListsRequest = new Item_favsListsRequest();
        itemFavsListsRequest.pageParams = new PageParamsData();
        itemFavsListsRequest.pageParams.page = "1";
        itemFavsListsRequest.pageParams.perPage = "10";

        apiClient.doItem_favsLists(itemFavsListsRequest,this);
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
    public void onLoadMore(RefreshLayout refreshLayout) {
        isLoadMore = true;
        // Reads the page number last sent and asks for the one after it. For example, after "2" it
        // sends "3" with 10 per page. This relies on onResume or requestList having created the
        // request first.
        int page = Integer.valueOf(itemFavsListsRequest.pageParams.page);
        itemFavsListsRequest.pageParams = new PageParamsData();
        itemFavsListsRequest.pageParams.page = String.valueOf(page + 1);
        itemFavsListsRequest.pageParams.perPage = "10";
        apiClient.doItem_favsLists(itemFavsListsRequest,this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh goes back to page 1 through requestList, which empties the rows first so the
        // reply is not appended to old ones.
        isLoadMore = false;
        requestList();
    }

    @InjectView(R.id.lvFavs) ListView lvFavs;
    @InjectView(R.id.srl_footer) ClassicsFooter srlFooter;
    @InjectView(R.id.srl_list) SmartRefreshLayout srlList;
    @InjectView(R.id.ll_empty_text) TextView llEmptyText;
    @InjectView(R.id.ll_empty) LinearLayout llEmpty;
    @InjectView(R.id.srl_empty) SmartRefreshLayout srlEmpty;
    LVFavsListAdapter favsListAdapter;
    ArrayList<ItemTable> list;
    OrderTipDialog orderTipDialog;

    Item_favsListsResponse itemFavsListsResponse;
    Item_favsListsRequest itemFavsListsRequest;

    /**
     * Does the same reset as onResume: it empties the rows and asks for page 1 with 10 per page.
     * Callers set isLoadMore themselves.
     */
    public void requestList(){
        list.clear();
        favsListAdapter.notifyDataSetChanged();
        itemFavsListsRequest = new Item_favsListsRequest();
        itemFavsListsRequest.pageParams = new PageParamsData();
        itemFavsListsRequest.pageParams.page = "1";
        itemFavsListsRequest.pageParams.perPage = "10";
        apiClient.doItem_favsLists(itemFavsListsRequest,this);
    }

    /**
     * Shows a progress dialog and asks the server to delete the favourite at position. On success
     * it removes that row locally instead of reloading, and shows the empty state when the last
     * row is gone.
     */
    public void requestItemFavsDelete(final int position){
        myProgressDialog = new MyProgressDialog(getActivity(),"加载中");
        myProgressDialog.show();
        Item_favsDeleteRequest request = new Item_favsDeleteRequest();
        // The item id is read now, when the request is built. The reply later removes whatever row
        // sits at the same index.
        request.item_id = list.get(position).id;
        apiClient.doItem_favsDelete(request, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject jo) {
                // A reply that arrives after the activity is gone or finishing is dropped before
                // any view is touched.
                if (getActivity() == null|| getActivity().isFinishing()) return;
                if (myProgressDialog != null && myProgressDialog.isShowing()){
                    myProgressDialog.dismiss();
                }
                list.remove(position);
                favsListAdapter.notifyDataSetChanged();
                if (list.size() == 0){
                    srlList.setVisibility(View.GONE);
                    srlEmpty.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.VISIBLE);
                    llEmptyText.setText("暂无数据");
                }else{
                    srlList.setVisibility(View.VISIBLE);
                    srlEmpty.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Handles every list reply, whether first page or later. A null or empty page shows the empty
     * state only when it was not a load-more; otherwise the rows are appended. Both refresh
     * layouts are then told to stop their animations, whichever one started the request.
     */
    @Override
    public void callback(JSONObject jo) {
        if (getActivity() == null|| getActivity().isFinishing()) return;
        if (myProgressDialog != null && myProgressDialog.isShowing()){
            myProgressDialog.dismiss();
        }
        itemFavsListsResponse = new Item_favsListsResponse(jo);
        if (itemFavsListsResponse.data.list == null || itemFavsListsResponse.data.list.size() == 0){
            if (!isLoadMore){
                srlList.setVisibility(View.GONE);
                srlEmpty.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.VISIBLE);
                llEmptyText.setText("暂无数据");
            }
        }else{
            srlEmpty.setVisibility(View.GONE);
            srlList.setVisibility(View.VISIBLE);
            list.addAll(itemFavsListsResponse.data.list);
            favsListAdapter.notifyDataSetChanged();
        }
        srlList.finishRefresh();
        srlList.finishLoadMore();
        srlEmpty.finishRefresh();
        srlEmpty.finishLoadMore();
        // Listeners are reattached here, after the list has its rows, so row clicks index the
        // current contents.
        initClick();
    }
}
