/*
 * Provides cached, per-configuration HTTP helpers that turn lists of XfHttpRequestBean into
 * Retrofit calls for GET, POST and PUT. The calls run asynchronously, and parsed results or errors
 * reach a listener on the UI thread. getInstance keys instances by base URL, common params, common
 * headers and the isUnsafe flag. Each request method splits its beans into query, body, part and
 * header maps, builds a fresh client and Retrofit through getRetrofit, then hands the call to
 * enqueue. enqueue records each call under a generated key, with mHttpCallSync guarding the map,
 * so removeCall and removeAllCalls can cancel it.
 */
package com.dorvoria.skin.http;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.dorvoria.skin.http.bean.XfHttpError;
import com.dorvoria.skin.http.bean.XfHttpProgressInfo;
import com.dorvoria.skin.http.bean.XfHttpRequestBean;
import com.dorvoria.skin.http.bean.XfProgressRequestBody;
import com.dorvoria.skin.http.bean.XfProgressResponseBody;
import com.dorvoria.skin.http.listeners.XfDownLoadListener;
import com.dorvoria.skin.http.listeners.XfHttpRequestListener;
import com.dorvoria.skin.utils.XfHandlerUtils;
import com.dorvoria.skin.utils.XfStringUtils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.tls.OkHostnameVerifier;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Description : http工具类
 */
public class XfHttpUtils {
    /**
     * Holds one instance per distinct configuration, keyed by the hashed string built in
     * getInstance; nothing here removes entries, so an instance stays for the life of the process.
     */
    private final static Map<String, XfHttpUtils> HTTP_UTILS_MAP = new ConcurrentHashMap<>();
    /**
     * Incremented once per request so that call keys created in the same millisecond for the same
     * path still differ.
     */
    private final static AtomicLong CALL_SEQ = new AtomicLong();
    /**
     * Maps the keys returned by the request methods to their pending calls; the methods here touch
     * it only inside blocks synchronized on mHttpCallSync.
     */
    public ArrayMap<String, Call> mHttpCalls = new ArrayMap<>();
    /**
     * Lock for mHttpCalls; removeAllCalls swaps the map itself, so locking must use this separate
     * object rather than the map.
     */
    public Object mHttpCallSync = new Object();

    /**
     * Shared by every request made through this instance; interceptors read its query and header
     * maps when each request runs, and its timeouts are read when each client is built.
     */
    public XfHttpInfo mXfHttpInfo;//请求配置等信息

    /**
     * 获取该实例
     *
     * @param baseUrl
     * @param isUnsafe true 自配SSL请求(校验系统证书与主机名) false 默认请求
     * @return
     */
    public static XfHttpUtils getInstance(String baseUrl, Map<String, String> commonParams, Map<String, String> commonHeaders, boolean isUnsafe) {
        // A base URL that XfStringUtils.isSpace reports as blank is rejected with a
        // NullPointerException before any instance is cached.
        if (XfStringUtils.isSpace(baseUrl)) {
            throw new NullPointerException("baseUrl is Null");
        }
        // The key joins the base URL, the toString of each map and the flag. For example, base URL
        // B, params {k=v}, null headers and false give B{k=v}false before hashing. Maps with equal
        // entries but a different iteration order give different strings, and so separate
        // instances.
        String urlKey = baseUrl + (commonParams != null ? commonParams.toString() : "")
                + (commonHeaders != null ? commonHeaders.toString() : "") + isUnsafe;
        urlKey = XfStringUtils.encryptMD5ToString(urlKey);
        // Double-checked lookup: the lock-free get serves the common case, and the second get
        // inside the class lock stops two threads from both creating and storing an instance for
        // one key.
        XfHttpUtils xfHttpUtils = HTTP_UTILS_MAP.get(urlKey);
        if (xfHttpUtils == null) {
            synchronized (XfHttpUtils.class) {
                xfHttpUtils = HTTP_UTILS_MAP.get(urlKey);
                if (xfHttpUtils == null) {
                    xfHttpUtils = new XfHttpUtils(baseUrl, commonParams, commonHeaders, isUnsafe);
                    HTTP_UTILS_MAP.put(urlKey, xfHttpUtils);
                }
            }
        }
        return xfHttpUtils;
    }

    /**
     * 私有化构造方法
     *
     * @param baseUrl
     * @param commonParams
     * @param commonHeaders
     * @param isUnsafe      true   自配SSL请求(校验系统证书与主机名) false 默认请求
     */
    private XfHttpUtils(String baseUrl, Map<String, String> commonParams, Map<String, String> commonHeaders, boolean isUnsafe) {
        // The maps are stored by reference, so later changes the caller makes to commonParams or
        // commonHeaders reach requests sent afterwards, while the cache key still reflects their
        // contents at creation time.
        mXfHttpInfo = new XfHttpInfo();
        mXfHttpInfo.baseUrl = baseUrl;
        mXfHttpInfo.queryParams = commonParams;
        mXfHttpInfo.headerParams = commonHeaders;
        mXfHttpInfo.isUnsafe = isUnsafe;
    }


    /**
     * 获取Retrofit
     *
     * @param requestListener
     * @param headerMaps
     * @param isGet
     * @return
     */
    protected Retrofit getRetrofit(ArrayMap<String, String> headerMaps, boolean isGet, XfHttpRequestListener requestListener) {
        // A new client is built for every request because its interceptors capture the per-request
        // headers, the GET flag and the listener; isUnsafe picks the client with the explicit
        // trust manager and hostname verifier.
        OkHttpClient okHttpClient = mXfHttpInfo.isUnsafe ? getUnsafeOkHttpClient(headerMaps, isGet, requestListener)
                : getOkHttpClient(headerMaps, isGet, requestListener);
        // The Gson converter is registered, though the calls built here return a raw ResponseBody,
        // and parsing happens later in enqueue.
        Retrofit retrofitA = new Retrofit.Builder()
                .baseUrl(mXfHttpInfo.baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create()) //gson转化器
                .build();
        return retrofitA;
    }

    /**
     * 发起post请求
     *
     * @param path
     * @param <T>
     * @param requestBeans 请求参数列表 (post请求参数类型 Field和Body不能共存 上层逻辑表现出互斥)
     */

    public <T> String postMethod(String path, List<XfHttpRequestBean> requestBeans, final XfHttpRequestListener<T> requestListener, Class... classes) {
        // Beans are sorted by type into separate maps. A later bean with the same key replaces an
        // earlier one in the query, part and header maps, and a later TYPE_BODY replaces the body
        // value; beans of any other type are ignored.
        ArrayMap<String, Object> mapQuery = new ArrayMap<>();
        ArrayMap<String, RequestBody> mapBody = new ArrayMap<>();
        ArrayMap<String, String> mapHeader = new ArrayMap<>();
        // Stays an empty string when no TYPE_BODY bean is given, and that empty value is still
        // sent through the body overload when there are no parts.
        Object bodyValue = "";
        if (requestBeans != null && requestBeans.size() > 0) {
            for (int i = 0, len = requestBeans.size(); i < len; i++) {
                XfHttpRequestBean requestBean = requestBeans.get(i);
                if (requestBean.type == XfHttpRequestBean.RequestType.TYPE_BODY) {//多个body 以最后为准
                    bodyValue = requestBean.value;
                } else if (requestBean.type == XfHttpRequestBean.RequestType.TYPE_QUERY) {
                    mapQuery.put(requestBean.key, requestBean.value);
                } else if (requestBean.type == XfHttpRequestBean.RequestType.TYPE_PART) {//普通表单和文件
                    // The bean value is turned into a file path with value + "", then wrapped with
                    // the bean's media type, so a TYPE_PART bean must carry a path and a media
                    // type string.
                    mapBody.put(requestBean.key, RequestBody
                            .create(MediaType.parse(requestBean.mediaType), new File(requestBean.value + "")));
                } else if (requestBean.type == XfHttpRequestBean.RequestType.TYPE_HEADER) {
                    mapHeader.put(requestBean.key, requestBean.value + "");
                }
            }
        }
        Call<ResponseBody> call;
        // Passing false as isGet makes the client wrap the outgoing body for upload progress when
        // a listener is given.
        Retrofit retrofit = getRetrofit(mapHeader, false, requestListener);
        // Any TYPE_PART bean switches the call to the multipart overload, and the TYPE_BODY value
        // is then not sent; otherwise the single body value goes with the query map.
        call = mapBody.size() > 0 ? retrofit.create(XfHttpInterface.class).postMethod(path, mapQuery, mapBody)
                : retrofit.create(XfHttpInterface.class).postMethod(path, mapQuery, bodyValue);
        // For example, time 1000, sequence 7 and path user/info give the hashed input
        // 1000_7user/info; the sequence number keeps keys apart when time and path match.
        String callKey = XfStringUtils.encryptMD5ToString(System.currentTimeMillis() + "_" + CALL_SEQ.incrementAndGet() + path);
        enqueue(callKey, requestListener, call, classes);
        return callKey;
    }

    /**
     * 发起get请求
     *
     * @param path
     * @param requestBeans 请求参数列表
     * @param <T>
     */
    public <T> String getMethod(String path, List<XfHttpRequestBean> requestBeans, final XfHttpRequestListener<T> requestListener, Class... classes) {
        // GET requests use only TYPE_QUERY and TYPE_HEADER beans; TYPE_BODY and TYPE_PART beans
        // are skipped.
        ArrayMap<String, Object> mapQuery = new ArrayMap<>();
        ArrayMap<String, String> mapHeader = new ArrayMap<>();
        if (requestBeans != null && requestBeans.size() > 0) {
            for (int i = 0, len = requestBeans.size(); i < len; i++) {
                XfHttpRequestBean requestBean = requestBeans.get(i);
                if (requestBean.type == XfHttpRequestBean.RequestType.TYPE_QUERY) {
                    mapQuery.put(requestBean.key, requestBean.value);
                } else if (requestBean.type == XfHttpRequestBean.RequestType.TYPE_HEADER) {
                    mapHeader.put(requestBean.key, requestBean.value + "");
                }
            }
        }
        Call<ResponseBody> call;
        // Passing true as isGet makes the client report download progress of the response body
        // instead of upload progress.
        Retrofit retrofit = getRetrofit(mapHeader, true, requestListener);
        call = retrofit.create(XfHttpInterface.class).getMethod(path, mapQuery);
        String callKey = XfStringUtils.encryptMD5ToString(System.currentTimeMillis() + "_" + CALL_SEQ.incrementAndGet() + path);
        enqueue(callKey, requestListener, call, classes);
        return callKey;
    }

    /**
     * 发起put请求
     *
     * @param path
     * @param requestBeans
     * @param requestListener
     * @param classes
     * @param <T>
     * @return
     */
    public <T> String putMethod(String path, List<XfHttpRequestBean> requestBeans, final XfHttpRequestListener<T> requestListener, Class... classes) {
        // Collects beans exactly as postMethod does, with the same last-wins rules for duplicate
        // keys and multiple bodies.
        ArrayMap<String, Object> mapQuery = new ArrayMap<>();
        ArrayMap<String, RequestBody> mapBody = new ArrayMap<>();
        ArrayMap<String, String> mapHeader = new ArrayMap<>();
        Object bodyValue = "";
        if (requestBeans != null && requestBeans.size() > 0) {
            for (int i = 0, len = requestBeans.size(); i < len; i++) {
                XfHttpRequestBean requestBean = requestBeans.get(i);
                if (requestBean.type == XfHttpRequestBean.RequestType.TYPE_BODY) {//多个body 以最后为准
                    bodyValue = requestBean.value;
                } else if (requestBean.type == XfHttpRequestBean.RequestType.TYPE_QUERY) {
                    mapQuery.put(requestBean.key, requestBean.value);
                } else if (requestBean.type == XfHttpRequestBean.RequestType.TYPE_PART) {//普通表单和文件
                    mapBody.put(requestBean.key, RequestBody
                            .create(MediaType.parse(requestBean.mediaType), new File(requestBean.value + "")));
                } else if (requestBean.type == XfHttpRequestBean.RequestType.TYPE_HEADER) {
                    mapHeader.put(requestBean.key, requestBean.value + "");
                }
            }
        }
        Call<ResponseBody> call;
        Retrofit retrofit = getRetrofit(mapHeader, false, requestListener);
        // As with POST, parts take priority over the body value when choosing the PUT overload.
        call = mapBody.size() > 0 ? retrofit.create(XfHttpInterface.class).putMethod(path, mapQuery, mapBody)
                : retrofit.create(XfHttpInterface.class).putMethod(path, mapQuery, bodyValue);
        String callKey = XfStringUtils.encryptMD5ToString(System.currentTimeMillis() + "_" + CALL_SEQ.incrementAndGet() + path);
        enqueue(callKey, requestListener, call, classes);
        return callKey;
    }

    /**
     * 单个取消
     *
     * @param callKey
     */
    public void removeCall(String callKey) {
        // A key that XfStringUtils.isEmpty reports as empty returns at once without taking the
        // lock.
        if (XfStringUtils.isEmpty(callKey)) {
            return;
        }
        synchronized (mHttpCallSync) {
            Call call = mHttpCalls.get(callKey);
            if (call != null) {
                // A call is cancelled only if it has been executed and is not yet cancelled. The
                // entry is removed in either case, so a repeated or unknown key leaves the map
                // unchanged.
                if (call.isExecuted() && !call.isCanceled()) {
                    call.cancel();
                }
                mHttpCalls.remove(callKey);
            }
        }
    }

    /**
     * 全部取消
     */
    public void removeAllCalls() {
        synchronized (mHttpCallSync) {
            if (mHttpCalls.size() > 0) {
                String key;
                Call call;
                //倒序遍历 删除元素不影响未遍历的下标
                for (int i = mHttpCalls.size() - 1; i >= 0; i--) {
                    // Walking from the last index down keeps keyAt and valueAt pointing at entries
                    // not yet visited after each remove.
                    key = mHttpCalls.keyAt(i);
                    call = mHttpCalls.valueAt(i);
                    if (call != null) {
                        if (call.isExecuted() && !call.isCanceled()) {
                            call.cancel();
                        }
                        // Entries whose call is null are not removed by the loop, but the map
                        // replacement below drops them as well.
                        mHttpCalls.remove(key);
                    }
                }
                // The map is replaced only when it had entries; an empty map is kept as it is.
                mHttpCalls = new ArrayMap<>();
            }
        }
    }

    /**
     * 执行方法
     *
     * @param callKey
     * @param requestListener
     * @param call
     * @param classes
     * @param <T>
     */
    private <T> void enqueue(final String callKey, final XfHttpRequestListener<T> requestListener, Call<ResponseBody> call, Class... classes) {
        // The call is registered before it is enqueued, so removeCall or removeAllCalls can find
        // and cancel it even before any response arrives.
        synchronized (mHttpCallSync) {
            mHttpCalls.put(callKey, call);
        }
        // The callback is built with the call key and this instance; the overrides below parse the
        // text handed to onDataSuccess and post both outcomes to the UI thread.
        call.enqueue(new XfHttpCallBack(callKey, this) {
            @Override
            public void onDataSuccess(String jsonStr) {
                try {
                    // A single scalar target type takes a short path. String returns the text
                    // unchanged, and the boxed number and Boolean types go through Gson, so a body
                    // of 42 with Integer.class yields 42.
                    if (classes.length == 1 && (classes[0] == String.class
                            || classes[0] == Integer.class || classes[0] == Long.class
                            || classes[0] == Float.class || classes[0] == Double.class
                            || classes[0] == Boolean.class)) {
                        Object value = classes[0] == String.class ? jsonStr : new Gson().fromJson(jsonStr, classes[0]);
                        XfHandlerUtils.runOnUiThread(() -> {
                            if (requestListener != null) {
                                requestListener.onDataSuccess((T) value);
                            }
                        });
                        return;
                    }
                    Gson gson = new Gson();
                    Type clazz = null;
                    // One class is used as the target type directly. Two or more become a
                    // parameterized type of the first with the second as its only argument, so
                    // List.class and User.class yield List<User> and further classes are ignored.
                    // With no classes, clazz stays null.
                    if (classes.length == 1) {
                        clazz = classes[0];
                    } else if (classes.length > 1) {
                        clazz = type(classes[0], classes[1]);
                    }
                    // The result type is inferred from T with no check against the classes passed,
                    // so a mismatch surfaces only where the listener uses the value.
                    T object = gson.fromJson(jsonStr, clazz);
                    XfHandlerUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (requestListener != null) {
                                requestListener.onDataSuccess(object);
                            }
                        }
                    });
                } catch (Exception e) {
                    // Any exception thrown while parsing or posting, such as a Gson syntax error,
                    // is reported as code -1000 with the exception message, which may itself be
                    // null.
                    onFailed(new XfHttpError(-1000, e != null ? e.getMessage() : "unknow"));
                }
            }

            @Override
            public void onFailed(XfHttpError errorInfo) {//失败回调切回主线程
                // The listener is checked for null inside the posted task; failures from parsing
                // and from the callback both arrive here.
                XfHandlerUtils.runOnUiThread(() -> {
                    if (requestListener != null) {
                        requestListener.onFailed(errorInfo);
                    }
                });
            }
        });
    }

    /**
     * 泛型实际参数类型处理
     *
     * @param raw
     * @param args
     * @return
     */
    private ParameterizedType type(final Class raw, final Type... args) {
        // Gson reads the raw type and the type arguments from this object to resolve generic
        // targets such as List<User>.
        return new ParameterizedType() {
            @Override
            public Type getRawType() {
                return raw;
            }

            @Override
            public Type[] getActualTypeArguments() {
                return args;
            }

            @Override
            public Type getOwnerType() {
                // A null owner means the raw type is treated as a top-level type.
                return null;
            }
        };
    }

    /**
     * 构建OkHttpClient
     *
     * @param requestListener
     * @param headerMaps
     * @param isGet
     * @return
     */
    private OkHttpClient getOkHttpClient(ArrayMap<String, String> headerMaps, boolean isGet, final XfHttpRequestListener requestListener) {
        // Timeouts come from mXfHttpInfo each time a client is built, so changing them affects
        // only later requests.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(mXfHttpInfo.readTimeout, TimeUnit.SECONDS)//设置读取超时时间
                .connectTimeout(mXfHttpInfo.connectTimeout, TimeUnit.SECONDS);//设置请求超时时间
        // Interceptors run in the order added, so the common query parameters are appended before
        // the header interceptor runs.
        if (mXfHttpInfo.queryParams != null && mXfHttpInfo.queryParams.size() > 0) {//设置通用Query参数
            builder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    HttpUrl.Builder builder2 = request.url().newBuilder();
                    // addQueryParameter appends, so a request that already has a parameter of the
                    // same name ends up with both values.
                    for (Map.Entry<String, String> entry : mXfHttpInfo.queryParams.entrySet()) {
                        builder2.addQueryParameter(entry.getKey(), entry.getValue());
                    }
                    Request request2 = request.newBuilder().url(builder2.build()).build();
                    return chain.proceed(request2);
                }
            });
        }
        builder.addInterceptor(new Interceptor() {//设置通用Header参数
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Request request2;
                Request.Builder builder3 = request.newBuilder();//添加公共消息头
                // Common headers are added first and per-request headers after; addHeader appends
                // instead of replacing, so a name present in both maps is sent twice.
                if (mXfHttpInfo.headerParams != null && mXfHttpInfo.headerParams.size() > 0) {
                    for (Map.Entry<String, String> entry : mXfHttpInfo.headerParams.entrySet()) {
                        builder3.addHeader(entry.getKey(), entry.getValue());
                    }
                }
                if (headerMaps != null && headerMaps.size() > 0) {
                    for (Map.Entry<String, String> entry : headerMaps.entrySet()) {
                        builder3.addHeader(entry.getKey(), entry.getValue());
                    }
                }

                // For non-GET requests with a listener, the body is wrapped in
                // XfProgressRequestBody and the original method is kept, so the listener can
                // receive upload progress.
                if (requestListener != null && !isGet) {
                    XfProgressRequestBody progressRequestBody = new XfProgressRequestBody(request.body(), requestListener);
                    builder3.method(request.method(), progressRequestBody);
                    request2 = builder3.build();
                } else {
                    request2 = builder3.build();
                }

                return chain.proceed(request2);
            }
        });

        // For GET requests with a listener, a network interceptor wraps the response body, and
        // only onProgress is forwarded to the request listener.
        if (requestListener != null && isGet) {
            builder.addNetworkInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    // As a network interceptor, it runs for each response that comes off the
                    // network, including intermediate ones OkHttp follows for redirects.
                    Response originalResponse = chain.proceed(chain.request());
                    return originalResponse.newBuilder()
                            .body(new XfProgressResponseBody(originalResponse.body(), new XfDownLoadListener() {
                                @Override
                                public void onProgress(XfHttpProgressInfo progressInfo) {
                                    super.onProgress(progressInfo);
                                    requestListener.onProgress(progressInfo);
                                }

                                @Override
                                public void onFailed(XfHttpError errorInfo) {

                                }

                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(String info) {

                                }
                            }))
                            .build();
                }
            });
        }
        return builder.build();
    }

    /**
     * 构建自配SSL的OkHttpClient(校验系统证书与主机名)
     *
     * @param requestListener
     * @param headerMaps
     * @param isGet
     * @return
     */
    private OkHttpClient getUnsafeOkHttpClient(ArrayMap<String, String> headerMaps, boolean isGet, XfHttpRequestListener requestListener) {
        try {
            // Initialising the default algorithm with a null KeyStore uses the platform's system
            // trust store; the first trust manager is then cast to X509TrustManager.
            final TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);//系统信任的证书
            final X509TrustManager trustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];

            // The context is built on that trust manager and a new SecureRandom, and the same
            // manager is given to the builder with the socket factory.
            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.sslSocketFactory(sslSocketFactory, trustManager);
            // Host names are checked by OkHttp's own verifier.
            builder.hostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    return OkHostnameVerifier.INSTANCE.verify(hostname, session);
                }
            });
            // From here the setup mirrors getOkHttpClient: the same timeouts, the same query and
            // header interceptors and the same progress wrapping.
            builder.readTimeout(mXfHttpInfo.readTimeout, TimeUnit.SECONDS)//设置读取超时时间
                    .connectTimeout(mXfHttpInfo.connectTimeout, TimeUnit.SECONDS);//设置请求超时时间
            if (mXfHttpInfo.queryParams != null && mXfHttpInfo.queryParams.size() > 0) {//设置通用Query参数
                builder.addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        HttpUrl.Builder builder2 = request.url().newBuilder();
                        for (Map.Entry<String, String> entry : mXfHttpInfo.queryParams.entrySet()) {
                            builder2.addQueryParameter(entry.getKey(), entry.getValue());
                        }
                        Request request2 = request.newBuilder().url(builder2.build()).build();
                        return chain.proceed(request2);
                    }
                });
            }
            builder.addInterceptor(new Interceptor() {//设置通用Header参数
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    Request request2;
                    Request.Builder builder3 = request.newBuilder();//添加公共消息头
                    if (mXfHttpInfo.headerParams != null && mXfHttpInfo.headerParams.size() > 0) {
                        for (Map.Entry<String, String> entry : mXfHttpInfo.headerParams.entrySet()) {
                            builder3.addHeader(entry.getKey(), entry.getValue());
                        }
                    }
                    if (headerMaps != null && headerMaps.size() > 0) {
                        for (Map.Entry<String, String> entry : headerMaps.entrySet()) {
                            builder3.addHeader(entry.getKey(), entry.getValue());
                        }
                    }

                    if (requestListener != null && !isGet) {
                        XfProgressRequestBody progressRequestBody = new XfProgressRequestBody(request.body(), requestListener);
                        builder3.method(request.method(), progressRequestBody);
                        request2 = builder3.build();
                    } else {
                        request2 = builder3.build();
                    }

                    return chain.proceed(request2);
                }
            });

            if (requestListener != null && isGet) {
                builder.addNetworkInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Response originalResponse = chain.proceed(chain.request());
                        return originalResponse.newBuilder()
                                .body(new XfProgressResponseBody(originalResponse.body(), new XfDownLoadListener() {
                                    @Override
                                    public void onProgress(XfHttpProgressInfo progressInfo) {
                                        super.onProgress(progressInfo);
                                        requestListener.onProgress(progressInfo);
                                    }

                                    @Override
                                    public void onFailed(XfHttpError errorInfo) {

                                    }

                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onSuccess(String info) {

                                    }
                                }))
                                .build();
                    }
                });
            }
            return builder.build();
        } catch (Exception e) {
            // Any failure while setting up TLS, such as an unavailable algorithm or a trust
            // manager of another type, falls back to the default client with the same arguments,
            // so a client is always returned.
            return getOkHttpClient(headerMaps, isGet, requestListener);
        }
    }

    /**
     * Http配置信息
     */
    public static class XfHttpInfo {
        public String baseUrl;
        public boolean isUnsafe;//为true时，自配SSL请求(校验系统证书与主机名)
        public Map<String, String> queryParams;
        public Map<String, String> headerParams;
        /**
         * Both timeouts are in seconds, as passed to OkHttp with TimeUnit.SECONDS. They are public
         * and may be changed on a cached instance, which affects every caller that shares it.
         */
        public int readTimeout = 55;//读超时时间(秒) 默认55s
        public int connectTimeout = 55;//连接超时时间(秒) 默认55s
    }
}
