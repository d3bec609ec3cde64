/*
 * Binds each string code in the list to one cell that shows a Chinese label with an icon drawn
 * above the text. Codes "0" to "3" each pick a fixed label and icon, and any other string falls
 * through to the 其他 label. The base adapter calls convert once for each row it binds, and an item
 * must not be null, because a switch on a null String throws NullPointerException.
 */
package com.dorvoria.solbenix.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.solbenix.R;

import java.util.List;

/**
 * 客服部Adapter
 */
public class CustomerServiceAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


        /**
         * Each row inflates view_customer_service, and the given list becomes the adapter's data.
         */
        public CustomerServiceAdapter(List<String> data) {
            super(R.layout.view_customer_service, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {

            // The TextView is fetched once here so that each branch can attach its top drawable to
            // the same view that setText fills through the holder.
            TextView tv_item = helper.getView(R.id.tv_item);

            switch (item) {
                case "0": {
                    helper.setText(R.id.tv_item, "产品咨询");
                    Drawable img = ContextCompat.getDrawable(Utils.getContext(), R.mipmap.icon_service_product);
                    // Passing the image only in the second slot puts it above the text at its own
                    // intrinsic size, with no left, right or bottom drawable.
                    tv_item.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
                    break;
                }
                case "1": {
                    helper.setText(R.id.tv_item, "产品售后");
                    Drawable img = ContextCompat.getDrawable(Utils.getContext(), R.mipmap.icon_service_after_sale);
                    tv_item.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
                    break;
                }
                case "2": {
                    helper.setText(R.id.tv_item, "发货咨询");
                    Drawable img = ContextCompat.getDrawable(Utils.getContext(), R.mipmap.icon_service_shipments);
                    tv_item.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
                    break;
                }
                case "3": {
                    helper.setText(R.id.tv_item, "退款咨询");
                    Drawable img = ContextCompat.getDrawable(Utils.getContext(), R.mipmap.icon_service_refund);
                    tv_item.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
                    break;
                }
                // Any code other than the four above, for example "4" or an empty string, ends up
                // here.
                default: {
                    helper.setText(R.id.tv_item, "其他");
                    Drawable img = ContextCompat.getDrawable(Utils.getContext(), R.mipmap.icon_service_other);
                    tv_item.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
                }
            }
        }
    }
