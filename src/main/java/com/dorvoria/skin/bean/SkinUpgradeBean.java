/*
 * Reads the upgrade record stored as JSON under "upgradeBean" through XfSPUtils and decodes it
 * with Gson on each call, with no caching. isUpgrade compares a given version with the stored one;
 * getUpgradeUrl returns only the URL, or "" when nothing is stored.
 */
package com.dorvoria.skin.bean;

import com.google.gson.Gson;
import com.dorvoria.skin.utils.XfSPUtils;
import com.dorvoria.skin.utils.XfStringUtils;

import java.io.Serializable;

/**
 * 升级的数据
 */

public class SkinUpgradeBean implements Serializable {

    public static final long serialVersionUID = 100787878787L;

    public int version;//版本号
    public String upgrade_url;//下载的地址

    /**
     * Example: stored version 12 and argument 11 give true; argument 12, or no stored record,
     * gives false.
     */
    public static boolean isUpgrade(int version) {
        SkinUpgradeBean bean = getBean();
        if (bean != null && version < bean.version)
            return true;
        return false;
    }

    public static SkinUpgradeBean getBean() {
        String json = XfSPUtils.getInstance().getString("upgradeBean");
        if (!XfStringUtils.isEmpty(json)) {
            return new Gson().fromJson(json, SkinUpgradeBean.class);
        } else return null;
    }

    public static String getUpgradeUrl() {
        String json = XfSPUtils.getInstance().getString("upgradeBean");
        if (!XfStringUtils.isEmpty(json)) {
            return new Gson().fromJson(json, SkinUpgradeBean.class).upgrade_url;
        } else return "";
    }
}
