/*
 * Presenter for the product detail screen. It fetches and merges product details, fetches the
 * share link, and supplies helpers that shape banner and preview lists and decide limit,
 * add-to-cart and layout values. requestGoodsDetails zips the public and user-specific detail
 * requests, copies user fields onto the public entity and prunes its SKUs against the declared
 * specification options. The banner helpers work as a pair: a video, when present, is placed first
 * in the banner, and getCurrentPosition shifts positions back by one to match the image-only
 * preview list.
 */
package com.dorvoria.solbenix.presenter.goods;

import android.content.Context;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.entity.BannerResourceEntity;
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
import com.dorvoria.baselibs.utils.DensityUtil;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.solbenix.activity.goods.GoodsDetailsV2Activity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.skin.bean.ShareParamEntity;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GoodsDetailsV2Presenter extends XPresent<GoodsDetailsV2Activity> {

    /**
     * 商品详情
     */
    public void requestGoodsDetails(boolean isAssociated, String goodsId) {
        // Unlike the category presenter's detail request, response codes are not checked and there
        // is no in-flight guard, so each call starts a new pair of requests. Each response's data
        // is taken as is.
        Observable.zip(Api.getApiService().requestGoodsDetails(goodsId),
                        Api.getApiService().requestUserGoodsDetails(goodsId),
                        (baseResponse, userResponse) -> {
                            Map<String, GoodsDetailsEntity> def = new HashMap<>();
                            def.put("common", baseResponse.getData());
                            def.put("special", userResponse.getData());
                            return def;
                        })
                .map(result -> {
                    GoodsDetailsEntity commonEntity = result.get("common");
                    GoodsDetailsEntity specialEntity = result.get("special");
                    // Without user-specific data, the public entity is returned unchanged and
                    // keeps its own SKUs. Otherwise coupons and the begin and end times are copied
                    // as well, beyond the fields the category presenter copies.
                    if (specialEntity != null) {
                        commonEntity.setProduct_skus(filterFailureGoods(specialEntity.getProduct_skus(), commonEntity.getSpecifications()));
                        commonEntity.setCollect(specialEntity.isCollect());
                        commonEntity.setShare_product_url(specialEntity.getShare_product_url());
                        commonEntity.setCoupon_vos(specialEntity.getCoupon_vos());
                        commonEntity.setAvailable_board(specialEntity.getAvailable_board());
                        commonEntity.setBegin_at(specialEntity.getBegin_at());
                        commonEntity.setEnd_at(specialEntity.getEnd_at());
                    }
                    return commonEntity;
                })
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<GoodsDetailsEntity>() {
                    @Override
                    public void onNext(GoodsDetailsEntity result) {
                        // With isAssociated true, the request still runs with its progress
                        // indicator, but the result is not passed to the view.
                        if (!isAssociated) getV().getGoodsDetailsSucceed(result);
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) return;
                        getV().showErrorView(e.getMessage());
                    }
                }, true, false));
    }

    /**
     * 获取分享参数
     * @param goodsId
     */
    public void requestShareParam(Context mContext, String goodsId) {
        // The response is read as ShareParamEntity directly, and onError is empty, so a failure
        // leaves the view without a share link and shows no error.
        Api.getApiService().requestShareInfo(goodsId)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(mContext, new OnResponseListener<ShareParamEntity>() {
                    @Override
                    public void onNext(ShareParamEntity result) {
                        getV().getShareParamSucceed(result.getUrl());
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                }, true, false));
    }

    /**
     * 转换Banner数据源
     */
    public List<BannerResourceEntity> getBannerList(GoodsDetailsEntity detailsInfo) {
        // Images become type 0 entries in order. A non-empty video becomes a type 1 entry that
        // uses the video string as both URL and thumbnail and is inserted first. Example: images
        // [a, b] with video v give [v, a, b]. Null details or null images give null even when a
        // video exists.
        List<String> images = detailsInfo != null ? detailsInfo.getImages() : null;
        List<BannerResourceEntity> sources = new ArrayList<>();
        if (detailsInfo == null || detailsInfo.getImages() == null) {
            return null;
        }
        for (String resource : images) {
            BannerResourceEntity entity = new BannerResourceEntity();
            entity.setType(0);
            entity.setUrl(resource);
            sources.add(entity);
        }
        if (!StringUtils.isEmpty(detailsInfo.getVideo())) {
            BannerResourceEntity videoEntity = new BannerResourceEntity();
            videoEntity.setType(1);
            videoEntity.setThumbUrl(detailsInfo.getVideo());
            videoEntity.setUrl(detailsInfo.getVideo());
            sources.add(0, videoEntity);
        }
        return sources;
    }

    /**
     * 判断Banner是否自动播放
     * @param videoUrl banner中的视频
     */
    public boolean isAutoLoop(String videoUrl) {
        // Auto loop is on when there is no video, or when the URL contains none of ".mp4", ".flv"
        // or ".rmvb". The check is a substring match, so "clip.mp4?x=1" turns looping off and
        // "clip.mov" leaves it on.
        return StringUtils.isEmpty(videoUrl) ? true : videoUrl.contains(".mp4") || videoUrl.contains(".flv") || videoUrl.contains(".rmvb") ? false : true;
    }

    /**
     * 查看商品大图
     */
    public List<BannerResourceEntity> getPreviewList(GoodsDetailsEntity detailsInfo) {
        // Only images are included, so indices here match image positions, not banner positions
        // when a video leads the banner.
        if (detailsInfo == null || detailsInfo.getImages() == null) {
            return null;
        }
        List<BannerResourceEntity> sources = new ArrayList<>();
        for (String url : detailsInfo.getImages()) {
            BannerResourceEntity resourceEntity = new BannerResourceEntity();
            resourceEntity.setType(0);
            resourceEntity.setUrl(url);
            sources.add(resourceEntity);
        }
        return sources;
    }

    /**
     * 获取当前指示器所在位置
     *
     * @param videoUrl 是否有视频
     * @param position 视频下的position
     * @return
     */
    public int getCurrentPosition(String videoUrl, int position) {
        // When a video leads the banner, every image sits one place later, so banner position 2
        // maps to image 1. Position 0, the video itself, maps to -1.
        return StringUtils.isEmpty(videoUrl) ? position : position - 1;
    }

    /**
     * 是否限制购买商品
     */
    public boolean isLimitBuy(String limitLevels, UserProfileEntity userProfile) {
        // An empty limit list or a missing profile means no limit. Otherwise the user's level must
        // appear as a substring of limitLevels.
        return StringUtils.isEmpty(limitLevels) || userProfile == null ? false : !limitLevels.contains(userProfile.getUser_top().getLevel());
    }

    /**
     * 判断商品添加
     */
    public boolean isShowAddCart(GoodsDetailsEntity goodsDetailsEntity, boolean isLimit) {
        // Add-to-cart is shown when the entity is missing or has no limit level, whatever isLimit
        // says. With a limit level, an exclusive product hides it; otherwise it is hidden only
        // when isLimit is true. Example: limit level "level_70", not exclusive, isLimit true gives
        // false.
        return goodsDetailsEntity == null ? true :
                StringUtils.isEmpty(goodsDetailsEntity.getLimit_level()) ? true : goodsDetailsEntity.isExclusive() ? false : !isLimit;
    }

    /**
     * 设置背景渐变View的高度
     *
     * @param mContext
     * @return
     */
    public int getGoodsTopViewHeight(Context mContext) {
        // The height is the screen width plus the status bar height, both as DensityUtil reports
        // them for this context.
        return DensityUtil.getPhoneWidth(mContext) + DensityUtil.getStatusBarHeight(mContext);
    }

    /**
     * 过滤规格无效的商品SKU
     */
    private List<GoodsSkuEntity> filterFailureGoods(List<GoodsSkuEntity> skuEntities, SpecificationsSummary specification) {
        // Follows the same rule as the category presenter's filter: any specification whose
        // attribute is undeclared (compared ignoring case) or whose value is not among its options
        // removes the SKU. The list is changed in place and returned.
        List<SpecificationsAttributes> allSpecifications = getAllSpecifications(specification);
        // Unlike SortPresenter's version, an empty SKU list also yields null, so product_skus
        // becomes null rather than empty. With no attributes, SKUs without specifications stay.
        if (skuEntities == null || skuEntities.isEmpty() || allSpecifications == null) {
            return null;
        }
        Iterator<GoodsSkuEntity> entityIterator = skuEntities.iterator();
        while (entityIterator.hasNext()) {
            GoodsSkuEntity goodsSkuEntity = entityIterator.next();
            for (SpecificationsBean specificationsBean : goodsSkuEntity.getSpecifications()) {
                String attribute = specificationsBean.getAttribute();
                String value = specificationsBean.getValue();
                List<String> attributesGroup = getAttributesGroup(attribute, allSpecifications);
                // One bad specification is enough to drop the SKU, and Iterator.remove may be
                // called only once per next, hence the break after removing.
                if (attributesGroup == null || !attributesGroup.contains(value)) {
                    entityIterator.remove();
                    break;
                }
            }
        }
        return skuEntities;
    }

    /**
     * 获取当前属性分组
     */
    private List<String> getAttributesGroup(String attribute, List<SpecificationsAttributes> allSpecifications) {
        // The first case-insensitive name match wins; null means the attribute is not declared,
        // which makes the SKU invalid.
        List<String> attributeGroup = null;
        for (SpecificationsAttributes attributes : allSpecifications) {
            if (attributes.getAttribute().equalsIgnoreCase(attribute)) {
                attributeGroup = attributes.getOptions();
                break;
            }
        }
        return attributeGroup;
    }

    /**
     * 获取当前商品的所有属性分组
     */
    private List<SpecificationsAttributes> getAllSpecifications(SpecificationsSummary specification) {
        // A missing summary or missing attributes give an empty list, and then every SKU that has
        // a specification is removed.
        List<SpecificationsAttributes> attributes = new ArrayList<>();
        if (specification == null || specification.getAttributes() == null) {
            return attributes;
        }
        return specification.getAttributes();
    }


}
