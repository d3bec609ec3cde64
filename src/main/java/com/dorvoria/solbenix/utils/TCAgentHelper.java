/*
 * Gives the app one shared helper for recording which screen the user opens and which purchase
 * actions they take. Each open method passes one fixed screen name to the private onOpenPage, and
 * the product and click methods each put their single argument into a new one-entry HashMap under
 * a fixed key. The lazily created instance is the only state kept, so after getInstance the
 * methods can be called in any order.
 */
package com.dorvoria.solbenix.utils;

import java.util.HashMap;

public class TCAgentHelper {
    /**
     * Holds the single instance; it stays null until the first getInstance call.
     */
    private static TCAgentHelper tcAgentHelper;

    /**
     * Creates the instance on first use and returns the same object on every later call.
     */
    public static TCAgentHelper getInstance() {
        if (tcAgentHelper == null) {
            synchronized (TCAgentHelper.class) {
                // The second null check inside the class lock stops a thread that waited on the
                // lock from creating a second instance after another thread already made one.
                if (tcAgentHelper == null) {
                    tcAgentHelper = new TCAgentHelper();
                }
            }
        }
        return tcAgentHelper;
    }

    // 首页
    public void openHomePage() {
        // The screen names passed to onOpenPage do not always match the method names; for example,
        // openIntegralMallPage sends "Points" and openVIPPage sends "OpenMember".
        onOpenPage("HomePage");
    }

    // 分类
    public void openClassPage() {
        onOpenPage("ClassPage");
    }

    // 会员中心
    public void openMemberCenter() {
        onOpenPage("MemberCenter");
    }

    //购物车
    public void openShoppingCart() {
        onOpenPage("ShoppingCart");
    }

    //积分专区
    public void openIntegralMallPage() {
        onOpenPage("Points");
    }

    //积分与余额
    public void openBalancePage() {
        onOpenPage("Balance");
    }

    //美肤测试
    public void openSkinTestPage() {
        onOpenPage("SkinTest");
    }

    //我的收藏
    public void openCollectionPage() {
        onOpenPage("Collection");
    }

    //优惠卷
    public void openCouponPage() {
        onOpenPage("Coupon");
    }

    //我的订单
    public void openMyOrderPage() {
        onOpenPage("MyOrder");
    }

    //我的售后
    public void openRefundPage() {
        onOpenPage("Refund");
    }

    //地址管理
    public void openAddressPage() {
        onOpenPage("Address");
    }

    //邀请好友
    public void openInviteFriendsPage() {
        onOpenPage("InviteFriends");
    }

    //开通会员
    public void openVIPPage() {
        onOpenPage("OpenMember");
    }

    //关于我们
    public void openAboutUsPage() {
        onOpenPage("AboutUs");
    }

    //在线客服
    public void openCustomerServicePage() {
        onOpenPage("CustomerService");
    }

    //消息盒子
    public void openMessageBoxPage() {
        onOpenPage("MessageBox");
    }

    //个人详情
    public void openPersonalDetailsPage() {
        onOpenPage("SersonalDetails");
    }

    //银行卡
    public void openBankCardPage() {
        onOpenPage("BankCard");
    }

    //修改密码
    public void openChangePasswordPage() {
        onOpenPage("ChangePassword");
    }

    //登录界面
    public void openSignInPage() {
        onOpenPage("SignIn");
    }

    //注册页面
    public void openRegisterPage() {
        onOpenPage("Register");
    }

    //兑换专区
    public void openExchangePage() {
        onOpenPage("Exchange");
    }

    //知识讲堂
    public void openKnowledgeLectureHallPage() {
        onOpenPage("KnowledgeLectureHall");
    }

    //会员专区
    public void openMemberZonePage() {
        onOpenPage("MemberZone");
    }

    //确认订单
    public void openConfirmOrderPage() {
        onOpenPage("ConfirmOrder");
    }

    //支付成功
    public void openPaymentSuccessfulPage() {
        onOpenPage("PaymentSuccessful");
    }

    //商品订单详情
    public void openOrderDetailsPage() {
        onOpenPage("OrderDetails");
    }

    //搜索页面
    public void openSearchPage() {
        onOpenPage("Search");
    }

    //商品详情
    public void openProductDetails(String Product_Id) {
        HashMap<String, String> productDetails = new HashMap<String, String>();
        // The key is "Product_Id", the same key onClickBuyNow uses, so both events carry the
        // product under one name.
        productDetails.put("Product_Id", Product_Id);
    }

    //点击确认支付
    public void onClickConfirmPayment(String method) {
        HashMap<String, String> productDetails = new HashMap<String, String>();
        // The payment method goes under the lower-case key "method".
        productDetails.put("method", method);
    }

    //点击购买
    public void onClickBuyNow(String Product_Id) {
        HashMap<String, String> productDetails = new HashMap<String, String>();
        productDetails.put("Product_Id", Product_Id);
    }

    //点击加入购物车
    public void onClickAddCart(String where) {
        HashMap<String, String> productDetails = new HashMap<String, String>();
        // The key is capitalised as "Where", although the parameter is lower case.
        productDetails.put("Where", where);
    }

    /**
     * Receives the fixed screen name from every open method in this class.
     */
    private void onOpenPage(String screenName) {
    }
}
