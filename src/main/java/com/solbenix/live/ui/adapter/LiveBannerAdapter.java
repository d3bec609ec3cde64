/*
 * Supplies live room pages to a youth banner carousel. onCreateHolder inflates
 * view_live_header_item at full size, and BannerViewHolder looks up its views once. onBindView
 * fills the cover, subject, nickname, avatar and up to two product thumbnails. It then styles the
 * badge and info line by state, as LiveAudienceAdapter does. The start-time, popularity and colour
 * helpers match those in LiveAudienceAdapter line for line.
 */
package com.solbenix.live.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solbenix.live.R;
import com.solbenix.live.entity.LiveGoodsEntity;
import com.solbenix.live.entity.LiveRoomEntity;
import com.solbenix.live.entity.LiveSummaryEntity;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.DensityUtil;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.TimerUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.CustomTextView;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class LiveBannerAdapter extends BannerAdapter<LiveRoomEntity, LiveBannerAdapter.BannerViewHolder> {

    /**
     * Created once from Utils.getContext() and reused for every page that is inflated.
     */
    private LayoutInflater inflater;

    public LiveBannerAdapter(List<LiveRoomEntity> mDatas) {
        super(mDatas);
        inflater = LayoutInflater.from(Utils.getContext());
    }

    /**
     * 创建ViewHolder
     */
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent. Its params are then replaced with MATCH_PARENT
        // in both directions, so each page fills the banner's area.
        View view = inflater.inflate(R.layout.view_live_header_item, parent, false);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, LiveRoomEntity data, int position, int size) {
        ImageLoaderV4.getInstance().displayImage(Utils.getContext(), data.getCover(), holder.ivLiveCover, R.mipmap.icon_default);
        holder.tvLiveTitle.setText(data.getSubject());
        holder.tvNickname.setText(data.getUser_nick_name());
        ImageLoaderV4.getInstance().displayCircleImage(Utils.getContext(), data.getUser_avatar(), holder.ivAnchorPortrait, R.mipmap.icon_default);
        // Thumbnails depend on the product list. A null or empty list hides both. One product
        // shows only the first thumbnail. Two or more show the first two and ignore the rest.
        // Every path sets both views, so a reused holder never keeps a stale thumbnail's
        // visibility.
        if (data.getLive_products() == null || data.getLive_products().isEmpty()) {
            holder.ivGoodsCover.setVisibility(View.GONE);
            holder.ivGoodsCover2.setVisibility(View.GONE);
        } else {
            List<LiveGoodsEntity> liveGoodsEntities = data.getLive_products();
            holder.ivGoodsCover.setVisibility(View.VISIBLE);
            ImageLoaderV4.getInstance().displayImage(Utils.getContext(), liveGoodsEntities.get(0).getImage(), holder.ivGoodsCover, R.mipmap.icon_default);
            if (liveGoodsEntities.size() > 1) {
                holder.ivGoodsCover2.setVisibility(View.VISIBLE);
                ImageLoaderV4.getInstance().displayImage(Utils.getContext(), liveGoodsEntities.get(1).getImage(), holder.ivGoodsCover2, R.mipmap.icon_default);
            } else {
                holder.ivGoodsCover2.setVisibility(View.GONE);
            }
        }
        // One wrap-content params object is built on each bind but applied only inside the two
        // state cases: a 35dp start margin for begun and 20dp for approved. Other states leave the
        // view's current params in place.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // There is no default case, so for any other state the audio view, badge and info line
        // keep the values from the previous bind.
        switch (data.getState()) {
            case "begun"://直播中
                holder.ivAudioGif.setVisibility(View.VISIBLE);
                holder.ctvLiveState.setText("   直播中");
                params.setMargins(DensityUtil.dip2px(Utils.getContext(), 35), 0, 0, 0);
                holder.ctvPopularValue.setLayoutParams(params);
                holder.ctvPopularValue.setText(getPopularValue(data.getLive_show_summary()));
                holder.ctvLiveState.setGradient(new int[]{getColor(R.color.color_FF5554), getColor(R.color.red)});
                ImageLoaderV4.getInstance().displayImage(Utils.getContext(), R.drawable.audio_white, holder.ivAudioGif);
                break;
            case "approved"://直播预告
                holder.ivAudioGif.setVisibility(View.GONE);
                holder.ctvLiveState.setText("预告");
                holder.ctvLiveState.setGradient(new int[]{getColor(R.color.color_7ED899), getColor(R.color.color_63BD7C)});
                holder.ctvPopularValue.setText(getPlanAtValue(data.getPlan_at()));
                params.setMargins(DensityUtil.dip2px(Utils.getContext(), 20), 0, 0, 0);
                holder.ctvPopularValue.setLayoutParams(params);
                break;
        }
    }

    /**
     * Same rule as in LiveAudienceAdapter. An empty planAt gives an empty string. A two-character
     * result from TimerUtils.getToday goes before the HH:mm time; any other result uses the MM月dd日
     * HH:mm pattern. 开播 is appended in both cases.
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
     * A null summary reads 人气值：0; otherwise the like total is appended, so a total of 45 gives
     * 人气值：45.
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

    private int getColor(int color) {
        return ContextCompat.getColor(Utils.getContext(), color);
    }

    /**
     * Position-based ids, as in LiveAudienceAdapter, so an id belongs to a banner slot rather than
     * to a room.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 自定义的ViewHolder，减少findViewById调用次数
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        /**
         * Filled once in the constructor, which saves repeated findViewById calls.
         * ivAnchorPortrait is bound to iv_userPortrait. ctvPopularValue is a plain TextView that
         * shows either the popularity or the start time.
         */
        ImageView ivLiveCover;
        ImageView ivAnchorPortrait;
        TextView tvLiveTitle;
        TextView tvNickname;
        ImageView ivGoodsCover;
        ImageView ivGoodsCover2;
        CustomTextView ctvLiveState;
        TextView ctvPopularValue;
        ImageView ivAudioGif;

        public BannerViewHolder(View view) {
            super(view);
            this.ivLiveCover = view.findViewById(R.id.iv_liveCover);
            this.ivAnchorPortrait = view.findViewById(R.id.iv_userPortrait);
            this.tvLiveTitle = view.findViewById(R.id.tv_liveTitle);
            this.tvNickname = view.findViewById(R.id.tv_nickname);
            this.ivGoodsCover = view.findViewById(R.id.iv_goodsCover);
            this.ivGoodsCover2 = view.findViewById(R.id.iv_goodsCover2);
            this.ctvLiveState = view.findViewById(R.id.ctv_liveState);
            this.ctvPopularValue = view.findViewById(R.id.ctv_popularValue);
            this.ivAudioGif = view.findViewById(R.id.iv_audioGif);
        }
    }
}
