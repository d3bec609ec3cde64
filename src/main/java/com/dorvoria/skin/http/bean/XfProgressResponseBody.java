/*
 * Wraps an OkHttp response body so that each read from its source reports cumulative bytes and
 * total length. The reports go to an optional listener on the UI thread. The counting source is
 * built once on the first source call and reused afterwards. The wrapped body must not be null,
 * since type and length are delegated unchecked.
 */
package com.dorvoria.skin.http.bean;

import com.dorvoria.skin.http.listeners.XfDownLoadListener;
import com.dorvoria.skin.utils.XfHandlerUtils;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * 下载进度: 读取响应体时回调 onProgress (主线程)
 */
public class XfProgressResponseBody extends ResponseBody {
    private final ResponseBody responseBody;
    private final XfDownLoadListener listener;
    private BufferedSource bufferedSource;

    public XfProgressResponseBody(ResponseBody responseBody, XfDownLoadListener listener) {
        this.responseBody = responseBody;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Created lazily and cached, so repeated source calls return the same stream and the count
        // is never reset or doubled.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(new ForwardingSource(responseBody.source()) {
                long current;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    // At end of stream super.read returns -1, which counts as 0. Example: a
                    // 1000-byte body read as 600, 400, then -1 reports 600, 1000 and 1000.
                    long read = super.read(sink, byteCount);
                    current += read != -1 ? read : 0;
                    if (listener != null) {
                        // Length is fetched on each chunk; when it is unknown (-1), getPercent
                        // gives 0.
                        final XfHttpProgressInfo info = new XfHttpProgressInfo(current, contentLength());
                        XfHandlerUtils.runOnUiThread(() -> listener.onProgress(info));
                    }
                    return read;
                }
            });
        }
        return bufferedSource;
    }
}
