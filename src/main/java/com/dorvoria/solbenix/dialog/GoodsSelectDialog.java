/*
 * Bottom-sheet dialog that lets a shopper pick one option per product attribute group and a
 * quantity, then hands the resolved SKU to a SelectListener for add-to-cart or buy-now.
 * setDataInfo builds an attribute map and a SKU map from the product details. initSelectPosition
 * then presets the first sellable option in each group. buildUi recalculates option states through
 * calcSkuListStatus, redraws the grid and resolves the SKU from the chosen options. Each grid tap
 * records its group and option in selectPosition and reruns buildUi when the cell differs from the
 * previous tap, and both action buttons must pass isSelectQuanHA before notifying and dismissing.
 */
package com.dorvoria.solbenix.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.widget.FixedNineGridGroup;
import com.dorvoria.baselibs.widget.FixedNineGridView;
import com.dorvoria.baselibs.widget.numpick.NumberPickerView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.core.AccountMgr;
import com.dorvoria.solbenix.core.sku.Sku;
import com.dorvoria.solbenix.core.sku.SkuAttributes;
import com.dorvoria.solbenix.core.sku.SkuModel;
import com.dorvoria.solbenix.entity.TransferEntity;
import com.dorvoria.solbenix.entity.goods.GoodsDetailsReponse;
import com.dorvoria.solbenix.utils.LogUtils;
import com.dorvoria.solbenix.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Option states are set in calcSkuListStatus: 1 marks the chosen option, 0 one that stays usable
 * and 2 a greyed one; the grid cells are built from enable() and selected() of the same option
 * objects.
 */
public class GoodsSelectDialog extends BaseBottomDialog {
    /**
     * Quantity cap: the product's purchase limit when positive, else the resolved SKU's stock. It
     * stays 0 until buildUi resolves a SKU, and initNumSelectView then falls back to 9999.
     */
    int max;
    private TextView tvOrigPrice = null;
    private NumberPickerView selectView = null;
    private FixedNineGridGroup gridGroup = null;
    /**
     * Attribute groups keyed by Sku.AttrKey, whose index is the group position used in
     * selectPosition; rebuilt only in setDataInfo, while the option statuses are rewritten on
     * every calcSkuListStatus.
     */
    private Map<Sku.AttrKey, List<SkuAttributes>> attrMap;
    /**
     * Sellable SKUs keyed by option strings joined with '-'; the code looks up single options,
     * prefixes and full combinations in it.
     */
    private Map<String, SkuModel> skuMap;

    private SelectListener listener = null;

    /**
     * Resolved combination shown to the user, options separated by '、'. It is not cleared when a
     * rebuild resolves no SKU, but selectSkuBean is, so isSelectQuanHA rejects first.
     */
    private String selectSpu = "";
    private GoodsDetailsReponse.ProductSkusBean selectSkuBean;
    /**
     * Group and option of the last grid tap; setDataInfo resets both to 0, so the first
     * recalculation treats group 0 as the tapped one.
     */
    private int selectGroupPosition = 0;
    private int selectChildPosition = 0;
    private GoodsDetailsReponse detailInfo;
    /**
     * Set by the first setDataInfo even when it is given null, so later non-refresh calls are
     * ignored.
     */
    private boolean hasBuild = false;
    /**
     * Chosen option objects, refilled by calcSkuListStatus from selectPosition and sorted by
     * attrId in buildUi before the SKU key is formed.
     */
    private List<SkuAttributes> selectAttrList;
    /**
     * Group index to chosen option position, null for a group with no choice; insertion order
     * follows attrMap's key order as laid down by initSelectPosition.
     */
    private LinkedHashMap<Integer, Integer> selectPosition = new LinkedHashMap<>();
    /**
     * True once initSelectPosition finds a sellable option in group 0; while false, groups after 0
     * get no preset choice and calcSkuListStatus greys every option.
     */
    private boolean majorAttrEnable = false;
    /**
     * Earlier quantities keyed by SKU, searched by getSelectedTransfer.
     */
    private Map<String, TransferEntity> hasSelectEntiMap;


    private boolean isBugHaitaoYouhui = false;

    /**
     * Loads the product before the quantity picker is configured, so the picker starts with the
     * max and SKU stock that buildUi resolved for the preset options.
     */
    public GoodsSelectDialog(Activity owner, GoodsDetailsReponse product_info) {
        super(new ContextWrapper(owner));
        setDataInfo(product_info);
        initNumSelectView(owner.getWindow());
    }

    /**
     * Loads no product and configures no picker; selectView stays null until notifyData looks it
     * up, and add-to-cart calls the listener only once it is set.
     */
    public GoodsSelectDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    public void setHasSelectNum(Map<String, TransferEntity> map) {
        this.hasSelectEntiMap = map;
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void initView() {
        super.initView();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvOrigPrice = findViewById(R.id.tv_orig_price);
        tvOrigPrice.setPaintFlags(tvOrigPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        gridGroup = findViewById(R.id.grid_group);
        // Every tap is stored in selectPosition, but a recalculation runs only when the tapped
        // cell differs from the previous one; re-tapping the same cell keeps the current state.
        gridGroup.setListener((groupTitle, groupPosition, childTitle, childPosition) -> {
            selectPosition.put(groupPosition, childPosition);
            if (selectGroupPosition == groupPosition && selectChildPosition == childPosition) {
                selectGroupPosition = groupPosition;
                selectChildPosition = childPosition;
            } else {
                selectGroupPosition = groupPosition;
                selectChildPosition = childPosition;
                buildUi();
            }
        });
        findViewById(R.id.btn_add_cart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs a resolved SKU that matches the shown selection; when selectView is null
                // the listener is skipped, yet the dialog still closes.
                if (isSelectQuanHA()) {
                    if (null != listener && null != selectView) {
                        listener.addToShopCart(selectSkuBean, selectSpu, String.valueOf(selectView.getNumText()));
                    }
                    dismiss();
                }
            }
        });

        findViewById(R.id.btn_buy_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSelectQuanHA()) {
                    // Buy-now goes through notifyData, which looks up the picker again, so
                    // onSelect is reached even when the picker was never configured.
                    notifyData();
                    dismiss();
                }
            }
        });
    }

    private void initNumSelectView(Window window) {
        selectView = findViewById(R.id.num_select_view);
        // Quantity runs from 1 to the sku's cap (9999 before one is known) and starts at 1.
        // Inventory comes from the resolved sku, or is 1 when none is resolved yet.
        selectView.setRootView(window).setMaxValue(max > 0 ? max : 9999)
                .setCurrentInventory(selectSkuBean == null ? 1 : selectSkuBean.getQuantity())
                .setMinDefaultNum(1).setCurrentNum(1).setMandatory(true)
                .setOnClickInputListener(new NumberPickerView.OnClickInputListener() {
                    @Override
                    public void onWarningForInventory(int val) {
                        ToastUtils.showShortToast("库存不足");
                    }

                    @Override
                    public void onWarningMinInput(int minValue) {
                        ToastUtils.showShortToast("宝贝数量不能再减少了~");
                    }

                    @Override
                    public void onWarningMaxInput(int maxValue) {

                    }
                });
    }

    public void isBugHaitaoYouhui() {
        isBugHaitaoYouhui = true;

    }

    /**
     * Each specification value of selectSkuBean, trimmed, must occur as a substring of selectSpu;
     * the first missing one names its attribute in the toast. Example: values M and Red pass
     * against "M、Red".
     */
    private boolean isSelectQuanHA() {
        if (selectSkuBean == null) {
            ToastUtils.showShortToast("请选择商品");
            return false;
        }
        String atrName = "";
        boolean enable = true;
        for (GoodsDetailsReponse.SpecificationsBean bean : selectSkuBean.getSpecifications()) {
            if (!selectSpu.contains(bean.getValue().trim())) {
                enable = false;
                atrName = bean.getAttribute();
                break;
            }
        }

        if (!enable) {
            ToastUtils.showShortToast("请选择商品" + atrName);
            return false;
        }
        return true;
    }

    /**
     * Builds a fixed sample of two groups with five cells each, the fourth cell of each disabled,
     * without reading the product data.
     */
    private List<FixedNineGridGroup.GridGroupInfo> getTestData() {
        List<FixedNineGridGroup.GridGroupInfo> dataSet = new ArrayList<>();
        List<FixedNineGridView.GridInfo> list = new ArrayList<>();
        int color = getContext().getResources().getColor(R.color.app_black);
        int size = getContext().getResources().getDimensionPixelSize(R.dimen.dp_20);
        for (int j = 0; j < 2; j++) {
            FixedNineGridGroup.GridGroupInfo group = new FixedNineGridGroup.GridGroupInfo();
            group.title = (j == 1) ? "颜色" : "尺寸";
            group.titleTextColor = color;
            group.titleTextSize = size;


            ArrayList<FixedNineGridView.GridInfo> childs = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                FixedNineGridView.GridInfo grid = new FixedNineGridView.GridInfo(group.title + j, i != 3);
                childs.add(grid);
            }
            group.list = childs;
            dataSet.add(group);
        }
        return dataSet;
    }

    /**
     * Ignored once any data has been set; the two-argument form with refresh true replaces the
     * product.
     */
    public void setDataInfo(GoodsDetailsReponse product_info) {
        setDataInfo(product_info, false);
    }

    /**
     * Rebuilds everything from the product: button visibility, both maps, the preset choices, the
     * header and a full buildUi pass. Example: called with refresh false after the constructor
     * ran, it returns at once.
     */
    public void setDataInfo(GoodsDetailsReponse product_info, boolean refresh) {
        if (!refresh && hasBuild) return;
        detailInfo = product_info;
        hasBuild = true;
        if (detailInfo == null) return;
        View btnAddCart = safeRequestViewById(R.id.btn_add_cart);
        // Exclusive products hide add-to-cart; a later setVisitTypeBtn call can show it again.
        btnAddCart.setVisibility(detailInfo.isExclusive() ? View.GONE : View.VISIBLE);

        attrMap = Sku.getSkuAttributes(detailInfo.getSpecifications());
        LogUtils.E("attrMap=" + attrMap);

        skuMap = Sku.skuCollection(detailInfo.getProduct_skus());
        LogUtils.E("skuMap=" + skuMap);
        // Fresh containers must exist before initSelectPosition fills selectPosition and
        // calcSkuListStatus clears selectAttrList.
        selectPosition = new LinkedHashMap<>();
        selectAttrList = new ArrayList<>();
        initSelectPosition();
        selectGroupPosition = 0;
        selectChildPosition = 0;
        // Shows the product-level image and texts first; buildUi replaces them with the SKU's own
        // values once a combination resolves.
        Glide.with(getContext())
                .load(product_info.getImage())
                .error(R.mipmap.ic_default)
                .placeholder(R.mipmap.ic_default)
                .fallback(R.mipmap.ic_default)
                .into((ImageView) safeRequestViewById(R.id.img_head));
        setTextView(R.id.tv_title, product_info.getName());
        setTextView(R.id.tv_price, StringUtils.houLiangwei(product_info.getPrice()));
        setTextView(R.id.tv_orig_price, StringUtils.houLiangwei(product_info.getPrice_market()));

        buildUi();
    }

    /**
     * 0 shows only add-to-cart, 1 only buy-now, 2 both; any other value leaves the buttons as they
     * are.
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
        }
    }

    private void setVisitBtn(boolean addCart, boolean buyNow) {
        View btnAddCart = safeRequestViewById(R.id.btn_add_cart);
        btnAddCart.setVisibility(addCart ? View.VISIBLE : View.GONE);

        View btnBuyNow = safeRequestViewById(R.id.btn_buy_now);
        btnBuyNow.setVisibility(buyNow ? View.VISIBLE : View.GONE);
    }

    /**
     * The whole pass sits in one try block, so any exception, such as a non-numeric limit reaching
     * parseInt, skips the remaining steps and leaves the grid, header and selectSkuBean as they
     * were.
     */
    private void buildUi() {
        if (detailInfo == null) return;
        try {
            calcSkuListStatus();
            View tvBuyTip = findViewById(R.id.tv_buy_tip);
            // The purchase-limit note shows only for a non-empty limit other than "0".
            if (!StringUtils.isEmpty(detailInfo.getLimit())) {
                tvBuyTip.setVisibility(View.VISIBLE);
                if (!"0".equalsIgnoreCase(detailInfo.getLimit())) {
                    setTextView(R.id.tv_buy_tip, "（限购" + detailInfo.getLimit() + "件）");
                } else {
                    tvBuyTip.setVisibility(View.GONE);
                }
            } else {
                tvBuyTip.setVisibility(View.GONE);
            }
            if (attrMap == null || skuMap == null) return;
            List<FixedNineGridGroup.GridGroupInfo> dataSet = new ArrayList<>();
            List<FixedNineGridView.GridInfo> list = new ArrayList<>();
            int color = getContext().getResources().getColor(R.color.app_black);
            int size = getContext().getResources().getDimensionPixelSize(R.dimen.dp_20);

            // An empty limit counts as 0, which makes the SKU stock the quantity cap.
            int limit = StringUtils.isEmpty(detailInfo.getLimit()) ? 0 : Integer.parseInt(detailInfo.getLimit());

            for (Sku.AttrKey key : attrMap.keySet()) {
                LogUtils.E("key=" + key);
                FixedNineGridGroup.GridGroupInfo group = new FixedNineGridGroup.GridGroupInfo();
                group.title = key.attr;
                group.titleTextColor = color;
                group.titleTextSize = size;

                List<SkuAttributes> skuAttributes = attrMap.get(key);
                // Groups with no options are left out of the grid entirely.
                if (skuAttributes == null || skuAttributes.isEmpty()) continue;

                ArrayList<FixedNineGridView.GridInfo> childs = new ArrayList<>();
                for (int i = 0; i < skuAttributes.size(); i++) {
                    SkuAttributes attr = skuAttributes.get(i);
                    LogUtils.E("key=" + key + ",attr=" + attr);
                    if (attr == null) continue;
                    FixedNineGridView.GridInfo grid = new FixedNineGridView.GridInfo(attr.getOption(), attr.enable());
                    grid.select = attr.selected();
                    childs.add(grid);
                }
                group.list = childs;
                dataSet.add(group);
            }
            SkuModel select_sku = null;
            if (selectAttrList != null) {
                //为了按照规格顺序排序
                for (int x = 0; x < selectAttrList.size() - 1; x++) {
                    for (int y = 0; y < selectAttrList.size() - 1 - x; y++) {
                        if (selectAttrList.get(y).getAttrId() > selectAttrList.get(y + 1).getAttrId()) {
                            SkuAttributes temp = selectAttrList.get(y);
                            selectAttrList.set(y, selectAttrList.get(y + 1));
                            selectAttrList.set(y + 1, temp);
                        }
                    }
                }
                // Only enabled options go into the key, joined by '-' in attrId order. Example: M
                // (attrId 0) and Red (attrId 1) give "M-Red", which is looked up in skuMap and
                // shown as "M、Red".
                StringBuffer buffer = new StringBuffer();
                for (SkuAttributes attr : selectAttrList) {
                    if (attr.enable()) {
                        buffer.append(attr.getOption() + "-");
                    }
                }
                if (buffer.length() > 0) {
                    String combKey = buffer.substring(0, buffer.length() - 1);
                    LogUtils.E("combKey=" + combKey);
                    SkuModel select_sku_tmp = skuMap.get(combKey);
                    if (select_sku_tmp != null) {
                        select_sku = select_sku_tmp;
                        selectSpu = combKey.replace("-", "、");
                        setTextView(R.id.tv_spu, "已选择：" + selectSpu);

                        String thumbUrl = select_sku_tmp.getThumb();
                        ImageView imageView = findViewById(R.id.img_head);
                        Glide.with(getContext())
                                .load(thumbUrl)
                                .error(R.mipmap.ic_default)
                                .placeholder(R.mipmap.ic_default)
                                .fallback(R.mipmap.ic_default)
                                .into(imageView);
                        setTextView(R.id.tv_title, select_sku_tmp.getName());
                        setTextView(R.id.tv_price, StringUtils.houLiangwei(select_sku_tmp.getPrice()));
                        setTextView(R.id.tv_orig_price, StringUtils.houLiangwei(select_sku_tmp.getPriceMarket()));
                        // Example: limit 2 with stock 50 caps the quantity at 2, and limit 0 caps
                        // it at 50; the picker also gets the stock as its inventory.
                        max = limit > 0 ? limit : select_sku_tmp.getStock();
                        if (selectView != null) {
                            selectView.setMaxValue(max);
                            selectView.setCurrentInventory(select_sku_tmp.getStock());
                        }
                    }
                }
            }

            getSelectedTransfer(hasSelectEntiMap, select_sku);
            // An empty dataSet leaves the grid showing its previous cells.
            if (dataSet.size() > 0) {
                gridGroup = findViewById(R.id.grid_group);
                gridGroup.setDataSet(dataSet);
            }

            // The object passed to the listener is the product's own SKU entry for the resolved
            // id, or null when no combination resolved.
            if (select_sku != null) {
                String skuId = select_sku.getId();
                selectSkuBean = detailInfo.findSku(skuId);
            } else {
                selectSkuBean = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void notifyData() {
        selectView = findViewById(R.id.num_select_view);
        if (null != listener && null != selectView) {
            listener.onSelect(selectSkuBean, selectSpu, String.valueOf(selectView.getNumText()));
        }
    }

    /**
     * 初始化选中的spu规格数组
     */
    private void initSelectPosition() {
        // Walks the groups in attrMap order and, in each, takes the first option whose key (the
        // options chosen so far plus this one, joined by '-') is a sellable SKU for the account
        // level. Example: size [S, M] then color [Red, Blue] with only "M" and "M-Blue" sellable
        // gives positions 1 and 1. Returns with selectPosition empty when a map is missing or
        // there are no groups.
        if (skuMap == null || attrMap == null || attrMap.isEmpty()) return;
        selectPosition.clear();
        majorAttrEnable = false;
        String combKey = "";
        for (Sku.AttrKey key : attrMap.keySet()) {
            selectPosition.put(key.index, null);
            LogUtils.E("key=" + key);
            if (attrMap.get(key) == null || attrMap.isEmpty()) continue;
            for (int i = 0; i < attrMap.get(key).size(); i++) {
                SkuAttributes skuAttr = attrMap.get(key).get(i);
                String skuCombKey;
                if (TextUtils.equals("", combKey)) {
                    skuCombKey = skuAttr.getOption();
                } else {
                    skuCombKey = combKey + "-" + skuAttr.getOption();
                }
                LogUtils.E("key=" + key + ",skuAttr=" + skuAttr + ",attr=" + skuCombKey);

                SkuModel sku_tmp = skuMap.get(skuCombKey);
                // The null check keeps only the first match per group; combKey grows, so the next
                // group is tested against this prefix.
                if (sku_tmp != null && sku_tmp.enable(AccountMgr.getInstance().getLevel()) && selectPosition.get(key.index) == null) {
                    selectPosition.put(key.index, i);
                    if (key.index == 0) majorAttrEnable = true;
                    combKey = skuCombKey;
                }
            }

            // Without a sellable first option, every later group is left unchosen.
            if (key.index > 0) {
                if (!majorAttrEnable) {
                    selectPosition.put(key.index, null);
                }
            }
        }
        LogUtils.E("selectPosition=" + selectPosition);
    }

    /**
     * Works in three passes: collect the current choices, drop all but the tapped one when their
     * combination is not sellable, then rate each option by the combination it would form. Groups
     * still without a choice get their first option that forms a sellable combination. An
     * exception is printed and ends the pass with statuses partly updated.
     */
    private void calcSkuListStatus() {
        if (skuMap == null || attrMap == null) return;
        try {
            Integer totalCount = 0;
            Integer curIndex = 0;
            selectAttrList.clear();
            LogUtils.E("selectPosition=" + selectPosition);
            StringBuffer buffer = new StringBuffer();
            Integer variablePosition = null;
            for (Integer key : selectPosition.keySet()) {
                if (key == null) continue;
                Integer index = selectPosition.get(key);
                // This becomes the first group other than the tapped one that has a choice, and
                // falls back to 0 when there is none.
                if (variablePosition == null && index != null && key != selectGroupPosition) {
                    variablePosition = key;
                }
                Sku.AttrKey attrKey = getAttrKeyByIndex(key);
                LogUtils.E("key=" + key + ",index=" + index + ",attrKey=" + attrKey);
                if (attrKey == null || index == null) continue;
                List<SkuAttributes> list = attrMap.get(attrKey);
                LogUtils.E("key=" + key + ",index=" + index + ",attrKey=" + attrKey + ",list=" + list);
                if (list == null || list.isEmpty()) continue;
                // A position past the group's size is skipped rather than added.
                if (index < list.size()) {
                    selectAttrList.add(list.get(index));
                    buffer.append(list.get(index).getOption());
                    buffer.append("-");
                }
            }
            variablePosition = (variablePosition == null) ? 0 : variablePosition;
            LogUtils.E("【11】--selectAttrList=" + selectAttrList + ",buffer=" + buffer + ",variablePosition=" + variablePosition);

            String combKey = null;
            if (buffer.length() > 0) {
                combKey = buffer.substring(0, buffer.length() - 1);
                // When the full combination is not sellable, only the tapped group's choice is
                // kept and every other group is cleared.
                if (majorAttrEnable && (skuMap.get(combKey) == null || !skuMap.get(combKey).enable(AccountMgr.getInstance().getLevel()))) {  //如果当前组合不可售卖则清除回调之外的分类，只保留主要字段
                    // getAttrId() serves here as the group index into selectPosition.
                    SkuAttributes select_sku = attrMap.get(getAttrKeyByIndex(selectGroupPosition)).get(selectPosition.get(selectGroupPosition));
                    selectAttrList.clear();
                    selectAttrList.add(select_sku);
                    Integer index_tmp = selectPosition.get(select_sku.getAttrId());
                    for (Integer key : selectPosition.keySet()) {
                        selectPosition.put(key, null);
                    }
                    selectPosition.put(select_sku.getAttrId(), index_tmp);
                }
            }
            LogUtils.E("【22】--selectAttrList=" + selectAttrList + ",combKey=" + combKey + ",selectPosition=" + selectPosition);
            List<SkuAttributes> tempSelectList = new ArrayList<>();
            HashMap<Sku.AttrKey, Integer> attrSelectCountMap = new HashMap<>();
            for (Sku.AttrKey key : attrMap.keySet()) {
                Integer position = selectPosition.get(key.index);
                attrSelectCountMap.put(key, 0);
                LogUtils.E("------start-------");
                LogUtils.E("【33-->11】--position=" + position + ",key=" + key);
                if (attrMap.get(key) == null || attrMap.isEmpty()) continue;
                for (int i = 0; i < attrMap.get(key).size(); i++) {
                    SkuAttributes attr = attrMap.get(key).get(i);
                    //非默认可售卖分类(第一类)不在主分类里，默认置灰
                    if (!majorAttrEnable) {
                        attr.setStatus(2);
                    } else {
                        LogUtils.E("【33-->22】---attr=" + attr + ",position=" + position + ",i=" + i);
                        // First rating: the chosen position gets 1; otherwise 0 if the option
                        // alone is a sellable SKU key, else 2. The combination check below can
                        // still overrule it.
                        if (position != null && i == position) {
                            attr.setStatus(1);
                        } else if (skuMap.get(attr.getOption()) != null && skuMap.get(attr.getOption()).enable(AccountMgr.getInstance().getLevel())) {
                            attr.setStatus(0);
                        } else {
                            attr.setStatus(2);
                        }

                        // Puts the option ahead of the current choices. The attrId sort is stable,
                        // so dropping the following same-attrId entry keeps this option and
                        // removes the choice it would replace. Example: choices M (attrId 0) and
                        // Red (attrId 1) with option Blue (attrId 1) give [Blue, M, Red], which
                        // sorts to [M, Blue, Red] and then becomes [M, Blue], key "M-Blue".
                        tempSelectList.clear();
                        tempSelectList.add(attr);
                        tempSelectList.addAll(selectAttrList);
                        LogUtils.E("【33-->33】---attr=" + attr + ",position=" + position + ",i=" + i + ",tempSelectList=" + tempSelectList);
                        for (int x = 0; x < tempSelectList.size() - 1; x++) {
                            for (int y = 0; y < tempSelectList.size() - 1 - x; y++) {
                                if (tempSelectList.get(y).getAttrId() > tempSelectList.get(y + 1).getAttrId()) {
                                    SkuAttributes temp = tempSelectList.get(y);
                                    tempSelectList.set(y, tempSelectList.get(y + 1));
                                    tempSelectList.set(y + 1, temp);
                                }
                            }
                        }

                        for (int x = 0; x < tempSelectList.size() - 1; x++) {
                            for (int y = 0; y < tempSelectList.size() - 1 - x; y++) {
                                if (tempSelectList.get(y).getAttrId() == tempSelectList.get(y + 1).getAttrId()) {
                                    tempSelectList.remove(y + 1);
                                }
                            }
                        }

                        buffer = new StringBuffer();
                        for (SkuAttributes temp : tempSelectList) {
                            buffer.append(temp.getOption() + "-");
                        }
                        LogUtils.E("【33-->44】---attr=" + attr + ",position=" + position + ",buffer=" + buffer + ",tempSelectList=" + tempSelectList);
                        if (buffer.length() > 0) {
                            combKey = buffer.substring(0, buffer.length() - 1);
                            LogUtils.E("【33-->55】-- combKey = " + combKey + "，position=" + position);
                            // A sellable combination auto-selects the option if its group has no
                            // choice yet; an unsellable one greys the option, even one marked
                            // chosen above.
                            if (skuMap.get(combKey) != null && skuMap.get(combKey).enable(AccountMgr.getInstance().getLevel())) {
                                if (position == null) {
                                    attr.setStatus(1);
                                    position = i;
                                    selectPosition.put(key.index, i);
                                    if (attr.getStatus() == 1 && !selectAttrList.contains(attr)) {
                                        selectAttrList.add(attr);
                                    }
                                }
                            } else {
                                attr.setStatus(2);
                            }
                        }

                        LogUtils.E("【33-->66】---attr=" + attr + ",position=" + position + ",i=" + i);
                        // Counts the options left at 0 or 1 in each group for the top-up step
                        // below.
                        if (attr.getStatus() == 1 || attr.getStatus() == 0) {
                            if (attrSelectCountMap.get(key) != null) {
                                Integer countTmp = attrSelectCountMap.get(key) + 1;
                                attrSelectCountMap.put(key, countTmp);
                            } else {
                                attrSelectCountMap.put(key, 1);
                            }
                        }
                        LogUtils.E("【33-->77】---attr=" + attr + ",position=" + position + ",i=" + i + ", majorAttrEnable=" + majorAttrEnable);
                    }
                }
            }
            LogUtils.E("【44】--majorAttrEnable=" + majorAttrEnable + ",variablePosition=" + variablePosition + ",attrSelectCountMap=" + attrSelectCountMap);
            LogUtils.E("【55】--selectPosition=" + selectPosition);
            //某分类可操作的选项少于两个时，随机再放开一个可售卖的选项
            if (majorAttrEnable && variablePosition != null) {
                for (Sku.AttrKey key : attrSelectCountMap.keySet()) {
                    if (key == null) continue;
                    int i = 0;
                    if (attrSelectCountMap.get(key) != null) {
                        i += attrSelectCountMap.get(key);
                    }
                    List<SkuAttributes> list = null;
                    int total = 0;
                    if (attrMap.containsKey(key)) {
                        list = attrMap.get(key);
                        if (list != null) {
                            total = list.size();
                        }
                    }
                    int curIndex_tmp = (selectPosition.get(key.index) != null) ? selectPosition.get(key.index) : 0;
                    LogUtils.E("i=" + i + ",total=" + total + ",curIndex=" + curIndex_tmp + ",attrIndex=" + key);
                    // A group with more than one option but fewer than two usable ones gets one
                    // random other option set to 0, but only if that option alone is a sellable
                    // SKU key. Example: 3 options with only the chosen position 1 usable draws
                    // index 0 or 2.
                    if (total > 1 && i < 2) {
                        int randomIndex = getRandomIndex(total, curIndex_tmp);
                        LogUtils.E("randomIndex=" + randomIndex);
                        if (list != null && randomIndex < list.size() && randomIndex >= 0) {
                            SkuAttributes temp = list.get(randomIndex);
                            if (skuMap.get(temp.getOption()) != null && skuMap.get(temp.getOption()).enable(AccountMgr.getInstance().getLevel())) {  //判断随机里面的里面颜色还有库存，有的话设置为可操作状态
                                temp.setStatus(0);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a new entity with quantity 1 when either argument is null, the first entry whose
     * skuId matches the product id ignoring case, or null when none matches.
     */
    private TransferEntity getSelectedTransfer(Map<String, TransferEntity> map, SkuModel product) {
        if (map == null || product == null) {
            TransferEntity entity = new TransferEntity();
            entity.quantity = 1;
            return entity;
        }
        for (TransferEntity entity : map.values()) {
            if (entity.skuId.equalsIgnoreCase(product.getId()))
                return entity;
        }

        return null;
    }

    /**
     * Draws from 0 to total-1 until the result differs from curIndex; the caller passes a total
     * above 1, so another value always exists.
     */
    private int getRandomIndex(int total, int curIndex) {
        Random random = new Random();
        int randomIndex;
        do {
            randomIndex = random.nextInt(total);
        } while (randomIndex == curIndex);
        return randomIndex;
    }

    /**
     * Linear search for the group whose index equals pos; null for a null pos or no match. It
     * reads attrMap, so setDataInfo must have run.
     */
    private Sku.AttrKey getAttrKeyByIndex(Integer pos){
        if(pos == null) return null;
        for(Sku.AttrKey key : attrMap.keySet()){
            if(key != null && key.index == pos) return key;
        }
        return null;
    }

    /**
     * Two-element array: the resolved SKU bean (null when none) and the selection text.
     */
    public Object[] getSelect() {
        return new Object[]{selectSkuBean, selectSpu};
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_goods_select;
    }

    /**
     * onSelect comes from buy-now and addToShopCart from add-to-cart; both get the resolved SKU,
     * the '、'-separated selection and the picker's number as text.
     */
    public interface SelectListener {
        void onSelect(GoodsDetailsReponse.ProductSkusBean sku, String select, String num);

        void addToShopCart(GoodsDetailsReponse.ProductSkusBean sku, String select, String num);
    }

}
