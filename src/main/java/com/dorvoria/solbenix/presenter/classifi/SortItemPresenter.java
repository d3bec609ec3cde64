/*
 * Backs the sort item page. It fetches a product's common and user-specific details in parallel,
 * filters the user SKUs against the product's attribute options and hands the merged entity to
 * SortItemFragment. It also adds SKUs to the cart and checks a task promotion before reporting
 * back. The isLoading flag is shared between requestCommodityDetails and its callbacks so only one
 * detail request runs at a time. The level helpers, isLimit and getUserLevel, are pure functions
 * of their arguments.
 */
package com.dorvoria.solbenix.presenter.classifi;

import android.content.Context;

import com.dorvoria.baselibs.base.XPresent;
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
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.fragment.main.SortItemFragment;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SortItemPresenter extends XPresent<SortItemFragment> {
    /**
     * True from the start of a detail request until its onNext or onError runs. Only
     * requestCommodityDetails reads it.
     */
    private boolean isLoading;

    //查询商品详情
    public void requestCommodityDetails(Context mContext, String id) {
        // Returns early while a detail request is pending, so repeated calls do not stack
        // requests.
        if (isLoading) {
            return;
        }
        isLoading = true;
        Observable.zip(Api.getApiService().requestGoodsDetails(id),
                Api.getApiService().requestUserGoodsDetails(id),
                (detailsEntity, userDetailsEntity) -> {
                    // A code other than "0000" on either response throws an ApiException with the
                    // server message and the numeric code, which ends the stream in onError. The
                    // common response is checked first.
                    if (!"0000".equals(detailsEntity.getCode())) {
                        throw new ApiException(detailsEntity.getMessage(), Integer.valueOf(detailsEntity.getCode()));
                    }
                    if (!"0000".equals(userDetailsEntity.getCode())) {
                        throw new ApiException(userDetailsEntity.getMessage(), Integer.valueOf(userDetailsEntity.getCode()));
                    }
                    Map<String, GoodsDetailsEntity> map = new HashMap<>();
                    map.put("common", detailsEntity.getData());
                    map.put("special", userDetailsEntity.getData());
                    return map;
                })
                .map(goodsMap -> {
                    // The merged entity keeps the common response's data. It takes the filtered
                    // SKUs, collect flag, share URL and available_board from the user-specific
                    // response.
                    GoodsDetailsEntity commonEntity = goodsMap.get("common");
                    GoodsDetailsEntity specialEntity = goodsMap.get("special");
                    List<GoodsSkuEntity> allSkus = specialEntity.getProduct_skus();
                    SpecificationsSummary summaryEntity = commonEntity.getSpecifications();
                    List<GoodsSkuEntity> netSkus = filterFailureGoods(allSkus, summaryEntity);
                    commonEntity.setProduct_skus(netSkus);
                    commonEntity.setCollect(specialEntity.isCollect());
                    commonEntity.setShare_product_url(specialEntity.getShare_product_url());
                    commonEntity.setAvailable_board(specialEntity.getAvailable_board());//特殊价格区
                    return commonEntity;
                })
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver(mContext, new OnResponseListener<GoodsDetailsEntity>() {
                    @Override
                    public void onNext(GoodsDetailsEntity detailsEntity) {
                        // Reset before the view callback so a follow-up request from the view is
                        // not blocked.
                        isLoading = false;
                        getV().getGoodsDetailsSucceed(detailsEntity);
                    }

                    @Override
                    public void onError(ApiException apiException) {
                        isLoading = false;
                        getV().showErrorView(apiException.getMessage());
                    }
                }, true, false));
    }

    /**
     * 获取可购买的商品列表（过滤下架的）
     *
     * @param skusEntity
     * @return GoodsSkuEntity 类型
     */
    private List<GoodsSkuEntity> filterFailureGoods(List<GoodsSkuEntity> skusEntity, SpecificationsSummary summaryEntity) {
        // Deletes invalid SKUs from the passed list itself and returns it. A SKU goes as soon as
        // any of its specification pairs fails the lookup, for example size=XL when the size
        // options are [S, M]. With no attributes at all, every SKU that has a specification is
        // removed.
        List<SpecificationsAttributes> attribute = getAllSpecifications(summaryEntity);
        if (skusEntity == null || attribute == null) {
            return null;
        }
        Iterator<GoodsSkuEntity> iterator = skusEntity.iterator();
        while (iterator.hasNext()) {
            GoodsSkuEntity value = iterator.next();
            List<SpecificationsBean> list = value.getSpecifications();
            for (SpecificationsBean bean : list) {
                String key = bean.getAttribute();
                String intent = bean.getValue();
                List<String> values = getAttributesGroup(key, attribute);
                if (values == null || !values.contains(intent)) {
                    //移除下架商品
                    iterator.remove();
                    break;
                }
            }
        }

        return skusEntity;
    }

    /**
     * 获取商品的所有方案
     *
     * @param summaryEntity
     * @return List<SpecificationsAttributes>
     */
    private List<SpecificationsAttributes> getAllSpecifications(SpecificationsSummary summaryEntity) {
        // Returns the summary's own attribute list when present, otherwise a fresh empty list,
        // never null.
        if (summaryEntity == null || summaryEntity.getAttributes() == null) {
            return new ArrayList<>();
        } else {
            return summaryEntity.getAttributes();
        }
    }

    /**
     * 根据属性名称，获取属性值
     *
     * @param attName
     * @param attributesList
     * @return List<String> 类型
     */
    private List<String> getAttributesGroup(String attName, List<SpecificationsAttributes> attributesList) {
        // The first attribute whose name equals attName ignoring case wins. A result of null means
        // no such attribute, and filterFailureGoods then drops the SKU.
        List<String> options = null;
        for (int i = 0; i < attributesList.size(); i++) {
            SpecificationsAttributes attributes = attributesList.get(i);
            String attribute = attributes.getAttribute();

            if (attribute.equalsIgnoreCase(attName)) {
                options = attributes.getOptions();
                break;
            }
        }

        return options;
    }

    /**
     * 判断是否限制商品
     *
     * @param listLevel
     * @param userLevel
     * @return true 不能购买 ，false 可购买
     */
    public boolean isLimit(String listLevel, String userLevel) {
        // No restriction when listLevel is empty. Otherwise the user may buy only if listLevel
        // contains userLevel as a substring: "level_20,level_60" with "level_60" gives false.
        boolean limit = false;
        if (!StringUtils.isEmpty(listLevel)) {
            limit = !(listLevel.contains(userLevel));
        }
        return limit;
    }

    /**
     * 判断会员等级
     */
    public String getUserLevel(UserProfileEntity userProfile) {
        // Defaults to "level_60" unless the profile and its user_top are both present. In that
        // case it returns user_top's level, even when that level is null.
        String level = "level_60";
        if (userProfile != null && userProfile.getUser_top() != null) {
            level = userProfile.getUser_top().getLevel();
        }
        return level;
    }

    /**
     * map（"字段"，"值"）
     * 获取请求参数
     */
    private Map<String, Object> getRequestParams(String goodsId, int selectNum) {
        // Add-to-cart body: quantity, the SKU id as product_sku_id, and selected as the string
        // "true".
        Map<String, Object> map = new HashMap<>();
        map.put("quantity", selectNum);
        map.put("product_sku_id", goodsId);
        map.put("selected", "true");
        return map;
    }


    //添加购物车
    public void requestAddCart(Context mContext, String goodsId, int selectNum) {
        // On success the fragment is notified without the id or count; errors go to showErrorView
        // with the server message.
        Map<String, Object> requestParams = getRequestParams(goodsId, selectNum);
        Api.getApiService().addGouwuche(requestParams)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver(mContext, new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse cartResponse) {
                        getV().addCartSucceed();
                    }

                    @Override
                    public void onError(ApiException apiException) {
                        getV().showErrorView(apiException.getMessage());
                    }
                }, true, false));
    }

    //校验任务状态
    public void requestVerifyTaskState(String id) {
        // The id is not sent: getTaskPromotion takes no arguments, and id is only passed back to
        // verifyTaskStateSucceed when the request succeeds. The progress observer uses the view's
        // own context, and the response body is not read.
        Api.getApiService().getTaskPromotion()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver(getV().getContext(), new OnResponseListener<BaseResponse>() {

                    @Override
                    public void onNext(BaseResponse taskResponse) {
                        getV().verifyTaskStateSucceed(id);
                    }

                    @Override
                    public void onError(ApiException apiException) {
                        getV().showErrorView(apiException.getMessage());
                    }
                }, true, false));
    }
}
