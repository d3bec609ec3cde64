/*
 * An event pairing a message string with a QuanTable record. Both are set at construction and can
 * be replaced through the setters, unchecked.
 */
package com.dorvoria.solbenix.app.event;

import com.dorvoria.api.table.QuanTable;

public class QuanCalculateEvent {
    private String msg;
    private QuanTable quanTable;

    public  QuanCalculateEvent(String msg,QuanTable quanTable){
        this.msg = msg;
        this.quanTable = quanTable;
    }

    public QuanTable getQuanTable() {
        return quanTable;
    }

    public void setQuanTable(QuanTable quanTable) {
        this.quanTable = quanTable;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
