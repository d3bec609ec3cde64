package com.dorvoria.solbenix.view;

import com.dorvoria.solbenix.entity.mine.OrderGoodsEntity;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Holds the cart as a map of maps of goods and notifies listeners when a set with different
 * goods or quantities arrives.
 */
public class UpgradeCartEventSource {
    private Map<String, Map<String, OrderGoodsEntity>> dataMap = new HashMap<>();
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    public void setListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    public void removeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }

    public Map<String, Map<String, OrderGoodsEntity>> getData() {
        return dataMap;
    }

    public void setData(Map<String, Map<String, OrderGoodsEntity>> map) {
        // A map whose goods and quantities equal the current ones is dropped: the old reference
        // stays and no event fires.
        if(sameGoods(dataMap,map)){
            return;
        }
        // With a null old value the event always fires, and only listeners added without a name
        // receive it.
        dataMap = map;
//        dataMap 前后不同就更新
        changeSupport.firePropertyChange(null, null, getData());
    }

    // Two maps count as equal when they hold the same goods with the same quantities
    private boolean sameGoods(Map<String, Map<String, OrderGoodsEntity>> oldMap,Map<String, Map<String, OrderGoodsEntity>> newMap){
        return getGoodsCount(oldMap)==getGoodsCount(newMap)
                && getQuantities(oldMap).equals(getQuantities(newMap));
    }
    private Map<String, Map<String, Object>> getQuantities(Map<String, Map<String, OrderGoodsEntity>> map){
        Map<String, Map<String, Object>> result = new HashMap<>();
        if (map==null){
            return result;
        }
        for (Map.Entry<String, Map<String, OrderGoodsEntity>> entry : map.entrySet()){
            Map<String, Object> goods = new HashMap<>();
            for (Map.Entry<String, OrderGoodsEntity> item : entry.getValue().entrySet()){
                goods.put(item.getKey(), item.getValue().getQuantity());
            }
            result.put(entry.getKey(), goods);
        }
        return result;
    }
    private int getGoodsCount(Map<String, Map<String, OrderGoodsEntity>> newMap){
        int count = 0;
        // A null map counts as zero, so null and empty maps compare equal.
        if (newMap==null){
            return 0;
        }
        Set<String> keys = newMap.keySet();
        for (String unitKey : keys){
            Map<String, OrderGoodsEntity> unitBeanMap = newMap.get(unitKey);
            // Inner maps and their goods must be non-null or the count throws.
            Set<String> goodsKeys = unitBeanMap.keySet();

            for (String goodsKey : goodsKeys) {
                count += unitBeanMap.get(goodsKey).getQuantity();
            }
        }
        return count;
    }
}
