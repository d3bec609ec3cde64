/*
 * Backs the splash screen. It reads and sets the disclaimer flag in the shared CacheHelper cache,
 * and creates the device UUID once the disclaimer is accepted. It fetches the first splash poster
 * from the home posters endpoint and passes it, or null, to the view. It downloads a splash
 * resource into the external downloads folder and stores the saved file's path in the cache once
 * the download finishes; isSameFile compares a URL with such a path by file name alone. It also
 * maps a push message's action to whether its page opens alone and to which main tab is shown.
 */
package com.dorvoria.solbenix.presenter;

import android.content.Context;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.Util;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;
import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.RetrofitManager;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.utils.DeviceUuidFactory;
import com.dorvoria.baselibs.utils.FileUtils;
import com.dorvoria.baselibs.utils.KLog;
import com.dorvoria.baselibs.utils.PathUtils;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.solbenix.activity.SplashActivity;
import com.dorvoria.solbenix.api.ApiService;
import com.dorvoria.solbenix.entity.HomeShuckEntity;
import com.dorvoria.solbenix.entity.TPushMessageEntity;
import com.dorvoria.solbenix.entity.home.PromotionResponse;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class SplashPresenter extends XPresent<SplashActivity> {
    /**
     * Retrofit proxy created once per presenter from the shared RetrofitManager; the poster
     * request goes through it.
     */
    private ApiService apiService = RetrofitManager.getInstance().create(ApiService.class);
    private CacheHelper cacheHelper = CacheHelper.getInstance();

    /**
     * 判断是否看过免责声明
     * @return
     */
    public boolean isSeenDisclaimer(){
        // Without a cache instance the disclaimer counts as unseen, so callers get false as if it
        // had never been accepted.
        if (cacheHelper == null){
            return false;
        }
        return cacheHelper.isSeenDisclaimer();
    }

    /**
     * 设置对免责声明的弹框的显示View后的标志位
     */
    public void setSeenDisclaimer() {
        if (cacheHelper == null){
            return;
        }
        cacheHelper.setSeenDisclaimer(true);
        // Accepting the disclaimer is where the device UUID is first created: passing true lets
        // saveUUID generate one if the cache holds none.
        saveUUID(Utils.getContext(), true);
    }

    /**
     * 请求广告轮播的Promotion接口
     */
    public void requestSlideSplash(){
        // Runs the request on SchedulerHelper's schedulers and ties it to the activity lifecycle
        // through bindToLifecycle before subscribing.
        apiService.getHomePosters()
                .compose(SchedulerHelper.<BaseResponse<HomeShuckEntity>>getScheduler())
                .compose(getV().<BaseResponse<HomeShuckEntity>>bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<HomeShuckEntity>>() {
                    @Override
                    public void onNext(BaseResponse<HomeShuckEntity> model) {
                        // A missing body, missing data, an empty poster list and a network error
                        // all report null, so the view handles every failure through one fallback
                        // path.
                        if (model == null || model.getData() == null) {
                            getV().getSlideSplash(null);
                            return;
                        }
                        HomeShuckEntity item = model.getData();
                        if (item.getSplash_list() == null || item.getSplash_list().isEmpty()) {
                            getV().getSlideSplash(null);
                            return;
                        }
                        // Only the first poster of splash_list is used; any further entries are
                        // ignored.
                        PromotionResponse response = item.getSplash_list().get(0);
                        getV().getSlideSplash(response);
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().getSlideSplash(null);
                    }
                }));
    }

    /**
     * 如果用户第一次启动app，生成当前设备的UUID
     *
     * @param mContext
     */
    public void saveUUID(Context mContext, boolean flag) {
        // A UUID is written only when none is cached and flag is true, so repeated calls keep the
        // first value; with flag false the method does nothing.
        String uuid = CacheHelper.getInstance().getUUID();
        if (StringUtils.isEmpty(uuid) && flag) {
            final DeviceUuidFactory deviceUuidFactory = new DeviceUuidFactory(mContext);
            UUID deviceUuid = deviceUuidFactory.getUuid();
            CacheHelper.getInstance().setUUID(deviceUuid.toString());
        }
    }

    /**
     * 下载资源文件
     * @param url
     */
    public void downloadFile(String url) {
        String fileNameWithSuffix = FileUtils.getFileNameWithSuffix(url);
        // The file is saved in the external downloads directory under the name FileUtils derives
        // from the URL, so two URLs that yield the same name write to the same file.
        DownloadTask task = new DownloadTask.Builder(url, new File(PathUtils.getExtDownloadsPath()))
                .setFilename(fileNameWithSuffix)

                // the minimal interval millisecond for callback progress
                .setMinIntervalMillisCallbackProcess(50)

                // do re-download even if the task has already been completed in the past.
                .setPassIfAlreadyCompleted(false)
                .setPriority(10).build();
        // The listener keeps the total length from infoReady so that progress can turn a byte
        // offset into a percentage; the other callbacks are left empty.
        task.enqueue(new DownloadListener4WithSpeed() {

            private long totalLength;
            private String readableTotalLength;
            @Override
            public void taskStart(DownloadTask task) {

            }

            @Override
            public void connectStart(DownloadTask task, int blockIndex, Map<String, List<String>> requestHeaderFields) {

            }

            @Override
            public void connectEnd(DownloadTask task, int blockIndex, int responseCode, Map<String, List<String>> responseHeaderFields) {

            }

            @Override
            public void infoReady(DownloadTask task, BreakpointInfo info, boolean fromBreakpoint, Listener4SpeedAssistExtend.Listener4SpeedModel model) {
                // Set when the breakpoint info is ready; progress divides by this value.
                this.totalLength = info.getTotalLength();
                this.readableTotalLength = Util.humanReadableBytes(totalLength, true);

            }

            @Override
            public void progressBlock(DownloadTask task, int blockIndex, long currentBlockOffset, SpeedCalculator blockSpeed) {

            }

            @Override
            public void progress(DownloadTask task, long currentOffset, SpeedCalculator taskSpeed) {
                // Example: an offset of 5242880 bytes out of 5242880 gives 100, so the path is
                // cached as soon as the last bytes arrive, before taskEnd runs.
                final float percent = (float) (currentOffset ) / totalLength * 100;
                if (Math.abs(percent)==100){
                    KLog.i("TAG", "下载完成");
                    cacheHelper.setSplashUrl(task.getFile().getPath());
                }
            }

            @Override
            public void blockEnd(DownloadTask task, int blockIndex, BlockInfo info, SpeedCalculator blockSpeed) {

            }

            @Override
            public void taskEnd(DownloadTask task, EndCause cause, Exception realCause, SpeedCalculator taskSpeed) {
                // Only a COMPLETED end caches the path; errors, cancels and other causes leave any
                // previously cached splash path unchanged.
                if (cause == EndCause.COMPLETED){
                    KLog.i("TAG", "任务完成");
                    //将splash的url缓存至缓存中
                    cacheHelper.setSplashUrl(task.getFile().getPath());
                }
            }
        });
    }

    /**
     * 判断本地资源是否下载完成
     * @param cloudUrl
     * @param path
     * @return
     */
    public boolean isSameFile(String cloudUrl, String path){
        // Only the derived names are compared, not contents or directories; for example, a cloud
        // URL and a local path that both end in a.mp4 count as the same file.
        String cloudFileName = FileUtils.getFileNameWithSuffix(cloudUrl);
        String localFileName = FileUtils.getFileNameWithSuffix(path);
        if (cloudFileName.equals(localFileName)){
            return true;
        }
        return false;
    }

    /**
     * 判断推送消息是否单独打开页面
     */
    public boolean isOpenSingle(TPushMessageEntity customBody) {
        if (customBody == null) return true;

        boolean isSingle = true;

        // A null action opens its page alone, like any action not listed below.
        if (customBody.getAction() == null) return true;
        // Matching is case-sensitive, unlike getMainPosition, so "Coupon" falls to the default
        // case and opens alone; the listed actions return false.
        switch (customBody.getAction()) {
            case "coupon":
            case "member":
            case "product":
            case "wechat_live":
            case "live":
            case "html5":
                isSingle = false;
                break;
            default:
                isSingle = true;
                break;
        }
        return isSingle;
    }

    /**
     * push 作为主页面的页面title的position
     *
     * @param customBody
     */
    public int getMainPosition(TPushMessageEntity customBody) {
        if (customBody == null) return Constant.TAB_HOME;

        int position = Constant.TAB_HOME;
        // Here matching ignores case; a null action fails both checks and keeps the home tab.
        if ("product_category".equalsIgnoreCase(customBody.getAction())) {
            position = Constant.TAB_CLASS;
        } else if ("cart".equalsIgnoreCase(customBody.getAction())) {
            position = Constant.TAB_CART;
        } else {
            position = Constant.TAB_HOME;
        }
        return position;
    }

}
