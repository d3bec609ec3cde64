/*
 * Lists a share poster's products in item_poster_goods rows with price, image and a check mark,
 * and keeps a single product selected through taps. A tap clears every selection, flips the tapped
 * item and redraws the list. getSelectItem reads the choice back.
 */
package com.dorvoria.solbenix.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.entity.SharePosterBean;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.solbenix.R;

import java.util.List;

/**
 * 海报商品
 */
public class PosterGoodsAdapter extends BaseQuickAdapter<SharePosterBean.ProductsDTO, BaseViewHolder> {

    public PosterGoodsAdapter(@Nullable List<SharePosterBean.ProductsDTO> data) {
        super(R.layout.item_poster_goods, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SharePosterBean.ProductsDTO item) {

        helper.setText(R.id.tv_price, StringUtils.formatTwo(item.getPrice()));

        ImageLoaderV4.getInstance().displayImage(getContext(),item.getImage(),(ImageView) helper.getView(R.id.img_img));

        // Edge spacers: view_first shows only on the first row and view_last only on the last.
        helper.setGone(R.id.view_first,helper.getAdapterPosition() != 0);
        helper.setGone(R.id.view_last,helper.getAdapterPosition() != getData().size() -1);

        ImageView img_check = helper.getView(R.id.img_check);
        if (item.isSelect()){
            img_check.setImageResource(R.mipmap.checked_select);
        }else {
            img_check.setImageResource(R.mipmap.icon_no_check);
        }

        // A new listener is set on every bind and captures this row's item, so a recycled view
        // never acts on an earlier item.
        helper.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing first means the flip always yields true, so tapping the already
                // selected row leaves it selected.
                setNoSelectAll();
                item.setSelect(!item.isSelect());

                notifyDataSetChanged();
            }
        });
    }

    private void setNoSelectAll(){
        List<SharePosterBean.ProductsDTO> data = getData();
        for (int i=0;i<data.size();i++){
            data.get(i).setSelect(false);
        }
    }

    /**
     * Returns the last selected item found, or null when none is selected; the tap handler leaves
     * at most one selected.
     */
    public SharePosterBean.ProductsDTO getSelectItem(){
        SharePosterBean.ProductsDTO productsDTO = null;
        List<SharePosterBean.ProductsDTO> data = getData();
        for (int i=0;i<data.size();i++){
            if (data.get(i).isSelect()){
                productsDTO = data.get(i);
            }
        }
        if (productsDTO != null){
            return productsDTO;
        }
        return null;
    }
}
