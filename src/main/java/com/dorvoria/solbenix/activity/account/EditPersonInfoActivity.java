/*
 * Lets the user view and edit their profile: avatar, nickname, gender, birthday and inviter.
 * initData asks the presenter for the profile, and getMineInfoResult renders it through
 * updateUserInfoUi, keeping it in userInfoData. Nickname, gender and birthday edits write the new
 * value into its TextView, and updateUserInfo then reads all three TextViews back and submits
 * them, so those views are the form state. Avatar changes go from an action sheet through a camera
 * or album permission check to PictureSelector, then setCoImagePath and uploadImage. Inviter
 * changes go from an edit dialog to getMemberCenterInfoEditResult, a confirmation dialog and
 * updateInvites.
 */
package com.dorvoria.solbenix.activity.account;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.dialog.ActionSheetDialog;
import com.dorvoria.baselibs.dialog.GetPermissionsDialog;
import com.dorvoria.baselibs.entity.BasicUserEntity;
import com.dorvoria.baselibs.entity.RefreshActionEntity;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.imageloader.GlideEngine;
import com.dorvoria.baselibs.imageloader.ImageFileCompressEngine;
import com.dorvoria.baselibs.imageloader.ImageFileCropEngineHeard;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.KeyboardUtils;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.SystemUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.baselibs.widget.CustomImageView;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.dialog.DialogXpopUtils;
import com.dorvoria.solbenix.dialog.InviterInfoDialog;
import com.dorvoria.solbenix.dialog.OnDialogStringListener;
import com.dorvoria.solbenix.entity.InviteUserEntity;
import com.dorvoria.solbenix.entity.login_regist.TokenEntity;
import com.dorvoria.solbenix.entity.mine.MineResponse;
import com.dorvoria.solbenix.listener.OnDialogSelectListener;
import com.dorvoria.solbenix.presenter.account.EditPerInfoPresenter;
import com.dorvoria.solbenix.utils.DialogUtils;
import com.dorvoria.solbenix.utils.TCAgentHelper;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.core.ObservableTransformer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 个人信息编辑
 */
public class EditPersonInfoActivity extends XActivity<EditPerInfoPresenter> {

    /**
     * Creates the EditPerInfoPresenter that this screen sends its profile, upload and inviter
     * requests to through getP().
     */
    @Override
    public EditPerInfoPresenter newP() {
        return new EditPerInfoPresenter();
    }

    /**
     * ButterKnife binds these views from R.layout.mine_set_editinfo. tvNichen, tvSex and
     * tvChushengriqi hold the values that updateUserInfo later sends.
     */
    @BindView(R.id.headbarview)
    HeaderBarView headbarview;
    @BindView(R.id.iv_touxiang)
    CustomImageView ivTouxiang;
    @BindView(R.id.tv_nichen)
    TextView tvNichen;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_chushengriqi)
    TextView tvChushengriqi;
    @BindView(R.id.iv_you6)
    ImageView ivYou6;
    @BindView(R.id.tv_yaoqingren_phone)
    TextView tvYaoqingrenPhone;
    @BindView(R.id.tv_yaoqingren_name)
    TextView tvYaoqingrenName;
    @BindView(R.id.tv_noyaoqingren)
    TextView tvNoyaoqingren;
    @BindView(R.id.ll_yaoqingren)
    LinearLayout llYaoqingren;
    @BindView(R.id.tv_qutianxie)
    TextView tvQutianxie;
    @BindView(R.id.rl_nichen)
    RelativeLayout rlNichen;
    @BindView(R.id.rl_sex)
    RelativeLayout rlSex;
    @BindView(R.id.rl_chushengriqi)
    RelativeLayout rlChushengriqi;
    @BindView(R.id.rl_yaoqingren)
    RelativeLayout rlYaoqingren;
    @BindView(R.id.ll_edit_all)
    LinearLayout llEditAll;

    private Bitmap resolverToBitmap;
    String imgBase64Str;

    /**
     * Rebuilt by initTimePicker on every birthday click, so initTimePicker must run before
     * pvTime.show().
     */
    private TimePickerView pvTime;

    /**
     * Last profile received. It is null until the first result, and a null result resets it. The
     * nickname dialog reads it for its prefill, and the inviter row does nothing while it or its
     * user_top is null.
     */
    private UserProfileEntity userInfoData;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Sets the title, starts the profile request, and records the page opening through
        // TCAgentHelper.
        headbarview.setTitle("个人信息");
        getP().requestUserProfile();
        TCAgentHelper.getInstance().openPersonalDetailsPage();
    }

    /**
     * Assumes userInfo and its user_top are non-null, because both are dereferenced without
     * checks.
     */
    private void updateUserInfoUi(UserProfileEntity userInfo){
        userInfoData = userInfo;
        BasicUserEntity userMine = userInfo.getUser_top();
        ImageLoaderV4.getInstance().displayCircleImage(Utils.getContext(),userMine.getAvatar(),ivTouxiang,R.mipmap.icon_default_circle);
        tvNichen.setText(userMine.getNickname());
        // All four inviter views are hidden first, so a re-render after an inviter change leaves
        // no stale view visible. The rules below then show a row when an inviter mobile exists.
        // With no mobile, tvQutianxie appears if the inviter is modifiable and tvNoyaoqingren
        // appears if it is not. The arrow ivYou6 shows whenever the inviter is modifiable.
        llYaoqingren.setVisibility(View.GONE);
        ivYou6.setVisibility(View.GONE);
        tvQutianxie.setVisibility(View.GONE);
        tvNoyaoqingren.setVisibility(View.GONE);
        if(!StringUtils.isEmpty(userMine.getInvite_user_mobile())){
            llYaoqingren.setVisibility(View.VISIBLE);
            tvYaoqingrenName.setText(userMine.getInvite_user_nickname());
            tvYaoqingrenPhone.setText(userMine.getInvite_user_mobile());

        }
        if(userMine.isModify_the_inviter()){
            ivYou6.setVisibility(View.VISIBLE);
            if(StringUtils.isEmpty(userMine.getInvite_user_mobile())){
                tvQutianxie.setVisibility(View.VISIBLE);
            }
        }else{
            if(StringUtils.isEmpty(userMine.getInvite_user_mobile())){
                tvNoyaoqingren.setVisibility(View.VISIBLE);
            }
        }

        // "male" in any letter case shows 男 and any other non-empty gender shows 女. An empty
        // gender leaves tvSex with whatever text it already had.
        if(!StringUtils.isEmpty(userMine.getGender())){
            tvSex.setText("male".equalsIgnoreCase(userMine.getGender())?"男":"女");
        }
        // The placeholder 未选择 is read back by updateUserInfo and turned into an empty birthday.
        if(StringUtils.isEmpty(userMine.getBirthday())){
            tvChushengriqi.setText("未选择");
        }else{
            tvChushengriqi.setText(userMine.getBirthday());
        }
    }

    /**
     * 修改信息
     */
    private void updateUserInfo(){
        // Reads the values from the TextViews, not from userInfoData, so callers must set the
        // changed TextView before calling. The sex sheet, for example, sets tvSex to 女 first, and
        // that becomes gender "female".
        String sex = tvSex.getText().toString();
        String birthDay = tvChushengriqi.getText().toString();
        String name = tvNichen.getText().toString();
        String sexStr = "";
        // 女 maps to "female", any other non-empty text maps to "male", and an empty text sends ""
        // for gender.
        if(!StringUtils.isEmpty(sex)){
            if("女".equalsIgnoreCase(sex)){
                sexStr = "female";
            }else{
                sexStr = "male";
            }
        }

        // All three fields are sent on every call, so renaming also resends the gender and
        // birthday currently shown.
        HashMap<String, Object> map = new HashMap<>();
        map.put("nickname", name);
        map.put("gender", sexStr);

        // Mirrors the placeholder written by updateUserInfoUi, so an unchosen birthday goes out as
        // an empty string.
        if("未选择".equals(birthDay)){
            map.put("birthday", "");
        }else{
            map.put("birthday", birthDay);
        }

        getP().updatePerInfo(map);
    }

    public void result(BaseResponse<List<MineResponse>> outData) {
    }

    /**
     * 获取个人信息
     * @param data
     */
    public void getMineInfoResult(UserProfileEntity data){
        // userInfoData is assigned even when data is null, so the inviter row is disabled again
        // while the views keep their last rendering.
        userInfoData = data;
        if(data!=null){
            updateUserInfoUi(data);
        }
    }

    /**
     * 修改个人信息
     * @param data
     */
    public void updatePerInfoResult(UserProfileEntity data){
        // Caches the returned user and posts REFRESH_ACTION_USER on RxBus for any subscriber. It
        // then re-requests the profile, so the screen shows the values as they come back rather
        // than the local edits.
        userInfoData = data;
        CacheHelper.getInstance().setUser(data);
        RxBus.get().post(new RefreshActionEntity(Constant.REFRESH_ACTION_USER));
        getP().requestUserProfile();
    }

    public void getMemberCenterInfoEditResult(InviteUserEntity data){
        // A missing entity or an empty mobile counts as "inviter not found". The edit dialog stays
        // open so the user can type again.
        if(data==null||StringUtils.isEmpty(data.getInvite_user_mobile())){
            ToastUtils.showShortToast("邀请人不存在,请重新输入");
            return;
        }
        // Hides the keyboard and closes the edit dialog stored in editDiag2 before the
        // confirmation dialog opens over the screen.
        KeyboardUtils.hideKeyboard(this);
        if (editDiag2 != null && editDiag2.isShowing()) {
            editDiag2.dismiss();
        }
        showInviterInfoDialog(data);
    }

    /**
     * 上传头像
     * @param path
     */
    public void uploadAvatarResult(String path){
        // Does not re-request the profile, because uploadImage has already shown the new picture.
        // It passes the path to refreshCache and posts the same user refresh event as
        // updatePerInfoResult.
        ToastUtils.showShortToast("修改成功");
        getP().refreshCache(path);
        RxBus.get().post(new RefreshActionEntity(Constant.REFRESH_ACTION_USER));
    }

    public void setMsg(String msg) {
        ToastUtils.showShortToast(msg);
    }

    public void updateInvitesResult(TokenEntity data){
        // Stores the host from the returned TokenEntity as the API host before asking for the
        // profile again.
        CacheHelper.getInstance().setApiHost(data.getHost());
        getP().requestUserProfile();
    }

    /**
     * Gives an RxLifecycle transformer that ends a bound stream when the activity reaches STOP.
     */
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return this.bindUntilEvent(ActivityEvent.STOP);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public int getLayoutId() {
        return R.layout.mine_set_editinfo;
    }

    @OnClick({R.id.rl_touxiang, R.id.rl_chushengriqi, R.id.rl_nichen, R.id.rl_sex,R.id.rl_yaoqingren})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_touxiang://选择头像
                showChangeHeadPortraitDialog();
                break;
            case R.id.rl_chushengriqi://出生日期
                // The picker is rebuilt on each click, so its upper bound is always the day of the
                // click.
                initTimePicker();
                pvTime.show();
                break;
            case R.id.rl_nichen://昵称
                // Prefills the current nickname, or an empty string before the profile has loaded.
                // On confirm the new name goes into tvNichen first, so updateUserInfo submits it.
                DialogUtils.editZchangDialog(this, false, "修改昵称", userInfoData!=null?userInfoData.getUser_top().getNickname():"", new DialogUtils.OnClickDialog() {
                    @Override
                    public void onButtonClicked(Dialog dialog, Object result) {
                        tvNichen.setText(result.toString());
                        updateUserInfo();
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancelDialog(Dialog dialog, Object result) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.rl_sex://性别
                // The sheet opens only when FastClickHelper.isFastClick() returns true.
                if (FastClickHelper.isFastClick()) {
                    showSexSelectDialog();
                }
                break;
            case R.id.rl_yaoqingren:
                if(userInfoData==null||userInfoData.getUser_top()==null){
                    return;
                }
                // The edit dialog opens only when the profile allows changing the inviter.
                // Otherwise the click does nothing.
                if(userInfoData.getUser_top().isModify_the_inviter()){
                    DialogUtils.editDialog(this, false, "修改邀请人", new DialogUtils.OnClickDialog() {
                        @Override
                        public void onButtonClicked(Dialog dialog, Object result) {
                            // The dialog is not dismissed here. Its reference is kept so
                            // getMemberCenterInfoEditResult can close it once the mobile resolves
                            // to an inviter, and a failed lookup leaves it open.
                            editDiag2 = dialog;
                            String inputEditText= result.toString();
                            HashMap<String, String> map = new HashMap<>();
                            map.put("mobile", inputEditText);
                            // The entered mobile goes out with source "modify" to look up the
                            // inviter.
                            map.put("source", "modify");
                            getP().getMemberCenterInfoEdit(map,true,false);
                        }

                        @Override
                        public void onCancelDialog(Dialog dialog, Object result) {
                            editDiag1 = dialog;
                            dialog.dismiss();
                        }
                    });
                }
                break;
        }
    }

    private void toCamera() {
        // When CAMERA is missing, an explanation dialog comes first, and the system request runs
        // only after the user taps 允许. A partial grant does nothing. A permanent denial opens the
        // app's permission settings page through XXPermissions.
        if (XXPermissions.isGrantedPermissions(context, "android.permission.CAMERA")) {
            openCamera();
        } else {
            DialogXpopUtils.insertDialog().dialogCenterComm(context, "“示例应用”想访问你的相机", "示例应用想访问您的“相机”，以便您在更换头像、扫码、拍摄照片或录制视频进行信息发布或上传客服凭证时正常使用扫码、上传、保存等服务",
                    "允许", "不允许", new OnDialogStringListener() {
                        @Override
                        public void onSure(String data) {
                            XXPermissions.with(EditPersonInfoActivity.this)
                                    // 申请单个权限
                                    .permission("android.permission.CAMERA")
                                    .request(new OnPermissionCallback() {

                                        @Override
                                        public void onGranted(List<String> permissions, boolean allGranted) {
                                            if (!allGranted) {
                                                return;
                                            }
                                            openCamera();
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                            if (doNotAskAgain) {
                                                XXPermissions.startPermissionActivity(EditPersonInfoActivity.this, permissions);
                                            }
                                        }
                                    });
                        }

                        @Override
                        public void onCancel() {

                        }
                    });

        }
    }

    private void startPhoto() {
        // Opens the gallery for exactly one image with compression and cropping.
        // isDirectReturnSingle returns the pick without a confirm step, and every result goes
        // through setCoImagePath.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(new ImageFileCompressEngine())
                .setSelectionMode(1)
                .setMaxSelectNum(1)
                .setCropEngine(new ImageFileCropEngineHeard())
                .isMaxSelectEnabledMask(true)
                .isWithSelectVideoImage(false)
                .isDirectReturnSingle(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        setCoImagePath(result);

                    }

                    @Override
                    public void onCancel() {
                    }
                });

    }

    private void openCamera() {
        // Takes a photo with the same compress and crop engines as the gallery path, and hands the
        // result to setCoImagePath as well.
        PictureSelector.create(this)
                .openCamera(SelectMimeType.ofImage())
                .setCompressEngine(new ImageFileCompressEngine())
                .setCropEngine(new ImageFileCropEngineHeard())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> data) {
                        setCoImagePath(data);

                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Uses only the first item. It prefers the compressed path, then the available path, then the
     * real path. An empty list, or an item with none of these paths, uploads nothing.
     */
    private void setCoImagePath(ArrayList<LocalMedia> data){
        if(Utils.isEmpty(data)){
            return;
        }
        String  mImgUrl = "";
        if (!TextUtils.isEmpty(data.get(0).getCompressPath())) {
            mImgUrl = data.get(0).getCompressPath();
        } else if (!TextUtils.isEmpty(data.get(0).getAvailablePath())) {
            mImgUrl = data.get(0).getAvailablePath();
        } else if (!TextUtils.isEmpty(data.get(0).getRealPath())) {
            mImgUrl = data.get(0).getRealPath();
        }
        if(!StringUtils.isEmpty(mImgUrl)){
            uploadImage(mImgUrl);
        }
    }

    private void toAlbum() {
        // Same flow as toCamera, but gated on MANAGE_EXTERNAL_STORAGE and ending in startPhoto.
        if (XXPermissions.isGrantedPermissions(context, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            startPhoto();
        } else {
            DialogXpopUtils.insertDialog().dialogCenterComm(context, "“示例应用”想访问你的照片图库", "示例应用想访问您的“照片图库”，以便您在更换头像、扫码、拍摄照片或录制视频进行信息发布或上传客服凭证时正常使用扫码、上传、保存等服务",
                    "允许", "不允许", new OnDialogStringListener() {
                        @Override
                        public void onSure(String data) {
                            XXPermissions.with(EditPersonInfoActivity.this)
                                    // 申请单个权限
                                    .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> permissions, boolean allGranted) {
                                            if (!allGranted) {
                                                return;
                                            }
                                            startPhoto();
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                            if (doNotAskAgain) {
                                                XXPermissions.startPermissionActivity(EditPersonInfoActivity.this, permissions);
                                            }
                                        }
                                    });
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        }
    }

    private void showGetPermissionsDialog(int mode) {
        GetPermissionsDialog dialog = new GetPermissionsDialog(this, mode);
        // The button opens the system permission page for this app and then closes the dialog.
        dialog.setOnClickListener((view) -> {
            SystemUtils.jumpPermissionPage(Utils.getContext());
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Holds the inviter edit dialog captured when its confirm button is pressed. It is read by
     * getMemberCenterInfoEditResult and by the confirm handler of showInviterInfoDialog.
     */
    Dialog editDiag2;
    Dialog editDiag1;

    private void updateVisite(String invId){
        // Submits the inviter's mobile to updateInvites with the same two flags used for the
        // lookup.
        getP().updateInvites(invId,true,false);
    }


    private void showInviterInfoDialog(InviteUserEntity userEntity) {
        // Shows the inviter that was found. The listener is attached after show(), and confirming
        // closes the stored edit dialog and submits that inviter's mobile, while cancel only
        // closes.
        InviterInfoDialog dialog = new InviterInfoDialog(this, userEntity,true);
        dialog.show();
        dialog.setOnDialogSelectListener(new OnDialogSelectListener() {
            @Override
            public void onConfirm() {
                editDiag2.dismiss();
                updateVisite(userEntity.getInvite_user_mobile());
            }
            @Override
            public void onCancel() {
            }
        });
    }



    /**
     * 选择头像Dialog
     */
    private void showChangeHeadPortraitDialog() {
        // true is passed, so requestPermission goes straight to the camera or album action sheet.
        boolean isPermission = true;
        requestPermission(isPermission);
    }

    /**
     * 请求权限
     *
     * @param isPermission 是否有权限
     */
    private void requestPermission(boolean isPermission) {
        if (isPermission) {
            // The sheet cannot be cancelled by back or an outside touch, so the user must pick
            // camera or album.
            new ActionSheetDialog(context)
                    .builder().setCancelable(false).setCanceledOnTouchOutside(false)
                    .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                            i -> toCamera())
                    .addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue,
                            i -> toAlbum())
                    .show();
        } else {
            showGetPermissionsDialog(2);
        }
    }

    /**
     * 选择性别
     */
    private void showSexSelectDialog() {
        // Each choice writes 男 or 女 into tvSex before calling updateUserInfo, which maps that text
        // to the gender sent.
        new ActionSheetDialog(this).builder().setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("男", ActionSheetDialog.SheetItemColor.Black,
                        i -> {
                            tvSex.setText("男");
                            updateUserInfo();
                        })
                .addSheetItem("女", ActionSheetDialog.SheetItemColor.Black,
                        i -> {
                            tvSex.setText("女");
                            updateUserInfo();
                        })
                .show();
    }

    /**
     * 生日
     */
    private void initTimePicker() {
        // The picker opens on today and allows dates from the start of 1900 up to today. Only the
        // year, month and day columns are enabled by the setType flags.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, Calendar.JANUARY, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH));
        //时间选择器
        pvTime = new TimePickerBuilder(EditPersonInfoActivity.this, (date, v) -> {//选中事件回调

            // The chosen date is formatted into tvChushengriqi first, so updateUserInfo sends it
            // as the birthday.
            tvChushengriqi.setText(getTimes(date));
            updateUserInfo();

        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "", "")
                .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(-12303292)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setDecorView(null)
                .build();
    }

    //生日格式化
    private String getTimes(Date date) {
        // Formats as four-digit year, two-digit month and two-digit day joined by hyphens. This is
        // the same text shown in tvChushengriqi and sent as the birthday.
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return mSimpleDateFormat.format(date);
    }

    /**
     * 上传头像
     */
    private void uploadImage(String imgPath) {
        // On a non-empty returned URL, the avatar shows the local file at imgPath at once instead
        // of loading the remote image. Errors are ignored, and the old avatar stays.
        getP().uploadImage(imgPath, new OnResponseListener<String>() {
            @Override
            public void onNext(String imgUrl) {
                if (!TextUtils.isEmpty(imgUrl)) {
                    ivTouxiang.setImageURI(Uri.fromFile(new File(imgPath)));
                }
            }
            @Override
            public void onError(ApiException exception) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not OK, or that arrive while ivTouxiang is unbound, are ignored. For an
        // OK result, data is dereferenced without a null check.
        if (resultCode != RESULT_OK || ivTouxiang == null) {
            return;
        }
        switch (requestCode) {
            case 17: {
                //从相册选择照片剪辑完成之后
                List<String> results = data.getStringArrayListExtra("result");
                if (results != null && !results.isEmpty()) {
                    uploadImage(results.get(0));
                }
                break;
            }
            case 18: {
                //拍照剪辑完成之后
                String result = data.getStringExtra("result");
                if (!StringUtils.isEmpty(result)) {
                    uploadImage(result);
                }
                break;
            }
        }
    }



    @Override
    protected void onDestroy() {
        // Fixes soft-input leaks and recycles resolverToBitmap if it was set, both before the base
        // class tears down.
        KeyboardUtils.fixSoftInputLeaks(this);
        if (resolverToBitmap != null) {
            resolverToBitmap.recycle();
        }
        super.onDestroy();
    }
}
