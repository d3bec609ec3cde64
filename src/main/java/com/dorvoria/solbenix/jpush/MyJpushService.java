/*
 * Subclass of JPush's JCommonService that adds no behaviour of its own.
 */
package com.dorvoria.solbenix.jpush;

import cn.jpush.android.service.JCommonService;

public class MyJpushService extends JCommonService {
}
