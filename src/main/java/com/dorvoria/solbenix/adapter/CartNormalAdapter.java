/*
 * Binds each cart item to a view_cart_online row with its cover, name, joined specification values
 * and selection checkbox; setOnlineView then adds prices, a low-stock hint and a quantity picker.
 * The Activity and both picker listeners are given once and passed to every row's picker, so
 * shared listeners tell rows apart by the position set on the picker.
 */
package com.dorvoria.solbenix.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.entity.SpecificationsBean;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.widget.numpick.NumberPickerView;
import com.dorvoria.baselibs.widget.numpick.listener.OnClickInputListener;
import com.dorvoria.baselibs.widget.numpick.listener.OnInputNumberChangeListener;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.shoppingcart.CartItemsBean;
import com.dorvoria.solbenix.entity.shoppingcart.ProductSkuBean;

import java.util.List;

public class CartNormalAdapter extends BaseQuickAdapter<CartItemsBean, BaseViewHolder> {

    private Activity activity;
    private OnClickInputListener inputListener;
    private OnInputNumberChangeListener changeListener;

    public CartNormalAdapter(List<CartItemsBean> data, Activity activity, OnClickInputListener inputListener, OnInputNumberChangeListener changeListener) {
        super(R.layout.view_cart_online, data);
        this.activity = activity;
        this.inputListener = inputListener;
        this.changeListener = changeListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, CartItemsBean item) {
        ProductSkuBean productSkuBean = item.getProduct_sku();
        //图片
        ImageView imageView = helper.getView(R.id.iv_goodsCover);
        ImageLoaderV4.getInstance().displayImage(getContext(), productSkuBean.getThumb(), imageView);
        //商品名称
        helper.setText(R.id.tv_goodsName, productSkuBean.getName())
                //商品规格
                .setText(R.id.tv_specs, getSpecs(productSkuBean.getSpecifications()));
        // The checkbox is set from isSelected on every bind, so a recycled row never keeps the
        // previous item's tick.
        CheckBox checkBox = helper.getView(R.id.cb_itemCart);
        checkBox.setChecked(item.isSelected());
        //线上商品
        setOnlineView(helper, item);
    }

    private void setOnlineView(BaseViewHolder helper, CartItemsBean item) {
        //商品价格
        helper.setText(R.id.tv_itemPrice, StringUtils.formatTwo(item.getProduct_sku().getPrice()))
                // 原价
                .setText(R.id.tv_itemOriPrice, StringUtils.formatTwo(item.getProduct_sku().getPrice_market()));
        TextView tvItemOldPrice = helper.getView(R.id.tv_itemOriPrice);
        // INVISIBLE rather than GONE keeps the layout space when the market price is zero or
        // below.
        tvItemOldPrice.setVisibility(item.getProduct_sku().getPrice_market() > 0 ? View.VISIBLE : View.INVISIBLE);

        // setFlags replaces every paint flag, so anti-aliasing is passed along with the
        // strike-through.
        tvItemOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        ProductSkuBean productSkuBean = item.getProduct_sku();
        // Stock is the lower of sale and storage quantity: sale 8 and storage 20 give 8, which
        // shows the hint with the tight-stock text; 0 or less shows the out-of-stock text; 15
        // hides the hint.
        int inventory = Math.min(productSkuBean.getQuantity_sale(), productSkuBean.getQuantity_storage());
        // 库存不多于 10 时显示提示
        boolean showHint = inventory <= 10;
        helper.setVisible(R.id.tv_stockHint, showHint);
        helper.setText(R.id.tv_stockHint, inventory <= 0 ? "库存不足" : "库存紧张");
        NumberPickerView numberPickerView = helper.getView(R.id.num_select_view);

        // Minimum is 1 while inventory and maximum are a fixed 9999, so the stock figure above
        // drives only the hint; the adapter position identifies the row to the listeners.
        numberPickerView
                .setRootView(activity)
                .setMinDefaultNum(1)
                .setPosition(helper.getAdapterPosition())
                .setCurrentInventory(9999)
                .setMaxValue(9999)                        //设置最大购买数
                .setCurrentNum(item.getQuantity(), true)
                .setAutoAdjust(true);
        numberPickerView.setOnClickInputListener(inputListener);
        numberPickerView.setOnInputNumberChangeListener(changeListener);
    }


    /**
     * Joins the values with 、 in list order, e.g. red and XL give red、XL; a null or empty list
     * gives an empty string.
     */
    private String getSpecs(List<SpecificationsBean> specifications) {
        if (specifications == null) return "";
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < specifications.size(); i++) {
            builder.append(specifications.get(i).getValue());
            if (i < specifications.size() - 1) {
                builder.append("、");
            }
        }
        return builder.toString();
    }

    /**
     * The id is the row position, so an item's id changes when rows above it are added or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
