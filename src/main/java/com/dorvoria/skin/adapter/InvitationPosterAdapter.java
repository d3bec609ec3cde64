/*
 * Shows each poster entry as one image in a single-layout list, loading the entry's image URL with
 * a default placeholder.
 */
package com.dorvoria.skin.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.skin.R;
import com.dorvoria.skin.bean.InvitationPosterEntity;

import java.util.List;

public class InvitationPosterAdapter extends BaseQuickAdapter<InvitationPosterEntity, BaseViewHolder> {

    public InvitationPosterAdapter(List<InvitationPosterEntity> data) {
        super(R.layout.view_invitation_poster_item, data);
    }

    @Override
    protected void convert( BaseViewHolder helper, InvitationPosterEntity item) {
        ImageView imageView = helper.getView(R.id.iv_poster);
        // The placeholder resource appears while the image loads, and presumably also when it
        // fails, depending on the loader.
        ImageLoaderV4.getInstance().displayImage(Utils.getContext(),item.getImage(),imageView,R.mipmap.icon_default);
    }
}
