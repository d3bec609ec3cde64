/*
 * Holds one entry shown when sharing a poster: a SharePosterBean.ProductsDTO product, an image
 * URL, a QR code string and a selection flag. All four are set in the constructor and can be
 * changed through setters. Nothing is checked or derived, so null values are stored and returned
 * unchanged.
 */
package com.dorvoria.baselibs.entity;

public class ShareViewBean {
    private SharePosterBean.ProductsDTO productsDTO;
    private String imgUrl;
    private boolean isSelect;
    private String qrCode;

    public ShareViewBean(SharePosterBean.ProductsDTO productsDTO, String imgUrl, boolean isSelect, String qrCode) {
        this.productsDTO = productsDTO;
        this.imgUrl = imgUrl;
        this.isSelect = isSelect;
        this.qrCode = qrCode;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * The field keeps the name isSelect, but its accessor pair is isSelect()/setSelect(), so
     * bean-style lookup sees the property as select.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public SharePosterBean.ProductsDTO getProductsDTO() {
        return productsDTO;
    }

    public void setProductsDTO(SharePosterBean.ProductsDTO productsDTO) {
        this.productsDTO = productsDTO;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

}
