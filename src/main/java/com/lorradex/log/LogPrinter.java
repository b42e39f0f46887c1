/*
 * Writes a message at debug level under the given tag.
 */
package com.lorradex.log;

import android.util.Log;

/**
 * <p>日志输出</p>
 */
public class LogPrinter {

    public static void print(String tag, String msg) {
        Log.d(tag, msg);
    }
}
