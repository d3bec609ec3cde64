package com.dorvoria.baselibs.widget.sku;

import com.dorvoria.baselibs.entity.GoodsSkuEntity;
import com.dorvoria.baselibs.entity.SpecificationsBean;

/**
 * Choices made in a {@link SkuSelectScrollView}.
 */
public interface OnSkuListener {
    /** An option was deselected. */
    void onUnselected(SpecificationsBean selectAttribute);

    /** An option was selected but the choices don't make up a whole SKU yet. */
    void onSelect(SpecificationsBean selectAttribute);

    /** The choices make up this SKU. */
    void onSkuSelected(GoodsSkuEntity sku);
}
