/*
 * Downloads a file to a local path with Retrofit and OkHttp, reports start, success and failure to
 * an XfDownLoadListener, and records finished downloads in a preferences store keyed by the MD5 of
 * the save path. downloadFile returns a key under which the pending call stays in httpCalls until
 * a callback removes it. removeCall and removeAllCalls use these keys to cancel calls, and a
 * cancelled call reports nothing. The response is written to disk on a separate thread, and the
 * result callbacks are posted to the UI thread.
 */
package com.dorvoria.skin.http;

import android.util.ArrayMap;

import com.dorvoria.skin.http.bean.XfHttpError;
import com.dorvoria.skin.http.bean.XfProgressResponseBody;
import com.dorvoria.skin.http.listeners.XfDownLoadListener;
import com.dorvoria.skin.utils.XfFileIOUtils;
import com.dorvoria.skin.utils.XfHandlerUtils;
import com.dorvoria.skin.utils.XfSPUtils;
import com.dorvoria.skin.utils.XfStringUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class XfDownloadFileUtils {
    /**
     * Holds pending download calls by key; every access in this class holds callSync.
     */
    public static ArrayMap<String, Call> httpCalls = new ArrayMap<>();
    public static Object callSync = new Object();

    private static OkHttpClient mOkHttpClient = null;

    /**
     * Built lazily with 55-second connect and read timeouts; downloadFile derives a client for
     * each download from it with newBuilder, which keeps these settings.
     */
    private static OkHttpClient getOkHttpClient() {
        if (mOkHttpClient == null) {
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.readTimeout(55, TimeUnit.SECONDS).connectTimeout(55,
                    TimeUnit.SECONDS);
            mOkHttpClient = clientBuilder.build();
        }
        return mOkHttpClient;
    }

    private static Retrofit.Builder initRetrofitable() {
        return new Retrofit.Builder()
                .baseUrl("https://www.api-host.example/")
                .addConverterFactory(GsonConverterFactory.create());
    }

    /**
     * True only if the preference flag for this path is set and the file still exists, so a file
     * deleted after download is fetched again.
     */
    public static boolean isDownload(String filePath) {
        return XfSPUtils.getInstance("download").getBoolean(XfStringUtils.encryptMD5ToString(filePath), false) &&
                XfStringUtils.isFileExists(filePath);
    }

    public static String downloadFile(final String url, final String savePath, final
    XfDownLoadListener progressListener) {
        // When the file is already on disk, onSuccess runs synchronously on the caller's thread
        // and null is returned, because no call is made.
        if (isDownload(savePath)) {
            if (progressListener != null) {
                progressListener.onSuccess(savePath);
            }
            return null;
        }

        // Each download gets its own client so the interceptor can carry this request's listener;
        // it wraps the network body in XfProgressResponseBody before Retrofit reads it.
        OkHttpClient mOkHttpClient = getOkHttpClient().newBuilder().
                addNetworkInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Response originalResponse = chain.proceed(chain.request());
                        return originalResponse.newBuilder()
                                .body(new XfProgressResponseBody(originalResponse.body(), progressListener))
                                .build();
                    }
                }).
                        build();
        if (progressListener != null) {
            progressListener.onStart();
        }
        Retrofit retrofit = initRetrofitable().client(mOkHttpClient).build();
        XfHttpInterface request = retrofit.create(XfHttpInterface.class);
        final Call<ResponseBody> call = request.downloadFile(url);
        // The current time is mixed into the key so two downloads of the same URL get different
        // keys, unless both start in the same millisecond.
        final String key = XfStringUtils.encryptMD5ToString(System.currentTimeMillis() + url);
        // The call is registered before enqueue, so a fast callback cannot try to remove it before
        // it has been added.
        synchronized (callSync) {
            httpCalls.put(key, call);
        }
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {
                synchronized (callSync) {
                    httpCalls.remove(key);
                }
                // A cancelled call stops here without notifying the listener.
                if (call.isCanceled()) {
                    return;
                }
                // Only status 200 is saved; any other code, including other 2xx codes, goes to
                // onFailed with that code and message.
                if (response.code() == 200) {
                    // Reading the stream and writing the file both block, so they run on a new
                    // thread instead of the callback thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                    if (XfFileIOUtils.writeFileFromIS(savePath, response.
                            body()
                            .byteStream())) {
                        // The flag is set only after the write succeeds, and isDownload checks
                        // this flag later.
                        XfSPUtils.getInstance("download").put(XfStringUtils.encryptMD5ToString(savePath), true);
                        XfHandlerUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (progressListener != null) {
                                    progressListener.onSuccess(savePath);
                                }
                            }
                        });
                    } else {
                        XfHandlerUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (progressListener != null) {
                                    progressListener.onFailed(new XfHttpError(-1000, "save " +
                                            "failed"));
                                }
                            }
                        });
                    }
                        }
                    }).start();
                } else {
                    XfHandlerUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressListener != null) {
                                progressListener.onFailed(new XfHttpError(response.code(),
                                        response.message()));
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, final Throwable t) {
                synchronized (callSync) {
                    httpCalls.remove(key);
                }
                if (call.isCanceled()) {
                    return;
                }
                XfHandlerUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressListener != null) {
                            progressListener.onFailed(new XfHttpError(-1000, t != null ? t.getMessage() : "unknow"));
                        }
                    }
                });
            }
        });
        return key;
    }

    /**
     * Cancels one download by the key that downloadFile returned. The lookup holds the lock, but
     * cancel runs outside it. An unknown key, or the key of a download that has already finished,
     * finds no call and does nothing.
     */
    public static void removeCall(String key) {
        if (XfStringUtils.isEmpty(key)) {
            return;
        }
        Call call;
        synchronized (callSync) {
            call = httpCalls.get(key);
        }
        if (null != call) {
            // An enqueued call reports isExecuted as true, so this cancels any pending download
            // that is not already cancelled; its callback then returns early and the listener is
            // not notified.
            if (call.isExecuted() && !call.isCanceled()) {
                call.cancel();
            }

            synchronized (callSync) {
                httpCalls.remove(key);
            }
        }
    }

    public static void removeAllCalls() {
        synchronized (callSync) {
            if (httpCalls.size() > 0) {
                Call call;
                int size = httpCalls.size();
                // walk backwards so removing an entry does not shift the ones still to visit
                for (int i = size - 1; i >= 0; i--) {
                    String key = httpCalls.keyAt(i);
                    call = httpCalls.valueAt(i);
                    if (null != call) {
                        if (call.isExecuted() && !call.isCanceled()) {
                            call.cancel();
                        }

                        httpCalls.remove(key);
                    }
                }

                // The map is replaced while the lock is still held, so later downloads register
                // into the new map.
                httpCalls = new ArrayMap<>();
            }
        }
    }
}
