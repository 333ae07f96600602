/*
 * Static logging front end controlled by two flags: debugEnabled sends messages to Android logcat
 * with the page shown in brackets, and fileLogEnabled Base64-encodes the message and passes it to
 * DebugLogger for the file log. The tag, the directory name and both flags are plain static fields
 * that callers set before logging.
 */
package app.log;

import android.util.Log;

import app.codec.Base64Encoder;
import app.log.file.DebugLogger;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class LogUtils {
  static {
    new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
  }

  public static String logTag;
  public static String logDirName;
  public static boolean debugEnabled;
  public static boolean fileLogEnabled;

  public static void printException(Exception e) {
    if (debugEnabled) {
      e.printStackTrace();
    }
  }

  public static void logInfo(String page, String msg) {
    if (debugEnabled) {
      Log.i(String.format("[%s]", logTag), String.format("[%s]: ", page) + msg);
    }
    // 输出到日志文件
    if (fileLogEnabled) {
      msg = Base64Encoder.encode(msg);
      DebugLogger.logFormatted(logTag, msg);
    }
  }

  public static void logError(String page, String msg) {
    if (debugEnabled) {
      Log.e(String.format("[%s]", logTag), String.format("[%s]: ", page) + msg);
    }
    // 输出到日志文件
    if (fileLogEnabled) {
      msg = Base64Encoder.encode(msg);
      DebugLogger.logFormatted(page, msg);
    }
  }
}
