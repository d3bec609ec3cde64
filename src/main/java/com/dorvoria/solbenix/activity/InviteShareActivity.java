/*
 * Builds an invitation screen for a user profile taken from the "userInfo" extra or, failing that,
 * from the cached user. The avatar, the nickname and a QR code of the profile's invite URL fill
 * two layouts: the main page and a picture panel shown on demand. The text buttons share a web
 * link with the invite URL to a WeChat chat or the timeline straight away. The picture panel's
 * buttons first go through a permission request, then share or save a bitmap snapshot of
 * llSaveShare. The ShareManager handler is set up in initData and released in onDestroy.
 */
package com.dorvoria.solbenix.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.dialog.GetPermissionsDialog;
import com.dorvoria.baselibs.entity.BasicUserEntity;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.share.ShareManager;
import com.dorvoria.baselibs.share.ShareRequest;
import com.dorvoria.baselibs.share.ShareResultInfo;
import com.dorvoria.baselibs.utils.QRCodeUtils;
import com.dorvoria.baselibs.utils.SystemUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.utils.BitmapUtils;
import com.dorvoria.solbenix.utils.DimensUtils;
import com.dorvoria.solbenix.utils.FileUtils;

import java.util.List;

public class InviteShareActivity extends XActivity {
    @BindView(R.id.headbarview)
    HeaderBarView headbarview;
    @BindView(R.id.iv_tupian_head)
    ImageView ivTupianHead;
    @BindView(R.id.tv_tupian_name)
    TextView tvTupianName;
    @BindView(R.id.iv_tupian_erweima)
    ImageView ivTupianErweima;
    @BindView(R.id.layout_tuwen)
    ConstraintLayout layoutTuwen;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_erweima)
    ImageView ivErweima;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;
    @BindView(R.id.ll_save_share)
    LinearLayout llSaveShare;
    /**
     * Null when neither source has a user. The share methods then show a toast instead.
     */
    private UserProfileEntity profileEntity;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_share;
    }

    @Override
    public Object newP() {
        // No presenter; all the work happens in this activity.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        headbarview.setTitle("邀请好友");
        headbarview.setOnViewClick(new HeaderBarView.onViewClick() {
            @Override
            public void leftClick(View v) {
                finish();
            }

            @Override
            public void rightClick(View v) {

            }

            @Override
            public void rightLeftClick(View v) {

            }
        });

        profileEntity = (UserProfileEntity) getIntent().getSerializableExtra("userInfo");
        // Falls back to the cached user when the extra is absent.
        if (profileEntity == null) profileEntity = CacheHelper.getInstance().getUser();

        if (profileEntity != null) {
            // Assumes the profile has user_top, whose avatar and nickname feed both layouts.
            BasicUserEntity user_top = profileEntity.getUser_top();
            //设置头像
            ImageLoaderV4.getInstance().displayCircleImage(Utils.getContext(), user_top.getAvatar(), ivHead, R.mipmap.icon_default_circle);
            ImageLoaderV4.getInstance().displayCircleImage(Utils.getContext(), user_top.getAvatar(), ivTupianHead, R.mipmap.icon_default_circle);
            //设置昵称
            tvName.setText(user_top.getNickname());
            tvTupianName.setText(user_top.getNickname());

            // 160 dp in pixels, for example 480 px at density 3. The code is square.
            int size = DimensUtils.dp2px(this, 160);
            Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
            // Encodes the invite URL with the app logo passed in. The same bitmap feeds both QR
            // views, so it is built only once.
            Bitmap bitmap = QRCodeUtils.createQRCode(profileEntity.getInvite_url(), size, size, logo);
            ivErweima.setImageBitmap(bitmap);
            ivTupianErweima.setImageBitmap(bitmap);
        }

        //初始化分享平台信息
        ShareManager.getInstance().initHandler();
    }

    @OnClick({R.id.tv_share_picture, R.id.tv_share_wechat, R.id.tv_share_moments, R.id.tv_canel, R.id.ll_tupian_haoyou, R.id.ll_tupian_pengyouquan, R.id.ll_tupian_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_share_picture:
                // The picture panel is shown only here and hidden again by the cancel button.
                layoutTuwen.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_share_wechat:
                shareWenzi(false);
                break;
            case R.id.tv_share_moments:
                shareWenzi(true);
                break;
            case R.id.tv_canel:
                layoutTuwen.setVisibility(View.GONE);
                break;
            case R.id.ll_tupian_haoyou:
                // The picture buttons pass 0 (chat), 1 (timeline) or 2 (save), which toShare maps
                // to an action once permissions are granted.
                requestPermissions(0);
                break;
            case R.id.ll_tupian_pengyouquan:
                requestPermissions(1);
                break;
            case R.id.ll_tupian_save:
                requestPermissions(2);
                break;
            default:
                break;
        }
    }

    private void share(boolean isMoment) {
        if (profileEntity == null) {
            ToastUtils.showLongToast("分享内容为空");
            return;
        }
        // Picture share: the title and content are left empty, and the payload is a snapshot of
        // llSaveShare.
        ShareRequest.Builder builder = ShareRequest.newBuilder()
                .setTitle("")
                .setContent("")
                .setContext(this)
                .setPlatform("wechat");
        // true targets the WeChat timeline and false a chat session; shareWenzi uses the same
        // switch.
        if (isMoment) {
            builder.setWechatShareType(ShareRequest.WECHAT_SHARE_TYPE_TIMELINE);
        } else {
            builder.setWechatShareType(ShareRequest.WECHAT_SHARE_TYPE_SESSION);
        }
        builder.setShareType(ShareRequest.SHARE_TYPE_PIC)
                .setPicBitmap(getShareBitmap());

        builder.setCallback(info -> {
        }).build();
        // The request handed over comes from a second build() of the same builder, which already
        // carries the callback.
        ShareManager.getInstance().share(builder.build());
    }

    private final String[] PERMISSIONS_STORAGE = new String[]{
            Permission.READ_EXTERNAL_STORAGE,
            Permission.WRITE_EXTERNAL_STORAGE,
            Permission.CAMERA};

    private void requestPermissions(int shareType) {
        // Requests the camera and MANAGE_EXTERNAL_STORAGE permissions together, and the share code
        // runs only in onGranted.
        XXPermissions.with(this)
                // 申请摄像机权限
                .permission(Permission.CAMERA)
                // 申请存储权限
                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // A partial grant leaves all false, so nothing is shared or saved.
                        if (!all) {
                            return;
                        }
                        toShare(shareType);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // never is true when the user has blocked further prompts, so the app's
                        // permission settings page opens instead.
                        if (never) {
                            XXPermissions.startPermissionActivity(InviteShareActivity.this, permissions);
                        }
                    }
                });
    }

    private void toShare(int shareType) {
        // Any code other than 0, 1 or 2 does nothing.
        switch (shareType) {
            case 0:
                share(false);
                break;
            case 1:
                share(true);
                break;
            case 2:
                prepareDownloadPicture();
                break;
        }
    }

    private void showGetPermissionsDialog(final int permission) {
        // The permission code is handed to the dialog. Its button opens the system permission page
        // and then closes the dialog.
        GetPermissionsDialog dialog = new GetPermissionsDialog(this, permission);
        dialog.setOnClickListener(view -> {
            //去获取权限
            SystemUtils.jumpPermissionPage(Utils.getContext());
            dialog.dismiss();
        });
        dialog.show();
    }

    private void shareWenzi(boolean isMoment) {
        if (profileEntity == null) {
            ToastUtils.showLongToast("分享内容为空");
            return;
        }

        ShareRequest.Builder builder = ShareRequest.newBuilder()
                .setTitle(profileEntity.getUser_top().getNickname() + "邀请您，奢享平价美学，共缘容华肌贵")
                .setContent("魔介商城")
                .setContext(this)
                .setPlatform("wechat");
        if (isMoment) {
            builder.setWechatShareType(ShareRequest.WECHAT_SHARE_TYPE_TIMELINE);
        } else {
            builder.setWechatShareType(ShareRequest.WECHAT_SHARE_TYPE_SESSION);
        }
        builder.setShareType(ShareRequest.SHARE_TYPE_WEB)
                .setPicBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_share))
                .setWebPageUrl(profileEntity.getInvite_url());

        builder.setCallback(new ShareRequest.ShareCallback() {
            @Override
            public void onShareResult(ShareResultInfo shareResult) {

            }
        }).build();
        ShareManager.getInstance().share(builder.build());
    }

    /**
     * The snapshot is sized to llSaveShare's current width and height, so the panel must already
     * be laid out, because Bitmap.createBitmap throws for a zero width or height. At ARGB_8888 a
     * 900 x 1600 view needs 900 * 1600 * 4 = 5,760,000 bytes.
     */
    private Bitmap getShareBitmap() {
        //创建一个图像
        Bitmap bitmap = Bitmap.createBitmap(llSaveShare.getWidth(), llSaveShare.getHeight(), Bitmap.Config.ARGB_8888);
        //为图像绘制画布
        Canvas canvas = new Canvas();
        canvas.setBitmap(bitmap);
        //绘制布局
        llSaveShare.draw(canvas);
        return bitmap;
    }

    /**
     * =========================下载图片========================
     */
    private void prepareDownloadPicture() {
        // This separate WRITE_EXTERNAL_STORAGE check still runs after the earlier request. If the
        // permission is not granted, only the system prompt with request code 100 appears and
        // nothing is saved in this call.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        } else {
            downloadPicture();
        }
    }

    private void downloadPicture() {
        getSaveFile();
        // Renders a fresh snapshot of llSaveShare and hands it to BitmapUtils.saveBitmap.
        BitmapUtils.saveBitmap(this, getShareBitmap());
    }

    private String getSaveFile() {
        // The file name is the current time in milliseconds plus .jpg; for example, 123456 gives
        // <pictures path>/123456.jpg.
        String name = System.currentTimeMillis() + ".jpg";
        return FileUtils.getMajorPicturePath(this)
                + "/" + name;
    }

    @Override
    protected void onDestroy() {
        // Pairs with the initHandler call in initData.
        ShareManager.getInstance().destroyHandler();
        super.onDestroy();
    }
}
