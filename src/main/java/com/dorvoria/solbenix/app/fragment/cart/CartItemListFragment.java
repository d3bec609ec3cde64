/*
 * Shows a fixed, read-only list of cart entries that the caller passes in as a JSON array.
 * newInstance stores the JSON in the arguments, and onCreate copies the arguments into fields.
 * onCreateView then binds the views, parses the JSON into CartTable objects and hands them to
 * initData, which wires up the adapter and routes item clicks. Pull-to-refresh and load-more are
 * registered but switched off, so the list only changes when the fragment is created again.
 */
package com.dorvoria.solbenix.app.fragment.cart;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvoria.api.table.CartTable;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.app.adapter.cart.CartItemListAdapter;
import com.dorvoria.solbenix.app.adapter.order.OrderItemListAdapter;
import com.dorvoria.solbenix.app.base.BaseAppFragment;
import com.dorvoria.solbenix.app.fragment.home.HomeDetailFragment;
import com.dorvoria.solbenix.app.fragment.home.ItemDetailFragment;
import com.dorvoria.solbenix.tframework.activity.PopActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class CartItemListFragment extends BaseAppFragment implements OnRefreshLoadMoreListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    @InjectView(R.id.rvCoursePeople)
    RecyclerView rvCoursePeople;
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


    private String mParam1;
    private String mParam2;
    private boolean isLoadMore = false;
    CartItemListAdapter cartItemListAdapter;
    ArrayList<CartTable> list;

    /**
     * param2 must be a JSON array of CartTable objects. The navigation bar flag and the title are
     * static, shared values rather than per-instance state, and both are set before the fragment
     * is constructed.
     */
    public static CartItemListFragment newInstance(String param1, String param2) {
        PopActivity.gShowNavigationBar = true;
        title = "商品清单";
        CartItemListFragment fragment = new CartItemListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public CartItemListFragment() {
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fg_course_people, container, false);
        ButterKnife.inject(this, view);
        // Both layouts get the listener, but the calls below disable both gestures, so swiping
        // never reaches onRefresh or onLoadMore.
        srlList.setOnRefreshLoadMoreListener(this); // 配置下拉上拉监听
        srlEmpty.setOnRefreshLoadMoreListener(this); // 配置下拉上拉监听

        // 关闭下拉刷新和上拉加载的功能
        srlList.setEnableRefresh(false);
        srlList.setEnableLoadMore(false);
        srlEmpty.setEnableRefresh(false);
        srlEmpty.setEnableLoadMore(false);

        // 用Gson 进行数据解析
        Type beanType = new TypeToken<ArrayList<CartTable>>() {
        }.getType();

        // The TypeToken keeps the element type that erasure would drop, so Gson builds CartTable
        // objects instead of generic maps. This runs in onCreateView, after onCreate has read
        // mParam2 from the arguments.
        list = new Gson().fromJson(mParam2, beanType);

        // initData needs both list and the bound views, so it must come after the parse and after
        // ButterKnife.inject.
        initData(); // 显示数据

        return view;
    }

    public void initData() {

        //解析的json数据中的list 创建adapter并设置给recycleview
        cartItemListAdapter = new CartItemListAdapter(list, getActivity());
        rvCoursePeople.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvCoursePeople.setAdapter(cartItemListAdapter);

        // Routing depends on the clicked entry's item.type. "0", "1" or "3" open
        // HomeDetailFragment, any other non-empty value opens ItemDetailFragment, and a null or
        // empty type falls back to HomeDetailFragment. For example, type "2" at position 4 opens
        // ItemDetailFragment with the item_id of list entry 4. The position indexes the same list
        // that was given to the adapter.
        cartItemListAdapter.setOnItemClickListener(new OrderItemListAdapter.OnItemClickListener() {
            @Override
            public void clickItem(int position) {
                // 商品详情的 跳转
                if (!TextUtils.isEmpty(list.get(position).item.type)) {
                    if (list.get(position).item.type.equals("0") || list.get(position).item.type.equals("1") || list.get(position).item.type.equals("3")) {
                        HomeDetailFragment homeDetailFragment = HomeDetailFragment.newInstance(null, list.get(position).item_id);
                        startActivityWithFragment(homeDetailFragment);
                    } else {
                        ItemDetailFragment itemDetailFragment = ItemDetailFragment.newInstance(null, list.get(position).item_id);
                        startActivityWithFragment(itemDetailFragment);
                    }
                } else {
                    HomeDetailFragment homeDetailFragment = HomeDetailFragment.newInstance(null, list.get(position).item_id);
                    startActivityWithFragment(homeDetailFragment);
                }
            }
        });
    }

    /**
     * Both callbacks are empty; the list is built once from the arguments.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields through the injector's reset; after this they must not be
        // used until onCreateView binds them again.
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
