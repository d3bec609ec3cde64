/*
 * Moves the six text values of a password-reset call between a JSONObject and public fields.
 * fromJson fills the fields, toJson writes back only the non-null ones, and update merges another
 * request into this one. getInstance returns one shared object that is created on first use, so
 * any value set through it stays visible to every later caller until it is overwritten.
 */
package com.dorvoria.api.request;

import com.dorvoria.api.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重设密码接口请求参数: code 验证码 newpassword 新密码 oldpassword 原密码 tele 手机号 tele_token 手机通讯令牌
 * type 密码类型
 */
public class UserResetPasswordRequest extends BaseEntity {
    public String code;
    public String newpassword;
    public String oldpassword;
    public String tele;
    public String tele_token;
    public String type;

    public UserResetPasswordRequest() {
        super();
    }

    public UserResetPasswordRequest(JSONObject object) {
        fromJson(object);
    }

    public UserResetPasswordRequest(String jsonStr) {
        fromJson(jsonStr);
    }

    @Override
    public UserResetPasswordRequest fromJson(JSONObject object) {
        // A null object returns null and changes nothing. The constructors discard this return
        // value, so building from a null JSONObject gives an object with all six fields null.
        if (object == null) {
            return null;
        }
        // Each value is read with optString, so a number or boolean stored under a key is kept as
        // its text form.
        if (object.optString("code") != null) {
            this.code = object.optString("code");
        }
        if (object.optString("newpassword") != null) {
            this.newpassword = object.optString("newpassword");
        }
        if (object.optString("oldpassword") != null) {
            this.oldpassword = object.optString("oldpassword");
        }
        if (object.optString("tele") != null) {
            this.tele = object.optString("tele");
        }
        if (object.optString("tele_token") != null) {
            this.tele_token = object.optString("tele_token");
        }
        if (object.optString("type") != null) {
            this.type = object.optString("type");
        }
        return this;
    }

    @Override
    public JSONObject toJson() {
        // Null fields are left out rather than written as JSON null. For example, code "1234" with
        // every other field null serialises to {"code":"1234"}.
        JSONObject json = new JSONObject();
        try {
            if (this.code != null) {
                json.put("code", this.code);
            }
            if (this.newpassword != null) {
                json.put("newpassword", this.newpassword);
            }
            if (this.oldpassword != null) {
                json.put("oldpassword", this.oldpassword);
            }
            if (this.tele != null) {
                json.put("tele", this.tele);
            }
            if (this.tele_token != null) {
                json.put("tele_token", this.tele_token);
            }
            if (this.type != null) {
                json.put("type", this.type);
            }
        } catch (JSONException e) {
            // A JSONException is only printed, so the caller still gets the keys that were put
            // before the failure.
            e.printStackTrace();
        }

        return json;
    }

    /**
     * Copies each non-null field of other over this object and returns this for chaining, so other
     * must not be null. If this.tele is "a" and other holds only code "b", the result keeps tele
     * "a" and takes code "b".
     */
    public UserResetPasswordRequest update(UserResetPasswordRequest other) {
        if (other.code != null) {
            this.code = other.code;
        }
        if (other.newpassword != null) {
            this.newpassword = other.newpassword;
        }
        if (other.oldpassword != null) {
            this.oldpassword = other.oldpassword;
        }
        if (other.tele != null) {
            this.tele = other.tele;
        }
        if (other.tele_token != null) {
            this.tele_token = other.tele_token;
        }
        if (other.type != null) {
            this.type = other.type;
        }
        return this;
    }

    public static UserResetPasswordRequest instance = null;

    /**
     * The public instance field can also be replaced directly, and the next call returns whatever
     * it then holds.
     */
    public static UserResetPasswordRequest getInstance() {
        if (null == instance)
            instance = new UserResetPasswordRequest();
        return instance;
    }
}
