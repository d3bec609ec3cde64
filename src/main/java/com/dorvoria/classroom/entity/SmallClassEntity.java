/*
 * Serializable holder of one course chapter: its text and image fields, medium type and URL,
 * duration, creation time, linked product ids and the linked products themselves. Every field
 * except playing is read-only; playing is the one mutable flag, changed through setPlaying.
 */
package com.dorvoria.classroom.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

//课程章节(音频/视频)
public class SmallClassEntity implements Serializable {
    private String id;
    private String title;
    private String content;
    private String image;
    private String article_title;
    private String article_image;
    private String category_name;
    private String medium_category;     //video / audio
    private String medium_url;
    private long duration;              //秒
    private String created_at;
    /**
     * Kept as one string; the linked products themselves arrive as objects in product_detail_vos.
     */
    private String linked_product_ids;
    /**
     * Gson maps the JSON key share_url onto the camelCase field shareUrl; the other fields use
     * their own names as keys.
     */
    @SerializedName("share_url")
    private String shareUrl;
    private List<ProductDetailsEntity> product_detail_vos;
    /**
     * transient keeps playing out of Java serialization and out of Gson, so it is local UI state
     * that reads false whenever an instance is read back.
     */
    private transient boolean playing;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public String getArticle_title() {
        return article_title;
    }

    public String getArticle_image() {
        return article_image;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getMedium_category() {
        return medium_category;
    }

    public String getMedium_url() {
        return medium_url;
    }

    public long getDuration() {
        return duration;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getLinked_product_ids() {
        return linked_product_ids;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public List<ProductDetailsEntity> getProduct_detail_vos() {
        return product_detail_vos;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
