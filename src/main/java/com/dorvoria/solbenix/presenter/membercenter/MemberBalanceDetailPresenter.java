/*
 * Implements the member-center balance detail presenter with a no-argument constructor;
 * getBanaceDetail ignores its parameters and flags, so no request is made and the view receives
 * nothing.
 */
package com.dorvoria.solbenix.presenter.membercenter;

import com.dorvoria.solbenix.contract.membercenter.MemberBalanceDetailContract;

import java.util.HashMap;

public class MemberBalanceDetailPresenter extends MemberBalanceDetailContract.Presenter {

    public MemberBalanceDetailPresenter() {
    }


    @Override
    public void getBanaceDetail(HashMap<String, String> params, boolean isShow, boolean isCancel) {
    }
}
