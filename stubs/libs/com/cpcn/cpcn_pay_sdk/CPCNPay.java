// Stand-in for the CPCN pay SDK (com.cpcn.cpcn_pay_sdk.CPCNPay): no payment app can be reached here, so nothing is
// launched and the order stays unpaid.
package com.cpcn.cpcn_pay_sdk;

import android.app.Activity;
import android.content.Context;

public final class CPCNPay {
    private CPCNPay() {}

    public static void zhifubaoPay(Activity activity, String authCode, String extra) {}

    public static void weixinPay(Context context, String wechatAppId, String authCode) {}
}
