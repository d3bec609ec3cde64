/*
 * A bottom PopupWindow with one clickable row per entry of mMethod, each followed by a divider.
 * Showing it dims the host window to half alpha; dismissing restores it and, unless a row was
 * chosen, reports a cancel to RxPhotos. Choosing row pos dismisses the popup, requests
 * mPermission[pos] on Android M and up, and then starts PhotoActivity with opera=pos, so row order
 * must match PhotoActivity's codes, 0 for camera and 1 for gallery. A denied permission or an
 * unusable camera opens FailDialog.openSetting instead.
 */
package com.utils.takephoto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorvoria.solbenix.R;
import com.tbruyelle.rxpermissions3.RxPermissions;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * 图像选择弹窗
 * dismiss -> removeViewImmediate ->将该视图从 WindowManager 中移除
 * dismiss -> callOnDismiss -> 默认是回调给外部，以便实现一些事件处理
 * 但是如果 cancelEvent 为 true, 则表示点击窗体外部的时候会触发取消事件回调
 * 但是由于窃取触摸事件的问题(buttonClick 和 PopupDismiss 都会触发cancel回调)
 * 为了规避这一问题：当点击确定按钮的时候 onClick(first) dismiss 的时候则将该问题规避了
 *
 * */
public class TakePhotoPopup extends PopupWindow {
    /**
     * 上下文
     */
    private Context mContext;
    /**
     * 选择操作方式的集合
     */
    private String[] mMethod;
    /**
     * Indexed in parallel with mMethod: row i requests the permissions in mPermission[i].
     */
    private String[][] mPermission;
    private PhotoBean mPhotoBean;
    /**
     * Stays true until a row is clicked and decides whether a dismiss counts as a user cancel.
     */
    private boolean mCancelEvent = true;

    public TakePhotoPopup(Context context, String[] method, String[][] permission, PhotoBean photoBean) {
        super(context);
        mContext = context;
        mMethod = method;
        mPermission = permission;
        mPhotoBean = photoBean;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_menu, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // 不设置背景
        setBackgroundDrawable(null);
        setOutsideTouchable(true);
        // 设置动画效果
        setAnimationStyle(R.style.popup_anim_menu);

        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mCancelEvent is still true here, so this dismiss is reported as a cancel.
                dismiss();
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.5 dim set in show, whatever the reason for the dismiss.
                setBackgroundAlpha(1);
                if (mCancelEvent) {
                    RxPhotos.getInstance(mContext).cancel();
                }
            }
        });

        LinearLayout menuContainer = (LinearLayout) view.findViewById(R.id.menu_container);
        // Inside the loop i is always below mMethod.length, so a divider follows every row, the
        // last one included.
        for (int i = 0; i < mMethod.length; i++) {
            menuContainer.addView(createTextView(i));
            if (i != mMethod.length) {
                menuContainer.addView(createLine());
            }
        }
    }

    void show(final View anchor) {
        // post delays showAtLocation until the anchor's message queue runs, by which time the
        // anchor view is attached, even if createPopup was called during activity setup.
        setBackgroundAlpha(0.5f);
        anchor.post(new Runnable() {
            @Override
            public void run() {
                showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
    }

    //设置屏幕透明度
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    private TextView createTextView(final int pos) {
        TextView textView = new TextView(mContext);
        // The 48dp row height is converted to pixels for the current screen density.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, mContext.getResources().getDisplayMetrics()));
        textView.setLayoutParams(layoutParams);
        textView.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.white));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setGravity(Gravity.CENTER);
        textView.setText(mMethod[pos]);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared before dismiss, because dismiss runs onDismiss, which would otherwise
                // report a cancel for a real choice.
                mCancelEvent = false;
                dismiss();
                // Whether a row uses the camera is decided by its label containing "拍照", not by
                // its position.
                requestPermissions(pos, mMethod[pos].contains("拍照"));
            }
        });
        return textView;
    }

    /**
     * 创建文本之间的分隔线
     */
    private View createLine() {
        View line = new View(mContext);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                (ViewGroup.LayoutParams.MATCH_PARENT),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 1, mContext.getResources().getDisplayMetrics())
        );
        line.setBackgroundColor(Color.parseColor("#cccccc"));
        line.setLayoutParams(layoutParams);
        return line;
    }

    /**
     * 页面跳转
     */
    private void intentAct(int opera) {
        // The application context only names the target component; the activity is started from
        // mContext.
        Intent intent = new Intent(mContext.getApplicationContext(), PhotoActivity.class);
        Bundle bundle = new Bundle();
        // The row index becomes the operation code that PhotoActivity switches on.
        bundle.putInt("opera", opera);
        bundle.putParcelable("bean", mPhotoBean);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * 请求权限
     */
    private void requestPermissions(final int pos, final boolean isCamera) {
        // Runtime permissions exist only from Android M on; earlier versions go straight through.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            new RxPermissions((androidx.fragment.app.FragmentActivity) mContext)
                    .request(mPermission[pos])
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) {
                            // RxPermissions delivers one Boolean, true only if every permission in
                            // mPermission[pos] was granted.
                            if (aBoolean) {
                                throughPermissions(pos, isCamera);
                            } else {
                                unauthorizedAccess();
                            }
                        }
                    });
        } else {
            throughPermissions(pos, isCamera);
        }
    }

    /**
     * 具有权限以后执行
     */
    private void throughPermissions(int pos, boolean isCamera) {

        // Gallery and other non-camera rows skip the camera check and start PhotoActivity right
        // away.
        if (!isCamera) {
            //不是拍照的情况，直接进页面
            intentAct(pos);
        } else if (RootUtil.cameraIsCanUse()) {
            //是拍照的情况,并且具有拍照的权限
            intentAct(pos);
        } else {
            //是拍照的情况，并且不具有拍照的权限
            unauthorizedAccess();
        }
    }

    /**
     * 未授权访问
     */
    private void unauthorizedAccess() {
        FailDialog.openSetting(mContext);
    }
}
