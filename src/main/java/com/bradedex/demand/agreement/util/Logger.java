/*
 * Static wrappers that pass tag and message straight to android.util.Log: e logs at error level, i
 * at info.
 */
package com.bradedex.demand.agreement.util;

import android.util.Log;

/**
 * Writes the module's messages to Android's log.
 */
public class Logger {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
