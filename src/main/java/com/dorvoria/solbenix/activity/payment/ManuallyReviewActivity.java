package com.dorvoria.solbenix.activity.payment;

import android.os.Bundle;

import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.presenter.payment.ManuallyReviewPresenter;

import java.util.List;

/** View of ManuallyReviewPresenter: submits the remittance slips for payment slip "id". */
public class ManuallyReviewActivity extends XActivity<ManuallyReviewPresenter> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_manually_review;
    }

    @Override
    public ManuallyReviewPresenter newP() {
        return new ManuallyReviewPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    public void addBase64ToList(List<String> base64List) {
        getP().requestSubmitMoneyOrder(this, base64List, getP().getSubmitParams(getIntent().getStringExtra("id"), null, null, null));
    }

    public void submitMoneyOrderSucceed(BaseResponse response) {
        ToastUtils.showShortToast("提交成功，我们将尽量为您审核！");
        finish();
    }

    public void showErrorView(String msg) {
        ToastUtils.showShortToast(msg);
    }
}
