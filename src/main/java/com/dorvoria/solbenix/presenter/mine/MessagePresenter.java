/*
 * Presenter for the message screen: one call loads all messages and gives the list to
 * MessageActivity, and the other asks the server to mark messages read and then tells the view.
 * Both calls report failures through showErrorView with the exception message.
 */
package com.dorvoria.solbenix.presenter.mine;

import com.dorvoria.baselibs.base.XPresent;
import com.dorvoria.baselibs.http.ApiException;
import com.dorvoria.baselibs.http.ApiObserver;
import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.http.OnResponseListener;
import com.dorvoria.baselibs.http.SchedulerHelper;
import com.dorvoria.solbenix.activity.mine.MessageActivity;
import com.dorvoria.solbenix.api.Api;
import com.dorvoria.solbenix.entity.mine.XiaoxiResponse;

import java.util.List;

public class MessagePresenter extends XPresent<MessageActivity> {

    /**
     * The response list reaches the view without filtering or checks.
     */
    public void requestAllMessage() {
        Api.getApiService().getMessages()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse<List<XiaoxiResponse>>>() {
                    @Override
                    public void onNext(BaseResponse<List<XiaoxiResponse>> response) {
                        getV().getAllMessageSucceed(response.getData());
                    }

                    @Override
                    public void onError(ApiException error) {
                        getV().showErrorView(error.getMessage());
                    }
                }));
    }

    /**
     * No message id is sent, so this is one call for all messages; setReadSucceed runs only after
     * a successful response.
     */
    public void requestSetRead() {
        Api.getApiService().updateMessages()
                .compose(SchedulerHelper.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiObserver<>(new OnResponseListener<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        getV().setReadSucceed();
                    }

                    @Override
                    public void onError(ApiException error) {
                        getV().showErrorView(error.getMessage());
                    }
                }));
    }
}
