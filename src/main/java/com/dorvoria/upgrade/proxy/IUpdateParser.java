/*
 * Turns the check response into an UpdateEntity; isAsyncParser decides which parseJson the checker
 * calls.
 */
package com.dorvoria.upgrade.proxy;

import com.dorvoria.upgrade.entity.UpdateEntity;
import com.dorvoria.upgrade.listener.IUpdateParseCallback;

/**
 * 版本信息解析器
 */
public interface IUpdateParser {
    UpdateEntity parseJson(String json) throws Exception;

    void parseJson(String json, IUpdateParseCallback callback) throws Exception;

    boolean isAsyncParser();
}
