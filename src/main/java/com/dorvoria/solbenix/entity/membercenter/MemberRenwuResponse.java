/*
 * Read-only response with id, cover, level configurations and per-level task details, the same
 * shape as the member package version except that products are untyped Objects. The nested
 * ConfigurationBeanX subclasses the membercenter one, so its elements also inherit the level-based
 * compare method.
 */
package com.dorvoria.solbenix.entity.membercenter;

import java.io.Serializable;
import java.util.List;

public class MemberRenwuResponse implements Serializable {
    private String id;
    private String cover;
    private List<ConfigurationBeanX> configuration;
    private List<ConfigurationItemBean> configuration_item;
    /**
     * Elements keep whatever runtime type the loader produced, so callers must check and cast them
     * before use.
     */
    private List<Object> products;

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

    public List<Object> getProducts() {
        return products;
    }

    public static class ConfigurationBeanX extends com.dorvoria.solbenix.entity.membercenter.ConfigurationBeanX {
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
}
