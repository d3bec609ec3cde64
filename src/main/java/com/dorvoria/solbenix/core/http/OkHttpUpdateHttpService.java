/*
 * Adapts the upgrade module's IUpdateHttpService to the app's Retrofit API and to OkDownload.
 * asyncGet ignores its url and params, fetches the upgrade record through ApiService and hands it
 * to the callback as a JSON string. download starts one OkDownload task and forwards its start,
 * progress and end events to the DownloadCallback. It keeps the task in a field so that
 * cancelDownload can stop it later.
 */
package com.dorvoria.solbenix.core.http;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.Util;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.RetrofitManager;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.utils.ParseUtils;
import com.dorvoria.solbenix.api.ApiService;
import com.dorvoria.solbenix.entity.AppUpgradeBean;
import com.dorvoria.upgrade.proxy.IUpdateHttpService;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * 使用 OkHttp
 *
 */
public class OkHttpUpdateHttpService implements IUpdateHttpService {
    /**
     * Created once in the constructor from the shared RetrofitManager, and reused by every
     * asyncGet call.
     */
    private final ApiService apiService;
    /**
     * Holds only the most recent download, because each download call overwrites it;
     * cancelDownload can therefore stop only the task started last.
     */
    private DownloadTask task;

    public OkHttpUpdateHttpService() {
        apiService = RetrofitManager.getInstance().create(ApiService.class);
    }

    @Override
    public void asyncGet(String url, Map<String, Object> params, Callback callBack) {
        // The url and params arguments are not used, because the request is always
        // checkAppUpgrade. SchedulerHelper decides the threads it runs and reports on.
        apiService.checkAppUpgrade()
                .compose(SchedulerHelper.getScheduler())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<AppUpgradeBean>>() {
                    @Override
                    public void onNext(BaseResponse<AppUpgradeBean> baseRespose) {
                        // The callback gets the response's data object serialized to JSON, not the
                        // whole BaseResponse wrapper.
                        callBack.onSuccess(ParseUtils.toJson(baseRespose.getData()));
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Passes the cause wrapped inside the ApiException, which is null when the
                        // ApiException has no cause.
                        callBack.onError(e.getCause());
                    }
                }));
    }

    @Override
    public void asyncPost(String url, Map<String, Object> params, Callback callBack) {

    }

    @Override
    public void download(String url, String path, String fileName, final DownloadCallback callback) {
        // Uses one connection per file and reports progress at most every 50 ms. With
        // setPassIfAlreadyCompleted(false), OkDownload fetches the file again even when a
        // completed copy with the same url and path exists, instead of ending at once.
        task = new DownloadTask.Builder(url, new File(path))
                .setFilename(fileName)
                .setConnectionCount(1)
                .setMinIntervalMillisCallbackProcess(50)
                .setPassIfAlreadyCompleted(false)
                .build();

        task.enqueue(new DownloadListener4WithSpeed() {

            // Both fields are set in infoReady, which OkDownload calls before progress. Until then
            // totalLength is 0 and readableTotalLength is null.
            private long totalLength;
            private String readableTotalLength;

            @Override
            public void taskStart(@NonNull DownloadTask task) {
                callback.onStart();
            }

            @Override
            public void connectStart(@NonNull DownloadTask task, int blockIndex, @NonNull Map<String, List<String>> requestHeaderFields) {

            }

            @Override
            public void connectEnd(@NonNull DownloadTask task, int blockIndex, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields) {
                Log.i("TAG", "connectEnd()");
            }

            @Override
            public void infoReady(@NonNull DownloadTask task, @NonNull BreakpointInfo info, boolean fromBreakpoint, @NonNull Listener4SpeedAssistExtend.Listener4SpeedModel model) {
                totalLength = info.getTotalLength();
                // Formats with SI units (base 1000) for the progress log only; for example, 2048
                // bytes becomes "2.0 kB".
                readableTotalLength = Util.humanReadableBytes(totalLength, true);
            }

            @Override
            public void progressBlock(@NonNull DownloadTask task, int blockIndex, long currentBlockOffset, @NonNull SpeedCalculator blockSpeed) {
            }

            @Override
            public void progress(@NonNull DownloadTask task, long currentOffset, @NonNull SpeedCalculator taskSpeed) {
                String progressStatus = Util.humanReadableBytes(currentOffset, true) + "/" + readableTotalLength;
                // Percentage as a float: 512 of 2048 bytes gives 25.0 (NaN or Infinity with
                // totalLength 0); it is only logged. Success is reported only from taskEnd, so
                // every progress step, the last one too, calls onProgress.
                float progress = currentOffset / (float) totalLength * 100;
                Log.i("TAG", "【6、progress】" + currentOffset + "[" + progressStatus + "]，速度：" + taskSpeed.speed() + "，进度：" + progress + "%");
                // Reports raw byte counts, with totalLength taken from infoReady, so a caller that
                // computes a fraction must handle a total of 0.
                callback.onProgress(currentOffset, totalLength);
            }

            @Override
            public void blockEnd(@NonNull DownloadTask task, int blockIndex, BlockInfo info, @NonNull SpeedCalculator blockSpeed) {
                Log.i("TAG", "blockEnd()");
            }

            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull SpeedCalculator taskSpeed) {
                Log.i("TAG", "taskEnd()");
                // A COMPLETED end reports success. For other causes, onError is called with the
                // nested cause of realCause when there is one, else with realCause itself; an
                // ERROR end without realCause also reports onError.
                if (cause == EndCause.COMPLETED) {
                    // task.getFile() gives the downloaded file inside the path directory.
                    callback.onSuccess(task.getFile());
                }else if (realCause != null){
                    callback.onError(realCause.getCause() != null ? realCause.getCause() : realCause);
                }else if (cause == EndCause.ERROR){
                    // The message is just the cause's name. Causes other than COMPLETED and ERROR
                    // that arrive without realCause reach no callback at all.
                    callback.onError(new Exception(cause.name()));
                }
            }
        });
    }


    @Override
    public void cancelDownload(String url) {
        // The url argument is ignored. The field is null before the first download, so the call
        // does nothing then.
        if (task != null) {
            task.cancel();
        }
    }

}
