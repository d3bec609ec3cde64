/*
 * Shows the order confirmation screen, loads its price breakdown from the server and submits the
 * order. `newInstance` takes a mode in param1 ("0", "1", or any other value, with "2" also handled
 * by name) and a JSON payload in param2; `onCreateView` decodes that payload into exactly one of
 * `cartTable`, `cartIdList` or `cartTableList` on a detail request. Each `onResume`, and each time
 * the coin dialog is confirmed, the request is sent again with the current address, coupon and
 * coin choices, and `initUI` redraws the screen from the response. Address and coupon picks come
 * back through EventBus events that set these fields before the next resume. `requestOrderAdd`
 * reuses the same mode and stored lists to build the order, then moves on to a success page or to
 * payment.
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
import com.dorvoria.api.request.OrderAddRequest;
import com.dorvoria.api.request.OrderTransaction_detailRequest;
import com.dorvoria.api.response.OrderAddResponse;
import com.dorvoria.api.response.OrderTransaction_detailResponse;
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
 * 确认订单页面
 */
public class OrderTransFragment extends BaseAppFragment {

    /**
     * Argument keys used to pass the mode and JSON payload through the fragment's Bundle, so they
     * are still there after the fragment is recreated.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    //提交用到的字段
    String addressId;
    /**
     * Address id taken from the server's latest detail response; the order is submitted with this
     * value, while `addressId` is the user's pick that is sent back to the server for
     * recalculation.
     */
    String addressIdReal;
    /**
     * Exactly one of these three fields is filled, chosen by mode in `onCreateView`, and
     * `requestOrderAdd` sends the same one again.
     */
    CartTable cartTable;
    ArrayList<CartTable> cartTableList;
    ArrayList<String> cartIdList;

    private String mParam1;
    private String mParam2;
    OrderTransaction_detailResponse orderTransactionDetailResponse;
    OrderTransaction_detailRequest orderTransactionDetailRequest;
    OrderSubItemListAdapter orderSubItemListAdapter;
    ArrayList<LinkData> linkDataList;
    CoinExchangeDialog coinExchangeDialog;
    /**
     * Coin amount sent with every detail request; it starts at "0" and changes only when the coin
     * dialog returns.
     */
    String useCoin = "0";
    /**
     * Holds the first non-empty `total_coins` value seen and is never overwritten afterwards, so
     * the coin dialog gets the original balance next to the current one.
     */
    String totalCoinUser = "";
    String quanId;
    /**
     * Coupon amount from the last coupon event; `initUI` shows it as the discount when coupons are
     * available, or shows blank text while it is empty.
     */
    String quanPriceSelect;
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
    TextView tvCoinTip;   //剩余米币
    @InjectView(R.id.rlCoin)
    RelativeLayout rlCoin;
    @InjectView(R.id.tvQuanTip)
    TextView tvQuanTip;  //剩余优惠券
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
    User_addressTable userAddressTable;

    /**
     * param1 must be non-null because `equals` is called on it here and again in `onCreateView`;
     * the static title and navigation-bar flag are set before the fragment exists, so they apply
     * to whatever screen hosts it next.
     */
    public static OrderTransFragment newInstance(String param1, String param2) {
        PopActivity.gShowNavigationBar = true;
        // Mode "2" gets its own title; every other mode, including "0" and "1", shares the default
        // one.
        if (param1.equals("2")) {
            title = "确认提货订单";
        } else {
            title = "确认订单";
        }
        OrderTransFragment fragment = new OrderTransFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The mode and payload are read here, and not in `newInstance`, so they are restored from
        // the Bundle when the system recreates the fragment.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fg_order_transaction, container, false);
        // Views are injected before anything touches `lvItem` or the other bound fields below.
        ButterKnife.inject(this, view);
        // The registration check stops a second register call when the view is rebuilt on the same
        // fragment instance; the matching unregister is in `onDestroy`, not in `onDestroyView`.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // `linkDataList` is shared with the adapter, so `initUI` refills this same list object
        // instead of replacing it.
        linkDataList = new ArrayList<>();
        orderSubItemListAdapter = new OrderSubItemListAdapter(linkDataList, getActivity());
        lvItem.setAdapter(orderSubItemListAdapter);
        // The loading dialog is dismissed only in the first detail-request callback, which runs
        // after `onResume` fires.
        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();
        orderTransactionDetailRequest = new OrderTransaction_detailRequest();
        Gson gson;
        // Mode "0" expects param2 to be one JSON CartTable, "1" a JSON array of cart id strings,
        // and anything else a JSON array of CartTable with request type "3".
        if (mParam1.equals("0")) {
            gson = new Gson();
            CartTable currentTable = gson.fromJson(mParam2, CartTable.class);
            // A fresh CartTable is built so that only item_id, sku_id and nums are sent, whatever
            // other fields came in the payload.
            cartTable = new CartTable();
            //立即购买的时候只需要提交cart_itme，传上item_id 、sku_id、nums
            cartTable.item_id = currentTable.item_id;
            cartTable.sku_id = currentTable.sku_id;
            cartTable.nums = currentTable.nums;  //在详情页面需要传过来这3个参数
            orderTransactionDetailRequest.cart_item = cartTable;
        } else if (mParam1.equals("1")) {
            Type type = new TypeToken<ArrayList<String>>() {
            }.getType();
            gson = new Gson();
            cartIdList = gson.fromJson(mParam2, type);
            orderTransactionDetailRequest.cart_id_list = cartIdList;
        } else {
            Type type = new TypeToken<ArrayList<CartTable>>() {
            }.getType();
            gson = new Gson();
            cartTableList = gson.fromJson(mParam2, type);
            orderTransactionDetailRequest.cart_item_list = cartTableList;
            orderTransactionDetailRequest.type = "3";
        }

        return view;
    }

    /**
     * Works only once `orderTransactionDetailResponse` is set, and it is called again after each
     * refresh; every block sets visibility both ways, so a later response can undo an earlier
     * layout.
     */
    public void initUI() {
        //判断地址
        if (TextUtils.isEmpty(orderTransactionDetailResponse.data.is_show_address) || !orderTransactionDetailResponse.data.is_show_address.equals("1")) {
            //不是1就隐藏地址框
            llNoAddress.setVisibility(View.GONE);
            rlAddress.setVisibility(View.GONE);
        } else {
            // Both address views are made visible first, then narrowed below to one of them, based
            // on whether the response carries an address with an id.
            llNoAddress.setVisibility(View.VISIBLE);
            rlAddress.setVisibility(View.VISIBLE);  //如果不隐藏但是地址也为空，动态添加地址
            userAddressTable = orderTransactionDetailResponse.data.address;
            if (userAddressTable != null && !TextUtils.isEmpty(userAddressTable.id)) {
                //有默认地址则直接显示地址内容
                //提货地址id放到最后准备提交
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
                    // The four address parts are joined with no separator, and only when province
                    // is present; if a part is missing, the last text set stays on screen.
                    tvAddress.setText(userAddressTable.province + userAddressTable.city + userAddressTable.area + userAddressTable.address);
                }

            } else {
                // Clearing `addressIdReal` here stops `requestOrderAdd` from submitting an address
                // that an earlier response returned.
                addressIdReal = null;
                llNoAddress.setVisibility(View.VISIBLE);
                rlAddress.setVisibility(View.GONE);
            }
        }
        //购物车详情
        if (orderTransactionDetailResponse.data.cart_list != null && orderTransactionDetailResponse.data.cart_list.size() != 0) {
            // This branch is reached only for a non-empty list, so "<= 1" means exactly one item,
            // shown in full from index 0.
            if (orderTransactionDetailResponse.data.cart_list.size() <= 1) {
                //1个商品就显示单个商品信息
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
                    tvSku.setText(orderTransactionDetailResponse.data.cart_list.get(0).item_sku.name + "," + orderTransactionDetailResponse.data.cart_list.get(0).item_sku.val);
                }
                if (!TextUtils.isEmpty(orderTransactionDetailResponse.data.cart_list.get(0).nums)) {
                    tvNums.setText("x" + orderTransactionDetailResponse.data.cart_list.get(0).nums);
                }
            } else {
                //其他1个以上商品显示前三件商品，3件以上收到跳转到所有商品列表
                rlMulty.setVisibility(View.VISIBLE);
                llSingle.setVisibility(View.GONE);
                tvTotalNums.setText("共" + orderTransactionDetailResponse.data.total_num + "件");
                ArrayList<CartTable> tables = new ArrayList<>();
                // At most three thumbnails are shown: with 5 items the loop copies indices 0 to 2,
                // while with 2 or 3 items the server list itself is handed to the adapter.
                if (orderTransactionDetailResponse.data.cart_list.size() >= 4) {
                    for (int i = 0; i < 3; i++) {
                        tables.add(orderTransactionDetailResponse.data.cart_list.get(i));
                    }
                } else {
                    tables = orderTransactionDetailResponse.data.cart_list;
                }
                CartImageListAdapter cartImageListAdapter = new CartImageListAdapter(tables, getActivity());
                gvItem.setAdapter(cartImageListAdapter);
                // Tapping empty grid space or any thumbnail opens the full item list, which gets
                // the whole `cart_list` as JSON, not just the thumbnails shown.
                gvItem.setOnTouchBlankListener(new UnscrollableGridView.OnTouchBlankListener() {
                    @Override
                    public void OnTouchBlank() {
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
        }
        //米币和优惠券
        if (mParam1.equals("2")) {
            //提货上门时隐藏掉这个优惠券/米币界面
            llCoinQuan.setVisibility(View.GONE);
            tvSubmit.setText("去支付");
        } else {
            llCoinQuan.setVisibility(View.VISIBLE);
            tvSubmit.setText("提交订单");
            if (!TextUtils.isEmpty(orderTransactionDetailResponse.data.total_coins)) {
                // Filled only while empty, so the first balance is kept even after coins are
                // applied and later responses report a lower `total_coins`.
                if (TextUtils.isEmpty(totalCoinUser)) {
                    totalCoinUser = orderTransactionDetailResponse.data.total_coins;
                }
                tvCoinTip.setText("剩余余额：¥" + orderTransactionDetailResponse.data.total_coins);
            }
            if (!TextUtils.isEmpty(orderTransactionDetailResponse.data.quan_nums)) {
                // A count of "0" greys out the coupon hint; any other non-empty count uses the
                // main colour and shows the chosen coupon amount.
                if (orderTransactionDetailResponse.data.quan_nums.equals("0")) {
                    tvQuanTip.setText("暂无可用优惠券");
                    tvQuanTip.setTextColor(getActivity().getResources().getColor(R.color.spec_text_color));
                } else {
                    //显示输入后起作用的那一张的价格，如果为空（外层没有计算出来）显示没有
                    if (!TextUtils.isEmpty(quanPriceSelect)) {
                        tvQuanTip.setText("-¥" + quanPriceSelect);
                    } else {
                        tvQuanTip.setText("");
                    }
                    tvQuanTip.setTextColor(getActivity().getResources().getColor(R.color.bg_Main));
                }
            }
        }

        //费用明细
        linkDataList.clear();
        linkDataList.addAll(orderTransactionDetailResponse.data.price_calc_list);
        orderSubItemListAdapter.notifyDataSetChanged();
        if (!TextUtils.isEmpty(orderTransactionDetailResponse.data.total_price)) {
            tvTotal.setText("合计：¥" + orderTransactionDetailResponse.data.total_price);
        }

        // The root view is made visible only at the end, so the layout is not shown before the
        // first response has filled it.
        rlRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returns early without a request when the host is finishing, so no callback is queued
        // against a closing activity.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Choices made on other screens come back through events before this screen resumes, so
        // copying them here makes each return trigger a recalculation with the new address or
        // coupon.
        orderTransactionDetailRequest.quan_id = quanId;
        orderTransactionDetailRequest.address_id = addressId;
        orderTransactionDetailRequest.coins = useCoin;
        apiClient.doOrderTransaction_detail(orderTransactionDetailRequest,
                new ApiClient.OnSuccessListener() {
                    @Override
                    public void callback(JSONObject jsonObject) {
                        // The callback may arrive after the user has left, so the host is checked
                        // again before any view is touched.
                        if (getActivity() == null || getActivity().isFinishing()) {

                            return;
                        }
                        if (myProgressDialog != null && myProgressDialog.isShowing()) {
                            myProgressDialog.dismiss();
                        }
                        orderTransactionDetailResponse = new OrderTransaction_detailResponse(jsonObject);
                        initUI();
                    }

                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected view fields; the EventBus subscription stays active until
        // `onDestroy`, so events can still update the selection fields between view teardown and
        // destruction.
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * EventBus delivers these events on the main thread, so the fields can be written without
     * locking; each handler only stores values, and the refresh happens in the next `onResume`.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddressCalculateEvent event) {
        //地址选择的返回
        addressId = event.getUser_addressTable().id;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QuanCalculateEvent event) {
        //优惠券选择的返回
        quanId = event.getQuanTable().id;
        // Both coupon id and price come from the same event, keeping the displayed discount tied
        // to the coupon that is sent.
        quanPriceSelect = event.getQuanTable().price;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishCurrentEvent event) {
        //关闭当前页面
        getActivity().finish();
    }

    @OnClick({R.id.rlAddress, R.id.llNoAddress, R.id.llSubmit, R.id.rlMulty, R.id.rlCoin, R.id.rlQuan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The empty-address row and the address card fall through to the same case, both
            // opening the address list with "1" as its second argument.
            case R.id.llNoAddress:
            case R.id.rlAddress:
                AddressListFragment addressListFragment = AddressListFragment.newInstance(null, "1");
                startActivityWithFragment(addressListFragment);
                break;
            case R.id.rlMulty:
                //多个商品，跳转到订单内商品列表
                CartItemListFragment fragment = CartItemListFragment.newInstance(null, new Gson().toJson(orderTransactionDetailResponse.data.cart_list));
                startActivityWithFragment(fragment);
                break;
            case R.id.rlCoin:
                //米币兑换
                coinExchangeDialog = new CoinExchangeDialog(getActivity(), R.style.dialog, totalCoinUser, orderTransactionDetailResponse.data.total_coins, true, new CoinExchangeDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm, String useNums) {
                        if (!confirm) {
                            //确定
                            useCoin = useNums;
                            // Address and coupon are copied again because this refresh does not go
                            // through `onResume`, so the request must carry all current choices
                            // itself.
                            orderTransactionDetailRequest.quan_id = quanId;
                            orderTransactionDetailRequest.address_id = addressId;
                            orderTransactionDetailRequest.coins = useCoin;
                            apiClient.doOrderTransaction_detail(orderTransactionDetailRequest,
                                    new ApiClient.OnSuccessListener() {
                                        @Override
                                        public void callback(JSONObject jsonObject) {
                                            if (getActivity() == null || getActivity().isFinishing()) {

                                                return;
                                            }
                                            if (myProgressDialog != null && myProgressDialog.isShowing()) {
                                                myProgressDialog.dismiss();
                                            }
                                            orderTransactionDetailResponse = new OrderTransaction_detailResponse(jsonObject);
                                            initUI();
                                        }

                                    });

                        }
                    }
                });
                coinExchangeDialog.show();
                break;
            case R.id.rlQuan:
                //优惠券:如果是提货上门，那么隐藏
                QuanContainerFragment quanContainerFragment = QuanContainerFragment.newInstance(null, orderTransactionDetailResponse.data.total_price);
                startActivityWithFragment(quanContainerFragment);
                break;

            case R.id.llSubmit:
                requestOrderAdd();
                break;


        }
    }

    /**
     * 提交订单
     */
    public void requestOrderAdd() {
        // The address is required only when the latest response says the address block is shown;
        // otherwise `addressIdReal` may be null and is sent as it is.
        if (!TextUtils.isEmpty(orderTransactionDetailResponse.data.is_show_address) && orderTransactionDetailResponse.data.is_show_address.equals("1")) {
            if (TextUtils.isEmpty(addressIdReal)) {
                ToastView.showMessage(getActivity(), "请添加收货地址", "0");
                return;
            }
        }
        // Submission is blocked until the agreement box is ticked; it starts ticked, so this only
        // stops a user who unticked it.
        if (!isSelectAgreement) {
            ToastView.showMessage(getActivity(), "请勾选《魔介购买须知》", "0");
            return;
        }
        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();
        OrderAddRequest orderAddRequest = new OrderAddRequest();
        // Uses the same mode and payload fields as the detail request, so the order covers the
        // same items that were priced.
        if (mParam1.equals("0")) {
            orderAddRequest.cart_item = cartTable;
        } else if (mParam1.equals("1")) {
            orderAddRequest.cart_id_list = cartIdList;
        } else if (mParam1.equals("2")) {
            orderAddRequest.cart_item_list = cartTableList;
            orderAddRequest.type = "3";
        }
        // The coupon id is taken from the detail request, the last one sent to the server, rather
        // than from `quanId` directly.
        orderAddRequest.quan_id = orderTransactionDetailRequest.quan_id;
        orderAddRequest.user_address_id = addressIdReal;
        apiClient.doOrderAdd(orderAddRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject jsonObject) {
                if (getActivity() == null || getActivity().isFinishing()) {

                    return;
                }
                if (myProgressDialog != null && myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }
                OrderAddResponse orderAddResponse = new OrderAddResponse(jsonObject);
                // Whether payment is needed comes from the last detail response, not from the
                // order-add response: only "1" leads to payment, and empty or any other value goes
                // straight to the success page.
                if (TextUtils.isEmpty(orderTransactionDetailResponse.data.is_need_pay) || !orderTransactionDetailResponse.data.is_need_pay.equals("1")) {
                    //不需要支付
                    PaySuccessFragment paySuccessFragment = PaySuccessFragment.newInstance("order", null);
                    startActivityWithFragment(paySuccessFragment);
                    getActivity().finish();
                } else {
                    //需要支付，跳转支付
                    OrderPayBean orderPayBean = new OrderPayBean();
                    orderPayBean.quan_id = orderTransactionDetailRequest.quan_id;
                    orderPayBean.order_id = orderAddResponse.data.order_id;
                    orderPayBean.price = orderTransactionDetailResponse.data.total_price;
                    Intent main = new Intent(getActivity().getApplicationContext(), PayActivity.class);
                    main.putExtra("mParam1", "order");
                    main.putExtra("mParam2", new Gson().toJson(orderPayBean));
                    main.putExtra("mParam3",new Gson().toJson(orderTransactionDetailResponse));
                    startActivity(main);
                    // Unlike the no-pay branch, this fragment's activity stays open under the
                    // payment screen; it can be closed later through a FinishCurrentEvent.
                    getActivity().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
                }
            }
        });
    }

    /**
     * 协议打钩
     */
    public boolean isSelectAgreement = true;    //默认选中

    /**
     * tvAggrement and llUrl share this handler: one opens the notice page, the other toggles the
     * tick.
     */
    @OnClick({R.id.tvAggrement, R.id.llUrl})
    public void clcikCheck(View view) {
        switch (view.getId()) {
            case R.id.tvAggrement:
                // Needs a loaded detail response with a non-null `buy_notice_article`, since its
                // url is read directly.
                WebviewFragment webviewFragment = WebviewFragment.newInstance(null, orderTransactionDetailResponse.data.buy_notice_article.url);
                startActivityWithFragment(webviewFragment);
                break;
            case R.id.llUrl:
                // The flag and the icon change together, so the check image always matches what
                // `requestOrderAdd` will test.
                isSelectAgreement = !isSelectAgreement;
                if (isSelectAgreement) {
                    ivUrl.setImageResource(R.drawable.ico_checked_login);
                } else {
                    ivUrl.setImageResource(R.drawable.ico_unchecked_login);
                }
                break;
        }
    }
}
