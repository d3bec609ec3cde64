// Stand-in for QiYu customer service (com.qiyukf.unicorn.api.UICustomization).
package com.qiyukf.unicorn.api;

public class UICustomization {
    public String rightAvatar;
}
