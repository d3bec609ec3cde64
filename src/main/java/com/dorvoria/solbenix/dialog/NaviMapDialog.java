/*
 * Shows a full-width bottom sheet with three map choices and a cancel button, and starts
 * navigation with the chosen one. Each choice writes a type index of 0, 1 or 2 onto the NaviEntity
 * passed in. It then hands the entity with the original context to MapUtils.naviMap and closes the
 * dialog. FastClickHelper filters out rapid repeat taps.
 */
package com.dorvoria.solbenix.dialog;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.dorvoria.baselibs.entity.NaviEntity;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.utils.MapUtils;

/**
 * 底部导航方式选定框
 */

public class NaviMapDialog extends AlertDialog implements View.OnClickListener{

    /**
     * Kept separately because the dialog itself is built on a ContextWrapper; navigation starts
     * with this original context.
     */
    private Context mContext;
    /**
     * Changed in openNavi, so the caller's entity keeps the last chosen type after the dialog
     * closes.
     */
    private NaviEntity naviEntity;

    public NaviMapDialog(@NonNull Context context, NaviEntity entity) {
        super(new ContextWrapper(context), R.style.CommonDialog);
        this.naviEntity = entity;
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_navi);
        setDialogStyle();
        initView();
    }

    private void initView() {
        findViewById(R.id.tv_map_01).setOnClickListener(this);
        findViewById(R.id.tv_map_02).setOnClickListener(this);
        findViewById(R.id.tv_map_03).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);

        this.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
    }

    private void setDialogStyle() {
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        // A tap rejected by the fast-click check does nothing, including on cancel.
        if(!FastClickHelper.isFastClick())return;
        switch (v.getId()){
            case R.id.tv_map_01:
                openNavi(0);
                break;
            case R.id.tv_map_02:
                openNavi(1);
                break;
            case R.id.tv_map_03:
                openNavi(2);
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    private void openNavi(int type) {
        // Without an entity, a map tap neither navigates nor closes the dialog.
        if(naviEntity == null)return;
        // The first option gives type 0, the second 1 and the third 2; what each index opens is
        // decided inside MapUtils.
        naviEntity.setType(type);
        MapUtils.naviMap(mContext, naviEntity);
        this.dismiss();
    }

}
