/*
 * Lists saved addresses with name, phone, the region parts and detail joined by single spaces, and
 * a checkbox and label showing whether the address is the default. The ll_select view appears only
 * when the adapter is built with the "search_address_select" source.
 */
package com.dorvoria.solbenix.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.mine.AddressGuanliResponse;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<AddressGuanliResponse, BaseViewHolder> {


    /**
     * Compared with "search_address_select" ignoring case, so a null value simply hides the select
     * area.
     */
    private String fromClass;

    public AddressAdapter(List<AddressGuanliResponse> data, String fromClass) {
        super(R.layout.address_guanli_item, data);
        this.fromClass = fromClass;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressGuanliResponse item) {
        if ("search_address_select".equalsIgnoreCase(fromClass)) {
            helper.setVisible(R.id.ll_select, true);
        } else {
            helper.setGone(R.id.ll_select, true);
        }

        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_phone, item.getPhone());
        helper.setText(R.id.tv_address, item.getProvince() + " " + item.getCity() + " " + item.getDistrict() + " " + item.getDetail());
        CheckBox check = helper.getView(R.id.check);
        // The checkbox only mirrors the default flag here; the label below switches between the
        // default-address text and the set-as-default prompt.
        check.setChecked(item.isDefaultX());
        if (item.isDefaultX()){
            helper.setText(R.id.tv_moren, "默认地址");
        }else {
            helper.setText(R.id.tv_moren, "设为默认");
        }
    }

}
