/*
 * Drives the product detail screen by fetching product, sharing, task and member data over the
 * network, keeping a locally cached cart, and reporting each result to the view returned by
 * getV(). Each network method follows the same chain: an Api observable, SchedulerHelper's
 * scheduler, the view's lifecycle binding, then a ProgressObserver whose listener calls a view
 * callback on success or setMsg on error. requestGoodsDetailsData zips the public and
 * user-specific detail responses and merges the user fields into the public entity before the view
 * sees it. The temporary cart is a JSON list stored through CacheHelper, and each change reads the
 * whole list, edits it and writes it all back. Saving an image asks for permissions first, then
 * downloads the file into the downloads folder and inserts the finished file into the media store.
 * The other public methods are side-effect-free helpers that derive banner lists, SKU choices,
 * purchase limits and dialog styles from the entities.
 */
package com.dorvoria.solbenix.presenter.goods;

import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;
import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.entity.BannerResourceEntity;
import com.dorvoria.baselibs.entity.BasicUserEntity;
import com.dorvoria.baselibs.entity.GoodsDetailsEntity;
import com.dorvoria.baselibs.entity.GoodsSkuEntity;
import com.dorvoria.baselibs.entity.SpecificationsAttributes;
import com.dorvoria.baselibs.entity.SpecificationsBean;
import com.dorvoria.baselibs.entity.SpecificationsSummary;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.utils.FileUtils;
import com.dorvoria.baselibs.utils.ParseUtils;
import com.dorvoria.baselibs.utils.PathUtils;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.solbenix.activity.goods.GoodsDetailsActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.OrderCategoryParamsEntity;
import com.dorvoria.solbenix.entity.goods.BuyProductEntity;
import com.dorvoria.solbenix.entity.mine.OrderGoodsEntity;
import com.dorvoria.solbenix.entity.shoppingcart.AddCartResponse;
import com.dorvoria.solbenix.entity.shoppingcart.CartItemsBean;
import com.dorvoria.solbenix.entity.shoppingcart.ProductSkuBean;
import com.dorvoria.skin.bean.ShareParamEntity;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Presenter bound to GoodsDetailsActivity through XPresent. It declares no fields of its own, so
 * all state lives in the view, in the network responses or in the cached cart.
 */
public class GoodsDetailsPresenter extends XPresent<GoodsDetailsActivity> {

    //请求分享数据
    public void requestShareParam(String id) {
        // Only the URL of the returned share entity is handed to the view.
        Api.getApiService().requestShareInfo(id)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<ShareParamEntity>(getV(), new OnResponseListener<ShareParamEntity>() {
                    @Override
                    public void onNext(ShareParamEntity shareInfoEntity) {
                        getV().getShareParamSucceed(shareInfoEntity.getUrl());
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().setMsg(e.getMessage());
                    }
                }, true, false));
    }

    //查询商品详情页信息
    public void requestGoodsDetailsData(boolean isAssociated, String productId) {
        // A null or empty id returns at once, with no request and no view callback, so the view
        // gets no error message either.
        if(TextUtils.isEmpty(productId)) {
            return;
        }
        // zip waits for both requests and emits once with the pair. If either request fails, the
        // combiner never runs and the chain goes straight to onError.
        Observable.zip(
                Api.getApiService().requestGoodsDetails(productId),
                Api.getApiService().requestUserGoodsDetails(productId),
                (BiFunction<BaseResponse<GoodsDetailsEntity>, BaseResponse<GoodsDetailsEntity>, Map<String, GoodsDetailsEntity>>) (goodsDetailsBaseResponse, userGoodsDetailsBaseResponse) -> {
                    // The two responses are keyed as "common" and "special" so the next map step
                    // can read them back by those keys.
                    Map<String, GoodsDetailsEntity> map = new HashMap<>();
                    map.put("common", goodsDetailsBaseResponse.getData());
                    map.put("special", userGoodsDetailsBaseResponse.getData());
                    return map;
                })
                .map(new Function<Map<String, GoodsDetailsEntity>, GoodsDetailsEntity>() {
                    @Override
                    public GoodsDetailsEntity apply(Map<String, GoodsDetailsEntity> map) throws Exception {
                        GoodsDetailsEntity commonEntity = map.get("common");
                        GoodsDetailsEntity specialEntity = map.get("special");
                        // With no user-specific data the public entity passes through unchanged.
                        // Otherwise its SKU list is replaced by the user SKUs, filtered against
                        // the public specification options, and the collect flag, share URL,
                        // coupons, board and begin/end times are copied from the user entity.
                        if(specialEntity != null) {
                            //过滤失效商品
                            List<GoodsSkuEntity> productSkusAfter = filterFailureGoods(specialEntity.getProduct_skus(), commonEntity.getSpecifications());
                            // filterFailureGoods returns null for a null or empty user SKU list,
                            // so the product's SKU list can become null here. getDefaultSelect
                            // accepts a null list.
                            commonEntity.setProduct_skus(productSkusAfter);
                            commonEntity.setCollect(specialEntity.isCollect());
                            commonEntity.setShare_product_url(specialEntity.getShare_product_url());

                            commonEntity.setCoupon_vos(specialEntity.getCoupon_vos());
                            commonEntity.setAvailable_board(specialEntity.getAvailable_board());
                            commonEntity.setBegin_at(specialEntity.getBegin_at());
                            commonEntity.setEnd_at(specialEntity.getEnd_at());
                        }
                        return commonEntity;
                    }
                })
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<GoodsDetailsEntity>(getV(), new OnResponseListener<GoodsDetailsEntity>() {
                    @Override
                    public void onNext(GoodsDetailsEntity goodsDetailsEntity) {
                        // isAssociated sends the same merged entity either to the coupon dialog
                        // alone, or to the main detail display together with its suggestion list.
                        if(isAssociated) {
                            getV().showOverShoppingCouponDialog(goodsDetailsEntity);
                        }else {
                            getV().getCommodityDetailsInfoResult(goodsDetailsEntity);
                            getV().getCainiXihuanResult(goodsDetailsEntity.getSuggestionList());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Skips the message when the view is no longer attached by the time the
                        // error arrives.
                        if (getV() == null) {
                            return;
                        }
                        getV().setMsg(e.getMessage());
                    }
                }, true, false));


    }


    /**
     * Drops, in place, every SKU that has any specification value not listed among the product's
     * options for that attribute. For example, a SKU with colour "Red" is removed when the colour
     * options are only "Blue" and "Black". An empty SKU list returns null, not the input list.
     * With no attributes, SKUs without specifications stay.
     */
    private List<GoodsSkuEntity> filterFailureGoods(List<GoodsSkuEntity> productSkusEntity, SpecificationsSummary specificationsSummaryEntity) {
        List<SpecificationsAttributes> allSpecifications = getAllSpecifications(specificationsSummaryEntity);
        if(productSkusEntity == null || productSkusEntity.isEmpty() || allSpecifications == null) {
            return null;
        }
        // An explicit Iterator is used so that remove() can drop the current SKU mid-walk.
        // Removing through the list inside a for-each loop would throw
        // ConcurrentModificationException.
        Iterator<GoodsSkuEntity> iter = productSkusEntity.iterator();
        while(iter.hasNext()) {
            GoodsSkuEntity productSkusBean = iter.next();
            List<SpecificationsBean> specifications = productSkusBean.getSpecifications();
            for(SpecificationsBean spec : specifications) {
                String attribute = spec.getAttribute();
                String value = spec.getValue();
                // An attribute the product does not declare yields an empty option list, so such a
                // SKU is removed too. For example, a SKU with size "XL", when only a colour
                // attribute is declared, finds no options and is dropped.
                List<String> options = getAttributesGroup(attribute, allSpecifications);
                if(!options.contains(value)) {
                    iter.remove();
                    // Stops checking this SKU once it is removed, because a second remove() on the
                    // same element would throw IllegalStateException.
                    break;
                }
            }
        }
        return productSkusEntity;
    }

    /**
     * Returns the options of the first attribute whose name matches, ignoring case, so "Colour"
     * matches "colour". With no match it returns a new empty list rather than null.
     */
    private List<String> getAttributesGroup(String attribute, List<SpecificationsAttributes> allSpecifications) {
        List<String> options = new ArrayList<>();
        for(SpecificationsAttributes specificationsAttributes : allSpecifications) {
            if(specificationsAttributes.getAttribute().equalsIgnoreCase(attribute)) {
                options = specificationsAttributes.getOptions();
                break;
            }
        }
        return options;
    }

    /**
     * Hands back the summary's own attribute list when one exists, and a fresh empty list in every
     * other case.
     */
    private List<SpecificationsAttributes> getAllSpecifications(SpecificationsSummary specificationsSummaryEntity) {
        // Never returns null.
        if(specificationsSummaryEntity == null || specificationsSummaryEntity.getAttributes() == null) {
            return new ArrayList<>();
        }
        return specificationsSummaryEntity.getAttributes();
    }

    //校验任务状态
    public void requestVerifyTaskState(String type, boolean fromCart,
                                       GoodsSkuEntity selectedSkuItem, int selectedNum) {
        // Both the task promotion call and the member-centre call must succeed. The combined value
        // is only the profile's user_top, whose coupon quantity is passed to the view together
        // with the caller's purchase arguments, unchanged.
        Observable.zip(
                Api.getApiService().getTaskPromotion(),
                Api.getApiService().getMemberCenterInfo(),
                new BiFunction<BaseResponse, BaseResponse<UserProfileEntity>, BasicUserEntity>() {
                    @Override
                    public BasicUserEntity apply(BaseResponse objectBaseResponse, BaseResponse<UserProfileEntity> userInfoEntityBaseResponse) throws Exception {
                        // The task response is judged by its code. Anything other than "0000"
                        // (ignoring case) becomes an ApiException carrying the response message
                        // and numeric code, which routes the chain to onError. Integer.valueOf
                        // throws NumberFormatException for a non-numeric code.
                        if (!"0000".equalsIgnoreCase(objectBaseResponse.getCode())) {
                            throw new ApiException(objectBaseResponse.getMessage(), Integer.valueOf(objectBaseResponse.getCode()));
                        }
                        // The profile data is read straight from the response, so a member-centre
                        // reply without data or user_top makes the combiner throw.
                        return userInfoEntityBaseResponse.getData().getUser_top();
                    }
                })
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<BasicUserEntity>(getV(), new OnResponseListener<BasicUserEntity>() {
                    @Override
                    public void onNext(BasicUserEntity userEntity) {
                        // The coupon count is the only field of the user entity that this callback
                        // uses.
                        int couponCount = userEntity.getCoupon_quantity();
                        getV().verifyTaskStateSucceed(type, fromCart, selectedSkuItem, selectedNum, couponCount);
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().setMsg(e.getMessage());
                    }
                }, true, false));
    }

    //添加到购物车
    public void addGouwuche(Map<String, Object> bodyMap, boolean isNeedLoad, boolean isShowError) {
        // bodyMap is sent as given. isNeedLoad and isShowError are passed to ProgressObserver
        // unchanged.
        Api.getApiService().addGouwuche(bodyMap)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<BaseResponse<AddCartResponse>>(getV(), new OnResponseListener<BaseResponse<AddCartResponse>>() {
                    @Override
                    public void onNext(BaseResponse<AddCartResponse> baseResponse) {
                        // Returns quietly when the view is detached before the response arrives.
                        if(getV() == null) {
                            return;
                        }
                        // A reply with any code other than "0000" shows the server message and
                        // leaves the selection dialog open. Only success notifies the view and
                        // dismisses the dialog.
                        if("0000".equals(baseResponse.getCode())) {
                            getV().addGouwucheResult(null);
                            getV().dismissSelectDialog();
                        }else {
                            getV().setMsg(baseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if(getV() != null) {
                            getV().setMsg(e.getMessage());
                        }
                    }
                }, isNeedLoad, isShowError));
    }

    //添加收藏
    public void addShoucang(String businessType, boolean isNeedLoad, boolean isShowError) {
        // Sends businessType with an empty string as the second argument. The flags are passed to
        // ProgressObserver as in addGouwuche.
        Api.getApiService().addShoucang(businessType, "")
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<BaseResponse>(getV(), new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if(getV() == null) {
                            return;
                        }
                        // Only code "0000" counts as success. Any other code shows the server
                        // message instead of the result callback.
                        if("0000".equals(baseResponse.getCode())) {
                            getV().addShoucangResult(null);
                        }else {
                            getV().setMsg(baseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if(getV() != null) {
                            getV().setMsg(e.getMessage());
                        }
                    }
                }, isNeedLoad, isShowError));
    }

    //取消收藏
    public void deleteMyShoucang(String id, boolean isNeedLoad, boolean isShowError) {
        // Removes the favourite identified by id and follows the same success-code handling as
        // addShoucang.
        Api.getApiService().deleteShoucang(id)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<BaseResponse>(getV(), new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if(getV() == null) {
                            return;
                        }
                        // The result callback receives null, so the view cannot rely on any
                        // response data here.
                        if("0000".equals(baseResponse.getCode())) {
                            getV().deleteMyShoucangResult(null);
                        }else {
                            getV().setMsg(baseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if(getV() == null) {
                            return;
                        }
                        getV().setMsg(e.getMessage());
                    }
                }, isNeedLoad, isShowError));
    }




    //------------------------------------------------------【保存图片】------------------------------------------------------------

    /**
     * 保存到手机
     * @param url 地址
     */
    public void saveFileToLocal(FragmentActivity activity, String url) {
        // Camera and all-files storage access are requested together through XXPermissions.
        // onGranted can report a partial grant, which is why the granted list is checked instead
        // of allGranted.
        XXPermissions.with(activity)
                .permission("android.permission.CAMERA")
                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                        // The download starts once the storage permission is granted; the camera
                        // permission is not needed for saving.
                        if(!permissions.contains("android.permission.MANAGE_EXTERNAL_STORAGE")) {
                            return;
                        }
                        downloadFile(url);
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                        // When the user chose not to be asked again, the settings page is opened
                        // for the denied permissions. A plain denial does nothing at all.
                        if (doNotAskAgain) {
                            XXPermissions.startPermissionActivity(activity, permissions);
                        }
                    }
                });
    }

    //下载文件到Download目录
    public void downloadFile(String url) {
        // A new task is built on each call and enqueued asynchronously. The listener acts only in
        // infoReady, where it records the size, and taskEnd, where it saves the image.
        DownloadTask task = new DownloadTask.Builder(url, new File(PathUtils.getExtDownloadsPath()))
                .setFilename(FileUtils.getFileNameWithSuffix(url))//设置文件名称
                .setMinIntervalMillisCallbackProcess(50) //进度回调时间间隔（毫秒）
                .setPassIfAlreadyCompleted(false) //已下载完成时仍重新下载
                .setPriority(10)//设置下载优先级
                .build();
        task.enqueue(new DownloadListener4WithSpeed() {
            // Total byte length of the download, recorded in infoReady before any progress
            // callback uses it.
            private long totalLength;
            @Override
            public void taskStart(@NonNull DownloadTask task) {
            }

            @Override
            public void connectStart(@NonNull DownloadTask task, int blockIndex, @NonNull Map<String, List<String>> requestHeaderFields) {
            }

            @Override
            public void infoReady(@NonNull DownloadTask task, @NonNull BreakpointInfo info, boolean fromBreakpoint, @NonNull Listener4SpeedAssistExtend.Listener4SpeedModel model) {
                // Taken from the breakpoint info, so it reflects the length the downloader
                // determined for this task.
                totalLength = info.getTotalLength();
            }

            @Override
            public void connectEnd(@NonNull DownloadTask task, int blockIndex, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields) {
            }

            @Override
            public void progressBlock(@NonNull DownloadTask task, int blockIndex, long currentBlockOffset, @NonNull SpeedCalculator blockSpeed) {
            }

            @Override
            public void progress(@NonNull DownloadTask task, long currentOffset, @NonNull SpeedCalculator taskSpeed) {
                // Progress as a percentage. For example, currentOffset 500 of totalLength 2000
                // gives 25.0.
                float percent = Math.abs((float) currentOffset / totalLength) * 100.0f;
            }

            @Override
            public void blockEnd(@NonNull DownloadTask task, int blockIndex, BlockInfo info, @NonNull SpeedCalculator blockSpeed) {
            }

            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull SpeedCalculator taskSpeed) {
                // Only a completed download is inserted into the gallery. A cancelled or failed
                // download ends silently, with no message.
                if(cause == EndCause.COMPLETED) {
                    insertImage(task.getFile());
                }
            }
        });
    }

    /**
     * Registers the downloaded file with the media store's images and then shows a success message
     * to the view.
     */
    private void insertImage(File file) {
        try {
            MediaStore.Images.Media.insertImage(getV().getContentResolver(), file.getAbsolutePath(), file.getName(), null);
            getV().setMsg("保存成功");
        } catch (Exception e) {
            // Any failure, such as a missing file, is only printed, so neither the success message
            // nor an error reaches the user.
            e.printStackTrace();
        }
    }

    //查询用户是否限制购买
    public boolean isLimit(String limitLevel, UserProfileEntity userInfoEntity) {
        // Returns true only when a limit string is given, the user's level is known, and that
        // level does not occur inside limitLevel. contains is a substring test, so with limitLevel
        // "level_30,level_40" a user at "level_30" is not limited.
        if(StringUtils.isEmpty(limitLevel)) {
            return false;
        }
        if(userInfoEntity == null || userInfoEntity.getUser_top() == null) {
            return false;
        }
        return !limitLevel.contains(userInfoEntity.getUser_top().getLevel());
    }


    //是否展示购物车
    public boolean isShowCart(GoodsDetailsEntity goodsDetailsInfo) {
        boolean isShowCart;
        // A null detail and the redeem board both show the cart. Otherwise an exclusive product,
        // or any product with a tax fee above zero, hides it; tax fee 0 on a non-exclusive product
        // shows it.
        if (goodsDetailsInfo == null) {
            return true;
        }
        if ("redeem".equalsIgnoreCase(
                goodsDetailsInfo.getAvailable_board())) {
            return true;
        }
        if (goodsDetailsInfo.isExclusive() || goodsDetailsInfo.getTax_fee() > 0) {
            isShowCart = false;
        } else {
            isShowCart = true;
        }

        return isShowCart;
    }

    //拼接banner轮播资源集合
    public List<BannerResourceEntity> getBannerList(GoodsDetailsEntity goodsDetailInfo) {
        List<String> images = goodsDetailInfo == null ? null : goodsDetailInfo.getImages();
        List<BannerResourceEntity> resources = new ArrayList<>();
        // A null entity or missing image list returns null, not an empty list, so callers must
        // check for null.
        if (goodsDetailInfo == null || goodsDetailInfo.getImages() == null) {
            return null;
        }
        for (String url : images) {
            BannerResourceEntity resourceEntity = new BannerResourceEntity();
            resourceEntity.setType(0);
            resourceEntity.setUrl(url);
            resources.add(resourceEntity);
        }
        // A video becomes a type-1 item inserted at index 0. Two images plus a video give [video,
        // image1, image2], which is why getCurrentPosition subtracts one when a video is present.
        if (!StringUtils.isEmpty(goodsDetailInfo.getVideo())) {
            BannerResourceEntity resourceEntity = new BannerResourceEntity();
            resourceEntity.setType(1);
            resourceEntity.setThumbUrl(goodsDetailInfo.getVideo());
            resourceEntity.setUrl(goodsDetailInfo.getVideo());
            resources.add(0, resourceEntity);
        }
        return resources;
    }

    /**
     * Images only, each as a type-0 item, with no video entry, so preview indices line up with the
     * product's image list.
     */
    public List<BannerResourceEntity> getPreviewList(GoodsDetailsEntity goodsDetailInfo) {
        if (goodsDetailInfo == null || goodsDetailInfo.getImages() == null) {
            return null;
        }
        List<BannerResourceEntity> resources = new ArrayList<>();
        for (String url : goodsDetailInfo.getImages()) {
            BannerResourceEntity resourceEntity = new BannerResourceEntity();
            resourceEntity.setType(0);
            resourceEntity.setUrl(url);
            resources.add(resourceEntity);
        }
        return resources;
    }


    //查询购物车数量
    public int getTemporaryCartCount() {
        // Sums the quantities of every cached item, so items with quantities 2 and 3 give 5. An
        // empty cache gives 0.
        List<CartItemsBean> temporaryCart = getTemporaryCart();
        int sum = 0;
        if(temporaryCart == null || temporaryCart.isEmpty()) {
            sum = 0;
        }else {
            for(CartItemsBean item : temporaryCart) {
                sum = sum + item.getQuantity();
            }
        }
        return sum;
    }

    //获取默认选择的规格
    public GoodsSkuEntity getDefaultSelect(List<GoodsSkuEntity> productSkus, boolean isLimitLevel) {
        // A null or empty SKU list gives no default selection.
        if(productSkus == null || productSkus.isEmpty()) {
            return null;
        }
        //移除掉不适合用户等级购买的sku
        List<GoodsSkuEntity> productSkusBeans = getValidSkuList(productSkus, isLimitLevel);
        if (productSkusBeans.isEmpty()) {
            return null;
        }
        // The default is the first valid SKU, in the order the server listed them.
        return productSkusBeans.get(0);
    }

    //设置banner展示下标
    public int getCurrentPosition(String videoUrl, int curPosition) {
        // Without a video the position passes through unchanged. With a leading video, banner
        // position 3 maps to image index 2, and position 0, the video itself, gives -1.
        if(StringUtils.isEmpty(videoUrl)) {
            return curPosition;
        }
        return curPosition-1;
    }

    //根据连接判断是否自动轮播
    public boolean isAutoLoop(String url) {
        // An empty URL auto-loops. Otherwise looping stops only when the URL contains ".mp4",
        // ".flv" or ".rmvb" anywhere, matched case-sensitively.
        if(StringUtils.isEmpty(url)) {
            return true;
        }
        if(!(url.contains(".mp4") ||
                url.contains(".flv") ||
                url.contains(".rmvb"))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Guests are compared using getUserLevel's fallback "level_60". goodsDetailsInfo must not be
     * null.
     */
    public boolean isLimitLevel(GoodsDetailsEntity goodsDetailsInfo, UserProfileEntity userInfo) {
        String userLevel = getUserLevel(userInfo);
        boolean limitLevel;
        if(StringUtils.isEmpty(goodsDetailsInfo.getLimit_level())) {
            limitLevel = false;
        } else {
            // Substring test, the same as isLimit. The product is limited when the user's level
            // text does not appear anywhere in the limit string.
            limitLevel = !goodsDetailsInfo.getLimit_level().contains(userLevel);
        }
        return limitLevel;
    }

    /**
     * Keeps only SKUs whose state equals "online", compared case-sensitively, in their original
     * order.
     */
    public List<GoodsSkuEntity> getValidSkuList(List<GoodsSkuEntity> productSkus, boolean isLimitLevel) {
        List<GoodsSkuEntity> skuList = new ArrayList<>();
        for (GoodsSkuEntity sku : productSkus) {
            if(!"online".equals(sku.getState())) {
                continue;
            }
            // The flag applies to the whole product rather than to each SKU. When it is true,
            // every SKU is skipped and the result is empty.
            if(isLimitLevel) {
                continue;
            }
            skuList.add(sku);
        }
        return skuList;
    }

    public String getSkuStr(GoodsSkuEntity productSkusBean) {
        StringBuilder builder = new StringBuilder();
        // State is compared ignoring case here. A SKU that is not online yields an empty string.
        if ("online".equalsIgnoreCase(productSkusBean.getState())) {
            List<SpecificationsBean> specifications = productSkusBean.getSpecifications();
            // Joins the values in list order with "、", so "Red" and "XL" give "Red、XL". No
            // separator follows the last value.
            for (int i = 0; i < specifications.size(); i++) {
                SpecificationsBean item = specifications.get(i);
                builder.append(item.getValue());
                if (i < specifications.size() - 1) {
                    builder.append("、");
                }
            }
        }
        return builder.toString();
    }

    //拼接预览集合
    public List<BannerResourceEntity> getPreviewList(GoodsSkuEntity productSkusBean) {
        // Always returns exactly one type-0 item. Its URL stays unset when the SKU has no thumb,
        // and skuValue carries the getSkuStr text.
        List<BannerResourceEntity> resources = new ArrayList<>();
        BannerResourceEntity resourceEntity = new BannerResourceEntity();
        resourceEntity.setType(0);
        if (!StringUtils.isEmpty(productSkusBean.getThumb())) {
            resourceEntity.setUrl(productSkusBean.getThumb());
        }
        resourceEntity.setSkuValue(getSkuStr(productSkusBean));
        resources.add(resourceEntity);
        return resources;
    }

    //添加到临时购物车
    public void addTemporaryCart(GoodsDetailsEntity goodsDetailsInfo, GoodsSkuEntity selectedSkuItem, int selectedNum) {
        // Reads the whole cached list, modifies it and writes it back. A matching SKU id raises
        // the existing quantity (3 plus 2 gives 5); otherwise a new item is appended.
        List<CartItemsBean> cartItemsBeans = getTemporaryCart();
        int index = getIndex(selectedSkuItem, cartItemsBeans);
        if (index == -1) {
            //不存在
            CartItemsBean itemsBean = getAddCartParams(goodsDetailsInfo, selectedSkuItem, selectedNum);
            cartItemsBeans.add(itemsBean);
        } else {
            //存在,新增数量
            CartItemsBean bean = cartItemsBeans.get(index);
            bean.setQuantity(bean.getQuantity() + selectedNum);
        }

        //保存中缓存
        String param = ParseUtils.toJson(cartItemsBeans);
        CacheHelper.getInstance().saveTemporaryCart(param);
    }

    //构建
    private CartItemsBean getAddCartParams(GoodsDetailsEntity goodsDetailsInfo, GoodsSkuEntity selectedSkuItem, int selectedNum) {
        // The item price comes from the product, while the nested SKU carries its own price and
        // market price. The SKU's quantity field is copied from the SKU entity, not from
        // selectedNum.
        CartItemsBean cartItemsBean = new CartItemsBean(); //第一次购买
        cartItemsBean.setQuantity(selectedNum);
        cartItemsBean.setPrice(goodsDetailsInfo.getPrice());
        cartItemsBean.setProduct_id(goodsDetailsInfo.getId());
        ProductSkuBean skuBean = new ProductSkuBean();
        skuBean.setId(selectedSkuItem.getId());
        skuBean.setLimit_level(selectedSkuItem.getLimit_level());
        skuBean.setPrice(selectedSkuItem.getPrice());
        skuBean.setPrice_market(selectedSkuItem.getPrice_market());
        skuBean.setName(selectedSkuItem.getName());
        skuBean.setSpecifications(selectedSkuItem.getSpecifications());
        skuBean.setState(selectedSkuItem.getState());
        skuBean.setQuantity(selectedSkuItem.getQuantity());
        skuBean.setThumb(selectedSkuItem.getThumb());
        cartItemsBean.setProduct_sku(skuBean);
        return cartItemsBean;
    }

    //获取购物车商品集合
    private List<CartItemsBean> getTemporaryCart() {
        // The TypeToken lets Gson build CartItemsBean elements. A null parse result becomes a new
        // empty list, so callers can add to it directly.
        List<CartItemsBean> cartItemsBeans = ParseUtils.parseJson(CacheHelper.getInstance().getTemporaryCart(), new TypeToken<List<CartItemsBean>>() {
        }.getType());
        if (cartItemsBeans == null) {
            cartItemsBeans = new ArrayList<>();
        }
        return cartItemsBeans;
    }

    //获取当前下标
    private int getIndex(GoodsSkuEntity selectedSkuItem, List<CartItemsBean> cartItemsBeans) {
        // Matches SKU ids ignoring case and returns the first match. A null list, or no match,
        // gives -1.
        if (cartItemsBeans == null) {
        } else {
            for (int i = 0; i < cartItemsBeans.size(); i++) {
                if (cartItemsBeans.get(i).getProduct_sku().getId().equalsIgnoreCase(selectedSkuItem.getId())) {
                    return i;
                }
            }
        }
        return -1;
    }

    //判断是否可以购买
    public boolean isCanBuy(String limit_level, UserProfileEntity profile) {
        // A guest (null profile) can always buy. For a logged-in user, the result is whatever
        // StringUtils.isContansCurLevel reports for the limit string and the user's level.
        if(profile == null) {//未登陆
            return true;
        }
        if(!StringUtils.isContansCurLevel(limit_level, profile.getUser_top().getLevel())) {
            return false;
        }
        return true;
    }

    //直接购买
    public OrderGoodsEntity getBuyGoods(GoodsSkuEntity selectedSkuItem, String productId, String selectedNum) {
        // Both id and skuId are set to the SKU id.
        OrderGoodsEntity orderGoodsEntity = new OrderGoodsEntity();
        orderGoodsEntity.setId(selectedSkuItem.getId());
        orderGoodsEntity.setProduct_sku_name(selectedSkuItem.getName());
        orderGoodsEntity.setPrice(selectedSkuItem.getPrice());
        orderGoodsEntity.setSkuId(selectedSkuItem.getId()); //id
        orderGoodsEntity.setThumb(selectedSkuItem.getThumb());
        // Integer.parseInt throws NumberFormatException when selectedNum is empty or not a number.
        orderGoodsEntity.setQuantity(Integer.parseInt(selectedNum));//数量
        orderGoodsEntity.setSpecifications(selectedSkuItem.getSpecifications());//规格
        orderGoodsEntity.setMarkPrice(selectedSkuItem.getPrice_market());
        orderGoodsEntity.setCoin(selectedSkuItem.getProduct_price_coin());
        orderGoodsEntity.setShowCoin(selectedSkuItem.getShow_coin());
        return orderGoodsEntity;
    }

    //获取商品类型
    public String getGoodsBusiness(String from, GoodsDetailsEntity goodsDetailsInfo,
                                   UserProfileEntity profile) {
        //未登录则为普通商品
        if(profile == null || profile.getUser_top() == null) {
            // Checks run in this order: login, then layout or package board, then integral source,
            // then tax fee. The first match decides the result.
            return "common";
        }
        // Image-layout products and product packages return the board value itself. This takes
        // priority over the integral source and the tax check.
        if (goodsDetailsInfo.isImage_as_layout()
                || "product_package".equalsIgnoreCase(goodsDetailsInfo.getAvailable_board())) {
            return goodsDetailsInfo.getAvailable_board();
        }
        //来自积分商城
        if (TextUtils.equals(from, "from_integral")) {
            return "coin";
        }
        //跨境
        if(goodsDetailsInfo.getTax_fee() > 0) {
            return "cross_border";
        }
        return "common";
    }

    //获取底部弹窗样式
    public int getBottomDialogStyle(GoodsDetailsEntity goodsDetailsDetailsInfo) {
        // Follows the same order as isShowCart: redeem gives 0, exclusive or taxed gives 1 (the
        // case where the cart is hidden), and everything else gives 2. Unlike isShowCart, it does
        // not accept a null entity.
        if("redeem".equalsIgnoreCase(goodsDetailsDetailsInfo.getAvailable_board())) {
            return 0;
        }
        if (goodsDetailsDetailsInfo.isExclusive() || goodsDetailsDetailsInfo.getTax_fee() > 0) {
            return 1;
        }
        return 2;
    }

    //获取用户等级
    public String getUserLevel(UserProfileEntity userInfoEntity) {
        String userLevel;
        // Guests and profiles without user_top fall back to "level_60".
        if(userInfoEntity == null || userInfoEntity.getUser_top() == null) {
            userLevel = "level_60";
        }else {
            userLevel = userInfoEntity.getUser_top().getLevel();
        }
        return userLevel;
    }

    /**
     * Overload that runs only the task promotion call and passes false, false to ProgressObserver.
     * Any reply that reaches onNext triggers the parameterless verifyTaskStateSucceed, whatever
     * its response code.
     */
    public void requestVerifyTaskState() {
        Api.getApiService().getTaskPromotion()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<BaseResponse>(getV(), new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (getV() == null) {
                            return;
                        }
                        getV().verifyTaskStateSucceed();
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) {
                            return;
                        }
                        getV().setMsg(e.getMessage());
                    }
                }, false, false));
    }

    //是否为超值礼包
    private boolean isSVIPGift(GoodsDetailsEntity goodsDetailsEntity) {
        // True only for a "product_package" board whose level_after is "level_30", with both
        // compared ignoring case.
        if(goodsDetailsEntity == null) {
            return false;
        }
        if(("product_package".equalsIgnoreCase(goodsDetailsEntity.getAvailable_board())
                && "level_30".equalsIgnoreCase(goodsDetailsEntity.getLevel_after()))) {
            return true;
        }
        return false;
    }

    /**
     * Builds a one-SKU order request with scene "productDetail", using the SKU id and quantity
     * from the order goods entity.
     */
    private OrderCategoryParamsEntity newParamsObject(OrderGoodsEntity goodsItemInfo) {
        OrderCategoryParamsEntity temporaryGoods = new OrderCategoryParamsEntity();
        temporaryGoods.setScene("productDetail");
        List<BuyProductEntity> skuList = new ArrayList<>();
        BuyProductEntity buyProductEntity = new BuyProductEntity();
        buyProductEntity.setId(goodsItemInfo.getSkuId());
        buyProductEntity.setQuantity(goodsItemInfo.getQuantity());
        skuList.add(buyProductEntity);
        temporaryGoods.setSkuList(skuList);
        return temporaryGoods;
    }
}
