/*
 * Holds a test customer's profile and the sort letter the customer list groups by. The class also
 * acts as its own Comparator. compare reads only its two arguments, so any instance can serve to
 * sort a list. It is Serializable, so a whole record can be passed as one value.
 */
package com.dorvoria.skin.bean;

import java.io.Serializable;
import java.util.Comparator;

/**
 * 测肤用户 (客户); 作为 Comparator 按首字母排序, "#" 排在最后
 */
public class TestUserEntity implements Serializable, Comparator<TestUserEntity> {
    private String id;
    private String avatar;
    private String name;
    private String gender;
    private String memo;
    private String mobile;
    private String birthday;
    /**
     * Grouping key read by compare and by the list adapter; "#" is handled separately from
     * letters.
     */
    private String sortLetters;

    @Override
    public int compare(TestUserEntity o1, TestUserEntity o2) {
        if ("#".equals(o1.getSortLetters())) {
            return "#".equals(o2.getSortLetters()) ? 0 : 1;
        } else if ("#".equals(o2.getSortLetters())) {
            return -1;
        }
        return o1.getSortLetters().compareTo(o2.getSortLetters());
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
