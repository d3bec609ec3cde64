// Stand-in for QiYu customer service (com.qiyukf.unicorn.api.YSFUserInfo).
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    public String data;
}
