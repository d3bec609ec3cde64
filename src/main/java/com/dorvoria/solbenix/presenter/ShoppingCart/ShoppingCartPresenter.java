/*
 * Presenter for the shopping cart fragment. It loads the cart from the API and splits its items
 * into up to three groups: redeem-board, common-board and offline/invalid. It hands the raw
 * response and those groups to the view, and it sends quantity, selection and delete updates,
 * reporting each result through a view callback. The remaining public methods are plain helpers
 * over the grouped list; they compute counts, totals, id arrays and order lines, each using its
 * own mix of the same online/invalid/board/selected tests. The cart response is cached in a field
 * between the stream's mapping step and its result callback, and a loading flag stops the
 * single-item update calls from overlapping.
 */
package com.dorvoria.solbenix.presenter.ShoppingCart;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.entity.GoodsDetailsEntity;
import com.dorvoria.baselibs.entity.SpecificationsBean;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.KLog;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.MultiItemCartEntity;
import com.dorvoria.solbenix.entity.mine.OrderGoodsEntity;
import com.dorvoria.solbenix.entity.shoppingcart.CartItemsBean;
import com.dorvoria.solbenix.entity.shoppingcart.ProductSkuBean;
import com.dorvoria.solbenix.entity.shoppingcart.ShoppingCartResponse;
import com.dorvoria.solbenix.entity.shoppingcart.UpdateGwuRequest;
import com.dorvoria.solbenix.fragment.main.ShoppingCartFragment2;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartPresenter extends XPresent<ShoppingCartFragment2> {
    private final Context context;
    /**
     * Latest cart response, written inside the flatMap of requestShoppingCart and read again in
     * its onNext, so the view receives the same object that the grouped list was built from; null
     * until the first load succeeds.
     */
    private ShoppingCartResponse cartEntity;
    /**
     * Busy flag for requestModifyNum and requestModifySelectState. It is set before sending and
     * cleared in both onNext and onError, so a second tap while an update is in flight is dropped
     * instead of queued.
     */
    private boolean isLoading;

    public ShoppingCartPresenter(Context context) {
        this.context = context;
    }

    /**
     * Calls the task-promotion endpoint through a ProgressObserver built with this presenter's
     * context; the response body is ignored, and success or the error message is passed on to the
     * view.
     */
    public void requestVerifyTaskState() {
        Api.getApiService().getTaskPromotion()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver(context, new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        getV().verifyTaskStateSucceed();
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().setMsg(e.getMessage());
                    }
                }, true, false));
    }

    /**
     * Fetches the cart, converts it into grouped list entries on the stream, and passes both the
     * raw response and the groups to getShoppingCartSucceed.
     */
    public void requestShoppingCart() {
        // The request goes ahead only when FastClickHelper.isFastClick() returns true; otherwise
        // the call does nothing and the view gets no callback.
        if (!FastClickHelper.isFastClick()) {
            return;
        }
        Api.getApiService().getShoppingCartInfo()
                .flatMap((Function<BaseResponse<ShoppingCartResponse>, ObservableSource<List<MultiItemCartEntity>>>) shoppingCartEntityBaseResponse -> {
                    // The response is cached before grouping because onNext receives only the
                    // grouped list and needs the full response for the view.
                    cartEntity = shoppingCartEntityBaseResponse.getData();
                    return Observable.create((ObservableOnSubscribe<List<MultiItemCartEntity>>) emitter -> {
                        List<MultiItemCartEntity> list = new ArrayList<>();
                        // When cart_items is null, an empty list is still emitted, so the view
                        // gets a success callback with no groups rather than an error.
                        if (cartEntity.getCart_items() != null) {
                            MultiItemCartEntity normalGoodsEntity = getNormalGoodsList(cartEntity.getCart_items());
                            MultiItemCartEntity redeemGoodsEntity = getRedeemGoodsList(cartEntity.getCart_items());
                            MultiItemCartEntity failureGoodsEntity = getFailureGoodsList(cartEntity.getCart_items());
                            // Groups are added in the order redeem, common, failure, and a helper
                            // that found no items returns null, so that group is left out. The
                            // index of each group therefore shifts, which is why getNormalPosition
                            // searches by type.
                            if (redeemGoodsEntity != null)
                                list.add(redeemGoodsEntity);
                            if (normalGoodsEntity != null)
                                list.add(normalGoodsEntity);
                            if (failureGoodsEntity != null)
                                list.add(failureGoodsEntity);
                        }
                        emitter.onNext(list);
                        emitter.onComplete();
                    });
                })
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<List<MultiItemCartEntity>>(new OnResponseListener<List<MultiItemCartEntity>>() {
                    @Override
                    public void onNext(List<MultiItemCartEntity> list) {
                        getV().getShoppingCartSucceed(cartEntity, list);
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().setMsg(e.getMessage());
                    }
                }));
    }

    /**
     * Sends one update row carrying the new quantity and the caller's selection flag. The view is
     * told the new quantity at the given positions only after the server accepts it, so on failure
     * the list keeps its old value.
     */
    public void requestModifyNum(CartItemsBean bean, boolean isSelected, int position, int childPosition, int newQuantity) {
        if (isLoading) {
            return;
        }
        isLoading = true;
        List<UpdateGwuRequest> list = getModifyParam(bean, isSelected, newQuantity);
        Api.getApiService().updateGouwuche(list)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<BaseResponse>(new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        isLoading = false;
                        getV().modifyNumSucceed(position, childPosition, newQuantity);
                    }

                    @Override
                    public void onError(ApiException e) {
                        isLoading = false;
                        getV().setMsg(e.getMessage());
                    }
                }));
    }

    /**
     * Sends one update row that keeps the item's current quantity and changes only the selected
     * flag; on success the view is given the parent and child positions along with the new flag.
     */
    public void requestModifySelectState(CartItemsBean bean, boolean isSelected, int parentPosition, int childPosition) {
        if (isLoading) {
            return;
        }
        isLoading = true;
        List<UpdateGwuRequest> list = getModifyParam(bean, isSelected, bean.getQuantity());
        Api.getApiService().updateGouwuche(list)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<BaseResponse>(new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        isLoading = false;
                        getV().modifySelectSucceed(parentPosition, childPosition, isSelected);
                    }

                    @Override
                    public void onError(ApiException e) {
                        isLoading = false;
                        getV().setMsg(e.getMessage());
                    }
                }));
    }

    /**
     * Deletes the given cart entries by id. A position pair of -1/-1 marks a batch delete. For
     * example, (0, 2) calls singleDeleteSucceed(0, 2), while (-1, -1) calls batchDeleteSucceed. If
     * only one of the two is -1, it is also treated as a batch.
     */
    public void requestDeleteGoods(int parentPosition, int childPosition, String[] cartItemIds) {
        Api.getApiService().deleteGouwuche(cartItemIds)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<BaseResponse<ShoppingCartResponse>>(new OnResponseListener<BaseResponse<ShoppingCartResponse>>() {
                    @Override
                    public void onNext(BaseResponse<ShoppingCartResponse> entity) {
                        if (parentPosition != -1 && childPosition != -1) {
                            getV().singleDeleteSucceed(parentPosition, childPosition);
                        } else {
                            getV().batchDeleteSucceed();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        KLog.i("TAG", e.getMessage());
                        getV().setMsg(e.getMessage());
                    }
                }));
    }

    /**
     * Sends one update row for every item in every group passed in, including redeem and failure
     * groups, each with its current quantity and the same selected flag.
     */
    public void requestBatchModify(List<MultiItemCartEntity> entityList, boolean isSelected) {
        List<UpdateGwuRequest> list = getModifyParam(entityList, isSelected);
        Api.getApiService().updateGouwuche(list)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<BaseResponse>(new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        isLoading = false;
                        // The -1/-1 positions passed to modifySelectSucceed stand for the whole
                        // list rather than one row.
                        getV().modifySelectSucceed(-1, -1, isSelected);
                    }

                    @Override
                    public void onError(ApiException e) {
                        isLoading = false;
                        getV().setMsg(e.getMessage());
                    }
                }));
    }

    /**
     * Builds a one-element request list for a single SKU; the SKU id comes from the item's
     * product_sku, which must be non-null.
     */
    private List<UpdateGwuRequest> getModifyParam(CartItemsBean bean, boolean isSelect, int newQuantity) {
        List<UpdateGwuRequest> list = new ArrayList<>();
        UpdateGwuRequest request = new UpdateGwuRequest();
        request.setProduct_sku_id(bean.getProduct_sku().getId());
        request.setQuantity(newQuantity);
        request.setSelected(isSelect);
        list.add(request);
        return list;
    }

    /**
     * Flattens all groups into one request row per item; an empty entity list gives an empty
     * request list.
     */
    private List<UpdateGwuRequest> getModifyParam(List<MultiItemCartEntity> entityList, boolean isSelected) {
        List<UpdateGwuRequest> list = new ArrayList<>();
        for (MultiItemCartEntity itemEntity : entityList) {
            for (CartItemsBean itemsBean : itemEntity.getData()) {
                UpdateGwuRequest request = new UpdateGwuRequest();
                request.setProduct_sku_id(itemsBean.getProduct_sku().getId());
                request.setQuantity(itemsBean.getQuantity());
                request.setSelected(isSelected);
                list.add(request);
            }
        }
        return list;
    }

    /**
     * True for null or for a list with no groups; groups that exist but hold no items still count
     * as non-empty.
     */
    public boolean isEmptyData(List<MultiItemCartEntity> entityList) {
        return entityList == null || entityList.size() == 0;
    }

    /**
     * True only when the list has at least one group and every online, common-board item is
     * selected. Redeem-board, offline and other items are ignored, so a list holding only such
     * items returns true. The break leaves only the inner loop, but once the result is false no
     * later pass sets it back.
     */
    public boolean isAllSelect(List<MultiItemCartEntity> list) {
        boolean isSelect = list != null && !list.isEmpty();
        if (!isSelect) {
            return false;
        }
        for (int i = 0; i < list.size(); i++) {
            List<CartItemsBean> itemsBeanList = list.get(i).getData();
            for (int j = 0; j < itemsBeanList.size(); j++) {
                CartItemsBean itemsBean = itemsBeanList.get(j);
                ProductSkuBean skuBean = itemsBean.getProduct_sku();
                if (!itemsBean.isSelected() && "online".equalsIgnoreCase(skuBean.getState()) && "common".equalsIgnoreCase(itemsBean.getAvailable_board())) {
                    isSelect = false;
                    break;
                }
            }
        }
        return isSelect;
    }

    /**
     * 全选/全不选时,修改勾选状态
     */
    public void batchSelection(List<MultiItemCartEntity> entityList, boolean isSelect) {
        // Only online common-board items are changed; redeem-board and offline items keep their
        // flag. The beans are changed in place and nothing is sent to the server here.
        if (entityList != null && !entityList.isEmpty()) {
            for (int i = 0; i < entityList.size(); i++) {
                MultiItemCartEntity entity = entityList.get(i);
                for (int j = 0; j < entity.getData().size(); j++) {
                    CartItemsBean itemsBean = entity.getData().get(j);
                    ProductSkuBean skuBean = itemsBean.getProduct_sku();
                    //在售、常规板
                    if ("online".equalsIgnoreCase(skuBean.getState()) && "common".equalsIgnoreCase(itemsBean.getAvailable_board())) {
                        itemsBean.setSelected(isSelect);
                    }
                }
            }
        }
    }


    /**
     * 获取待结算商品总数
     *
     * @param list        数据源
     * @param isLimitBuy  为true时不计兑换板商品
     * @return 兑换板：在售、可购买；常规板：在售、已勾选
     */
    public int getOnlineGoodsSum(List<MultiItemCartEntity> list, boolean isLimitBuy) {
        // Quantities are summed, not rows. Redeem items count whether or not they are selected,
        // while every non-redeem board counts only when selected. For example, redeem qty 2 plus
        // selected common qty 3 plus unselected common qty 1 gives 5, or 3 when isLimitBuy is
        // true.
        int goodsSum = 0;
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                MultiItemCartEntity itemEntity = list.get(i);
                for (int j = 0; j < itemEntity.getData().size(); j++) {
                    CartItemsBean itemsBean = itemEntity.getData().get(j);
                    ProductSkuBean skuBean = itemsBean.getProduct_sku();
                    if ("redeem".equalsIgnoreCase(itemsBean.getAvailable_board())) {
                        //兑换板
                        if ("online".equalsIgnoreCase(skuBean.getState()) && !itemsBean.isInvalid() && !isLimitBuy) {
                            goodsSum += itemsBean.getQuantity();
                        }
                    } else {
                        //常规板
                        if ("online".equalsIgnoreCase(skuBean.getState()) && itemsBean.isSelected()) {
                            goodsSum += itemsBean.getQuantity();
                        }
                    }
                }
            }
        }
        return goodsSum;
    }

    /**
     * 获取兑换板商品数量
     *
     * @param list 购物车商品信息数据源
     * @return 在售、可购买、兑换板
     */
    private int getRedeemGoodsSum(List<MultiItemCartEntity> list) {
        // Sums the quantities of online, valid redeem-board items, whatever their selection state;
        // a null list gives 0.
        int sum = 0;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                List<CartItemsBean> itemsBeans = list.get(i).getData();
                for (int j = 0; j < itemsBeans.size(); j++) {
                    CartItemsBean itemsBean = itemsBeans.get(j);
                    ProductSkuBean bean = itemsBean.getProduct_sku();
                    if ("online".equalsIgnoreCase(bean.getState()) && !itemsBean.isInvalid()) {
                        if ("redeem".equalsIgnoreCase(itemsBean.getAvailable_board())) {
                            sum += itemsBean.getQuantity();
                        }
                    }
                }
            }
        }
        return sum;
    }

    /**
     * 获取常规板商品数量
     *
     * @param list 数据源
     * @return 在售、已勾选、可购买的常规板商品总数量
     */
    private int getNormalGoodsSum(List<MultiItemCartEntity> list) {
        // Unlike getOnlineGoodsSum, this also requires the common board and a valid item. The two
        // therefore differ when a selected non-redeem item is invalid or on another board.
        int sum = 0;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                List<CartItemsBean> itemsBeans = list.get(i).getData();
                for (int j = 0; j < itemsBeans.size(); j++) {
                    CartItemsBean itemsBean = itemsBeans.get(j);
                    ProductSkuBean bean = itemsBean.getProduct_sku();
                    if ("online".equalsIgnoreCase(bean.getState()) && itemsBean.isSelected() && "common".equalsIgnoreCase(itemsBean.getAvailable_board()) && !itemsBean.isInvalid()) {
                        sum += itemsBean.getQuantity();
                    }
                }
            }
        }
        return sum;
    }

    /**
     * @param list 购物车所有商品信息
     * @return 所有在售、已选择、常规板的商品条数
     */
    public synchronized int getSelectGoodsSum(List<MultiItemCartEntity> list) {
        // Counts rows, not quantities: a selected common item with quantity 4 adds 1. Invalid
        // items are not excluded here.
        int goodsSum = 0;
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                MultiItemCartEntity itemEntity = list.get(i);
                for (int j = 0; j < itemEntity.getData().size(); j++) {
                    CartItemsBean itemsBean = itemEntity.getData().get(j);
                    ProductSkuBean skuBean = itemsBean.getProduct_sku();
                    if ("online".equalsIgnoreCase(skuBean.getState()) && itemsBean.isSelected() && "common".equalsIgnoreCase(itemsBean.getAvailable_board())) {
                        goodsSum += 1;
                    }
                }
            }
        }
        return goodsSum;
    }

    /**
     * 计算所有在售、可购买、所有板的商品条数
     *
     * @return 数量
     */
    public synchronized int getGoodsSum(List<MultiItemCartEntity> list) {
        // Counts rows on any board that are online and not invalid, ignoring selection; with a
        // redeem row and two common rows online, the result is 3.
        int goodsSum = 0;
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                MultiItemCartEntity itemEntity = list.get(i);
                for (int j = 0; j < itemEntity.getData().size(); j++) {
                    CartItemsBean itemsBean = itemEntity.getData().get(j);
                    ProductSkuBean skuBean = itemsBean.getProduct_sku();
                    if ("online".equalsIgnoreCase(skuBean.getState()) && !itemsBean.isInvalid()) {
                        goodsSum += 1;
                    }
                }
            }
        }
        return goodsSum;
    }

    /**
     * Collects product SKU ids, not cart entry ids, for online, selected, common-board items. The
     * list must be non-null, because it is not checked.
     */
    public String[] getSelectIds(List<MultiItemCartEntity> list) {
        List<String> idList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            List<CartItemsBean> itemsBeanList = list.get(i).getData();
            for (int j = 0; j < itemsBeanList.size(); j++) {
                CartItemsBean itemsBean = itemsBeanList.get(j);
                ProductSkuBean skuBean = itemsBean.getProduct_sku();
                if ("online".equalsIgnoreCase(skuBean.getState()) && itemsBean.isSelected() && "common".equalsIgnoreCase(itemsBean.getAvailable_board())) {
                    idList.add(skuBean.getId());
                }
            }
        }
        return idList.toArray(new String[idList.size()]);
    }

    /**
     * Looks only at the single group passed in and picks items that are offline or invalid;
     * returns an empty array when none match.
     */
    public String[] getInvalidIds(MultiItemCartEntity entity) {
        List<String> idList = new ArrayList<>();
        for (int i = 0; i < entity.getData().size(); i++) {
            CartItemsBean itemsBean = entity.getData().get(i);
            ProductSkuBean skuBean = itemsBean.getProduct_sku();
            if ("offline".equalsIgnoreCase(skuBean.getState()) || itemsBean.isInvalid()) {
                idList.add(skuBean.getId());
            }
        }
        return idList.toArray(new String[idList.size()]);
    }

    /**
     * Uses exactly the same inclusion rules as getOnlineGoodsSum, so the displayed count and total
     * cover the same items. Each included line adds price × quantity as a double, for example 9.9
     * × 2 = 19.8.
     */
    public double getGoodsTotalPrice(List<MultiItemCartEntity> list, boolean isLimitBuy) {
        double totalPrice = 0.00;
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                List<CartItemsBean> itemsBeanList = list.get(i).getData();
                for (int j = 0; j < itemsBeanList.size(); j++) {
                    CartItemsBean itemsBean = itemsBeanList.get(j);
                    ProductSkuBean bean = itemsBean.getProduct_sku();
                    if ("redeem".equalsIgnoreCase(itemsBean.getAvailable_board())) {
                        //兑换板商品
                        if ("online".equalsIgnoreCase(bean.getState()) && !itemsBean.isInvalid() && !isLimitBuy) {
                            totalPrice += bean.getPrice() * itemsBean.getQuantity();
                        }
                    } else {
                        //常规板商品
                        if ("online".equalsIgnoreCase(bean.getState()) && itemsBean.isSelected()) {
                            totalPrice += bean.getPrice() * itemsBean.getQuantity();
                        }
                    }
                }
            }
        }
        return totalPrice;
    }

    /**
     * Joins the non-empty specification values with the "、" separator. An empty value still gets
     * its separator, so "a", "" and "b" give "a、、b"; an empty list gives "".
     */
    private String getSkuStr(List<SpecificationsBean> list) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            SpecificationsBean bean = list.get(i);
            if (!StringUtils.isEmpty(bean.getValue())) {
                sb.append(bean.getValue());
            } else {
                sb.append("");
            }
            if (i < list.size() - 1) {
                sb.append("、");
            }
        }
        return sb.toString();
    }

    /**
     * Applies the same rules as getOnlineGoodsSum and getGoodsTotalPrice, so the order lines match
     * the count and total shown. The list must be non-null.
     */
    public List<OrderGoodsEntity> getBuyGoodsListV2(List<MultiItemCartEntity> list, boolean isLimitBuy) {
        List<OrderGoodsEntity> orderList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            MultiItemCartEntity itemEntity = list.get(i);
            for (int j = 0; j < itemEntity.getData().size(); j++) {
                CartItemsBean itemsBean = itemEntity.getData().get(j);
                ProductSkuBean skuBean = itemsBean.getProduct_sku();
                if ("redeem".equalsIgnoreCase(itemsBean.getAvailable_board())) {
                    //兑换商品
                    if ("online".equalsIgnoreCase(skuBean.getState()) && !itemsBean.isInvalid() && !isLimitBuy) {
                        orderList.add(getBuyGoods(itemsBean));
                    }
                } else {
                    //常规板商品
                    if ("online".equalsIgnoreCase(skuBean.getState()) && itemsBean.isSelected()) {
                        orderList.add(getBuyGoods(itemsBean));
                    }
                }
            }
        }
        return orderList;
    }

    /**
     * Copies the SKU's id, name, price, thumb and specifications, plus the cart line's quantity
     * and board, into a new order line.
     */
    private OrderGoodsEntity getBuyGoods(CartItemsBean itemsBean) {
        ProductSkuBean skuBean = itemsBean.getProduct_sku();
        OrderGoodsEntity bean = new OrderGoodsEntity();
        bean.setSkuId(skuBean.getId());
        bean.setProduct_sku_name(skuBean.getName());
        bean.setPrice(skuBean.getPrice());
        bean.setThumb(skuBean.getThumb());
        bean.setQuantity(itemsBean.getQuantity());
        bean.setSpecifications(skuBean.getSpecifications());
        bean.setAvailable_board(itemsBean.getAvailable_board());
        return bean;
    }

    /**
     * @param status 0 不可点击；其他 可点击
     * @return 删除
     */
    public Spanned getRightTextSpanned(int status) {
        // Returns the same label in one of two font colors: the first when status is 0, the second
        // for any other value. The text is parsed as HTML.
        String delColor = "<font color= \"#999999\">删除</font>";
        if (status != 0) {
            delColor = "<font color= \"#0A0A0A\">删除</font>";
        }
        return Html.fromHtml(delColor);
    }

    /**
     * Starts from 10 and switches to 11 only when the user's level can be parsed and is at or
     * below the threshold.
     */
    public int getExpressType(UserProfileEntity userProfile) {
        int expressType = 10;
        try {
            String str = userProfile.getUser_top().getLevel();
            //根据等级判断快递类型--等级数值不高于30为11，否则为10
            if (Integer.valueOf(str.substring(str.indexOf("_") + 1)) <= 30) {
                expressType = 11;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return expressType;
    }

    /**
     * 获取常规板购物车商品
     */
    public MultiItemCartEntity getNormalGoodsList(List<CartItemsBean> list) {
        // Keeps items that are online, valid and on the common board, in their original order. It
        // returns null instead of an empty group so requestShoppingCart can leave the section out.
        List<CartItemsBean> dataList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            CartItemsBean itemsBean = list.get(i);
            ProductSkuBean skuBean = itemsBean.getProduct_sku();
            if ("online".equalsIgnoreCase(skuBean.getState()) && !itemsBean.isInvalid() && "common".equalsIgnoreCase(itemsBean.getAvailable_board())) {
                dataList.add(itemsBean);
            }
        }
        if (dataList.isEmpty()) {
            return null;
        }
        MultiItemCartEntity entity = new MultiItemCartEntity();
        //常规板商品
        entity.setViewType(MultiItemCartEntity.VIEW_ONLINE);
        entity.setData(dataList);
        return entity;
    }

    /**
     * 获取已下架/已失效商品
     */
    public MultiItemCartEntity getFailureGoodsList(List<CartItemsBean> list) {
        // An item goes here when it is offline or flagged invalid, even if it is on a redeem or
        // common board. Items whose state is neither online nor offline, and which are still
        // valid, fall into no group.
        List<CartItemsBean> dataList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            CartItemsBean itemsBean = list.get(i);
            ProductSkuBean skuBean = itemsBean.getProduct_sku();
            if ("offline".equalsIgnoreCase(skuBean.getState()) || itemsBean.isInvalid()) {
                dataList.add(itemsBean);
            }
        }
        if (dataList.isEmpty()) {
            return null;
        }
        MultiItemCartEntity entity = new MultiItemCartEntity();
        //已下架/已失效商品
        entity.setViewType(MultiItemCartEntity.VIEW_OFFLINE);
        entity.setData(dataList);
        return entity;
    }

    /**
     * 获取兑换板商品
     */
    public MultiItemCartEntity getRedeemGoodsList(List<CartItemsBean> list) {
        // Same filter as the common-board group, but for the redeem board; it returns null when
        // there is nothing to show.
        List<CartItemsBean> dataList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            CartItemsBean itemsBean = list.get(i);
            ProductSkuBean skuBean = itemsBean.getProduct_sku();
            if ("online".equalsIgnoreCase(skuBean.getState()) && !itemsBean.isInvalid() && "redeem".equalsIgnoreCase(itemsBean.getAvailable_board())) {
                dataList.add(itemsBean);
            }
        }
        if (dataList.isEmpty()) {
            return null;
        }
        MultiItemCartEntity entity = new MultiItemCartEntity();
        //兑换板商品
        entity.setViewType(MultiItemCartEntity.VIEW_EXCHANGE);
        entity.setData(dataList);
        return entity;
    }

    //获取常规板位置
    public int getNormalPosition(List<MultiItemCartEntity> list) {
        // Returns the index of the first group whose item type equals VIEW_ONLINE, or -1 for a
        // null or empty list or when no such group exists.
        int position = -1;
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getItemType() == MultiItemCartEntity.VIEW_ONLINE) {
                    position = i;
                    break;
                }
            }
        }
        return position;
    }

    /**
     * 判断常规板已选商品数量是否小于兑换板商品数量
     */
    public boolean isLimitRedeem(List<MultiItemCartEntity> list) {
        // True when the selected common-board quantity is below the redeem-board quantity. For
        // example, redeem items totaling 3 against selected common items totaling 2 give true, and
        // 3 against 3 give false.
        int redeemGoodsSum = getRedeemGoodsSum(list);
        int normalGoodsSum = getNormalGoodsSum(list);
        return normalGoodsSum < redeemGoodsSum;
    }

    /**
     * 获取buyList中在售的商品数据
     */
    public List<GoodsDetailsEntity> getRedeemList(ShoppingCartResponse response) {
        // Returns null when the response or its buyList is null, but an empty list when buyList
        // has no online entries, so callers must handle both.
        if (response != null && response.getBuyList() != null) {
            List<GoodsDetailsEntity> list = new ArrayList<>();
            for (int i = 0; i < response.getBuyList().size(); i++) {
                GoodsDetailsEntity bean = response.getBuyList().get(i);
                if ("online".equalsIgnoreCase(bean.getState())) {
                    list.add(bean);
                }
            }
            return list;
        }
        return null;
    }

    /**
     * Checks only the response and the size of buyList, not item state, so it can return false
     * while getRedeemList returns an empty list.
     */
    public boolean isEmpty(ShoppingCartResponse response) {
        return response == null || response.getBuyList() == null || response.getBuyList().isEmpty();
    }
}
