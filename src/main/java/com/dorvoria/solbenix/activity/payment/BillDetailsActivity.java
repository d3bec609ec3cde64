/*
 * Shows the details of one bill whose id comes in the intent. initData sets up the image list and
 * retry handler, shows loading and asks the presenter for details; the presenter answers through
 * getBillDetailsSucceed or showErrorView. The success path fills the amount, time and type labels
 * and picks one of two panels from the pay_from value. It then fills each panel from whichever
 * nested object is present. Three copy buttons put the current text of the collection labels on
 * the clipboard.
 */
package com.dorvoria.solbenix.activity.payment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.baselibs.utils.KeyboardUtils;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.TimerUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.baselibs.widget.MultipleStatusView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.adapter.ManuallyReviewImageAdapter;
import com.dorvoria.solbenix.entity.BillDetailsEntity;
import com.dorvoria.solbenix.entity.RemitterEntity;
import com.dorvoria.solbenix.entity.UnionRechargeInfoEntity;
import com.dorvoria.solbenix.presenter.payment.BillDetailsPresenter;

/**
 * desc   : 账单详情
 */
public class BillDetailsActivity extends XActivity<BillDetailsPresenter> {

    @BindView(R.id.title_bar)
    HeaderBarView titleBar;
    @BindView(R.id.multiple_state_view)
    MultipleStatusView statusView;

    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_stateText)
    TextView tvStateText;
    @BindView(R.id.tv_recharge_amount)
    TextView tvRechargeAmount;
    @BindView(R.id.tv_recharge_time)
    TextView tvRechargeTime;
    @BindView(R.id.tv_recharge_type)
    TextView tvRechargeType;

    @BindView(R.id.ll_manually_review)
    LinearLayout llManuallyReview;
    @BindView(R.id.tv_remitter)
    TextView tvRemitter;
    @BindView(R.id.tv_remittance)
    TextView tvRemittance;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.rv_credentials)
    RecyclerView rvCredentials;

    @BindView(R.id.ll_union_pay)
    LinearLayout llUnionPay;
    @BindView(R.id.tv_collection_name)
    TextView tvCollectionName;
    @BindView(R.id.tv_collection_account)
    TextView tvCollectionAccount;
    @BindView(R.id.tv_payment_code)
    TextView tvPaymentCode;

    private String billId;

    private ManuallyReviewImageAdapter imageAdapter;

    @Override
    public void initImmersionBar() {
        // The title bar is offset for the status bar, and status bar icons are drawn dark; 0.9f is
        // the darkening alpha used where dark icons are not supported.
        ImmersionBar.with(this)
                .titleBar(titleBar)
                .statusBarDarkFont(true, 0.9f)
                .navigationBarEnable(false)
                .transparentNavigationBar()
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bill_details;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        billId = getIntent().getStringExtra("id");
        // With an empty or missing id nothing is requested and initView is skipped, so
        // imageAdapter stays null and the status view keeps its initial state.
        if (StringUtils.isEmpty(billId)) return;
        initView();
        statusView.showLoading();
        getP().requestBillDetails(billId);
    }

    private void initView() {
        // Credential images scroll horizontally; the adapter receives its list later, in
        // getBillDetailsSucceed.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(Utils.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvCredentials.setLayoutManager(linearLayoutManager);
        imageAdapter = new ManuallyReviewImageAdapter(null, false);
        rvCredentials.setAdapter(imageAdapter);

        // Retry shows the loading state again, then repeats the same request with the stored
        // billId.
        statusView.setOnRetryClickListener(v -> {
            statusView.showLoading();
            getP().requestBillDetails(billId);
        });
    }

    @Override
    public BillDetailsPresenter newP() {
        return new BillDetailsPresenter();
    }

    /**
     * 请求账单详情成功
     *
     * @param billDetailsEntity 账单详情实体
     */
    public void getBillDetailsSucceed(BillDetailsEntity billDetailsEntity) {
        // A null entity switches to the empty state and leaves every label unset.
        if (billDetailsEntity == null) {
            statusView.showEmpty();
            return;
        }
        statusView.showContent();
        tvState.setText(billDetailsEntity.getPayment_state());
        tvStateText.setText(billDetailsEntity.getRemark());

        // The formatted amount is wrapped in fixed prefix and suffix text.
        String amount03 = StringUtils.formatTwoNoTag(billDetailsEntity.getAmount());
        tvRechargeAmount.setText("充值金额：" + amount03 + "元");

        String time02 = TimerUtils.formatTime(billDetailsEntity.getCreated_at(), "yyyy-MM-dd HH:mm");
        tvRechargeTime.setText(time02);

        tvRechargeType.setText(billDetailsEntity.getPay_from_name());

        // pay_from is matched case-insensitively. cpcn_o2o shows llUnionPay and hides
        // llManuallyReview, and offline does the reverse. Any other value, including null, leaves
        // both panels as they were last set.
        if ("cpcn_o2o".equalsIgnoreCase(billDetailsEntity.getPay_from())) {
            //银联支付
            llUnionPay.setVisibility(View.VISIBLE);
            llManuallyReview.setVisibility(View.GONE);
        } else if ("offline".equalsIgnoreCase(billDetailsEntity.getPay_from())) {
            //审批支付
            llUnionPay.setVisibility(View.GONE);
            llManuallyReview.setVisibility(View.VISIBLE);
        }

        //银联支付
        if (billDetailsEntity.getO2o_vo() != null) {
            UnionRechargeInfoEntity o2oVo = billDetailsEntity.getO2o_vo();
            tvCollectionName.setText(o2oVo.getBank_account_name());
            tvCollectionAccount.setText(o2oVo.getBank_account_no());
            tvPaymentCode.setText(o2oVo.getUd_id());
        }

        //审批支付
        if (billDetailsEntity.getOffline_vo() != null) {
            RemitterEntity remitterEntity = billDetailsEntity.getOffline_vo();
            tvRemitter.setText(remitterEntity.getAccount_name());
            tvRemittance.setText(remitterEntity.getPay_for());
            tvRemark.setText(remitterEntity.getMemo());
            // The image path list goes to the horizontal credential list.
            imageAdapter.setNewInstance(remitterEntity.getImages_path());
        }
    }

    /**
     * 显示错误页面
     *
     * @param msg 错误提示
     */
    public void showErrorView(String msg) {
        // statusView is null after the binding is cleared, so an error arriving after that returns
        // without changing the view or showing a toast.
        if (statusView == null) {
            return;
        }
        statusView.showError();
        ToastUtils.showShortToast(msg);
    }

    /**
     * Each button copies what its label currently shows. Before details load, or when o2o_vo was
     * null, the copied text is whatever the layout holds.
     */
    @OnClick({R.id.ctv_copyName, R.id.ctv_copy_number, R.id.tv_copy_code})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ctv_copyName:
                String realName = tvCollectionName.getText().toString();
                KeyboardUtils.copyContentToClipboard(realName, Utils.getContext());
                ToastUtils.showShortToast("复制成功");
                break;
            case R.id.ctv_copy_number:
                String cardNo = tvCollectionAccount.getText().toString();
                KeyboardUtils.copyContentToClipboard(cardNo, Utils.getContext());
                ToastUtils.showShortToast("复制成功");
                break;
            case R.id.tv_copy_code:
                String paymentCode = tvPaymentCode.getText().toString();
                KeyboardUtils.copyContentToClipboard(paymentCode, Utils.getContext());
                ToastUtils.showShortToast("复制成功");
                break;
        }
    }
}
