/*
 * Drives the flash-sale order confirmation screen: it turns its arguments into a price-detail
 * request, shows the server's price breakdown and submits the order. newInstance packs a mode and
 * a JSON payload. onCreateView decodes the payload into orderTransactionDetailRequest. Each
 * onResume sends that request with the current coupon, address and balance choices, and initUI
 * then redraws the screen from the response. Choices made on other screens arrive through EventBus
 * handlers that only store ids, and the next onResume sends them. requestOrderAdd checks the
 * address and the agreement, posts the order, then opens payment or the success screen depending
 * on the last detail response.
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
import com.dorvoria.api.request.Order_extraAdd_qiang_gouRequest;
import com.dorvoria.api.response.OrderTransaction_detailResponse;
import com.dorvoria.api.response.Order_extraAdd_qiang_gouResponse;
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

/**
 * 订单确认(抢购)
 */
public class OrderTransQiangGouFragment extends BaseAppFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * mParam1 selects the mode everywhere below. With "0", mParam2 is a single CartTable as JSON;
     * with "1", a JSON list of cart ids; with any other value, a JSON list of CartTable. Mode "2"
     * also changes the title and the submit text and hides the balance and coupon rows.
     */
    private String mParam1;
    private String mParam2;

    /**
     * Balance amount sent with every detail request. It starts at "0" and changes only through the
     * coin dialog.
     */
    String useCoin = "0";
    /**
     * Takes the first non-empty total_coins the server returns and is never overwritten after
     * that, so the coin dialog can receive both this first value and the latest total_coins.
     */
    String totalCoinUser = "";


    /**
     * addressId is the address picked on the address list and is only ever sent in the detail
     * request. addressIdReal is the id the response echoes back, and only that one is used for the
     * missing-address check and for the order itself.
     */
    String addressId;
    String addressIdReal;

    /**
     * Only the field matching the mode is filled in onCreateView, and requestOrderAdd reuses that
     * same object for the order.
     */
    ArrayList<String> cartIdList;

    CartTable cartTable;
    ArrayList<CartTable> cartTableList;

    /**
     * One request object is reused for every refresh, so the cart payload is set once and only
     * quan_id, address_id and coins are rewritten before each call.
     */
    OrderTransaction_detailRequest orderTransactionDetailRequest;
    OrderTransaction_detailResponse orderTransactionDetailResponse;


    User_addressTable userAddressTable;

    ArrayList<LinkData> linkDataList;
    OrderSubItemListAdapter orderSubItemListAdapter;


    /**
     * Both are set by QuanCalculateEvent: quanId goes into the next detail request, while
     * quanPriceSelect is only displayed.
     */
    String quanPriceSelect;
    String quanId;

    CoinExchangeDialog coinExchangeDialog;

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
    @InjectView(R.id.lvItem)
    MyListView2 lvItem;


    public OrderTransQiangGouFragment() {

    }

    /**
     * param1 must not be null because equals is called on it. Creating the fragment also sets the
     * shared PopActivity navigation flag and the static title before any instance exists.
     */
    public static OrderTransQiangGouFragment newInstance(String param1, String param2) {
        PopActivity.gShowNavigationBar = true;

        if (param1.equals("2")) {
            title = "确认提货订单";
        } else {
            title = "确认订单";
        }

        OrderTransQiangGouFragment fragment = new OrderTransQiangGouFragment();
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
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fg_order_transaction, container, false);
        // Injection has to happen first, because lvItem is used a few lines below.
        ButterKnife.inject(this, view);

        // The check prevents EventBus from throwing on a second register when the view is
        // recreated. The instance stays registered until onDestroy, so it is still registered at
        // that point.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        // The adapter keeps this exact list instance, which initUI later refills in place.
        linkDataList = new ArrayList<>();
        orderSubItemListAdapter = new OrderSubItemListAdapter(linkDataList, getActivity());
        lvItem.setAdapter(orderSubItemListAdapter);

        // The loading dialog stays up until the first detail response arrives in onResume's
        // callback.
        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();
        orderTransactionDetailRequest = new OrderTransaction_detailRequest();
        if (mParam1.equals("0")) {
            CartTable _cartTable = new Gson().fromJson(mParam2, CartTable.class);

            // Copies only item_id, sku_id and nums into a fresh CartTable, so both the detail
            // request and the later order carry just these three fields from the payload.
            cartTable = new CartTable();
            cartTable.item_id = _cartTable.item_id;
            cartTable.sku_id = _cartTable.sku_id;
            cartTable.nums = _cartTable.nums;

            orderTransactionDetailRequest.cart_item = cartTable;
        } else if (mParam1.equals("1")) {
            // The TypeToken carries the generic element type, so Gson builds a list of String
            // values.
            Type listType = new TypeToken<ArrayList<String>>() {
            }.getType();
            cartIdList = (ArrayList<String>) new Gson().fromJson(mParam2, listType);
            orderTransactionDetailRequest.cart_id_list = cartIdList;
        } else {
            Type listType = new TypeToken<ArrayList<CartTable>>() {
            }.getType();
            cartTableList = (ArrayList<CartTable>) new Gson().fromJson(mParam2, listType);
            orderTransactionDetailRequest.cart_item_list = cartTableList;
            // The same type "3" is sent again with the order when the mode is "2".
            orderTransactionDetailRequest.type = "3";
        }

        return view;
    }

    /**
     * Redraws the whole screen from orderTransactionDetailResponse. It runs after every detail
     * response, so each step overwrites what the previous run set.
     */
    public void initUI() {

        // When is_show_address is "1", the screen shows either the address card or the
        // empty-address row, depending on whether the response carries an address id, and
        // addressIdReal follows the response. Otherwise both rows hide and addressIdReal keeps
        // whatever value it had before.
        if (!TextUtils.isEmpty(orderTransactionDetailResponse.data.is_show_address) && orderTransactionDetailResponse.data.is_show_address.equals("1")) {
            llNoAddress.setVisibility(View.VISIBLE);
            rlAddress.setVisibility(View.VISIBLE);

            userAddressTable = orderTransactionDetailResponse.data.address;
            if (userAddressTable == null || TextUtils.isEmpty(userAddressTable.id)) {
                addressIdReal = null;
                llNoAddress.setVisibility(View.VISIBLE);
                rlAddress.setVisibility(View.GONE);
            } else {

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
                    // Province, city, area and street are joined with no separators, and the text
                    // is set only when a province is present.
                    tvAddress.setText(userAddressTable.province + userAddressTable.city + userAddressTable.area + userAddressTable.address);
                }
            }
        } else {
            llNoAddress.setVisibility(View.GONE);
            rlAddress.setVisibility(View.GONE);
        }


        // A single item shows its details inline, while two or more items switch to the thumbnail
        // grid with a total count. With no items, neither row's visibility is changed.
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
                // The SKU is shown as name and value joined by a comma, for example "Color,Red".
                tvSku.setText(orderTransactionDetailResponse.data.cart_list.get(0).item_sku.name + "," + orderTransactionDetailResponse.data.cart_list.get(0).item_sku.val);
            }

            if (!TextUtils.isEmpty(orderTransactionDetailResponse.data.cart_list.get(0).nums)) {
                tvNums.setText("x" + orderTransactionDetailResponse.data.cart_list.get(0).nums);
            }

        } else {
            rlMulty.setVisibility(View.VISIBLE);
            llSingle.setVisibility(View.GONE);

            tvTotalNums.setText("共" + orderTransactionDetailResponse.data.total_num + "件");

            ArrayList<CartTable> cache = new ArrayList<>();
            // The grid is cut to three thumbnails only when there are four or more items. With 5
            // items it shows indices 0 to 2; with 3 items it shows all 3 straight from the
            // response's own list.
            if (orderTransactionDetailResponse.data.cart_list.size() >= 4) {
                for (int i = 0; i < 3; i++) {
                    cache.add(orderTransactionDetailResponse.data.cart_list.get(i));
                }
            } else {
                cache = orderTransactionDetailResponse.data.cart_list;
            }
            CartImageListAdapter cartImageListAdapter = new CartImageListAdapter(cache, getActivity());
            gvItem.setAdapter(cartImageListAdapter);

            gvItem.setOnTouchBlankListener(new UnscrollableGridView.OnTouchBlankListener() {
                @Override
                public void OnTouchBlank() {
                    // Tapping a blank area or any thumbnail opens the full list, and the whole
                    // cart_list is passed as JSON, not just the visible thumbnails.
                    CartItemListFragment fragment = CartItemListFragment.newInstance(null, new Gson().toJson(orderTransactionDetailResponse.data.cart_list));
                    startActivityWithFragment(fragment);
                }
            });

            gvItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    CartItemListFragment fragment = CartItemListFragment.newInstance(null, new Gson().toJson(orderTransactionDetailResponse.data.cart_list));
                    startActivityWithFragment(fragment);
                }
            });


        }

        // 提货订单不显示余额和优惠券
        if (mParam1.equals("2")) {
            llCoinQuan.setVisibility(View.GONE);
            tvSubmit.setText("去支付");
        } else {
            llCoinQuan.setVisibility(View.VISIBLE);
            tvSubmit.setText("提交订单");

            // The tip shows the latest total_coins on each refresh, while totalCoinUser keeps the
            // first value it saw.
            if (!TextUtils.isEmpty(orderTransactionDetailResponse.data.total_coins)) {
                if (TextUtils.isEmpty(totalCoinUser)) {
                    totalCoinUser = orderTransactionDetailResponse.data.total_coins;
                }
                tvCoinTip.setText("剩余余额：¥" + orderTransactionDetailResponse.data.total_coins);
            }

            if (!TextUtils.isEmpty(orderTransactionDetailResponse.data.quan_nums)) {

                // A quan_nums of "0" greys the coupon row and shows a no-coupon message. Otherwise
                // the row shows "-¥" followed by the price from the last coupon event, or stays
                // blank if no coupon has been chosen.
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
        // The list is refilled in place so the adapter keeps seeing the same instance.
        // price_calc_list must not be null here, because addAll would throw.
        linkDataList.clear();
        linkDataList.addAll(orderTransactionDetailResponse.data.price_calc_list);
        orderSubItemListAdapter.notifyDataSetChanged();

        if (!TextUtils.isEmpty(orderTransactionDetailResponse.data.total_price)) {
            tvTotal.setText("合计：¥" + orderTransactionDetailResponse.data.total_price);
        }
        // The root is made visible only after every row above has been filled.
        rlRoot.setVisibility(View.VISIBLE);

    }

    /**
     * Prices are refreshed every time the fragment resumes, including on return from the coupon
     * and address screens, and each refresh sends the ids their events stored.
     */
    @Override
    public void onResume() {
        super.onResume();

        // The activity may already be finishing when it resumes, for example after a
        // FinishCurrentEvent; in that case nothing is requested.
        if(getActivity()==null||getActivity().isFinishing()){
            return;
        }

        // On the first resume quanId and addressId are null and useCoin is "0".
        orderTransactionDetailRequest.quan_id = quanId;
        orderTransactionDetailRequest.address_id = addressId;
        orderTransactionDetailRequest.coins = useCoin;
        apiClient.doOrderTransaction_detail(orderTransactionDetailRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject result) {

                // The response can arrive after the activity has started finishing, and the view
                // updates are then skipped.
                if(getActivity()==null||getActivity().isFinishing()){
                    return;
                }

                // Only the first refresh finds the dialog from onCreateView still showing; later
                // refreshes normally find it already dismissed.
                if (myProgressDialog != null && myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }
                orderTransactionDetailResponse = new OrderTransaction_detailResponse(result);

                initUI();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. EventBus stays registered until onDestroy, so the handlers
        // below can still store ids in the meantime.
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddressCalculateEvent event) {
        // Only stores the id; the new address is priced on the next onResume.
        addressId = event.getUser_addressTable().id;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QuanCalculateEvent event) {
        quanId = event.getQuanTable().id;
        quanPriceSelect = event.getQuanTable().price;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishCurrentEvent event) {
        // Finishes the host activity when another screen posts this event.
        getActivity().finish();
    }

    @OnClick({R.id.rlCoin, R.id.rlQuan, R.id.llSubmit, R.id.rlAddress, R.id.llNoAddress, R.id.rlMulty})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlCoin:
                // The dialog receives the first balance seen, the current balance and the flag
                // true. Its callback decides whether to re-price.
                coinExchangeDialog = new CoinExchangeDialog(getActivity(), R.style.dialog, totalCoinUser, orderTransactionDetailResponse.data.total_coins, true,
                        new CoinExchangeDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm, String _useCoin) {

                                // Only when the dialog reports confirm as false does the callback
                                // take the returned amount and re-fetch right away, with the same
                                // guards as onResume, instead of waiting for the next resume.
                                if (!confirm) {
                                    useCoin = _useCoin;
                                    orderTransactionDetailRequest.quan_id = quanId;
                                    orderTransactionDetailRequest.address_id = addressId;
                                    orderTransactionDetailRequest.coins = useCoin;
                                    apiClient.doOrderTransaction_detail(orderTransactionDetailRequest, new ApiClient.OnSuccessListener() {
                                        @Override
                                        public void callback(JSONObject result) {

                                            if(getActivity()==null||getActivity().isFinishing()){
                                                return;
                                            }

                                            if (myProgressDialog != null && myProgressDialog.isShowing()) {
                                                myProgressDialog.dismiss();
                                            }
                                            orderTransactionDetailResponse = new OrderTransaction_detailResponse(result);

                                            initUI();
                                        }
                                    });
                                }
                            }
                        });
                coinExchangeDialog.show();
                break;
            case R.id.rlQuan:
                // The current total_price is passed to the coupon screen, and the chosen coupon
                // comes back through QuanCalculateEvent.
                QuanContainerFragment fragment = QuanContainerFragment.newInstance(null, orderTransactionDetailResponse.data.total_price);
                startActivityWithFragment(fragment);
                break;
            case R.id.llSubmit:
                requestOrderAdd();
                break;
            case R.id.rlMulty:
                CartItemListFragment fragment1 = CartItemListFragment.newInstance(null, new Gson().toJson(orderTransactionDetailResponse.data.cart_list));
                startActivityWithFragment(fragment1);
                break;
            case R.id.rlAddress:
            case R.id.llNoAddress:
                // Both address rows open the same list, and the picked address comes back through
                // AddressCalculateEvent.
                startActivityWithFragment(AddressListFragment.newInstance(null, "1"));
                break;

        }
    }

    /**
     * Submits the order built from the decoded cart payload and the latest priced choices, guarded
     * by the address and agreement checks.
     */
    public void requestOrderAdd() {

        // The address check applies only when the latest response asks for an address. It tests
        // addressIdReal, so a newly picked address counts only after a refresh has echoed it back.
        if (!TextUtils.isEmpty(orderTransactionDetailResponse.data.is_show_address) && orderTransactionDetailResponse.data.is_show_address.equals("1")) {
            if (TextUtils.isEmpty(addressIdReal)) {
                ToastView.showMessage(getActivity(), "请添加收货地址", "0");
                return;
            }
        }

        // Submission is refused while the agreement checkbox is cleared.
        if (!isSelectAgrrement) {
            ToastView.showMessage(getActivity(), "请勾选《魔介购买须知》", "0");
            return;
        }

        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();
        Order_extraAdd_qiang_gouRequest order_extraAddRequest = new Order_extraAdd_qiang_gouRequest();
        // Reuses the payload that onCreateView decoded for the current mode.
        if (mParam1.equals("0")) {
            order_extraAddRequest.cart_item = cartTable;
        } else if (mParam1.equals("1")) {
            order_extraAddRequest.cart_id_list = cartIdList;
        } else if (mParam1.equals("2")) {
            order_extraAddRequest.cart_item_list = cartTableList;
            order_extraAddRequest.type = "3";
        }
        // The coupon is taken from the last detail request, i.e. the one whose response priced
        // this screen.
        order_extraAddRequest.quan_id = orderTransactionDetailRequest.quan_id;
        order_extraAddRequest.user_address_id = addressIdReal;

        apiClient.doOrder_extraAdd_qiang_gou(order_extraAddRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject result) {


                if(getActivity()==null||getActivity().isFinishing()){
                    return;
                }

                if (myProgressDialog != null && myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }
                Order_extraAdd_qiang_gouResponse order_extraAddResponse = new Order_extraAdd_qiang_gouResponse(result);

                // The choice between paying and success uses is_need_pay from the detail response,
                // not from the order response. The payment data combines the new order_id with the
                // detail response's total_price.
                if (!TextUtils.isEmpty(orderTransactionDetailResponse.data.is_need_pay) && orderTransactionDetailResponse.data.is_need_pay.equals("1")) {

                    OrderPayBean orderPayBean = new OrderPayBean();
                    orderPayBean.quan_id = orderTransactionDetailRequest.quan_id;
                    orderPayBean.order_id = order_extraAddResponse.data.order_id;
                    orderPayBean.price = orderTransactionDetailResponse.data.total_price;
                    Intent intent = new Intent(getActivity().getApplicationContext(),
                            PayActivity.class);
                    intent.putExtra("mParam1", "order");
                    intent.putExtra("mParam2", new Gson().toJson(orderPayBean));
                    // The whole detail response is passed to PayActivity as JSON alongside the
                    // payment bean.
                    intent.putExtra("mParam3", new Gson().toJson(orderTransactionDetailResponse));
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
                } else {
                    PaySuccessFragment fragment1 = PaySuccessFragment.newInstance("order", null);
                    startActivityWithFragment(fragment1);
                    // When no payment is needed, the success screen starts and this activity
                    // finishes, so back does not return to the confirmation.
                    getActivity().finish();
                }
            }
        });

    }


    /**
     * Starts as true, so the agreement check passes until the checkbox row is tapped.
     */
    public boolean isSelectAgrrement = true;

    @OnClick({R.id.tvAggrement, R.id.llUrl})
    public void clcikCheck(View view) {
        switch (view.getId()) {
            case R.id.tvAggrement:
                // Opens the purchase notice URL from the latest detail response.
                startActivityWithFragment(WebviewFragment.newInstance(null, orderTransactionDetailResponse.data.buy_notice_article.url));
                break;
            case R.id.llUrl:
                // Each tap flips the flag and switches the checkbox icon to match it.
                isSelectAgrrement = !isSelectAgrrement;
                if (isSelectAgrrement) {
                    ivUrl.setImageResource(R.drawable.ico_checked_login);
                } else {
                    ivUrl.setImageResource(R.drawable.ico_unchecked_login);
                }
                break;
        }
    }


}
