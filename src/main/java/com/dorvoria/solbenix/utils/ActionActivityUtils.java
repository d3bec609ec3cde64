/*
 * Routes taps on banners and feature tiles to screens; the only static state is nameNoLoginList.
 * actionStartActivity maps a route type and a url or id to goods details, the in-app web screen or
 * an external viewer. utilsStartActivity works from a tile's display name. It first sends a
 * signed-out user to login unless the name is exempt. It then switches on the same name to open
 * native screens, fixed web pages, a mini program through openWXMiniProgram, a microphone-gated
 * customer service page, or a bus event for the main screen.
 */
package com.dorvoria.solbenix.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.dorvoria.baselibs.bus.RxBus;
import com.dorvoria.baselibs.cache.CacheHelper;
import com.dorvoria.baselibs.entity.RefreshActionEntity;
import com.dorvoria.baselibs.entity.UserProfileEntity;
import com.dorvoria.baselibs.share.WeChatHelper;
import com.dorvoria.baselibs.utils.StringUtils;
import com.dorvoria.baselibs.utils.ToastUtils;
import com.dorvoria.baselibs.utils.constant.Constant;
import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.activity.InviteShareActivity;
import com.dorvoria.solbenix.activity.WebActivity;
import com.dorvoria.solbenix.activity.WebViewActivity;
import com.dorvoria.solbenix.activity.address.AddressManageActivity;
import com.dorvoria.solbenix.activity.goods.GoodsDetailsActivity;
import com.dorvoria.solbenix.activity.login_regist.KaitongVipActivity;
import com.dorvoria.solbenix.activity.login_regist.LoginCodePassActivity;
import com.dorvoria.solbenix.activity.member.MemberZoneActivity;
import com.dorvoria.solbenix.activity.mine.MineCollectionActivity;
import com.dorvoria.solbenix.activity.mine.MyYouhuiquanActivity;
import com.dorvoria.solbenix.activity.order.MemberOrderActivity;
import com.dorvoria.solbenix.dialog.DialogXpopUtils;
import com.dorvoria.solbenix.dialog.OnDialogStringListener;
import com.dorvoria.solbenix.entity.UtilsActivityBean;

import java.util.List;

public class ActionActivityUtils {

    /**
     * actionStartActivity  启动方式
     */
    public static void actionStartActivity(Context context, String rontType, String url, boolean transparent) {
        // A null argument makes the call a no-op, and an unknown rontType also opens nothing.
        if (context == null || rontType == null || url == null) {
            return;
        }
        switch (rontType) {
            case "product":
                //商品详情
                Intent intents = new Intent(context, GoodsDetailsActivity.class);
                // transparent is forwarded as "system_bar". For this route type, url carries the
                // goods id rather than a link.
                intents.putExtra("system_bar", transparent);
                intents.putExtra("id", url);
                context.startActivity(intents);
                break;

            case "url":
                context.startActivity(new Intent(context, WebActivity.class).putExtra("url", url));
                break;

            // Unlike "url", this leaves the app: the system picks a handler for the parsed Uri
            // through ACTION_VIEW.
            case "url_external":

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                context.startActivity(intent);
                break;
            // Opens the same web screen with the same extra as the "url" case.
            case "production_collection":
                //专题页
                Intent intent1 = new Intent(context, WebActivity.class);
                intent1.putExtra("url", url);
                context.startActivity(intent1);
                break;
        }
    }

    //无需登录的功能
    static String[] nameNoLoginList = {"关于我们", "会员专区"};

    /**
     * utilsStartActivity 功能专区启动方式
     */
    public static void utilsStartActivity(Context context, UtilsActivityBean bean) {
        if (bean == null) {
            return;
        }
        // The flag starts true, so login is required by default, and the loop clears it on a
        // match. For "关于我们" it becomes false, so the page opens even without a token.
        boolean isLogin = true;
        //根据功能名称判断是否需要登录
        for (int i = 0; i < nameNoLoginList.length; i++) {
            if (bean.getName().equals(nameNoLoginList[i])) {
                isLogin = false;
            }
        }
        //当需要登录时，如果没有登录，去手机登录页面
        if (isLogin && StringUtils.isEmpty(CacheHelper.getInstance().getToken())) {
            context.startActivity(new Intent(context, LoginCodePassActivity.class));
            return;
        }
        switch (bean.getName()) {

            case "收货地址":
                //收货地址
                context.startActivity(new Intent(context, AddressManageActivity.class));
                break;
            case "优惠券":

                //优惠券
                context.startActivity(new Intent(context, MyYouhuiquanActivity.class));
                break;
            case "会员订单":
                //会员订单
                context.startActivity(new Intent(context, MemberOrderActivity.class));
                break;
            case "商品收藏":
                //商品收藏
                context.startActivity(new Intent(context, MineCollectionActivity.class));
                break;

            case "线下沙龙":
                //线下沙龙
                if (bean.getWxAppIdBean() == null) {
                    // Without mini-program id data, the tap does nothing.
                    return;
                }
                // Each mini-program path ends in "?" so that openWXMiniProgram can append "token="
                // as the first query parameter.
                openWXMiniProgram(context, bean.getWxAppIdBean().getOffline_salon_wechat_source_id(), "/pages/offline_salon/index?");
                break;

            case "直播专区":
                //直播专区
                if (bean.getWxAppIdBean() == null) {
                    return;
                }
                openWXMiniProgram(context, bean.getWxAppIdBean().getWechat_live_source_id(), "/pages/mine/live_streaming/index?");
                break;


            case "直播间分享员":
                //直播间分享员
                if (bean.getWxAppIdBean() == null) {
                    return;
                }
                openWXMiniProgram(context, bean.getWxAppIdBean().getWechat_live_sharer_source_id(), "/livePages/live_streaming/live_sharer?");
                break;
            case "直播中心":
                //直播中心
                if (bean.getWxAppIdBean() == null) {
                    return;
                }
                openWXMiniProgram(context, bean.getWxAppIdBean().getWechat_live_author_source_id(), "/subPackages/mine/anchor_center?");
                break;

            case "积分商城":
                //积分商城
                Intent webActivity = new Intent(context, WebActivity.class);
                webActivity.putExtra("url", "https://m.shop.example/pages/member/points_mall/points_mall");
                context.startActivity(webActivity);
                break;

            case "会员专区":
                //会员专区
                context.startActivity(new Intent(context, MemberZoneActivity.class));
                break;
            case "开通会员":
                //开通会员
                context.startActivity(new Intent(context, KaitongVipActivity.class));
                break;

            case "知识讲堂":
                //知识讲堂
                Intent webActivity1 = new Intent(context, WebActivity.class);
                webActivity1.putExtra("url", "https://m.shop.example/pages/classroom/index");
                context.startActivity(webActivity1);
                break;

            // Customer service needs the microphone. If access is already granted, the page opens
            // and the visit is counted. Otherwise an explanation dialog appears first, and the
            // system request is made only after the user taps allow.
            case "联系客服":
                //联系客服  判断有没有授权声音
                if (XXPermissions.isGrantedPermissions(context, Permission.RECORD_AUDIO)) {
                    Intent intent1 = new Intent(context, WebActivity.class);
                    intent1.putExtra("url", "https://m.shop.example/pages/mine/online_service");
                    context.startActivity(intent1);
                    //统计打开客服页面
                    TCAgentHelper.getInstance().openCustomerServicePage();
                } else {
                    //没有权限 就弹窗申请
                    DialogXpopUtils.insertDialog().dialogCenterComm(context, "“示例商城”想访问你的麦克风",
                            "请授权设备麦克风。以使用语音消息、语音通话功能", "允许", "不允许", new OnDialogStringListener() {
                                @Override
                                public void onSure(String content) {
                                    XXPermissions.with(context)
                                            .permission(Permission.RECORD_AUDIO)
                                            .request(new OnPermissionCallback() {
                                                @Override
                                                public void onGranted(List<String> permissions, boolean all) {
                                                    // all is true only when every requested permission
                                                    // was granted. With the single RECORD_AUDIO request,
                                                    // that means the microphone was allowed.
                                                    if (!all) {
                                                        return;
                                                    }
                                                    //跳转联系客服
                                                    Intent intent1 = new Intent(context, WebActivity.class);
                                                    intent1.putExtra("url", "https://m.shop.example/pages/mine/online_service");
                                                    context.startActivity(intent1);
                                                    //统计打开客服页面
                                                    TCAgentHelper.getInstance().openCustomerServicePage();
                                                }

                                                @Override
                                                public void onDenied(List<String> permissions, boolean never) {
                                                    // never means the user chose not to be asked again,
                                                    // so the app's permission settings page is opened
                                                    // instead. A plain denial does nothing.
                                                    if (never) {
                                                        XXPermissions.startPermissionActivity(context, permissions);
                                                    }
                                                }
                                            });
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                }

                break;


            case "关于我们":
                //关于我们
                Intent webActivity2 = new Intent(context, WebActivity.class);
                webActivity2.putExtra("url", "https://m.shop.example/pages/mine/about_us?type=1");
                context.startActivity(webActivity2);
                break;

            case "每日签到":
                //每日签到
                Intent webActivity4 = new Intent(context, WebActivity.class);
                webActivity4.putExtra("url", "https://m.shop.example/pages/member/points_mall/days_sign_in");
                context.startActivity(webActivity4);
                break;
            case "授权书":
                //授权书
                WebViewActivity.launcher(context, "授权书", "https://m.shop.example/pages/mine/authorization?id=" + CacheHelper.getInstance().getToken());
                break;
            case "会员中心":
                //切换首页底部按钮
                RxBus.get().post(new RefreshActionEntity(Constant.SELECT_MAIN_VIP));
                break;
            case "邀请好友":
                //邀请好友 跳转
                UserProfileEntity userProfile = CacheHelper.getInstance().getUser();
                // The cached user profile is read when the tile is tapped and passed whole as the
                // "userInfo" extra.
                Intent intent2 = new Intent(context, InviteShareActivity.class).putExtra("userInfo", userProfile);
                context.startActivity(intent2);
                break;
        }
    }

    /**
     * Shows a toast and stops if the messaging app is not installed. Otherwise it opens mini
     * program source_id at pageAdress with the cached token appended. For the offline salon, for
     * example, the path becomes "/pages/offline_salon/index?token=" followed by the token.
     */
    private static void openWXMiniProgram(Context context, String source_id, String pageAdress) {
        WeChatHelper mWechatHelper = WeChatHelper.getInstance("YOUR_WECHAT_APP_ID", context);
        //先判断 是否安装微信app
        if (!mWechatHelper.isWXAppInstalled()) {
            ToastUtils.showShortToast(context.getString(R.string.str_install_wx_tip));
            return;
        }
        //登录token
        String uuid = CacheHelper.getInstance().getToken();
        mWechatHelper.openWXMiniProgram(source_id, pageAdress + "token=" + uuid);
    }
}
