/*
 * Binds storage entries into list rows that show a thumbnail, a stock count and a product name,
 * and caps the list at eight rows. getItemCount and convert work together. When there are more
 * than eight entries, only eight rows are laid out, and the eighth row also reveals the
 * ll_kangengduo layout.
 */
package com.dorvoria.solbenix.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.entity.StorageItemEntity;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.solbenix.R;

import java.util.List;

public class MineStorageAdapter extends BaseQuickAdapter<StorageItemEntity, BaseViewHolder> {

    public MineStorageAdapter(@Nullable List<StorageItemEntity> data) {
        super(R.layout.mine_yuncang_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, StorageItemEntity item) {

        ImageView iv_yuncang = holder.getView(R.id.iv_yuncang);
        ImageLoaderV4.getInstance().displayImage(Utils.getContext(), item.getThumb(), iv_yuncang, R.mipmap.icon_default);

        holder.setText(R.id.tv_kucun, "库存：" + item.getQuantity());
        holder.setText(R.id.tv_name, item.getProduct_name());

        LinearLayout llengduo = holder.getView(R.id.ll_kangengduo);
        // Adapter position 7 is the eighth and last row shown. For example, 12 entries show rows
        // 0–7 with this layout visible on row 7, while exactly 8 entries keep it gone.
        if (holder.getAdapterPosition() == 7 && getData().size() > 8) {
            llengduo.setVisibility(View.VISIBLE);
        } else {
            llengduo.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        if (getData().size() > 8) {
            return 8;
        }
        return super.getItemCount();
    }
}
