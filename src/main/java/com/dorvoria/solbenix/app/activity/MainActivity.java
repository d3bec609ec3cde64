/*
 * Hosts the four bottom tabs (home, course, cart, my) in one fragment container and owns the
 * ApiClient used by both requests made here. onCreate builds the client, status bar style,
 * fragments and EventBus registration, then picks the starting tab from the "select" extra. Tab
 * taps, TabSelectedEvent and the "select" path all reach onSelectTab, which checks login for cart
 * and my, recolours the tab bar and calls selectTab. selectTab sets position, styles the status
 * bar and swaps fragments through switchFragment. The client's afterAjaxPost hook turns error
 * statuses into toasts and signs out on an invalid session, while onResume and UpdateCartNumsEvent
 * keep the cart badge current.
 */
package com.dorvoria.solbenix.app.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.gyf.immersionbar.ImmersionBar;
import com.dorvoria.api.ApiClient;
import com.dorvoria.api.request.PublicSettingsRequest;
import com.dorvoria.api.request.User_bindUpdate_push_tokenRequest;
import com.dorvoria.api.response.PublicSettingsResponse;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.app.base.BaseAppActivity;
import com.dorvoria.solbenix.app.controller.UserController;
import com.dorvoria.solbenix.app.event.DismissEvent;
import com.dorvoria.solbenix.app.event.FinishAllEvent;
import com.dorvoria.solbenix.app.event.FinishMainEvent;
import com.dorvoria.solbenix.app.event.TabSelectedEvent;
import com.dorvoria.solbenix.app.event.UpdateCartNumsEvent;
import com.dorvoria.solbenix.app.fragment.cart.CartFragment;
import com.dorvoria.solbenix.app.fragment.cate.CateFragment;
import com.dorvoria.solbenix.app.fragment.home.IndexFragment;
import com.dorvoria.solbenix.app.fragment.my.UserFragment;
import com.dorvoria.solbenix.app.fragment.passport.LoginFragment;
import com.dorvoria.solbenix.tframework.activity.PopActivity;
import com.dorvoria.solbenix.tframework.fragment.BackHandledFragment;
import com.dorvoria.solbenix.tframework.tinterface.BackHandledInterface;
import com.dorvoria.solbenix.tframework.utils.ArithmeticUtil;
import com.dorvoria.solbenix.tframework.utils.NotificationsUtils;
import com.dorvoria.solbenix.tframework.utils.SharedPrefsUtil;
import com.dorvoria.solbenix.tframework.utils.StatusBarUtils;
import com.dorvoria.solbenix.tframework.utils.Utils;
import com.dorvoria.solbenix.tframework.view.ToastView;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * As a BackHandledInterface it lets a fragment register itself so that fragment sees each back
 * press before this activity does.
 */
public class MainActivity extends BaseAppActivity implements BackHandledInterface,View.OnClickListener {

    @InjectView(R.id.tvNums) TextView tvNums;
    @InjectView(R.id.rlDot) LinearLayout rlDot;

    @InjectView(R.id.tab_course) LinearLayout tab_course;
    @InjectView(R.id.tab_my) LinearLayout tab_my;

    @InjectViews({R.id.tab_index_image, R.id.tab_course_image, R.id.tab_cart_image, R.id.tab_my_image
    }) List<ImageView> mTabImages;
    @InjectViews({R.id.tab_index_text, R.id.tab_course_text, R.id.tab_cart_text, R.id.tab_my_text
    }) List<TextView> mTabTexts;

    /**
     * Fragment now visible in fragment_container; switchFragment hides it when the next tab is
     * shown, then replaces it.
     */
    Fragment currentFragment;
    /**
     * Set by selectTab: 0 home, 1 course, 2 cart, 3 my.
     */
    public int position;//选中位置

    /**
     * Each tab fragment is created once in onCreate and reused, so a tab keeps its state while
     * hidden.
     */
    IndexFragment homeFragment;
    CartFragment cartFragment;
    CateFragment cateFragment;
    UserFragment userFragment;

    ImmersionBar immersionBar;
    PublicSettingsRequest publicSettingsRequest;
    PublicSettingsResponse publicSettingsResponse;

    ApiClient apiClient;

    /**
     * Must run before any request: the push-token update in onCreate and the settings call in
     * onResume both use apiClient. The session token is read from shared prefs on each call, and
     * the base URL comes from the system property solbenix.api.old with a fallback default.
     */
    public void initApi(){
        apiClient = new ApiClient(this , new ApiClient.OnApiClientListener() {

            @Override
            public String getToken() {
                return SharedPrefsUtil.getInstance(MainActivity.this).getSession();
            }

            @Override
            public String getApiUrl() {
                return System.getProperty("solbenix.api.old", "https://api.example/index.php/api");
            }

            // Returns false for a null body and for status "3", "need_login", "0" or "stock_lack";
            // any other status returns true. A missing status or result key throws JSONException,
            // which is caught and also ends in true.
            @Override
            public boolean afterAjaxPost(JSONObject jsonObject, String fun, boolean requestSucceeded) {

                try {
                    // A null body is treated as a network failure; the toast is skipped when the
                    // activity is finishing.
                    if (jsonObject == null) {

                        if (MainActivity.this == null) {
                            return false;
                        }

                        if (MainActivity.this.isFinishing()) {
                            return false;
                        }

                        toast("网络错误，请检查网络设置");
                        return false;
                    }

                    // 用户令牌无效
                    else if (jsonObject.getString("status").equals("3")
                            || jsonObject.getString("status").equals("need_login")) {

                        // Invalid session: the server message is shown first, then signOut clears
                        // the user and opens login.
                        toast(jsonObject.getString("result"));

                        //退出登录
                        signOut();

                        return false;
                    }

                    //result 0
                    else if (jsonObject.getString("status").equals("0")) {

                        // fun is matched by substring, so any path containing /user/exist fails
                        // silently; every other status "0" shows the server message.
                        if(fun.contains("/user/exist")){
                            // 该接口失败时不提示
                        } else {
                            toast(jsonObject.getString("result"));
                        }

                        return false;
                    }


                    //库存不足
                    else if (jsonObject.getString("status").equals("stock_lack")) {

                        toast(jsonObject.getString("result"));

                        return false;
                    }


                } catch (JSONException e) {
                    // Reaching here skips the status checks and falls through to return true.
                    e.printStackTrace();
                }

                return true;
            }


            @Override
            public void beforeAjaxPost(JSONObject jsonObject, String fun, boolean requestSucceeded) {

            }
        });
    }

    /**
     * Order matters. The copy-tip flag is set to "1" and the user state is cleared. Then
     * FinishAllEvent is posted, which finishes this activity through its subscriber. Finally
     * LoginFragment is opened in PopActivity, whose static gCurrentFragment must be assigned
     * before startActivity.
     */
    public void signOut() {

        SharedPrefsUtil.getInstance(getApplicationContext()).setAppInnerCopyTipFlag("1");

        UserController.getInstance().signout();

        EventBus.getDefault().post(new FinishAllEvent());

        PopActivity.gCurrentFragment = LoginFragment.newInstance(null,null);
        startActivity(new Intent(getApplicationContext(),PopActivity.class));

    }

    /**
     * A message containing the network-error phrase uses ToastView style "2"; anything else,
     * including null or empty, uses "0". The toast is always centred.
     */
    protected void toast(String msg) {

        ToastView toastView;
        if(!TextUtils.isEmpty(msg) && msg.contains("网络错误")){
            toastView = new ToastView(this, msg, "2");
        } else {
            toastView = new ToastView(this, msg, "0");
        }
        toastView.setGravity(Gravity.CENTER, 0, 0);
        toastView.show();
    }

    /**
     * Assigned in onCreate before the first selectTab, since the course, cart and my branches
     * change its flags.
     */
    Window window;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tf_main);
        // Must follow setContentView so the tab views exist; the fields it fills are read during
        // the rest of onCreate.
        ButterKnife.inject(this);

        initApi();

               // Transparent status bar with dark text and dark navigation icons; selectTab
               // reapplies the same style for home.
               immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true);        // 默认状态栏字体颜色为黑色
        immersionBar.navigationBarDarkIcon(true);
        immersionBar.statusBarColor(R.color.transparent);
        immersionBar.init();

        window = getWindow();

        // Starts NetworkStateService by action, limited to this package; the exit path in
        // onKeyDown stops it with an identical intent.
        Intent intent = new Intent();
        intent.setAction("com.Framework.NetworkStateService");
        intent.setPackage(getPackageName());
        startService(intent);

        // A launch intent carrying CUSTOM_CONTENT is handed to pushIntent with that extra's value.
        if (getIntent().getStringExtra(CUSTOM_CONTENT)!=null){
            pushIntent(getIntent().getStringExtra(CUSTOM_CONTENT));
        }

        // Checked so that a repeated onCreate does not register twice, which EventBus rejects;
        // onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Fragments are built only if null and are added to the container lazily by
        // switchFragment.
        if(homeFragment == null){
            homeFragment = new IndexFragment();
        }
        if(cateFragment == null){
            cateFragment = CateFragment.newInstance(null,null);
        }

        if(cartFragment == null){
            cartFragment = new CartFragment();
        }
        if(userFragment == null){
            userFragment = new UserFragment();
        }
        // An empty or absent "select" extra starts on home and shows a notification-permission
        // hint when notifications are off. Any non-empty value goes through onSelectTab(tab_my);
        // with no ready user that opens login and returns before selectTab, so no tab fragment is
        // added yet.
        if(getIntent()!=null) {
            if (TextUtils.isEmpty(getIntent().getStringExtra("select"))) {
                selectTab(R.id.tab_index);

                if(!NotificationsUtils.isNotificationEnabled(getApplicationContext())){
                    Toast.makeText(this,"请前往设置中打开"+ Utils.getAppName(getApplicationContext()) +"的通知栏权限",Toast.LENGTH_SHORT).show();
                }

            } else {
                onSelectTab(tab_my);
            }
        } else {
            selectTab(R.id.tab_index);

            if(!NotificationsUtils.isNotificationEnabled(getApplicationContext())){
                Toast.makeText(this,"请前往设置中打开"+ Utils.getAppName(getApplicationContext()) +"的通知栏权限",Toast.LENGTH_SHORT).show();
            }

        }

        if (UserController.getInstance().isUserReady()) {

            // The push-token upload is the last step of onCreate, so returning here when JPush has
            // no registration id skips only the upload.
            if(TextUtils.isEmpty(JPushInterface.getRegistrationID(getApplicationContext()))){
                return;
            }
            //更新推送token
            User_bindUpdate_push_tokenRequest pushTokenRequest = new User_bindUpdate_push_tokenRequest();
            pushTokenRequest.token = JPushInterface.getRegistrationID(getApplicationContext());
            // The callback only checks whether the activity is finishing; the response is not
            // used.
            apiClient.doUser_bindUpdate_push_token(pushTokenRequest, new ApiClient.OnSuccessListener() {
                @Override
                public void callback(JSONObject jsonObject) {
                    if (MainActivity.this == null) {
                        return;
                    }
                    if (MainActivity.this.isFinishing()) {
                        return;
                    }
                }
            });

        }

    }

    public void pushIntent(String extras){

    }

    @OnClick({R.id.tab_cart, R.id.tab_course, R.id.tab_my, R.id.tab_index})
    public void onSelectTab(View v) {
        final int tabId = v.getId();

        if (tabId == R.id.tab_cart || tabId == R.id.tab_my) {

            if (!UserController.getInstance().isUserReady()) {

                PopActivity.gCurrentFragment = LoginFragment.newInstance(null,null);
                startActivity(new Intent(getApplicationContext(),PopActivity.class));
                return;
            }
        }

        ButterKnife.apply(mTabTexts, new ButterKnife.Action<TextView>() {
            @Override
            public void apply(TextView view, int index) {

                boolean selected = (((ViewGroup)view.getParent()).getId() == tabId);
                if(selected){
                    mTabImages.get(index).setImageResource(mTabImageIdsSelected[index]);
                    mTabTexts.get(index).setTextColor(getResources().getColor(R.color.bg_Main_text));
                } else {
                    mTabImages.get(index).setImageResource(mTabImageIds[index]);
                    mTabTexts.get(index).setTextColor(getResources().getColor(R.color.text_bottom_unselected));
                }
            }
        });

        selectTab(tabId);
    }

    /**
     * Plain and selected drawables, indexed in parallel with mTabImages and mTabTexts.
     */
    int[] mTabImageIds ={
            R.drawable.tab_home,R.drawable.tab_course,R.drawable.tab_cart,R.drawable.tab_center};

    int[] mTabImageIdsSelected ={
            R.drawable.tab_home_pre,R.drawable.tab_course_pre, R.drawable.tab_cart_pre, R.drawable.tab_center_pre};


    /**
     * Does no login check and no tab-bar recolouring, so onCreate can call it for home directly.
     * An id that matches no case changes nothing.
     */
    void selectTab(int tabId) {

        switch (tabId){
            case R.id.tab_index:

                position = 0;
                // Home rebuilds the ImmersionBar with the same transparent, dark-font style
                // onCreate applied.
                immersionBar = ImmersionBar.with(this);
                immersionBar.statusBarDarkFont(true);        // 默认状态栏字体颜色为黑色
                immersionBar.navigationBarDarkIcon(true);
                immersionBar.statusBarColor(R.color.transparent);
                immersionBar.init();

                switchFragment(homeFragment);
                break;
            case R.id.tab_course:
                position = 1;
                // Non-home tabs clear fullscreen, set low-profile system UI and a white status bar
                // with dark icons; the cart and my branches repeat these steps.
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                StatusBarUtils.setStatusBarColor(this, R.color.white);

                StatusBarUtils.darkMode(this,true);
                switchFragment(cateFragment);
                break;
            case R.id.tab_cart:
                position = 2;
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                StatusBarUtils.setStatusBarColor(this, R.color.white);

                StatusBarUtils.darkMode(this,true);
                switchFragment(cartFragment);
                break;
            case R.id.tab_my:
                position = 3;
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                StatusBarUtils.setStatusBarColor(this, R.color.white);

                StatusBarUtils.darkMode(this,true);

                switchFragment(userFragment);
                break;
        }
    }

    /**
     * A fragment not yet added is added, hiding the current one if there is one; an added fragment
     * is shown while the current one is hidden. commitAllowingStateLoss lets the switch commit
     * even after the activity state is saved.
     */
    private void switchFragment(Fragment target) {
        FragmentManager fm = getSupportFragmentManager();

        FragmentTransaction transaction = fm.beginTransaction();
        if (!target.isAdded()) {
            if (currentFragment != null) {
                transaction.hide(currentFragment).add(R.id.fragment_container, target).commitAllowingStateLoss();
            } else {
                transaction.add(R.id.fragment_container, target).commitAllowingStateLoss();
            }
            System.out.println("还没添加呢");
        } else {
            transaction.hide(currentFragment).show(target).commitAllowingStateLoss();
            System.out.println("添加了( ⊙o⊙ )哇");
        }
        // Recorded so the next switch knows which fragment to hide.
        currentFragment = target;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent makes later getIntent calls return this intent.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        String action = intent.getAction();
        // Only an intent whose action is ACTION_PUSHCLICK passes, and its CustomContent extra goes
        // to pushIntent.
        if (!ACTION_RESPONSE.equals(action) && ACTION_PUSHCLICK.equals(action)) {
            String myValue = intent.getStringExtra("CustomContent");
            pushIntent(myValue);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    /**
     * Null, empty or "0" hides the badge. Otherwise the badge is shown with "99+" when
     * ArithmeticUtil.compare(cartNums, "100") returns true, and with the raw count when it returns
     * false.
     */
    public void showCartNums(String cartNums){

        if(TextUtils.isEmpty(cartNums) || cartNums.equals("0")){
            rlDot.setVisibility(View.GONE);
        } else {
            rlDot.setVisibility(View.VISIBLE);
            if(ArithmeticUtil.compare(cartNums,"100")){
                tvNums.setText("99+");
            } else {
                tvNums.setText(cartNums);
            }
        }

    }

    /**
     * 自定义广播
     */
    public static final String ACTION_RESPONSE = "bccsclient.action.RESPONSE";
    /**
     * ACTION_PUSHCLICK is the action handleIntent accepts; CUSTOM_CONTENT is the extra key
     * onCreate reads.
     */
    public static final String ACTION_PUSHCLICK = "bccsclient.action.PUSHCLICK";
    public static final String CUSTOM_CONTENT = "CustomContent";

    //判断用户是否退出的变量
    private boolean isExit=false;

    /**
     * The first back press posts a message here with a 3000 ms delay. When it arrives isExit
     * resets, so only a second press within about 3 s exits.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit=false;
        }
    };

    /**
     * Keys other than back return false without handling. The first back press shows the exit
     * prompt and returns true to consume the key. The second stops NetworkStateService, finishes
     * and hides the toast.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode!= KeyEvent.KEYCODE_BACK)
            return false;
        if(!isExit){//判断是否退出
            isExit=true;//提示一次
            getBaseContext().getResources();

            ToastView toastView = new ToastView(getApplicationContext(), "再按一次退出APP", null);
            toastView.setGravity(Gravity.CENTER, 0, 0);
            toastView.show();

            handler.sendEmptyMessageDelayed(0, 3000);
            return true;
        }else {//退出app
            Intent intent = new Intent();
            intent.setAction("com.Framework.NetworkStateService");
            intent.setPackage(getPackageName());
            stopService(intent);
            finish();
            ToastView.hide();
        }
        return false;
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus and clears the copy-tip flag that signOut sets to "1".
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        SharedPrefsUtil.getInstance(getApplicationContext()).setAppInnerCopyTipFlag(null);

        if (mMessageReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the cart badge reflects changes made on other screens; the
        // result is ignored once the activity is finishing.
        publicSettingsRequest = new PublicSettingsRequest();
        apiClient.doPublicSettings(publicSettingsRequest, new ApiClient.OnSuccessListener() {

            @Override
            public void callback(final JSONObject jsonObject) {
                if (MainActivity.this == null) {
                    return;
                }

                if (MainActivity.this.isFinishing()) {
                    return;
                }

                publicSettingsResponse = new PublicSettingsResponse(jsonObject);

                // A null or "0" cart_nums hides the badge.
                showCartNums(publicSettingsResponse.data.cart_nums);

            }

        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /*********************************公用**************************************/

    @Override
    public void onClick(View v) {

    }

    /**
     * Registered by a BackHandledFragment through setSelectedFragment; onBackPressed offers each
     * press to it first.
     */
    private BackHandledFragment mBackHandedFragment;
    //在Activity中将BackHandledFragment实例传入进来
    @Override
    public void setSelectedFragment(BackHandledFragment selectedFragment) {
        this.mBackHandedFragment = selectedFragment;
    }

    //当回退键被按下时先执行selectedFragment的onBackPressed方法
    @Override
    public void onBackPressed() {
        // If no fragment is registered or it returns false, an entry is popped from the back stack
        // when there is one; otherwise default back handling runs.
        if(mBackHandedFragment==null || !mBackHandedFragment.onBackPressed()){
            if(getSupportFragmentManager().getBackStackEntryCount() == 0) {
                super.onBackPressed();
            } else {
                getSupportFragmentManager().popBackStack();
            }
        }
    }

    /**
     * signOut posts this, so this activity finishes on sign-out.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishAllEvent event) { finish(); }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishMainEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DismissEvent event) {
        // Dismisses tipDialog only when it exists and is showing.
        if(tipDialog!=null && tipDialog.isShowing()){
            tipDialog.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TabSelectedEvent event) {
        // "1" selects course and "3" selects my, through the login check in onSelectTab; any other
        // value does nothing.
        if(event.nums.equals("1")){
            onSelectTab(tab_course);
        } else if(event.nums.equals("3")){
            onSelectTab(tab_my);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateCartNumsEvent event) {
        // Same badge rules as the onResume refresh.
        showCartNums(event.nums);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so share flows started here receive their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
