/*
 * Event carrying one public code string, stored exactly as given.
 */
package com.dorvoria.solbenix.app.event;

public class FinishCurrentDetailEvent {
    public String code;
    public FinishCurrentDetailEvent(String code){
        this.code = code;
    }
}
