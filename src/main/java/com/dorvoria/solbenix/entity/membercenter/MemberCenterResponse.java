/*
 * Exposes member data as public fields that callers read and write directly; only jobs also has a
 * getter, and it returns the stored list itself, not a copy.
 */
package com.dorvoria.solbenix.entity.membercenter;

import java.util.List;

public class MemberCenterResponse {
    public int memberType;

    public float accountBalance;

    public String expTime;

    public String memberIcon;

    public List<MemberCenterJob> getJobs() {
        return jobs;
    }

    public List<MemberCenterJob> jobs;
    public static class MemberCenterJob {
    }
}
