package com.gallefen.umengshare;

/**
 * Declares no fields or methods, so it holds no push configuration.
 */
public class UMengPushHelper {
}
