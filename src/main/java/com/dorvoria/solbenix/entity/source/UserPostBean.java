/*
 * Groups three string ids (a product id, a post id and a post medium id) set together through the
 * only constructor; with no no-arg constructor, every instance starts with all three passed in,
 * though none is checked for null.
 */
package com.dorvoria.solbenix.entity.source;

public class UserPostBean {

    private String product_id;
    private String post_id;
    private String post_medium_id;

    public UserPostBean(String product_id, String post_id, String post_medium_id) {
        this.product_id = product_id;
        this.post_id = post_id;
        this.post_medium_id = post_medium_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getPost_id() {
        return post_id;
    }

    public void setPost_id(String post_id) {
        this.post_id = post_id;
    }

    public String getPost_medium_id() {
        return post_medium_id;
    }

    public void setPost_medium_id(String post_medium_id) {
        this.post_medium_id = post_medium_id;
    }
}
