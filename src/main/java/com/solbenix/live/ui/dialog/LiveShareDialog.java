/*
 * Shows a bottom sheet with a share card for a live room, filled from the room entity and a code
 * image URL, and lets the user save the card or share it as a picture. Views are bound in initView
 * and unbound on dismiss; onStart binds again and refills the card when the same dialog is shown
 * after a dismiss. A layout listener records the card's measured size, which is used to render the
 * card into a Bitmap when the user taps. Storage permission is then requested, and only if it is
 * granted is the image saved, after which it is shared or confirmed with a toast.
 */
package com.solbenix.live.ui.dialog;

import android.Manifest;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solbenix.live.R;
import com.solbenix.live.R2;
import com.solbenix.live.entity.LiveRoomEntity;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.share.ShareManager;
import com.dorvoria.baselibs.utils.BitmapUtils;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.CustomTextView;
import com.tbruyelle.rxpermissions3.RxPermissions;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/**
 * 直播分享dialog
 */

public class LiveShareDialog extends AlertDialog {

    @BindView(R2.id.cl_shareView)
    ConstraintLayout clShareView;
    @BindView(R2.id.iv_live_cover)
    ImageView ivLiveCover;
    @BindView(R2.id.tv_live_title)
    TextView tvLiveTitle;
    @BindView(R2.id.ctv_live_state)
    CustomTextView ctvLiveState;
    @BindView(R2.id.iv_user_portrait)
    ImageView ivUserPortrait;
    @BindView(R2.id.tv_nickname)
    TextView tvNickname;
    @BindView(R2.id.iv_sun_code)
    ImageView ivSunCode;

    private Unbinder unbinder;
    /**
     * 分享页宽高
     */
    private int shareViewW, shareViewH;
    /**
     * Kept as a FragmentActivity for RxPermissions, while the dialog itself gets a ContextWrapper
     * around it.
     */
    private FragmentActivity mActivity;
    private LiveRoomEntity roomEntity;
    private String sunCode;

    public LiveShareDialog(FragmentActivity mActivity, LiveRoomEntity roomEntity, String sunCode) {
        super(new ContextWrapper(mActivity), R.style.ActionSheetDialogStyle);
        this.mActivity = mActivity;
        this.roomEntity = roomEntity;
        this.sunCode = sunCode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_share);
        setDialogStyle();
        initView();
        addListener();
    }

    private void setDialogStyle() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        //如果想让dialog更宽 调这个width的值
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        //让dialog显示在底部
        window.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
    }

    private void initView() {
        // Binding lives here, so each rerun from onStart rebinds the views before they are filled.
        unbinder = ButterKnife.bind(this);
        // Paired with destroyHandler in the dismiss listener.
        ShareManager.getInstance().initHandler();
        ImageLoaderV4.getInstance().displayImage(Utils.getContext(), roomEntity.getCover(), ivLiveCover, R.mipmap.icon_default);
        tvLiveTitle.setText(roomEntity.getSubject());
        // getState() must not be null, because a String switch on null throws
        // NullPointerException. Any state other than the two below leaves the label as the layout
        // sets it.
        switch (roomEntity.getState()) {
            case "approved":
                //即将开播
                ctvLiveState.setText("即将开播");
                ctvLiveState.setGradient(new int[]{getColor(R.color.color_7ED899), getColor(R.color.color_63BD7C)});
                break;
            case "begun":
                //直播中
                ctvLiveState.setText("直播中");
                ctvLiveState.setGradient(new int[]{getColor(R.color.color_FF5554), getColor(R.color.red)});
                break;
        }
        ImageLoaderV4.getInstance().displayCircleImage(Utils.getContext(), roomEntity.getUser_avatar(), ivUserPortrait, R.mipmap.icon_default_circle);
        tvNickname.setText(roomEntity.getUser_nick_name());
        ImageLoaderV4.getInstance().displayImage(Utils.getContext(), sunCode, ivSunCode);
    }

    private void addListener() {
        // The listener stays registered and fires on every layout pass, so the recorded size
        // follows any later relayout of the card.
        clShareView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            shareViewW = clShareView.getMeasuredWidth();
            shareViewH = clShareView.getMeasuredHeight();
        });
        setOnDismissListener((dialog) -> {
            // Undoes initHandler and drops the view bindings. Nulling unbinder is what makes
            // onStart rebind on the next show.
            ShareManager.getInstance().destroyHandler();
            if (unbinder != null) unbinder.unbind();
            unbinder = null;
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // unbinder is null only after a dismiss, so the first show, which onCreate has already set
        // up, skips this.
        if (unbinder == null) initView();
    }

    @OnClick({R2.id.tv_cancel, R2.id.iv_wechat, R2.id.iv_save})
    public void OnClick(View view) {
        if (!FastClickHelper.isFastClick()) return;
        if (view.getId() == R.id.tv_cancel) {
            this.dismiss();
        } else {
            // The share and save icons both go through the permission request and differ only
            // after the image is saved.
            requestPermission(view);
        }
    }

    /**
     * 请求存储权限
     */
    private void requestPermission(View view) {
        // The card is rendered before permission is asked, using the size last recorded by the
        // layout listener. A null bitmap ends the tap with no feedback.
        Bitmap bitmap = BitmapUtils.saveImageToBitmap(clShareView, shareViewW, shareViewH);
        if (bitmap == null) return;
        new RxPermissions(mActivity)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe((granted) -> {
                    if (granted) {
                        saveImageToLocal(view, bitmap);
                    }
                });
    }

    /**
     * 将背景及二维码保存到本地
     */
    private void saveImageToLocal(View view, final Bitmap bitmap) {
        if (clShareView == null) return;
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            // The result of saveImage is emitted once and the stream then completes, so the
            // subscriber runs at most once per tap.
            emitter.onNext(BitmapUtils.saveImage(Utils.getContext(), bitmap));
            emitter.onComplete();
        }).compose(SchedulerHelper.getScheduler()).subscribe(data -> {
            if (view.getId() == R.id.iv_wechat) {
                //分享到微信
                ShareManager.getInstance().WXsharePic("share_picture", false, bitmap, data);
                this.dismiss();
            } else if (view.getId() == R.id.iv_save) {
                //保存图片
                ToastUtils.showShortToast("图片保存成功");
                this.dismiss();
            }
        }, throwable -> throwable.printStackTrace());
    }

    private int getColor(int colorId) {
        return ContextCompat.getColor(Utils.getContext(), colorId);
    }
}
