/*
 * Parcelable wrapper of one Uri. writeToParcel and the Parcel constructor must write and read the
 * same fields in the same order, so any added field needs both.
 */
package com.dorvoria.baselibs.pictureselector;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picked picture, returned under "picture_result"; an empty bean stands for the "add" cell.
 */
public class PictureBean implements Parcelable {
    private Uri uri;

    public PictureBean() {
    }

    public PictureBean(Uri uri) {
        this.uri = uri;
    }

    protected PictureBean(Parcel in) {
        // The Uri class loader is needed to rebuild the Uri. A null written by writeToParcel comes
        // back as null, so the empty-cell state survives parcelling.
        uri = in.readParcelable(Uri.class.getClassLoader());
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
    }

    @Override
    public int describeContents() {
        // 0 because the bean holds no file descriptors.
        return 0;
    }

    /**
     * Android finds this field by the exact name CREATOR when it unparcels a PictureBean, so it
     * must stay public static final.
     */
    public static final Creator<PictureBean> CREATOR = new Creator<PictureBean>() {
        @Override
        public PictureBean createFromParcel(Parcel in) {
            return new PictureBean(in);
        }

        @Override
        public PictureBean[] newArray(int size) {
            return new PictureBean[size];
        }
    };
}
