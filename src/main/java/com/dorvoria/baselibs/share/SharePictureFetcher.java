/*
 * Produces a Bitmap for a share request and hands it to a single listener, or null when none can
 * be obtained. Local sources are decoded on the caller's thread. Only the URL case uses AsyncTask:
 * doInBackground downloads the bytes and onPostExecute decodes them on the main thread.
 */
package com.dorvoria.baselibs.share;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Resolves the share image from the request's bitmap, bitmap path, resource id or URL, in that
 * order. An AsyncTask instance can execute only once, so each fetch needs a new one.
 */
public class SharePictureFetcher extends AsyncTask<String, Void, byte[]> {

  /**
   * Receives the bitmap once per run, or null when decoding or downloading failed.
   */
  public interface OnFetchResultListener {
    void onFetch(Bitmap bitmap);
  }

  private OnFetchResultListener listener;

  @Override
  protected byte[] doInBackground(String... params) {
    // Empty params, a null picUrl or a URL not starting with "http" yield null, which reaches the
    // listener as a null bitmap.
    if (params == null || params.length == 0) {
      return null;
    }
    String url = params[0];
    if (url == null || (!url.startsWith("http") && !url.startsWith("https"))) {
      return null;
    }
    return loadPictureFromNet(url);
  }

  @Override
  protected void onPostExecute(byte[] bytes) {
    if (listener != null) {
      Bitmap bitmap = null;
      if (bytes != null) {
        // Bytes that aren't a decodable image also give a null bitmap.
        bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
      }
      listener.onFetch(bitmap);
    }
  }

  /**
   * Returns the whole body of a GET answered with 200, or null for any other status, a malformed
   * URL or an I/O error; connecting and each read time out after 2500 ms.
   */
  private byte[] loadPictureFromNet(String urlPath) {
    HttpURLConnection con = null;
    InputStream is = null;
    try {
      URL url = new URL(urlPath);
      con = (HttpURLConnection)url.openConnection();
      con.setConnectTimeout(2500);
      con.setReadTimeout(2500);
      con.setRequestMethod("GET");
      int responseCode = con.getResponseCode();
      if (responseCode == 200) {
        byte[] buffer = new byte[4069];
        is = con.getInputStream();
        int len = 0;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        while ((len = is.read(buffer)) != -1) {
          bos.write(buffer, 0, len);
        }
        byte[] pictureBytes = bos.toByteArray();
        is.close();
        bos.close();
        return pictureBytes;
      }

    } catch (MalformedURLException e) {
      e.fillInStackTrace();
    } catch (IOException e) {
      e.fillInStackTrace();
    } finally {
      // Closing again here covers the paths that throw before the explicit close.
      if (is != null) {
        try {
          is.close();
        } catch (IOException e) {
          e.fillInStackTrace();
        }
      }
      if (con != null) {
        con.disconnect();
      }
    }
    return null;
  }

  /**
   * In the bitmap, path and resource cases the listener is called synchronously. In the URL case it
   * is called later from onPostExecute. A null listener means nothing runs.
   */
  public void run(ShareRequest svr, OnFetchResultListener listener) {
    this.listener = listener;
    if (this.listener == null) {
      return;
    }
    // svr must be non-null; a picResourceId of 0 counts as unset.
    if (svr.getPicBitmap() != null) {
      this.listener.onFetch(svr.getPicBitmap());
      return;
    }
    if (svr.getPicBitmapPath() != null) {
      this.listener.onFetch(BitmapFactory.decodeFile(svr.getPicBitmapPath()));
      return;
    }
    if (svr.getPicResourceId() != 0) {
      Resources res = svr.getContext().getResources();
      this.listener.onFetch(BitmapFactory.decodeResource(res, svr.getPicResourceId()));
      return;
    }
    // Reached only when no local source is set; this instance can't be executed again afterwards.
    executeOnExecutor(THREAD_POOL_EXECUTOR, svr.getPicUrl());
  }
}
