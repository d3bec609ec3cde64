/*
 * Serializable product-detail model with prices, image lists, SKUs, coupons, purchase limits,
 * sale-window strings, enterprise fields and suggested items, filled by Gson from JSON and read
 * back through getters. Two fields carry SerializedName mappings so that differently named JSON
 * keys land in them, and the rest match by their own names under Gson's default naming. findSku is
 * the only method with logic: it scans product_skus for a SKU id. cart_quantity and changeCarIcon
 * can be updated in place through their setters like any other field.
 */
package com.dorvoria.baselibs.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GoodsDetailsEntity implements Serializable {
    private String id;//商品Id
    private String name;//商品名称
    private String image;//商品图片
    private String description;//商品描述
    private double price_market;//市场价
    private double price;//拿货价
    private String share_product_url;//分享地址
    /**
     * A missing key leaves collect false and the double price fields above at 0.0.
     */
    private boolean collect;//是否已收藏
    private List<String> images;//商品轮播图列表
    private List<String> details;//商品详情图列表
    /**
     * Gson fills product_skus from whichever of product_skus, product_sku_list or product_sku_vos
     * appears in the JSON, so responses that use any of these three names fill the same list. When
     * Gson writes JSON it uses the primary name product_skus.
     */
    @SerializedName(value = "product_skus", alternate = {"product_sku_list", "product_sku_vos"})
    private List<GoodsSkuEntity> product_skus;//商品多规格
    private List<CouponVos> coupon_vos;//优惠券数据
    private String state;//是否售空
    /**
     * limit is 0 when the data omits it, and nothing in this class gives 0 any special meaning.
     */
    private int limit;//限购数量
    private String limit_level;//限购用户等级
    private double tax_fee;//税费
    private SpecificationsSummary specifications;//商品基本属性数据
    private CouponTemplateVos coupon_template_vos;//优惠券模板
    private String coupon_product_id;//优惠券模板Id
    private String video;//商品视频
    private boolean storable;//商品是否支持保仓
    /**
     * Without the key in the JSON this stays false, which is also the value any boolean gets by
     * default.
     */
    private boolean image_as_layout = false;// 图片是否等比例显示
    private boolean exclusive;
    private String formType; //营销类型
    private String accounting_rule;
    private String shareUrl;
    private String available_board;
    /**
     * begin_at and end_at are stored as raw strings, and this class does no date parsing or
     * comparison.
     */
    private String begin_at;
    private String end_at;
    private String level_after;
    /**
     * Gson reads this list from the JSON key suggestion_product_list, not from a key named
     * suggestionList.
     */
    @SerializedName("suggestion_product_list")
    private List<CainiXihuanResponse> suggestionList;


    private String enterprise_id;
    private String enterprise_name;

    private List<PostBean> post_list;//商品参数列表


    public List<PostBean> getPost_list() {
        return post_list;
    }

    public void setPost_list(List<PostBean> post_list) {
        this.post_list = post_list;
    }

    /**
     * cart_quantity is a primitive, so it reads 0 until set.
     */
    private int cart_quantity;
    private boolean changeCarIcon;//购物车角标是否需要改变

    public int getCart_quantity() {
        return cart_quantity;
    }

    public void setCart_quantity(int cart_quantity) {
        this.cart_quantity = cart_quantity;
    }

    public boolean isChangeCarIcon() {
        return changeCarIcon;
    }

    public void setChangeCarIcon(boolean changeCarIcon) {
        this.changeCarIcon = changeCarIcon;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public double getPrice_market() {
        return price_market;
    }

    public void setPrice_market(double price_market) {
        this.price_market = price_market;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getShare_product_url() {
        return share_product_url;
    }

    public void setShare_product_url(String share_product_url) {
        this.share_product_url = share_product_url;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public boolean isImage_as_layout() {
        return image_as_layout;
    }

    public void setImage_as_layout(boolean image_as_layout) {
        this.image_as_layout = image_as_layout;
    }

    public boolean isExclusive() {
        return exclusive;
    }

    public void setExclusive(boolean exclusive) {
        this.exclusive = exclusive;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getLimit_level() {
        return limit_level;
    }

    public void setLimit_level(String limit_level) {
        this.limit_level = limit_level;
    }

    /**
     * Returns the stored list, or null if the data had no images key.
     */
    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public List<String> getDetails() {
        return details;
    }

    public void setDetails(List<String> details) {
        this.details = details;
    }

    /**
     * Returns the live list that findSku searches, so edits made through it change what findSku
     * can find.
     */
    public List<GoodsSkuEntity> getProduct_skus() {
        return product_skus;
    }

    /**
     * Replacing the list here changes which SKUs findSku can return.
     */
    public void setProduct_skus(List<GoodsSkuEntity> product_skus) {
        this.product_skus = product_skus;
    }

    public SpecificationsSummary getSpecifications() {
        return specifications;
    }

    public void setSpecifications(SpecificationsSummary specifications) {
        this.specifications = specifications;
    }

    public CouponTemplateVos getCoupon_template_vos() {
        return coupon_template_vos;
    }

    public void setCoupon_template_vos(CouponTemplateVos coupon_template_vos) {
        this.coupon_template_vos = coupon_template_vos;
    }

    public double getTax_fee() {
        return tax_fee;
    }

    public void setTax_fee(double tax_fee) {
        this.tax_fee = tax_fee;
    }

    public String getCoupon_product_id() {
        return coupon_product_id;
    }

    public void setCoupon_product_id(String coupon_product_id) {
        this.coupon_product_id = coupon_product_id;
    }

    public List<CouponVos> getCoupon_vos() {
        return coupon_vos;
    }

    public void setCoupon_vos(List<CouponVos> coupon_vos) {
        this.coupon_vos = coupon_vos;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public boolean isStorable() {
        return storable;
    }

    public void setStorable(boolean storable) {
        this.storable = storable;
    }

    public String getFormType() {
        return formType;
    }

    public void setFormType(String formType) {
        this.formType = formType;
    }

    public String getAccounting_rule() {
        return accounting_rule;
    }

    public void setAccounting_rule(String accounting_rule) {
        this.accounting_rule = accounting_rule;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public List<CainiXihuanResponse> getSuggestionList() {
        return suggestionList;
    }

    public void setSuggestionList(List<CainiXihuanResponse> suggestionList) {
        this.suggestionList = suggestionList;
    }

    public String getAvailable_board() {
        return available_board;
    }

    public void setAvailable_board(String available_board) {
        this.available_board = available_board;
    }

    public String getBegin_at() {
        return begin_at;
    }

    public void setBegin_at(String begin_at) {
        this.begin_at = begin_at;
    }

    public String getEnd_at() {
        return end_at;
    }

    public void setEnd_at(String end_at) {
        this.end_at = end_at;
    }

    public String getLevel_after() {
        return level_after;
    }

    public void setLevel_after(String level_after) {
        this.level_after = level_after;
    }


    /**
     * Returns the first SKU in product_skus whose id equals skuId, or null when the list is null,
     * empty or has no match. TextUtils.equals treats two nulls as equal, so a null skuId returns
     * the first SKU whose id is also null. Example: with entries [null, A(id "7"), B(id "7")] and
     * skuId "7", the null entry is skipped, A is returned, and B is never reached.
     */
    public GoodsSkuEntity findSku(String skuId) {
        // This early exit means a missing list and an empty list both give null, the same result
        // as a search with no match.
        if (product_skus == null || product_skus.isEmpty()) {
            return null;
        }
        for (GoodsSkuEntity sku : this.product_skus) {
            // The sku != null check skips null entries, which a JSON array containing null leaves
            // in the list.
            if (sku != null && TextUtils.equals(sku.getId(), skuId)) {
                return sku;
            }
        }
        return null;
    }

    public String getEnterprise_id() {
        return enterprise_id;
    }

    public void setEnterprise_id(String enterprise_id) {
        this.enterprise_id = enterprise_id;
    }

    public String getEnterprise_name() {
        return enterprise_name;
    }

    public void setEnterprise_name(String enterprise_name) {
        this.enterprise_name = enterprise_name;
    }
}
