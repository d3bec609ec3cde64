/*
 * Read-only id, a raw end_at string and a list of membercenter ConfigurationBeanX entries, which
 * can be sorted by level using their compare method.
 */
package com.dorvoria.solbenix.entity.membercenter;

import java.io.Serializable;
import java.util.List;

public class YouhuihuodongMobanReponse implements Serializable {
    private String id;
    private String end_at;
    private List<ConfigurationBeanX> configuration;

    public String getId() {
        return id;
    }

    public String getEnd_at() {
        return end_at;
    }

    public List<ConfigurationBeanX> getConfiguration() {
        return configuration;
    }
}
