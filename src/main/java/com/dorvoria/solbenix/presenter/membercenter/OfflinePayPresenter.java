/*
 * Prepares and submits an offline payment with proof images. getImageBase64Array turns the picked
 * images that have a usable URI into Base64 strings. getRequestParam packs those strings with the
 * payment fields into an OfflinePaymentsRequest. offlinePayments sends an already built
 * RequestBody through OfflinePaymentsModel. getTotalCount applies the same URI filter as
 * getImageBase64Array, so for one list its count equals that array's length.
 */
package com.dorvoria.solbenix.presenter.membercenter;

import android.content.Context;

import com.dorvoria.baselibs.pictureselector.PictureBean;
import com.dorvoria.baselibs.utils.BitmapUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.solbenix.contract.membercenter.OfflinePayContract;
import com.dorvoria.solbenix.entity.mine.cashin.OfflinePaymentsRequest;
import com.dorvoria.solbenix.model.membercenter.OfflinePaymentsModel;
import com.dorvoria.solbenix.progress.ObserverResponseListener;
import com.dorvoria.solbenix.utils.ExceptionHandle;
import com.dorvoria.solbenix.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

public class OfflinePayPresenter extends OfflinePayContract.Presenter {

    OfflinePaymentsModel model = new OfflinePaymentsModel();

    Context context;

    public OfflinePayPresenter(Context context) {
        this.context=context;
    }


    @Override
    public void offlinePayments(RequestBody body, boolean isShow, boolean isCancel) {
        // Requires an attached view, since bindLifecycle is read from it as the call starts.
        model.offlinePayments(context,body, isShow, isCancel,
                getView().bindLifecycle(),
                new ObserverResponseListener<Object>() {

                    @Override
                    public void onNext(Object o) {
                        if (getView() != null) {
                            getView().offlinePaymentsResult(o);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        if (getView() != null) {
                            // Errors go to the view's setMsg instead of a toast, leaving the view
                            // to decide how to show the message.
                            getView().setMsg(throwable.message);
                        }
                    }
                });
    }

    @Override
    public int getTotalCount(List<PictureBean> mData) {
        // Counts entries whose URI is non-null with a non-empty path. For example, three pictures
        // where one has a null URI and one an empty path give 1, and an empty list gives 0.
        int i = 0;

        for (int j = 0; j < mData.size(); j++) {
            PictureBean imgBean = mData.get(j);
            if (imgBean.getUri() != null && !StringUtils.isEmpty(imgBean.getUri().getPath())) {
                i++;
            }
        }


        return i;
    }

    @Override
    public String[] getImageBase64Array(List<PictureBean> mData) {
        List<String> listBase64 = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            PictureBean imgBean = mData.get(i);
            if (imgBean.getUri() != null && !StringUtils.isEmpty(imgBean.getUri().getPath())) {
                // Each qualifying image is decoded through the application context with 0.6f
                // passed to getBitmap, then encoded as Base64. Skipped entries leave no gap, so
                // indexes in the result need not match indexes in mData.
                listBase64.add(BitmapUtils.bitmap2StrByBase64
                        (BitmapUtils.getBitmap(Utils.getContext(), imgBean.getUri(), 0.6f)));
            }
        }
         String[] strings = listBase64.toArray(new String[listBase64.size()]);
        return strings;
    }

    @Override
    public OfflinePaymentsRequest getRequestParam(String payment_id, String account_name, String memo, String amount,String[] images) {
        OfflinePaymentsRequest request = new OfflinePaymentsRequest();
        request.setPayment_id(payment_id);
        request.setAccount_name(account_name);
        request.setMemo(memo);
        // The amount argument is stored as pay_for.
        request.setPay_for(amount);
        List<OfflinePaymentsRequest.ImagesBean> listImages = new ArrayList<>();
        // Builds one ImagesBean per string, in array order, each under the same fixed file name.
        // images must be non-null, and an empty array yields an empty image list.
        for (int i = 0; i < images.length; i++) {
            OfflinePaymentsRequest.ImagesBean bean = new OfflinePaymentsRequest.ImagesBean();
            bean.setBase64_data(images[i]);
            bean.setOriginal_name("pinzheng.png");
            listImages.add(bean);
        }
        request.setImages(listImages);
        return request;
    }
}
