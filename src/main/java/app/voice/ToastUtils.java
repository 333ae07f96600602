/*
 * Shows a short toast on the main thread for any caller, using the application context.
 */
package app.voice;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.context.AppContext;

/**
 * Tells the user a short message; callable from any thread.
 */
public class ToastUtils {
    public static void show(final String text) {
        // Posting defers the toast even when it is called on the main thread; the toast shows
        // after the current message finishes.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AppContext.appContext, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
