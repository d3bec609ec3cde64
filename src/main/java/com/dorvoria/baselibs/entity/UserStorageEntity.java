/*
 * Wraps the stored products that a JSON response carries under user_storage_products. Gson fills
 * storageList, which stays null when that key is absent.
 */
package com.dorvoria.baselibs.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UserStorageEntity implements Serializable {
    @SerializedName("user_storage_products")
    private List<StorageItemEntity> storageList;

    public List<StorageItemEntity> getStorageList() {
        return storageList;
    }

    public void setStorageList(List<StorageItemEntity> storageList) {
        this.storageList = storageList;
    }
}
