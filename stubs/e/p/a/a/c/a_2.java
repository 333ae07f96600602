// Stand-in for the recorder library's logger under the short name Recorder calls.
package e.p.a.a.c;

import android.util.Log;

public class a_2 {
    /** Whether info lines are logged. */
    public static boolean a = true;

    public static void b(String tag, String message) {
        Log.e(tag, message);
    }

    public static void c(String tag, String message) {
        if (a) {
            Log.i(tag, message);
        }
    }
}
