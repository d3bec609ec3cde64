/*
 * Holds a material's title, text, category id, price and bought flag, plus its goods and three
 * media lists, all exposed through getters. The outer bean has no setters. The nested product and
 * medium records each add a select flag that screens can toggle in place on the list elements. The
 * nested records implement Serializable, so each can be passed on its own in an Intent or Bundle.
 */
package com.dorvoria.baselibs.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A material (post) with its goods and media (promotion/v3/post/{id}).
 */
public class SharePosterBean {
    private String title;
    private String content;
    private String post_category_id;
    private double price;
    private boolean buy;
    /**
     * Stays null unless the data filled it. getProducts returns it as is, so check for null before
     * iterating.
     */
    private List<ProductsDTO> products;
    /**
     * All three media lists share one element type, so a cover medium, a body medium and a general
     * post medium carry the same fields and select flag.
     */
    private List<BodyPostMediumDTO> post_medium;
    private List<BodyPostMediumDTO> cover_post_medium;
    private List<BodyPostMediumDTO> body_post_medium;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPost_category_id() {
        return post_category_id;
    }

    public double getPrice() {
        return price;
    }

    public boolean isBuy() {
        return buy;
    }

    /**
     * Returns the stored list itself, not a copy, so a setSelect call on an element changes the
     * state this bean holds for every holder of it.
     */
    public List<ProductsDTO> getProducts() {
        return products;
    }

    public List<BodyPostMediumDTO> getPost_medium() {
        return post_medium;
    }

    public List<BodyPostMediumDTO> getCover_post_medium() {
        return cover_post_medium;
    }

    public List<BodyPostMediumDTO> getBody_post_medium() {
        return body_post_medium;
    }

    public static class ProductsDTO implements Serializable {
        private String id;
        private String name;
        private String description;
        private String image;
        private double price;
        private double price_market;
        /**
         * Starts false for every product, and only setSelect changes it, so a freshly read list
         * has nothing selected.
         */
        private boolean select; //set by the app

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getImage() {
            return image;
        }

        public double getPrice() {
            return price;
        }

        public double getPrice_market() {
            return price_market;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    public static class BodyPostMediumDTO implements Serializable {
        private String id;
        private String post_id;
        private String category; //video: 视频
        private String file;
        private String file_draft;
        private String file_draft_path;
        /**
         * A long, so sizes above the int maximum of 2147483647 keep their value.
         */
        private long file_size;
        /**
         * Starts false, like the product flag; only setSelect on this medium changes it.
         */
        private boolean select; //set by the app

        public String getId() {
            return id;
        }

        public String getPost_id() {
            return post_id;
        }

        public String getCategory() {
            return category;
        }

        public String getFile() {
            return file;
        }

        public String getFile_draft() {
            return file_draft;
        }

        public String getFile_draft_path() {
            return file_draft_path;
        }

        public long getFile_size() {
            return file_size;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
