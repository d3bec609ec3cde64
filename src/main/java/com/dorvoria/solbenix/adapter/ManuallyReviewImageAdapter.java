/*
 * Shows a grid of review image URLs in one of two modes chosen at construction. In edit mode, each
 * image shows with a delete icon, and an empty string in the last position becomes an "add image"
 * cell instead. In read-only mode, every entry is shown as an image with a placeholder, and the
 * delete icon is hidden.
 */
package com.dorvoria.solbenix.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.solbenix.R;

import java.util.List;

public class ManuallyReviewImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Fixed for the adapter's life; no setter changes it after construction.
     */
    private boolean isEdit = true;

    public ManuallyReviewImageAdapter(List<String> data, boolean isEdit) {
        super(R.layout.view_review_image, data);
        this.isEdit = isEdit;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.iv_image);
        if (isEdit) {
            // Only the last position with an empty string becomes the add cell. An empty string
            // anywhere else is bound as an image with a delete icon.
            if (helper.getAdapterPosition() == getItemCount() - 1 && StringUtils.isEmpty(item)) {
                helper.setGone(R.id.iv_image, true);
                helper.setGone(R.id.iv_delete, true);
                helper.setVisible(R.id.fl_addImage, true);
            } else {
                helper.setVisible(R.id.iv_image, true);
                helper.setVisible(R.id.iv_delete, true);
                helper.setGone(R.id.fl_addImage, true);
                ImageLoaderV4.getInstance().displayImage(Utils.getContext(), item, imageView);
            }
        } else {
            helper.setVisible(R.id.iv_image, true);
            // BaseViewHolder.setVisible with false makes the view invisible rather than gone, so
            // the delete icon's space stays in the layout.
            helper.setVisible(R.id.iv_delete, false);
            helper.setGone(R.id.fl_addImage, true);
            ImageLoaderV4.getInstance().displayImage(Utils.getContext(), item, imageView, R.mipmap.icon_default);

        }

    }
}
