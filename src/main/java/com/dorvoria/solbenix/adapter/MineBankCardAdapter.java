/*
 * Binds each bank card row: a logo and watermark selected by bank code, the bank name, and the
 * card number masked by HideDataUtils.hideCardNo.
 */
package com.dorvoria.solbenix.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.utils.HideDataUtils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.BankInfoEntity;

import java.util.Arrays;
import java.util.List;

/**
 * @Des:银行卡数据viewholder
 */

public class MineBankCardAdapter extends BaseQuickAdapter<BankInfoEntity, BaseViewHolder> {


    public MineBankCardAdapter(List<BankInfoEntity> data) {
        super(R.layout.view_mine_bankcard, data);
    }

    /**
     * Codes in this list are set directly as the drawable level to pick the bank's images; any
     * other code falls back to fixed default images.
     */
    private List<Integer> bankList = Arrays.asList(1, 100, 102, 103, 104, 105, 301, 302, 303, 304, 305, 306, 307, 308, 309, 310, 401, 403);

    @Override
    protected void convert(BaseViewHolder helper, BankInfoEntity item) {
        ImageView coverImage = helper.getView(R.id.iv_bank_icon);
        ImageView watermark = helper.getView(R.id.iv_watermark);
        Drawable coverLevels = levelDrawable(coverImage);
        Drawable watermarkLevels = levelDrawable(watermark);

        // For code 102, both drawables are restored and setLevel(102) is applied to each.
        if (bankList.contains(item.getBankCode())) {
            coverImage.setImageDrawable(coverLevels);
            watermark.setImageDrawable(watermarkLevels);
            coverImage.getDrawable().setLevel(item.getBankCode());
            watermark.getDrawable().setLevel(item.getBankCode());
            watermark.setVisibility(View.VISIBLE);

        } else {
            // INVISIBLE hides the watermark but keeps its space, so the row layout does not shift.
            coverImage.setImageResource(R.mipmap.bank_1_big);
            watermark.setImageResource(R.mipmap.bank_1_gray);
            watermark.setVisibility(View.INVISIBLE);
        }
        helper.setText(R.id.tv_bank_name, item.getBank_name());
        helper.setText(R.id.tv_bank_no, HideDataUtils.hideCardNo(item.getBank_account_no()));

    }

    /**
     * Keeps the drawable from the view's first bind in its tag. After the fallback branch replaces
     * the image, a recycled row can still restore that drawable and set a level on it, rather than
     * on the default bitmap.
     */
    private Drawable levelDrawable(ImageView view) {
        Object tag = view.getTag();
        if (!(tag instanceof Drawable)) {
            tag = view.getDrawable();
            view.setTag(tag);
        }
        return (Drawable) tag;
    }
}
