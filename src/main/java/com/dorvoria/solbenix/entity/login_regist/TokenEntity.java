/*
 * Read-only token and host strings plus two flags, canary and add_invite; canary is read through a
 * get-prefixed getter, not an is-prefixed one.
 */
package com.dorvoria.solbenix.entity.login_regist;

import java.io.Serializable;

public class TokenEntity implements Serializable {
    private String token;
    private String host;
    private boolean canary;
    private boolean add_invite;

    public String getToken() {
        return token;
    }

    public String getHost() {
        return host;
    }

    public boolean getCanary() {
        return canary;
    }

    public boolean isAdd_invite() {
        return add_invite;
    }
}
