/*
 * Shows the payment-failed screen for one of five scenes ("order", "order_detail", "order_list",
 * "course_order", "recharge") passed in param1, with an OrderPayBean as JSON in param2 and the pay
 * type in param3. onCreateView sets the left label and parses the bean, so it must run before a
 * retry. The retry row calls requestOrderPay, which sends an OrderPayRequest through apiClient;
 * for an alipay type the success callback runs PayTask on a worker thread and posts its result
 * string to handler. The handler then opens PaySuccessFragment, shows a pending toast, or asks
 * through a dialog whether to give up or retry again.
 */
package com.dorvoria.solbenix.app.fragment.pay;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.dorvoria.api.ApiClient;
import com.dorvoria.api.request.OrderPayRequest;
import com.dorvoria.api.response.OrderPayResponse;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.alipay.PayResult;
import com.dorvoria.solbenix.app.base.BaseAppFragment;
import com.dorvoria.solbenix.app.bean.OrderPayBean;
import com.dorvoria.solbenix.app.dialog.TipDialog;
import com.dorvoria.solbenix.app.event.FinishCurrentEvent;
import com.dorvoria.solbenix.app.event.UpdateOrderStatusEvent;
import com.dorvoria.solbenix.app.fragment.order.OrderContainerFragment;
import com.dorvoria.solbenix.tframework.activity.PopActivity;
import com.dorvoria.solbenix.tframework.view.MyProgressDialog;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 支付失败
 */
public class PayFailedFragment extends BaseAppFragment {
    /**
     * Bundle keys shared by newInstance and onCreate; param3 holds the pay type.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private String mParam1;
    private String mParam2;
    /**
     * Copied into the request type; any value containing "alipay" starts the SDK payment after the
     * server replies.
     */
    private String mPayType;

    @InjectView(R.id.llLook)
    LinearLayout llLook;
    @InjectView(R.id.llContinue)
    LinearLayout llContinue;
    @InjectView(R.id.tvLeftText)
    TextView tvLeftText;
    @InjectView(R.id.tvRightText)
    TextView tvRightText;

    /**
     * Both assignments write static fields, not this instance, so they take effect before the new
     * fragment is shown.
     */
    public static PayFailedFragment newInstance(String param1, String param2, String param3) {
        PopActivity.gShowNavigationBar = true;
        title = "付款结果";
        PayFailedFragment fragment = new PayFailedFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments all three fields stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            mPayType = getArguments().getString(ARG_PARAM3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fg_pay_failed, container, false);
        ButterKnife.inject(this, view);

        // Only the left label depends on the scene; an unknown scene keeps the layout's own text,
        // and the right label is never changed.
        if (mParam1.equals("order") || mParam1.equals("order_detail") || mParam1.equals("order_list")) {
            tvLeftText.setText("查看订单");
        } else if (mParam1.equals("course_order")) {
            tvLeftText.setText("稍后再试");
        } else if (mParam1.equals("recharge")) {
            tvLeftText.setText("稍后再试");
        }

        // The parsed bean supplies order_id, price and quan_id for every later payment request.
        orderPayBean = new Gson().fromJson(mParam2, OrderPayBean.class);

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
        // Drops any queued pay result so handleMessage does not run for a fragment that is already
        // destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @OnClick({R.id.llLook, R.id.llContinue})
    public void onViewClicked(View view) {
        // The look row only opens the order list for "order" (tab "1"); every other scene just
        // closes the activity. The continue row retries the payment.
        switch (view.getId()) {
            case R.id.llLook:
                if (mParam1.equals("order")) {
                    startActivityWithFragment(OrderContainerFragment.newInstance("1", null));
                    getActivity().finish();
                } else if (mParam1.equals("course_order")) {
                    getActivity().finish();
                } else if (mParam1.equals("recharge")) {
                    getActivity().finish();
                } else if (mParam1.equals("order_detail")) {
                    getActivity().finish();
                } else if (mParam1.equals("order_list")) {
                    getActivity().finish();
                }
                break;
            case R.id.llContinue:
                requestOrderPay();
                break;
        }
    }

    /**
     * Kept as fields because the network callback and the handler read them after requestOrderPay
     * returns.
     */
    OrderPayBean orderPayBean;
    OrderPayRequest orderPayRequest;
    OrderPayResponse orderPayResponse;

    /**
     * 支付请求
     */
    public void requestOrderPay() {
        // The dialog is dismissed inside the success callback once the server replies.
        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();

        orderPayRequest = new OrderPayRequest();

        // The scene sent to the server collapses the three order variants: "order_detail" and
        // "order_list" both send "order", e.g. param1 "order_list" gives scene "order" with the
        // bean's order_id. Only "recharge" sends an amount (the bean's price) instead of an order
        // id.
        if (mParam1.equals("recharge")) {
            orderPayRequest.scene = mParam1;
            orderPayRequest.amount = orderPayBean.price;
        } else if (mParam1.equals("course_order")) {
            orderPayRequest.scene = mParam1;
            orderPayRequest.order_id = orderPayBean.order_id;
        } else if (mParam1.equals("order")) {
            orderPayRequest.scene = mParam1;
            orderPayRequest.order_id = orderPayBean.order_id;
        } else if (mParam1.equals("order_detail")) {
            orderPayRequest.scene = "order";
            orderPayRequest.order_id = orderPayBean.order_id;
        } else if (mParam1.equals("order_list")) {
            orderPayRequest.scene = "order";
            orderPayRequest.order_id = orderPayBean.order_id;
        }

        // Pay type and coupon id are set for every scene, including an unknown one that set
        // neither scene nor id.
        orderPayRequest.type = mPayType;
        orderPayRequest.quan_id = orderPayBean.quan_id;

        apiClient.doOrderPay(orderPayRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject response) {
                // The reply can arrive after the user has left the screen; then nothing is
                // dismissed or started.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (myProgressDialog != null && myProgressDialog.isShowing()) {
                        myProgressDialog.dismiss();
                    }

                    orderPayResponse = new OrderPayResponse(response);
                    // A type without "alipay" ends here after the dialog is dismissed.
                    if (orderPayRequest.type.contains("alipay")) {
                        // Every backslash is removed from the server's order string before it goes
                        // to the SDK.
                        final String orderString =
                                orderPayResponse.data.ali_pay_result.orderString.replace("\\", "");
                        // The activity is captured on this thread because the worker thread must
                        // not rely on getActivity staying non-null.
                        final Activity payActivity = getActivity();
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(payActivity);
                                // pay blocks until the SDK returns a result string, which is why
                                // it runs on its own thread.
                                String result = alipay.pay(orderString, true);

                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                // Posting to handler moves the result handling back to the
                                // handler's thread, where toasts and fragment changes are made.
                                handler.sendMessage(msg);
                            }
                        };
                        // 在子线程中调用支付
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                }
            }
        });
    }


    /**
     * SDK_PAY_FLAG marks messages whose obj is the raw PayTask result string.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;

    /**
     * Created with no Looper argument, so it runs on the looper of the thread that constructs the
     * fragment.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A detached fragment ignores the result.
            if (getActivity() == null) {
                return;
            }
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Clears any other queued messages so only this result is acted on.
                    handler.removeCallbacksAndMessages(null);

                    // PayResult parses the raw SDK string; only its status is compared below.
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();

                        // Every scene opens PaySuccessFragment with the same scene name, then this
                        // activity finishes. "order" and "order_detail" also post
                        // FinishCurrentEvent("1"), "order_list" posts UpdateOrderStatusEvent with
                        // the bean's order_id, and "recharge" and "course_order" post nothing.
                        if (mParam1.equals("order")) {
                            PaySuccessFragment fragment =
                                    PaySuccessFragment.newInstance("order", null);
                            startActivityWithFragment(fragment);

                            EventBus.getDefault().post(new FinishCurrentEvent("1"));
                        } else if (mParam1.equals("order_detail")) {
                            PaySuccessFragment fragment =
                                    PaySuccessFragment.newInstance("order_detail", null);
                            startActivityWithFragment(fragment);

                            EventBus.getDefault().post(new FinishCurrentEvent("1"));
                        } else if (mParam1.equals("order_list")) {
                            PaySuccessFragment fragment =
                                    PaySuccessFragment.newInstance("order_list", null);
                            startActivityWithFragment(fragment);
                            EventBus.getDefault().post(new UpdateOrderStatusEvent(orderPayBean.order_id));
                        } else if (mParam1.equals("recharge")) {
                            PaySuccessFragment fragment =
                                    PaySuccessFragment.newInstance("recharge", null);
                            startActivityWithFragment(fragment);
                        } else if (mParam1.equals("course_order")) {
                            PaySuccessFragment fragment =
                                    PaySuccessFragment.newInstance("course_order", null);
                            startActivityWithFragment(fragment);
                        }
                        getActivity().finish();

                    } else {
                        // “8000”代表支付结果确认中
                        if (TextUtils.equals(resultInfo, "8000")) {
                            Toast.makeText(getActivity(), "支付结果确认中",
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            // 其他值视为支付失败
                            Toast.makeText(getActivity(), "支付失败",
                                    Toast.LENGTH_SHORT).show();

                            // Confirming replaces this screen with a fresh PayFailedFragment built
                            // from the same three arguments. Cancelling calls requestOrderPay
                            // again, so the user can loop through retries from here.
                            showDialog("下单后三天内未完成支付，订单将被自动取消，请您尽快支付", "确定放弃支付？", false, new TipDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirmed) {
                                    if (confirmed) {
                                        PayFailedFragment fragment =
                                                PayFailedFragment.newInstance(mParam1, mParam2, mPayType);
                                        startActivityWithFragment(fragment);

                                        if (mParam1.equals("order")) {
                                            EventBus.getDefault().post(new FinishCurrentEvent("1"));
                                        }
                                        getActivity().finish();

                                        // Placed after finish so the slide-to-bottom animation is
                                        // applied to this activity's exit.
                                        getActivity().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);

                                    } else {
                                        requestOrderPay();
                                    }
                                }
                            });
                        }
                    }
                    break;
                }
                // Shows whatever obj holds as the check result.
                case SDK_CHECK_FLAG: {
                    Toast.makeText(getActivity(), "检查结果为：" + msg.obj,
                            Toast.LENGTH_SHORT).show();
                    break;
                }
                default:
                    break;
            }
        }
    };

}
