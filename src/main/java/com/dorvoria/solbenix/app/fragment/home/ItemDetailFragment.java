/*
 * Shows one item's detail page. onCreateView binds the views, shows a progress dialog and requests
 * the item whose id is param2. callback stores the response, and initUI then sets the title, fills
 * the web view with the item's HTML once, and reveals the content. The share and buy buttons first
 * require a logged-in user; if there is none, they set isClickCart so onResume re-requests the
 * item on return. Server error codes can instead open a tip dialog that leads to the level list.
 * Otherwise the buttons open the share board or the SKU picker, whose result (request 1995, result
 * 2012) opens an order screen chosen by item type. Both buttons read itemGetResponse, so they
 * assume a response has already arrived.
 */
package com.dorvoria.solbenix.app.fragment.home;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.gallefen.umengshare.UMengShareHelper;
import com.google.gson.Gson;
import com.dorvoria.api.ApiClient;
import com.dorvoria.api.request.ItemGetRequest;
import com.dorvoria.api.response.ItemGetResponse;
import com.dorvoria.api.table.Item_skuTable;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.app.activity.SkuDialogActivity;
import com.dorvoria.solbenix.app.base.BaseAppFragment;
import com.dorvoria.solbenix.app.controller.UserController;
import com.dorvoria.solbenix.app.dialog.TipDialog;
import com.dorvoria.solbenix.app.fragment.level.LevelListFragment;
import com.dorvoria.solbenix.app.fragment.order.OrderTransLiBaoFragment;
import com.dorvoria.solbenix.app.fragment.order.OrderTransQiangGouFragment;
import com.dorvoria.solbenix.app.fragment.passport.LoginFragment;
import com.dorvoria.solbenix.tframework.activity.PopActivity;
import com.dorvoria.solbenix.tframework.view.MyProgressDialog;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONObject;

/**
 * 类似WebView
 */
public class ItemDetailFragment extends BaseAppFragment implements ApiClient.OnSuccessListener{
    /**
     * Argument keys; param2 carries the item id sent with each request, while param1 is only
     * stored in mParam1.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Id of the SKU chosen last in the picker; it is null until the first pick and is sent back as
     * mParam3 so the picker can start from it.
     */
    String skuId;
    @InjectView(R.id.rlContent)
    RelativeLayout rlContent;
    ItemGetRequest itemGetRequest;//商品详情
    ItemGetResponse itemGetResponse;
    /**
     * Set when share or buy sends the user to login; onResume clears it and reloads the item once.
     */
    public boolean isClickCart = false;
    @InjectView(R.id.top_menu_text_title)
    TextView topMenuTextTitle;
    @InjectView(R.id.llBackWeb)
    LinearLayout llBackWeb;
    @InjectView(R.id.llShareWeb)
    LinearLayout llShareWeb;
    @InjectView(R.id.llTopWeb)
    LinearLayout llTopWeb;
    @InjectView(R.id.wvWeb)
    WebView mWebView;
    @InjectView(R.id.llGou)
    LinearLayout llGou;
    @InjectView(R.id.rlWeb)
    RelativeLayout rlWeb;
    /**
     * Makes initWebView run only for the first response, so later reloads update the title without
     * reloading the page.
     */
    public boolean isFirstInitWeb=true;
    private String mParam1;
    private String mParam2;

    public static ItemDetailFragment newInstance(String param1, String param2) {
        // Clears a static PopActivity flag before the fragment is created; being static, it
        // affects every later PopActivity and not only this fragment.
        PopActivity.gShowNavigationBar = false;

        ItemDetailFragment fragment = new ItemDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public ItemDetailFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_item_detail, container, false);
        // Binding must follow inflation and come before any field use, including initUI after the
        // response.
        ButterKnife.inject(this, view);
        // This dialog is dismissed in callback, or in onPageFinished if still showing.
        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();

        itemGetRequest = new ItemGetRequest();
        // mParam2 is null when no arguments were given, and the id is then sent as null.
        itemGetRequest.id = mParam2;
        apiClient.doItemGet(itemGetRequest, this);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag before the request limits each login redirect to one reload.
        if (isClickCart && !getActivity().isFinishing()&&getActivity()!=null) {
            isClickCart = false;
            itemGetRequest = new ItemGetRequest();
            itemGetRequest.id = mParam2;
            apiClient.doItemGet(itemGetRequest, this);
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Dispatches by view id, since one handler serves all three buttons.
     */
    @OnClick({R.id.llBackWeb, R.id.llShareWeb,  R.id.llGou})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llBackWeb:
                getActivity().finish();
                break;
            case R.id.llShareWeb:
                // Without a ready user, the flag is set and login opens; nothing else runs.
                if (!UserController.getInstance().isUserReady()) {
                    isClickCart = true;
                    startActivityWithFragment(LoginFragment.newInstance(null, null));
                        return;
                    }

                // Only the code need_upgrade blocks sharing with a dialog; a null error, an empty
                // code or any other code falls through to share().
                if (itemGetResponse.data.share_error != null && !TextUtils.isEmpty(itemGetResponse.data.share_error.code)){
                    if(itemGetResponse.data.share_error.code.equals("need_upgrade")){
                        showDialog(itemGetResponse.data.share_error.title, "提示", true, new TipDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                // confirm false opens the level list; confirm true just closes the
                                // dialog.
                                if (!confirm) {
                                    LevelListFragment fragment = LevelListFragment.newInstance(null, null);
                                    startActivityWithFragment(fragment);
                                    return;
                                }
                            }
                        });
                        return ;
                    }
                }
                share();
                break;
            case R.id.llGou:
                // "2" reaches the picker as the mParam1 extra; this parameter shadows the field of
                // the same name.
                jumpSkuSelect("2");
                break;

        }
    }
    /**
     * Runs for each successful item response, from onCreateView and from every reload in onResume.
     * Each response replaces itemGetResponse before initUI reads it.
     */
    @Override
    public void callback(JSONObject result) {
        // A response arriving after the activity is gone or finishing is dropped without touching
        // views.
        if (getActivity() == null || getActivity().isFinishing()){
            return;
        }
                if (myProgressDialog != null && myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }
                itemGetResponse = new ItemGetResponse(result);
                initUI();

        }

    private void initUI() {
        // An empty title keeps whatever text the title view already shows.
        if (!TextUtils.isEmpty(itemGetResponse.data.info.title)) {
            topMenuTextTitle.setText(itemGetResponse.data.info.title);
        }
        if(isFirstInitWeb){
            isFirstInitWeb=false;
            initWebView();
        }
        // Content stays hidden until the first response, so the buttons cannot be tapped before
        // itemGetResponse exists.
        rlContent.setVisibility(View.VISIBLE);
    }





    /**
     * Turns on JavaScript, a wide viewport fitted to the screen, and pinch zoom with on-screen
     * controls hidden. It reads from cache before network, then loads the item's HTML string and
     * installs the client that handles link taps.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @SuppressWarnings("deprecation")
    private void initWebView() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);// 支持js
        settings.setUseWideViewPort(true);//设置webview推荐使用的窗口，使html界面自适应屏幕
        settings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        settings.setSupportZoom(true);//设置支持缩放
        settings.setBuiltInZoomControls(true);// 设置显示缩放按钮
        settings.setDisplayZoomControls(false);
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//设置 缓存模式
        settings.setAllowFileAccess(true); // 设置可以访问文件
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
        settings.setLoadsImagesAutomatically(true); // 支持自动加载图片
        settings.setDefaultTextEncodingName("utf-8");// 设置编码格式
        // With a null base URL, the HTML is shown from the string itself; relative links in it
        // have no page address to resolve against.
        mWebView.loadDataWithBaseURL(null, itemGetResponse.data.info.info, "text/html", "utf-8", null);
        mWebView.setWebViewClient(new MyWebViewClient());
    }

    /**
     * Returning true from shouldOverrideUrlLoading keeps every navigation inside mWebView instead
     * of handing it to another app.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e("------->", url);
            // Without an activity, the navigation is swallowed and nothing loads.
            if (getActivity() == null) {
                return true;
            }
            if (url.startsWith("app://")) {
                String base64 = url.substring(6);
                try {
                    String json = new String(Base64.decode(base64, Base64.NO_WRAP), "utf-8");
                    if (json.contains("image_preview")) {
                    }
                } catch (Exception e) {
                }
            } else {
                // Any other URL loads in this same web view, which keeps the user inside the
                // fragment.
                mWebView.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Also dismisses the progress dialog after each page load, in case it is still showing.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (getActivity() == null || getActivity().isFinishing()){
                return;
            }
                        if (myProgressDialog != null && myProgressDialog.isShowing()) {
                            myProgressDialog.dismiss();
                        }

        }


    }
    /**
     * Applies the same login check as share. Then buy_error codes default_only and need_upgrade
     * each show a tip dialog that can open the level list; default_only also passes an extra "1".
     * Any other code, or none, opens SkuDialogActivity with the mode, the whole response and the
     * last skuId, under request code 1995 with a slide-up animation.
     */
    public void jumpSkuSelect(String mParam1) {
        if (!UserController.getInstance().isUserReady()) {
            isClickCart = true;
            startActivityWithFragment(LoginFragment.newInstance(null, null));
                return;
            }
        if (itemGetResponse.data.buy_error != null && !TextUtils.isEmpty(itemGetResponse.data.buy_error.code)){
            if(itemGetResponse.data.buy_error.code.equals("default_only")){
                showDialog(itemGetResponse.data.buy_error.title, "提示", true, new TipDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (!confirm) {
                            LevelListFragment fragment = LevelListFragment.newInstance(null, null);
                            startActivityWithFragment(fragment);
                            return;
                        }
                    }
                },"1");
                return ;
            }
            if(itemGetResponse.data.buy_error.code.equals("need_upgrade")){
                showDialog(itemGetResponse.data.buy_error.title, "提示", true, new TipDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (!confirm) {
                            LevelListFragment fragment = LevelListFragment.newInstance(null, null);
                            startActivityWithFragment(fragment);
                            return;
                        }
                    }
                });
                return ;
            }
        }
        Intent intent = new Intent(getActivity(), SkuDialogActivity.class);
        intent.putExtra("mParam1", mParam1);
        // The full response is serialized with Gson so the picker gets the item and its SKUs in
        // one extra.
        intent.putExtra("mParam2", new Gson().toJson(itemGetResponse));
        intent.putExtra("mParam3", skuId);
        startActivityForResult(intent, 1995);
        getActivity().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
    }
    /**
     * Acts only on request 1995 with result 2012; other results, such as a cancelled picker,
     * change nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1995 && resultCode == 2012) {
            String itemSkuJson = data.getStringExtra("itemSkuJson");
            String cartTableJson = data.getStringExtra("cartTableJson");
            // The chosen SKU id is kept so the next jumpSkuSelect passes it back to the picker.
            skuId=new Gson().fromJson(itemSkuJson, Item_skuTable.class).id;
            // Item type "2" goes to the QiangGou order screen; any other type goes to the LiBao
            // one. Both receive "0" and the cart JSON from the picker.
            if(itemGetResponse.data.info.type.equals("2")){
                startActivityWithFragment(OrderTransQiangGouFragment.newInstance("0",cartTableJson));

            }
            else {
                startActivityWithFragment(OrderTransLiBaoFragment.newInstance("0", cartTableJson));

            }

        }

    }
    /**
     * Opens the share board with the title, content, url and image from share_info, read from the
     * latest item response.
     */
    public void share() {
        UMengShareHelper shareHelper = new UMengShareHelper(getActivity());
        shareHelper.openShareBoardWithUrl(itemGetResponse.data.share_info.title, itemGetResponse.data.share_info.content,
                itemGetResponse.data.share_info.url, itemGetResponse.data.share_info.img, false, new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                }
        );
    }
}
