/*
 * Holds an upgrade description and decides whether a server version is newer than the local one by
 * turning each dotted version into a number that can be compared.
 */
package com.dorvoria.solbenix.core.upgrade;

import java.util.List;

public class ApkUpgradeInfo {

    public String title = "检查到新版本，请更新";  //默认标题
    public String version;          //服务器上的版本号
    public String downloadUrl;      //文件下载url
    public boolean update = true;  //是否需要更新
    public boolean force;               //是否为强制更新
    public List<String> message;        //更新列表

    /**
     * Each dot-separated part is padded to three digits and the parts are joined, and the shorter
     * version gets "000" per missing part so both have equal length. Example: "1.2" vs "1.2.10"
     * gives 001002000 = 1002000 and 001002010 = 1002010, so it returns true. A null version counts
     * as 0, and non-numeric parts count as 000.
     */
    public static boolean needUpgrade(String curVer, String ver) {
        long curCode = 0;
        int parts = Math.max(curVer == null ? 0 : curVer.split("\\.").length, ver == null ? 0 : ver.split("\\.").length);
        //获取本地版本号
        String[] vers = null;
        StringBuilder sb = new StringBuilder();
        if (curVer != null) {
            vers = curVer.split("\\.");
            for (String version1 : vers) {
                String formatString = formatAndFillZero(version1);
                sb.append(formatString);
            }
            for (int i = vers.length; i < parts; i++) {
                sb.append("000");
            }
            curCode = Long.parseLong(sb.toString());
        }

        long verCode = 0;
        sb = new StringBuilder();
        if (ver != null) {
            vers = ver.split("\\.");
            for (String version : vers) {
                String s = formatAndFillZero(version);
                sb.append(s);
            }
            for (int i = vers.length; i < parts; i++) {
                sb.append("000");
            }
            verCode = Long.parseLong(sb.toString());
        }
        return curCode < verCode;
    }

    private static String formatAndFillZero(String str) {
        // Null, empty and any part with a non-digit, such as "3-beta", become "000"; three or more
        // digits are kept as they are.
        if (str == null || "".equals(str) || !isNumber(str)) {
            return "000";
        }
        int strLen = str.length();
        if (strLen == 1) {
            return "00" + str;
        } else if (strLen == 2) {
            return "0" + str;
        } else {
            return str;
        }
    }

    /**
     * 判断字符串是否为纯数字
     */
    public static boolean isNumber(String str) {
        return str.matches("[0-9]+");
    }
}
