/*
 * Presents the v5 splash screen. The disclaimer flag and the one-time device UUID work through the
 * shared CacheHelper in the same way as in SplashPresenter. requestSplashIcon fetches a
 * SplashIconBean and passes it to the view, or calls getError when the request fails. Push message
 * actions are mapped to opening alone or to a main tab index, using the literal indexes 0, 1 and
 * 3.
 */
package com.dorvoria.solbenix.presenter;

import android.content.Context;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.RetrofitManager;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.utils.DeviceUuidFactory;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.solbenix.activity.SplashV5Activity;
import com.dorvoria.solbenix.api.ApiService;
import com.dorvoria.solbenix.entity.TPushMessageEntity;
import com.dorvoria.solbenix.entity.v5.SplashIconBean;

import java.util.UUID;

public class SplashV5Presenter extends XPresent<SplashV5Activity> {
    private ApiService apiService = RetrofitManager.getInstance().create(ApiService.class);
    private CacheHelper cacheHelper = CacheHelper.getInstance();
    /**
     * 判断是否看过免责声明
     * @return
     */
    public boolean isSeenDisclaimer(){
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
        // Accepting the disclaimer triggers the one-time UUID creation in saveUUID.
        saveUUID(Utils.getContext(), true);
    }

    public void requestSplashIcon(){
        apiService.requestSplashIcon()
                .compose(SchedulerHelper.<BaseResponse<SplashIconBean>>getScheduler())
                .compose(getV().<BaseResponse<SplashIconBean>>bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<SplashIconBean>>() {
                    @Override
                    public void onNext(BaseResponse<SplashIconBean> model) {
                        // A null view, body or data ends the call quietly, so in that case the
                        // view receives neither getSplashIcon nor getError.
                        if (getV() == null || model == null || model.getData() == null){
                            return;
                        }
                        getV().getSplashIcon(model.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        // The view is checked for null before reporting the error, because the
                        // callback can arrive when no view is attached.
                        if (getV() == null){
                            return;
                        }
                        getV().getError();
                    }
                }));
    }
    /**
     * 如果用户第一次启动app，生成当前设备的UUID
     *
     * @param mContext
     */
    public void saveUUID(Context mContext, boolean flag) {
        String uuid = CacheHelper.getInstance().getUUID();
        // The UUID is generated only when the cache has none and flag is true; later calls keep
        // the stored value.
        if (StringUtils.isEmpty(uuid) && flag) {
            final DeviceUuidFactory deviceUuidFactory = new DeviceUuidFactory(mContext);
            UUID deviceUuid = deviceUuidFactory.getUuid();
            CacheHelper.getInstance().setUUID(deviceUuid.toString());
        }
    }

    /**
     * 判断推送消息是否单独打开页面
     */
    public boolean isOpenSingle(TPushMessageEntity customBody) {
        if (customBody == null) return true;

        boolean isSingle = true;

        // A null action returns true here, the same as a null body above.
        if (customBody.getAction() == null) return true;
        // The case labels are matched case-sensitively, so a listed action in another letter case
        // falls to the default and opens alone.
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
        if (customBody == null) return 0;

        int position = 0;
        // Example: an action of "CART" gives 3 and "product_category" gives 1, while null or any
        // other action gives 0.
        if ("product_category".equalsIgnoreCase(customBody.getAction())) {
            position = 1;
        } else if ("cart".equalsIgnoreCase(customBody.getAction())) {
            position = 3;
        } else {
            position = 0;
        }
        return position;
    }

}
