/*
 * Lists VIP gift bags with a cover, name, description, price and a struck-through market price. A
 * buy button shows only when userLevel appears in the bag's limit_level. Clicks on the buy button
 * and on the whole card both go to the one listener set through setOnItemListener. Each click
 * passes this adapter, the clicked view and the row's current adapter position.
 */
package com.dorvoria.solbenix.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.member.GiftBagItemEntity;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * VIP礼包列表
 */
public class VipGiftBagAdapter extends BaseQuickAdapter<GiftBagItemEntity, BaseViewHolder> {

  /**
   * Stays null until setOnItemListener is called, and clicks are ignored until then.
   */
  private OnItemChildClickListener listener;
  private String userLevel;

  public VipGiftBagAdapter(List<GiftBagItemEntity> data, String level) {
    super(R.layout.view_vip_giftbag_item, data);
    this.userLevel = level;
  }

  @Override
  protected void convert(@NotNull BaseViewHolder helper, GiftBagItemEntity bean) {
    ImageView iv_giftBag_cover = helper.getView(R.id.iv_giftBag_cover);
    ImageLoaderV4.getInstance()
        .displayImage(Utils.getContext(), bean.getImage(), iv_giftBag_cover, R.mipmap.icon_default);
    helper.setText(R.id.tv_giftBag_name, bean.getName());
    helper.setText(R.id.tv_giftBag_describe, bean.getDescription());
    helper.setText(R.id.tv_giftBag_price, StringUtils.formatTwo(bean.getPrice()));
    TextView tv_giftBag_oldPrice = helper.getView(R.id.tv_giftBag_oldPrice);
    // The market price is hidden only when it is exactly zero.
    tv_giftBag_oldPrice.setVisibility(bean.getPrice_market() == 0 ? View.GONE : View.VISIBLE);
    tv_giftBag_oldPrice.setText(StringUtils.formatTwo(bean.getPrice_market()));
    tv_giftBag_oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    if (isLimit(bean.getLimit_level())) {
      helper.setGone(R.id.btn_item_buy, true);
    } else {
      helper.setVisible(R.id.btn_item_buy, true);
    }
    TextView view = helper.getView(R.id.btn_item_buy);
    // Click handlers are attached again on every bind. They read the adapter position at click
    // time, so a recycled holder reports the row it shows now.
    view.setOnClickListener(v -> {
      if (listener == null) return;
      listener.onItemChildClick(this, view, helper.getAdapterPosition());
    });
    View cl_item = helper.getView(R.id.cl_item);
    cl_item.setOnClickListener(v -> {
      if (listener == null) return;
      listener.onItemChildClick(this, cl_item, helper.getAdapterPosition());
    });
  }

  /**
   * An empty or null limit_level hides the buy button, which is the opposite of isLimit in the
   * upgrade goods list. Otherwise the button is hidden when userLevel is not a substring of
   * limit_level. Example: limit "1,2" with level "2" shows the button.
   */
  private boolean isLimit(String limitLevel) {
    if (StringUtils.isEmpty(limitLevel)) {
      return true;
    }
    return !limitLevel.contains(userLevel);
  }

  public void setOnItemListener(OnItemChildClickListener listener) {
    this.listener = listener;
  }
}
