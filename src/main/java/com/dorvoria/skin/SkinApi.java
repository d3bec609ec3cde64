/*
 * Retrofit interface for the skin-test backend, covering candidates, test reports, products, the
 * cart and report sharing. Each method returns an RxJava Observable wrapping BaseResponse, so the
 * request runs when a caller subscribes. Each path is resolved against the base URL of the
 * Retrofit instance that creates this interface.
 */
package com.dorvoria.skin;

import com.dorvoria.baselibs.entity.GoodsDetailsEntity;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.skin.bean.AddShoppingCarBean;
import com.dorvoria.skin.bean.InvitationReportEntity;
import com.dorvoria.skin.bean.InvitationStatisticsEntity;
import com.dorvoria.skin.bean.RequestModifyUser;
import com.dorvoria.skin.bean.SkinResultBean;
import com.dorvoria.skin.bean.SkinShareBean;
import com.dorvoria.skin.bean.TestUserEntity;
import com.dorvoria.skin.bean.UserArchivesEntity;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface SkinApi {
    //v2获取用户列表
    @GET("product/v2/skin_test_candidate")
    Observable<BaseResponse<List<TestUserEntity>>> requestUsersList(@Query("name") String name);

    //v2获取多条商品信息
    @GET("product/v2/products/list_by_ids")
    Observable<BaseResponse<List<GoodsDetailsEntity>>> requestProducts(@Query("ids")List<Long> ids);

    //v2检测邀请记录
    @GET("product/v2/skin_test_report")
    Observable<BaseResponse<List<InvitationReportEntity>>> requestTestReport(@Query("name") String name);

    //v2获取邀请列表状态统计
    @GET("product/v2/skin_test_report/state")
    Observable<BaseResponse<InvitationStatisticsEntity>> requestInvitationReport(@Query("state") String type);

//    获取商品详情
    @GET("product/v2/products/{id}")
    Observable<BaseResponse<GoodsDetailsEntity>> requestGoodsDetails(@Path("id") String id);

    /**
     * Full-face analysis of one report, selected by the "id" query parameter and parsed into
     * SkinResultBean.
     */
    @GET("product/v2/skin_test_report/full_face")
    Observable<BaseResponse<SkinResultBean>> requestAnalyticalDetail(@Query("id") String id);

    /**
     * Same path and body type as requestCreateUsers; the PUT verb makes this the update of an
     * existing candidate, and the raw BaseResponse means no typed data is parsed.
     */
    @PUT("product/v2/skin_test_candidate")
    Observable<BaseResponse> requestModifyUsers(@Body RequestModifyUser bean);

    /**
     * The POST verb on the candidate path creates a new candidate from the same RequestModifyUser
     * body.
     */
    @POST("product/v2/skin_test_candidate")
    Observable<BaseResponse> requestCreateUsers(@Body RequestModifyUser bean);

    // 加入购物车
    @POST("order/v2/cart_items")
    Observable<BaseResponse> addShoppingCar(@Body AddShoppingCarBean addShoppingCarBean);

//    获取商品详情
    @GET("product/v2/products/personal/{id}")
    Observable<BaseResponse<GoodsDetailsEntity>> requestUserGoodsDetails(@Path("id") String id);

    /**
     * Loads one candidate's archive, with the id placed in the path rather than in the query.
     */
    @GET("product/v2/skin_test_candidate/{id}")
    Observable<BaseResponse<UserArchivesEntity>> requestUserArchives(@Path("id") String id);

    /**
     * Each map entry becomes its own query parameter, so the caller picks the keys and their
     * values.
     */
    @GET("product/v2/skin_test_report/share")
    Observable<BaseResponse<SkinShareBean>> getShare(@QueryMap Map<String, Object> map);

}
