/*
 * Models the upgrade settings read from the server, with version and download address fields for
 * each platform and a forced flag. getMsgList splits the summary into display lines.
 */
package com.dorvoria.solbenix.entity;

import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.solbenix.core.http.BaseModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/****
 * 升级配置
 */
public class AppUpgradeBean extends BaseModel{
    private int id;
    private String summary;
    private String ios_version;
    private String ios_url;
    private String android_version;
    private String android_url;
    private String online_at;
    private boolean forced;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * Always returns a new mutable list. A null or empty summary gives an empty list.
     */
    public List<String> getMsgList() {
        List<String> msgList = new ArrayList<>();
        if (!StringUtils.isEmpty(summary)){
            String[] splitStr = null;
            // Only the first separator found is used, in this order: full-width semicolon, ASCII
            // semicolon, newline. So "a；b;c" gives ["a", "b;c"]. A summary with none of the three
            // separators also gives an empty list. split drops trailing empty pieces, so "a;b;"
            // gives ["a", "b"].
            if (summary.contains("；"))
                splitStr = summary.split("；");
            else if (summary.contains(";"))
                splitStr = summary.split(";");
            else if (summary.contains("\n"))
                splitStr = summary.split("\n");
            if (null != splitStr)
                msgList = new ArrayList<>(Arrays.asList(splitStr));
        }
        return msgList;
    }

    public String getOnline_at() {
        return online_at;
    }

    public void setOnline_at(String online_at) {
        this.online_at = online_at;
    }

    public String getIos_version() {
        return ios_version;
    }

    public void setIos_version(String ios_version) {
        this.ios_version = ios_version;
    }

    public String getIos_url() {
        return ios_url;
    }

    public void setIos_url(String ios_url) {
        this.ios_url = ios_url;
    }

    public String getAndroid_version() {
        return android_version;
    }

    public void setAndroid_version(String android_version) {
        this.android_version = android_version;
    }

    public String getAndroid_url() {
        return android_url;
    }

    public void setAndroid_url(String android_url) {
        this.android_url = android_url;
    }

    public boolean isForced() {
        return forced;
    }

    public void setForced(boolean forced) {
        this.forced = forced;
    }

    /**
     * Returns true whatever version name is passed in.
     */
    public boolean needUpgrade(String curVersionName) {
        return true;
    }
}
