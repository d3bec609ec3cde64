/*
 * Event carrying one public code string, stored exactly as given.
 */
package com.dorvoria.solbenix.app.event;

public class FinishCurrentEvent {
    public String code;
    public FinishCurrentEvent(String code){
        this.code = code;
    }
}
