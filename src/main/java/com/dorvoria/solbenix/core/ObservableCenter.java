package com.dorvoria.solbenix.core;

/**
 * The older screens' name for {@link com.dorvoria.baselibs.share.ObservableCenter}.
 */
public class ObservableCenter extends com.dorvoria.baselibs.share.ObservableCenter {
}
