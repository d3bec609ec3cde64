/*
 * Renders the payment-method list for one PaymentSlipEntity, one view_payment_type row per
 * PaymentTypeEntity, switching on its type string. Balance rows compare the slip amount with the
 * balance to offer or grey out the option. Plain methods set an icon and a label. The two bank
 * types go through setBankView, which shows either an add-card row or a bank row with a logo
 * picked via bankList and the last four account digits. Dividers depend on the adapter position,
 * and each check box mirrors the item's isSelect.
 */
package com.dorvoria.solbenix.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.PaymentTypeEntity;
import com.dorvoria.solbenix.entity.pay.PaymentSlipEntity;

import java.util.Arrays;
import java.util.List;

public class PaymentTypeAdapter extends BaseQuickAdapter<PaymentTypeEntity, BaseViewHolder> {

    /**
     * Supplies balance and amount for the balance row and for the single-payment limit check of
     * bank-app rows, so it must be non-null whenever such rows exist.
     */
    private PaymentSlipEntity slipEntity;

    /**
     * Bank codes for which logo_bank_level2 is shown with the code set as its drawable level;
     * other codes get bank_1_little.
     */
    private List<Integer> bankList;

    public PaymentTypeAdapter(@Nullable List<PaymentTypeEntity> data, PaymentSlipEntity entity) {
        super(R.layout.view_payment_type, data);
        this.slipEntity = entity;
        bankList = Arrays.asList(1, 100, 102, 103, 104, 105, 301, 302, 303, 304, 305, 306, 307, 308, 309, 310, 401, 403);
    }

    @Override
    protected void convert(BaseViewHolder helper, PaymentTypeEntity item) {
        CheckBox cbSelect = helper.getView(R.id.cb_select);
        // Re-enabled on each bind because the bank-app branch may have disabled this recycled
        // check box.
        cbSelect.setEnabled(true);
        helper.setVisible(R.id.iv_icon, true);
        // The first row drops the top divider; later rows show it and hide the bank divider. The
        // bank branches below may override both.
        if (helper.getAdapterPosition() == 0) {
            helper.setGone(R.id.view_05_top, true);
        } else {
            helper.setGone(R.id.view_05_top, false);
            helper.setGone(R.id.view_05_bank, true);
        }
        helper.setBackgroundResource(R.id.ll_pay_way, item.getBgDrawable());
        helper.setBackgroundResource(R.id.rl_addCard, item.getBgDrawable());
        switch (item.getType()) {
            case "balance":
                helper.setVisible(R.id.rl_typeItem, true);
                helper.setGone(R.id.ll_paymentType, true);
                helper.setImageResource(R.id.iv_icon, R.mipmap.icon_balance_72_72);
                helper.setText(R.id.tv_type, "余额支付（" + StringUtils.formatTwoV2(slipEntity.balance) + "）");
                TextView tvType = helper.getView(R.id.tv_type);
                // Balance is offered only if it covers the amount: amount 100 with balance 80
                // greys the label, shows the hint and hides the check box. Equal values count as
                // enough.
                if (slipEntity.amount > slipEntity.balance) {
                    tvType.setTextColor(ContextCompat.getColor(Utils.getContext(), R.color.color_999999));
                    helper.setVisible(R.id.tv_itemHint, true);
                    helper.setGone(R.id.cb_select, true);
                } else {
                    tvType.setTypeface(null, Typeface.BOLD);
                    tvType.setTextColor(ContextCompat.getColor(Utils.getContext(), R.color.color_0A0A0A));
                    helper.setGone(R.id.tv_itemHint, true);
                    helper.setVisible(R.id.cb_select, true);
                }
                break;
            case "wechat":
                helper.setVisible(R.id.rl_typeItem, true);
                helper.setGone(R.id.ll_paymentType, true);
                helper.setImageResource(R.id.iv_icon, R.mipmap.icon_wechat_pay);
                helper.setText(R.id.tv_type, "微信支付");
                break;
            case "alipay":
                helper.setVisible(R.id.rl_typeItem, true);
                helper.setGone(R.id.ll_paymentType, true);
                helper.setImageResource(R.id.iv_icon, R.mipmap.icon_ali_pay);
                helper.setText(R.id.tv_type, "支付宝支付");
                break;
            case "pcredit":
                helper.setVisible(R.id.rl_typeItem, true);
                helper.setGone(R.id.ll_paymentType, true);
                helper.setImageResource(R.id.iv_icon, R.mipmap.huabei_logo);
                helper.setText(R.id.tv_type, "花呗");
                break;
            case "flower_staging":
                helper.setVisible(R.id.rl_typeItem, true);
                helper.setGone(R.id.ll_paymentType, true);
                helper.setImageResource(R.id.iv_icon, R.mipmap.icon_hbfq_pay);
                helper.setText(R.id.tv_type, "花呗分期");
                break;
            case "offline":
                helper.setVisible(R.id.rl_typeItem, true);
                helper.setGone(R.id.ll_paymentType, true);
                helper.setImageResource(R.id.iv_icon, R.mipmap.icon_offline_pay);
                helper.setText(R.id.tv_type, "线下支付");
                break;
            case "cpcn_quick_pay":
                // Only the first quick-pay row keeps view_line, e.g. with quick-pay entries at
                // positions 2 and 3, only position 2 shows it.
                helper.setGone(R.id.view_line, getFirstPosition(getData(), item.getType()) != helper.getAdapterPosition());
                helper.setGone(R.id.view_05_top, true);
                setBankView(helper, item, true);
                break;
            case "cpcn_bank_app_pay":

                // ll_paymentType, which carries the title set below, appears only on the first
                // bank-app row.
                helper.setGone(R.id.ll_paymentType, getFirstPosition(getData(), item.getType()) != helper.getAdapterPosition());
                // An amount above the row's single-payment limit disables selection, e.g. amount
                // 60000 against a limit of 50000.
                if (slipEntity.amount > item.getSingle_pay_limit()) {
                    cbSelect.setEnabled(false);
                }
                helper.setBackgroundResource(R.id.ll_pay_way, R.drawable.bg_ffffff);
                helper.setText(R.id.tv_itemTitle, "网银支付");
                helper.setVisible(R.id.tv_limit, true);
                helper.setText(R.id.tv_limit, getLimitText(item));
                helper.setVisible(R.id.rl_typeItem, true);
                setBankView(helper, item, false);
                break;
        }
        cbSelect.setChecked(item.isSelect());
    }

    /**
     * Uses the position as the id, so an item's id changes whenever it moves in the list.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Limits are printed as given with ".00元" appended, e.g. 50000 and 200000 give
     * "单笔限额50000.00元，日限额200000.00元".
     */
    private String getLimitText(PaymentTypeEntity item) {
        return "单笔限额" + item.getSingle_pay_limit() + ".00元，日限额" + item.getDay_pay_limit() + ".00元";
    }

    /**
     * netPay is true for quick-pay rows and false for bank-app rows. It decides which dividers
     * show and whether the bank icon is visible or only keeps its space as INVISIBLE.
     */
    private void setBankView(BaseViewHolder helper, PaymentTypeEntity item, boolean netPay) {
        // With no bank name, the add-card row replaces the type row and nothing else is set.
        if (StringUtils.isEmpty(item.getBankName())) {
            helper.setVisible(R.id.rl_addCard, true);
            helper.setGone(R.id.rl_typeItem, true);
        } else {
            helper.setGone(R.id.view_05_bank, true);
            helper.setGone(R.id.view_05_top, true);
            if (netPay) {
                helper.setGone(R.id.view_05_bank, false);
                helper.setGone(R.id.view_05_44, true);
            } else {
                helper.setGone(R.id.view_05_bank, true);
                // For bank-app rows, view_05_44 is hidden only on the last row of the whole list.
                helper.setGone(R.id.view_05_44, helper.getAdapterPosition() == getData().size() - 1);
            }
            helper.setGone(R.id.rl_typeItem, false);
            ImageView ivBank = helper.getView(R.id.iv_icon);
            ivBank.setVisibility(netPay ? View.VISIBLE : View.INVISIBLE);
            // The bank code itself becomes the drawable level, e.g. code 102 sets level 102 on
            // logo_bank_level2.
            if (bankList.contains(item.getBankCode())) {
                ivBank.setImageResource(R.drawable.logo_bank_level2);
                ivBank.getDrawable().setLevel(item.getBankCode());
            } else {
                ivBank.setImageResource(R.mipmap.bank_1_little);
            }
            helper.setText(R.id.tv_type, getBankNo(item));
            helper.setGone(R.id.rl_addCard, true);
        }

    }

    /**
     * Returns the index of the first entry with this type, or -1 if there is none. convert
     * compares this index with the row's position.
     */
    private int getFirstPosition(List<PaymentTypeEntity> list, String type) {
        for (int i = 0; i < list.size(); i++) {
            if (type.equals(list.get(i).getType())) {
                return i;
            }
        }
        return -1;
    }

    private int getLastPosition(List<PaymentTypeEntity> list, String type) {
        int position = -1;
        for (int i = 0; i < list.size(); i++) {
            if (type.equals(list.get(i).getType())) {
                position = i;
            }
        }
        return position;
    }

    /**
     * Appends the last four characters of the account number in full-width brackets, e.g. an
     * account ending 1234 gives the bank name + "（1234）". The substring call needs at least four
     * characters.
     */
    private String getBankNo(PaymentTypeEntity item) {
        StringBuilder builder = new StringBuilder(item.getBankName());
        if (!StringUtils.isEmpty(item.getBankAccountNo())) {
            String cardNo = item.getBankAccountNo();
            cardNo = cardNo.substring(cardNo.length() - 4);
            builder.append("（");
            builder.append(cardNo);
            builder.append("）");
        }
        return builder.toString();
    }
}
