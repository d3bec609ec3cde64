/*
 * One message entry for a multi-type list. Its data fields are read-only, while content and icon
 * can be overwritten later through their setters.
 */
package com.dorvoria.solbenix.entity.v5;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

public class MessageBean implements Serializable, MultiItemEntity {
    private String category;
    private String subject;
    private String content;
    private String image;
    private String create_at;
    private String order_id;
    private String order_no;
    private String state;
    private int icon;
    /**
     * Read only through isHas_unread; there is no setter, so it keeps whatever value was
     * deserialized.
     */
    private boolean has_unread;

    public String getCategory() {
        return category;
    }

    public String getSubject() {
        return subject;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public String getCreate_at() {
        return create_at;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getState() {
        return state;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public boolean isHas_unread() {
        return has_unread;
    }

    @Override
    public int getItemType() {
        // The view type is the category string's hash, so every message with an equal category
        // shares one type. A null category gives 0, and a category of "a" gives 97.
        return category == null ? 0 : category.hashCode();
    }
}
