/*
 * Shows one invite order fetched from the server by id. newInstance packs the id as the second
 * argument and onCreate unpacks it. onCreateView then binds the views, shows a loading dialog and
 * requests the order, and only the success callback fills the views through initData and makes the
 * root layout visible. The parsed reply is kept in orderGetResponse, which both initData and
 * onViewClicked read, so click handling depends on the request having returned. An order with
 * several items shows a thumbnail grid that leads to the full item list; a single item gets a
 * detailed row that leads to its product page.
 */
package com.dorvoria.solbenix.app.fragment.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorvoria.api.ApiClient;
import com.dorvoria.api.request.OrderGetRequest;
import com.dorvoria.api.response.OrderGetResponse;
import com.dorvoria.api.response.PublicSettingsResponse;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.app.adapter.order.OrderImageListAdapter;
import com.dorvoria.solbenix.app.adapter.order.OrderListTextAdapter;
import com.dorvoria.solbenix.app.adapter.order.OrderSubItemListAdapter;
import com.dorvoria.solbenix.app.base.BaseAppFragment;
import com.dorvoria.solbenix.app.fragment.home.HomeDetailFragment;
import com.dorvoria.solbenix.app.fragment.home.ItemDetailFragment;
import com.dorvoria.solbenix.tframework.activity.PopActivity;
import com.dorvoria.solbenix.tframework.utils.ArithmeticUtil;
import com.dorvoria.solbenix.tframework.utils.SharedPrefsUtil;
import com.dorvoria.solbenix.tframework.utils.Utils;
import com.dorvoria.solbenix.tframework.view.MyListView2;
import com.dorvoria.solbenix.tframework.view.MyProgressDialog;
import com.dorvoria.solbenix.tframework.view.UnscrollableGridView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class InviteOrderDetailFragment extends BaseAppFragment {
    /**
     * Bundle keys for the two factory arguments. param2 carries the order id, which is used for
     * the request and for the item-list screen.
     */
    private  static  final  String ARG_PARAM1="param1";
    private  static  final  String ARG_PARAM2="param2";
    private String mParam1;
    private String mParam2;


    @InjectView(R.id.tvStatus)
    TextView tvStatus;
    @InjectView(R.id.tvDesc)
    TextView tvDesc  ;
    @InjectView(R.id.gvItem)
    UnscrollableGridView gvItem;
    @InjectView(R.id.tvTotalNums)
    TextView tvTotalNums;
    @InjectView(R.id.rlMulty)
    RelativeLayout rlMulty;
    @InjectView(R.id.lv_item)
    MyListView2 lv_item;
    @InjectView(R.id.ivItem)
    ImageView ivItem;
    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.tvPrice)
    TextView tvPrice;
    @InjectView(R.id.tvSku)
    TextView tvSku;
    @InjectView(R.id.tvNums)
    TextView tvNums;
    @InjectView(R.id.llSingle)
    LinearLayout llSingle;
    @InjectView(R.id.tvOrderNo)
    TextView tvOrderNo;
    @InjectView(R.id.llCopy)
    LinearLayout llCopy;
    @InjectView(R.id.tvAddTime)
    TextView tvAddTime  ;
    @InjectView(R.id.tvType) TextView tvType;
    @InjectView(R.id.tvPayMethod)TextView tvPayMethod;
    @InjectView(R.id.tvTotalPrice)  TextView tvTotalPrice;
    @InjectView(R.id.rlRoot)
    RelativeLayout rlRoot;
    @InjectView(R.id.tvInviteOrderUserName)
    TextView tvInviteOrderUserName;
    @InjectView(R.id.ivLevel)
    ImageView ivLevel;
    @InjectView(R.id.lvItem)
    MyListView2 lvItem;
    @InjectView(R.id.tvYcnums)
    TextView tvYcnums;
    @InjectView(R.id.tvBunums)
    TextView tvBunums;


    OrderGetRequest orderGetRequest;

    /**
     * Null until doOrderGet succeeds; every method below that reads it assumes the callback has
     * already run.
     */
    OrderGetResponse orderGetResponse;

    OrderSubItemListAdapter orderSubItemListAdapter;
    public InviteOrderDetailFragment(){

    }
    /**
     * Besides packing the arguments, it writes two static values, the navigation-bar flag and the
     * page title, which are shared rather than held per fragment.
     */
    public static InviteOrderDetailFragment newInstance(String param1, String param2) {
        PopActivity.gShowNavigationBar = true;
        title="订单详情";
        InviteOrderDetailFragment fragment = new InviteOrderDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent only when the bare constructor is used. In that case mParam2 stays
        // null and the request goes out with a null id.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
                // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fg_order_detail_invite, container, false);

        // Binding must come before the request starts, because the callback writes straight into
        // the injected fields.
        ButterKnife.inject(this, view);
        // The guard skips a second register call when the view is recreated for the same fragment,
        // because EventBus throws on a duplicate registration.
        if(! EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();


        orderGetRequest=new OrderGetRequest();
        orderGetRequest.id=mParam2;

        apiClient.doOrderGet(orderGetRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject jsonRootObject) {
                // The reply can arrive after the user has left the screen. With no live activity
                // there is no context for images or adapters, so the reply is dropped.
                if (getActivity()==null||getActivity().isFinishing()) {
                    return;
                }
                if (myProgressDialog != null && myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }
                // The reply is stored before initData runs, since initData and onViewClicked both
                // read it from this field.
                orderGetResponse=  new OrderGetResponse(jsonRootObject);

                initData();
                initClick();
                // Made visible only after initData has filled the views.
                rlRoot.setVisibility(View.VISIBLE);
            }


        });
        return view;
    }



    /**
     * Copies the reply into the views. Most text fields are set only when the value is non-empty,
     * so an empty value leaves whatever the layout already shows. The item count picks one of two
     * layouts: rlMulty for more than one item, llSingle otherwise.
     */
    public void initData() {
        if(!TextUtils.isEmpty(orderGetResponse.data.order.status_title)){
            tvStatus.setText(orderGetResponse.data.order.status_title);
        }

        if(!TextUtils.isEmpty(orderGetResponse.data.status_tip)){
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(orderGetResponse.data.status_tip);
        }
        else{
            tvDesc.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(orderGetResponse.data.order.order_uname)){
            tvInviteOrderUserName.setText("下单人："+orderGetResponse.data.order.order_uname);
        }
        // The level badge needs both an order level and the cached public settings JSON. The URL
        // is assets_url plus a fixed path plus the level, so level 3 loads
        // .../public/images/user_level/3.png.
        if(!TextUtils.isEmpty(orderGetResponse.data.order.order_level)){
            String publicSettingsStr=SharedPrefsUtil.getInstance(getActivity()).getPublicSetting();
            if(!TextUtils.isEmpty(publicSettingsStr)){

                Gson gson=new Gson();
                PublicSettingsResponse publicSettingsResponse= gson.fromJson(publicSettingsStr,PublicSettingsResponse.class);

                Utils.getImage(getActivity(),ivLevel,publicSettingsResponse.data.assets_url+"/app/api/view/public/images/user_level/" +orderGetResponse.data.order.order_level + ".png");

            }
        }
        // With two or more items the thumbnail grid is shown and the single-item row is hidden.
        if(orderGetResponse.data.order.items.size()>1){
            rlMulty.setVisibility(View.VISIBLE);
            llSingle.setVisibility(View.GONE);
            // Shows total_nums from the order, not the list size; for example, total_nums 7 gives
            // 共7件.
            tvTotalNums.setText("共"+orderGetResponse.data.order.total_nums+"件");
            ArrayList itemsShow=new ArrayList<>();

            // Show at most three item images when there are four or more items
            if(orderGetResponse.data.order.items.size()>=4){
                // For six items this copies indices 0, 1 and 2; for two or three items the else
                // branch passes the whole list as is.
                for(int i=0;i<3;i++){
                    itemsShow.add(orderGetResponse.data.order.items.get(i));
                }
            }
            else{
                itemsShow=orderGetResponse.data.order.items;
            }
            OrderImageListAdapter orderImageListAdapter=new OrderImageListAdapter(itemsShow,getActivity());
            gvItem.setAdapter(orderImageListAdapter);


            // A touch on the grid's blank area and a tap on a thumbnail both open the item list
            // with the tag invite_order, the order id and the hide-price flag. The tapped position
            // is not used.
            gvItem.setOnTouchBlankListener(new UnscrollableGridView.OnTouchBlankListener() {
                @Override
                public void OnTouchBlank() {
                    OrderItemListFragment orderItemListFragment= OrderItemListFragment.newInstance("invite_order",mParam2,orderGetResponse.data.order.is_hide_price);

                    startActivityWithFragment(orderItemListFragment);
                }
            });
            gvItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    OrderItemListFragment orderItemListFragment= OrderItemListFragment.newInstance("invite_order",mParam2,orderGetResponse.data.order.is_hide_price);
                    startActivityWithFragment(orderItemListFragment);
                }
            });
        }
        else{
            // Covers one item or none. With no items the single row is shown but left unfilled,
            // because everything below is guarded by the size check.
            rlMulty.setVisibility(View.GONE);
            llSingle.setVisibility(View.VISIBLE);
            if(orderGetResponse.data.order.items.size()>0){

            if(!TextUtils.isEmpty(orderGetResponse.data.order.items.get(0).img)){
                Utils.getImage(getActivity(),ivItem,orderGetResponse.data.order.items.get(0).img);

            }
            if(!TextUtils.isEmpty(orderGetResponse.data.order.items.get(0).title)){
                tvTitle.setText(orderGetResponse.data.order.items.get(0).title);

            }
            // The price is hidden only when is_hide_price is exactly the string 1; any other
            // value, or none, shows it.
            if(!TextUtils.isEmpty(orderGetResponse.data.order.is_hide_price)&&orderGetResponse.data.order.is_hide_price.equals("1")){
                tvPrice.setVisibility(View.GONE);
            }
            else{
                tvPrice.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(orderGetResponse.data.order.items.get(0).price)){
                    tvPrice.setText("¥"+ orderGetResponse.data.order.items.get(0).price);

                }
            }
            if(!TextUtils.isEmpty(orderGetResponse.data.order.items.get(0).skus)){
                tvSku.setText(orderGetResponse.data.order.items.get(0).skus);
            }
            // When yc_nums is present, the quantity is nums combined with yc_nums through
            // ArithmeticUtil.add on the two strings; otherwise it is nums alone. If nums is empty,
            // tvNums is not set at all.
            if(!TextUtils.isEmpty(orderGetResponse.data.order.items.get(0).nums)){
                if(!TextUtils.isEmpty(orderGetResponse.data.order.items.get(0).yc_nums)){
                    tvNums.setText("x"+ ArithmeticUtil.add(orderGetResponse.data.order.items.get(0).nums,orderGetResponse.data.order.items.get(0).yc_nums));
                }
                else {
                    tvNums.setText("x"+orderGetResponse.data.order.items.get(0).nums);
                }

            }
            // Each of the yc_nums and nums lines shows only when its value is non-empty and not
            // the string 0. For example, yc_nums 0 with nums 2 hides 云仓出货 and shows 自动补货：2.
            if(!TextUtils.isEmpty(orderGetResponse.data.order.items.get(0).yc_nums)){
                if(orderGetResponse.data.order.items.get(0).yc_nums.equals("0")){
                    tvYcnums.setVisibility(View.GONE);
                }
                else{
                    tvYcnums.setVisibility(View.VISIBLE);
                    tvYcnums.setText("云仓出货："+orderGetResponse.data.order.items.get(0).yc_nums);
                }
            }
            else{
                tvYcnums.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(orderGetResponse.data.order.items.get(0).nums)){
                if(orderGetResponse.data.order.items.get(0).nums.equals("0")){
                    tvBunums.setVisibility(View.GONE);
                }
                else{
                    tvBunums.setVisibility(View.VISIBLE);
                    tvBunums.setText("自动补货："+orderGetResponse.data.order.items.get(0).nums);

                }
            }
            else{
                tvBunums.setVisibility(View.GONE);
            }
            // The first item's comm_list fills the text list in the single row.
            OrderListTextAdapter orderListTextAdapter=new OrderListTextAdapter(orderGetResponse.data.order.items.get(0).comm_list,getActivity());
            lv_item.setAdapter(orderListTextAdapter);
            }
        }

        // The price breakdown list is filled for both layouts, after the branch.
        orderSubItemListAdapter=new OrderSubItemListAdapter(orderGetResponse.data.price_calc_list,getActivity());
        lvItem.setAdapter(orderSubItemListAdapter);



        if(!TextUtils.isEmpty(orderGetResponse.data.order.total_comm)){
            tvTotalPrice.setText("¥"+orderGetResponse.data.order.total_comm);
        }


        if(!TextUtils.isEmpty(orderGetResponse.data.order.orderid)){
            tvOrderNo.setText(orderGetResponse.data.order.orderid);
        }
        if(!TextUtils.isEmpty(orderGetResponse.data.order.add_time)){
            tvAddTime.setText(orderGetResponse.data.order.add_time);
        }
        if(!TextUtils.isEmpty(orderGetResponse.data.order.type_title)){
            tvType.setText(orderGetResponse.data.order.type_title);
        }
        if(!TextUtils.isEmpty(orderGetResponse.data.order.pays_title)){
            tvPayMethod.setText(orderGetResponse.data.order.pays_title);
        }



    }

    @Override
    public void onResume() {
        super.onResume();

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected fields once the view hierarchy is gone, so the fragment keeps no
        // destroyed views.
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * All three clickable views arrive here through the injector's listeners. Each branch reads
     * orderGetResponse, so it relies on the order having loaded.
     */
    @OnClick({R.id.rlMulty, R.id.llSingle, R.id.llCopy})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.rlMulty:

                OrderItemListFragment orderItemListFragment= OrderItemListFragment.newInstance("invite_order",mParam2,orderGetResponse.data.order.is_hide_price);
                startActivityWithFragment(orderItemListFragment);
                break;
            // Missing or empty items stop here, because the rest of the branch reads the first
            // item.
            case R.id.llSingle:
                if(orderGetResponse.data.order.items==null||orderGetResponse.data.order.items.size()==0){
                    return;
                }
                // An item_type of 0, 1 or 3, or no type at all, opens HomeDetailFragment; any
                // other type opens ItemDetailFragment. Both get the first item's item_id.
                if(!TextUtils.isEmpty(orderGetResponse.data.order.items.get(0).item_type)) {
                    if(orderGetResponse.data.order.items.get(0).item_type.equals("0")||orderGetResponse.data.order.items.get(0).item_type.equals("1")||orderGetResponse.data.order.items.get(0).item_type.equals("3")){
                        startActivityWithFragment(HomeDetailFragment.newInstance(null,orderGetResponse.data.order.items.get(0).item_id));

                    }
                    else{
                        startActivityWithFragment(ItemDetailFragment.newInstance(null,orderGetResponse.data.order.items.get(0).item_id));
                    }
                }
                else{
                    startActivityWithFragment(HomeDetailFragment.newInstance(null,orderGetResponse.data.order.items.get(0).item_id));

                }

                break;
            case R.id.llCopy:
                // Copies the order number as returned by the server, not the text shown in
                // tvOrderNo.
                Utils.copy(getActivity(),orderGetResponse.data.order.orderid);
                break;

        }
    }
    /**
     * Called right after initData in the request callback. It has no body, so click handling comes
     * only from onViewClicked and the grid listeners set in initData.
     */
    public void initClick() {


    }

}
