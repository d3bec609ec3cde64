/*
 * Shows the signed-in user's profile and edits its avatar, nickname, gender, birthday and inviter.
 * init asks the presenter for the profile, and getMineInfoResult passes it to updateUserInfoUi,
 * which fills the rows and decides which inviter widgets are visible. Nickname, gender and
 * birthday edits are first written into their TextViews, and updateUserInfo then reads all three
 * back and sends them together, so those TextViews act as the form state. Avatar changes leave for
 * the camera (request 18) or album (request 17) screens and come back through onActivityResult to
 * uploadImage. Inviter changes look up a mobile, confirm the match in a dialog, then update
 * invites and reload.
 */
package com.dorvoria.solbenix.activity.mine.set;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.solbenix.imgsel.ISNav;
import com.solbenix.imgsel.config.ISCameraConfig;
import com.solbenix.imgsel.config.ISListConfig;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.dialog.ActionSheetDialog;
import com.dorvoria.baselibs.entity.BasicUserEntity;
import com.dorvoria.baselibs.entity.RefreshActionEntity;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.BitmapUtils;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.KeyboardUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.baselibs.widget.CustomImageView;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.base.BaseActivity;
import com.dorvoria.solbenix.contract.mine.UpdatePerInfoContract;
import com.dorvoria.solbenix.dialog.InviterInfoDialog;
import com.dorvoria.solbenix.entity.InviteUserEntity;
import com.dorvoria.solbenix.entity.login_regist.TokenEntity;
import com.dorvoria.solbenix.entity.mine.MineResponse;
import com.dorvoria.solbenix.parser.OnDialogSelectListener;
import com.dorvoria.solbenix.presenter.mine.UpdatePerInfoPresenter;
import com.dorvoria.solbenix.utils.DialogUtils;
import com.dorvoria.solbenix.utils.StringUtils;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.core.ObservableTransformer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class EditPersonInfoActivity extends BaseActivity<UpdatePerInfoContract.View, UpdatePerInfoContract.Presenter> implements UpdatePerInfoContract.View {


    @BindView(R.id.headbarview)
    HeaderBarView headbarview;
    @BindView(R.id.iv_touxiang)
    CustomImageView ivTouxiang;
    @BindView(R.id.tv_nichen)
    TextView tvNichen;
    @BindView(R.id.rl_nichen)
    RelativeLayout rlNichen;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.rl_sex)
    RelativeLayout rlSex;
    @BindView(R.id.tv_chushengriqi)
    TextView tvChushengriqi;
    @BindView(R.id.rl_chushengriqi)
    RelativeLayout rlChushengriqi;

    @BindView(R.id.ll_edit_all)
    LinearLayout llEditAll;

    @BindView(R.id.tv_yaoqingren_name)
    TextView tvYaoqingrenName;
    @BindView(R.id.tv_yaoqingren_phone)
    TextView tvYaoqingrenPhone;
    @BindView(R.id.tv_qutianxie)
    TextView tvQutianxie;
    @BindView(R.id.iv_you6)
    ImageView ivYou6;
    @BindView(R.id.rl_yaoqingren)
    RelativeLayout rlYaoqingren;
    @BindView(R.id.ll_yaoqingren)
    LinearLayout llYaoqingren;
    @BindView(R.id.tv_noyaoqingren)
    TextView tvNoyaoqingren;
    /**
     * editDiag2 holds the inviter edit dialog from its latest confirm click, so the lookup result
     * and the confirmation dialog can close it later; editDiag1 is set only when that dialog is
     * cancelled.
     */
    Dialog editDiag1,editDiag2;
    /**
     * Base64 text of the most recent avatar image handed to the presenter for upload.
     */
    String  imgBase64Str;
    /**
     * Latest profile from the presenter; null until the first result arrives, which is why click
     * handlers check it before reading the user.
     */
    private UserProfileEntity userInfoData;
    /**
     * Compressed bitmap of the most recently chosen avatar, recycled in onDestroy.
     */
    private Bitmap resolverToBitmap;
    /**
     * Rebuilt by initTimePicker on every birthday row click.
     */
    private TimePickerView pvTime;


    @Override
    public int getLayoutId() {
        return R.layout.mine_set_editinfo;
    }


    @Override
    public UpdatePerInfoContract.Presenter createPresenter() {
        return new UpdatePerInfoPresenter(this);
    }

    @Override
    public UpdatePerInfoContract.View createView() {
        return this;
    }

    /**
     * This screen takes profile data through getMineInfoResult, so list responses that arrive here
     * are ignored.
     */
    @Override
    public void result(BaseResponse<List<MineResponse>> result) {

    }

    @Override
    public void init() {
        headbarview.setTitle("个人信息");
        headbarview.setOnViewClick(new HeaderBarView.onViewClick() {
            @Override
            public void leftClick(View view) {
                finish();
            }

            @Override
            public void rightClick(View view) {

            }

            @Override
            public void rightLeftClick(View view) {

            }
        });

        // Only requests the profile; the rows stay as laid out until getMineInfoResult delivers
        // data.
        getPresenter().getMineInfo(null, true, false);
    }


    /**
     * Requires a profile whose getUser_top() is non-null, since it is dereferenced straight away;
     * also stores the profile for the click handlers.
     */
    private void updateUserInfoUi(UserProfileEntity userInfoData) {
        this.userInfoData = userInfoData;
        BasicUserEntity user_top = userInfoData.getUser_top();
        ImageLoaderV4.getInstance().displayCircleImage(Utils.getContext(), user_top.getAvatar(), ivTouxiang, R.mipmap.ic_default_circle);
        tvNichen.setText(user_top.getNickname());
        tvPhone.setText(user_top.getMobile());
        // All four inviter widgets are hidden first so a reload never keeps visibility from an
        // earlier profile. Outcomes: inviter present and modifiable shows name, phone and arrow;
        // absent and modifiable shows arrow plus the fill-in prompt; absent and not modifiable
        // shows the not-filled text; present and not modifiable shows name and phone only.
        llYaoqingren.setVisibility(View.GONE);
        ivYou6.setVisibility(View.GONE);
        tvQutianxie.setVisibility(View.GONE);
        tvNoyaoqingren.setVisibility(View.GONE);
        if (!StringUtils.isEmpty(user_top.getInvite_user_mobile())) {
            llYaoqingren.setVisibility(View.VISIBLE);
            tvYaoqingrenName.setText(user_top.getInvite_user_nickname());
            tvYaoqingrenPhone.setText(user_top.getInvite_user_mobile());
        }
        //个人中心可修改邀请人时，显示修改按钮
        if (user_top.isModify_the_inviter()){
            ivYou6.setVisibility(View.VISIBLE);
            if (StringUtils.isEmpty(user_top.getInvite_user_mobile())){
                tvQutianxie.setVisibility(View.VISIBLE);
            }
        }else {
            if (StringUtils.isEmpty(user_top.getInvite_user_mobile())){
                tvNoyaoqingren.setVisibility(View.VISIBLE);//暂未填写
            }
        }

        if (!StringUtils.isEmpty(user_top.getGender())) {
            // Any gender other than "male", compared case-insensitively, is shown with the female
            // label; an empty gender leaves tvSex as it was.
            String sex = "male".equalsIgnoreCase(user_top.getGender()) ? "男" : "女";
            tvSex.setText(sex);
        }
        // An empty birthday shows the placeholder 未选择, which updateUserInfo turns back into an
        // empty string.
        if (StringUtils.isEmpty(user_top.getBirthday())) {
            tvChushengriqi.setText("未选择");
        } else {
            tvChushengriqi.setText(user_top.getBirthday());
        }

    }


    /**
     * 更新个人信息
     */
    private void updateUserInfo() {
        // Values come from the TextViews, so callers must set the new text before calling.
        // Example: sex 男, birthday 未选择, nickname "A" gives {nickname: "A", gender: "male",
        // birthday: ""}.
        String sex = tvSex.getText().toString();
        String birthday = tvChushengriqi.getText().toString();
        String nickname = tvNichen.getText().toString();
        String gender = "";
        if (!StringUtils.isEmpty(sex)) {
            // Only the exact 女 label yields "female"; any other non-empty text yields "male", and
            // empty text leaves gender as "".
            gender = "女".equalsIgnoreCase(sex) ? "female" : "male";
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("nickname", nickname);
        map.put("gender", gender);
        if ("未选择".equals(birthday)) {
            map.put("birthday", "");
        } else {
            map.put("birthday", birthday);
        }

        getPresenter().updatePerInfo(map, true, false);
    }


    //-------------------------------------------------------------PresenterResult
    @Override
    public void getMineInfoResult(UserProfileEntity userInfoData) {
        // Stored even when null, so a failed load clears the profile and the inviter row click
        // then returns early.
        this.userInfoData = userInfoData;
        if (userInfoData != null) {
            updateUserInfoUi(userInfoData);
        }
    }

    @Override
    public void updatePerInfoResult(UserProfileEntity data) {
        this.userInfoData = data;
        // Caches the returned profile and posts a user refresh event, then reloads from the server
        // so the rows show the saved values rather than only the locally typed text.
        CacheHelper.getInstance().setUser(data);
        RxBus.getDefault().post(new RefreshActionEntity(Constant.REFRESH_ACTION_USER));
        getPresenter().getMineInfo(null, true, false);
    }

    @Override
    public void getMemberCenterInfoEditResult(InviteUserEntity entity) {
        // The lookup counts as found only when a non-empty inviter mobile comes back. Otherwise a
        // toast asks for new input and the edit dialog stays open for another try.
        if (entity != null && !StringUtils.isEmpty(entity.getInvite_user_mobile())) {
            KeyboardUtils.hideKeyboard(this);
            // The edit dialog is closed before the confirmation dialog opens, and the keyboard is
            // hidden first so it does not stay over the new dialog.
            if (editDiag2 != null && editDiag2.isShowing()) {
                editDiag2.dismiss();
            }
            showInviterInfoDialog(entity);
        } else {
            ToastUtils.showShortToast("邀请人不存在,请重新输入");
        }
    }


    @Override
    public void uploadAvatarResult(String url) {
        // The avatar preview was already set from the local file in uploadImage; here only the
        // cached avatar URL is refreshed and other screens are told to reload the user.
        ToastUtils.showShortToast("修改成功");
        getPresenter().refreshCache(url);
        RxBus.getDefault().post(new RefreshActionEntity(Constant.REFRESH_ACTION_USER));
    }

    @Override
    public void setMsg(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void updateInvitesResult(TokenEntity entity) {
        // Stores the host carried in the response as the API host, then reloads the profile to
        // show the new inviter.
        CacheHelper.getInstance().setApiHost(entity.getHost());
        getPresenter().getMineInfo(null, false, false);
    }


    //-------------------------------------------------------------rxLifecycle
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Requests bound with this transformer end when the activity stops, so their results are
        // not delivered after onStop.
        return this.bindUntilEvent(ActivityEvent.STOP);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @OnClick({R.id.rl_touxiang, R.id.rl_nichen, R.id.rl_sex, R.id.rl_chushengriqi,
            R.id.rl_yaoqingren,R.id.rl_phone})
    public void onViewClicked(View view) {
        // All six rows bound in the binding class arrive here and are told apart by view id; the
        // phone row takes the click but does nothing.
        switch (view.getId()) {
            case R.id.rl_touxiang:
                showChangeHeadPortraitDialog();

                break;
            case R.id.rl_nichen:
                // The dialog is prefilled with the profile nickname, or empty before the profile
                // has loaded. Confirming writes the text into tvNichen and then sends the whole
                // form.
                DialogUtils.editZchangDialog(this, false, "修改昵称", userInfoData != null ? userInfoData.getUser_top().getNickname() : "", new DialogUtils.OnClickDialog() {
                    @Override
                    public void onButtonClicked(Dialog s, Object object) {
                        tvNichen.setText(object.toString());
                        updateUserInfo();
                        s.dismiss();
                    }

                    @Override
                    public void onCancelDialog(Dialog s, Object object) {
                        s.dismiss();
                    }
                });
                break;
            case R.id.rl_phone:
                break;
            case R.id.rl_sex:
                // The sex sheet opens only when FastClickHelper.isFastClick() returns true.
                if (FastClickHelper.isFastClick()) {
                    showSexSelectDialog();
                }
                break;

            case R.id.rl_chushengriqi:
                // Built again on each click so the allowed range ends at the current date.
                initTimePicker();
                pvTime.show();
                break;
            case R.id.rl_yaoqingren:
                if (userInfoData == null || userInfoData.getUser_top() == null) {
                    return;
                }
                //个人中心可修改邀请人时，进行操作
                if (userInfoData.getUser_top().isModify_the_inviter()){
                    DialogUtils.editDialog(this, false, "修改邀请人", new DialogUtils.OnClickDialog() {
                        @Override
                        public void onButtonClicked(Dialog editDiag, Object object) {
                            // The dialog stays open while the lookup runs; it is kept so
                            // getMemberCenterInfoEditResult can close it once a match is found.
                            editDiag2 = editDiag;
                            String s1 = object.toString();
                            HashMap<String, String> map = new HashMap<>();
                            map.put("mobile", s1);
                            map.put("source", "modify");
                            getPresenter().getMemberCenterInfoEdit(map, true, false);
                        }

                        @Override
                        public void onCancelDialog(Dialog editDiag, Object object) {
                            editDiag1 = editDiag;
                            editDiag1.dismiss();
                        }
                    });
                }


                break;
        }
    }

    /**
     * Crops to a 1:1 square of 200 by 200; the path comes back under request code 18 as the string
     * extra "result".
     */
    private void toCamera() {

        ISCameraConfig config = new ISCameraConfig.Builder()
                .needCrop(true) // 裁剪功能
                .cropSize(1, 1, 200, 200)
                .build();

        ISNav.getInstance().toCameraActivity(this, config, 18);
    }


    private void toAlbum() {
        // Allows one image, cropped like the camera path; the result comes back under request code
        // 17 as a string list extra "result".
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(false) // 是否多选
                .btnText("确认") // 确定按钮的字体
                .btnTextColor(Color.WHITE)// 确定按钮文字颜色
                .backResId(R.mipmap.icon_back2) // 返回图标ResId
                .title("相册") // 标题
                .titleColor(Color.BLACK) // 标题文字颜色
                .titleBgColor(Color.WHITE) // 标题栏背景色
                .allImagesText("所有图片") // 全部图片
                .needCrop(true) // 是否裁剪
                .cropSize(1, 1, 200, 200) // 裁剪宽高比
                .needCamera(false) // 第一个是否需要相机
                .maxNum(1)// 最大数

                .build();
        ISNav.getInstance().toListActivity(this, config, 17);
    }

    //修改邀请人
    private void updateVisite(String mobile) {
        getPresenter().updateInvites(mobile, true, false);
    }

    /**
     * 初始化邀请人信息弹框
     */
    private void showInviterInfoDialog(final InviteUserEntity userEntity) {
        // Confirming submits the mobile from the lookup result rather than the typed text, and
        // closes the edit dialog kept in editDiag2 by the earlier confirm click.
        InviterInfoDialog inviterInfoDialog = new InviterInfoDialog(EditPersonInfoActivity.this, userEntity, true);
        inviterInfoDialog.show();
        inviterInfoDialog.setOnDialogSelectListener(new OnDialogSelectListener() {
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
     * 修改头像弹框
     */
    private void showChangeHeadPortraitDialog() {
        // The sheet ignores the back key and outside touches, so it closes only through one of its
        // items, each opening the camera or the album.
        new ActionSheetDialog(this)
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                        item -> toCamera())
                .addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue,
                        item -> toAlbum())
                .show();

    }

    /**
     * 修改性别弹框
     */
    private void showSexSelectDialog() {
        // Each item writes its label into tvSex and then sends the whole form.
        new ActionSheetDialog(this)
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("男", ActionSheetDialog.SheetItemColor.Black,
                        item -> {
                            tvSex.setText("男");
                            updateUserInfo();
                        })
                .addSheetItem("女", ActionSheetDialog.SheetItemColor.Black,
                        item -> {
                            tvSex.setText("女");
                            updateUserInfo();
                        })
                .show();

    }


    /**
     * 时间转盘
     */
    private void initTimePicker() {
        // The allowed range runs from 1900-01-01 to today, and the wheel starts at today rather
        // than at the saved birthday.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, Calendar.JANUARY, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DATE));

        // The chosen date is formatted as yyyy-MM-dd, for example 1990-05-03, written into the
        // birthday row, and then the whole form is sent.
        pvTime = new TimePickerBuilder(this, (date, v) -> {//选中事件回调
            tvChushengriqi.setText(getTimes(date));
            updateUserInfo();
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "", "")
                .isCenterLabel(true)
                .setDividerColor(Color.DKGRAY)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setDecorView(null)
                .build();
    }

    @SuppressLint("SimpleDateFormat")
    private String getTimes(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(date);
    }


    private void uploadImage(String path) {
        try {
            // Shows the local file at once, compresses the image with factor 0.8, encodes it to
            // Base64 and requests the upload. Any exception or out-of-memory error restores the
            // saved avatar when a profile is loaded and shows a failure toast.
            File file = new File(path);
            ivTouxiang.setImageURI(Uri.fromFile(file));
            //压缩图片
            resolverToBitmap = BitmapUtils.byUrlGetBitmap(path, 0.8f);
            //转base64
            imgBase64Str = BitmapUtils.bitmap2StrByBase64(resolverToBitmap);
            getPresenter().requestUploadAvatar(imgBase64Str, true, false);
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
            if (userInfoData != null && userInfoData.getUser_top() != null) {
                ImageLoaderV4.getInstance().displayCircleImage(Utils.getContext(), userInfoData.getUser_top().getAvatar(), ivTouxiang, R.mipmap.ic_default_circle);
            }
            ToastUtils.showShortToast("头像上传失败");
        }

    }


    /**
     * 拍照或选中图片返回结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, or results arriving after the views are unbound, are skipped.
        if (resultCode == RESULT_OK && ivTouxiang != null) {
            switch (requestCode) {
                case 18:
                    String cameraResult = data.getStringExtra("result");
                    if (!StringUtils.isEmpty(cameraResult)) {
                        // Runs uploadImage as a message posted on the view's thread rather than
                        // inside this callback.
                        ivTouxiang.post(() -> uploadImage(cameraResult));
                    }
                    break;
                case 17:
                    List<String> albumResult = data.getStringArrayListExtra("result");
                    if (albumResult != null && !albumResult.isEmpty()) {
                        // Only the first path is used, matching maxNum(1) in toAlbum.
                        ivTouxiang.post(() -> uploadImage(albumResult.get(0)));
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The last compressed avatar is recycled before super.onDestroy.
        if (resolverToBitmap != null) {
            resolverToBitmap.recycle();
        }
        KeyboardUtils.fixSoftInputLeaks(this);
        super.onDestroy();
    }

}
