/*
 * Helpers for ad code: they look up string resources by name and queue action reports on the
 * shared background executor.
 */
package app.log.file;

import app.context.AppContext;
import app.main.common.executor.AppExecutors;
import app.model.ad.AdTemplate;
import app.report.ReportCommand;
import app.report.ReportRequest;
import app.report.ReportTask;

import org.json.JSONObject;

public class AdUtils {
    /**
     * The uptime of the last click on any ad button.
     */
    public static long lastClickTime;

    /**
     * The app's string resource of that name.
     */
    public static String getString(String name) {
        // getIdentifier gives 0 for an unknown name, and getString(0) then throws
        // Resources.NotFoundException.
        int id = AppContext.appContext.getResources().getIdentifier(name, "string", AppContext.appContext.getPackageName());
        return AppContext.appContext.getString(id);
    }

    /**
     * Sends the report of one action on the template in the background.
     */
    public static void reportAction(AdTemplate adTemplate, int actionType, JSONObject extData) {
        // The report runs on AppExecutors' single thread, after any disk work already queued
        // there.
        AppExecutors.executor().execute(new ReportTask(new ReportCommand(new ReportRequest(adTemplate, actionType, extData))));
    }
}
