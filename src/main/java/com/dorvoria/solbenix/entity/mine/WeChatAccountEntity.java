/*
 * Read-only WeChat account record with mobile, id and name strings and a bind flag. The flag
 * defaults to false, so an absent flag reads as not bound.
 */
package com.dorvoria.solbenix.entity.mine;

import java.io.Serializable;

public class WeChatAccountEntity implements Serializable {
    private String mobile;
    private String wechat_id;
    private String wechat_name;
    private boolean bind;

    public String getMobile() {
        return mobile;
    }

    public String getWechat_id() {
        return wechat_id;
    }

    public String getWechat_name() {
        return wechat_name;
    }

    public boolean isBind() {
        return bind;
    }
}
