/*
 * Wraps android.util.Log so that every message is tagged with the calling file name and prefixed
 * with the calling method and line. Each public level method forwards to printLog. printLog reads
 * the caller's stack frame, builds the text with formatLog and picks the Log call matching the
 * level. longlog splits very long text into chunks and sends each one through E.
 */
package com.dorvoria.solbenix.utils;

import android.util.Log;

public class LogUtils {

    /**
     * The level constants match the switch cases in printLog; any other value falls to the default
     * case and logs nothing.
     */
    private final static int LEVEL_V = 0;/**详细*/
    private final static int LEVEL_D = 1;/**调试*/
    private final static int LEVEL_I = 2;/**信息*/
    private final static int LEVEL_W = 3;/**警告*/
    private final static int LEVEL_E = 4;/**错误*/
    private final static int LEVEL_WTF = 5;/**WTF*/
    /**调用者在堆栈中的位置*/
    private static final int STACK_TRACE_LEVEL_NO = 2;

    /**
     * 构造函数
     */
    private LogUtils() {

    }

    /**
     * Produces "[method,line] msg", e.g. "[onCreate,42] started".
     */
    private static String formatLog(String tag, String methodName, int position, String msg) {
        StringBuffer tagBuffer = new StringBuffer();
        tagBuffer.append("[");
        tagBuffer.append(methodName).append(",");
        tagBuffer.append(position);
        tagBuffer.append("] ");
        return tagBuffer.append(msg).toString();
    }

    private static void printLog(int logLevel, String msg) {

        StackTraceElement[] trace = new Throwable().fillInStackTrace().getStackTrace();
        // The tag is the caller's source file name, such as "MainActivity.java", not the class
        // name.
        String callingClass = trace[STACK_TRACE_LEVEL_NO].getFileName();
        String CallingMethod = trace[STACK_TRACE_LEVEL_NO].getMethodName();
        int lineNumber = trace[STACK_TRACE_LEVEL_NO].getLineNumber();

        switch (logLevel) {
            case LEVEL_V:
                Log.v(callingClass, formatLog(callingClass, CallingMethod, lineNumber, msg));
                break;
            case LEVEL_D:
                Log.d(callingClass, formatLog(callingClass, CallingMethod, lineNumber, msg));
                break;
            case LEVEL_I:
                Log.i(callingClass, formatLog(callingClass, CallingMethod, lineNumber, msg));
                break;
            case LEVEL_W:
                Log.w(callingClass, formatLog(callingClass, CallingMethod, lineNumber, msg));
                break;
            case LEVEL_E:
                Log.e(callingClass, formatLog(callingClass, CallingMethod, lineNumber, msg));
                break;
            case LEVEL_WTF:
                Log.wtf(callingClass, formatLog(callingClass, CallingMethod, lineNumber, msg));
                break;
            default:
                break;
        }
    }

    public static boolean isDebuggable() {
        return true;
    }

    public static void E(final String msg) {
        printLog(LEVEL_E, msg);
    }

    public static void E(final Exception e) {
        if (e == null) {
            return;
        }
        // A null message is appended by the StringBuffer as the text "null", giving e.g.
        // "[load,10] null".
        printLog(LEVEL_E, e.getMessage());
    }

    public static void I(final String msg) {
        printLog(LEVEL_I, msg);
    }

    public static void D(final String msg) {
        printLog(LEVEL_D, msg);
    }

    public static void V(final String msg) {
        printLog(LEVEL_V, msg);
    }

    public static void W(final String msg) {
        printLog(LEVEL_W, msg);
    }

    public static void WTF(final String msg) {
        printLog(LEVEL_WTF, msg);
    }

    /**
     * 超长日志按3*1024字符分批输出
     *
     * @param tag 日志Tag
     * @param msg 日志内容
     */
    public static void longlog(String tag, String msg) {
        // A null or empty tag or message returns without logging anything, including the start and
        // end marker lines.
        if (tag == null || tag.length() == 0
                || msg == null || msg.length() == 0)
            return;

        // Chunks hold 3072 characters; for a 7000-character message the loop logs 3072 and 3072
        // characters, and the remaining 856 are logged after it. The tag is prepended to each
        // chunk with no separator. Because these calls go through E, the recorded location is
        // longlog itself, not its caller.
        long segmentSize = 3 * 1024;
        long length = msg.length();
        E("-----------------超长日志输出开始-----------------");
        if (length <= segmentSize) {// 长度小于等于限制直接打印
            E(tag + msg);
        } else {
            while (msg.length() > segmentSize) {// 循环分段打印日志
                String logContent = msg.substring(0, (int) segmentSize);
                msg = msg.substring((int) segmentSize);
                E(tag + logContent);
            }
            E(tag + msg);// 打印剩余日志
        }
        E("-----------------超长日志输出结束-----------------");
    }
}
