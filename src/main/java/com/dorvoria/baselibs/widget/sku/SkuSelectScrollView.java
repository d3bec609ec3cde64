/*
 * Renders the specification attributes as stacked title-plus-option rows in one vertical
 * LinearLayout and tracks one chosen value per row in selected, indexed like attributes. Every
 * change of selection (setSkuList, setSelectedSku, a tap) rebuilds all rows through render, which
 * asks available for each option; available scans skuList for an online SKU consistent with the
 * other rows' choices. A tap toggles the row's value and then reports to the listener a
 * deselection, a complete SKU found by getSelectedSku, or a partial choice. setSkuList must come
 * before setSelectedSku, since it sizes selected.
 */
package com.dorvoria.baselibs.widget.sku;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorvoria.baselibs.R;
import com.dorvoria.baselibs.entity.GoodsSkuEntity;
import com.dorvoria.baselibs.entity.SpecificationsAttributes;
import com.dorvoria.baselibs.entity.SpecificationsBean;
import com.dorvoria.baselibs.utils.DensityUtil;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of option buttons per specification attribute. An option is enabled while some online
 * SKU has it together with the options chosen in the other rows (none when buying is not allowed).
 */
public class SkuSelectScrollView extends ScrollView {
    /**
     * The only child of the ScrollView; render clears and refills it.
     */
    private final LinearLayout container;
    private List<GoodsSkuEntity> skuList = new ArrayList<>();
    private List<SpecificationsAttributes> attributes = new ArrayList<>();
    /**
     * One chosen option value per attribute row, null where the row has no choice; its length is
     * zero until setSkuList sizes it to attributes.size().
     */
    private String[] selected = new String[0];
    /**
     * When false, available rejects every option, so only options that are already selected stay
     * enabled.
     */
    private boolean canBuy = true;
    private OnSkuListener listener;

    public SkuSelectScrollView(Context context) {
        this(context, null);
    }

    public SkuSelectScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);
    }

    public void setCanBuy(boolean canBuy) {
        this.canBuy = canBuy;
    }

    public void setOnSkuListener(OnSkuListener listener) {
        this.listener = listener;
    }

    public void setSkuList(List<GoodsSkuEntity> skuList, List<SpecificationsAttributes> attributes) {
        // Null lists become empty ones so the loops below never meet null; non-null lists are kept
        // as passed, not copied.
        this.skuList = skuList == null ? new ArrayList<>() : skuList;
        this.attributes = attributes == null ? new ArrayList<>() : attributes;
        // A new array clears all earlier choices, and its size must match attributes because
        // matches and render index it by row.
        selected = new String[this.attributes.size()];
        render();
    }

    public void setSelectedSku(GoodsSkuEntity sku) {
        // Each row takes the SKU's own value for that attribute; a row whose attribute the SKU
        // lacks becomes null. The SKU is not checked for being online here.
        for (int i = 0; i < attributes.size(); i++) {
            selected[i] = valueOf(sku, attributes.get(i).getAttribute());
        }
        render();
    }

    /** The online SKU matching every row's choice, or null. */
    public GoodsSkuEntity getSelectedSku() {
        // Any empty row means the choice is incomplete, so null is returned even if only one SKU
        // could still match.
        for (String value : selected) {
            if (value == null) {
                return null;
            }
        }
        // With every row filled, matches(sku, -1, null) compares all rows against selected,
        // because no row index equals -1. The first online match in list order wins.
        for (GoodsSkuEntity sku : skuList) {
            if ("online".equals(sku.getState()) && matches(sku, -1, null)) {
                return sku;
            }
        }
        return null;
    }

    /** The chosen options, one per row that has a choice. */
    public List<SpecificationsBean> getSelectedAttributeList() {
        List<SpecificationsBean> list = new ArrayList<>();
        for (int i = 0; i < attributes.size(); i++) {
            SpecificationsBean bean = bean(attributes.get(i).getAttribute(), selected[i]);
            if (bean != null) {
                list.add(bean);
            }
        }
        return list;
    }

    /** The SKUs' spec entry for this attribute and value, or null. */
    private SpecificationsBean bean(String attribute, String value) {
        // Searches the specifications of every SKU, so the entry returned is the first in list
        // order with this attribute and value; a null value always gives null.
        for (GoodsSkuEntity sku : skuList) {
            if (sku.getSpecifications() != null) {
                for (SpecificationsBean spec : sku.getSpecifications()) {
                    if (TextUtils.equals(spec.getAttribute(), attribute) && value != null && value.equals(spec.getValue())) {
                        return spec;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the value of the first spec with this attribute name, or null when the SKU has no
     * specifications or none has that name.
     */
    private static String valueOf(GoodsSkuEntity sku, String attribute) {
        if (sku.getSpecifications() != null) {
            for (SpecificationsBean spec : sku.getSpecifications()) {
                if (TextUtils.equals(spec.getAttribute(), attribute)) {
                    return spec.getValue();
                }
            }
        }
        return null;
    }

    /** Whether the SKU has the chosen values, with row {@code row} taken as {@code value}. */
    private boolean matches(GoodsSkuEntity sku, int row, String value) {
        for (int i = 0; i < attributes.size(); i++) {
            // Example: with rows Color and Size and selected {Red, null}, matches(sku, 1, "M")
            // needs Color=Red and Size=M. A null want skips its row, so unfilled rows accept any
            // value.
            String want = i == row ? value : selected[i];
            if (want != null && !want.equals(valueOf(sku, attributes.get(i).getAttribute()))) {
                return false;
            }
        }
        return true;
    }

    /**
     * An option is offered if at least one online SKU agrees with it and with the choices in all
     * other rows; the row's own current choice is replaced by the tested value, so options within
     * one row don't rule each other out.
     */
    private boolean available(int row, String value) {
        if (!canBuy) {
            return false;
        }
        for (GoodsSkuEntity sku : skuList) {
            if ("online".equals(sku.getState()) && matches(sku, row, value)) {
                return true;
            }
        }
        return false;
    }

    private void render() {
        // Views are rebuilt from scratch on each call, so selection state lives only in selected
        // and button states never need patching.
        container.removeAllViews();
        int pad = DensityUtil.dip2px(getContext(), 10);
        for (int i = 0; i < attributes.size(); i++) {
            final int row = i;
            SpecificationsAttributes attribute = attributes.get(i);
            TextView title = new TextView(getContext());
            title.setText(attribute.getAttribute());
            title.setTextColor(Color.parseColor("#0A0A0A"));
            title.setPadding(0, pad, 0, pad);
            container.addView(title);
            FlexboxLayout options = new FlexboxLayout(getContext());
            options.setFlexWrap(FlexWrap.WRAP);
            container.addView(options);
            // A row without options still gets its title and an empty FlexboxLayout.
            if (attribute.getOptions() == null) {
                continue;
            }
            for (String option : attribute.getOptions()) {
                TextView button = new TextView(getContext());
                button.setText(option);
                button.setGravity(Gravity.CENTER);
                button.setPadding(pad, pad / 2, pad, pad / 2);
                button.setBackgroundResource(R.drawable.baselibs_sku_option_bg);
                boolean isSelected = option.equals(selected[row]);
                // A selected option stays enabled even when no online SKU backs it any more, for
                // example after canBuy turns false, so it can still be tapped to clear it.
                boolean enabled = isSelected || available(row, option);
                button.setSelected(isSelected);
                button.setEnabled(enabled);
                button.setTextColor(Color.parseColor(isSelected ? "#E8382F" : enabled ? "#0A0A0A" : "#BBBBBB"));
                FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 0, pad, pad);
                button.setLayoutParams(lp);
                // Each button captures its own row and option; the handler re-renders, which
                // throws this button away.
                button.setOnClickListener(v -> onOptionClick(row, option));
                options.addView(button);
            }
        }
    }

    private void onOptionClick(int row, String option) {
        String attribute = attributes.get(row).getAttribute();
        // Tapping the chosen option again clears it. The bean for the callback is looked up after
        // render and is null if no SKU carries this value.
        if (option.equals(selected[row])) {
            selected[row] = null;
            render();
            if (listener != null) listener.onUnselected(bean(attribute, option));
            return;
        }
        // render runs before getSelectedSku, so the listener fires after the buttons are
        // refreshed, and the SKU check sees the updated selected array.
        selected[row] = option;
        render();
        GoodsSkuEntity sku = getSelectedSku();
        if (listener != null) {
            if (sku != null) {
                listener.onSkuSelected(sku);
            } else {
                listener.onSelect(bean(attribute, option));
            }
        }
    }
}
