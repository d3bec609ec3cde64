/*
 * Builds one OkHttp client with four interceptors and one Retrofit instance on top of it, lazily
 * on the first getInstance call, and hands out service proxies from create. The interceptors run
 * in the order they are added: host rewrite, token header, logging, then status check. So
 * LogInterceptor and the status check receive the request with its final host and token. Retrofit
 * turns bodies into objects with Gson and allows RxJava 3 return types on service methods.
 */
package com.dorvoria.baselibs.http;

import android.text.TextUtils;

import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.solbenix.api.LogInterceptor;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client of the app. Base URL: system property solbenix.api.base; a request
 * carrying the header hostName (BAO, DMS) goes to the host of solbenix.api.host.&lt;name&gt;
 * (default: the base). The stored token goes out in the header "token"; an HTTP error status
 * becomes an ApiException with that code (HttpCodeHandler).
 */
public class RetrofitManager {
    /**
     * Read once when the class loads, so setting the property later has no effect. It is also the
     * fallback host for any hostName that has no property of its own.
     */
    private static final String BASE_URL = System.getProperty("solbenix.api.base", "https://api.mall.example/");
    /**
     * volatile so the double-checked locking in getInstance never hands another thread a partly
     * built manager.
     */
    private static volatile RetrofitManager instance;
    private final Retrofit retrofit;

    private RetrofitManager() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    String hostName = request.header("hostName");
                    // A request without the header keeps the base URL that Retrofit already
                    // resolved for it.
                    if (hostName == null) return chain.proceed(request);
                    // With hostName "BAO", the property solbenix.api.host.BAO is read. HttpUrl.get
                    // throws IllegalArgumentException when the value is not a valid http or https
                    // URL.
                    HttpUrl host = HttpUrl.get(System.getProperty("solbenix.api.host." + hostName, BASE_URL));
                    // Only scheme, host and port are replaced. The request's path and query stay,
                    // and any path in the property's URL is ignored.
                    HttpUrl url = request.url().newBuilder().scheme(host.scheme()).host(host.host()).port(host.port()).build();
                    // The marker header is removed so it is never sent to the server.
                    return chain.proceed(request.newBuilder().removeHeader("hostName").url(url).build());
                })
                .addInterceptor(chain -> {
                    // Read on every request, so a token stored or cleared after the client was
                    // built takes effect at once.
                    String token = CacheHelper.getInstance().getToken();
                    Request request = chain.request();
                    // TextUtils.isEmpty covers both null and "". header() replaces any token
                    // header the request already set instead of adding a second one.
                    return chain.proceed(TextUtils.isEmpty(token) ? request : request.newBuilder().header("token", token).build());
                })
                .addInterceptor(new LogInterceptor())
                .addInterceptor(chain -> {
                    Response response = chain.proceed(chain.request());
                    // isSuccessful is true only for status codes 200 to 299.
                    if (!response.isSuccessful()) {
                        // Closing releases the connection; after this, the response body can no
                        // longer be read.
                        response.close();
                        // Receives the host after any rewrite, not the base host.
                        HttpCodeHandler.handle(response, chain.request().url().host());
                    }
                    return response;
                })
                .build();
        // Retrofit requires the base URL to end with '/'. A property value without one makes this
        // builder throw IllegalArgumentException.
        retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
    }

    public static RetrofitManager getInstance() {
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                // Checked again inside the lock because another thread may have created the
                // instance while this one waited.
                if (instance == null) instance = new RetrofitManager();
            }
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        // Each call returns a new proxy for the interface, so callers can keep the one they get.
        return retrofit.create(service);
    }
}
