/*
 * Loads every bank for the bank picker, which is grouped by letter. requestAllBank fetches groups
 * of banks and flattens them with filledData, tagging each bank with its group's pinyin as its
 * sort letter. It then sorts the list using BankSimpleEntity as the Comparator and passes the list
 * to getAllBankSucceed. getLetters then gives the distinct sort letters in list order, for the
 * index bar. The request uses ApiObserver with no progress view and is bound to the view's
 * lifecycle.
 */
package com.dorvoria.solbenix.presenter.bankcard;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.RetrofitManager;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.solbenix.activity.bankcard.SelectBankCardActivity;
import com.dorvoria.solbenix.api.ApiService;
import com.dorvoria.solbenix.entity.BankLetterEntity;
import com.dorvoria.solbenix.entity.BankSimpleEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * SelectBankCard Presenter
 */
public class SelectBankCardPresenter extends XPresent<SelectBankCardActivity> {

    /**
     * Created once in the constructor and used by requestAllBank.
     */
    private ApiService apiService;

    public SelectBankCardPresenter() {
        apiService = RetrofitManager.getInstance().create(ApiService.class);
    }

    /**
     * 获取所有银行
     */
    public void requestAllBank() {
        // No progress observer here, so loading the list shows no progress dialog.
        apiService.requestAllBankSimpleInfo()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<List<BankLetterEntity>>>() {
                    @Override
                    public void onNext(BaseResponse<List<BankLetterEntity>> baseResponse) {
                        // filledData returns an empty list rather than null when the response has
                        // no data.
                        List<BankSimpleEntity> bankList = filledData(baseResponse.getData());
                        if (bankList != null) {
                            // A fresh BankSimpleEntity serves only as the Comparator, so the order
                            // is whatever its compare method defines.
                            Collections.sort(bankList, new BankSimpleEntity());
                        }
                        getV().getAllBankSucceed(bankList);
                    }

                    @Override
                    public void onError(ApiException e) {
                        getV().showErrorView(e.getMessage());
                    }
                }));
    }

    /**
     * 填充数据
     */
    private List<BankSimpleEntity> filledData(List<BankLetterEntity> allBankList) {
        // A null or empty group list gives an empty result.
        List<BankSimpleEntity> bankEntityList = new ArrayList<>();
        if (allBankList != null && !allBankList.isEmpty()) {
            for (int i = 0; i < allBankList.size(); i++) {
                BankLetterEntity letterEntity = allBankList.get(i);
                List<BankSimpleEntity> bankList = letterEntity.getBank();
                // Each group's bank list is read without a null check, so a group with a null list
                // throws.
                for (int j = 0; j < bankList.size(); j++) {
                    BankSimpleEntity bankSimpleEntity = bankList.get(j);
                    //使用分组的拼音作为排序字母
                    bankSimpleEntity.setSortLetters(letterEntity.getPinyin());
                    // The response's own entity objects are changed in place and added; they are
                    // not copies.
                    bankEntityList.add(bankSimpleEntity);
                }
            }
        }
        return bankEntityList;
    }

    /**
     * Keeps the first appearance of each letter, in list order. For example, sort letters A, A, B,
     * C, C give [A, B, C]. A null list throws.
     */
    public List<String> getLetters(List<BankSimpleEntity> allBankList) {
        List<String> letters = new ArrayList<>();
        for (int i = 0; i < allBankList.size(); i++) {
            BankSimpleEntity bankEntity = allBankList.get(i);
            if (!letters.contains(bankEntity.getSortLetters())) {
                letters.add(bankEntity.getSortLetters());
            }
        }
        return letters;
    }

}
