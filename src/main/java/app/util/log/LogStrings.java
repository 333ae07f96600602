/*
 * Static, stateless helpers that build log text by concatenation, and a few that send it to
 * Android Log, GDTLogger or TbsLog. Several append into a StringBuilder passed in by the caller
 * and return its whole text. That builder keeps the appended parts afterward, so reusing it
 * repeats earlier content. One helper maps a number between ranges and one sets a view background;
 * neither is about text.
 */
package app.util.log;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.qq.e.comm.adevent.ADEvent;
import com.qq.e.comm.util.GDTLogger;
import com.tencent.smtt.utils.TbsLog;
import com.umeng.commonsdk.debug.UMLogUtils;

/**
 * 日志字符串拼接工具
 */
public class LogStrings {

    /**
     * Mutates s, and the result includes what s held before: with s "x", a "1" and b "2" the
     * result is "x12".
     */
    public static String appendTwo(StringBuilder s, String a, String b) {
        s.append(a);
        s.append(b);
        return s.toString();
    }

    public static String joinStrings(String prefix, String suffix) {
        return prefix + suffix;
    }

    /**
     * The fragment is rendered by its toString, and a null fragment becomes "null" by Java string
     * concatenation.
     */
    public static String concatWithFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static StringBuilder newStringBuilder(String text) {
        return new StringBuilder().append(text);
    }

    /**
     * There is no clamping. With value 5, min 0, scale 2 and offset 10 the result is 20, and a
     * value below min gives a result below offset.
     */
    public static float mapRange(float value, float min, float scale, float offset) {
        return (value - min) * scale + offset;
    }

    /**
     * Appends first and second to out, then copies out's entire text into target. It returns a new
     * builder seeded with template, while out still holds the appended text.
     */
    public static StringBuilder appendStringsToBuffer(StringBuilder out, String first, String second, StringBuffer target, String template) {
        out.append(first);
        out.append(second);
        target.append(out.toString());
        return new StringBuilder(template);
    }

    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }

    public static String concatWithUri(String prefix, Uri uri) {
        return prefix + uri;
    }

    /**
     * Same pattern as appendStringsToBuffer, with the int written in decimal before text.
     */
    public static StringBuilder appendIntAndBuffer(StringBuilder buffer, int value, String text, StringBuffer target, String template) {
        buffer.append(value);
        buffer.append(text);
        target.append(buffer.toString());
        return new StringBuilder(template);
    }

    public static String joinInt(String prefix, int value) {
        return prefix + value;
    }

    /**
     * Returns everything sb holds after the append, not only the made URL.
     */
    public static String appendMakeUrl(String url, StringBuilder sb) {
        sb.append(UMLogUtils.makeUrl(url));
        return sb.toString();
    }

    public static String appendExceptionLabel(RecyclerView rv, StringBuilder sb) {
        // The same label as RecyclerView's package-private exceptionLabel(), from public getters.
        sb.append(" ").append(rv).append(", adapter:").append(rv.getAdapter()).append(", layout:")
                .append(rv.getLayoutManager()).append(", context:").append(rv.getContext());
        return sb.toString();
    }

    public static String concatWithInt(String url, int value) {
        return new StringBuilder(url).append(value).toString();
    }

    public static StringBuilder buildWithInt(String tag, int value, String msg) {
        return new StringBuilder().append(tag).append(value).append(msg);
    }

    public static StringBuilder buildConcat(String part, String middle) {
        return new StringBuilder().append(part).append(middle);
    }

    public static void setBackgroundFromResource(Context context, int resId, TextView view) {
        // The drawable is resolved through context's resources, so that context's configuration
        // selects the variant.
        view.setBackground(context.getResources().getDrawable(resId));
    }

    public static void logGdtError(String prefix, ADEvent event, String suffix) {
        GDTLogger.e(new StringBuilder(prefix).append(event).append(suffix).toString());
    }

    public static void logError(String msg, Exception e, String tag) {
        // The exception is rendered by toString, giving its class name and message but no stack
        // trace.
        Log.e(tag, msg + e);
    }

    public static void logThrowable(String msg, Throwable t, String tag) {
        Log.e(tag, msg + t);
    }

    public static void logInfoFlag(String msg, boolean flag, String tag) {
        // The flag is rendered as "true" or "false".
        TbsLog.i(tag, msg + flag);
    }
}
