/*
 * Formats a message with optional printf-style arguments and queues it for the file writer under a
 * fixed key string. While headerLogged is still true, which the first call clears, it first queues
 * a blank line and a phone brand/model line.
 */
package app.log.file;

import android.os.Build;

import app.util.log.LogStrings;

public class DebugLogger {
  public static boolean headerLogged = true;

  public static void logFormatted(String tag, String message, Object... args) {
    if (headerLogged) {
      headerLogged = false;
      String deviceInfo = LogStrings.appendTwo(LogStrings.newStringBuilder("---- Phone=").append(Build.BRAND).append("/"),
          Build.MODEL, " ----");
      LogToFile.enqueueLog("com.qihoo360.mobilesafe.com.kwad.sdk.log.d", tag, " ", true);
      LogToFile.enqueueLog("com.qihoo360.mobilesafe.com.kwad.sdk.log.d", tag, deviceInfo, true);
    }

    if (args != null && args.length > 0) {
      message = String.format(message, args);
    }

    LogToFile.enqueueLog("com.qihoo360.mobilesafe.com.kwad.sdk.log.d", tag, message, true);
  }
}
