/*
 * Receives broadcasts from the push library, logs the action and all extras, and reacts by action
 * name. A registration, notification arrival or connection change is only logged. A custom message
 * is logged and also passed to processCustomMessage. Opening a notification launches MainActivity
 * with the same extras. printBundle turns the extras into a readable string, reading known keys
 * with their own types and expanding the JSON extra payload key by key.
 */
package com.dorvoria.solbenix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.helper.Logger;

import com.dorvoria.solbenix.app.activity.MainActivity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
	private static final String TAG = "JIGUANG-Example";

	@Override
	public void onReceive(Context context, Intent intent) {
		try
		{
			Bundle bundle = intent.getExtras();
			// printBundle runs before the action check, so a null extras bundle throws here and
			// the catch below ends handling silently.
			Logger.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

			if("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction()))
			{
				Logger.d(TAG, "[MyReceiver] 接收Registration Id : " + bundle.getString("cn.jpush.android.REGISTRATION_ID"));

			}
			else if("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction()))
			{
				Logger.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
				processCustomMessage(context, bundle);

			}
			else if("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction()))
			{
				Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知");
				int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
				Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

			}
			else if("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction()))
			{
				Logger.d(TAG, "[MyReceiver] 用户点击打开了通知");

				//打开自定义的Activity
				Intent i = new Intent(context, MainActivity.class);
				i.putExtras(bundle);
				// NEW_TASK is needed because a receiver's context is not an activity; CLEAR_TOP
				// reuses an existing MainActivity by dropping the activities above it.
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(i);
			}
			else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction()))
			{
				// Defaults to false when the extra is absent.
				boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
				Logger.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to "+connected);
			}
			else
			{
				Logger.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
			}
		}
		catch (Exception e){

		}

	}

	// 打印所有的intent extra数据
	private static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			// Known keys are read with their stored types; all other keys fall back to the generic
			// get.
			if (key.equals("cn.jpush.android.NOTIFICATION_ID"))
			{
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			}
			else if(key.equals("cn.jpush.android.CONNECTION_CHANGE"))
			{
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			}
			else if(key.equals("cn.jpush.android.EXTRA"))
			{
				if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA")))
				{
					Logger.i(TAG, "This message has no Extra data");
					continue;
				}

				try
				{
					// Each JSON key becomes its own line; for example {"a":"1"} adds
					// "key:cn.jpush.android.EXTRA, value: [a - 1]". Malformed JSON is logged and
					// left out of the result.
					JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
					Iterator<String> it =  json.keys();

					while (it.hasNext())
					{
						String myKey = it.next();
						sb.append("\nkey:" + key + ", value: [" +
								myKey + " - " +json.optString(myKey) + "]");
					}
				}
				catch (JSONException e)
				{
					Logger.e(TAG, "Get message extra JSON error!");
				}
			}
			else
			{
				sb.append("\nkey:" + key + ", value:" + bundle.get(key));
			}
		}
		return sb.toString();
	}

	private void processCustomMessage(Context context, Bundle bundle) {
	}

}
