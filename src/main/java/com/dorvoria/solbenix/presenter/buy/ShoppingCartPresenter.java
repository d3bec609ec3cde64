/*
 * Drives the shopping cart screen. It loads the cart from the service, splits the items into
 * display sections, sends quantity, selection, delete, add and SKU-change requests, and passes
 * each result to the attached fragment through its callback methods. Each request is built the
 * same way: an Api call, the shared scheduler transformer, the view's lifecycle binding, then an
 * observer whose onNext calls a success method on the view and whose onError reports the message.
 * The sectioned list from requestShoppingCart feeds the synchronous counting, pricing and id
 * helpers, which filter lines by SKU state, board and the selected and invalid flags. Two boolean
 * fields drop repeated modify or detail requests while one is in flight, and a third field carries
 * the cart response from the load pipeline to its callback.
 */
package com.dorvoria.solbenix.presenter.buy;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.entity.GoodsDetailsEntity;
import com.dorvoria.baselibs.entity.GoodsSkuEntity;
import com.dorvoria.baselibs.entity.SpecificationsAttributes;
import com.dorvoria.baselibs.entity.SpecificationsBean;
import com.dorvoria.baselibs.entity.SpecificationsSummary;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.utils.KLog;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.MultiItemCartEntity;
import com.dorvoria.solbenix.entity.OrderCategoryParamsEntity;
import com.dorvoria.solbenix.entity.goods.BuyProductEntity;
import com.dorvoria.solbenix.entity.mine.OrderGoodsEntity;
import com.dorvoria.solbenix.entity.shoppingcart.CartItemsBean;
import com.dorvoria.solbenix.entity.shoppingcart.ProductSkuBean;
import com.dorvoria.solbenix.entity.shoppingcart.ShoppingCartResponse;
import com.dorvoria.solbenix.entity.shoppingcart.UpdateGwuRequest;
import com.dorvoria.solbenix.entity.v5.ProductLikeListBean;
import com.dorvoria.solbenix.fragment.main.ShoppingCartV2Fragment;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Presenter bound to ShoppingCartV2Fragment. getV() is dereferenced by bindToLifecycle at
 * subscribe time and by most callbacks without a check, so a view must be attached before any
 * request method is called.
 */
public class ShoppingCartPresenter extends XPresent<ShoppingCartV2Fragment> {
    /**
     * Context given to the progress observer of the task verification request; the other progress
     * requests take a context argument or use the view's own.
     */
    private final Context context;
    /**
     * Set by requestModifyNum and requestModifySelectState before they send, and cleared in both
     * of their callbacks. While it is true, further calls to those two return at once, so a fast
     * second tap is dropped rather than queued.
     */
    private boolean isLoading;
    /**
     * Latest cart response. It is written inside the flatMap of requestShoppingCart and read again
     * in that request's onNext; each new load replaces it.
     */
    private ShoppingCartResponse cartEntity;
    /**
     * Guards requestCommodityDetails the same way isLoading guards the two single-line modify
     * requests; it is set before the zipped request starts.
     */
    private boolean isCarLoading;

    public ShoppingCartPresenter(Context context) {
        this.context = context;
    }

    /**
     * Checks task promotion state before checkout. The response body is not inspected, so any
     * successful reply hands the unchanged transferList back through verifyTaskStateSucceed, while
     * an error only reports its message.
     */
    public void requestVerifyTaskState(List<OrderGoodsEntity> transferList) {
        Api.getApiService().getTaskPromotion()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver(context, new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse data) {
                        getV().verifyTaskStateSucceed(transferList);
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().setMsg(e.getMessage());
                    }
                }, true, false));
    }

    /**
     * Loads the cart and turns it into display sections inside the stream, before the scheduler
     * transformer, so sectioning happens off the callback.
     */
    public void requestShoppingCart() {
        Api.getApiService().getShoppingCartInfo()
                .flatMap(new Function<BaseResponse<ShoppingCartResponse>, ObservableSource<List<MultiItemCartEntity>>>() {
                    @Override
                    public ObservableSource<List<MultiItemCartEntity>> apply(BaseResponse<ShoppingCartResponse> shoppingCartEntityBaseResponse) throws Exception {
                        // Kept in the field so onNext can give the view the raw response together
                        // with the sections built from it.
                        cartEntity = shoppingCartEntityBaseResponse.getData();
                        return Observable.create(new ObservableOnSubscribe<List<MultiItemCartEntity>>() {

                            @Override
                            public void subscribe(ObservableEmitter<List<MultiItemCartEntity>> emitter) throws Exception {
                                List<MultiItemCartEntity> entityList = new ArrayList<>();
                                // With no cart items the emitted list stays empty, and isEmptyData
                                // reports that list as empty.
                                if (cartEntity.getCart_items() != null) {
                                    MultiItemCartEntity normalEntity = getNormalGoodsList(cartEntity.getCart_items());
                                    MultiItemCartEntity redeemEntity = getRedeemGoodsList(cartEntity.getCart_items());
                                    MultiItemCartEntity failureEntity = getFailureGoodsList(cartEntity.getCart_items());

                                    // Sections are added in a fixed order: redeem, then normal,
                                    // then invalid. A builder that returns null leaves its section
                                    // out. For example, a cart with only online common lines
                                    // yields a one-element list holding the normal section.
                                    if (redeemEntity != null) {
                                        entityList.add(redeemEntity);
                                    }
                                    if (normalEntity != null) {
                                        entityList.add(normalEntity);
                                    }
                                    if (failureEntity != null) {
                                        entityList.add(failureEntity);
                                    }
                                }
                                // Emits once and completes, so onNext below runs once per
                                // successful load.
                                emitter.onNext(entityList);
                                emitter.onComplete();
                            }
                        });
                    }
                })
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver(new OnResponseListener<List<MultiItemCartEntity>>() {
                    @Override
                    public void onNext(List<MultiItemCartEntity> data) {
                        getV().getShoppingCartSucceed(cartEntity, data);
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().setMsg(e.getMessage());
                    }
                }));
    }

    /**
     * 修改商品数量
     */
    public void requestModifyNum(CartItemsBean items, boolean isChecked, int position, int child, int quantity) {
        if (isLoading) {
            return;
        }
        isLoading = true;
        // Builds a one-element list keyed by the line's product SKU id, since updateGouwuche takes
        // a list for single and batch updates alike.
        List<UpdateGwuRequest> params = getModifyParam(items, isChecked, quantity);
        Api.getApiService().updateGouwuche(params)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver(new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse data) {
                        isLoading = false;
                        getV().modifyNumSucceed(position, child, quantity);
                    }

                    @Override
                    public void onError(ApiException e) {
                        isLoading = false;
                        getV().setMsg(e.getMessage());
                    }
                }));
    }

    /**
     * 修改商品选中状态
     */
    public void requestModifySelectState(CartItemsBean items, boolean isChecked, int position, int child) {
        if (isLoading) {
            return;
        }
        isLoading = true;
        // Sending the existing quantity keeps a selection change from altering the count on the
        // server.
        List<UpdateGwuRequest> params = getModifyParam(items, isChecked, items.getQuantity());
        Api.getApiService().updateGouwuche(params)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver(new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse data) {
                        isLoading = false;
                        getV().modifySelectSucceed(position, child, isChecked);
                    }

                    @Override
                    public void onError(ApiException e) {
                        isLoading = false;
                        getV().setMsg(e.getMessage());
                    }
                }));
    }


    /**
     * 删除购物车商品
     */
    public void requestDeleteGoods(int position, int child, String[] cartItemIds) {
        // Deletes the given cart item ids. The response data is not read; only success or failure
        // decides which view callback runs.
        Api.getApiService().deleteGouwuche(cartItemIds)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver(new OnResponseListener<BaseResponse<ShoppingCartResponse>>() {
                    @Override
                    public void onNext(BaseResponse<ShoppingCartResponse> data) {
                        // -1 in either index marks a batch delete: passing (-1, -1, ids) leads to
                        // batchDeleteSucceed, and any other pair names the single row removed.
                        if (position == -1 || child == -1) {
                            getV().batchDeleteSucceed();
                        } else {
                            getV().singleDeleteSucceed(position, child);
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
     * 全选/取消全选
     */
    public void requestBatchModify(List<MultiItemCartEntity> items, boolean isCheckedAll) {
        // Lines from every section are included, redeem and invalid ones too, so the request holds
        // as many entries as there are lines across the sections.
        List<UpdateGwuRequest> params = getModifyParam(items, isCheckedAll);
        Api.getApiService().updateGouwuche(params)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver(new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse data) {
                        isLoading = false;
                        getV().modifySelectSucceed(-1, -1, isCheckedAll);
                    }

                    @Override
                    public void onError(ApiException e) {
                        isLoading = false;
                        getV().setMsg(e.getMessage());
                    }
                }));
    }

    /**
     * 修改商品请求参数
     */
    private List<UpdateGwuRequest> getModifyParam(CartItemsBean items, boolean isChecked, int quantity) {
        List<UpdateGwuRequest> params = new ArrayList<>();
        UpdateGwuRequest request = new UpdateGwuRequest();
        request.setProduct_sku_id(items.getProduct_sku().getId());
        request.setQuantity(quantity);
        request.setSelected(isChecked);
        params.add(request);

        return params;
    }

    /**
     * 全选/取消全选
     */
    private List<UpdateGwuRequest> getModifyParam(List<MultiItemCartEntity> items, boolean isChecked) {
        // Example: sections holding 2 and 3 lines give a 5-entry list, each entry with its own SKU
        // id and quantity but the shared isChecked.
        List<UpdateGwuRequest> params = new ArrayList<>();
        for (MultiItemCartEntity entity : items) {
            for (CartItemsBean data : entity.getData()) {
                UpdateGwuRequest request = new UpdateGwuRequest();
                request.setProduct_sku_id(data.getProduct_sku().getId());
                request.setQuantity(data.getQuantity());
                request.setSelected(isChecked);
                params.add(request);
            }
        }

        return params;
    }

    /**
     * 判断数据是否为空
     */
    public boolean isEmptyData(List<MultiItemCartEntity> entityList) {
        if (entityList == null || entityList.size() == 0) {
            return true;
        }
        return false;
    }

    /**
     * 共用确认订单页请求参数
     */
    private OrderCategoryParamsEntity newParamsObject(List<OrderGoodsEntity> transferList) {
        OrderCategoryParamsEntity paramsEntity = new OrderCategoryParamsEntity();
        paramsEntity.setScene("cartItem");
        List<BuyProductEntity> skus = new ArrayList<>();
        for (OrderGoodsEntity entity : transferList) {
            BuyProductEntity data = new BuyProductEntity();
            data.setId(entity.getSkuId());
            data.setQuantity(entity.getQuantity());
            skus.add(data);
        }
        paramsEntity.setSkuList(skus);

        return paramsEntity;
    }


    /**
     * 获取全选状态
     */
    public boolean isAllSelect(List<MultiItemCartEntity> datas) {
        boolean isAbleSelect = datas != null && !datas.isEmpty();
        if (!isAbleSelect) {
            return false;
        }
        for (int i = 0; i < datas.size(); i++) {
            MultiItemCartEntity entity = datas.get(i);
            List<CartItemsBean> mSubItems = entity.getData();
            for (int j = 0; j < mSubItems.size(); j++) {
                CartItemsBean goods = mSubItems.get(j);
                ProductSkuBean product_sku = goods.getProduct_sku();
                if (!goods.isSelected() && "online".equalsIgnoreCase(product_sku.getState())
                        && "common".equalsIgnoreCase(goods.getAvailable_board())) {
                    // The break leaves only the inner loop; the outer loop keeps going, but
                    // nothing sets the result back to true.
                    isAbleSelect = false;
                    break;
                }
            }
        }

        return isAbleSelect;
    }

    /**
     * 普通区商品批量选中/未选中
     */
    public void batchSelection(List<MultiItemCartEntity> datas, boolean isChecked) {
        if (datas == null || datas.isEmpty()) {
            return;
        }
        for (int i = 0; i < datas.size(); i++) {
            MultiItemCartEntity entity = datas.get(i);
            List<CartItemsBean> mSubItems = entity.getData();
            for (int j = 0; j < mSubItems.size(); j++) {
                CartItemsBean goods = mSubItems.get(j);
                if ("online".equalsIgnoreCase(goods.getProduct_sku().getState())
                        && "common".equalsIgnoreCase(goods.getAvailable_board())) {
                    goods.setSelected(isChecked);
                }
            }
        }
    }

    /**
     * 获取在线商品数量(可用的)
     */
    public int getOnlineGoodsSum(List<MultiItemCartEntity> entities, boolean isLimitedRedemption) {
        int onlineGoodsSum = 0;
        if (entities != null && !entities.isEmpty()) {
            for (int i = 0; i < entities.size(); i++) {
                MultiItemCartEntity entity = entities.get(i);
                List<CartItemsBean> mSubItems = entity.getData();
                for (int j = 0; j < mSubItems.size(); j++) {
                    CartItemsBean goods = mSubItems.get(j);
                    ProductSkuBean product_sku = goods.getProduct_sku();
                    if ("redeem".equalsIgnoreCase(goods.getAvailable_board())) {
                        // 限制兑换后不可计入
                        if ("online".equalsIgnoreCase(product_sku.getState()) && !goods.isInvalid()) {
                            if (!isLimitedRedemption) {
                                onlineGoodsSum = onlineGoodsSum + goods.getQuantity();
                            }
                        }
                    } else {
                        if ("online".equalsIgnoreCase(product_sku.getState()) && goods.isSelected()) {
                            onlineGoodsSum = onlineGoodsSum + goods.getQuantity();
                        }
                    }
                }
            }
        }

        return onlineGoodsSum;
    }

    /**
     * 获取兑换在线商品数量
     */
    private int getRedeemGoodsSum(List<MultiItemCartEntity> entities) {
        int redeemGoodsSum = 0;
        if (entities != null) {
            for (int i = 0; i < entities.size(); i++) {
                MultiItemCartEntity entity = entities.get(i);
                List<CartItemsBean> mSubItems = entity.getData();
                for (int j = 0; j < mSubItems.size(); j++) {
                    CartItemsBean goods = mSubItems.get(j);
                    if ("online".equalsIgnoreCase(goods.getProduct_sku().getState()) && !goods.isInvalid()
                            && "redeem".equalsIgnoreCase(goods.getAvailable_board())) {
                        redeemGoodsSum = redeemGoodsSum + goods.getQuantity();
                    }
                }
            }
        }

        return redeemGoodsSum;
    }

    /**
     * 获取普通区在线商品数量
     */
    private int getNormalGoodsSum(List<MultiItemCartEntity> entities) {
        int normalGoodsSum = 0;
        if (entities != null) {
            for (int i = 0; i < entities.size(); i++) {
                MultiItemCartEntity entity = entities.get(i);
                List<CartItemsBean> mSubItems = entity.getData();
                for (int j = 0; j < mSubItems.size(); j++) {
                    CartItemsBean goods = mSubItems.get(j);
                    if ("online".equalsIgnoreCase(goods.getProduct_sku().getState()) && goods.isSelected()
                            && "common".equalsIgnoreCase(goods.getAvailable_board())
                            && !goods.isInvalid()) {
                        normalGoodsSum = normalGoodsSum + goods.getQuantity();
                    }
                }
            }
        }

        return normalGoodsSum;
    }

    /**
     * 获取选中商品数量(可用的可购买的)
     */
    public synchronized int getSelectGoodsSum(List<MultiItemCartEntity> entities) {
        int selectGoodsSum = 0;
        if (entities != null && !entities.isEmpty()) {
            for (int i = 0; i < entities.size(); i++) {
                MultiItemCartEntity entity = entities.get(i);
                List<CartItemsBean> mSubItems = entity.getData();
                for (int j = 0; j < mSubItems.size(); j++) {
                    CartItemsBean goods = mSubItems.get(j);
                    ProductSkuBean product_sku = goods.getProduct_sku();
                    if ("online".equalsIgnoreCase(product_sku.getState()) && goods.isSelected()
                            && "common".equalsIgnoreCase(goods.getAvailable_board())) {
                        selectGoodsSum++;
                    }
                }
            }
        }

        return selectGoodsSum;
    }

    /**
     * 获取商品总数量(可用的)
     */
    public synchronized int getGoodsSum(List<MultiItemCartEntity> entities) {
        int goodsSum = 0;
        if (entities != null && !entities.isEmpty()) {
            for (int i = 0; i < entities.size(); i++) {
                MultiItemCartEntity entity = entities.get(i);
                List<CartItemsBean> mSubItems = entity.getData();
                for (int j = 0; j < mSubItems.size(); j++) {
                    CartItemsBean goods = mSubItems.get(j);
                    ProductSkuBean product_sku = goods.getProduct_sku();
                    if ("online".equalsIgnoreCase(product_sku.getState()) && !goods.isInvalid()) {
                        goodsSum++;
                    }
                }
            }
        }

        return goodsSum;
    }

    /**
     * 获取选中商品Ids
     */
    public String[] getSelectIds(List<MultiItemCartEntity> allGoodsList) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < allGoodsList.size(); i++) {
            MultiItemCartEntity entity = allGoodsList.get(i);
            List<CartItemsBean> mSubItems = entity.getData();
            for (int j = 0; j < mSubItems.size(); j++) {
                CartItemsBean goods = mSubItems.get(j);
                ProductSkuBean product_sku = goods.getProduct_sku();
                if ("online".equalsIgnoreCase(product_sku.getState()) && goods.isSelected()
                        && "common".equalsIgnoreCase(goods.getAvailable_board())) {
                    ids.add(product_sku.getId());
                }
            }
        }
        String[] idsArray = new String[ids.size()];

        return ids.toArray(idsArray);
    }

    /**
     * 获取失效商品Ids
     */
    public String[] getInvalidIds(MultiItemCartEntity invalidEntity) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < invalidEntity.getData().size(); i++) {
            CartItemsBean goods = invalidEntity.getData().get(i);
            ProductSkuBean product_sku = goods.getProduct_sku();
            if ("offline".equalsIgnoreCase(product_sku.getState()) || goods.isInvalid()) {
                ids.add(product_sku.getId());
            }
        }
        String[] idsArray = new String[ids.size()];

        return ids.toArray(idsArray);
    }

    /**
     * 获取商品总价(可用的)
     */
    public double getGoodsTotalPrice(List<MultiItemCartEntity> entities, boolean isLimitedRedemption) {
        double totalPrice = 0;
        if (entities != null && !entities.isEmpty()) {
            for (int i = 0; i < entities.size(); i++) {
                MultiItemCartEntity entity = entities.get(i);
                List<CartItemsBean> mSubItems = entity.getData();
                for (int j = 0; j < mSubItems.size(); j++) {
                    CartItemsBean goods = mSubItems.get(j);
                    ProductSkuBean product_sku = goods.getProduct_sku();
                    if ("redeem".equalsIgnoreCase(goods.getAvailable_board())) {
                        if ("online".equalsIgnoreCase(product_sku.getState()) && !goods.isInvalid()) {
                            if (!isLimitedRedemption) {
                                totalPrice = totalPrice + product_sku.getPrice() * goods.getQuantity();
                            }
                        }
                    } else {
                        if ("online".equalsIgnoreCase(product_sku.getState()) && goods.isSelected()) {
                            totalPrice = totalPrice + product_sku.getPrice() * goods.getQuantity();
                        }
                    }
                }
            }
        }

        return totalPrice;
    }

    /**
     * 根据商品规格/SKu获取规格/SKu字符串
     */
    private String getSkuStr(List<SpecificationsBean> skuList) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int j = 0; j < skuList.size(); j++) {
            SpecificationsBean specificationsBean = skuList.get(j);
            if (!StringUtils.isEmpty(specificationsBean.getValue())) {
                stringBuffer.append(specificationsBean.getValue());
            } else {
                stringBuffer.append("");
            }
            if (j < skuList.size() - 1) {
                stringBuffer.append("、");
            }
        }

        return stringBuffer.toString();
    }

    /**
     * 获取可购买商品数据
     */
    public List<OrderGoodsEntity> getBuyGoodsListV2(List<MultiItemCartEntity> entities, boolean isLimitedRedemption) {
        List<OrderGoodsEntity> items = new ArrayList<>();
        for (int i = 0; i < entities.size(); i++) {
            MultiItemCartEntity entity = entities.get(i);
            List<CartItemsBean> mSubItems = entity.getData();
            for (int j = 0; j < mSubItems.size(); j++) {
                CartItemsBean goods = mSubItems.get(j);
                ProductSkuBean product_sku = goods.getProduct_sku();
                if ("redeem".equalsIgnoreCase(goods.getAvailable_board())) {
                    if ("online".equalsIgnoreCase(product_sku.getState()) && !goods.isInvalid()) {
                        // 限兑时不可计入
                        if (!isLimitedRedemption) {
                            OrderGoodsEntity itemCount = getBuyGoods(goods);
                            items.add(itemCount);
                        }
                    }
                } else {
                    if ("online".equalsIgnoreCase(product_sku.getState()) && goods.isSelected()) {
                        OrderGoodsEntity itemCount = getBuyGoods(goods);
                        items.add(itemCount);
                    }
                }
            }
        }

        return items;
    }

    /**
     * Copies the SKU id, name, price, thumb and specifications, plus the cart line's quantity and
     * board, into a new order entry. The board is carried over so the entry keeps the redeem or
     * common distinction the filters used.
     */
    private OrderGoodsEntity getBuyGoods(CartItemsBean goods) {
        ProductSkuBean product_sku = goods.getProduct_sku();
        OrderGoodsEntity itemCount = new OrderGoodsEntity();
        itemCount.setSkuId(product_sku.getId());
        itemCount.setProduct_sku_name(product_sku.getName());
        itemCount.setPrice(product_sku.getPrice());
        itemCount.setThumb(product_sku.getThumb());
        itemCount.setQuantity(goods.getQuantity());
        itemCount.setSpecifications(product_sku.getSpecifications());
        itemCount.setAvailable_board(goods.getAvailable_board());

        return itemCount;
    }

    /**
     * 删除色彩设置
     */
    public Spanned getRightTextSpanned(int iType) {
        return Html.fromHtml(iType == 0 ? "<font color= \"#999999\">删除</font>" :
                "<font color= \"#0A0A0A\">删除</font>");
    }

    /**
     * 运费扣减模式(等级<=30时为11,否则为10)
     */
    public int getExpressType(UserProfileEntity userProfileEntity) {
        int expressType = 10;
        try {
            String levelStr = userProfileEntity.getUser_top().getLevel();
            int level = Integer.valueOf(levelStr.substring(levelStr.indexOf("_") + 1));
            if (level <= 30) {
                expressType = 11;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return expressType;
    }

    /**
     * 普通区商品
     */
    public MultiItemCartEntity getNormalGoodsList(List<CartItemsBean> goodsList) {
        List<CartItemsBean> normalEntities = new ArrayList<>();
        for (int i = 0; i < goodsList.size(); i++) {
            CartItemsBean data = goodsList.get(i);
            if ("online".equalsIgnoreCase(data.getProduct_sku().getState())
                    && !"redeem".equalsIgnoreCase(data.getAvailable_board())) {
                normalEntities.add(data);
            }
        }
        if (normalEntities.isEmpty()) {
            return null;
        }
        MultiItemCartEntity normalEntity = new MultiItemCartEntity();
        normalEntity.setViewType(MultiItemCartEntity.VIEW_ONLINE);
        normalEntity.setData(normalEntities);

        return normalEntity;
    }

    /**
     * 失效商品
     */
    public MultiItemCartEntity getFailureGoodsList(List<CartItemsBean> goodsList) {
        List<CartItemsBean> invalidEntities = new ArrayList<>();
        for (int i = 0; i < goodsList.size(); i++) {
            CartItemsBean data = goodsList.get(i);
            if ("offline".equalsIgnoreCase(data.getProduct_sku().getState())) {
                invalidEntities.add(data);
            }
        }
        if (invalidEntities.isEmpty()) {
            return null;
        }
        MultiItemCartEntity invalidEntity = new MultiItemCartEntity();
        invalidEntity.setViewType(MultiItemCartEntity.VIEW_OFFLINE);
        invalidEntity.setData(invalidEntities);

        return invalidEntity;
    }

    /**
     * 兑换区商品
     */
    public MultiItemCartEntity getRedeemGoodsList(List<CartItemsBean> goodsList) {
        List<CartItemsBean> redeemEntities = new ArrayList<>();
        for (int i = 0; i < goodsList.size(); i++) {
            CartItemsBean data = goodsList.get(i);
            if ("online".equalsIgnoreCase(data.getProduct_sku().getState()) &&
                    "redeem".equalsIgnoreCase(data.getAvailable_board())) {
                redeemEntities.add(data);
            }
        }
        if (redeemEntities.isEmpty()) {
            return null;
        }
        MultiItemCartEntity redeemEntity = new MultiItemCartEntity();
        redeemEntity.setViewType(MultiItemCartEntity.VIEW_EXCHANGE);
        redeemEntity.setData(redeemEntities);

        return redeemEntity;
    }

    /**
     * 普通区商品位置
     */
    public int getNormalPosition(List<MultiItemCartEntity> entities) {
        int position = -1;
        if (entities != null && !entities.isEmpty()) {
            for (int i = 0; i < entities.size(); i++) {
                MultiItemCartEntity entity = entities.get(i);
                if (entity.getItemType() == MultiItemCartEntity.VIEW_ONLINE) {
                    position = i;
                    break;
                }
            }
        }
        return position;
    }

    /**
     * 当兑换区数量 > 普通区数量 限制后 不可计入
     */
    public boolean isLimitRedeem(List<MultiItemCartEntity> entities) {
        return getNormalGoodsSum(entities) < getRedeemGoodsSum(entities);
    }

    /**
     * 剩余限兑数量
     */
    public int limitRedeemNum(List<MultiItemCartEntity> entities) {
        return getNormalGoodsSum(entities) - getRedeemGoodsSum(entities);
    }

    /**
     * 当兑换区数量 < 普通区数量
     */
    public boolean isLimitRedeemChange(List<MultiItemCartEntity> entities) {
        return getNormalGoodsSum(entities) > getRedeemGoodsSum(entities);
    }

    /**
     * 当兑换区数量 <= 普通区数量 限制后 可计入
     */
    public boolean isLimitRedeemUpdate(List<MultiItemCartEntity> entities) {
        return getNormalGoodsSum(entities) >= getRedeemGoodsSum(entities);
    }

    /**
     * 获取下单的商品集合
     */
    public List<GoodsDetailsEntity> getRedeemList(ShoppingCartResponse response) {
        if (response == null || response.getBuyList() == null) {
            return null;
        }
        List<GoodsDetailsEntity> entities = new ArrayList<>();
        for (int i = 0; i < response.getBuyList().size(); i++) {
            GoodsDetailsEntity goods = response.getBuyList().get(i);
            if ("online".equalsIgnoreCase(goods.getState())) {
                entities.add(goods);
            }
        }

        return entities;
    }

    /**
     * 购物车是否为空判断
     */
    public boolean isEmpty(ShoppingCartResponse response) {
        if (response == null || response.getBuyList() == null || response.getBuyList().isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * 获取推荐商品
     */
    public void requestRecommendProduct() {
        Api.getApiService().requestRecommendProduct()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver(new OnResponseListener<BaseResponse<ProductLikeListBean>>() {
                    @Override
                    public void onNext(BaseResponse<ProductLikeListBean> result) {
                        if (getV() == null || result == null || result.getData() == null) {
                            return;
                        }
                        getV().responseRecommendProduct(result.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().setMsg(e.getMessage());
                    }
                }));
    }

    /**
     * 获取商品详情(加购使用)
     */
    public void requestCommodityDetails(Context mContext, String goodsId, final boolean isUpdate, CartItemsBean item) {
        if (isCarLoading) {
            return;
        }
        isCarLoading = true;
        //合并请求
        Observable<BaseResponse<GoodsDetailsEntity>> goodsDetailsCommon = Api.getApiService().requestGoodsDetails(goodsId);
        Observable<BaseResponse<GoodsDetailsEntity>> goodsDetailsSpecial = Api.getApiService().requestUserGoodsDetails(goodsId);

        // zip pairs the two replies and emits only after both arrive; if either request fails, the
        // stream ends in onError.
        Observable.zip(goodsDetailsCommon, goodsDetailsSpecial, new BiFunction<BaseResponse<GoodsDetailsEntity>, BaseResponse<GoodsDetailsEntity>, Map<String, GoodsDetailsEntity>>() {
                    @Override
                    public Map<String, GoodsDetailsEntity> apply(BaseResponse<GoodsDetailsEntity> commonEntity, BaseResponse<GoodsDetailsEntity> specialEntity) throws Exception {
                        // A code other than "0000" is turned into an ApiException carrying that
                        // code, so a failure of either call reaches onError with its message
                        // instead of producing a half-merged entity.
                        if (!"0000".equals(commonEntity.getCode())) {
                            throw new ApiException(commonEntity.getMessage(), Integer.valueOf(commonEntity.getCode()));
                        }
                        if (!"0000".equals(specialEntity.getCode())) {
                            throw new ApiException(specialEntity.getMessage(), Integer.valueOf(specialEntity.getCode()));
                        }

                        // The keys "common" and "special" are read only by the map step below.
                        Map<String, GoodsDetailsEntity> map = new HashMap<>();
                        map.put("common", commonEntity.getData());
                        map.put("special", specialEntity.getData());

                        return map;
                    }
                }).map(new Function<Map<String, GoodsDetailsEntity>, GoodsDetailsEntity>() {
                    @Override
                    public GoodsDetailsEntity apply(Map<String, GoodsDetailsEntity> entityMap) throws Exception {
                        GoodsDetailsEntity commonEntity = entityMap.get("common");
                        GoodsDetailsEntity specialEntity = entityMap.get("special");
                        // 过滤组合互相没有的商品
                        List<GoodsSkuEntity> productSkus = filterFailureGoods(specialEntity.getProduct_skus(), commonEntity.getSpecifications());
                        // The general entity is returned, carrying the filtered SKUs and the
                        // collect flag, share link and board from the user-specific one.
                        commonEntity.setProduct_skus(productSkus);
                        commonEntity.setCollect(specialEntity.isCollect());
                        commonEntity.setShare_product_url(specialEntity.getShare_product_url());
                        commonEntity.setAvailable_board(specialEntity.getAvailable_board());

                        return commonEntity;
                    }
                }).compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver(mContext, new OnResponseListener<GoodsDetailsEntity>() {
                    @Override
                    public void onNext(GoodsDetailsEntity detailsEntity) {
                        // Cleared before the view runs, so a callback that opens another detail
                        // request is not dropped by the guard.
                        isCarLoading = false;
                        getV().getGoodsDetailsSucceed(detailsEntity, isUpdate, item);
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) {
                            return;
                        }
                        ToastUtils.showShortToast(e.getMessage());
                        isCarLoading = false;
                    }
                }, true, false));
    }

    /**
     * 更新购物车商品规格
     */
    public void requestUpdateProductSku(String cartItemId, String quantity, String productSkuId, String price, boolean selected) {
        Api.getApiService().requestUpdateProductSku(cartItemId, quantity, productSkuId, price, selected)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver(getV().getContext(), new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (getV() == null) return;
                        getV().addCartSucceed(true);
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) return;
                        ToastUtils.showShortToast(e.getMessage());
                    }
                }, true, false));
    }

    /**
     * 过滤互相没有的规格
     */
    private List<GoodsSkuEntity> filterFailureGoods(List<GoodsSkuEntity> goodsSkuList, SpecificationsSummary specificationsSummaryEntity) {
        List<SpecificationsAttributes> allAttributeList = getAllSpecifications(specificationsSummaryEntity);
        // allAttributeList cannot be null here, because getAllSpecifications falls back to a new
        // empty list. With no attributes, every SKU that has at least one specification is
        // removed, while SKUs with an empty specification list stay.
        if (goodsSkuList == null || allAttributeList == null) {
            return null;
        }
        // Removal goes through the iterator, so the list can shrink while it is being walked.
        Iterator<GoodsSkuEntity> iterator = goodsSkuList.iterator();
        while (iterator.hasNext()) {
            GoodsSkuEntity nextEntity = iterator.next();
            List<SpecificationsBean> specifications = nextEntity.getSpecifications();
            for (int i = 0; i < specifications.size(); i++) {
                SpecificationsBean specificationsBean = specifications.get(i);
                String attribute = specificationsBean.getAttribute();
                String value = specificationsBean.getValue();
                List<String> attributeOptions = getAttributesGroup(attribute, allAttributeList);
                // Attribute names are matched ignoring case in getAttributesGroup, but values are
                // matched exactly with List.contains.
                if (attributeOptions == null || !attributeOptions.contains(value)) {
                    iterator.remove();
                    // 当前SKU已移除,不再检查其余规格
                    break;
                }
            }
        }

        return goodsSkuList;
    }

    /**
     * 获取详情全部规格集合
     */
    private List<SpecificationsAttributes> getAllSpecifications(SpecificationsSummary specificationsSummaryEntity) {
        List<SpecificationsAttributes> allAttributeList = new ArrayList<>();
        if (specificationsSummaryEntity != null && specificationsSummaryEntity.getAttributes() != null) {
            allAttributeList = specificationsSummaryEntity.getAttributes();
        }

        return allAttributeList;
    }

    /**
     * 配对具体同类规格数据项
     */
    private List<String> getAttributesGroup(String typeGroup, List<SpecificationsAttributes> allAttributeList) {
        // Returns the options of the first attribute whose name matches ignoring case, or null
        // when none matches; filterFailureGoods then drops the SKU.
        List<String> options = null;
        for (SpecificationsAttributes attributes : allAttributeList) {
            if (attributes.getAttribute().equalsIgnoreCase(typeGroup)) {
                options = attributes.getOptions();
                break;
            }
        }

        return options;
    }

    /**
     * 商品是否限购
     */
    public boolean isLimit(String limits, String level) {
        return !(StringUtils.isEmpty(limits) ? true : limits.contains(level));
    }

    /**
     * 获取用户等级
     */
    public String getUserLevel(UserProfileEntity myEntity) {
        String level = "level_60"; // 默认 > 30
        if (myEntity != null && myEntity.getUser_top() != null) {
            level = myEntity.getUser_top().getLevel();
        }

        return level;
    }

    /**
     * 加入购物车
     */
    public void requestAddCart(Context context, String productSkuId, int quantity) {
        Map<String, Object> requestParams = getRequestParams(productSkuId, quantity);
        Api.getApiService().addGouwuche(requestParams)
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver(context, new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse data) {
                        getV().addCartSucceed(false);
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) return;
                        ToastUtils.showShortToast(e.getMessage());
                    }
                }, true, false));
    }

    /**
     * “加入购物车”参数
     */
    private Map<String, Object> getRequestParams(String productSkuId, int quantity) {
        // quantity is sent as an Integer, while selected is the string "true", so every line added
        // through this request starts selected.
        Map<String, Object> maps = new HashMap<>();
        maps.put("quantity", quantity);
        maps.put("product_sku_id", productSkuId);
        maps.put("selected", "true");

        return maps;
    }
}
