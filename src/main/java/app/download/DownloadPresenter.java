/*
 * Drives one ad's app-download button. It keeps the AdInfo's status in line with the device, shows
 * that status on a text progress bar and acts on clicks. refreshStatus reconciles status and is
 * called before each redraw or click decision. handleClick then asks for permissions before
 * opening the ad page, hands the file to the installer, or launches the installed app.
 * onDownloadFinished stores the file, reports once per template and may start a preload.
 */
package app.download;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import app.context.AppContext;
import app.download.core.DownloadManager;
import app.download.core.DownloadStatus;
import app.log.LogUtils;
import app.log.file.AdUtils;
import app.model.ad.AdInfo;
import app.model.ad.AdTemplate;
import app.observer.StatusObserver;
import app.preload.PreloadManager;
import app.tailframe.TailFrameView;

import com.blankj.utilcode.util.NetworkUtils;
import com.kwad.sdk.widget.AdVideoTailFrameBarApp;
import com.kwad.sdk.widget.TextProgressBar;

import text.builder.StringBuilders;

import java.io.File;
import java.util.concurrent.Future;

import org.json.JSONObject;

public class DownloadPresenter implements StatusObserver {
    /**
     * Bound to the main looper so refreshProgressBar can move work from other threads onto the UI
     * thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    @NonNull
    public AdTemplate adTemplate;
    @NonNull
    public AdInfo adInfo;
    /**
     * When null, clicks in the not-yet-downloaded states do nothing.
     */
    public PermissionRequester listener;
    public TextProgressBar progressBar;
    public JSONObject extraData;
    /**
     * When set, it must be a TailFrameView, because refreshProgressBar casts it.
     */
    public DownloadCallback callback;

    public interface PermissionRequester {

        void requestPermission(Runnable runnable, String... permissions);
    }

    public interface DownloadCallback {
    }


    /**
     * refreshStatus runs before refreshProgressBar so the first redraw sees installed or stale
     * states. Registration with DownloadManager comes last.
     */
    public DownloadPresenter(@NonNull AdTemplate adTemplate,
                             @NonNull AdInfo adInfo,
                             @NonNull TextProgressBar progressBar,
                             JSONObject extraData) {
        this.adTemplate = adTemplate;
        this.adInfo = adInfo;
        this.progressBar = progressBar;
        this.extraData = extraData;
        // The ad's own button text is passed with 0 if it has one, else the default download
        // string.
        if (!TextUtils.isEmpty(adInfo.actionInfo.buttonText)) {
            this.progressBar.a(adInfo.actionInfo.buttonText, 0);
        } else {
            this.progressBar.a(AdUtils.getString("ksad_download_now"), 0);
        }
        // 1、刷新状态
        refreshStatus();
        // 2、刷新进度条
        refreshProgressBar();
        // 3、注册状态变化
        DownloadManager.register(this);
    }

    /**
     * 点击事件
     */
    public void handleClick() {
        long now = SystemClock.uptimeMillis();
        boolean shouldIgnore;
        // Clicks within 500 ms of the previous one are dropped. The shared timestamp is updated
        // even for dropped clicks, so with taps at 1000, 1400 and 1800 ms only the first acts.
        if (Math.abs(now - AdUtils.lastClickTime) < 500) {
            shouldIgnore = true;
        } else {
            shouldIgnore = false;
        }
        AdUtils.lastClickTime = now;
        if (shouldIgnore) {
            return;
        }
        // Reconciling first means an app installed, or a file deleted, since the last redraw picks
        // the right branch.
        refreshStatus();
        DownloadStatus status = adInfo.status;
        switch (status) {
            case UNKNOWN:
            case START:
            case PAUSED:
            case CANCELLED:
            case DELETED:
            case FAILED:
                // The permission request gets a DownloadClickTask to run. When offline, the click
                // is only logged.
                if (NetworkUtils.isConnected()) {
                    // 检查权限
                    if (listener != null) {
                        DownloadClickTask clickTask = new DownloadClickTask(this);
                        listener.requestPermission(clickTask, Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                } else {
                    String errorMsg = "no network while download app";
                    LogUtils.logError("DownloadStatusControl", errorMsg);
                }
                break;
            case FINISHED:
            case INSTALL:
            case INSTALL_FAILED:
                // playUrl is the local path stored by onDownloadFinished, handed to the package
                // installer as an APK. NEW_TASK is required because the start comes from the
                // application context.
                if (!TextUtils.isEmpty(adInfo.playUrl)) {
                    // Hands the downloaded file to the package installer.
                    try {
                        Intent installIntent = new Intent(Intent.ACTION_VIEW);
                        installIntent.setDataAndType(Uri.fromFile(new File(adInfo.playUrl)), "application/vnd.android.package-archive");
                        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        AppContext.appContext.startActivity(installIntent);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
                break;
            // If the package has no launch intent, the null intent throws and the catch absorbs
            // it, so the click does nothing.
            case INSTALL_FINSHED:
                String packageName = adInfo.actionInfo.packageName;
                if (!TextUtils.isEmpty(packageName)) {
                    try {
                        PackageManager pm = AppContext.appContext.getPackageManager();
                        Intent appIntent = pm.getLaunchIntentForPackage(packageName);
                        appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        AppContext.appContext.startActivity(appIntent);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
                break;
            // Other statuses, such as DOWNLOADING, PROGRESS and INSTALLING, land here and ignore
            // the click.
            default:
                break;
        }
    }

    /**
     * On the main thread the update runs at once; from any other thread it is posted to
     * mainHandler and runs later, in posting order.
     */
    public final void refreshProgressBar() {
        // 当前线程是否是主线程
        boolean updateNow = Thread.currentThread() == Looper.getMainLooper().getThread();
        if (updateNow) {
            // 更新载体
            updateButtonText(progressBar);
            if (callback!= null) {
                AdVideoTailFrameBarApp.a(((TailFrameView) callback).view, adInfo);
            }
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    updateButtonText(progressBar);
                    if (callback != null) {
                        AdVideoTailFrameBarApp.a(((TailFrameView) callback).view, adInfo);
                    }
                }
            });
        }
    }

    /**
     * Picks a label and a number for the bar from status. DOWNLOADING and PROGRESS give the
     * downloading label, two spaces and the percent with the progress value, so progress 45 yields
     * the label plus "45%" and 45. START passes 0%, and the remaining listed states pass 0.
     * PAUSED, CANCELLED, DELETED and FAILED reach default, and the bar is not called.
     */
    public final void updateButtonText(@NonNull TextProgressBar target) {
        DownloadStatus status = adInfo.status;
        int progress = adInfo.progress;
        String text;
        switch (status) {
            case UNKNOWN:
                if (!TextUtils.isEmpty(adInfo.actionInfo.buttonText)) {
                    text = adInfo.actionInfo.buttonText;
                } else {
                    text = AdUtils.getString("ksad_download_now");
                }
                target.a(text, 0);
                break;
            case DOWNLOADING:
                text = "下载中" + "  " + progress + "%";
                target.a(text, progress);
                break;
            case PROGRESS:
                text = "" + progress + "%";
                target.a("下载中" + "  " + text, progress);
                break;
            case INSTALL:
                text = AdUtils.getString("ksad_download_install");
                target.a(text, 0);
                break;
            case INSTALL_FINSHED:
                text = AdUtils.getString("ksad_download_open");
                target.a(text, 0);
                break;
            case INSTALL_FAILED:
                text = AdUtils.getString("ksad_install_failed");
                target.a(text, 0);
                break;
            case INSTALLING:
                text = AdUtils.getString("ksad_download_installing");
                target.a(text, 0);
                break;
            case FINISHED:
                text = AdUtils.getString("ksad_download_install");
                target.a(text, 0);
                break;
            case START:
                target.a("下载中" + "  " + 0 + "%", 0);
                break;
            default:
                break;
        }
    }

    /**
     * An installed package sets INSTALL_FINSHED and stops there. Otherwise a leftover
     * INSTALL_FINSHED falls back to UNKNOWN with progress 0. FINISHED does the same when playUrl
     * is empty or its file is gone.
     */
    public final void refreshStatus() {
        String packageName = adInfo.actionInfo.packageName;
        Context context = AppContext.appContext;
        boolean installed;
        if (context.getPackageManager() != null) {
            PackageInfo info = null;
            // Any lookup exception, including the one for a package that isn't installed, counts
            // as not installed.
            try {
                info = context.getPackageManager().getPackageInfo(packageName, 0);
            } catch (Exception exception) {
            }
            installed = info != null;
        } else {
            installed = false;
        }
        if (installed) {
            adInfo.status = DownloadStatus.INSTALL_FINSHED;
            return;
        }
        if (adInfo.status == DownloadStatus.INSTALL_FINSHED) {
            adInfo.status = DownloadStatus.UNKNOWN;
            adInfo.progress = 0;
        }
        if (adInfo.status == DownloadStatus.FINISHED) {
            String playUrl = adInfo.playUrl;
            if (TextUtils.isEmpty(playUrl) || !new File(playUrl).exists()) {
                adInfo.status = DownloadStatus.UNKNOWN;
                adInfo.progress = 0;
            }
        }
    }

    public void onDownloadFinished(String packageName, String fileName) {
        // Action 31 is reported only on the first move into FINISHED and only once per template,
        // through the reported flag.
        if (adInfo.status != DownloadStatus.FINISHED && !adTemplate.reported) {
            AdUtils.reportAction(adTemplate, 31, extraData);
            adTemplate.reported = true;
        }
        adInfo.status = DownloadStatus.FINISHED;
        adInfo.playUrl = fileName;
        adInfo.progress = progressBar.getMax();
        refreshProgressBar();

        // 下载完成后 预加载
        PreloadManager manager = PreloadManager.Holder.INSTANCE.manager;
        // A preload starts only when the shared manager's file exists, and is submitted only if no
        // task was submitted or the last one is done, so a finish during a running preload starts
        // no second one.
        File file = manager.file;
        if (file != null && file.exists()) {
            if (manager.future != null) {
                Log.d("wx", StringBuilders.of("mFuture.isDone():").append(manager.future.isDone()).toString());
            }
            Future future = manager.future;
            if (future == null || future.isDone()) {
                manager.future = manager.executor.submit(manager.task);
            }
        }
    }
}
