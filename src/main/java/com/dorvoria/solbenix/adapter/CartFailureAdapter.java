/*
 * Shows cart items that can no longer be bought, with thumbnail, name, specifications and a
 * selection checkbox. Items whose board is "redeem" get a name prefix. Row ids are the positions.
 */
package com.dorvoria.solbenix.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.entity.SpecificationsBean;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.shoppingcart.CartItemsBean;
import com.dorvoria.solbenix.entity.shoppingcart.ProductSkuBean;

import java.util.List;

public class CartFailureAdapter extends BaseQuickAdapter<CartItemsBean, BaseViewHolder> {
    public CartFailureAdapter(List<CartItemsBean> data) {
        super(R.layout.view_cart_offline, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CartItemsBean item) {
        ProductSkuBean skuBean = item.getProduct_sku();
        ImageView goodcover = helper.getView(R.id.iv_goodsCover);
        ImageLoaderV4.getInstance().displayImage(getContext(), skuBean.getThumb(), goodcover);
        // The board value is compared ignoring case; a match adds the "换购 " prefix before the SKU
        // name.
        if ("redeem".equalsIgnoreCase(item.getAvailable_board())) {
            helper.setText(R.id.tv_goodsName, "换购 " + skuBean.getName());
        } else {
            helper.setText(R.id.tv_goodsName, skuBean.getName());
        }

        helper.setText(R.id.tv_specs, getSpecs(skuBean.getSpecifications()));
        CheckBox cb_itemCart = helper.getView(R.id.cb_itemCart);
        cb_itemCart.setChecked(item.isSelected());
    }

    @Override
    public long getItemId(int position) {
        // Ids follow position rather than the item, so an item gets a new id whenever its position
        // changes.
        return position;
    }

    private String getSpecs(List<SpecificationsBean> data) {

        // A null list and an empty list both give an empty string; values A, B and C give "A、B、C".
        if (data == null) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.size(); i++) {
            sb.append(data.get(i).getValue());
            if (i < data.size() - 1) {
                sb.append("、");
            }
        }
        return sb.toString();
    }

}
