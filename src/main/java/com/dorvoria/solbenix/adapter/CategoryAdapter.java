/*
 * Binds material entries to item_category cards whose extra fields depend on the list type fixed
 * at construction: own posts show approval time, counts and a video mark, tipping lists show the
 * author, poster lists show author, view count and poster image. Each bind first resets the shared
 * views, then the switch reveals its own. A tap either toasts that a blocked entry cannot be
 * opened or starts a detail screen picked by the same type.
 */
package com.dorvoria.solbenix.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.WebActivity;
import com.dorvoria.solbenix.activity.source.SharePosterViewActivity;
import com.dorvoria.solbenix.entity.source.CategorySecondBean;

import java.util.List;

public class CategoryAdapter extends BaseQuickAdapter<CategorySecondBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * One of the Constant.SOURCE_* values, read both when binding and when a card is tapped.
     */
    private int type;


    public CategoryAdapter(List<CategorySecondBean> data, int type) {
        super(R.layout.item_category, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, CategorySecondBean item) {
        ImageView img_img = holder.getView(R.id.img_img);
        ImageLoaderV4.getInstance().displayImage(getContext(), item.getCover(), img_img);

        // The off-shelf label shows only for state "blocked"; the video mark, eye icon and
        // ll_m_view start hidden, and only the matching case below shows them again.
        holder.setText(R.id.tv_title, item.getTitle())
                .setGone(R.id.tv_off, !item.getState().equals("blocked"))
                .setGone(R.id.img_video, true)
                .setGone(R.id.img_eye_m, true)
                .setGone(R.id.ll_m_view, true);

        // Types outside the three cases keep only the title, cover and the hidden defaults.
        switch (type) {
            case Constant.SOURCE_MY_SEND:
                holder.setGone(R.id.tv_time, false)
                        .setText(R.id.tv_time, item.getApprove_at())
                        .setText(R.id.tv_eye, item.getMana_amount())
                        .setText(R.id.tv_down, item.getDownload_count())
                        .setGone(R.id.tv_eye, false)
                        .setGone(R.id.img_eye_m, false)
                        .setGone(R.id.tv_down, false)
                        .setGone(R.id.ll_m_view, false)
                        .setGone(R.id.tv_more, false)
                        .setGone(R.id.img_video, !item.isVideo());
                break;
            case Constant.SOURCE_TIPPING:
                ImageView img_heard = holder.getView(R.id.img_heard);
                ImageLoaderV4.getInstance().displayImage(getContext(), item.getAvatar(), img_heard);
                holder.setGone(R.id.ll_user, false)
                        .setText(R.id.tv_name, item.getNickname())
                        .setGone(R.id.img_video, !item.isVideo());

                break;
            case Constant.SOURCE_POSTER:
                ImageLoaderV4.getInstance().displayImage(getContext(), item.getAvatar(), (ImageView) holder.getView(R.id.img_heard));
                holder.setGone(R.id.ll_user, false)
                        .setText(R.id.tv_name, item.getNickname())
                        .setGone(R.id.tv_user_eye, false)
                        .setText(R.id.tv_user_eye, item.getView_count())
                        .setGone(R.id.tv_more, false);
                // img_img already got the cover above; for posters this loads the poster image
                // into the same view afterwards.
                ImageLoaderV4.getInstance().displayImage(getContext(), item.getImage(), img_img);
                break;
        }

        holder
                .getView(R.id.ll_item)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The state is checked at tap time on the item captured for this bind.
                        if (item.getState().equals("blocked")){
                            ToastUtils.showLongToast("素材已下架，无法查看");
                        }else {
                            startPostDetail(item);
                        }

                    }
                });
    }

    /**
     * Own and tipping lists open WebActivity with the material details page, the id appended to
     * its query; any other type, posters included, opens SharePosterViewActivity with the id as
     * the "id" extra.
     */
    private void startPostDetail(CategorySecondBean item) {
        if (type == Constant.SOURCE_MY_SEND || type == Constant.SOURCE_TIPPING) {
            Intent intent = new Intent(getContext(), WebActivity.class);
            intent.putExtra("url", "https://m.shop.example/pages/member/material/details?id=" + item.getId());
            getContext().startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), SharePosterViewActivity.class);
            intent.putExtra("id", item.getId());
            getContext().startActivity(intent);
        }


    }
}
