/*
 * What a prompter can do with the running update: get its context and start downloading.
 */
package com.dorvoria.upgrade.proxy;

import android.content.Context;

import com.dorvoria.upgrade.entity.UpdateEntity;
import com.dorvoria.upgrade.service.OnFileDownloadListener;

/**
 * 一次版本更新（提示器通过它开始下载）
 */
public interface IUpdateProxy {
    Context getContext();

    void startDownload(UpdateEntity updateEntity, OnFileDownloadListener downloadListener);
}
