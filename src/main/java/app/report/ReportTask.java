/*
 * Sends one tracking report. Offline runs are logged and dropped; otherwise the request becomes a
 * URL fetched with a blocking GET.
 */
package app.report;

import app.log.LogUtils;
import app.model.ad.AdTemplate;
import app.report.url.ReportUrlBuilder;

import com.blankj.utilcode.util.NetworkUtils;

import net.landevex.NetworkInterceptor;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ReportTask implements Runnable {
    public final ReportCommand command;

    public ReportTask(ReportCommand command) {
        this.command = command;
    }

    @Override
    public void run() {
        // 校验是否有网络
        if (!NetworkUtils.isConnected()) {
            LogUtils.logError("ReportNetworkSsp", "no network while report log");
            return;
        }
        // The listener must be a ReportRequest whose model is an AdTemplate, or these casts throw
        // outside the try.
        ReportRequest request = (ReportRequest) command.request;
        // 创建构建者
        ReportUrlBuilder urlBuilder = new ReportUrlBuilder((AdTemplate) request.model, request.type, request.extData);
        try {
            String url = urlBuilder.buildUrl();
            LogUtils.logInfo("ReportNetworkSsp", "report start type==" + urlBuilder.type);
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new NetworkInterceptor()).build();
            // execute blocks, so this must run off the main thread. An empty or malformed URL
            // makes the request builder throw, which the catch absorbs.
            try (Response response = client.newCall(new Request.Builder().url(url).get().build()).execute()) {
                LogUtils.logInfo("ReportNetworkSsp", "report finish code==" + response.code());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
