package com.torlator.tools;

/**
 * The helper library's logger: passes every call on to android.util.Log under the caller's tag,
 * so the library and the app log the same way.
 */
public class Log {

    protected Log() {
    }

    public static int v(String tag, String msg) {
        return android.util.Log.v(tag, String.valueOf(msg));
    }

    public static int v(String tag, String msg, Throwable tr) {
        return android.util.Log.v(tag, String.valueOf(msg), tr);
    }

    public static int d(String tag, String msg) {
        return android.util.Log.d(tag, String.valueOf(msg));
    }

    public static int d(String tag, String msg, Throwable tr) {
        return android.util.Log.d(tag, String.valueOf(msg), tr);
    }

    public static int i(String tag, String msg) {
        return android.util.Log.i(tag, String.valueOf(msg));
    }

    public static int i(String tag, String msg, Throwable tr) {
        return android.util.Log.i(tag, String.valueOf(msg), tr);
    }

    public static int w(String tag, String msg) {
        return android.util.Log.w(tag, String.valueOf(msg));
    }

    public static int w(String tag, String msg, Throwable tr) {
        return android.util.Log.w(tag, String.valueOf(msg), tr);
    }

    public static int w(String tag, Throwable tr) {
        return android.util.Log.w(tag, tr);
    }

    public static int e(String tag, String msg) {
        return android.util.Log.e(tag, String.valueOf(msg));
    }

    public static int e(String tag, String msg, Throwable tr) {
        return android.util.Log.e(tag, String.valueOf(msg), tr);
    }
}
