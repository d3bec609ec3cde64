/*
 * Binds message-center rows with content, subject, formatted creation time, an unread marker and
 * an icon resource for each message.
 */
package com.dorvoria.solbenix.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.utils.TimerUtils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.v5.MessageBean;

import java.util.List;

/**
 * @Desc 消息中心
 */
public class MessageV5Adapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> implements LoadMoreModule {
    public MessageV5Adapter(List<MessageBean> data) {
        super(R.layout.view_message_v5_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MessageBean item) {
        // The time and subject views collapse when their source strings are empty, so a row with
        // no subject and no time shows only its content.
        holder.setText(R.id.tv_sub, item.getContent())
                .setText(R.id.tv_content, item.getSubject())
                .setText(R.id.tv_at, TimerUtils.formatTime(item.getCreate_at(), "yyyy-MM-dd HH:mm:ss"))
                .setGone(R.id.tv_at, TextUtils.isEmpty(item.getCreate_at()))
                .setGone(R.id.tv_content, TextUtils.isEmpty(item.getSubject()));
        // The unread marker is visible only when has_unread is true.
        holder.setGone(R.id.ctv_message, !item.isHas_unread());
        // getIcon is used directly as a drawable resource id, not as an image address to load.
        holder.setImageResource(R.id.img_logo, item.getIcon());
    }
}
