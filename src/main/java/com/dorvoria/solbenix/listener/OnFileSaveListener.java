package com.dorvoria.solbenix.listener;

/**
 * A single method, so a lambda can implement it.
 */
public interface OnFileSaveListener {

    /**
     * 文件保存的结果
     *
     * @param filePath 文件保存的地址
     */
    void onResult(String filePath);
}
