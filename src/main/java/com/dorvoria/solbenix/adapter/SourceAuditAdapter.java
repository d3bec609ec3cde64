/*
 * Binds review-list items to rows showing cover and title, then reveals a time label and action
 * buttons chosen by the status string fixed at construction. The handled statuses are "created",
 * "in_review", "blocked" and "rejected"; any other value reveals nothing beyond cover and title.
 * The load-more module lets callers page more items in.
 */
package com.dorvoria.solbenix.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.source.ReviewListBean;

import java.util.List;

/**
 * 待发布/审核中/下架/被驳回
 */
public class SourceAuditAdapter extends BaseQuickAdapter<ReviewListBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Status key set once per adapter, so every row takes the same switch branch.
     */
    private String type;

    public SourceAuditAdapter(List<ReviewListBean> data, String type) {
        super(R.layout.item_source_audit, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReviewListBean item) {
        ImageLoaderV4.getInstance().displayImage(getContext(), item.getCover(), (ImageView) helper.getView(R.id.img_img));
        helper.setText(R.id.tv_title, item.getTitle());
        // Only setGone(..., false) calls appear, so which views start hidden is left to the
        // layout; a null type makes the String switch throw NullPointerException.
        switch (type) {
            case "created": //待发布
                helper.setGone(R.id.tv_submit, false)
                        .setGone(R.id.tv_delete, false);
                break;

            case "in_review"://审核中
                // Each time label pairs a status-specific caption with a raw timestamp field:
                // created_at here, lock_at for blocked, reject_at for rejected.
                helper.setGone(R.id.tv_time, false)
                        .setText(R.id.tv_time, "提交时间：" + item.getCreated_at())
                        .setGone(R.id.tv_cancel, false)
                        .setGone(R.id.tv_tip, false);
                break;

            case "blocked"://下架
                helper.setGone(R.id.tv_time, false)
                        .setText(R.id.tv_time, "下架时间：" + item.getLock_at())
                        .setGone(R.id.tv_delete, false)
                        .setGone(R.id.tv_view, false);
                break;

            case "rejected"://驳回
                helper.setGone(R.id.tv_time, false)
                        .setText(R.id.tv_time, "驳回时间：" + item.getReject_at())
                        .setGone(R.id.tv_delete, false)
                        .setGone(R.id.tv_submit, false)
                        .setGone(R.id.tv_view, false);
                break;
        }
    }
}
