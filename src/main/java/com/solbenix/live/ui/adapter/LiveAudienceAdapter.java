/*
 * Binds audience-facing live room cards in view_live_item for a paging list: cover, subject,
 * anchor nickname and a round avatar. The room state then picks one of two looks. Begun shows a
 * red 直播中 badge, the audio animation and a popularity line from the show summary's like total.
 * Approved shows a green 预告 badge and a start-time line from plan_at. Each look rebuilds the
 * layout params of the shared text view with a 16dp height and its own start margin, 36dp or 20dp.
 */
package com.solbenix.live.ui.adapter;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solbenix.live.R;
import com.solbenix.live.entity.LiveRoomEntity;
import com.solbenix.live.entity.LiveSummaryEntity;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.DensityUtil;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.TimerUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.CustomTextView;

import java.util.List;

public class LiveAudienceAdapter extends BaseQuickAdapter<LiveRoomEntity, BaseViewHolder> implements LoadMoreModule {

    public LiveAudienceAdapter(List<LiveRoomEntity> data) {
        super(R.layout.view_live_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveRoomEntity item) {
        ImageView ivCover = helper.getView(R.id.iv_liveCover);
        ImageLoaderV4.getInstance().displayImage(Utils.getContext(), item.getCover(), ivCover, R.mipmap.icon_default);
        helper.setText(R.id.tv_liveTitle, item.getSubject());
        helper.setText(R.id.tv_anchorName, item.getUser_nick_name());
        ImageView ivPortrait = helper.getView(R.id.iv_anchorPortrait);
        ImageLoaderV4.getInstance().displayCircleImage(Utils.getContext(), item.getUser_avatar(), ivPortrait, R.mipmap.icon_default);
        CustomTextView ctvState = helper.getView(R.id.ctv_liveState);
        TextView popularValue = helper.getView(R.id.ctv_popularValue);
        ImageView audio = helper.getView(R.id.iv_audioGif);
        // Only begun and approved are handled. For any other state the badge, info line and audio
        // view keep the values from this holder's last bind.
        switch (item.getState()) {
            case "begun"://直播中
                helper.setVisible(R.id.iv_audioGif, true);
                ctvState.setText("   直播中");
                ctvState.setGradient(new int[]{getColor(R.color.color_FF5554), getColor(R.color.red)});
                popularValue.setText(getPopularValue(item.getLive_show_summary()));
                ImageLoaderV4.getInstance().displayImage(Utils.getContext(), R.drawable.audio_white, audio);
                // New params on each bind: wrap-content width, 16dp height and a 36dp start
                // margin. These replace any earlier params, including the 20dp margin an approved
                // row may have left on this view.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, getDP(16));
                layoutParams.setMargins(getDP(36), 0, 0, 0);
                popularValue.setLayoutParams(layoutParams);
                break;
            case "approved"://直播预告
                helper.setGone(R.id.iv_audioGif, true);
                ctvState.setText("预告");
                ctvState.setGradient(new int[]{getColor(R.color.color_7ED899), getColor(R.color.color_63BD7C)});
                popularValue.setText(getPlanAtValue(item.getPlan_at()));
                FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, getDP(16));
                layoutParams1.setMargins(getDP(20), 0, 0, 0);
                popularValue.setLayoutParams(layoutParams1);
                break;
        }
    }

    /**
     * Builds the start-time line, and a null or empty planAt gives an empty string.
     * TimerUtils.getToday is given an ISO-style parse pattern. A two-character result goes in
     * front of the HH:mm time; any other result falls back to the MM月dd日 HH:mm pattern. Both forms
     * end with 开播.
     */
    private String getPlanAtValue(String planAt) {
        if (StringUtils.isEmpty(planAt)) return "";
        String day = TimerUtils.getToday(planAt, "yyyy-MM-dd'T'HH:mm:ss.S'Z'");
        StringBuilder builder = new StringBuilder();
        if (day.length() == 2) {
            builder.append(day).append(" ");
            builder.append(TimerUtils.formatTime(planAt, "HH:mm")).append(" 开播");
        } else {
            builder.append(TimerUtils.formatTime(planAt, "MM月dd日 HH:mm")).append(" 开播");
        }
        return builder.toString();
    }

    /**
     * Gives 人气值： followed by the summary's total like count, or 0 when there is no summary. A
     * total of 128, for example, gives 人气值：128.
     */
    private String getPopularValue(LiveSummaryEntity summaryEntity) {
        StringBuilder builder = new StringBuilder("人气值：");
        if (summaryEntity == null) {
            builder.append(0);
        } else {
            builder.append(summaryEntity.getTotal_like());
        }
        return builder.toString();
    }

    /**
     * Converts dp to pixels through DensityUtil for the height and margins set in convert.
     */
    private int getDP(int size) {
        return DensityUtil.dip2px(Utils.getContext(), size);
    }

    private int getColor(int color) {
        return ContextCompat.getColor(Utils.getContext(), color);
    }

    /**
     * Uses the adapter position as the item id, so an id follows the slot in the list rather than
     * the room.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

}
