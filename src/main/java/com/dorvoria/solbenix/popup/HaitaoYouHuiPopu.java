/*
 * Builds a popup window for a discounted product showing its image, name, description, price and
 * struck-through market price, with an optional coupon card whose remark can be expanded and
 * collapsed. The constructor reads the cached user, inflates and wires the view in init, then dims
 * the host activity window to 0.4 alpha; the dismiss listener restores it to 1.0. Clicks go to the
 * ClickToGoumai callback: the buy button sends a default SKU picked from the product's online
 * SKUs, and the product area passes this popup itself. showSelectSkuDialog opens a SKU dialog
 * whose buy and add-to-cart results go to the same callback before this popup closes.
 */
package com.dorvoria.solbenix.popup;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.dialog.PopupWindowCompat;
import com.dorvoria.baselibs.dialog.SelectSkuDialog;
import com.dorvoria.baselibs.entity.CouponTemplateVos;
import com.dorvoria.baselibs.entity.GoodsDetailsEntity;
import com.dorvoria.baselibs.entity.GoodsSkuEntity;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.solbenix.R;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 海淘特价商品优惠
 */
public class HaitaoYouHuiPopu {
    /**
     * Activity used to inflate the layout, read the screen width for measuring and dim its window.
     */
    private final Activity mContext;
    /**
     * Holds this instance so the click lambda in init can hand the popup to clickGoodDetail.
     */
    private final HaitaoYouHuiPopu mHaitaoYouHuiPopu;
    private PopupWindowCompat popupWindow;
    private final GoodsDetailsEntity mGoodsDetailsReponse;
    private View contentView;
    private final HaitaoYouHuiPopu.ClickToGoumai clickToGoumai;
    /**
     * User snapshot taken once at construction; every level check in this class uses it.
     */
    private UserProfileEntity profileEntity;
    /**
     * Coupon for the lower card; when null the coupon views keep whatever the layout defines.
     */
    private final CouponTemplateVos mCouponTemplateVos;

    public HaitaoYouHuiPopu(Activity mContext, GoodsDetailsEntity goodsDetailsReponse, CouponTemplateVos couponTemplateVos, ClickToGoumai clickToGoumai) {
        this.mContext = mContext;
        this.clickToGoumai = clickToGoumai;
        mHaitaoYouHuiPopu = this;
        this.mGoodsDetailsReponse = goodsDetailsReponse;
        this.mCouponTemplateVos = couponTemplateVos;
        this.profileEntity = CacheHelper.getInstance().getUser();
        // init reads the product, coupon and user fields, so it must run after all of them are
        // assigned.
        init(mContext);
        // The window is dimmed at construction rather than in showAtLocation; the dismiss listener
        // set in init undoes it.
        setBgAlpha(mContext,0.4f);
    }

    private void init(Activity mContext) {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.haitao_shangpin, null);
        popupWindow = new PopupWindowCompat(mContext);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(contentView);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.ActionSheetDialogAnimation);
        // A background drawable is set so that, together with setOutsideTouchable, touches outside
        // the content can dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        ImageView iv_close = contentView.findViewById(R.id.iv_close);
        ImageView iv_left_wai = contentView.findViewById(R.id.iv_left_wai);
        TextView tv_name_wai = contentView.findViewById(R.id.tv_name_wai);
        TextView tv_shuoming_wai = contentView.findViewById(R.id.tv_shuoming_wai);
        TextView tv_rice_wai = contentView.findViewById(R.id.tv_rice_wai);
        TextView tv_yuanjia_wai = contentView.findViewById(R.id.tv_yuanjia_wai);
        TextView tv_goumai_wai = contentView.findViewById(R.id.tv_goumai_wai);
        ConstraintLayout cl_luanqi = contentView.findViewById(R.id.cl_luanqi);
        TextView tv_price = contentView.findViewById(R.id.tv_price);
        TextView tv_name = contentView.findViewById(R.id.tv_name);
        TextView tv_youxiaoqi = contentView.findViewById(R.id.tv_youxiaoqi);
        TextView tv_shiyong = contentView.findViewById(R.id.tv_shiyong);
        TextView tv_shuoming = contentView.findViewById(R.id.tv_shuoming);
        TextView tv_shuoming_xiangxi = contentView.findViewById(R.id.tv_shuoming_xiangxi);
        ImageView iv_shensuo = contentView.findViewById(R.id.iv_shensuo);
        LinearLayout ll_shensuo = contentView.findViewById(R.id.ll_shensuo);

        ImageLoaderV4.getInstance().displayImage(Utils.getContext(), mGoodsDetailsReponse.getImage(), iv_left_wai, R.mipmap.icon_default);
        tv_name_wai.setText(mGoodsDetailsReponse.getName());
        // A null description is shown as empty text.
        tv_shuoming_wai.setText(mGoodsDetailsReponse.getDescription() == null ? "" : "" + mGoodsDetailsReponse.getDescription());
        tv_rice_wai.setText(StringUtils.formatTwo(mGoodsDetailsReponse.getPrice()));
        // setFlags replaces the paint's flags, so anti-aliasing is passed again alongside
        // strike-through.
        tv_yuanjia_wai.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tv_yuanjia_wai.setText(StringUtils.formatTwo(mGoodsDetailsReponse.getPrice_market()));

        if (mCouponTemplateVos != null) {
            // The first character is drawn at 18dp and the rest at 24dp bold (the true argument
            // makes the sizes dip); for a five-character text, index 0 gets 18dp and indices 1 to
            // 4 get 24dp bold. setSpan(0, 1) needs the formatted text to have at least one
            // character.
            Spannable span = new SpannableStringBuilder(StringUtils.formatTwo(mCouponTemplateVos.getFace_value()));
            span.setSpan(new AbsoluteSizeSpan(18, true), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            span.setSpan(new AbsoluteSizeSpan(24, true), 1, span.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            span.setSpan(new StyleSpan(Typeface.BOLD), 1, span.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            tv_price.setText(span);
            tv_name.setText(mCouponTemplateVos.getName());

           // Fixed validity text, not read from the coupon.
           String stringBuilder = "优惠券有效期" +
                    "1" +
                    "年";
            tv_youxiaoqi.setText(stringBuilder);
            // Starts collapsed: the short remark is visible and the detailed one hidden; both get
            // the same remark text, and the toggle below only swaps which one shows.
            tv_shuoming.setVisibility(View.VISIBLE);
            tv_shuoming_xiangxi.setVisibility(View.GONE);
            tv_shuoming.setText(mCouponTemplateVos.getRemark());
            tv_shuoming_xiangxi.setText(mCouponTemplateVos.getRemark());
        }
        // Toggles between detailed and short remark and swaps the arrow icon to match the new
        // state.
        ll_shensuo.setOnClickListener(view -> {
            if (tv_shuoming_xiangxi.getVisibility() == View.VISIBLE) {
                tv_shuoming_xiangxi.setVisibility(View.GONE);
                tv_shuoming.setVisibility(View.VISIBLE);
                iv_shensuo.setImageResource(R.mipmap.youhuiquan_arrow_down);

            } else {
                iv_shensuo.setImageResource(R.mipmap.youhuiquan_arrow_up);
                tv_shuoming_xiangxi.setVisibility(View.VISIBLE);
                tv_shuoming.setVisibility(View.GONE);
            }
        });
        tv_shiyong.setVisibility(View.GONE);

        // Computed once here, so the buy button keeps using the level restriction as it stood when
        // the popup was built.
        boolean limitLevel = isLimitLevel(mGoodsDetailsReponse, profileEntity);
        tv_goumai_wai.setOnClickListener(view -> {
            if (mGoodsDetailsReponse == null) {
                return;
            }
            // Null when the product has no SKUs, none is online, or the user's level is
            // restricted; the callback receives that null.
            GoodsSkuEntity defaultSelect = getDefaultSelect(mGoodsDetailsReponse.getProduct_skus(), limitLevel);
            if (clickToGoumai != null) {
                clickToGoumai.onShowSkuDialog(defaultSelect);
            }
        });
        cl_luanqi.setOnClickListener(v -> {
            clickToGoumai.clickGoodDetail(mHaitaoYouHuiPopu);
        });
        iv_close.setOnClickListener(view -> {
            dismiss();
        });

        //弹窗消失时恢复屏幕背景的透明度
        popupWindow.setOnDismissListener(() -> setBgAlpha(mContext, 1.0f));
    }

    /**
     * Opens a SKU dialog with a view type from the product's tax and exclusivity and the user's
     * level string. Buying forwards the chosen SKU and count and closes this popup; adding to the
     * cart forwards them and closes both the SKU dialog and this popup.
     */
    public void showSelectSkuDialog() {
        boolean limitLevel = isLimitLevel(mGoodsDetailsReponse, profileEntity);
        getDefaultSelect(mGoodsDetailsReponse.getProduct_skus(), limitLevel);
        int viewType = getViewType(mGoodsDetailsReponse);
        SelectSkuDialog selectSkuDialog = new SelectSkuDialog(mContext, viewType);
        selectSkuDialog.setData(mGoodsDetailsReponse, getUserLevel(profileEntity));
        selectSkuDialog.show();
        selectSkuDialog.setOnSkuSelectListener(new SelectSkuDialog.OnSkuSelectListener() {
            @Override
            public void onItemClick(GoodsSkuEntity goodsSku) {

            }

            @Override
            public void onBuy(GoodsSkuEntity currentSkuInfo, int count) {
                if (clickToGoumai != null) {
                    clickToGoumai.onToBuy(currentSkuInfo, "", String.valueOf(count));
                }
                dismiss();
            }

            @Override
            public void onAdded(GoodsSkuEntity currentSkuInfo, int count) {
                // Any exception from the cart callback or the dismiss calls is caught and printed,
                // and the dismiss calls after the failing step are skipped.
                try {
                    if (clickToGoumai != null) {
                        clickToGoumai.onAddCart(currentSkuInfo, "", String.valueOf(count));
                    }
                    selectSkuDialog.dismiss();
                    dismiss();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onSkuSelected(GoodsSkuEntity currentSkuInfo) {



            }

            @Override
            public void onDismiss(GoodsSkuEntity currentSkuInfo) {

            }
        });
    }

    /**
     * Places the popup so its bottom edge sits on pView's top edge. The content is measured first
     * at exact screen width and unbounded height, because with WRAP_CONTENT its height is unknown
     * before showing; e.g. pView top at y=1500 and content height 600 gives y=900.
     */
    public void showAtLocation(View pView) {
        if (popupWindow == null) {
            return;
        }
        int[] location = new int[2];
        pView.getLocationOnScreen(location);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(mContext.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY);
        contentView.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        popupWindow.showAtLocation(pView, Gravity.NO_GRAVITY, location[0], location[1] - contentView.getMeasuredHeight());
    }

    public void dismiss() {
        if (popupWindow == null) {
            return;
        }
        popupWindow.dismiss();
    }

    /**
     * Sets the alpha of the whole activity window: 0.4 dims it behind the popup, 1.0 restores it.
     */
    private void setBgAlpha(Activity context, float f) {
        WindowManager.LayoutParams attributes = context.getWindow().getAttributes();
        attributes.alpha = f;
        context.getWindow().setAttributes(attributes);
    }

    public interface ClickToGoumai {

        void onShowSkuDialog(GoodsSkuEntity defaultSelect);

        /**
         * This class always passes an empty remark and the count as a decimal string.
         */
        void onAddCart(GoodsSkuEntity currentSkuInfo, String remark, String count);

        void onToBuy(GoodsSkuEntity currentSkuInfo, String remark, String count);
        void clickGoodDetail(HaitaoYouHuiPopu mHaitaoYouHuiPopu);
    }

    /**
     * Falls back to "level_60" when there is no user or no user_top; otherwise returns the
     * user_top level as is.
     */
    public String getUserLevel(UserProfileEntity userProfile) {
        String level = "level_60";
        if (userProfile != null && userProfile.getUser_top() != null) {
            level = userProfile.getUser_top().getLevel();
        }
        return level;
    }
    /**
     * True means restricted: the product has a non-empty limit_level that does not contain the
     * user's level. The check is a substring match, so limit "level_70,level_80" with user
     * "level_60" gives true, and an empty limit_level never restricts.
     */
    private boolean isLimitLevel(GoodsDetailsEntity detailsInfo,UserProfileEntity userProfile) {
        String userLevel = getUserLevel(userProfile);
        if (StringUtils.isEmpty(detailsInfo.getLimit_level())) {
            return false;
        }
        return !detailsInfo.getLimit_level().contains(userLevel);
    }

    /**
     * Returns the first valid SKU in list order, or null for a null or empty list or when no SKU
     * passes the filter.
     */
    private GoodsSkuEntity getDefaultSelect(List<GoodsSkuEntity> oldList, boolean isLimitLevel) {
        if (oldList == null || oldList.isEmpty()) {
            return null;
        }
        List<GoodsSkuEntity> skuList = getValidSkuList(oldList, isLimitLevel);
        if (skuList.isEmpty()) {
            return null;
        }
        return skuList.get(0);
    }

    /**
     * 1 when the product has a positive tax fee or is exclusive, otherwise 2; passed to
     * SelectSkuDialog as its view type.
     */
    private int getViewType(GoodsDetailsEntity detailsEntity) {
        int viewType = 2;
        if (detailsEntity.getTax_fee() > 0 || detailsEntity.isExclusive()) {
            viewType = 1;
        }
        return viewType;
    }

    /**
     * Keeps SKUs whose state is exactly "online"; when isLimitLevel is true nothing is added, so
     * the result is empty.
     */
    private List<GoodsSkuEntity> getValidSkuList(List<GoodsSkuEntity> oldList, boolean isLimitLevel) {
        List<GoodsSkuEntity> list = new ArrayList<>();
        for (GoodsSkuEntity sku : oldList) {
            if ("online".equals(sku.getState())) {
                if (!isLimitLevel) {
                    list.add(sku);
                }
            }
        }
        return list;
    }
}
