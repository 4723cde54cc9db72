/*
 * Writes debug messages to the Android log under the fixed LogUtils tag.
 */
package com.braletor.engine_common.utils;

import android.util.Log;

public class LogUtils {
    public static void d(String msg) {
        Log.d("LogUtils", msg);
    }
}
