/*
 * Receives push SDK callbacks and turns a tapped notification into navigation inside the app; the
 * other callbacks only log or do nothing. On a click, the custom content is unescaped and parsed
 * into TPushMessageEntity. If an activity is alive, toNextActivity opens the target screen
 * directly. Otherwise the app's launch activity is started with the entity as the "data" extra.
 * toNextActivity first asks isToMain whether the action is a MainActivity tab, then maps the
 * remaining action strings to their own screens.
 */
package com.dorvoria.solbenix.tpush;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dorvoria.baselibs.utils.AppManager;
import com.dorvoria.baselibs.utils.KLog;
import com.dorvoria.baselibs.utils.ParseUtils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.solbenix.activity.MainActivity;
import com.dorvoria.solbenix.activity.WebActivity;
import com.dorvoria.solbenix.activity.goods.GoodsDetailsActivity;
import com.dorvoria.solbenix.activity.member.MemberZoneActivity;
import com.dorvoria.solbenix.activity.mine.MyYouhuiquanActivity;
import com.dorvoria.solbenix.entity.TPushMessageEntity;
import com.tencent.android.tpush.NotificationAction;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import org.apache.commons.text.StringEscapeUtils;

public class TPushMessageReceiver extends XGPushBaseReceiver {
    /**
     * Tag for each android.util.Log call in this receiver; the click handler logs through KLog
     * with its own tag instead.
     */
    public static final String LogTag = "xg.test";
    public static final String TEST_ACTION = "com.qq.xgdemo.activity.TEST_ACTION";
    public static final String UPDATE_LISTVIEW_ACTION = "com.qq.xgdemo.activity.UPDATE_LISTVIEW";

    @Override
    // 消息透传
    public void onTextMessage(Context context, XGPushTextMessage message) {
        message.toString();
    }

    @Override
    // 通知展示
    public void onNotificationShowedResult(Context context, XGPushShowedResult notifiShowedRlt) {
        // Only logs that a notification was shown and which push channel delivered it.
        if (context == null || notifiShowedRlt == null) {
            return;
        }
        String msg = "您有1条新消息, " + "通知被展示 ， " + notifiShowedRlt.toString() + ", PushChannel:" + notifiShowedRlt.getPushChannel();
        Log.d(LogTag, msg);
    }

    @Override
    // 通知点击回调
    public void onNotificationClickedResult(Context mContext, XGPushClickedResult message) {
        if (mContext == null || message == null) return;
        KLog.i("TAG", ParseUtils.toJson(message));
        // Only the clicked action type is handled; any other action type reported here is ignored.
        if (message.getActionType() == NotificationAction.clicked.getType()) {
            // 通知在通知栏被点击啦。。。。。
            // APP自己处理点击的相关动作
            String js = StringEscapeUtils.unescapeJava(message.getCustomContent());
            // The custom content arrives Java-escaped, so unescapeJava restores characters such as
            // escaped quotes before the text is parsed as JSON.
            TPushMessageEntity messageEntity = ParseUtils.fromJson(js, TPushMessageEntity.class);
            // A null parse result ends handling, so no screen opens.
            if (messageEntity == null) return;
            // With an activity already running, the target screen is started on top of it.
            // Otherwise the whole app is started fresh and the entity rides along in the launch
            // intent.
            if (AppManager.getAppManager().isActivity()) {
                toNextActivity(mContext, messageEntity);
            } else {
                Intent launchIntent = mContext.getPackageManager().getLaunchIntentForPackage("com.dorvoria.solbenix");
                // NEW_TASK is required because the context here is not an activity.
                // RESET_TASK_IF_NEEDED brings an existing task forward instead of stacking another
                // copy.
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                launchIntent.putExtra("data",messageEntity);
                mContext.startActivity(launchIntent);
            }
        }
    }

    @Override
    // 注册结果
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
        if (context == null || message == null) {
            return;
        }
        String text = "";
        // errorCode 0 means registration succeeded, and the device token is logged; any other
        // value logs the code with the result.
        if (errorCode == 0) {
            text = "注册成功1. token：" + message.getToken();
        } else {
            text = message + "注册失败，错误码：" + errorCode;
        }
        Log.d(LogTag, text);
    }

    @Override
    // 反注册结果
    public void onUnregisterResult(Context context, int errorCode) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = "反注册成功";
        } else {
            text = "反注册失败" + errorCode;
        }
        Log.d(LogTag, text);
    }

    @Override
    // 设置标签结果
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = "\"" + tagName + "\"设置成功";
        } else {
            text = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
        }
        Log.d(LogTag, text);
    }

    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {

    }

    @Override
    // 查询标签结果
    public void onQueryTagsResult(Context context, int errorCode, String tagName, String operateName) {
        // This callback has no null check, since it never reads context.
        String text = "action - onQueryTagsResult, errorCode:" + errorCode + ", operateName:" + operateName
                + ", data: " + tagName;
        Log.i(LogTag, text);
    }

    @Override
    public void onDeleteAccountResult(Context context, int errorCode, String account) {

    }

    @Override
    public void onDeleteAttributeResult(Context context, int i, String s) {

    }

    @Override
    public void onSetAccountResult(Context context, int errorCode, String account) {

    }

    @Override
    public void onSetAttributeResult(Context context, int i, String s) {

    }

    private void toNextActivity(Context mContext, TPushMessageEntity messageEntity) {
        // "cart" and "product_category" are tabs of MainActivity, not separate screens.
        // product_category selects position 1 and cart selects position 3. A push without an
        // action opens nothing, like an action with no matching case.
        if (messageEntity.getAction() == null) return;
        if (isToMain(messageEntity)) {
            Intent toIntent = new Intent(mContext, MainActivity.class);
            // isToMain matched case-sensitively, so the action here is exactly "cart" or
            // "product_category", and the else branch means cart.
            if ("product_category".equalsIgnoreCase(messageEntity.getAction())) {
                toIntent.putExtra("position", Constant.TAB_CLASS);
            } else {
                toIntent.putExtra("position", Constant.TAB_CART);
            }
            // Every intent started from this method sets NEW_TASK, because the receiver's context
            // is not an activity.
            toIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(toIntent);
            return;
        }

        // getAction() is not null here (checked above): switching on a null String throws
        // NullPointerException. Actions with no matching case open nothing.
        switch (messageEntity.getAction()) {
            // 会员专区
            case "member":
                Intent memberIntent = new Intent(mContext, MemberZoneActivity.class);
                memberIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(memberIntent);
                break;
            // 优惠券
            case "coupon":
                Intent youhuiquanIntent = new Intent(mContext, MyYouhuiquanActivity.class);
                youhuiquanIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(youhuiquanIntent);
                break;
            // 商品详情
            case "product":
                Intent goodsIntent = new Intent(mContext, GoodsDetailsActivity.class);
                // The push's id is forwarded as the "id" extra, the same key that
                // actionStartActivity uses for goods details.
                goodsIntent.putExtra("id", messageEntity.getId());
                goodsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(goodsIntent);
                break;
            // 直播详情
            case "wechat_live":
            // Both live actions and html5 fall through to one web screen that opens the payload's
            // url.
            case "live":
            // H5活动
            case "html5":
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("url", messageEntity.getUrl());
                mContext.startActivity(intent);
                break;
        }
    }

    /**
     * This is an exact, case-sensitive match. The caller must ensure getAction() is not null,
     * because switching on null throws; toNextActivity checks for null before calling.
     */
    private boolean isToMain(TPushMessageEntity messageEntity) {
        switch (messageEntity.getAction()) {
            case "cart":
            case "product_category":
                return true;
            default:
                return false;
        }
    }
}
