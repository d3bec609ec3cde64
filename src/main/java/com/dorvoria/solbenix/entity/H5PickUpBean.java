/*
 * Write-mostly payload describing a pick-up selection. The business string, total, the bao flag
 * and a list of PickBean items are filled through setters, and only total and bao can be read
 * back. Each PickBean holds one item's ids, name, images, price, quantity and specification list,
 * all settable and none readable here.
 */
package com.dorvoria.solbenix.entity;

import com.dorvoria.baselibs.entity.SpecificationsBean;
import java.io.Serializable;
import java.util.List;

public class H5PickUpBean implements Serializable {
    private String business;
    private int total;
    private boolean bao;
    private List<PickBean> items;

    public void setBusiness(String business) {
        this.business = business;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public boolean isBao() {
        return bao;
    }

    public void setBao(boolean bao) {
        this.bao = bao;
    }

    public void setItems(List<PickBean> items) {
        this.items = items;
    }

    public static class PickBean implements Serializable {
        private String id;
        private String product_id;
        private String name;
        private String image;
        private String thumb;
        /**
         * Price and quantity are kept as strings, so no number parsing or range check happens when
         * they are set.
         */
        private String price;
        private String quantity;
        /**
         * setSpecification stores the given list reference itself, so later changes to the
         * caller's list show through here.
         */
        private List<SpecificationsBean> specification;

        public void setId(String id) {
            this.id = id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public void setSpecification(List<SpecificationsBean> specification) {
            this.specification = specification;
        }
    }
}
