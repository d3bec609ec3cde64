/*
 * Downloads an upgrade APK into the app cache directory and launches the system installer for it,
 * reporting progress through DownloadListener. download must run before install: checkPath inside
 * download sets apkPath, and install returns silently while apkPath is null or the file is
 * missing. download reads the network on the calling thread, and Android rejects network I/O on
 * the main thread, so it needs a worker thread; listener callbacks arrive on that same thread.
 */
package com.dorvoria.solbenix.core.upgrade;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.dorvoria.solbenix.utils.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ApkUpgradeLoader {

    private Context context;
    private File apkPath = null;
    public static final String FILE_NAME = "hzdc.apk";


    /**
     * Taken from getContentLength, which is -1 when the server sends no length; progress is
     * reported during the download only when it is positive.
     */
    private int fileSize; // 文件总大小 byte[]
    private DownloadListener listener;
    /**
     * Time of the last progress report; 0 means none yet, so the first chunk always reports.
     */
    private long preTime = 0;
    private final int interval = 100; // ms

    public interface DownloadListener {
        void begin();

        /**
         * 进度
         *
         * @param progress 百分比(%) 0,1,2....
         */
        void progress(int progress);

        void success();

        void failure();
    }

    public ApkUpgradeLoader(Context context, DownloadListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public String getVersionName() {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // 抛异常就设为1.0.0版本
            return "1.0.0";
        }
    }

    public void download(String apkUrl) {
        // When StringUtils.isEmpty accepts the URL, download returns before begin, so the listener
        // gets no callback.
        if (StringUtils.isEmpty(apkUrl)) {
            return;
        }

        listener.begin();
        // Sets apkPath and deletes a file left by an earlier download before writing starts.
        checkPath();

        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            URL url = new URL(apkUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            fileSize = connection.getContentLength();
            inputStream = connection.getInputStream();
            if (inputStream == null) {
                listener.failure();
                return;
            }
            outputStream = new FileOutputStream(apkPath);
            byte[] buff = new byte[2048];
            int readBytes = -1;
            float downloadBytes = 0;
            while ((readBytes = inputStream.read(buff)) != -1) {
                outputStream.write(buff, 0, readBytes);
                downloadBytes += readBytes;

                // Limits callbacks to one per interval (100 ms) after the first. Example: with
                // fileSize 2,048,000 and 1,024,000 bytes read, (1024000 * 100) / 2048000 gives 50;
                // float math avoids int overflow of bytes * 100 on large files.
                if (fileSize > 0 && (preTime == 0 || System.currentTimeMillis() - preTime > interval)) {
                    listener.progress((int) ((downloadBytes * 100) / fileSize));
                    preTime = System.currentTimeMillis();
                }
            }
            // Reset so that a later download call reports its first chunk again.
            preTime = 0;
            outputStream.flush();
            // Sent even when fileSize was unknown, so listeners always see 100 before success.
            listener.progress(100);
            listener.success();

        } catch (IOException e) {
            e.printStackTrace();
            // Covers a malformed URL, connection errors and HTTP error statuses, since
            // getInputStream throws for those.
            listener.failure();
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }

    public void deleteApkPath() {
        if (apkPath != null) {
            apkPath.delete();
        }
    }

    private void checkPath() {
        // The app's own cache dir: no other app can replace the package before it is installed.
        File file = context.getCacheDir();
        apkPath = new File(file, FILE_NAME);
        if (!file.exists()) {
            file.mkdirs();
        }
        if (apkPath.exists()) {
            apkPath.delete();
        }
    }

    public void install() {
        if (apkPath == null || !apkPath.exists() || context == null) {
            return;
        }

        String packageName = context.getPackageName();

        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match a FileProvider declared with this package name plus
            // ".fileprovider", otherwise getUriForFile throws IllegalArgumentException.
            Uri apkUri = FileProvider.getUriForFile(context, packageName + ".fileprovider", apkPath);
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            // The installer reads a file URI itself, so it may read (not write) the private file.
            apkPath.setReadable(true, false);
            intent.setDataAndType(Uri.fromFile(apkPath),
                    "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

}
