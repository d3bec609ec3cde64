/*
 * Download events passed from startDownload; onCompleted's return value decides whether
 * installation follows.
 */
package com.dorvoria.upgrade.service;

import java.io.File;

/**
 * 安装包下载监听
 */
public interface OnFileDownloadListener {
    void onStart();

    void onProgress(float progress, long total);

    /**
     * @return true: 下载完成后自动安装
     */
    boolean onCompleted(File file);

    void onError(Throwable throwable);
}
