/*
 * Shows a bottom sheet where the shopper picks one option per specification group and a quantity,
 * then reports the chosen SKU, its joined option text and the quantity through SelectListener.
 * setDataInfo turns the product's specifications and SKUs into attrMap and skuMap, and
 * initSelectPosition picks the default options. On each redraw, buildUi first runs
 * calcSkuListStatus, which rewrites every option's status from selectPosition. buildUi then
 * renders those statuses and joins the selected options into a key, which it looks up in skuMap
 * for price, image, stock cap and selectSkuBean. A grid tap updates selectPosition and triggers
 * the same redraw.
 */
package com.dorvoria.skin.dialog;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.entity.GoodsDetailsEntity;
import com.dorvoria.baselibs.entity.GoodsSkuEntity;
import com.dorvoria.baselibs.entity.SpecificationsBean;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.widget.FixedNineGridGroup;
import com.dorvoria.baselibs.widget.FixedNineGridView;
import com.dorvoria.baselibs.widget.numpick.NumberPickerView;
import com.dorvoria.baselibs.widget.numpick.listener.OnClickInputListener;
import com.dorvoria.skin.R;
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

public class SkinGoodsSelectDialog extends XfBaseDialog {

    /**
     * Both callbacks are reached only after isSelectQuanHA passed, so the SKU is non-null; they
     * also get selectSpu joined with '、' and the picker's current quantity as text.
     */
    public interface SelectListener {
        void onSelect(GoodsSkuEntity selectSkuBean, String spu, String num);
        void addToShopCart(GoodsSkuEntity selectSkuBean, String spu, String num);
    }

    /**
     * 商品的原价
     */
    private TextView tvOrigPrice = null;
    /**
     * Null until initNumSelectView runs, which is after the first buildUi, so buildUi checks it
     * before pushing a cap or inventory.
     */
    private NumberPickerView selectView = null;
    private FixedNineGridGroup gridGroup = null;
    private SelectListener listener = null;
    /**
     * Set only through setDataInfo; buildUi returns at once while it is null.
     */
    private GoodsDetailsEntity detailInfo;
    /**
     * 已选的spu
     */
    private String selectSpu = "";
    /**
     * 上次选的主要attr
     */
    private int selectGroupPosition = 0;
    /**
     * 上次选的次要attr
     */
    private int selectChildPosition = 0;
    /**
     * Set by the first setDataInfo call even when the product is null, so later calls without
     * ignore=true are dropped.
     */
    private boolean hasBuild = false;

    /**
     * Quantity cap: the purchase limit when positive, otherwise the resolved SKU's stock. buildUi
     * writes it and initNumSelectView reads it, falling back to 9999 while it is still 0.
     */
    int max;

    /**
     * 已选的属性组和属性组的位置
     * <属性组的位置，属性的位置(下标)>
     */
    private LinkedHashMap<Integer, Integer> selectPosition = new LinkedHashMap<>();
    /**
     * 已选的属性集合
     */
    private List<SkuAttributes> selectAttrList;

    /**
     * sku属性集合 Collection<Sku.AttrKey, List<SkuAttributes>>
     */
    private Map<Sku.AttrKey, List<SkuAttributes>> attrMap;
    /**
     * sku对象Map，以规格组合为key
     */
    private Map<String, SkuModel> skuMap;
    /**
     * 已选中的sku实体
     */
    private GoodsSkuEntity selectSkuBean;

    /**
     * 主属性是否有可选的sku
     */
    private boolean majorAttrEnable = false;

    private Map<String, TransferEntity> hasSelectEntiMap;

    /**
     * Order matters: setDataInfo runs buildUi before initNumSelectView creates the picker, so the
     * picker's first cap and inventory come from the max and selectSkuBean that build produced.
     */
    public SkinGoodsSelectDialog(Activity context, GoodsDetailsEntity bean) {
        super(context, R.style.MJDialog_Style);
        setContentView(R.layout.dialog_goods_select);
        // Replaces the non-cancelable default set by XfBaseDialog, so a back press or an outside
        // tap closes the sheet.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        findViewById(R.id.img_close).setOnClickListener(v -> dismiss());
        tvOrigPrice = findViewById(R.id.tv_orig_price);
        tvOrigPrice.setPaintFlags(tvOrigPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        gridGroup = findViewById(R.id.grid_group);
        // Every tap is stored in selectPosition. A repeat of the last remembered group and option
        // skips the redraw; any other tap is remembered and rebuilds. The remembered pair is reset
        // to 0,0 by setDataInfo, so a first tap on option 0 of group 0 also skips the redraw.
        gridGroup.setListener((groupTitle, selectGroupPosition, childTitle, selectChildPosition) -> {
            selectPosition.put(selectGroupPosition, selectChildPosition);
            if (this.selectGroupPosition == selectGroupPosition &&
                    this.selectChildPosition == selectChildPosition) {
                this.selectGroupPosition = selectGroupPosition;
                this.selectChildPosition = selectChildPosition;
            } else {
                this.selectGroupPosition = selectGroupPosition;
                this.selectChildPosition = selectChildPosition;
                buildUi();
            }
        });

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomDialogAnim);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        //加入购物车的点击事件
        findViewById(R.id.btn_add_cart).setOnClickListener(v -> {
            // Fails with a toast, and keeps the sheet open, unless a SKU is resolved and each of
            // its specification values appears in selectSpu.
            if (isSelectQuanHA()) {
                if (listener != null && selectView != null) {
                    listener.addToShopCart(selectSkuBean, selectSpu, String.valueOf(selectView.getNumText()));
                }
                // The sheet closes even when no listener is set.
                dismiss();
            }
        });
        //立即购买
        findViewById(R.id.btn_buy_now).setOnClickListener(v -> {
            if (isSelectQuanHA()) {
                notifyData();
                dismiss();
            }
        });

        setDataInfo(bean);
        initNumSelectView(context);
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    /**
     * Quantity is kept between 1 and the SKU's cap, or 9999 before one is known. Inventory falls
     * back to 1 when no SKU was resolved.
     */
    private void initNumSelectView(Activity mActivity){
        selectView = findViewById(R.id.num_select_view);
        // Inventory starts from the SKU entity's quantity, or 1 without one; each later successful
        // buildUi replaces the cap and inventory with the model's values.
        selectView.setRootView(mActivity)
                .setMaxValue(max > 0 ? max : 9999)
                .setCurrentInventory(selectSkuBean == null ? 1 : selectSkuBean.getQuantity())
                .setMinDefaultNum(1)
                .setCurrentNum(1)
                .setMandatory(true)
                .setOnClickInputListener(new OnClickInputListener() {
                    @Override
                    public void onWarningForInventory(int maxInventory) {
                        if (FastClickHelper.isFastClick()) {
                            ToastUtils.showShortToast("购买数量已达库存上限");
                        }
                    }

                    @Override
                    public void onWarningMaxInput(int maxValue) {
                    }

                    @Override
                    public void onWarningMinInput(View view, int minValue) {
                        if (view == null){
                            return;
                        }
                        if (FastClickHelper.isFastClick()) {
                            ToastUtils.showShortToast("宝贝数量不能再减少了");
                        }
                    }

                });
    }

    /**
     * Returns false with a toast when no SKU is resolved. It also fails when some trimmed
     * specification value of the resolved SKU is not found as a substring of selectSpu; that toast
     * names the value's attribute. Example: values 'Red' and 'XL' against selectSpu 'Red、XL' pass.
     */
    private boolean isSelectQuanHA(){
        String thisSpu = "";
        if(selectSkuBean == null){
            ToastUtils.showShortToast("请选择规格数量");
            return false;
        }else{
            boolean isSelectQuanHA = true;
            List<SpecificationsBean> beanList = selectSkuBean.getSpecifications();
            for (SpecificationsBean bean : beanList){
                String item = bean.getValue().trim();
                if(!selectSpu.contains(item)){
                    isSelectQuanHA = false;
                    thisSpu = bean.getAttribute();
                    break;
                }
            }
            if (!isSelectQuanHA){
                ToastUtils.showShortToast("请选择商品"+thisSpu);
                return false;
            }else{
                return true;
            }
        }
    }

    public void setDataInfo(GoodsDetailsEntity bean) {
        setDataInfo(bean, false);
    }

    /**
     * With ignore false, only the first call takes effect; pass true to load another product. A
     * load resets all selections, picks defaults and shows the product-level image, name and
     * prices, which buildUi may then overwrite with the chosen SKU's values.
     */
    public void setDataInfo(GoodsDetailsEntity bean, boolean ignore) {
        if (ignore || !hasBuild) {
            this.detailInfo = bean;
            this.hasBuild = true;
            if (detailInfo == null) {
                return;
            }
            // Exclusive products hide add-to-cart; this throws if the layout lacks the button.
            safeRequestViewById(R.id.btn_add_cart).setVisibility(detailInfo.isExclusive() ? View.GONE : View.VISIBLE);
            this.attrMap = Sku.getSkuAttributes(detailInfo.getSpecifications());
            this.skuMap = Sku.skuCollection(detailInfo.getProduct_skus());
            // Fresh collections replace the old ones before initSelectPosition fills defaults;
            // calcSkuListStatus clears selectAttrList, so it must be non-null here.
            selectPosition = new LinkedHashMap<>();
            selectAttrList = new ArrayList<>();
            initSelectPosition();
            // Resets the remembered last tap, which both the grid listener and calcSkuListStatus
            // read.
            selectGroupPosition = 0;
            selectChildPosition = 0;
            Glide.with(getContext())
                    .load(bean.getImage())
                    .error(R.mipmap.icon_default)
                    .placeholder(R.mipmap.icon_default)
                    .fallback(R.mipmap.icon_default)
                    .into((ImageView) safeRequestViewById(R.id.img_head));
            setTextView(R.id.tv_title, bean.getName());
            setTextView(R.id.tv_price, XfStringUtils.getPrice(bean.getPrice()));
            setTextView(R.id.tv_orig_price, XfStringUtils.getPrice(bean.getPrice_market()));
            buildUi();
        }
    }

    /**
     * 设置访问类型对应的按钮显示
     */
    public void setVisitTypeBtn(int visitType) {
        // 0 shows only add-to-cart, 1 only buy-now, 2 both; any other value leaves both buttons as
        // they are.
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

    private void setVisitBtn(boolean isShow, boolean isBay) {
        safeRequestViewById(R.id.btn_add_cart).setVisibility(isShow ? View.VISIBLE : View.GONE);
        safeRequestViewById(R.id.btn_buy_now).setVisibility(isBay ? View.VISIBLE : View.GONE);
    }

    /**
     * Any exception is printed and swallowed, so the screen can be left partly updated while
     * selectSkuBean keeps its previous value.
     */
    private void buildUi() {
        try {
            if (detailInfo == null) {
                return;
            }
            calcSkuListStatus();
            // A positive limit shows the purchase-limit tip and, below, caps the quantity.
            if (detailInfo.getLimit() > 0) {
                findViewById(R.id.tv_buy_tip).setVisibility(View.VISIBLE);
                setTextView(R.id.tv_buy_tip, "（限购" + detailInfo.getLimit() + "件）");
            } else {
                findViewById(R.id.tv_buy_tip).setVisibility(View.GONE);
            }

            if (attrMap == null || skuMap == null) {
                return;
            }
            ArrayList<FixedNineGridGroup.GridGroupInfo> list = new ArrayList<>();
            int titleColor = getContext().getResources().getColor(R.color.app_black);
            int titleSize = getContext().getResources().getDimensionPixelSize(R.dimen.dp_20);
            List<SkuAttributes> possibleList;
            ArrayList<FixedNineGridView.GridInfo> childList;
            FixedNineGridGroup.GridGroupInfo item;
            SkuAttributes attr;
            FixedNineGridView.GridInfo info;
            SkuModel model = null;

            int limit = detailInfo.getLimit();

            // One grid group per attribute group, in attrMap's iteration order; groups with a null
            // or empty option list get no grid group.
            for (Sku.AttrKey attrHeader : attrMap.keySet()) {
                item = new FixedNineGridGroup.GridGroupInfo();
                item.title = attrHeader.attr;
                item.titleTextColor = titleColor;
                item.titleTextSize = titleSize;
                possibleList = attrMap.get(attrHeader);
                if (possibleList == null || possibleList.isEmpty()) {
                    continue;
                }
                childList = new ArrayList<>();
                for (int i = 0; i < possibleList.size(); i++) {
                    attr = possibleList.get(i);
                    if (attr == null) {
                        continue;
                    }
                    // Each cell takes its enabled and selected flags from the status
                    // calcSkuListStatus just assigned.
                    info = new FixedNineGridView.GridInfo(attr.getOption(), attr.enable());
                    info.select = attr.selected();
                    childList.add(info);
                }
                item.list = childList;
                list.add(item);
            }

            // Sorting by attr id makes the key independent of tap order, e.g. Red (id 0) and XL
            // (id 1) always give Red-XL.
            if (selectAttrList != null) {
                //按照id从小到大进行冒泡排序
                for (int i = 0; i < selectAttrList.size() - 1; i++) {
                    for (int j = 0; j < selectAttrList.size() - 1 - i; j++) {
                        if (selectAttrList.get(j).getAttrId() > selectAttrList.get(j + 1).getAttrId()) {
                            SkuAttributes temp = selectAttrList.get(j);
                            selectAttrList.set(j, selectAttrList.get(j + 1));
                            selectAttrList.set(j + 1, temp);
                        }
                    }
                }

                StringBuffer sb = new StringBuffer();
                for (SkuAttributes attr1 : selectAttrList) {
                    // Options that are not enabled are left out of the key.
                    if (!attr1.enable()) {
                        continue;
                    }
                    sb.append(attr1.getOption() + "-");
                }
                if (sb.length() > 0) {
                    // Drops the trailing '-': 'Red-XL-' becomes 'Red-XL', and selectSpu shows
                    // 'Red、XL'.
                    String key = sb.substring(0, sb.length() - 1);
                    model = skuMap.get(key);
                    // With no matching SKU the header keeps its previous values and model stays
                    // null, which clears selectSkuBean below.
                    if (model != null) {
                        selectSpu = key.replace("-", "、");
                        setTextView(R.id.tv_spu, "已选：" + selectSpu);
                        String thumb = model.getThumb();
                        ImageView imgHead = findViewById(R.id.img_head);
                        Glide.with(getContext())
                                .load(thumb)
                                .error(R.mipmap.icon_default)
                                .placeholder(R.mipmap.icon_default)
                                .fallback(R.mipmap.icon_default)
                                .into(imgHead);
                        setTextView(R.id.tv_title, model.getName());
                        setTextView(R.id.tv_price, XfStringUtils.getPrice(model.getPrice()));
                        setTextView(R.id.tv_orig_price, XfStringUtils.getPrice(model.getPriceMarket()));

                        // Example: limit 5 with stock 20 caps the picker at 5; limit 0 with stock
                        // 20 caps it at 20. Inventory follows stock either way.
                        max = limit > 0 ? limit : model.getStock();
                        if (selectView != null) {
                            selectView.setMaxValue(max);
                            selectView.setCurrentInventory(model.getStock());
                        }
                    }
                }
            }

            if (list.size() > 0) {
                gridGroup = findViewById(R.id.grid_group);
                gridGroup.setDataSet(list);
            }

            // The entity comes from the product's own SKU list by the model's id; isSelectQuanHA
            // and both callbacks use it.
            if (model != null) {
                String skuId = model.getId();
                selectSkuBean = detailInfo.findSku(skuId);
            } else {
                selectSkuBean = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通知外部已选的数据
     */
    private void notifyData() {
        selectView = findViewById(R.id.num_select_view);
        if (listener != null && selectView != null) {
            listener.onSelect(selectSkuBean, selectSpu, String.valueOf(selectView.getNumText()));
        }
    }

    /**
     * Fails with IllegalArgumentException for a missing view on every API level, through
     * requireViewById from 28 and an explicit check below that. Callers therefore use the result
     * without a null check.
     */
    @SuppressWarnings("ALL")
    private <T extends View> T safeRequestViewById(int id) {
        if (Build.VERSION.SDK_INT >= 28) {
            return requireViewById(id);
        } else {
            View view = findViewById(id);
            if (view == null) {
                throw new IllegalArgumentException("ID does not reference a View inside this Dialog");
            }
            return (T) view;
        }
    }

    /**
     * Ids that are missing or not a TextView are ignored silently.
     */
    private void setTextView(int id, String ts) {
        View view = findViewById(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(ts);
        }
    }

    /**
     * Level of the cached user, or an empty string when none is cached; every SkuModel.enable
     * check in this class receives it.
     */
    private String getLevel() {
        UserProfileEntity entity = CacheHelper.getInstance().getUser();
        if (null == entity) {
            return "";
        } else {
           return entity.getUser_top().getLevel();
        }
    }

    /**
     * 初始化选中具体商品的下标，初始化默认选项
     */
    private void initSelectPosition() {
        // Walks the groups in attrMap order, extending a prefix key with the options already
        // picked. Each group picks its first option whose prefix key maps to a SKU enabled for the
        // user's level. Example: colours Red, Blue then sizes S, M; if 'Red' is enabled it is
        // picked, then 'Red-S' and 'Red-M' are tried for sizes. If group 0 picks nothing,
        // majorAttrEnable stays false and every group with a positive index ends null.
        if (skuMap == null || attrMap == null || attrMap.isEmpty()) {
            return;
        }
        selectPosition.clear();
        majorAttrEnable = false;
        String expSpu = "";
        for (Sku.AttrKey attr : attrMap.keySet()) {
            // Every group gets an entry, null meaning no pick, so selectPosition iterates in
            // attrMap order.
            selectPosition.put(attr.index, null);
            if (attrMap.get(attr) == null || attrMap.isEmpty()) {
                continue;
            }
            for (int i = 0; i < attrMap.get(attr).size(); i++) {
                SkuAttributes attr1 = attrMap.get(attr).get(i);
                String spu;
                if (TextUtils.equals("", expSpu)) {
                    spu = attr1.getOption();
                } else {
                    spu = expSpu + "-" + attr1.getOption();
                }
                if (skuMap.get(spu) != null) {
                    if (skuMap.get(spu).enable(getLevel())) {
                        // Only the first matching option is picked; expSpu then grows, so later
                        // groups are tried in combination with it.
                        if (selectPosition.get(attr.index) == null) {
                            selectPosition.put(attr.index, i);
                            if (attr.index == 0) {
                                majorAttrEnable = true;
                            }
                            expSpu = spu;
                        }
                    }
                }
            }
            if (attr.index > 0 && !majorAttrEnable) {
                selectPosition.put(attr.index, null);
            }
        }
    }

    /**
     * 计算各属性选项的可选状态
     * 状态：0 可选，1 已选，2 不可选
     */
    private void calcSkuListStatus() {
        if (skuMap == null || attrMap == null) {
            return;
        }
        try {
            List<SkuAttributes> alist;
            SkuAttributes attr;
            // Rebuilds selectAttrList from selectPosition in its iteration order and joins those
            // options into key.
            selectAttrList.clear();
            StringBuffer key = new StringBuffer();
            Integer index = null;
            for (Integer position : selectPosition.keySet()) {
                if (position == null) {
                    continue;
                }
                Integer childIndex = selectPosition.get(position);
                if (index == null) {
                    // index becomes the first picked group other than the last tapped one, or 0
                    // when there is none.
                    if (childIndex != null && position != selectGroupPosition) {
                        index = position;
                    }
                }
                Sku.AttrKey attrKey = getAttrKeyByIndex(position);

                if (attrKey == null || childIndex == null) {
                    continue;
                }
                List<SkuAttributes> allAttrList = attrMap.get(attrKey);
                if (allAttrList == null || allAttrList.isEmpty() || childIndex >= allAttrList.size()) {
                    continue;
                }

                selectAttrList.add(allAttrList.get(childIndex));
                key.append(allAttrList.get(childIndex).getOption());
                key.append("-");
            }
            if (index == null) {
                index = 0;
            }
            if (key.length() > 0) {
                String strkey = key.substring(0, key.length() - 1);
                // When the current selections form no enabled SKU, only the attribute chosen in
                // the tapped group is kept. All positions are cleared, then that attribute's
                // position is restored under its attr id.
                if (majorAttrEnable && (skuMap.get(strkey) == null || !skuMap.get(strkey).enable(getLevel()))) {
                    SkuAttributes mAttr = attrMap.get(getAttrKeyByIndex(selectGroupPosition)).get(selectPosition.get(selectGroupPosition));
                    selectAttrList.clear();
                    selectAttrList.add(mAttr);
                    Integer sIndex = selectPosition.get(mAttr.getAttrId());
                    for (Integer integer : selectPosition.keySet()) {
                        selectPosition.put(integer, null);
                    }
                    selectPosition.put(mAttr.getAttrId(), sIndex);
                }
            }

            // Counts, per group, the options that end with status 0 or 1; the random pass below
            // reads these counts.
            Map<Object, Integer> map = new HashMap<>();
            for (Sku.AttrKey attrKey : attrMap.keySet()) {
                Integer defPosition = selectPosition.get(attrKey.index);
                map.put(attrKey, 0);
                if (attrMap.get(attrKey) == null || attrMap.isEmpty()) {
                    continue;
                }
                for (int i = 0; i < attrMap.get(attrKey).size(); i++) {
                    SkuAttributes attr1 = attrMap.get(attrKey).get(i);
                    // Without a pick in group 0, every option of every group is disabled.
                    if (!majorAttrEnable) {
                        attr1.setStatus(2);
                        continue;
                    }
                    // First pass: the current pick gets status 1; any other option gets status 0
                    // only if its lone option maps to an enabled SKU.
                    if (defPosition != null && i == defPosition) {
                        attr1.setStatus(1);
                    } else {
                        if (skuMap.get(attr1.getOption()) != null) {
                            if (skuMap.get(attr1.getOption()).enable(getLevel())) {
                                attr1.setStatus(0);
                            } else {
                                attr1.setStatus(2);
                            }
                        } else {
                            attr1.setStatus(2);
                        }
                    }
                    // Second pass tests the option combined with the current picks. Example: picks
                    // Red (id 0) and S (id 1), option M (id 1) gives [M, Red, S], sorted to [Red,
                    // M, S]. Swapping only on a strictly greater id keeps M ahead of S, the dedup
                    // below drops S, and the key is Red-M.
                    alist = new ArrayList<>();
                    alist.add(attr1);
                    alist.addAll(selectAttrList);

                    //按照id从小到大进行冒泡排序
                    for (int j = 0; j < alist.size() - 1; j++) {
                        for (int k = 0; k < alist.size() - 1 - j; k++) {
                            if (alist.get(k).getAttrId() > alist.get(k + 1).getAttrId()) {
                                SkuAttributes temp = alist.get(k);
                                alist.set(k, alist.get(k + 1));
                                alist.set(k + 1, temp);
                            }
                        }
                    }

                    //相同的标识符 去除
                    for (int j = 0; j < alist.size() - 1; j++) {
                        // Equal ids sit next to each other after sorting, and the later one is
                        // removed, so the tested option takes the place of its group's current
                        // pick.
                        for (int k = 0; k < alist.size() - 1 - j; k++) {
                            if (alist.get(k).getAttrId() == alist.get(k + 1).getAttrId()) {
                                alist.remove(k + 1);
                            }
                        }
                    }

                    StringBuffer sb = new StringBuffer();
                    for (SkuAttributes attr2 : alist) {
                        sb.append(attr2.getOption() + "-");
                    }
                    if (sb.length() > 0) {
                        String key2 = sb.substring(0, sb.length() - 1);
                        // A group still without a pick takes the first option whose combination is
                        // an enabled SKU, and that option joins selectAttrList for the
                        // combinations tested after it. A failing combination always ends at
                        // status 2, overriding the first pass.
                        if (skuMap.get(key2) != null && skuMap.get(key2).enable(getLevel())) {
                            if (defPosition == null) {
                                attr1.setStatus(1);
                                defPosition = i;
                                selectPosition.put(attrKey.index, i);
                                if (attr1.getStatus() == 1 &&
                                        !selectAttrList.contains(attr1)) {
                                    selectAttrList.add(attr1);
                                }
                            }
                        } else {
                            attr1.setStatus(2);
                        }
                    }
                    if (attr1.getStatus() == 1 || attr1.getStatus() == 0) {
                        if (map.get(attrKey) != null) {
                            map.put(attrKey, map.get(attrKey) + 1);
                        } else {
                            map.put(attrKey, 1);
                        }
                    }
                }
            }
            // A group gets this pass when it has more than one option but fewer than two at status
            // 0 or 1. One random option other than its current pick is set to status 0 if its lone
            // option maps to an enabled SKU. Example: three sizes with only S (index 0) available
            // draw index 1 or 2.
            if (majorAttrEnable && index != null) {
                for (Object t : map.keySet()) {
                    if (t == null) {
                        continue;
                    }
                    Integer random;
                    Integer def = 0;
                    List<SkuAttributes> allList = null;
                    int length = 0;
                    if (map.get(t) != null) {
                        def = map.get(t);
                    }
                    if (attrMap.containsKey(t)) {
                        allList = attrMap.get(t);
                        if (allList != null) {
                            length = allList.size();
                        }
                    }
                    // The current pick, or 0 when there is none, is the index the draw avoids.
                    random = selectPosition.get(((Sku.AttrKey) t).index) == null ?
                            0 : selectPosition.get(((Sku.AttrKey) t).index);
                    if (length > 1 && def < 2) {
                        random = getRandomIndex(length, random);
                        if (allList != null && random < allList.size() && random >= 0) {
                            attr = allList.get(random);
                            if (skuMap.get(attr.getOption()) != null && skuMap.get(attr.getOption()).enable(getLevel())) {
                                attr.setStatus(0);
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
     * 获取不等于 offLine 的随机下标
     */
    private int getRandomIndex(int total, int offLine) {
        // Redraws until the value differs from offLine, so it ends only when [0, total) holds
        // another value; the sole caller passes total above 1.
        int random;
        Random ro1 = new Random();
        do {
            random = ro1.nextInt(total);
        } while (random == offLine);
        return random;
    }

    /**
     * 获取 attrMap key中的集合 于 index相等的元素
     */
    private Sku.AttrKey getAttrKeyByIndex(Integer index) {
        // Linear scan of the attrMap keys; returns null for a null index or when no key has that
        // index.
        if (index == null) {
            return null;
        }
        for (Sku.AttrKey key : attrMap.keySet()) {
            if (key != null && key.index == index) {
                return key;
            }
        }
        return null;
    }


    /**
     * Holds the resolved SKU entity, which can be null, and selectSpu; callers must cast the
     * elements.
     */
    public Object[] getSelect() {
        return new Object[]{selectSkuBean, selectSpu};
    }
}
