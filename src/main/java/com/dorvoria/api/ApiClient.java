/*
 * Sends form-encoded POST requests to a remote JSON API from an Android Activity and routes each
 * reply to a success or failure callback. Each public do* method passes its endpoint path and its
 * request object's toString() text to httpPost. httpPost packs the URL, token, parsed JSON body,
 * listeners and current progress flag into a RequestCallback and starts a RequestTask. The task
 * calls beforeAjaxPost on the UI thread and posts the body on a worker thread. Back on the UI
 * thread, afterAjaxPost decides whether the parsed reply goes on to the success or failure
 * listener. State shared across requests lives in the client: the extra-parameter map, the
 * progress flag and the list of started tasks that cancelRequests cancels.
 */
package com.dorvoria.api;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.dorvoria.api.request.ArticleListsRequest;
import com.dorvoria.api.request.CartAddRequest;
import com.dorvoria.api.request.CartClear_offline_listRequest;
import com.dorvoria.api.request.CartDeleteRequest;
import com.dorvoria.api.request.CartGet_numsRequest;
import com.dorvoria.api.request.CartListsRequest;
import com.dorvoria.api.request.CartUpdateRequest;
import com.dorvoria.api.request.CityListsRequest;
import com.dorvoria.api.request.CoinIndexRequest;
import com.dorvoria.api.request.CoinListsRequest;
import com.dorvoria.api.request.CourseGetRequest;
import com.dorvoria.api.request.CourseGet_order_listRequest;
import com.dorvoria.api.request.CourseListsRequest;
import com.dorvoria.api.request.Course_orderAddRequest;
import com.dorvoria.api.request.Course_orderGetRequest;
import com.dorvoria.api.request.Course_orderListsRequest;
import com.dorvoria.api.request.FeedbackAddRequest;
import com.dorvoria.api.request.IndexIndexRequest;
import com.dorvoria.api.request.ItemGetRequest;
import com.dorvoria.api.request.ItemGet_sku_listRequest;
import com.dorvoria.api.request.ItemListsRequest;
import com.dorvoria.api.request.Item_cateListsRequest;
import com.dorvoria.api.request.Item_favsAddRequest;
import com.dorvoria.api.request.Item_favsDeleteRequest;
import com.dorvoria.api.request.Item_favsListsRequest;
import com.dorvoria.api.request.MessageDeleteRequest;
import com.dorvoria.api.request.MessageGetRequest;
import com.dorvoria.api.request.MessageListsRequest;
import com.dorvoria.api.request.MessageSystem_message_listRequest;
import com.dorvoria.api.request.Offline_imgAddRequest;
import com.dorvoria.api.request.OrderAddRequest;
import com.dorvoria.api.request.OrderCancelRequest;
import com.dorvoria.api.request.OrderConfirm_receiveRequest;
import com.dorvoria.api.request.OrderDeleteRequest;
import com.dorvoria.api.request.OrderGetRequest;
import com.dorvoria.api.request.OrderGet_pay_listRequest;
import com.dorvoria.api.request.OrderGet_pay_statusRequest;
import com.dorvoria.api.request.OrderListsRequest;
import com.dorvoria.api.request.OrderPayRequest;
import com.dorvoria.api.request.OrderRefundRequest;
import com.dorvoria.api.request.OrderTransaction_detailRequest;
import com.dorvoria.api.request.Order_commentAddRequest;
import com.dorvoria.api.request.Order_extraAdd_li_baoRequest;
import com.dorvoria.api.request.Order_extraAdd_qiang_gouRequest;
import com.dorvoria.api.request.Order_extraAdd_welfare_itemRequest;
import com.dorvoria.api.request.Order_itemListsRequest;
import com.dorvoria.api.request.PublicGet_agent_listRequest;
import com.dorvoria.api.request.PublicSettingsRequest;
import com.dorvoria.api.request.QuanListsRequest;
import com.dorvoria.api.request.SmsSend_verify_codeRequest;
import com.dorvoria.api.request.UserAgent_apply_indexRequest;
import com.dorvoria.api.request.UserAvatarRequest;
import com.dorvoria.api.request.UserCancel_upgradeRequest;
import com.dorvoria.api.request.UserGetRequest;
import com.dorvoria.api.request.UserHandle_agent_applyRequest;
import com.dorvoria.api.request.UserHandle_upgradeRequest;
import com.dorvoria.api.request.UserLoginRequest;
import com.dorvoria.api.request.UserLogin_infoRequest;
import com.dorvoria.api.request.UserLogoutRequest;
import com.dorvoria.api.request.UserOffline_pay_indexRequest;
import com.dorvoria.api.request.UserQrRequest;
import com.dorvoria.api.request.UserRegister_confirmRequest;
import com.dorvoria.api.request.UserResetPasswordRequest;
import com.dorvoria.api.request.UserSettingsRequest;
import com.dorvoria.api.request.UserUcenterRequest;
import com.dorvoria.api.request.UserUpdateRequest;
import com.dorvoria.api.request.UserUpdate_teleRequest;
import com.dorvoria.api.request.UserUpgrade_detailRequest;
import com.dorvoria.api.request.UserUpgrade_indexRequest;
import com.dorvoria.api.request.User_addressAddRequest;
import com.dorvoria.api.request.User_addressDeleteRequest;
import com.dorvoria.api.request.User_addressGetRequest;
import com.dorvoria.api.request.User_addressListsRequest;
import com.dorvoria.api.request.User_addressUpdateRequest;
import com.dorvoria.api.request.User_bindAddRequest;
import com.dorvoria.api.request.User_bindCallbackRequest;
import com.dorvoria.api.request.User_bindDeleteRequest;
import com.dorvoria.api.request.User_bindUpdate_push_tokenRequest;
import com.dorvoria.api.request.User_favsAddRequest;
import com.dorvoria.api.request.User_favsDeleteRequest;
import com.dorvoria.api.request.User_favsListsRequest;
import com.dorvoria.api.request.User_level_logListsRequest;
import com.dorvoria.api.request.Yun_cangListsRequest;
import com.dorvoria.api.request.Yun_cangPick_up_log_listRequest;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class ApiClient {

    /**
     * Extra form fields added to the body of every request sent after they are set.
     * updateRequestParams stores the caller's map object itself, so the worker thread reads
     * whatever entries that map holds when a request is actually sent. Null means no extra fields.
     */
    protected Map<String, String> extraRequestParams;

    /**
     * Supplies the base URL and token when a request is started, and hosts the before and after
     * hooks. httpPost and both UI-thread hooks use it without a null check, so it must be
     * non-null.
     */
    protected ApiClient.OnApiClientListener apiClientListener;
    /**
     * Used on the worker thread only to read the package name and the PackageManager version info
     * that go into each request body.
     */
    private Activity context;

    /**
     * Endpoint paths that httpPost appends directly to getApiUrl(). Each path already begins with
     * a slash, so the base value should end without one, or the URL will contain a double slash.
     */
    public static final String ArticleLists = "/article/lists";
    public static final String CartAdd = "/cart/add";
    public static final String CartClear_offline_list = "/cart/clear_offline_list";
    public static final String CartDelete = "/cart/delete";
    public static final String CartGet_nums = "/cart/get_nums";
    public static final String CartLists = "/cart/lists";
    public static final String CartUpdate = "/cart/update";
    public static final String CityLists = "/city/lists";
    public static final String CoinIndex = "/coin/index";
    public static final String CoinLists = "/coin/lists";
    public static final String CourseGet = "/course/get";
    public static final String CourseGet_order_list = "/course/get_order_list";
    public static final String CourseLists = "/course/lists";
    public static final String Course_orderAdd = "/course_order/add";
    public static final String Course_orderGet = "/course_order/get";
    public static final String Course_orderLists = "/course_order/lists";
    public static final String FeedbackAdd = "/feedback/add";
    public static final String IndexIndex = "/index/index";
    public static final String ItemGet = "/item/get";
    public static final String ItemGet_sku_list = "/item/get_sku_list";
    public static final String ItemLists = "/item/lists";
    public static final String Item_cateLists = "/item_cate/lists";
    public static final String Item_favsAdd = "/item_favs/add";
    public static final String Item_favsDelete = "/item_favs/delete";
    public static final String Item_favsLists = "/item_favs/lists";
    public static final String MessageDelete = "/message/delete";
    public static final String MessageGet = "/message/get";
    public static final String MessageLists = "/message/lists";
    public static final String MessageSystem_message_list = "/message/system_message_list";
    public static final String Offline_imgAdd = "/offline_img/add";
    public static final String OrderAdd = "/order/add";
    public static final String OrderCancel = "/order/cancel";
    public static final String OrderConfirm_receive = "/order/confirm_receive";
    public static final String OrderDelete = "/order/delete";
    public static final String OrderGet = "/order/get";
    public static final String OrderGet_pay_list = "/order/get_pay_list";
    public static final String OrderGet_pay_status = "/order/get_pay_status";
    public static final String OrderLists = "/order/lists";
    public static final String OrderPay = "/order/pay";
    public static final String OrderRefund = "/order/refund";
    public static final String OrderTransaction_detail = "/order/transaction_detail";
    public static final String Order_commentAdd = "/order_comment/add";
    public static final String Order_extraAdd_li_bao = "/order_extra/add_li_bao";
    public static final String Order_extraAdd_qiang_gou = "/order_extra/add_qiang_gou";
    public static final String Order_extraAdd_welfare_item = "/order_extra/add_welfare_item";
    public static final String Order_itemLists = "/order_item/lists";
    public static final String PublicGet_agent_list = "/public/get_agent_list";
    public static final String PublicSettings = "/public/settings";
    public static final String QuanLists = "/quan/lists";
    public static final String SmsSend_verify_code = "/sms/send_verify_code";
    public static final String UserAgent_apply_index = "/user/agent_apply_index";
    public static final String UserAvatar = "/user/avatar";
    public static final String UserCancel_upgrade = "/user/cancel_upgrade";
    public static final String UserGet = "/user/get";
    public static final String UserHandle_agent_apply = "/user/handle_agent_apply";
    public static final String UserHandle_upgrade = "/user/handle_upgrade";
    public static final String UserLogin = "/user/login";
    public static final String UserLogin_info = "/user/login_info";
    public static final String UserLogout = "/user/logout";
    public static final String UserOffline_pay_index = "/user/offline_pay_index";
    public static final String UserQr = "/user/qr";
    public static final String UserRegister_confirm = "/user/register_confirm";
    public static final String UserResetPassword = "/user/resetPassword";
    public static final String UserSettings = "/user/settings";
    public static final String UserUcenter = "/user/ucenter";
    public static final String UserUpdate = "/user/update";
    public static final String UserUpdate_tele = "/user/update_tele";
    public static final String UserUpgrade_detail = "/user/upgrade_detail";
    public static final String UserUpgrade_index = "/user/upgrade_index";
    public static final String User_addressAdd = "/user_address/add";
    public static final String User_addressDelete = "/user_address/delete";
    public static final String User_addressGet = "/user_address/get";
    public static final String User_addressLists = "/user_address/lists";
    public static final String User_addressUpdate = "/user_address/update";
    public static final String User_bindAdd = "/user_bind/add";
    public static final String User_bindCallback = "/user_bind/callback";
    public static final String User_bindDelete = "/user_bind/delete";
    public static final String User_bindUpdate_push_token = "/user_bind/update_push_token";
    public static final String User_favsAdd = "/user_favs/add";
    public static final String User_favsDelete = "/user_favs/delete";
    public static final String User_favsLists = "/user_favs/lists";
    public static final String User_level_logLists = "/user_level_log/lists";
    public static final String Yun_cangLists = "/yun_cang/lists";
    public static final String Yun_cangPick_up_log_list = "/yun_cang/pick_up_log_list";

    /**
     * Both arguments are stored as given. A null listener fails at the first request, and a null
     * activity fails inside the worker thread; that exception is caught there and leaves no reply.
     */
    public ApiClient(Activity context, ApiClient.OnApiClientListener apiClientListener) {
        this.context = context;
        this.apiClientListener = apiClientListener;
    }


    /**
     * Copied into each RequestCallback when httpPost runs, so a change affects only requests
     * started afterwards. The flag starts true and only hideProgress changes it, so once hidden it
     * stays hidden for the rest of this client's life.
     */
    protected boolean showProgress = true;

    /**
     * Returns this so the call can be chained, for example
     * client.hideProgress().doCartGet_nums(req, listener). The flag reaches both hooks as their
     * hasPrgressBar argument.
     */
    public ApiClient hideProgress() {
        this.showProgress = false;
        return this;
    }

    /**
     * Replaces the extra fields rather than merging them; passing null removes them all. A key
     * equal to platform, bundle, version or data is overwritten by the fixed value put later in
     * doInBackground. A token key replaces the real token, because it is put after it.
     */
    public void updateRequestParams(Map<String, String> params) {
        extraRequestParams = params;
    }

    /**
     * Shared by every do* method. It builds one RequestCallback per call, registers a new
     * RequestTask and executes it. It returns before any network work, and the outcome arrives
     * later through the listeners on the UI thread.
     */
    private void httpPost(final String apiMethod, final String request, final ApiClient.OnSuccessListener onSuccessListener, final ApiClient.OnFailListener onFailListener) {

        RequestCallback requestCallback = new RequestCallback();
        // The base URL is fetched again for every request, so a listener can switch servers
        // between calls without rebuilding the client.
        requestCallback.url = this.apiClientListener.getApiUrl() + apiMethod;
        // Read now, on the calling thread, not when the task runs. A token changed after this call
        // does not affect this request.
        requestCallback.token = this.apiClientListener.getToken();
        // Text that is not a JSON object becomes an empty object. A request whose toString() is
        // not JSON is therefore still sent, with data={}.
        requestCallback.requestData = toJSONObject(request);
        // Null listeners are replaced by no-op ones so that onPostExecute can call either branch
        // without checking for null.
        if (onSuccessListener == null) {
            requestCallback.onSuccessListener = new OnSuccessListener() {
                @Override
                public void callback(JSONObject jsonObject) {
                }
            };
        } else {
            requestCallback.onSuccessListener = onSuccessListener;
        }

        if (onFailListener == null) {
            requestCallback.onFailListener = new OnFailListener() {
                @Override
                public void callback(JSONObject jsonObject) {
                }
            };
        } else {
            requestCallback.onFailListener = onFailListener;
        }
        // Snapshot of the client-wide flag; calling hideProgress later does not change a request
        // already started.
        requestCallback.showProgress = this.showProgress;
        RequestTask requestTask = new RequestTask();
        // Created on the first request and replaced by cancelRequests. Finished tasks stay in the
        // list until that call, so it grows by one entry per request.
        if (requestTasks == null) requestTasks = new ArrayList<>();
        requestTasks.add(requestTask);
        // Under AsyncTask's contract, execute() must run on the UI thread, and it calls
        // onPreExecute synchronously before returning. With the default executor of recent Android
        // versions, tasks started this way run one after another on a single worker thread.
        requestTask.setCallback(requestCallback).execute();
    }


    /**
     * Every task started since the last cancelRequests call, whether finished or not. Null until
     * the first request.
     */
    private ArrayList<RequestTask> requestTasks;

    /**
     * Cancels each task started since the last call. A cancelled AsyncTask skips onPostExecute, so
     * neither afterAjaxPost nor any listener runs for it, though beforeAjaxPost may already have
     * run. cancel(true) may also interrupt a worker blocked on the connection. If no request was
     * ever sent, the list is null. The resulting exception is swallowed, and the finally block
     * still leaves an empty list.
     */
    public void cancelRequests() {
        try {
            for (RequestTask requestTask : requestTasks) {
                requestTask.cancel(true);
            }
        } catch (Exception e) {

        } finally {
            requestTasks = new ArrayList<>();
        }
    }

    /**
     * Returns an empty JSONObject instead of throwing for any unparsable input, so callers never
     * receive null. Example: "{\"id\":5}" yields an object with id 5, while "abc" yields {}.
     */
    private JSONObject toJSONObject(String json) {
        try {
            return new JSONObject(json);
        } catch (Exception e) {

        }
        return new JSONObject();
    }

    /**
     * Each two-argument do* overload passes a null fail listener, which httpPost turns into a
     * no-op. A reply that is not a success is then only visible to afterAjaxPost.
     */
    public void doArticleLists(ArticleListsRequest req, OnSuccessListener listener) {
        doArticleLists(req, listener, null);
    }

    /**
     * req must be non-null, because toString() is called here on the calling thread. The body
     * reflects the request's fields at this moment, not when the task runs.
     */
    public void doArticleLists(ArticleListsRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        httpPost(ArticleLists, req.toString(), successListener, failListener);
    }

    public void doCartAdd(CartAddRequest req, OnSuccessListener listener) {
        doCartAdd(req, listener, null);
    }

    public void doCartAdd(CartAddRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        httpPost(CartAdd, req.toString(), successListener, failListener);
    }

    public void doCartClear_offline_list(CartClear_offline_listRequest req, OnSuccessListener listener) {
        doCartClear_offline_list(req, listener, null);
    }

    public void doCartClear_offline_list(CartClear_offline_listRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        httpPost(CartClear_offline_list, req.toString(), successListener, failListener);
    }

    public void doCartDelete(CartDeleteRequest req, OnSuccessListener listener) {
        doCartDelete(req, listener, null);
    }

    public void doCartDelete(CartDeleteRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        httpPost(CartDelete, req.toString(), successListener, failListener);
    }

    public void doCartGet_nums(CartGet_numsRequest req, OnSuccessListener listener) {
        doCartGet_nums(req, listener, null);
    }

    public void doCartGet_nums(CartGet_numsRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        // Like every endpoint method, this returns immediately. The count arrives later through
        // the listener, so code placed right after the call cannot read it.
        httpPost(CartGet_nums, req.toString(), successListener, failListener);
    }

    public void doCartLists(CartListsRequest req, OnSuccessListener listener) {
        doCartLists(req, listener, null);
    }

    public void doCartLists(CartListsRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        httpPost(CartLists, req.toString(), successListener, failListener);
    }

    public void doCartUpdate(CartUpdateRequest req, OnSuccessListener listener) {
        doCartUpdate(req, listener, null);
    }

    public void doCartUpdate(CartUpdateRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        httpPost(CartUpdate, req.toString(), successListener, failListener);
    }

    public void doCityLists(CityListsRequest req, OnSuccessListener listener) {
        doCityLists(req, listener, null);
    }

    public void doCityLists(CityListsRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        // The constant passed here is the only thing that differs between endpoint methods.
        // Changing a constant's value moves every request of that kind, through both overloads, to
        // the new path.
        httpPost(CityLists, req.toString(), successListener, failListener);
    }

    public void doCoinIndex(CoinIndexRequest req, OnSuccessListener listener) {
        doCoinIndex(req, listener, null);
    }

    public void doCoinIndex(CoinIndexRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        httpPost(CoinIndex, req.toString(), successListener, failListener);
    }

    public void doCoinLists(CoinListsRequest req, OnSuccessListener listener) {
        doCoinLists(req, listener, null);
    }

    public void doCoinLists(CoinListsRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        httpPost(CoinLists, req.toString(), successListener, failListener);
    }

    public void doCourseGet(CourseGetRequest req, OnSuccessListener listener) {
        doCourseGet(req, listener, null);
    }

    public void doCourseGet(CourseGetRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        httpPost(CourseGet, req.toString(), successListener, failListener);
    }

    public void doCourseGet_order_list(CourseGet_order_listRequest req, OnSuccessListener listener) {
        doCourseGet_order_list(req, listener, null);
    }

    public void doCourseGet_order_list(CourseGet_order_listRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        httpPost(CourseGet_order_list, req.toString(), successListener, failListener);
    }

    public void doCourseLists(CourseListsRequest req, OnSuccessListener listener) {
        doCourseLists(req, listener, null);
    }

    public void doCourseLists(CourseListsRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        httpPost(CourseLists, req.toString(), successListener, failListener);
    }

    public void doCourse_orderAdd(Course_orderAddRequest req, OnSuccessListener listener) {
        doCourse_orderAdd(req, listener, null);
    }

    public void doCourse_orderAdd(Course_orderAddRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        httpPost(Course_orderAdd, req.toString(), successListener, failListener);
    }

    public void doCourse_orderGet(Course_orderGetRequest req, OnSuccessListener listener) {
        doCourse_orderGet(req, listener, null);
    }

    public void doCourse_orderGet(Course_orderGetRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        httpPost(Course_orderGet, req.toString(), successListener, failListener);
    }

    public void doCourse_orderLists(Course_orderListsRequest req, OnSuccessListener listener) {
        doCourse_orderLists(req, listener, null);
    }

    public void doCourse_orderLists(Course_orderListsRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        httpPost(Course_orderLists, req.toString(), successListener, failListener);
    }

    public void doFeedbackAdd(FeedbackAddRequest req, OnSuccessListener listener) {
        doFeedbackAdd(req, listener, null);
    }

    public void doFeedbackAdd(FeedbackAddRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        httpPost(FeedbackAdd, req.toString(), successListener, failListener);
    }

    public void doIndexIndex(IndexIndexRequest req, OnSuccessListener listener) {
        doIndexIndex(req, listener, null);
    }

    public void doIndexIndex(IndexIndexRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        // By the time this returns, beforeAjaxPost has already run, because execute() calls
        // onPreExecute synchronously. The POST itself starts later on the worker thread.
        httpPost(IndexIndex, req.toString(), successListener, failListener);
    }

    public void doItemGet(ItemGetRequest req, OnSuccessListener listener) {
        doItemGet(req, listener, null);
    }

    public void doItemGet(ItemGetRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        httpPost(ItemGet, req.toString(), successListener, failListener);
    }

    public void doItemGet_sku_list(ItemGet_sku_listRequest req, OnSuccessListener listener) {
        doItemGet_sku_list(req, listener, null);
    }

    public void doItemGet_sku_list(ItemGet_sku_listRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        httpPost(ItemGet_sku_list, req.toString(), successListener, failListener);
    }

    public void doItemLists(ItemListsRequest req, OnSuccessListener listener) {
        doItemLists(req, listener, null);
    }

    public void doItemLists(ItemListsRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        httpPost(ItemLists, req.toString(), successListener, failListener);
    }

    public void doItem_cateLists(Item_cateListsRequest req, OnSuccessListener listener) {
        doItem_cateLists(req, listener, null);
    }

    public void doItem_cateLists(Item_cateListsRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        httpPost(Item_cateLists, req.toString(), successListener, failListener);
    }

    public void doItem_favsAdd(Item_favsAddRequest req, OnSuccessListener listener) {
        doItem_favsAdd(req, listener, null);
    }

    public void doItem_favsAdd(Item_favsAddRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        httpPost(Item_favsAdd, req.toString(), successListener, failListener);
    }

    public void doItem_favsDelete(Item_favsDeleteRequest req, OnSuccessListener listener) {
        doItem_favsDelete(req, listener, null);
    }

    public void doItem_favsDelete(Item_favsDeleteRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        httpPost(Item_favsDelete, req.toString(), successListener, failListener);
    }

    public void doItem_favsLists(Item_favsListsRequest req, OnSuccessListener listener) {
        doItem_favsLists(req, listener, null);
    }

    public void doItem_favsLists(Item_favsListsRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        httpPost(Item_favsLists, req.toString(), successListener, failListener);
    }

    public void doMessageDelete(MessageDeleteRequest req, OnSuccessListener listener) {
        doMessageDelete(req, listener, null);
    }

    public void doMessageDelete(MessageDeleteRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        httpPost(MessageDelete, req.toString(), successListener, failListener);
    }

    public void doMessageGet(MessageGetRequest req, OnSuccessListener listener) {
        doMessageGet(req, listener, null);
    }

    public void doMessageGet(MessageGetRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        httpPost(MessageGet, req.toString(), successListener, failListener);
    }

    public void doMessageLists(MessageListsRequest req, OnSuccessListener listener) {
        doMessageLists(req, listener, null);
    }

    public void doMessageLists(MessageListsRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        httpPost(MessageLists, req.toString(), successListener, failListener);
    }

    public void doMessageSystem_message_list(MessageSystem_message_listRequest req, OnSuccessListener listener) {
        doMessageSystem_message_list(req, listener, null);
    }

    public void doMessageSystem_message_list(MessageSystem_message_listRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        httpPost(MessageSystem_message_list, req.toString(), successListener, failListener);
    }

    public void doOffline_imgAdd(Offline_imgAddRequest req, OnSuccessListener listener) {
        doOffline_imgAdd(req, listener, null);
    }

    public void doOffline_imgAdd(Offline_imgAddRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        // The request's text is parsed into a JSONObject and written out again in doInBackground.
        // The data field therefore carries org.json's output format, not the exact text toString()
        // produced.
        httpPost(Offline_imgAdd, req.toString(), successListener, failListener);
    }

    public void doOrderAdd(OrderAddRequest req, OnSuccessListener listener) {
        doOrderAdd(req, listener, null);
    }

    public void doOrderAdd(OrderAddRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        httpPost(OrderAdd, req.toString(), successListener, failListener);
    }

    public void doOrderCancel(OrderCancelRequest req, OnSuccessListener listener) {
        doOrderCancel(req, listener, null);
    }

    public void doOrderCancel(OrderCancelRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        httpPost(OrderCancel, req.toString(), successListener, failListener);
    }

    public void doOrderConfirm_receive(OrderConfirm_receiveRequest req, OnSuccessListener listener) {
        doOrderConfirm_receive(req, listener, null);
    }

    public void doOrderConfirm_receive(OrderConfirm_receiveRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        httpPost(OrderConfirm_receive, req.toString(), successListener, failListener);
    }

    public void doOrderDelete(OrderDeleteRequest req, OnSuccessListener listener) {
        doOrderDelete(req, listener, null);
    }

    public void doOrderDelete(OrderDeleteRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        httpPost(OrderDelete, req.toString(), successListener, failListener);
    }

    public void doOrderGet(OrderGetRequest req, OnSuccessListener listener) {
        doOrderGet(req, listener, null);
    }

    public void doOrderGet(OrderGetRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        httpPost(OrderGet, req.toString(), successListener, failListener);
    }

    public void doOrderGet_pay_list(OrderGet_pay_listRequest req, OnSuccessListener listener) {
        doOrderGet_pay_list(req, listener, null);
    }

    public void doOrderGet_pay_list(OrderGet_pay_listRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        httpPost(OrderGet_pay_list, req.toString(), successListener, failListener);
    }

    public void doOrderGet_pay_status(OrderGet_pay_statusRequest req, OnSuccessListener listener) {
        doOrderGet_pay_status(req, listener, null);
    }

    public void doOrderGet_pay_status(OrderGet_pay_statusRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        // Each call starts a new, independent task. Calling it repeatedly queues that many
        // requests, and each one stays in requestTasks until cancelRequests.
        httpPost(OrderGet_pay_status, req.toString(), successListener, failListener);
    }

    public void doOrderLists(OrderListsRequest req, OnSuccessListener listener) {
        doOrderLists(req, listener, null);
    }

    public void doOrderLists(OrderListsRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        httpPost(OrderLists, req.toString(), successListener, failListener);
    }

    public void doOrderPay(OrderPayRequest req, OnSuccessListener listener) {
        doOrderPay(req, listener, null);
    }

    public void doOrderPay(OrderPayRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        // As with every endpoint, success is decided only by a status value of 1 in the reply. Any
        // other status, a missing status or an unreadable body goes to failListener, which
        // receives null when no reply was read at all.
        httpPost(OrderPay, req.toString(), successListener, failListener);
    }

    public void doOrderRefund(OrderRefundRequest req, OnSuccessListener listener) {
        doOrderRefund(req, listener, null);
    }

    public void doOrderRefund(OrderRefundRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        httpPost(OrderRefund, req.toString(), successListener, failListener);
    }

    public void doOrderTransaction_detail(OrderTransaction_detailRequest req, OnSuccessListener listener) {
        doOrderTransaction_detail(req, listener, null);
    }

    public void doOrderTransaction_detail(OrderTransaction_detailRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        httpPost(OrderTransaction_detail, req.toString(), successListener, failListener);
    }

    public void doOrder_commentAdd(Order_commentAddRequest req, OnSuccessListener listener) {
        doOrder_commentAdd(req, listener, null);
    }

    public void doOrder_commentAdd(Order_commentAddRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        httpPost(Order_commentAdd, req.toString(), successListener, failListener);
    }

    public void doOrder_extraAdd_li_bao(Order_extraAdd_li_baoRequest req, OnSuccessListener listener) {
        doOrder_extraAdd_li_bao(req, listener, null);
    }

    public void doOrder_extraAdd_li_bao(Order_extraAdd_li_baoRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        // Both hooks receive the full URL built in httpPost. A listener can use it to tell this
        // endpoint's reply apart from the replies of other requests in flight.
        httpPost(Order_extraAdd_li_bao, req.toString(), successListener, failListener);
    }

    public void doOrder_extraAdd_qiang_gou(Order_extraAdd_qiang_gouRequest req, OnSuccessListener listener) {
        doOrder_extraAdd_qiang_gou(req, listener, null);
    }

    public void doOrder_extraAdd_qiang_gou(Order_extraAdd_qiang_gouRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        httpPost(Order_extraAdd_qiang_gou, req.toString(), successListener, failListener);
    }

    public void doOrder_extraAdd_welfare_item(Order_extraAdd_welfare_itemRequest req, OnSuccessListener listener) {
        doOrder_extraAdd_welfare_item(req, listener, null);
    }

    public void doOrder_extraAdd_welfare_item(Order_extraAdd_welfare_itemRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        httpPost(Order_extraAdd_welfare_item, req.toString(), successListener, failListener);
    }

    public void doOrder_itemLists(Order_itemListsRequest req, OnSuccessListener listener) {
        doOrder_itemLists(req, listener, null);
    }

    public void doOrder_itemLists(Order_itemListsRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        httpPost(Order_itemLists, req.toString(), successListener, failListener);
    }

    public void doPublicGet_agent_list(PublicGet_agent_listRequest req, OnSuccessListener listener) {
        doPublicGet_agent_list(req, listener, null);
    }

    public void doPublicGet_agent_list(PublicGet_agent_listRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        httpPost(PublicGet_agent_list, req.toString(), successListener, failListener);
    }

    public void doPublicSettings(PublicSettingsRequest req, OnSuccessListener listener) {
        doPublicSettings(req, listener, null);
    }

    public void doPublicSettings(PublicSettingsRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        httpPost(PublicSettings, req.toString(), successListener, failListener);
    }

    public void doQuanLists(QuanListsRequest req, OnSuccessListener listener) {
        doQuanLists(req, listener, null);
    }

    public void doQuanLists(QuanListsRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        httpPost(QuanLists, req.toString(), successListener, failListener);
    }

    public void doSmsSend_verify_code(SmsSend_verify_codeRequest req, OnSuccessListener listener) {
        doSmsSend_verify_code(req, listener, null);
    }

    public void doSmsSend_verify_code(SmsSend_verify_codeRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        httpPost(SmsSend_verify_code, req.toString(), successListener, failListener);
    }

    public void doUserAgent_apply_index(UserAgent_apply_indexRequest req, OnSuccessListener listener) {
        doUserAgent_apply_index(req, listener, null);
    }

    public void doUserAgent_apply_index(UserAgent_apply_indexRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        httpPost(UserAgent_apply_index, req.toString(), successListener, failListener);
    }

    public void doUserAvatar(UserAvatarRequest req, OnSuccessListener listener) {
        doUserAvatar(req, listener, null);
    }

    public void doUserAvatar(UserAvatarRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        // Like every endpoint, this sends only url-encoded form fields. Whatever the request holds
        // reaches the server solely as the JSON text inside the data field.
        httpPost(UserAvatar, req.toString(), successListener, failListener);
    }

    public void doUserCancel_upgrade(UserCancel_upgradeRequest req, OnSuccessListener listener) {
        doUserCancel_upgrade(req, listener, null);
    }

    public void doUserCancel_upgrade(UserCancel_upgradeRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        httpPost(UserCancel_upgrade, req.toString(), successListener, failListener);
    }

    public void doUserGet(UserGetRequest req, OnSuccessListener listener) {
        doUserGet(req, listener, null);
    }

    public void doUserGet(UserGetRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        httpPost(UserGet, req.toString(), successListener, failListener);
    }

    public void doUserHandle_agent_apply(UserHandle_agent_applyRequest req, OnSuccessListener listener) {
        doUserHandle_agent_apply(req, listener, null);
    }

    public void doUserHandle_agent_apply(UserHandle_agent_applyRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        httpPost(UserHandle_agent_apply, req.toString(), successListener, failListener);
    }

    public void doUserHandle_upgrade(UserHandle_upgradeRequest req, OnSuccessListener listener) {
        doUserHandle_upgrade(req, listener, null);
    }

    public void doUserHandle_upgrade(UserHandle_upgradeRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        httpPost(UserHandle_upgrade, req.toString(), successListener, failListener);
    }

    public void doUserLogin(UserLoginRequest req, OnSuccessListener listener) {
        doUserLogin(req, listener, null);
    }

    public void doUserLogin(UserLoginRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        // The token sent is whatever getToken() returns at this call. If it returns null, the body
        // carries the literal text null as the token, because doInBackground encodes values
        // through String.valueOf.
        httpPost(UserLogin, req.toString(), successListener, failListener);
    }

    public void doUserLogin_info(UserLogin_infoRequest req, OnSuccessListener listener) {
        doUserLogin_info(req, listener, null);
    }

    public void doUserLogin_info(UserLogin_infoRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        httpPost(UserLogin_info, req.toString(), successListener, failListener);
    }

    public void doUserLogout(UserLogoutRequest req, OnSuccessListener listener) {
        doUserLogout(req, listener, null);
    }

    public void doUserLogout(UserLogoutRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        httpPost(UserLogout, req.toString(), successListener, failListener);
    }

    public void doUserOffline_pay_index(UserOffline_pay_indexRequest req, OnSuccessListener listener) {
        doUserOffline_pay_index(req, listener, null);
    }

    public void doUserOffline_pay_index(UserOffline_pay_indexRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        httpPost(UserOffline_pay_index, req.toString(), successListener, failListener);
    }

    public void doUserQr(UserQrRequest req, OnSuccessListener listener) {
        doUserQr(req, listener, null);
    }

    public void doUserQr(UserQrRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        httpPost(UserQr, req.toString(), successListener, failListener);
    }

    public void doUserRegister_confirm(UserRegister_confirmRequest req, OnSuccessListener listener) {
        doUserRegister_confirm(req, listener, null);
    }

    public void doUserRegister_confirm(UserRegister_confirmRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        httpPost(UserRegister_confirm, req.toString(), successListener, failListener);
    }

    public void doUserResetPassword(UserResetPasswordRequest req, OnSuccessListener listener) {
        doUserResetPassword(req, listener, null);
    }

    public void doUserResetPassword(UserResetPasswordRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        httpPost(UserResetPassword, req.toString(), successListener, failListener);
    }

    public void doUserSettings(UserSettingsRequest req, OnSuccessListener listener) {
        doUserSettings(req, listener, null);
    }

    public void doUserSettings(UserSettingsRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        httpPost(UserSettings, req.toString(), successListener, failListener);
    }

    public void doUserUcenter(UserUcenterRequest req, OnSuccessListener listener) {
        doUserUcenter(req, listener, null);
    }

    public void doUserUcenter(UserUcenterRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        // Any entries set through updateRequestParams are sent with this request too, since
        // doInBackground adds the extra fields to every endpoint alike.
        httpPost(UserUcenter, req.toString(), successListener, failListener);
    }

    public void doUserUpdate(UserUpdateRequest req, OnSuccessListener listener) {
        doUserUpdate(req, listener, null);
    }

    public void doUserUpdate(UserUpdateRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        httpPost(UserUpdate, req.toString(), successListener, failListener);
    }

    public void doUserUpdate_tele(UserUpdate_teleRequest req, OnSuccessListener listener) {
        doUserUpdate_tele(req, listener, null);
    }

    public void doUserUpdate_tele(UserUpdate_teleRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        httpPost(UserUpdate_tele, req.toString(), successListener, failListener);
    }

    public void doUserUpgrade_detail(UserUpgrade_detailRequest req, OnSuccessListener listener) {
        doUserUpgrade_detail(req, listener, null);
    }

    public void doUserUpgrade_detail(UserUpgrade_detailRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        httpPost(UserUpgrade_detail, req.toString(), successListener, failListener);
    }

    public void doUserUpgrade_index(UserUpgrade_indexRequest req, OnSuccessListener listener) {
        doUserUpgrade_index(req, listener, null);
    }

    public void doUserUpgrade_index(UserUpgrade_indexRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        httpPost(UserUpgrade_index, req.toString(), successListener, failListener);
    }

    public void doUser_addressAdd(User_addressAddRequest req, OnSuccessListener listener) {
        doUser_addressAdd(req, listener, null);
    }

    public void doUser_addressAdd(User_addressAddRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        httpPost(User_addressAdd, req.toString(), successListener, failListener);
    }

    public void doUser_addressDelete(User_addressDeleteRequest req, OnSuccessListener listener) {
        doUser_addressDelete(req, listener, null);
    }

    public void doUser_addressDelete(User_addressDeleteRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        httpPost(User_addressDelete, req.toString(), successListener, failListener);
    }

    public void doUser_addressGet(User_addressGetRequest req, OnSuccessListener listener) {
        doUser_addressGet(req, listener, null);
    }

    public void doUser_addressGet(User_addressGetRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        httpPost(User_addressGet, req.toString(), successListener, failListener);
    }

    public void doUser_addressLists(User_addressListsRequest req, OnSuccessListener listener) {
        doUser_addressLists(req, listener, null);
    }

    public void doUser_addressLists(User_addressListsRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        httpPost(User_addressLists, req.toString(), successListener, failListener);
    }

    public void doUser_addressUpdate(User_addressUpdateRequest req, OnSuccessListener listener) {
        doUser_addressUpdate(req, listener, null);
    }

    public void doUser_addressUpdate(User_addressUpdateRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        // If cancelRequests runs before this task finishes, neither listener is called for it.
        httpPost(User_addressUpdate, req.toString(), successListener, failListener);
    }

    public void doUser_bindAdd(User_bindAddRequest req, OnSuccessListener listener) {
        doUser_bindAdd(req, listener, null);
    }

    public void doUser_bindAdd(User_bindAddRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        httpPost(User_bindAdd, req.toString(), successListener, failListener);
    }

    public void doUser_bindCallback(User_bindCallbackRequest req, OnSuccessListener listener) {
        doUser_bindCallback(req, listener, null);
    }

    public void doUser_bindCallback(User_bindCallbackRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        httpPost(User_bindCallback, req.toString(), successListener, failListener);
    }

    public void doUser_bindDelete(User_bindDeleteRequest req, OnSuccessListener listener) {
        doUser_bindDelete(req, listener, null);
    }

    public void doUser_bindDelete(User_bindDeleteRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        httpPost(User_bindDelete, req.toString(), successListener, failListener);
    }

    public void doUser_bindUpdate_push_token(User_bindUpdate_push_tokenRequest req, OnSuccessListener listener) {
        doUser_bindUpdate_push_token(req, listener, null);
    }

    public void doUser_bindUpdate_push_token(User_bindUpdate_push_tokenRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        httpPost(User_bindUpdate_push_token, req.toString(), successListener, failListener);
    }

    public void doUser_favsAdd(User_favsAddRequest req, OnSuccessListener listener) {
        doUser_favsAdd(req, listener, null);
    }

    public void doUser_favsAdd(User_favsAddRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        httpPost(User_favsAdd, req.toString(), successListener, failListener);
    }

    public void doUser_favsDelete(User_favsDeleteRequest req, OnSuccessListener listener) {
        doUser_favsDelete(req, listener, null);
    }

    public void doUser_favsDelete(User_favsDeleteRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        httpPost(User_favsDelete, req.toString(), successListener, failListener);
    }

    public void doUser_favsLists(User_favsListsRequest req, OnSuccessListener listener) {
        doUser_favsLists(req, listener, null);
    }

    public void doUser_favsLists(User_favsListsRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        httpPost(User_favsLists, req.toString(), successListener, failListener);
    }

    public void doUser_level_logLists(User_level_logListsRequest req, OnSuccessListener listener) {
        doUser_level_logLists(req, listener, null);
    }

    public void doUser_level_logLists(User_level_logListsRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        httpPost(User_level_logLists, req.toString(), successListener, failListener);
    }

    public void doYun_cangLists(Yun_cangListsRequest req, OnSuccessListener listener) {
        doYun_cangLists(req, listener, null);
    }

    public void doYun_cangLists(Yun_cangListsRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        httpPost(Yun_cangLists, req.toString(), successListener, failListener);
    }

    public void doYun_cangPick_up_log_list(Yun_cangPick_up_log_listRequest req, OnSuccessListener listener) {
        doYun_cangPick_up_log_list(req, listener, null);
    }

    public void doYun_cangPick_up_log_list(Yun_cangPick_up_log_listRequest req, OnSuccessListener successListener, OnFailListener failListener) {

        // New endpoints follow the same pattern: a path constant, a two-argument overload, and a
        // three-argument overload that calls httpPost.
        httpPost(Yun_cangPick_up_log_list, req.toString(), successListener, failListener);
    }

    /**
     * One POST per instance. onPreExecute and onPostExecute run on the UI thread and
     * doInBackground on a worker thread. The RequestCallback given to setCallback carries the data
     * between them, so setCallback must be called before execute().
     */
    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    class RequestTask extends AsyncTask<Void, Integer, String> {
        private RequestCallback callback;

        /**
         * Returns this so httpPost can chain setCallback(...).execute() in one statement.
         */
        public RequestTask setCallback(RequestCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Runs on the thread that called execute(), before any network work. The hook receives the
         * already-parsed request JSON, the full URL and this request's progress snapshot.
         */
        @Override
        protected void onPreExecute() {

            apiClientListener.beforeAjaxPost(callback.requestData, callback.url, callback.showProgress);
            super.onPreExecute();
        }

        /**
         * The raw result string is not used here; the decision rests on callback.responseData,
         * which doInBackground filled in.
         */
        @Override
        protected void onPostExecute(String result) {
            // responseData is null when the connection, the write or the read failed. If the hook
            // returns false, processing stops here: neither listener fires and super.onPostExecute
            // is not called.
            if (apiClientListener.afterAjaxPost(callback.responseData, callback.url, callback.showProgress)) {
                boolean status = false;
                try {
                    // getInt throws when status is absent or not numeric, and the call fails when
                    // responseData is null; each of these counts as failure. Example: {"status":1}
                    // goes to the success listener, while {"status":0} or {"msg":"x"} goes to the
                    // failure listener.
                    status = callback.responseData.getInt("status") == 1 ? true : false;
                } catch (Exception e) {
                    status = false;
                }
                // Exceptions thrown by either listener are caught and printed, so a faulty
                // callback does not propagate out of onPostExecute on the UI thread.
                try {
                    if (status) {
                        callback.onSuccessListener.callback(callback.responseData);
                    } else {
                        callback.onFailListener.callback(callback.responseData);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                super.onPostExecute(result);
            }
        }

        /**
         * Returns the raw reply text, or an empty string if anything failed. Its real output is
         * callback.responseData, which stays null on failure.
         */
        @Override
        protected String doInBackground(Void... params) {
            String result = "";
            HttpURLConnection conn = null;
            try {

                // the session token is masked so it does not end up in the log
                Log.d("api_sdk_curl", String.format("curl %s -d 'token=%s&data=%s'", callback.url, ((callback.token == null) ? "" : "***"), callback.requestData.toString()));
                // LinkedHashMap keeps insertion order, so the body is token, then the extra
                // fields, then platform, bundle, version and data. A repeated key keeps its first
                // position but takes the later value.
                Map<String, String> postParams = new LinkedHashMap<>();
                postParams.put("token", callback.token);
                if ((extraRequestParams) != null) {
                    for (Map.Entry<String, String> entry : extraRequestParams.entrySet()) {
                        postParams.put(entry.getKey(), entry.getValue());
                    }
                }
                // Put after the extra fields so that these fixed values win over any extra field
                // with the same key.
                postParams.put("platform", "android");
                postParams.put("bundle", context.getPackageName());
                PackageManager packageManager = context.getPackageManager();
                // Any exception from here on jumps to the catch below. If it happens before the
                // connection is opened, nothing is sent and responseData stays null.
                PackageInfo packageInfo = packageManager.getPackageInfo(
                        context.getPackageName(), 0);
                // versionName, a dot, then versionCode. For example, name 2.1 with code 37 gives
                // 2.1.37.
                postParams.put("version", packageInfo.versionName + "." + packageInfo.versionCode);
                // The request JSON travels as one string field. Its text is URL-encoded below like
                // every other value.
                postParams.put("data", callback.requestData.toString());
                // Keys and values are percent-encoded as UTF-8 and joined with = and &, and
                // URLEncoder turns spaces into +. Example: data {"id":5} becomes
                // data=%7B%22id%22%3A5%7D.
                StringBuilder postData = new StringBuilder();
                for (Map.Entry<String, String> param : postParams.entrySet()) {
                    if (postData.length() != 0) postData.append('&');
                    postData.append(URLEncoder.encode(param.getKey(), "UTF-8"));
                    postData.append('=');
                    // String.valueOf turns a null value, such as a null token or a null extra
                    // value, into the text null instead of throwing.
                    postData.append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
                }
                // Content-Length is computed from the UTF-8 bytes rather than the characters, so
                // multi-byte characters are counted correctly in the header.
                byte[] postDataBytes = postData.toString().getBytes("UTF-8");
                URL url = new URL(callback.url);
                conn = (HttpURLConnection) url.openConnection();
                // The header is set only when userAgent is non-null; otherwise HttpURLConnection
                // sends its default.
                if (callback.userAgent != null) conn.setRequestProperty("User-Agent", callback.userAgent);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                conn.setRequestProperty("Content-Length", String.valueOf(postDataBytes.length));
                // Required before getOutputStream; without it HttpURLConnection refuses to open a
                // stream for the body.
                conn.setDoOutput(true);
                OutputStream out = conn.getOutputStream();
                out.write(postDataBytes);
                out.close();
                // HttpURLConnection's getInputStream throws for HTTP error statuses of 400 and
                // above. An error page is therefore never parsed: responseData stays null and the
                // failure listener gets null.
                BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                StringBuilder sb = new StringBuilder();
                // readLine strips line endings, so each line is rejoined with a single newline.
                // The trailing newline does not affect JSON parsing.
                for (String line; (line = in.readLine()) != null; ) {
                    sb.append(line);
                    sb.append('\n');
                }
                in.close();
                result = sb.toString();
                // Parsed on the worker thread. A non-JSON body, such as an HTML page, becomes an
                // empty object and then fails the status check in onPostExecute.
                callback.responseData = toJSONObject(result);
            } catch (Exception e) {
                // Any failure, including an interruption from cancelRequests, leaves responseData
                // null and the returned result empty.
                e.printStackTrace();
            } finally {
                // Runs on both the success and failure paths, so the connection is released even
                // when reading throws.
                if (conn != null) conn.disconnect();
            }

            return result;
        }


    }

    /**
     * Per-request state shared by httpPost, the worker thread and the UI thread. AsyncTask makes
     * fields written in doInBackground visible in onPostExecute.
     */
    public class RequestCallback {
        /**
         * Taken from getToken() in httpPost. It may be null, and doInBackground then sends the
         * text null.
         */
        public String token;
        /**
         * Nothing in httpPost sets this, so requests built there carry the default header.
         */
        public String userAgent;
        public OnSuccessListener onSuccessListener;
        public OnFailListener onFailListener;
        public String url;
        /**
         * Always non-null, because toJSONObject falls back to an empty object.
         */
        public JSONObject requestData;
        /**
         * Null until doInBackground parses a reply, and still null after any network or read
         * failure.
         */
        public JSONObject responseData;
        /**
         * Copy of the client flag at the time httpPost ran, passed unchanged to both hooks.
         */
        public boolean showProgress;
    }

    /**
     * Called on the UI thread with the parsed reply, only when its status is 1 and afterAjaxPost
     * returned true.
     */
    public interface OnSuccessListener {
        void callback(JSONObject response);
    }

    /**
     * Called on the UI thread when afterAjaxPost returned true but the status was not 1. The
     * response may be null if no reply was read, or an empty object if the body was not JSON.
     */
    public interface OnFailListener {
        void callback(JSONObject response);
    }

    /**
     * Connects the client to application state. It is consulted for every request, so one
     * implementation can supply the server address, the session token and progress handling for
     * all endpoints.
     */
    public interface OnApiClientListener {
        /**
         * Called once per request, on the thread that calls a do* method, when httpPost builds the
         * callback.
         */
        String getToken();

        /**
         * Prefix for every endpoint path. It is read per request, so its value can change between
         * calls.
         */
        String getApiUrl();

        /**
         * Runs on the UI thread before the POST starts. It is not paired with afterAjaxPost for
         * cancelled tasks, since those skip onPostExecute.
         */
        void beforeAjaxPost(JSONObject request, String url, boolean hasPrgressBar);

        /**
         * Runs on the UI thread after the POST, with the parsed reply or null. Returning false
         * suppresses both listeners for this request; returning true lets the status check choose
         * one.
         */
        boolean afterAjaxPost(JSONObject response, String url, boolean hasPrgressBar);
    }
}
