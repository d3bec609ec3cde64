/*
 * Holds an image with an action and a parameter, plus a list of icons. Each icon is defined by a
 * title and three image strings.
 */
package com.dorvoria.solbenix.entity.v5;

import java.io.Serializable;
import java.util.List;

public class SplashIconBean implements Serializable {
    private String image;
    private String action;
    private String parameter;
    /**
     * Null if the source omits it, since the field has no initializer.
     */
    private List<IconListDTO> icon_list;

    public String getImage() {
        return image;
    }

    public String getAction() {
        return action;
    }

    public String getParameter() {
        return parameter;
    }

    public List<IconListDTO> getIcon_list() {
        return icon_list;
    }

    /**
     * Each icon keeps three separate strings named normal, select and intermediate beside its
     * title; none of them has a setter.
     */
    public static class IconListDTO implements Serializable {
        private String title;
        private String normal;
        private String select;
        private String intermediate;

        public String getTitle() {
            return title;
        }

        public String getNormal() {
            return normal;
        }

        public String getSelect() {
            return select;
        }

        public String getIntermediate() {
            return intermediate;
        }
    }
}
