// Stand-in for the VECore video engine (not served by any registry): its log, passed to Android's.
package com.vecore.base.lib.utils;

import android.util.Log;

public class LogUtil {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
