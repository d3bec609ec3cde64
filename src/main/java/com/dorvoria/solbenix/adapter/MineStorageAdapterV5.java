/*
 * Binds storage entries into rows with a thumbnail and a quantity badge, and shows spacer views
 * only at the two ends of the list.
 */
package com.dorvoria.solbenix.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.v5.UserDataBean;

import java.util.List;

public class MineStorageAdapterV5 extends BaseQuickAdapter<UserDataBean.StorageListDTO, BaseViewHolder> {

    public MineStorageAdapterV5(@Nullable List<UserDataBean.StorageListDTO> data) {
        super(R.layout.item_mine_storage, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserDataBean.StorageListDTO item) {
        // setGone(id, true) hides the view, so view_space shows on every row except the first, and
        // view_last shows only on the row at getItemCount() - 1.
        holder.setGone(R.id.view_space, holder.getAdapterPosition() == 0 ? false : true);
        holder.setGone(R.id.view_last, holder.getAdapterPosition() == getItemCount() - 1 ? false : true);


        ImageView iv_content = holder.getView(R.id.img_content);
        if (!TextUtils.isEmpty(item.getThumb())) {
            ImageLoaderV4.getInstance().displayImage(getContext(), item.getThumb(), iv_content);
            iv_content.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the image's space in the layout when there is no
            // thumbnail.
            iv_content.setVisibility(View.INVISIBLE);
        }
        // A quantity of 0 hides the number; any other value is shown as its decimal text.
        holder.setText(R.id.ctv_num, item.getQuantity() + "")
                .setGone(R.id.ctv_num, item.getQuantity() == 0 ? true : false);


    }

}
