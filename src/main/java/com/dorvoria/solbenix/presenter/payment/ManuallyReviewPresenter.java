/*
 * Submits an offline remittance order with proof images for ManuallyReviewActivity.
 * createBase64StrList reads image files into Base64 strings inside an Observable and hands them
 * back through addBase64ToList. requestSubmitMoneyOrder then wraps those strings as upload
 * entries, batch-uploads them, writes the returned URLs into the order and submits it, all in one
 * chained request. getSubmitParams builds the order from the form fields, and existsNull checks a
 * list of strings for empty entries.
 */
package com.dorvoria.solbenix.presenter.payment;

import android.content.Context;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.utils.BitmapUtils;
import com.dorvoria.baselibs.utils.FileUtils;
import com.dorvoria.baselibs.utils.ParseUtils;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.solbenix.activity.payment.ManuallyReviewActivity;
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

public class ManuallyReviewPresenter extends XPresent<ManuallyReviewActivity> {

    /**
     * 提交订单
     * @param base64List
     * @param orderEntity
     */
    public void requestSubmitMoneyOrder(Context mContext, List<String> base64List, OfflineMoneyOrderEntity orderEntity) {
        // The strings are wrapped before any request is made; a null list throws from the for-each
        // in getUploadPaths, and an empty one still sends the upload request with no entries.
        List<UploadAvatarEntity> uploadAvatarList = getUploadPaths(base64List);
        // The entries go out as one JSON body with an explicit UTF-8 media type, not as form
        // fields.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), ParseUtils.toJson(uploadAvatarList));
        Api.getApiService()
                .requestBatchUpload(body)
                .flatMap(uploadResultResponse -> {
                    // The order is submitted only after the upload answers with code "0000",
                    // compared ignoring case. Any other code throws an ApiException carrying the
                    // server message and the numeric code, which ends the chain, so no order is
                    // submitted and the error reaches the observer.
                    if ("0000".equalsIgnoreCase(uploadResultResponse.getCode())) {
                        // This mutates the caller's orderEntity, so the URLs remain on that object
                        // after the call; their order follows the upload response data.
                        orderEntity.setImages_path(getImageUrlList(uploadResultResponse.getData()));
                        return Api.getApiService().requestSubmitRemittanceOrder(orderEntity);
                    } else throw new ApiException(uploadResultResponse.getMessage(), Integer.valueOf(uploadResultResponse.getCode()));
                })
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(mContext, new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // The submit response is passed on whole; the upload response was already
                        // consumed inside flatMap.
                        getV().submitMoneyOrderSucceed(baseResponse);;
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());

                    }
                }, true, false));
    }


    /**
     * image_base64	图片base64编码
     * category	文件类别	offline_payment_image_file
     * @param base64List
     * @return
     */
    public List<UploadAvatarEntity> getUploadPaths(List<String> base64List) {
        // Produces one entry per input string, in input order, each tagged with the same category;
        // for example, two strings give two entries whose category is offline_payment_image_file.
        // Strings are not checked here, so empty ones are sent as they are.
        List<UploadAvatarEntity> uploadAvatarList = new ArrayList<>();
        for (String base64 : base64List) {
            UploadAvatarEntity uploadAvatarEntity = new UploadAvatarEntity();
            uploadAvatarEntity.setImage_base64(base64);
            uploadAvatarEntity.setCategory("offline_payment_image_file");
            uploadAvatarList.add(uploadAvatarEntity);
        }
        return uploadAvatarList;
    }

    /**
     * 将图片转换成base64格式
     * @param photoList
     */
    public void createBase64StrList(List<String> photoList) {
        Observable.create(emitter -> {
            // Empty paths are skipped, so the result can be shorter than photoList and its
            // positions need not match: ["a.jpg", "", "b.jpg"] yields two strings. The whole list
            // is emitted once, then the stream completes; an exception from a file read ends the
            // stream with an error instead.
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
                    // The cast is needed because Observable.create without a type argument emits
                    // Object.
                    getV().addBase64ToList((List<String>) list);
                }, error -> {
                    // A failed file read is printed and shown through showErrorView.
                    // addBase64ToList is not called.
                    error.printStackTrace();
                    getV().showErrorView(error.getMessage());
                });
    }


    private String getBase64Str(String path) {
        return "data:image/jpeg;base64," + BitmapUtils.bitmap2StrByBase64(BitmapUtils.byUrlGetBitmap(path, 0.8f));
    }



    /**
     * 返回图片url列表
     * @return
     */
    private List<String> getImageUrlList(List<UploadResultEntity> entityList) {
        // A null list from the server gives an empty URL list rather than an exception; each
        // entity adds its URL in order, even when getUrl returns null.
        List<String> urlList = new ArrayList<>();
        if (entityList != null) {
            for (UploadResultEntity resultEntity : entityList) {
                urlList.add(resultEntity.getUrl());
            }
        }
        return urlList;
    }



    /**
     * 是否存在参数为空
     * @param urlList
     * @return
     */
    public boolean existsNull(List<String> urlList) {
        // Returns true at the first entry StringUtils.isEmpty accepts and stops scanning there; an
        // empty list returns false, and a null list throws from the for-each.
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
        // Only four fields are set here; images_path stays unset until requestSubmitMoneyOrder
        // fills it from the upload result. titleName maps to account_name and use maps to pay_for.
        return new OfflineMoneyOrderEntity.Builder()
                .setAccount_name(titleName)
                .setMemo(remark)
                .setPayment_id(paymentId)
                .setPay_for(use)
                .build();
    }




}
