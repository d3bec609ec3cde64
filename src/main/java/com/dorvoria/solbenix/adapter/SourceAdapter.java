/*
 * Binds each published group to a list row: the group name as title, a cover area picked by how
 * many posts the group holds, and a subtitle built from its second-level category names. Rows come
 * from the list passed in, and the load-more module lets callers page more groups into it.
 */
package com.dorvoria.solbenix.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.source.PublishedBean;

import java.util.List;

/**
 * 已发布
 */
public class SourceAdapter extends BaseQuickAdapter<PublishedBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Each row inflates item_source; data is the list the adapter binds and grows.
     */
    public SourceAdapter(List<PublishedBean> data) {
        super(R.layout.item_source, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublishedBean item) {
        LinearLayout ll_four = helper.getView(R.id.ll_four);
        helper.setText(R.id.tv_title, item.getName());
        // A group with no posts shows no covers, because both branches below read at least index 0.
        if (item.getPost_list() == null || item.getPost_list().isEmpty()) {
            ll_four.setVisibility(View.GONE);
            helper.setGone(R.id.img_img, true);
        } else
        if (item.getPost_list().size() > 3) {
            ll_four.setVisibility(View.VISIBLE);
            helper.setGone(R.id.img_img, true);
            ImageLoaderV4.getInstance().displayImage(getContext(), item.getPost_list().get(0).getCover(), (ImageView) helper.getView(R.id.img_left_top));
            ImageLoaderV4.getInstance().displayImage(getContext(), item.getPost_list().get(1).getCover(), (ImageView) helper.getView(R.id.img_right_top));
            ImageLoaderV4.getInstance().displayImage(getContext(), item.getPost_list().get(2).getCover(), (ImageView) helper.getView(R.id.img_left_bottom));
            ImageLoaderV4.getInstance().displayImage(getContext(), item.getPost_list().get(3).getCover(), (ImageView) helper.getView(R.id.img_right_bottom));
        } else {
            // One to three posts hide the grid and show only the first post's cover in the single
            // image; three posts still show index 0 alone.
            ll_four.setVisibility(View.GONE);
            helper.setGone(R.id.img_img, false);
            ImageLoaderV4.getInstance().displayImage(getContext(), item.getPost_list().get(0).getCover(), (ImageView) helper.getView(R.id.img_img));
        }
        // When the category list is null, the subtitle is not set in this call.
        if (item.getSecond_category_list() != null) {
            StringBuffer stringBuffer = new StringBuffer();
            // A slash goes only between names, so ["A","B","C"] gives "A/B/C", one name gives "A",
            // and an empty list gives an empty subtitle.
            for (int i = 0; i < item.getSecond_category_list().size(); i++) {
                stringBuffer.append(item.getSecond_category_list().get(i).getName());
                if (i != item.getSecond_category_list().size() - 1) {
                    stringBuffer.append("/");
                }
            }
            helper.setText(R.id.tv_sub_title, stringBuffer);
        }
    }

}
