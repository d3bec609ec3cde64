/*
 * Hosts the users list fragment in fl_container and uses no presenter. After the activity is
 * recreated, it reuses the fragment the fragment manager restored, and it adds a new instance only
 * when none exists. This avoids stacking two copies in the same container.
 */
package com.dorvoria.skin.activity;

import android.os.Bundle;

import com.dorvoria.baselibs.base.XActivity;
import com.dorvoria.skin.R;
import com.dorvoria.skin.fragment.UsersListFragment;

public class UsersListActivity extends XActivity{

    private UsersListFragment userFragment;

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_users_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // On recreation the fragment manager restores the earlier fragment itself. Adding
            // another would put two copies in the container.
            userFragment = (UsersListFragment) getSupportFragmentManager().findFragmentById(R.id.fl_container);
            if (userFragment != null) {
                return;
            }
        }
        userFragment = UsersListFragment.getInstance(true);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_container,userFragment)
                .show(userFragment)
                .commitAllowingStateLoss();
    }




}
