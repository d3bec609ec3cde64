/*
 * Shows what kind of scanned login is being confirmed and who the cached user is, then lets the
 * user confirm or cancel. The code comes from the "scann_code" intent extra, is read once in
 * initData and stays in scannCode for the confirm tap. Tapping confirm hands that code to the
 * presenter. Cancel closes the screen at once.
 */
package com.dorvoria.solbenix.activity.login_regist;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.presenter.login_regist.CodeScannSurePresenter;

/**
 * Confirms a scanned login request as the cached user. The presenter reports back through
 * responseScannCodeSuccess or showErrorView, and both close the screen.
 */
public class CodeScannSureActivity extends XActivity<CodeScannSurePresenter> {


    @BindView(R.id.title_bar)
    HeaderBarView titleBar;
    @BindView(R.id.img_heard)
    ImageView imgHeard;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_type_name)
    TextView tvTypeName;
    private String scannCode;

    @Override
    public CodeScannSurePresenter newP() {
        return new CodeScannSurePresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setLeftIvGone();
        // May be null or empty. In that case no type label is set, and a confirm tap still passes
        // the value unchanged to the presenter.
        scannCode = getIntent().getStringExtra("scann_code");

        if(!TextUtils.isEmpty(scannCode)){
            // Checks are made in this order and only the first match sets the label. A code
            // containing both "pcb2bpc" and "pc_invoice" gets the first label; a code matching
            // none keeps the layout's text.
            if(scannCode.contains("pcb2bpc")){
                tvTypeName.setText("企业网银充值登录确认");
            }else if(scannCode.contains("pc_invoice")){
                tvTypeName.setText("发票上传登录确认");
            }else if(scannCode.contains("wechat_store")){
                tvTypeName.setText("视频号小店管理工具登录确认");
            }
        }

        // The avatar and nickname both come from the user's getUser_top() record, loaded as a
        // circle image with a default circle icon as placeholder.
        UserProfileEntity user = CacheHelper.getInstance().getUser();
        ImageLoaderV4.getInstance().displayCircleImage(Utils.getContext(), user.getUser_top().getAvatar(), imgHeard, R.mipmap.icon_default_circle);
        tvNickName.setText(user.getUser_top().getNickname());

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_code_scann_sure;
    }

    @OnClick({R.id.tv_sure, R.id.tv_cannel})
    public void onClick(View v) {
        // Handles the tap only when FastClickHelper.isFastClick() returns true; otherwise the tap
        // is dropped.
        if(!FastClickHelper.isFastClick()) return;

        switch (v.getId()){
            case R.id.tv_cannel:
                finish();
                break;
            case R.id.tv_sure:
                // Result arrives later through responseScannCodeSuccess or showErrorView. Both
                // close the screen, so the user gets a single confirm attempt per screen.
                getP().requestScannCode(scannCode);
                break;
        }
    }

    public void responseScannCodeSuccess() {
        ToastUtils.showShortToast( "登录成功");
        finish();
    }


    /**
     * die掉 view
     */
    public void showErrorView(String msg) {
        ToastUtils.showShortToast(msg);
        finish();
    }

}
