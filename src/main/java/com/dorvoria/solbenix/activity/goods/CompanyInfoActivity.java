/*
 * Shows a company's name and business-license image, looked up by the "id" intent extra. initData
 * puts the status view into its loading state and asks CompanyInfoPresenter for the company; with
 * no id the screen closes instead. setView fills in the name and image and switches to the content
 * view. It also keeps the masked license URL in imageUrl, which showPreviewDialog wraps as a
 * single-item list to open in a full-screen PreviewDialog.
 */
package com.dorvoria.solbenix.activity.goods;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.entity.BannerResourceEntity;
import com.dorvoria.baselibs.imageloader.ImageLoaderV4;
import com.dorvoria.baselibs.utils.FastClickHelper;
import com.dorvoria.baselibs.utils.KLog;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.dialog.PreviewDialog;
import com.dorvoria.solbenix.entity.goods.CompanyInfoEntity;
import com.dorvoria.solbenix.presenter.goods.CompanyInfoPresenter;

import java.util.ArrayList;
import java.util.List;

public class CompanyInfoActivity extends XActivity<CompanyInfoPresenter> {
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.im_company)
    AppCompatImageView imCompany;
    @BindView(R.id.statusView)
    MultipleStatusView statusView;
    /**
     * Masked business-license URL taken from the last entity passed to setView; it stays null
     * until then, and showPreviewDialog does nothing while it is null.
     */
    private String imageUrl = null;

    @Override
    public CompanyInfoPresenter newP() {
        return new CompanyInfoPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Loading state is shown before the id check; only setView with a non-null entity switches
        // the view to content.
        statusView.showLoading();
        String id = getIntent().getStringExtra("id");
        KLog.d("=========enterpriseId===>"+id);
        // isEmpty catches both a missing extra (null) and an empty one, so no request is made
        // without a company id.
        if (TextUtils.isEmpty(id)) {
            finish();
            return;
        }
        getP().getCompanyInfo(id, false, false);
    }

    @OnClick({R.id.im_close})
    public void OnClick(View view) {
        if (!FastClickHelper.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.im_close:
                break;
        }
    }

    public void setMsg(String msg) {

    }

    public void setView(CompanyInfoEntity companyInfoEntity) {
        // A null entity returns before showContent, so the loading view stays on screen.
        if (companyInfoEntity==null){
            return;
        }
        //请求成功显示内容布局
        statusView.showContent();
        imageUrl = companyInfoEntity.getBusiness_license_masked();
        // A null or empty name shows the string_company_name_err text rather than a blank label.
        tvCompanyName.setText(TextUtils.isEmpty(companyInfoEntity.getName()) ? getString(R.string.string_company_name_err) : companyInfoEntity.getName());
        ImageLoaderV4.getInstance().displayImage(this, companyInfoEntity.getBusiness_license_masked(), imCompany);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_info;
    }

    private void showPreviewDialog() {
        if (imageUrl == null) {return;}
        BannerResourceEntity be = new BannerResourceEntity();
        be.setUrl(imageUrl);
        be.setType(0);
        List<BannerResourceEntity> list = new ArrayList<>();
        list.add(be);
        PreviewDialog dialog = new PreviewDialog(this, list, null);
        dialog.setSelectPosition(0);
        // The dialog is only shown while the activity is neither finishing nor destroyed, because
        // a dialog cannot be attached to a window that is being torn down.
        if (!isFinishing() && !isDestroyed()){
            dialog.show();
        }
    }

}
