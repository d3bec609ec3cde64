/*
 * Submits an offline remittance order with image attachments for OldOfflineActivity.
 * createBase64StrList reads image files into Base64 strings and returns them through
 * addBase64ToList. requestSubmitMoneyOrder batch-uploads those strings and, only after the upload
 * succeeds, writes the returned URLs into the order and submits it. getSubmitParams and existsNull
 * are helpers for building the order and checking string lists, while the builders for upload
 * entries and URL lists are private here.
 */
package com.dorvoria.solbenix.presenter.payment;

import android.content.Context;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.utils.FileUtils;
import com.dorvoria.baselibs.utils.ParseUtils;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.solbenix.activity.payment.OldOfflineActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.OfflineMoneyOrderEntity;
import com.dorvoria.solbenix.entity.UploadAvatarEntity;
import com.dorvoria.solbenix.entity.UploadResultEntity;

import io.reactivex.rxjava3.core.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OldOfflinePresenter extends XPresent<OldOfflineActivity> {

    /**
     * 提交订单
     * @param base64List
     * @param orderEntity
     */
    public void requestSubmitMoneyOrder(Context mContext, List<String> base64List, OfflineMoneyOrderEntity orderEntity) {
        // Wrapping happens before the request is built: a null base64List throws right away, while
        // an empty one still triggers an upload carrying no entries.
        List<UploadAvatarEntity> uploadAvatarList = getUploadPaths(base64List);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), ParseUtils.toJson(uploadAvatarList));
        Api.getApiService()
                .requestBatchUpload(body)
                .flatMap(uploadResultResponse -> {
                    // The submit request is chained only when the upload code equals "0000",
                    // ignoring case. Otherwise the thrown ApiException, built from the server
                    // message and the code parsed as an integer, stops the chain before any order
                    // is sent.
                    if ("0000".equalsIgnoreCase(uploadResultResponse.getCode())) {
                        // The caller's orderEntity is changed in place, receiving the URLs in the
                        // order the upload returned them.
                        orderEntity.setImages_path(getImageUrlList(uploadResultResponse.getData()));
                        return Api.getApiService().requestSubmitRemittanceOrder(orderEntity);
                    } else throw new ApiException(uploadResultResponse.getMessage(), Integer.valueOf(uploadResultResponse.getCode()));
                })
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(mContext, new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // The view receives the raw submit response, not just its data.
                        getV().submitMoneyOrderSucceed(baseResponse);;
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());

                    }
                }, true, false));
    }



    /**
     * 将图片转换成base64格式
     * @param photoList
     */
    public void createBase64StrList(List<String> photoList) {
        Observable.create(emitter -> {
            // Paths that StringUtils.isEmpty accepts are dropped, so three paths with one blank
            // give two strings, and positions may shift. The list is emitted in a single onNext
            // followed by onComplete.
            List<String> base64List = new ArrayList<>();
            for (String path : photoList) {
                if (!StringUtils.isEmpty(path))
                    base64List.add(FileUtils.fileToBase64(new File(path)));
            }
            emitter.onNext(base64List);
            emitter.onComplete();
        })
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(list -> {
                    // Observable.create here has no type argument, so the emitted value arrives as
                    // Object and must be cast back.
                    getV().addBase64ToList((List<String>) list);
                }, error -> {
                    // On a failure the stack trace is printed, and the view shows the error message.
                    error.printStackTrace();
                    getV().showErrorView(error.getMessage());
                });
    }


    /**
     * 是否存在参数为空
     * @param urlList
     * @return
     */
    public boolean existsNull(List<String> urlList) {
        // Scans until the first empty entry and returns true; returns false for an empty list, and
        // a null list throws from the for-each.
        boolean isExist = false;
        for (String s : urlList) {
            if (StringUtils.isEmpty(s)) {
                isExist = true;
                break;
            }
        }
        return isExist;
    }


    /**
     * 返回请求信息
     * @param paymentId
     * @param titleName
     * @param use
     * @param remark
     * @return
     */
    public OfflineMoneyOrderEntity getSubmitParams(String paymentId, String titleName, String use, String remark) {
        // images_path is left unset here and is filled only inside requestSubmitMoneyOrder after
        // the upload; titleName becomes account_name and use becomes pay_for.
        return new OfflineMoneyOrderEntity.Builder()
                .setAccount_name(titleName)
                .setMemo(remark)
                .setPayment_id(paymentId)
                .setPay_for(use)
                .build();
    }



    /**
     * 返回图片url列表
     * @return
     */
    private List<String> getImageUrlList(List<UploadResultEntity> entityList) {
        // A null list from the server yields an empty list instead of an exception; URLs are
        // copied one per entity, in order.
        List<String> urlList = new ArrayList<>();
        if (entityList != null) {
            for (UploadResultEntity resultEntity : entityList) {
                urlList.add(resultEntity.getUrl());
            }
        }
        return urlList;
    }


    /**
     * image_base64	图片base64编码
     * category	文件类别	offline_payment_image_file
     * @param base64List
     * @return
     */
    private List<UploadAvatarEntity> getUploadPaths(List<String> base64List) {
        // Each input string becomes one entry, in the same order, with category
        // offline_payment_image_file; no string is validated or skipped.
        List<UploadAvatarEntity> uploadAvatarList = new ArrayList<>();
        for (String base64 : base64List) {
            UploadAvatarEntity uploadAvatarEntity = new UploadAvatarEntity();
            uploadAvatarEntity.setImage_base64(base64);
            uploadAvatarEntity.setCategory("offline_payment_image_file");
            uploadAvatarList.add(uploadAvatarEntity);
        }
        return uploadAvatarList;
    }



}
