/*
 * Read-only record with amount, category and created_at strings and a nested UserVoBean holding
 * avatar, nickname and level.
 */
package com.dorvoria.solbenix.entity.source;

import java.io.Serializable;

public class PostDetailedData implements Serializable {
    /**
     * amount is a string, not a number, so it must be parsed before any arithmetic.
     */
    private String amount;
    private String category;
    private String created_at;
    private UserVoBean user_vo;

    public String getAmount() {
        return amount;
    }

    public String getCategory() {
        return category;
    }

    public String getCreated_at() {
        return created_at;
    }

    public UserVoBean getUser_vo() {
        return user_vo;
    }

    /**
     * All three fields are strings, including level, so comparing levels numerically needs parsing
     * first.
     */
    public static class UserVoBean implements Serializable {
        private String avatar;
        private String nickname;
        private String level;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getLevel() {
            return level;
        }
    }
}
