package com.dorvoria.upgrade.entity;

/**
 * 版本更新提示器参数（界面由 IUpdatePrompter 决定）
 */
public class PromptEntity {
}
