/*
 * Wraps an OkHttp request body so progress is reported during the upload. Every chunk written
 * reports the cumulative bytes and total length to the listener, on the UI thread. writeTo wraps
 * the sink in a counting ForwardingSink, writes the inner body through it, then flushes. With a
 * null inner body, there is no content type, the length is 0, and nothing is written.
 */
package com.dorvoria.skin.http.bean;

import com.dorvoria.skin.http.listeners.XfHttpRequestListener;
import com.dorvoria.skin.utils.XfHandlerUtils;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * 上传进度: 写出请求体时回调 onProgress (主线程)
 */
public class XfProgressRequestBody extends RequestBody {
    private final RequestBody requestBody;
    private final XfHttpRequestListener listener;

    public XfProgressRequestBody(RequestBody requestBody, XfHttpRequestListener listener) {
        this.requestBody = requestBody;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return requestBody == null ? null : requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody == null ? 0 : requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        if (requestBody == null) {
            return;
        }
        // Read once per write; -1 when the inner body cannot tell its length, which makes
        // getPercent report 0.
        final long total = contentLength();
        BufferedSink bufferedSink = Okio.buffer(new ForwardingSink(sink) {
            // Lives in the per-call sink, so the count restarts at 0 each time writeTo runs, for
            // example on a repeated attempt.
            long current;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                // Written first, so the count covers only bytes the downstream sink has accepted.
                super.write(source, byteCount);
                current += byteCount;
                final XfHttpProgressInfo info = new XfHttpProgressInfo(current, total);
                // A fresh info object per chunk lets each queued UI callback see its own snapshot,
                // not a value changed later.
                XfHandlerUtils.runOnUiThread(() -> listener.onProgress(info));
            }
        });
        requestBody.writeTo(bufferedSink);
        // The Okio buffer may still hold the last bytes; without the flush they would not reach
        // the network sink.
        bufferedSink.flush();
    }
}
