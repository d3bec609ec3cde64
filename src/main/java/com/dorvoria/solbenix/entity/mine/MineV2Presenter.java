/*
 * Presents the mine page for MineV2Fragment. getMineData zips the member centre, getMineYuncang
 * and enterprise calls into one MineUserCloudEntity, and requestEnterpriseCpcn refetches the
 * enterprise part alone; each passes its result or error message back to the view.
 * refreshCacheUserData stores a profile and rewrites the cached user list inside an Rx stream. The
 * other methods are synchronous helpers that read the level from the text after the first
 * underscore of the profile's level string and use it to build the page's section list and service
 * grid.
 */
package com.dorvoria.solbenix.entity.mine;

import com.google.gson.reflect.TypeToken;
import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.entity.BasicUserEntity;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.utils.ParseUtils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.CacheUserEntity;
import com.dorvoria.solbenix.entity.EnterpriseBean;
import com.dorvoria.solbenix.fragment.main.MineV2Fragment;
import com.dorvoria.solbenix.presenter.mine.MineUserCloudEntity;
import com.dorvoria.skin.bean.ViewTypeEntity;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

public class MineV2Presenter extends XPresent<MineV2Fragment> {
    public void getMineData() {
        // zip emits only once all three calls have each produced a result, and an error from any
        // one of them ends the whole stream in onError. getV() is dereferenced while the chain is
        // built, so this method and requestEnterpriseCpcn must be called with the view attached.
        // The null checks inside the callbacks only cover a view that detaches before the response
        // arrives.
        Observable.zip(Api.getApiService().getMemberCenterInfo(),
                Api.getApiService().getMineYuncang(),
                Api.getApiService().requestEnterpriseCpcn(),
                (o1, o2, o3) -> new MineUserCloudEntity(o1.getData(),o2.getData(),o3.getData()))
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<MineUserCloudEntity>() {
                    @Override
                    public void onNext(MineUserCloudEntity data) {
                        if (getV() == null) {
                            return;
                        }
                        getV().refreshDataSucceed(data);
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) {
                            return;
                        }
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }

    public void requestEnterpriseCpcn() {
        Api.getApiService().requestEnterpriseCpcn()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<EnterpriseBean>>() {
                    @Override
                    public void onNext(BaseResponse<EnterpriseBean> data) {
                        if (getV() == null) {
                            return;
                        }
                        getV().responseEnterpriseCpcn(data.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (getV() == null) {
                            return;
                        }
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }

    /**
     * The profile is stored first, then the cached user array is read and merged, and the
     * subscriber serialises the merged list and saves it back. Any exception, including one from
     * mergeData, only prints a stack trace, so the array is then left as it was.
     */
    public void refreshCacheUserData(UserProfileEntity data) {
        //异步,防止卡顿
        Observable.create(e -> {
            CacheHelper.getInstance().setUser(data);
            e.onNext(mergeData(CacheHelper.getInstance().getCacheUserArray(), data));
            e.onComplete();
        }).compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(o -> {
                    String jsonArrayString = ParseUtils.toJson(o);
                    CacheHelper.getInstance().saveToCacheUserArray(jsonArrayString);
                }, e -> {
                    e.printStackTrace();
                });
    }

    /**
     * Updates in place the first cached entry whose mobile equals the profile's, copying the
     * nickname to name and the avatar to head image, then stops; other entries are untouched. For
     * example, with cached mobiles A and B and a profile with mobile B and nickname N, A stays as
     * is and B is renamed N. A cached entry with a null mobile throws before any later entry is
     * checked.
     */
    private List<CacheUserEntity> mergeData(String cacheUserArray, UserProfileEntity data) {
        List<CacheUserEntity> oldList = (List<CacheUserEntity>) ParseUtils.parseJson(cacheUserArray, new TypeToken<List<CacheUserEntity>>() {}.getType());
        // When the cache parses to null, an empty list is returned, and the subscriber then saves
        // that empty list in place of the cache.
        if (oldList == null) {
            return new ArrayList<>();
        }
        BasicUserEntity basicUserEntity = data.getUser_top();
        for (CacheUserEntity user : oldList) {
            if (user.getMobile().equals(data.getUser_top().getMobile())) {
                user.setName(basicUserEntity.getNickname());
                user.setImgHead(basicUserEntity.getAvatar());
                break;
            }
        }
        return oldList;
    }

    /**
     * Starts with header and ends with footer; storage goes between them when the parsed level is
     * below 40 or the storage quantity is positive. A level string such as level_30 yields 30 and
     * passes. A string without an underscore is parsed whole, since indexOf gives -1. Any parse
     * failure or null skips storage, even when the storage quantity is positive.
     */
    public List<ViewTypeEntity> getViewTypeList(UserProfileEntity data) {
        List<ViewTypeEntity> viewTypeList = new ArrayList<>();
        viewTypeList.add(new ViewTypeEntity("header"));
        try {
            BasicUserEntity userEntity = data.getUser_top();
            int level = Integer.valueOf(userEntity.getLevel().substring(userEntity.getLevel().indexOf("_") + 1));
            if (level < 40 || data.getStorage_quantity() > 0) {
                viewTypeList.add(new ViewTypeEntity("storage"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        viewTypeList.add(new ViewTypeEntity("footer"));
        return viewTypeList;
    }

    /**
     * Builds the grid in a fixed order: nine entries always, plus entries gated by level. Below 30
     * adds member orders and authorisation, below 60 adds member opening, and exactly 10 appends
     * the salon last. So level 10 yields 13 entries, 40 yields 10 and 60 yields 9.
     */
    public List<MineServiceEntity> getMineServiceList(int level, int memberOrderNum) {
        List<MineServiceEntity> mLocalMineServiceList = new ArrayList<>();
        MineServiceEntity vip = new MineServiceEntity();
        vip.setName("会员专区");
        vip.setImgRes(R.mipmap.icon_mine_member);
        mLocalMineServiceList.add(vip);

        MineServiceEntity knowledge = new MineServiceEntity();
        knowledge.setName("知识讲堂");
        knowledge.setImgRes(R.mipmap.icon_mine_knowledge);
        mLocalMineServiceList.add(knowledge);

        MineServiceEntity live = new MineServiceEntity();
        live.setName("直播专区");
        live.setImgRes(R.mipmap.icon_mine_live);
        mLocalMineServiceList.add(live);


        MineServiceEntity appointment = new MineServiceEntity();
        appointment.setName("邀请好友");
        appointment.setImgRes(R.mipmap.icon_mine_invite);
        mLocalMineServiceList.add(appointment);
        if (level<30){
            MineServiceEntity memberOrder = new MineServiceEntity();
            memberOrder.setName("会员订单");
            memberOrder.setImgRes(R.mipmap.icon_mine_order);
            // Only the member order entry carries a count and the member tag.
            memberOrder.setNum(memberOrderNum);
            memberOrder.setTag("member");
            mLocalMineServiceList.add(memberOrder);
        }

        MineServiceEntity address = new MineServiceEntity();
        address.setName("收货地址");
        address.setImgRes(R.mipmap.icon_mine_address);
        mLocalMineServiceList.add(address);


        if (level<30){
            MineServiceEntity oauth = new MineServiceEntity();
            oauth.setName("授权书");
            oauth.setImgRes(R.mipmap.icon_mine_collection);
            mLocalMineServiceList.add(oauth);
        }
        if (level<60){
            MineServiceEntity vipOpen = new MineServiceEntity();
            vipOpen.setName("开通会员");
            vipOpen.setImgRes(R.mipmap.icon_mine_agent);
            mLocalMineServiceList.add(vipOpen);
        }
        MineServiceEntity shoucang = new MineServiceEntity();
        shoucang.setName("商品收藏");
        shoucang.setImgRes(R.mipmap.icon_mine_collection);
        mLocalMineServiceList.add(shoucang);

        MineServiceEntity coupon = new MineServiceEntity();
        coupon.setName("优惠券");
        coupon.setImgRes(R.mipmap.icon_mine_coupon);
        mLocalMineServiceList.add(coupon);

        MineServiceEntity service = new MineServiceEntity();
        service.setName("联系客服");
        service.setImgRes(R.mipmap.icon_mine_service);
        mLocalMineServiceList.add(service);

        MineServiceEntity about = new MineServiceEntity();
        about.setName("关于我们");
        about.setImgRes(R.mipmap.icon_mine_aboutus);
        mLocalMineServiceList.add(about);

        if (level == 10){
            MineServiceEntity sala = new MineServiceEntity();
            sala.setName("线下沙龙");
            sala.setImgRes(R.mipmap.icon_mine_salon);
            mLocalMineServiceList.add(sala);
        }
        return mLocalMineServiceList;
    }

    /**
     * Falls back to 60 when the profile, its level or the suffix number is missing or unparseable;
     * at 60, getMineServiceList adds none of its level-gated entries.
     */
    public int getUserLevel(UserProfileEntity data) {
        int level = 60;
        try {
            BasicUserEntity userEntity = data.getUser_top();
            String levelName = userEntity.getLevel();
            level = Integer.valueOf(levelName.substring(levelName.indexOf("_") + 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return level;
    }

    /**
     * Changes the state of the given profile's top user in place and returns that same object, not
     * a copy.
     */
    public UserProfileEntity setUserLock(UserProfileEntity data) {
        BasicUserEntity userTopEntity = data.getUser_top();
        userTopEntity.setState("sale_restricted");
        return data;
    }
}
