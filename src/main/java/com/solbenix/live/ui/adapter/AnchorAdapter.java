/*
 * Binds an anchor's own live rooms into view_liveroom_item rows for a paging list
 * (LoadMoreModule). Each row gets the cover, the subject and a formatted plan time. The room's
 * state string then picks the badge text, a two-colour gradient and which action views show.
 * Created and rejected rooms offer re-editing. Approved rooms offer sharing and starting. Begun
 * rooms offer sharing and resuming, plus the audio animation. Locked and ended rooms offer only
 * details. Each matched state sets all six state-dependent views, so a recycled row keeps nothing
 * from its previous state.
 */
package com.solbenix.live.ui.adapter;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solbenix.live.R;
import com.solbenix.live.entity.LiveRoomEntity;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.TimerUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.CustomTextView;

import java.util.List;

public class AnchorAdapter extends BaseQuickAdapter<LiveRoomEntity, BaseViewHolder> implements LoadMoreModule {


    public AnchorAdapter(List<LiveRoomEntity> data) {
        super(R.layout.view_liveroom_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveRoomEntity item) {
        ImageView ivCover = helper.getView(R.id.iv_liveCover);
        ImageLoaderV4.getInstance().displayImage(Utils.getContext(), item.getCover(), ivCover, R.mipmap.icon_default);
        helper.setText(R.id.tv_liveTitle, item.getSubject());
        helper.setText(R.id.tv_beginAt, getStartTime(item.getPlan_at()));

        CustomTextView ctvState = helper.getView(R.id.ctv_state);
        ImageView audio = helper.getView(R.id.iv_audioGif);
        // A null or empty state stops binding here, after the cover, title and time. The badge and
        // action views then keep whatever they showed when this view holder was last bound. A
        // state that matches no case below behaves the same way.
        if (StringUtils.isEmpty(item.getState())) return;
        switch (item.getState()) {
            // Created and rejected rows share one gold gradient and the same visible set, with
            // only re-edit shown; they differ only in the badge text.
            case "created"://待审核
                ctvState.setText("待审核");
                ctvState.setGradient(new int[]{getColor(R.color.daqu_text_color), getColor(R.color.color_D4B380)});
                helper.setVisible(R.id.tv_againEdit, true);
                helper.setGone(R.id.tv_shareLive, true);
                helper.setGone(R.id.tv_startLive, true);
                helper.setGone(R.id.tv_resumeLive, true);
                helper.setGone(R.id.tv_liveDetails, true);
                helper.setGone(R.id.iv_audioGif, true);
                break;
            case "approved"://待开播
                ctvState.setText("待开播");
                ctvState.setGradient(new int[]{getColor(R.color.color_7ED899), getColor(R.color.color_63BD7C)});
                helper.setText(R.id.tv_startLive, R.string.string_live_start);
                helper.setVisible(R.id.tv_shareLive, true);
                helper.setVisible(R.id.tv_startLive, true);
                helper.setGone(R.id.tv_resumeLive, true);
                helper.setGone(R.id.tv_againEdit, true);
                helper.setGone(R.id.tv_liveDetails, true);
                helper.setGone(R.id.iv_audioGif, true);
                break;
            case "rejected"://审核不通过
                ctvState.setText("审核不通过");
                ctvState.setGradient(new int[]{getColor(R.color.daqu_text_color), getColor(R.color.color_D4B380)});
                helper.setVisible(R.id.tv_againEdit, true);
                helper.setGone(R.id.tv_shareLive, true);
                helper.setGone(R.id.tv_startLive, true);
                helper.setGone(R.id.tv_resumeLive, true);
                helper.setGone(R.id.tv_liveDetails, true);
                helper.setGone(R.id.iv_audioGif, true);
                break;
            // The audio_white drawable is loaded into iv_audioGif, which is made visible further
            // down. tv_startLive gets new text but is then set gone, so tv_resumeLive is the
            // start-type action the user sees.
            case "begun"://直播中
                ImageLoaderV4.getInstance().displayImage(Utils.getContext(), R.drawable.audio_white, audio);
                ctvState.setText("   直播中");
                ctvState.setGradient(new int[]{getColor(R.color.color_FF5554), getColor(R.color.red)});
                helper.setText(R.id.tv_startLive, "继续直播");
                helper.setGone(R.id.tv_againEdit, true);
                helper.setGone(R.id.tv_startLive, true);
                helper.setVisible(R.id.tv_shareLive, true);
                helper.setVisible(R.id.tv_resumeLive, true);
                helper.setGone(R.id.tv_liveDetails, true);
                helper.setVisible(R.id.iv_audioGif, true);
                break;
            // Locked falls through to ended, so both show the grey finished badge and only the
            // details action.
            case "locked":
            case "ended"://已结束
                ctvState.setText("已结束");
                ctvState.setGradient(new int[]{getColor(R.color.color_7D7D7D), getColor(R.color.color_0A0A0A)});
                helper.setGone(R.id.tv_againEdit, true);
                helper.setGone(R.id.tv_startLive, true);
                helper.setGone(R.id.tv_shareLive, true);
                helper.setGone(R.id.tv_resumeLive, true);
                helper.setGone(R.id.iv_audioGif, true);
                helper.setVisible(R.id.tv_liveDetails, true);
                break;
        }

    }

    /**
     * Puts the 开播时间： label in front of plan_at as TimerUtils.formatTime renders it with the
     * pattern yyyy-MM-dd HH:mm. Parsing and empty input are left to TimerUtils.
     */
    private String getStartTime(String plan_at) {
        return "开播时间：" + TimerUtils.formatTime(plan_at, "yyyy-MM-dd HH:mm");
    }

    /**
     * Turns a colour resource id into a colour value through ContextCompat, so the gradient arrays
     * hold resolved colours rather than resource ids.
     */
    private int getColor(int color) {
        return ContextCompat.getColor(Utils.getContext(), color);
    }
}
