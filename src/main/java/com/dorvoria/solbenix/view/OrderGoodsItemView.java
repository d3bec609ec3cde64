/*
 * Displays the goods of one order inside a FrameLayout that inflates order_goods_item_view. One or
 * two goods get full rows, while three or more collapse into a scrolling thumbnail strip with a
 * total count. Callers turn order entities into TransferEntity objects through setOrderListData,
 * setOrderDetailData or the single-item setData, and all of them end in the list setData. setType
 * should run before setData, because it stores the display type that setData branches on and
 * rearranges constraints and visibility for that type; setBusinessWeChat must also run before
 * setData to change the money line. Taps reach the OnGoodsItemClickListener through onClick or a
 * lambda, while the money lines open and close a detail panel inside the view.
 */
package com.dorvoria.solbenix.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.KLog;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.entity.TransferEntity;
import com.dorvoria.solbenix.entity.mine.OrderGoodsEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 商品item view
 * </p>
 *
 */

public class OrderGoodsItemView extends FrameLayout implements View.OnClickListener {

    /**
     * 订单列表商品展示
     */
    public static final String TYPE_ORDER_LIST = "order_list";

    /**
     * 下单页商品展示
     */
    public static final String TYPE_ORDER_SURE = "order_sure";

    /**
     * 订单详情商品展示
     */
    public static final String TYPE_ORDER_DETAIL = "order_detail";

    /**
     * 订单列表商品展示 member
     */
    public static final String TYPE_ORDER_LIST_MEMBER = "order_list_member";
    /**
     * 订单详情商品展示 member
     */
    public static final String TYPE_ORDER_DETAIL_MEMBER = "order_detail_member";
    /**
     * Read only while filling the detail-member money line: it picks the label from
     * getPaymentTitle, chooses incomeAmount over amountOfPurchase, and when true it removes the
     * money icon and disables the toggle.
     */
    private boolean isBusinessWeChat = false; // 是否是商务微信

    /**
     * Stays null until setType is called, and a null type falls into the last branch of both
     * setType and setData, the same as TYPE_ORDER_SURE.
     */
    private String type;
    /**
     * Holds whatever list the last setData call received, even an empty one, so onClick can look
     * up thumbnails by index; the size checks there cover empty and single-item lists.
     */
    private List<TransferEntity> dataList;
    /**
     * May be null; every callback site checks it before calling, so taps before setListener are
     * ignored.
     */
    private OnGoodsItemClickListener listener;

    /**
     * Every constructor ends in initView, so the child views exist before any setter runs.
     */
    public OrderGoodsItemView(@NonNull Context context) {
        super(context);
        initView(context, null);
    }

    public OrderGoodsItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public OrderGoodsItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * attachToRoot is true, so the inflated views become children of this FrameLayout, and that is
     * why findViewById works in every other method; attrs is accepted but not read here.
     */
    private void initView(Context context, @Nullable AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.order_goods_item_view, this, true);
    }

    /**
     * The argument is unboxed into a primitive field, so it must be non-null.
     */
    public void setBusinessWeChat(Boolean isB) {
        isBusinessWeChat = isB;
    }

    /**
     * Gives the money-line prefix, which setData places in front of the formatted amount.
     */
    private String getPaymentTitle() {
        return isBusinessWeChat ? "我的收益：" : "我的货款：";
    }

    /**
     * Shows the arrow drawable on the summary count for every type except TYPE_ORDER_LIST,
     * including a null type. Each call re-registers the money-line click listeners and resets both
     * row layouts, so calling it again with another type fully switches the arrangement.
     */
    public void setType(String type) {
        this.type = type;

        TextView tv_sum = findViewById(R.id.tv_sum_more);
        tv_sum.setCompoundDrawablesWithIntrinsicBounds(0, 0
                , !TextUtils.equals(type, TYPE_ORDER_LIST) ? R.mipmap.right_img : 0, 0);

        // The local names do not match the ids: tv_right_* holds the tv_other_* views and
        // tv_expand_* holds the tv_right_* views.
        TextView tv_right_one = findViewById(R.id.tv_other_one);
        TextView tv_right_two = findViewById(R.id.tv_other_two);

        TextView tv_expand_one = findViewById(R.id.tv_right_one);
        TextView tv_expand_two = findViewById(R.id.tv_right_two);

        TextView tv_first_one = findViewById(R.id.tv_name_one);
        TextView tv_first_two = findViewById(R.id.tv_name_two);

        TextView tv_spec_one = findViewById(R.id.tv_desc_one);
        TextView tv_spec_two = findViewById(R.id.tv_desc_two);

        findViewById(R.id.tv_my_money_one).setOnClickListener(this);
        findViewById(R.id.tv_my_money_two).setOnClickListener(this);

        // List, detail and list-member types show the tv_right views, hide the middle, income and
        // money lines, and put tv_other at the right edge, bottom-aligned with the spec text in
        // gray.
        if (TextUtils.equals(type, TYPE_ORDER_LIST) ||
                TextUtils.equals(type, TYPE_ORDER_DETAIL)
                || TextUtils.equals(type, TYPE_ORDER_LIST_MEMBER)) {

            // Every branch hides rl_info_*, so the money detail panel always starts closed and the
            // first tap in onClick opens it.
            tv_expand_one.setVisibility(VISIBLE);
            findViewById(R.id.tv_middle_one).setVisibility(GONE);
            findViewById(R.id.tv_income_one).setVisibility(GONE);
            findViewById(R.id.tv_my_money_one).setVisibility(GONE);
            findViewById(R.id.rl_info_one).setVisibility(GONE);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tv_right_one.getLayoutParams();
            params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            params.bottomToBottom = R.id.tv_desc_one;
            // -1 is ConstraintLayout's unset value, so this clears any top constraint set by the
            // last branch and leaves the view anchored only at its bottom.
            params.topToTop = -1;
            tv_right_one.setTextColor(getResources().getColor(R.color.app_gray_999));
            tv_right_one.setLayoutParams(params);

            // The name now ends at the left edge of the tv_right view instead of at the parent, so
            // a long name cannot run under the right-hand text.
            params = (ConstraintLayout.LayoutParams) tv_first_one.getLayoutParams();
            params.rightToLeft = R.id.tv_right_one;
            params.rightToRight = -1;
            tv_first_one.setLayoutParams(params);

            tv_expand_two.setVisibility(VISIBLE);
            findViewById(R.id.tv_middle_two).setVisibility(GONE);
            findViewById(R.id.tv_income_two).setVisibility(GONE);
            findViewById(R.id.tv_my_money_two).setVisibility(GONE);
            findViewById(R.id.rl_info_two).setVisibility(GONE);
            params = (ConstraintLayout.LayoutParams) tv_right_two.getLayoutParams();
            params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            params.bottomToBottom = R.id.tv_desc_two;
            params.topToTop = -1;
            tv_right_two.setTextColor(getResources().getColor(R.color.app_gray_999));
            tv_right_two.setLayoutParams(params);

            params = (ConstraintLayout.LayoutParams) tv_first_two.getLayoutParams();
            params.rightToLeft = R.id.tv_right_two;
            params.rightToRight = -1;
            tv_first_two.setLayoutParams(params);

        } else if (TextUtils.equals(type, TYPE_ORDER_DETAIL_MEMBER)) {
            // Detail-member rows show the middle price, the tv_right quantity and the money line;
            // unlike the first branch, the name is bounded by tv_other.
            tv_expand_one.setVisibility(VISIBLE);
            findViewById(R.id.tv_middle_one).setVisibility(VISIBLE);
            findViewById(R.id.tv_income_one).setVisibility(GONE);
            findViewById(R.id.tv_my_money_one).setVisibility(VISIBLE);
            findViewById(R.id.rl_info_one).setVisibility(GONE);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tv_right_one.getLayoutParams();
            params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            params.bottomToBottom = R.id.tv_desc_one;
            params.topToTop = -1;
            tv_right_one.setTextColor(getResources().getColor(R.color.app_gray_999));
            tv_right_one.setLayoutParams(params);

            params = (ConstraintLayout.LayoutParams) tv_first_one.getLayoutParams();
            // Here the name stops at tv_other rather than tv_right, because tv_other holds the
            // restock text in this type.
            params.rightToLeft = R.id.tv_other_one;
            params.rightToRight = -1;
            tv_first_one.setLayoutParams(params);

            tv_expand_two.setVisibility(VISIBLE);
            findViewById(R.id.tv_middle_two).setVisibility(VISIBLE);
            findViewById(R.id.tv_income_two).setVisibility(GONE);
            findViewById(R.id.tv_my_money_two).setVisibility(VISIBLE);
            findViewById(R.id.rl_info_two).setVisibility(GONE);
            params = (ConstraintLayout.LayoutParams) tv_right_two.getLayoutParams();
            params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            params.bottomToBottom = R.id.tv_desc_two;
            params.topToTop = -1;
            tv_right_two.setTextColor(getResources().getColor(R.color.app_gray_999));
            tv_right_two.setLayoutParams(params);

            params = (ConstraintLayout.LayoutParams) tv_first_two.getLayoutParams();
            params.rightToLeft = R.id.tv_other_two;
            params.rightToRight = -1;
            tv_first_two.setLayoutParams(params);
        } else {
            // Used for TYPE_ORDER_SURE and any other or null type: tv_right is hidden and tv_other
            // is centred on the middle price line in black.
            tv_expand_one.setVisibility(GONE);
            findViewById(R.id.tv_middle_one).setVisibility(VISIBLE);
            findViewById(R.id.tv_income_one).setVisibility(GONE);
            findViewById(R.id.tv_my_money_one).setVisibility(GONE);
            findViewById(R.id.rl_info_one).setVisibility(GONE);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tv_right_one.getLayoutParams();
            params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            // Top and bottom both point at tv_middle_one, which centres tv_other vertically on
            // that line.
            params.topToTop = R.id.tv_middle_one;
            params.bottomToBottom = R.id.tv_middle_one;
            tv_right_one.setTextColor(getResources().getColor(R.color.app_black));
            tv_right_one.setLayoutParams(params);

            params = (ConstraintLayout.LayoutParams) tv_first_one.getLayoutParams();
            // With tv_right hidden, the name may stretch to the parent's right edge, so the
            // left-of constraint is cleared.
            params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            params.rightToLeft = -1;
            tv_first_one.setLayoutParams(params);

            tv_expand_two.setVisibility(GONE);
            findViewById(R.id.tv_middle_two).setVisibility(VISIBLE);
            findViewById(R.id.tv_income_two).setVisibility(GONE);
            findViewById(R.id.tv_my_money_two).setVisibility(GONE);
            findViewById(R.id.rl_info_two).setVisibility(GONE);
            params = (ConstraintLayout.LayoutParams) tv_right_two.getLayoutParams();
            params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            params.topToTop = R.id.tv_middle_two;
            params.bottomToBottom = R.id.tv_middle_two;
            tv_right_two.setTextColor(getResources().getColor(R.color.app_black));
            tv_right_two.setLayoutParams(params);

            params = (ConstraintLayout.LayoutParams) tv_first_two.getLayoutParams();
            params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            params.rightToLeft = -1;
            tv_first_two.setLayoutParams(params);
        }
    }

    /**
     * A null item returns early and leaves the current contents as they are; otherwise it wraps
     * the item in a one-element list so the list overload does the rendering.
     */
    public void setData(TransferEntity item) {
        if (item == null) {
            return;
        }
        ArrayList<TransferEntity> list = new ArrayList<>();
        list.add(item);
        setData(list);
    }

    /**
     * Copies only the name, quantity, price, thumbnail, coin and joined spec into each
     * TransferEntity. The other fields keep their TransferEntity defaults, including
     * available_board, which the redeem name style depends on. A null or empty list still reaches
     * setData as an empty list.
     */
    public void setOrderListData(List<OrderGoodsEntity> itemList) {
        List<TransferEntity> list = new ArrayList<>();

        if (itemList != null && !itemList.isEmpty()) {

            for (OrderGoodsEntity item : itemList) {
                TransferEntity transferEntity = new TransferEntity();
                transferEntity.goodsName = item.getProduct_sku_name();
                transferEntity.quantity = item.getQuantity();
                transferEntity.price = item.getPrice();
                transferEntity.thumb = item.getThumb();
                transferEntity.integral = item.getCoin();
                // Joins the specification values with "、": the values "red" and "L" become
                // "red、L", and a single value gets no separator.
                StringBuffer specEntity = new StringBuffer();
                for (int i = 0; i < item.getSpecifications().size(); i++) {
                    specEntity.append(item.getSpecifications().get(i).getValue());
                    if (i < item.getSpecifications().size() - 1) {
                        specEntity.append("、");
                    }
                }
                transferEntity.spec = specEntity.toString();

                list.add(transferEntity);
            }
        }

        setData(list);
    }

    /**
     * Accepts lists of any OrderGoodsEntity subtype. Besides the list fields it copies restock
     * quantity, the receipt, purchase, duty-free and dutiable amounts, the board and the income
     * amount, which the detail-member rendering reads.
     */
    public void setOrderDetailData(List<? extends OrderGoodsEntity> itemList) {
        List<TransferEntity> list = new ArrayList<>();

        if (itemList != null && !itemList.isEmpty()) {

            for (OrderGoodsEntity item : itemList) {

                // Logs each item's available_board under the tag "TAG" before conversion.
                KLog.e("TAG", "--> " + item.getAvailable_board());

                TransferEntity transferEntity = new TransferEntity();
                transferEntity.goodsName = item.getProduct_sku_name();
                transferEntity.quantity = item.getQuantity();
                transferEntity.price = item.getPrice();
                transferEntity.thumb = item.getThumb();
                transferEntity.stockInQuantity = item.getStockQuantity();
                transferEntity.amountOfReceipt = item.getAmount_receipt();
                transferEntity.amountOfPurchase = item.getAmount_purchase();
                transferEntity.amountOfDutyFree = item.getAmount_duty_free();
                transferEntity.integral = item.getCoin();
                transferEntity.amountOfDutiable = item.getAmount_dutiable();
                transferEntity.available_board = item.getAvailable_board();
                transferEntity.incomeAmount = item.getIncome_amount();

                StringBuffer specEntity = new StringBuffer();
                for (int i = 0; i < item.getSpecifications().size(); i++) {
                    specEntity.append(item.getSpecifications().get(i).getValue());
                    if (i < item.getSpecifications().size() - 1) {
                        specEntity.append("、");
                    }
                }
                transferEntity.spec = specEntity.toString();

                list.add(transferEntity);
            }
        }

        setData(list);
    }

    /**
     * Stores the list first, so onClick sees it even when the method returns early. A null or
     * empty list changes no views and registers no listeners.
     */
    public void setData(List<TransferEntity> itemList) {
        dataList = itemList;
        if (itemList == null || itemList.isEmpty()) {
            return;
        }
        // view_more is given to onClick here, and onClick has no case for it; in the three-or-more
        // branch a lambda replaces this listener.
        findViewById(R.id.view_more).setOnClickListener(this);
        findViewById(R.id.cl_one).setOnClickListener(this);
        findViewById(R.id.cl_two).setOnClickListener(this);
        findViewById(R.id.iv_left_one).setOnClickListener(this);
        findViewById(R.id.iv_left_two).setOnClickListener(this);

        // One or two goods use the detailed single layout; three or more switch to the thumbnail
        // strip below.
        if (itemList.size() < 3) {

            TransferEntity entity = itemList.get(0);
            findViewById(R.id.ll_single).setVisibility(VISIBLE);
            findViewById(R.id.ll_more).setVisibility(GONE);

            // cl_two is hidden first so that a list going from two goods to one does not keep the
            // old second row; it is shown again only when there are exactly two goods.
            findViewById(R.id.cl_one).setVisibility(VISIBLE);
            findViewById(R.id.cl_two).setVisibility(GONE);

            ImageView iv = findViewById(R.id.iv_left_one);
            // Loads the thumbnail through the app-wide context with icon_default as the
            // placeholder.
            ImageLoaderV4.getInstance().displayImage(Utils.getContext(), entity.thumb, iv, R.mipmap.icon_default);

            // The "redeem" board check ignores case and adds a colored prefix from getSpannable in
            // front of the name.
            if ("redeem".equalsIgnoreCase(entity.available_board)) {
                ((TextView) findViewById(R.id.tv_name_one)).setText(getSpannable(entity.goodsName));
            } else {
                ((TextView) findViewById(R.id.tv_name_one)).setText(entity.goodsName);
            }
            ((TextView) findViewById(R.id.tv_desc_one)).setText(entity.spec);

            // The price and quantity layout here must match what setType arranged for the same
            // type.
            if (TextUtils.equals(type, TYPE_ORDER_LIST)
                    || TextUtils.equals(type, TYPE_ORDER_DETAIL)
                    || TextUtils.equals(type, TYPE_ORDER_LIST_MEMBER)) {
                // Hides tv_right_one, which setType made visible for these types, so only the
                // middle price and the tv_other quantity show for the first row.
                findViewById(R.id.tv_right_one).setVisibility(GONE);
                // setTextView shows points and/or price depending on the item's integral and
                // price.
                setTextView(findViewById(R.id.tv_middle_one), entity);
                ((TextView) findViewById(R.id.tv_other_one)).setText("x" + entity.quantity);
            } else if (TextUtils.equals(type, TYPE_ORDER_DETAIL_MEMBER)) {
                // 单价
                ((TextView) findViewById(R.id.tv_middle_one)).setText(StringUtils.formatTwoV2(entity.price));
                // 补货
                if (entity.stockInQuantity == 0) {
                    ((TextView) findViewById(R.id.tv_other_one)).setText("");
                } else {
                    ((TextView) findViewById(R.id.tv_other_one)).setText("补货：" + entity.stockInQuantity);
                }

                // 数量
                ((TextView) findViewById(R.id.tv_right_one)).setText("x" + entity.quantity);

                ((TextView) findViewById(R.id.tv_income_one)).setText("收入：" + StringUtils.formatTwoV2(entity.amountOfReceipt));

                // The money value is incomeAmount when the business flag is set, otherwise
                // amountOfPurchase, with the label from getPaymentTitle.
                TextView tvMoney = findViewById(R.id.tv_my_money_one);
                tvMoney.setText(getPaymentTitle() + StringUtils.formatTwoV2(isBusinessWeChat ? entity.incomeAmount : entity.amountOfPurchase));

                // For a "product_package" board, or with the business flag set, the icon is
                // removed and the view disabled, so onClick never runs for it and its detail panel
                // stays closed.
                if ("product_package".equalsIgnoreCase(entity.available_board) || isBusinessWeChat) {
                    tvMoney.setCompoundDrawables(null, null, null, null);//清空图标
                    tvMoney.setEnabled(false);
                }

                // 支出
                double expenditure = 0.0f;
                // Only a negative amount counts as a spend. The dutiable amount wins over the
                // duty-free one: dutiable -3.5 with duty-free -1 gives -3.5 with the label "M",
                // dutiable 0 with duty-free -2 gives -2 with "O", and two non-negative amounts
                // leave 0.
                String str = "";
                if (entity.amountOfDutiable < 0) {
                    expenditure = entity.amountOfDutiable;
                    str = "M";
                } else if (entity.amountOfDutyFree < 0){
                    expenditure = entity.amountOfDutyFree;
                    str = "O";
                }
                // A spend of zero hides both the spend line and the view_space spacer; otherwise
                // both are shown, with the spend text built from the label and the formatted
                // amount.
                if (expenditure == 0) {
                    findViewById(R.id.tv_expenditure_one).setVisibility(GONE);
                    findViewById(R.id.view_space).setVisibility(GONE);
                } else {
                    ((TextView) findViewById(R.id.tv_expenditure_one)).setText("支出" + str + "分享收益：" + StringUtils.formatTwoV2(expenditure));
                    findViewById(R.id.tv_expenditure_one).setVisibility(VISIBLE);
                    findViewById(R.id.view_space).setVisibility(VISIBLE);
                }
                // 货款收入
                ((TextView) findViewById(R.id.tv_loan_income_one)).setText("货款收入：" + StringUtils.formatTwoV2(entity.amountOfReceipt));
            } else {
                // Used for TYPE_ORDER_SURE and a null or unknown type: the middle line gets the
                // points/price text and tv_other the quantity.
                setTextView(findViewById(R.id.tv_middle_one), entity);
                ((TextView) findViewById(R.id.tv_other_one)).setText("x" + entity.quantity);
            }

            // A second row is filled only for exactly two goods; a single good leaves cl_two
            // hidden from the step above.
            if (itemList.size() == 2) {
                TransferEntity entity1 = itemList.get(1);
                findViewById(R.id.cl_two).setVisibility(VISIBLE);
                iv = findViewById(R.id.iv_left_two);
                ImageLoaderV4.getInstance().displayImage(Utils.getContext(), entity1.thumb, iv, R.mipmap.icon_default);

                if ("redeem".equalsIgnoreCase(entity1.available_board)) {
                    ((TextView) findViewById(R.id.tv_name_two)).setText(getSpannable(entity1.goodsName));
                } else {
                    ((TextView) findViewById(R.id.tv_name_two)).setText(entity1.goodsName);
                }
                ((TextView) findViewById(R.id.tv_desc_two)).setText(entity1.spec);

                // Same per-type split as the first row, but here tv_right_two is not hidden again.
                if (TextUtils.equals(type, TYPE_ORDER_LIST)
                        || TextUtils.equals(type, TYPE_ORDER_DETAIL) || TextUtils.equals(type, TYPE_ORDER_LIST_MEMBER)) {
                    setTextView(findViewById(R.id.tv_middle_two), entity1);
                    ((TextView) findViewById(R.id.tv_other_two)).setText("x" + entity1.quantity);
                } else if (TextUtils.equals(type, TYPE_ORDER_DETAIL_MEMBER)) {

                    // 单价
                    ((TextView) findViewById(R.id.tv_middle_two)).setText(StringUtils.formatTwoV2(entity1.price));
                    // 补货
                    if (entity1.stockInQuantity == 0) {
                        ((TextView) findViewById(R.id.tv_other_two)).setText("");
                    } else {
                        ((TextView) findViewById(R.id.tv_other_two)).setText("补货：" + entity1.stockInQuantity);
                    }

                    // 数量
                    ((TextView) findViewById(R.id.tv_right_two)).setText("x" + entity1.quantity);

                    ((TextView) findViewById(R.id.tv_income_two)).setText("收入：" + StringUtils.formatTwoV2(entity1.amountOfReceipt));

                    // Mirrors the first row: the flag picks the label and amount, and
                    // product_package or the business flag disables the toggle.
                    TextView tvTwo = findViewById(R.id.tv_my_money_two);
                    tvTwo.setText(getPaymentTitle() + StringUtils.formatTwoV2(isBusinessWeChat ? entity1.incomeAmount : entity1.amountOfPurchase));
                    if ("product_package".equalsIgnoreCase(entity1.available_board) || isBusinessWeChat) {
                        tvTwo.setCompoundDrawables(null, null, null, null);//清空图标
                        tvTwo.setEnabled(false);
                    }

                    // 支出
                    double expenditure = 0.0f;
                    // Same choice as in the first row: a negative dutiable amount, else a negative
                    // duty-free amount, else zero, which hides the line. The second row has no
                    // spacer to toggle.
                    String str = "";
                    if (entity1.amountOfDutiable < 0) {
                        expenditure = entity1.amountOfDutiable;
                        str = "M";
                    } else if (entity1.amountOfDutyFree < 0){
                        expenditure = entity1.amountOfDutyFree;
                        str = "O";
                    }
                    if (expenditure == 0) {
                        findViewById(R.id.tv_expenditure_two).setVisibility(GONE);
                    } else {
                        ((TextView) findViewById(R.id.tv_expenditure_two)).setText("支出" + str + "分享收益：" + StringUtils.formatTwoV2(expenditure));
                        findViewById(R.id.tv_expenditure_two).setVisibility(VISIBLE);
                    }

                    // 货款支出
                    findViewById(R.id.tv_repayment_two).setVisibility(GONE);
                    // 货款收入
                    ((TextView) findViewById(R.id.tv_loan_income_two)).setText("货款收入：" + StringUtils.formatTwoV2(entity1.amountOfReceipt));

                } else {
                    ((TextView) findViewById(R.id.tv_right_two)).setText(StringUtils.formatTwoV2(entity1.price));
                    ((TextView) findViewById(R.id.tv_other_two)).setText("x" + entity1.quantity);

                    // Only TYPE_ORDER_SURE fills the middle line for the second row in this
                    // branch.
                    if (TextUtils.equals(type, TYPE_ORDER_SURE)) {
                        setTextView(findViewById(R.id.tv_middle_two), entity1);
                    }
                }
            }

        } else {
            // 3个及以上商品显示更多
            List<String> imageList = new ArrayList<>();
            // Collects every thumbnail in list order for the horizontal strip.
            for (TransferEntity entity : itemList) {
                imageList.add(entity.thumb);
            }
            // Swaps the single-row container for the summary container, so the two layouts are
            // never visible together.
            findViewById(R.id.ll_single).setVisibility(GONE);
            findViewById(R.id.ll_more).setVisibility(VISIBLE);

            HorizontalScrollImageLayout imagesLayout = findViewById(R.id.images_layout);
            imagesLayout.setImages(imageList);
            imagesLayout.setVisibility(imageList.size() == 0 ? GONE : VISIBLE);

            // Replaces the onClick listener set earlier on view_more, so in this layout a tap on
            // the summary reports position 0 through onGoodsItemClick.
            findViewById(R.id.view_more).setOnClickListener(v -> {
                if (listener != null) {
                    listener.onGoodsItemClick(0);
                }
            });

            // Counts units, not entries: quantities 2, 1 and 3 give the text 共6件.
            int amount = 0;
            for (TransferEntity entity : itemList) {
                amount += entity.quantity;
            }

            ((TextView) findViewById(R.id.tv_sum_more)).setText("共" + amount + "件");
        }
    }

    /**
     * Passing null turns off all callbacks, since each call site checks for null.
     */
    public void setListener(OnGoodsItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Row taps report index 0 or 1, image taps report the thumbnail from dataList, and the money
     * lines toggle their own panel; views without a case here do nothing.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.cl_one) {
            if (listener != null) {
                listener.onGoodsItemClick(0);
            }
        } else if (view.getId() == R.id.cl_two) {
            if (listener != null) {
                listener.onGoodsItemClick(1);
            }
        } else if (view.getId() == R.id.iv_left_one) {
            // The emptiness check covers a tap after setData received an empty list.
            if (listener != null && dataList != null && !dataList.isEmpty()) {
                listener.onImageClick(dataList.get(0).thumb);
            }
        } else if (view.getId() == R.id.iv_left_two) {
            // Needs a second entry; with a single good the second image is not backed by data.
            if (listener != null && dataList != null && dataList.size() > 1) {
                listener.onImageClick(dataList.get(1).thumb);
            }
        } else if (view.getId() == R.id.tv_my_money_one) {
            RelativeLayout rl_info = findViewById(R.id.rl_info_one);
            if (rl_info.getVisibility() == GONE) {
                rl_info.setVisibility(VISIBLE);
                ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(0, 0
                        , R.mipmap.top, 0);
            } else {
                rl_info.setVisibility(GONE);
                ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(0, 0
                        , R.mipmap.icon_down, 0);
            }
        } else if (view.getId() == R.id.tv_my_money_two) {
            // Same toggle as the first money line, acting on the second row's panel.
            RelativeLayout rl_info = findViewById(R.id.rl_info_two);
            if (rl_info.getVisibility() == GONE) {
                rl_info.setVisibility(VISIBLE);
                ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(0, 0
                        , R.mipmap.top, 0);
            } else {
                rl_info.setVisibility(GONE);
                ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(0, 0
                        , R.mipmap.icon_down, 0);
            }
        }
    }

    /**
     * Builds the price text from points and money. For integral 100 with price 9.9 it shows 100积分+
     * followed by the formatted price; for integral 100 with price 0 it shows 100积分; for integral
     * 0 it shows only the formatted price. It also forces the view visible, overriding any GONE
     * set by setType.
     */
    public void setTextView(TextView tv, TransferEntity item) {
        if (item.integral > 0) {
            if (item.price > 0) {
                tv.setText(item.integral + "积分+" + StringUtils.formatTwoV2(item.price));
            } else {
                tv.setText(item.integral + "积分");
            }
        } else {
            tv.setText(StringUtils.formatTwoV2(item.price));
        }
        tv.setVisibility(View.VISIBLE);
    }

    /**
     * 创建换购商品名称的样式
     */
    private SpannableString getSpannable(String skuName) {
        // Colors only indexes 0 to 2, which are the two prefix characters and not the space or the
        // name; the color comes from the app-wide context's resources.
        SpannableString spannableStr = new SpannableString("换购 " + skuName);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Utils.getContext().getResources().getColor(R.color.color_DAB278));
        spannableStr.setSpan(redSpan, 0, 2,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableStr;
    }

    /**
     * Callback contract for this view's taps; positions passed to onGoodsItemClick are 0 or 1 for
     * rows and 0 for the summary.
     */
    public interface OnGoodsItemClickListener {

        /**
         * 商品item点击
         *
         * @param position 商品索引
         */
        void onGoodsItemClick(int position);

        /**
         * 更多商品
         */
        void onMoreClick();

        /**
         * 图片item点击
         *
         * @param path path
         */
        void onImageClick(String path);
    }

    /**
     * Gives every callback an empty body so a subclass, usually anonymous, overrides only the ones
     * it needs; it is abstract and so cannot be created directly.
     */
    public static abstract class OnGoodsItemClickListenerAdapter implements OnGoodsItemClickListener {

        @Override
        public void onGoodsItemClick(int position) {
        }

        @Override
        public void onMoreClick() {

        }

        @Override
        public void onImageClick(String path) {
        }
    }
}
