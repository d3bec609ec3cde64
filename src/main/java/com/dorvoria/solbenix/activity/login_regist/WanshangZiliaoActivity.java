/*
 * Collects a new user's name, gender, birthday and optional avatar, sends them through
 * UpdatePerInfoPresenter, then moves on to MainActivity. The complete button checks the fields and
 * calls updatePerInfo. updatePerInfoResult then uploads the avatar if one was picked. Both that
 * path and uploadAvatarResult end in getMineInfo, whose result stores the profile and calls
 * goHome. The skip button goes straight to getMineInfo. Avatar images come back through
 * onActivityResult with request code 18 from the camera and 17 from the album. Each is kept as a
 * Bitmap plus its Base64 text in fields that finish and onDestroy release.
 */
package com.dorvoria.solbenix.activity.login_regist;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.solbenix.imgsel.ISNav;
import com.solbenix.imgsel.config.ISCameraConfig;
import com.solbenix.imgsel.config.ISListConfig;
import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.dialog.ActionSheetDialog;
import com.dorvoria.baselibs.entity.RefreshActionEntity;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.KeyboardUtils;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.MainActivity;
import com.dorvoria.solbenix.core.AccountMgr;
import com.dorvoria.solbenix.entity.InviteUserEntity;
import com.dorvoria.solbenix.entity.login_regist.TokenEntity;
import com.dorvoria.solbenix.entity.mine.MineResponse;
import com.dorvoria.solbenix.presenter.account.UpdatePerInfoPresenter;
import com.dorvoria.solbenix.utils.BitmapUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 完善资料
 */
public class WanshangZiliaoActivity extends XActivity<UpdatePerInfoPresenter> {

    @BindView(R.id.title_bar)
    HeaderBarView titleBar;
    @BindView(R.id.iv_head)
    ImageView ivHead;//头像
    @BindView(R.id.ev_name)
    EditText evName;//姓名
    @BindView(R.id.radio)
    RadioGroup radio;
    @BindView(R.id.radio_man)
    RadioButton radioMan;//性别
    @BindView(R.id.radio_woman)
    RadioButton radioWoman;
    @BindView(R.id.tv_shengri)
    TextView tvShengri;//生日选择
    @BindView(R.id.ll_all)
    LinearLayout llAll;//根布局

    private TimePickerView pvTime;//时间选择器

    /**
     * Empty until an image is picked; updatePerInfoResult checks it to decide whether an avatar
     * upload follows the profile update.
     */
    private String imgBase64Str;//头像Base64字符串

    /**
     * Decoded avatar image; recycled and cleared by finish or onDestroy, whichever finds it set
     * first.
     */
    private Bitmap resolverToBitmap;

    @Override
    public int getLayoutId() {
        return R.layout.wanshan_ziliao;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        titleBar.setLeftIvGone();
        titleBar.setRightText("跳过");
        titleBar.setOnViewClick(new HeaderBarView.onViewClick() {
            @Override
            public void rightLeftClick(View view) {

            }

            @Override
            public void rightClick(View view) {
                // Skip changes nothing on the server and only fetches the profile, so
                // getMineInfoResult still runs and takes the user home.
                getP().getMineInfo(null,true,false);
            }

            @Override
            public void leftClick(View view) {

            }
        });

        Drawable manDraw=getResources().getDrawable(R.drawable.wanshan_man);
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set first;
        // without them the icons would not show at a usable size.
        manDraw.setBounds(0, 0, 80, 80);
        radioMan.setCompoundDrawables(manDraw,null,null,null);
        Drawable womanDraw=getResources().getDrawable(R.drawable.wanshan_woman);
        womanDraw.setBounds(0, 0, 80, 80);
        radioWoman.setCompoundDrawables(womanDraw,null,null,null);
        // Female is the default, so the completed form sends "female" unless the man button has
        // been checked.
        radioWoman.setChecked(true);

        radioMan.setTextColor(getResources().getColor(R.color.color_selected));
        radioWoman.setTextColor(getResources().getColor(R.color.color_selected));
    }

    @Override
    public UpdatePerInfoPresenter newP() {
        return new UpdatePerInfoPresenter();
    }

    public void getMineInfoResult(UserProfileEntity data) {
        // Each way off this screen (skip, update without avatar, update with avatar) ends here, so
        // the fetched profile is always stored before goHome runs.
        AccountMgr.getInstance().setUserInfo(data);
        goHome(data);
    }

    /**
     * Does nothing and does not call super, so the back key cannot leave this screen; the user
     * must complete or skip.
     */
    @Override
    public void onBackPressed() {

    }

    public void updateInvitesResult(TokenEntity data) {}

    //更新我的资料接口(头像、资料)
    public void updatePerInfoResult(UserProfileEntity data) {
        // Chains the avatar upload after the profile update; with no picked image it fetches the
        // profile at once.
        if (StringUtils.isEmpty(imgBase64Str)){
            getP().getMineInfo(null,true,false);
        }else {
            uploadAvatar();
        }
    }

    //更新头像
    public void uploadAvatarResult(String data) {
        // Runs only after an avatar upload, and finishes the chain the same way as the no-avatar
        // path.
        getP().getMineInfo(null,true,false);
    }

    @Override
    public void finish() {
        super.finish();
        // Clearing the field after recycling lets onDestroy run the same check later without
        // recycling twice.
        if (resolverToBitmap != null) {
            resolverToBitmap.recycle();
            resolverToBitmap = null;
        }
    }

    //跳转首页
    private void goHome(UserProfileEntity profileEntity) {
        // Subscribed with no scheduler, this runs on the calling thread, so the cache update, the
        // event post and the navigation happen in that order; the emitted 100 is not read.
        Observable<Integer> observable = Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            AccountMgr.getInstance().updateCacheUserArray(profileEntity);
            emitter.onNext(100);
            emitter.onComplete();
        });

        observable.subscribe(data -> {
            // Tells RxBus listeners to refresh for login before MainActivity opens on its home
            // tab; finish then closes this screen.
            RxBus.get().post(new RefreshActionEntity(Constant.REFRESH_ACTION_LOGIN));
            Intent intent = new Intent(Utils.getContext(),MainActivity.class);
            intent.putExtra("position",Constant.TAB_HOME);
            startActivity(intent);
            finish();
        });
    }

    /**
     * Empty callbacks; nothing on this screen reacts to these results.
     */
    public void getMemberCenterInfoEditResult(InviteUserEntity data) {}
    public void setMsg(String msg) {}
    public void result(BaseResponse<List<MineResponse>> data) {}

    @OnClick({R.id.iv_head, R.id.tv_shengri, R.id.tv_wancheng})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head://头像
                showChangeHeadPortraitDialog();
                break;
            case R.id.tv_shengri://生日
                //隐藏键盘
                KeyboardUtils.hideKeyboard(this);
                // The picker is rebuilt on every tap, so each time it opens on the current date
                // with today as the upper limit.
                initTimePicker();
                pvTime.show();
                break;
            case R.id.tv_wancheng://完成
                // The birthday stays empty until a date is picked, and then holds the yyyy-MM-dd
                // text from getTimes. The name is trimmed, so a name of only spaces fails the
                // check below.
                String shengri=tvShengri.getText().toString();
                String name=evName.getText().toString().trim();
                if (StringUtils.isEmpty(name)) {
                    ToastUtils.showShortToast("请填写姓名");
                    return;
                }
                if (StringUtils.isEmpty(shengri)) {
                    ToastUtils.showShortToast("请选择生日");
                    return;
                }
                // The name is checked before the birthday, so only the first missing field is
                // reported.
                updateUserInfo(name,radioMan.isChecked() ? "male" : "female", shengri);
                break;
        }
    }

    //更新头像
    private void updateAvatar(String path) {
        // If the path cannot be decoded, the method returns without touching imgBase64Str, so any
        // earlier avatar choice stays in place.
        resolverToBitmap = BitmapUtils.resolverToBitmap(this, path);
        if (resolverToBitmap == null) {
            return;
        }
        // Removes CRLF pairs so the Base64 text is sent as a single line.
        imgBase64Str = BitmapUtils.Bitmap2StrByBase64(resolverToBitmap).replaceAll("\r\n", "");
        ImageLoaderV4.getInstance().displayCircleImage(Utils.getContext(), path, ivHead, R.mipmap.icon_default_circle);
    }

    private void uploadAvatar() {
        getP().requestUploadAvatar(imgBase64Str,false,false);
    }

    private void updateUserInfo(String name,String gender, String birthday) {
        HashMap<String,Object> objectHashMap=new HashMap<>();
        // Keys "nickname", "gender" and "birthday" are what updatePerInfo receives; gender is
        // "male" or "female".
        objectHashMap.put("nickname",name);
        objectHashMap.put("gender",gender);
        objectHashMap.put("birthday",birthday);
        getP().updatePerInfo(objectHashMap);
    }

    /*
     * 回调结果处理
     * @param requestCode
     * @param resultCode
     * @param data
     * */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick is ignored, and so is a result that arrives when ivHead is null.
        if (resultCode != RESULT_OK || ivHead == null) {
            return;
        }

        switch (requestCode) {
            // 18 is the code toCamera passes; the camera returns a single path under "result".
            case 18: {
                final String path = data.getStringExtra("result");
                if (!StringUtils.isEmpty(path)) {
                    // Posting to ivHead defers the decode until the view's message queue runs it,
                    // after this callback has returned.
                    ivHead.post(() -> updateAvatar(path));
                }
                break;
            }
            // 17 is the code toAlbum passes; the album returns a list under "result", and only its
            // first path is used, matching maxNum(1).
            case 17: {
                final List<String> pathList = data.getStringArrayListExtra("result");
                if (pathList != null && !pathList.isEmpty()) {
                    ivHead.post(() -> updateAvatar(pathList.get(0)));
                }
                break;
            }
            default:
                break;
        }
    }

    //初始化时间选择器
    private void initTimePicker() {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Earliest date that can be picked is 1 January 1900.
        startDate.set(1900, Calendar.JANUARY, 1);
        Calendar endDate = Calendar.getInstance();
        // Resets today's year, month and day on a fresh Calendar, so the range ends today and no
        // future birthday can be picked.
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH));
        //时间选择器
        pvTime = new TimePickerBuilder(this, (date, v) -> {//选中事件回调
            // Writes the picked date to tvShengri, which is where the complete button reads the
            // birthday.
            tvShengri.setText(getTimes(date));
        }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setLabel("年", "月", "日", "时", "", "")
                .isCenterLabel(true)
                .setDividerColor(Color.DKGRAY)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setDecorView(null)
                .build();



    }

    /*
     * 更换头像
     * */
    private void showChangeHeadPortraitDialog() {
        new ActionSheetDialog(this).builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, (i) -> {
                    toCamera();
                })
                .addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue, (i) -> {
                    toAlbum();
                })
                .show();
    }

    /*
     * 日期格式化
     * */
    private String getTimes(Date date) {
        // Zero-padded date, e.g. 5 March 1990 becomes "1990-03-05".
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");//yyyy-MM-dd
        return dateFormat.format(date);
    }

    /*
     * 拍照
     * */
    private void toCamera() {
        ISCameraConfig config = new ISCameraConfig.Builder()
                .needCrop(true)
                .cropSize(1, 1, 200, 200)
                .build();

        // Request code 18 must match the camera case in onActivityResult.
        ISNav.getInstance().toCameraActivity(this, config, 18);
    }

    /*
     * 相册
     * */
    private void toAlbum() {
        // Single selection with cropping and no camera tile; the crop settings match toCamera so
        // both sources give the same avatar shape.
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(false)
                .btnText("确认")
                .btnTextColor(Color.WHITE)
                .backResId(R.mipmap.icon_back)
                .title("相册")
                .titleColor(Color.BLACK)
                .titleBgColor(Color.WHITE)
                .allImagesText("所有图片")
                .needCrop(true)
                .cropSize(1, 1, 200, 200)
                .needCamera(false)
                .maxNum(1)
                .build();

        // Request code 17 must match the album case in onActivityResult.
        ISNav.getInstance().toListActivity(this, config, 17);
    }

    @Override
    protected void onDestroy() {
        if (resolverToBitmap != null) {
            resolverToBitmap.recycle();
            resolverToBitmap = null;
        }

        // Called before super.onDestroy while the activity's views still exist.
        KeyboardUtils.fixSoftInputLeaks(this);
        super.onDestroy();
    }
}
