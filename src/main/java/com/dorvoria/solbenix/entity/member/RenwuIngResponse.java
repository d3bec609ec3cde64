/*
 * Maps an upgrade record through Gson: its id, template id, cover and category, plus two lists of
 * ConfigurationBeanX read from the upgrade configuration and progress info keys. Accessors only
 * read and write fields.
 */
package com.dorvoria.solbenix.entity.member;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RenwuIngResponse {

    private String id;//升级记录id
    private String user_upgrade_template_id;
    /**
     * A String here, whereas CommonUserUpgrade keeps the same key as an untyped Object.
     */
    private String cover;
    private String category;
    /**
     * Both lists use the same element type, so configuration entries and progress entries share
     * one shape.
     */
    @SerializedName("user_upgrade_configuration_info")
    private List<ConfigurationBeanX> configuration_info;
    @SerializedName("user_upgrade_progress_info")
    private List<ConfigurationBeanX> progressInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public List<ConfigurationBeanX> getConfiguration_info() {
        return configuration_info;
    }

    public void setConfiguration_info(List<ConfigurationBeanX> configuration_info) {
        this.configuration_info = configuration_info;
    }

    public List<ConfigurationBeanX> getProgressInfo() {
        return progressInfo;
    }

    public void setProgressInfo(List<ConfigurationBeanX> progressInfo) {
        this.progressInfo = progressInfo;
    }
}
