/*
 * Shows a bottom-anchored dialog where a shopper picks a product sku and a quantity, then adds it
 * to a cart or buys it. The caller must call setData, plus any of setLimit, setResidueCoin,
 * setIgnoreToast and setOnSkuSelectListener, before the dialog is shown, because onCreate reads
 * them to bind views, fill product data, choose a default sku and size the quantity picker. After
 * that, the SkuSelectScrollView callbacks update selectedSku, the shown image, name, prices, stock
 * hint and button states. The picker's change callback re-checks the coin balance, and button
 * clicks and dismissal hand the sku and quantity to OnSkuSelectListener.
 */
package com.dorvoria.baselibs.dialog;

import android.app.Activity;
import android.content.ContextWrapper;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorvoria.baselibs.R;
import com.dorvoria.baselibs.R2;
import com.dorvoria.baselibs.entity.GoodsDetailsEntity;
import com.dorvoria.baselibs.entity.GoodsSkuEntity;
import com.dorvoria.baselibs.entity.SpecificationsAttributes;
import com.dorvoria.baselibs.entity.SpecificationsBean;
import com.dorvoria.baselibs.entity.SpecificationsSummary;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.CustomTextView;
import com.dorvoria.baselibs.widget.numpick.NumberPickerView;
import com.dorvoria.baselibs.widget.numpick.listener.OnClickInputListener;
import com.dorvoria.baselibs.widget.sku.OnSkuListener;
import com.dorvoria.baselibs.widget.sku.SkuSelectScrollView;

import java.util.ArrayList;
import java.util.List;

public class SelectSkuDialog extends AlertDialog {

    @BindView(R2.id.iv_goodCover)
    ImageView ivGoodCover;
    @BindView(R2.id.tv_goodName)
    TextView tvGoodName;
    @BindView(R2.id.tv_oldPrice)
    TextView tvOldPrice;
    @BindView(R2.id.tv_price)
    TextView tvPrice;
    @BindView(R2.id.tv_selectSku)
    TextView tvSelectSku;
    @BindView(R2.id.btn_add_cart)
    CustomTextView btnAddCart;
    @BindView(R2.id.btn_buy_now)
    Button btnBuyNow;
    @BindView(R2.id.tv_limitHint)
    TextView tvLimitHint;

    /**
     * The sku the buttons act on. It is null until one is chosen by default, by the scroll view or
     * by a tap, and it goes back to null when an attribute is unselected.
     */
    private GoodsSkuEntity selectedSku;
    private List<GoodsSkuEntity> skuList;
    private GoodsDetailsEntity detailsEntity;
    @BindView(R2.id.scrollSkuList)
    SkuSelectScrollView scrollSkuList;
    @BindView(R2.id.selectView)
    NumberPickerView selectView;
    @BindView(R2.id.ll_quantity)
    LinearLayoutCompat llQuantity;

    /**
     * When false and type is 0 or 2, getQuantity ignores stock and caps the picker at 9999.
     */
    private boolean isLimit;
    /**
     * Coin balance that refreshBtnView compares against a coin cost, either for one unit or for
     * the sku's unit cost times the picked quantity.
     */
    private long residueCoin;
    /**
     * When true, all three quantity warning toasts in the picker listener return silently.
     */
    private boolean ignoreToast;

    /**
     * Level tested by isCanBuy; setData replaces it only with a non-empty value.
     */
    private String userLevel = "level_60";

    /**
     * Set in onCreate and released by the dismiss listener, so the bound views are valid only
     * between those two points.
     */
    private Unbinder unbinder;

    /**
     * Kept apart from the ContextWrapper given to the superclass, and passed to the quantity
     * picker as its root view.
     */
    private Activity mActivity;
    /**
     * Chooses the buttons: 0 shows add-to-cart only, 1 shows buy-now only, and 2 shows both; any
     * other value hides both.
     */
    private int type;
    /**
     * Preferred first and second attribute values that getDefaultSelected uses to pick the initial
     * sku. When they are empty, it matches the first listed options instead.
     */
    private String optionOne;
    private String optionTwo;
    /**
     * When true, the add-to-cart button is relabelled as a confirm button.
     */
    private boolean isChangeAddBtn;
    private OnSkuSelectListener listener;
    private boolean isUpdate;
    @BindView(R2.id.tv_shopCurrStatus)
    TextView tvShopCurrStatus;
    @BindView(R2.id.tv_quantityHint)
    TextView tvQuantityHint;

    /**
     * Each constructor wraps the activity in a ContextWrapper for the dialog and keeps the
     * activity itself; any field a constructor does not take keeps its default of false, null or
     * zero.
     */
    public SelectSkuDialog(Activity activity, int type) {
        super(new ContextWrapper(activity), R.style.ActionSheetDialogStyle);
        this.mActivity = activity;
        this.type = type;
    }

    public SelectSkuDialog(Activity activity, int type, String optionOne, String optionTwo) {
        super(new ContextWrapper(activity), R.style.ActionSheetDialogStyle);
        this.mActivity = activity;
        this.type = type;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
    }

    public SelectSkuDialog(Activity activity, int type, boolean isChangeAddBtn) {
        super(new ContextWrapper(activity), R.style.ActionSheetDialogStyle);
        this.mActivity = activity;
        this.type = type;
        this.isChangeAddBtn = isChangeAddBtn;
    }

    public SelectSkuDialog(boolean isUpdate, Activity activity, int type) {
        super(new ContextWrapper(activity), R.style.ActionSheetDialogStyle);
        this.isUpdate = isUpdate;
        this.mActivity = activity;
        this.type = type;
    }

    public SelectSkuDialog(boolean isUpdate, Activity activity, int type, String optionOne, String optionTwo) {
        super(new ContextWrapper(activity), R.style.ActionSheetDialogStyle);
        this.isUpdate = isUpdate;
        this.mActivity = activity;
        this.type = type;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_sku);
        // The layout must be set before ButterKnife.bind, which looks the views up from it, and
        // every later step uses the bound fields.
        unbinder = ButterKnife.bind(this);

        setDialogStyle();
        initView();
        addListener();
        // Runs after initView, so the confirm label and the hidden quantity row override what
        // initView set.
        if (isUpdate) {
            btnAddCart.setText("确认");
            llQuantity.setVisibility(View.GONE);
        }
    }


    /**
     * Needs setData to have run first, because it dereferences detailsEntity and passes skuList
     * straight to the scroll view.
     */
    private void initView() {
        int height = Utils.getScreenHeight(getContext());
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_dialog);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) linearLayout.getLayoutParams();
        // Takes two thirds of the screen height: a 1920 px screen gives 1920 - 640 = 1280 px.
        layoutParams.height = height - height / 3;
        layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        linearLayout.setLayoutParams(layoutParams);

        // Clearing this flag lets an editable view in the dialog bring up the soft keyboard.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        btnAddCart.setVisibility(type == 0 || type == 2 ? View.VISIBLE : View.GONE);
        btnBuyNow.setVisibility(type == 1 || type == 2 ? View.VISIBLE : View.GONE);
        if (type == 0) {
            btnAddCart.setSolidColor(R.color.color_0A0A0A);
            btnAddCart.setTextColor(getContext().getResources().getColor(R.color.color_FEFEFE));
        }

        ImageLoaderV4.getInstance().displayImage(Utils.getContext(), detailsEntity.getImage(), ivGoodCover);
        tvGoodName.setText(detailsEntity.getName());
        // A points-board product priced 0 shows a zero-points label. Its buttons are checked
        // against a cost of 0, which enables them whenever the balance is not negative.
        if ("with_coin".equalsIgnoreCase(detailsEntity.getAvailable_board()) && detailsEntity.getPrice() == 0) {
            tvPrice.setText("0积分");
            refreshBtnView(0);
        } else {
            tvPrice.setText(StringUtils.formatTwo(detailsEntity.getPrice()));
        }
        tvOldPrice.setText(StringUtils.formatTwo(detailsEntity.getPrice_market()));
        // Strikes through the market price so it reads as the former price.
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvOldPrice.setVisibility(detailsEntity.getPrice_market() > 0 ? View.VISIBLE : View.GONE);

        if (isChangeAddBtn) {
            btnAddCart.setText("确认");
        }
        // The level check result also filters the default sku and is handed to the scroll view.
        boolean isCanBuy = isCanBuy(detailsEntity.getLimit_level(), userLevel);
        scrollSkuList.setCanBuy(isCanBuy);
        List<SpecificationsAttributes> attributeList = getAllSpecifications(detailsEntity.getSpecifications());
        scrollSkuList.setSkuList(skuList, attributeList);
        if (selectedSku == null) {
            // An empty valid list, a spec list with no attributes, or an attribute with no options
            // makes the default lookup throw on get(); the catch leaves no default sku, so
            // updateSkuData shows the product-level data, and the quantity picker is still set up
            // below.
            GoodsSkuEntity defaultSku = null;
            try {
                defaultSku = getDefaultSelected(skuList, attributeList, isCanBuy);
            } catch (Exception e) {
                e.printStackTrace();
            }
            updateSkuData(defaultSku, isCanBuy);
        } else {
            updateSkuData(selectedSku, isCanBuy);
        }
        // Sizes the picker from whichever sku updateSkuData left selected. With none, the quantity
        // is 0 unless the 9999 rule in getQuantity applies.
        updateQuantityOperator(getQuantity(selectedSku));
    }

    private void addListener() {
        setOnDismissListener(dialog -> {
            if (unbinder != null) unbinder.unbind();
        });
        scrollSkuList.setOnSkuListener(new OnSkuListener() {
            @Override
            public void onUnselected(SpecificationsBean selectAttribute) {
                selectedSku = null;
                ImageLoaderV4.getInstance().displayImage(Utils.getContext(), detailsEntity.getImage(), ivGoodCover);
                tvGoodName.setText(detailsEntity.getName());
                tvOldPrice.setText(StringUtils.formatTwo(detailsEntity.getPrice_market()));
                tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvOldPrice.setVisibility(detailsEntity.getPrice_market() > 0 ? View.VISIBLE : View.GONE);
                tvPrice.setText(StringUtils.formatTwo(detailsEntity.getPrice()));
                if ("from_integral".equals(detailsEntity.getFormType())) {
                    btnAddCart.setText("加入购物车");
                    btnBuyNow.setText("立即兑换");
                    btnAddCart.setEnabled(true);
                    btnBuyNow.setEnabled(true);
                }
                tvQuantityHint.setVisibility(View.GONE);
                tvSelectSku.setText("请选择规格数量");
                selectView.setCurrentNum(1);
            }

            @Override
            public void onSelect(SpecificationsBean selectAttribute) {
                StringBuilder sb = new StringBuilder();
                if (isHaveSelect()) sb.append("");
                else sb.append("请选择 ");
                sb.append("请选择规格数量");
                tvSelectSku.setText("" + sb.toString());
                selectView.setCurrentNum(1);
            }

            @Override
            public void onSkuSelected(GoodsSkuEntity sku) {
                selectedSku = sku;
                ImageLoaderV4.getInstance().displayImage(Utils.getContext(), sku.getThumb(), ivGoodCover);
                tvGoodName.setText(selectedSku.getName());
                tvPrice.setText(getPriceText(detailsEntity.getFormType(), selectedSku));
                tvOldPrice.setText(StringUtils.formatTwo(selectedSku.getPrice_market()));
                tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvOldPrice.setVisibility(detailsEntity.getPrice_market() > 0 ? View.VISIBLE : View.GONE);
                String selectedSkuStr = getSelectSkuStr(selectedSku.getSpecifications());
                tvSelectSku.setText("" + selectedSkuStr);
                updateQuantityOperator(getQuantity(selectedSku));
                refreshQuantityHint();
                // Checks the coin cost of a single unit, matching the picker's reset to 1.
                refreshBtnView(selectedSku.getProduct_price_coin());
                if (listener != null) listener.onSkuSelected(sku);
            }
        });
    }

    /**
     * Read only when the picker is built, so it must be called before show.
     */
    public void setLimit(boolean limit) {
        isLimit = limit;
    }

    /**
     * Read on every button refresh, so a later call takes effect at the next refresh.
     */
    public void setResidueCoin(long coin) {
        this.residueCoin = coin;
    }

    public void setIgnoreToast(boolean ignoreToast) {
        this.ignoreToast = ignoreToast;
    }

    /**
     * Must be called before show. The sku list is taken from the entity as is, and a null or empty
     * level keeps the current one.
     */
    public void setData(GoodsDetailsEntity sourceEntity, String userLevel) {
        this.detailsEntity = sourceEntity;
        this.skuList = sourceEntity.getProduct_skus();
        if (!StringUtils.isEmpty(userLevel)) this.userLevel = userLevel;
    }

    /**
     * True when some value is chosen; onSelect reads it to pick the prompt text.
     */
    private boolean isHaveSelect;

    private boolean isHaveSelect() {
        return isHaveSelect;
    }

    private void setHaveSelect(boolean haveSelect) {
        isHaveSelect = haveSelect;
    }


    /**
     * Shows the sku only when it is non-null, online and buyable. Otherwise it shows product-level
     * data and adopts the scroll view's own selection, if there is one. In both cases the
     * purchase-limit hint is refreshed.
     */
    private void updateSkuData(GoodsSkuEntity sku, boolean isCanBuy) {
        if (sku != null && "online".equals(sku.getState()) && isCanBuy) {
            selectedSku = sku;
            // Pushes the choice into the scroll view so its highlighted options match selectedSku.
            scrollSkuList.setSelectedSku(sku);
            ImageLoaderV4.getInstance().displayImage(Utils.getContext(), selectedSku.getThumb(), ivGoodCover);
            tvGoodName.setText(selectedSku.getName());
            tvPrice.setText(getPriceText(detailsEntity.getFormType(), selectedSku));
            tvOldPrice.setText(StringUtils.formatTwo(selectedSku.getPrice_market()));
            tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tvOldPrice.setVisibility(detailsEntity.getPrice_market() > 0 ? View.VISIBLE : View.GONE);
            String selectedSkuStr = getSelectSkuStr(selectedSku.getSpecifications());
            tvSelectSku.setText("" + selectedSkuStr);
            refreshQuantityHint();
            refreshBtnView(selectedSku.getProduct_price_coin());
            setHaveSelect(true);
        } else {
            ImageLoaderV4.getInstance().displayImage(Utils.getContext(), detailsEntity.getImage(), ivGoodCover);
            tvGoodName.setText(detailsEntity.getName());
            tvPrice.setText(StringUtils.formatTwo(detailsEntity.getPrice()));
            tvOldPrice.setText(StringUtils.formatTwo(detailsEntity.getPrice_market()));
            tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tvOldPrice.setVisibility(detailsEntity.getPrice_market() > 0 ? View.VISIBLE : View.GONE);
            // Can pick up a selection the scroll view already holds even though the passed sku was
            // not shown.
            selectedSku = scrollSkuList.getSelectedSku();
            if (selectedSku != null) {
                String selectedSkuStr = getSelectSkuStr(selectedSku.getSpecifications());
                tvSelectSku.setText("" + selectedSkuStr);
                setHaveSelect(true);
                refreshBtnView(selectedSku.getProduct_price_coin());
            } else {
                tvSelectSku.setText("请选择规格数量");
                setHaveSelect(false);
                refreshBtnView(0);
            }
        }
        // A limit of 3 shows the hint with 3; a limit of 0 or less hides it, though its text is
        // still set.
        tvLimitHint.setVisibility(detailsEntity.getLimit() > 0 ? View.VISIBLE : View.GONE);
        tvLimitHint.setText("（限购" + detailsEntity.getLimit() + "件）");
    }

    /**
     * Requires a non-null selectedSku and uses the smaller of the sale and storage quantities. For
     * example, sale 8 and storage 20 give 8, which shows the low-stock text; 0 or less shows the
     * out-of-stock text, and a figure above 10 hides the hint.
     */
    private void refreshQuantityHint() {
        int quantity = Math.min(selectedSku.getQuantity_sale(), selectedSku.getQuantity_storage());
        tvQuantityHint.setVisibility(quantity <= 10 ? View.VISIBLE : View.GONE);
        if (quantity > 0 && quantity <= 10) {
            tvQuantityHint.setText("库存紧张");
        } else if (quantity <= 0) {
            tvQuantityHint.setText("库存不足");
        }
    }

    /**
     * Only products on the with_coin board are touched; others keep their button text and state.
     * The null check covers calls after unbind. For example, a balance of 500 against a cost of
     * 600 disables both buttons, while a balance of 600 enables them.
     */
    private void refreshBtnView(int needCoin) {
        if (btnAddCart == null || btnBuyNow == null) return;
        if ("with_coin".equalsIgnoreCase(detailsEntity.getAvailable_board())) {
            if (residueCoin >= needCoin) {
                btnAddCart.setText("加入购物车");
                btnBuyNow.setText("立即兑换");
                btnAddCart.setEnabled(true);
                btnBuyNow.setEnabled(true);
            } else {
                btnAddCart.setText("积分不足");
                btnBuyNow.setText("积分不足");
                btnAddCart.setEnabled(false);
                btnBuyNow.setEnabled(false);
            }
        }
    }

    private void updateQuantityOperator(int quantity) {
        // Each call resets the picker to 1 within the range 1 to quantity and replaces both
        // listeners.
        selectView.setRootView(mActivity)
                .setMaxValue(quantity)
                .setCurrentInventory(quantity)
                .setMinDefaultNum(1)
                .setCurrentNum(1)
                .setMandatory(true)
                .setOnClickInputListener(new OnClickInputListener() {
                    @Override
                    public void onWarningForInventory(int inventory) {
                        if (ignoreToast) return;
                        // A toast shows only when FastClickHelper.isFastClick returns true; a
                        // false result returns without a message.
                        if (!FastClickHelper.isFastClick()) {
                            return;
                        }
                        ToastUtils.showShortToast("购买数量已达库存上限");
                    }

                    @Override
                    public void onWarningMinInput(View view, int minNum) {
                        if (ignoreToast) return;
                        // Warnings that come with no view are dropped.
                        if (view == null) return;
                        if (!FastClickHelper.isFastClick()) {
                            return;
                        }
                        ToastUtils.showShortToast("宝贝数量不能再减少了");
                    }

                    @Override
                    public void onWarningMaxInput(int maxNum) {
                        if (ignoreToast) return;
                        if (!FastClickHelper.isFastClick()) {
                            return;
                        }
                        ToastUtils.showShortToast("购买数量已达库存上限");
                    }
                })
                .setOnInputNumberChangeListener((oldQuantity, newQuantity) -> {
                    if (selectedSku == null) return;
                    // Recomputes the total coin cost for the new count: 200 coins per unit at a
                    // quantity of 3 needs 600.
                    int needCoin = selectedSku.getProduct_price_coin() * newQuantity;
                    refreshBtnView(needCoin);
                });
    }


    /**
     * Makes the window full width and pins it to the bottom; back or a tap outside dismisses it.
     */
    private void setDialogStyle() {
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(layoutParams);
        dialogWindow.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }


    /**
     * Add and buy both require a sku and pass the picker's current count. Only buy dismisses
     * afterwards; add keeps the dialog open. A tap on the cover forwards selectedSku even when it
     * is null.
     */
    @OnClick(value = {R2.id.iv_close, R2.id.btn_add_cart, R2.id.btn_buy_now, R2.id.iv_goodCover})
    public void OnClick(View view) {
        int i = view.getId();
        if (i == R.id.iv_close) {
            dismiss();
        } else if (i == R.id.btn_add_cart) {
            if (selectedSku == null) {
                ToastUtils.showShortToast("请选择规格数量");
                return;
            }
            int amount = selectView.getNumText();
            if (listener != null) listener.onAdded(selectedSku, amount);
        } else if (i == R.id.btn_buy_now) {
            if (selectedSku == null) {
                ToastUtils.showShortToast("请选择规格数量");
                return;
            }
            int amount = selectView.getNumText();
            if (listener != null) listener.onBuy(selectedSku, amount);
            dismiss();
        } else if (i == R.id.iv_goodCover) {
            if (listener != null) listener.onItemClick(selectedSku);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (listener != null) listener.onDismiss(selectedSku);
    }

    /**
     * Returns true when either level is empty. Otherwise it is a substring test, so a limit string
     * such as level_60,level_70 admits level_60.
     */
    private boolean isCanBuy(String limitLevel, String userLevels) {
        if (StringUtils.isEmpty(limitLevel) || StringUtils.isEmpty(userLevels)) {
            return true;
        }
        return limitLevel.contains(userLevels);
    }

    /**
     * Joins the chosen values with two spaces, using the attribute name where no value is chosen.
     * It sets isHaveSelect true if any value is present and returns null when the scroll view has
     * no list.
     */
    private String getSelected() {
        List<SpecificationsBean> selectedList = scrollSkuList.getSelectedAttributeList();
        if (selectedList != null) {
            setHaveSelect(false);
            StringBuilder sb = new StringBuilder();
            for (int i = 0, size = selectedList.size(); i < size; i++) {
                SpecificationsBean selectAttribute = selectedList.get(i);
                if (i != 0) sb.append("  ");
                if (TextUtils.isEmpty(selectAttribute.getValue())) {
                    sb.append(selectAttribute.getAttribute());
                } else {
                    sb.append(selectAttribute.getValue());
                    setHaveSelect(true);
                }
            }
            return sb.toString();
        }
        return null;
    }

    /**
     * 获取已选好的sku字符串
     */
    private String getSelectSkuStr(List<SpecificationsBean> specifications) {
        // Values Red and XL give Red、XL, and an empty list gives an empty string.
        StringBuilder sb = new StringBuilder();
        int size = specifications.size();
        for (int i = 0; i < size; i++) {
            if (i != 0) {
                sb.append("、");
            }
            sb.append(specifications.get(i).getValue());
        }
        return sb.toString();
    }

    /**
     * Never returns null, so callers can size and index the result.
     */
    private List<SpecificationsAttributes> getAllSpecifications(SpecificationsSummary entity) {
        if (entity != null && entity.getAttributes() != null) {
            return entity.getAttributes();
        }
        return new ArrayList<>();
    }

    /**
     * Takes the smaller stock figure and clamps negatives to 0: sale 5 and storage 3 give 3. When
     * no limit is set and add-to-cart is shown (type 0 or 2), it returns 9999 regardless of stock
     * or a null sku.
     */
    private int getQuantity(GoodsSkuEntity selectedSku) {
        int quantity = selectedSku != null ? Math.min(selectedSku.getQuantity_sale(), selectedSku.getQuantity_storage()) : 0;
        if (!isLimit && (type == 0 || type == 2)) {
            return 9999;
        }
        return quantity > 0 ? quantity : 0;
    }

    /**
     * A points-exchange sku with a coin price shows its coin amount through StringUtils.addComma
     * and the points label, then a plus sign and the cash price when that is above 0. Every other
     * sku shows only the cash price.
     */
    private String getPriceText(String formType, GoodsSkuEntity sku) {
        if (sku == null) return "";
        if ("from_integral".equals(formType) && sku.getProduct_price_coin() > 0) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringUtils.addComma(sku.getProduct_price_coin()));
            sb.append("积分");
            if (sku.getPrice() > 0) {
                sb.append("+").append(StringUtils.formatTwo(sku.getPrice()));
            }
            return sb.toString();
        }
        return StringUtils.formatTwo(sku.getPrice());
    }


    /**
     * With one attribute, it picks by optionOne or else by the order of the listed options. With
     * any other count, optionOne and optionTwo are used only when both are set; otherwise it
     * matches the first option of each of the first two attributes.
     */
    private GoodsSkuEntity getDefaultSelected(List<GoodsSkuEntity> skuList, List<SpecificationsAttributes> attributeList, boolean isCanBuy) {
        List<GoodsSkuEntity> validSkuList = getValidSkuList(skuList, isCanBuy);
        if (attributeList.size() == 1) {
            SpecificationsAttributes attributes = attributeList.get(0);
            int checked = !TextUtils.isEmpty(optionOne) ? getOneDefaultPosition(optionOne, validSkuList) : getDefaultPosition(attributes.getOptions(), validSkuList);
            return validSkuList.get(checked);
        } else {
            int checked = !TextUtils.isEmpty(optionOne) && !TextUtils.isEmpty(optionTwo) ? getMoreDefaultPosition(optionOne, optionTwo, validSkuList)
                    : getMoreDefaultPosition(attributeList.get(0).getOptions().get(0), attributeList.get(1).getOptions().get(0), validSkuList);
            return validSkuList.get(checked);
        }
    }

    /**
     * Keeps online skus in list order; when isCanBuy is false the result is empty.
     */
    public List<GoodsSkuEntity> getValidSkuList(List<GoodsSkuEntity> skuList, boolean isCanBuy) {
        List<GoodsSkuEntity> validSkuList = new ArrayList<>();
        for (GoodsSkuEntity sku : skuList) {
            if ("online".equals(sku.getState()) && isCanBuy) {
                validSkuList.add(sku);
            }
        }
        return validSkuList;
    }

    /**
     * Tries options in their listed order and returns the index of the first sku whose first value
     * matches, ignoring case. For example, options S, M with skus [M, S] return 1 because S is
     * tried first; with no match it returns 0.
     */
    private int getDefaultPosition(List<String> optionList, List<GoodsSkuEntity> skuList) {
        for (int i = 0; i < optionList.size(); i++) {
            String option = optionList.get(i);
            for (int j = 0; j < skuList.size(); j++) {
                if (option.equalsIgnoreCase(skuList.get(j).getSpecifications().get(0).getValue())) {
                    return j;
                }
            }
        }
        return 0;
    }

    /**
     * Returns the index of the first sku whose first value matches optionOne, ignoring case, or 0
     * when none does.
     */
    private int getOneDefaultPosition(String optionOne, List<GoodsSkuEntity> skuList) {
        for (int j = 0; j < skuList.size(); j++) {
            if (optionOne.equalsIgnoreCase(skuList.get(j).getSpecifications().get(0).getValue())) {
                return j;
            }
        }
        return 0;
    }

    /**
     * Compares the first two values of each sku that has at least two. A later match overwrites an
     * earlier one, so the last match wins, and 0 is returned when none match.
     */
    private int getMoreDefaultPosition(String optionOne, String optionTwo, List<GoodsSkuEntity> skuList) {
        int j = 0;
        for (int k = 0; k < skuList.size(); k++) {
            if (skuList.get(k).getSpecifications().size() > 1) {
                if (optionOne.equalsIgnoreCase(skuList.get(k).getSpecifications().get(0).getValue())
                        && optionTwo.equalsIgnoreCase(skuList.get(k).getSpecifications().get(1).getValue())) {
                    j = k;
                }
            }
        }
        return j;
    }

    /**
     * With no listener set, clicks and dismissal report nothing to the host.
     */
    public void setOnSkuSelectListener(OnSkuSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Host callbacks. onAdded and onBuy carry the picked sku and count, onDismiss and onItemClick
     * carry the current sku, which may be null, and onSkuSelected fires after the dialog shows a
     * complete sku chosen in the scroll view.
     */
    public interface OnSkuSelectListener {
        void onAdded(GoodsSkuEntity skuEntity, int quantity);

        void onBuy(GoodsSkuEntity skuEntity, int quantity);

        void onDismiss(GoodsSkuEntity skuEntity);

        void onSkuSelected(GoodsSkuEntity skuEntity);

        void onItemClick(GoodsSkuEntity skuEntity);
    }
}
