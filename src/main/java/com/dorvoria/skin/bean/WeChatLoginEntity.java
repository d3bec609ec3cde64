package com.dorvoria.skin.bean;

/**
 * RxBus event carrying the code of a WeChat authorisation.
 */
public class WeChatLoginEntity {
    private String code;

    public WeChatLoginEntity(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
