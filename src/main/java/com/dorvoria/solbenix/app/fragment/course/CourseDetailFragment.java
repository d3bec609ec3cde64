/*
 * Shows one course's detail page and runs its order flow. onCreateView binds the views, registers
 * for EventBus, styles the status bar, wires the scroll behaviour and requests the course by the
 * id passed as the second argument. callback stores the response, and initUI fills the banner,
 * texts, tags, attendee avatars and the HTML body. share, clickSelect and requestConfirm all read
 * courseGetResponse, so they depend on callback having run. Picking a package in the package
 * dialog stores skuId and payPrice, then calls requestConfirm. That method posts an order and
 * opens either payment or the success page, and sets isPay so onResume fetches the course again.
 */
package com.dorvoria.solbenix.app.fragment.course;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.core.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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
import com.dorvoria.api.request.CourseGetRequest;
import com.dorvoria.api.request.Course_orderAddRequest;
import com.dorvoria.api.response.CourseGetResponse;
import com.dorvoria.api.response.Course_orderAddResponse;
import com.dorvoria.api.table.Course_skuTable;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.app.activity.PayActivity;
import com.dorvoria.solbenix.app.base.BaseAppFragment;
import com.dorvoria.solbenix.app.bean.OrderPayBean;
import com.dorvoria.solbenix.app.bean.WebImageData;
import com.dorvoria.solbenix.app.controller.UserController;
import com.dorvoria.solbenix.app.dialog.CourseSkuDialogFragment;
import com.dorvoria.solbenix.app.event.CourseLineFinishEvent;
import com.dorvoria.solbenix.app.event.TabSelectedEvent;
import com.dorvoria.solbenix.app.fragment.passport.LoginFragment;
import com.dorvoria.solbenix.app.fragment.pay.PaySuccessFragment;
import com.dorvoria.solbenix.tframework.activity.PopActivity;
import com.dorvoria.solbenix.tframework.utils.ArithmeticUtil;
import com.dorvoria.solbenix.tframework.view.DefaultImageLoader;
import com.dorvoria.solbenix.tframework.view.MutilpleFoldImgView;
import com.dorvoria.solbenix.tframework.view.MyProgressDialog;
import com.dorvoria.solbenix.tframework.view.NoScrollerWebView;
import com.dorvoria.solbenix.tframework.view.ToastView;
import com.dorvoria.solbenix.tframework.view.flowtag.CourseTagAdapter;
import com.dorvoria.solbenix.tframework.view.flowtag.FlowTagLayout;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class CourseDetailFragment extends BaseAppFragment implements ApiClient.OnSuccessListener {
    /**
     * These are the Bundle keys for the two newInstance arguments. Only the second value, mParam2,
     * is read later, as the course id in every request.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    @InjectView(R.id.banner)
    Banner banner;
    @InjectView(R.id.ivBack)
    ImageView ivBack;
    @InjectView(R.id.ivShare)
    ImageView ivShare;
    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.tvAbst)
    TextView tvAbst;
    @InjectView(R.id.tvPrice)
    TextView tvPrice;
    @InjectView(R.id.tvSelect)
    TextView tvSelect;
    @InjectView(R.id.tvAddress)
    TextView tvAddress;
    @InjectView(R.id.ivRightAddress)
    ImageView ivRightAddress;
    @InjectView(R.id.rlSkuSelect)
    RelativeLayout rlSkuSelect;
    @InjectView(R.id.tvCourseTime)
    TextView tvCourseTime;
    @InjectView(R.id.tvAddTime)
    TextView tvAddTime;
    @InjectView(R.id.tvNums)
    TextView tvNums;
    @InjectView(R.id.tvHaved)
    TextView tvHaved;
    @InjectView(R.id.wvDetail)
    NoScrollerWebView mWebView;
    @InjectView(R.id.sv_content)
    NestedScrollView svContent;
    @InjectView(R.id.ivBackTop)
    ImageView ivBackTop;
    @InjectView(R.id.ivBackAlpha)
    ImageView ivBackAlpha;
    @InjectView(R.id.top_menu_text_title)
    TextView topMenuTextTitle;
    @InjectView(R.id.ivShareAlpha)
    ImageView ivShareAlpha;
    @InjectView(R.id.llTopSlide)
    LinearLayout llTopSlide;
    @InjectView(R.id.llConfirm)
    LinearLayout llConfirm;
    @InjectView(R.id.tvBtn)
    TextView tvBtn;
    @InjectView(R.id.rlBottom)
    LinearLayout rlBottom;
    @InjectView(R.id.rlContent)
    RelativeLayout rlContent;
    @InjectView(R.id.rlCoursePeople)
    RelativeLayout rlCoursePeople;
    @InjectView(R.id.multiply)
    MutilpleFoldImgView multiply;
    @InjectView(R.id.flTag)
    FlowTagLayout flTag;
    /**
     * Holds a copy of the response's tag list, made each time initUI runs with a non-empty
     * tag_list.
     */
    ArrayList<String> courseTagList;
    CourseTagAdapter courseTagAdapter;
    ImmersionBar immersionBar;
    CourseGetRequest courseGetRequest;
    /**
     * This is set only in callback. It is null until the first course response arrives.
     */
    CourseGetResponse courseGetResponse;
    Course_orderAddRequest courseOrderAddRequest;
    List<String> imageList;
    /**
     * requestConfirm sets this to true once an order result arrives, and callback sets it back to
     * false. onResume fetches the course again only when it is true, which gives one refresh after
     * each order.
     */
    public boolean isPay;
    /**
     * skuId and payPrice are assigned together, only when an item is picked in the dialog in
     * clickSelect. requestConfirm stops with a toast while skuId is empty.
     */
    String skuId;//选择规格的套餐id
    String payPrice;//需要支付的金额

    public static CourseDetailFragment newInstance(String param1, String param2) {
        // Besides building the fragment, this sets a static flag on PopActivity. The change
        // affects global state, not just this instance.
        PopActivity.gShowNavigationBar = false;
        CourseDetailFragment fragment = new CourseDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, both params stay null and the course request is sent with a null id.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_course_detail, container, false);
        // Injection must come before initScroller and the request, because both use the bound
        // fields.
        ButterKnife.inject(this, view);
        // The guard is needed because onCreateView can run again for a new view while this
        // instance is still registered; unregister happens only in onDestroy. EventBus raises an
        // error on a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        immersionBar = ImmersionBar.with(getActivity()); //初始化
        immersionBar.statusBarDarkFont(true); //状态栏字体是深色
        immersionBar.navigationBarDarkIcon(true); //导航栏图标是深色
        immersionBar.statusBarColor(R.color.transparent); //状态栏颜色透明
        immersionBar.init();
        initScroller();//初始化滚动
        // This dialog is dismissed by callback or, failing that, by onPageFinished once the HTML
        // body loads.
        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();
        courseGetRequest = new CourseGetRequest();
        courseGetRequest.id = mParam2;
        // Passing this routes the response to callback below, which builds the UI. requestData
        // sends the same request for refreshes.
        apiClient.doCourseGet(courseGetRequest, this);
        return view;
    }

    /**
     * The banner shows a single image, the course cover. Tapping it opens the gallery at the
     * tapped position, which is always 0. The loop time is 5000 ms.
     */
    private void initAd() {
        imageList = new ArrayList<>();
        imageList.add(courseGetResponse.data.info.img);
        banner.setAdapter(new DefaultImageLoader());
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                startImageGallery(imageList, position);
            }
        });
        banner.setDatas(imageList);
        banner.setLoopTime(5000);
        banner.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is true only after an order result, so a plain return to this screen does not
        // re-fetch.
        if (isPay)
            requestData();
    }

    public void requestData() {
        courseGetRequest = new CourseGetRequest();
        courseGetRequest.id = mParam2;
        apiClient.doCourseGet(courseGetRequest, this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound fields are null after this, which is why updateWebView checks mWebView before
        // using it.
        ButterKnife.reset(this);
    }

    /**
     * When this event arrives, the host activity finishes and a TabSelectedEvent("3") is posted
     * for other subscribers. Both steps run on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//主线程执行
    public void onEvent(CourseLineFinishEvent event) {
        getActivity().finish();
        EventBus.getDefault().post(new TabSelectedEvent("3"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Back and share each have a plain and an Alpha variant, one on the content and one on the
     * fading top bar, so each pair shares a case. Confirm sends payPrice, which is null until a
     * package is picked. requestConfirm then stops at its skuId check.
     */
    @OnClick({R.id.llBack, R.id.llBackAlpha, R.id.llConfirm, R.id.llShare, R.id.llShareAlpha})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llBack:
            case R.id.llBackAlpha:
                getActivity().finish();
                break;
            case R.id.llShare:
            case R.id.llShareAlpha:
                share();
                break;
            case R.id.llConfirm:
                requestConfirm(payPrice);
                break;
        }
    }

    /**
     * The title, text, link and image all come from the server's share_info. All four listener
     * callbacks are empty, so the share outcome is not acted on.
     */
    public void share() {
        UMengShareHelper uMengShareHelper = new UMengShareHelper(getActivity());
        uMengShareHelper.openShareBoardWithUrl(
                courseGetResponse.data.share_info.title,
                courseGetResponse.data.share_info.content,
                courseGetResponse.data.share_info.url,
                courseGetResponse.data.share_info.img, false, new UMShareListener() {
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

    /**
     * The gates run in order: a user who is not logged in is sent to login; an empty or "0" is_buy
     * returns silently; a missing package shows a toast. Only then is an order posted for this
     * course and package. price is captured by the callback, not re-read from payPrice.
     */
    public void requestConfirm(String price) {
        if (UserController.getInstance().isUserReady() == false) {
            startActivityWithFragment(LoginFragment.newInstance(null, null));
            return;
        }
        if (TextUtils.isEmpty(courseGetResponse.data.is_buy) || courseGetResponse.data.is_buy.equals("0")) {
            return;
        }
        if (TextUtils.isEmpty(skuId)) {
            ToastView.showMessage(getActivity(), "请选择套餐", "0");
            return;
        }
        myProgressDialog = new MyProgressDialog(getActivity(), "加载中");
        myProgressDialog.show();
        courseOrderAddRequest = new Course_orderAddRequest();
        courseOrderAddRequest.course_id = mParam2;
        courseOrderAddRequest.course_sku_id = skuId;
        apiClient.doCourse_orderAdd(courseOrderAddRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject jsonObject) {
                // The response can arrive after the screen has closed. Returning early avoids
                // touching a missing activity.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (myProgressDialog != null && myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }
                Course_orderAddResponse course_orderAddResponse = new Course_orderAddResponse(jsonObject);
                // Only an is_need_pay of exactly "1" goes to payment. An empty or any other value
                // counts as already settled and opens the success page.
                if (!TextUtils.isEmpty(course_orderAddResponse.data.is_need_pay) && course_orderAddResponse.data.is_need_pay.equals("1")) {
                    OrderPayBean orderPayBean = new OrderPayBean();
                    orderPayBean.price = price;
                    orderPayBean.order_id = course_orderAddResponse.data.order_id;
                    Intent intent = new Intent(getActivity(), PayActivity.class);
                    // PayActivity receives the order type "course_order" and an OrderPayBean with
                    // this price and the new order_id, serialised with Gson.
                    intent.putExtra("mParam1", "course_order");
                    intent.putExtra("mParam2", new Gson().toJson(orderPayBean));
                    startActivity(intent);
                    // Both branches set isPay, so returning here after either payment or success
                    // triggers one refresh in onResume.
                    isPay = true;
                } else {
                    PaySuccessFragment paySuccessFragment = PaySuccessFragment.newInstance("course_order", null);
                    startActivityWithFragment(paySuccessFragment);
                    isPay = true;
                }
            }
        });
    }

    public void initScroller() {
        // Generic motion events on the web view, such as mouse-wheel scrolls, are handed to the
        // outer scroll view. The web view does not scroll itself; the page scrolls as one unit.
        mWebView.setCallback(new NoScrollerWebView.GenericMotionCallback() {
            @Override
            public boolean onGenericMotionEvent(MotionEvent event) {
                return svContent.onGenericMotionEvent(event);
            }
        });
        // Each progress step, and each scroll change registered below, calls updateWebView. This
        // keeps the web view's height matched to its content while the HTML loads and lays out.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                updateWebView();
            }
        });
        svContent.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                updateWebView();
            }
        });
        svContent.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.e("====>y", scrollY + "");
                // On the first scroll only, the web view is measured with unspecified size (0, 0)
                // in a post and its height set to the result. Later height changes come from
                // updateWebView.
                if (isFirst) {
                    isFirst = false;
                    mWebView.post(new Runnable() {
                        @Override
                        public void run() {
                            mWebView.measure(0, 0);
                            int height = mWebView.getMeasuredHeight();
                            ViewGroup.LayoutParams params = mWebView.getLayoutParams();
                            params.height = height;
                            mWebView.setLayoutParams(params);
                        }
                    });
                }
                // The top bar fades in over the first 10 px of scroll. For example, scrollY 4
                // gives divDecimal "0.40" and alpha 0.4, 10 or more gives 1, and 0 or less gives
                // 0.
                if (scrollY >= 10) {
                    llTopSlide.setAlpha(1);
                } else if (scrollY <= 0) {
                    llTopSlide.setAlpha(0);
                } else {
                    String dividDecimal = ArithmeticUtil.divDecimal(scrollY + "", "10", 2);
                    float alpha = Float.valueOf(dividDecimal);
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
     * This is read in the scroll listener above. Because it is an instance field initialised at
     * construction, it is already true before any scroll.
     */
    public boolean isFirst = true;

    /**
     * getContentHeight is in CSS pixels, so it is scaled by density; for example, 1200 × 3.0 gives
     * a 3600 px layout height. The layout is reset only when the height changes and is positive,
     * so a zero reading during loading keeps the old height.
     */
    private void updateWebView() {
        if (mWebView == null)
            return;
        ViewGroup.LayoutParams params = mWebView.getLayoutParams();
        Resources resources = getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int webHeight = (int) (mWebView.getContentHeight() * metrics.density);
        if (params.height != webHeight && webHeight > 0) {
            params.height = webHeight;
            mWebView.setLayoutParams(params);
        }
    }

    @OnClick(R.id.rlCoursePeople)
    public void onViewClicked() {
        // The course id goes as the second argument, the same slot this fragment reads its own id
        // from.
        startActivityWithFragment(CoursePeopleFragment.newInstance(null, mParam2));
    }

    @OnClick(R.id.rlSkuSelect)
    public void clickSelect() {
        // The dialog receives the whole course response as JSON plus the current skuId. It is
        // shown through the activity's framework FragmentManager.
        CourseSkuDialogFragment courseSkuDialogFragment = CourseSkuDialogFragment.newInstance(new Gson().toJson(courseGetResponse), skuId);
        courseSkuDialogFragment.show(getActivity().getFragmentManager(), "address");
        courseSkuDialogFragment.setOnItemClickListener(new CourseSkuDialogFragment.OnItemClickListener() {
            @Override
            public void clickItem(Course_skuTable course_skuTable) {
                skuId = course_skuTable.id;
                tvSelect.setText("已选");
                tvAddress.setText(course_skuTable.name + "  " + course_skuTable.val);
                payPrice = course_skuTable.price;
                requestConfirm(payPrice);
            }
        });
    }

    /**
     * This handles both the first load and each refresh from requestData. It resets isPay so
     * onResume will not fetch again until the next order.
     */
    @Override
    public void callback(JSONObject jsonObject) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (myProgressDialog != null && myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }
        courseGetResponse = new CourseGetResponse(jsonObject);
        isPay = false;
        initUI();
    }

    /**
     * Title, times, counts and button text are set only when present. On a refresh, an empty value
     * keeps the previous text, while abstract, price and tags are also cleared or hidden when
     * empty.
     */
    private void initUI() {
        initAd();
        if (!TextUtils.isEmpty(courseGetResponse.data.info.title)) {
            tvTitle.setText(courseGetResponse.data.info.title);
            topMenuTextTitle.setText(courseGetResponse.data.info.title);
        }
        if (!TextUtils.isEmpty(courseGetResponse.data.info.abst)) {
            tvAbst.setVisibility(View.VISIBLE);
            tvAbst.setText(courseGetResponse.data.info.abst);
        } else {
            tvAbst.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(courseGetResponse.data.info.price)) {
            // A price that compareBig ranks above "0" is shown with the currency sign; otherwise
            // the fixed free label is shown. A missing price leaves the field blank.
            if (ArithmeticUtil.compareBig(courseGetResponse.data.info.price, "0")) {
                tvPrice.setText("¥" + courseGetResponse.data.info.price);
            } else {
                tvPrice.setText("免费");
            }
        } else {
            tvPrice.setText("");
        }
        if (courseGetResponse.data.info.tag_list != null && courseGetResponse.data.info.tag_list.size() != 0) {
            flTag.setVisibility(View.VISIBLE);
            courseTagList = new ArrayList<>();
            courseTagList.addAll(courseGetResponse.data.info.tag_list);
            courseTagAdapter = new CourseTagAdapter(getActivity());
            flTag.setAdapter(courseTagAdapter);
            courseTagAdapter.clearAndAddAll(courseTagList);
        } else {
            flTag.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(courseGetResponse.data.info.apply_stime_format)) {
            tvAddTime.setText(courseGetResponse.data.info.apply_stime_format + "~" + courseGetResponse.data.info.apply_etime_format);
        }
        if (!TextUtils.isEmpty(courseGetResponse.data.info.stime_format)) {
            tvCourseTime.setText(courseGetResponse.data.info.stime_format + "~" + courseGetResponse.data.info.etime_format);
        }
        if (!TextUtils.isEmpty(courseGetResponse.data.info.maxs)) {
            tvNums.setText(courseGetResponse.data.info.maxs + "人");
        }
        if (!TextUtils.isEmpty(courseGetResponse.data.info.orders)) {
            tvHaved.setText(courseGetResponse.data.info.orders + "人已报名");
        }
        // Collects one avatar url per order entry, in list order, for the stacked-image view.
        if (courseGetResponse.data.course_order_list != null && courseGetResponse.data.course_order_list.size() != 0) {
            ArrayList<String> imgList = new ArrayList<>();
            for (int i = 0; i < courseGetResponse.data.course_order_list.size(); i++) {
                imgList.add(courseGetResponse.data.course_order_list.get(i).user.img);
            }
            multiply.addView(imgList, 8);
        }
        if (!TextUtils.isEmpty(courseGetResponse.data.buy_btn_title)) {
            tvBtn.setText(courseGetResponse.data.buy_btn_title);
        }
        // An empty or "0" is_buy gives the grey button and any other value the orange one. This
        // mirrors the gate in requestConfirm.
        if (TextUtils.isEmpty(courseGetResponse.data.is_buy) || courseGetResponse.data.is_buy.equals("0")) {
            llConfirm.setBackgroundResource(R.drawable.shape_course_gray);
        } else {
            llConfirm.setBackgroundResource(R.drawable.shape_course_orange);
        }
        // The HTML body loads before the content becomes visible. rlContent stays hidden until the
        // first response has been applied.
        initWebView();
        rlContent.setVisibility(View.VISIBLE);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initWebView() {
        // These settings turn on JavaScript, wide viewport with overview mode, and pinch zoom
        // without on-screen controls. Cached content is preferred over the network.
        WebSettings mWebSettings = mWebView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setSupportZoom(true);
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setDisplayZoomControls(false);
        mWebSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setLoadsImagesAutomatically(true);
        mWebSettings.setDefaultTextEncodingName("utf-8");
        // The course HTML string is loaded with a null base URL. Links it contains reach
        // shouldOverrideUrlLoading once MyWebViewClient is set on the next line.
        mWebView.loadDataWithBaseURL(null, courseGetResponse.data.info.info, "text/html", "utf-8", null);
        mWebView.setWebViewClient(new MyWebViewClient());
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            Log.e("------->", url);
            if (getActivity() == null) {
                return true;
            }
            if (url.startsWith("app://")) {
                // payload after the "app://" prefix is Base64-encoded JSON
                String params = url.substring(6);
                try {
                    String base64Params = new String(Base64.decode(params, Base64.NO_WRAP), "utf-8");
                    // Only payloads containing "image_preview" are acted on. The single image url
                    // opens in the gallery with position -1. Payloads that fail to decode or parse
                    // are silently dropped by the empty catch.
                    if (base64Params.contains("image_preview")) {
                        WebImageData webImageData = new Gson().fromJson(base64Params, WebImageData.class);
                        List<String> list = new ArrayList<>();
                        list.add(webImageData.getUrl());
                        startImageGallery(list, -1);
                    }
                } catch (Exception e) {

                }
            } else {
                mWebView.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            // Dismisses whichever progress dialog is still showing when the page finishes. This
            // covers the case where callback has already closed it.
            if (myProgressDialog != null && myProgressDialog.isShowing()) {
                myProgressDialog.dismiss();
            }
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
        }

    }

}
