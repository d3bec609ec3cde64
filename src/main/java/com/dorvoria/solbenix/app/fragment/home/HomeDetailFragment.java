/*
 * Shows the detail page for one item: it fetches the item by the id passed as the second factory
 * argument, then fills a banner, title, prices, favourite state, buy buttons and an HTML
 * description web view from the response. Data flows from apiClient.doItemGet into callback, which
 * rebuilds itemGetResponse and runs initUI; the click handlers then read that response. Actions
 * that need a logged-in user open a login screen and set isClickCart, which makes onResume fetch
 * the item again on return. SKU choice happens in SkuDialogActivity, whose result updates the
 * chosen SKU and cart badge or opens an order screen.
 */
package com.dorvoria.solbenix.app.fragment.home;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import androidx.core.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.gallefen.umengshare.UMengShareHelper;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.dorvoria.api.ApiClient;
import com.dorvoria.api.request.ItemGetRequest;
import com.dorvoria.api.request.Item_favsAddRequest;
import com.dorvoria.api.request.Item_favsDeleteRequest;
import com.dorvoria.api.response.ItemGetResponse;
import com.dorvoria.api.table.Item_skuTable;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.app.activity.SkuDialogActivity;
import com.dorvoria.solbenix.app.base.BaseAppFragment;
import com.dorvoria.solbenix.app.bean.WebImageData;
import com.dorvoria.solbenix.app.controller.UserController;
import com.dorvoria.solbenix.app.dialog.TipDialog;
import com.dorvoria.solbenix.app.fragment.cart.CartFragment;
import com.dorvoria.solbenix.app.fragment.level.LevelListFragment;
import com.dorvoria.solbenix.app.fragment.order.OrderTransFragment;
import com.dorvoria.solbenix.app.fragment.order.OrderTransWelfareFragment;
import com.dorvoria.solbenix.app.fragment.passport.LoginFragment;
import com.dorvoria.solbenix.tframework.activity.PopActivity;
import com.dorvoria.solbenix.tframework.utils.ArithmeticUtil;
import com.dorvoria.solbenix.tframework.utils.Utils;
import com.dorvoria.solbenix.tframework.view.GlideImageLoader;
import com.dorvoria.solbenix.tframework.view.MyProgressDialog;
import com.dorvoria.solbenix.tframework.view.NoScrollerWebView;
import com.dorvoria.solbenix.tframework.view.ToastView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as its own ApiClient.OnSuccessListener for item fetches only; favourite add and delete use
 * separate anonymous listeners, so their responses do not pass through initUI.
 */
public class HomeDetailFragment extends BaseAppFragment implements ApiClient.OnSuccessListener {

    /**
     * Bundle keys for the two factory arguments; mParam2 carries the item id used for the item
     * fetch and for favourite requests.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Set before any guarded action opens the login screen; onResume checks it, clears it and
     * refetches the item.
     */
    public boolean isClickCart = false;
    /**
     * Mirrors the favourite icon: set from info.is_favs in initUI and flipped by the add and
     * delete callbacks; requestFavsItem reads it to choose between add and delete.
     */
    public boolean isFavs = false;
    /**
     * Lets initWebView run only for the first response; later refetches from onResume redraw the
     * rest of the page but leave the loaded HTML as it is.
     */
    public boolean isFirstInitWeb = true;
    @InjectView(R.id.banner)
    Banner banner;
    @InjectView(R.id.ivBack)
    ImageView ivBack;
    @InjectView(R.id.ivShare)
    ImageView ivShare;
    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.llCollect)
    LinearLayout llCollect;
    @InjectView(R.id.tvAbst)
    TextView tvAbst;
    @InjectView(R.id.tvPrice)
    TextView tvPrice;
    @InjectView(R.id.tvOldPrice)
    TextView tvOldPrice;
    @InjectView(R.id.tvSelect)
    TextView tvSelect;
    @InjectView(R.id.tvSku)
    TextView tvSku;
    @InjectView(R.id.rlSkuSelect)
    RelativeLayout rlSkuSelect;
    @InjectView(R.id.wvDetail)
    NoScrollerWebView mWebView;
    @InjectView(R.id.sv_content)
    NestedScrollView svContent;
    @InjectView(R.id.ivBackTop)
    ImageView ivBackTop;
    @InjectView(R.id.ivBackAlpha)
    ImageView ivBackAlpha;
    @InjectView(R.id.ivShareAlpha)
    ImageView ivShareAlpha;
    @InjectView(R.id.rlBottom)
    LinearLayout rlBottom;
    @InjectView(R.id.rlContent)
    RelativeLayout rlContent;
    @InjectView(R.id.ivUnChecked)
    ImageView ivUnChecked;
    @InjectView(R.id.ivChecked)
    ImageView ivChecked;
    @InjectView(R.id.tvCurrentNums)
    TextView tvCurrentNums;
    @InjectView(R.id.tvTotalImageNums)
    TextView tvTotalImageNums;
    @InjectView(R.id.tvCartNums)
    TextView tvCartNums;
    @InjectView(R.id.llCartNums)
    LinearLayout llCartNums;
    @InjectView(R.id.top_menu_text_title)
    TextView topMenuTextTitle;
    @InjectView(R.id.llTopSlide)
    LinearLayout llTopSlide;
    @InjectView(R.id.llCart)
    LinearLayout llCart;
    @InjectView(R.id.llBuy)
    LinearLayout llBuy;
    @InjectView(R.id.tvBuy)
    TextView tvBuy;
    @InjectView(R.id.llAddCart)
    LinearLayout llAddCart;
    @InjectView(R.id.tvAddCart)
    TextView tvAddCart;
    /**
     * True until the scroll view's first scroll change, which triggers a one-off remeasure of the
     * web view in initScroller.
     */
    public boolean isFirst = true;
    /**
     * Cart count string taken from the last item response or from a SKU result with code 2011;
     * always shown through showCartNums.
     */
    String cartNums;
    ImmersionBar immersionBar;
    Window window;
    /**
     * Replaced wholesale on each item fetch in callback; initUI, the click handlers, jumpSkuSelect
     * and share all read from it.
     */
    ItemGetResponse itemGetResponse;
    ItemGetRequest itemGetRequest;
    List<String> imageList;
    private String mParam1;
    private String mParam2;
    /**
     * Id of the SKU last chosen in SkuDialogActivity, null until a result with code 2011 or 2012
     * arrives; sent back as mParam3 on the next launch of that activity.
     */
    String skuId;

    /**
     * Clears PopActivity.gShowNavigationBar as a side effect of creating the fragment, before any
     * view exists; param2 must be the item id.
     */
    public static HomeDetailFragment newInstance(String param1, String param2) {
        PopActivity.gShowNavigationBar = false;
        HomeDetailFragment fragment = new HomeDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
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
        View view = inflater.inflate(R.layout.fg_home_detail, container, false);
        // Fields are bound from here on, so initScroller and everything below may use them;
        // ButterKnife.reset in onDestroyView nulls them again.
        ButterKnife.inject(this, view);

        // Configures the host activity's status and navigation bars; the chained settings take
        // effect only when init() runs.
        immersionBar = ImmersionBar.with(getActivity());
        immersionBar.statusBarDarkFont(true);
        immersionBar.navigationBarDarkIcon(true);
        immersionBar.statusBarColor(R.color.transparent);
        immersionBar.init();

        // Scroll and resize listeners are attached before the request so they are in place when
        // initUI later loads the HTML.
        initScroller();

        // callback dismisses this dialog when the item arrives; onPageFinished also dismisses
        // whatever dialog the field holds at that time.
        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();
        itemGetRequest = new ItemGetRequest();
        itemGetRequest.id = mParam2;
        apiClient.doItemGet(itemGetRequest, this);
        return view;
    }

    private void initAd() {
        // A null or empty image list hides the banner and leaves the page counters with their
        // previous text.
        if (itemGetResponse.data.info.item_img_list == null || itemGetResponse.data.info.item_img_list.size() == 0) {
            banner.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);

            // Rebuilt on each response; the banner click listener reads the field, so taps open
            // the latest list.
            imageList = new ArrayList<String>();
            for (int i = 0; i < itemGetResponse.data.info.item_img_list.size(); i++) {
                imageList.add(itemGetResponse.data.info.item_img_list.get(i).img);
            }

            banner.addOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int i) {
                    // Page changes can arrive while the activity is finishing; returning early
                    // avoids writing to the counter then.
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    } else {
                        // Banner pages are 0-based while the counter is 1-based, e.g. page 0 shows
                        // "1" and page 2 shows "3".
                        tvCurrentNums.setText("" + (i + 1));
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });

            // The banner is sized from the window width through Utils.get1to1LayoutParamFram
            // before the images are set.
            banner.setLayoutParams(Utils.get1to1LayoutParamFram(getActivity(), Utils.getWindowWidth(getActivity())));
            banner.setAdapter(new GlideImageLoader());
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    startImageGallery(imageList, position);
                }
            });
            banner.setDatas(imageList);
            // Pages advance on their own every 5000 ms once start() runs.
            banner.setLoopTime(5000);
            banner.start();

            tvCurrentNums.setText("1");
            // Resets the counter to the first page, e.g. four images show "1" and "/ 4".
            tvTotalImageNums.setText("/ " + imageList.size());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only refetches after a guarded action sent the user to login; the first load happens in
        // onCreateView, not here.
        if (isClickCart) {
            if (getActivity().isFinishing() || getActivity() == null) {
                return;
            } else {
                isClickCart = false;
                itemGetRequest = new ItemGetRequest();
                itemGetRequest.id = mParam2;
                apiClient.doItemGet(itemGetRequest, this);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the injected view fields are null until the next onCreateView.
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.llBack, R.id.llShare, R.id.llBackAlpha, R.id.llShareAlpha, R.id.rlSkuSelect, R.id.llCollect})
    public void onViewClicked(View view) {
        // Back containers close the hosting activity; share and collect need a logged-in user; the
        // SKU row opens the selector in mode "0" through jumpSkuSelect, which does its own login
        // check.
        switch (view.getId()) {
            case R.id.llBack:
            case R.id.llBackAlpha:
                getActivity().finish();
                break;
            case R.id.llShare:
            case R.id.llShareAlpha:
                if (!UserController.getInstance().isUserReady()) {
                    isClickCart = true;
                    startActivityWithFragment(LoginFragment.newInstance(null, null));
                    return;
                }
                // Sharing is blocked only when share_error.code equals "need_upgrade"; the
                // dialog's callback opens LevelListFragment when confirm is false. Any other or
                // empty code goes straight to share().
                if (itemGetResponse.data.share_error != null && (!TextUtils.isEmpty(itemGetResponse.data.share_error.code)) && (itemGetResponse.data.share_error.code.equals("need_upgrade"))) {
                    showDialog(itemGetResponse.data.share_error.title, "提示", true, new TipDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (!confirm) {
                                LevelListFragment levelListFragment = LevelListFragment.newInstance(null, null);
                                startActivityWithFragment(levelListFragment);
                            }
                        }
                    });
                    return;
                } else {
                    share();
                }
                break;
            case R.id.rlSkuSelect:
                jumpSkuSelect("0");
                break;
            case R.id.llCollect:
                if (!UserController.getInstance().isUserReady()) {
                    isClickCart = true;
                    startActivityWithFragment(LoginFragment.newInstance(null, null));
                    return;
                }
                requestFavsItem();
                break;
            default:
                break;
        }
    }

    /**
     * Picks add or delete from the local isFavs, not from a fresh server state. isFavs and the two
     * icons change only inside the success callbacks, and each callback dismisses the progress
     * dialog opened here.
     */
    public void requestFavsItem() {
        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();

        if (!isFavs) {
            Item_favsAddRequest itemFavsAddRequest = new Item_favsAddRequest();
            itemFavsAddRequest.item_id = mParam2;
            apiClient.doItem_favsAdd(itemFavsAddRequest, new ApiClient.OnSuccessListener() {
                @Override
                public void callback(JSONObject response) {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    } else {
                        if (myProgressDialog != null) {
                            if (myProgressDialog.isShowing()) {
                                myProgressDialog.dismiss();
                            }
                        }
                        ToastView.showMessage(getActivity(), "收藏成功", "1");
                        isFavs = true;
                        ivChecked.setVisibility(View.VISIBLE);
                        ivUnChecked.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            Item_favsDeleteRequest itemFavsDeleteRequest = new Item_favsDeleteRequest();
            itemFavsDeleteRequest.item_id = mParam2;
            apiClient.doItem_favsDelete(itemFavsDeleteRequest, new ApiClient.OnSuccessListener() {
                @Override
                public void callback(JSONObject response) {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    } else {
                        if (myProgressDialog != null) {
                            if (myProgressDialog.isShowing()) {
                                myProgressDialog.dismiss();
                            }
                        }
                        ToastView.showMessage(getActivity(), "取消收藏成功", "1");
                        isFavs = false;
                        ivChecked.setVisibility(View.GONE);
                        ivUnChecked.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    @Override
    public void callback(JSONObject response) {
        // Skipped when the activity is gone or finishing, so views are not touched then; otherwise
        // the dialog is closed and the page redrawn from a newly parsed ItemGetResponse.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        } else {
            if (myProgressDialog != null) {
                if (myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }
            }

            itemGetResponse = new ItemGetResponse(response);
            initUI();
        }
    }

    /**
     * Lets the web view grow to its full content height so the outer NestedScrollView does all the
     * scrolling, and fades llTopSlide in over the first 10 px of scroll.
     */
    public void initScroller() {
        mWebView.setCallback(new NoScrollerWebView.GenericMotionCallback() {

            @Override
            public boolean onGenericMotionEvent(MotionEvent event) {
                // Generic motion events on the web view, such as mouse-wheel scrolls, are handed
                // to svContent so the outer view scrolls instead.
                return svContent.onGenericMotionEvent(event);
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                // Each progress step re-syncs the height, since the content height grows while the
                // page loads.
                updateWebView();
            }
        });

        svContent.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Any scroll of the outer view also re-syncs the web view height.
                updateWebView();
            }
        });

        svContent.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.e("====>y", scrollY + "");
                if (isFirst) {
                    isFirst = false;

                    mWebView.post(new Runnable() {
                        @Override
                        public void run() {
                            // measure(0, 0) passes MeasureSpec.UNSPECIFIED with size 0 for both
                            // axes, so the web view reports its natural height, which then becomes
                            // its fixed layout height. Posting defers this until the queued work
                            // after the current scroll event has run.
                            mWebView.measure(0, 0);
                            int measuredHeight = mWebView.getMeasuredHeight();
                            ViewGroup.LayoutParams params = mWebView.getLayoutParams();
                            params.height = measuredHeight + 0;

                            mWebView.setLayoutParams(params);
                        }
                    });
                }


                // llTopSlide alpha is 0 at scrollY 0 or below and 1 at 10 or above. Between these,
                // scrollY is passed with "10" and scale 2 to ArithmeticUtil.divDecimal, e.g.
                // scrollY 4 sends "4" and "10", and any result of 1 or more is clamped to 1.
                if (scrollY >= 10) {
                    llTopSlide.setAlpha(1);
                } else if (scrollY <= 0) {
                    llTopSlide.setAlpha(0);
                } else {
                    float alpha = Float.valueOf(ArithmeticUtil.divDecimal("" + scrollY, "10", 2));
                    Log.e("======>alpha", alpha + "");
                    if (alpha >= 1) {
                        llTopSlide.setAlpha(1);
                    } else {
                        llTopSlide.setAlpha(alpha);
                    }
                }
            }
        });
    }

    /**
     * getContentHeight is scaled by the display density to get pixels, e.g. content height 1200 at
     * density 2.0 gives 2400. The layout is only changed when that value differs and is positive,
     * so repeated calls with the same height do nothing and an empty page does not collapse the
     * view.
     */
    private void updateWebView() {
        // Guards calls that arrive after ButterKnife.reset has nulled the field.
        if (mWebView == null) {
            return;
        }
        ViewGroup.LayoutParams params = mWebView.getLayoutParams();
        int webViewHeight = (int) (mWebView.getContentHeight() * getResources().getDisplayMetrics().density);
        if (params.height != webViewHeight && webViewHeight > 0) {
            params.height = webViewHeight;
            mWebView.setLayoutParams(params);
        }
    }

    /**
     * Runs for every item response. Title, price and old price keep their previous text when the
     * new value is empty, while abst and the two buy buttons are hidden when empty.
     */
    private void initUI() {
        initAd();

        if (!TextUtils.isEmpty(itemGetResponse.data.info.title)) {
            tvTitle.setText(itemGetResponse.data.info.title);
            topMenuTextTitle.setText(itemGetResponse.data.info.title);
        }

        // Only the exact string "1" counts as favourited; anything else, including empty or null,
        // shows the unchecked icon.
        if (!TextUtils.isEmpty(itemGetResponse.data.info.is_favs) && itemGetResponse.data.info.is_favs.equals("1")) {
            isFavs = true;
            ivUnChecked.setVisibility(View.GONE);
            ivChecked.setVisibility(View.VISIBLE);
        } else {
            isFavs = false;
            ivUnChecked.setVisibility(View.VISIBLE);
            ivChecked.setVisibility(View.GONE);
        }

        // isHaveBtn runs twice per button, once to test for a title and once to set it.
        if (!TextUtils.isEmpty(isHaveBtn("direct_buy"))) {
            llBuy.setVisibility(View.VISIBLE);
            tvBuy.setText(isHaveBtn("direct_buy"));
        } else {
            llBuy.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(isHaveBtn("add_cart"))) {
            llAddCart.setVisibility(View.VISIBLE);
            tvAddCart.setText(isHaveBtn("add_cart"));
        } else {
            llAddCart.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(itemGetResponse.data.info.abst)) {
            tvAbst.setVisibility(View.VISIBLE);
            tvAbst.setText(itemGetResponse.data.info.abst);
        } else {
            tvAbst.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(itemGetResponse.data.info.price)) {
            tvPrice.setText("¥" + itemGetResponse.data.info.price);
        }

        if (!TextUtils.isEmpty(itemGetResponse.data.info.mprice)) {
            tvOldPrice.setText("¥" + itemGetResponse.data.info.mprice);
            // OR keeps the existing paint flags while adding strike-through to the original price.
            tvOldPrice.setPaintFlags(tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        cartNums = itemGetResponse.data.cart_num;
        showCartNums(cartNums);

        if (isFirstInitWeb) {
            isFirstInitWeb = false;
            initWebView();
        }

        // rlContent is made visible only after every field above has been filled.
        rlContent.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the title of the first entry in buy_btn_list whose code equals btnName, or null if
     * none matches. E.g. a list holding only add_cart gives null for direct_buy, so initUI hides
     * llBuy.
     */
    public String isHaveBtn(String btnName) {
        for (int i = 0; i < itemGetResponse.data.buy_btn_list.size(); i++) {
            if (itemGetResponse.data.buy_btn_list.get(i).code.equals(btnName)) {
                return itemGetResponse.data.buy_btn_list.get(i).title;
            }
        }
        return null;
    }

    /**
     * An empty count hides the badge, as does one for which ArithmeticUtil.compareBig(count, "0")
     * is false; otherwise the badge shows count, or "99+" when ArithmeticUtil.compare(count,
     * "100") is true.
     */
    public void showCartNums(String count) {
        if (TextUtils.isEmpty(count) || !ArithmeticUtil.compareBig(count, "0")) {
            llCartNums.setVisibility(View.GONE);
        } else {
            llCartNums.setVisibility(View.VISIBLE);
            if (ArithmeticUtil.compare(count, "100")) {
                tvCartNums.setText("99+");
            } else {
                tvCartNums.setText(count);
            }
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initWebView() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // Cached resources are used whenever present, even if stale; the network is used only when
        // nothing is cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        mWebView.loadDataWithBaseURL(null, itemGetResponse.data.info.info, "text/html", "utf-8", null);
        mWebView.setWebViewClient(new MyWebViewClient());
    }

    @OnClick({R.id.llCart, R.id.llBuy, R.id.llAddCart})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.llCart:
                if (!UserController.getInstance().isUserReady()) {
                    isClickCart = true;
                    startActivityWithFragment(LoginFragment.newInstance(null, null));
                    return;
                }
                startActivityWithFragment(CartFragment.newInstance("1", null));
                break;
            case R.id.llBuy:
                jumpSkuSelect("2");
                break;
            case R.id.llAddCart:
                jumpSkuSelect("1");
                break;
            default:
                break;
        }
    }

    /**
     * Login is checked first, then buy_error: "default_only" and "need_upgrade" each show a dialog
     * and stop, and any other code or none falls through to the selector. The extras carry the
     * mode, the whole response as Gson JSON and the previous skuId.
     */
    public void jumpSkuSelect(String type) {
        if (!UserController.getInstance().isUserReady()) {
            isClickCart = true;
            startActivityWithFragment(LoginFragment.newInstance(null, null));
            return;
        }

        if (itemGetResponse.data.buy_error != null && (!TextUtils.isEmpty(itemGetResponse.data.buy_error.code))) {
            if (itemGetResponse.data.buy_error.code.equals("default_only")) {
                showDialog(itemGetResponse.data.buy_error.title, "提示", true, new TipDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (!confirm) {
                            LevelListFragment levelListFragment = LevelListFragment.newInstance(null, null);
                            startActivityWithFragment(levelListFragment);
                        }
                    }
                }, "1");
                return;
            } else if (itemGetResponse.data.buy_error.code.equals("need_upgrade")) {
                showDialog(itemGetResponse.data.buy_error.title, "提示", true, new TipDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (!confirm) {
                            LevelListFragment levelListFragment = LevelListFragment.newInstance(null, null);
                            startActivityWithFragment(levelListFragment);
                        }
                    }
                });
                return;
            }
        }

        Intent intent = new Intent(getActivity(), SkuDialogActivity.class);
        intent.putExtra("mParam1", type);
        intent.putExtra("mParam2", new Gson().toJson(itemGetResponse));
        intent.putExtra("mParam3", skuId);
        // Request code 1995 ties this launch to the matching branch in onActivityResult; the slide
        // animation replaces the default transition.
        startActivityForResult(intent, 1995);
        getActivity().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Three result codes set tvSelect: 2011 also updates the SKU label, skuId and the cart
        // badge; 2012 updates the SKU label and skuId, then opens an order screen with
        // cartTableJson; 2010 changes nothing else. Other codes, including a cancelled result,
        // leave the page as it is.
        if (requestCode == 1995) {
            if (resultCode == 2011) {
                tvSelect.setText("已选");

                String itemSkuJson = data.getStringExtra("itemSkuJson");
                cartNums = data.getStringExtra("cartNums");

                Item_skuTable item_skuTable = new Gson().fromJson(itemSkuJson, Item_skuTable.class);
                // The label joins name and val with a comma, e.g. name Colour and val Red show
                // "Colour,Red".
                tvSku.setText(item_skuTable.name + "," + item_skuTable.val);
                skuId = item_skuTable.id;

                showCartNums(cartNums);
            } else if (resultCode == 2012) {
                tvSelect.setText("已选");

                String itemSkuJson = data.getStringExtra("itemSkuJson");
                String cartTableJson = data.getStringExtra("cartTableJson");

                Item_skuTable item_skuTable = new Gson().fromJson(itemSkuJson, Item_skuTable.class);
                tvSku.setText(item_skuTable.name + "," + item_skuTable.val);
                skuId = item_skuTable.id;

                // Item types "0" and "1" go to OrderTransFragment and any other type to
                // OrderTransWelfareFragment; both receive "0" and the cart JSON.
                if (itemGetResponse.data.info.type.equals("0") || itemGetResponse.data.info.type.equals("1")) {
                    OrderTransFragment orderTransFragment = OrderTransFragment.newInstance("0", cartTableJson);
                    startActivityWithFragment(orderTransFragment);
                } else {
                    OrderTransWelfareFragment orderTransWelfareFragment = OrderTransWelfareFragment.newInstance("0", cartTableJson);
                    startActivityWithFragment(orderTransWelfareFragment);
                }
            } else if (resultCode == 2010) {
                tvSelect.setText("已选");
            }
        }
    }

    /**
     * Opens the share board with the title, content, url and img from share_info; every listener
     * callback is empty, so the page does not change after sharing.
     */
    public void share() {
        new UMengShareHelper(getActivity()).openShareBoardWithUrl(itemGetResponse.data.share_info.title, itemGetResponse.data.share_info.content,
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
                });
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e("------->", url);
            // With no activity the link is consumed and nothing else happens.
            if (getActivity() == null) return true;
            if (url.startsWith("app://")) {
                String urlParam = url.substring(6);
                try {
                    String param = new String(Base64.decode(urlParam, Base64.NO_WRAP), "utf-8");
                    if (param.contains("image_preview")) {
                        WebImageData webImageData = new Gson().fromJson(param, WebImageData.class);
                        List<String> images = new ArrayList<>();
                        images.add(webImageData.getUrl());
                        startImageGallery(images, -1);
                    }
                } catch (Exception tr) {
                }
            } else {
                // Other URLs load in place; returning true stops the default handling, so this
                // load is the only one.
                mWebView.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Closes the progress dialog if one is still showing when the page finishes, unless
            // the activity is gone or finishing.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            } else {
                if (myProgressDialog != null) {
                    if (myProgressDialog.isShowing()) {
                        myProgressDialog.dismiss();
                    }
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
    }
}
