/*
 * Formats a seconds count for display; minutes are not capped at 59, so 3600 gives "60:00".
 */
package app.core.common.time;

import java.util.Locale;

public class TimeFormatter {
    /**
     * Seconds as "mm:ss"; 75 gives "01:15".
     */
    public static String format(long seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
