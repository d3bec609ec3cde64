/*
 * Bundles two ImageViews and a TextView so they can be passed around as one unit; the constructor
 * takes all three, and each setter replaces one of them.
 */
package com.dorvoria.solbenix.entity.v5;

import android.widget.ImageView;
import android.widget.TextView;

public class MainBottomIconBean {

    /**
     * Holding views keeps them, and the Context they belong to, reachable for as long as this
     * object lives.
     */
    private ImageView select;
    private ImageView selectNo;
    private TextView tv;

    public MainBottomIconBean(ImageView select, ImageView selectNo, TextView tv) {
        this.select = select;
        this.selectNo = selectNo;
        this.tv = tv;
    }

    public ImageView getSelect() {
        return select;
    }

    public void setSelect(ImageView select) {
        this.select = select;
    }

    public ImageView getSelectNo() {
        return selectNo;
    }

    public void setSelectNo(ImageView selectNo) {
        this.selectNo = selectNo;
    }

    public TextView getTv() {
        return tv;
    }

    public void setTv(TextView tv) {
        this.tv = tv;
    }
}
