/*
 * Carries what an upgrade prompt shows and compares dotted version strings segment by segment. It
 * can be filled from an UpdateEntity or left with its defaults.
 */
package com.dorvoria.solbenix.entity;

import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.upgrade.entity.UpdateEntity;

import java.math.BigInteger;
import java.util.List;

public class ApkUpgradeInfo {
    public String title = "检查到新版本，请更新";
    public String version;
    public List<String> message;
    public String downloadUrl;
    public boolean update = true;
    public boolean force;

    public ApkUpgradeInfo() {

    }

    /**
     * Copies force flag, URL, split update text and version name. title and update keep their
     * defaults.
     */
    public ApkUpgradeInfo(UpdateEntity obj) {
        this.force = obj.isForce();
        this.downloadUrl = obj.getDownloadUrl();
        this.message = StringUtils.splitList(obj.getUpdateContent());
        this.version = obj.getVersionName();
    }

    /**
     * @param oldVerson 本地版本
     * @param newVerson 服务器返回的版本
     */
    public static boolean needUpgrade(String oldVerson, String newVerson) {
        // A null version counts as having no segments. Missing segments are filled with "000", so
        // "1.0" and "1.0.0" compare equal and return false.
        String[] od = oldVerson != null ? oldVerson.split("\\.") : new String[0];
        String[] nd = newVerson != null ? newVerson.split("\\.") : new String[0];
        int count = Math.max(od.length, nd.length);
        for (int i = 0; i < count; i++) {
            // BigInteger parses segments of any length without overflow. The zero padding does not
            // change a segment's numeric value.
            BigInteger oldPart = new BigInteger(formatAndFillZero(i < od.length ? od[i] : null));
            BigInteger newPart = new BigInteger(formatAndFillZero(i < nd.length ? nd[i] : null));
            int cmp = oldPart.compareTo(newPart);
            // The first unequal segment decides the result. For example, "1.2.10" against "1.10"
            // gives 1=1 and then 2<10, so the method returns true.
            if (cmp != 0) {
                return cmp < 0;
            }
        }
        // Equal versions, including two null inputs, never need an upgrade.
        return false;
    }


    /**
     * Pads a numeric version segment to three digits; non-numeric or empty segments become "000".
     */
    private static String formatAndFillZero(String str) {
        // A null, empty or non-numeric segment such as "beta" counts as zero. The regex allows
        // only ASCII digits.
        if (str == null || "".equals(str) || !isNumber(str)) {
            return "000";
        }
        String result = "";
        switch (str.length()) {
            case 1:
                result = "00" + str;
                break;
            case 2:
                result = "0" + str;
                break;
            default:
                result = str;
                break;
        }
        return result;
    }

    public static boolean isNumber(String str) {
        String reg = "[0-9]+";
        return str.matches(reg);
    }

}
