/*
 * Uses the push library's common service unchanged, adding no behaviour.
 */
package com.dorvoria.solbenix;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
	// 安卓极光推送实现
}
