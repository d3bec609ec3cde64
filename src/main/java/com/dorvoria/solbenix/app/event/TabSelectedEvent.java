/*
 * Event carrying one public nums string, stored exactly as given.
 */
package com.dorvoria.solbenix.app.event;

public class TabSelectedEvent {
    public String nums;
    public TabSelectedEvent(String nums){
        this.nums = nums;
    }
}
