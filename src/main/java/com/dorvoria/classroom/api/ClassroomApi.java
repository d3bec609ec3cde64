/*
 * Declares the Retrofit endpoints of the classroom module. Each method returns an RxJava
 * Observable of the parsed response, which the presenters compose with a scheduler transformer and
 * lifecycle binding before subscribing. @Path values are substituted into the URL, and @Query
 * values become query parameters, which Retrofit leaves out when the argument is null. The paged
 * list calls take category, sub_category and a page number, and requestHigherUpsDetails also
 * narrows article sections by article_id.
 */
package com.dorvoria.classroom.api;

import com.dorvoria.classroom.entity.ClassroomHomeEntity;
import com.dorvoria.classroom.entity.HigherUpsEntity;
import com.dorvoria.classroom.entity.ProductDetailsEntity;
import com.dorvoria.classroom.entity.SmallClassEntity;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ClassroomApi {
    //首页数据
    @GET("v2/article_summary")
    Observable<ClassroomHomeEntity> requestClassroomHomeData();

    /**
     * Hits the same products/{id} endpoint with the same result type as requestProductDetails; the
     * two differ only in name. requestClassSection and requestProductList likewise share their
     * path and parameters.
     */
    @GET("v1/products/{id}")
    Observable<ProductDetailsEntity> requestAnswerDetails(@Path("id") String id);

    //获取课程章节列表
    @GET("v1/article_section")
    Observable<List<SmallClassEntity>> requestClassSection(@Query("category") String category,
                                                           @Query("sub_category") String sub_category, @Query("page") int page);

    //商品详情
    @GET("v1/products/{id}")
    Observable<ProductDetailsEntity> requestProductDetails(@Path("id") String id);

    //商品列表
    @GET("v1/article_section")
    Observable<List<SmallClassEntity>> requestProductList(@Query("category") String category,
                                                          @Query("sub_category") String sub_category, @Query("page") int page);

    //课程详情
    @GET("v1/article_section/{id}")
    Observable<SmallClassEntity> requestClassDetails(@Path("id") String id);

    //获取领导力文章列表
    @GET("v1/article")
    Observable<List<HigherUpsEntity>> requestHigherUpsList(@Query("category") String category,
                                                           @Query("sub_category") String sub_category, @Query("page") int page);

    //获取文章详情下的内容
    @GET("v1/article_section")
    Observable<List<SmallClassEntity>> requestHigherUpsDetails(@Query("category") String category,
                                                               @Query("sub_category") String sub_category,
                                                               @Query("article_id") String articleId,
                                                               @Query("page") int page);

    /**
     * Same v1/article path as requestHigherUpsList but with only the category filter, so no
     * sub_category or page parameter is sent.
     */
    @GET("v1/article")
    Observable<List<HigherUpsEntity>> requestCategoryList(@Query("category") String category);


}
