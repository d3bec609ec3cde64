/*
 * Mutable level and ConfigurationBean pair that also serves as its own Comparator, ordering
 * instances by their level text.
 */
package com.dorvoria.solbenix.entity.membercenter;

import java.io.Serializable;
import java.util.Comparator;

public class ConfigurationBeanX implements Serializable, Comparator<ConfigurationBeanX> {
    private String level;
    private ConfigurationBean configuration;

    public String getLevel() {
        return level;
    }

    public ConfigurationBean getConfiguration() {
        return configuration;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setConfiguration(ConfigurationBean configuration) {
        this.configuration = configuration;
    }

    /**
     * String.valueOf turns a null level into the text null, so the comparison does not throw on
     * it. The order is lexicographic, so "10" sorts before "9" because '1' is less than '9'. A
     * null o1 or o2 still throws.
     */
    @Override
    public int compare(ConfigurationBeanX o1, ConfigurationBeanX o2) { return String.valueOf(o1.level).compareTo(String.valueOf(o2.level)); }
}
