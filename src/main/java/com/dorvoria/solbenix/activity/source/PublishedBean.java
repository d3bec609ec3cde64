/*
 * Plain holder with an int id, a name and three lists: post entries, plain path strings and
 * category entries. The two nested types each wrap a single string.
 */
package com.dorvoria.solbenix.activity.source;

import java.util.List;

/**
 * One material group (published / rewarded / my posters): its category, posts and second-level categories.
 */
public class PublishedBean {
    private int id;
    private String name;
    private List<PostListDTO> post_list;
    private List<String> user_post_path;
    private List<SecondCategoryListDTO> second_category_list;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<PostListDTO> getPost_list() {
        return post_list;
    }

    /**
     * This is the only setter, so post_list is the one list callers can replace. The getters
     * return the stored lists themselves, and any of them may be null.
     */
    public void setPost_list(List<PostListDTO> post_list) {
        this.post_list = post_list;
    }

    public List<String> getUser_post_path() {
        return user_post_path;
    }

    public List<SecondCategoryListDTO> getSecond_category_list() {
        return second_category_list;
    }

    public static class PostListDTO {
        private String cover;

        /**
         * A post entry carries only its cover, fixed at construction.
         */
        public PostListDTO(String cover) {
            this.cover = cover;
        }

        public String getCover() {
            return cover;
        }
    }

    public static class SecondCategoryListDTO {
        private String name;

        public String getName() {
            return name;
        }
    }
}
