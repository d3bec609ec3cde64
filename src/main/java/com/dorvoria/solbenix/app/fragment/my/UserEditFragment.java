/*
 * Loads a user profile from the user-center call, shows it, lets the user edit it and saves it
 * back. onCreateView binds the views, installs the birth-date picker and calls initData, which
 * fetches the profile, keeps its UserTable and fills the labels. Edits change only the on-screen
 * labels, sexValue and base64EncodingImage until the save button runs updateUserInfo.
 * updateUserInfo writes the labels into the kept UserTable, sends the update, uploads a newly
 * picked avatar if there is one, and then finishes the activity. A changed username comes back
 * through onActivityResult from a separate fragment.
 */
package com.dorvoria.solbenix.app.fragment.my;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorvoria.api.ApiClient;
import com.dorvoria.api.request.SmsSend_verify_codeRequest;
import com.dorvoria.api.request.UserAvatarRequest;
import com.dorvoria.api.request.UserUcenterRequest;
import com.dorvoria.api.request.UserUpdateRequest;
import com.dorvoria.api.response.SmsSend_verify_codeResponse;
import com.dorvoria.api.response.UserUcenterResponse;
import com.dorvoria.api.table.UserTable;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.app.base.BaseAppFragment;
import com.dorvoria.solbenix.app.dialog.SexDialogFragment;
import com.dorvoria.solbenix.app.dialog.TipDialog;
import com.dorvoria.solbenix.app.fragment.passport.RegisterFragment;
import com.dorvoria.solbenix.app.fragment.passport.SettingPwdFragment;
import com.dorvoria.solbenix.app.fragment.setting.UpdatePwdMiddleFragment;
import com.dorvoria.solbenix.tframework.activity.PopActivity;
import com.dorvoria.solbenix.tframework.utils.Utils;
import com.dorvoria.solbenix.tframework.view.CircleImageView;
import com.dorvoria.solbenix.tframework.view.MyProgressDialog;
import com.dorvoria.solbenix.tframework.view.ToastView;
import com.utils.takephoto.PhotoBean;
import com.utils.takephoto.PhotoResult;
import com.utils.takephoto.RxPhotos;
import com.utils.takephoto.TakePhotoListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

/**
 * 编辑个人资料
 */
public class UserEditFragment extends BaseAppFragment {
    /**
     * Bundle keys under which newInstance stores its two string arguments and onCreate reads them
     * back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Directory on external storage that is handed to PhotoBean in updateAvatar as the place for
     * picked photos. It is static and built once, when the class loads.
     */
    public static String UploadPicPath = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "wuji" + File.separator + "headphoto" + File.separator;
    private String mParam1;
    private String mParam2;
    public boolean isBind;
    @InjectView(R.id.rlInfo)
    RelativeLayout rlInfo;
    @InjectView(R.id.top_menu_text_title)
    TextView topMenuTextTitle;
    @InjectView(R.id.iv_back)
    LinearLayout ivBack;
    @InjectView(R.id.toprightbtn)
    TextView toprightbtn;
    @InjectView(R.id.tvUserName)
    TextView tvUserName;
    @InjectView(R.id.ivAvatar)
    CircleImageView ivAvatar;
    @InjectView(R.id.rlUserName)
    RelativeLayout rlUserName;
    @InjectView(R.id.rlBirth)
    RelativeLayout rlBirth;
    @InjectView(R.id.tvBirth)
    TextView tvBirth;
    @InjectView(R.id.tvSex)
    TextView tvSex;
    @InjectView(R.id.tvTel)
    TextView tvTel;
    @InjectView(R.id.ivTelRight)
    ImageView ivTelRight;
    @InjectView(R.id.rlTel)
    RelativeLayout rlTel;
    @InjectView(R.id.rlUpdatePwd)
    RelativeLayout rlUpdatePwd;
    SexDialogFragment sexDialogFragment;
    /**
     * Sex code sent on save: 1 and 0 come from the labels 男 and 女, and 2 stands for 保密. It is
     * written by initUI, clickChooseSex and onActivityResult.
     */
    int sexValue;
    /**
     * Stays null until a photo is picked; once it is non-null, updateUserInfo adds an avatar
     * upload after the profile update.
     */
    String base64EncodingImage;
    Bitmap bitmap;
    /**
     * Set by the initData callback. updateUserInfo edits this same object in place and sends it.
     */
    private UserTable userTable;

    public UserEditFragment() {
    }

    /**
     * Clears the static PopActivity.gShowNavigationBar flag as a side effect, before the fragment
     * is even built.
     */
    public static UserEditFragment newInstance(String param1, String param2) {
        PopActivity.gShowNavigationBar = false;
        UserEditFragment fragment = new UserEditFragment();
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
        View view = inflater.inflate(R.layout.fg_user_edit, container, false);
        // Must run before the setText calls and before setDatePicker, because every annotated
        // field is null until injection.
        ButterKnife.inject(this, view);
        topMenuTextTitle.setText("编辑个人资料");
        toprightbtn.setText("保存");
        setDatePicker();
        initData();
        return view;
    }

    UserUcenterRequest userUcenterRequest;
    /**
     * Also read by sendCode for the phone number, so that call depends on initData's callback
     * having arrived first.
     */
    UserUcenterResponse userUcenterResponse;

    /**
     * 请求接口获取用户信息
     */
    public void initData() {
        // The progress dialog field is shared with updateUserInfo and sendCode, and each call
        // replaces it with a new dialog.
        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();
        userUcenterRequest = new UserUcenterRequest();
        apiClient.doUserUcenter(userUcenterRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(final JSONObject json) {
                // The reply can come back after the fragment has lost its activity or while the
                // activity is closing; the UI work is skipped in those cases.
                if (getActivity() == null) {
                    return;
                }
                if (getActivity().isFinishing()) {
                    return;
                }
                if (myProgressDialog != null && myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }
                userUcenterResponse = new UserUcenterResponse(json);

                // Kept for updateUserInfo, which sends this object back with the edited values.
                userTable = userUcenterResponse.data.user;

                initUI(userUcenterResponse);
            }
        });
    }

    /**
     * Username, phone and avatar are set only when the server value is non-empty, so otherwise the
     * layout's own text or image stays. Sex and birthday are always set.
     */
    private void initUI(UserUcenterResponse response) {
        //设置头像
        if (!TextUtils.isEmpty(response.data.user.img)) {
            Utils.getImage(getActivity(), ivAvatar, response.data.user.img);
        }

        //获取用户名
        if (!TextUtils.isEmpty(response.data.user.username)) {
            tvUserName.setText(response.data.user.username);
        }

        //設置电话号码
        if (!TextUtils.isEmpty(response.data.user.tele)) {
            tvTel.setText(response.data.user.tele);
        }

        //设置性别
        if (!TextUtils.isEmpty(response.data.user.sex)) {
            // Mapping: "1" gives 男 and code 1, "0" gives 女 and code 0, and any other non-empty
            // value such as "2" gives 保密 and code 2. An empty value falls back to 女 and code 0.
            if (response.data.user.sex.equals("1")) {
                tvSex.setText("男");
                sexValue = 1;
            } else if (response.data.user.sex.equals("0")) {
                tvSex.setText("女");
                sexValue = 0;
            } else {
                tvSex.setText("保密");
                sexValue = 2;
            }
        } else {//默认为女
            tvSex.setText("女");
            sexValue = 0;
        }

        //设置生日
        if (!TextUtils.isEmpty(response.data.user.birthday)) {
            tvBirth.setText(response.data.user.birthday);
        } else {
            // updateUserInfo spots this placeholder through contains("设置") and then leaves the
            // stored birthday as it was.
            tvBirth.setText("未设置");
        }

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
    }

    @OnClick({R.id.iv_back, R.id.toprightbtn})
    public void onViewClicked(View view) {
        // iv_back finishes the host activity without saving, while toprightbtn starts the save.
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.toprightbtn:
                updateUserInfo();
                break;
        }
    }


    /**
     * 将bitmap图片转换为base64格式的字符串
     *
     * @param bitmap
     * @return String
     */
    public String bitmapToBase64(Bitmap bitmap) {

        // A null bitmap returns null, which updateUserInfo takes to mean that no new avatar was
        // picked. An IOException also leaves the result null.
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                /**      * 压缩只对保存有效果bitmap还是原来的大小      */
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                // Closing a ByteArrayOutputStream has no effect on its buffer, so toByteArray
                // still returns the full JPEG after this call.
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                // Base64.DEFAULT breaks the output into lines, and every 3 bytes become 4
                // characters, so a 30,000-byte JPEG becomes about 40,000 characters plus line
                // breaks.
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }


    /**
     * 點擊Item方法實現
     *
     * @param view
     */
    @OnClick({R.id.rlUserName, R.id.rlUpdatePwd, R.id.rlInfo})
    public void clickItem(View view) {
        // Dispatches by view id. rlUserName starts UserUpdateInfoFragment with request code 1 and
        // the current trimmed name, and the reply is handled in onActivityResult. rlUpdatePwd
        // opens its fragment without waiting for a result.
        switch (view.getId()) {
            case R.id.rlInfo:
                updateAvatar();
                break;
            case R.id.rlUserName:
                startActivityForResultWithFragment(UserUpdateInfoFragment.newInstance("1", tvUserName.getText().toString().trim()), 1);
                break;
            case R.id.rlUpdatePwd:
                startActivityWithFragment(UpdatePwdMiddleFragment.newInstance(null, null));
                break;
        }
    }

    /**
     * 设置时间选择器
     */
    public void setDatePicker() {

        // The focus listener and the click listener open the same dialog. The focus path fires
        // only if rlBirth can take focus.
        rlBirth.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    DatePickerDialog datePickerDialog;
                    // The dialog starts on today's date, taken from the device calendar.
                    Calendar calendar = Calendar.getInstance();
                    datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            // Calendar months start at 0, hence the +1, and nothing is
                            // zero-padded: month index 0 with day 5 gives the year followed by
                            // "-1-5".
                            tvBirth.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                        }
                    }, calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DAY_OF_MONTH));
                    // Limits the choice to now or earlier, so no future birthday can be picked.
                    datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                    datePickerDialog.show();
                }
            }
        });

        rlBirth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog datePickerDialog;
                Calendar calendar = Calendar.getInstance();
                datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        tvBirth.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                    }
                }, calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                datePickerDialog.show();
            }
        });

    }

    /**
     * 帮用户更换头像
     */
    public void updateAvatar() {
        // The request offers two choices in requestType and two permission sets in
        // requestPermission, listed in the same order: the camera choice needs CAMERA and storage,
        // and the album choice needs storage only.
        PhotoBean photoBean = new PhotoBean(UploadPicPath, 200, 200, true, true);
        RxPhotos.getInstance(getActivity())
                .requestType(new String[]{"拍照", "从相册选择"})
                .requestPermission(new String[][]{
                        {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        {Manifest.permission.WRITE_EXTERNAL_STORAGE}
                })
                .requestBean(photoBean)
                .setTakePhotoResultListener(new TakePhotoListener() {
                    @Override
                    public void takeSuccess(PhotoResult photoResult) {
                        // The new picture is previewed at once but only encoded here; it is
                        // uploaded later in updateUserInfo. A later pick overwrites both the
                        // bitmap and the string.
                        bitmap = photoResult.getBm();
                        ivAvatar.setImageBitmap(bitmap);

                        //将bitmap转化为Base64的字符串
                        base64EncodingImage = bitmapToBase64(bitmap);
                    }

                    @Override
                    public void takeFail(PhotoResult photoResult, String msg) {
                        ToastView.showMessage(getActivity(), msg, "2");
                    }

                    @Override
                    public void takeCancel() {
                        Log.e("takeCancel: ", "用户取消了拍照");
                    }
                }).createPopup();
    }

    /**
     * 完成修改用户信息的操作
     */
    public void updateUserInfo() {
        // userUpdateRequest.user is the same object as userTable, so these assignments also change
        // the kept profile. The birthday is copied only when the label does not contain "设置",
        // which keeps the placeholder from being sent. sexValue 2 goes out as "2".
        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();
        final UserUpdateRequest userUpdateRequest = new UserUpdateRequest();
        userUpdateRequest.user = userTable;
        userUpdateRequest.user.username = tvUserName.getText().toString().trim().toString();
        if (!tvBirth.getText().toString().trim().contains("设置")) {
            userUpdateRequest.user.birthday = tvBirth.getText().toString().trim();
        }
        userUpdateRequest.user.sex = sexValue + "";
        // Order: the profile update comes first, the avatar upload only follows its success, and
        // the activity is finished last, after the progress dialog is dismissed in whichever
        // branch ends.
        apiClient.doUserUpdate(userUpdateRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(final JSONObject json) {
                if (getActivity() == null) {
                    return;
                }
                if (getActivity().isFinishing()) {
                    return;
                }
                //修改完个人信息以后,是先请求修改头像,再销毁页面
                if (base64EncodingImage != null) {
                    UserAvatarRequest userAvatarRequest = new UserAvatarRequest();
                    userAvatarRequest.file = base64EncodingImage;
                    apiClient.doUserAvatar(userAvatarRequest, new ApiClient.OnSuccessListener() {
                        @Override
                        public void callback(final JSONObject json) {
                            if (getActivity() == null) {
                                return;
                            }
                            if (getActivity().isFinishing()) {
                                return;
                            }
                            if (myProgressDialog != null && myProgressDialog.isShowing()) {
                                myProgressDialog.dismiss();
                            }
                            getActivity().finish();
                        }
                    });
                } else {
                    if (myProgressDialog != null && myProgressDialog.isShowing()) {
                        myProgressDialog.dismiss();
                    }
                    getActivity().finish();
                }
            }
        });
    }

    @OnClick(R.id.rlSex)
    public void clickChooseSex() {
        sexDialogFragment = SexDialogFragment.newInstance(null, null);
        sexDialogFragment.show(getActivity().getFragmentManager(), "sex");
        // Any choice whose text contains 男 becomes code 1, and every other choice becomes 0, so
        // this dialog never yields code 2.
        sexDialogFragment.setOnItemClickListener(new SexDialogFragment.OnItemClickListener() {
            @Override
            public void clickItem(String string) {
                if (string.contains("男")) {
                    tvSex.setText("男");
                    sexValue = 1;
                } else {
                    tvSex.setText("女");
                    sexValue = 0;
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == 11) {
                String content = data.getStringExtra("username");
                tvUserName.setText(content);
            }
        } else if (requestCode == 1000) {
            if (resultCode == 1000) {
                sexValue = Integer.parseInt(data.getStringExtra("sexValue"));
                if (sexValue == 1) {
                    tvSex.setText("男");
                } else if (sexValue == 0) {
                    tvSex.setText("女");
                } else {
                    tvSex.setText("保密");
                }
            }
        }
    }

    SmsSend_verify_codeResponse smsSend_verify_codeResponse;
    /**
     * Phone token taken from the verification-code reply on success.
     */
    private String sms_tele_token;

    /**
     * 发送验证码
     */
    private void sendCode() {
        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();
        SmsSend_verify_codeRequest smsSend_verify_codeRequest = new SmsSend_verify_codeRequest();
        smsSend_verify_codeRequest.tele = userUcenterResponse.data.user.tele;
        smsSend_verify_codeRequest.scene = "change_password";
        apiClient.doSmsSend_verify_code(smsSend_verify_codeRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(final JSONObject json) {
                if (getActivity() == null) {
                    return;
                }
                if (getActivity().isFinishing()) {
                    return;
                }
                if (myProgressDialog != null && myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }
                smsSend_verify_codeResponse = new SmsSend_verify_codeResponse(json);
                sms_tele_token = smsSend_verify_codeResponse.data.tele_token;

                // Gson turns the whole reply object into a JSON string so that it can travel as a
                // plain fragment argument; "2" is passed through as given.
                SettingPwdFragment settingPwdFragment = SettingPwdFragment.newInstance(userUcenterResponse.data.user.tele, new Gson().toJson(smsSend_verify_codeResponse), "2");
                startActivityWithFragment(settingPwdFragment);
            }
        }, new ApiClient.OnFailListener() {
            @Override
            public void callback(JSONObject json) {
                if (getActivity() == null) {
                    return;
                }
                if (getActivity().isFinishing()) {
                    return;
                }
                if (myProgressDialog != null && myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }
                smsSend_verify_codeResponse = new SmsSend_verify_codeResponse(json);
                // Only the "not_register" status shows a tip dialog. Other failure statuses just
                // dismiss the progress dialog.
                if (smsSend_verify_codeResponse.status.equals("not_register")) {
                    showDialog(smsSend_verify_codeResponse.result, "提示", true, new TipDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirmed) {
                            // The registration screen opens when the tip dialog closes with
                            // confirmed false.
                            if (!confirmed) {
                                //去注册
                                RegisterFragment registerFragment = RegisterFragment.newInstance(null, null);
                                startActivityWithFragment(registerFragment);
                            }
                        }
                    });
                }
            }
        });
    }
}
