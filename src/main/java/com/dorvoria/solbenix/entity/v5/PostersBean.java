/*
 * Gathers banners, popups, widgets, keywords, categories, billboard product groups, a message
 * count and two flags into one read-only object. The nested DTOs are its sub-records.
 * ProductCategoryListDTO nests lists of ProductItemListBean, so billboard and exclusive-banner
 * entries reach the same multi-type item model used elsewhere in this package. No field has an
 * initializer, so any list the source omits stays null, and every list getter can return null.
 */
package com.dorvoria.solbenix.entity.v5;

import com.dorvoria.solbenix.entity.home.PromotionResponse;
import java.io.Serializable;
import java.util.List;

public class PostersBean implements Serializable {
    private WxAppIdBean app_action_id;
    private boolean check_in;
    private int message_count;
    private List<PromotionResponse> banner_list;
    private List<CategoryItemListDTO> category_item_list;
    /**
     * billboard_list and exclusive_banner share ProductCategoryListDTO, so both carry a name, a
     * short name and an item list.
     */
    private List<ProductCategoryListDTO> billboard_list;
    private List<ProductCategoryListDTO> exclusive_banner;
    private List<PromotionResponse> popup_list;
    private List<PromotionResponse> widget_list;
    private List<KeywordListDTO> keyword_list;
    private WechatLiveSwitchDTO wechat_live_switch;

    public WxAppIdBean getApp_action_id() {
        return app_action_id;
    }

    public boolean isCheck_in() {
        return check_in;
    }

    public int getMessage_count() {
        return message_count;
    }

    /**
     * Returns the stored list itself, not a copy, so a change made through one caller is seen by
     * every other reader of this bean.
     */
    public List<PromotionResponse> getBanner_list() {
        return banner_list;
    }

    public List<CategoryItemListDTO> getCategory_item_list() {
        return category_item_list;
    }

    public List<ProductCategoryListDTO> getBillboard_list() {
        return billboard_list;
    }

    public List<ProductCategoryListDTO> getExclusive_banner() {
        return exclusive_banner;
    }

    public List<PromotionResponse> getPopup_list() {
        return popup_list;
    }

    public List<PromotionResponse> getWidget_list() {
        return widget_list;
    }

    public List<KeywordListDTO> getKeyword_list() {
        return keyword_list;
    }

    public WechatLiveSwitchDTO getWechat_live_switch() {
        return wechat_live_switch;
    }

    public static class CategoryItemListDTO implements Serializable {
        private String name;
        private String image;

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }
    }

    public static class KeywordListDTO implements Serializable {
        private String keyword;

        public String getKeyword() {
            return keyword;
        }
    }

    /**
     * Groups products under a name and a short name; its item list uses the multi-type
     * ProductItemListBean.
     */
    public static class ProductCategoryListDTO implements Serializable {
        private String name;
        private String short_name;
        private List<ProductItemListBean> billboard_item_list;

        public String getName() {
            return name;
        }

        public String getShort_name() {
            return short_name;
        }

        public List<ProductItemListBean> getBillboard_item_list() {
            return billboard_item_list;
        }
    }

    /**
     * Pairs an image with an on/off flag that is read through isSwitcher.
     */
    public static class WechatLiveSwitchDTO implements Serializable {
        private String image;
        private boolean switcher;

        public String getImage() {
            return image;
        }

        public boolean isSwitcher() {
            return switcher;
        }
    }
}
