/*
 * Hosts one BackHandledFragment that the caller places in the static gCurrentFragment before
 * starting the activity, choosing its layout from the static gShowNavigationBar. Added fragments
 * are pushed onto two stacks kept by APP; onBack pops them, either revealing the previous fragment
 * or finishing when the root fragment is popped. Back presses go first to the selected fragment,
 * then to the fragment back stack, then to onBack. FinishAllEvent and DismissEvent arrive over
 * EventBus while the activity is registered, from onCreate until onDestroy.
 */
package com.dorvoria.solbenix.tframework.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.app.base.BaseAppActivity;
import com.dorvoria.solbenix.app.event.DismissEvent;
import com.dorvoria.solbenix.app.event.FinishAllEvent;
import com.dorvoria.solbenix.tframework.APP;
import com.dorvoria.solbenix.tframework.fragment.BackHandledFragment;
import com.dorvoria.solbenix.tframework.tinterface.BackHandledInterface;
import com.dorvoria.solbenix.tframework.utils.StatusBarUtils;
import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PopActivity extends BaseAppActivity implements BackHandledInterface {

    /**
     * These statics are shared by every instance and read in onCreate, so they must be set before
     * the activity starts.
     */
    public static BackHandledFragment gCurrentFragment;
    public static Boolean gShowNavigationBar=true;
    public static Boolean mIsLoginPage=false;
    public static PopActivityListener gPopActivityListener;
    @InjectView(R.id.top_menu_text_title)
    @Optional
    TextView mTitle;
    @InjectView(R.id.toprightbtn)
    @Optional
    TextView mTopRightButton;
    @InjectView(R.id.product_detail_top_layout)
    @Optional
    RelativeLayout mProductDetailTopLayout;

    private boolean hadIntercept;
    private BackHandledFragment mBackHandedFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Header fields stay null when the chosen layout lacks their ids, which is why they are
        // @Optional.
        int layout=gShowNavigationBar?R.layout.layout_pop_with_navigation_bar:R.layout.layout_pop_without_navigation_bar;

        setContentView(layout);
        ButterKnife.inject(this);
        isLoginPage=mIsLoginPage;
        Log.e("===>",""+isLoginPage);

        StatusBarUtils.setStatusBarColor(this, R.color.white);
        StatusBarUtils.darkMode(this,true);

        // On recreation the fragment manager restores its fragments itself, so adding again would
        // put a second copy in the container.
        if(gCurrentFragment!=null && savedInstanceState==null){
            addFragment(gCurrentFragment);
        }
        // The guard keeps a second register call from being made, which EventBus rejects.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void setSelectedFragment(BackHandledFragment selectedFragment) {
        this.mBackHandedFragment = selectedFragment;
    }

    @Override
    public void onBackPressed() {
        // Example: with one tracked fragment, an empty back stack and a title view present, onBack
        // pops that root fragment and finishes the activity.
        if (mBackHandedFragment == null || !mBackHandedFragment.onBackPressed()) {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                if (mTitle != null && APP.getInstance().getFragments() != null
                        && APP.getInstance().getFragments().size() > 0) {
                    onBack();
                } else {
                    super.onBackPressed();
                }
            } else {
                getSupportFragmentManager().popBackStack();
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishAllEvent event) {
        finish();
    }

    /**
     * For each header field a nonzero resource id takes precedence over the plain string.
     */
    public void addFragment(BackHandledFragment firstFragment){
        if(gShowNavigationBar){
            //头部
            if(BackHandledFragment.titleResId!=0){
                mTitle.setText(BackHandledFragment.titleResId);
            }else{
                mTitle.setText(BackHandledFragment.title);
            }
            if(BackHandledFragment.topRightTextResId!=0){
                mTopRightButton.setText(BackHandledFragment.topRightTextResId);
            }else{
                mTopRightButton.setText(BackHandledFragment.topRightText);
            }
            if(BackHandledFragment.bgResId!=0){
                mProductDetailTopLayout.setBackgroundColor(getResources().getColor(BackHandledFragment.bgResId));
            }
        }

        // Pushing onto both stacks and recording it in gCurrentFragment lets onBack recognise this
        // fragment as the root.
        APP.getInstance().getFragments().push(firstFragment);
        APP.getInstance().getParentfragments().push(firstFragment);
        gCurrentFragment = firstFragment;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.container, firstFragment);
        // Allows the commit after state has been saved instead of throwing.
        transaction.commitAllowingStateLoss();
        showFragment(firstFragment);
    }

    public void showFragment(Fragment mCurrentFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.tf_push_right_in, R.anim.tf_push_left_out);
        transaction.show(mCurrentFragment);
        transaction.commitAllowingStateLoss();
    }

    public void popFragment(Fragment mCurrentFragment) {
        hideFragment(mCurrentFragment);
        removeFragment(mCurrentFragment);
        BackHandledFragment mLastFragment = APP.getInstance().getLastParentfragment();
        // Header text is reset from the static strings only; resource ids are not used here.
        mTitle.setText(BackHandledFragment.title);
        mTopRightButton.setText(BackHandledFragment.topRightText);
        showFragment(mLastFragment);
    }

    public void hideFragment(Fragment mCurrentFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.tf_push_right_in, R.anim.tf_push_left_out);
        transaction.hide(mCurrentFragment);
        transaction.commitAllowingStateLoss();
    }

    public void removeFragment(Fragment mCurrentFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(mCurrentFragment);
        transaction.remove(mCurrentFragment);
        transaction.commit();
    }

    @OnClick(R.id.iv_back)
    @Optional
    public void onBack() {
        // A null or empty stack makes the back action do nothing.
        if (APP.getInstance().getFragments() == null
                || APP.getInstance().getFragments().size() == 0) {
            return;
        }

        BackHandledFragment popFragment = APP.getInstance().getFragments().pop();
        // The popped fragment being the root means this screen is done: the parent stack is popped
        // too, gCurrentFragment falls back to the previous parent or null, and the activity
        // finishes.
        if (gCurrentFragment.equals(popFragment)) {
            APP.getInstance().getParentfragments().pop();
            if (APP.getInstance().getParentfragments().size() > 0) {
                gCurrentFragment = APP.getInstance().getLastParentfragment();
            } else {
                gCurrentFragment = null;
            }
            finish();
        }else{
            popFragment(popFragment);
        }
    }
    @OnClick(R.id.toprightbtn)
    @Optional
    public void onTopRightClick(View view) {
        // Clicks are ignored while no listener is set.
        if(PopActivity.gPopActivityListener!=null) {
            PopActivity.gPopActivityListener.onTopRightClick();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so share and login flows started through UMShareAPI receive their
        // callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public interface PopActivityListener{
        public void onTopRightClick();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DismissEvent event) {
        // tipDialog is inherited; dismissing happens only when it is showing.
        if(tipDialog!=null&&tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }
}
