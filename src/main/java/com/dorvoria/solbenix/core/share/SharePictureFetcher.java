/*
 * Turns a share request's picture into a Bitmap and hands it to a listener. run picks the source:
 * a ready bitmap or a nonzero resource id is delivered at once on the calling thread, otherwise
 * the picture URL is downloaded on the AsyncTask thread pool. doInBackground reads the whole
 * response body into bytes, and onPostExecute decodes them on the main thread and calls the
 * listener, passing null when anything failed. An AsyncTask can execute only once, so each URL
 * fetch needs a new instance.
 */
package com.dorvoria.solbenix.core.share;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.dorvoria.solbenix.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class SharePictureFetcher extends AsyncTask<String, Void, byte[]> {

    public interface OnFetchResultListener {
        void onFetch(Bitmap bitmap);
    }

    /**
     * Stored by run; run does no work at all when it is null.
     */
    private OnFetchResultListener listener;

    @Override
    protected byte[] doInBackground(String... params) {
        if (params == null || params.length == 0) {
            return null;
        }
        String picUrl = params[0];
        // Only strings starting with "http", which also covers "https", pass; anything else yields
        // null and so a null bitmap.
        if (picUrl == null || (!picUrl.startsWith("http") && !picUrl.startsWith("https"))) {
            return null;
        }
        return loadPictureFromNet(picUrl);
    }

    @Override
    protected void onPostExecute(byte[] imgData) {
        if (listener != null) {
            Bitmap bitmap = null;
            if (imgData != null) {
                // decodeByteArray returns null for bytes that are not a decodable image, so the
                // listener can still get null here.
                bitmap = BitmapFactory.decodeByteArray(imgData, 0, imgData.length);
            }
            listener.onFetch(bitmap);
        }
    }

    //根据URL加载网络图片
    private byte[] loadPictureFromNet(String picUrl) {
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        try {
            URL url = new URL(picUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(2500);
            connection.setReadTimeout(2500);
            connection.setRequestMethod("GET");
            // Only a 200 response is read; any other status falls through to return null without
            // an exception.
            if (connection.getResponseCode() == 200) {
                byte[] data = new byte[4069];
                inputStream = connection.getInputStream();
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                int len = 0;
                while ((len = inputStream.read(data)) != -1) {
                    bos.write(data, 0, len);
                }
                byte[] datas = bos.toByteArray();
                inputStream.close();
                bos.close();
                return datas;
            }
        } catch (MalformedURLException e) {
            LogUtils.E(e);
        } catch (IOException e) {
            LogUtils.E(e);
        } finally {
            // Runs on success, failure and exception alike, so the stream is closed and the
            // connection released on every path.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    LogUtils.E(e);
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }

    public void run(ShareRequest request, OnFetchResultListener listener) {
        this.listener = listener;
        if (listener == null) {
            return;
        }
        // The bitmap wins over the resource id, which wins over the URL; the first two finish
        // before run returns.
        if (request.getPicBitmap() != null) {
            listener.onFetch(request.getPicBitmap());
            return;
        }
        if (request.getPicResourceId() != 0) {
            Resources res = request.getContext().getResources();
            Bitmap bitmap = BitmapFactory.decodeResource(res, request.getPicResourceId());
            listener.onFetch(bitmap);
            return;
        }
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request.getPicUrl());
    }
}
