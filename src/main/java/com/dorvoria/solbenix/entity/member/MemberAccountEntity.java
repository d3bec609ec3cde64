/*
 * Read-only name, pid_no, level and enterprise_name strings with a nested UserAccountEntity; the
 * membercenter MemberAccountEntity has the same shape without enterprise_name.
 */
package com.dorvoria.solbenix.entity.member;

import java.io.Serializable;

public class MemberAccountEntity implements Serializable {
    private String name;
    private String pid_no;
    private String level;
    private String enterprise_name;
    private UserAccountEntity user_account;

    public String getName() {
        return name;
    }

    public String getPid_no() {
        return pid_no;
    }

    public String getLevel() {
        return level;
    }

    public String getEnterprise_name() {
        return enterprise_name;
    }

    public UserAccountEntity getUser_account() {
        return user_account;
    }
}
