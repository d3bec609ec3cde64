/*
 * Shows a static about page where four rows either open a fixed web page or pop up an agreement
 * dialog. Taps reach OnClick through the listeners that AboutActivity_ViewBinding attaches to the
 * four row ids. Each tap first passes a fast-click check. Three rows then hand a page address to
 * toWebActivity, and the fourth builds and shows a SignAgreementDialog. There is no presenter and
 * initData does nothing, so all behaviour comes from taps.
 */
package com.dorvoria.solbenix.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.WebActivity;
import com.dorvoria.solbenix.dialog.SignAgreementDialog;
import com.dorvoria.solbenix.listener.OnDialogSelectListener;

/**
 * Describe: 关于我们
 */
public class AboutActivity extends XActivity {


    @Override
    public void initImmersionBar() {
        // titleBar pads the head bar below the status bar so the layout can draw under it, and the
        // status bar is asked for dark text.
        ImmersionBar.with(this)
                .titleBar(R.id.head_bar)
                .statusBarDarkFont(true, 0.9f)
                .navigationBarEnable(false)
                .transparentNavigationBar()
                .init();
    }

    @Override
    public Object newP() {
        // No presenter is created for this page, so nothing here goes through getP().
        return null;
    }

    @Override
    public void initData(Bundle savedState) {

    }

    @OnClick({R.id.rl_agreement, R.id.rl_privacy_policy, R.id.rl_distributor_agreement, R.id.rl_saas_agreement})
    public void OnClick(View view) {
        // A tap is handled only when FastClickHelper.isFastClick() reports true; otherwise it is
        // dropped before any page opens.
        if (!FastClickHelper.isFastClick()) return;
        // Only the four ids in the annotation are routed here, and any other id would fall through
        // with no action.
        switch (view.getId()) {
            case R.id.rl_agreement: //服务协议
                toWebActivity("https://m.app.example/static/register.html");
                break;
            case R.id.rl_privacy_policy: //隐私协议
                toWebActivity("https://m.app.example/static/user_agreement.html");
                break;
            case R.id.rl_distributor_agreement: //分销协议
                toWebActivity("https://m.app.example/static/dealer_agreement.html");

                break;
            case R.id.rl_saas_agreement: //服务协议
                // This row does not open a web page like the other three; it shows the agreement
                // dialog instead.
                showSignAgreementDialog();
                break;
        }
    }

    private void toWebActivity(String url) {
        Intent intent = new Intent(Utils.getContext(), WebActivity.class);
        // The next page gets the address under the "url" key, with a true "external_links" flag
        // set beside it.
        intent.putExtra("url", url);
        intent.putExtra("external_links", true);
        startActivity(intent);
    }

    /**
     * 签署协议
     */
    private void showSignAgreementDialog() {
        // The dialog is created with this activity as its owner and shown at once.
        SignAgreementDialog dialog = new SignAgreementDialog(this);
        dialog.setOnDialogSelectListener(new OnDialogSelectListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {

            }
        });
        dialog.show();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }
}
