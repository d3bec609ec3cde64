/*
 * Declares the Retrofit service: a GET, a POST and a PUT with an object body, a multipart POST and
 * PUT with a part map, and a GET for file downloads. Every method takes its address through @Url,
 * so the Retrofit base URL is used only to resolve relative paths. All methods except downloadFile
 * take query parameters as a map.
 */
package com.dorvoria.skin.http;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Package-private, so only classes in this package, such as XfDownloadFileUtils, create instances
 * of it.
 */
interface XfHttpInterface {
    /**
     * get请求
     */
    @GET
    Call<ResponseBody> getMethod(@Url String urlBase,
                                 @QueryMap Map<String, Object> params);

    /**
     * post 普通请求
     */
    @POST
    Call<ResponseBody> postMethod(@Url String urlBase,
                                  @QueryMap Map<String, Object> params, @Body Object body);

    /**
     * put请求
     */
    @PUT
    Call<ResponseBody> putMethod(@Url String urlBase,
                                 @QueryMap Map<String, Object> params, @Body Object body);

    /**
     * post 表单请求
     */
    @Multipart
    @POST
    Call<ResponseBody> postMethod(@Url String urlBase,
                                  @QueryMap Map<String, Object> params, @PartMap Map<String,
            RequestBody> partMap);

    /**
     * put 表单请求
     */
    @Multipart
    @PUT
    Call<ResponseBody> putMethod(@Url String urlBase,
                                 @QueryMap Map<String, Object> params, @PartMap Map<String,
            RequestBody> partMap);

    /**
     * 文件下载
     */
    @GET
    Call<ResponseBody> downloadFile(@Url String url);
}
