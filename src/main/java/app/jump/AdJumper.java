/*
 * Sends the user to an ad's landing url through an ACTION_VIEW intent.
 */
package app.jump;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.model.ad.AdInfo;

public class AdJumper {
    /**
     * Opens the ad's url in whatever handles it.
     */
    public static void openAdPage(Context context, AdInfo adInfo) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adInfo.actionInfo.url));
        // Needed when context is not an activity, because starting an activity from another
        // context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
