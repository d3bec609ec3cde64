/*
 * Address record that Android components pass to each other as a Parcelable; its fields are
 * read-only once created. writeToParcel and the Parcel constructor must handle the same fields in
 * the same order, seven strings and then the default flag as one byte, because a Parcel is read
 * back by position. CREATOR is the hook Android uses to rebuild instances from a Parcel.
 */
package com.dorvoria.solbenix.entity.mine;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AddressGuanliResponse implements Parcelable {
    private String id;
    private String name;
    private String phone;
    private String province;
    private String city;
    private String district;
    private String detail;
    /**
     * The JSON key is default, a Java keyword, so the field has a different name and the
     * annotation maps it.
     */
    @SerializedName("default") private boolean defaultX;

    public String getId() {
        return id;
    }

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

    public boolean isDefaultX() {
        return defaultX;
    }

    /**
     * Leaves every field null or false, for loaders that need a no-argument constructor.
     */
    public AddressGuanliResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.district);
        dest.writeString(this.detail);
        // The flag is stored as byte 1 or 0, and the reader treats any nonzero byte as true.
        dest.writeByte(this.defaultX ? (byte) 1 : (byte) 0);
    }

    protected AddressGuanliResponse(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.phone = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.district = in.readString();
        this.detail = in.readString();
        this.defaultX = in.readByte() != 0;
    }

    public static final Parcelable.Creator<AddressGuanliResponse> CREATOR = new Parcelable.Creator<AddressGuanliResponse>() {
        @Override
        public AddressGuanliResponse createFromParcel(Parcel source) {
            return new AddressGuanliResponse(source);
        }

        @Override
        public AddressGuanliResponse[] newArray(int size) {
            return new AddressGuanliResponse[size];
        }
    };
}
