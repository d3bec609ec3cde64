// Stand-in for QiYu customer service (com.qiyukf.unicorn.api.YSFOptions).
package com.qiyukf.unicorn.api;

public class YSFOptions {
    public UICustomization uiCustomization;
    public boolean isPullMessageFromServer;
}
