/*
 * Event carrying one public nums string, stored exactly as given.
 */
package com.dorvoria.solbenix.app.event;

public class UpdateCartNumsEvent {
    public String nums;
    public UpdateCartNumsEvent(String nums){
        this.nums = nums;
    }
}
