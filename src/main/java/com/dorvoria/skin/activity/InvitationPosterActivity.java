/*
 * Shows an invitation poster with the cached user's avatar and nickname and a QR code of the share
 * URL from the "from" extra. The invite button opens XfInviteFriendsDialog, and this activity
 * receives the chosen option. Each option requests MANAGE_EXTERNAL_STORAGE first, then toShare
 * renders llShare into a bitmap and either passes it to ShareManager or saves it. The ShareManager
 * handler is set up in initData and torn down in onDestroy.
 */
package com.dorvoria.skin.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.entity.BasicUserEntity;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.share.ShareManager;
import com.dorvoria.baselibs.share.ShareRequest;
import com.dorvoria.baselibs.utils.BitmapUtils;
import com.dorvoria.baselibs.utils.DensityUtil;
import com.dorvoria.baselibs.utils.QRCodeUtils;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.CustomImageView;
import com.dorvoria.skin.R;
import com.dorvoria.skin.R2;
import com.dorvoria.skin.bean.InvitationPosterEntity;
import com.dorvoria.skin.dialog.XfInviteFriendsDialog;
import com.dorvoria.skin.prester.InvitationPosterPresenter;

import java.util.List;

//邀请好友-海报
public class InvitationPosterActivity extends XActivity<InvitationPosterPresenter> implements XfInviteFriendsDialog.OnShareListener {
    @BindView(R2.id.ll_share)
    RelativeLayout llShare;
    @BindView(R2.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R2.id.iv_poster)
    ImageView ivPoster;
    @BindView(R2.id.iv_qrCode)
    CustomImageView ivQrCode;
    @BindView(R2.id.tv_nickName)
    TextView tvNickName;
    /**
     * Both bitmaps belong to this activity and are recycled in onDestroy.
     */
    private Bitmap qrBitmap;
    private Bitmap shareBitmap;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invitation_poster;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Paired with destroyHandler in onDestroy.
        ShareManager.getInstance().initHandler();
        InvitationPosterEntity posterEntity = (InvitationPosterEntity) getIntent().getSerializableExtra("data");
        String shareUrl = getIntent().getStringExtra("from");
        initView(shareUrl, posterEntity);
    }

    private void initView(String shareUrl, InvitationPosterEntity posterEntity) {
        UserProfileEntity userInfo = CacheHelper.getInstance().getUser();
        if (posterEntity != null) {
            ImageLoaderV4.getInstance().displayImage(Utils.getContext(), posterEntity.getImage(), ivPoster, R.mipmap.icon_default);
        }
        if (userInfo != null) {
            BasicUserEntity user_top = userInfo.getUser_top();
            // Assumes getUser_top() is non-null whenever a cached user exists.
            ImageLoaderV4.getInstance().displayCircleImage(Utils.getContext(), user_top.getAvatar(), ivAvatar, R.mipmap.icon_default_circle);
            tvNickName.setText(user_top.getNickname());
        }
        // A null URL becomes "" so the QR encoder always gets a string.
        if (StringUtils.isEmpty(shareUrl)) shareUrl = "";
        // 90dp converted to pixels for a square code, e.g. 270x270 at density 3.
        int length = DensityUtil.dip2px(Utils.getContext(), 90.0F);
        try {
            // The logo bitmap is drawn into the code; if encoding throws, the QR view stays empty
            // and the error is only logged.
            qrBitmap = QRCodeUtils.createQRCode(shareUrl, length, length, BitmapFactory.decodeResource(getResources(), R.mipmap.logo));
            ivQrCode.setImageBitmap(qrBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public InvitationPosterPresenter newP() {
        return new InvitationPosterPresenter();
    }

    @OnClick(R2.id.ctv_invite)
    public void OnClick(View view) {
        showShareDialog();
    }

    @Override
    public void onWeChat() {
        // llShare is null once bindings are cleared, so no snapshot is attempted.
        if (llShare == null) return;
        // onWeChat, onMoments and onDownload share this permission flow and differ only in the
        // platform code passed to toShare (0, 1 or 2).
        XXPermissions.with(this).permission("android.permission.MANAGE_EXTERNAL_STORAGE").request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // A partial grant does nothing; sharing needs every requested permission.
                if (!all) {
                    return;
                }
                toShare(0);
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                // When the user has permanently denied the permission, the app's permission
                // settings page is opened instead.
                if (never) {
                    XXPermissions.startPermissionActivity(InvitationPosterActivity.this, permissions);
                }
            }
        });
    }

    @Override
    public void onMoments() {
        if (llShare == null) return;
        XXPermissions.with(this).permission("android.permission.MANAGE_EXTERNAL_STORAGE").request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (!all) {
                    return;
                }
                toShare(1);
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                if (never) {
                    XXPermissions.startPermissionActivity(InvitationPosterActivity.this, permissions);
                }
            }
        });
    }

    @Override
    public void onDownload() {
        if (llShare == null) return;
        XXPermissions.with(this).permission("android.permission.MANAGE_EXTERNAL_STORAGE").request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (!all) {
                    return;
                }
                toShare(2);
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                if (never) {
                    XXPermissions.startPermissionActivity(InvitationPosterActivity.this, permissions);
                }
            }
        });
    }

    @Override
    public void onCancel() {

    }

    private void toShare(int platform) {
        // Snapshot of the poster layout at its current measured size; this is what is shared or
        // saved.
        shareBitmap = BitmapUtils.getLayoutBitmap(llShare, llShare.getWidth(), llShare.getHeight());
        if (platform == 0) {
            // The boolean is the only difference between platform 0 (false) and platform 1 (true).
            ShareRequest shareRequest = getP().getShareRequest(this, shareBitmap, false);
            ShareManager.getInstance().share(shareRequest);
        } else if (platform == 1) {
            ShareRequest shareRequest = getP().getShareRequest(this, shareBitmap, true);
            ShareManager.getInstance().share(shareRequest);
        } else {
            // Any other platform code saves to storage; the toast appears only when saveImage
            // returns a non-empty result.
            if (!StringUtils.isEmpty(BitmapUtils.saveImage(Utils.getContext(), shareBitmap))) {
                ToastUtils.showShortToast("保存成功");
            }
        }
    }

    private void showShareDialog() {
        XfInviteFriendsDialog xfInviteFriendsDialog = new XfInviteFriendsDialog(this);
        xfInviteFriendsDialog.setCancelable(true);
        xfInviteFriendsDialog.setSelectControlListener(this);
        xfInviteFriendsDialog.show();
    }

    @Override
    protected void onDestroy() {
        // The bitmaps are recycled after super.onDestroy, once the views are torn down.
        super.onDestroy();
        ShareManager.getInstance().destroyHandler();
        if (qrBitmap != null) {
            qrBitmap.recycle();
        }
        if (shareBitmap != null) {
            shareBitmap.recycle();
        }
    }
}
