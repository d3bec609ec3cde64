/*
 * Binds one card per membership level key, such as "level_20" to "level_50", in a list of daily
 * tasks that lead to that level. convert writes a title and a description from the level's display
 * string, then setBgTextColor picks the card background and the text colors for the same key.
 */
package com.dorvoria.solbenix.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.solbenix.R;

import java.util.List;

public class MemberDailyTopAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public MemberDailyTopAdapter(List<String> data) {
        super(R.layout.item_rv_top_daily_tasks, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        // Title and description both use the string from StringUtils.getLevelString. For
        // "level_30" the description ends with the "（二选一）" (choose one of two) suffix, while
        // "level_50" gets no suffix.
        holder.setText(R.id.tv_title, StringUtils.getLevelString(item))
                .setText(R.id.tv_desc, "完成以下任务即可成为" + StringUtils.getLevelString(item) + (item.equals("level_50") ? "" : "（二选一）"));
        setBgTextColor(holder, item);
    }

    /**
     * Styling is split out from convert and returns early when the holder is null.
     */
    private void setBgTextColor(BaseViewHolder holder, String item) {
        if (holder == null)
            return;
        // The four known keys each set the background, title color and description color together;
        // the string switch matches exactly and is case-sensitive.
        switch (item) {
            case "level_20":
                holder.setBackgroundResource(R.id.ll_bg, R.mipmap.icon_daily_bg_area)
                        .setTextColor(R.id.tv_title, getContext().getResources().getColor(R.color.color_683C2F))
                        .setTextColor(R.id.tv_desc, getContext().getResources().getColor(R.color.color_775729));
                break;
            case "level_30":
                holder.setBackgroundResource(R.id.ll_bg, R.mipmap.icon_daily_bg_svip)
                        .setTextColor(R.id.tv_title, getContext().getResources().getColor(R.color.color_775729))
                        .setTextColor(R.id.tv_desc, getContext().getResources().getColor(R.color.color_775729));
                break;
            case "level_40":
                holder.setBackgroundResource(R.id.ll_bg, R.mipmap.icon_daily_bg_vvip)
                        .setTextColor(R.id.tv_title, getContext().getResources().getColor(R.color.color_333333))
                        .setTextColor(R.id.tv_desc, getContext().getResources().getColor(R.color.color_333333));
                break;
            case "level_50":
                holder.setBackgroundResource(R.id.ll_bg, R.mipmap.icon_daily_bg_vip)
                        .setTextColor(R.id.tv_title, getContext().getResources().getColor(R.color.color_313A48))
                        .setTextColor(R.id.tv_desc, getContext().getResources().getColor(R.color.color_313A48));
                break;
        }
    }
}
