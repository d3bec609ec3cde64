/*
 * Subclass of JPush's JCommonService that adds nothing, inheriting all behavior.
 */
package com.dorvoria.solbenix.jpush;

import cn.jpush.android.service.JCommonService;

public class XJPushService extends JCommonService {

}
