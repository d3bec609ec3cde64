/*
 * Wraps two MMKV key-value stores behind a lazily created singleton. The "app" store (userKv)
 * holds per-user data such as the token, profile, carts, API host and IM key. The "system" store
 * (systemKv) holds device-wide data such as the UUID, push settings, splash image and search
 * lists. The constructor initializes MMKV under the app's files directory before opening either
 * store, so Utils must already hold a context when getInstance is first called. Getters return a
 * fixed default when a key is absent, and objects are kept as JSON strings through ParseUtils.
 * clearUserData wipes only the app store, so system values survive it.
 */
package com.dorvoria.baselibs.cache;

import com.dorvoria.baselibs.entity.IMKeyEntity;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.utils.FileUtils;
import com.dorvoria.baselibs.utils.ParseUtils;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.qiyukf.unicorn.api.Unicorn;
import com.tencent.mmkv.MMKV;

/**
 * 缓存配置
 */
public class CacheHelper {
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a half-built
     * instance to another thread.
     */
    private static volatile CacheHelper cacheHelper;
    /**
     * The "app" store; clearUserData erases every key in it.
     */
    private MMKV userKv;
    /**
     * The "system" store; no method here clears it, so its values outlive clearUserData.
     */
    private MMKV systemKv;

    //用户数据
    private final String KEY_TOKEN = "token";
    private final String KEY_USER = "user";

    //系统数据
    private final String KEY_UUID = "uuid";
    private final String KEY_SPLASH = "splash";
    private final String KEY_DISCLAIMER = "disclaimer";
    private final String KEY_USER_ARRAY = "userArray";
    private final String KEY_AGREEMENT = "user_agreement";

    //用户数据
    private final String KEY_CART = "cart";
    private final String KEY_TASK_CART = "task_cart_v2";
    private final String KEY_STORAGE = "storage";
    private final String KEY_STORAGE_PIK = "storage_pik";
    private final String KEY_TEMPORARY = "temporary";
    private final String KEY_HOST = "api_internal";
    private final String KEY_IM = "im";
    private final String KEY_LOGO = "logo";
    private final String KEY_CANARY = "canary";
    private final String KEY_CHANGE = "change";
    private final String KEY_SEARCH = "search";
    private final String ICON_BEAN = "icon_bean";
    private final String KEY_PUSH = "push";
    private final String KEY_PUSH_DIALOG = "push_dialog";
    private final String KEY_SOURCE = "source_source";
    private final String KEY_SELECT = "select_goods";

    private CacheHelper() {
        if (userKv == null) {
            // The MMKV root is the app files directory plus "/mmkv"; it is passed to
            // FileUtils.fileExits and then to MMKV.initialize.
            StringBuilder sb = new StringBuilder(Utils.getContext().getFilesDir().getAbsolutePath());
            sb.append("/mmkv");
            String cachePath = sb.toString();
            FileUtils.fileExits(cachePath);
            MMKV.initialize(cachePath);
        }
        // Both stores are opened by ID only after MMKV.initialize has run, which MMKV requires
        // before any instance can be obtained.
        systemKv = MMKV.mmkvWithID("system");
        userKv = MMKV.mmkvWithID("app");
    }

    //懒汉单例
    public static CacheHelper getInstance() {
        // The outer check skips the lock once the instance exists; the inner check stops a second
        // thread that passed the outer check from building another instance.
        if (cacheHelper == null) {
            synchronized (CacheHelper.class) {
                if (cacheHelper == null)
                    cacheHelper = new CacheHelper();
            }
        }
        return cacheHelper;
    }

    //获取token
    public String getToken() {
        // Returns an empty string, not null, when no token has been stored.
        return userKv.decodeString(KEY_TOKEN, "");
    }

    //设置token
    public void setToken(String token) {
        if (userKv == null) return;
        userKv.encode(KEY_TOKEN, token);
    }

    //获取用户信息
    public UserProfileEntity getUser() {
        String userStr = userKv.decodeString(KEY_USER, "");
        // An absent or empty value yields null; otherwise the stored JSON is parsed back into a
        // UserProfileEntity.
        return !StringUtils.isEmpty(userStr) ? ParseUtils.fromJson(userStr, UserProfileEntity.class) : null;
    }

    //设置用户信息
    public void setUser(UserProfileEntity userData) {
        if (userKv == null || userData == null) return;
        // The canary flag is written under its own key before the profile, so getCanaryStatus
        // follows the latest profile saved. A null profile returns early, and neither value is
        // written.
        setCanaryStatus(userData.getCanary());
        userKv.encode(KEY_USER, ParseUtils.toJson(userData));
    }

    //获取购物车
    public String getCacheCart() {
        return userKv.decodeString(KEY_CART, "");
    }

    //写入购物车
    public void saveCacheCart(String cartStr) {
        if (userKv == null) return;
        userKv.encode(KEY_CART, cartStr);
    }

    //获取报价单
    public String getTaskCart() {
        return userKv.decodeString(KEY_TASK_CART, "");
    }

    //写入报价单
    public void saveTaskCart(String cartStr) {
        if (userKv == null) return;
        userKv.encode(KEY_TASK_CART, cartStr);
    }

    //写入仓储购物车
    public void saveLocalStorage(String orderJson) {
        if (userKv == null) return;
        // Any input that StringUtils.isEmpty reports as empty is stored as the empty string, which
        // is also the getter's default.
        if (StringUtils.isEmpty(orderJson)) {
            userKv.encode(KEY_STORAGE, "");
        } else {
            userKv.encode(KEY_STORAGE, orderJson);
        }
    }

    //写入仓储购物车
    public void saveLocalStoragePik(String orderJson) {
        if (userKv == null) return;
        if (StringUtils.isEmpty(orderJson)) {
            userKv.encode(KEY_STORAGE_PIK, "");
        } else {
            userKv.encode(KEY_STORAGE_PIK, orderJson);
        }
    }

    //获取仓储购物车
    public String getLocalStorage() {
        return userKv.decodeString(KEY_STORAGE, "");
    }

    //获取仓储购物车
    public String getLocalStoragePik() {
        return userKv.decodeString(KEY_STORAGE_PIK, "");
    }

    //写入暂存
    public void saveTemporaryCart(String orderJson) {
        if (userKv == null) return;
        if (StringUtils.isEmpty(orderJson)) {
            userKv.encode(KEY_TEMPORARY, "");
        } else {
            userKv.encode(KEY_TEMPORARY, orderJson);
        }
    }

    //获取暂存
    public String getTemporaryCart() {
        return userKv.decodeString(KEY_TEMPORARY, "");
    }

    //是否需要同意协议
    public boolean isShowAgreement() {
        // Stored as an int, with 1 as the default for a missing key, so the agreement stays shown
        // until setShowAgreement(false) writes 0. The key lives in the app store, so clearUserData
        // makes it show again.
        return userKv.decodeInt(KEY_AGREEMENT, 1) == 1;
    }

    //是否需要同意协议
    public void setShowAgreement(boolean isAgreement) {
        if (userKv == null) return;
        userKv.encode(KEY_AGREEMENT, isAgreement ? 1 : 0);
    }

    //获取域名
    public String getApiHost() {
        return userKv.decodeString(KEY_HOST, "");
    }

    //设置域名
    public void setApiHost(String domain) {
        if (userKv == null) return;
        userKv.encode(KEY_HOST, domain);
    }

    //保存IM密钥
    public void saveIMKey(IMKeyEntity key) {
        if (userKv == null || key == null) return;
        // Kept as JSON. A null key returns early and leaves any earlier value in place.
        userKv.encode(KEY_IM, ParseUtils.toJson(key));
    }

    //获取IM密钥
    public IMKeyEntity getIMKey() {
        String userStr = userKv.decodeString(KEY_IM, "");
        return !StringUtils.isEmpty(userStr) ? ParseUtils.fromJson(userStr, IMKeyEntity.class) : null;
    }

    //是否灰度用户
    public void  setCanaryStatus(boolean isCanary) {
        if (userKv == null) return;
        // Stored as the string "canary" or "production", not as a boolean. getCanaryStatus returns
        // the raw string, and getCanaryBooleanStatus compares it.
        userKv.encode(KEY_CANARY, isCanary ? "canary" : "production");
    }
    //是否灰度用户
    public String getCanaryStatus() {
        // Falls back to "production" when nothing is stored, for example after clearUserData.
        return userKv.decodeString(KEY_CANARY, "production");
    }

    public boolean getCanaryBooleanStatus() {
        // True only for the exact string "canary"; a missing key or any other value gives false.
        return "canary".equals(userKv.decodeString(KEY_CANARY, "production"));
    }

    //清除用户信息
    public void clearUserData() {
        if (userKv != null) {
            // Drops MMKV's in-memory cache and then removes every key from the app store. This
            // erases the token, profile, carts, host, IM key, canary flag and agreement flag
            // together.
            userKv.clearMemoryCache();
            userKv.clearAll();
            // Unicorn.logout runs only when the app store exists, so it is skipped when userKv is
            // null.
            Unicorn.logout();
        }
    }

    //缓存存储用户的数组
    public String getCacheUserArray() {
        return systemKv.decodeString(KEY_USER_ARRAY,"");
    }

    //保存用户数组
    public void saveToCacheUserArray(String array) {
        if (systemKv == null) return;
        systemKv.encode(KEY_USER_ARRAY,array);
    }

    //获取是否查看过弹框
    public boolean isSeenDisclaimer(){
        return systemKv.decodeBool(KEY_DISCLAIMER, false);
    }

    //设置是否查看过弹框
    public void setSeenDisclaimer(boolean is){
        if (systemKv == null) return;
        systemKv.encode(KEY_DISCLAIMER, is);
    }

    //保存搜索历史
    public void saveSearchHistory(String key, String history) {
        if (systemKv == null) return;
        // The key is chosen by the caller and shares the system store with the fixed keys, so a
        // caller key equal to "uuid" or "splash" would overwrite those values.
        systemKv.encode(key, history);
    }

    //key必须与保存时统一
    public String getSearchHistory(String key) {
        return systemKv.decodeString(key, "");
    }

    //获取uuid
    public String getUUID(){
        return systemKv.decodeString(KEY_UUID,"");
    }

    //设置uuid
    public void setUUID(String uuid){
        if (systemKv == null) return;
        systemKv.encode(KEY_UUID, uuid);
    }

    //设置推送注册ID
    public void setRegistrationId(String registrationId){
        if (systemKv == null) return;
        // Uses an inline key literal rather than one of the constants above; getRegistrationId
        // must use the same literal.
        systemKv.encode("registrationId", registrationId);
    }

    //获取推送注册ID
    public String getRegistrationId(){
        return systemKv.decodeString("registrationId", "");
    }

    //获取开机图
    public String getSplashUrl() {
        return systemKv.decodeString(KEY_SPLASH, "");
    }

    //设置开机图
    public void setSplashUrl(String url) {
        if (systemKv == null) return;
        systemKv.encode(KEY_SPLASH, url);
    }

    //获取排序
    public boolean getSortChange(){
        if (systemKv == null) return false;
        // Defaults to true when the sort flag has never been written.
        return systemKv.decodeBool(KEY_CHANGE, true);
    }

    //设置排序
    public void setSortChange(boolean is){
        if (systemKv == null) return;
        systemKv.encode(KEY_CHANGE, is);
    }

    //获取搜索列表
    public String getSearchList(){
        if (systemKv == null) return "";
        return systemKv.decodeString(KEY_SEARCH, "");
    }

    //设置搜索列表
    public void setSearchList(String list){
        if (systemKv == null) return;
        systemKv.encode(KEY_SEARCH, list);
    }

    //获取动态启动图
    public String getIconBean() {
        // The bundled splash_icon.json text is read on every call and serves as the default. Once
        // setIconBean has stored a value, that stored value is returned instead.
        String node = FileUtils.readText(Utils.getContext(), "splash_icon.json");
        if (systemKv == null) return node;
        return systemKv.decodeString(ICON_BEAN, node);
    }

    //设置动态启动图
    public void setIconBean(String bean) {
        if (systemKv == null) return;
        systemKv.encode(ICON_BEAN, bean);
    }

    //设置是否关闭推送
    public void setPush(boolean pushStatus) {
        if (systemKv == null) return;
        systemKv.encode(KEY_PUSH, pushStatus);
    }

    //获取是否关闭推送
    public Boolean getPush() {
        // Defaults to true when unset, and is returned as a boxed Boolean.
        return systemKv.decodeBool(KEY_PUSH, true);
    }

    //设置是否关闭推送二次弹框
    public void setPushDialog(boolean pushStatus) {
        if (systemKv == null) return;
        systemKv.encode(KEY_PUSH_DIALOG, pushStatus);
    }

    //获取是否关闭推送二次弹框
    public Boolean getPushDialog() {
        // Defaults to false until setPushDialog writes a value.
        return systemKv.decodeBool(KEY_PUSH_DIALOG, false);
    }

    //设置来源
    public void setSource(String uuid){
        if (systemKv == null) return;
        // The parameter is called uuid but is stored under KEY_SOURCE, apart from the KEY_UUID
        // entry.
        systemKv.encode(KEY_SOURCE, uuid);
    }

    public String getSource() {
        return systemKv.decodeString(KEY_SOURCE, "");
    }

    //获取是否选择商品
    public boolean getSelectGoods(){
        if (systemKv == null) return false;
        // Returns false both when the system store is missing and when the flag was never set.
        return systemKv.decodeBool(KEY_SELECT, false);
    }

    //设置是否选择商品
    public void setSelectGoods(boolean is){
        if (systemKv == null) return;
        systemKv.encode(KEY_SELECT, is);
    }
}
