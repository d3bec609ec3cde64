/*
 * Holds an id, a template id, a cover and a category as strings, plus two lists of
 * ConfigurationBeanX, each behind a getter and setter that store and return the value unchanged.
 */
package com.dorvoria.solbenix.entity.membercenter;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RenwuIngResponse {
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String id;
    private String user_upgrade_template_id;
    private String cover;
    private String category;

    public String getUser_upgrade_template_id() {
        return user_upgrade_template_id;
    }

    public void setUser_upgrade_template_id(String user_upgrade_template_id) {
        this.user_upgrade_template_id = user_upgrade_template_id;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Gson reads and writes this list under the JSON key user_upgrade_configuration_info instead
     * of the field name, so the field can be renamed without changing that key.
     */
    @SerializedName("user_upgrade_configuration_info")
    private List<ConfigurationBeanX> configuration_info;

    public List<ConfigurationBeanX> getConfiguration_info() {
        return configuration_info;
    }

    public void setConfiguration_info(List<ConfigurationBeanX> configuration_info) {
        this.configuration_info = configuration_info;
    }

    /**
     * The same mapping applies for user_upgrade_progress_info, with the same element type, and
     * both getters return the stored list itself, so changes to it alter this object.
     */
    @SerializedName("user_upgrade_progress_info")
    private List<ConfigurationBeanX> progressInfo;

    public List<ConfigurationBeanX> getProgressInfo() {
        return progressInfo;
    }

    public void setProgressInfo(List<ConfigurationBeanX> progressInfo) {
        this.progressInfo = progressInfo;
    }


}
