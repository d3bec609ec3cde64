/*
 * Event carrying one public id string, stored exactly as given.
 */
package com.dorvoria.solbenix.app.event;

public class UpdateOrderStatusEvent {
    public String id;
    public UpdateOrderStatusEvent(String id){
        this.id = id;
    }
}
