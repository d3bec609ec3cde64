/*
 * Read-only post summary with title, cover and a created_at string, plus four int counters.
 */
package com.dorvoria.solbenix.entity.source;

import java.io.Serializable;

public class PostDetailedBean implements Serializable {
    private String title;
    private String cover;
    private String created_at;
    /**
     * Each counter reads 0 when absent, so a missing count cannot be told apart from a real zero.
     */
    private int view_count;
    private int user_count;
    private int download_count;
    private int mana_amount;

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getView_count() {
        return view_count;
    }

    public int getUser_count() {
        return user_count;
    }

    public int getDownload_count() {
        return download_count;
    }

    public int getMana_amount() {
        return mana_amount;
    }
}
