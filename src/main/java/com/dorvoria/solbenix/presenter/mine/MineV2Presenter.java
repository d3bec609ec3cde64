/*
 * Builds the data for the "mine" screen. Two requests run in sequence: the profile loads first,
 * and its result is passed into the cloud-storage request, so the view gets both at once. Helper
 * methods parse the user level from a string such as "x_35" and use it to decide which list
 * sections and service entries appear. The profile is also saved to the cache, and the matching
 * entry in the cached user list has its nickname and avatar updated.
 */
package com.dorvoria.solbenix.presenter.mine;

import com.google.gson.reflect.TypeToken;
import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.entity.BasicUserEntity;
import com.dorvoria.baselibs.entity.StorageItemEntity;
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
import com.dorvoria.solbenix.entity.mine.MineServiceEntity;
import com.dorvoria.solbenix.fragment.main.MineV2Fragment;
import com.dorvoria.skin.bean.ViewTypeEntity;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MineV2Presenter extends XPresent<MineV2Fragment> {


    /**
     * The storage request starts only after the profile arrives, and a failure in either request
     * reports its message to the view.
     */
    public void requestUserProfile() {
        Api.getApiService().getMemberCenterInfo()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<BaseResponse<UserProfileEntity>>(new OnResponseListener<BaseResponse<UserProfileEntity>>() {
                    @Override
                    public void onNext(BaseResponse<UserProfileEntity> response) {
                        UserProfileEntity entity = response.getData();
                        //获取会员专属云仓
                        requestCloudStorage(entity);
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }

    public void requestCloudStorage(UserProfileEntity userEntity) {
        Api.getApiService().getMineYuncang()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<BaseResponse<List<StorageItemEntity>>>(new OnResponseListener<BaseResponse<List<StorageItemEntity>>>() {
                    @Override
                    public void onNext(BaseResponse<List<StorageItemEntity>> response) {
                        List<StorageItemEntity> list = response.getData();
                        // Both results reach the view in one call, so the screen never shows a
                        // profile without its storage list.
                        getV().refreshDataSucceed(userEntity, list);
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }


    /**
     * 刷新本地缓存的用户数据
     */
    public void refreshCacheUserData(UserProfileEntity userEntity) {
        // Saving the user and merging the cached list happen inside the emitter, on whatever
        // scheduler getScheduler applies. The JSON is written in the subscriber, after the merge.
        Observable.create((ObservableOnSubscribe<List<CacheUserEntity>>) emitter -> {
            //保存用户到本地
            CacheHelper.getInstance().setUser(userEntity);
            //更新缓存中对应手机号的头像、昵称
            List<CacheUserEntity> list = mergeData(CacheHelper.getInstance().getCacheUserArray(), userEntity);
            emitter.onNext(list);
            emitter.onComplete();
        })
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(list -> {
                    //保存到本地
                    String strCacheUser = ParseUtils.toJson(list);
                    CacheHelper.getInstance().saveToCacheUserArray(strCacheUser);
                }, e -> e.printStackTrace());
    }

    /**
     * Updates the cached entry whose mobile matches the profile's mobile. Only the first match is
     * changed, because the loop breaks there. If the cached JSON parses to null, an empty list is
     * returned, and refreshCacheUserData then saves that empty list.
     */
    private List<CacheUserEntity> mergeData(String strCacheUserArray, UserProfileEntity userEntity) {
        Type type = new TypeToken<List<CacheUserEntity>>() {
        }.getType();
        List<CacheUserEntity> list = (List<CacheUserEntity>) ParseUtils.parseJson(strCacheUserArray, type);
        if (list == null) {
            list = new ArrayList<>();
            return list;
        }
        BasicUserEntity userTop = userEntity.getUser_top();
        for (CacheUserEntity cacheUserEntity : list) {
            // Compares the cached mobile against the profile's, so a cached entry with a null
            // mobile would throw here.
            if (cacheUserEntity.getMobile().equals(userEntity.getUser_top().getMobile())) {
                cacheUserEntity.setName(userTop.getNickname());
                cacheUserEntity.setImgHead(userTop.getAvatar());
                break;
            }
        }
        return list;
    }


    /**
     * Header and footer are always present. The storage row is added between them when the level
     * is below 40 or the stored quantity is above 0. For example, "x_45" with quantity 3 shows
     * storage, and "x_45" with quantity 0 does not.
     */
    public List<ViewTypeEntity> getViewTypeList(UserProfileEntity userProfile) {
        List<ViewTypeEntity> list = new ArrayList<>();
        list.add(new ViewTypeEntity("header"));
        try {
            //等级数值小于40或云仓有库存时显示云仓
            BasicUserEntity userTop = userProfile.getUser_top();
            String strLevel = userTop.getLevel();
            // Parses the text after the first "_". If there is no "_", indexOf returns -1, so the
            // whole string is parsed. A parse failure falls through to the catch, and storage is
            // left out.
            int userLevel = Integer.valueOf(strLevel.substring(strLevel.indexOf("_") + 1));
            if (userLevel < 40 || userProfile.getStorage_quantity() > 0) {
                list.add(new ViewTypeEntity("storage"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        list.add(new ViewTypeEntity("footer"));
        return list;
    }

    /**
     * Builds 9 fixed entries plus up to 3 level-dependent ones, in display order. Level 20 gives
     * 12 entries, level 45 gives 10, and level 60 or above gives 9.
     */
    public List<MineServiceEntity> getMineServiceList(int userLevel, int unpaidNum) {

        List<MineServiceEntity> list = new ArrayList<>();
        //会员专区
        MineServiceEntity entity = new MineServiceEntity();
        entity.setName("会员专区");
        entity.setImgRes(R.mipmap.icon_mine_member);
        list.add(entity);

        //知识讲堂
        MineServiceEntity entityKnowledge = new MineServiceEntity();
        entityKnowledge.setName("知识讲堂");
        entityKnowledge.setImgRes(R.mipmap.icon_mine_knowledge);
        list.add(entityKnowledge);

        //直播专区
        MineServiceEntity entityLive = new MineServiceEntity();
        entityLive.setName("直播专区");
        entityLive.setImgRes(R.mipmap.icon_mine_live);
        list.add(entityLive);

        //邀请好友
        MineServiceEntity entityInvite = new MineServiceEntity();
        entityInvite.setName("邀请好友");
        entityInvite.setImgRes(R.mipmap.icon_mine_invite);
        list.add(entityInvite);

        // Only this entry carries a count and a tag. The "member" tag identifies it apart from the
        // other entries.
        if (userLevel < 30) {
            //会员订单
            MineServiceEntity entityMemberOrder = new MineServiceEntity();
            entityMemberOrder.setName("会员订单");
            entityMemberOrder.setImgRes(R.mipmap.icon_mine_order);
            entityMemberOrder.setNum(unpaidNum);
            entityMemberOrder.setTag("member");
            list.add(entityMemberOrder);
        }


        //收货地址
        MineServiceEntity entityAddress = new MineServiceEntity();
        entityAddress.setName("收货地址");
        entityAddress.setImgRes(R.mipmap.icon_mine_address);
        list.add(entityAddress);

        if (userLevel < 30) {
            //授权书
            MineServiceEntity entityAuthorize = new MineServiceEntity();
            entityAuthorize.setName("授权书");
            entityAuthorize.setImgRes(R.mipmap.icon_mine_collection);
            list.add(entityAuthorize);
        }


        // The 60 threshold matches the default in getUserLevel, so a level that cannot be parsed
        // hides this entry.
        if (userLevel < 60) {
            //开通会员
            MineServiceEntity entityApply = new MineServiceEntity();
            entityApply.setName("开通会员");
            entityApply.setImgRes(R.mipmap.icon_mine_agent);
            list.add(entityApply);
        }

        //商品收藏
        MineServiceEntity entityCollection = new MineServiceEntity();
        entityCollection.setName("商品收藏");
        entityCollection.setImgRes(R.mipmap.icon_mine_collection);
        list.add(entityCollection);

        //优惠券
        MineServiceEntity entityCoupon = new MineServiceEntity();
        entityCoupon.setName("优惠券");
        entityCoupon.setImgRes(R.mipmap.icon_mine_coupon);
        list.add(entityCoupon);

        //联系客服
        MineServiceEntity entityService = new MineServiceEntity();
        entityService.setName("联系客服");
        entityService.setImgRes(R.mipmap.icon_mine_service);
        list.add(entityService);


        //关于我们
        MineServiceEntity entityAboutus = new MineServiceEntity();
        entityAboutus.setName("关于我们");
        entityAboutus.setImgRes(R.mipmap.icon_mine_aboutus);
        list.add(entityAboutus);

        return list;
    }


    /**
     * Returns 60 when the profile, user_top or level is missing or cannot be parsed.
     * getMineServiceList then hides all three entries that depend on the level.
     */
    public int getUserLevel(UserProfileEntity userProfile) {
        int userLevel = 60;
        try {
            BasicUserEntity userTop = userProfile.getUser_top();
            String strLevel = userTop.getLevel();
            userLevel = Integer.valueOf(strLevel.substring(strLevel.indexOf("_") + 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userLevel;
    }


    /**
     * Changes the given profile in place and returns the same object, so every reference to it
     * sees the "sale_restricted" state.
     */
    public UserProfileEntity setUserLock(UserProfileEntity profile) {
        BasicUserEntity topUser = profile.getUser_top();
        topUser.setState("sale_restricted");
        return profile;
    }
}
