/*
 * Drives the download button's presenter through its states under Robolectric: the text and
 * progress shown for each status, what a click does in each state, and the report sent when a
 * download finishes. Each presenter is built over one template with one ad info and a progress
 * bar. Its listener is replaced, so permission requests are recorded instead of shown, and running
 * a recorded task plays the granted path. Reports go through the app executor, so the test waits
 * on it before checking. A local HTTP server records each report request URI.
 */
package app.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import app.download.core.DownloadStatus;
import app.log.file.AdUtils;
import app.main.common.executor.AppExecutors;
import app.model.ad.AdInfo;
import app.model.ad.AdTemplate;
import app.preload.PreloadManager;
import app.ui.permission.FinishClickListener;

import com.kwad.sdk.page.VideoWebViewActivity;
import com.kwad.sdk.widget.TextProgressBar;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadPresenterTest {
    Application app = RuntimeEnvironment.getApplication();
    AdTemplate template = new AdTemplate();
    AdInfo info = new AdInfo();
    TextProgressBar bar = new TextProgressBar(app);
    /**
     * Holds the permission arrays the presenter asked for and the tasks it wanted run after a
     * grant, in call order. Both are filled only by the listener set in presenter().
     */
    final List<String[]> asked = new ArrayList<>();
    final List<Runnable> tasks = new ArrayList<>();

    @Before
    public void setUp() {
        template.itemList = new ArrayList<>(List.of(info));
        info.actionInfo.url = "https://ad.example/page";
        // Clicks come well after the clock's start.
        AdUtils.lastClickTime = 0;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Builds a presenter whose listener records each permission request and its follow-up task
     * instead of asking the user. extData may be null.
     */
    DownloadPresenter presenter(JSONObject extData) {
        DownloadPresenter presenter = new DownloadPresenter(template, info, bar, extData);
        presenter.listener = (task, permissions) -> {
            asked.add(permissions);
            tasks.add(task);
        };
        return presenter;
    }

    /**
     * Queues a countdown behind the work already given to the shared executor and returns once it
     * has run, which gives earlier report work its turn. Fails if this takes more than ten
     * seconds.
     */
    static void drainReports() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AppExecutors.executor().execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void buttonShowsStateOpensTheAdAndReportsTheFinishedDownloadOnce() throws Exception {
        List<URI> requests = Collections.synchronizedList(new ArrayList<>());
        // Port 0 lets the system pick a free port. The handler answers 204 with no body (length
        // -1) after recording the request URI.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI());
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        try {
            info.actionInfo.buttonText = "安装";
            // Points the report URL at the local server. __ACTION__ is the placeholder that
            // receives the action code.
            info.actionInfo.urlTemplate = "http://127.0.0.1:" + server.getAddress().getPort() + "/report?action=__ACTION__";
            // The extData {"k":1} should come back URL-encoded as the extData query parameter of
            // the report.
            DownloadPresenter presenter = presenter(new JSONObject().put("k", 1));
            assertEquals("安装", bar.text);
            info.status = DownloadStatus.DOWNLOADING;
            info.progress = 42;
            presenter.refreshProgressBar();
            // While downloading, the text carries the progress percent and the bar's progress
            // follows info.progress.
            assertEquals("下载中  42%", bar.text);
            assertEquals(42, bar.getProgress());

            info.status = DownloadStatus.FAILED;
            // Two clicks 100 ms apart on a failed download yield one permission request only, for
            // read and write external storage.
            presenter.handleClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            presenter.handleClick();
            assertEquals(1, asked.size());
            assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked.get(0));
            // Running the recorded task plays the granted path, and the ad's page URL then opens
            // in a view intent.
            tasks.get(0).run();
            Intent page = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertEquals(Uri.parse("https://ad.example/page"), page.getData());

            PreloadManager preload = PreloadManager.Holder.INSTANCE.manager;
            // Makes a small file the preload target. After the finish callback, the preload future
            // must complete with those bytes read into data.
            preload.file = new File(app.getFilesDir(), "next.mp4");
            Files.write(preload.file.toPath(), new byte[]{4, 2});
            // Reporting the same finish twice sends only one request. That request has 31 in place
            // of __ACTION__ and extData appended, and the finish leaves the status FINISHED with
            // progress at the bar's maximum.
            presenter.onDownloadFinished("com.example.game", "/sdcard/game.apk");
            presenter.onDownloadFinished("com.example.game", "/sdcard/game.apk");
            drainReports();
            preload.future.get(10, TimeUnit.SECONDS);
            assertArrayEquals(new byte[]{4, 2}, preload.data);
            assertEquals(1, requests.size());
            assertEquals("/report?action=31&extData=%7B%22k%22%3A1%7D", requests.get(0).getRawPath() + "?" + requests.get(0).getRawQuery());
            assertEquals(DownloadStatus.FINISHED, info.status);
            assertEquals(bar.getMax(), info.progress);

            // Separately, the finish listener closes the activity it was given when its view is
            // clicked.
            VideoWebViewActivity adPage = Robolectric.buildActivity(VideoWebViewActivity.class).setup().get();
            new FinishClickListener(adPage).onClick(new View(adPage));
            assertTrue(adPage.isFinishing());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void eachStateHasItsTextAndItsClick() throws Exception {
        DownloadPresenter presenter = presenter(null);
        // With no status set, the bar shows the download-now string resource.
        assertEquals(app.getString(cn.melnevio.partytool.R.string.ksad_download_now), bar.text);
        // Gives the expected text per status. PROGRESS shows info.progress, set to 7 below, while
        // START shows 0% whatever the progress is.
        Object[][] texts = {
                {DownloadStatus.START, "下载中  0%"},
                {DownloadStatus.PROGRESS, "下载中  7%"},
                {DownloadStatus.INSTALL, "立即安装"},
                {DownloadStatus.FINISHED, "立即安装"},
                {DownloadStatus.INSTALLING, "安装中"},
                {DownloadStatus.INSTALL_FAILED, "安装失败"},
                {DownloadStatus.INSTALL_FINSHED, "立即打开"},
        };
        info.progress = 7;
        for (Object[] row : texts) {
            info.status = (DownloadStatus) row[0];
            presenter.updateButtonText(bar);
            assertEquals(row[0].toString(), row[1], bar.text);
        }

        // A finished download whose file is gone starts over; one whose file is there installs it.
        info.status = DownloadStatus.FINISHED;
        info.playUrl = "/gone.apk";
        presenter.refreshStatus();
        assertEquals(DownloadStatus.UNKNOWN, info.status);
        File apk = new File(app.getFilesDir(), "game.apk");
        // createNewFile must succeed so the file really exists; an empty file is enough for this
        // click.
        assertTrue(apk.createNewFile());
        info.status = DownloadStatus.FINISHED;
        info.playUrl = apk.getAbsolutePath();
        presenter.handleClick();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Uri.fromFile(apk), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());

        // An installed package opens.
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        // The package manager must know the package, its main activity and a MAIN/LAUNCHER filter
        // on that activity before a launch intent can be resolved for it.
        shadowOf(app.getPackageManager()).installPackage(game);
        ComponentName main = new ComponentName("com.example.game", "com.example.game.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        info.actionInfo.packageName = "com.example.game";
        // Advancing another second makes this click come well after the previous one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        presenter.handleClick();
        // Clicking with the package installed sets INSTALL_FINSHED and starts that package's
        // launcher activity.
        assertEquals(DownloadStatus.INSTALL_FINSHED, info.status);
        assertEquals("com.example.game", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());

        // Without network a startable click asks for nothing.
        info.actionInfo.packageName = null;
        info.status = DownloadStatus.PAUSED;
        // A null active network makes the device look offline. No activity is started either, so
        // the click leaves both lists and the started-activity queue untouched.
        shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        presenter.handleClick();
        assertTrue(asked.isEmpty());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
