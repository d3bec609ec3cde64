/*
 * Bottom-sheet dialog where a shopper picks one SKU of a product by tapping one option per
 * attribute group, then adds it to the cart or buys it in a chosen quantity. setDataInfo builds
 * the attribute and SKU maps from the product and picks default options through
 * initSelectPosition. buildUi then recomputes option states through calcSkuListStatus and redraws
 * the grid, prices, image and selected-options text. The selection lives in selectPosition,
 * selectAttrList and selectSkuBean, and every grid tap rewrites these before buildUi runs again.
 * The two buttons pass selectSkuBean, the joined option text and the picker count to a
 * SelectListener once isSelectQuanHA accepts the choice.
 */
package com.dorvoria.skin.dialog;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.widget.FixedNineGridGroup;
import com.dorvoria.baselibs.widget.FixedNineGridView;
import com.dorvoria.baselibs.widget.numpick.NumberPickerView;
import com.dorvoria.skin.R;
import com.dorvoria.skin.shoppingcart.bean.SkinProductBean;
import com.dorvoria.skin.shoppingcart.bean.TransferEntity;
import com.dorvoria.skin.shoppingcart.sku.Sku;
import com.dorvoria.skin.shoppingcart.sku.SkuAttributes;
import com.dorvoria.skin.shoppingcart.sku.SkuModel;
import com.dorvoria.skin.utils.XfStringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class GoodsSelectDialog extends XfBaseDialog {
    private SkinProductBean detailInfo;
    /**
     * Attribute groups with their options, built by Sku.getSkuAttributes in setDataInfo; the grid
     * build and the status pass both walk it in its key order.
     */
    private Map<Sku.AttrKey, List<SkuAttributes>> attrMap;
    /**
     * SKUs looked up by option texts joined with '-', for example "M-Blue" for options M and Blue.
     */
    private Map<String, SkuModel> skuMap;

    /**
     * SKU bean matching the current full selection, or null when the joined options match no SKU;
     * both buttons refuse to act while it is null.
     */
    private SkinProductBean.ProductSkusBean selectSkuBean;

    private Map<String, TransferEntity> hasSelectEntiMap;
    private TextView tvOrigPrice = null;
    private NumberPickerView selectView = null;

    private FixedNineGridGroup gridGroup = null;
    private SelectListener listener = null;
    /**
     * Chosen option texts joined with '、'; isSelectQuanHA checks each spec value of selectSkuBean
     * against it.
     */
    private String selectSpu = "";
    /**
     * Purchase cap for the number picker: the product limit when positive, else the chosen SKU's
     * stock; the picker falls back to 9999 while this is not positive.
     */
    int max;
    /**
     * Group and option of the last grid tap; calcSkuListStatus keeps this group's choice when the
     * combined selection has no enabled SKU.
     */
    private int selectGroupPosition = 0;
    private int selectChildPosition = 0;

    /**
     * Makes the one-argument setDataInfo take effect only once; only reset=true rebuilds after the
     * first call.
     */
    private boolean hasBuild = false;
    private List<SkuAttributes> selectAttrList;
    /**
     * Group index to chosen option position, null for a group with no choice; its insertion order
     * follows attrMap and sets the order in which calcSkuListStatus joins options.
     */
    private LinkedHashMap<Integer, Integer> selectPosition = new LinkedHashMap<>();
    /**
     * True when group 0 had an option forming an enabled SKU; while false, every option gets
     * status 2 and the later groups keep no choice.
     */
    private boolean majorAttrEnable = false;

    /**
     * Wires the views and loads the product before creating the number picker, so the picker reads
     * max and selectSkuBean as left by the first buildUi.
     */
    public GoodsSelectDialog(Activity context, SkinProductBean detailInfo) {
        super(context, R.style.MJDialog_Style);
        setContentView(R.layout.dialog_goods_select);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        findViewById(R.id.img_close).setOnClickListener(view -> dismiss());
        tvOrigPrice = findViewById(R.id.tv_orig_price);
        // Strikes through the market price.
        tvOrigPrice.setPaintFlags(tvOrigPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        gridGroup = findViewById(R.id.grid_group);
        gridGroup.setListener((groupName, groupIndex, childName, childIndex) -> {
            // The tap is recorded before the comparison, so even a repeat tap updates the map;
            // only a tap on a different cell runs buildUi.
            selectPosition.put(groupIndex, childIndex);
            if (selectGroupPosition == groupIndex && selectChildPosition == childIndex) {
                selectGroupPosition = groupIndex;
                selectChildPosition = childIndex;
            } else {
                selectGroupPosition = groupIndex;
                selectChildPosition = childIndex;
                buildUi();
            }
        });

//      用于对话框改变大小、样式、动画及位置等参数。
        Window win = getWindow();
        if (win != null) {
//          用于设置对话框的gravity，默认居中，Gravity.BOTTOM时，对话框底部和手机屏幕底部对齐
            win.setGravity(Gravity.BOTTOM);
//           用于设置对话框显示、隐藏时的动画
            win.setWindowAnimations(R.style.BottomDialogAnim);
//            宽度铺满，高度以内容自适应
            win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Add to cart only for a complete selection; the dialog closes whenever the check passes,
        // even with no listener set.
        findViewById(R.id.btn_add_cart).setOnClickListener(v -> {
            if (isSelectQuanHA()) {
                if (listener != null && selectView != null) {
                    listener.addToShopCart(selectSkuBean, selectSpu, String.valueOf(selectView.getNumText()));
                }
                dismiss();
            }

        });
        // Buy now reports through onSelect instead of addToShopCart.
        findViewById(R.id.btn_buy_now).setOnClickListener(v -> {
            if (isSelectQuanHA()) {
                notifyData();
                dismiss();
            }
        });
        // Runs before initNumSelectView, so buildUi here finds selectView null and only stores
        // max.
        setDataInfo(detailInfo);

        initNumSelectView(context.getWindow());


    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    /**
     * Configures the quantity picker over the host activity's window. It starts at 1 with a
     * minimum of 1, caps at max or at 9999 when max is not positive, and takes inventory from the
     * selected SKU's quantity, or 1 when nothing is selected.
     */
    private void initNumSelectView(Window window) {
        selectView = findViewById(R.id.num_select_view);
        selectView.setRootView(window)
                .setMaxValue(max > 0 ? max : 9999)
                .setCurrentInventory(selectSkuBean == null ? 1 : selectSkuBean.getQuantity())
                .setMinDefaultNum(1)
                .setCurrentNum(1)
                .setMandatory(true)
                .setOnClickInputListener(new NumberPickerView.OnClickInputListener() {
                    @Override
                    public void onWarningForInventory(int roomNum) {
                        ToastUtils.showShortToast("库存不足");
                    }

                    @Override
                    public void onWarningMinInput(int newMinSelectNum) {
                        ToastUtils.showShortToast("宝贝数量不能再减少了~");
                    }

                    @Override
                    public void onWarningMaxInput(int newMaxSelectNum) {

                    }


                });
    }

    /**
     * Accepts the selection only when an SKU is chosen and each of its trimmed specification
     * values occurs in selectSpu. For example, selectSpu "Red、L" accepts specs Red and L; the
     * first value not found names its attribute in the toast.
     */
    private boolean isSelectQuanHA() {
        boolean isSelect = true;
        String selectSpuStr = "";
        if (selectSkuBean == null) {
            ToastUtils.showShortToast("请选择商品");
            return false;
        }
        List<SkinProductBean.SpecificationsBean> specList = selectSkuBean.getSpecifications();
        for (SkinProductBean.SpecificationsBean specBean : specList) {
            if (!selectSpu.contains(specBean.getValue().trim())) {
                isSelect = false;
                selectSpuStr = specBean.getAttribute();
                break;
            }
        }
        if (isSelect) {
            return true;
        } else {
            ToastUtils.showShortToast("请选择商品" + selectSpuStr);
            return false;
        }
    }

    /**
     * Loads the product once; later calls are ignored because hasBuild is already set.
     */
    public void setDataInfo(SkinProductBean detailInfo) {
        setDataInfo(detailInfo, false);
    }

    /**
     * With reset false, only the first call takes effect. hasBuild is set before the null check,
     * so a null product still blocks later non-reset calls. The product-level image, name and
     * prices are shown first, and buildUi then overlays the chosen SKU's values.
     */
    public void setDataInfo(SkinProductBean detailInfo, boolean reset) {

        if (!reset && hasBuild)
            return;
        this.detailInfo = detailInfo;
        hasBuild = true;
        if (detailInfo == null)
            return;
        // Exclusive products hide add-to-cart, leaving only buy now.
        safeRequestViewById(R.id.btn_add_cart).setVisibility(this.detailInfo.isExclusive() ? View.GONE : View.VISIBLE);
        attrMap = Sku.getSkuAttributes(this.detailInfo.getSpecifications());
        skuMap = Sku.skuCollection(this.detailInfo.getProduct_skus());

        // Fresh collections make a reset start from an empty selection before the defaults are
        // picked.
        selectPosition = new LinkedHashMap<>();
        selectAttrList = new ArrayList<>();

        initSelectPosition();
        // Until the user taps, the status pass treats group 0 as the tapped group.
        selectGroupPosition = 0;
        selectChildPosition = 0;

        RequestBuilder<Drawable> requestBuilder = Glide.with(getContext()).load(detailInfo.getImage())
                .error(R.mipmap.ic_default)
                .placeholder(R.mipmap.ic_default)
                .fallback(R.mipmap.ic_default);
        requestBuilder.into((ImageView) safeRequestViewById(R.id.img_head));
        setTextView(R.id.tv_title, detailInfo.getName());
        setTextView(R.id.tv_price, XfStringUtils.getPrice(detailInfo.getPrice()));
        setTextView(R.id.tv_orig_price, XfStringUtils.getPrice(detailInfo.getPrice_market()));
        buildUi();


    }

    /**
     * Maps a visit type to buttons: 0 shows only add-to-cart, 1 only buy now, and 2 both; other
     * values leave visibility unchanged. This can override the exclusive rule applied in
     * setDataInfo.
     */
    public void setVisitTypeBtn(int visitType) {
        switch (visitType) {
            case 0:
                setVisitBtn(true, false);
                break;
            case 1:
                setVisitBtn(false, true);
                break;
            case 2:
                setVisitBtn(true, true);
                break;
            default:
                break;
        }
    }

    private void setVisitBtn(boolean isShoppingBtnShow, boolean isBuyBtnShow) {
        safeRequestViewById(R.id.btn_add_cart).setVisibility(isShoppingBtnShow ? View.VISIBLE : View.GONE);
        safeRequestViewById(R.id.btn_buy_now).setVisibility(isBuyBtnShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Recomputes option states, then redraws the limit tip, the option grid and, when the joined
     * selection names a SKU, that SKU's image, name, prices and picker limits. Any exception, such
     * as a non-numeric limit, is printed and skips the rest of the redraw.
     */
    private void buildUi() {
        if (detailInfo == null)
            return;
        try {

            calcSkuListStatus();

            if (!XfStringUtils.isEmpty(detailInfo.getLimit())) {
                findViewById(R.id.tv_buy_tip).setVisibility(View.VISIBLE);
                // A limit of "0" hides the tip; any other non-empty value is shown as the cap.
                if (!"0".equalsIgnoreCase(detailInfo.getLimit()))
                    setTextView(R.id.tv_buy_tip, "（限购" + detailInfo.getLimit() + "件）");
                else
                    findViewById(R.id.tv_buy_tip).setVisibility(View.GONE);
            } else {
                findViewById(R.id.tv_buy_tip).setVisibility(View.GONE);
            }

            if (attrMap == null || skuMap == null)
                return;


            List<FixedNineGridGroup.GridGroupInfo> dataSet = new ArrayList<>();
            List<FixedNineGridView.GridInfo> gridInfoList = new ArrayList<>();
            int titleTextColor = getContext().getResources().getColor(R.color.app_black);
            int titleTextSize = getContext().getResources().getDimensionPixelSize(R.dimen.dp_20);

            // A non-empty limit must parse as an integer; 0 means no cap, so max falls back to the
            // SKU stock.
            int maxBuy = !XfStringUtils.isEmpty(detailInfo.getLimit()) ? Integer.parseInt(detailInfo.getLimit()) : 0;

            for (Sku.AttrKey key : attrMap.keySet()) {
                FixedNineGridGroup.GridGroupInfo data = new FixedNineGridGroup.GridGroupInfo();
                data.title = key.attr;
                data.titleTextColor = titleTextColor;
                data.titleTextSize = titleTextSize;
                List<SkuAttributes> attributes = attrMap.get(key);
                if (attributes == null || attributes.isEmpty())
                    continue;
                gridInfoList = new ArrayList<>();
                for (int p = 0; p < attributes.size(); p++) {
                    SkuAttributes info = attributes.get(p);
                    if (info == null)
                        continue;
                    // Each cell carries the option text with enabled and selected flags read from
                    // the status just set by calcSkuListStatus.
                    FixedNineGridView.GridInfo gridInfo = new FixedNineGridView.GridInfo(info.getOption(), info.enable());
                    gridInfo.select = info.selected();
                    gridInfoList.add(gridInfo);
                }
                data.list = gridInfoList;
                dataSet.add(data);
            }
            SkuModel tempSku = null;

            if (selectAttrList != null) {
                //排序规格
                for (int i = 0; i < selectAttrList.size() - 1; i++) {
                    for (int j = 0; j < selectAttrList.size() - 1 - i; j++) {
                        if (selectAttrList.get(j).getAttrId() > selectAttrList.get(j + 1).getAttrId()) {
                            SkuAttributes temp = selectAttrList.get(j);
                            selectAttrList.set(j, selectAttrList.get(j + 1));
                            selectAttrList.set(j + 1, temp);
                        }
                    }
                }
                StringBuffer spu = new StringBuffer();
                for (SkuAttributes attr : selectAttrList) {
                    // Only enabled options join the key; for example, M with id 0 and Blue with id
                    // 1 give "M-Blue", shown as "M、Blue".
                    if (attr.enable()) {
                        spu.append(attr.getOption() + "-");
                    }
                }
                if (spu.length() > 0) {
                    String spuText = spu.substring(0, spu.length() - 1);
                    SkuModel sku = skuMap.get(spuText);
                    if (sku != null) {
                        tempSku = sku;
                        selectSpu = spuText.replace("-", "、");
                        String pt = "已选择：" + selectSpu;
                        setTextView(R.id.tv_spu, pt);
                        String coverImg = sku.getThumb();
                        ImageView view = findViewById(R.id.img_head);
                        RequestBuilder<Drawable> builder = Glide.with(getContext()).load(coverImg)
                                .error(R.mipmap.ic_default)
                                .placeholder(R.mipmap.ic_default)
                                .fallback(R.mipmap.ic_default);
                        builder.into(view);
                        setTextView(R.id.tv_title, sku.getName());
                        setTextView(R.id.tv_price, XfStringUtils.getPrice(sku.getPrice()));
                        setTextView(R.id.tv_orig_price, XfStringUtils.getPrice(sku.getPriceMarket()));

                        // For example, a limit of "3" caps the picker at 3 whatever the stock; an
                        // empty or "0" limit caps it at the SKU stock.
                        max = maxBuy > 0 ? maxBuy : sku.getStock();
                        if (selectView != null) {
                            selectView.setMaxValue(max);
                            selectView.setCurrentInventory(sku.getStock());
                        }
                    }
                }


            }
            // The grid is replaced only when some group had options.
            if (dataSet.size() > 0) {
                gridGroup = findViewById(R.id.grid_group);

                gridGroup.setDataSet(dataSet);
            }
            // Without a matching SKU the bean is cleared, so both buttons show the choose-product
            // toast instead of acting.
            if (tempSku != null) {
                selectSkuBean = detailInfo.findSku(tempSku.getId());

            } else {
                selectSkuBean = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Re-fetches the picker and passes the current selection and count to onSelect; nothing is
     * sent without a listener.
     */
    private void notifyData() {
        selectView = findViewById(R.id.num_select_view);
        if (listener != null && selectView != null)
            listener.onSelect(selectSkuBean, selectSpu, String.valueOf(selectView.getNumText()));

    }


    /**
     * Throws instead of returning null for a missing id, using requireViewById on API 28 and above
     * and a manual check below that.
     */
    private <T extends View> T safeRequestViewById(int viewId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            return requireViewById(viewId);

        T t = findViewById(viewId);
        if (t == null)
            throw new IllegalArgumentException("ID does not reference a View inside this Dialog");
        return t;
    }


    /**
     * Ignores ids that are missing or are not TextViews.
     */
    private void setTextView(int viewId, String cs) {
        View view = findViewById(viewId);
        if (view instanceof TextView)
            ((TextView) view).setText(cs);

    }

    /**
     * Member level of the cached user, or empty when no user is cached; every availability check
     * passes it to SkuModel.enable.
     */
    private String getLevel() {
        if (CacheHelper.getInstance().getUser() == null)
            return "";
        return CacheHelper.getInstance().getUser().getLevel();
    }


    /**
     * Picks defaults group by group: in each group, the first option that, appended with '-' to
     * the picks so far, names an SKU enabled for the user's level. For example, if the first group
     * has S and M and only "M" is enabled, M is picked and the next group is tried as "M-...". If
     * group 0 finds nothing, majorAttrEnable stays false and every later group is reset to no
     * choice.
     */
    private void initSelectPosition() {

        if (skuMap == null || attrMap == null || attrMap.isEmpty())
            return;
        selectPosition.clear();
        String tempSpu = "";
        majorAttrEnable = false;
        for (Sku.AttrKey key : attrMap.keySet()) {
            // Every group gets an entry, null until an enabled option is found, so the map keeps
            // attrMap order.
            selectPosition.put(key.index, null);
            if (attrMap.get(key) == null || attrMap.isEmpty())
                continue;
            for (int i = 0; i < attrMap.get(key).size(); i++) {
                SkuAttributes attr = attrMap.get(key).get(i);
                String option;
                if (TextUtils.equals("", tempSpu))
                    option = attr.getOption();
                else
                    option = tempSpu + "-" + attr.getOption();
                SkuModel tempSkuModel = skuMap.get(option);

                boolean isEnable = tempSkuModel != null && tempSkuModel.enable(getLevel());
                // Only the first enabled option of a group is taken, and tempSpu grows only on a
                // pick, so a group with no pick is left out of later keys.
                if (isEnable && selectPosition.get(key.index) == null) {
                    selectPosition.put(key.index, i);
                    if (key.index == 0) {
                        majorAttrEnable = true;
                    }
                    tempSpu = option;
                }
            }
            if (key.index > 0 && !majorAttrEnable) {
                selectPosition.put(key.index, null);
            }
        }

    }

    /**
     * Sets each option's status from selectPosition and skuMap: 1 for the chosen position, 2 where
     * no enabled SKU fits, and 0 otherwise; it may also rewrite the selection. It joins the
     * current picks, keeps only the tapped group's pick when that join is unavailable, then tests
     * each option with the remaining picks. In a group without a choice, the first workable option
     * is auto-selected. It relies on selectAttrList being non-null, which setDataInfo ensures.
     */
    private void calcSkuListStatus() {
        if (skuMap == null || attrMap == null)
            return;

        try {
            Integer changeAttrIndex = null;
            selectAttrList.clear();
            StringBuffer spu = new StringBuffer();
            //遍历出选中的属性并合并出选中
            for (Integer attrIndex : selectPosition.keySet()) {
                if (attrIndex == null)
                    continue;
                Integer position = selectPosition.get(attrIndex);
                // changeAttrIndex becomes the first group other than the tapped one that has a
                // choice, or 0 when there is none.
                if (changeAttrIndex == null && position != null && attrIndex != selectGroupPosition) {
                    changeAttrIndex = attrIndex;
                }
                Sku.AttrKey key = getAttrKeyByIndex(attrIndex);
                if (key == null || position == null)
                    continue;
                List<SkuAttributes> attrList = attrMap.get(key);
                // A position beyond the group's list is skipped rather than thrown on.
                if (attrList == null || attrList.isEmpty() || position >= attrList.size())
                    continue;

                selectAttrList.add(attrList.get(position));
                spu.append(attrList.get(position).getOption());
                spu.append("-");

            }

            if (changeAttrIndex == null) {
                changeAttrIndex = 0;
            }

            if (spu.length() > 0) {
                String spuText = spu.substring(0, spu.length() - 1);
                if (majorAttrEnable) {
                    SkuModel sku = skuMap.get(spuText);
                    //当选中组合不可用时，只保留当前组的选中，清除其他
                    if (sku == null || !sku.enable(getLevel())) {
                        // This takes the attribute chosen in the tapped group from attrMap, using
                        // the position recorded for that group in selectPosition.
                        SkuAttributes mainAttr = attrMap.get(getAttrKeyByIndex(selectGroupPosition)).get(selectPosition.get(selectGroupPosition));
                        // Clears every group's position and restores the tapped pick under its
                        // attribute id, so the loop below rebuilds the other groups around it.
                        selectAttrList.clear();
                        selectAttrList.add(mainAttr);
                        Integer mainAttrPosition = selectPosition.get(mainAttr.getAttrId());
                        for (Integer id : selectPosition.keySet()) {
                            selectPosition.put(id, null);
                        }
                        selectPosition.put(mainAttr.getAttrId(), mainAttrPosition);

                    }
                }

            }
            Map<Sku.AttrKey, Integer> attrKeyCountMap = new HashMap<>();

            //计算选中的其他属性中可选中的数量
            for (Sku.AttrKey key : attrMap.keySet()) {
                // Starting pick for this group, which the loop may fill in; the loop also counts
                // how many options stay selectable.
                Integer key_Position = selectPosition.get(key.index);
                attrKeyCountMap.put(key, 0);
                if (attrMap.get(key) == null || attrMap.isEmpty())
                    continue;

                for (int i = 0; i < attrMap.get(key).size(); i++) {
                    SkuAttributes attr = attrMap.get(key).get(i);
                    // Without a valid group-0 pick, nothing is selectable.
                    if (!majorAttrEnable) {
                        attr.setStatus(2);
                        continue;
                    }
                    if (key_Position != null && i == key_Position)
                        attr.setStatus(1);
                    else if (skuMap.get(attr.getOption()) == null || !skuMap.get(attr.getOption()).enable(getLevel())) {
                        attr.setStatus(2);
                    } else
                        attr.setStatus(0);

                    // Candidate combination: this option plus the current picks, sorted by
                    // attribute id with one option kept per id. The stable sort keeps the
                    // candidate ahead of its group's own pick, so it replaces that pick. For
                    // example, picks M (id 0) and Blue (id 1) tested with Red (id 1) give "M-Red".
                    List<SkuAttributes> spuList = new ArrayList<>();
                    spuList.add(attr);
                    spuList.addAll(selectAttrList);
                    //排序规格
                    for (int h = 0; h < spuList.size() - 1; h++) {
                        for (int j = 0; j < spuList.size() - 1 - h; j++) {
                            if (spuList.get(j).getAttrId() > spuList.get(j + 1).getAttrId()) {
                                SkuAttributes temp = spuList.get(j);
                                spuList.set(j, spuList.get(j + 1));
                                spuList.set(j + 1, temp);
                            }
                        }
                    }
                    //去重
                    for (int h = 0; h < spuList.size() - 1; h++) {
                        for (int j = 0; j < spuList.size() - 1 - h; j++) {
                            if (spuList.get(j).getAttrId() == spuList.get(j + 1).getAttrId()) {
                                spuList.remove(j + 1);
                            }
                        }
                    }
                    StringBuffer selectSpu = new StringBuffer();
                    for (SkuAttributes selectAttr : spuList) {
                        selectSpu.append(selectAttr.getOption() + "-");
                    }
                    if (selectSpu.length() > 0) {
                        String spuText = selectSpu.substring(0, selectSpu.length() - 1);
                        SkuModel tempSkuModel = skuMap.get(spuText);
                        boolean isEnable = tempSkuModel != null && tempSkuModel.enable(getLevel());
                        if (isEnable) {
                            // In a group with no pick yet, the first option forming an enabled SKU
                            // becomes the pick and joins selectAttrList, so later groups are
                            // tested against it too.
                            if (key_Position == null) {
                                attr.setStatus(1);
                                key_Position = i;
                                selectPosition.put(key.index, i);
                                if (attr.getStatus() == 1 && !selectAttrList.contains(attr))
                                    selectAttrList.add(attr);
                            }

                        } else {
                            attr.setStatus(2);
                        }
                    }
                    // Counts options left as chosen or selectable for the random step below.
                    if (attr.getStatus() == 1 || attr.getStatus() == 0) {
                        if (attrKeyCountMap.get(key) != null) {
                            attrKeyCountMap.put(key, attrKeyCountMap.get(key) + 1);
                        } else {
                            attrKeyCountMap.put(key, 1);
                        }
                    }
                }
            }


            // When a group has several options but fewer than two selectable ones, a random option
            // other than the current pick is made selectable if it alone names an enabled SKU. The
            // result can differ between runs.
            if (majorAttrEnable && changeAttrIndex != null) {
                for (Sku.AttrKey key : attrKeyCountMap.keySet()) {
                    if (key == null)
                        continue;
                    //已激活的属性数量
                    int enableCount = attrKeyCountMap.get(key) != null ? attrKeyCountMap.get(key) : 0;
                    List<SkuAttributes> attrList = attrMap.containsKey(key) ? attrMap.get(key) : null;
                    int total = attrList != null ? attrList.size() : 0;
                    Integer selectIndex = selectPosition.get(key.index) != null ? selectPosition.get(key.index) : 0;
                    //当可选数量大于1且已激活数量小于2时，随机激活一个可选的
                    if (total > 1 && enableCount < 2) {
                        int randomIndex = getRandomIndex(total, selectIndex);
                        if (attrList != null && randomIndex < attrList.size()) {
                            if (randomIndex < 0)
                                continue;
                            SkuAttributes attr = attrList.get(randomIndex);
                            SkuModel optionSku = skuMap.get(attr.getOption());
                            if (optionSku != null && optionSku.enable(getLevel()))
                                attr.setStatus(0);
                        }

                    }
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws from 0 to total-1 and redraws while the result equals selectIndex; callers pass total
     * above 1, so another index exists. A selectIndex outside that range never matches, so the
     * first draw is kept.
     */
    private int getRandomIndex(int total, int selectIndex) {

        Random ran = new Random();
        int random = 0;
        do {
            random = ran.nextInt(total);
        } while (random == selectIndex);
        return random;

    }

    /**
     * Linear search for the group key with a matching index; returns null for a null or unknown
     * index.
     */
    private Sku.AttrKey getAttrKeyByIndex(Integer index) {
        if (index == null)
            return null;
        for (Sku.AttrKey key : attrMap.keySet()) {
            if (key != null && key.index == index)
                return key;
        }
        return null;
    }

    /**
     * Receives the chosen SKU bean, the option text joined with '、' and the quantity as text;
     * add-to-cart calls addToShopCart and buy now calls onSelect.
     */
    public interface SelectListener {
        void addToShopCart(SkinProductBean.ProductSkusBean selectSku, String spu, String num);

        void onSelect(SkinProductBean.ProductSkusBean selectSku, String spu, String num);
    }

    /**
     * Current SKU bean, which may be null, and the joined option text, in that order, for callers
     * outside the listener.
     */
    public Object[] getSelect() {
        return new Object[]{selectSkuBean, selectSpu};
    }


}
