package com.dorvoria.solbenix.fragment.member;

import android.content.Intent;
import android.os.Bundle;

import com.dorvoria.baselibs.base.XFragment;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.entity.RefreshActionEntity;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.Utils;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.payment.PaymentActivity;
import com.dorvoria.solbenix.entity.member.RenwuIngResponse;
import com.dorvoria.solbenix.entity.pay.PaymentSlipEntity;
import com.dorvoria.solbenix.presenter.member.MemberUpgradeFraPresenter;

/** View of MemberUpgradeFraPresenter: takes the task and recharge results back from it. */
public class MemberUpgradeFragment extends XFragment<MemberUpgradeFraPresenter> {

    @Override
    public MemberUpgradeFraPresenter newP() {
        return new MemberUpgradeFraPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_member_upgrade;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    public void getRenwuIngResult(RenwuIngResponse renwuIngResponse) {
    }

    public void deleteRenwuResult(Object response) {
        ToastUtils.showShortToast("取消任务成功");
        RxBus.get().post(new RefreshActionEntity(102));
    }

    public void updateRenwuResult(Object response) {
        ToastUtils.showShortToast("更换任务成功");
        RxBus.get().post(new RefreshActionEntity(102));
    }

    public void shenqingRenwuResult(Object response) {
        RxBus.get().post(new RefreshActionEntity(102));
    }

    public void updateInvitiesResult(Object response) {
    }

    public void createBalanceOrderSucceed(PaymentSlipEntity entity) {
        Intent intent = new Intent(Utils.getContext(), PaymentActivity.class);
        intent.putExtra("data", entity);
        intent.putExtra("from", "from_recharge");
        startActivity(intent);
    }

    public void setMsg(String code, String msg) {
        ToastUtils.showShortToast(msg);
    }
}
