/*
 * Mutable holder that groups a user profile, a list of storage items and an enterprise record into
 * one value. The constructor takes the profile first and the list second, which differs from the
 * order of the field declarations, so callers must follow the constructor order. Each field has a
 * getter and setter, and none is checked for null.
 */
package com.dorvoria.solbenix.presenter.mine;

import com.dorvoria.baselibs.entity.StorageItemEntity;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.solbenix.entity.EnterpriseBean;

import java.util.List;

public class MineUserCloudEntity {

    /**
     * Stored as given, with no copy, so later changes the caller makes to the list show through
     * here.
     */
    private List<StorageItemEntity> listData;
    private UserProfileEntity userData;
    private EnterpriseBean enterpriseBean;

    public MineUserCloudEntity(UserProfileEntity userData, List<StorageItemEntity> listData, EnterpriseBean enterpriseBean) {
        this.listData = listData;
        this.userData = userData;
        this.enterpriseBean = enterpriseBean;
    }

    public UserProfileEntity getUserData() {
        return userData;
    }

    public EnterpriseBean getEnterpriseBean() {
        return enterpriseBean;
    }

    public void setEnterpriseBean(EnterpriseBean enterpriseBean) {
        this.enterpriseBean = enterpriseBean;
    }

    public void setUserData(UserProfileEntity userData) {
        this.userData = userData;
    }

    public List<StorageItemEntity> getListData() {
        return listData;
    }

    public void setListData(List<StorageItemEntity> listData) {
        this.listData = listData;
    }
}
