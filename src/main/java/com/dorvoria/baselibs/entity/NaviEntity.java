/*
 * Carries a navigation target as latitude and longitude strings, fixed by the constructor, plus a
 * type code that can be changed later.
 */
package com.dorvoria.baselibs.entity;

/**
 * Navigation target of the map apps.
 */
public class NaviEntity {
    private String latitude;
    private String longitude;
    /**
     * Starts at 0, the int default, when setType is never called. The existing comment gives what
     * each code means.
     */
    private int type; //0 百度, 1 高德, 2 腾讯

    public NaviEntity(String latitude, String longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
