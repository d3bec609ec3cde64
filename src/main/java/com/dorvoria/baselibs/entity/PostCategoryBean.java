/*
 * Two-level category tree: a top-level category with id, name and memo, plus a typed list of
 * PostCategoryDTO children that repeat those fields.
 */
package com.dorvoria.baselibs.entity;

import java.util.List;

public class PostCategoryBean {

    private String id;
    /**
     * Typed as Object, so Gson yields whatever the JSON holds: a String for text, a Double for any
     * number, a map for an object, or null. Callers must check the runtime type.
     */
    private Object post_category_id;
    private String name;
    private Object memo;
    /**
     * Only this top level has a typed child list, because below it each child's post_category is a
     * plain Object.
     */
    private List<PostCategoryDTO> post_category;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Object getPost_category_id() {
        return post_category_id;
    }

    public void setPost_category_id(Object post_category_id) {
        this.post_category_id = post_category_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getMemo() {
        return memo;
    }

    public void setMemo(Object memo) {
        this.memo = memo;
    }

    public List<PostCategoryDTO> getPost_category() {
        return post_category;
    }

    public void setPost_category(List<PostCategoryDTO> post_category) {
        this.post_category = post_category;
    }

    /**
     * Static, so Gson can create it without an enclosing PostCategoryBean instance.
     */
    public static class PostCategoryDTO {

        private String id;
        private String post_category_id;
        private String name;
        private Object memo;
        /**
         * Typed as Object, so any deeper nesting arrives as untyped maps and lists rather than
         * PostCategoryDTO objects.
         */
        private Object post_category;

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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getMemo() {
            return memo;
        }

        public void setMemo(Object memo) {
            this.memo = memo;
        }

        public Object getPost_category() {
            return post_category;
        }

        public void setPost_category(Object post_category) {
            this.post_category = post_category;
        }
    }
}
