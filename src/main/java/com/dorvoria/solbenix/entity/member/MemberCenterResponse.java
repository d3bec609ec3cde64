/*
 * Holds member centre summary values in public fields; the nested job type declares no fields, and
 * jobs has the only accessor.
 */
package com.dorvoria.solbenix.entity.member;

import java.util.List;

public class MemberCenterResponse {

    public List<MemberCenterJob> jobs;
    public int memberType;
    public float accountBalance;
    public String expTime;
    public String memberIcon;


    public static class MemberCenterJob{

    }

    public List<MemberCenterJob> getJobs() {
        return jobs;
    }
}
