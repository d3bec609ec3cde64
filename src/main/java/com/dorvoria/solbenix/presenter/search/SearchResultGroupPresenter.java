/*
 * Supplies text and list helpers for AllSearchActivity: hint and empty-state text chosen by a
 * search-type string, decoding a JSON list of selected live goods, and finding a good in such a
 * list by id. None of the methods touch the view or keep state.
 */
package com.dorvoria.solbenix.presenter.search;

import com.google.gson.reflect.TypeToken;
import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.utils.ParseUtils;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.solbenix.activity.search.AllSearchActivity;
import com.dorvoria.solbenix.entity.LiveGoodsEntity;

import java.util.ArrayList;
import java.util.List;

public class SearchResultGroupPresenter extends XPresent<AllSearchActivity> {

    public String getHintText(String type){
        String hintText;
        // type must be non-null, because a null String in a switch throws NullPointerException;
        // unlisted types get an empty hint.
        switch (type) {
            case "search_order":
                hintText = "搜索我的订单";
                break;
            case "search_member_order":
                hintText = "搜索会员订单";
                break;
            case "search_normal":
            case "search_live_goods":
            case "search_storage":
                hintText = "搜索商品名称";
                break;
            case "search_address":
            case "search_address_select":
                hintText = "搜索地址";
                break;
            default:
                hintText = "";
        }
        return hintText;
    }

    public String getEmptyHint(String type){
        String emptyHint;
        // Unlike getHintText, search_normal has no case here and falls to the empty default, while
        // both order searches share the goods-name prompt.
        switch (type) {
            case "search_order":
            case "search_member_order":
            case "search_live_goods":
            case "search_storage":
                emptyHint = "请输入搜索的商品名";
                break;
            case "search_address":
            case "search_address_select":
                emptyHint = "请输入搜索的收货地址";
                break;
            default:
                emptyHint = "";
        }
        return emptyHint;
    }

    public List<LiveGoodsEntity> getSelectLiveGoodsList(String selectDataListStr){
        // Null or empty input, or JSON that parses to null, yields a new empty list, so callers
        // never receive null.
        if (StringUtils.isEmpty(selectDataListStr)) return new ArrayList<>();
        // The TypeToken carries the generic element type so Gson builds LiveGoodsEntity objects;
        // the cast to the list type is unchecked.
        final List<LiveGoodsEntity> toList = (List<LiveGoodsEntity>) ParseUtils.parseJson(selectDataListStr, new TypeToken<List<LiveGoodsEntity>>() {
        }.getType());
        return toList == null ? new ArrayList<>() : toList;
    }

    public int getPosition(List<LiveGoodsEntity> selectedList,LiveGoodsEntity goodsEntity){
        int position = -1;
        // Linear scan returning the index of the first element whose id equals goodsEntity's id,
        // or -1 if none matches; e.g. id values [7, 9, 9] searched for 9 give 1.
        // goodsEntity.getId() must be non-null because equals is called on it.
        for (int j = 0; j < selectedList.size(); j++) {
            LiveGoodsEntity goods1 = selectedList.get(j);
            if (goodsEntity.getId().equals(goods1.getId())) {
                position = j;
                break;
            }
        }
        return position;
    }
}
