/*
 * Read-only record of subject, content, category and create_at, all strings. create_at is not
 * parsed, so callers format or compare it themselves.
 */
package com.dorvoria.solbenix.entity.mine;

import java.io.Serializable;

public class XiaoxiResponse implements Serializable {
    private String subject;
    private String content;
    private String category;
    private String create_at;

    public String getSubject() {
        return subject;
    }

    public String getContent() {
        return content;
    }

    public String getCategory() {
        return category;
    }

    public String getCreate_at() {
        return create_at;
    }
}
