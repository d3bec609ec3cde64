/*
 * Binds event cards that each show a cover image and a state label taken from the entity's state
 * string. The state picks the label colour, the label text through getStateText, and whether a
 * mask covers the cover image. The library's load-more module is mixed in so the list can page.
 */
package com.dorvoria.solbenix.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.CustomTextView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.UpcomingEventsEntity;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * 即将开始的活动
 */
public class UpcomingEventsAdapter extends BaseQuickAdapter<UpcomingEventsEntity, BaseViewHolder>
    implements LoadMoreModule{

  public UpcomingEventsAdapter(List<UpcomingEventsEntity> list) {
    super(R.layout.view_upcoming_events, list);
  }

  @Override
  protected void convert(@NotNull BaseViewHolder helper, UpcomingEventsEntity bean) {
    ImageView coverView = helper.getView(R.id.iv_event_cover);
    ImageLoaderV4.getInstance()
        .displayImage(Utils.getContext(), bean.getImage(), coverView, R.mipmap.icon_default_16_9);

    CustomTextView eventStateView = helper.getView(R.id.ctv_event_state);
    // Only "begun" gets the accent colour. Every other state, including null, gets the dark
    // colour.
    if ("begun".equalsIgnoreCase(bean.getState())) {
      eventStateView.setSolidColor(R.color.color_DAB278);
    } else {
      eventStateView.setSolidColor(R.color.color_0A0A0A);
    }
    helper.setText(R.id.ctv_event_state, getStateText(bean.getState()));
    // The mask shows only for "ended" (any letter case). For every other state it is set to gone,
    // so it takes no space.
    if ("ended".equalsIgnoreCase(bean.getState())) {
      helper.setVisible(R.id.iv_event_mask, true);
    } else {
      helper.setGone(R.id.iv_event_mask, true);
    }
  }

  /**
   * The comparisons ignore letter case. A state that is null or not recognised falls through to
   * the ended text.
   */
  private String getStateText(String state) {
    if ("begun".equalsIgnoreCase(state)) {
      return "活动进行中";
    } else if ("created".equalsIgnoreCase(state)) {
      return "敬请期待";
    } else {
      return "活动已结束";
    }
  }

}
