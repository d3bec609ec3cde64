/*
 * Drives the mine page of MineV5Fragment: it zips two API calls into a MineUserBean for display,
 * keeps the locally cached list of users in step with a fresh profile, and decides which layout
 * sections the page shows. Both methods that subscribe compose SchedulerHelper's scheduler and the
 * view's bindToLifecycle, so getV() must return the attached fragment when they are called, and
 * results that arrive after the view is gone are dropped. The cached user list is a JSON string
 * held by CacheHelper that refreshCacheUserData reads, patches and writes back.
 */
package com.dorvoria.solbenix.entity.mine;

import com.google.gson.reflect.TypeToken;
import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.entity.BasicUserEntity;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.utils.ParseUtils;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.CacheUserEntity;
import com.dorvoria.solbenix.fragment.main.MineV5Fragment;
import com.dorvoria.solbenix.presenter.mine.MineUserBean;
import com.dorvoria.skin.bean.ViewTypeEntity;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

public class MineV5Presenter  extends XPresent<MineV5Fragment> {
    public void getMineDataOld() {
        // Observable.zip emits only after both requests answer and pairs their responses; an error
        // from either request, or from the code checks below, ends the stream in onError instead.
        Observable.zip(Api.getApiService().getMemberCenterInfo(), Api.getApiService().requestUserData(),
                        (response, response1) -> {

                            // Any code other than "0000", for example "1001", is thrown as an
                            // ApiException holding the server message and that code as the integer
                            // 1001.
                            if (!("0000").equals(response.getCode())) {
                                throw new ApiException(response.getMessage(), Integer.valueOf(response.getCode()));
                            }
                            if (!("0000").equals(response1.getCode())) {
                                throw new ApiException(response1.getMessage(), Integer.valueOf(response1.getCode()));
                            }
                            return new MineUserBean(response.getData(), response1.getData());
                        })
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<MineUserBean>() {
                    @Override
                    public void onNext(MineUserBean o) {

                        // The fragment may have been detached by the time the result arrives, so
                        // nothing is drawn without it.
                        if (getV() == null) return;
                        // A bean missing either half is dropped quietly, with no error view shown.
                        if (o != null && o.getUserDataBean() != null && o.getUserData() != null)
                            getV().refreshDataSucceed(o);
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) return;
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }

    public void refreshCacheUserData(UserProfileEntity userProfileEntity) {
        // The cache work sits inside create so it happens only on subscription, under the
        // threading that SchedulerHelper applies.
        Observable.create((ObservableEmitter<List<CacheUserEntity>> emitter) -> {
                    // The profile is stored first; the merge then reads the user list from the
                    // same cache.
                    CacheHelper.getInstance().setUser(userProfileEntity);
                    emitter.onNext(mergeData(CacheHelper.getInstance().getCacheUserArray(), userProfileEntity));
                    emitter.onComplete();
                }).compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(list -> {
                    // The merged list, or an empty one if the cached JSON parsed to null, replaces
                    // the stored user list as JSON.
                    String s = ParseUtils.toJson(list);
                    CacheHelper.getInstance().saveToCacheUserArray(s);
                }, Throwable::printStackTrace);
    }


    /**
     * Parses the cached JSON into entries and copies the profile's nickname and avatar onto the
     * entry whose mobile equals the profile's, leaving the other entries as parsed.
     */
    private List<CacheUserEntity> mergeData(String cache, UserProfileEntity userProfileEntity) {
        List<CacheUserEntity> entities = ParseUtils.parseJson(cache, new TypeToken<List<CacheUserEntity>>() {
        }.getType());
        if (entities == null)
            return new ArrayList<>();
        BasicUserEntity user = userProfileEntity.getUser_top();
        for (CacheUserEntity entity : entities) {
            // The break means only the first entry with a matching mobile is updated; with no
            // match, every entry is returned unchanged.
            if (entity.getMobile().equals(userProfileEntity.getUser_top().getMobile())) {
                entity.setName(user.getNickname());
                entity.setImgHead(user.getAvatar());
                break;
            }
        }
        return entities;
    }


    /**
     * 获取页面布局type
     */
    public List<ViewTypeEntity> getViewType() {
        List<ViewTypeEntity> vewTypeEntities = new ArrayList<>();
        vewTypeEntities.add(new ViewTypeEntity("header"));

        // The list is ["header"] alone, or ["header", "middle"] when the cached push flag is true.
        if (CacheHelper.getInstance().getPush())
            vewTypeEntities.add(new ViewTypeEntity("middle"));

        return vewTypeEntities;
    }
}
