/*
 * Data holder for one list of StorageItemEntity records in the field storage_list, with a plain
 * getter and setter.
 */
package com.dorvoria.baselibs.entity;

import java.util.List;

public class BaoGoodBean  {
    private List<StorageItemEntity> storage_list;

    public List<StorageItemEntity> getStorage_list() {
        return storage_list;
    }

    public void setStorage_list(List<StorageItemEntity> storage_list) {
        this.storage_list = storage_list;
    }
}
