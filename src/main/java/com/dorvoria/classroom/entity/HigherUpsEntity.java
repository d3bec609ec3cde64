/*
 * Serializable, read-only holder of an article: id, title, summary, category and sub-category
 * codes with a sub-category name, and the author's name and avatar. Field names keep their
 * snake-case form; there are no setters and no defaults, so any field that was never filled reads
 * null.
 */
package com.dorvoria.classroom.entity;

import java.io.Serializable;

//文章(领导力课程 / 小班课分类)
public class HigherUpsEntity implements Serializable {
    private String id;
    private String title;
    private String summary;
    private String category;
    private String sub_category;
    private String sub_category_name;
    private String article_author_name;
    private String article_author_avatar;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getCategory() {
        return category;
    }

    public String getSub_category() {
        return sub_category;
    }

    public String getSub_category_name() {
        return sub_category_name;
    }

    public String getArticle_author_name() {
        return article_author_name;
    }

    public String getArticle_author_avatar() {
        return article_author_avatar;
    }
}
