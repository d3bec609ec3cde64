/*
 * Shows an agent application form. It loads the selectable levels, a photo limit and a remark text
 * from the server, then lets the user pick a level, attach photos and verify a phone number by SMS
 * code. Everything goes out in one request, and the activity closes on success. onCreateView binds
 * the views, builds the adapters in initData and requests the index data; only that request's
 * success callback wires the grid handlers through initClick and makes llRoot visible. sendCode
 * stores the token that submit later sends with the hashed code, and a 60-second TimeCount locks
 * the code button in between. Photos arrive through EventBus events that append to or replace
 * display_img_list, which both the photo grid and the Base64 encoding read.
 */
package com.dorvoria.solbenix.app.fragment.agent;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lzy.imagepicker.PickFinishEvent;
import com.lzy.imagepicker.PreviewFinishEvent;
import com.lzy.imagepicker.bean.ImageItem;
import com.dorvoria.api.ApiClient;
import com.dorvoria.api.request.SmsSend_verify_codeRequest;
import com.dorvoria.api.request.UserAgent_apply_indexRequest;
import com.dorvoria.api.request.UserHandle_agent_applyRequest;
import com.dorvoria.api.response.SmsSend_verify_codeResponse;
import com.dorvoria.api.response.UserAgent_apply_indexResponse;
import com.dorvoria.api.table.User_levelTable;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.app.adapter.ImgAddGridAdapter;
import com.dorvoria.solbenix.app.adapter.PhotoService;
import com.dorvoria.solbenix.app.adapter.level.GVLevelAgentSelectListAdapter;
import com.dorvoria.solbenix.app.base.BaseAppFragment;
import com.dorvoria.solbenix.tframework.activity.PopActivity;
import com.dorvoria.solbenix.tframework.utils.MD5;
import com.dorvoria.solbenix.tframework.utils.PictureUtils;
import com.dorvoria.solbenix.tframework.view.MyGridView;
import com.dorvoria.solbenix.tframework.view.MyProgressDialog;
import com.dorvoria.solbenix.tframework.view.ToastView;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class AgentFragment extends BaseAppFragment {
    /**
     * Bundle keys under which newInstance stores its two arguments and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    @InjectView(R.id.gvItem)
    MyGridView gvItem;
    @InjectView(R.id.tvTelText)
    TextView tvTelText;
    @InjectView(R.id.tvCodeText)
    TextView tvCodeText;
    @InjectView(R.id.etCode)
    EditText etCode;
    @InjectView(R.id.tvCode)
    TextView tvCode;
    @InjectView(R.id.llGetCode)
    LinearLayout llGetCode;
    @InjectView(R.id.tvAgentNameText)
    TextView tvAgentNameText;
    @InjectView(R.id.etTel)
    EditText etTel;
    @InjectView(R.id.etName)
    EditText etName;
    @InjectView(R.id.gvPhoto)
    MyGridView gvPhoto;
    @InjectView(R.id.llSubmit)
    LinearLayout llSubmit;
    @InjectView(R.id.tvTip)
    TextView tvTip;
    @InjectView(R.id.llRoot)
    LinearLayout llRoot;
    @InjectView(R.id.tvRemark)
    TextView tvRemark;

    /**
     * The navigation flag and title are set from a static method, so they are static state shared
     * by the whole process and not just this instance. The arguments go into a Bundle so they
     * survive the system recreating the fragment.
     */
    public static AgentFragment newInstance(String param1, String param2) {
        PopActivity.gShowNavigationBar = true;
        title = "开通代理";
        AgentFragment fragment = new AgentFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public AgentFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was built with the plain constructor instead of
        // newInstance; both params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fg_agent_add, container, false);
        ButterKnife.inject(this, rootView);
        // The timer is created here rather than when a code is sent, so sendCode can start this
        // instance and submit and onDestroy can cancel it. 60000 ms in 1000 ms steps gives about
        // sixty onTick calls.
        time = new TimeCount(60000, 1000);
        // initData must run before the index request, because the callback below refills levelList
        // and notifies the adapter that initData creates.
        initData();
        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();
        userAgentApplyIndexRequest = new UserAgent_apply_indexRequest();
        apiClient.doUserAgent_apply_index(userAgentApplyIndexRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject response) {
                // The response can arrive after the user has left. Without these checks, the
                // dialog and views of a detached fragment would be touched.
                if (getActivity() == null) {
                    return;
                }
                if (getActivity().isFinishing()) {
                    return;
                }
                if (myProgressDialog != null && myProgressDialog.isShowing())
                    myProgressDialog.dismiss();

                UserAgent_apply_indexResponse userAgentApplyIndexResponse = new UserAgent_apply_indexResponse(response);
                // When present, img_max replaces the default limit of 3 and must parse as an
                // integer, or parseInt throws. For example, img_max "5" sets maxChooseNums to 5
                // and puts 5 into the tip text.
                if (!TextUtils.isEmpty(userAgentApplyIndexResponse.data.img_max)) {
                    maxChooseNums = Integer.parseInt(userAgentApplyIndexResponse.data.img_max);
                    tvTip.setText("（最多" + userAgentApplyIndexResponse.data.img_max + "张）");
                }
                if (!TextUtils.isEmpty(userAgentApplyIndexResponse.data.password_tip)) {
                    // The prefix is added only when the server text lacks it, so a tip that
                    // already contains it is not shown with it twice.
                    if (userAgentApplyIndexResponse.data.password_tip.contains("备注：")) {
                        tvRemark.setText(userAgentApplyIndexResponse.data.password_tip);
                    } else {
                        tvRemark.setText("备注：" + userAgentApplyIndexResponse.data.password_tip);
                    }
                }
                // levelList is cleared and refilled in place rather than replaced, keeping the
                // same object that was handed to the adapter in initData.
                levelList.clear();
                levelList.addAll(userAgentApplyIndexResponse.data.user_level_list);
                agentSelectListAdapter.notifyDataSetChanged();
                // Click handlers are attached and llRoot is made visible only here, so the form
                // becomes usable only after a successful index response.
                initClick();
                llRoot.setVisibility(View.VISIBLE);
            }
        });
        return rootView;
    }

    /**
     * Levels offered in gvItem, in server order. The adapter's selection is an index into this
     * list, and submit reads the chosen level's id through it.
     */
    ArrayList<User_levelTable> levelList;
    public void initData() {
        levelList = new ArrayList<>();
        agentSelectListAdapter = new GVLevelAgentSelectListAdapter(levelList, getActivity());
        gvItem.setAdapter(agentSelectListAdapter);
        imgAddGridAdapter = new ImgAddGridAdapter(getActivity());
        gvPhoto.setAdapter(imgAddGridAdapter);

        // Later code changes this list's contents but does not reassign it, so the adapter, the
        // tap handlers, the event handlers and submit all see the same photos.
        display_img_list = new ArrayList<ImageItem>();
        imgAddGridAdapter.updateList(display_img_list);

    }

    private GVLevelAgentSelectListAdapter agentSelectListAdapter;
    public void initClick() {
        gvItem.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Selection simply becomes the tapped position. notifyDataSetChanged lets the
                // adapter redraw with the new choice.
                agentSelectListAdapter.selection = position;
                agentSelectListAdapter.notifyDataSetChanged();
            }
        });

        imgAddGridAdapter.setOnGridViewItemListener(new ImgAddGridAdapter.OnGridViewItemListener() {
            @Override
            public void onItemClick(View c, int position) {
                // The image picker is set up on every tap, before either the picker or the preview
                // opens.
                PhotoService.initImagePicker();
                int max = display_img_list.size();
                // A tap at or past the end of the picked photos while still under the limit opens
                // the picker for the remaining slots; any other tap previews the picked list from
                // that position. With maxChooseNums 3 and one photo picked, tapping position 1
                // asks for 3 - 1 = 2 more images.
                if (max < maxChooseNums && position >= max) {
                    startChoseImage(maxChooseNums - display_img_list.size(), false);
                } else {
                    startChoseImagePreview(display_img_list, position);
                }
            }
        });
        imgAddGridAdapter.setOnDelGridViewItemListener(new ImgAddGridAdapter.OnDelGridViewItemListener() {
            @Override
            public void onDelClick(View c, int position) {
                // Removal is by grid position, so grid position i must match index i of
                // display_img_list. updateList then redraws the grid without the removed photo.
                display_img_list.remove(position);
                imgAddGridAdapter.updateList(display_img_list);
            }
        });
    }

    ArrayList<ImageItem> display_img_list;
    /**
     * Photo limit used by the photo-grid tap logic; it stays 3 unless the index response supplies
     * img_max.
     */
    public int maxChooseNums = 3;

    private ImgAddGridAdapter imgAddGridAdapter;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected view fields when the view is torn down, even though the fragment
        // object may live on.
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The countdown would otherwise keep running after the fragment is gone, so it is
        // cancelled here. time is null only if onCreateView never ran.
        if (time != null) {
            time.cancel();
        }
    }

    @OnClick({R.id.llGetCode, R.id.llSubmit})
    public void onViewClicked(View view) {

        // Both buttons reach this method through the injector's listeners and are told apart by
        // view id.
        switch (view.getId()) {
            case R.id.llGetCode:
                sendCode();
                break;
            case R.id.llSubmit:
                submit();
                break;
        }
    }

    /**
     * Holds the last index request built in onCreateView.
     */
    UserAgent_apply_indexRequest userAgentApplyIndexRequest;

    public void submit() {
        // The phone number must be non-empty and exactly 11 characters after trimming. The code
        // only has to be non-empty.
        if (TextUtils.isEmpty(etTel.getText().toString().trim())) {
            ToastView.showMessage(getActivity(), "请输入正确的手机号", "0");
            return;
        }
        if (etTel.getText().toString().trim().length() != 11) {
            ToastView.showMessage(getActivity(), "请输入正确的手机号", "0");
            return;
        }
        if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
            ToastView.showMessage(getActivity(), "请输入正确的验证码", "0");
            return;
        }
        // The entered code is sent as its MD5 hash in the code field, not as typed.
        String password = MD5.getMD5(etCode.getText().toString().trim());
        // The countdown is stopped and the button restored before the request is sent, so the code
        // button is usable again as soon as submit is pressed.
        if (time != null) {
            time.cancel();
        }
        tvCode.setText("获取验证码");
        tvCode.setTextColor(getActivity().getResources().getColor(R.color.bg_Main));
        llGetCode.setClickable(true);
        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();
        UserHandle_agent_applyRequest userHandleAgentApplyRequest = new UserHandle_agent_applyRequest();
        userHandleAgentApplyRequest.tele = etTel.getText().toString().trim();
        userHandleAgentApplyRequest.code = password;
        // sms_tele_token stays null unless sendCode succeeded earlier in this fragment's life; the
        // request carries whatever it holds.
        userHandleAgentApplyRequest.tele_token = sms_tele_token;
        userHandleAgentApplyRequest.username = etName.getText().toString().trim();
        if (display_img_list.size() >= 1) {
            // Reverses the shared list in place while encoding, so images are encoded in reverse
            // of pick order, then restores it. The photo grid reads the same list.
            Collections.reverse(display_img_list);
            userHandleAgentApplyRequest.img_list = getBase64ImageList();
            Collections.reverse(display_img_list);
        }
        // level_id is left unset when there are no levels. Otherwise, selection must be a valid
        // index into levelList.
        if (levelList.size() > 0)
            userHandleAgentApplyRequest.level_id = levelList.get(agentSelectListAdapter.selection).id;
        apiClient.doUserHandle_agent_apply(userHandleAgentApplyRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject response) {
                if (getActivity() == null) {
                    return;
                }
                if (getActivity().isFinishing()) {
                    return;
                }
                if (myProgressDialog != null && myProgressDialog.isShowing())
                    myProgressDialog.dismiss();
                // Success finishes the hosting activity, which ends the form.
                ToastView.showMessage(getActivity(), "操作成功", "1");
                getActivity().finish();
            }
        });

    }


    /**
     * Encodes each image path in the current order of display_img_list, passing 512 to
     * image2base64. An empty list gives an empty result.
     */
    public ArrayList<String> getBase64ImageList() {
        ArrayList<String> stringArrayList = new ArrayList<>();
        for (int i = 0; i < display_img_list.size(); i++) {
            stringArrayList.add(PictureUtils.image2base64(display_img_list.get(i).path, 512));
        }
        return stringArrayList;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(PickFinishEvent event) {
        if (event.list.size() != 0) {
            Log.e("----PickFinishEvent", event.list.get(0).path);
            display_img_list.addAll(event.list);
        }
        imgAddGridAdapter.updateList(display_img_list);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(PreviewFinishEvent event) {
        display_img_list.clear();
        if (event.list.size() != 0) {
            Log.e("----PreviewFinishEvent", event.list.get(0).path);
            display_img_list.addAll(event.list);
        }
        imgAddGridAdapter.updateList(display_img_list);
    }

    /**
     * Shared countdown created in onCreateView. sendCode starts it, and submit and onDestroy
     * cancel it.
     */
    TimeCount time;
    SmsSend_verify_codeResponse smsSend_verify_codeResponse;
    /**
     * Token from the last successful code send; submit passes it on as tele_token.
     */
    private String sms_tele_token;

    /**
     * 发送验证码
     */
    private void sendCode() {
        // Only emptiness is checked here, unlike submit's 11-character rule, so a shorter number
        // still triggers a send.
        if (TextUtils.isEmpty(etTel.getText().toString().trim())) {
            ToastView.showMessage(getActivity(), "请输入正确的手机号", "0");
            return;
        }
        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();
        SmsSend_verify_codeRequest smsSendVerifyCodeRequest = new SmsSend_verify_codeRequest();
        smsSendVerifyCodeRequest.tele = etTel.getText().toString().trim();
        smsSendVerifyCodeRequest.scene = "register";
        apiClient.doSmsSend_verify_code(smsSendVerifyCodeRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject response) {
                if (getActivity() == null) {
                    return;
                }
                if (getActivity().isFinishing()) {
                    return;
                }
                if (myProgressDialog != null && myProgressDialog.isShowing())
                    myProgressDialog.dismiss();
                smsSend_verify_codeResponse = new SmsSend_verify_codeResponse(response);
                // The token is saved before the countdown starts so that a later submit can send
                // it. The timer starts only in this success path, so the button stays clickable if
                // the send never succeeds.
                sms_tele_token = smsSend_verify_codeResponse.data.tele_token;
                toast("验证码已发送", "1");
                time.start();
            }
        });
    }

    //定义一个倒计时的内部类
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        /**
         * Restores the button label, colour and clickability once the full 60 seconds have run
         * out, unless the activity is gone.
         */
        @Override
        public void onFinish() {//计时完毕时触发
            if (getActivity() == null) {
                return;
            }
            if (getActivity().isFinishing()) {
                return;
            }
            tvCode.setText("获取验证码");
            tvCode.setTextColor(getActivity().getResources().getColor(R.color.bg_Main));
            llGetCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // The activity checks keep a late tick from touching views after the user has left.
            if (getActivity() == null) {
                return;
            }
            if (getActivity().isFinishing()) {
                return;
            }
            // Each tick disables the button again and shows the whole seconds left by integer
            // division; for example, 42760 ms remaining shows as 42s.
            llGetCode.setClickable(false);
            tvCode.setTextColor(getActivity().getResources().getColor(R.color.g_col));
            tvCode.setText(millisUntilFinished / 1000 + "s");
        }
    }
}
