/*
 * Runs the offline payment screen. It loads payee details and an image limit from the server, lets
 * the user pick proof images, then submits the payment and uploads the images one at a time.
 * onCreateView inflates and binds the views, decodes the order from the second argument and
 * requests the payee info. Grid taps are enabled and the root is shown only when that reply
 * arrives. submit sends the pay request, whose reply supplies offline_id, and uploadImage then
 * chains through every image before closing the activity. Picker and preview events keep
 * display_img_list in step with the grid.
 */
package com.dorvoria.solbenix.app.fragment.pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.imagepicker.PickFinishEvent;
import com.lzy.imagepicker.PreviewFinishEvent;
import com.lzy.imagepicker.bean.ImageItem;
import com.dorvoria.api.ApiClient;
import com.dorvoria.api.request.Offline_imgAddRequest;
import com.dorvoria.api.request.OrderPayRequest;
import com.dorvoria.api.request.UserOffline_pay_indexRequest;
import com.dorvoria.api.response.OrderPayResponse;
import com.dorvoria.api.response.UserOffline_pay_indexResponse;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.app.adapter.ImgAddGridAdapter;
import com.dorvoria.solbenix.app.adapter.PhotoService;
import com.dorvoria.solbenix.app.base.BaseAppFragment;
import com.dorvoria.solbenix.app.bean.OrderPayBean;
import com.dorvoria.solbenix.tframework.activity.PopActivity;
import com.dorvoria.solbenix.tframework.utils.PictureUtils;
import com.dorvoria.solbenix.tframework.utils.Utils;
import com.dorvoria.solbenix.tframework.view.MyGridView;
import com.dorvoria.solbenix.tframework.view.MyProgressDialog;
import com.dorvoria.solbenix.tframework.view.ToastView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 类说明   线下付款
 */
public class TicketFragment extends BaseAppFragment {
    @InjectView(R.id.gvPhoto)
    MyGridView gvPhoto;
    /**
     * Shows display_img_list in gvPhoto and reports item and delete taps through the listeners set
     * in initClick.
     */
    private ImgAddGridAdapter imgAddGridAdapter;
    @InjectView(R.id.llSubmit)
    LinearLayout llSubmit;
    //最多选择图像的张数
    public int maxChooseNums = 3;
    //已选图片的数据
    ArrayList<ImageItem> display_img_list;
    UserOffline_pay_indexRequest userOfflinePayIndexRequest;
    /**
     * Parsed reply to the index request; only tip_img, alipay_account, alipay_name and
     * max_img_count are read from its data.
     */
    UserOffline_pay_indexResponse userOfflinePayIndexResponse;
    @InjectView(R.id.tvTip)
    TextView tvTip;
    @InjectView(R.id.llRoot)
    LinearLayout llRoot;
    @InjectView(R.id.etForwardName)
    EditText etForwardName;
    @InjectView(R.id.etForwardUse)
    EditText etForwardUse;
    @InjectView(R.id.etName)
    EditText etName;
    @InjectView(R.id.ivTip)
    ImageView ivTip;
    @InjectView(R.id.tvPayAccount)
    TextView tvPayAccount;
    @InjectView(R.id.llCopy)
    LinearLayout llCopy;
    @InjectView(R.id.tvPayCompany)
    TextView tvPayCompany;
    /**
     * Order decoded from mParam2; it supplies price, order_id and quan_id to the pay request in
     * submit.
     */
    OrderPayBean orderPayBean;
    /**
     * Scene key, such as "recharge" or "order_list", that submit maps onto the request's scene.
     */
    private String mParam1;
    private String mParam2;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Sets the shared navigation-bar flag and title, then stores both params in the arguments
     * bundle so onCreate can read them back.
     */
    public static TicketFragment newInstance(String param1, String param2) {
        PopActivity.gShowNavigationBar = true;
        title = "线下支付";
        TicketFragment fragment = new TicketFragment();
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
        View view = inflater.inflate(R.layout.fg_offline_pay, container, false);
        ButterKnife.inject(this, view);
        // mParam2 is expected to hold OrderPayBean JSON; fields absent from the JSON keep their
        // defaults.
        orderPayBean = new Gson().fromJson(mParam2, OrderPayBean.class);
        initData();
        // The loading dialog stays up until the payee info arrives; submit later reuses the same
        // field for its own dialog.
        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();
        userOfflinePayIndexRequest = new UserOffline_pay_indexRequest();
        apiClient.doUserOffline_pay_index(userOfflinePayIndexRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject jo) {
                // The reply can arrive after the user has left the screen; returning here avoids
                // touching the views of a finishing activity.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (myProgressDialog != null && myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }
                userOfflinePayIndexResponse = new UserOffline_pay_indexResponse(jo);
                // Each payee field is applied only when non-empty, so the layout's own text or
                // image stays for missing values.
                if (!TextUtils.isEmpty((userOfflinePayIndexResponse.data.tip_img))) {
                    Utils.getImage(getActivity(), ivTip, userOfflinePayIndexResponse.data.tip_img);
                }
                if (!TextUtils.isEmpty((userOfflinePayIndexResponse.data.alipay_account))) {
                    tvPayAccount.setText(userOfflinePayIndexResponse.data.alipay_account);
                }
                if (!TextUtils.isEmpty((userOfflinePayIndexResponse.data.alipay_name))) {
                    tvPayCompany.setText(userOfflinePayIndexResponse.data.alipay_name);
                }
                // The server count replaces the default of 3; for "5" the tip says at most 5
                // images.
                if (!TextUtils.isEmpty((userOfflinePayIndexResponse.data.max_img_count))) {
                    maxChooseNums = Integer.parseInt(userOfflinePayIndexResponse.data.max_img_count);
                    tvTip.setText("（请上传转账凭证，最多" + maxChooseNums + "张）");
                }
                // Handlers are attached and the root is shown only after the limit is known, so
                // the picker never opens under the default limit while the request is pending.
                initClick();
                llRoot.setVisibility(View.VISIBLE);
            }
        });
        return view;
    }

    /**
     * Starts with an empty list so the grid can render before any pick; the adapter is given the
     * same list instance that later events change.
     */
    public void initData() {
        imgAddGridAdapter = new ImgAddGridAdapter(getActivity());
        gvPhoto.setAdapter(imgAddGridAdapter);
        display_img_list = new ArrayList<>();
        imgAddGridAdapter.updateList(display_img_list);
    }

    public void initClick() {
        imgAddGridAdapter.setOnGridViewItemListener(new ImgAddGridAdapter.OnGridViewItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                PhotoService.initImagePicker();
                int num = display_img_list.size();
                // A tap at or past the current count opens the picker for the free slots. For
                // example, with max 3 and 1 image, position 1 asks for 2 more and position 0 opens
                // the preview. Once the list is full, every tap previews.
                if (num < maxChooseNums && position >= num) {
                    startChoseImage(maxChooseNums - display_img_list.size(), false);
                } else {
                    startChoseImagePreview(display_img_list, position);
                }
            }
        });
        imgAddGridAdapter.setOnDelGridViewItemListener(new ImgAddGridAdapter.OnDelGridViewItemListener() {
            @Override
            public void onDelClick(View view, int position) {
                // The grid position is used as the list index, because the adapter is fed this
                // same list.
                display_img_list.remove(position);
                imgAddGridAdapter.updateList(display_img_list);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views so the fragment does not hold the old view tree after it is torn
        // down.
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only llSubmit routes here; llCopy uses the no-argument overload below.
     */
    @OnClick({R.id.llSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llSubmit:
                submit();
                break;
        }
    }

    public void submit() {
        // At least one proof image is required before any request is sent.
        if (display_img_list.size() == 0) {
            ToastView.showMessage(getActivity(), "请上传凭证", "0");
            return;
        }
        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();
        final OrderPayRequest orderPayRequest = new OrderPayRequest();
        // mParam1 picks the scene. recharge sends the amount; the other keys send order_id;
        // order_detail and order_list both map to "order". An unmatched key leaves scene unset.
        if (mParam1.equals("recharge")) {
            orderPayRequest.scene = "recharge";//充值
            orderPayRequest.amount = orderPayBean.price;
        } else if (mParam1.equals("course_order")) {
            orderPayRequest.scene = "course_order";//课程下单支付
            orderPayRequest.order_id = orderPayBean.order_id;
        } else if (mParam1.equals("order")) {
            orderPayRequest.scene = "order";//普通下单支付
            orderPayRequest.order_id = orderPayBean.order_id;
        } else if (mParam1.equals("order_detail")) {
            orderPayRequest.scene = "order";//普通下单支付
            orderPayRequest.order_id = orderPayBean.order_id;
        } else if (mParam1.equals("order_list")) {
            orderPayRequest.scene = "order";//普通下单支付
            orderPayRequest.order_id = orderPayBean.order_id;
        }
        // Shared by every scene: the trimmed text of the three inputs plus the coupon id.
        orderPayRequest.type = "offline";//线下付款
        orderPayRequest.offline_name = etForwardName.getText().toString().trim();//转账人名称
        orderPayRequest.offline_info = etForwardUse.getText().toString().trim();//转账用途
        orderPayRequest.offline_remark = etName.getText().toString().trim();//打款人名称
        orderPayRequest.quan_id = orderPayBean.quan_id;//优惠券id
        apiClient.doOrderPay(orderPayRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject jo) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                OrderPayResponse orderPayResponse = new OrderPayResponse(jo);
                // With no images the flow finishes at once. Otherwise the upload starts at index 0
                // with the offline_id from the pay reply.
                if (display_img_list.size() == 0) {
                    if (myProgressDialog != null && myProgressDialog.isShowing()) {
                        myProgressDialog.dismiss();
                    }
                    ToastView.showMessage(getActivity(), "提交成功", "0");
                    getActivity().finish();
                } else {
                    //逐张上传凭证图片
                    String img = PictureUtils.image2base64(display_img_list.get(0).path, 512);
                    uploadImage(img, orderPayResponse.data.offline_id, 0);
                }
            }
        });
    }


    /**
     * Uploads one image and, when the reply arrives, encodes and uploads the next, so the uploads
     * run strictly in sequence. With 3 images the chain runs index 0, 1, 2, and the activity
     * finishes after index 2. The loading dialog stays up for the whole chain.
     */
    public void uploadImage(String img, final String offline_id, final int index) {
        Offline_imgAddRequest offline_imgAddRequest = new Offline_imgAddRequest();
        offline_imgAddRequest.img = img;
        offline_imgAddRequest.offline_id = offline_id;
        apiClient.doOffline_imgAdd(offline_imgAddRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject jo) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // Compared against the current list size, so the chain ends at the last index of
                // display_img_list.
                if (index == display_img_list.size() - 1) {
                    if (myProgressDialog != null && myProgressDialog.isShowing()) {
                        myProgressDialog.dismiss();
                    }
                    ToastView.showMessage(getActivity(), "操作成功", "0");
                    getActivity().finish();
                } else {
                    // Each image is encoded just before its own upload rather than all up front.
                    String img = PictureUtils.image2base64(display_img_list.get(index + 1).path, 512);
                    uploadImage(img, offline_id, index + 1);
                }
            }
        });
    }

    /**
     * Encodes every selected image in list order and returns a new list of the results.
     */
    public ArrayList<String> getBase64ImageList() {
        ArrayList<String> base64ImageList = new ArrayList<>();
        for (int i = 0; i < display_img_list.size(); i++) {
            base64ImageList.add(PictureUtils.image2base64(display_img_list.get(i).path, 512));
        }
        return base64ImageList;
    }

    /**
     * Picker results are appended, so repeated picks add up. An empty result leaves the list
     * unchanged, but the grid is refreshed either way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(PickFinishEvent pickFinishEvent) {
        if (pickFinishEvent.list.size() != 0) {
            Log.e("----PickFinishEvent", pickFinishEvent.list.get(0).path);
            display_img_list.addAll(pickFinishEvent.list);
        }
        imgAddGridAdapter.updateList(display_img_list);
    }

    /**
     * The preview returns the whole kept list, so the current list is replaced instead of appended
     * to; an empty result leaves it empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(PreviewFinishEvent previewFinishEvent) {
        display_img_list.clear();
        if (previewFinishEvent.list.size() != 0) {
            Log.e("----PreviewFinishEvent", previewFinishEvent.list.get(0).path);
            display_img_list.addAll(previewFinishEvent.list);
        }
        imgAddGridAdapter.updateList(display_img_list);
    }


    /**
     * Passes the trimmed text of tvPayAccount to Utils.copy; it holds the server account once the
     * payee reply has set it.
     */
    @OnClick(R.id.llCopy)
    public void onViewClicked() {
        Utils.copy(getActivity(), tvPayAccount.getText().toString().trim());
    }
}
