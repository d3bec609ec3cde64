/*
 * Parcelable settings passed from the popup to PhotoActivity: the storage directory, the crop
 * output width and height, and the crop and compress flags. writeToParcel and the Parcel
 * constructor must keep the same field order, one string, two ints and two bytes, or the fields
 * would be read into the wrong slots.
 */
package com.utils.takephoto;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotoBean implements Parcelable {
    /**
     * 存储目录
     */
    private String filePath;
    /**
     * 裁剪宽高
     */
    private int outputX;
    private int outputY;
    /**
     * 是否裁剪
     */
    private boolean crop;
    /**
     * 是否压缩
     */
    private boolean compress;

    public PhotoBean(String filePath, int outputX, int outputY, boolean crop,boolean compress) {
        this.filePath = filePath;
        this.outputX = outputX;
        this.outputY = outputY;
        this.crop = crop;
        this.compress = compress;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getOutputX() {
        return outputX;
    }

    public void setOutputX(int outputX) {
        this.outputX = outputX;
    }

    public int getOutputY() {
        return outputY;
    }

    public void setOutputY(int outputY) {
        this.outputY = outputY;
    }

    public boolean isCrop() {
        return crop;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public boolean isCompress() {
        return compress;
    }

    public void setCompress(boolean compress) {
        this.compress = compress;
    }

    /**
     * Leaves filePath null, both sizes 0 and both flags false; PhotoActivity fills in filePath
     * when it builds one of these itself.
     */
    public PhotoBean() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0 is returned.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.filePath);
        dest.writeInt(this.outputX);
        dest.writeInt(this.outputY);
        // Parcel has no boolean writer here, so each flag goes out as byte 1 or 0 and is read back
        // as true for any nonzero byte.
        dest.writeByte(this.crop ? (byte) 1 : (byte) 0);
        dest.writeByte(this.compress ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them.
     */
    protected PhotoBean(Parcel in) {
        this.filePath = in.readString();
        this.outputX = in.readInt();
        this.outputY = in.readInt();
        this.crop = in.readByte() != 0;
        this.compress = in.readByte() != 0;
    }

    /**
     * PhotoActivity's getParcelable("bean") rebuilds the object through this CREATOR.
     */
    public static final Parcelable.Creator<PhotoBean> CREATOR = new Parcelable.Creator<PhotoBean>() {
        @Override
        public PhotoBean createFromParcel(Parcel source) {
            return new PhotoBean(source);
        }

        @Override
        public PhotoBean[] newArray(int size) {
            return new PhotoBean[size];
        }
    };
}
