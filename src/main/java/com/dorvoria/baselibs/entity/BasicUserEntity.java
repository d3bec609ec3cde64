/*
 * Serializable data holder for a user's profile strings, counters, inviter details, coin and
 * balance, plus a list of CouponEntity objects. Most fields have a get/set pair that uses the
 * field's underscore-style name. getLevel is the only accessor that changes what it returns.
 * Because the class implements Serializable, Java object serialization can write an instance only
 * if coupon_list and every element in it are serializable too.
 */
package com.dorvoria.baselibs.entity;

import com.dorvoria.baselibs.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

public class BasicUserEntity implements Serializable {
    private String nickname;
    private String mobile;
    private String avatar;
    private String state;
    private String level;
    /**
     * sale_restrict_at and system_at are kept as raw strings, and this class never parses or
     * compares them.
     */
    private String sale_restrict_at;
    private String system_at;

    /**
     * The counters are primitives, so a new instance reads 0 until a setter or deserializer
     * assigns them.
     */
    private int user_favorite_quantity;//收藏商品数量
    private int messages_quantity;//消息数量
    private int coupon_quantity;//优惠券数量

    //信息
    private String gender;
    private String birthday;
    private boolean modify_the_inviter;//是否可以修改邀请人
    private String invite_user_nickname;//邀请人昵称
    private String invite_user_mobile;//引荐人手机号
    private String verify;//绑定实名认证结果

    /**
     * coin is a whole-number int while balance is a double, so only balance can hold a fractional
     * amount.
     */
    private int coin;
    private double balance;
    private String upgrade_begin_at;

    private List<CouponEntity> coupon_list;

    public String getSystem_at() {
        return system_at;
    }

    public void setSystem_at(String system_at) {
        this.system_at = system_at;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Returns an empty string when StringUtils.isEmpty judges level empty, so callers need no
     * empty check of their own. The other getters return their fields as stored, null included.
     */
    public String getLevel() {
        return StringUtils.isEmpty(level) ? "" : level;
    }

    /**
     * Stores the value unchanged, because the substitution happens only on read, so the field
     * itself may still hold an empty value.
     */
    public void setLevel(String level) {
        this.level = level;
    }

    public String getSale_restrict_at() {
        return sale_restrict_at;
    }

    public void setSale_restrict_at(String sale_restrict_at) {
        this.sale_restrict_at = sale_restrict_at;
    }

    public int getUser_favorite_quantity() {
        return user_favorite_quantity;
    }

    public void setUser_favorite_quantity(int user_favorite_quantity) {
        this.user_favorite_quantity = user_favorite_quantity;
    }

    public int getMessages_quantity() {
        return messages_quantity;
    }

    public void setMessages_quantity(int messages_quantity) {
        this.messages_quantity = messages_quantity;
    }

    public int getCoupon_quantity() {
        return coupon_quantity;
    }

    public void setCoupon_quantity(int coupon_quantity) {
        this.coupon_quantity = coupon_quantity;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public boolean isModify_the_inviter() {
        return modify_the_inviter;
    }

    public void setModify_the_inviter(boolean modify_the_inviter) {
        this.modify_the_inviter = modify_the_inviter;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getInvite_user_nickname() {
        return invite_user_nickname;
    }

    public void setInvite_user_nickname(String invite_user_nickname) {
        this.invite_user_nickname = invite_user_nickname;
    }

    public String getInvite_user_mobile() {
        return invite_user_mobile;
    }

    public void setInvite_user_mobile(String invite_user_mobile) {
        this.invite_user_mobile = invite_user_mobile;
    }

    public String getVerify() {
        return verify;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public double getBalance() {
        return balance;
    }

    public String getUpgrade_begin_at() {
        return upgrade_begin_at;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this entity's contents.
     */
    public List<CouponEntity> getCoupon_list() {
        return coupon_list;
    }

    /**
     * Keeps a reference to the caller's list, not a copy, so later edits to that list show up
     * here.
     */
    public void setCoupon_list(List<CouponEntity> coupon_list) {
        this.coupon_list = coupon_list;
    }
}
