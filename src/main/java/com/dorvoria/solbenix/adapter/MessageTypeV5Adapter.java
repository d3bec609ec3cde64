/*
 * Binds the personal-center message list, choosing each row's layout by the message's item type
 * value. The constructor maps four type values to three layouts, with the first two sharing the
 * official-notice layout, and convert routes each holder by its view type to one of three setters.
 * Official rows can open a web address found in their content, logistics rows show an order
 * number, and activity rows show a status badge plus a mask once the activity has ended.
 */
package com.dorvoria.solbenix.adapter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.KLog;
import com.dorvoria.baselibs.utils.TimerUtils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.v5.MessageBean;

import java.util.List;
import java.util.regex.Matcher;

/**
 * @Desc 消息列表（个人中心）
 */
public class MessageTypeV5Adapter extends BaseMultiItemQuickAdapter<MessageBean, BaseViewHolder> implements LoadMoreModule {
    public MessageTypeV5Adapter(List<MessageBean> data) {
        super(data);
        //item类型：官方通知、活动专区、物流信息、活动
        addItemType(-765289749, R.layout.view_message_officially);
        addItemType(-887328209, R.layout.view_message_officially);
        addItemType(-1713710573, R.layout.view_message_logistics);
        addItemType(-1655966961, R.layout.view_message_activity);
    }

    @Override
    protected void convert(BaseViewHolder holder, MessageBean item) {
        // The view types checked here must match the values passed to addItemType; a type with no
        // branch is left unbound.
        if (holder.getItemViewType() == -765289749) {
            setOfficiallyView(holder, item);
        } else if (holder.getItemViewType() == -887328209) {
            setOfficiallyView(holder, item);
        } else if (holder.getItemViewType() == -1713710573) {
            setLogisticsView(holder, item);
        } else if (holder.getItemViewType() == -1655966961) {
            setActivityView(holder, item);
        }
    }

    /**
     * 官方通知、活动专区
     *
     * @param holder
     * @param item
     */
    private void setOfficiallyView(BaseViewHolder holder, MessageBean item) {
        if (holder == null || item == null)
            return;
        // The image view collapses when there is no image, and the image is loaded only when one
        // exists. The time is formatted as "yyyy-MM-dd HH:mm:ss".
        holder.setGone(R.id.img_bg, TextUtils.isEmpty(item.getImage()))
                .setText(R.id.tv_time, TimerUtils.formatTime(item.getCreate_at(), "yyyy-MM-dd HH:mm:ss"))
                .setText(R.id.tv_title, item.getSubject())
                .setText(R.id.tv_sub, item.getContent());
        if (!TextUtils.isEmpty(item.getImage()))
            ImageLoaderV4.getInstance().displayImage(getContext(), item.getImage(), holder.getView(R.id.img_bg));

        // Only content containing "http:" or "https:" gets a click handler. The else branch clears
        // the listener so a recycled row does not keep the handler from an earlier message.
        if (item.getContent().contains("https:") || item.getContent().contains("http:")) {
            holder.getView(R.id.tv_sub).setOnClickListener(view -> {
                // The first Patterns.WEB_URL match in the content is opened with ACTION_VIEW;
                // without a match, the click does nothing.
                Matcher m = Patterns.WEB_URL.matcher(item.getContent());
                //查找url放到m中
                if (m.find()) {
                    //获取url
                    try {
                        // Any exception while building or starting the intent, such as no app
                        // being able to handle the address, is caught and ignored, so the click
                        // does nothing instead of crashing.
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        KLog.e(m.group());
                        intent.setData(Uri.parse(m.group()));
                        getContext().startActivity(intent);
                    } catch (Exception r) {

                    }
                }
            });
        } else {
            holder.getView(R.id.tv_sub).setOnClickListener(null);
        }
    }

    /**
     * 物流信息
     *
     * @param holder
     * @param item
     */
    private void setLogisticsView(BaseViewHolder holder, MessageBean item) {
        if (holder == null || item == null)
            return;
        // The image uses the same collapse-and-load pattern as official rows, and the order number
        // follows the "订单号：" (order number) label.
        holder.setGone(R.id.img_bg, TextUtils.isEmpty(item.getImage()))
                .setText(R.id.tv_time, TimerUtils.formatTime(item.getCreate_at(), "yyyy-MM-dd HH:mm:ss"))
                .setText(R.id.tv_title, item.getSubject())
                .setText(R.id.tv_order_id, "订单号：" + item.getOrder_no());
        if (!TextUtils.isEmpty(item.getImage()))
            ImageLoaderV4.getInstance().displayImage(getContext(), item.getImage(), holder.getView(R.id.img_bg));

    }

    /**
     * 活动专区
     *
     * @param holder
     * @param item
     */
    private void setActivityView(BaseViewHolder holder, MessageBean item) {
        if (holder == null || item == null)
            return;
        TextView tv_status = holder.getView(R.id.tv_status);
        View view_mask = holder.getView(R.id.view_mask);
        // Each of the three known states sets the status text and background; only "ended" shows
        // the mask, while "created" and "begun" hide it.
        switch (item.getState()) {
            case "created":
                tv_status.setText("活动待开始");
                tv_status.setBackgroundResource(R.drawable.bg_rectangle_39b97e_4_9ce2c1);
                view_mask.setVisibility(View.GONE);
                break;
            case "begun":
                tv_status.setText("活动进行中");
                tv_status.setBackgroundResource(R.drawable.bg_rectangle_6651f5_4_a592f8);
                view_mask.setVisibility(View.GONE);
                break;
            case "ended":
                tv_status.setText("活动已结束");
                tv_status.setBackgroundResource(R.drawable.bg_rectangle_cccccc_4);
                view_mask.setVisibility(View.VISIBLE);
                break;

        }
        // The image is always loaded here, rounded and with icon_default_16_9 as the placeholder,
        // whatever the state.
        ImageLoaderV4.getInstance().displayRoundImage(getContext(), item.getImage(), holder.getView(R.id.img_bg),
                R.mipmap.icon_default_16_9, 12);
    }
}
