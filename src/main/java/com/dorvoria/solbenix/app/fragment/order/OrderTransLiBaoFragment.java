/*
 * Shows an order-confirmation screen for one of three purchase kinds selected by param1: "0" is a
 * single item passed as JSON, "1" is a list of cart ids, and any other value is a list of cart
 * items sent with type "3". onCreateView parses param2 into a detail request, and each onResume
 * adds the chosen coupon, address and coin amount and asks the server for a price detail, which
 * initUI renders. Address and coupon choices made on other screens arrive through EventBus and
 * only take effect on the next detail request, while the coin dialog re-requests at once.
 * Submitting checks the address and the agreement, posts the order, then opens payment or the
 * success page.
 */
package com.dorvoria.solbenix.app.fragment.order;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvoria.api.ApiClient;
import com.dorvoria.api.data.LinkData;
import com.dorvoria.api.request.OrderTransaction_detailRequest;
import com.dorvoria.api.request.Order_extraAdd_li_baoRequest;
import com.dorvoria.api.response.OrderTransaction_detailResponse;
import com.dorvoria.api.response.Order_extraAdd_li_baoResponse;
import com.dorvoria.api.table.CartTable;
import com.dorvoria.api.table.User_addressTable;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.app.activity.PayActivity;
import com.dorvoria.solbenix.app.adapter.cart.CartImageListAdapter;
import com.dorvoria.solbenix.app.adapter.order.OrderSubItemListAdapter;
import com.dorvoria.solbenix.app.base.BaseAppFragment;
import com.dorvoria.solbenix.app.bean.OrderPayBean;
import com.dorvoria.solbenix.app.dialog.CoinExchangeDialog;
import com.dorvoria.solbenix.app.event.AddressCalculateEvent;
import com.dorvoria.solbenix.app.event.FinishCurrentEvent;
import com.dorvoria.solbenix.app.event.QuanCalculateEvent;
import com.dorvoria.solbenix.app.fragment.address.AddressListFragment;
import com.dorvoria.solbenix.app.fragment.cart.CartItemListFragment;
import com.dorvoria.solbenix.app.fragment.pay.PaySuccessFragment;
import com.dorvoria.solbenix.app.fragment.quan.QuanContainerFragment;
import com.dorvoria.solbenix.app.fragment.web.WebviewFragment;
import com.dorvoria.solbenix.tframework.activity.PopActivity;
import com.dorvoria.solbenix.tframework.utils.Utils;
import com.dorvoria.solbenix.tframework.view.MyListView2;
import com.dorvoria.solbenix.tframework.view.MyProgressDialog;
import com.dorvoria.solbenix.tframework.view.ToastView;
import com.dorvoria.solbenix.tframework.view.UnscrollableGridView;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/*
 *立即购买界面
 */

public class OrderTransLiBaoFragment extends BaseAppFragment {
    /**
     * Bundle keys that newInstance writes and onCreate reads back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Purchase mode: "0", "1" or anything else; it steers parsing in onCreateView, the coin and
     * coupon row in initUI and the request fields in requestOrderAdd.
     */
    private String mParam1;
    private String mParam2;

    @InjectView(R.id.llNoAddress)
    RelativeLayout llNoAddress;

    @InjectView(R.id.tvName)
    TextView tvName;
    @InjectView(R.id.tvTel)
    TextView tvTel;
    @InjectView(R.id.tvAddress)
    TextView tvAddress;
    @InjectView(R.id.ivRightAddress)
    ImageView ivRightAddress;
    @InjectView(R.id.rlAddress)
    RelativeLayout rlAddress;

    @InjectView(R.id.ivItem)
    ImageView ivItem;
    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.tvSku)
    TextView tvSku;
    @InjectView(R.id.tvPrice)
    TextView tvPrice;
    @InjectView(R.id.tvNums)
    TextView tvNums;
    @InjectView(R.id.llSingle)
    LinearLayout llSingle;

    @InjectView(R.id.gvItem)
    UnscrollableGridView gvItem;
    @InjectView(R.id.tvTotalNums)
    TextView tvTotalNums;
    @InjectView(R.id.rlMulty)
    FrameLayout rlMulty;

    @InjectView(R.id.tvCoinTip)
    TextView tvCoinTip;
    @InjectView(R.id.rlCoin)
    RelativeLayout rlCoin;
    @InjectView(R.id.tvQuanTip)
    TextView tvQuanTip;
    @InjectView(R.id.ivRight)
    ImageView ivRight;
    @InjectView(R.id.rlQuan)
    RelativeLayout rlQuan;

    @InjectView(R.id.ivUrl)
    ImageView ivUrl;

    @InjectView(R.id.tvTotal)
    TextView tvTotal;
    @InjectView(R.id.llSubmit)
    LinearLayout llSubmit;
    @InjectView(R.id.rlBottom)
    RelativeLayout rlBottom;
    @InjectView(R.id.rlRoot)
    RelativeLayout rlRoot;
    @InjectView(R.id.tvAggrement)
    TextView tvAggrement;
    @InjectView(R.id.llCoinQuan)
    LinearLayout llCoinQuan;

    @InjectView(R.id.tvSubmit)
    TextView tvSubmit;

    /**
     * Set only in mode "0", from the JSON in mParam2.
     */
    CartTable cartTable;
    /**
     * Set only in the fallback mode, and reused by requestOrderAdd when mode is "2".
     */
    ArrayList<CartTable> cartTableList;
    /**
     * Set only in mode "1".
     */
    ArrayList<String> cartIdList;

    //总金币
    String totalCoinUser = "";

    CoinExchangeDialog coinExchangeDialog;

    /**
     * The address from the latest detail response, or null when the server sent none.
     */
    User_addressTable userAddressTable;

    //用户当前选择的地址id
    String addressId;
    //当前真正的地址id
    String addressIdReal;

    //用户选择的优惠券id
    String quanId;
    //用户选择的优惠券价格
    String quanPriceSelect;

    //默认不使用金币
    String useCoin = "0";

    //是否勾选购买须知
    public boolean isSelectAgrrement = true;

    /**
     * Created once and reused for every detail call, so the coupon, address and coin values
     * written before each call persist between calls.
     */
    OrderTransaction_detailRequest orderTransactionDetailRequest;
    /**
     * Null until the first detail callback; initUI and the click handlers that read it rely on
     * that callback having already run.
     */
    OrderTransaction_detailResponse orderTransactionDetailResponse;

    //条目列表
    OrderSubItemListAdapter orderSubItemListAdapter;
    @InjectView(R.id.lvItem)
    MyListView2 lvItem;
    /**
     * The same list instance is handed to orderSubItemListAdapter, so initUI refills it in place
     * rather than replacing it.
     */
    ArrayList<LinkData> linkDataList;

    public OrderTransLiBaoFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment OrderTransLiBaoFragment.
     */
    public static OrderTransLiBaoFragment newInstance(String param1, String param2) {
        // Sets static state before any instance exists, choosing the order title by mode; param1
        // must not be null because equals is called on it.
        PopActivity.gShowNavigationBar = true;
        if (param1.equals("2"))
            title = "确认提货订单";
        else
            title = "确认订单";
        OrderTransLiBaoFragment fragment = new OrderTransLiBaoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // Arguments survive fragment recreation and are read back in onCreate.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mParam1 stays null and onCreateView's equals call would throw, so the
        // fragment has to be built through newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View fragmentView = inflater.inflate(R.layout.fg_order_transaction, container, false);

        // Must run before lvItem is used below, since the fields are null until injection.
        ButterKnife.inject(this, fragmentView);

        // The guard avoids registering twice when the view is rebuilt for the same instance;
        // registration lasts until onDestroy, past onDestroyView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        linkDataList = new ArrayList<LinkData>();
        orderSubItemListAdapter = new OrderSubItemListAdapter(linkDataList, getActivity());
        lvItem.setAdapter(orderSubItemListAdapter);

        // This dialog is dismissed by the first detail callback in onResume.
        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();

        //请求确认订单
        orderTransactionDetailRequest = new OrderTransaction_detailRequest();
        //显示立即购买界面
        if (mParam1.equals("0")) {
            // Only item_id, sku_id and nums are copied into a fresh CartTable, so the request
            // carries just those three values from the parsed JSON.
            CartTable cartTableTemp = new Gson().fromJson(mParam2, CartTable.class);
            cartTable = new CartTable();
            cartTable.item_id = cartTableTemp.item_id;
            cartTable.sku_id = cartTableTemp.sku_id;
            cartTable.nums = cartTableTemp.nums;

            orderTransactionDetailRequest.cart_item = cartTable;
        } else if (mParam1.equals("1")) {
            // An anonymous TypeToken subclass keeps the generic list type, which Gson needs to
            // build ArrayList<String>.
            Type idListT = new TypeToken<ArrayList<String>>() {
            }.getType();
            cartIdList = new Gson().fromJson(mParam2, idListT);
            orderTransactionDetailRequest.cart_id_list = cartIdList;
        } else {
            Type cartListT = new TypeToken<ArrayList<CartTable>>() {
            }.getType();
            cartTableList = new Gson().fromJson(mParam2, cartListT);
            orderTransactionDetailRequest.cart_item_list = cartTableList;
            //订单中提货区商品订单类型传3
            orderTransactionDetailRequest.type = "3";

        }

        return fragmentView;
    }


    /**
     * Re-renders the whole screen from orderTransactionDetailResponse and is called after every
     * detail response, so each branch sets both states of the views it touches.
     */
    public void initUI() {
        //是否需要地址（如果是单纯的提货券订单 是不需要地址的）
        if (!TextUtils.isEmpty(orderTransactionDetailResponse.data.is_show_address) && orderTransactionDetailResponse.data.is_show_address.equals("1")) {
            llNoAddress.setVisibility(View.VISIBLE);
            rlAddress.setVisibility(View.VISIBLE);
            userAddressTable = orderTransactionDetailResponse.data.address;
            // A returned address with an id becomes addressIdReal, which requestOrderAdd uses;
            // otherwise addressIdReal is cleared so submission is blocked until an address exists.
            if (userAddressTable != null && !TextUtils.isEmpty(userAddressTable.id)) {
                addressIdReal = userAddressTable.id;
                llNoAddress.setVisibility(View.GONE);
                rlAddress.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(userAddressTable.name)) {
                    tvName.setText(userAddressTable.name);
                }
                if (!TextUtils.isEmpty(userAddressTable.tele)) {
                    tvTel.setText(userAddressTable.tele);
                }
                if (!TextUtils.isEmpty(userAddressTable.province)) {
                    tvAddress.setText(userAddressTable.province + userAddressTable.city + userAddressTable.area + userAddressTable.address);
                }
            } else {
                addressIdReal = null;
                llNoAddress.setVisibility(View.VISIBLE);
                rlAddress.setVisibility(View.GONE);
            }
        } else {
            llNoAddress.setVisibility(View.GONE);
            rlAddress.setVisibility(View.GONE);
        }

        // With no cart items, neither the single row nor the multi row is touched and both keep
        // their layout state.
        if (orderTransactionDetailResponse.data.cart_list == null || orderTransactionDetailResponse.data.cart_list.size() == 0) {

        } else if (orderTransactionDetailResponse.data.cart_list.size() <= 1) {
            rlMulty.setVisibility(View.GONE);
            llSingle.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(orderTransactionDetailResponse.data.cart_list.get(0).item.img)) {
                Utils.getImage(getActivity(), ivItem, orderTransactionDetailResponse.data.cart_list.get(0).item.img);
            }
            if (!TextUtils.isEmpty(orderTransactionDetailResponse.data.cart_list.get(0).item.title)) {
                tvTitle.setText(orderTransactionDetailResponse.data.cart_list.get(0).item.title);
            }
            if (!TextUtils.isEmpty(orderTransactionDetailResponse.data.cart_list.get(0).price)) {
                tvPrice.setText("¥" + orderTransactionDetailResponse.data.cart_list.get(0).price);
            }

            if (!TextUtils.isEmpty(orderTransactionDetailResponse.data.cart_list.get(0).item_sku.name)) {
                // The SKU line joins the SKU name and value with a comma.
                tvSku.setText(orderTransactionDetailResponse.data.cart_list.get(0).item_sku.name + "," + orderTransactionDetailResponse.data.cart_list.get(0).item_sku.val);
            }
            if (!TextUtils.isEmpty(orderTransactionDetailResponse.data.cart_list.get(0).nums)) {
                tvNums.setText("x" + orderTransactionDetailResponse.data.cart_list.get(0).nums);
            }
        } else {
            rlMulty.setVisibility(View.VISIBLE);
            llSingle.setVisibility(View.GONE);
            tvTotalNums.setText("共" + orderTransactionDetailResponse.data.total_num + "件");

            ArrayList<CartTable> itemList = new ArrayList<>();
            // Example: 5 items puts the first 3 in the grid; 2 or 3 items show all of them, so at
            // most three thumbnails appear once there are four or more.
            if (orderTransactionDetailResponse.data.cart_list.size() >= 4) {
                for (int i = 0; i < 3; i++) {
                    itemList.add(orderTransactionDetailResponse.data.cart_list.get(i));
                }
            } else {
                // The grid shares the response's list rather than a copy.
                itemList = orderTransactionDetailResponse.data.cart_list;
            }

            CartImageListAdapter cartImageListAdapter = new CartImageListAdapter(itemList, getActivity());
            gvItem.setAdapter(cartImageListAdapter);

            //添加对空白处和item的事件监听
            gvItem.setOnTouchBlankListener(new UnscrollableGridView.OnTouchBlankListener() {

                @Override
                public void OnTouchBlank() {
                    CartItemListFragment cartItemListFragment = CartItemListFragment.newInstance(null, new Gson().toJson(orderTransactionDetailResponse.data.cart_list));
                    startActivityWithFragment(cartItemListFragment);
                }
            });
            gvItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    CartItemListFragment cartItemListFragment = CartItemListFragment.newInstance(null, new Gson().toJson(orderTransactionDetailResponse.data.cart_list));
                    startActivityWithFragment(cartItemListFragment);
                }
            });
        }

        //提货券订单  不需要使用优惠券和金币
        if (mParam1.equals("2")) {
            llCoinQuan.setVisibility(View.GONE);
            tvSubmit.setText("去支付");
        } else {
            llCoinQuan.setVisibility(View.VISIBLE);
            tvSubmit.setText("提交订单");
            if (!TextUtils.isEmpty(orderTransactionDetailResponse.data.total_coins)) {
                // totalCoinUser is captured from the first response that carries total_coins and
                // never overwritten, while later responses may show a different total_coins after
                // coins are applied; the coin dialog receives both.
                if (TextUtils.isEmpty(totalCoinUser)) {
                    totalCoinUser = orderTransactionDetailResponse.data.total_coins;
                }
                tvCoinTip.setText("剩余余额：¥" + orderTransactionDetailResponse.data.total_coins);
            }
            //优惠券是否可用的判断
            if (!TextUtils.isEmpty(orderTransactionDetailResponse.data.quan_nums)) {
                // quan_nums "0" shows the no-coupon text in a muted colour; any other count shows
                // the chosen coupon price as a minus amount, or blank if none is chosen.
                if (orderTransactionDetailResponse.data.quan_nums.equals("0")) {
                    tvQuanTip.setText("暂无可用优惠券");
                    tvQuanTip.setTextColor(getActivity().getResources().getColor(R.color.spec_text_color));
                } else {
                    if (!TextUtils.isEmpty(quanPriceSelect)) {
                        tvQuanTip.setText("-¥" + quanPriceSelect);
                    } else {
                        tvQuanTip.setText("");
                    }
                    tvQuanTip.setTextColor(getActivity().getResources().getColor(R.color.bg_Main));
                }
            }

        }

        // Refilled in place because the adapter holds this exact list.
        linkDataList.clear();
        linkDataList.addAll(orderTransactionDetailResponse.data.price_calc_list);
        orderSubItemListAdapter.notifyDataSetChanged();

        if (!TextUtils.isEmpty(orderTransactionDetailResponse.data.total_price)) {
            tvTotal.setText("合计：¥" + orderTransactionDetailResponse.data.total_price);
        }

        // The root stays hidden until the first render so an empty form is not shown.
        rlRoot.setVisibility(View.VISIBLE);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the request when the fragment has no live activity.
        if (getActivity() == null || getActivity().isFinishing())
            return;

        // Copies the current selections into the shared request, so returning from the address or
        // coupon screen fetches a detail that reflects the new choice.
        orderTransactionDetailRequest.quan_id = quanId;
        orderTransactionDetailRequest.address_id = addressId;
        orderTransactionDetailRequest.coins = useCoin;
        apiClient.doOrderTransaction_detail(orderTransactionDetailRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject response) {
                if (getActivity() == null || getActivity().isFinishing())
                    return;
                // Dismisses whichever progress dialog is open, such as the one shown in
                // onCreateView on first load.
                if (myProgressDialog != null && myProgressDialog.isShowing())
                    myProgressDialog.dismiss();
                orderTransactionDetailResponse = new OrderTransaction_detailResponse(response);
                initUI();
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    //地址回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddressCalculateEvent addressCalculateEvent) {
        // Only the chosen id is stored here; addressIdReal changes when the next detail response
        // returns that address.
        addressId = addressCalculateEvent.getUser_addressTable().id;
    }

    //优惠券通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QuanCalculateEvent quanCalculateEvent) {
        quanId = quanCalculateEvent.getQuanTable().id;
        // Both the coupon id and its price are kept; the price is shown by initUI and the id is
        // sent on the next detail request.
        quanPriceSelect = quanCalculateEvent.getQuanTable().price;
    }

    //关闭当前界面通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishCurrentEvent finishCurrentEvent) {
        // Closes the hosting activity when another screen posts this event.
        getActivity().finish();
    }

    @OnClick({R.id.rlAddress, R.id.llNoAddress, R.id.llSubmit, R.id.rlCoin, R.id.rlQuan, R.id.rlMulty})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llNoAddress:
            case R.id.rlAddress:
                // Both address views open the same address list, passing "1" as its second
                // argument.
                startActivityWithFragment(AddressListFragment.newInstance(null, "1"));
                break;
            case R.id.llSubmit:
                requestOrderAdd();
                break;
            case R.id.rlCoin:
                // The dialog gets the first-seen coin total and the current total_coins; the
                // trailing true is passed through as the dialog defines it.
                coinExchangeDialog = new CoinExchangeDialog(getActivity(), R.style.dialog, totalCoinUser, orderTransactionDetailResponse.data.total_coins, true, new CoinExchangeDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm, String coins) {
                        // Only a close reported with confirm false stores the returned coin amount
                        // and fetches a new detail at once; with confirm true this listener does
                        // nothing.
                        if (!confirm) {
                            useCoin = coins;
                            orderTransactionDetailRequest.quan_id = quanId;
                            orderTransactionDetailRequest.address_id = addressId;
                            orderTransactionDetailRequest.coins = useCoin;
                            apiClient.doOrderTransaction_detail(orderTransactionDetailRequest, new ApiClient.OnSuccessListener() {
                                @Override
                                public void callback(JSONObject response) {
                                    if (getActivity() == null || getActivity().isFinishing())
                                        return;
                                    if (myProgressDialog != null && myProgressDialog.isShowing())
                                        myProgressDialog.dismiss();
                                    orderTransactionDetailResponse = new OrderTransaction_detailResponse(response);
                                    initUI();
                                }
                            });
                        }
                    }
                });
                coinExchangeDialog.show();
                break;
            case R.id.rlQuan:
                // The coupon screen receives the current total_price.
                startActivityWithFragment(QuanContainerFragment.newInstance(null, orderTransactionDetailResponse.data.total_price));
                break;
            case R.id.rlMulty:
                startActivityWithFragment(CartItemListFragment.newInstance(null, new Gson().toJson(orderTransactionDetailResponse.data.cart_list)));
                break;
        }
    }

    @OnClick({R.id.tvAggrement, R.id.llUrl})
    public void clcikCheck(View v) {
        switch (v.getId()) {
            case R.id.llUrl:
                // Starts checked, so the first tap unchecks it and swaps the icon to match.
                isSelectAgrrement = !isSelectAgrrement;
                if (isSelectAgrrement) {
                    ivUrl.setImageResource(R.drawable.ico_checked_login);
                } else {
                    ivUrl.setImageResource(R.drawable.ico_unchecked_login);
                }
                break;

            case R.id.tvAggrement:
                // Opens the purchase-notice page from the latest detail response.
                startActivityWithFragment(WebviewFragment.newInstance(null, orderTransactionDetailResponse.data.buy_notice_article.url));
                break;
        }
    }

    /**
     * Checks the address and agreement, builds the order request for the current mode and posts
     * it; payment or success navigation then follows from the detail response held at that time.
     */
    public void requestOrderAdd() {

        //未选择地址
        if (!TextUtils.isEmpty(orderTransactionDetailResponse.data.is_show_address) && orderTransactionDetailResponse.data.is_show_address.equals("1") && TextUtils.isEmpty(addressIdReal)) {
            ToastView.showMessage(getActivity(), "请添加收货地址", "0");
            return;
        }

        //未勾选购买须知
        if (!isSelectAgrrement) {
            ToastView.showMessage(getActivity(), "请勾选《魔介购买须知》", "0");
            return;
        }

        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();

        //请求
        Order_extraAdd_li_baoRequest orderExtraAdd_li_baoRequest = new Order_extraAdd_li_baoRequest();
        // Mirrors the mode split in onCreateView, except that only "2" sets cart_item_list and
        // type; any other unmatched mode sends neither list nor item.
        if (mParam1.equals("0")) { //点击商品详情的直接购买
            orderExtraAdd_li_baoRequest.cart_item = cartTable;
        } else if (mParam1.equals("1")) {
            orderExtraAdd_li_baoRequest.cart_id_list = cartIdList;
        } else if (mParam1.equals("2")) { //以提货券的形式购买产品
            orderExtraAdd_li_baoRequest.cart_item_list = cartTableList;
            orderExtraAdd_li_baoRequest.type = "3";
        }
        // The coupon comes from the last detail request and the address from addressIdReal, so
        // both match what the server last priced.
        orderExtraAdd_li_baoRequest.quan_id = orderTransactionDetailRequest.quan_id;
        orderExtraAdd_li_baoRequest.user_address_id = addressIdReal;

        apiClient.doOrder_extraAdd_li_bao(orderExtraAdd_li_baoRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject response) {
                if (getActivity() == null || getActivity().isFinishing())
                    return;
                if (myProgressDialog != null && myProgressDialog.isShowing())
                    myProgressDialog.dismiss();
                Order_extraAdd_li_baoResponse orderExtraAdd_li_baoResponse = new Order_extraAdd_li_baoResponse(response);

                // Whether to pay is read from the detail response, not from the add response;
                // is_need_pay "1" opens payment and anything else goes to the success page.
                if (!TextUtils.isEmpty(orderTransactionDetailResponse.data.is_need_pay) && orderTransactionDetailResponse.data.is_need_pay.equals("1")) { //需要支付
                    OrderPayBean orderPayBean = new OrderPayBean();
                    orderPayBean.quan_id = orderTransactionDetailRequest.quan_id;
                    // The new order id comes from the add response, while the price comes from the
                    // detail response.
                    orderPayBean.order_id = orderExtraAdd_li_baoResponse.data.order_id;
                    orderPayBean.price = orderTransactionDetailResponse.data.total_price;
                    Intent intent = new Intent(getActivity().getApplicationContext(), PayActivity.class);
                    intent.putExtra("mParam1", "order");
                    intent.putExtra("mParam2", new Gson().toJson(orderPayBean));
                    // The whole detail response is passed to the payment screen as JSON.
                    intent.putExtra("mParam3", new Gson().toJson(orderTransactionDetailResponse));
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
                } else { //不需要支付直接跳转到支付成功页面
                    PaySuccessFragment paySuccessFragment = PaySuccessFragment.newInstance("order", null);
                    startActivityWithFragment(paySuccessFragment);
                    // The success page is started before this activity finishes, so the user lands
                    // there instead of returning to the order form.
                    getActivity().finish();
                }
            }
        });
    }
}
