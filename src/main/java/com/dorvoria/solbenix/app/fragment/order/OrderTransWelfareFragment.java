/*
 * Shows an order-confirmation screen for a single item, a list of cart ids or a list of items,
 * fetches a priced preview from the server and submits the order. newInstance packs a mode string
 * and a JSON payload into the arguments, and onCreateView decodes that payload into the preview
 * request. Each onResume sends the request with the current coupon, address and coin amount, then
 * redraws everything through initUI. EventBus events from the address and coupon screens update
 * those selections while they are in front, so the next onResume reprices. requestOrderAdd submits
 * the same payload, then opens either the success screen or PayActivity, depending on the last
 * preview's is_need_pay.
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
import com.dorvoria.api.request.Order_extraAdd_welfare_itemRequest;
import com.dorvoria.api.response.OrderTransaction_detailResponse;
import com.dorvoria.api.response.Order_extraAdd_welfare_itemResponse;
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
 * A simple {@link Fragment} subclass.
 * Use the {@link OrderTransWelfareFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class OrderTransWelfareFragment extends BaseAppFragment {
    /**
     * Argument keys: param1 carries the mode string ("0", "1" or "2") and param2 the JSON payload
     * whose shape that mode selects.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Every later mode check calls mParam1.equals, so the fragment must be created with its
     * arguments set.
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
    @InjectView(R.id.lvItem)
    MyListView2 lvItem;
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
    @InjectView(R.id.llCoinQuan)
    LinearLayout llCoinQuan;
    @InjectView(R.id.tvSubmit)
    TextView tvSubmit;
    @InjectView(R.id.tvAggrement)
    TextView tvAggrement;
    /**
     * linkDataList is the adapter's backing list; initUI clears and refills it in place and then
     * notifies, so the list instance itself must not be replaced.
     */
    OrderSubItemListAdapter orderSubItemListAdapter;
    ArrayList<LinkData> linkDataList;
    /**
     * Last preview response. initUI, the click handlers and requestOrderAdd all read it, so they
     * assume the onResume request has returned at least once.
     */
    OrderTransaction_detailResponse orderTransactionDetailResponse;
    /**
     * Built once in onCreateView with the cart payload; quan_id, address_id and coins are
     * overwritten before each send.
     */
    OrderTransaction_detailRequest orderTransactionDetailRequest;
    /**
     * Coupon id set by QuanCalculateEvent; it stays null until a coupon is picked.
     */
    String quanId;
    /**
     * Address the user picked, sent with the preview request.
     */
    String addressId;
    /**
     * Address id echoed back by the server's preview. Submission uses this one and blocks when it
     * is empty.
     */
    String addressIdReal;
    ArrayList<CartTable> cartTableList;
    CartTable cartTable;
    ArrayList<String> cartIdList;
    CoinExchangeDialog coinExchangeDialog;
    User_addressTable userAddressTable;
    /**
     * Coin amount sent with each preview; it starts at "0" and is replaced by the amount confirmed
     * in the coin dialog.
     */
    String useCoin = "0";
    /**
     * Taken from the first non-empty total_coins and then kept, so the coin dialog receives both
     * the original balance and the latest one.
     */
    String totalCoinUser = "";
    /**
     * Price of the picked coupon, shown as a discount in the coupon row.
     */
    String quanPriceSelect;
    /**
     * Toggled by llUrl; requestOrderAdd refuses to submit while this is false.
     */
    public boolean isSelectAgreement = true;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment OrderTransWelfareFragment.
     */
    public static OrderTransWelfareFragment newInstance(String param1, String param2) {
        // title and the navigation-bar flag are static, so they are set here before the fragment
        // exists. Mode "2" gets its own title and every other mode the plain confirmation title.
        PopActivity.gShowNavigationBar = true;
        if (param1.equals("2")) {
            title = "确认提货订单";
        } else {
            title = "确认订单";
        }


        OrderTransWelfareFragment fragment = new OrderTransWelfareFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fragments need a public no-argument constructor so the system can recreate them; state comes
     * from the arguments instead.
     */
    public OrderTransWelfareFragment() {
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
        // The view fields are usable only after ButterKnife.inject, so the adapter setup below
        // must come after it.
        View view = inflater.inflate(R.layout.fg_order_transaction, container, false);
        ButterKnife.inject(this, view);
        // Registration is guarded because onCreateView can run again for a recreated view while
        // unregistering happens only in onDestroy; EventBus throws on a second register of the
        // same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        linkDataList = new ArrayList<>();
        orderSubItemListAdapter = new OrderSubItemListAdapter(linkDataList, getActivity());
        lvItem.setAdapter(orderSubItemListAdapter);

        // Shown here and dismissed by the first preview callback in onResume.
        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();
        orderTransactionDetailRequest = new OrderTransaction_detailRequest();
        Type type;
        // Mode "0": only item_id, sku_id and nums are copied from the decoded CartTable, so any
        // other fields in the payload are not sent.
        if (mParam1.equals("0")) {
            CartTable tempCartTable = new Gson().fromJson(mParam2, CartTable.class);
            cartTable = new CartTable();
            cartTable.item_id = tempCartTable.item_id;
            cartTable.sku_id = tempCartTable.sku_id;
            cartTable.nums = tempCartTable.nums;
            orderTransactionDetailRequest.cart_item = cartTable;
        } else if (mParam1.equals("1")) {
            // TypeToken gives Gson the generic element type, which a plain class literal cannot
            // carry.
            type = new TypeToken<ArrayList<String>>() {
            }.getType();
            cartIdList = new Gson().fromJson(mParam2, type);
            orderTransactionDetailRequest.cart_id_list = cartIdList;
        } else {
            // Any other mode, including "2", decodes a list of CartTable and marks the request
            // with type "3".
            type = new TypeToken<ArrayList<CartTable>>() {
            }.getType();
            cartTableList = new Gson().fromJson(mParam2, type);
            orderTransactionDetailRequest.cart_item_list = cartTableList;
            orderTransactionDetailRequest.type = "3";
        }
        return view;
    }

    /**
     * Redraws the screen from orderTransactionDetailResponse after every preview. Each branch
     * therefore sets both the shown and the hidden state instead of relying on what an earlier
     * call left.
     */
    public void initUI() {
        // The address section appears only when is_show_address equals "1"; any other value hides
        // both address rows.
        if (!TextUtils.isEmpty(orderTransactionDetailResponse.data.is_show_address)
                && orderTransactionDetailResponse.data.is_show_address.equals("1")) {
            llNoAddress.setVisibility(View.VISIBLE);
            rlAddress.setVisibility(View.VISIBLE);
            userAddressTable = orderTransactionDetailResponse.data.address;
            // No saved address: addressIdReal is cleared so requestOrderAdd blocks submission, and
            // only the add-address row is shown.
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
                    // Province, city, area and street are joined with no separator, and only when
                    // province is non-empty.
                    tvAddress.setText(userAddressTable.province + userAddressTable.city + userAddressTable.area + userAddressTable.address);
                }
            }
        } else {
            llNoAddress.setVisibility(View.GONE);
            rlAddress.setVisibility(View.GONE);
        }

        if (orderTransactionDetailResponse.data.cart_list != null && orderTransactionDetailResponse.data.cart_list.size() != 0) {
            // A single item shows its details inline; two or more items switch to the thumbnail
            // grid.
            if (orderTransactionDetailResponse.data.cart_list.size() <= 1) {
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
                    // SKU text is "name,val", shown only when the name is present.
                    tvSku.setText(orderTransactionDetailResponse.data.cart_list.get(0).item_sku.name + "," + orderTransactionDetailResponse.data.cart_list.get(0).item_sku.val);
                }
                if (!TextUtils.isEmpty(orderTransactionDetailResponse.data.cart_list.get(0).nums)) {
                    tvNums.setText("x" + orderTransactionDetailResponse.data.cart_list.get(0).nums);
                }
            } else {
                rlMulty.setVisibility(View.VISIBLE);
                llSingle.setVisibility(View.GONE);
                tvTotalNums.setText("共" + orderTransactionDetailResponse.data.total_num + "件");
                ArrayList<CartTable> cartTableList = new ArrayList<>();
                // The grid shows at most three thumbnails. A list of 2 or 3 is shown whole (the
                // response list itself), while 4 or more, e.g. 5, is cut to a new list of the
                // first 3.
                if (orderTransactionDetailResponse.data.cart_list.size() >= 4) {
                    for (int i = 0; i < 3; i++) {
                        cartTableList.add(orderTransactionDetailResponse.data.cart_list.get(i));
                    }
                } else {
                    cartTableList = orderTransactionDetailResponse.data.cart_list;
                }
                CartImageListAdapter cartImageListAdapter = new CartImageListAdapter(cartTableList, getActivity());
                gvItem.setAdapter(cartImageListAdapter);
                // A tap on empty grid space and a tap on any thumbnail both open the full item
                // list, serialized from the whole cart_list rather than the trimmed one.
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
        }
        // Mode "2" hides the coin and coupon rows and labels the button as a payment; other modes
        // show both rows.
        if (mParam1.equals("2")) {
            llCoinQuan.setVisibility(View.GONE);
            tvSubmit.setText("去支付");
        } else {
            llCoinQuan.setVisibility(View.VISIBLE);
            tvSubmit.setText("提交订单");
            if (!TextUtils.isEmpty(orderTransactionDetailResponse.data.total_coins)) {
                // Recorded only once, so later previews with coins applied do not overwrite the
                // starting balance.
                if (TextUtils.isEmpty(totalCoinUser)) {
                    totalCoinUser = orderTransactionDetailResponse.data.total_coins;
                }
                tvCoinTip.setText("剩余余额：" + "¥" + orderTransactionDetailResponse.data.total_coins);
            }

            if (!TextUtils.isEmpty(orderTransactionDetailResponse.data.quan_nums)) {
                // A count of "0" shows the no-coupon text in the muted colour; otherwise the row
                // shows "-¥" plus the picked coupon's price, or stays blank until one is picked.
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
        linkDataList.clear();
        // Price breakdown rows come from price_calc_list and fill the list adapter.
        linkDataList.addAll(orderTransactionDetailResponse.data.price_calc_list);
        orderSubItemListAdapter.notifyDataSetChanged();

        if (!TextUtils.isEmpty(orderTransactionDetailResponse.data.total_price)) {
            tvTotal.setText("合计：" + "¥" + orderTransactionDetailResponse.data.total_price);
        }

        // The root stays hidden until the first response has been drawn.
        rlRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        // Runs on first display and on every return from the address, coupon or item-list screens,
        // so selections that arrived by event are sent here and the screen is repriced.
        super.onResume();
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        orderTransactionDetailRequest.quan_id = quanId;
        orderTransactionDetailRequest.address_id = addressId;
        orderTransactionDetailRequest.coins = useCoin;
        apiClient.doOrderTransaction_detail(orderTransactionDetailRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject result) {
                // The reply can arrive after the activity has gone; drawing into a finishing
                // activity is skipped.
                if (getActivity() == null || getActivity().isFinishing()) {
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


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected view fields so the destroyed views are not kept through this
        // fragment.
        ButterKnife.reset(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the guarded register in onCreateView and run only once the fragment itself
        // is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddressCalculateEvent event) {
        // Only stores the picked id; the reprice happens in onResume when this screen returns to
        // the front.
        addressId = event.getUser_addressTable().id;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QuanCalculateEvent event) {
        // Stores both the coupon id for the next request and its price for the coupon row text.
        quanId = event.getQuanTable().id;
        quanPriceSelect = event.getQuanTable().price;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishCurrentEvent event) {
        // Lets another screen close this one by posting the event.
        getActivity().finish();
    }

    @OnClick({R.id.rlAddress, R.id.llSubmit, R.id.rlCoin, R.id.rlQuan, R.id.rlMulty, R.id.llNoAddress})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.rlMulty:
                // Opens the full item list with the whole cart_list as JSON.
                CartItemListFragment cartItemListFragment = CartItemListFragment.newInstance(null, new Gson().toJson(orderTransactionDetailResponse.data.cart_list));
                startActivityWithFragment(cartItemListFragment);
                break;
            case R.id.rlCoin:
                // The dialog receives the first recorded balance and the current one. A callback
                // with confirm true returns with no change. Otherwise the entered amount becomes
                // useCoin and the preview is requested again at once, without waiting for
                // onResume.
                coinExchangeDialog = new CoinExchangeDialog(getActivity(), R.style.dialog, totalCoinUser, orderTransactionDetailResponse.data.total_coins, true, new CoinExchangeDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm, String exchange) {
                        if (confirm) {
                            return;
                        }
                        useCoin = exchange;
                        orderTransactionDetailRequest.quan_id = quanId;
                        orderTransactionDetailRequest.address_id = addressId;
                        orderTransactionDetailRequest.coins = useCoin;
                        apiClient.doOrderTransaction_detail(orderTransactionDetailRequest, new ApiClient.OnSuccessListener() {
                            @Override
                            public void callback(JSONObject result) {
                                if (getActivity() == null || getActivity().isFinishing()) {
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
                });
                coinExchangeDialog.show();

                break;
            case R.id.rlQuan:
                // The coupon picker receives the current total so it can judge which coupons
                // apply; the choice comes back through QuanCalculateEvent.
                startActivityWithFragment(QuanContainerFragment.newInstance(null, orderTransactionDetailResponse.data.total_price));
                break;
            case R.id.rlAddress:
            case R.id.llNoAddress:
                // Both address rows open the address list in the mode "1"; the choice returns
                // through AddressCalculateEvent.
                startActivityWithFragment(AddressListFragment.newInstance(null, "1"));
                break;
            case R.id.llSubmit:
                requestOrderAdd();
                break;

            default:
                break;

        }
    }

    /**
     * Checks the address, then the agreement, then submits. Both checks run before the progress
     * dialog, so a blocked submit shows only a toast.
     */
    public void requestOrderAdd() {
        if (!TextUtils.isEmpty(orderTransactionDetailResponse.data.is_show_address)) {
            // Blocks when the server asks for an address and the last preview carried none; e.g.
            // is_show_address "1" with addressIdReal null shows a toast and sends nothing.
            if (orderTransactionDetailResponse.data.is_show_address.equals("1") && TextUtils.isEmpty(addressIdReal)) {
                ToastView.showMessage(getActivity(), "请添加收货地址", "0");
                return;
            }
        }
        if(!isSelectAgreement){
            ToastView.showMessage(getActivity(), "请勾选《星禾购买须知》", "0");
            return;
        }

        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();

        Order_extraAdd_welfare_itemRequest order_extraAdd_welfare_itemRequest = new Order_extraAdd_welfare_itemRequest();
        // Rebuilds the same cart payload the preview used from the fields filled in onCreateView;
        // only these three modes add cart data.
        if (mParam1.equals("0")) {
            order_extraAdd_welfare_itemRequest.cart_item = cartTable;
        } else if (mParam1.equals("1")) {
            order_extraAdd_welfare_itemRequest.cart_id_list = cartIdList;
        } else if (mParam1.equals("2")) {
            order_extraAdd_welfare_itemRequest.cart_item_list = cartTableList;
            order_extraAdd_welfare_itemRequest.type = "3";
        }
        // The coupon is taken from the preview request, which holds the last sent quanId, and the
        // address is addressIdReal rather than the picked addressId.
        order_extraAdd_welfare_itemRequest.quan_id = orderTransactionDetailRequest.quan_id;
        order_extraAdd_welfare_itemRequest.user_address_id = addressIdReal;
        apiClient.doOrder_extraAdd_welfare_item(order_extraAdd_welfare_itemRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject result) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (myProgressDialog != null && myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }

                Order_extraAdd_welfare_itemResponse order_extraAdd_welfare_itemResponse = new Order_extraAdd_welfare_itemResponse(result);
                //如果不需要付款，order直接就是已支付状态
                if (TextUtils.isEmpty(orderTransactionDetailResponse.data.is_need_pay)
                        || !orderTransactionDetailResponse.data.is_need_pay.equals("1")) {
                    PaySuccessFragment paySuccessFragment = PaySuccessFragment.newInstance("order", null);
                    startActivityWithFragment(paySuccessFragment);
                    getActivity().finish();
                } else {
                    //跳转支付界面
                    OrderPayBean orderPayBean = new OrderPayBean();
                    // The order id comes from the submit response, while the coupon and price come
                    // from the last preview, e.g. total_price "99.00" becomes price "99.00".
                    orderPayBean.quan_id = orderTransactionDetailRequest.quan_id;
                    orderPayBean.order_id = order_extraAdd_welfare_itemResponse.data.order_id;
                    orderPayBean.price = orderTransactionDetailResponse.data.total_price;
                    Intent intent = new Intent(getActivity().getApplicationContext(), PayActivity.class);
                    intent.putExtra("mParam1", "order");
                    intent.putExtra("mParam2", new Gson().toJson(orderPayBean));
                    // The whole preview response is passed as JSON so the pay screen can show the
                    // same breakdown.
                    intent.putExtra("mParam3", new Gson().toJson(orderTransactionDetailResponse));
                    startActivity(intent);
                    // Called right after startActivity so the pay screen slides in from the bottom
                    // instead of using the default transition.
                    getActivity().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);

                }

            }
        });

    }

    @OnClick({R.id.tvAggrement, R.id.llUrl})
    public void clcikCheck(View v){
        switch (v.getId()){
            case R.id.llUrl:
                isSelectAgreement = !isSelectAgreement;
                if (isSelectAgreement) {
                    ivUrl.setImageResource(R.drawable.ico_checked_login);
                } else {
                    ivUrl.setImageResource(R.drawable.ico_unchecked_login);
                }
                break;
            case R.id.tvAggrement:
                startActivityWithFragment(WebviewFragment.newInstance(null, orderTransactionDetailResponse.data.buy_notice_article.url));
                break;
        }
    }
}
