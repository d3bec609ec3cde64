/*
 * Binds each user service entry to a grid cell showing its name and icon. The icon is loaded by
 * the shared image loader using the adapter's context.
 */
package com.dorvoria.solbenix.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.v5.UserDataBean;

import java.util.List;

public class MIneRvUtilsAdapter extends BaseQuickAdapter<UserDataBean.UserServeListDTO, BaseViewHolder> {
    public MIneRvUtilsAdapter(List<UserDataBean.UserServeListDTO> data) {
        super(R.layout.item_mine_rv_utils, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserDataBean.UserServeListDTO item) {
        holder.setText(R.id.tv_content, item.getName());
        ImageView imageView = (ImageView) holder.getView(R.id.iv_content);
        // This call passes no placeholder, unlike most of the other adapters' loads.
        ImageLoaderV4.getInstance().displayImage(getContext(), item.getImage(), imageView);
    }
}
