/*
 * Binds visit and activity records to item_post_detailed_data rows, with paging support through
 * LoadMoreModule. A record with a user shows avatar, nickname, time and a level badge. Its
 * category then selects one right-hand label, either a status text or an amount.
 */
package com.dorvoria.solbenix.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.source.PostDetailedData;

import java.util.List;

/**
 * 访问记录
 */
public class PostDetailedDataAdapter extends BaseQuickAdapter<PostDetailedData, BaseViewHolder> implements LoadMoreModule {

    public PostDetailedDataAdapter(@Nullable List<PostDetailedData> data) {
        super(R.layout.item_post_detailed_data, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PostDetailedData item) {
        // Rows without a user show only their time, so a recycled view does not keep the content
        // of its previous bind.
        if (item.getUser_vo() == null) {
            helper.setImageDrawable(R.id.img_heard, null)
                    .setText(R.id.tv_name, "")
                    .setText(R.id.tv_time, item.getCreated_at())
                    .setVisible(R.id.img_level, false)
                    .setGone(R.id.tv_status, true).setGone(R.id.tv_m_m, true);
            return;
        }
        // Made visible again because the no-user branch hides it on recycled holders.
        helper.setVisible(R.id.img_level, true);
        ImageView img_level = helper.getView(R.id.img_level);
        ImageLoaderV4.getInstance().displayImage(getContext(), item.getUser_vo().getAvatar(), (ImageView) helper.getView(R.id.img_heard));
        helper.setText(R.id.tv_name, item.getUser_vo().getNickname())
                .setText(R.id.tv_time, item.getCreated_at());

        // The level is the text after the first underscore, parsed as an int: "lv_3" gives 3. With
        // no underscore, indexOf returns -1 and the whole string is parsed, and a non-numeric
        // suffix makes parseInt throw. The result becomes the badge drawable's level.
        int level = Integer.parseInt(item.getUser_vo().getLevel().substring(item.getUser_vo().getLevel().indexOf("_") + 1));
        img_level.getDrawable().setLevel(level);

        // Both labels are hidden first, so each category below reveals exactly one of them.
        helper.setGone(R.id.tv_status, true).setGone(R.id.tv_m_m, true);
        switch (item.getCategory()) {
            case "order_from_user_post":
                helper.setGone(R.id.tv_status, false).setText(R.id.tv_status, "成交订单");
                break;
            case "view_user_post":
            case "view_post":
                helper.setGone(R.id.tv_status, false).setText(R.id.tv_status, "访客");
                break;
            case "download_post":
                // Downloads with an empty amount or "0" show the download status; any other amount
                // is shown with a leading "+", e.g. "5" becomes "+5".
                if (TextUtils.isEmpty(item.getAmount()) || TextUtils.equals(item.getAmount(), "0")) {
                    helper.setGone(R.id.tv_status, false).setText(R.id.tv_status, "下载");
                } else {
                    helper.setGone(R.id.tv_m_m, false).setText(R.id.tv_m_m, "+" + item.getAmount());
                }
                break;
            default:
                // Any other category shows the raw amount with no sign added.
                helper.setGone(R.id.tv_m_m, false).setText(R.id.tv_m_m, item.getAmount());
                break;
        }
    }
}
