package com.dorvoria.solbenix.entity.mine;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class AddressGuanliResponse implements Serializable {
    private String id;
    private String name;
    private String phone;
    private String province;
    private String city;
    private String district;
    private String detail;
    @SerializedName("default") private boolean defaultX;

    public String getId() { return id; }
    public String getName() { return name; }
    public String getPhone() { return phone; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getDistrict() { return district; }
    public String getDetail() { return detail; }
    public boolean isDefaultX() { return defaultX; }
}
