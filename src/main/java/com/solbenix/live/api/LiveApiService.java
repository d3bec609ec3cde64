/*
 * Retrofit declarations for the live-streaming backend: anchor profile, room lists, show
 * lifecycle, live stats, sharing, IM signature, image upload, live applications and the goods
 * shown in a show. Each call returns an RxJava Observable wrapping a BaseResponse. Nothing is sent
 * until that Observable is subscribed, and each subscription sends the request again. Relative
 * paths resolve against the base URL of the Retrofit instance that creates this service.
 */
package com.solbenix.live.api;

import com.solbenix.live.entity.ClassIfiResponse;
import com.solbenix.live.entity.GoodsEntity;
import com.solbenix.live.entity.LiveAnchorEntity;
import com.solbenix.live.entity.LiveDataEntity;
import com.solbenix.live.entity.LiveGoodsEntity;
import com.solbenix.live.entity.LiveRoomEntity;
import com.solbenix.live.entity.LiveViolationEntity;
import com.dorvoria.baselibs.entity.IMKeyEntity;
import com.dorvoria.baselibs.http.BaseResponse;

import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 直播接口
 */
public interface LiveApiService {

    /**
     * 主播信息（实名、时长、点赞、场次）
     */
    @GET("account/v2/live_author")
    Observable<BaseResponse<LiveAnchorEntity>> requestLiveAuthor();

    /**
     * 主播自己的直播间，state 为逗号分隔的状态
     */
    @GET("account/v2/live_shows/mine")
    Observable<BaseResponse<List<LiveRoomEntity>>> requestLiveList(@Query("state") String state,
                                                                  @Query("page") int page,
                                                                  @Query("page_size") int pageSize);

    /**
     * 直播专区列表（直播中与预告）
     */
    @GET("account/v2/live_shows")
    Observable<BaseResponse<List<LiveRoomEntity>>> requestLiveList(@Query("page") int page,
                                                                  @Query("page_size") int pageSize);

    /**
     * 热门直播
     */
    @GET("account/v2/live_shows/hot")
    Observable<BaseResponse<List<LiveRoomEntity>>> requestHotLive(@Query("page") int page,
                                                                 @Query("page_size") int pageSize);

    /**
     * IM 登录签名
     */
    @GET("account/v2/live_author/user_sig")
    Observable<BaseResponse<IMKeyEntity>> requestUserSig(@Query("phone") String phone);

    /**
     * Marks the show with this id as started. Retrofit URL-encodes the id into the path segment.
     */
    @PUT("account/v2/live_shows/{id}/begin")
    Observable<BaseResponse<Object>> requestStartLive(@Path("id") String id);

    /**
     * Ends the show. It takes the same show id as begin.
     */
    @PUT("account/v2/live_shows/{id}/end")
    Observable<BaseResponse<Object>> requestCloseLive(@Path("id") String id);

    /**
     * Keep-alive for a running show. It has no body, and each subscription sends one PUT.
     */
    @PUT("account/v2/live_shows/{id}/heartbeat")
    Observable<BaseResponse<Object>> requestStartHeartbeat(@Path("id") String id);

    /**
     * 直播实时数据
     */
    @GET("account/v2/live_shows/{id}/summary")
    Observable<BaseResponse<LiveDataEntity>> requestLiveData(@Path("id") String id);

    /**
     * 小程序码（分享海报），scene 形如 id:1,uid:2,source:anchor
     */
    @GET("account/v2/live_shows/share_code")
    Observable<BaseResponse<String>> requestShareParam(@Query("scene") String scene);

    /**
     * 创建直播间（推流成功后），返回 IM 群 ID
     */
    @POST("account/v2/live_rooms")
    Observable<BaseResponse<String>> createRoom(@Body Map<String, Object> map);

    /**
     * 违规与禁播时长
     */
    @GET("account/v2/live_shows/{id}/violation")
    Observable<BaseResponse<LiveViolationEntity>> queryBanDuration(@Path("id") String id);

    /**
     * 上传 Base64 图片，返回图片地址
     */
    @FormUrlEncoded
    @POST("account/v2/upload/image")
    Observable<BaseResponse<String>> requestUploadImage(@Field("data") String data, @Field("type") String type);

    /**
     * Submits a new live application. Retrofit's converter serialises the map as the request body.
     */
    @POST("account/v2/live_shows")
    Observable<BaseResponse<Object>> requestApplyLive(@Body Map<String, Object> map);

    /**
     * Updates the application with this id, using a body map in the same way as the submit call.
     */
    @PUT("account/v2/live_shows/{id}")
    Observable<BaseResponse<Object>> requestModifyApply(@Path("id") String id, @Body Map<String, Object> map);

    /**
     * The category tree uses the v3 product path, while the product list below uses v2.
     */
    @GET("product/v3/product_categories")
    Observable<BaseResponse<List<ClassIfiResponse>>> requestProductCategories();

    /**
     * Each map entry becomes a query parameter, and Retrofit rejects null keys or values.
     */
    @GET("product/v2/products")
    Observable<BaseResponse<List<LiveGoodsEntity>>> requestProductList(@QueryMap Map<String, Object> map);

    /**
     * 直播间商品
     */
    @GET("account/v2/live_shows/{id}/products")
    Observable<BaseResponse<List<GoodsEntity>>> requestLiveProductList(@Path("id") String id);

    /**
     * 商品上下架 {id, state: online|offline}
     */
    @PUT("account/v2/live_show_products/state")
    Observable<BaseResponse<LiveAnchorEntity>> requestModifyGoodsState(@Body Map<String, String> map);

    /**
     * Marks a show product as being explained. The DELETE below on the same path clears it, and
     * both take the show-product id, not the show id.
     */
    @PUT("account/v2/live_show_products/{id}/explain")
    Observable<BaseResponse<Object>> requestSetGoodsExplain(@Path("id") String id);

    /**
     * Clears the explaining mark set by the PUT on the same path.
     */
    @DELETE("account/v2/live_show_products/{id}/explain")
    Observable<BaseResponse<Object>> requestCancelGoodsExplain(@Path("id") String id);
}
