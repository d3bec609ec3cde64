/*
 * Read-only category page holding an int count and a list of PostCategoryVosDTO entries. Each
 * entry has an id, a name and a mutable select flag that callers toggle.
 */
package com.dorvoria.solbenix.entity.source;

import java.io.Serializable;
import java.util.List;

public class CategoryBean implements Serializable {
    /**
     * count is a stored int, not the size of post_category_vos, so the two can differ.
     */
    private int count;
    private List<PostCategoryVosDTO> post_category_vos;

    public int getCount() {
        return count;
    }

    public List<PostCategoryVosDTO> getPost_category_vos() {
        return post_category_vos;
    }

    public static class PostCategoryVosDTO implements Serializable {
        private String id;
        private String name;
        private boolean select;

        /**
         * Sets only name and select; id stays null, so entries built this way have no id.
         */
        public PostCategoryVosDTO(String name, boolean select) { this.name = name; this.select = select; }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return select;
        }

        /**
         * Changing select on one entry leaves the other entries as they are, so keeping only one
         * entry selected is up to the caller.
         */
        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
