/*
 * Keeps the process-wide login token and a token-expired flag in memory, with the token mirrored
 * to CacheHelper. init reloads the token from cache, updateToken sets it and persists it, and
 * removeUserCache blanks it and clears the cached user data. updateCacheUserArray keeps a
 * most-recent-first JSON list of up to five cached logins in CacheHelper. It rebuilds that list
 * inside an Observable whose threading comes from SchedulerHelper and writes the result back in
 * the subscriber.
 */
package com.dorvoria.solbenix.core;

import com.google.gson.reflect.TypeToken;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.entity.BasicUserEntity;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.baselibs.utils.ParseUtils;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.solbenix.entity.CacheUserEntity;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *      desc   : 账户管理类
 *
 * </pre>
 */
public class AccountMgr {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile AccountMgr instance;
    /**
     * In-memory copy of the token; it is not set until init or updateToken runs.
     */
    private String token;
    private boolean tokenExpired;

    private AccountMgr() {
    }

    public static AccountMgr getInstance() {
        if (instance == null) {
            synchronized (AccountMgr.class) {
                if (instance == null) {
                    instance = new AccountMgr();
                }
            }
        }
        return instance;
    }

    public void init () {
        token = CacheHelper.getInstance().getToken ();
        tokenExpired = false;
    }

    /**
     * 清除用户缓存
     * */
    public void removeUserCache () {
        // An empty token makes updateCacheUserArray return without changing the saved list.
        token = "";
        tokenExpired = true;
        CacheHelper.getInstance().clearUserData();
    }

    /**
     * 设置用户信息
     * 登陆成功及注册成功
     * */
    public void setUserInfo(UserProfileEntity userInfoEntity) {
        CacheHelper.getInstance().setUser(userInfoEntity);
        // Every login or registration resets the cached source to an empty string.
        CacheHelper.getInstance().setSource("");
    }

    /**
     * 刷新token，token是网络请求的必要参数
     * @param token
     */
    public void updateToken(String token) {
        this.token = token;
        this.tokenExpired = false;
        CacheHelper.getInstance().setToken(token);
    }

    public String getToken() {
        return token;
    }

    /**
     * 当前用户等级（未登录为空串）
     */
    public String getLevel() {
        UserProfileEntity user = CacheHelper.getInstance().getUser();
        // Returns an empty string when no user is cached.
        return user == null ? "" : user.getLevel();
    }

    public boolean tokenIsExpired() {
        return tokenExpired;
    }

    public void setTokenExpired(boolean tokenExpired) {
        this.tokenExpired = tokenExpired;
    }

    /**
     * 更新最新的 5条登录的用户依次排列到本地
     */
    public void updateCacheUserArray(UserProfileEntity userInfoEntity) {
        // 用户信息或token为空不更新
        if (userInfoEntity == null || StringUtils.isEmpty(token)) {
            return;
        }
        // The cached JSON is parsed as a list of CacheUserEntity, and a null parse result becomes
        // an empty list so a first login starts a new list.
        Observable.create((ObservableOnSubscribe<List<CacheUserEntity>>) emitter -> {
            String userListJson = CacheHelper.getInstance().getCacheUserArray();
            Type type = new TypeToken<List<CacheUserEntity>>() {
            }.getType();
            List<CacheUserEntity> userList = (List<CacheUserEntity>) ParseUtils.parseJson(userListJson, type);
            if (userList == null) {
                userList = new ArrayList<>();
            }

            BasicUserEntity topUserBasicEntity = userInfoEntity.getUser_top();
            // A cached entry is matched to the logged-in top user by mobile number.
            int currentIndex = getCurrentIndex(userInfoEntity, userList);
            CacheUserEntity savedTopUserCache = null;
            // A known user is updated in place and keeps its position. Its avatar, name, host,
            // canary flag and the token read from CacheHelper are refreshed, but its mobile is not
            // rewritten.
            if (currentIndex != -1) {
                savedTopUserCache = userList.get(currentIndex);
                savedTopUserCache.setImgHead(topUserBasicEntity.getAvatar());
                savedTopUserCache.setName(topUserBasicEntity.getNickname());
                savedTopUserCache.setToken(CacheHelper.getInstance().getToken());
                savedTopUserCache.setHost(CacheHelper.getInstance().getApiHost());
                savedTopUserCache.setCanary(CacheHelper.getInstance().getCanaryBooleanStatus());
                userList.set(currentIndex, savedTopUserCache);
            } else {
                //如果列表已有5个用户就删除最后一个
                if (userList.size() >= 5) {
                    userList.remove(4);
                }
                savedTopUserCache = new CacheUserEntity();
                savedTopUserCache.setImgHead(topUserBasicEntity.getAvatar());
                savedTopUserCache.setMobile(topUserBasicEntity.getMobile());
                savedTopUserCache.setName(topUserBasicEntity.getNickname());
                savedTopUserCache.setToken(CacheHelper.getInstance().getToken());
                savedTopUserCache.setHost(CacheHelper.getInstance().getApiHost());
                savedTopUserCache.setCanary(CacheHelper.getInstance().getCanaryBooleanStatus());
                userList.add(0, savedTopUserCache);
            }
            /**
             * 汇总传递
             * */
            emitter.onNext(userList);
            emitter.onComplete();
        }).compose(SchedulerHelper.getScheduler())
                .subscribe(userList -> {
                    // The subscriber serializes the rebuilt list back to JSON and saves it; errors
                    // are only printed.
                    String result = ParseUtils.toJson(userList);
                    CacheHelper.getInstance().saveToCacheUserArray(result);
                }, Throwable::printStackTrace);
    }

    /**
     * Linear search returning the first index whose non-empty cached mobile equals the top user's
     * mobile, or -1 when none matches; entries with an empty mobile are skipped.
     */
    private int getCurrentIndex(UserProfileEntity userInfoEntity, List<CacheUserEntity> userList) {
        int currentIndex = -1;
        for (int j = 0; j < userList.size(); j++) {
            CacheUserEntity user = userList.get(j);
            /**
             * 本地有选中的用户，则更新，找到原有的位置
             * */
            if (!StringUtils.isEmpty(user.getMobile())
                    && userInfoEntity.getUser_top().getMobile().equals(user.getMobile())) {
                currentIndex = j;
                break;
            }
        }
        return currentIndex;

    }

}
