/*
 * Shows product categories as tabs over a ViewPager of ItemFragment pages, with a leading tab that
 * covers all categories. onCreateView binds the views, shows a progress dialog and requests the
 * category list. The callback checks that the activity and the views still exist before init
 * builds the tabs, pages and adapter. initPage keeps position in step with the selected page, and
 * onViewClicked uses position and isGrid to switch the current page between grid and list display.
 */
package com.dorvoria.solbenix.app.fragment.cate;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorvoria.api.ApiClient;
import com.dorvoria.api.request.Item_cateListsRequest;
import com.dorvoria.api.response.Item_cateListsResponse;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.app.adapter.PagerAdapter;
import com.dorvoria.solbenix.app.base.BaseAppFragment;
import com.dorvoria.solbenix.tframework.activity.PopActivity;
import com.dorvoria.solbenix.tframework.view.MyProgressDialog;

import java.util.ArrayList;

import org.json.JSONObject;

public class CateFragment extends BaseAppFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    @InjectView(R.id.top_menu_text_title)
    TextView topMenuTextTitle;
    @InjectView(R.id.iv_back)
    LinearLayout ivBack;
    @InjectView(R.id.product_detail_top_layout)
    RelativeLayout productDetailTopLayout;
    @InjectView(R.id.tab_product)
    TabLayout tabProduct;
    @InjectView(R.id.vpPage)
    ViewPager vpPage;
    @InjectView(R.id.llRoot)
    LinearLayout llRoot;
    Item_cateListsRequest itemCateListsRequest;
    Item_cateListsResponse itemCateListsResponse;
    private PagerAdapter mOrderPagerAdapter;
    private ArrayList<String> titleList;
    private ArrayList<BaseAppFragment> fragmentList;
    /**
     * Index of the selected page in fragmentList. It starts at 0 to match the page that init
     * selects first, and only the page-change listener updates it.
     */
    public int position;
    @InjectView(R.id.ivType)
    ImageView ivType;
    /**
     * Current display mode. Each toggle flips it and pushes it to the visible page, and a page
     * selected later receives it when it is selected.
     */
    public boolean isGrid = true;

    public static CateFragment newInstance(String param1, String param2) {
        // Sets the static navigation bar flag before the fragment is constructed; param1 only
        // decides whether the back button is shown.
        PopActivity.gShowNavigationBar = false;
        CateFragment fragment = new CateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public CateFragment() {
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
        View view = inflater.inflate(R.layout.fg_total_cate, container, false);
        ButterKnife.inject(this, view);

        // TextUtils.isEmpty treats null and "" alike, so leaving param1 out entirely also hides
        // the button.
        if (TextUtils.isEmpty(mParam1)) { // 如果参数为空 就隐藏 返回键
            ivBack.setVisibility(View.GONE);
        } else {
            ivBack.setVisibility(View.VISIBLE);
        }

        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();

        itemCateListsRequest = new Item_cateListsRequest();

        // The callback may run after the user has left. It returns early if the activity is gone
        // or finishing, then dismisses the dialog. It returns again if onDestroyView has already
        // nulled vpPage, because init writes to the bound views.
        apiClient.doItem_cateLists(itemCateListsRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject obj) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                if (myProgressDialog != null && myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }

                // The fragment's views may already be gone while the activity stays alive.
                if (vpPage == null) {
                    return;
                }

                itemCateListsResponse = new Item_cateListsResponse(obj);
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

    @OnClick({R.id.iv_back, R.id.llType})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.llType:
                // Relies on init having filled fragmentList; position selects the page whose
                // display is switched.
                isGrid = !isGrid;
                if (isGrid) {
                    ivType.setImageResource(R.drawable.ico_list_type);
                } else {
                    ivType.setImageResource(R.drawable.ico_grid_type);
                }
                // 切换显示形式
                ((ItemFragment) fragmentList.get(position)).refresh(isGrid);
                break;
        }
    }

    private void init() {

        // Page i and tab i line up. Index 0 is the combined tab, which receives the whole response
        // serialized back to JSON. Each index i > 0 is category i - 1, which receives only that
        // category's id. With three categories the loop runs for i = 0 to 3, giving four tabs and
        // four pages.
        fragmentList = new ArrayList<>();
        titleList = new ArrayList<>();

        for (int i = 0; i < itemCateListsResponse.data.list.size() + 1; i++) {
            if (i == 0) {
                titleList.add("全部");
                tabProduct.addTab(tabProduct.newTab().setText("全部"));
                fragmentList.add(ItemFragment.newInstance(i + "", new Gson().toJson(itemCateListsResponse), null));
            } else {
                titleList.add(itemCateListsResponse.data.list.get(i - 1).name);
                tabProduct.addTab(tabProduct.newTab().setText(itemCateListsResponse.data.list.get(i - 1).name));
                fragmentList.add(ItemFragment.newInstance(i + "", null, itemCateListsResponse.data.list.get(i - 1).id));
            }
        }



        mOrderPagerAdapter = new PagerAdapter(getChildFragmentManager(), fragmentList, titleList); // 设置 tab adapter
        vpPage.setAdapter(mOrderPagerAdapter);
        // setupWithViewPager replaces the tabs added above with ones built from the adapter, so
        // the loop below sets each label again from the same response.
        tabProduct.setupWithViewPager(vpPage);

        //初始化TabLayout标题
        for (int i = 0; i < itemCateListsResponse.data.list.size() + 1; i++) {

            if (i == 0) {
                tabProduct.getTabAt(i).setText("全部");
            } else {
                tabProduct.getTabAt(i).setText(itemCateListsResponse.data.list.get(i - 1).name);
            }

        }


        vpPage.setCurrentItem(0);//初始化定位在第0个
        // A limit of size - 1 keeps every page alive, so switching tabs does not recreate pages;
        // with four pages the limit is 3.
        vpPage.setOffscreenPageLimit(fragmentList.size() - 1); //缓存数量

        // The listener is added after setCurrentItem(0), so the initial page is not reported
        // through it and position keeps its starting value of 0.
        initPage();
        llRoot.setVisibility(View.VISIBLE);
    }

    private void initPage() {
        vpPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(
                    int i, float v, int i2) {
            }

            // Records the new index for onViewClicked and applies the current mode, so a page
            // shows the mode that was chosen while another page was visible.
            @Override
            public void onPageSelected(
                    int i) {
                // 显示哪个位置的数据
                position = i;
                ((ItemFragment) fragmentList.get(i)).refresh(isGrid);
            }

            @Override
            public void onPageScrollStateChanged(
                    int i) {
            }
        });
    }

}
