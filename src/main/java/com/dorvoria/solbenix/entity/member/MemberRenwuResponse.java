/*
 * Read-only response with id, cover and three lists: level configurations, per-level task detail
 * groups and products. The nested ConfigurationBeanX is an empty subclass of the package-level
 * class of the same name, so list elements get its level and configuration accessors.
 * ConfigurationItemBean groups DetailsBean task name and detail pairs by level. ProductsBean
 * carries an id, name, image and two prices.
 */
package com.dorvoria.solbenix.entity.member;

import java.io.Serializable;
import java.util.List;

public class MemberRenwuResponse implements Serializable {
    private String id;
    private String cover;
    private List<ConfigurationBeanX> configuration;
    private List<ConfigurationItemBean> configuration_item;
    private List<ProductsBean> products;

    public String getId() {
        return id;
    }

    public String getCover() {
        return cover;
    }

    public List<ConfigurationBeanX> getConfiguration() {
        return configuration;
    }

    public List<ConfigurationItemBean> getConfiguration_item() {
        return configuration_item;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    /**
     * Inside this class an unqualified ConfigurationBeanX means this nested type, so the
     * superclass has to be named by its full package path.
     */
    public static class ConfigurationBeanX extends com.dorvoria.solbenix.entity.member.ConfigurationBeanX {
    }

    public static class ConfigurationItemBean implements Serializable {
        private String level;
        private List<DetailsBean> details;

        public String getLevel() {
            return level;
        }

        public List<DetailsBean> getDetails() {
            return details;
        }

        public static class DetailsBean implements Serializable {
            private String task_name;
            private String task_detail;

            public String getTask_name() {
                return task_name;
            }

            public String getTask_detail() {
                return task_detail;
            }
        }
    }

    public static class ProductsBean implements Serializable {
        private String id;
        private String name;
        private String image;
        private double price;
        private double price_market;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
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
    }
}
