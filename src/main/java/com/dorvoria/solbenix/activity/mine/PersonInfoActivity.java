/*
 * Personal information screen. ButterKnife binds its views in onCreate, and init sets the header
 * title. It creates a PersonInfoPresenter and unsubscribes at PAUSE. The contract callbacks
 * getMineInfoResult, result and setMsg have empty bodies, and every branch of onClick only breaks.
 * As a result, the shown code fills in nothing beyond the title.
 */
package com.dorvoria.solbenix.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvoria.baselibs.http.BaseResponse;
import com.dorvoria.baselibs.widget.HeaderBarView;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.base.BaseActivity;
import com.dorvoria.solbenix.contract.mine.PersonInfoContract;
import com.dorvoria.solbenix.entity.mine.MineResponse;
import com.dorvoria.solbenix.presenter.mine.PersonInfoPresenter;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.core.ObservableTransformer;

import java.util.List;

public class PersonInfoActivity extends BaseActivity<PersonInfoContract.View, PersonInfoContract.Presenter> implements PersonInfoContract.View {
    /**
     * Every field below is assigned by PersonInfoActivity_ViewBinding. The eight clickable ones
     * also get their click listeners there.
     */
    @BindView(R.id.headbarview)
    HeaderBarView headbarview;
    @BindView(R.id.tv_jiantou)
    TextView tvJiantou;
    @BindView(R.id.iv_touxiang)
    ImageView ivTouxiang;
    @BindView(R.id.tv_jiantou2)
    TextView tvJiantou2;
    @BindView(R.id.tv_nichen)
    TextView tvNichen;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_jiantou3)
    TextView tvJiantou3;
    @BindView(R.id.tv_xingbie)
    TextView tvXingbie;
    @BindView(R.id.tv_jiantou4)
    TextView tvJiantou4;
    @BindView(R.id.tv_chushengriqi)
    TextView tvChushengriqi;
    @BindView(R.id.tv_yaoqingren_name)
    TextView tvYaoqingrenName;
    @BindView(R.id.tv_yaoqingren_phone)
    TextView tvYaoqingrenPhone;

    @Override
    public void init() {
        headbarview.setTitle("个人信息");

    }

    @Override
    public PersonInfoContract.Presenter createPresenter() {
        return new PersonInfoPresenter(this);
    }

    @Override
    public PersonInfoContract.View createView() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding searches the window's decor view, so the views from getLayoutId must already
        // be inflated when this runs.
        ButterKnife.bind(this);
    }

    @Override
    public void getMineInfoResult(BaseResponse<List<MineResponse>> response) {

    }

    @Override
    public void result(BaseResponse<List<MineResponse>> response) {

    }

    @Override
    public void setMsg(String msg) {
    }


    @Override
    public int getLayoutId() {
        return R.layout.mine_person_info;
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Subscriptions are disposed at PAUSE, so results that arrive after the screen is paused
        // are dropped.
        return bindUntilEvent(ActivityEvent.PAUSE);
    }

    /**
     * The eight listed ids are routed here through debounced listeners. tv_phone and the two
     * inviter fields are not clickable.
     */
    @OnClick({R.id.tv_jiantou, R.id.iv_touxiang, R.id.tv_jiantou2, R.id.tv_nichen, R.id.tv_jiantou3, R.id.tv_xingbie, R.id.tv_jiantou4, R.id.tv_chushengriqi})
    public void onClick(View view) {
        // The click is dispatched on the view id, and each case currently ends without any action.
        switch (view.getId()) {
            case R.id.tv_jiantou:
                break;
            case R.id.iv_touxiang:
                break;
            case R.id.tv_jiantou2:
                break;
            case R.id.tv_nichen:
                break;
            case R.id.tv_jiantou3:
                break;
            case R.id.tv_xingbie:
                break;
            case R.id.tv_jiantou4:
                break;
            case R.id.tv_chushengriqi:
                break;
        }
    }
}
