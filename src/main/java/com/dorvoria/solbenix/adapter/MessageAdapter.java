/*
 * Binds message-list rows with a subject, content and a formatted creation time, showing the
 * action area only for balance messages. LoadMoreModule lets the library's load-more support page
 * in further messages.
 */
package com.dorvoria.solbenix.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.mine.XiaoxiResponse;
import com.dorvoria.solbenix.utils.TimeUtils;

import java.util.List;

/**
 * @Desc 消息列表
 */
public class MessageAdapter extends BaseQuickAdapter<XiaoxiResponse, BaseViewHolder> implements LoadMoreModule {
    public MessageAdapter(List<XiaoxiResponse> data) {
        super(R.layout.view_message_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, XiaoxiResponse xiaoxiResponse) {
        holder.setText(R.id.tv_title, xiaoxiResponse.getSubject())
                .setText(R.id.tv_miaoshu, xiaoxiResponse.getContent())
                //解析日期，为具体格式
                .setText(R.id.tv_time, TimeUtils.parseFormatDate(xiaoxiResponse.getCreate_at()));
        //仅balance类消息显示操作区
        if ("balance".equalsIgnoreCase(xiaoxiResponse.getCategory())) {
            holder.getView(R.id.ll_dowhat).setVisibility(View.VISIBLE);
        } else {
            // The area is hidden explicitly because a recycled row last bound to a balance message
            // would otherwise still show it; a null or any other category lands here.
            holder.getView(R.id.ll_dowhat).setVisibility(View.GONE);
        }
    }
}
