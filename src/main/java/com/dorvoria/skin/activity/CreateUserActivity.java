/*
 * Form screen that creates a skin-test candidate, or edits one when a TestUserEntity arrives in
 * the "data" extra. initData fills the fields in edit mode. The done button validates the input
 * and asks the presenter for a create or modify request. The avatar comes from the camera (request
 * 18) or the album (request 17) and is turned into a base64 string that travels with the form.
 * showLoading, modifyUserSucceed and modifyUserFail are public callbacks for the request's
 * progress and outcome.
 */
package com.dorvoria.skin.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solbenix.imgsel.ISNav;
import com.solbenix.imgsel.config.ISCameraConfig;
import com.solbenix.imgsel.config.ISListConfig;
import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.dialog.ActionSheetDialog;
import com.dorvoria.baselibs.dialog.LoadingDialog;
import com.dorvoria.baselibs.dialog.TimeSelectPopupWindow;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.BitmapUtils;
import com.dorvoria.baselibs.utils.DensityUtil;
import com.dorvoria.baselibs.utils.KeyboardUtils;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.TimerUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.baselibs.widget.CustomImageView;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.skin.R;
import com.dorvoria.skin.R2;
import com.dorvoria.skin.bean.ActionEntity;
import com.dorvoria.skin.bean.RequestModifyUser;
import com.dorvoria.skin.bean.TestUserEntity;
import com.dorvoria.skin.prester.CreateUserPresenter;

import java.util.List;

public class CreateUserActivity extends XActivity<CreateUserPresenter> implements RadioGroup.OnCheckedChangeListener {
    @BindView(R2.id.hbv_head)
    HeaderBarView hbvHead;
    @BindView(R2.id.tv_subTitle)
    TextView tvSubTitle;
    @BindView(R2.id.iv_avatar)
    CustomImageView ivAvatar;
    @BindView(R2.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R2.id.et_name)
    EditText etName;
    @BindView(R2.id.rg_sex)
    RadioGroup rgSex;
    @BindView(R2.id.et_phone)
    EditText etPhone;
    @BindView(R2.id.et_remark)
    EditText etRemark;
    /**
     * Gender value sent with the form, kept in step by onCheckedChanged; a new user counts as
     * "female" until the radio group changes.
     */
    private String sex = "female";
    /**
     * Stays null until an avatar is picked, so an edit without a new photo passes null to the
     * presenter.
     */
    private String base64Str;
    /**
     * Held so onDestroy can recycle it.
     */
    private Bitmap resolverToBitmap;
    private LoadingDialog loadingDialog;
    private TimeSelectPopupWindow popupWindow;
    /**
     * Non-null means edit mode; it decides both the prefill and which request the done button
     * sends.
     */
    private TestUserEntity oldData;

    @BindView(R2.id.tv_type)
    TextView tvType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_user;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getSerializableExtra returns null when the extra is absent, which selects create mode.
        oldData = (TestUserEntity) getIntent().getSerializableExtra("data");
        // Registered before the rgSex.check calls below, so those calls can fire onCheckedChanged
        // and overwrite sex.
        rgSex.setOnCheckedChangeListener(this::onCheckedChanged);
        if (oldData != null) {
            tvType.setText("修改用户档案");
            tvSubTitle.setVisibility(View.GONE);
            ImageLoaderV4.getInstance().displayImage(Utils.getContext(), oldData.getAvatar(), ivAvatar, R.mipmap.icon_default_circle);
            etName.setText(oldData.getName());
            tvBirthday.setText(oldData.getBirthday());
            etPhone.setText(oldData.getMobile());
            etRemark.setText(oldData.getMemo());
            // Raw server value; if rgSex.check changes the checked button, the listener replaces
            // it with "female" or "male" (e.g. "Female" checks rb_woman, which sets "female").
            sex = oldData.getGender();
            if ("female".equalsIgnoreCase(oldData.getGender())) {
                rgSex.check(R.id.rb_woman);
            } else {
                rgSex.check(R.id.rb_man);
            }
        }
    }

    @Override
    public CreateUserPresenter newP() {
        return new CreateUserPresenter();
    }

    /**
     * One handler serves the birthday row, the avatar and the done button, told apart by view id.
     */
    @OnClick({R2.id.rl_birthday, R2.id.iv_avatar, R2.id.ctv_done})
    public void OnClick(View view) {
        if (view.getId() == R.id.rl_birthday) {
            // The keyboard is hidden first so it does not sit over the bottom-anchored date popup.
            KeyboardUtils.hideKeyboard(this);
            showTimeSelectPopupWindow();
        } else if (view.getId() == R.id.iv_avatar) {
            showChangeHeadPortraitDialog();
        } else if (view.getId() == R.id.ctv_done) {
            String name = etName.getText().toString();
            String birthday = tvBirthday.getText().toString();
            String phone = etPhone.getText().toString();
            String remark = etRemark.getText().toString();
            if (StringUtils.isEmpty(name)) {
                ToastUtils.showShortToast("请输入姓名");
                return;
            }
            if (StringUtils.isEmpty(birthday)) {
                ToastUtils.showShortToast("请选择生日");
                return;
            }
            if (StringUtils.isEmpty(phone)) {
                ToastUtils.showShortToast("请输入电话");
                return;
            }
            // Only a length check: "12345" is rejected, while "123456" passes without any format
            // check.
            if (phone.length() < 6) {
                ToastUtils.showShortToast("非法手机号，请检查重新输入");
                return;
            }
            // Edit mode adds the existing candidate id; both branches pass base64Str, which may be
            // null.
            if (oldData != null)  {
                RequestModifyUser requestParam = getP().getRequestParam(oldData.getId(), base64Str, name, birthday, phone, sex, remark);
                getP().requestModifyUsers(requestParam);
            } else {
                RequestModifyUser createRequestParam = getP().getCreateRequestParam(base64Str, name, birthday, phone, sex, remark);
                getP().requestCreateUsers(createRequestParam);
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any id other than rb_woman counts as male, including -1 when the group is cleared.
        if (checkedId == R.id.rb_woman) {
            sex = "female";
        } else {
            sex = "male";
        }
    }

    //选择头像
    private void showChangeHeadPortraitDialog() {
        new ActionSheetDialog(this)
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, item -> {
                    toCamera();
                })
                .addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue, item -> {
                    toAlbum();
                }).show();
    }

    /**
     * The popup is sized to the full screen height and anchored at the bottom of ll_root; the
     * picked date is written as yyyy-MM-dd into tvBirthday, which the done handler reads back.
     */
    private void showTimeSelectPopupWindow() {
        int heightInPx = DensityUtil.getHeightInPx(Utils.getContext());
        popupWindow = new TimeSelectPopupWindow(this, true);
        popupWindow.setHeight(heightInPx);
        popupWindow.setListener(date -> tvBirthday.setText(TimerUtils.formatTime(date, "yyyy-MM-dd")));
        popupWindow.showAtLocation((View) findViewById(R.id.ll_root), Gravity.BOTTOM, 0, 0);
    }

    /**
     * modifyUserSucceed and modifyUserFail dismiss the dialog created here, so this must run
     * before either of them.
     */
    public void showLoading() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
    }

    /**
     * Posts a REFRESH_ACTION_SKIN event on RxBus so subscribers can reload their lists, then
     * closes the screen.
     */
    public void modifyUserSucceed(boolean isAdd) {
        loadingDialog.dismiss();
        ToastUtils.showShortToast(isAdd ? "创建成功" : "修改成功");
        RxBus.get().post(new ActionEntity(Constant.REFRESH_ACTION_SKIN));
        finish();
    }

    public void modifyUserFail(String msg) {
        loadingDialog.dismiss();
        ToastUtils.showShortToast(msg);
    }


    /**
     * url is a local file path from the picker. The upload copy is scaled by 0.8f before base64
     * encoding, while the preview is decoded directly from the file. If scaling returns null, the
     * preview still changes but the earlier base64Str is kept.
     */
    private void switchHeadPortrait(String url) {
        if (StringUtils.isEmpty(url)) return;
        try {
            resolverToBitmap = BitmapUtils.byUrlGetBitmap(url, 0.8f);
            if (resolverToBitmap != null) {
                base64Str = BitmapUtils.bitmap2StrByBase64(resolverToBitmap);
            }
            ivAvatar.setImageBitmap(BitmapFactory.decodeFile(url));
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShortToast("头像处理失败，请重新选择");
        }
    }

    /**
     * 打开相机选择
     */
    private void toCamera() {
        // Cropped to a 1:1 square of 200x200 to keep the upload small; result code 18 is matched
        // in onActivityResult.
        ISCameraConfig config = new ISCameraConfig.Builder()
                .needCrop(true) // 裁剪
                .cropSize(1,1,200,200) // 裁剪宽高，做图片压缩
                .build();
        ISNav.getInstance().toCameraActivity(this, config, 18);
    }

    /**
     * 打开相册选择
     */
    private void toAlbum() {
        // 自定义配置
        ISListConfig config = new ISListConfig.Builder()
                // 是否多选
                .multiSelect(false)
                // “确定”按钮文字
                .btnText("确认")
                // “确定”按钮文字颜色
                .btnTextColor(Color.WHITE)
                // 返回按钮图标
                .backResId(R.mipmap.icon_back)
                .title("相册")
                .titleColor(Color.BLACK)
                .titleBgColor(Color.WHITE)
                // 所有图片文字
                .allImagesText("所有图片")
                // 裁剪
                .needCrop(true)
                .cropSize(1, 1, 200, 200)
                // 第一个是否显示相机
                .needCamera(false)
                // 最大选择图片数量
                .maxNum(1)
                .build();
        // 跳转到图片选择器
        ISNav.getInstance().toListActivity(this, config, 17);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or views that are no longer bound, ends here; past this point data is
        // used without a null check.
        if (resultCode != RESULT_OK || ivAvatar == null) {
            return;
        }
        switch (requestCode) {
            case 18: {
                // 相机
                String result = data.getStringExtra("result");
                // Posting to the view defers the decode until the view's message queue runs it.
                ivAvatar.post(() -> {
                    switchHeadPortrait(result);
                });
            }
            break;
            case 17: {
                // 相册
                List<String> pathList = data.getStringArrayListExtra("result");
                // A null or empty list is ignored, and only the first path is used since maxNum is
                // 1.
                if (pathList != null && !pathList.isEmpty()) {
                    ivAvatar.post(() -> {
                        switchHeadPortrait(pathList.get(0));
                    });
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The isRecycled check prevents recycling the same bitmap twice.
        if (resolverToBitmap != null && !resolverToBitmap.isRecycled()) {
            resolverToBitmap.recycle();
        }
        KeyboardUtils.fixSoftInputLeaks(this);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        super.onDestroy();
    }
}
