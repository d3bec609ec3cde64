/*
 * Selection callback: the selected bean must be handled, while cancelling is ignored unless
 * onCancel is overridden.
 */
package com.dorvoria.skin.model;

import com.dorvoria.skin.bean.SelectControlBean;

/**
 * 选择菜单回调
 */
public abstract class SelectControlListener {
    public abstract void onSelectControl(SelectControlBean selectControlBean);

    public void onCancel() {
    }
}
