/*
 * An event carrying a message string and a user address record. Both are set at construction and
 * can be replaced through the setters, with no null checks.
 */
package com.dorvoria.solbenix.app.event;

import com.dorvoria.api.table.User_addressTable;

public class AddressCalculateEvent {
    private String msg;
    private User_addressTable user_addressTable;

    public  AddressCalculateEvent(String msg,User_addressTable user_addressTable){
        this.msg = msg;
        this.user_addressTable = user_addressTable;
    }

    public User_addressTable getUser_addressTable() {
        return user_addressTable;
    }

    public void setUser_addressTable(User_addressTable user_addressTable) {
        this.user_addressTable = user_addressTable;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
