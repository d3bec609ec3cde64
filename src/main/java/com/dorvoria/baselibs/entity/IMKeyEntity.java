/*
 * Holds the IM login key: an int app id, a user id and a signature. Only the user id has a setter,
 * so the other two fields can't be changed through this class.
 */
package com.dorvoria.baselibs.entity;

/**
 * The IM login key of the live rooms.
 */
public class IMKeyEntity {
    private int app_id;
    private String user_id;
    private String usg_sig;

    public int getApp_id() {
        return app_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUsg_sig() {
        return usg_sig;
    }
}
