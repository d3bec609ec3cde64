/*
 * Wraps a list of ProductCateSubBean.ProductListDTO entries so the selection travels as one
 * object. The constructor stores the given list reference rather than a copy.
 */
package com.dorvoria.solbenix.entity;

import com.dorvoria.solbenix.entity.v5.ProductCateSubBean;

import java.util.List;

public class RefreshSourceEntity {
    private List<ProductCateSubBean.ProductListDTO> selectList;

    public RefreshSourceEntity(List<ProductCateSubBean.ProductListDTO> selectList) {
        this.selectList = selectList;
    }

    public List<ProductCateSubBean.ProductListDTO> getSelectList() {
        return selectList;
    }

    public void setSelectList(List<ProductCateSubBean.ProductListDTO> selectList) {
        this.selectList = selectList;
    }
}
