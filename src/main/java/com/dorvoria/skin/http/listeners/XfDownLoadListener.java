/*
 * Download callbacks. Subclasses must handle start, failure and success, each success carrying a
 * string. Overriding onProgress is optional, since its default does nothing.
 */
package com.dorvoria.skin.http.listeners;

import com.dorvoria.skin.http.bean.XfHttpError;
import com.dorvoria.skin.http.bean.XfHttpProgressInfo;

/**
 * 下载回调
 */
public abstract class XfDownLoadListener {
    public abstract void onStart();

    public void onProgress(XfHttpProgressInfo progressInfo) {
    }

    public abstract void onFailed(XfHttpError errorInfo);

    public abstract void onSuccess(String info);
}
