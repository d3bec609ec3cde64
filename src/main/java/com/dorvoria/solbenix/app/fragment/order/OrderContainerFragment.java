/*
 * Hosts a tabbed pager of order lists whose tabs come from the server. onCreateView binds the
 * views and sends an order-list request with no paging or scene set. When the reply arrives, init
 * builds one tab and one OrderFragment for each tab_list entry, selects the tab whose code matches
 * the second argument, and reveals the root layout. After that, each page switch tells the newly
 * selected OrderFragment to refresh. The back button either reopens the main activity or finishes
 * the current one, depending on the first argument.
 */
package com.dorvoria.solbenix.app.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorvoria.api.ApiClient;
import com.dorvoria.api.request.OrderListsRequest;
import com.dorvoria.api.response.OrderListsResponse;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.app.activity.MainActivity;
import com.dorvoria.solbenix.app.adapter.PagerAdapter;
import com.dorvoria.solbenix.app.base.BaseAppFragment;
import com.dorvoria.solbenix.app.event.FinishAllEvent;
import com.dorvoria.solbenix.tframework.activity.PopActivity;
import com.dorvoria.solbenix.tframework.view.MyProgressDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class OrderContainerFragment extends BaseAppFragment {

    @InjectView(R.id.tab_product)
    TabLayout tabProduct;
    @InjectView(R.id.vpPage)
    ViewPager vpPage;
    @InjectView(R.id.top_menu_text_title)
    TextView topMenuTextTitle;
    @InjectView(R.id.iv_back)
    LinearLayout ivBack;
    @InjectView(R.id.viewTopSplite)
    View viewTopSplite;
    @InjectView(R.id.llRoot)
    LinearLayout llRoot;

    private ArrayList<BaseAppFragment> fragmentList;
    private PagerAdapter mOrderPagerAdapter;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    OrderListsResponse orderListsResponse;
    OrderListsRequest orderListsRequest;
    private String mParam1;
    private String mParam2;

    private ArrayList<String> titleList;


    public OrderContainerFragment() {
    }

    public static OrderContainerFragment newInstance(String param1, String param2) {
        // Hides the shared navigation bar, because this layout draws its own title bar and back
        // button.
        PopActivity.gShowNavigationBar = false;
        OrderContainerFragment fragment = new OrderContainerFragment();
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

        View view = inflater.inflate(R.layout.fg_total_order, container, false);
        ButterKnife.inject(this, view);
        topMenuTextTitle.setText("我的订单");

        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();
        // No fields are set on this request. Its reply is used to build the tabs and to seed the
        // first tab's data.
        orderListsRequest = new OrderListsRequest();

        apiClient.doOrderLists(orderListsRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject paramJSONObject) {
                // If the fragment is detached or its activity is finishing, the reply is ignored
                // and init never runs.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (null != myProgressDialog && myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }
                orderListsResponse = new OrderListsResponse(paramJSONObject);
                // Tabs and pages exist only after this point. llRoot is made visible at the end of
                // init.
                init();
            }
        });


        return view;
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

    private void init() {
        fragmentList = new ArrayList<>();
        titleList = new ArrayList<>();
        for (int i = 0; i < orderListsResponse.data.tab_list.size(); i++) {
            titleList.add(orderListsResponse.data.tab_list.get(i).title);
            tabProduct.addTab(tabProduct.newTab().setText(orderListsResponse.data.tab_list.get(i).title));
            if (i == 0) {
                // The first page receives the whole response serialized to JSON with Gson. Each
                // other page receives only its tab's code. The first argument is the index as a
                // string, such as "0" or "1".
                fragmentList.add(OrderFragment.newInstance("" + i, new Gson().toJson(orderListsResponse)));
            } else {
                fragmentList.add(OrderFragment.newInstance("" + i, orderListsResponse.data.tab_list.get(i).code));
            }

        }
        // The child fragment manager is used because the pages are nested inside this fragment.
        mOrderPagerAdapter = new PagerAdapter(getChildFragmentManager(), fragmentList, titleList);
        vpPage.setAdapter(mOrderPagerAdapter);
        // setupWithViewPager rebuilds the tab strip from the pager adapter, replacing the tabs
        // added above. The loop below then sets each tab's text from tab_list again, by index.
        tabProduct.setupWithViewPager(vpPage);

        for (int i = 0; i < orderListsResponse.data.tab_list.size(); i++) {
            tabProduct.getTabAt(i).setText(orderListsResponse.data.tab_list.get(i).title);
        }
        // An empty or unmatched mParam2 selects the first tab.
        int position = getPosition(mParam2);
        vpPage.setCurrentItem(position);
        // Keeps every page alive, for example 4 tabs give a limit of 3. With a single tab the
        // limit would be 0, which ViewPager raises to its minimum of 1.
        vpPage.setOffscreenPageLimit(fragmentList.size() - 1);
        initPage();
        llRoot.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the index of the first tab whose code equals the given code, or 0 when the code is
     * empty or no tab matches. For tab codes [x, y, z] and the code "y", the result is 1.
     */
    public int getPosition(String code) {
        if (TextUtils.isEmpty(code)) {
            return 0;
        }
        for (int i = 0; i < orderListsResponse.data.tab_list.size(); i++) {
            if (orderListsResponse.data.tab_list.get(i).code.equals(code)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Updated on every page selection with the index of the page now shown.
     */
    public int position;

    /**
     * The listener is added after setCurrentItem in init, so selecting the initial tab does not
     * trigger a refresh.
     */
    private void initPage() {
        vpPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int pagePosition, float positionOffset, int positionOffsetPixels) {

            }

            // Each selection stores the index and refreshes that page's OrderFragment, so a tab
            // shows fresh data each time it is chosen.
            @Override
            public void onPageSelected(int selectedPosition) {
                position = selectedPosition;
                ((OrderFragment) fragmentList.get(position)).refresh();
            }
        });
    }

    /**
     * With a non-empty first argument, this posts FinishAllEvent and starts MainActivity with the
     * "select" extra set to "3". Otherwise it finishes the hosting activity.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        if (!TextUtils.isEmpty(mParam1)) {
            EventBus.getDefault().post(new FinishAllEvent());
            Intent intent = new Intent(getActivity(), MainActivity.class);
            intent.putExtra("select", "3");
            startActivity(intent);
        } else {
            getActivity().finish();
        }
    }
}
