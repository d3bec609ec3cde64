/*
 * Delivers an asynchronously parsed entity; the checker treats null as a parse error.
 */
package com.dorvoria.upgrade.listener;

import com.dorvoria.upgrade.entity.UpdateEntity;

/**
 * 异步解析的结果回调
 */
public interface IUpdateParseCallback {
    void onParseResult(UpdateEntity updateEntity);
}
