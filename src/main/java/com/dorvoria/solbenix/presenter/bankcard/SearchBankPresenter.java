/*
 * Filters a bank list that is already loaded, by name, for the search screen. searchBank wraps
 * getRelatedBank in an Observable that emits one result list and completes. The Observable runs
 * through SchedulerHelper.getNewScheduler and is handed to searchSucceed. Errors are dropped, and
 * unlike the network presenters this chain is not bound to the view's lifecycle.
 */
package com.dorvoria.solbenix.presenter.bankcard;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.solbenix.activity.bankcard.SearchBankActivity;
import com.dorvoria.solbenix.entity.BankSimpleEntity;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索银行
 */
public class SearchBankPresenter extends XPresent<SearchBankActivity> {

    /**
     * If filtering throws, for example on a null query or a bank with a null name, the empty error
     * handler swallows it and the view gets no result.
     */
    public void searchBank(List<BankSimpleEntity> bankSimpleEntityList, String s) {
        // Emits exactly one list and then completes, so each keystroke search gives one callback.
        Observable.create((ObservableEmitter<List<BankSimpleEntity>> emitter) -> {
            List<BankSimpleEntity> relatedBanks = getRelatedBank(bankSimpleEntityList, s);
            emitter.onNext(relatedBanks);
            emitter.onComplete();
        })
                .compose(SchedulerHelper.getNewScheduler())
                .subscribe(bankSimpleEntities -> getV().searchSucceed(bankSimpleEntities),
                        throwable -> {
                        });
    }

    /**
     * 获取相关银行
     */
    private List<BankSimpleEntity> getRelatedBank(List<BankSimpleEntity> bankList, String s) {
        // A null source list gives an empty result, so the view is still told there are no
        // matches.
        if (bankList == null) {
            return new ArrayList<>();
        }
        List<BankSimpleEntity> resultList = new ArrayList<>();
        for (BankSimpleEntity bankSimpleEntity : bankList) {
            // The match is a case-sensitive substring test. An empty query matches every bank, and
            // the original order is kept.
            if (bankSimpleEntity.getName().contains(s)) {
                resultList.add(bankSimpleEntity);
            }
        }
        return resultList;
    }

}
