/*
 * Shows a found version and may start the download through the given proxy.
 */
package com.dorvoria.upgrade.proxy;

import com.dorvoria.upgrade.entity.PromptEntity;
import com.dorvoria.upgrade.entity.UpdateEntity;

/**
 * 发现新版本后的提示器
 */
public interface IUpdatePrompter {
    void showPrompt(UpdateEntity updateEntity, IUpdateProxy updateProxy, PromptEntity promptEntity);
}
