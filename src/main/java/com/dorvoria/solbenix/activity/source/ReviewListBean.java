/*
 * Read-only holder for one post's review fields; the id and the three timestamps stay as strings
 * and are not parsed here.
 */
package com.dorvoria.solbenix.activity.source;

/**
 * One material post in a review list (created / in_review / blocked / rejected).
 */
public class ReviewListBean {
    private String id;
    private String title;
    private String cover;
    private String created_at;
    private String lock_at;
    private String reject_at;
    /**
     * No field has a default value, so every getter may return null.
     */
    private String reject_reason;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getLock_at() {
        return lock_at;
    }

    public String getReject_at() {
        return reject_at;
    }

    public String getReject_reason() {
        return reject_reason;
    }
}
