/*
 * A pair of callbacks: getSelectGoods receives a list of SettlementDataEntity.AddBuyProductsBean
 * entries, and onEmptyDismiss carries no data.
 */
package com.dorvoria.solbenix.listener;

import com.dorvoria.solbenix.entity.SettlementDataEntity;

import java.util.List;

public interface AddBuyGoodsListener {

    void getSelectGoods(List<SettlementDataEntity.AddBuyProductsBean> dataList);

    void onEmptyDismiss();


}
