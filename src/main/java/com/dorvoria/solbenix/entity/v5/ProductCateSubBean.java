/*
 * Describes one product category row and the products under it, as items for a multi-type list
 * adapter from the BaseRecyclerViewAdapterHelper library, which asks each item for getItemType to
 * pick a layout. The category's type is set by the code that builds it, through the constructor or
 * setItemType. Each nested product instead works out its type anew on every call from two flags
 * read from the CacheHelper singleton. Both classes are Serializable, and apart from getItemType
 * on products every method only reads or writes one field.
 */
package com.dorvoria.solbenix.entity.v5;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dorvoria.baselibs.cache.CacheHelper;

import java.io.Serializable;
import java.util.List;

/**
 * Its item type is a stored value chosen by whoever builds it, unlike ProductListDTO below, whose
 * type is computed from cached flags on every call.
 */
public class ProductCateSubBean implements Serializable,MultiItemEntity {

    private String id;
    private String name;
    /**
     * Keeps the very list reference given to setProduct_list; it stays null until that setter
     * runs, and the getter returns the same object, so edits through either side are seen by both.
     */
    private List<ProductListDTO> product_list;
    /**
     * Value handed to the adapter as this row's type; setItemType can change it later, but the
     * adapter sees the change only when it next asks for the type.
     */
    private int itemType;
    /**
     * selectType, firstPosition and newOrPriceSort are plain ints with no range checks; each reads
     * 0 until its setter is called.
     */
    private int selectType;
    private int firstPosition;
    private int newOrPriceSort;

    /**
     * The only constructor, so every instance starts with a name and an item type while id and
     * product_list begin as null.
     */
    public ProductCateSubBean(String name,int itemType){
        this.name = name;
        this.itemType = itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getNewOrPriceSort() {
        return newOrPriceSort;
    }

    public void setNewOrPriceSort(int newOrPriceSort) {
        this.newOrPriceSort = newOrPriceSort;
    }

    public int getFirstPosition() {
        return firstPosition;
    }

    public void setFirstPosition(int firstPosition) {
        this.firstPosition = firstPosition;
    }

    public int getSelectType() {
        return selectType;
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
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

    public List<ProductListDTO> getProduct_list() {
        return product_list;
    }

    public void setProduct_list(List<ProductListDTO> product_list) {
        this.product_list = product_list;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * One product under a category; every field starts at null, 0 or false and is only filled
     * through its setter.
     */
    public static class ProductListDTO implements MultiItemEntity,Serializable{
        private String id;
        private String image;
        /**
         * cover and the other Object-typed fields keep whatever value was assigned, unchecked, so
         * a reader must test its runtime type before casting.
         */
        private Object cover;
        private String name;
        private Object limit_level;
        private String description;
        private double price_market;
        private double price;
        private Object price_coin;
        private String product_updated_at;
        private int newOrPriceSort;
        private Object show_coin;
        private String available_board;
        private Object images;
        private Object details;
        private Object product_sku_list;
        private boolean image_as_layout;
        private Object storage_quantity;
        private String headTitle;
        private int sales_volume;
        /**
         * An int used as a flag: any value is stored as given, and it reads 0 until set.
         */
        private int isCheck;
        private boolean exclusive;
        private int position;

        public int getIsCheck() {
            return isCheck;
        }

        public void setIsCheck(int isCheck) {
            this.isCheck = isCheck;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public int getNewOrPriceSort() {
            return newOrPriceSort;
        }

        public void setNewOrPriceSort(int newOrPriceSort) {
            this.newOrPriceSort = newOrPriceSort;
        }

        public String getHeadTitle() {
            return headTitle;
        }

        public void setHeadTitle(String headTitle) {
            this.headTitle = headTitle;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public Object getCover() {
            return cover;
        }

        public void setCover(Object cover) {
            this.cover = cover;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getLimit_level() {
            return limit_level;
        }

        public void setLimit_level(Object limit_level) {
            this.limit_level = limit_level;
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

        public Object getPrice_coin() {
            return price_coin;
        }

        public void setPrice_coin(Object price_coin) {
            this.price_coin = price_coin;
        }

        public String getProduct_updated_at() {
            return product_updated_at;
        }

        public void setProduct_updated_at(String product_updated_at) {
            this.product_updated_at = product_updated_at;
        }

        public Object getShow_coin() {
            return show_coin;
        }

        public void setShow_coin(Object show_coin) {
            this.show_coin = show_coin;
        }

        public String getAvailable_board() {
            return available_board;
        }

        public void setAvailable_board(String available_board) {
            this.available_board = available_board;
        }

        public Object getImages() {
            return images;
        }

        public void setImages(Object images) {
            this.images = images;
        }

        public Object getDetails() {
            return details;
        }

        public void setDetails(Object details) {
            this.details = details;
        }

        public Object getProduct_sku_list() {
            return product_sku_list;
        }

        public void setProduct_sku_list(Object product_sku_list) {
            this.product_sku_list = product_sku_list;
        }

        public boolean isImage_as_layout() {
            return image_as_layout;
        }

        public void setImage_as_layout(boolean image_as_layout) {
            this.image_as_layout = image_as_layout;
        }

        public Object getStorage_quantity() {
            return storage_quantity;
        }

        public void setStorage_quantity(Object storage_quantity) {
            this.storage_quantity = storage_quantity;
        }

        public int getSales_volume() {
            return sales_volume;
        }

        public void setSales_volume(int sales_volume) {
            this.sales_volume = sales_volume;
        }

        public boolean isExclusive() {
            return exclusive;
        }

        public void setExclusive(boolean exclusive) {
            this.exclusive = exclusive;
        }

        /**
         * The result ignores this product's own fields and comes only from two CacheHelper flags
         * read at call time, so all products report the same type at any one moment and that type
         * can change between two calls on the same object.
         */
        @Override
        public int getItemType() {
            boolean selectGoods = CacheHelper.getInstance().getSelectGoods();
            // A true selected-goods flag decides at once, and getSortChange is then never read.
            if (selectGoods){
                return 1187817702;
            }else{
                // Reached only when the selected-goods flag is false: a true sort flag gives the
                // same type as the selected case, e.g. false then true returns 1187817702.
                if (CacheHelper.getInstance().getSortChange()){
                    return 1187817702;
                }else{
                    // Both flags false is the only path to this second type, e.g. false then false
                    // returns -12312249.
                    return -12312249;
                }
            }
        }
    }
}
