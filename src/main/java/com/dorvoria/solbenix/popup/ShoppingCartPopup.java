/*
 * A bottom-sheet cart popup that lists order goods in a RecyclerView and keeps a summary footer
 * (badge count, empty view, totals, button state) in step with that list. The two-argument
 * constructor gives points-exchange mode (viewType 0), where a quantity increase is refused if the
 * points total would exceed the member's coin balance. The three-argument constructor gives
 * settlement mode (viewType 1), where the button stays disabled until the price total reaches the
 * given difference. Quantity edits arrive from the adapter through OnNumberChange, update the
 * entity, redraw the footer through refreshBottomView and are reported to the OnDialogListener.
 */
package com.dorvoria.solbenix.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoria.baselibs.dialog.PopupWindowCompat;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.SoftKeyBoardListener;
import com.dorvoria.baselibs.widget.numpick.listener.OnClickInputListener;
import com.dorvoria.baselibs.widget.numpick.listener.OnInputNumberChangeListener;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.adapter.DialogCartAdapter;
import com.dorvoria.solbenix.entity.member.MemberInfoEntity;
import com.dorvoria.solbenix.entity.mine.OrderGoodsEntity;
import com.dorvoria.solbenix.view.badge.Badge;
import com.dorvoria.solbenix.view.badge.QBadgeView;

import java.util.List;

public class ShoppingCartPopup implements OnClickInputListener, OnInputNumberChangeListener {
    private PopupWindowCompat popupWindow;
    private OnDialogListener listener;

    private DialogCartAdapter cartAdapter;
    private Badge popupBadge;
    private LinearLayout llEmpty;
    private MemberInfoEntity accountEntity;

    private TextView tvExchange;
    private TextView tvQuotations2;
    private TextView tvRemainingPoints2;
    /**
     * Set only by the SoftKeyBoardListener callbacks; while it is true, the exchange button just
     * hides the keyboard instead of dismissing and settling.
     */
    private boolean isShow = false;//判断软键盘的状态

    // 0积分兑换， 1结算
    private int viewType = 0;
    /**
     * Target amount for settlement mode; refreshBottomView compares it with the price total, and
     * points mode never reads it.
     */
    private double difference;

    /**
     * Points-exchange mode: the totals texts stay empty until setData supplies the member account.
     */
    public ShoppingCartPopup(Activity context, List<OrderGoodsEntity> skuList) {
        initView(context, skuList);
    }

    /**
     * viewType must be set before initView, because initView reads it for the button label and the
     * adapter mode; the footer can then be filled at once, since settlement mode needs no account.
     */
    public ShoppingCartPopup(Activity context, List<OrderGoodsEntity> skuList, double difference) {
        this.viewType = 1;
        this.difference = difference;
        initView(context, skuList);
        refreshBottomView();
    }

    /**
     * Builds a full-width, wrap-height, focusable popup that closes on outside taps. It passes
     * this object to the adapter as both input listener and number-change listener. It dims the
     * activity during construction, before showAtLocation is called.
     */
    private void initView(Activity mActivity, List<OrderGoodsEntity> skuList) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_shopping_cart, null);

        //设置宽度铺满
        popupWindow = new PopupWindowCompat(mActivity);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.ActionSheetDialogAnimation);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // Only its window token is used, to close the soft keyboard when the exchange button is
        // tapped.
        EditText etFocus = view.findViewById(R.id.et_focus);
        ImageView ivPopupCart = view.findViewById(R.id.iv_popupCart);
        RecyclerView rvProduct = view.findViewById(R.id.rv_product);
        tvExchange = view.findViewById(R.id.tv_exchange);
        tvExchange.setText(viewType == 0 ? "立即兑换" : "结算");
        llEmpty = view.findViewById(R.id.ll_empty);
        tvQuotations2 = view.findViewById(R.id.tv_quotations2);
        tvRemainingPoints2 = view.findViewById(R.id.tv_remainingPoints2);

        rvProduct.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
        cartAdapter = new DialogCartAdapter(skuList, mActivity, this, this::OnNumberChange);
        cartAdapter.setViewType(viewType);
        rvProduct.setAdapter(cartAdapter);
        popupBadge = initBadge(ivPopupCart);

        ivPopupCart.setOnClickListener(v -> popupWindow.dismiss());
        view.findViewById(R.id.tv_clear).setOnClickListener(v -> {
            // The ids must be collected before the adapter is emptied, or getData would give none;
            // for example, skus A and B give "A,B".
            String ids = getIds(cartAdapter.getData());
            cartAdapter.setNewInstance(null);
            refreshBottomView();
            if (listener != null) {
                listener.onClear(ids);
            }
            popupWindow.dismiss();
        });
        view.findViewById(R.id.tv_exchange).setOnClickListener(v -> {
            // While the keyboard is up, the first tap only closes it; a later tap with the
            // keyboard down dismisses the popup and calls toSettlement.
            if (isShow) {    // 如果软件盘弹出
                hideSoftKeyboard(mActivity, etFocus);
            } else {
                popupWindow.dismiss();
                if (listener != null) {
                    listener.toSettlement();
                }
            }
        });

        //设置背景半透明
        setBgAlpha(mActivity, 0.4f);
        //设置backgroundAlpha为1
        popupWindow.setOnDismissListener(() -> {
            setBgAlpha(mActivity, 1.0f);
            if (listener != null) {
                listener.dismiss();
            }
        });

        // 监听键盘弹出
        setSoftKeyBoardListener(mActivity);
    }

    /**
     * Supplies the account whose coin balance drives the points-mode footer and the
     * insufficient-points check in OnNumberChange, so in mode 0 it must be called before any
     * quantity edit.
     */
    public void setData(MemberInfoEntity accountEntity) {
        this.accountEntity = accountEntity;
        refreshBottomView();
    }

    /**
     * Makes the view focusable, then hides the soft input bound to the view's window token, using
     * the activity's InputMethodManager.
     */
    public static void hideSoftKeyboard(Activity activity, View view) {
        if (view != null) {
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onWarningForInventory(int inventory) {
        // The toast is gated by FastClickHelper.isFastClick, so it does not appear on every
        // callback.
        if (FastClickHelper.isFastClick()) {
            ToastUtils.showShortToast("购买数量已达库存上限");
        }
    }

    @Override
    public void onWarningMinInput(View view, int minValue) {
        // With no source view, no warning is shown.
        if (view == null) return;
        if (FastClickHelper.isFastClick()) {
            ToastUtils.showShortToast("宝贝数量不能再减少了");
        }
    }

    @Override
    public void onWarningMaxInput(int maxValue) {
        if (FastClickHelper.isFastClick()) {
            ToastUtils.showShortToast("购买数量已达库存上限");
        }
    }

    /**
     * The keyboard show and hide callbacks do nothing except flip isShow.
     */
    private void setSoftKeyBoardListener(Activity activity) {
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(activity);
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow() {
                isShow = true;
            }

            @Override
            public void keyBoardHide() {
                isShow = false;
            }
        });
    }

    /**
     * The adapter calls this when a row's quantity changes. Zero removes the row and reports
     * onItemDelete; if the cart is then empty, it also reports onClear. Otherwise diff is the
     * change from the stored quantity. In points mode an increase is checked against the coin
     * balance: for a total of 300, coin 100 per item and a change from 2 to 3, payTotal is 400, so
     * with a balance of 350 the change is refused.
     */
    @Override
    public void OnNumberChange(int position, int number) {
        if (cartAdapter == null) return;
        // Ignores a position that no longer exists, such as one left stale by an earlier removal.
        if (position >= cartAdapter.getItemCount()) return;
        OrderGoodsEntity item = cartAdapter.getItem(position);
        if (number == 0) {
            cartAdapter.removeAt(position);
            refreshBottomView();
            // The row is already removed and the footer refreshed by this point, so a missing
            // listener only skips the notifications.
            if (listener == null) return;
            listener.onItemDelete(item.getSkuId());
            if (cartAdapter.getItemCount() == 0) {
                // The adapter is empty here, so this joins an empty list.
                String ids = getIds(cartAdapter.getData());
                listener.onClear(ids);
            }
        } else {
            int diff = number - item.getQuantity();
            if (viewType == 0) {
                long total = getIntegralTotal(cartAdapter.getData());
                long payTotal = total + item.getCoin() * diff;
                if (diff > 0 && payTotal > accountEntity.getCoin()) {
                    ToastUtils.showShortToast("积分不足");
                    // The entity still holds the old quantity, so rebinding the row puts the old
                    // number back in its input; posting defers this until the current callback
                    // returns.
                    new Handler().post(() -> cartAdapter.notifyItemChanged(position));
                } else {
                    refreshCallback(item, number);
                }
            } else {
                refreshCallback(item, number);
            }
        }
    }

    /**
     * Writes the new quantity into the entity held in the adapter's list, so later totals include
     * it.
     */
    private void refreshCallback(OrderGoodsEntity skuEntity, int number) {
        skuEntity.setQuantity(number);
        refreshBottomView();
        if (listener != null) {
            listener.onItemChange(skuEntity, number);
        }
    }


    /**
     * Recomputes the whole footer from the adapter data. Points mode shows points plus price and
     * the balance left after the points total, with the button enabled. Settlement mode shows the
     * price total and disables the button while difference minus total is positive: difference 100
     * and total 80 show a remaining 20 with the button off, while a total of 100 or more enables
     * it.
     */
    private void refreshBottomView() {
        if (cartAdapter == null) return;
        if (llEmpty != null) {
            llEmpty.setVisibility(cartAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }

        int buyNumber = getBuyNumber(cartAdapter.getData());
        if (popupBadge != null) {
            popupBadge.setBadgeNumber(buyNumber);
        }

        double priceTotal = getPriceTotal(cartAdapter.getData());
        if (viewType == 0) {
            tvExchange.setEnabled(true);
            long integralTotal = getIntegralTotal(cartAdapter.getData());
            // These texts wait for setData; before it, only the badge and empty view change.
            if (tvQuotations2 != null && tvRemainingPoints2 != null && accountEntity != null) {
                tvQuotations2.setText(getQuotationsHint(integralTotal, priceTotal));
                long balance = accountEntity.getCoin() - integralTotal;
                tvRemainingPoints2.setText("剩余可用积分 " + balance);
            }
        } else {
            tvQuotations2.setText(StringUtils.formatTwo(priceTotal));
            double balance = difference - priceTotal;
            if (balance > 0) {
                String str = StringUtils.formatTwoNoTag(difference - priceTotal);
                tvRemainingPoints2.setText("还差"+str+"元结算");
                tvExchange.setEnabled(false);
            } else {
                tvExchange.setEnabled(true);
                tvRemainingPoints2.setText("已满足购买任务金额");
            }
        }
    }

    /**
     * Measures the content at full screen width with unbounded height, so the popup's height is
     * known before it is placed.
     */
    public void showAtLocation(View parent) {
        if (popupWindow == null) return;
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        View contentView = popupWindow.getContentView();
        contentView.measure(View.MeasureSpec.makeMeasureSpec(parent.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int popHeight = contentView.getMeasuredHeight();
        // With NO_GRAVITY the coordinates are absolute screen positions. The popup's top is the
        // parent's top minus the measured content height.
        popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, location[0], location[1] - popHeight);
    }

    public void dismiss() {
        if (popupWindow == null) return;
        popupWindow.dismiss();
    }

    //设置添加屏幕的背景透明度
    private void setBgAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    /**
     * Attaches the count badge to the top-end corner of the cart icon; refreshBottomView sets its
     * number.
     */
    private Badge initBadge(View view) {
        return new QBadgeView(Utils.getContext())
                .bindTarget(view)
                .setBadgeBackgroundColor(ContextCompat.getColor(Utils.getContext(), R.color.color_DAB278))
                .stroke(Color.WHITE, 1, true)
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setGravityOffset(1, 2, true)
                .setBadgeTextSize(11, true);
    }


    private int getBuyNumber(List<OrderGoodsEntity> skuList) {
        if (skuList == null) return 0;
        int number = 0;
        for (OrderGoodsEntity item : skuList) {
            number += item.getQuantity();
        }
        return number;
    }

    /**
     * Adds coin times quantity over rows with a positive quantity; for example, coin 50 × 3 plus
     * coin 20 × 1 gives 170.
     */
    private long getIntegralTotal(List<OrderGoodsEntity> skuList) {
        if (skuList == null) return 0;
        long number = 0;
        for (OrderGoodsEntity item : skuList) {
            if (item.getQuantity() > 0) {
                number += item.getCoin() * item.getQuantity();
            }
        }
        return number;
    }

    /**
     * Same rule as the points total, using price: 2.5 × 2 plus 10 × 1 gives 15.0.
     */
    private double getPriceTotal(List<OrderGoodsEntity> skuList) {
        if (skuList == null) return 0;
        double number = 0;
        for (OrderGoodsEntity item : skuList) {
            if (item.getQuantity() > 0) {
                number += item.getPrice() * item.getQuantity();
            }
        }
        return number;
    }

    /**
     * Joins the sku ids with commas between items, so a single item gets no separator.
     */
    private String getIds(List<OrderGoodsEntity> skuList) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < skuList.size(); i++) {
            builder.append(skuList.get(i).getSkuId());
            if (i < (skuList.size() - 1)) {
                builder.append(",");
            }
        }
        return builder.toString();
    }

    /**
     * Zero points returns the zero-points label even when the price is positive; otherwise 170
     * points and price 5 give the points label, then a plus sign, then formatTwo(5).
     */
    private String getQuotationsHint(long integral, double price) {
        if (integral == 0) {
            return "0积分";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(integral).append("积分");
        if (price > 0) {
            sb.append("+").append(StringUtils.formatTwo(price));
        }
        return sb.toString();
    }

    public void setOnDialogListener(OnDialogListener listener) {
        this.listener = listener;
    }


    /**
     * dismiss fires on every close; onItemDelete fires per removed row; onItemChange per accepted
     * quantity; onClear with comma-joined ids when the cart is cleared or emptied; toSettlement
     * when the button confirms.
     */
    public interface OnDialogListener {
        void dismiss();

        void onItemDelete(String skuId);

        void onItemChange(OrderGoodsEntity orderGoods, int number);

        void onClear(String ids);

        void toSettlement();
    }

    /**
     * A PopupWindow holds only one dismiss listener, so this replaces the one set in initView,
     * including its alpha restore and its listener.dismiss call.
     */
    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        if (popupWindow == null) return;
        this.popupWindow.setOnDismissListener(onDismissListener);
    }
}
