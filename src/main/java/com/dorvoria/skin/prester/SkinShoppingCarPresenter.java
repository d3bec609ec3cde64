/*
 * Serves the skin result outline fragment with shopping actions: adding a SKU to the cart, loading
 * goods details for the SKU selection dialog, and building a WeChat web-page share request. Goods
 * details come from two endpoints zipped together, common details and user-specific details, which
 * are merged into one GoodsDetailsEntity before showSelectDialog is called. The isLoading flag,
 * shared across calls, keeps a second details load from starting while one is pending. Results and
 * errors go to callbacks on the fragment.
 */
package com.dorvoria.skin.prester;

import android.content.Context;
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
import com.dorvoria.skin.bean.AddShoppingCarBean;
import com.dorvoria.skin.fragment.SkinResultOutlineFragment;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;
import java.util.Map;

public class SkinShoppingCarPresenter extends XPresent<SkinResultOutlineFragment> {

    private SkinApi skinApi = RetrofitManager.getInstance().create(SkinApi.class);
    /**
     * Set while a detail request is in flight, and cleared whenever that request terminates or is disposed.
     */
    private boolean isLoading;

    /**
     * 加入购物车
     * @param quantity
     * @param product_sku_id
     */
    public void requestAddShoppingCar(String quantity,String product_sku_id) {
        // Both values go into the cart request body as strings, unchanged from the caller.
        AddShoppingCarBean addShoppingCarBean = new AddShoppingCarBean();
        addShoppingCarBean.quantity = quantity;
        addShoppingCarBean.product_sku_id = product_sku_id;
        // Any successful response triggers addShoppingResult; its content is not inspected here.
        skinApi.addShoppingCar(addShoppingCarBean)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        getV().addShoppingResult();
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().addShoppingCarFail(e.getMessage());
                    }
                }));
    }

    /**
     * 商品详情
     * @param mContext
     */
    public void requestGoodsDetails(Context mContext, String goodsId) {
        // A call while a load is pending returns at once, so repeated taps do not start duplicate
        // loads.
        if (isLoading) {
            return;
        }
        isLoading = true;
        // zip waits for both requests and emits once with the pair; if either request fails, the
        // combined stream fails and onError runs.
        Observable.zip(skinApi.requestGoodsDetails(goodsId), skinApi.requestUserGoodsDetails(goodsId), (response1, response2) -> {
            // 判断response是不是正确的数据,不正确抛出ApiException
            if (!"0000".equals(response1.getCode())) {
                // Any code other than "0000" becomes an ApiException so it reaches onError instead
                // of onNext; Integer.valueOf requires the code to be numeric, so a code of "1001"
                // becomes error code 1001.
                throw new ApiException(response1.getMessage(),Integer.valueOf(response1.getCode()));
            }
            if (!"0000".equals(response2.getCode())) {
                throw new ApiException(response2.getMessage(),Integer.valueOf(response2.getCode()));
            }
            // 将两个接口返回的数据封装成map
            Map<String, Object> map = new HashMap<>();
            // The keys "common" and "special" are read back in onNext below; renaming one side
            // requires renaming the other.
            map.put("common", response1.getData());
            map.put("special", response2.getData());
            return map;
        }).compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .doFinally(() -> isLoading = false)
                .subscribe(new ProgressObserver<>(mContext, new OnResponseListener<Map<String, Object>>() {
                    @Override
                    public void onNext(Map<String, Object> response) {
                        isLoading = false;
                        // The casts rely on both endpoints returning GoodsDetailsEntity data.
                        GoodsDetailsEntity result = (GoodsDetailsEntity) response.get("common");
                        GoodsDetailsEntity userResult = (GoodsDetailsEntity) response.get("special");
                        // Without common or user-specific details no dialog is shown.
                        if (result == null || userResult == null) {
                            return;
                        }
                        // The user-specific copy supplies SKUs, collect state, share URL and
                        // available board, overwriting those fields on the common copy, which is
                        // then shown.
                        result.setProduct_skus(userResult.getProduct_skus());
                        result.setCollect(userResult.isCollect());
                        result.setShare_product_url(userResult.getShare_product_url());
                        result.setAvailable_board(userResult.getAvailable_board());
                        getV().showSelectDialog(result);
                    }

                    @Override
                    public void onError(ApiException e) {
                        isLoading = false;
                        // Detail failures are reported through the same callback as cart failures.
                        getV().addShoppingCarFail(e.getMessage());
                    }
                }, true, false));
    }

    /**
     * 获取网页分享
     * @param mContext
     * @param webUrl
     * @param isMoment  是否为朋友圈
     * @return
     */
    public ShareRequest getShareRequestWeb(Context mContext, String webUrl, boolean isMoment) {
        // Unlike the result screen's web share, title and content are fixed and the thumbnail is
        // decoded from the launcher share mipmap.
        return ShareRequest.newBuilder()
                .setTitle("肤镜")
                .setContent("肤镜")
                .setContext(mContext)
                .setPlatform("wechat")
                .setWechatShareType(isMoment ? 1 : 0)
                .setShareType(2)
                .setPicBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher_share))
                .setWebPageUrl(webUrl)
                .build();
    }

}
