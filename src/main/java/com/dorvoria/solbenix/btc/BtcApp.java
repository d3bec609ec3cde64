package com.dorvoria.solbenix.btc;

import com.dorvoria.solbenix.tframework.TFrameworkApp;

/**
 * 旧名字：getInstance() 即 TFrameworkApp.getInstance()（运行中的 Application）。
 */
public class BtcApp extends TFrameworkApp {
}
