/*
 * Mutable Serializable pair of a name and a pid_no string, read and written through plain getters
 * and setters that do no checks.
 */
package com.dorvoria.solbenix.entity;

import java.io.Serializable;

public class UserCrossBorderEntity implements Serializable {
    private String name;
    private String pid_no;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPid_no() {
        return pid_no;
    }

    public void setPid_no(String pid_no) {
        this.pid_no = pid_no;
    }
}
