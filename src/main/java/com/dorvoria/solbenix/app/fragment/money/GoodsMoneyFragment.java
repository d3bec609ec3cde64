/*
 * Builds the goods-payment page: newInstance sets two static values and packs its two strings into
 * the arguments, and onCreateView only inflates fg_goods_money.
 */
package com.dorvoria.solbenix.app.fragment.money;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.app.base.BaseAppFragment;
import com.dorvoria.solbenix.tframework.activity.PopActivity;

/**
 * "货款" page of the user-centre menu (goods_payment).
 */
public class GoodsMoneyFragment extends BaseAppFragment {

    public static GoodsMoneyFragment newInstance(String param1, String param2) {
        PopActivity.gShowNavigationBar = true;
        // Assigned inside a static method, so title is a static field of the base class, shared by
        // its fragments; the latest newInstance call wins.
        title = "货款";
        GoodsMoneyFragment fragment = new GoodsMoneyFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fg_goods_money, container, false);
    }
}
