/*
 * Binds membership-benefit topic templates: a cover image per template and a tag that is shown
 * only while the template's state is "begun".
 */
package com.dorvoria.solbenix.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.TaskTemplateEntity;

import java.util.List;

/**
 * @Desc 会员权益专题模板Adapter
 */
public class MembershipTemplateAdapter extends BaseQuickAdapter<TaskTemplateEntity, BaseViewHolder> {
    public MembershipTemplateAdapter(List<TaskTemplateEntity> data) {
        super(R.layout.view_membership_template, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TaskTemplateEntity taskTemplateEntity) {
        ImageView cover = holder.getView(R.id.iv_templateCover);
        ImageLoaderV4.getInstance().displayImage(getContext(), taskTemplateEntity.getImage(), cover);

        // The state comparison ignores case, and both branches set visibility, so a recycled row
        // never keeps another template's tag. Any other state, including null, makes the tag GONE
        // so it takes no space.
        if ("begun".equalsIgnoreCase(taskTemplateEntity.getState())) {
            holder.setVisible(R.id.iv_templateTag, true);
        } else {
            holder.setGone(R.id.iv_templateTag, true);
        }
    }
}
