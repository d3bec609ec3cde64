package com.dorvoria.solbenix.app.event;

/**
 * Asks the old MainActivity (and the framework fragments) to finish.
 */
public class FinishMainEvent {
    public String nums;
    public FinishMainEvent(String nums){
        this.nums = nums;
    }
}
