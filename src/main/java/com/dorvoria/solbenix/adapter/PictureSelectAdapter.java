/*
 * Lists PictureBean items in the picture item layout. A trailing item with a null uri is drawn as
 * a camera slot, and every other item shows its image with a delete icon. Also declares a callback
 * interface that takes an item index.
 */
package com.dorvoria.solbenix.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.pictureselector.PictureBean;
import com.dorvoria.solbenix.R;

import java.util.List;

public class PictureSelectAdapter extends BaseQuickAdapter<PictureBean, BaseViewHolder> {


    public PictureSelectAdapter(List<PictureBean> data) {
        super(R.layout.view_picture_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PictureBean item) {

        // 如果item是最后一个，且item.uri==null，就显示相机图标，否则显示选中的图片
        if (helper.getAdapterPosition() == getItemCount() - 1 && item.getUri() == null) {
            // Each branch sets all three views because holders are recycled, and a row could
            // otherwise keep the visibility left from a previous item.
            helper.setGone(R.id.iv_picture, true);
            helper.setGone(R.id.iv_delete, true);
            helper.setVisible(R.id.iv_camera, true);
        } else {
            helper.setVisible(R.id.iv_picture, true);
            helper.setVisible(R.id.iv_delete, true);
            helper.setGone(R.id.iv_camera, true);

            ImageView ivPicture = helper.getView(R.id.iv_picture);


            // The image is loaded directly from the item's uri on the ImageView.
            ivPicture.setImageURI(item.getUri());
        }
    }

    public interface OnPictureSelectItemListener {
        void onItemClick(int index);
    }

}
