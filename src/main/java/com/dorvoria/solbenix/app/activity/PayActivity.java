/*
 * Presents a payment sheet pinned to the bottom of the screen over a transparent window. It reads
 * a scene key (mParam1), order JSON (mParam2) and optional transaction-detail JSON (mParam3) from
 * the intent. It fills the pay-method list from mParam3 or fetches it, then sends an order-pay
 * request for the method the user picked. The chosen method's code decides the next step: Alipay
 * runs PayTask on a worker thread and posts its result to the main-thread handler, coin and
 * offline-style codes open a follow-up screen, and wechat does nothing here. Each follow-up screen
 * is handed to PopActivity through the static gCurrentFragment before it starts. In the "order"
 * scene, closing posts a FinishCurrentEvent code.
 */
package com.dorvoria.solbenix.app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.dorvoria.api.ApiClient;
import com.dorvoria.api.data.LinkData;
import com.dorvoria.api.request.OrderGet_pay_listRequest;
import com.dorvoria.api.request.OrderPayRequest;
import com.dorvoria.api.response.OrderGet_pay_listResponse;
import com.dorvoria.api.response.OrderPayResponse;
import com.dorvoria.api.response.OrderTransaction_detailResponse;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.alipay.PayResult;
import com.dorvoria.solbenix.app.adapter.order.PayMethodListAdapter;
import com.dorvoria.solbenix.app.bean.OrderPayBean;
import com.dorvoria.solbenix.app.controller.UserController;
import com.dorvoria.solbenix.app.dialog.TipDialog;
import com.dorvoria.solbenix.app.event.FinishAllEvent;
import com.dorvoria.solbenix.app.event.FinishCurrentEvent;
import com.dorvoria.solbenix.app.event.UpdateOrderStatusEvent;
import com.dorvoria.solbenix.app.fragment.passport.LoginFragment;
import com.dorvoria.solbenix.app.fragment.pay.PayFailedFragment;
import com.dorvoria.solbenix.app.fragment.pay.PaySuccessFragment;
import com.dorvoria.solbenix.app.fragment.pay.TicketFragment;
import com.dorvoria.solbenix.tframework.activity.PopActivity;
import com.dorvoria.solbenix.tframework.utils.SharedPrefsUtil;
import com.dorvoria.solbenix.tframework.view.MyListView2;
import com.dorvoria.solbenix.tframework.view.MyProgressDialog;
import com.dorvoria.solbenix.tframework.view.ToastView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PayActivity extends Activity
{

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Message codes for handler: SDK_PAY_FLAG carries the Alipay result string from the pay
     * thread, and SDK_CHECK_FLAG only toasts msg.obj.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;

    @InjectView(R.id.lv_use)
    MyListView2 lvPay;
    @InjectView(R.id.ivClose)
    ImageView ivClose;
    @InjectView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    ArrayList<LinkData> linkDataArrayList;
    PayMethodListAdapter payMethodListAdapter;
    @InjectView(R.id.llPay)
    LinearLayout llPay;
    /**
     * mParam1 is the scene key that almost every branch compares with equals, so it must not be
     * null. mParam2 is OrderPayBean JSON, and mParam3 is optional OrderTransaction_detailResponse
     * JSON.
     */
    private String mParam1;
    private String mParam2;
    private String mParam3;
    /**
     * A new dialog is created for each request, and every reply path dismisses it only while it is
     * still showing.
     */
    MyProgressDialog myProgressDialog;
    @InjectView(R.id.llClick)
    LinearLayout llClick;
    @InjectView(R.id.rlRoot)
    RelativeLayout rlRoot;
    ApiClient apiClient;
    OrderPayBean orderPayBean;
    OrderGet_pay_listResponse orderGetPayListResponse;
    OrderGet_pay_listRequest orderGetPayListRequest;
    OrderPayRequest orderPayRequest;
    OrderPayResponse orderPayResponse;
    /**
     * Kept as a field so a repeated Alipay failure can dismiss the dialog already open before
     * showing a new one.
     */
    TipDialog tipDialog;
    OrderTransaction_detailResponse orderTransactionDetailResponse;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fg_charge_dialog_aactivity);
        ButterKnife.inject(this);//绑定黄牛刀

        // 窗口显示在底部，宽度充满屏幕，背景透明
        Window window = getWindow();
        // The changed gravity and width take effect when the attributes are written back with
        // setAttributes.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity =Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        mParam1 = getIntent().getStringExtra("mParam1");
        mParam2 = getIntent().getStringExtra("mParam2");
        mParam3 = getIntent().getStringExtra("mParam3");
        // Both branches below need the list and adapter from initUI, and requestData also needs
        // apiClient, so these two calls must come first.
        initApi();
        initUI();
        // When mParam3 is present, the pay methods come from that JSON and no list request is
        // sent. For each of the five known scenes, the total shows the bean's own price.
        if (!TextUtils.isEmpty(mParam3)){
            orderTransactionDetailResponse=new Gson().fromJson(mParam3, OrderTransaction_detailResponse.class);
            // The list is cleared and refilled in place because the adapter holds this same
            // instance.
            linkDataArrayList.clear();
            linkDataArrayList.addAll(orderTransactionDetailResponse.data.pay_list_info.list);
            payMethodListAdapter.notifyDataSetChanged();
            if (mParam1.equals("recharge")){
                orderPayBean = new Gson().fromJson(mParam2, OrderPayBean.class);
                tvTotalPrice.setText("¥" + orderPayBean.price);
            }else if (mParam1.equals("course_order")){
                orderPayBean = new Gson().fromJson(mParam2, OrderPayBean.class);
                tvTotalPrice.setText("¥" + orderPayBean.price);
            }else if (mParam1.equals("order")){
                orderPayBean = new Gson().fromJson(mParam2, OrderPayBean.class);
                tvTotalPrice.setText("¥" + orderPayBean.price);
            }else if (mParam1.equals("order_detail")){
                orderPayBean = new Gson().fromJson(mParam2, OrderPayBean.class);
                tvTotalPrice.setText("¥" + orderPayBean.price);
            }else if (mParam1.equals("order_list")){
                orderPayBean = new Gson().fromJson(mParam2, OrderPayBean.class);
                tvTotalPrice.setText("¥" + orderPayBean.price);
            }
            // Row selection is enabled only after the list is filled, on both paths.
            initClick();
            rlRoot.setVisibility(View.VISIBLE);
        }else {
            // The bean is parsed before requestData because that method reads order_id from it.
            orderPayBean = new Gson().fromJson(mParam2, OrderPayBean.class);
            requestData();
        }
    }

    public void initApi() {
        // The session token comes from SharedPrefsUtil on each call, and the base URL comes from
        // getApiUrl below.
        apiClient = new ApiClient(getActivity(), new ApiClient.OnApiClientListener() {

            @Override
            public String getToken() {
                return SharedPrefsUtil.getInstance(getActivity()).getSession();
            }

            @Override
            public void beforeAjaxPost(JSONObject url, String url1, boolean asJson) {

            }

            @Override
            public boolean afterAjaxPost(JSONObject jsonObject, String s, boolean b) {
                // Returns false for a null reply and for statuses 3, need_login, 0, stock_lack and
                // over_maxs, each after dismissing the progress dialog. Any other status dismisses
                // the dialog and returns true. A JSONException, for example from a reply with no
                // status field, is printed and also yields true.
                try {
                    // A null reply is shown as a network error, unless the activity is already
                    // finishing.
                    if (jsonObject == null) {
                        if (getActivity() == null || getActivity().isFinishing())
                            return false;
                        if (myProgressDialog != null && myProgressDialog.isShowing()) {
                            myProgressDialog.dismiss();
                        }
                        toast("网络错误，请检查网络设置");
                        return false;
                    } else {
                        // Status 3 or need_login toasts the server message and signs out, which
                        // leads to the login screen.
                        if (jsonObject.getString("status").equals("3") || jsonObject.getString("status").equals("need_login")) {
                            if (myProgressDialog != null && myProgressDialog.isShowing()) {
                                myProgressDialog.dismiss();
                            }
                            toast(jsonObject.getString("result"));
                            signOut();
                            return false;
                        } else if (jsonObject.getString("status").equals("0")) {
                            if (myProgressDialog != null && myProgressDialog.isShowing()) {
                                myProgressDialog.dismiss();
                            }
                            // Failures from URLs containing /user/exist return false without a
                            // toast.
                            if (!s.contains("/user/exist")) {
                                toast(jsonObject.getString("result"));
                            }
                            return false;
                        } else if (jsonObject.getString("status").equals("stock_lack")) {
                            if (myProgressDialog != null && myProgressDialog.isShowing()) {
                                myProgressDialog.dismiss();
                            }
                            toast(jsonObject.getString("result"));
                            finish();
                            return false;
                        } else if (jsonObject.getString("status").equals("over_maxs")) {
                            if (myProgressDialog != null && myProgressDialog.isShowing()) {
                                myProgressDialog.dismiss();
                            }
                            toast(jsonObject.getString("result"));
                            finish();
                            return false;
                        }
                        if (myProgressDialog != null && myProgressDialog.isShowing()) {
                            myProgressDialog.dismiss();
                        }
                        return true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public String getApiUrl() {
                // The system property solbenix.api.old overrides the base URL; without it, the
                // built-in default is used.
                return System.getProperty("solbenix.api.old", "https://android.app.example/index.php/api");
            }
        });
    }

    /**
     * Sets the copy-tip flag to 1, signs the user out and posts FinishAllEvent. It then opens
     * PopActivity with a LoginFragment, which is passed through the static gCurrentFragment rather
     * than intent extras, so it is set before startActivity.
     */
    public void signOut() {
        SharedPrefsUtil.getInstance(getApplicationContext()).setAppInnerCopyTipFlag("1");
        UserController.getInstance().signout();
        EventBus.getDefault().post(new FinishAllEvent());
        PopActivity.gCurrentFragment = LoginFragment.newInstance(null, null);
        startActivity(new Intent(getApplicationContext(), PopActivity.class));
        getActivity().finish();
    }

    protected void toast(String s) {
        ToastView view;
        // A text containing 网络错误 gets ToastView style 2; anything else, including null or empty
        // text, gets style 0.
        if (!TextUtils.isEmpty(s) && s.contains("网络错误")) {
            view = new ToastView(getActivity(), s, "2");
        } else {
            view = new ToastView(getActivity(), s, "0");
        }
        view.setGravity(Gravity.CENTER, 0, 0);
        view.show();
    }

    /**
     * Fetches the pay methods for the scene. recharge sends only the scene, and course_order sends
     * its scene plus order_id. Every other value, including order_detail and order_list, is sent
     * as scene order with order_id; for example, mParam1 order_list sends scene order and the
     * bean's order_id.
     */
    public void requestData() {
        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();
        orderGetPayListRequest = new OrderGet_pay_listRequest();
        if (mParam1.equals("recharge")){
            orderGetPayListRequest.scene = "recharge";
        }else if (mParam1.equals("course_order")){
            orderGetPayListRequest.scene = "course_order";
            orderGetPayListRequest.order_id = orderPayBean.order_id;
        }else {
            orderGetPayListRequest.scene = "order";
            orderGetPayListRequest.order_id = orderPayBean.order_id;
        }
        apiClient.doOrderGet_pay_list(orderGetPayListRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject jsonObject) {
                if (getActivity() == null || getActivity().isFinishing())
                    return;
                if (myProgressDialog != null && myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }
                // The sheet is shown only once the reply has arrived.
                rlRoot.setVisibility(View.VISIBLE);
                orderGetPayListResponse = new OrderGet_pay_listResponse(jsonObject);
                linkDataArrayList.clear();
                linkDataArrayList.addAll(orderGetPayListResponse.data.pay_list_info.list);
                payMethodListAdapter.notifyDataSetChanged();
                // recharge keeps the bean's price. The order scenes here show data.amount from the
                // reply, unlike the mParam3 path, which uses the bean price.
                if (mParam1.equals("recharge")){
                    // The bean is parsed again from mParam2 and replaces the one onCreate parsed.
                    orderPayBean = new Gson().fromJson(mParam2, OrderPayBean.class);
                    tvTotalPrice.setText("¥" + orderPayBean.price);
                }else if (mParam1.equals("course_order")){
                    orderPayBean = new Gson().fromJson(mParam2, OrderPayBean.class);
                    tvTotalPrice.setText("¥" + orderGetPayListResponse.data.amount);
                }else if (mParam1.equals("order")){
                    orderPayBean = new Gson().fromJson(mParam2, OrderPayBean.class);
                    tvTotalPrice.setText("¥" + orderGetPayListResponse.data.amount);
                }else if (mParam1.equals("order_detail")){
                    orderPayBean = new Gson().fromJson(mParam2, OrderPayBean.class);
                    tvTotalPrice.setText("¥" + orderGetPayListResponse.data.amount);
                }else if (mParam1.equals("order_list")){
                    orderPayBean = new Gson().fromJson(mParam2, OrderPayBean.class);
                    tvTotalPrice.setText("¥" + orderGetPayListResponse.data.amount);
                }
                // Row clicks become active only once the fetched list is in place.
                initClick();
            }
        });
    }

    @OnClick(R.id.ivClose)
    public void onViewClicked() {
        // FinishCurrentEvent codes in the order scene are posted from these cases: 0 when closed
        // without paying, 1 after an Alipay success or a confirmed give-up, 2 when sent to the
        // ticket screen, and 3 after a coin payment.
        if (mParam1.equals("order")){
            EventBus.getDefault().post(new FinishCurrentEvent("0"));
        }
        finish();
        // Called after finish so the sheet slides down as it leaves.
        getActivity().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
    }

    public void initUI() {
        linkDataArrayList = new ArrayList<>();
        // The adapter keeps this list instance. Later updates must change it in place and call
        // notifyDataSetChanged rather than assign a new list.
        payMethodListAdapter = new PayMethodListAdapter(linkDataArrayList, getActivity());
        lvPay.setAdapter(payMethodListAdapter);
    }

    /**
     * The selection lives in the adapter's selectPosition. Tapping a row stores its index and
     * redraws the list so the adapter can mark it.
     */
    public void initClick() {
        lvPay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                payMethodListAdapter.selectPosition = position;
                payMethodListAdapter.notifyDataSetChanged();
            }
        });
    }
    @OnClick(R.id.llPay)
    public void clickPay() {
        requestOrderPay();
    }

    /**
     * Checks the selection, then either leaves for the ticket screen without a request or sends
     * the pay request. The failed-Alipay dialog calls this method again, and it reads
     * selectPosition at that moment.
     */
    public void requestOrderPay() {
        // selectPosition -1 means no method has been chosen, and an empty list also blocks
        // payment.
        if (linkDataArrayList.size() == 0 || payMethodListAdapter.selectPosition == -1) {
            ToastView.showMessage(getActivity(), "请选择支付方式", "0");
            return;
        }
        //余额不足
        if (linkDataArrayList.get(payMethodListAdapter.selectPosition).code.equals("coin") && linkDataArrayList.get(payMethodListAdapter.selectPosition).enable.equals("0")) {
            ToastView.showMessage(getApplicationContext(), linkDataArrayList.get(payMethodListAdapter.selectPosition).sub_title, "0");
            return;
        }
        // The offline method needs no pay request and goes straight to TicketFragment with the
        // original scene and JSON.
        if (linkDataArrayList.get(payMethodListAdapter.selectPosition).code.equals("offline")){
            PopActivity.gCurrentFragment = TicketFragment.newInstance(mParam1, mParam2);
            startActivity(new Intent(getApplicationContext(), PopActivity.class));
            if (mParam1.equals("order")){
                EventBus.getDefault().post(new FinishCurrentEvent("2"));
            }
            finish();
            return;
        }
        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();
        orderPayRequest = new OrderPayRequest();
        // recharge sends amount from the bean's price instead of an order_id. order_detail and
        // order_list are sent as scene order. A scene that matches none of these leaves scene and
        // order_id unset.
        if (mParam1.equals("recharge")){
            orderPayRequest.scene = mParam1;
            orderPayRequest.amount = orderPayBean.price;
        }else if (mParam1.equals("course_order")){
            orderPayRequest.scene = mParam1;
            orderPayRequest.order_id = orderPayBean.order_id;
        }else if (mParam1.equals("order")){
            orderPayRequest.scene = mParam1;//场景
            orderPayRequest.order_id = orderPayBean.order_id;
        }else if (mParam1.equals("order_detail")) {
            orderPayRequest.scene = "order";//场景
            orderPayRequest.order_id = orderPayBean.order_id;
        }else if (mParam1.equals("order_list")) {
            orderPayRequest.scene = "order";//场景
            orderPayRequest.order_id = orderPayBean.order_id;
        }
        // type is the chosen row's code. The reply handler branches on it with contains, so any
        // code containing alipay takes the Alipay path.
        orderPayRequest.type = linkDataArrayList.get(payMethodListAdapter.selectPosition).code;
        // The bean's quan_id is passed through with every scene.
        orderPayRequest.quan_id=orderPayBean.quan_id;
        apiClient.doOrderPay(orderPayRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject jsonObject) {
                if (getActivity() == null || getActivity().isFinishing())
                    return;
                if (myProgressDialog != null && myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }
                //先获取，后面需要先判断类型才能判断是不是支付！！！
                orderPayResponse = new OrderPayResponse(jsonObject);
                if (orderPayRequest.type.contains("alipay")) {
                    // Backslashes are stripped from orderString before it is given to PayTask.
                    String orderString = orderPayResponse.data.ali_pay_result.orderString.replace("\\", "");
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            // 构造PayTask 对象
                            PayTask alipay = new PayTask(getActivity());
                            // 调用支付接口，获取支付结果
                            String result = alipay.pay(orderString, true);

                            // The result is sent to handler as SDK_PAY_FLAG, so all screen changes
                            // run on the main thread and not on the pay thread.
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            handler.sendMessage(msg);
                        }
                    };
                    // 必须异步调用
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else if (orderPayRequest.type.contains("wechat")) {
                    //微信支付在此不做处理

                } else if (orderPayRequest.type.contains("coin")) {
                    // For coin, the pay reply itself means success, so the success screen opens
                    // with scene order whatever mParam1 is.
                    PopActivity.gCurrentFragment = PaySuccessFragment.newInstance("order", null);
                    Intent intent = new Intent(getApplicationContext(), PopActivity.class);
                    startActivity(intent);
                    if (mParam1.equals("order")){
                        EventBus.getDefault().post(new FinishCurrentEvent("3"));
                    }
                    finish();
                } else {
                    // Any other type, including one that contains none of the checked words, goes
                    // to the ticket screen.
                    PopActivity.gCurrentFragment = TicketFragment.newInstance(mParam1, mParam2);
                    Intent intent = new Intent(getApplicationContext(), PopActivity.class);
                    startActivity(intent);
                    if (mParam1.equals("order")){
                        EventBus.getDefault().post(new FinishCurrentEvent("2"));
                    }
                    finish();
                }

            }
        });
    }
    /**
     * Returns this activity, so calls written as getActivity() resolve here.
     */
    public Activity getActivity() {
        return this;
    }
    /**
     * Created while the activity is built on the main thread, so it handles messages there;
     * onDestroy clears its queue.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Drops any other queued messages before this result is handled.
                    handler.removeCallbacksAndMessages(null);
                    // PayResult parses the SDK string so resultStatus can be compared below.
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
                        // Success is routed by scene. order and order_detail post
                        // FinishCurrentEvent 1, order_list posts UpdateOrderStatusEvent with the
                        // order id, and recharge and course_order post nothing. Every scene then
                        // finishes with the slide-down animation.
                        if (mParam1.equals("order")){
                            PopActivity.gCurrentFragment = PaySuccessFragment.newInstance("order", null);
                            Intent intent = new Intent(PayActivity.this, PopActivity.class);
                            startActivity(intent);
                            EventBus.getDefault().post(new FinishCurrentEvent("1"));
                        }else if (mParam1.equals("order_detail")) {
                            PopActivity.gCurrentFragment = PaySuccessFragment.newInstance("order_detail", null);
                            Intent intent = new Intent(PayActivity.this, PopActivity.class);
                            startActivity(intent);
                            EventBus.getDefault().post(new FinishCurrentEvent("1"));
                        }else if (mParam1.equals("order_list")) {
                            PopActivity.gCurrentFragment = PaySuccessFragment.newInstance("order_list", null);
                            Intent intent = new Intent(PayActivity.this, PopActivity.class);
                            startActivity(intent);
                            EventBus.getDefault().post(new UpdateOrderStatusEvent(orderPayBean.order_id));
                        }else if (mParam1.equals("recharge")) {
                            PopActivity.gCurrentFragment = PaySuccessFragment.newInstance("recharge", null);
                            Intent intent = new Intent(PayActivity.this, PopActivity.class);
                            startActivity(intent);
                        }else if (mParam1.equals("course_order")) {
                            PopActivity.gCurrentFragment = PaySuccessFragment.newInstance("course_order", null);
                            Intent intent = new Intent(PayActivity.this, PopActivity.class);
                            startActivity(intent);
                        }
                        finish();
                        getActivity().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultInfo, "8000")) {
                            // 8000 only shows a toast and leaves the sheet open, so the user can
                            // still pay or close it.
                            Toast.makeText(getActivity(), "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
                            // Any earlier tip dialog is closed, so repeated failures never stack
                            // dialogs.
                            if (tipDialog != null && tipDialog.isShowing()){
                                tipDialog.dismiss();
                            }
                            // No button texts are passed and isCancel is false, so the dialog
                            // cannot be dismissed by cancelling.
                            showDialog("下单后三天内未完成支付，订单将被自动取消，请您尽快支付",
                                    "确定放弃支付？", false, new TipDialog.OnCloseListener() {

                                        @Override
                                        public void onClick(Dialog dialog, boolean confirmed) {
                                            // If the user does not confirm giving up, the same
                                            // request is sent again with the current selection. If
                                            // they confirm, the failure screen opens with method
                                            // alipay.
                                            if (!confirmed) {
                                                requestOrderPay();
                                            } else {
                                                PopActivity.gCurrentFragment = PayFailedFragment.newInstance(mParam1, mParam2, "alipay");
                                                Intent intent = new Intent(PayActivity.this, PopActivity.class);
                                                startActivity(intent);
                                                if (mParam1.equals("order")){
                                                    EventBus.getDefault().post(new FinishCurrentEvent("1"));
                                                }
                                                finish();
                                                getActivity().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
                                            }
                                        }
                                    });
                        }
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    // Only a toast of msg.obj; none of this class's code posts this code.
                    Toast.makeText(getActivity(), "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Only whether leftBtnTextArray is non-empty is passed on, not its texts. "isCancel" false makes
     * the dialog non-cancelable where TipDialog honours it.
     */
    public void showDialog(String summary, String message, boolean isCancel, TipDialog.OnCloseListener listener, String... leftBtnTextArray) {
        // Each call replaces tipDialog, so only the latest dialog can be dismissed later.
        tipDialog = new TipDialog(getActivity(), R.style.dialog, summary, message, isCancel, leftBtnTextArray.length > 0, listener);
        tipDialog.show();
    }

    @OnClick({R.id.llClick, R.id.rlRoot})
    public void onViewClicked(View view) {
        // Taps on llClick hit an empty case and do nothing. Taps on rlRoot close the sheet just as
        // the close button does.
        switch (view.getId()) {
            case R.id.llClick:
                break;
            case R.id.rlRoot:
                if (mParam1.equals("order")){
                    EventBus.getDefault().post(new FinishCurrentEvent("0"));
                }
                finish();
                getActivity().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes the activity; the event and the exit animation
        // follow it.
        super.onBackPressed();
        if (mParam1.equals("order")){
            EventBus.getDefault().post(new FinishCurrentEvent("0"));
        }
        getActivity().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending SDK result so handleMessage cannot open screens after the activity
        // is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }


}
