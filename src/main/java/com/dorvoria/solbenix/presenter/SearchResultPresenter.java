/*
 * Sends keyword product searches to SearchModel and passes the product list back to the attached
 * view, or null in one error case. It also turns a list position into a sort-direction string.
 * Each request calls getView() as soon as it starts, so a view must be attached at that point.
 */
package com.dorvoria.solbenix.presenter;

import android.content.Context;

import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.solbenix.contract.SearchResultContract;
import com.dorvoria.solbenix.entity.classifi.YoubianResponse;
import com.dorvoria.solbenix.model.SearchModel;
import com.dorvoria.solbenix.progress.ObserverResponseListener;
import com.dorvoria.solbenix.utils.ExceptionHandle;

import java.util.HashMap;
import java.util.List;

public class SearchResultPresenter extends SearchResultContract.Presenter {
    Context context;
    SearchModel model = new SearchModel();

    public SearchResultPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void getProductByKeywords(HashMap<String, String> params, boolean isShowLoading, boolean isCancelable) {
        model.getProductByKeywords(context, params, isShowLoading, isCancelable, getView().bindLifecycle(),
                new ObserverResponseListener<List<YoubianResponse>>() {
                    @Override
                    public void onNext(List<YoubianResponse> response) {
                        if (getView() != null) {
                            getView().getProductByKeywords(response);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable error) {
                        if (getView() != null) {
                            // Every error shows its message as a toast; the code check below only
                            // adds the extra null delivery.
                            ToastUtils.showShortToast(error.message);
                            // empty result: let the view clear its list
                            if (error.code == 200) {
                                getView().getProductByKeywords(null);
                            }
                        }
                    }
                });
    }

    @Override
    public String getSortKey(int position) {
        // Only position 2 gives "desc"; positions 0, 1, 3 and negative numbers all return "asc".
        String sortKey = "asc";
        if (position == 2) {
            sortKey = "desc";
        }
        return sortKey;
    }
}
