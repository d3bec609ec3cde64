/*
 * Shows whether the cached push setting is on and lets the user change it through a two-button
 * dialog; each dialog callback updates the label and the cached flag together, so the two stay in
 * step.
 */
package com.dorvoria.solbenix.activity.account;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.utils.DialogUtils;

public class PrivateServiceActivity extends XActivity {
    @BindView(R.id.tv_push)
    TextView tvPush;

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_private_service;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The label comes from the cache only at start; the dialog callbacks keep it current
        // afterwards.
        tvPush.setText(CacheHelper.getInstance().getPush() ? "已开启" : "已关闭");
    }

    @OnClick({R.id.rl_push})
    public void OnClick(View view) {
        // Proceeds only when isFastClick returns true; any other click is dropped.
        if (!FastClickHelper.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_push:
                DialogUtils.btnDialog(context, true, null, "为了给您展示更有兴趣的商品和服务信息，我们建议您开启此项服务。", "关闭", "开启", new DialogUtils.OnClickDialog() {
                    @Override
                    public void onButtonClicked(Dialog dialog, Object tag) {
                        // The confirm callback stores true and the cancel callback stores false;
                        // either one closes the dialog.
                        tvPush.setText("已开启");
                        CacheHelper.getInstance().setPush(true);
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancelDialog(Dialog dialog, Object tag) {
                        tvPush.setText("已关闭");
                        CacheHelper.getInstance().setPush(false);
                        dialog.dismiss();
                    }
                });
                break;
        }
    }
}
