/*
 * Shows one order, fetched from the server by the id passed as the second argument, and offers the
 * actions the server lists for it. onCreateView inflates and injects the layout, registers with
 * EventBus and starts the order fetch; its success callback builds an OrderGetResponse and hands
 * it to initData, which fills every section and builds one button per server action. The delete,
 * cancel and confirm-receipt requests each end by finishing the host activity with the order id
 * and a result code. A refund instead re-fetches the order and runs initData again in place. Most
 * handlers read the shared orderGetResponse field, so they assume a fetch has already completed.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorvoria.api.ApiClient;
import com.dorvoria.api.data.LinkData;
import com.dorvoria.api.request.OrderCancelRequest;
import com.dorvoria.api.request.OrderConfirm_receiveRequest;
import com.dorvoria.api.request.OrderDeleteRequest;
import com.dorvoria.api.request.OrderGetRequest;
import com.dorvoria.api.request.OrderRefundRequest;
import com.dorvoria.api.response.OrderGetResponse;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.app.activity.PayActivity;
import com.dorvoria.solbenix.app.adapter.order.OrderImageListAdapter;
import com.dorvoria.solbenix.app.adapter.order.OrderSubItemListAdapter;
import com.dorvoria.solbenix.app.base.BaseAppFragment;
import com.dorvoria.solbenix.app.bean.OrderPayBean;
import com.dorvoria.solbenix.app.dialog.OrderTipDialog;
import com.dorvoria.solbenix.app.event.FinishCurrentEvent;
import com.dorvoria.solbenix.app.fragment.home.HomeDetailFragment;
import com.dorvoria.solbenix.app.fragment.home.ItemDetailFragment;
import com.dorvoria.solbenix.app.fragment.web.WebviewFragment;
import com.dorvoria.solbenix.tframework.activity.PopActivity;
import com.dorvoria.solbenix.tframework.utils.ArithmeticUtil;
import com.dorvoria.solbenix.tframework.utils.Utils;
import com.dorvoria.solbenix.tframework.view.MyListView2;
import com.dorvoria.solbenix.tframework.view.MyProgressDialog;
import com.dorvoria.solbenix.tframework.view.ToastView;
import com.dorvoria.solbenix.tframework.view.UnscrollableGridView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class OrderDetailFragment extends BaseAppFragment {
    /**
     * Bundle keys for the two newInstance arguments; the second carries the order id used by every
     * request here.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @InjectView(R.id.tvStatus)
    TextView tvStatus;
    @InjectView(R.id.llActionContainer)
    LinearLayout llActionContainer;
    @InjectView(R.id.tvDesc)
    TextView tvDesc;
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
    /**
     * Copied from the arguments in onCreate; mParam2 is the order id sent with every request and
     * returned in each result Intent.
     */
    private String mParam1;
    private String mParam2;
    @InjectView(R.id.gvItem)
    UnscrollableGridView gvItem;
    @InjectView(R.id.tvTotalNums)
    TextView tvTotalNums;
    @InjectView(R.id.rlMulty)
    RelativeLayout rlMulty;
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
    @InjectView(R.id.rlSingle)
    RelativeLayout rlSingle;
    @InjectView(R.id.tvOrderNo)
    TextView tvOrderNo;
    @InjectView(R.id.llCopy)
    LinearLayout llCopy;
    @InjectView(R.id.tvAddTime)
    TextView tvAddTime;
    @InjectView(R.id.tvType)
    TextView tvType;
    @InjectView(R.id.tvPayMethod)
    TextView tvPayMethod;
    @InjectView(R.id.rlBottom)
    RelativeLayout rlBottom;
    @InjectView(R.id.lvItem)
    MyListView2 lvItem;
    @InjectView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @InjectView(R.id.rlRoot)
    RelativeLayout rlRoot;

    public OrderDetailFragment() {
    }

    /**
     * Sets the static navigation-bar flag and title before construction, so these are shared
     * static state that apply to whichever host screen reads them next, not to this instance
     * alone.
     */
    public static OrderDetailFragment newInstance(String param1, String param2) {
        PopActivity.gShowNavigationBar = true;
        title = "订单详情";
        OrderDetailFragment fragment = new OrderDetailFragment();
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

    /**
     * Binding must happen before anything touches the view fields, and the list adapter is
     * attached before the fetch so that initData only has to refill linkDataList.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saveInstanceState) {
        View view = inflater.inflate(R.layout.fg_order_detail, container, false);
        ButterKnife.inject(this, view);

        // onCreateView can run more than once for one fragment while unregister happens only in
        // onDestroy, so the isRegistered guard avoids registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        linkDataList = new ArrayList<>();
        orderSubItemListAdapter = new OrderSubItemListAdapter(linkDataList, getActivity());
        lvItem.setAdapter(orderSubItemListAdapter);
        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();
        orderGetRequest = new OrderGetRequest();
        orderGetRequest.id = mParam2;
        // Only a success listener is passed; the whole screen is filled from its callback, and
        // rlRoot is made visible only after initData has bound the data.
        apiClient.doOrderGet(orderGetRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject response) {
                // The response can arrive after the user has left the screen, so all UI work is
                // skipped when the activity is gone or finishing.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (myProgressDialog != null) {
                        if (myProgressDialog.isShowing()) {
                            myProgressDialog.dismiss();
                        }
                    }
                    orderGetResponse = new OrderGetResponse(response);
                    initData();
                    initClick();
                    rlRoot.setVisibility(View.VISIBLE);
                }
            }
        });
        return view;
    }

    /**
     * State shared between the fetch callbacks, initData and the click handlers; orderGetResponse
     * stays null until the first fetch succeeds.
     */
    OrderGetRequest orderGetRequest;
    OrderGetResponse orderGetResponse;
    ArrayList<LinkData> linkDataList;
    OrderSubItemListAdapter orderSubItemListAdapter;

    /**
     * Fills every section from orderGetResponse, which must already be set. It can run twice on
     * one view tree, after the first fetch and again after a refund, so each section either clears
     * its old content or overwrites it.
     */
    public void initData() {
        if (!TextUtils.isEmpty(orderGetResponse.data.order.status_title)) {
            tvStatus.setText(orderGetResponse.data.order.status_title);
        }
        // initData runs again after a refund, so drop the previous action buttons first
        llActionContainer.removeAllViews();
        // One inflated button per server action, in server order. Its code chooses the style and
        // the click behaviour; an unknown code still gets a button with the server title and the
        // layout's default look but no click listener.
        for (int i = 0; i < orderGetResponse.data.order.action_list.size(); i++) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_order_bottom_action_view, null);
            TextView tvActionTitle = (TextView) view.findViewById(R.id.tvActionTitle);
            LinearLayout llAction = (LinearLayout) view.findViewById(R.id.llAction);

            tvActionTitle.setText(orderGetResponse.data.order.action_list.get(i).title);
            if (orderGetResponse.data.order.action_list.get(i).code.equals("delete")) {
                llAction.setBackgroundResource(R.drawable.bc_main_stroke_gray_0);
                tvActionTitle.setTextColor(getActivity().getResources().getColor(R.color.bg_Main));
                llAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The delete request goes out only when the dialog's close listener
                        // reports confirm as false; on the other outcome nothing is sent.
                        orderTipDialog = new OrderTipDialog(getActivity(), R.style.dialog, "确定删除订单吗？", true, new OrderTipDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (!confirm) {
                                    requestOrderDelete(mParam2);
                                }
                            }
                        });
                        orderTipDialog.show();
                    }
                });
            } else if (orderGetResponse.data.order.action_list.get(i).code.equals("confirm_recv")) {
                llAction.setBackgroundResource(R.drawable.bc_main);
                tvActionTitle.setTextColor(getActivity().getResources().getColor(R.color.white));
                llAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestOrderConfirm(mParam2);
                    }
                });
            } else if (orderGetResponse.data.order.action_list.get(i).code.equals("view_express")) {
                llAction.setBackgroundResource(R.drawable.bc_main_stroke_gray_0);
                tvActionTitle.setTextColor(getActivity().getResources().getColor(R.color.bg_Main));
                llAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tracking page is built from the order's id field, not from mParam2,
                        // so it always follows the fetched order.
                        WebviewFragment f = WebviewFragment.newInstance(null, "http://android.app.example/index.php/api/assets/express?order_id=" + orderGetResponse.data.order.id);
                        startActivityWithFragment(f);
                    }
                });
            } else if (orderGetResponse.data.order.action_list.get(i).code.equals("cancel")) {
                llAction.setBackgroundResource(R.drawable.bc_main_stroke_gray_0);
                tvActionTitle.setTextColor(getActivity().getResources().getColor(R.color.bg_Main));
                llAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderTipDialog = new OrderTipDialog(getActivity(), R.style.dialog, "确定要取消订单吗？", true, new OrderTipDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (!confirm) {
                                    requestOrderCancel(mParam2);
                                }
                            }
                        });
                        orderTipDialog.show();
                    }
                });
            } else if (orderGetResponse.data.order.action_list.get(i).code.equals("pay")) {
                llAction.setBackgroundResource(R.drawable.bc_main);
                tvActionTitle.setTextColor(getActivity().getResources().getColor(R.color.white));
                llAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Payment gets the order total and id serialized with Gson into the
                        // PayActivity extras; the first extra tags the launch as coming from order
                        // detail.
                        OrderPayBean orderPayBean = new OrderPayBean();
                        orderPayBean.price = orderGetResponse.data.order.total;
                        orderPayBean.order_id = orderGetResponse.data.order.id;
                        Intent intent = new Intent(getActivity(), PayActivity.class);
                        intent.putExtra("mParam1", "order_detail");
                        intent.putExtra("mParam2", new Gson().toJson(orderPayBean));
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
                    }
                });
            } else if (orderGetResponse.data.order.action_list.get(i).code.equals("refund")) {
                llAction.setBackgroundResource(R.drawable.bc_main_stroke_gray_0);
                tvActionTitle.setTextColor(getActivity().getResources().getColor(R.color.bg_Main));
                llAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestOrderRefund(mParam2);
                    }
                });
            }
            llActionContainer.addView(view);
        }

        //订单状态
        if (!TextUtils.isEmpty(orderGetResponse.data.status_tip)) {
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(orderGetResponse.data.status_tip);
        } else {
            tvDesc.setVisibility(View.GONE);
        }

        //地址
        if (TextUtils.isEmpty(orderGetResponse.data.order.addr_name)) {
            rlAddress.setVisibility(View.GONE);
        } else {
            rlAddress.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(orderGetResponse.data.order.addr_name)) {
                tvName.setText(orderGetResponse.data.order.addr_name);
            }
            if (!TextUtils.isEmpty(orderGetResponse.data.order.addr_tele)) {
                tvTel.setText(orderGetResponse.data.order.addr_tele);
            }
            if (!TextUtils.isEmpty(orderGetResponse.data.order.addr_province)) {
                // Province, city, area and street are joined with no separator; when addr_province
                // is empty, tvAddress keeps whatever text it had before.
                tvAddress.setText(orderGetResponse.data.order.addr_province + orderGetResponse.data.order.addr_city + orderGetResponse.data.order.addr_area +
                        orderGetResponse.data.order.addr_address);
            }
        }

        //单个商品和多个商品
        if (orderGetResponse.data.order.items.size() > 1) {
            rlMulty.setVisibility(View.VISIBLE);
            rlSingle.setVisibility(View.GONE);

            tvTotalNums.setText("共" + orderGetResponse.data.order.total_nums + "件");

            ArrayList list = new ArrayList<>();
            // The grid shows at most three thumbnails: 5 items give the first 3, while 2 or 3
            // items pass the list through unchanged.
            if (orderGetResponse.data.order.items.size() >= 4) {
                for (int i = 0; i < 3; i++) {
                    list.add(orderGetResponse.data.order.items.get(i));
                }
            } else {
                list = orderGetResponse.data.order.items;
            }
            OrderImageListAdapter imageListAdapter = new OrderImageListAdapter(list, getActivity());
            gvItem.setAdapter(imageListAdapter);
            // Taps on the empty grid area and taps on a thumbnail both open the full item list,
            // passing the hide-price flag so prices are shown the same way there.
            gvItem.setOnTouchBlankListener(new UnscrollableGridView.OnTouchBlankListener() {
                @Override
                public void OnTouchBlank() {
                    OrderItemListFragment f = OrderItemListFragment.newInstance(null, mParam2, orderGetResponse.data.order.is_hide_price);
                    startActivityWithFragment(f);
                }
            });
            gvItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    OrderItemListFragment f = OrderItemListFragment.newInstance(null, mParam2, orderGetResponse.data.order.is_hide_price);
                    startActivityWithFragment(f);
                }
            });
        } else {
            rlMulty.setVisibility(View.GONE);
            rlSingle.setVisibility(View.VISIBLE);
        }
        // The single-item row reads items.get(0), so it is filled only for an order of one item;
        // an order with no items leaves it empty.
        if (orderGetResponse.data.order.items.size() == 1) {
            if (!TextUtils.isEmpty(orderGetResponse.data.order.items.get(0).img)) {
                Utils.getImage(getActivity(), ivItem, orderGetResponse.data.order.items.get(0).img);
            }

            if (!TextUtils.isEmpty(orderGetResponse.data.order.items.get(0).title)) {
                tvTitle.setText(orderGetResponse.data.order.items.get(0).title);
            }

            // A value of "1" for is_hide_price hides the price; any other value, including empty,
            // shows it.
            if (!TextUtils.isEmpty(orderGetResponse.data.order.is_hide_price) && orderGetResponse.data.order.is_hide_price.equals("1")) {
                tvPrice.setVisibility(View.GONE);
            } else {
                tvPrice.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(orderGetResponse.data.order.items.get(0).price)) {
                    tvPrice.setText("¥" + orderGetResponse.data.order.items.get(0).price);
                }
            }

            if (!TextUtils.isEmpty(orderGetResponse.data.order.items.get(0).skus)) {
                tvSku.setText(orderGetResponse.data.order.items.get(0).skus);
            }

            // When yc_nums is present, the quantity shown is the result of ArithmeticUtil.add on
            // nums and yc_nums; otherwise nums alone is shown.
            if (!TextUtils.isEmpty(orderGetResponse.data.order.items.get(0).nums)) {
                if (TextUtils.isEmpty(orderGetResponse.data.order.items.get(0).yc_nums)) {
                    tvNums.setText("x" + orderGetResponse.data.order.items.get(0).nums);
                } else {
                    tvNums.setText("x" + ArithmeticUtil.add(orderGetResponse.data.order.items.get(0).nums, orderGetResponse.data.order.items.get(0).yc_nums));
                }
            }
        }

        // Cleared before refilling, because the adapter holds this same list instance and a second
        // initData would otherwise append duplicate rows.
        linkDataList.clear();
        linkDataList.addAll(orderGetResponse.data.price_calc_list);
        orderSubItemListAdapter.notifyDataSetChanged();

        if (!TextUtils.isEmpty(orderGetResponse.data.order.total)) {
            tvTotalPrice.setText("¥" + orderGetResponse.data.order.total);
        }

        if (!TextUtils.isEmpty(orderGetResponse.data.order.orderid)) {
            tvOrderNo.setText(orderGetResponse.data.order.orderid);
        }

        if (!TextUtils.isEmpty(orderGetResponse.data.order.add_time)) {
            tvAddTime.setText(orderGetResponse.data.order.add_time);
        }

        if (!TextUtils.isEmpty(orderGetResponse.data.order.type_title)) {
            tvType.setText(orderGetResponse.data.order.type_title);
        }

        if (!TextUtils.isEmpty(orderGetResponse.data.order.pays_title)) {
            tvPayMethod.setText(orderGetResponse.data.order.pays_title);
        }

    }

    /**
     * Delivered on the main thread, so it can touch the activity directly; it finishes the host
     * with result code 2002 and the order id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishCurrentEvent event) {
        Intent intent = new Intent();
        intent.putExtra("order_id", mParam2);
        getActivity().setResult(2002, intent);

        getActivity().finish();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    public void initClick() {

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

    OrderTipDialog orderTipDialog;

    /**
     * The single dispatcher for the four views wired in the injector; it reads orderGetResponse,
     * so it relies on the first fetch having completed.
     */
    @OnClick({R.id.rlAddress, R.id.rlMulty, R.id.rlSingle, R.id.llCopy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlAddress:
                break;
            case R.id.rlMulty:
                // Opens the full item list for this order, passing the same hide-price flag the
                // grid uses.
                OrderItemListFragment f = OrderItemListFragment.newInstance(null, mParam2, orderGetResponse.data.order.is_hide_price);
                startActivityWithFragment(f);
                break;
            case R.id.rlSingle:
                // A null or empty item list makes this tap a no-op, since the detail screen needs
                // items.get(0).item_id.
                if (orderGetResponse.data.order.items == null || orderGetResponse.data.order.items.size() == 0) {
                    return;
                }
                // The first item's item_type chooses the detail screen: "0", "1", "3" or an empty
                // type open HomeDetailFragment, and any other type opens ItemDetailFragment.
                if (!TextUtils.isEmpty(orderGetResponse.data.order.items.get(0).item_type)) {
                    if (orderGetResponse.data.order.items.get(0).item_type.equals("0") || orderGetResponse.data.order.items.get(0).item_type.equals("1")
                            || orderGetResponse.data.order.items.get(0).item_type.equals("3")) {
                        startActivityWithFragment(HomeDetailFragment.newInstance(null, orderGetResponse.data.order.items.get(0).item_id));
                    } else {
                        startActivityWithFragment(ItemDetailFragment.newInstance(null, orderGetResponse.data.order.items.get(0).item_id));
                    }
                } else {
                    startActivityWithFragment(HomeDetailFragment.newInstance(null, orderGetResponse.data.order.items.get(0).item_id));
                }
                break;
            case R.id.llCopy:
                // Copies the display order number (orderid), not the internal id sent with
                // requests.
                Utils.copy(getActivity(), orderGetResponse.data.order.orderid);
                break;
        }
    }

    /**
     * On success it shows a toast, then finishes the host with result code 2001 and the order id,
     * so the caller can tell a deletion from the other outcomes.
     */
    public void requestOrderDelete(String id) {
        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();
        OrderDeleteRequest orderDeleteRequest = new OrderDeleteRequest();
        orderDeleteRequest.id = id;
        apiClient.doOrderDelete(orderDeleteRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject response) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (myProgressDialog != null) {
                        if (myProgressDialog.isShowing()) {
                            myProgressDialog.dismiss();
                        }
                    }
                    ToastView.showMessage(getActivity(), "操作成功", "1");
                    Intent intent = new Intent();
                    intent.putExtra("order_id", mParam2);
                    getActivity().setResult(2001, intent);
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * Same flow as deletion, but the host finishes with result code 2000.
     */
    public void requestOrderCancel(String id) {
        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();
        OrderCancelRequest orderCancelRequest = new OrderCancelRequest();
        orderCancelRequest.id = id;
        apiClient.doOrderCancel(orderCancelRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject response) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (myProgressDialog != null) {
                        if (myProgressDialog.isShowing()) {
                            myProgressDialog.dismiss();
                        }
                    }
                    ToastView.showMessage(getActivity(), "操作成功", "1");
                    Intent intent = new Intent();
                    intent.putExtra("order_id", mParam2);
                    getActivity().setResult(2000, intent);
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * Sent straight from the button with no confirmation dialog; on success the host finishes with
     * result code 2003.
     */
    public void requestOrderConfirm(String id) {
        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();
        OrderConfirm_receiveRequest orderConfirm_receiveRequest = new OrderConfirm_receiveRequest();
        orderConfirm_receiveRequest.id = id;
        apiClient.doOrderConfirm_receive(orderConfirm_receiveRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject response) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (myProgressDialog != null) {
                        if (myProgressDialog.isShowing()) {
                            myProgressDialog.dismiss();
                        }
                    }
                    ToastView.showMessage(getActivity(), "操作成功", "1");
                    Intent intent = new Intent();
                    intent.putExtra("order_id", mParam2);
                    getActivity().setResult(2003, intent);
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * Unlike the other actions, this does not finish the screen: after the refund succeeds it
     * re-fetches the order and redraws it in place.
     */
    public void requestOrderRefund(String id) {
        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();
        OrderRefundRequest orderRefundRequest = new OrderRefundRequest();
        orderRefundRequest.id = id;
        apiClient.doOrderRefund(orderRefundRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject response) {
                if (getActivity() != null && !getActivity().isFinishing()) {

                    // The progress dialog from the refund stays up across both requests and is
                    // dismissed only once the fresh order has arrived.
                    orderGetRequest = new OrderGetRequest();
                    orderGetRequest.id = mParam2;
                    apiClient.doOrderGet(orderGetRequest, new ApiClient.OnSuccessListener() {
                        @Override
                        public void callback(JSONObject response) {
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                toast("操作成功");
                                if (myProgressDialog != null) {
                                    if (myProgressDialog.isShowing()) {
                                        myProgressDialog.dismiss();
                                    }
                                }
                                // orderGetResponse is replaced before initData runs, so the action
                                // buttons and sections are rebuilt from the post-refund state.
                                orderGetResponse = new OrderGetResponse(response);
                                initData();
                                initClick();
                                rlRoot.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            }
        });
    }

}
