/*
 * Rewrites every outgoing OkHttp request to carry three client fields, VERSION, CLIENT and UUID,
 * plus JSON Accept headers, then logs a summary of the exchange. POST form bodies are merged with
 * the fields and resent as a JSON object. Multipart bodies gain three extra parts, other POST
 * bodies pass unchanged, and other methods get the fields as query parameters. The response body
 * is never read here, so later consumers still get the full stream.
 */
package com.dorvoria.solbenix.api;

import android.util.Log;

import com.google.gson.Gson;
import com.dorvoria.solbenix.utils.ApplicationUtil;
import com.dorvoria.solbenix.utils.StringUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class LogInterceptor implements Interceptor {
    public static String TAG = "LogInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d("okhttp", request.method() + " " + request.url().encodedPath());
        String method = request.method();
        // Only the length of this text is logged; it stays empty for non-POST requests and for
        // POST bodies that are neither form nor multipart.
        String postInfo = "";
        Request.Builder newBuilder;
        if ("POST".equals(method)) {
            RequestBody body = request.body();
            Log.d("okhttp", body.getClass().getName().toString());
            if (body instanceof FormBody) {
                Log.d("okhttp", "-----------FormBody--");
                FormBody.Builder contentBody = new FormBody.Builder();
                contentBody.add("VERSION", ApplicationUtil.versionName);
                contentBody.add("CLIENT", "Android");
                contentBody.add("UUID", ApplicationUtil.uuid);

                FormBody formBody = contentBody.build();
                // Both bodies serialize as form-encoded text, e.g. old 'id=5' and new
                // 'VERSION=v&CLIENT=Android&UUID=u', which the next line joins with '&', leaving
                // the separator out when the original form was empty.
                String oldParamsJson = bodyToString(request.body());
                String newParamsJson = bodyToString(formBody);

                // 新的请求体，包含原请求体和添加的参数
                String paramsJson = oldParamsJson + (oldParamsJson.length() > 0 ? "&" : "") + newParamsJson;
                postInfo = paramsJson;
                // The example above becomes
                // {"id":"5","VERSION":"v","CLIENT":"Android","UUID":"u"}; every value is a JSON
                // string that keeps FormBody's percent-encoding, and the content type changes to
                // JSON.
                RequestBody body1 = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), yuTojsonString(paramsJson));
                newBuilder = request.newBuilder().post(body1);
            } else if (body instanceof MultipartBody) {
                Log.d("okhttp", "-----------MultipartBody--");
                List<MultipartBody.Part> parts = ((MultipartBody) body).parts();
                // The original parts are copied in order into a fresh builder and the three fields
                // are appended after them as text/plain parts with no headers of their own.
                MultipartBody.Builder contentBody = new MultipartBody.Builder();
                contentBody.setType(MultipartBody.FORM);


                String paramsJson = "";
                RequestBody VERSION = RequestBody.create(MediaType.parse("text/plain"), ApplicationUtil.versionName);
                RequestBody CLIENT = RequestBody.create(MediaType.parse("text/plain"), "Android");
                RequestBody UUID = RequestBody.create(MediaType.parse("text/plain"), ApplicationUtil.uuid);
                for (MultipartBody.Part ne : parts) {
                    contentBody.addPart(ne);
                    // Each part body, including any file part, is read fully into memory as UTF-8
                    // just to build this log text.
                    paramsJson += bodyToString(ne.body()) + "\n";
                }
                paramsJson += bodyToString(VERSION) + "\n";
                paramsJson += bodyToString(CLIENT) + "\n";
                paramsJson += bodyToString(UUID) + "\n";
                postInfo = paramsJson;
                contentBody.addPart(VERSION);
                contentBody.addPart(CLIENT);
                contentBody.addPart(UUID);


                newBuilder = request.newBuilder().post(contentBody.build());

                Log.e(TAG, "MultipartBody," + request.url());
            } else {
                Log.d("okhttp", "-----------else--" + body.contentType());
                newBuilder = request.newBuilder();
            }
        } else {
            // Setting scheme and host to their current values leaves the URL as it was; the fields
            // are appended after any existing query parameters without replacing a parameter of
            // the same name.
            HttpUrl.Builder authorizedUrlBuilder0 = request.url()
                    .newBuilder()
                    .scheme(request.url().scheme())
                    .host(request.url().host());
            HttpUrl.Builder authorizedUrlBuilder = authorizedUrlBuilder0
                    .addQueryParameter("VERSION", ApplicationUtil.versionName)
                    .addQueryParameter("CLIENT", "Android")
                    .addQueryParameter("UUID", ApplicationUtil.uuid);
            newBuilder = request.newBuilder().method(request.method(), request.body()).url(authorizedUrlBuilder.build());
        }
        // addHeader appends, so a request that already sets Accept or Accept-Language ends up with
        // two values for it.
        request = newBuilder
                .addHeader("Accept", "application/json")
                .addHeader("Accept-Language", "zh")
                .build();


        {
            // The measured time covers the rest of the chain and the network round trip, in
            // milliseconds.
            long startTime = System.currentTimeMillis();
            Response response = chain.proceed(request);
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            //获取响应数据
            MediaType mediaType = response.body().contentType();

            // The body is passed on unread; only its declared type and length are logged.
            long contentLength = response.body().contentLength();
            int code = response.code();

            StringBuilder builder = new StringBuilder();
            builder.append("-------start:" + method + "|");
            builder.append(request.url().scheme() + "://" + request.url().host() + request.url().encodedPath() + "\n|");
            if (method.equalsIgnoreCase("POST")) {
                builder.append("post参数长度----->" + postInfo.length() + "\n|");
            }
            // A length of -1 means the response declared none.
            builder.append("httpCode=" + code + ";Response:" + mediaType + "," + contentLength + "\n|");
            builder.append("----------End:" + duration + "毫秒----------");
            Log.d(TAG, builder.toString());
            /**
             * 这里不能直接使用response.body().string()的方式输出日志
             * 因为response.body().string()之后，response中的流会被关闭，程序会报错，所以这里不读取
             * 响应体，直接把原response交给应用层处理
             */
            return response;
        }

    }

    private static String bodyToString(final RequestBody request) {
        try {
            final Buffer buffer = new Buffer();
            // A null body yields an empty string, which the form branch treats as having no
            // original parameters.
            if (request != null)
                request.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        } catch (final IOException e) {
            // The error is not propagated; this fixed text is merged into the parameters like any
            // other string.
            return "did not work";
        }
    }

    private static String yuTojsonString(String url) {
        // Empty input is returned unchanged instead of becoming the text {""}.
        if (StringUtils.isEmpty(url)) {
            return url;
        }
        url = "{\"" + url;
        // replaceAll takes a regex, but '&' and '=' are literal there, so every occurrence is
        // replaced.
        url = url.replaceAll("&", "\",\"");
        url = url.replaceAll("=", "\":\"");
        url = url + "\"}";
        return url;
    }
}
