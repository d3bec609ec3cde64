/*
 * Lists discounted VIP goods as checkable rows, each showing a thumbnail, product name, joined
 * spec values and price. The check box follows each item's select flag. Two spacer views depend on
 * where the row sits in the list.
 */
package com.dorvoria.solbenix.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.entity.SpecificationsBean;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.mine.OrderGoodsEntity;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * VIP优惠商品列表
 */
public class VipPreferentialAdapter extends BaseQuickAdapter<OrderGoodsEntity, BaseViewHolder> {

  public VipPreferentialAdapter(List<OrderGoodsEntity> data) {
    super(R.layout.view_vip_preferential_item, data);
  }

  @Override
  protected void convert(@NotNull BaseViewHolder helper, OrderGoodsEntity bean) {
    ImageView iv_good_cover = helper.getView(R.id.iv_good_cover);
    ImageLoaderV4.getInstance()
        .displayImage(Utils.getContext(), bean.getThumb(), iv_good_cover);
    helper.setText(R.id.tv_good_name, bean.getProduct_name());
    helper.setText(R.id.tv_good_sku, getSpecs(bean.getSpecifications()));
    helper.setText(R.id.tv_good_price, StringUtils.formatTwo(bean.getPrice()));
    CheckBox cb_select = helper.getView(R.id.cb_select);
    // The box is set from the flag on every bind, so a recycled row never keeps an old check.
    cb_select.setChecked(bean.isSelect());
    // view_space shows on the first row only and view_last on the last row only. A list with one
    // item shows both.
    helper.setGone(R.id.view_space, helper.getAdapterPosition() == 0 ? false : true);
    helper.setGone(R.id.view_last, helper.getAdapterPosition() == getItemCount() - 1 ? false : true);
  }

  /**
   * Joins each spec's value with the Chinese enumeration comma. Example: values Red and XL give
   * "Red、XL". A null or empty list gives an empty string.
   */
  private String getSpecs(List<SpecificationsBean> specifications) {
    if (specifications == null) {
      return "";
    }
    StringBuilder specifiesText = new StringBuilder();
    for (int i = 0; i < specifications.size(); i++) {
      specifiesText.append(specifications.get(i)
          .getValue());
      if (i < specifications.size() - 1) {
        specifiesText.append("、");
      }
    }
    return specifiesText.toString();
  }
}
