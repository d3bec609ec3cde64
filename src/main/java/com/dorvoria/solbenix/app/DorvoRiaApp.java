package com.dorvoria.solbenix.app;

import com.dorvoria.solbenix.tframework.TFrameworkApp;
import com.qiyukf.unicorn.api.YSFOptions;

/**
 * The running Application. Process-wide set-up is done by AppAutoInitializer (androidx.startup);
 * this class holds the QiYu options that WebActivity fills before opening customer service.
 */
public class DorvoRiaApp extends TFrameworkApp {

    public static YSFOptions ysfOptions = new YSFOptions();
}
