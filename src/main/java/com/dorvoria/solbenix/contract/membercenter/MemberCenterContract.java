/*
 * Contract of the member-centre screen: the presenter loads the member info, the running task and
 * a promotion template, and can apply for or confirm a task and update invites. Each call takes
 * show and cancel flags and answers through its own View callback.
 */
package com.dorvoria.solbenix.contract.membercenter;

import com.dorvoria.solbenix.base.BasePresenter;
import com.dorvoria.solbenix.base.BaseView;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.solbenix.entity.membercenter.RenwuIngResponse;
import com.dorvoria.solbenix.entity.membercenter.YouhuihuodongMobanReponse;
import java.util.HashMap;

import io.reactivex.rxjava3.core.ObservableTransformer;

public interface MemberCenterContract {

    interface View extends BaseView {
        void getMemberCenterInfoResult(UserProfileEntity response);

        void getRenwuIngResult(RenwuIngResponse response);

        void getYouhuiHuodongMobanResult(YouhuihuodongMobanReponse response);

        void shenqingRenwuResult(Object response);

        void confirmRenwuResult(Object response);

        void updateInvitesResult(Object response);

        /**
         * Takes a code alongside the message, so the screen can react by code as well as show the
         * text.
         */
        void setMsg(String code, String message);

        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getMemberCenterInfo(HashMap<String, String> params, boolean isShow, boolean isCancel);

        public abstract void getRenwuIng(HashMap<String, String> params, boolean isShow, boolean isCancel);

        /**
         * The template is fetched by a single id instead of a params map.
         */
        public abstract void getYouhuiHuodongMoban(String template_id, boolean isShow, boolean isCancel);

        public abstract void shenqingRenwu(HashMap<String, String> params, boolean isShow, boolean isCancel);

        public abstract void confirmRenwu(HashMap<String, String> params, boolean isShow, boolean isCancel);

        public abstract void updateInvites(String inviteId, boolean isShow, boolean isCancel);
    }
}
