/*
 * Contract of the membership-upgrade screen: the presenter reads, deletes, updates and applies for
 * tasks, updates invites and creates a balance payment order. Apart from that last call, each
 * takes show-dialog and cancel flags.
 */
package com.dorvoria.solbenix.contract.membercenter;

import com.dorvoria.solbenix.base.BasePresenter;
import com.dorvoria.solbenix.base.BaseView;
import com.dorvoria.solbenix.entity.membercenter.RenwuIngResponse;
import com.dorvoria.solbenix.entity.pay.PaymentSlipEntity;
import java.util.HashMap;

import io.reactivex.rxjava3.core.ObservableTransformer;

public interface MemberUpgradeContract {

    interface View extends BaseView {
        void getRenwuIngResult(RenwuIngResponse response);

        void deleteRenwuResult(Object result);

        void updateRenwuResult(Object result);

        void shenqingRenwuResult(Object result);

        void updateInvitesResult(Object result);

        void createBalanceOrderSucceed(PaymentSlipEntity entity);

        /**
         * Takes two strings, a title and a message, unlike the one-string setMsg of most contracts
         * here.
         */
        void setMsg(String title, String message);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * Takes only the amount, with no dialog flags; success comes back through
         * createBalanceOrderSucceed with the PaymentSlipEntity.
         */
        public abstract void requestCreatePayment(double amount);

        public abstract void getRenwuIng(HashMap<String, String> params, boolean isShowDialog, boolean dialogCancelIsCanTouch);

        public abstract void deleteRenwu(String renwuID, boolean isShowDialog, boolean dialogCancelIsCanTouch);

        public abstract void updateRenwu(HashMap<String, String> params, boolean isShowDialog, boolean dialogCancelIsCanTouch);

        public abstract void shenqingRenwu(HashMap<String, String> params, boolean isShowDialog, boolean dialogCancelIsCanTouch);

        public abstract void updateInvites(String inviteId, boolean isShowDialog, boolean dialogCancelIsCanTouch);
    }
}
