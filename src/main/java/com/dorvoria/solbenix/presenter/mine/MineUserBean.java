/*
 * Mutable holder that pairs a user profile with a UserDataBean, so the two travel together as one
 * value. The constructor sets both fields, each field has its own getter and setter, and no field
 * is checked for null.
 */
package com.dorvoria.solbenix.presenter.mine;

import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.solbenix.entity.v5.UserDataBean;

public class MineUserBean {
    private UserProfileEntity userData;
    private UserDataBean userDataBean;

    public MineUserBean(UserProfileEntity userData, UserDataBean userDataBean) {
        this.userData = userData;
        this.userDataBean = userDataBean;
    }

    public UserProfileEntity getUserData() {
        return userData;
    }

    public void setUserData(UserProfileEntity userData) {
        this.userData = userData;
    }

    public UserDataBean getUserDataBean() {
        return userDataBean;
    }

    public void setUserDataBean(UserDataBean userDataBean) {
        this.userDataBean = userDataBean;
    }
}
