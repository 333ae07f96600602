/*
 * Switches the status bar icon colour of a window through the decor view's system UI flags.
 */
package app.util;

import android.os.Build;
import android.view.View;
import android.view.Window;

public class StatusBarUtils {
    /**
     * The status bar height in pixels, -1 until it is looked up.
     */
    public static int statusBarHeight = -1;

    /**
     * Dark status bar icons on a light bar when light is true, light icons otherwise.
     */
    public static void setLightStatusBar(Window window, boolean light) {
        // The light status bar flag exists only from API 23, so older systems are left as they
        // are.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = window.getDecorView();
        // Only that one bit changes, so flags set elsewhere survive.
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
