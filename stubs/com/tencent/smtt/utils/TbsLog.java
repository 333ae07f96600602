// Stand-in for the web SDK's logger.
package com.tencent.smtt.utils;

import android.util.Log;

public class TbsLog {
    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}
