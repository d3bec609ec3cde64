/*
 * Shows member-mall category tiles with an image and a name, cycling four color themes by row
 * position. Each tile can run a one-shot scale animation, and a click opens a web page filtered to
 * that category. convert does all the binding, and each row's holder is made non-recyclable so its
 * animated view is not handed to another item.
 */
package com.dorvoria.solbenix.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.widget.RoundImageView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.WebActivity;
import com.dorvoria.solbenix.entity.v5.MemberCenterBean;

import java.util.List;

public class MemberGalleryAdapter extends BaseQuickAdapter<MemberCenterBean.CategoryListDTO, BaseViewHolder> {
    public MemberGalleryAdapter(List<MemberCenterBean.CategoryListDTO> data) {
        super(R.layout.item_member_gallery, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MemberCenterBean.CategoryListDTO item) {
        LinearLayout ll_content = holder.getView(R.id.ll_content);
        RoundImageView img_content = holder.getView(R.id.img_content);
        ImageLoaderV4.getInstance().displayImage(getContext(), item.getImage(),
                holder.getView(R.id.img_content));
        holder.setText(R.id.tv_title, item.getName());
        // The adapter position modulo 4 picks one of four background and border pairs, repeating
        // every four rows. For example, position 5 gives 5 % 4 = 1, which is the d7b099 background
        // with the D7B794 border.
        switch (holder.getAdapterPosition() % 4) {
            case 0:
                ll_content.setBackgroundResource(R.drawable.bg_circle_e5b4ad_12);
                img_content.setBorderColor(getContext().getResources().getColor(R.color.color_e5e5e5));
                break;
            case 1:
                ll_content.setBackgroundResource(R.drawable.bg_circle_d7b099_12);
                img_content.setBorderColor(getContext().getResources().getColor(R.color.color_D7B794));
                break;
            case 2:
                ll_content.setBackgroundResource(R.drawable.bg_circle_d2cce5_12);
                img_content.setBorderColor(getContext().getResources().getColor(R.color.color_d2cce5));
                break;
            case 3:
                ll_content.setBackgroundResource(R.drawable.bg_circle_cce5da_12);
                img_content.setBorderColor(getContext().getResources().getColor(R.color.color_cce5da));
                break;
        }
        // A getScale value of 1 grows the tile from 80% to full size, and 2 shrinks it from full
        // size to 80%; any other value runs no animation.
        switch (item.getScale()) {
            case 1://放大
            {
                // With this six-float constructor, 135 and 166 are an absolute pixel pivot inside
                // the view, not fractions of its size.
                ScaleAnimation mScaleAnimation = new ScaleAnimation(0.8f, 1f, 0.8f, 1f, 135, 166);
                mScaleAnimation.setDuration(800);//动画时间
                // Filling after holds the tile at its final scale once the animation ends. The
                // 1000 ms offset delays the 800 ms run by one second after binding.
                mScaleAnimation.setFillAfter(true);
                mScaleAnimation.setStartOffset(1000);
                ll_content.startAnimation(mScaleAnimation);
            }
            break;
            case 2://缩小
            {
                ScaleAnimation mScaleAnimation = new ScaleAnimation(1f, 0.8f, 1f, 0.8f, 135, 166);
                mScaleAnimation.setDuration(800);//动画时间
                mScaleAnimation.setFillAfter(true);
                mScaleAnimation.setStartOffset(1000);
                ll_content.startAnimation(mScaleAnimation);
            }
            break;
        }
        // A non-recyclable holder keeps RecyclerView from reusing this view, with its filled-after
        // scale, for another item.
        holder.setIsRecyclable(false);
        holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The category name goes through Uri.encode before it is appended as the menu_name
                // query value, so spaces or ampersands in a name cannot break the query. The full
                // page address reaches WebActivity in the "url" extra.
                getContext().startActivity(new Intent(getContext(), WebActivity.class)
                        .putExtra("url", "https://m.mall.example/pages/member/points_mall/points_mall?menu_name=" + Uri.encode(item.getName())));
            }
        });
    }
}
