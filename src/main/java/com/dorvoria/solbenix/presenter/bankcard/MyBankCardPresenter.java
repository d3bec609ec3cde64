/*
 * Backs the "my bank cards" screen. requestMineBankCard fetches the card category and the bound
 * cards together, packs both results into a map, and unpacks them for refreshBankCardListSucceed.
 * requestRealNameInfo loads the member's real-name account and passes it to toAddBankCard, which
 * opens the add-card flow. isLimited scans a card list for a "limited" category. Both requests use
 * the shared apiService, are bound to the view's lifecycle and show errors through showErrorView.
 */
package com.dorvoria.solbenix.presenter.bankcard;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.ProgressObserver;
import com.dorvoria.baselibs.http.RetrofitManager;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.solbenix.activity.bankcard.MyBankCardActivity;
import com.dorvoria.solbenix.api.ApiService;
import com.dorvoria.solbenix.entity.BankCardEntity;
import com.dorvoria.solbenix.entity.BankInfoEntity;
import com.dorvoria.solbenix.entity.member.MemberAccountEntity;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的银行卡Presenter
 */
public class MyBankCardPresenter extends XPresent<MyBankCardActivity> {

    /**
     * Created once in the constructor and shared by both requests.
     */
    private ApiService apiService;
    private BankCardEntity bankCardEntity;

    public MyBankCardPresenter() {
        apiService = RetrofitManager.getInstance().create(ApiService.class);
    }

    /**
     * 获取绑定银行卡组织
     * 获取已绑定的所有银行卡
     */
    public void requestMineBankCard() {
        // zip emits only after both requests have answered. If either fails, the whole call fails
        // through a single onError and no partial data reaches the view.
        Observable.zip(apiService.requestBindCardCategory(),
                        apiService.requestMineBankCard(),
                        (bankCategory, bankCardList) -> {
                            // The keys "category" and "bankCard" must match the keys read back in
                            // onNext.
                            Map<String, Object> map = new HashMap<>();
                            map.put("category", bankCategory.getData());
                            map.put("bankCard", bankCardList.getData());
                            return map;
                        })
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<Map<String, Object>>() {
                    @Override
                    public void onNext(Map<String, Object> stringObjectMap) {
                        // Both casts are unchecked and depend on the getData types of the two API
                        // responses; a mismatch fails here with ClassCastException.
                        BankCardEntity category = (BankCardEntity) stringObjectMap.get("category");
                        List<BankInfoEntity> bankCardList = (List<BankInfoEntity>) stringObjectMap.get("bankCard");
                        //刷新银行卡信息
                        getV().refreshBankCardListSucceed(category, bankCardList);
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }, true, false));
    }

    /**
     * 获取个人实名信息
     * 跳转到添加个人银行卡页
     */
    public void requestRealNameInfo() {
        // The account returned is passed straight to the view, whose toAddBankCard decides which
        // add-card page to open.
        apiService.requestRealNameInfo()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ProgressObserver<>(getV(), new OnResponseListener<BaseResponse<MemberAccountEntity>>() {

                    @Override
                    public void onNext(BaseResponse<MemberAccountEntity> baseResponse) {
                        getV().toAddBankCard(baseResponse.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }, true, false));

    }

    /**
     * 是否被限制
     *
     * @return true 表示被限制
     */
    public boolean isLimited(List<BankInfoEntity> list) {
        // A null or empty list gives false. The match ignores case, so "LIMITED" also counts, and
        // the loop stops at the first match.
        boolean isLimit = false;
        if (list != null && !list.isEmpty()) {
            for (BankInfoEntity bankInfoEntity : list) {
                if ("limited".equalsIgnoreCase(bankInfoEntity.getBank_category())) {
                    isLimit = true;
                    break;
                }
            }
        }
        return isLimit;
    }

}
