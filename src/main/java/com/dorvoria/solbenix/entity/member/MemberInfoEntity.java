/*
 * Read-only avatar, nickname and level strings with two int counters, coin and coin_created, each
 * 0 when the source omits it.
 */
package com.dorvoria.solbenix.entity.member;

import java.io.Serializable;

public class MemberInfoEntity implements Serializable {
    private String avatar;
    private String nickname;
    private String level;
    private int coin;
    private int coin_created;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getLevel() {
        return level;
    }

    public int getCoin() {
        return coin;
    }

    public int getCoin_created() {
        return coin_created;
    }
}
