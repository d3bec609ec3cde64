/*
 * Lists addresses for management with name, phone, the joined address, a default marker and a
 * selection checkbox. The selected address is held in the adapter and matched to rows by id. When
 * the business value is "cross_border", rows hide their edit area.
 */
package com.dorvoria.solbenix.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.mine.AddressGuanliResponse;

import java.util.List;

public class AddressManageAdapter extends BaseQuickAdapter<AddressGuanliResponse, BaseViewHolder> {

    private int type;
    /**
     * Matched ignoring case against "cross_border"; any other value, including null, keeps the
     * edit area visible.
     */
    private String business;//cross_border--跨境
    /**
     * Rows whose id equals this address's id get a checked cb_select. It stays null until
     * setSelectAddress is called, and while it is null no row is checked.
     */
    private AddressGuanliResponse selectAddress;

    public AddressManageAdapter(List<AddressGuanliResponse> data, String business, int type) {
        super(R.layout.address_guanli_item, data);
        this.type = type;
        this.business = business;
    }

    public void setSelectAddress(AddressGuanliResponse selectAddress) {
        // Does not refresh the list, so rows already on screen keep their old check until they are
        // bound again or the caller notifies the adapter.
        this.selectAddress = selectAddress;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressGuanliResponse item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_phone, item.getPhone());

        if ("cross_border".equalsIgnoreCase(business)) {
            helper.setGone(R.id.rl_edit,true);
        } else {
            helper.setVisible(R.id.rl_edit,true);
        }

        CheckBox cbSelect = helper.getView(R.id.cb_select);
        CheckBox check = helper.getView(R.id.check);

        // The selected address's id is what gets dereferenced, so it must not be null when an
        // address is selected; the row's own id may be null.
        if (selectAddress != null && selectAddress.getId().equals(item.getId())) {
            cbSelect.setChecked(true);
        } else {
            cbSelect.setChecked(false);
        }

        if (item.isDefaultX()) {
            helper.setText(R.id.tv_moren, "默认地址");
            check.setChecked(true);
        } else {
            helper.setText(R.id.tv_moren, "设为默认");
            check.setChecked(false);

        }

        // City, district and detail are separated by two spaces here, while the province is
        // followed by one.
        helper.setText(R.id.tv_address, item.getProvince() + " " + item.getCity() + "  " + item.getDistrict() + "  " + item.getDetail());

    }

}
