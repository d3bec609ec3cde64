/*
 * Renders stock record rows. Each row shows the cover with a default placeholder, the formatted
 * creation time and the SKU name. It also shows the state, joined with the sales user name when
 * one is present, and the spec values. Last comes the quantity, signed and colored by direction.
 * The load-more module lets callers page more records in.
 */
package com.dorvoria.solbenix.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.entity.SpecificationsBean;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.mine.YuncangResponse;
import com.dorvoria.solbenix.utils.TimeUtils;

import java.util.List;

public class StorageOrderAdapter extends BaseQuickAdapter<YuncangResponse, BaseViewHolder> implements LoadMoreModule {
    public StorageOrderAdapter(List<YuncangResponse> data) {
        super(R.layout.yuncang_mingxi_one_item, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, YuncangResponse item) {
        ImageView imageView = helper.getView(R.id.iv_left);//商品封面图
        ImageLoaderV4.getInstance().displayImage(Utils.getContext(), item.getThumb(), imageView, R.mipmap.icon_default);
        helper.setText(R.id.tv_time, TimeUtils.parseFormatDate(item.getCreate_at()));
        helper.setText(R.id.tv_name, item.getProduct_sku_name());
        // An empty sales user name shows the state alone; otherwise the row reads "state-name".
        if (StringUtils.isEmpty(item.getSale_user_name())) {
            helper.setText(R.id.tv_dowhat, item.getState());
        } else {
            helper.setText(R.id.tv_dowhat, item.getState() + "-" + item.getSale_user_name());
        }
        helper.setText(R.id.tv_shuoming, getSkuStr(item.getSpecifications()));

        // Only positive amounts get an explicit "+" and red text: 5 becomes "+5". Zero and
        // negative values print as-is in the dark color, so -2 shows "-2" with its own minus sign.
        if (item.getQuantity() > 0) {
            helper.setText(R.id.tv_num, "+" + item.getQuantity());
            helper.setTextColorRes(R.id.tv_num, R.color.red);
        } else {
            helper.setText(R.id.tv_num, item.getQuantity() + "");
            helper.setTextColorRes(R.id.tv_num, R.color.color_0B0B0B);
        }
    }

    /**
     * Joins values with "、" between them, so ["Red","L"] gives "Red、L"; null gives an empty
     * string.
     */
    public String getSkuStr(List<SpecificationsBean> beanList) {
        StringBuilder builder = new StringBuilder();
        if (beanList != null)
            for (int i = 0; i < beanList.size(); i++) {
                SpecificationsBean bean = beanList.get(i);
                builder.append(bean.getValue());
                if (i < beanList.size() - 1) {
                    builder.append("、");
                }
            }
        return builder.toString();
    }
}
