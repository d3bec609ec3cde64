package com.dorvoria.solbenix.activity.mine;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.adapter.CustomerServiceAdapter;
import com.dorvoria.solbenix.entity.CustomerServiceEntity;
import com.dorvoria.solbenix.presenter.mine.CustomerServicePresenter;

import butterknife.BindView;

/**
 * 客服: the service categories the server has a page for.
 */
public class CustomerServiceActivity extends XActivity<CustomerServicePresenter> {
    @BindView(R.id.rv_service)
    RecyclerView rvService;

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_service;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        rvService.setLayoutManager(new GridLayoutManager(this, 3));
        getP().requestServiceHost(this);
    }

    @Override
    public CustomerServicePresenter newP() {
        return new CustomerServicePresenter();
    }

    public void getServiceHostSucceed(CustomerServiceEntity data) {
        if (data != null) rvService.setAdapter(new CustomerServiceAdapter(getP().getServiceList(data)));
    }
}
