// Stand-in for JPush (cn.jpush.android.api.CustomMessage).
package cn.jpush.android.api;

public class CustomMessage {
}
