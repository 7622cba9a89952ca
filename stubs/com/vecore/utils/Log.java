// Stand-in for the VECore video engine (not served by any registry): its log, passed to Android's.
package com.vecore.utils;

public class Log {
    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
