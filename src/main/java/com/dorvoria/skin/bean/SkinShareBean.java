/*
 * Serializable share data for one report: ids, names, avatar, share image and URL, and the
 * percentage, which is stored as a string.
 */
package com.dorvoria.skin.bean;

import java.io.Serializable;

/**
 * @ClassName SkinShareBean
 */

public class SkinShareBean implements Serializable {

    public static final long serialVersionUID = 10000004777L;

    public String id;
    public String report_id;
    public String nickname;
    public String candidate_id;//检测者ID
    public String candidate_name;
    public String avatar;
    public String share_photo;//分享的图片
    public String share_url;
    public String percentage;//超过百分比
}
