/*
 * Read-only name, pid_no and level strings plus a UserAccountEntity imported from the member
 * package, so both account variants share that nested type.
 */
package com.dorvoria.solbenix.entity.membercenter;

import com.dorvoria.solbenix.entity.member.UserAccountEntity;
import java.io.Serializable;

public class MemberAccountEntity implements Serializable {
    private String name;
    private String pid_no;
    private String level;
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

    public UserAccountEntity getUser_account() {
        return user_account;
    }
}
