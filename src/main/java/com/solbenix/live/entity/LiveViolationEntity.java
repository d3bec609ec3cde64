/*
 * Holds a violation's category and a lock duration as a plain int, with no unit or range checked
 * here.
 */
package com.solbenix.live.entity;

public class LiveViolationEntity {
    private String category;
    private int lock_duration;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getLock_duration() {
        return lock_duration;
    }

    public void setLock_duration(int lock_duration) {
        this.lock_duration = lock_duration;
    }
}
