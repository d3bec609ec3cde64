/*
 * Holds a latitude, an lgd value and a city name. The only constructor needs all three, so an
 * instance cannot be made empty and filled later. Setters still allow each value to change after
 * creation.
 */
package com.solbenix.live.entity;

public class LocationEntity {
    /**
     * Stored as doubles with no range check, so any value, including NaN, is kept as given.
     */
    private double lat;
    private double lgd;
    private String city;

    public LocationEntity(double lat, double lgd, String city) {
        this.lat = lat;
        this.lgd = lgd;
        this.city = city;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLgd() {
        return lgd;
    }

    public void setLgd(double lgd) {
        this.lgd = lgd;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
