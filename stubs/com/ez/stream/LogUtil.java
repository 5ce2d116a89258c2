// Stands in for the streaming SDK's log helper: writes to the Android log.
package com.ez.stream;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
