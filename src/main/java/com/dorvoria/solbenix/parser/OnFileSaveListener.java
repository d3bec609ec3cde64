/*
 * Single-method callback that hands a file path string to its implementer.
 */
package com.dorvoria.solbenix.parser;

/**
 * 选择本机文件后保存回调
 */
public interface OnFileSaveListener {

	void onResult(String filePath);
}
