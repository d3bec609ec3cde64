/*
 * Runs one update check built through XUpdate.newBuild. update() hands the URL to the checker,
 * which calls back into getHttpService and getParser. When there is a new version, the checker
 * calls findNewVersion, which passes the entity to the prompter. The prompter starts the download
 * through IUpdateProxy, and installApk opens the system installer once the download listener
 * agrees. Failures are reported through XUpdate.onUpdateError. The HTTP service and the GET/POST
 * choice come from the XUpdate singleton, while context, URL, checker, parser and prompter are
 * fixed per instance by the Builder.
 */
package com.dorvoria.upgrade;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.dorvoria.upgrade.entity.PromptEntity;
import com.dorvoria.upgrade.entity.UpdateEntity;
import com.dorvoria.upgrade.entity.UpdateError;
import com.dorvoria.upgrade.proxy.IUpdateHttpService;
import com.dorvoria.upgrade.proxy.IUpdateParser;
import com.dorvoria.upgrade.proxy.IUpdatePrompter;
import com.dorvoria.upgrade.proxy.IUpdateProxy;
import com.dorvoria.upgrade.proxy.impl.DefaultUpdateChecker;
import com.dorvoria.upgrade.service.OnFileDownloadListener;

import java.io.File;
import java.util.HashMap;

/**
 * 一次版本更新：检查 -> 解析 -> 提示 -> 下载 -> 安装
 */
public class UpdateManager implements IUpdateProxy {
    private final Context mContext;
    private final String mUpdateUrl;
    private final DefaultUpdateChecker mChecker;
    private final IUpdateParser mParser;
    private final IUpdatePrompter mPrompter;

    private UpdateManager(Builder builder) {
        mContext = builder.context;
        mUpdateUrl = builder.updateUrl;
        mChecker = builder.checker;
        mParser = builder.parser;
        mPrompter = builder.prompter;
    }

    public void update() {
        // The request always carries an empty parameter map. GET or POST is read from XUpdate at
        // the moment update() runs.
        mChecker.checkVersion(XUpdate.get().isGet(), mUpdateUrl, new HashMap<>(), this);
    }

    /**
     * Read from XUpdate on every call rather than held here, so it is null until
     * setIUpdateHttpService has been called.
     */
    public IUpdateHttpService getHttpService() {
        return XUpdate.get().getHttpService();
    }

    public IUpdateParser getParser() {
        return mParser;
    }

    public void findNewVersion(UpdateEntity updateEntity) {
        mPrompter.showPrompt(updateEntity, this, new PromptEntity());
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void startDownload(UpdateEntity updateEntity, OnFileDownloadListener downloadListener) {
        String url = updateEntity.getDownloadUrl();
        // Takes the last path segment as the file name, so .../app-2.apk gives app-2.apk. A URL
        // ending in /, one whose last segment has a query such as app.apk?t=1, or a null URL all
        // fall back to update.apk.
        String fileName = url == null ? "" : url.substring(url.lastIndexOf('/') + 1);
        if (TextUtils.isEmpty(fileName) || fileName.contains("?")) {
            fileName = "update.apk";
        }
        // Uses the external app cache when available, otherwise the internal cache. mkdirs returns
        // false for an existing folder, which is simply reused.
        File cacheDir = mContext.getExternalCacheDir() != null ? mContext.getExternalCacheDir() : mContext.getCacheDir();
        File dir = new File(cacheDir, "xupdate");
        dir.mkdirs();
        getHttpService().download(url, dir.getAbsolutePath(), fileName, new IUpdateHttpService.DownloadCallback() {
            @Override
            public void onStart() {
                downloadListener.onStart();
            }

            @Override
            public void onProgress(float progress, long total) {
                downloadListener.onProgress(progress, total);
            }

            @Override
            public void onSuccess(File file) {
                // The listener decides: returning false leaves the downloaded file in place
                // without installing it.
                if (downloadListener.onCompleted(file)) {
                    installApk(file);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // The error reaches the caller's listener first, then the global failure handler.
                downloadListener.onError(throwable);
                XUpdate.onUpdateError(new UpdateError(UpdateError.DOWNLOAD_FAILED, throwable));
            }
        });
    }

    private void installApk(File file) {
        try {
            // From Android N (API 24) a file URI can't be passed to another app, so a content URI
            // is used. Its authority is the package name plus .fileprovider. If no FileProvider
            // with that authority is declared, getUriForFile throws and the catch below reports
            // INSTALL_FAILED.
            Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", file)
                    : Uri.fromFile(file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // NEW_TASK lets the install start even when mContext is not an activity.
            // READ_URI_PERMISSION lets the installer open the content URI.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            mContext.startActivity(intent);
        } catch (Exception e) {
            XUpdate.onUpdateError(new UpdateError(UpdateError.INSTALL_FAILED, e));
        }
    }

    /**
     * Collects the per-check settings. The checker defaults to a new DefaultUpdateChecker, while
     * URL, parser and prompter stay null unless set. Each update() call builds and starts a fresh
     * manager.
     */
    public static class Builder {
        private final Context context;
        private String updateUrl;
        private DefaultUpdateChecker checker = new DefaultUpdateChecker();
        private IUpdateParser parser;
        private IUpdatePrompter prompter;

        /**
         * Package-private, so code outside this package gets builders only from XUpdate.newBuild.
         */
        Builder(Context context) {
            this.context = context;
        }

        public Builder updateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder updateChecker(DefaultUpdateChecker checker) {
            this.checker = checker;
            return this;
        }

        public Builder updateParser(IUpdateParser parser) {
            this.parser = parser;
            return this;
        }

        public Builder updatePrompter(IUpdatePrompter prompter) {
            this.prompter = prompter;
            return this;
        }

        public void update() {
            new UpdateManager(this).update();
        }
    }
}
