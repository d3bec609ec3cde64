/*
 * Mutable pair of a level string and a ConfigurationBean; MemberRenwuResponse nests an empty
 * subclass of it, so both share these accessors.
 */
package com.dorvoria.solbenix.entity.member;

import java.io.Serializable;

public class ConfigurationBeanX implements Serializable {
    private String level;
    private ConfigurationBean configuration;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public ConfigurationBean getConfiguration() {
        return configuration;
    }

    public void setConfiguration(ConfigurationBean configuration) {
        this.configuration = configuration;
    }
}
