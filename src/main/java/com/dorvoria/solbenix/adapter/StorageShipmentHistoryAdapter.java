/*
 * Renders stock change history rows. Each row shows the state, with the sales user when present,
 * and an order number line only when a number exists. It also shows the formatted creation time
 * and a signed quantity colored by direction. The load-more module lets callers page more entries
 * in.
 */
package com.dorvoria.solbenix.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.mine.StorageChangeDetailsBean;
import com.dorvoria.solbenix.utils.TimeUtils;

import java.util.List;

public class StorageShipmentHistoryAdapter extends BaseQuickAdapter<StorageChangeDetailsBean, BaseViewHolder> implements LoadMoreModule {
    public StorageShipmentHistoryAdapter(List<StorageChangeDetailsBean> data) {
        super(R.layout.yuncang_jinchumingxi_item, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, StorageChangeDetailsBean item) {
        // An empty sales user name shows the state alone; otherwise the row reads "state-name".
        if (StringUtils.isEmpty(item.getSale_user_name())) {
            helper.setText(R.id.tv_dowhat, item.getState());
        } else {
            helper.setText(R.id.tv_dowhat, item.getState() + "-" + item.getSale_user_name());
        }
        // With no number, the text is cleared and the view hidden, so a recycled row cannot keep
        // an earlier order number.
        if (StringUtils.isEmpty(item.getNo())) {
            helper.setText(R.id.tv_bianhao, "");
            helper.setGone(R.id.tv_bianhao, true);
        } else {
            helper.setText(R.id.tv_bianhao, "订单编号：" + item.getNo());
            helper.setVisible(R.id.tv_bianhao, true);
        }
        helper.setText(R.id.tv_time, TimeUtils.parseFormatDate(item.getCreate_at()));
        // A positive amount gets "+" and red, so 3 shows "+3". Zero and negatives keep the dark
        // color, so -1 shows "-1".
        if (item.getQuantity() > 0) {
            helper.setText(R.id.tv_num, "+" + item.getQuantity());
            helper.setTextColorRes(R.id.tv_num, R.color.red);
        } else {
            helper.setText(R.id.tv_num, item.getQuantity() + "");
            helper.setTextColorRes(R.id.tv_num, R.color.color_0B0B0B);
        }
    }
}
