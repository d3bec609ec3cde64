/*
 * Renders the info block of a goods details page from a GoodsDetailsEntity and routes its taps.
 * setDataInfo fills the name, description and price texts, then shows either the cl_haitao block
 * (tax fee above zero) or the cl_zhengchang block. It also wires the coupon and company taps to
 * the HaitaoShangpYouhuiOClick callback it stores. The spec row opens a selection dialog on the
 * hosting GoodsDetailsActivity only after isLimitLevel lets the cached user through, with a style
 * picked from the entity's board, form type, tax fee and exclusivity. The store entry posts a
 * collect event on RxBus when a token is cached, and setCollect and setSelectValue let outside
 * code update the collect icon and selection label.
 */
package com.dorvoria.solbenix.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.entity.GoodsDetailsEntity;
import com.dorvoria.baselibs.entity.RefreshGoodsEvent;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.TimerUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.goods.GoodsDetailsActivity;

import java.util.Date;

public class GoodsDetailsInfoView extends FrameLayout {

    /**
     * Last entity passed to setDataInfo, possibly null; showSelectDialog reads it on each spec
     * tap, so the dialog always uses the most recently set entity.
     */
    private GoodsDetailsEntity detailsInfo;
    /**
     * Callback stored by setDataInfo; the coupon and company listeners read it only when clicked.
     */
    private HaitaoShangpYouhuiOClick haitaoShangpYouhuiOClick;

    public GoodsDetailsInfoView(@NonNull Context context) {
        super(context);
        initView();
    }

    public GoodsDetailsInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GoodsDetailsInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflates with the context from Utils rather than this view's own context, attaching the
        // layout as this view's child so later findViewById calls resolve inside it.
        LayoutInflater.from(Utils.getContext()).inflate(R.layout.goods_details_info, this, true);
        // The spec row's click goes through showSelectDialog, which reads detailsInfo at tap time
        // rather than at setup.
        findViewById(R.id.rl_spu).setOnClickListener(view -> showSelectDialog());
        findViewById(R.id.ll_store).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is dropped unless FastClickHelper.isFastClick() returns true, so that
                // helper decides how repeated taps are throttled.
                if (!FastClickHelper.isFastClick()) {
                    return;
                }
                // Only a non-empty cached token lets the GOODS_COLLECT refresh event be posted;
                // without one the tap does nothing here.
                if (!StringUtils.isEmpty(CacheHelper.getInstance().getToken())) {
                    RxBus.get().post(new RefreshGoodsEvent(Constant.GOODS_COLLECT));
                }
            }
        });
    }

    private void showSelectDialog(){
        // Any exception raised while reading the entity or opening the dialog is printed and
        // swallowed, so it does not propagate out of the click handler.
        try {
            // Only a GoodsDetailsActivity host can show the dialog; in any other context the tap
            // is ignored.
            if (getContext() instanceof GoodsDetailsActivity) {
                UserProfileEntity user = CacheHelper.getInstance().getUser();
                // Offline goods, or goods whose limit level excludes the user's level, stop here
                // without a dialog.
                if (isLimitLevel(detailsInfo, user)) {
                    return;
                }
                GoodsDetailsActivity context = (GoodsDetailsActivity) getContext();
                // The style is chosen in priority order: the redeem board gives 0, the
                // product_package board gives 1, the from_integral form type gives 1, and
                // everything else falls back to getBottomDialogStyle.
                if ("redeem".equalsIgnoreCase(detailsInfo.getAvailable_board())) {
                    context.showSelectDialog(0, user);
                } else if ("product_package".equalsIgnoreCase(detailsInfo.getAvailable_board())) {
                    context.showSelectDialog(1, user);
                } else if ("from_integral".equalsIgnoreCase(detailsInfo.getFormType())) {
                    context.showSelectDialog(1, user);
                } else {
                    context.showSelectDialog(getBottomDialogStyle(detailsInfo), user);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Both arguments are stored before the null check, so a null entity still replaces the
     * previous entity and callback; with a null entity no view is touched.
     */
    public void setDataInfo(GoodsDetailsEntity goodsDetailsEntity, HaitaoShangpYouhuiOClick haitaoOClick){
        detailsInfo = goodsDetailsEntity;
        haitaoShangpYouhuiOClick = haitaoOClick;
        if (detailsInfo == null) {
            return;
        }
        LinearLayout linearLayout = findViewById(R.id.ll_haitao);
        LinearLayout zhengchangLl = findViewById(R.id.cl_zhengchang);
        ConstraintLayout haitaoLl = findViewById(R.id.cl_haitao);
        TextView tvSpName = findViewById(R.id.tv_sp_name);
        TextView tvSpDesc = findViewById(R.id.tv_sp_desc);
        TextView tvSpRice = findViewById(R.id.tv_sp_rice);
        TextView tvSpOrigRice = findViewById(R.id.tv_sp_orig_rice);
        tvSpName.setText(goodsDetailsEntity.getName());
        tvSpDesc.setText(goodsDetailsEntity.getDescription());

        RelativeLayout rlDiscounts = findViewById(R.id.rl_discounts);
        View lineDiscounts = findViewById(R.id.line_discounts);
        LinearLayoutCompat llCompanyInfo = findViewById(R.id.ll_company_info);
        AppCompatTextView tvCompanyName = findViewById(R.id.tv_company_name);

        // Both the enterprise id and the enterprise name must be non-empty for the goods to count
        // as an enterprise product.
        boolean isEnterpriseOnline = !TextUtils.isEmpty(goodsDetailsEntity.getEnterprise_id()) && !TextUtils.isEmpty(goodsDetailsEntity.getEnterprise_name());
        if (isEnterpriseOnline){
            tvCompanyName.setText(goodsDetailsEntity.getEnterprise_name());
            llCompanyInfo.setVisibility(GONE);
            lineDiscounts.setVisibility(GONE);
        }else {
            llCompanyInfo.setVisibility(GONE);
            lineDiscounts.setVisibility(GONE);
        }

        // The discount row appears only for the "common" board while begin_at/end_at are in
        // effect; this method only ever turns the row on and never hides it.
        boolean effectiveDate = isEffectiveDate(goodsDetailsEntity.getBegin_at(), goodsDetailsEntity.getEnd_at());
        if ("common".equals(goodsDetailsEntity.getAvailable_board()) && effectiveDate){
            rlDiscounts.setVisibility(VISIBLE);
        }

        //价格展示
        if ("from_integral".equalsIgnoreCase(goodsDetailsEntity.getFormType())) {
            if (goodsDetailsEntity.getProduct_skus() != null && !goodsDetailsEntity.getProduct_skus().isEmpty()) {
                String coinStr = String.valueOf(goodsDetailsEntity.getProduct_skus().get(0).getProduct_price_coin());

                StringBuilder riceStr = new StringBuilder(StringUtils.addComma(coinStr) + "积分");
                if (goodsDetailsEntity.getPrice() > 0) {
                    riceStr.append("+").append(StringUtils.formatTwo(goodsDetailsEntity.getPrice()));
                }

                String s = riceStr.toString();
                SpannableString ss = new SpannableString(s);
                int startFlag = riceStr.toString().indexOf("积分+");
                if (startFlag != -1) {
                    ss.setSpan(new AbsoluteSizeSpan(12, true), startFlag, startFlag + "积分+".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                tvSpRice.setText(ss);
            }else {
                // Points products without SKUs fall back to the plain formatted price.
                tvSpRice.setText(StringUtils.formatTwo(goodsDetailsEntity.getPrice()));
            }
        }else {
            tvSpRice.setText(StringUtils.formatTwo(goodsDetailsEntity.getPrice()));
        }

        // setFlags replaces all paint flags with strike-through plus anti-aliasing, so the market
        // price is drawn crossed out.
        tvSpOrigRice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvSpOrigRice.setText(StringUtils.formatTwo(goodsDetailsEntity.getPrice_market()));
        // The market price is shown only when it is greater than zero.
        tvSpOrigRice.setVisibility(goodsDetailsEntity.getPrice_market() > 0 ? VISIBLE : GONE);

        TextView tvSpNameHaitao = findViewById(R.id.tv_sp_name_haitao);
        TextView tvSpDescHaitao = findViewById(R.id.tv_sp_desc_haitao);
        TextView tv_sp_orig_rice_haitao = findViewById(R.id.tv_sp_orig_rice_haitao);
        TextView tv_sp_rice_haitao = findViewById(R.id.tv_sp_rice_haitao);
        tvSpNameHaitao.setText(goodsDetailsEntity.getName());
        // A null description becomes an empty string in the cl_haitao block.
        tvSpDescHaitao.setText(goodsDetailsEntity.getDescription() == null ? "" : "" + goodsDetailsEntity.getDescription());
        SpannableStringBuilder msp_num = new SpannableStringBuilder(StringUtils.formatTwo(goodsDetailsEntity.getPrice()));
        // The span over 0..1 enlarges only the first character of the formatted price, to 14sp.
        msp_num.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv_sp_rice_haitao.setText(msp_num);
        tv_sp_orig_rice_haitao.setText("税费：" + StringUtils.formatTwo(goodsDetailsEntity.getTax_fee()));

        TextView tvYugu = findViewById(R.id.tv_haitao_yugu);
        TextView tvOldPrice = findViewById(R.id.tv_old_price);
        TextView tvYouhui = findViewById(R.id.tv_haitao_youhui);
        if (goodsDetailsEntity.getTax_fee() == 0 || goodsDetailsEntity.getCoupon_template_vos() == null) {
            linearLayout.setVisibility(GONE);//海淘优惠券
        } else {
            linearLayout.setVisibility(GONE);//海淘优惠券
        }
        // A tax fee above zero switches to the cl_haitao layout and hides cl_zhengchang; zero or
        // below shows the regular layout instead.
        if (goodsDetailsEntity.getTax_fee() > 0) {
            haitaoLl.setVisibility(VISIBLE);
            zhengchangLl.setVisibility(GONE);
        } else {
            haitaoLl.setVisibility(GONE);
            zhengchangLl.setVisibility(VISIBLE);
        }

        // Coupon figures are filled only when a coupon template exists; otherwise tvOldPrice,
        // tvYugu and tvYouhui keep their earlier text.
        if (goodsDetailsEntity.getCoupon_template_vos() != null) {
            msp_num = new SpannableStringBuilder(StringUtils.formatTwo(goodsDetailsEntity.getPrice()));
            msp_num.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvOldPrice.setText(msp_num);

            //海淘预估实付 = 价格 - 优惠券面额
            double temp = goodsDetailsEntity.getPrice() - goodsDetailsEntity.getCoupon_template_vos().getFace_value();
            // With price 100 and a face value of 20, temp is 80 and the estimate reads
            // formatTwo(80), with its first character at 14sp.
            msp_num = new SpannableStringBuilder(StringUtils.formatTwo(temp));
            msp_num.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvYugu.setText(msp_num);

            msp_num = new SpannableStringBuilder(StringUtils.formatTwo(goodsDetailsEntity.getCoupon_template_vos().getFace_value()));
            msp_num.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvYouhui.setText(msp_num);
        }

        // The callback field is read at click time, so the tap goes to whichever callback the
        // latest setDataInfo call stored.
        linearLayout.setOnClickListener(view -> haitaoShangpYouhuiOClick.haitaoShangpYouhuiOnClick());

        // Company taps forward the enterprise id only when it is non-empty.
        llCompanyInfo.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(goodsDetailsEntity.getEnterprise_id())){
                haitaoShangpYouhuiOClick.companyInfoOnClick(goodsDetailsEntity.getEnterprise_id());
            }
        });
    }

    /**
     * Returns false when either bound is empty. Otherwise it parses both strings with
     * TimerUtils.parseToDateObj and lets TimerUtils.isEffectiveDate decide, passing the begin date
     * as the first argument.
     */
    private boolean isEffectiveDate(String beginTime,String endTime){
        if (StringUtils.isEmpty(beginTime) || StringUtils.isEmpty(endTime))
        return false;

        Date now = TimerUtils.parseToDateObj(beginTime);
        Date end = TimerUtils.parseToDateObj(endTime);
        return TimerUtils.isEffectiveDate(now, end);
    }

    /**
     * Returns true when the dialog must not open. It is always true for state "offline" and false
     * when limit_level is empty; otherwise it is true when limit_level does not contain the user's
     * level as a substring, so a limit_level that includes "level_60" admits a user at that level.
     */
    private boolean isLimitLevel(GoodsDetailsEntity goodsDetailsEntity, UserProfileEntity user) {
        boolean checkName;
        String level = getUserLevel(user);
        if (TextUtils.equals(goodsDetailsEntity.getState(), "offline")) {//下架
            checkName = true;
        } else {
            if (StringUtils.isEmpty(goodsDetailsEntity.getLimit_level())) {
                checkName = false;
            } else {
                checkName = !goodsDetailsEntity.getLimit_level().contains(level);
            }
        }

        return checkName;
    }

    /**
     * A user absent from the cache, or one without user_top, defaults to "level_60" for the limit
     * check.
     */
    private String getUserLevel(UserProfileEntity userProfile) {
        String username = "";
        if (userProfile == null
                || userProfile.getUser_top() == null) {
            username = "level_60";
        } else {
            username = userProfile.getUser_top().getLevel();
        }
        return username;
    }

    /**
     * Callbacks for taps the view does not handle itself: the coupon row and the company info row
     * set up in setDataInfo.
     */
    public interface HaitaoShangpYouhuiOClick {
        void haitaoShangpYouhuiOnClick();
        void companyInfoOnClick(String enterprise_id);
    }

    /**
     * 商详页底部弹框规则设定
     *
     * @param info 商品详情数据实体
     * @return 弹框样式：兑换商品为0，含税费或独家商品为1，其它为2
     */
    public int getBottomDialogStyle(GoodsDetailsEntity info) {
        //兑换商品
        if ("redeem".equalsIgnoreCase(info.getAvailable_board())) {
            return 0;
        }
        //含税费或独家商品
        if (info.getTax_fee() > 0 || info.isExclusive()) {
            return 1;
        }
        //其它商品
        return 2;
    }

    /**
     * Writes the text as given into tv_select_label; getSelectValue reads the same view back.
     */
    public void setSelectValue(String selectValue) {
        ((TextView)findViewById(R.id.tv_select_label)).setText(selectValue);
    }

    public String getSelectValue() {
        // Removes every occurrence of "已选：", so a label of "已选：Red" returns "Red".
        return ((TextView)findViewById(R.id.tv_select_label)).getText().toString().replace("已选：", "");
    }

    /**
     * true shows the collected icon and false shows the uncollected one.
     */
    public void setCollect(boolean collect) {
        ((ImageView)findViewById(R.id.iv_store)).setImageResource(collect ? R.mipmap.details_store_has : R.mipmap.details_store_no);
    }

    /**
     * Hides the whole store entry together with its collect click handler.
     */
    public void setCollectGone() {
        findViewById(R.id.ll_store).setVisibility(GONE);
    }
}
