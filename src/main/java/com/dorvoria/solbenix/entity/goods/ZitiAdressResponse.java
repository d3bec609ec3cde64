/*
 * Read-only contact and address record: name and phone, then province, city, district and detail
 * kept as separate strings, so callers must join them for display.
 */
package com.dorvoria.solbenix.entity.goods;

import java.io.Serializable;

public class ZitiAdressResponse implements Serializable {
    private String name;
    private String phone;
    private String province;
    private String city;
    private String district;
    private String detail;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getDetail() {
        return detail;
    }
}
