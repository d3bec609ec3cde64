/*
 * Carries the data for one post (a category id, title, content, price, linked product ids and a
 * list of media entries), built in one step through the six-argument constructor and changed
 * afterwards through plain setters. No method checks or derives a value, so any null, empty or
 * negative input is kept exactly as given. The inner class postMediumBean describes a single media
 * entry with five string fields.
 */
package com.dorvoria.solbenix.entity.source;

import java.util.List;

/**
 * 发帖实体类
 **/
public class SourceBean {

    /**
     * Left out of the constructor, so it stays null until setId is called and a post can exist
     * before it has an id.
     */
    private String id;
    /**
     * 帖子分类ID
     */
    private String post_category_id;
    /**
     * 标题
     */
    private String title;
    /**
     * 内容
     */
    private String content;
    /**
     * 售价
     */
    private int price;
    /**
     * 关联商品ID
     */
    private List<String> linked_product_ids;

    /**
     * The element type is PrivateFileBean.DataDTO, not the inner postMediumBean.
     */
    private List<PrivateFileBean.DataDTO> post_medium_model;


    /**
     * Takes every field but id and keeps both lists by reference, so later changes to the caller's
     * lists show up here; price is an int, so a fractional price cannot be held.
     */
    public SourceBean(String post_category_id, String title, String content, int price, List<String> linked_product_ids, List<PrivateFileBean.DataDTO> post_medium_model) {
        this.post_category_id = post_category_id;
        this.title = title;
        this.content = content;
        this.price = price;
        this.linked_product_ids = linked_product_ids;
        this.post_medium_model = post_medium_model;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPost_category_id() {
        return post_category_id;
    }

    public void setPost_category_id(String post_category_id) {
        this.post_category_id = post_category_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public List<String> getLinked_product_ids() {
        return linked_product_ids;
    }

    public void setLinked_product_ids(List<String> linked_product_ids) {
        this.linked_product_ids = linked_product_ids;
    }

    public List<PrivateFileBean.DataDTO> getPost_medium_model() {
        return post_medium_model;
    }

    public void setPost_medium_model(List<PrivateFileBean.DataDTO> post_medium_model) {
        this.post_medium_model = post_medium_model;
    }

    /**
     * A non-static inner class, so each instance needs an enclosing SourceBean and is created as
     * outer.new postMediumBean(...); its constructor sets all five fields and checks none of them.
     */
    public class postMediumBean {
        private String file;
        private String file_draft;
        /**
         * The size is kept as a String, so any arithmetic on it has to parse it first.
         */
        private String file_size;
        private String category;
        /**
         * Sort is a String too, so ordering by it compares text: under String.compareTo "10" comes
         * before "9".
         */
        private String sort;

        public postMediumBean(String file, String file_draft, String file_size, String category, String sort) {
            this.file = file;
            this.file_draft = file_draft;
            this.file_size = file_size;
            this.category = category;
            this.sort = sort;
        }

        public String getFile() {
            return file;
        }

        public void setFile(String file) {
            this.file = file;
        }

        public String getFile_draft() {
            return file_draft;
        }

        public void setFile_draft(String file_draft) {
            this.file_draft = file_draft;
        }

        public String getFile_size() {
            return file_size;
        }

        public void setFile_size(String file_size) {
            this.file_size = file_size;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }
    }

}
