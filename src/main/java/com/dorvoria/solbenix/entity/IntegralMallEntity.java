/*
 * Maps the points mall response into check-in data, a category list, banner items and the member
 * account. The SerializedName annotations map the JSON keys to shorter Java names. user_account_vo
 * keeps its JSON name as its field name.
 */
package com.dorvoria.solbenix.entity;

import com.google.gson.annotations.SerializedName;
import com.dorvoria.solbenix.entity.home.PromotionResponse;
import com.dorvoria.solbenix.entity.member.MemberInfoEntity;
import com.dorvoria.solbenix.entity.member.SignDataEntity;

import java.util.List;

public class IntegralMallEntity {

    @SerializedName("check_in_log_vo")
    private SignDataEntity signData;

    @SerializedName("product_label_option_volist")
    private List<ClassIfiResponse> categoryList;

    @SerializedName("poster_item_volist")
    private List<PromotionResponse> bannerList;

    private MemberInfoEntity user_account_vo;

    public MemberInfoEntity getUser_account_vo() {
        return user_account_vo;
    }

    public void setUser_account_vo(MemberInfoEntity user_account_vo) {
        this.user_account_vo = user_account_vo;
    }

    public List<PromotionResponse> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<PromotionResponse> bannerList) {
        this.bannerList = bannerList;
    }

    public List<ClassIfiResponse> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<ClassIfiResponse> categoryList) {
        this.categoryList = categoryList;
    }

    public SignDataEntity getSignData() {
        return signData;
    }

    public void setSignData(SignDataEntity signData) {
        this.signData = signData;
    }
}
