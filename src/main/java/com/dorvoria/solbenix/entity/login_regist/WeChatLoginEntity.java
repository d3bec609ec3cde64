/*
 * Read-only trio of identifiers, user_id, unionid and openid, all kept as strings with no
 * validation or combination here.
 */
package com.dorvoria.solbenix.entity.login_regist;

import java.io.Serializable;

public class WeChatLoginEntity implements Serializable {
    private String user_id;
    private String unionid;
    private String openid;

    public String getUser_id() {
        return user_id;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getOpenid() {
        return openid;
    }
}
