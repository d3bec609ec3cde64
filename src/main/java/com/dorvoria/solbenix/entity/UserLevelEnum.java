/*
 * Six levels, level_10 to level_60, each carrying a fixed Chinese description string that getDesc
 * returns unchanged.
 */
package com.dorvoria.solbenix.entity;

public enum UserLevelEnum {
    level_10("大区经销商"), level_20("区域经销商"), level_30("门店经销商"), level_40("VVIP会员"), level_50("VIP会员"), level_60("普通会员");
    private final String desc;
    UserLevelEnum(String desc) { this.desc = desc; }

    public String getDesc() {
        return desc;
    }
}
