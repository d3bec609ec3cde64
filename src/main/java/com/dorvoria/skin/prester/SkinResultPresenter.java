/*
 * Drives the skin analysis result screen by fetching one analysis report by id, the goods listed
 * with it and a share link, and by building WeChat share requests for a web page or an image. Each
 * network call runs through SchedulerHelper's scheduler transformer, is bound to the view's
 * lifecycle, and ends in a callback on the SkinResultActivity. The two fetch callbacks drop their
 * result when getV() is null; the share-link callbacks use the view without that check. The two
 * share builders only assemble and return a ShareRequest for the caller to use.
 */
package com.dorvoria.skin.prester;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.entity.GoodsDetailsEntity;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.RetrofitManager;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.share.ShareRequest;
import com.dorvoria.skin.R;
import com.dorvoria.skin.SkinApi;
import com.dorvoria.skin.activity.SkinResultActivity;
import com.dorvoria.skin.bean.SkinResultBean;
import com.dorvoria.skin.bean.SkinShareBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SkinResultPresenter extends XPresent<SkinResultActivity> {

    /**
     * Service proxy created per presenter from the shared RetrofitManager; every request in this
     * class goes through it.
     */
    private SkinApi    skinApi = RetrofitManager.getInstance().create(SkinApi.class);

    /**
     * 检测结果详情
     * @param id
     */
    public void requestAnalyticalDetail(String id) {
        // The view must be attached when this is called, because getV().bindToLifecycle() is
        // evaluated while the chain is built; the binding lets the subscription end with the
        // view's lifecycle.
        skinApi.requestAnalyticalDetail(id)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<SkinResultBean>>(){
                    @Override
                    public void onNext(BaseResponse<SkinResultBean> response) {
                        // The view can be detached by the time the response arrives, so a null
                        // view silently drops the result.
                        if (getV() == null) {
                            return;
                        }
                        SkinResultBean skinResultBean = response.getData();
                        // A response without data is treated like a failed request, so the view
                        // always gets exactly one of the two outcomes.
                        if (skinResultBean == null) {
                            getV().getAnalyticalDetailFail();
                        } else {
                            getV().getAnalyticalDetailSucceed(skinResultBean);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) {
                            return;
                        }
                        getV().getAnalyticalDetailFail();
                    }
                }));
    }

    /**
     * 商品列表
     * @param ids
     */
    public void requestProducts(List<Long> ids) {
        // Same scheduler and lifecycle binding as the detail request, so the view must also be
        // attached at call time.
        skinApi.requestProducts(ids)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<List<GoodsDetailsEntity>>>(){
                    @Override
                    public void onNext(BaseResponse<List<GoodsDetailsEntity>> response) {
                        if (getV() == null) {
                            return;
                        }
                        List<GoodsDetailsEntity> list = response.getData();
                        // A missing list, like a network error below, is reported through
                        // getAnalyticalDetailFail, the detail request's failure callback, since
                        // this path has no separate product failure callback.
                        if (list == null) {
                            getV().getAnalyticalDetailFail();
                        } else {
                            getV().getProductsSucceed(list);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) {
                            return;
                        }
                        getV().getAnalyticalDetailFail();
                    }
                }));
    }

    /**
     * 获取分享链接
     * @param mContext
     * @param id
     */
    public void getShare(Context mContext, String id) {
        // Request body for the share link: the report id plus a fixed user_id value.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("user_id", "0");
        // ProgressObserver is given the context and two flags; unlike the requests above, these
        // callbacks do not check getV() for null.
        skinApi.getShare(map)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<BaseResponse<SkinShareBean>>(mContext, new OnResponseListener<BaseResponse<SkinShareBean>>() {
                    @Override
                    public void onNext(BaseResponse<SkinShareBean> response) {
                        // The data is handed on as received, even when it is null.
                        getV().getShareSucceed(response.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().getShareFail(e.getMessage());
                    }
                }, true, false));
    }

    /**
     * 获取网页分享
     * @param mContext
     * @param webUrl
     * @param title
     * @param isMoment  是否为朋友圈
     * @return
     */
    public ShareRequest getShareRequestWeb(Context mContext, String webUrl, String title, boolean isMoment) {
        // Web-page share with share type 2: isMoment selects wechat share type 1, otherwise 0, and
        // the thumbnail is decoded from a drawable resource on every call.
        return ShareRequest.newBuilder()
                .setTitle(title)
                .setContent("专属测肤检测报告，请您查收")
                .setContext(mContext)
                .setPlatform("wechat")
                .setWechatShareType(isMoment ? 1 : 0)
                .setShareType(2)
                .setPicBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_skin_share_wechat))
                .setWebPageUrl(webUrl)
                .build();
    }

    /**
     * 获取图片分享
     * @param mContext
     * @param bitmap
     * @param isMoment
     * @return
     */
    public ShareRequest getShareRequestPic(Context mContext, Bitmap bitmap, boolean isMoment) {
        // Image share variant with share type 1: the caller's bitmap is the picture, no web URL is
        // set, and the title and content are fixed text.
        return ShareRequest.newBuilder()
                .setTitle("肤镜")
                .setContent("肤镜")
                .setContext(mContext)
                .setPlatform("wechat")
                .setShareType(1)
                .setWechatShareType(isMoment ? 1 : 0)
                .setPicBitmap(bitmap)
                .build();
    }
}
