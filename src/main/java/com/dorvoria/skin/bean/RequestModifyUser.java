/*
 * Request body for changing a user's details, built by chaining: each setter stores its value and
 * returns this, so calls such as new RequestModifyUser().setId(a).setName(b) build one request in
 * a single expression. Fields never set stay null. The class holds both id and test_user_id and
 * does nothing to relate them, so callers must fill each one as the receiving side expects.
 */
package com.dorvoria.skin.bean;

/**
 * modify user information
 */

public class RequestModifyUser {

    private String id;
    private String test_user_id;
    private String name;                //名字
    private String gender;              //性别
    private String avatar;              //头像
    private String original_name;       //原始名字
    private String mobile;              //手机号
    private String memo;                //备注
    /**
     * Birthday is a plain string; no date format is enforced here.
     */
    private String birthday;            //生日

    public String getName() {
        return name;
    }

    /**
     * Because these setters return this rather than void, tools that look for JavaBean-style void
     * setters may not treat them as property setters.
     */
    public RequestModifyUser setName(String name) {
        this.name = name;
        return this;
    }

    public String getGender() {
        return gender;
    }

    public RequestModifyUser setGender(String gender) {
        this.gender = gender;
        return this;
    }

    public String getAvatar() {
        return avatar;
    }

    public RequestModifyUser setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public String getOriginal_name() {
        return original_name;
    }

    public RequestModifyUser setOriginal_name(String original_name) {
        this.original_name = original_name;
        return this;
    }

    public String getMobile() {
        return mobile;
    }

    public RequestModifyUser setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public String getMemo() {
        return memo;
    }

    public RequestModifyUser setMemo(String memo) {
        this.memo = memo;
        return this;
    }

    public String getBirthday() {
        return birthday;
    }

    public RequestModifyUser setBirthday(String birthday) {
        this.birthday = birthday;
        return this;
    }

    public String getId() {
        return id;
    }

    public RequestModifyUser setId(String id) {
        this.id = id;
        return this;
    }

    public String getTest_user_id() {
        return test_user_id;
    }

    public RequestModifyUser setTest_user_id(String test_user_id) {
        this.test_user_id = test_user_id;
        return this;
    }
}
