package com.dorvoria.solbenix.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.CacheUserEntity;

import java.util.List;

/**
 * Binds cached user accounts into list rows showing a round avatar, name and mobile, and marks the
 * row whose token matches the current one. The current token lives in the adapter and drives the
 * check mark on every bind, so changing it through setCurrentToken redraws all rows.
 */
public class AccountManageAdapter extends BaseQuickAdapter<CacheUserEntity, BaseViewHolder> {

    /**
     * Compared case-insensitively with each item's token; convert calls a method on it, so it must
     * be set to a non-null value before any row is bound.
     */
    private String currentToken;

    public AccountManageAdapter(List<CacheUserEntity> data) {
        super(R.layout.zhanghaoguanli_item, data);
    }

    public void setCurrentToken(String currentToken) {
        this.currentToken = currentToken;
        // Every row's check mark depends on this field, so a full refresh is needed rather than a
        // single-item update.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, CacheUserEntity item) {
        ImageView imgHead = holder.getView(R.id.iv_head);
        // Falls back to R.mipmap.icon_default as the placeholder image for the circular avatar.
        ImageLoaderV4.getInstance().displayCircleImage(Utils.getContext(), item.getImgHead(),
                imgHead, R.mipmap.icon_default);
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_phome, item.getMobile());
        if (currentToken.equalsIgnoreCase(item.getToken())) {
            holder.getView(R.id.iv_gou).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.iv_gou).setVisibility(View.GONE);
        }
    }
}
