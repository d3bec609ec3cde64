/*
 * Holds a name, pid_no and pid_verify_at as plain strings with getters and setters; the
 * verification time is kept as text, unparsed.
 */
package com.dorvoria.solbenix.entity.mine;

public class ShimingResponse {

    private String name;
    private String pid_no;
    private String pid_verify_at;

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

    public String getPid_verify_at() {
        return pid_verify_at;
    }

    public void setPid_verify_at(String pid_verify_at) {
        this.pid_verify_at = pid_verify_at;
    }
}
