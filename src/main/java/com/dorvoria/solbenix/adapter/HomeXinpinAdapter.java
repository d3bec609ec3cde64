/*
 * Supplies a BaseQuickAdapter that inflates the home_xinpin_item layout for each PromotionResponse
 * in the list passed to the constructor, and the library calls convert for every row it binds.
 */
package com.dorvoria.solbenix.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.home.PromotionResponse;

import java.util.List;

public class HomeXinpinAdapter extends BaseQuickAdapter<PromotionResponse, BaseViewHolder> {
    private Context mContext;

    public HomeXinpinAdapter(Context context, List<PromotionResponse> data) {
        super(R.layout.home_xinpin_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PromotionResponse item) {


    }


}
