package com.dorvoria.baselibs.utils;

import android.content.Context;

/**
 * Stands where AndroidVideoCache's HttpProxyCacheServer was (the library is not served):
 * videos play from their own address, uncached.
 */
public class ProxyVideoCacheManager {

    private static final ProxyVideoCacheManager proxy = new ProxyVideoCacheManager();

    public static ProxyVideoCacheManager getProxy(Context context) {
        return proxy;
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
