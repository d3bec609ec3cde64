/*
 * Backs the share-poster screen: it loads a post's detail, checks the post's current state for a
 * given click, records download and view counts, and saves a poster image to the device. Network
 * calls run through SchedulerHelper and the view's lifecycle binding. Detail and state use
 * ProgressObserver and return data to SharePosterActivity, while the two counters use ApiObserver
 * and report only errors. Saving is a chain of two steps: saveFileToLocal asks for permissions
 * and, once storage access is granted, saveImgToLocal loads the URL as a bitmap with Glide and
 * writes it through BitmapUtils.
 */
package com.dorvoria.solbenix.presenter.source;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.entity.SharePosterBean;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.imageloader.GlideApp;
import com.dorvoria.solbenix.activity.source.SharePosterActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.utils.BitmapUtils;

import java.util.List;

public class SharePosterPresenter extends XPresent<SharePosterActivity> {
    /**
     * 开源详情
     */
    public void requestPostSource(String postId) {
        // Uses the same detail endpoint as the release screen but delivers the SharePosterBean to
        // responsePostSource. The response is dropped if the view is gone.
        Api.getApiService().requestPostDetail(postId)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse<SharePosterBean>>() {
                    @Override
                    public void onNext(BaseResponse<SharePosterBean> baseResponse) {
                        if (getV() == null) {
                            return;
                        }
                        getV().responsePostSource(baseResponse.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }, true, false));
    }

    /**
     * 图片保存本地
     */
    public void saveFileToLocal(FragmentActivity activity, String url, boolean isShowToast) {
        // Saving goes on once MANAGE_EXTERNAL_STORAGE is granted; CAMERA is not needed for it.
        XXPermissions.with(activity)
                .permission(Permission.CAMERA)
                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // onGranted can fire with only part of the request granted (all false), so
                        // the granted list is checked instead of the flag. A grant of CAMERA alone
                        // saves nothing.
                        if (!permissions.contains(Permission.MANAGE_EXTERNAL_STORAGE)) {
                            return;
                        }
                        saveImgToLocal(activity, url, isShowToast);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // When a permission is denied for good, the permission settings page is
                        // opened for the denied list; an ordinary denial does nothing.
                        if (never) {
                            XXPermissions.startPermissionActivity(activity, permissions);
                        }
                    }
                });
    }

    /**
     * Glide loads the URL as a Bitmap into a CustomTarget, which by default asks for the original
     * size. Once the bitmap is ready it goes to BitmapUtils.saveBitmap with the toast flag. A
     * failed load saves nothing and shows nothing here.
     */
    private void saveImgToLocal(Context context, String url, boolean isShowToast) {
        GlideApp.with(context)
                .asBitmap()
                .load(url)
                .into(new CustomTarget<Bitmap>() {
                    // There is nothing to release, because the bitmap is only used inside
                    // onResourceReady.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        BitmapUtils.saveBitmap(context, resource, isShowToast);
                    }
                });
    }

    /**
     * 下载量
     */
    public void requestDownCount(String body) {
        // Counter call with no progress shown: a success needs no action from the view, and only
        // an error message is surfaced.
        Api.getApiService().requestDownCount(body)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (getV() == null) {

                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());

                    }
                }));
    }


    /**
     * 浏览量
     */
    public void requestViewCount(String body) {
        // Follows the same pattern as requestDownCount, for the view counter.
        Api.getApiService().requestViewCount(body)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (getV() == null) {

                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());

                    }
                }));
    }

    /**
     * 查询开源状态
     */
    public void requestPostState(String postId, String clickType) {
        // clickType is not sent to the server. It is carried through to responsePostState together
        // with the returned state string, so the view can act on whichever action asked.
        Api.getApiService().requestPostState(postId)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse<String>>() {
                    @Override
                    public void onNext(BaseResponse<String> baseResponse) {
                        if (getV() == null) {
                            return;
                        }
                        getV().responsePostState(baseResponse.getData(), clickType);
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }, true, false));
    }
}
