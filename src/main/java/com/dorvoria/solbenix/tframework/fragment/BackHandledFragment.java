/*
 * Abstract base fragment that requires its host activity to implement BackHandledInterface and
 * reports itself to that host as the selected fragment every time it starts. It stays registered
 * on the default EventBus from onCreate until onDestroy. It opens another fragment in two ways:
 * inside PopActivity, by handing the fragment over through a static field before launching that
 * activity, or in place, by pushing it onto the app-wide fragment stack, adding it to
 * R.id.container and hiding the current fragment.
 */
package com.dorvoria.solbenix.tframework.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.app.event.FinishMainEvent;
import com.dorvoria.solbenix.tframework.APP;
import com.dorvoria.solbenix.tframework.activity.PopActivity;
import com.dorvoria.solbenix.tframework.tinterface.BackHandledInterface;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BackHandledFragment extends BaseFragment {

    protected BackHandledInterface mBackHandledInterface;

    /**
     * These are static, so one value is shared by every instance of every subclass rather than
     * held per fragment.
     */
    public static int titleResId;
    public static String title;
    public static int topLeftTextResId;
    public static String topLeftText;
    public static int topRightTextResId;
    public static String topRightText;
    public static int bgResId;

    /**
     * Each concrete subclass decides what a back press does, and the boolean tells the caller
     * whether it was handled.
     */
    public abstract boolean onBackPressed();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check runs before the cast so a wrongly hosted fragment fails at once with a
        // readable message; getActivity is already attached when onCreate runs.
        if (!(this.getActivity() instanceof BackHandledInterface)) {
            throw new ClassCastException("Hosting Activity must implement BackHandledInterface");
        } else {
            this.mBackHandledInterface = (BackHandledInterface) this.getActivity();
            // EventBus throws when the same subscriber is registered twice, so the guard keeps a
            // repeated onCreate safe.
            if (!EventBus.getDefault().isRegistered(this)){
                EventBus.getDefault().register(this);
            }
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        // 告诉FragmentActivity，当前Fragment在栈顶
        mBackHandledInterface.setSelectedFragment(this);
    }
    public void startActivityWithFragment(BackHandledFragment fragment) {
        // A Fragment object cannot travel in an Intent, so it is passed through a static field;
        // each call overwrites it, so only the most recent fragment is held.
        PopActivity.gCurrentFragment = fragment;
        Intent intent = new Intent(getActivity(), PopActivity.class);
        startActivity(intent);
    }
    public void startActivityForResultWithFragment(BackHandledFragment fragment, int requestCode) {
        PopActivity.gCurrentFragment = fragment;
        Intent intent = new Intent(getActivity(), PopActivity.class);
        // The result is delivered to this fragment's onActivityResult with the same requestCode.
        startActivityForResult(intent, requestCode);
    }

    //添加Fragment 到当前展示层//
    public void addFragment(FragmentActivity parent, BackHandledFragment addFragment, Fragment currentFragment) {
        // The new fragment is pushed onto the app-wide stack before the transaction is built, so
        // the stack already lists it even though commits run asynchronously.
        APP.getInstance().getFragments().push(addFragment);
        FragmentTransaction transaction = parent.getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.container, addFragment);
        transaction.hide(currentFragment);
        // Adding the new fragment and hiding the old one are one transaction; allowing state loss
        // avoids an exception after onSaveInstanceState, but the change can then be lost.
        transaction.commitAllowingStateLoss();
        this.showFragment(addFragment);
    }

    //展示该界面 右进左出//
    public void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        // Custom animations apply only to operations added after them, so they must precede show.
        transaction.setCustomAnimations(R.anim.tf_push_right_in, R.anim.tf_push_left_out);
        transaction.show(fragment);
        transaction.commitAllowingStateLoss();
    }

    public void removeFragment(Fragment fragment){
        FragmentTransaction transaction = this.getActivity().getSupportFragmentManager().beginTransaction();
        transaction.remove(fragment);
        // Plain commit throws IllegalStateException if it runs after the activity has saved its
        // state.
        transaction.commit();
    }

    protected void setTitle(String title){
         ((PopActivity)this.getActivity()).setTitle(title);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishMainEvent event) {

    }
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Mirrors the guarded registration in onCreate so the fragment is not kept by the bus
        // after it is destroyed.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

}
