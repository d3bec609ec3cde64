/*
 * Shows a no-network screen that sends the user to the system airplane-mode settings and closes
 * itself as soon as connectivity is back.
 */
package com.dorvoria.solbenix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.base.BaseActivity;
import com.dorvoria.solbenix.base.BasePresenter;
import com.dorvoria.solbenix.base.BaseView;
import com.dorvoria.solbenix.utils.NetworkUtils;

public class NoNetActivity extends BaseActivity {

    @Override
    protected void onResume() {
        super.onResume();
        // The check runs in onResume as well as at creation, so coming back from the settings
        // screen with a connection closes this page on its own.
        if (NetworkUtils.iConnected(this)) finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_goshezhi)
    public void onViewClicked() {
        // Opens the system airplane-mode settings page on top of this screen.
        startActivity(new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS));
    }

    @Override
    public void init() {

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.no_net;
    }
}
