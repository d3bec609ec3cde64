/*
 * Declares the Retrofit endpoints the app calls on its backend. They cover sign-in and captchas,
 * user profile, goods and categories, cart, addresses, orders and refunds, payments and bank
 * cards, cloud storage, member upgrade tasks, messages and promotion posts. Retrofit builds the
 * implementation: each method turns any annotated arguments into a path, query string, form fields
 * or body, then maps the reply onto the declared type, which for most methods is the BaseResponse
 * envelope. Nothing is sent until the returned Observable is subscribed. Several endpoints are
 * declared more than once with different arguments or reply types, so a server path change can
 * touch several methods.
 */
package com.dorvoria.solbenix.api;

import com.dorvoria.baselibs.entity.BaoGoodBean;
import com.dorvoria.baselibs.entity.CouponEntity;
import com.dorvoria.baselibs.entity.GoodsDetailsEntity;
import com.dorvoria.baselibs.entity.GoodsSkuEntity;
import com.dorvoria.baselibs.entity.PersonalSourceBean;
import com.dorvoria.baselibs.entity.PostCategoryBean;
import com.dorvoria.baselibs.entity.SharePosterBean;
import com.dorvoria.baselibs.entity.StorageItemEntity;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.solbenix.activity.source.PublishedBean;
import com.dorvoria.solbenix.activity.source.ReviewListBean;
import com.dorvoria.solbenix.entity.AppUpgradeBean;
import com.dorvoria.solbenix.entity.ApplyRefundEntity;
import com.dorvoria.solbenix.entity.BankCardEntity;
import com.dorvoria.solbenix.entity.BankInfoEntity;
import com.dorvoria.solbenix.entity.BankLetterEntity;
import com.dorvoria.solbenix.entity.BillDetailsEntity;
import com.dorvoria.solbenix.entity.CheckVipCodeBean;
import com.dorvoria.solbenix.entity.ClassIfiResponse;
import com.dorvoria.solbenix.entity.EnterpriseBean;
import com.dorvoria.solbenix.entity.GoodsEntity;
import com.dorvoria.solbenix.entity.HomeShuckEntity;
import com.dorvoria.solbenix.entity.IntegralMallEntity;
import com.dorvoria.solbenix.entity.InviteUserEntity;
import com.dorvoria.solbenix.entity.LiveGoodsEntity;
import com.dorvoria.solbenix.entity.Login;
import com.dorvoria.solbenix.entity.LuckyDrawEventEntity;
import com.dorvoria.solbenix.entity.OfflineMoneyOrderEntity;
import com.dorvoria.solbenix.entity.OrderCategoryEntity;
import com.dorvoria.solbenix.entity.OrderCategoryParamsEntity;
import com.dorvoria.solbenix.entity.OrderPayResponse;
import com.dorvoria.solbenix.entity.PayResultEntity;
import com.dorvoria.solbenix.entity.RequestCreateOrder;
import com.dorvoria.solbenix.entity.RequestSettlementEntity;
import com.dorvoria.solbenix.entity.SettlementDataEntity;
import com.dorvoria.solbenix.entity.UnbindCardEntity;
import com.dorvoria.solbenix.entity.UpcomingEventsEntity;
import com.dorvoria.solbenix.entity.UpgradeCartEntity;
import com.dorvoria.solbenix.entity.UpgradeCartPostEntity;
import com.dorvoria.solbenix.entity.UploadResultEntity;
import com.dorvoria.solbenix.entity.UserCrossBorderEntity;
import com.dorvoria.solbenix.entity.UserXieyiResponse;
import com.dorvoria.solbenix.entity.goods.CompanyInfoEntity;
import com.dorvoria.solbenix.entity.goods.SureOrderRequest;
import com.dorvoria.solbenix.entity.goods.SureOrderResponse;
import com.dorvoria.solbenix.entity.goods.ZitiAdressResponse;
import com.dorvoria.solbenix.entity.home.HomeModuleEntity;
import com.dorvoria.solbenix.entity.home.HotKeysResponse;
import com.dorvoria.solbenix.entity.login_regist.TokenEntity;
import com.dorvoria.solbenix.entity.login_regist.WeChatLoginEntity;
import com.dorvoria.solbenix.entity.member.EnterpriseBankInfo;
import com.dorvoria.solbenix.entity.member.GetCashInInfo;
import com.dorvoria.solbenix.entity.member.GiftBagEntity;
import com.dorvoria.solbenix.entity.member.IntegralHistoryEntity;
import com.dorvoria.solbenix.entity.member.MemberAccountEntity;
import com.dorvoria.solbenix.entity.member.MemberCenterEntity;
import com.dorvoria.solbenix.entity.member.MemberRenwuResponse;
import com.dorvoria.solbenix.entity.member.RenwuIngResponse;
import com.dorvoria.solbenix.entity.mine.AddressGuanliResponse;
import com.dorvoria.solbenix.entity.mine.CityReponse;
import com.dorvoria.solbenix.entity.mine.DistrictResponse;
import com.dorvoria.solbenix.entity.mine.JinchuMingxiResponse;
import com.dorvoria.solbenix.entity.mine.MineCollectionEntity;
import com.dorvoria.solbenix.entity.mine.OrderDetailReponse;
import com.dorvoria.solbenix.entity.mine.OrderResponse;
import com.dorvoria.solbenix.entity.mine.ProvinceReponse;
import com.dorvoria.solbenix.entity.mine.RefundBean;
import com.dorvoria.solbenix.entity.mine.TuikuanDetailResponse;
import com.dorvoria.solbenix.entity.mine.WeChatAccountEntity;
import com.dorvoria.solbenix.entity.mine.WuliuDetailReponse;
import com.dorvoria.solbenix.entity.mine.XiaoxiResponse;
import com.dorvoria.solbenix.entity.mine.YuncangResponse;
import com.dorvoria.solbenix.entity.mine.cashin.BanaceDetailsResponse;
import com.dorvoria.solbenix.entity.mine.cashin.UserCashInResponse;
import com.dorvoria.solbenix.entity.mine.cashin.UserCashinRequest;
import com.dorvoria.solbenix.entity.pay.OrderResultModel;
import com.dorvoria.solbenix.entity.pay.PaymentSlipEntity;
import com.dorvoria.solbenix.entity.shoppingcart.AddCartResponse;
import com.dorvoria.solbenix.entity.shoppingcart.ShoppingCartResponse;
import com.dorvoria.solbenix.entity.shoppingcart.UpdateGwuRequest;
import com.dorvoria.solbenix.entity.source.CategoryBean;
import com.dorvoria.solbenix.entity.source.CategorySecondBean;
import com.dorvoria.solbenix.entity.source.PostDetailedBean;
import com.dorvoria.solbenix.entity.source.PostDetailedData;
import com.dorvoria.solbenix.entity.source.PostMineDetailedBean;
import com.dorvoria.solbenix.entity.source.ShareIdBean;
import com.dorvoria.solbenix.entity.source.SourceBean;
import com.dorvoria.solbenix.entity.source.UserPostBean;
import com.dorvoria.solbenix.entity.source.UserPostCodeBean;
import com.dorvoria.solbenix.entity.v5.MemberCenterBean;
import com.dorvoria.solbenix.entity.v5.MessageBean;
import com.dorvoria.solbenix.entity.v5.PaySuccessBean;
import com.dorvoria.solbenix.entity.v5.PostersBean;
import com.dorvoria.solbenix.entity.v5.ProductCateBean;
import com.dorvoria.solbenix.entity.v5.ProductCateSubBean;
import com.dorvoria.solbenix.entity.v5.ProductLikeListBean;
import com.dorvoria.solbenix.entity.v5.ProfileBean;
import com.dorvoria.solbenix.entity.v5.SplashIconBean;
import com.dorvoria.solbenix.entity.v5.UserDataBean;
import com.dorvoria.skin.bean.ShareParamEntity;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit parses each method's annotations on its own, so the overloads named requestPay,
 * requestCreateOrder, getAllAddress, updateInvites and getJinchuMingxi are separate requests that
 * only share a name. A path without a leading slash is appended to the whole base URL. A path that
 * starts with a slash keeps only the base URL's scheme and host. So two methods can spell the same
 * path yet reach different URLs whenever the base URL carries path segments.
 */
public interface ApiService {

    /**
     * Interface fields are implicitly public, static and final, so this is a single shared
     * constant read as ApiService.privateFile. Its leading slash makes it a host-root path under
     * Retrofit's rules, so any base path segments would be dropped when it is resolved.
     */
    public String privateFile = "/account/v2/upload/private_file";

    //登录验证
    @POST("v1/query")
    Observable<BaseResponse<List<Login>>> login(@QueryMap Map<String, String> map);

    //短信验证码登录
    @FormUrlEncoded
    @POST("account/v2/session")
    Observable<BaseResponse<TokenEntity>> loginMj(
            @FieldMap Map<String, String> map
    );

    //发送短信验证码
    @FormUrlEncoded
    @POST("account/v2/phone_captcha")
    Observable<BaseResponse> getYzm(
            @FieldMap Map<String, String> map
    );

    //获取手机验证码
    @GET("account/v2/phone_captcha")
    Observable<BaseResponse> phoneCaptchas(
            @QueryMap Map<String, String> map
    );

    //注册新信息
    @FormUrlEncoded
    @POST("account/v2/user")
    Observable<BaseResponse<TokenEntity>> registerUser(
            @FieldMap Map<String, String> map);

    //通过userId查询资料
    @GET("account/v2/user")
    Observable<BaseResponse<MemberAccountEntity>> getMemberAccountInfo();

    /**
     * 会员个人资料
     *
     * @return
     */
    @GET("account/v2/user/user_profile")
    Observable<BaseResponse<UserProfileEntity>> getMemberCenterInfo();

    //修改资料
    @PUT("account/v2/user")
    Observable<BaseResponse<UserProfileEntity>> updatePerInfo(
            @Body RequestBody requestBody);

    //修改用户信息
    @PUT("account/v2/user")
    Observable<BaseResponse> requestUpdateUser(
            @Body Map<String, Object> map);

    /**
     * 收集积分接口
     *
     * @param storageId
     * @return
     */
    @GET("storage/v2/user_storage_changes/{id}")
    Observable<BaseResponse<JinchuMingxiResponse>> getJinchuMingxi(
            @Path("id") String storageId,
            @QueryMap Map<String, Object> params
    );

    /**
     * bao 收集积分接口
     *
     * @param storageId
     * @return
     */
    @Headers("hostName:BAO")
    @GET("app/v1/user_storage_changes/{id}")
    Observable<BaseResponse<JinchuMingxiResponse>> getJinchuMingxiBao(
            @Path("id") String storageId,
            @QueryMap Map<String, Object> params
    );


    /**
     * 我的云仓
     *
     * @return
     */
    @GET("storage/v2/user_storage")
    Observable<BaseResponse<List<StorageItemEntity>>> getMineYuncang();

    /**
     * Reads the cloud-storage categories into com.dorvoria.solbenix.entity.ClassIfiResponse.
     * getYuncangFenleiList reads the same endpoint into the classifi package's ClassIfiResponse,
     * so the two lists are different types despite the shared simple name. Each type must fit the
     * reply JSON on its own.
     */
    @GET("storage/v3/user_storage/category")
    Observable<BaseResponse<List<ClassIfiResponse>>> getYuncangFenlei();

    //上传私有文件
    @POST("v2/upload/batch")
    Observable<BaseResponse<List<UploadResultEntity>>> requestBatchUpload(
            @Body RequestBody requestBody
    );


    /**
     * 商品列表
     *
     * @param params page、page_size
     * @return
     */
    @GET("product/v2/products")
    Observable<BaseResponse<List<GoodsEntity>>> requestGoods(
            @QueryMap Map<String, String> params
    );

    /**
     * Same endpoint as requestGoods, but the map takes Object values, which Retrofit turns into
     * strings with toString. An int page of 2 is therefore sent as page=2. A null key or value in
     * the map makes Retrofit throw while building the request, so absent filters must be left out
     * rather than mapped to null.
     */
    @GET("product/v2/products")
    Observable<BaseResponse<List<GoodsEntity>>> requestProductList(
            @QueryMap Map<String, Object> params
    );

    /**
     * 商品详情
     *
     * @param goodsId
     * @return
     */
    @GET("product/v2/products/{id}")
    Observable<BaseResponse<GoodsDetailsEntity>> requestGoodsDetails(
            @Path("id") String goodsId
    );

    /**
     * 会员激活礼包商品详情
     *
     * @param productSkuId
     * @return BaseResponse<List<GoodsSkuEntity>>
     */
    @GET("product/v2/packages/details")
    Observable<BaseResponse<List<GoodsSkuEntity>>> requestGiftBagDetails(
            @Query("product_sku_id") String productSkuId
    );

    /**
     * 用户商品详情
     *
     * @param goodsId
     * @return
     */
    @GET("product/v2/products/personal/{id}")
    Observable<BaseResponse<GoodsDetailsEntity>> requestUserGoodsDetails(
            @Path("id") String goodsId
    );

    /**
     * 添加到购物车
     *
     * @param map storage_id、product_sku_id、price、quantity、reserve、store_id
     * @return
     */
    @FormUrlEncoded
    @POST("order/v2/cart_items")
    Observable<BaseResponse<AddCartResponse>> addGouwuche(
            @FieldMap Map<String, Object> map
    );
    /**
     * 获取商品分享详情信息
     */
    @GET("product/v2/products/share_url")
    Observable<ShareParamEntity> requestShareInfo(
            @Query("id") String productId
    );

    /**
     * 获取购物车列表
     *
     * @return
     */
    @GET("order/v2/cart_items")
    Observable<BaseResponse<ShoppingCartResponse>> getShoppingCartInfo();

    /**
     * 删除购物车商品
     *
     * @return
     */
    @FormUrlEncoded
    @HTTP(hasBody = true, method = "DELETE", path = "order/v2/cart_items")
    Observable<BaseResponse<ShoppingCartResponse>> deleteGouwuche(
            @Field("sku_id") String[] skuIds
    );

    /**
     * 修改商品信息（商品数量、选中状态）
     *
     * @param map product_sku_id、quantity、selected
     * @return
     */
    @PUT("order/v2/cart_items")
    Observable<BaseResponse> updateGouwuche(
            @Body List<UpdateGwuRequest> map
    );

    /**
     * 关注
     *
     * @return
     */
    @FormUrlEncoded
    @POST("account/v2/user_favorites/{id}")
    Observable<BaseResponse> addShoucang(@Path("id") String id,
                                         @Field("code") String code);

    /**
     * 删除关注
     *
     * @return
     */
    @HTTP(hasBody = true, method = "DELETE", path = "account/v2/user_favorites/{id}")
    Observable<BaseResponse> deleteShoucang(@Path("id") String collectionId);

    /**
     * 获取收藏列表
     *
     * @return
     */
    @GET("account/v2/user_favorites")
    Observable<BaseResponse<List<MineCollectionEntity>>> getMyShoucang();

    /**
     * 查询省
     *
     * @return
     */
    @GET("account/v2/areas/provinces")
    Observable<BaseResponse<List<ProvinceReponse>>> getProvinces();

    /**
     * 查询城市
     *
     * @return
     */
    @GET("account/v2/areas/cities")
    Observable<BaseResponse<List<CityReponse>>> getCities(
            @QueryMap Map<String, String> map
    );

    /**
     * 查询区
     *
     * @return
     */
    @GET("account/v2/areas/districts")
    Observable<BaseResponse<List<DistrictResponse>>> getDistricts(
            @QueryMap Map<String, String> map
    );

    /**
     * 创建地址
     *
     * @return
     */
    @FormUrlEncoded
    @POST("order/v2/user_addresses")
    Observable<BaseResponse> addAddress(
            @FieldMap Map<String, Object> map
    );

    /**
     * 查询全部地址
     *
     * @param category 为空时表示地址管理查询，不为空时表示订单查询 SELF地址时传SELF
     * @return
     */
    @GET("order/v2/user_addresses")
    Observable<BaseResponse<List<AddressGuanliResponse>>> getAllAddress(
            @Query("business") String category
    );


    @GET("order/v2/user_addresses")
    Observable<BaseResponse<List<AddressGuanliResponse>>> getAllAddress();


    /**
     * 查询其中地址
     *
     * @param keyword
     * @return
     */
    @GET("order/v2/user_addresses")
    Observable<BaseResponse<List<AddressGuanliResponse>>> requestSearchAddress(
            @Query("keyword") String keyword,
            @Query("business") String category
    );

    /**
     * 修改地址
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @PUT("order/v2/user_addresses")
    Observable<BaseResponse> updateAddress(
            @FieldMap Map<String, Object> map
    );

    /**
     * 删除地址
     *
     * @return
     */
    @HTTP(hasBody = true, method = "DELETE", path = "/order/v2/user_addresses/{id}")
    Observable<BaseResponse> deleteAddress(@Path("id") String addressId);

    /**
     * 查询订单
     *
     * @param map category
     * @return
     */
    @GET("order/v2/orders")
    Observable<BaseResponse<List<OrderResponse>>> getAllOrders(
            @QueryMap Map<String, Object> map,
            @Query("state") String state[],
            @Query("category_list") String category_list[]
    );

    /**
     * Lists orders from the customer_orders path rather than order/v2/orders. Each element of the
     * state array becomes its own query pair, so {"a","b"} is sent as state=a&state=b. An empty
     * array adds nothing, and null elements are skipped. The map must hold no null keys or values,
     * or Retrofit throws before sending.
     */
    @GET("order/v2/customer_orders")
    Observable<BaseResponse<List<OrderResponse>>> getAllMemberOrders(
            @QueryMap Map<String, Object> map,
            @Query("state") String state[]
    );

    /**
     * 取消订单
     *
     * @param orderId
     * @return
     */
    @PUT("order/v2/orders/{id}")
    Observable<BaseResponse> updateOrderState(
            @Path("id") String orderId,
            @Query("state") String state
    );

    /**
     * 删除订单
     *
     * @param orderId
     * @return
     */
    @DELETE("order/v2/orders/{id}")
    Observable<BaseResponse> deleteOrder(@Path("id") String orderId);

    /**
     * 查询第三方物流详情
     *
     * @param orderId
     * @return
     */
    @GET("order/v2/express_trackings/{id}")
    Observable<BaseResponse<WuliuDetailReponse>> getWuliuDetail(
            @Path("id") String orderId

    );

    /**
     * 获取yzm
     *
     * @return
     */
    @FormUrlEncoded
    @POST("account/v2/phone_captcha/registered")
    Observable<BaseResponse> requestRegisterCode(
            @FieldMap Map<String, String> body);

    /**
     * 校验yzm
     *
     * @return
     */
    @GET("account/v2/phone_captcha/check_registered_captcha")
    Observable<BaseResponse> requestVerifyRegisterCode(
            @QueryMap Map<String, String> body);

    //会员注册
    @FormUrlEncoded
    @POST("/account/v2/session/login_merge")
    Observable<BaseResponse<TokenEntity>> loginRegisterMj(
            @FieldMap Map<String, String> map
    );

    /**
     * 资金查询接口
     */
    @GET("finance/v2/user_balances")
    Observable<BaseResponse<List<BanaceDetailsResponse>>> getBanaceDetail(
            @QueryMap Map<String, Object> params
    );

    /**
     * 充值接口
     */
    @POST("order/v2/user_cash_in")
    Observable<BaseResponse<UserCashInResponse>> createCashin(
            @Body RequestBody requestBody
    );

    /**
     * 提现充值接口
     */
    @POST("order/v2/user_cash_in")
    Observable<BaseResponse<UserCashInResponse>> requestBalanceRecharge(
            @Body UserCashinRequest userCashinRequest
    );

    /**
     * 查询提现充值信息接口
     */
    @GET("order/v2/user_cash_in")
    Observable<BaseResponse<GetCashInInfo>> getCashinInfo();

    /**
     * 积分查询
     *
     * @return
     */
    @GET("finance/v2/user_coin")
    Observable<BaseResponse<List<IntegralHistoryEntity>>> requestIntegralHistory(
            @QueryMap Map<String, String> params
    );

    /**
     * 租房客/证件号码校验
     */
    @GET("account/v2/cpcn_bank_account/pid_no")
    Observable<BaseResponse<MemberAccountEntity>> requestRealNameInfo();

    /**
     * 提交租房客/证件号码
     */
    @FormUrlEncoded
    @POST("account/v2/userCrossBorder")
    Observable<BaseResponse> requestAddRealName(
            @FieldMap Map<String, Object> map
    );

    /**
     * 获取会员底部图标
     *
     * @return
     */
    @GET("product/v2/posters")
    Observable<BaseResponse<HomeShuckEntity>> getHomePosters();


    /**
     * 修改租房客/证件号码
     */
    @FormUrlEncoded
    @PUT("account/v2/userCrossBorder")
    Observable<BaseResponse> requestModifyRealName(
            @FieldMap Map<String, Object> map
    );

    /**
     * 检查app升级接口
     */
    @GET("account/v2/system/client_version")
    Observable<BaseResponse<AppUpgradeBean>> checkAppUpgrade();

    /**
     * 检查app跨地区
     */
    @GET("account/v2/userCrossBorder")
    Observable<BaseResponse<UserCrossBorderEntity>> getUserCrossBorder();

    /**
     * 获取支付状态
     */
    @GET("payment/v2/cpcn_payment/{id}")
    Observable<BaseResponse<PayResultEntity>> requestCheckPayResult(@Path("id") String id);

    /**
     * 直接支付获取支付凭证信息
     */
    @FormUrlEncoded
    @POST("payment/v2/payments")
    Observable<BaseResponse<PaymentSlipEntity>> createPaymentInfo(
            @Field("id") String id,
            @Field("category") String category
    );

    /**
     * 获取会员中心信息
     *
     * @return
     */
    @GET("account/v2/member_center")
    Observable<BaseResponse<MemberCenterEntity>> requestMemberCenterData();


    /**
     * 检查用户状态
     */
    @PUT("account/v2/user/state")
    Observable<BaseResponse> requestUpdateUserState();

    /**
     * 退出登录
     */
    @DELETE("account/v2/session")
    Observable<BaseResponse> requestLogOut();

    /**
     * 申请销毁账号
     *
     * @param captcha
     * @return
     */
    @FormUrlEncoded
    @POST("account/v2/user/close")
    Observable<BaseResponse> requestLogoutUser(
            @Field("captcha") String captcha
    );

    /**
     * 检查销毁账号状态
     */
    @GET("account/v2/user/close")
    Observable<BaseResponse<Integer>> requestVerifyLogout();

    /**
     * 获取会员激活礼包
     *
     * @return
     */
    @GET("product/v2/packages")
    Observable<BaseResponse<GiftBagEntity>> requestGiftBagList();

    /**
     * 会员激活零售额
     *
     * @return
     */
    @GET("product/v2/packages/level")
    Observable<BaseResponse<List<GiftBagEntity>>> requestMemberGiftBag();

    /**
     * 重置密码
     *
     * @param body
     */
    @FormUrlEncoded
    @PUT("account/v2/user/password")
    Observable<BaseResponse> requestResetPassword(@FieldMap Map<String, String> body);

    /**
     * 校验修改密码验证码
     *
     * @param body
     */
    @GET("account/v2/phone_captcha/check_update_password")
    Observable<BaseResponse> requestVerifyUpdatePwdCode(@QueryMap Map<String, String> body);

    /**
     * 积分商城数据
     *
     * @param refreshFlag
     * @return
     */
    @GET("product/v2/coin_mall")
    Observable<BaseResponse<IntegralMallEntity>> requestIntegralMallData(@Query("refresh_flag") boolean refreshFlag
    );

    /**
     * 积分商品列表
     *
     * @param map
     * @return
     */
    @GET("product/v2/products/label_product")
    Observable<BaseResponse<List<GoodsEntity>>> requestIntegralGoods(
            @QueryMap Map<String, Object> map
    );

    /**
     * 设置支付密码
     *
     * @param newPassword
     */
    @FormUrlEncoded
    @POST("account/v2/user_pay_password")
    Observable<BaseResponse> requestSetPaymentPassword(
            @Field("new_password") String newPassword,
            @Field("confirm_password") String confirmPassword
    );

    /**
     * 更改手机
     *
     * @param body
     */
    @FormUrlEncoded
    @POST("account/v2/user/update_phone")
    Observable<BaseResponse> requestModifyMobile(
            @FieldMap Map<String, String> body
    );

    /**
     * 删除购物车未失效商品
     *
     * @param productSkuIds
     * @return
     */
    @FormUrlEncoded
    @HTTP(hasBody = true, method = "DELETE", path = "order/v2/user_upgrade_cart_item")
    Observable<BaseResponse<ShoppingCartResponse>> requestClearUpgradeCart(
            @Field("product_sku_ids") String productSkuIds
    );

    /**
     * 修改密码验证码
     *
     * @param body
     */

    @FormUrlEncoded
    @POST("account/v2/phone_captcha/update_password")
    Observable<BaseResponse> requestUpdatePwdCode(
            @FieldMap Map<String, String> body
    );

    /**
     * 确认收款
     *
     * @param id
     */
    @FormUrlEncoded
    @PUT("payment/v2/cpcn_payment/verification_code")
    Observable<BaseResponse> requestVerifyPaymentCode(
            @Field("id") String id,
            @Field("verification_code") String verification_code
    );

    /**
     * 查询支付宝国际支付结果
     *
     * @param id
     */
    @GET("/payment/v2/alipay_payments/international/{id}")
    Observable<BaseResponse> requestCheckAliPayResult(@Path("id") String id);

    /**
     * 校验支付密码
     *
     * @param password
     * @return
     */
    @FormUrlEncoded
    @PUT("account/v2/user_pay_password/check_password")
    Observable<BaseResponse> requestVerifyPaymentPassword(@Field("password") String password);

    /**
     * 全部银行基本信息
     *
     * @return
     */
    @GET("account/cpcn_bank")
    Observable<BaseResponse<List<BankLetterEntity>>> requestAllBankSimpleInfo();

    /**
     * 绑定银行卡分类
     *
     * @return
     */
    @GET("account/v2/cpcn_bank_account/bind_category")
    Observable<BaseResponse<BankCardEntity>> requestBindCardCategory();

    /**
     * 添加银行卡
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("account/v2/cpcn_bank_account")
    Observable<BaseResponse> requestAddBankCard(
            @FieldMap Map<String, Object> map
    );

    /**
     * 获取银行卡
     *
     * @return
     */
    @GET("account/v2/cpcn_bank_account")
    Observable<BaseResponse<List<BankInfoEntity>>> requestMineBankCard();

    /**
     * 解绑银行卡
     *
     * @param map
     * @return
     */
    @HTTP(hasBody = true, method = "DELETE", path = "account/v2/cpcn_bank_account")
    Observable<BaseResponse> requestUnbindCard(
            @Body UnbindCardEntity map
    );


    /**
     * 获取快捷支付列表
     *
     * @return
     */
    @GET("account/v2/user_bank_account/quick")
    Observable<BaseResponse<List<BankInfoEntity>>> requestRefreshQuickPayList();

    /**
     * 充值验证码
     */
    @FormUrlEncoded
    @POST("account/v2/phone_captcha/cpcn_quick_pay")
    Observable<BaseResponse> requestRechargeCaptcha(@Field("mobile") String mobile
    );

    /**
     * 修改支付密码验证码
     */
    @FormUrlEncoded
    @POST("account/v2/phone_captcha/cpcn_balance_pay")
    Observable<BaseResponse> requestUpdatePaymentPwdCode(@Field("mobile") String mobile
    );

    /**
     * 校验修改支付密码验证码
     */
    @GET("account/v2/phone_captcha/check_cpcn_balance_pay")
    Observable<BaseResponse> requestVerifyUpdatePaymentPwdCode(@QueryMap Map<String, String> body
    );
    /**
     * 获取账单明细
     */
    @GET("finance/v2/user_balances/{id}")
    Observable<BaseResponse<BillDetailsEntity>> requestBillDetails(@Path("id") String id);

    /**
     * 确认订单数据
     */
    @HTTP(method = "POST", path = "order/v2/orders/confirm_order", hasBody = true)
    Observable<BaseResponse<SettlementDataEntity>> requestSettlementData(
            @Body RequestSettlementEntity requestSettlementEntity
    );

    /**
     * 提交订单
     */
    @POST("order/v2/orders")
    Observable<BaseResponse<OrderResultModel>> requestCreateOrder(
            @Body RequestCreateOrder requestCreateOrder
    );

    /**
     * 提交订单
     */
    @POST("order/v2/orders")
    Observable<BaseResponse<OrderResultModel>> requestCreateOrder(
            @Body RequestBody requestCreateOrder
    );

    /**
     * 用户协议查询
     *
     * @param shortName
     * @return
     */
    @GET("account/v2/user_agreement")
    Observable<BaseResponse<UserXieyiResponse>> getUserAgreement(@Query("short_name") String shortName);

    /**
     * 查询订单是否存在
     *
     * @return Observable<BaseResponse>
     */
    @GET("/order/v2/orders/existence/{id}")
    Observable<BaseResponse> requestExistence(
            @Path("id") String id
    );

    /**
     * 结算金额重新计算
     */
    @POST("order/v2/orders/confirm")
    Observable<BaseResponse<SureOrderResponse>> requestSettlementPrice(
            @Body SureOrderRequest sureOrderRequest
    );

    /**
     * 获取订单服务类型
     */
    @POST("order/v2/orders/category")
    Observable<BaseResponse<OrderCategoryEntity>> requestOrderCategory(
            @Body OrderCategoryParamsEntity orderCategoryParamsEntity
    );

    /**
     * 支付功能
     */
    @FormUrlEncoded
    @PUT("payment/v2/payments")
    Observable<BaseResponse<OrderPayResponse>> requestPay(@FieldMap Map<String, Object> fieldMap);

    /**
     * 支付功能
     */
    @FormUrlEncoded
    @PUT("payment/v2/payments")
    Observable<BaseResponse<OrderPayResponse>> requestPay(
            @Field("id") String orderId,
            @Field("pay_from") String typeTag,
            @Field("number") String payPwd
    );

    /**
     * 支付功能
     */
    @FormUrlEncoded
    @PUT("payment/v2/payments")
    Observable<BaseResponse<OrderPayResponse>> requestPay(
            @Field("id") String orderId,
            @Field("pay_from") String typeTag
            );

    /**
     * 会员升级信息
     *
     * @param category
     * @return
     */
    @GET("relationship/v2/user_upgrade_templates/{category}")
    Observable<BaseResponse<MemberRenwuResponse>> getRenwuMoban(@Path("category") String category);

    /**
     * 会员争霸
     *
     * @param category
     * @return
     */
    @GET("relationship/v2/user_upgrade_templates")
    Observable<BaseResponse<MemberRenwuResponse>> getHuodongRenwu(@Query("id") String category);

    /**
     * 用户任务推广资料
     *
     * @return
     */
    @GET("relationship/v2/user_upgrades/promotion")
    Observable<BaseResponse> getTaskPromotion();

    /**
     * 活动日程
     *
     * @return
     */
    @GET("relationship/v2/promotion_schedule")
    Observable<BaseResponse<List<UpcomingEventsEntity>>> requestUpcomingEvents();

    /**
     * 申请会员任务
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("relationship/v2/user_upgrades")
    Observable<BaseResponse> shengqingRenwu(@FieldMap Map<String, String> map);

    /**
     * Reads the current upgrade task with any mix of string filters. requestTasking hits the same
     * path with only id. The same path takes POST in shengqingRenwu and PUT in updateRenwu, so the
     * HTTP verb alone decides whether the call reads, creates or confirms a task.
     */
    @GET("relationship/v2/user_upgrades")
    Observable<BaseResponse<RenwuIngResponse>> getRenwuIng(@QueryMap Map<String, String> map);

    /**
     * Single-filter form of getRenwuIng. A null id drops the parameter, so the bare path is sent
     * with no filter at all rather than with an empty id.
     */
    @GET("relationship/v2/user_upgrades")
    Observable<BaseResponse<RenwuIngResponse>> requestTasking(@Query("id") String id);

    /**
     * 查询是否签署协议
     *
     * @return
     */
    @GET("account/v2/user_agreement/query_agreement")
    Observable<BaseResponse> querySignAgreement();

    /**
     * 催更会员任务
     *
     * @return
     */
    @POST("v1/user_upgrades/confirm")
    Observable<Object> confirmRenwu();

    /**
     * 获取温馨提示
     *
     * @return
     */
    @GET("message/v2/messages")
    Observable<BaseResponse<List<XiaoxiResponse>>> getMessages();

    /**
     * 获取签署链接
     *
     * @return
     */
    @GET("account/v2/user_agreement/sign_url")
    Observable<BaseResponse> signAgreement();

    /**
     * 查询签署用户信息
     *
     * @return
     */
    @GET("account/v2/user_agreement/check_user_agreement")
    Observable<BaseResponse> getSignAgreement();

    /**
     * 签署招商协议
     *
     * @return
     */
    @FormUrlEncoded
    @POST("account/v2/user_agreement")
    Observable<BaseResponse> requestConfirmAgreement(@Field("user_agreement_id") String userAgreementId);


    /**
     * 获取个人中心提货地址
     *
     * @return
     */
    @GET("order/v2/user_addresses/self_take_address")
    Observable<BaseResponse<List<ZitiAdressResponse>>> getPickupAddress();

    /**
     * 查询退款信息
     *
     * @return
     */
    @GET("/order/v2/orders/refund/{id}")
    Observable<BaseResponse<RefundBean>> requestRefunding(@Path("id") String orderNumber);

    /**
     * 申请退款
     *
     * @return
     */
    @POST("order/v2/orders/refund/{id}")
    Observable<BaseResponse> applyRefund(@Path("id") String orderNumber, @Body ApplyRefundEntity applyRefundEntity);

    /**
     * 删除会员任务
     *
     * @param renwu_id
     * @return
     */
    @HTTP(hasBody = true, method = "DELETE", path = "relationship/v2/user_upgrades/{id}")
    Observable<BaseResponse> deleteRenwu(
            @Path("id") String renwu_id
    );

    /**
     * 保存升级购物车
     *
     * @param postEntity
     * @return
     */
    @POST("order/v2/user_upgrade_cart_item")
    Observable<BaseResponse> requestSaveUpgradeCartList(
            @Body List<UpgradeCartPostEntity> postEntity
    );

    /**
     * 会员确认
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @PUT("relationship/v2/user_upgrades")
    Observable<BaseResponse> updateRenwu(
            @FieldMap Map<String, String> map
    );

    /**
     * 查询最后提货地址
     *
     * @return
     */
    @GET("order/v2/user_addresses/self_take")
    Observable<BaseResponse<ZitiAdressResponse>> requestLastPickupAddress();

    /**
     * 云仓明细
     *
     * @param map
     * @return
     */
    @GET("storage/v2/user_storage_changes")
    Observable<BaseResponse<List<YuncangResponse>>> getYuncangMingxi(@QueryMap Map<String, Object> map);

    /**
     * 获取退款详情
     *
     * @return
     */
    @GET("order/v2/refunds/{id}")
    Observable<BaseResponse<TuikuanDetailResponse>> tuikuanJindu(@Path("id") String orderId);


    /**
     * 提货地址识别
     *
     * @param text
     * @return
     */
    @GET("order/v2/user_addresses/address_recognition")
    Observable<BaseResponse<AddressGuanliResponse>> requestAddressRecognition(@Query("text") String text);

    /**
     * 推送
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("message/v2/user_devices")
    Observable<BaseResponse> requestBindTPushDevices(@FieldMap Map<String, String> map);


    /**
     * 修改消息状态
     *
     * @return
     */
    @PUT("message/v2/messages")
    Observable<BaseResponse> updateMessages();

    /**
     * 获取邀约信息
     *
     * @param map
     * @return
     */
    @GET("account/v2/invite_user")
    Observable<BaseResponse<InviteUserEntity>> requestQueryMemberInfo(@QueryMap Map<String, String> map);

    /**
     * 验证邀约码
     *
     * @param mobile
     * @param code
     * @return
     */
    @FormUrlEncoded
    @PUT("account/v2/invite_user")
    Observable<BaseResponse<TokenEntity>> updateInvites(
            @Field("mobile") String mobile,
            @Field("source") String code

    );

    /**
     * 直播商品列表
     *
     * @param map
     * @return
     */
    @GET("product/v2/products")
    Observable<BaseResponse<List<LiveGoodsEntity>>> requestLiveProductList(@QueryMap Map<String, Object> map);

    /**
     * 修改头像
     *
     * @param encode
     * @return
     */
    @FormUrlEncoded
    @PUT("account/v2/user/avatar")
    Observable<BaseResponse<String>> uploadAvatar(
            @Field(encoded = true, value = "category") String category,
            @Field(encoded = true, value = "image_base64") String encode);

    /**
     * 获取首页推荐商品分组
     *
     * @return
     */
    @GET("product/v2/products")
    Observable<BaseResponse<List<HomeModuleEntity>>> getProductCollections();

    //********************************************  新的  ***********************************************//

    @GET("account/v2/configuration/hot_keywords")
    Observable<BaseResponse<List<HotKeysResponse>>> getHotKeys();

    /**
     * 确认绑定银行卡
     *
     * @param map
     */
    @FormUrlEncoded
    @POST("account/v2/cpcn_bank_account/confirm")
    Observable<BaseResponse> requestConfirmBind(
            @FieldMap Map<String, Object> map
    );

    /**
     * 微信登录
     *
     * @param jsonObject
     */
    @FormUrlEncoded
    @POST("/account/v2/session/query_wechat")
    Observable<BaseResponse<WeChatLoginEntity>> weChatLogin(
            @FieldMap Map<String, String> jsonObject
    );

    /**
     * 绑定微信账号
     *
     * @param code
     */
    @FormUrlEncoded
    @POST("/account/v2/wechat")
    Observable<BaseResponse> requestBindWeChat(
            @Field("code") String code
    );

    /**
     * 获取微信登录验证码
     *
     * @param map
     */
    @FormUrlEncoded
    @POST("/account/v2/phone_captcha/login_bind")
    Observable<BaseResponse> getYzmLoginBind(
            @FieldMap Map<String, String> map
    );

    /**
     * 解绑微信账号
     *
     * @param wechatId
     * @return
     */
    @DELETE("/account/v2/wechat/{wechat_id}")
    Observable<BaseResponse> requestUnBindWeChat(
            @Path("wechat_id") String wechatId
    );

    /**
     * 获取微信信息
     *
     * @return
     */
    @GET("/account/v2/user/query_mobile_and_name")
    Observable<BaseResponse<WeChatAccountEntity>> requestWeChatInfo();

    /**
     * 修改未失效商品状态
     *
     * @param id
     * @param quantity
     * @param userUpgradeSkuId
     * @return
     */
    @FormUrlEncoded
    @PUT("/order/v2/cart_items/update_product_sku")
    Observable<BaseResponse> requestUpdateProductSku(
            @Field("id") String id,
            @Field("quantity") String quantity,
            @Field("product_sku_id") String userUpgradeSkuId,
            @Field("price") String price,
            @Field("selected") boolean isSelect
    );

    /**
     * 优惠券列表
     *
     * @param map
     * @return
     */
    @GET("finance/v2/coupons")
    Observable<BaseResponse<List<CouponEntity>>> getCoupons(
            @QueryMap Map<String, String> map
    );

    /**
     * 获取赚长本资源列表
     *
     * @param map
     * @return
     */
    @GET("product/v2/products/coin_section_product")
    Observable<BaseResponse<List<GoodsEntity>>> requestExchangeZoneData(
            @QueryMap Map<String, Object> map
    );

    /**
     * 保存出账单位信息
     *
     * @param requestBody
     * @return
     */
    @POST("payment/v2/offline_payments")
    Observable<BaseResponse> requestSubmitRemittanceOrder(
            @Body OfflineMoneyOrderEntity requestBody
    );

    /**
     * 获取幸运抽奖价格列表
     *
     * @return
     */
    @GET("event/v2/events/22_april_coin")
    Observable<BaseResponse<LuckyDrawEventEntity>> requestLuckyDrawEvent();


    /**
     * 获取企业信息
     *
     * @return
     */
    @Headers("hostName:DMS")
    @GET("/v2/enterprise/cpcn")
    Observable<BaseResponse<EnterpriseBean>> requestEnterpriseCpcn();

    /**
     * 企业用户充值
     *
     * @return
     */
    @Headers("hostName:DMS")
    @GET("v2/user_cash_in/enterprise_bank_info")
    Observable<BaseResponse<EnterpriseBankInfo>> getEnterpriseBankInfo();

    /**
     * 扫码授权
     *
     * @return
     */
    @Headers("hostName:DMS")
    @GET("v2/session/confirm")
    Observable<BaseResponse> requestScannCode(@Query("code") String URLcode);

    /**
     * 云南提交包裹接口
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/event/v2/enroll/ciphertext")
    Observable<BaseResponse<String>> requestCheckoutYunNan(
            @Field("ciphertext") String ciphertext, @Field("enroll_id") String enroll_id);

    //********************************************  V3 api interface ***********************************************//

    /**
     * 校验VIP激活码
     *
     * @return
     */
    @GET("store/v2/app/store_user/checkout_vvip_code")
    Observable<BaseResponse<CheckVipCodeBean>> requestCheckoutVipCode(
            @Query("store_vvip_upgrade_code") String vipCode);


    /**
     * 发帖资讯 原创
     *
     * @return
     */
    @POST("/promotion/v3/post/review/{id}")
    Observable<BaseResponse> requestPostCancel(
            @Path("id") String id,
            @Query("state") String state);

    /**
     * 发帖资讯 删除
     *
     * @return
     */
    @DELETE("/promotion/v3/post/{id}")
    Observable<BaseResponse> requestPostDelete(
            @Path("id") String id);

    /**
     * 发帖资讯 编辑
     *
     * @return
     */
    @PUT("/promotion/v3/post")
    Observable<BaseResponse> requestUpdatePostSource(
            @Body SourceBean bean);

    /**
     * 发帖资讯
     *
     * @return
     */
    @POST("/promotion/v3/post")
    Observable<BaseResponse> requestPostSource(
            @Body SourceBean bean);

    /**
     * 发帖类型
     *
     * @return
     */
    @GET("/promotion/v3/post_category")
    Observable<BaseResponse<List<PostCategoryBean>>> requestPostCategory();


    /**
     * 发布详情
     *
     * @return
     */
    @GET("/promotion/v3/post/published_list/{id}")
    Observable<BaseResponse<PostDetailedBean>> requestPublishedDetailedId(
            @Path("id") String id);

    /**
     * 发帖详情
     *
     * @return
     */
    @GET("/promotion/v3/post/{id}")
    Observable<BaseResponse<SharePosterBean>> requestPostDetail(
            @Path("id") String id);

    /**
     * 发帖领取详情
     *
     * @return
     */
    @GET("/promotion/v3/user_post_action/mine_list")
    Observable<BaseResponse<List<PostDetailedData>>> requestMineDetailed(
            @Query("user_post_id") String id,
            @Query("page") int page,
            @Query("page_size") int page_2);

    /**
     * 发帖
     *
     * @return
     */
    @GET("/promotion/v3/post/user_summary")
    Observable<BaseResponse<PersonalSourceBean>> requestPostUserSummary();


    /**
     * 我领取的
     *
     * @return
     */
    @GET("/promotion/v3/user_post/mine")
    Observable<BaseResponse<List<PublishedBean>>> requestPosterMine();

    /**
     * 我领取的
     *
     * @return
     */
    @GET("/promotion/v3/user_post/mine/category")
    Observable<BaseResponse<CategoryBean>> requestMineCategory(
            @Query("category_id") int categoryId);

    /**
     * Pages through the posts the user has taken in one category. The page_2 argument goes out as
     * page_size. A null second_id is left off, so the server then gets only category_id, page and
     * page_size. The int arguments are always sent, including 0, and the leading slash resolves
     * the path from the host root.
     */
    @GET("/promotion/v3/user_post/mine_list")
    Observable<BaseResponse<List<CategorySecondBean>>> requestMineList(
            @Query("category_id") int categoryId,
            @Query("page") int page,
            @Query("page_size") int page_2,
            @Query("second_id") String second_id);

    /**
     * Fetches one taken post by id. Retrofit encodes the id into the path segment, and a null id
     * makes it throw before any request is made, so callers must hold a non-null id first.
     */
    @GET("/promotion/v3/user_post/mine_list/{id}")
    Observable<BaseResponse<PostMineDetailedBean>> requestMineDetailedId(
            @Path("id") String id);

    /**
     * 我领的
     *
     * @return
     */
    @POST("/promotion/v3/user_post")
    Observable<BaseResponse<List<UserPostCodeBean>>> requestUserPost(
            @Body List<UserPostBean> bean
    );

    /**
     * Fetches share data for one taken post as ShareIdBean. As with the other promotion paths
     * here, the leading slash makes it relative to the host root rather than the base URL's path.
     */
    @GET("/promotion/v3/user_post/share/{id}")
    Observable<BaseResponse<ShareIdBean>> requestShareId(
            @Path("id") String id);

    /**
     * 我领的推广详情
     *
     * @return
     */
    @GET("/promotion/v3/post/published_list")
    Observable<BaseResponse<List<CategorySecondBean>>> requestPublishedList(
            @Query("category_id") int categoryId, @Query("page") int page,
            @Query("page_size") int page_2, @Query("second_id") String second_id
    );

    /**
     * 我领的推广详情
     *
     * @return
     */
    @GET("/promotion/v3/post/published_category")
    Observable<BaseResponse<CategoryBean>> requestPublishedCategory(
            @Query("category_id") int categoryId);

    /**
     * 我领的推广详情
     *
     * @return
     */
    @GET("/promotion/v3/user_post_action/published_list")
    Observable<BaseResponse<List<PostDetailedData>>> requestPublishedDetailed(
            @Query("post_id") String postId,
            @Query("page") int page,
            @Query("page_size") int page2
    );

    /**
     * Lists the posts the user has published, with no paging arguments. The per-category views go
     * through requestPublishedCategory and then requestPublishedList instead.
     */
    @GET("/promotion/v3/post/published")
    Observable<BaseResponse<List<PublishedBean>>> requestPublished();

    /**
     * 帖子审核列表
     *
     * @return
     */
    @GET("/promotion/v3/post/review_list")
    Observable<BaseResponse<List<ReviewListBean>>> requestReviewList(
            @Query("state") String state,
            @Query("page") int page,
            @Query("page_size") int size);

    /**
     * 帖子查看量
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/promotion/v3/post/view_count")
    Observable<BaseResponse> requestViewCount(
            @Field("id") String id);

    /**
     * 我推广的
     *
     * @return
     */
    @GET("/promotion/v3/user_post_action/reward")
    Observable<BaseResponse<List<PublishedBean>>> requestReward();

    /**
     * 帖子下载量
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/promotion/v3/post/download_count")
    Observable<BaseResponse> requestDownCount(
            @Field("id") String id);

    /**
     * 发布推广更新状态
     *
     * @return
     */
    @GET("/promotion/v3/post/state")
    Observable<BaseResponse<String>> requestPostState(
            @Query("id") String id);

    /**
     * Returns the CategoryBean for rewards under one category. It pairs with requestRewardList
     * just as requestMineCategory pairs with requestMineList and requestPublishedCategory pairs
     * with requestPublishedList: the category call and the paged list call share the category_id
     * value.
     */
    @GET("/promotion/v3/user_post_action/reward_category")
    Observable<BaseResponse<CategoryBean>> requestRewardCategory(
            @Query("category_id") int category);

    /**
     * Reward list, paged like requestMineList: page2 goes out as page_size, and a null second_id
     * is dropped. Because category, page and page2 are primitive ints, they can never be omitted,
     * so a 0 is sent as a literal 0.
     */
    @GET("/promotion/v3/user_post_action/reward_list")
    Observable<BaseResponse<List<CategorySecondBean>>> requestRewardList(
            @Query("category_id") int category,
            @Query("page") int page,
            @Query("page_size") int page2,
            @Query("second_id") String second_id);

    /**
     * Relative path, so it is appended to the whole base URL. requestProductCate spells the same
     * text with a leading slash and reads a different element type. The two reach the same URL
     * only when the base URL has no path segments.
     */
    @GET("product/v3/product_categories")
    Observable<BaseResponse<List<ClassIfiResponse>>> requestProductCategories();


    /**
     * 获取订单详情
     *
     * @param orderId
     * @return
     */
    @GET("order/v2/orders/{id}")
    Observable<BaseResponse<OrderDetailReponse>> getOrderDetail(@Path("id") String orderId);


    /**
     * 获取客户订单详情
     *
     * @param orderId
     * @return BaseResponse<OrderDetailReponse>
     */
    @GET("order/v2/customer_orders/{id}")
    Observable<BaseResponse<OrderDetailReponse>> getMemberOrdersDetail(@Path("id") String orderId);


    /**
     * 会员激活按钮点击
     *
     * @param productSkuId
     * @return
     */
    @GET("product/v2/user_upgrade/products/{id}")
    Observable<BaseResponse<GoodsDetailsEntity>> requestUpgradeProductsDetail(
            @Path("id") String productSkuId
    );

    /**
     * 搜索仓库列表
     *
     * @return
     */
    @GET("storage/v2/user_storage/name")
    Observable<BaseResponse<List<StorageItemEntity>>> requestSearchStorage(
            @Query("keywords") String keyword,
            @Query("page") int page,
            @Query("page_size") int pageSize
    );


    /**
     * Looks up one enterprise's business licence data by enterprise_id and reads it into
     * CompanyInfoEntity. A null id drops the query parameter instead of sending an empty value.
     */
    @GET("account/v2/enterprise/business_license_masked")
    Observable<BaseResponse<CompanyInfoEntity>> requestCompanyInfo(
            @Query("enterprise_id") String enterpriseId);

    /**
     * Storage search on the v3 path with every filter in one map, while requestSearchStorage
     * covers v2 with fixed keywords, page and page_size arguments. Map values go through toString,
     * and null entries make Retrofit throw.
     */
    @GET("storage/v3/user_storage/name")
    Observable<BaseResponse<List<StorageItemEntity>>> requestSearchUserStorage(
            @QueryMap Map<String, Object> params
    );

    /**
     * Adds a hostName header with value BAO, as getJinchuMingxiBao does, and reads the app/v1/user
     * reply into BaoGoodBean. The empty parameter list means the request carries no query string
     * and no body.
     */
    @Headers("hostName:BAO")
    @GET("app/v1/user")
    Observable<BaseResponse<BaoGoodBean>> requestSearchUserStorageBao(
    );

    /**
     * Loads the upgrade cart. The same path is written by requestSaveUpgradeCartList with POST and
     * cleared by requestClearUpgradeCart with DELETE, so a change to this path belongs in all
     * three methods.
     */
    @GET("order/v2/user_upgrade_cart_item")
    Observable<BaseResponse<UpgradeCartEntity>> requestUpgradeCartList();

    /**
     * Pages through messages of one category. page and page2 are ints and are always sent, with
     * page2 as page_size. A null category drops only that parameter.
     */
    @GET("/message/v2/messages/category")
    Observable<BaseResponse<List<MessageBean>>> requestCategoryMessage(
            @Query("category") String category,
            @Query("page") int page,
            @Query("page_size") int page2
    );

    /**
     * Home-page messages with no arguments, read into the same MessageBean list type as
     * requestCategoryMessage.
     */
    @GET("/message/v2/messages/homepage")
    Observable<BaseResponse<List<MessageBean>>> requestHomeMessage();

    /**
     * POST with no parameters and no body annotation. Retrofit still attaches an empty request
     * body because POST requires one. The reply's data is read as a plain String.
     */
    @POST("account/v2/check_in_log")
    Observable<BaseResponse<String>> requestSignIn();

    /**
     * Top-level product categories as ProductCateBean. The host-root leading slash separates this
     * from requestProductCategories, which names the same text relatively and reads
     * ClassIfiResponse.
     */
    @GET("/product/v3/product_categories")
    Observable<BaseResponse<List<ProductCateBean>>> requestProductCate();

    /**
     * Child categories of the category whose id fills the path. The id must not be null, since
     * Retrofit rejects null path values before sending.
     */
    @GET("/product/v3/product_categories/{id}")
    Observable<BaseResponse<List<ProductCateSubBean>>> requestProductCateSub(
            @Path("id") String id);

    /**
     * Products of one category. Here page and page_size are Strings rather than the ints used in
     * the promotion lists. A null page or page2 therefore drops that parameter from the query
     * instead of failing.
     */
    @GET("/product/v3/product_categories/products/{id}")
    Observable<BaseResponse<List<GoodsEntity>>> requestProductsId(
            @Path("id") String id,
            @Query("page") String page,
            @Query("page_size") String page2
    );

    /**
     * Billboard posters read into one PostersBean. Takes no arguments and uses a host-root path.
     */
    @GET("/product/v3/billboard")
    Observable<BaseResponse<PostersBean>> requestPosters();

    /**
     * v3 profile under account/v3/user_data/profile. requestUserData reads the parent path into a
     * separate UserDataBean.
     */
    @GET("/account/v3/user_data/profile")
    Observable<BaseResponse<ProfileBean>> requestProfile();

    /**
     * v3 user data as UserDataBean, with no arguments.
     */
    @GET("/account/v3/user_data")
    Observable<BaseResponse<UserDataBean>> requestUserData();

    /**
     * v3 member center read into MemberCenterBean. requestMemberCenterData calls the v2
     * account/v2/member_center path and reads MemberCenterEntity, and the two types are unrelated
     * here.
     */
    @GET("/account/v3/member_center")
    Observable<BaseResponse<MemberCenterBean>> requestMemberCenter();

    /**
     * Recommended products as a single ProductLikeListBean rather than a list. Takes no arguments.
     */
    @GET("/product/v2/products/recommend_product")
    Observable<BaseResponse<ProductLikeListBean>> requestRecommendProduct();

    /**
     * Billboard content for the paid-order screen, keyed by the order_id query. A null orderId
     * drops the parameter from the query.
     */
    @GET("/product/v3/billboard/order_paid")
    Observable<BaseResponse<PaySuccessBean>> requestPaySuccess(
            @Query("order_id") String orderId
    );

    /**
     * Splash icon data as SplashIconBean, from a host-root path with no arguments.
     */
    @GET("/product/v3/client_icon")
    Observable<BaseResponse<SplashIconBean>> requestSplashIcon();

    /**
     * Checks the user's pay account. The reply is a raw BaseResponse whose data has no declared
     * type, so only the envelope fields are typed.
     */
    @GET("account/v2/user_pay_password/check_pay_account")
    Observable<BaseResponse> requestCheckPayAccount();

    // Older MVP generation (model/**, BaseApi callers).
    /** Bare list (no envelope), as ClassifiPresenter zips it. */
    @GET("product/v2/product_categories")
    Observable<List<com.dorvoria.solbenix.entity.classifi.ClassIfiResponse>> getClassifInfo();

    /** Bare array of the fixed top entries. */
    @GET("product/v2/product_categories/top")
    Observable<String[]> getClassifiShang();

    /**
     * Same product list endpoint as requestGoods and getShangpInfo, but the reply is read into the
     * classifi package's YoubianResponse list. The one JSON reply is therefore mapped onto two
     * unrelated classes, depending on which method is called.
     */
    @GET("product/v2/products")
    Observable<BaseResponse<List<com.dorvoria.solbenix.entity.classifi.YoubianResponse>>> getRightData(@QueryMap Map<String, String> params);

    /**
     * Path, argument type and reply type all match requestGoods exactly: a String map sent to
     * product/v2/products and read as a GoodsEntity list.
     */
    @GET("product/v2/products")
    Observable<BaseResponse<List<GoodsEntity>>> getShangpInfo(@QueryMap Map<String, String> params);

    /**
     * Product detail by id, like requestGoodsDetails, but read into goods.GoodsDetailsReponse
     * rather than GoodsDetailsEntity. A null id throws before sending.
     */
    @GET("product/v2/products/{id}")
    Observable<BaseResponse<com.dorvoria.solbenix.entity.goods.GoodsDetailsReponse>> getCommodityDetailsInfo(@Path("id") String id);

    /**
     * Same path, argument and reply type as requestUpgradeProductsDetail.
     */
    @GET("product/v2/user_upgrade/products/{id}")
    Observable<BaseResponse<GoodsDetailsEntity>> getUserProductsDetail(@Path("id") String id);

    /**
     * Loads one product zone by id into HomeZhishengResponse. The id must not be null, because
     * Retrofit rejects null path values.
     */
    @GET("product/v2/zones/{id}")
    Observable<BaseResponse<com.dorvoria.solbenix.entity.HomeZhishengResponse>> getHomeZhuanqulist(@Path("id") String id);

    /**
     * Slide posters. This method and the next two share PromotionResponse as their element type
     * and differ only in the last segment under product/v2/posters. getHomePosters reads that
     * parent path into HomeShuckEntity.
     */
    @GET("product/v2/posters/slide")
    Observable<BaseResponse<List<com.dorvoria.solbenix.entity.home.PromotionResponse>>> getSlidePosters();

    /**
     * Promotion posters, with the same list type as getSlidePosters.
     */
    @GET("product/v2/posters/promotion")
    Observable<BaseResponse<List<com.dorvoria.solbenix.entity.home.PromotionResponse>>> getPromotionPosters();

    /**
     * Payment posters, with the same list type as getSlidePosters.
     */
    @GET("product/v2/posters/payment")
    Observable<BaseResponse<List<com.dorvoria.solbenix.entity.home.PromotionResponse>>> getPaymentPoster();

    /**
     * Posts a caller-built body to order/v2/orders/confirm and reads the reply as YunfeiBean.
     * sureOrder and requestSettlementPrice call the same endpoint, so one server reply is read
     * through three different types.
     */
    @POST("order/v2/orders/confirm")
    Observable<BaseResponse<com.dorvoria.solbenix.entity.goods.YunfeiBean>> getExpressFee(@Body RequestBody body);

    /**
     * Same endpoint and reply type as requestSettlementPrice. Here the caller builds the
     * RequestBody, including its media type, instead of Retrofit's converter serializing a
     * SureOrderRequest.
     */
    @POST("order/v2/orders/confirm")
    Observable<BaseResponse<SureOrderResponse>> sureOrder(@Body RequestBody body);

    /**
     * Same path and reply type as getPickupAddress.
     */
    @GET("order/v2/user_addresses/self_take_address")
    Observable<BaseResponse<List<ZitiAdressResponse>>> getZitiAddress();

    @FormUrlEncoded
    @PUT("account/v2/user")
    Observable<BaseResponse<UserProfileEntity>> getMemberCenterInfoEdit(@FieldMap Map<String, String> map);

    /**
     * Reads the same userCrossBorder record as getUserCrossBorder, but into mine.ShimingResponse
     * instead of UserCrossBorderEntity.
     */
    @GET("account/v2/userCrossBorder")
    Observable<BaseResponse<com.dorvoria.solbenix.entity.mine.ShimingResponse>> getUserRealName();

    /**
     * Form PUT to the same path as requestModifyRealName, with String map values rather than
     * Object values.
     */
    @FormUrlEncoded
    @PUT("account/v2/userCrossBorder")
    Observable<BaseResponse> updateUserRealName(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @PUT("payment/v2/payments")
    Observable<BaseResponse<OrderPayResponse>> pay(@Field("id") String orderId, @Field("pay_from") String payFrom, @Field("number") String payPwd);

    /**
     * Same template endpoint as getRenwuMoban, read into YouhuihuodongMobanReponse instead of
     * MemberRenwuResponse.
     */
    @GET("relationship/v2/user_upgrade_templates/{category}")
    Observable<BaseResponse<com.dorvoria.solbenix.entity.membercenter.YouhuihuodongMobanReponse>> getYouhuiHuodongMoban(@Path("category") String category);

    /**
     * Offline payment submission with a caller-built body. requestSubmitRemittanceOrder posts to
     * the same path with an OfflineMoneyOrderEntity that the converter serializes.
     */
    @POST("payment/v2/offline_payments")
    Observable<BaseResponse> offlinePayments(@Body RequestBody body);

    /**
     * Reads customer service data into CustomerServiceEntity. Takes no arguments.
     */
    @GET("account/v2/customer_service")
    Observable<BaseResponse<com.dorvoria.solbenix.entity.CustomerServiceEntity>> requestServiceHost();

    /**
     * Same path and form map as requestBindTPushDevices.
     */
    @FormUrlEncoded
    @POST("message/v2/user_devices")
    Observable<BaseResponse> userDevices(@FieldMap Map<String, String> map);

    /**
     * Same PUT and form map as requestResetPassword.
     */
    @FormUrlEncoded
    @PUT("account/v2/user/password")
    Observable<BaseResponse> zhaohuiPwd(@FieldMap Map<String, String> map);

    /**
     * One-field overload of updateInvites that sends only mobile, with no source field. The reply
     * is still read as a TokenEntity.
     */
    @FormUrlEncoded
    @PUT("account/v2/invite_user")
    Observable<BaseResponse<TokenEntity>> updateInvites(@Field("mobile") String mobile);

    /**
     * Overload of getJinchuMingxi without the query map, so the request carries only the storage
     * id in its path and no filters.
     */
    @GET("storage/v2/user_storage_changes/{id}")
    Observable<BaseResponse<JinchuMingxiResponse>> getJinchuMingxi(@Path("id") String storageId);

    /**
     * Same endpoint as getYuncangFenlei, but the list elements are the classifi package's
     * ClassIfiResponse, a different class from the one that method returns.
     */
    @GET("storage/v3/user_storage/category")
    Observable<BaseResponse<List<com.dorvoria.solbenix.entity.classifi.ClassIfiResponse>>> getYuncangFenleiList();
}
