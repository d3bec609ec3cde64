/*
 * Renders a mixed list for the two-column staggered section, where each item's getItemType() picks
 * one of three registered layouts. The two product layouts share one binding path for image,
 * title, description and prices. They differ only in whether an empty description hides its text.
 * The advert layout shows just an image. Every tap is filtered by FastClickHelper and sent to
 * ActionActivityUtils with false as its last argument.
 */
package com.dorvoria.solbenix.adapter.home;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.v5.ProductItemListBean;
import com.dorvoria.solbenix.utils.ActionActivityUtils;

import java.util.List;

/**
 * 推荐 -> 2栏
 */
public class HomeRecommend2RvAdapter extends BaseMultiItemQuickAdapter<ProductItemListBean, BaseViewHolder> {

    public HomeRecommend2RvAdapter(List<ProductItemListBean> data) {
        super(data);

        // Each type value registered here must equal what getItemType() returns for items using
        // that layout; convert compares against the same three values.
        addItemType(-1573332883, R.layout.view_vertical_item_v5);
        addItemType(1196165145, R.layout.view_adv_item);
        addItemType(1459342640, R.layout.view_vertical_item_v5_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProductItemListBean item) {
        if (item.getItemType() == -1573332883 || item.getItemType() == 1459342640) {
            ImageView img_content = (ImageView) holder.getView(R.id.img_content);
            ImageLoaderV4.getInstance().displayImage(getContext(), item.getImage(), img_content);
            // The name is written first and the title second, so a non-empty title wins; if both
            // are empty, this bind does not touch tv_title.
            if (!TextUtils.isEmpty(item.getName())) {
                holder.setText(R.id.tv_title, item.getName());
            }
            if (!TextUtils.isEmpty(item.getTitle())) {
                holder.setText(R.id.tv_title, item.getTitle());
            }
            holder.setText(R.id.tv_sub_title, item.getDescription())
                    .setText(R.id.tv_price, StringUtils.formatTwoNoTag(item.getPrice()))
                    .setText(R.id.tv_price_old, item.getPrice_market() == 0 ? "" : StringUtils.formatTwoNoTagRmb(item.getPrice_market()));
            // Only the layout registered first hides an empty description; the list layout keeps
            // tv_sub_title as laid out.
            if (item.getItemType() != 1459342640) {
                holder.setGone(R.id.tv_sub_title, TextUtils.isEmpty(item.getDescription()));
            }
            TextView tv_rmb = (TextView)holder.getView(R.id.tv_rmb);
            tv_rmb.setTypeface(Typeface.DEFAULT_BOLD);
            TextView tv_price_old = (TextView) holder.getView(R.id.tv_price_old);
            // setFlags overwrites all paint flags with strike-through plus anti-aliasing.
            tv_price_old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!FastClickHelper.isFastClick()) {
                        return;
                    }
                    // Items without an action fall back to the "product" action with the item's
                    // id, so plain products still open on tap.
                    if (TextUtils.isEmpty(item.getAction())) {
                        ActionActivityUtils.actionStartActivity(getContext(), "product", item.getId(), false);
                    } else {
                        ActionActivityUtils.actionStartActivity(getContext(), item.getAction(), item.getParameter(), false);
                    }
                }
            });
        } else if (item.getItemType() == 1196165145) {
            // The advert branch binds only the image and the click; titles and prices are not set
            // for this type.
            ImageView img_adv = (ImageView) holder.getView(R.id.img_adv);
            ImageLoaderV4.getInstance().displayImage(getContext(), item.getImage(), img_adv);
            holder.getView(R.id.ll_item_adv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!FastClickHelper.isFastClick()) {
                        return;
                    }
                    ActionActivityUtils.actionStartActivity(getContext(), item.getAction(), item.getParameter(), false);
                }
            });
        }
    }
}
