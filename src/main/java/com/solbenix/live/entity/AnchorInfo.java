/*
 * Holds one anchor's ID, name, avatar and accelerate URL and can be passed through a Parcel. The
 * parcel constructor and writeToParcel must keep the same field order. Its hash depends on the
 * user ID alone.
 */
package com.solbenix.live.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AnchorInfo implements Parcelable {
    public String userID;
    public String userName;
    public String accelerateURL;
    public String userAvatar;

    public AnchorInfo() {

    }

    /**
     * The argument order puts userAvatar before accelerateURL, which is not the order used when
     * parcelling; callers must pass values by position carefully.
     */
    public AnchorInfo(String userID, String userName, String userAvatar, String accelerateURL) {
        this.userID = userID;
        this.userName = userName;
        this.userAvatar = userAvatar;
        this.accelerateURL = accelerateURL;
    }

    /**
     * The reads must follow the order writeToParcel writes: userID, userName, accelerateURL,
     * userAvatar; swapping two lines would put each value into the wrong field without any error.
     */
    protected AnchorInfo(Parcel in) {
        userID = in.readString();
        userName = in.readString();
        accelerateURL = in.readString();
        userAvatar = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userID);
        dest.writeString(userName);
        dest.writeString(accelerateURL);
        dest.writeString(userAvatar);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The hash comes from userID alone, so two anchors with the same ID but different names hash
     * alike; a null userID throws NullPointerException here.
     */
    @Override
    public int hashCode() {
        return userID.hashCode();
    }

    /**
     * Parcelable requires this static field; the platform uses it to rebuild instances and arrays
     * from a Parcel.
     */
    public static final Creator<AnchorInfo> CREATOR = new Creator<AnchorInfo>() {
        @Override
        public AnchorInfo createFromParcel(Parcel in) {
            return new AnchorInfo(in);
        }

        @Override
        public AnchorInfo[] newArray(int size) {
            return new AnchorInfo[size];
        }
    };

    @Override
    public String toString() {
        return "AnchorInfo{" +
                "userID='" + userID + '\'' +
                ", userName='" + userName + '\'' +
                ", accelerateURL='" + accelerateURL + '\'' +
                ", userAvatar='" + userAvatar + '\'' +
                '}';
    }
}
