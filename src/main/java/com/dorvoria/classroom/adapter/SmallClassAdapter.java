/*
 * Binds audio lesson rows with the title and a time text, where timeType decides between the
 * creation time and the formatted duration. The lesson that is playing is marked with a red title
 * and a red pause icon. LoadMoreModule enables the library's paging.
 */
package com.dorvoria.classroom.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.utils.TimerUtils;
import com.dorvoria.classroom.R;
import com.dorvoria.classroom.entity.SmallClassEntity;

import java.util.List;

public class SmallClassAdapter extends BaseQuickAdapter<SmallClassEntity, BaseViewHolder> implements LoadMoreModule {
    /**
     * A value of 0 selects the creation-time text, and any other value selects the duration.
     */
    private int timeType;

    public SmallClassAdapter(List<SmallClassEntity> data, int timeType) {
        super(R.layout.view_audiolessons_item, data);
        this.timeType = timeType;
    }

    @Override
    protected void convert(BaseViewHolder helper, SmallClassEntity item) {
        helper.setText(R.id.tv_audioName, item.getTitle());
        if (timeType == 0) {
            helper.setText(R.id.tv_audioTime, item.getCreated_at());
        } else {
            // The duration is formatted by TimerUtils.getTime2.
            helper.setText(R.id.tv_audioTime, TimerUtils.getTime2(item.getDuration()));
        }
        //当前播放item
        if (item.isPlaying()) {
            // Both branches set the color and the icon, so a recycled row does not keep the
            // previous playing state.
            helper.setTextColorRes(R.id.tv_audioName, R.color.red);
            helper.setImageResource(R.id.iv_playState, R.mipmap.iocn_pause_red);
        } else {
            helper.setTextColorRes(R.id.tv_audioName, R.color.color_0A0A0A);
            helper.setImageResource(R.id.iv_playState, R.mipmap.icon_play);
        }
    }
}
