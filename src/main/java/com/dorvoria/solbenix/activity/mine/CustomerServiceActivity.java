/*
 * Shows customer service categories in a three-column grid and opens a tapped category's page in a
 * web view. initData asks the presenter for the service data; getServiceHostSucceed then builds
 * the grid from the presenter's category list and maps each tapped code to a URL through issueUrl.
 */
package com.dorvoria.solbenix.activity.mine;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.WebViewActivity;
import com.dorvoria.solbenix.adapter.CustomerServiceAdapter;
import com.dorvoria.solbenix.entity.CustomerServiceEntity;
import com.dorvoria.solbenix.presenter.mine.CustomerServicePresenter;

import butterknife.BindView;

/**
 * 客服: the service categories the server has a page for; a category opens its page (the server's *_issue_url).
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
        // The grid stays without an adapter until the presenter calls back getServiceHostSucceed.
        getP().requestServiceHost(this);
    }

    @Override
    public CustomerServicePresenter newP() {
        return new CustomerServicePresenter();
    }

    public void getServiceHostSucceed(CustomerServiceEntity data) {
        // On null data no adapter is set and the grid stays empty.
        if (data == null) return;
        CustomerServiceAdapter adapter = new CustomerServiceAdapter(getP().getServiceList(data));
        // The page title is read from the tapped cell's tv_item text, and the lambda keeps this
        // call's data, so each new success call replaces both the adapter and the URLs.
        adapter.setOnItemClickListener((a, view, position) -> WebViewActivity.launcher(this,
                ((TextView) view.findViewById(R.id.tv_item)).getText().toString(), issueUrl(data, adapter.getItem(position))));
        rvService.setAdapter(adapter);
    }

    /** The page of a category code of CustomerServicePresenter.getServiceList. */
    private static String issueUrl(CustomerServiceEntity data, String code) {
        // For example, code "2" yields the ship issue URL; any code besides "0" to "3" falls to
        // the other-issue URL.
        switch (code) {
            case "0":
                return data.getProduct_issue_url();
            case "1":
                return data.getAfter_sale_issue_url();
            case "2":
                return data.getShip_issue_url();
            case "3":
                return data.getRefund_issue_url();
            default:
                return data.getOther_issue_url();
        }
    }
}
