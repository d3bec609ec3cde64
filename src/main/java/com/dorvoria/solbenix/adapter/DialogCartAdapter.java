/*
 * Binds cart line items in a dialog: cover, name, spec text, price or points-plus-price, a
 * low-stock hint and a quantity picker. The activity and the two picker listeners arrive through
 * the constructor. They are handed to every row's SimplePickerView together with the row's
 * position, so callbacks can tell which item changed. The struck-through original price depends on
 * viewType, which is read at bind time, so setViewType has to run before rows are bound or be
 * followed by a refresh.
 */
package com.dorvoria.solbenix.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.entity.SpecificationsBean;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.numpick.SimplePickerView;
import com.dorvoria.baselibs.widget.numpick.listener.OnClickInputListener;
import com.dorvoria.baselibs.widget.numpick.listener.OnInputNumberChangeListener;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.mine.OrderGoodsEntity;

import java.util.List;

public class DialogCartAdapter extends BaseQuickAdapter<OrderGoodsEntity, BaseViewHolder> {

    private OnClickInputListener inputListener;
    private OnInputNumberChangeListener changeListener;
    private Activity activity;
    /**
     * Only the value 1 is checked; any other value leaves the original-price view untouched.
     */
    private int viewType;//1 需要划出原价

    public DialogCartAdapter(List<OrderGoodsEntity> data, Activity activity, OnClickInputListener inputListener, OnInputNumberChangeListener changeListener) {
        super(R.layout.view_dialog_cart, data);
        this.activity = activity;
        this.inputListener = inputListener;
        this.changeListener = changeListener;
    }

    public void setViewType(int viewType){
        this.viewType=viewType;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderGoodsEntity item) {
        ImageView goodsCover = helper.getView(R.id.iv_goodsCover);
        ImageLoaderV4.getInstance().displayImage(Utils.getContext(), item.getThumb(), goodsCover);
        helper.setText(R.id.iv_goodsName, item.getProduct_sku_name());
        List<SpecificationsBean> specifications = item.getSpecifications();
        // A non-empty spec string on the item wins; otherwise the specification values are joined.
        if (StringUtils.isEmpty(item.getSpec())){
            helper.setText(R.id.iv_goodsSku, getSpec(item.getSpecifications()));
        }else {
            helper.setText(R.id.iv_goodsSku, item.getSpec());
        }
        if (viewType==1){
            TextView tvOldPrice = helper.getView(R.id.tv_goodsOldPrice);
            tvOldPrice.setText(StringUtils.formatTwo(item.getMarkPrice()));
            // setFlags replaces the paint's existing flags with strike-through plus anti-aliasing.
            tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 设置中划线
        }
        // With zero points the price alone is shown. Otherwise the points figure comes first:
        // showCoin, then "积分", then "+ " with formatTwo(price) only when the price is above 0.
        if (item.getCoin() == 0){
            helper.setText( R.id.tv_goodsInventory,StringUtils.formatTwo(item.getPrice()));
        }else {
            StringBuilder builder = new StringBuilder();
            builder.append(item.getShowCoin()).append("积分");
            if (item.getPrice() > 0.0){
                builder.append("+ ").append(StringUtils.formatTwo(item.getPrice()));
            }
            helper.setText( R.id.tv_goodsInventory,builder.toString());
        }

        // Stock is the smaller of the saleable and stored quantities. For example, sale 8 and
        // storage 20 give 8, which is at most 10, so the hint shows "库存紧张". A value of 0 or below
        // shows "库存不足", and anything above 10 hides the hint.
        int inventory = Math.min(item.getQuantity_sale(), item.getQuantity_storage());
        if (inventory <= 10){
            helper.setVisible(R.id.tv_quantityHint, true);
            helper.setText(R.id.tv_quantityHint, inventory<=0?"库存不足":"库存紧张");
        }else {
            helper.setGone(R.id.tv_quantityHint, true);
        }

        SimplePickerView pickerView = helper.getView(R.id.picker_view);
        // Max and inventory are fixed at 9999 whatever the stock figures above are. The minimum is
        // 0, mandatory mode is on, and the position ties listener callbacks back to this row.
        pickerView.setRootView(activity)
                .setMinDefaultNum(0)
                .setPosition(helper.getAdapterPosition())
                .setCurrentInventory(9999)
                .setMaxValue(9999)
                .setCurrentNum(item.getQuantity())
                .setMandatory(true)
                .setOnClickInputListener(inputListener)
                .setOnInputNumberChangeListener(changeListener);
    }


    /**
     * Joins the specification values with "、", e.g. values A and B give "A、B". No separator
     * follows the last value, and a null list gives an empty string.
     */
    private String getSpec(List<SpecificationsBean> specifications) {
        if (specifications==null)
            return "";
        StringBuilder specBuilder = new StringBuilder();
        for (int i = 0; i < specifications.size(); i++) {
            SpecificationsBean specBean = specifications.get(i);
            specBuilder.append(specBean.getValue());
            if (i < specifications.size() - 1) {
                specBuilder.append("、");
            }
        }
        return specBuilder.toString();
    }
}
