/*
 * Shows extra add-on products in a row list and lets the user pick at most one of them. Each row
 * shows the SKU thumbnail, name, its specifications joined into one line, the SKU price and a
 * struck-through market price. A tap on the check icon clears every other item, toggles the tapped
 * one, reports the new state to AddBuyListener and redraws all rows. getSelectData then collects
 * whatever is still checked.
 */
package com.dorvoria.solbenix.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.KLog;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.widget.RoundImageView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.SettlementDataEntity;
import com.dorvoria.solbenix.listener.AddBuyListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 加购商品
 */
public class AddBuyProductAdapter extends BaseQuickAdapter<SettlementDataEntity.AddBuyProductsBean, BaseViewHolder> {

    /**
     * Receives the selection state after each toggle and the request to close when the close icon
     * is tapped.
     */
    private AddBuyListener addBuyListener;


    public AddBuyProductAdapter(List<SettlementDataEntity.AddBuyProductsBean> data, AddBuyListener addBuyListener) {
        super(R.layout.item_rv_add_buy_product, data);
        this.addBuyListener = addBuyListener;
    }


    @Override
    protected void convert(BaseViewHolder helper, SettlementDataEntity.AddBuyProductsBean item) {
        RoundImageView mIvGoods = helper.getView(R.id.img_goods);
        View viewLeft = helper.getView(R.id.view_left);
        KLog.e(getItemPosition(item));
        // Only the first item in the list shows the left spacer view, so the row strip gets a
        // leading gap.
        if (getItemPosition(item) == 0) {
            viewLeft.setVisibility(View.VISIBLE);
        } else {
            viewLeft.setVisibility(View.GONE);
        }
        ImageLoaderV4.getInstance().displayImage(getContext(), item.getProduct_sku().getThumb(), mIvGoods);
        ImageView closeView = helper.getView(R.id.iv_close);
        ImageView imgView = helper.getView(R.id.iv_check);
        TextView mTvName = helper.getView(R.id.tv_name);
        TextView mTvType = helper.getView(R.id.tv_type);
        StringBuilder sb1 = new StringBuilder();
        // Joins the specification values with "、" and puts no separator after the last one, so
        // values A and B give "A、B" and a single value gives just that value.
        for (int i = 0; i < item.getProduct_sku().getSpecifications().size(); i++) {
            sb1.append(item.getProduct_sku().getSpecifications().get(i).getValue());
            if (i != item.getProduct_sku().getSpecifications().size() - 1) {
                sb1.append("、");
            }
        }
        mTvType.setText(sb1);

        mTvName.setText(item.getName());
        TextView priceView = helper.getView(R.id.tv_price);
        priceView.setText(StringUtils.formatTwoNoTag(item.getProduct_sku().getPrice()));
        TextView oldPriceView = helper.getView(R.id.tv_old_price);
        oldPriceView.setText(StringUtils.formatTwoNoTagRmb(item.getPrice_market()));
        // setFlags replaces every paint flag on the view, so anti-aliasing is passed again
        // together with the strike-through.
        oldPriceView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);

        imgView.setImageResource(item.isCheck() ? R.mipmap.icon_buy_check : R.mipmap.icon_buy_no);
        imgView.setOnClickListener(view -> {
            // Others are cleared before the toggle, so tapping a checked item leaves nothing
            // selected and tapping an unchecked one leaves it as the only selection.
            setSelectNo(item.getProduct_sku().getId());
            item.setCheck(!item.isCheck());
            addBuyListener.setSelect(item.isCheck());
            // A full refresh is needed because setSelectNo may have changed the check state of
            // rows other than the tapped one.
            notifyDataSetChanged();
        });

        closeView.setOnClickListener(view -> addBuyListener.closeDialog());
    }

    /**
     * 单选
     */
    private void setSelectNo(String checkId) {
        for (int i = 0; i < getData().size(); i++) {
            // Compares by SKU id, so the tapped item itself is skipped here and keeps its state
            // until the caller toggles it. Any other item sharing the same SKU id would also keep
            // its state.
            if (!TextUtils.equals(checkId,
                    getData().get(i).getProduct_sku().getId())) {
                getData().get(i).setCheck(false);
            }
        }
    }

    /**
     * 获取选中的加购商品
     */
    public List<SettlementDataEntity.AddBuyProductsBean> getSelectData() {
        // Returns a new list in adapter order; it is empty when nothing is checked.
        List<SettlementDataEntity.AddBuyProductsBean> list = new ArrayList<>();
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).isCheck()) {
                list.add(getData().get(i));
            }
        }
        return list;
    }

}
